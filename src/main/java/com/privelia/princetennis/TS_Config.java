/*
 * Constants shared by the game: an 800×480 virtual screen that TennisGame copies into TA_Camera,
 * debug switches and each character's starting stats. The PLAYER_ arrays are parallel, so index i
 * in every array describes the same character, five characters in all.
 */
package com.privelia.princetennis;

public class TS_Config {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static final int AD_HEIGHT = 80;

	public static final boolean DEBUG = false;
	/**
	 * 1000 * 60 * 5 = 300000 milliseconds, which is five minutes.
	 */
	public static final long LIFE_TIME = 1000 * 60 * 5;
	public static final String PACKAGE = "com.privelia.princetennis";
	// 所有角色初始速度
	public static final int[] PLAYER_SPEED = { 70, 60, 80, 97, 99 };
	// 所有角色初始力量
	public static final int[] PLAYER_FORCE = { 75, 75, 90, 85, 90 };
	// 所有角色初始准度
	public static final int[] PLAYER_ACCURACY = { 80, 75, 80, 90, 95 };
	// 所有角色初始身高
	public static final int[] PLAYER_HEIGHT = { 60, 60, 70, 80, 90 };
	// 所有角色初始姓名
	public static final String[] PLAYER_NAME = { "BRENT", "EDWIN", "WILLIAM",
			"SIMON", "EVAN" };
	// 胜利的局数
	public static final int[] TARGET_SCORE = { 1, 6};
}
