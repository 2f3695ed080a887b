/*
 * Keeps the host's callbacks from construction and turns each purchase into one loadRewardedAd
 * call on them; it holds no other state, so every purchase asks again.
 */
package game.shop.core;

/**
 * After a purchase, has the next rewarded ad loaded so that the player can earn coins again.
 */
public class ShopHelper {
    private final ShopCallbacks callbacks;

    public ShopHelper(ShopCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onItemPurchased() {
        callbacks.loadRewardedAd();
    }
}
