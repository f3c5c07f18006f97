/*
 * Reads one entry of the server's ads array on demand. Every getter uses optString, so an absent
 * key gives an empty string, never an exception.
 */
package com.drarivio;

import org.json.JSONObject;

public class AdItem {
	private JSONObject json;

	public AdItem(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getType() {
		return json.optString("type");
	}

	public String getPackageName() {
		return json.optString("pkg");
	}

	public String getJump() {
		return json.optString("jump");
	}

	public String getExtra() {
		return json.optString("extra");
	}

	public String getUrl() {
		return json.optString("url");
	}

	public AdCreative getCreative(String slot) {
		JSONObject creatives = json.optJSONObject("creatives");
		// A missing creatives object and a slot with no URL both end as an empty string, which
		// gives null below.
		String url = creatives == null ? "" : creatives.optString(slot);
		return url.length() == 0 ? null : new AdCreative(url);
	}
}
