package com.privelia.Manager;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The game's asset manager; textures are loaded from the assets folder.
 */
public class TS_AssetManager extends AssetManager {
}
