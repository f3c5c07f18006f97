/*
 * Callbacks a BellsView uses to report load results and clicks.
 */
package com.drarivio;

public  interface BellsViewListener {
	public abstract  void onLoaded();
	public abstract  void onFailed(int code);
	public abstract void onPreClick();
}
