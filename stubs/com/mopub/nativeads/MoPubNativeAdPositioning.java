// Stand-in for MoPub's native ad positioning.
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static MoPubClientPositioning clientPositioning() {
        return new MoPubClientPositioning();
    }

    public static class MoPubClientPositioning {
        /**
         * The position is not recorded.
         */
        public MoPubClientPositioning addFixedPosition(int position) {
            return this;
        }
    }
}
