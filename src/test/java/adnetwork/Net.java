/*
 * Test helpers. await polls a condition up to 250 times, 20 ms apart (about 5 s), draining the
 * main looper each time, then asserts it; asked counts recorded server requests that contain a
 * string.
 */
package adnetwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.*;
import java.util.concurrent.Callable;

public class Net {
	public static void await(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 250 && !cond.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(cond.call());
	}

	public static int asked(String s) {
		return (int) new ArrayList<>(AdNetworkServer.requests).stream().filter(r -> r.contains(s)).count();
	}
}
