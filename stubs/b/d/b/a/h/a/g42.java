// Stand-in for the mobile ads SDK's entry point: initialising calls the listener back at once.
package b.d.b.a.h.a;

import android.content.Context;

import b.d.b.a.a.q.b_2;
import b.d.b.a.a.q.c_2;

public class g42 {
    private static final g42 INSTANCE = new g42();

    public static g42 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, c_2 listener) {
        listener.a(new b_2());
    }
}
