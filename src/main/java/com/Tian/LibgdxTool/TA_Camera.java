package com.Tian.LibgdxTool;

/**
 * Virtual screen size in pixels; the screens' stages use it. Set in TennisGame.create.
 */
public class TA_Camera {
	public static int Width, Height;
}
