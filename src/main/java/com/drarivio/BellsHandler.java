/*
 * Refreshes the BellsView on the main thread when sent a message whose what is 1; any other code
 * is ignored.
 */
package com.drarivio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BellsHandler extends Handler {
	private BellsView view;

	BellsHandler(BellsView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			view.updateViews();
		}
	}
}
