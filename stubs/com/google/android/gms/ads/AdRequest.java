// Stand-in for the mobile ads SDK's ad request and its builder. The stand-in's ads are not
// targeted, so the location given to the builder is not kept.
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest {
    public static class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
