// Stand-in for the image loader: a(Activity) or c(Context), then a(resId), then a(ImageView) puts
// that drawable on the view.
package b.c.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public class c_2 {
    private int resId;

    public static c_2 a(Activity activity) {
        return new c_2();
    }

    public static c_2 c(Context context) {
        return new c_2();
    }

    public c_2 a(Integer resId) {
        this.resId = resId;
        return this;
    }

    public void a(ImageView view) {
        view.setImageResource(resId);
    }
}
