// Stand-in for Glide's request builder: into(view) puts the drawable resource on the view.
package com.bumptech.glide;

import android.widget.ImageView;

public class RequestBuilder {
    private final int resourceId;

    RequestBuilder(int resourceId) {
        this.resourceId = resourceId;
    }

    public void into(ImageView view) {
        // Sets the drawable at once; Glide loads asynchronously.
        view.setImageResource(resourceId);
    }
}
