// Stand-in for the mobile ads SDK's banner: a plain view of its size that shows "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize = new AdSize(0, 0);

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    /**
     * The unit id is ignored here; the SDK uses it to fetch ads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        requestLayout();
    }

    public void loadAd(AdRequest request) {
        // Fills in at once with no request or listener call, unlike the SDK, which loads over the
        // network.
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(adSize.getWidth() * density), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(adSize.getHeight() * density), MeasureSpec.EXACTLY));
    }
}
