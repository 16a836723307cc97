/*
 * A libGDX game whose listener connects it to the Android host. The constructor stores the
 * listener and sets TS_Context.isAndorid when one is given. create sets the debug flags, camera
 * size and shared context, then shows TS_StartScreen; dispose releases and clears that shared
 * state. Each platform method passes the call to the listener when there is one and otherwise does
 * nothing, so the game also runs with a null listener.
 */
package com.privelia.princetennis;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.LibgdxTool.TA_Log;
import com.Tian.UI2d.TA_UiLayout;
import com.Tian.UI3d.Screen.TA_GameAnimation;
import com.badlogic.gdx.Gdx;
import com.privelia.Listen.TA_MainActivityListen;
import com.privelia.Manager.TS_DataManager;
import com.privelia.Screen.TS_MainScreen;
import com.privelia.Screen.TS_StartScreen;

public class TennisGame extends TA_GameAnimation {

	private TA_MainActivityListen listeren;
	public TennisGame(TA_MainActivityListen listen) {
		super();

		this.listeren = listen;
		if (this.listeren != null) {
			TS_Context.isAndorid = true;
		}
	}

	@Override
	public void create() {
		TA_UiLayout.Debug = TS_Config.DEBUG;
		TA_Log.Debug = TS_Config.DEBUG;

		TA_Camera.Height = TS_Config.HEIGHT;
		TA_Camera.Width = TS_Config.WIDTH;
		TS_Context.Game = this;
		// Catching the back key stops Android's default Back handling, so the game receives the
		// key instead.
		Gdx.input.setCatchBackKey(true);

		// Created before setScreen, so it exists when the start screen is built.
		TS_Context.Data_Manager = new TS_DataManager();

		setScreen(new TS_StartScreen());

	}

	@Override
	public void dispose() {
		// Audio_Manager, Asset_Manager and Polygons are used here without null checks, so they
		// must be set before dispose runs.
		TS_Context.Audio_Manager.dispose();
		TS_Context.Audio_Manager = null;

		TS_Context.Asset_Manager.clear();
		TS_Context.Asset_Manager.dispose();
		TS_Context.Asset_Manager = null;
		TS_Context.Data_Manager = null;
		TS_Context.Game_Data=null;
		TS_Context.Polygons.clear();
		TS_Context.Polygons=null;

	}

	@Override
	public void resume() {
		super.resume();
	}

	public void showAd() {
		if (listeren != null)
			listeren.onShowAd();
	}

	public void hideAd() {
		if (listeren != null)
			listeren.onHideAd();
	}

	public void back() {
		if (listeren != null)
			listeren.onBack();
	}
	public void removeads() {
		if (listeren != null)
			listeren.removeads();
	}
	public boolean isHideRemoveBtn() {
		// With no host listener this returns false, so the remove button is not hidden.
		return listeren==null?false:listeren.isHideRemoveBtn();
	}
	public void hideRemoveBtn() {
		// The call only has an effect when the current screen is a TS_MainScreen; on any other
		// screen it does nothing.
		if(getScreen() instanceof TS_MainScreen){
			((TS_MainScreen)getScreen()).hideRemoveBtn();
		}
	}
	public void rank() {
		if (listeren != null)
			listeren.onRank();
	}

	public void moreGame() {
		if (listeren != null)
			listeren.onMoreGame();
	}

	public void onShowSplashAd(int levelNum) {
		if (listeren != null)
			listeren.onShowSplashAd(levelNum);
	}
	
	public void gogoGoogleRank() {
		if (listeren != null)
			listeren.gogoGoogleRank();
	}
	public void gotoAchieve() {
		if (listeren != null)
			listeren.gotoAchieve();
	}
	public void submitPPE(int score,int pass) {
		if (listeren != null)
			listeren.submitPPE(score,pass);
	}
	public void submitScore(int score) {
		if (listeren != null)
			listeren.onSubmitScore(score);
	}
}
