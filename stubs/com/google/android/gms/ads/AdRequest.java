// Stand-in for the mobile ads SDK's ad request and its builder; only the location is carried.
package com.google.android.gms.ads;

import android.location.Location;

public class AdRequest {
    private final Location location;

    AdRequest(Location location) {
        this.location = location;
    }

    public static class Builder {
        private Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(location);
        }
    }
}
