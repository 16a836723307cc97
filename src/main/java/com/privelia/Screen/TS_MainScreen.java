/*
 * Builds the menu stage once, in the constructor: a full-screen background image, then a
 * full-screen Table of five stacked buttons, each calling one host method through TS_Context.Game.
 * While the screen is shown the stage is the input processor, and the Back key goes to
 * TS_Context.Game.back. The remove-ads button shows unless the game reports it hidden, and
 * hideRemoveBtn can hide it later. hide disposes the stage and font, so an instance cannot be
 * shown again and a new one is needed each time.
 */
package com.privelia.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.UI2d.TA_UiLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.privelia.princetennis.TS_Context;

/**
 * The menu: one button per host bridge over a plain background. Back goes to the host.
 */
public class TS_MainScreen extends ScreenAdapter {
	/**
	 * Sized from TA_Camera, so TA_Camera.Width and Height must be set before this screen is built;
	 * StretchViewport scales that size to fill the window, even if the aspect ratio changes.
	 */
	private final Stage stage = new Stage(new StretchViewport(TA_Camera.Width, TA_Camera.Height));
	private final BitmapFont font = new BitmapFont();
	private final TextButton removeBtn;

	/**
	 * The menu art must already be loaded in TS_Context.Asset_Manager (TS_StartScreen does it).
	 */
	public TS_MainScreen() {
		Image bg = new Image(TS_Context.Asset_Manager.get("menu_bg.png", Texture.class));
		bg.setFillParent(true);
		stage.addActor(bg);
		TextButtonStyle style = new TextButtonStyle(drawable("btn_up.png"), drawable("btn_down.png"), null, font);
		Table table = new Table();
		table.setFillParent(true);
		stage.addActor(table);
		// Rows are added top-down in this order, so Remove Ads is the top row.
		removeBtn = add(table, style, "Remove Ads", () -> TS_Context.Game.removeads());
		removeBtn.setVisible(!TS_Context.Game.isHideRemoveBtn());
		add(table, style, "Leaderboard", () -> TS_Context.Game.gogoGoogleRank());
		add(table, style, "Achievements", () -> TS_Context.Game.gotoAchieve());
		add(table, style, "Rate", () -> TS_Context.Game.rank());
		add(table, style, "More Games", () -> TS_Context.Game.moreGame());
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Returning false leaves other keys to other listeners.
				if (keycode != Keys.BACK)
					return false;
				TS_Context.Game.back();
				return true;
			}
		});
		stage.setDebugAll(TA_UiLayout.Debug);
	}

	private static TextureRegionDrawable drawable(String file) {
		return new TextureRegionDrawable(TS_Context.Asset_Manager.get(file, Texture.class));
	}

	/**
	 * Adds a button named by its text, on its own row, that runs action when clicked.
	 */
	private static TextButton add(Table table, TextButtonStyle style, String text, final Runnable action) {
		TextButton button = new TextButton(text, style);
		button.setName(text);
		button.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				System.out.println("hel:" + actor.getName());
				action.run();
			}
		});
		// Each button is 240 by 60 virtual pixels with 5 pixels of padding on each side, then a
		// row break, so the five rows take 5 × 70 = 350 pixels of height.
		table.add(button).size(240, 60).pad(5).row();
		return button;
	}

	public void hideRemoveBtn() {
		removeBtn.setVisible(false);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		TS_Context.Game.showAd();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// true centres the camera on the virtual area.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void hide() {
		dispose();
	}

	/**
	 * The textures belong to the asset manager and are not disposed here.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		font.dispose();
	}
}
