package com.Tian.UI2d;

/**
 * When true, the screens draw scene2d layout lines (Stage.setDebugAll).
 */
public class TA_UiLayout {
	public static boolean Debug;
}
