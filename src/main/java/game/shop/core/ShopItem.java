/*
 * Plain mutable record whose public fields are filled once by the constructor; the start-screen
 * tests read unlocked from the players list and expect it true after a purchase.
 */
package game.shop.core;

/**
 * A player on the start screen: id, name, drawable name, price in coins and whether it is bought.
 */
public class ShopItem {
    public int id;
    public String name;
    public String image;
    public int price;
    public boolean unlocked;

    public ShopItem(int id, String name, String image, int price, boolean unlocked) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.price = price;
        this.unlocked = unlocked;
    }
}
