/*
 * Singleton holding the app context, app id and current ad list. init applies any cached JSON at
 * once, then fetches the live list on a new thread and applies that too. apply saves the config
 * keys, swaps in a new list and tells the held BellsView. url is used for every request, stats
 * included, and needs init to have run first.
 */
package com.drarivio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CellsController {
	private static final CellsController instance = new CellsController();
	private Context context;
	private String appId;
	/**
	 * apply assigns a freshly built list rather than editing this one, so a reader holding the old
	 * list is not disturbed.
	 */
	private volatile List<AdItem> adItems = new ArrayList<>();

	public static CellsController getInstance() {
		return instance;
	}

	public void init(Activity activity, String appId, String sdata) {
		this.context = activity.getApplicationContext();
		this.appId = appId;
		if (sdata != null) {
			apply(sdata);
		}
		new Thread() {
			@Override
			public void run() {
				// Settings.get gives an empty string on any failure; parsing that throws inside
				// apply, so the current list stays.
				apply(Settings.get(url("ads.php")));
			}
		}.start();
	}

	String url(String path) {
		// context is set only by init; called earlier, this throws NullPointerException.
		return "http://ad.adnetwork.example/ad/" + path + "?appid=" + Uri.encode(appId) + "&p=" + context.getPackageName();
	}

	private void apply(String data) {
		try {
			JSONObject json = new JSONObject(data);
			JSONObject config = json.getJSONObject("config");
			for (Iterator<String> keys = config.keys(); keys.hasNext();) {
				String key = keys.next();
				Settings.putConfig(context, key, config.getString(key));
			}
			// Config keys were saved above, so a document with a bad ads array still updates
			// config but keeps the old list.
			JSONArray ads = json.getJSONArray("ads");
			List<AdItem> items = new ArrayList<>();
			for (int i = 0; i < ads.length(); i++) {
				items.add(new AdItem(ads.getJSONObject(i)));
			}
			adItems = items;
			BellsView bv = BellsHolder.bellsView;
			if (bv != null) {
				bv.dataUpdated();
			}
		} catch (Exception e) {
		}
	}

	public List<AdItem> getAdItems() {
		return adItems;
	}

	public Context getContext() {
		return context;
	}

	/** null for an installed app. */
	AdCreative creative(Context c, AdItem item, String slot) {
		// Only an app ad whose package is installed is withheld; any other ad goes on to its
		// creative, which may itself be null.
		boolean installed = item.getType().equals("app") && Settings.isAppInstalled(c, item.getPackageName());
		return installed ? null : item.getCreative(slot);
	}

	public void click(Context c, AdItem item, String type) {
		StatParams sp = new StatParams();
		sp.put("type", type);
		sp.put("id", item.getId());
		sp.put("jump", item.getJump());
		sp.send(c);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
	}

	public void loadHView(Activity at) {
		List<AdItem> items = adItems;
		int start = 0;
		for (int i = 0; i < items.size(); i++) {
			// start goes just past the last position holding the current hview id, or stays 0 if
			// none does. Example: ids 1, 2, 3 with current id 1 give start 1, so the loop below
			// tries 2, 3, then 1.
			if (items.get(i).getId().equals(HViewState.getId())) {
				start = i + 1;
			}
		}
		for (int i = 0; i < items.size(); i++) {
			AdItem item = items.get((start + i) % items.size());
			AdCreative cre = creative(at, item, "hview");
			if (cre != null) {
				// The view is dropped; the call only gets the image into ImageLoader's cache.
				ImageLoader.getInstance().getImageView(at, cre.getImageUrl());
				HViewState.setItem(at, item.getId());
				return;
			}
		}
		HViewState.setCacheState(at, "failed");
	}
}
