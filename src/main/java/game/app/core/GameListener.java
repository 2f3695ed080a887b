package game.app.core;

/**
 * Marks the game screen that the game's ad callbacks belong to.
 */
public interface GameListener {
}
