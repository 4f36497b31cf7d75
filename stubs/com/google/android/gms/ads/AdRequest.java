/*
 * Stand-in for the ad service's request (not served here); see AdView.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public Builder a(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
