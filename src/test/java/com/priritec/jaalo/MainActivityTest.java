/*
 * Robolectric tests of the game screen. open() builds MainActivity and drains the main looper;
 * started() sends the first touch, cancels the tick and parks every object far away, so each test
 * drives moveObjects() itself after placing one object on the player. The shared preferences
 * "PREFS" (ACTION, COINS, GAMES, isMute) and "SCORE" (HIGHSCORE) are seeded before opening and
 * read back after a game over; the expected numbers rely on the RewardedAd and AdView classes
 * shown here loading at once.
 */
package com.priritec.jaalo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new instance for each test, so these handles belong to that test's
     * application.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);
    private final SharedPreferences score = RuntimeEnvironment.getApplication().getSharedPreferences("SCORE", 0);
    /**
     * Kept so that tests can drive pause, resume, stop and destroy after open().
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void registerMedia() {
        // The host's part: Robolectric plays media only once it knows it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // ACTION 3 picks the third skin, which the tests check as players3a and players3b; COINS 7
        // is the base for the coin sums, such as 7 + 1 = 8 for a diamond. commit writes
        // synchronously, so the values are in place before any activity reads them.
        prefs.edit().putInt("ACTION", 3).putInt("COINS", 7).commit();
    }

    private MainActivity open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Without this, anything the activity posted while starting would still be queued when the
        // assertions run.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network AdHelper.isOnline gives false, so the screen skips ads and the
        // coin reward.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static void touch(MainActivity activity, int action) {
        long now = SystemClock.uptimeMillis();
        // A touch at (160, 300) with the same down and event time, dispatched through the
        // activity, which is where its touch handling runs.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 160, 300, 0));
    }

    /** The first touch starts the game; its tick is then stopped so that a test places the objects. */
    private static MainActivity started(MainActivity activity) {
        touch(activity, MotionEvent.ACTION_DOWN);
        // With the tick stopped, object positions change only when a test calls moveObjects(), so
        // the results do not depend on timing.
        activity.timer.cancel();
        idle();
        // An x of 1000 keeps all four objects clear of the player; a test sets one x to 0 and its
        // y to playerY to make the next moveObjects() count a hit.
        activity.foodX = activity.diamondX = activity.enemy1X = activity.enemy2X = 1000;
        return activity;
    }

    private static int image(ImageView view) {
        // The resource id the drawable was made from, which tells skin frames such as players3a
        // and players3b apart.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean played(MainActivity activity, int sound) {
        // Works because SoundPlayer loads its clips by raw resource id.
        return shadowOf(activity.soundEffects.soundPool).wasResourcePlayed(sound);
    }

    private static Dialog gameOverDialog(MainActivity activity) throws InterruptedException {
        // Waits 300 ms of real time and drains the looper before the lookup; if no fragment tagged
        // gameover was added yet, the cast succeeds on null and getDialog() throws.
        Thread.sleep(300);
        idle();
        return ((MainActivity.GameOverFragment) activity.getFragmentManager().findFragmentByTag("gameover")).getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithTheSavedSkinCoinsMusicAndAd() {
        MainActivity activity = open();
        assertEquals(R.drawable.players3a, image(activity.playerView));
        // The score label shows a leading space, " 0" for 0.
        assertEquals(" 0", activity.scoreLabel.getText().toString());
        assertEquals("7", activity.coinsLabel.getText().toString());
        assertTrue(activity.musicPlayer.isPlaying());
        // True straight after opening because the RewardedAd shown here marks itself loaded inside
        // loadAd.
        assertTrue(activity.rewardedAd.isLoaded());
    }

    @Test
    public void touchStartsTheTickAndHoldingLiftsThePlayerInsideTheFrame() throws InterruptedException {
        MainActivity activity = open();
        int startY = (int) activity.playerView.getY();
        touch(activity, MotionEvent.ACTION_DOWN);
        // Gives the started tick real time to run before idle() drains what it posted.
        Thread.sleep(100);
        idle();
        assertTrue(activity.foodView.getX() > 0);
        assertTrue(activity.enemy1View.getX() > 0);
        assertTrue(activity.playerView.getY() > startY);
        // Holding the finger down shows the b frame of the saved skin; lifting shows the a frame
        // again.
        assertEquals(R.drawable.players3b, image(activity.playerView));
        activity.timer.cancel();
        idle();

        touch(activity, MotionEvent.ACTION_DOWN);
        moveAwayFromTheEnemies(activity);
        // Held down, the player is expected at y 0, the top edge; released, at frameHeight -
        // playerHeight, the bottom edge; 100 steps are expected to reach either one.
        assertEquals(0f, activity.playerView.getY(), 0f);
        assertEquals(R.drawable.players3a, image(activity.playerView));
        touch(activity, MotionEvent.ACTION_UP);
        moveAwayFromTheEnemies(activity);
        assertEquals(activity.frameHeight - activity.playerHeight, activity.playerView.getY(), 0f);
    }

    private static void moveAwayFromTheEnemies(MainActivity activity) {
        for (int i = 0; i < 100; i++) {
            // Resetting the enemies on every step keeps a collision from ending the game halfway
            // through the loop; food and diamond are left where they are.
            activity.enemy1X = activity.enemy2X = 1000;
            activity.moveObjects();
        }
    }

    @Test
    public void foodScoresOneAndDiamondThreeWithACoin() {
        MainActivity activity = started(open());
        activity.foodX = 0;
        activity.foodY = activity.playerY;
        activity.moveObjects();
        // Food adds 1 to the score: 0 + 1 = 1.
        assertEquals(1, activity.score);
        assertTrue(played(activity, R.raw.food));
        activity.diamondX = 0;
        activity.diamondY = activity.playerY;
        activity.moveObjects();
        // A diamond adds 3 to the score (1 + 3 = 4), one coin to the saved total (7 + 1 = 8) and
        // one to this game's coins (0 + 1 = 1).
        assertEquals(4, activity.score);
        assertEquals(8, activity.coins);
        assertEquals(1, activity.gameCoins);
        assertTrue(played(activity, R.raw.diamond));
    }

    @Test
    public void enemyEndsTheGameSavesAndShowsTheAdAndTheDialog() throws InterruptedException {
        // HIGHSCORE 3 and GAMES 4 are seeded so that the game over can be seen raising the best to
        // 5 and the game count to 5.
        score.edit().putInt("HIGHSCORE", 3).commit();
        prefs.edit().putInt("GAMES", 4).commit();
        MainActivity activity = started(open());
        activity.score = 5;
        activity.gameCoins = 2;
        activity.enemy1X = 0;
        activity.enemy1Y = activity.playerY;
        activity.moveObjects();
        // A game over drops the timer reference, not only cancels it.
        assertNull(activity.timer);
        assertTrue(played(activity, R.raw.over));
        assertEquals(5, score.getInt("HIGHSCORE", 0));
        assertEquals(5, prefs.getInt("GAMES", -1));
        assertEquals("Wow you earned 5 Coins..", ShadowToast.getTextOfLatestToast());
        // Online, the score is added to the saved coins, 7 + 5 = 12, which the toast reports as 5
        // coins earned.
        assertEquals(12, prefs.getInt("COINS", 0));

        Dialog dialog = gameOverDialog(activity);
        assertTrue(dialog.isShowing());
        // Not cancelable, so the dialog can only be left through its retry and menu buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        // The spacing in these labels is part of the expected text: "Score:  5" has two spaces and
        // "  New: 2 " is padded on both sides.
        assertEquals("Score:  5", text(dialog, R.id.score));
        assertEquals("Best: 5", text(dialog, R.id.best));
        assertEquals("  New: 2 ", text(dialog, R.id.coins));
        // Runs the work that adds the banner, after which the container is expected to hold
        // exactly one view.
        idle();
        assertTrue(dialog.findViewById(R.id.ad_view_container).isShown());
        assertEquals(1, ((android.view.ViewGroup) dialog.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void offlineGameOverKeepsABetterHighScoreAndShowsNoAds() throws InterruptedException {
        // Cut before opening, so the screen starts without a network.
        offline();
        score.edit().putInt("HIGHSCORE", 10).commit();
        MainActivity activity = started(open());
        activity.score = 4;
        activity.enemy2X = 0;
        activity.enemy2Y = activity.playerY;
        activity.moveObjects();
        assertEquals(10, score.getInt("HIGHSCORE", 0));
        // Offline, the saved coins stay at 7 and the score of 4 is not added; the stored high
        // score of 10 beats 4 and is kept.
        assertEquals(7, prefs.getInt("COINS", 0));
        Dialog dialog = gameOverDialog(activity);
        assertEquals("Best: 10", text(dialog, R.id.best));
        assertFalse(dialog.findViewById(R.id.ad_view_container).isShown());
    }

    @Test
    public void retryStartsAFreshGameAndMenuTheStartScreen() throws InterruptedException {
        MainActivity activity = started(open());
        activity.enemy1X = 0;
        activity.enemy1Y = activity.playerY;
        activity.moveObjects();
        Dialog dialog = gameOverDialog(activity);
        // GAMES was absent and counts up to 1; a score of 0 leaves the coins at 7.
        assertEquals(1, prefs.getInt("GAMES", -1));
        assertEquals(7, prefs.getInt("COINS", 0));
        dialog.findViewById(R.id.retry).performClick();
        assertTrue(activity.isFinishing());
        Intent retry = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK makes the relaunched MainActivity replace the whole
        // task instead of stacking on the finishing one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, retry.getFlags());
        dialog.findViewById(R.id.menu).performClick();
        // getNextStartedActivity removes each intent it returns, so this second call gives the
        // menu's intent, not the retry's.
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseStopsTheTickAndTheNextPressResumes() {
        MainActivity activity = open();
        // A pause and resume before the game has started must leave the first touch able to start
        // it.
        controller.pause().resume();
        touch(activity, MotionEvent.ACTION_DOWN);
        // The button toggles: the first click stops the tick, shows the overlay and the paused
        // icon; the second restarts the tick, hides the overlay and restores the pause icon.
        activity.pauseButton.performClick();
        assertNull(activity.timer);
        assertTrue(activity.pauseOverlay.isShown());
        assertEquals(R.drawable.ic_action_paused, shadowOf(activity.pauseButton.getBackground()).getCreatedFromResId());
        activity.pauseButton.performClick();
        assertTrue(activity.timer != null);
        assertFalse(activity.pauseOverlay.isShown());
        assertEquals(R.drawable.ic_action_pause, shadowOf(activity.pauseButton.getBackground()).getCreatedFromResId());
        // Pausing the activity pauses the game as the button does; after the resume the music
        // plays again, but the tick is not asserted.
        controller.pause();
        assertTrue(activity.gamePaused);
        assertNull(activity.timer);
        assertEquals(View.VISIBLE, activity.pauseOverlay.getVisibility());
        controller.resume();
        assertTrue(activity.musicPlayer.isPlaying());
    }

    @Test
    public void backFadesOutAndTheMusicStopsAndIsReleased() {
        MainActivity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Going back finishes the screen with the fade_in and fade_out transition.
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        controller.pause();
        assertFalse(activity.musicPlayer.isPlaying());
        controller.stop().destroy();
        // Pausing only stops the music; destroying the activity also releases the player and
        // clears the field.
        assertNull(activity.musicPlayer);
    }

    @Test
    public void mutedThereIsNoMusicAndNoEffect() {
        // Muted, no music player is created and a diamond still scores 3, but its sound is not
        // played.
        prefs.edit().putBoolean("isMute", true).commit();
        MainActivity activity = started(open());
        assertNull(activity.musicPlayer);
        activity.diamondX = 0;
        activity.diamondY = activity.playerY;
        activity.moveObjects();
        assertEquals(3, activity.score);
        assertFalse(played(activity, R.raw.diamond));
    }
}
