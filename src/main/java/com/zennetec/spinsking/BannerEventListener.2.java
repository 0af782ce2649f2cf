package com.zennetec.spinsking;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerEventListener implements MoPubView.BannerAdListener {
    final MoPubView bannerView;

    BannerEventListener(M2_zennetec moPubDemo, MoPubView banner) {
        this.bannerView = banner;
    }

    @Override
    public void onBannerLoaded(final MoPubView banner) {
        Log.i("mopub", "onBannerLoaded");
    }

    @Override
    public void onBannerFailed(final MoPubView banner, final MoPubErrorCode errorCode) {
        Log.i("mopub", "onBannerFailed");

        // A failure waits 10 s (ticks every 1 s are ignored) and then reloads. A further failure
        // lands here again, so retries continue until one succeeds.
        new BannerRetryTimer(BannerEventListener.this, 10000, 1000).start();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Log.i("mopub", "onBannerClicked");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.i("mopub", "onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.i("mopub", "onBannerCollapsed");
    }
}
