// Stand-in for the mobile ads SDK's rewarded-ad load callback: a() loaded, a(int) failed.
package b.d.b.a.a.u;

public abstract class d {
    public void a() {
    }

    public void a(int errorCode) {
    }
}
