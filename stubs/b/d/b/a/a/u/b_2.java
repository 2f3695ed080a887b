// Stand-in for the mobile ads SDK's rewarded ad: it loads at once, and showing it opens it, earns
// the unit's reward of 10, closes it and uses it up.
package b.d.b.a.a.u;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    private static final int REWARD = 10;
    public final b_2 a_5 = this;
    private boolean loaded;

    public b_2(Context context, String adUnitId) {
    }

    public boolean a() {
        return loaded;
    }

    public void a(b.d.b.a.a.d.Targeting request, d callback) {
        loaded = true;
        callback.a();
    }

    public void a(Activity activity, c_2 callback) {
        callback.b();
        callback.a(new a_2(REWARD));
        loaded = false;
        callback.a();
    }
}
