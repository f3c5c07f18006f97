/*
 * Builds a query of &key=value pairs with encoded values; send appends it to CellsController's
 * stat.php URL and fetches that on a new thread, ignoring the answer.
 */
package com.drarivio;

import android.content.Context;
import android.net.Uri;

public class StatParams {
	private StringBuilder query = new StringBuilder();

	public void put(String key, String value) {
		query.append('&').append(key).append('=').append(Uri.encode(value));
	}

	public void send(Context context) {
		final String url = CellsController.getInstance().url("stat.php") + query;
		new Thread() {
			@Override
			public void run() {
				Settings.get(url);
			}
		}.start();
	}
}
