/*
 * Static helpers for the message client: long values and a lazily created random skey in the
 * private drarivio_msg preferences, device and locale facts, and a connectivity check. It also
 * sets a repeating alarm that fires MReceiver and runs a blocking GET built from a map.
 */
package message.drarivio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings.Secure;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

final class Settings {
	static final String MSG_SDKVERSION = "1.0";
	static final String NOTIFY_ACTION = "message.drarivio.NOTIFY";
	static final String NOTIFY_KEY = "pkg";
	/**
	 * In seconds, as MsgTest compares it with the gap between the stored httptime and now.
	 */
	static final long RETRY_INTERVAL = 3600;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("drarivio_msg", Context.MODE_PRIVATE);
	}

	static void putLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	static long getLong(Context context, String key, long defValue) {
		return prefs(context).getLong(key, defValue);
	}

	static String getPackageName(Context context) {
		return context.getPackageName();
	}

	static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	static String getModel(Context context) {
		return Build.MODEL;
	}

	static String getLanguage(Context context) {
		return Locale.getDefault().getLanguage();
	}

	static String getRegion(Context context) {
		return Locale.getDefault().getCountry();
	}

	static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	static String getDeviceId(Context context) {
		return Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
	}

	static String getSkey(Context context) {
		// Created on first need and stored, so later calls return the same random value while the
		// app's data lasts.
		String skey = prefs(context).getString("skey", null);
		if (skey == null) {
			skey = UUID.randomUUID().toString();
			prefs(context).edit().putString("skey", skey).commit();
		}
		return skey;
	}

	static void scheduleNext(Context context, int minutes) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
		// replaces the earlier alarm instead of adding another.
		PendingIntent pi = PendingIntent.getBroadcast(context, 1, new Intent(context, MReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// RTC does not wake the device; the first fire comes minutes from now, then every minutes
		// after. Example: 60 gives 3,600,000 ms; the long literal makes the product long, so large
		// values don't overflow int.
		am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + minutes * 60000L, minutes * 60000L, pi);
	}

	static String request(String url, Map<String, String> params, RequestResult rr) {
		StringBuilder query = new StringBuilder(url).append('?');
		for (Map.Entry<String, String> e : params.entrySet()) {
			// Every pair ends with &, so the URL ends in & (or in ? for an empty map); values are
			// encoded, keys are not.
			query.append(e.getKey()).append('=').append(Uri.encode(e.getValue())).append('&');
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(query.toString()).openConnection();
			rr.statusCode = c.getResponseCode();
			rr.success = rr.statusCode == 200;
			// For 4xx and 5xx codes getInputStream throws, so the caller gets an empty string
			// while rr keeps the code. If getResponseCode itself throws, rr stays 0 and false.
			return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			return "";
		}
	}
}
