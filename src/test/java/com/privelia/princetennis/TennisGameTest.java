package com.privelia.princetennis;

import static org.junit.Assert.*;

import com.Tian.LibgdxTool.TA_Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Polygon;
import com.privelia.Manager.TS_AssetManager;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

public class TennisGameTest {
	private Headless app;

	@After
	public void stop() throws Exception {
		if (app != null)
			app.stop();
	}

	@Test
	public void startLoadsThenShowsMenu() throws Exception {
		app = Headless.start(Headless.LISTENER);
		assertNotNull(TS_Context.Audio_Manager);
		assertEquals(2, TS_Context.Polygons.size());
		for (String file : new String[] { "menu_bg.png", "btn_up.png", "btn_down.png" })
			assertTrue(file, TS_Context.Asset_Manager.isLoaded(file, Texture.class));
		assertEquals(800, TA_Camera.Width);
		assertEquals(480, TA_Camera.Height);
	}

	@Test
	public void menuButtonsReachListener() throws Exception {
		String[] buttons = { "Remove Ads", "Leaderboard", "Achievements", "Rate", "More Games" };
		app = Headless.start(Headless.LISTENER);
		assertTrue(Headless.calls.contains("onShowAd"));
		Headless.calls.clear();
		for (String b : buttons)
			app.click(b);
		app.back();
		assertEquals(Arrays.asList("removeads", "gogoGoogleRank", "gotoAchieve", "onRank", "onMoreGame", "onBack"), Headless.calls);

		app.stop();
		app = Headless.start(null);
		for (String b : buttons)
			app.click(b);
		app.back();
	}

	@Test
	public void removeButtonHides() throws Exception {
		Headless.hideRemove = true;
		app = Headless.start(Headless.LISTENER);
		assertFalse(removeShown());
		app.stop();

		app = Headless.start(Headless.LISTENER);
		assertTrue(removeShown());
		app.run(() -> {
			TS_Context.Game.hideRemoveBtn();
			return null;
		});
		assertFalse(removeShown());
	}

	private boolean removeShown() throws Exception {
		return app.stage().getRoot().findActor("Remove Ads").isVisible();
	}

	@Test
	public void polygonsAndNames() throws Exception {
		app = Headless.start(null);
		Polygon net = TS_Context.findPolygons("net");
		assertArrayEquals(new float[] { 0, 236, 800, 236, 800, 244, 0, 244 }, net.getVertices(), 0);
		assertNull(TS_Context.findPolygons("nothing"));
		String[] names = TS_Context.getCPUNames(10);
		assertEquals(10, new HashSet<>(Arrays.asList(names)).size());
		for (String n : names)
			assertTrue(n, n.matches("[A-Z]+"));
	}

	@Test
	public void disposeReleasesManagers() throws Exception {
		app = Headless.start(null);
		TS_AssetManager assets = TS_Context.Asset_Manager;
		app.stop();
		app = null;
		assertEquals(0, assets.getLoadedAssets());
		assertNull(TS_Context.Asset_Manager);
		assertNull(TS_Context.Audio_Manager);
		assertNull(TS_Context.Data_Manager);
		assertNull(TS_Context.Polygons);
	}
}
