// Stand-in for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.d0;

public class a {
}
