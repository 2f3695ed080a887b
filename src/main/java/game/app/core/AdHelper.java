/*
 * Static, stateless helpers for the ad code: one reports whether the device has a connected active
 * network, and the other turns a container's width in pixels into an AdSize in dp with a fixed
 * height of 50, so a banner can be sized before or after layout.
 */
package game.app.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/**
 * Network and banner-size helpers shared by both screens and the game-over dialog.
 */
public class AdHelper {
    /** Height in dp of the banners that the screens load. */
    private static final int BANNER_HEIGHT = 50;

    /** Whether a network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Android returns null here when no network is active, which the next line treats as
        // offline instead of throwing.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The banner size for the container's width in dp, or the display's while it has none yet. */
    public static AdSize getAdSize(Activity activity, FrameLayout container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float widthPixels = container.getWidth();
        // A container that has not been laid out yet reports width 0, so the display's full width
        // is used until layout runs.
        if (widthPixels == 0) {
            widthPixels = metrics.widthPixels;
        }
        // Pixels become dp by dividing by density and truncating: 720 px at density 2.0 gives 360,
        // and so does 721 px.
        return new AdSize((int) (widthPixels / metrics.density), BANNER_HEIGHT);
    }
}
