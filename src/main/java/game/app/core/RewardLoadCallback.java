package game.app.core;

/**
 * The game screen's rewarded-ad load callback; the screen checks whether the ad is loaded when it
 * wants to show it, so nothing changes on load or failure.
 */
public class RewardLoadCallback extends b.d.b.a.a.u.d {
    public RewardLoadCallback(GameListener listener) {
    }
}
