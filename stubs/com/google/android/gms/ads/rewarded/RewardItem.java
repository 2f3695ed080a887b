// Stand-in for the mobile ads SDK's reward item.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getType().
 */
public interface RewardItem {
    int getAmount();
}
