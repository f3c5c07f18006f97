/*
 * Static helpers: string config in the private drarivio preferences file, an installed-package
 * check, and a blocking GET that returns the whole body or an empty string.
 */
package com.drarivio;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class Settings {
	public static boolean isDebug = false;
	public static int bellsIndex = -1;

	public static String getConfig(Context context, String key, String defValue) {
		return context.getSharedPreferences("drarivio", Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putConfig(Context context, String key, String value) {
		// commit writes synchronously, so the value is on disk when this returns.
		context.getSharedPreferences("drarivio", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static boolean isAppInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String get(String url) {
		String body = "";
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			if (c.getResponseCode() == 200) {
				// The \A delimiter makes next return the whole stream as one token; an empty body
				// throws there and leaves the empty string.
				body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			}
		} catch (Exception e) {
		}
		if (isDebug) {
			Log.d("DrariVio", url + " -> " + body);
		}
		return body;
	}
}
