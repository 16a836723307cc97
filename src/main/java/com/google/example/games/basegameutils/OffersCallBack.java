package com.google.example.games.basegameutils;

/**
 * for earn gold
 */
public interface OffersCallBack {
	/**
	 * gold is the change in the Tapjoy point total since the last locally stored total.
	 */
	public void earnedGold(int gold);
}
