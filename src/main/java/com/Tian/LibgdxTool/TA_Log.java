package com.Tian.LibgdxTool;

/**
 * Debug switch for logging (the spelling is the one the game uses).
 */
public class TA_Log {
	public static boolean Deubg;
}
