/*
 * Logs each event of a MoPub banner and, when a load fails, starts a RetryTimer that reloads the
 * same banner once after ten seconds. The banner is kept in a package-visible field so the timer
 * can call loadAd on it. The activity passed to the constructor is not stored.
 */
package com.zennetec.spinsking;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class BannerRetryListener implements MoPubView.BannerAdListener {

    final MoPubView bannerView;

    BannerRetryListener(M4_zennetec outerClass, MoPubView bannerView) {
        this.bannerView = bannerView;
    }


        @Override
        public void onBannerLoaded(MoPubView banner) {
            Log.i("mopub", "onBannerLoaded");
        }

        @Override
        public void onBannerFailed(MoPubView banner,
                                   MoPubErrorCode errorCode) {
            Log.i("mopub", "onBannerFailed");

            // Reload the banner after 10 seconds
            RetryTimer retry = new RetryTimer(this, 10000, 1000);
            retry.start();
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
