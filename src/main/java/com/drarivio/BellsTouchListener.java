/*
 * Turns a finger lift on a BellsView with a shown ad into a click: the view's listener gets
 * onPreClick first, then CellsController.click runs.
 */
package com.drarivio;

import android.view.MotionEvent;
import android.view.View;

class BellsTouchListener implements View.OnTouchListener {
	private BellsView view;

	BellsTouchListener(BellsView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && view.shownItem != null) {
			if (view.listener != null) {
				view.listener.onPreClick();
			}
			CellsController.getInstance().click(view.mContext, view.shownItem, "clickbells");
		}
		// Consuming the down as well is what lets the later up reach this listener.
		return true;
	}
}
