/*
 * Robolectric tests of the start screen: the player carousel with next and prev, buying a player
 * with coins, starting a game, the mute toggle, coins from a rewarded ad and exiting on a second
 * back press. State lives in "PREFS" (COINS, ACTION for the selected player, SHOPn for a bought
 * player n, isMute) and in "SCORE" (HIGHSCORE); each test seeds what it needs before open(). The
 * reward and ad results follow from the RewardedAd and AdView classes shown here, which load at
 * once and grant 10 per show.
 */
package com.priritec.jaalo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);

    private StartActivity open() {
        // setup runs the activity up to resumed and visible, and idle() then runs anything it
        // posted while starting.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network AdHelper.isOnline gives false, so the screen creates neither the
        // banner nor the rewarded ad.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // The resource id the drawable was made from, which tells player images and volume icons
        // apart.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(StartActivity activity, int id) {
        // isShown is false when the view or any ancestor is not visible, so a view inside a hidden
        // Group counts as hidden.
        return activity.findViewById(id).isShown();
    }

    private static Dialog unlockedDialog(StartActivity activity) throws InterruptedException {
        // Waits 300 ms of real time and drains the looper; if no fragment tagged openplayer was
        // added yet, getDialog() is called on null and throws.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return ((StartActivity.OpenPlayerDialog) activity.getFragmentManager().findFragmentByTag("openplayer")).getDialog();
    }

    @Test
    public void opensWithSavedCoinsScorePlayerAndAds() {
        // Player 3 is selected and marked bought, 120 coins are saved and sound is muted.
        prefs.edit().putInt("COINS", 120).putInt("ACTION", 3).putBoolean("SHOP3", true).putBoolean("isMute", true).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("SCORE", 0).edit().putInt("HIGHSCORE", 42).commit();
        StartActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertEquals("120", text(root, R.id.tv_coins));
        assertEquals("42", text(root, R.id.hisc));
        assertEquals("Finfinneen Teenya.", text(root, R.id.name));
        // The start screen shows the b frame of the selected player.
        assertEquals(R.drawable.players3b, image(root, R.id.impr));
        assertEquals(R.drawable.ic_volume_off, image(root, R.id.volumeCtrl));
        assertTrue(shown(activity, R.id.start));
        assertEquals("Ad", activity.bannerAd.getText().toString());
        assertTrue(activity.bannerAd.isShown());
        // Equal because AdHelper turns the container's pixels into dp and the AdView measures
        // those dp back into pixels, 480 px at density 1.5 giving 320 dp and 480 px again.
        assertEquals(activity.adContainer.getWidth(), activity.bannerAd.getWidth());
        assertTrue(activity.rewardedAd.isLoaded());
    }

    @Test
    public void savedSelectionOutsideOneToEightIsRemapped() {
        // A saved selection of 0 and one of 9 must both map to a player; 9 is expected to give the
        // first player's name.
        prefs.edit().putInt("ACTION", 0).commit();
        assertEquals("Lamma M.", open().nameLabel.getText().toString());
        prefs.edit().putInt("ACTION", 9).commit();
        assertEquals("Dr. Abiy", open().nameLabel.getText().toString());
    }

    @Test
    public void nextAndPrevStepThroughThePlayers() {
        StartActivity activity = open();
        assertFalse(shown(activity, R.id.prev));
        activity.findViewById(R.id.next).performClick();
        assertEquals("Jawar M.", activity.nameLabel.getText().toString());
        // The price label has a trailing space: "Price: 50 ".
        assertEquals("Price: 50 ", activity.priceLabel.getText().toString());
        assertEquals(R.drawable.players2b, image(activity.getWindow().getDecorView(), R.id.impr));
        assertTrue(shown(activity, R.id.unlock));
        assertFalse(shown(activity, R.id.start));
        assertTrue(shown(activity, R.id.prev));
        // Seven more steps past the second player reach an entry named "Not Available", where next
        // hides.
        for (int i = 0; i < 7; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals("Not Available", activity.nameLabel.getText().toString());
        assertFalse(shown(activity, R.id.next));
        // Eight steps back return to the first player, where prev hides and start shows instead of
        // unlock.
        for (int i = 0; i < 8; i++) {
            activity.findViewById(R.id.prev).performClick();
        }
        assertEquals("Dr. Abiy", activity.nameLabel.getText().toString());
        assertFalse(shown(activity, R.id.prev));
        assertFalse(shown(activity, R.id.unlock));
        assertTrue(shown(activity, R.id.start));
    }

    @Test
    public void buyingAtExactlyThePriceUnlocksAndPlayStartsTheGame() throws InterruptedException {
        // Exactly the price of 50 is enough: 50 - 50 leaves 0; the test below shows that 49 is
        // not.
        prefs.edit().putInt("COINS", 50).commit();
        StartActivity activity = open();
        // Cleared so that the loaded ad found afterwards must come from the purchase, through
        // ShopHelper asking for another rewarded ad.
        activity.rewardedAd = null;
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.unlock).performClick();
        assertEquals(0, prefs.getInt("COINS", -1));
        // After a purchase the coins label has a leading space, unlike the "120" shown at opening.
        assertEquals(" 0", activity.coinsLabel.getText().toString());
        assertTrue(activity.players.get(1).unlocked);
        assertTrue(prefs.getBoolean("SHOP2", false));
        assertTrue(activity.rewardedAd.isLoaded());

        Dialog dialog = unlockedDialog(activity);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The root view of the dialog's content, searched for both the message and the image.
        View content = dialog.findViewById(R.id.mesg).getRootView();
        assertEquals("Jawar M. Unlocked ", text(content, R.id.mesg));
        assertEquals(R.drawable.players2b, image(content, R.id.imdlg));

        dialog.findViewById(R.id.play).performClick();
        assertTrue(prefs.getBoolean("SHOP2", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingWithTooFewCoinsChangesNothing() {
        prefs.edit().putInt("COINS", 49).commit();
        StartActivity activity = open();
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.unlock).performClick();
        // Too few coins only shows a toast: the saved coins, the player's unlocked flag and the
        // unlock button stay as they were.
        assertEquals("No enough coins", ShadowToast.getTextOfLatestToast());
        assertEquals(49, prefs.getInt("COINS", -1));
        assertFalse(activity.players.get(1).unlocked);
        assertTrue(shown(activity, R.id.unlock));
    }

    @Test
    public void startSavesTheSelectionAndOpensTheGame() {
        StartActivity activity = open();
        activity.findViewById(R.id.start).performClick();
        // Start saves the shown player, the first, as ACTION 1 and marks it bought as SHOP1.
        assertEquals(1, prefs.getInt("ACTION", 0));
        assertTrue(prefs.getBoolean("SHOP1", false));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void volumeTogglesAndSavesMute() {
        StartActivity activity = open();
        // Each click flips isMute and the icon: the first mutes and shows ic_volume_off, the
        // second unmutes and shows ic_volume_up.
        activity.findViewById(R.id.volumeCtrl).performClick();
        assertTrue(prefs.getBoolean("isMute", false));
        assertEquals(R.drawable.ic_volume_off, image(activity.getWindow().getDecorView(), R.id.volumeCtrl));
        activity.findViewById(R.id.volumeCtrl).performClick();
        assertFalse(prefs.getBoolean("isMute", true));
        assertEquals(R.drawable.ic_volume_up, image(activity.getWindow().getDecorView(), R.id.volumeCtrl));
    }

    @Test
    public void getCoinsAddsTheRewardAndLoadsTheNextAd() {
        prefs.edit().putInt("COINS", 5).commit();
        StartActivity activity = open();
        // Showing the rewarded ad grants 10, so 5 becomes 15, and a new ad object is loaded in
        // place of the used one.
        Object shownAd = activity.rewardedAd;
        activity.getCoinButton.performClick();
        assertEquals(15, prefs.getInt("COINS", -1));
        assertEquals("15", activity.coinsLabel.getText().toString());
        assertNotSame(shownAd, activity.rewardedAd);
        assertTrue(activity.rewardedAd.isLoaded());
    }

    @Test
    public void offlineThereAreNoAdsAndNoReward() {
        offline();
        prefs.edit().putInt("COINS", 5).commit();
        StartActivity activity = open();
        // Offline, no rewarded ad is created and no banner is added, so the get-coins button adds
        // nothing and 5 coins stay.
        assertNull(activity.rewardedAd);
        assertEquals(0, activity.adContainer.getChildCount());
        activity.getCoinButton.performClick();
        assertEquals(5, prefs.getInt("COINS", -1));
        assertEquals("5", activity.coinsLabel.getText().toString());
    }

    @Test
    public void backNeedsTwoPressesWithinThreeSecondsToExit() throws InterruptedException {
        StartActivity activity = open();
        // One event object is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(back);
        assertEquals("Click again to exit..", ShadowToast.getTextOfLatestToast());
        // Waits more than the three-second window, so this press counts as a new first press: it
        // shows the toast a second time and does not exit, while the next press, within the
        // window, finishes the screen.
        Thread.sleep(3300);
        activity.dispatchKeyEvent(back);
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.dispatchKeyEvent(back);
        assertTrue(activity.isFinishing());
    }
}
