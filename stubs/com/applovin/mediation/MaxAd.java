// Stand-in for AppLovin MAX's ad type.
package com.applovin.mediation;

public interface MaxAd {
}
