// Stand-in for the mobile ads SDK's ad request and its builder; only the location is carried.
package b.d.b.a.a;

import android.location.Location;

public class d {
    public final Targeting a;

    d(Targeting targeting) {
        a = targeting;
    }

    public static class Targeting {
        public Location k;
    }

    public static class a_2 {
        public final Targeting a = new Targeting();

        public d a() {
            return new d(a);
        }
    }
}
