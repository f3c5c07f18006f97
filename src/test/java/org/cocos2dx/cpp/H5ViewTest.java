package org.cocos2dx.cpp;

import static adnetwork.Net.asked;
import static adnetwork.Net.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adnetwork.Net;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ViewTest {
	@Test
	public void startShowsAdThenOpensGame() throws Exception {
		Net.start();
		H5View splash = Robolectric.buildActivity(H5View.class).setup().get();
		await(() -> asked("/ad/ads.php?appid=YOUR_DRARIVIO_APP_ID") == 1 && asked("/msg/msg.php?") == 1);
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
