// Stand-in for the mobile ads SDK's banner: a plain view of its size that shows "Ad" once loaded.
package b.d.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class f extends TextView {
    private e adSize = new e(0, 0);

    public f(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e size) {
        adSize = size;
        requestLayout();
    }

    public void a(d request) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.width * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.height * density), MeasureSpec.EXACTLY));
    }
}
