// Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its other name.
package com.google.android.gms.ads.z;

public interface c_2 {
    void a(b_2 status);
}
