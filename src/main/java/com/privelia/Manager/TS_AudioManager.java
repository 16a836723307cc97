package com.privelia.Manager;

/**
 * The game's audio owner. The game plays no sound yet, so nothing is loaded.
 */
public class TS_AudioManager {
	/**
	 * Nothing to release: no sound is loaded.
	 */
	public void dispose() {
	}
}
