// Stand-in for the mobile ads SDK's rewarded-ad show callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
