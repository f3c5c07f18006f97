package com.drarivio;

import android.app.Activity;

/** The HView ad to show next: its id ("0" = none), whether it was shown and whether it is cached. */
public class HViewState {
	private static String id = "0";
	private static String shownState = "no";
	private static String cacheState = "no";
	private static HViewListener listener = null;

	public static void init(Activity at) {
		id = Settings.getConfig(at, "hviewid", "0");
		shownState = Settings.getConfig(at, "hviewshown", "no");
		cacheState = Settings.getConfig(at, "hviewcache", "no");
	}

	public static void setCacheState(Activity at, String state) {
		cacheState = state;
		Settings.putConfig(at, "hviewcache", state);
	}

	public static void markShown(Activity at) {
		shownState = "yes";
		Settings.putConfig(at, "hviewshown", "yes");
	}

	public static void setItem(Activity at, String itemId) {
		id = itemId;
		Settings.putConfig(at, "hviewid", itemId);
		shownState = "no";
		Settings.putConfig(at, "hviewshown", "no");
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

	public static int getNumBeforeHView() {
		return Integer.parseInt(Settings.getConfig(CellsController.getInstance().getContext(), "numbeforehview", "0"));
	}

	public static int getNumAfterHView() {
		return Integer.parseInt(Settings.getConfig(CellsController.getInstance().getContext(), "numafterhview", "0"));
	}
}
