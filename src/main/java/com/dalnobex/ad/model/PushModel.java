package com.dalnobex.ad.model;

import org.json.JSONObject;

/**
 * One entry of the push list: a game offered in the more-games list, the float view and the exit
 * window.
 */
public class PushModel {
	private String wallpaperName;
	private String wallpaperPackageName;
	private String wallpaperIconURL;
	/** The store link, market://details?id=... */
	private String wallpaperDownloadURL;
	/** The APK on the ad server. */
	private String wallpaperServerDownloadURL;
	private boolean top;

	public PushModel(JSONObject json) {
		wallpaperName = json.optString("name");
		wallpaperPackageName = json.optString("package");
		wallpaperIconURL = json.optString("icon");
		wallpaperDownloadURL = json.optString("url");
		wallpaperServerDownloadURL = json.optString("apk");
		top = json.optBoolean("top");
	}

	public String getWallpaperName() {
		return wallpaperName;
	}

	public String getWallpaperPackageName() {
		return wallpaperPackageName;
	}

	public String getWallpaperIconURL() {
		return wallpaperIconURL;
	}

	public String getWallpaperDownloadURL() {
		return wallpaperDownloadURL;
	}

	public String getWallpaperServerDownloadURL() {
		return wallpaperServerDownloadURL;
	}

	public boolean isTop() {
		return top;
	}
}
