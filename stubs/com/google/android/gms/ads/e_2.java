// Stand-in for Google Mobile Ads' ad request: e_2.a is its builder, c() adds a test device and d()
// builds.
package com.google.android.gms.ads;

public class e_2 {
    public static class a {
        public a c(String testDeviceId) {
            return this;
        }

        public e_2 d() {
            return new e_2();
        }
    }
}
