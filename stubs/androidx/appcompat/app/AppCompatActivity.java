// Stand-in for the support library's AppCompatActivity: a plain android.app.Activity whose
// getSupportFragmentManager() hands out its fragment manager.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {
    /**
     * Gives the framework android.app.FragmentManager, unlike AppCompatActivity, whose manager is
     * androidx's FragmentManager.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
