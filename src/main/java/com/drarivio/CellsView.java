/*
 * A row of ad images for one slot, which updateCellsView rebuilds from CellsController's current
 * list. Ads with no creative for the slot, or whose app is installed, are skipped, and each
 * image's click goes through CellsController.click.
 */
package com.drarivio;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CellsView extends LinearLayout {
	private String adSlot;

	public CellsView(Context context, String adSlot) {
		super(context);
		this.adSlot = adSlot;
	}

	public void updateCellsView() {
		// Clears earlier cells so repeated updates don't stack.
		removeAllViews();
		final CellsController ads = CellsController.getInstance();
		for (final AdItem item : ads.getAdItems()) {
			AdCreative cre = ads.creative(getContext(), item, adSlot);
			if (cre == null) {
				continue;
			}
			ImageView cell = ImageLoader.getInstance().getImageView(getContext(), cre.getImageUrl());
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ads.click(getContext(), item, "clickcells");
				}
			});
			addView(cell);
		}
	}
}
