/*
 * Listener interface with one floor callback that receives a team state.
 */
package com.privelia.princetennis.Interface;

public interface TS_IBallListener {
	/**
	 * 落地了
	 */
	void floor(int teamState);
}
