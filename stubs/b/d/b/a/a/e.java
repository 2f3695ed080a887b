// Stand-in for the mobile ads SDK's banner size, width and height in dp.
package b.d.b.a.a;

public class e {
    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
