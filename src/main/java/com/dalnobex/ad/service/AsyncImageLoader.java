/*
 * Keeps one process-wide loader whose map caches icons by URL. loadDrawable answers at once from
 * the cache. On a miss it returns null, downloads the URL on a new thread and stores the result.
 * It then posts the callback to the main looper, so callers may touch views in it. A failed
 * download only logs, so the callback does not fire and the caller keeps its placeholder.
 */
package com.dalnobex.ad.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the entries' icons off the UI thread and keeps them.
 */
public class AsyncImageLoader {
	private static AsyncImageLoader instance;
	private final Map<String, Drawable> cache = new ConcurrentHashMap<String, Drawable>();

	/**
	 * The context is neither kept nor used; the first call creates the instance.
	 */
	public static synchronized AsyncImageLoader getImgInstance(Context context) {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	/**
	 * Returns the cached icon, or null and loads it; the callback then runs on the UI thread.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback) {
		Drawable cached = cache.get(imageUrl);
		if (cached != null) {
			return cached;
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				try (InputStream in = new URL(imageUrl).openStream()) {
					final Drawable drawable = Drawable.createFromStream(in, imageUrl);
					cache.put(imageUrl, drawable);
					handler.post(new Runnable() {
						public void run() {
							callback.imageLoaded(drawable, imageUrl);
						}
					});
				} catch (Exception e) {
					System.out.println("hel:icon not loaded " + imageUrl + " " + e);
				}
			}
		}.start();
		return null;
	}

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
