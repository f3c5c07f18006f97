/*
 * Static wrapper around one interstitial: init loads it, and it reloads after every close. showAd
 * shows it only when it is loaded and interval seconds have passed since the last show; otherwise
 * it reports 0 at once. A close reports 1 to the listener of the showAd that opened it.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {
	public interface AdShowListener {
		void showFinish(int finishState);
	}

	private static InterstitialAd interstitial;
	private static int interval;
	private static long lastShowTime = 0;
	private static AdShowListener listener;

	public static void init(Activity activity, String adUnitId, int interval) {
		AdManager.interval = interval;
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitial.loadAd(new AdRequest.Builder().build());
				listener.showFinish(1);
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static void showAd(Activity activity, AdShowListener l) {
		long cur = System.currentTimeMillis() / 1000;
		// Example: with interval 120 and the last show at second 1000, a call at 1100 gets 0, and
		// one at 1120 shows if loaded.
		if (interstitial.isLoaded() && cur - lastShowTime >= interval) {
			lastShowTime = cur;
			listener = l;
			interstitial.show();
		} else {
			l.showFinish(0);
		}
	}
}
