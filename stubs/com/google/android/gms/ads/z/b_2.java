// Stand-in for Google Mobile Ads' InitializationStatus under its other name.
package com.google.android.gms.ads.z;

public class b_2 {
}
