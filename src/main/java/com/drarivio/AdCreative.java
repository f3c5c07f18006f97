/*
 * Holds the image URL of one ad creative, as AdItem.getCreative builds it.
 */
package com.drarivio;

public class AdCreative {
	private String imageUrl;

	public AdCreative(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
