/*
 * Parses the push list JSON into PushModel entries in the array's order. A missing "list" key or a
 * non-object element makes the constructor throw JSONException; an empty array gives an empty
 * list.
 */
package com.dalnobex.ad.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The push list as the ad server sends it: {"list":[entry, ...]}.
 */
public class ApplicationMsg {
	private List<PushModel> wallpaperModelList = new ArrayList<PushModel>();

	public ApplicationMsg(String json) throws JSONException {
		JSONArray list = new JSONObject(json).getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			wallpaperModelList.add(new PushModel(list.getJSONObject(i)));
		}
	}

	public List<PushModel> getWallpaperModelList() {
		return wallpaperModelList;
	}
}
