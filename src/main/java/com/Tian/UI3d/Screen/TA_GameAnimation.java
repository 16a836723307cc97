package com.Tian.UI3d.Screen;

import com.badlogic.gdx.Game;

/**
 * Base class of the game: a libgdx Game that shows one Screen at a time.
 */
public abstract class TA_GameAnimation extends Game {
}
