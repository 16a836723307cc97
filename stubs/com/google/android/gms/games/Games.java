// Stand-in for Google Play Games (not served here): no games service. It keeps each leaderboard's
// best submitted score and the unlocked achievements in memory; the leaderboard and achievement
// screens are intents of Play Games' own actions.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final class Leaderboards {
		public static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long old = best.get(leaderboardId);
			if (old == null || old < score)
				best.put(leaderboardId, score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
					.putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
		}
	}

	public static final class Achievements {
		public static final Set<String> unlocked = new HashSet<String>();

		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
