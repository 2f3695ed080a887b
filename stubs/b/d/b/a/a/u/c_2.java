// Stand-in for the mobile ads SDK's rewarded-ad show callback: a() closed, a(int) failed to show,
// a(item) earned, b() opened.
package b.d.b.a.a.u;

public interface c_2 {
    void a();

    void a(int errorCode);

    void a(a_2 rewardItem);

    void b();
}
