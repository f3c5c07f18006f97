/*
 * Collects stat parameters, adds the package name as p, and sends them on a new thread to the
 * message server's stat.php, ignoring the result.
 */
package message.drarivio;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

final class StatEvent {
	private final Map<String, String> params = new HashMap<String, String>();

	void put(String key, String value) {
		params.put(key, value);
	}

	void send(Context context) {
		params.put("p", Settings.getPackageName(context));
		new Thread() {
			@Override
			public void run() {
				Settings.request("http://msg.adnetwork.example/msg/stat.php", params, new RequestResult());
			}
		}.start();
	}
}
