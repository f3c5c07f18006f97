/*
 * Full-screen activity for the hview ad whose id HViewState holds: it shows that ad's image
 * stretched to fit and sends a showhview stat. A tap sends a click and closes, and back also
 * closes; closing reports 0 to HViewState's listener. An id with no usable match reports
 * CODE_AD_NOT_SHOWED and finishes.
 */
package com.drarivio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class HView extends Activity {
	private AdItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (AdItem a : CellsController.getInstance().getAdItems()) {
			// With duplicate ids the last match wins; a match without an hview creative is
			// skipped.
			if (a.getId().equals(HViewState.getId()) && a.getCreative("hview") != null) {
				item = a;
			}
		}
		if (item == null) {
			HViewState.notifyResult(BellsView.CODE_AD_NOT_SHOWED);
			finish();
			return;
		}
		ImageView view = ImageLoader.getInstance().getImageView(this, item.getCreative("hview").getImageUrl());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CellsController.getInstance().click(HView.this, item, "clickhview");
				close();
			}
		});
		setContentView(view);
		StatParams sp = new StatParams();
		sp.put("type", "showhview");
		sp.put("id", item.getId());
		sp.send(this);
	}

	@Override
	public void onBackPressed() {
		close();
	}

	private void close() {
		HViewState.notifyResult(0);
		finish();
	}
}
