/*
 * Static fields hold the managers, game data, game instance and polygon list that screens share,
 * along with helpers that look up a named polygon and pick random CPU names. TennisGame sets
 * several of these fields in create and clears them in dispose.
 */
package com.privelia.princetennis;

import com.Tian.LibgdxTool.TA_Polygon;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.privelia.Manager.TS_AssetManager;
import com.privelia.Manager.TS_AudioManager;
import com.privelia.Manager.TS_DataManager;

import java.util.ArrayList;
import java.util.List;

public class TS_Context {
	public static TS_AssetManager Asset_Manager;
	public static TS_AudioManager Audio_Manager;
	public static TS_DataManager Data_Manager;
	public static TS_DataManager.TS_GameData Game_Data;
	public static TennisGame Game;
	public static boolean isAndorid = false;

	public static List<TA_Polygon> Polygons = null;// 多边形

	/**
	 * Searches in order and returns the first polygon whose name matches, or null if none does;
	 * Polygons must be loaded first or the loop throws.
	 */
	public static Polygon findPolygons(String name) {
		Polygon result = null;
		for (TA_Polygon polygon : Polygons) {
			if (polygon.getName().equals(name)) {
				result = polygon.getPolygon();
				break;
			}
		}
		return result;
	}

	/**
	 * Picks length distinct names from the comma-separated Name.txt without replacement, because
	 * ids.remove(id) removes by index. With names A,B,C and a draw of 1, B is taken and ids
	 * becomes [0,2]. A length larger than the name count fails once ids is empty.
	 */
	public static String[] getCPUNames(int length) {
		String[] result = new String[length];
		String[] names = Gdx.files.internal("Name.txt").readString()
				.split(",");
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < names.length; i++) {
			ids.add(i);
		}
		for (int i = 0; i < result.length; i++) {
			int id = MathUtils.random(0, ids.size() - 1);
			result[i] = names[ids.get(id)];
			ids.remove(id);

		}
		return result;
	}

	public static boolean isDemo = false;
}
