/*
 * The constructor fills TS_Context's asset manager, audio manager and polygon list, parses
 * Polygons.txt and queues the three menu textures. render then polls the asset manager each frame
 * and switches to a new TS_MainScreen once all three are loaded.
 */
package com.privelia.Screen;

import com.Tian.LibgdxTool.TA_Polygon;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.privelia.Manager.TS_AssetManager;
import com.privelia.Manager.TS_AudioManager;
import com.privelia.princetennis.TS_Context;

import java.util.ArrayList;

/**
 * The first screen: makes the managers, reads the polygons, loads the menu art, then opens the
 * menu.
 */
public class TS_StartScreen extends ScreenAdapter {

	public TS_StartScreen() {
		TS_Context.Asset_Manager = new TS_AssetManager();
		TS_Context.Audio_Manager = new TS_AudioManager();
		TS_Context.Polygons = new ArrayList<TA_Polygon>();
		// One polygon a line: "name x1,y1,x2,y2,..."
		for (String line : Gdx.files.internal("Polygons.txt").readString().split("\n")) {
			String[] parts = line.trim().split(" ");
			// Blank lines and lines with no space are skipped, and parts after the second are
			// ignored. For example, "net 0,0,10,0,10,5" gives a three-point polygon named net.
			if (parts.length < 2)
				continue;
			String[] xy = parts[1].split(",");
			float[] vertices = new float[xy.length];
			for (int i = 0; i < xy.length; i++)
				vertices[i] = Float.parseFloat(xy[i]);
			TS_Context.Polygons.add(new TA_Polygon(parts[0], vertices));
		}
		for (String file : new String[] { "menu_bg.png", "btn_up.png", "btn_down.png" })
			TS_Context.Asset_Manager.load(file, Texture.class);
	}

	@Override
	public void render(float delta) {
		// update loads a little on each call and returns true once the queue is empty.
		if (TS_Context.Asset_Manager.update()) {
			System.out.println("hel:assets loaded");
			TS_Context.Game.setScreen(new TS_MainScreen());
		}
	}
}
