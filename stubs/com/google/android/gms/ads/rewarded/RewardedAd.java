// Stand-in for the mobile ads SDK's rewarded ad: it loads at once, and showing it opens it, earns
// the unit's reward of 10, closes it and uses it up.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static final int REWARD = 10;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The request is ignored and loading always succeeds at once; the SDK loads asynchronously and
     * can fail.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(() -> REWARD);
        loaded = false;
        callback.onRewardedAdClosed();
    }
}
