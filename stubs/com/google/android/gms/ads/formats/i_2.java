// Stand-in for Google Mobile Ads' unified native ad; i_2.a receives a loaded one through l().
package com.google.android.gms.ads.formats;

public class i_2 {
    public interface a {
        void l(i_2 nativeAd);
    }
}
