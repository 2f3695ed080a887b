// Stand-in for the mobile ads SDK's rewarded-ad load callback.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
