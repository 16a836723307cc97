/*
 * Adds Google Play Games leaderboard and achievement actions to an activity built on
 * BaseGameActivity. When the player is not signed in, submitScore, showAchievments and startLB
 * store a pending operation code and start sign-in, and onSignInSucceeded then runs that operation
 * and clears the code. The score is kept in a field so that a deferred submit still sends the
 * requested value. The static leaderboard ID must be set before any leaderboard call.
 */
package com.google.example.games.basegameutils;

import android.widget.Toast;

import com.google.android.gms.games.Games;

/**
 * example for submit score to google play
 *
 */

public class MyGoogleGameActivity extends BaseGameActivity {

    //leaderboard ID
    public static String leaderboard; //您的LID

    /**
     * Pending action to run after sign-in; 0 means none. It is cleared once it has run.
     */
    private int OperationNum = 0;
    /**
     * Holds the score passed to the latest submitScore call, so a submit that waits for sign-in
     * sends that value.
     */
    private long gameScore = 0;
    /**
     * These are the codes stored in OperationNum; any other value, including 0, makes
     * onSignInSucceeded do nothing.
     */
    private final int SUBMIT_SCORE = 1;
    private final int OPEN_LEADERBOARDS = 2;
    private final int OPEN_ACHIEV = 3;


    public MyGoogleGameActivity() {
        super();
    }

    @Override
    public void onSignInFailed() {
        Toast.makeText(this, "Can not connected service", 1000).show();
    }


    @Override
    public void onSignInSucceeded() {
        // Runs the action requested before sign-in started, once.
        switch (OperationNum) {
            case SUBMIT_SCORE:
                Games.Leaderboards.submitScore(getApiClient(), leaderboard, getGameScore());
                break;
            case OPEN_LEADERBOARDS:
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                        leaderboard), 10);
                break;
            case OPEN_ACHIEV:
                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101);
                break;
            default:
                break;
        }
        // Clearing the code makes each request run once; a later sign-in with no new request runs
        // nothing.
        setOperationNum(0);
    }

    protected void submitScore(long score) {
        setGameScore(score);
        if (isSignedIn() == true) {
            Games.Leaderboards.submitScore(getApiClient(), leaderboard,
                    getGameScore());
        } else {
            // For example, submitScore(500) while signed out stores 500 and code 1, then starts
            // sign-in; once sign-in succeeds, 500 is submitted to the leaderboard.
            setOperationNum(SUBMIT_SCORE);
            beginUserInitiatedSignIn();
        }
    }


    protected void showAchievments() {
        if (isSignedIn() == true) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 101);
        } else {
            setOperationNum(OPEN_ACHIEV);
            beginUserInitiatedSignIn();
        }
    }


    /* unlock a non-incremental achievement, by ID */
    public void unlockAchievementGPGS(String achievementId) {

        // This checks the client connection directly and records no pending action, so an unlock
        // made while disconnected is dropped.
        if (getApiClient().isConnected()) {
            Games.Achievements.unlock(getApiClient(), achievementId);
        }

    }


    protected void startLB() {
        if (isSignedIn() == true) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    leaderboard), 10);
        } else {
            setOperationNum(OPEN_LEADERBOARDS);
            beginUserInitiatedSignIn();
        }
    }

    private void setOperationNum(int i) {
        OperationNum = i;
    }

    protected long getGameScore() {
        return gameScore;
    }

    protected void setGameScore(long gameScore) {
        this.gameScore = gameScore;
    }
}
