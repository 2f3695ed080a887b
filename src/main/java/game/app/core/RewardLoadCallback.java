/*
 * A rewarded-ad load callback that overrides no event, so a load or a failure is left to the base
 * class and the screen's own isLoaded check.
 */
package game.app.core;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The game screen's rewarded-ad load callback; the screen checks whether the ad is loaded when it
 * wants to show it, so nothing changes on load or failure.
 */
public class RewardLoadCallback extends RewardedAdLoadCallback {
    public RewardLoadCallback(GameListener listener) {
    }
}
