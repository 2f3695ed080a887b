// Stand-in for the support library's activity base: a plain android.app.Activity whose g() hands
// out its fragment manager.
package a.b.k;

import android.app.Activity;
import android.app.FragmentManager;

public class l extends Activity {
    public FragmentManager g() {
        return getFragmentManager();
    }
}
