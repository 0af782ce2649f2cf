/*
 * Listens to one MoPub banner and logs each event. A failed load starts a BannerRetryTimer that
 * calls loadAd on the same banner when it finishes, so each failure schedules one more attempt.
 */
package com.zennetec.spinsking.machine3_zennetec;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

 class MoPubBannerListener implements  MoPubView.BannerAdListener {
     /**
      * The banner given at construction; BannerRetryTimer reloads this one.
      */
     final MoPubView banner;
     MoPubBannerListener(M3_zennetec activity,MoPubView view) {
         this.banner=view;
     }
    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.i("mopub","onBannerLoaded");}

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.i("mopub","onBannerFailed");
         // Retry loading the banner after ten seconds.
         new BannerRetryTimer(this,10000,1000).start();

    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Log.i("mopub","onBannerClicked");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Log.i("mopub","onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Log.i("mopub","onBannerCollapsed");}
}
