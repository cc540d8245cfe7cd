package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest and its Builder (no ad service here): the test device is ignored. */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
