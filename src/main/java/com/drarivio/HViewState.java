/*
 * Static state kept in memory and mirrored to shared preferences through Settings: init loads it,
 * and every setter writes all three values back. setItem picks a new ad and resets both states to
 * no, as CellsController.loadHView does after starting its image download.
 */
package com.drarivio;

import android.app.Activity;

/** The HView ad to show: its id ("0" = none), shown and cache states ("no", "yes", "failed"). */
public class HViewState {
	private static String id = "0", shownState = "no", cacheState = "no";
	private static HViewListener listener;

	public static void init(Activity at) {
		// Until init runs, the getters give the defaults set above.
		id = Settings.getConfig(at, "hviewid", "0");
		shownState = Settings.getConfig(at, "hviewshown", "no");
		cacheState = Settings.getConfig(at, "hviewcache", "no");
	}

	private static void save(Activity at) {
		Settings.putConfig(at, "hviewid", id);
		Settings.putConfig(at, "hviewshown", shownState);
		Settings.putConfig(at, "hviewcache", cacheState);
	}

	public static void setCacheState(Activity at, String state) {
		cacheState = state;
		save(at);
	}

	public static void markShown(Activity at) {
		shownState = "yes";
		save(at);
	}

	public static void setItem(Activity at, String itemId) {
		id = itemId;
		shownState = "no";
		// Going through setCacheState means one save stores the id and both states.
		setCacheState(at, "no");
	}

	public static String getId() {
		return id;
	}

	public static String getShownState() {
		return shownState;
	}

	public static String getCacheState() {
		return cacheState;
	}

	public static void setListener(HViewListener l) {
		listener = l;
	}

	public static void notifyResult(int code) {
		if (listener != null) {
			listener.onResult(code);
		}
	}

	private static int getNum(String key) {
		// Reads through CellsController's context, so CellsController.init must run first; a
		// non-numeric value throws NumberFormatException.
		return Integer.parseInt(Settings.getConfig(CellsController.getInstance().getContext(), key, "0"));
	}

	public static int getNumBeforeHView() {
		return getNum("numbeforehview");
	}

	public static int getNumAfterHView() {
		return getNum("numafterhview");
	}
}
