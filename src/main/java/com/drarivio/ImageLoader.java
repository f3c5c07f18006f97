/*
 * Hands out a new ImageView per call and fills it from a process-wide bitmap cache keyed by URL.
 * On a miss it downloads and decodes on a new thread, caches the bitmap and posts it to the view.
 */
package com.drarivio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();
	private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

	public static ImageLoader getInstance() {
		return instance;
	}

	public ImageView getImageView(Context context, final String url) {
		final ImageView view = new ImageView(context);
		view.setImageBitmap(cache.get(url));
		if (cache.containsKey(url)) {
			return view;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// A failed decode gives a null bitmap, which ConcurrentHashMap rejects with an
					// exception. The exception is swallowed, nothing is cached, and the URL is
					// fetched again next time.
					cache.put(url, bitmap);
					view.post(new Runnable() {
						@Override
						public void run() {
							view.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		}.start();
		return view;
	}
}
