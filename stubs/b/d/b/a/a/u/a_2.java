// Stand-in for the mobile ads SDK's reward item; J() is its amount.
package b.d.b.a.a.u;

public class a_2 {
    private final int amount;

    public a_2(int amount) {
        this.amount = amount;
    }

    public int J() {
        return amount;
    }
}
