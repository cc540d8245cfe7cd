package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest and its Builder (no ad service here): b takes a test device and ignores it, a builds. */
public class c_2 {

    public static class a_2 {

        public a_2 b(String deviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
