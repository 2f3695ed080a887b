// Stand-in for the Glide image loader: with(context), then load(resId), then into(view) puts that
// drawable on the view.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * The context is ignored here; Glide ties requests to its lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
