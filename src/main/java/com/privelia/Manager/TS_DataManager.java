package com.privelia.Manager;

/**
 * Holder of the game data; nothing is stored yet.
 */
public class TS_DataManager {
	public static class TS_GameData {
	}
}
