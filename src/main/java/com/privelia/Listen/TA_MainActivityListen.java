package com.privelia.Listen;

/**
 * The game's bridge to its Android host: TennisGame calls it, MainActivity implements it.
 */
public interface TA_MainActivityListen {
	void onShowAd();

	void onHideAd();

	void onBack();

	void onRank();

	void onMoreGame();

	void onShowSpotAd();

	void onShowSplashAd(int levelNum);

	void gogoGoogleRank();

	void gotoAchieve();

	void submitPPE(int score, int pass);

	void unlockAchievementByPlayCount();

	void unlockAchievementByLevel(int level);

	void onSubmitScore(int score);

	boolean isHideRemoveBtn();

	void hideRemoveBtn();

	void removeads();
}
