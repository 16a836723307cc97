package com.Tian.LibgdxTool;

/**
 * Debug switch for logging.
 */
public class TA_Log {
	public static boolean Debug;
}
