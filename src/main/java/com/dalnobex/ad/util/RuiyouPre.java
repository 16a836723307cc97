/*
 * Wraps the private "ruiyou_pre" SharedPreferences. Each getInstance call builds a new wrapper,
 * but all of them read and write the same file. The push list is stored as raw JSON and parsed
 * again on every read, so each getPushModelList call returns a fresh list. Writes use commit,
 * which writes synchronously.
 */
package com.dalnobex.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnobex.ad.model.ApplicationMsg;
import com.dalnobex.ad.model.PushModel;

import org.json.JSONException;

import java.util.List;

/**
 * The ad package's SharedPreferences: ints, the cached push list and the float view's position.
 */
public class RuiyouPre {
	private SharedPreferences preferences;

	private RuiyouPre(Context context) {
		preferences = context.getSharedPreferences("ruiyou_pre", Context.MODE_PRIVATE);
	}

	public static RuiyouPre getInstance(Context context) {
		return new RuiyouPre(context);
	}

	public void saveInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void savePushMessage(String json) {
		preferences.edit().putString("pushMessage", json).commit();
	}

	/**
	 * The cached push list, or null when none is cached.
	 */
	public ApplicationMsg getPushMessage() {
		String json = preferences.getString("pushMessage", null);
		try {
			// Cached JSON that does not parse is treated as no cache.
			return json == null ? null : new ApplicationMsg(json);
		} catch (JSONException e) {
			return null;
		}
	}

	public List<PushModel> getPushModelList() {
		ApplicationMsg msg = getPushMessage();
		return msg == null ? null : msg.getWallpaperModelList();
	}

	public int getFloatPosition() {
		// 0 until a position has been saved.
		return getInt("floatPosition", 0);
	}

	public void saveFloatPositon(int position) {
		saveInt("floatPosition", position);
	}
}
