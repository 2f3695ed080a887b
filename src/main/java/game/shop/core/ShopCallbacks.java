/*
 * The one call the shop makes on its host screen: start loading a rewarded ad.
 */
package game.shop.core;

/**
 * What the shop asks of the screen that hosts it.
 */
public interface ShopCallbacks {
    void loadRewardedAd();
}
