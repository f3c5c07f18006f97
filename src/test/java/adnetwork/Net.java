package adnetwork;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Test helper: the ad network stand-in, and waiting for the app's threads. */
public class Net {
	public static void start() throws Exception {
		AdNetworkServer.start();
		AdNetworkServer.www = new File("stubs/adnetwork/www");
		AdNetworkServer.requests.clear();
	}

	/** Runs the main looper until cond holds, 5 s at most. */
	public static void await(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 250 && !cond.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(cond.call());
	}

	/** How many requests so far contain s. */
	public static int asked(String s) {
		int n = 0;
		for (String r : new ArrayList<>(AdNetworkServer.requests)) {
			n += r.contains(s) ? 1 : 0;
		}
		return n;
	}
}
