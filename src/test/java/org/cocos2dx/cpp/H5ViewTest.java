/*
 * Robolectric tests of the H5View splash and of AdManager, whose InterstitialAd here loads on the
 * next looper turn and closes right after show.
 */
package org.cocos2dx.cpp;

import static adnetwork.Net.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adnetwork.AdNetworkServer;
import android.os.Looper;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class H5ViewTest {
	@Test
	public void startShowsAdThenOpensGame() throws Exception {
		AdNetworkServer.start();
		H5View splash = Robolectric.buildActivity(H5View.class).setup().get();
		// Starting the splash is expected to request both the ad list and messages.
		await(() -> asked("/ad/ads.php?appid=YOUR_DRARIVIO_APP_ID") == 1 && asked("/msg/msg.php?") == 1);
		// Back is expected to be ignored: nothing starts by 2400 ms, and AppActivity starts at
		// 2500 ms.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void showAdFinishesWithOneWhenShownElseZero() {
		H5View a = Robolectric.buildActivity(H5View.class).get();
		List<Integer> states = new ArrayList<>();
		AdManager.init(a, "unit", 0);
		AdManager.showAd(a, states::add);
		// Runs the posted load, so the next call shows; its close is only posted, leaving states
		// at 0.
		shadowOf(Looper.getMainLooper()).idle();
		AdManager.showAd(a, states::add);
		assertEquals(List.of(0), states);
		AdManager.init(a, "unit", 120);
		// Runs the earlier close, adding 1, and the new load; the next call falls within 120 s of
		// the last show, so it gets 0.
		shadowOf(Looper.getMainLooper()).idle();
		AdManager.showAd(a, states::add);
		assertEquals(List.of(0, 1, 0), states);
	}
}
