package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	@Test
	public void showAdFinishesOnceWithOneWhenShownElseZero() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> states = new ArrayList<>();
		AdManager.AdShowListener l = states::add;
		AdManager.init(a, "unit", 120);
		AdManager.showAd(a, l);
		shadowOf(Looper.getMainLooper()).idle();
		AdManager.showAd(a, l);
		assertEquals(List.of(0), states);
		shadowOf(Looper.getMainLooper()).idle();
		AdManager.showAd(a, l);
		assertEquals(List.of(0, 1, 0), states);
	}
}
