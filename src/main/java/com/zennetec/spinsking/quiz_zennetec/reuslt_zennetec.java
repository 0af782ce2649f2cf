/*
 * Shows a result screen that reads two stored balances from shared preferences, counts down about
 * six seconds, then reveals a button that opens M4_zennetec and closes this screen. Alongside this
 * it sets up ads: a MoPub interstitial whose first load waits for the MoPub SDK to finish
 * initializing, an AppLovin MAX interstitial loaded once at creation, and a one-row list wrapped
 * in a MoPub native ad adapter. The interstitialLoaded flag and the shared handler link the MoPub
 * callbacks, so a failed load retries after ten seconds and a shown ad starts a new load at once.
 * onDestroy tears down the interstitial, the pending handler tasks and the timer.
 */
package com.zennetec.spinsking.quiz_zennetec;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zennetec.spinsking.M4_zennetec;
import com.zennetec.spinsking.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result screen that shows the stored balances, runs a countdown, then offers a button to open
 * M4_zennetec, with MoPub and AppLovin MAX interstitials and a native ad list.
 */
public class reuslt_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener,
        MaxAdViewAdListener {
    /**
     * Built with the no-argument constructor while the activity is constructed, so posted tasks
     * run on that thread's looper; onDestroy clears every task and message posted to it.
     */
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;
    private MoPubInterstitial interstitial;
    /**
     * True only between onInterstitialLoaded and the next onInterstitialShown or
     * onInterstitialFailed; the delayed reload task reads it to skip a load when an ad is already
     * waiting.
     */
    private boolean interstitialLoaded;
    private MoPubView bannerView;
    TextView coinsText,spinsText,countText;
    SharedPreferences firstRunPreferences,coinPreferences;
    Button spinButton;
    SdkInitializationListener sdkInitListener;

    /**
     * Loaded once in onCreate; its listener methods are all empty, so nothing in this class
     * reloads it after it is shown or fails.
     */
    private MaxInterstitialAd maxInterstitial;

    /**
     * Reloads the interstitial after ten seconds unless one is already loaded.
     */

    public void scheduleInterstitialReload() {

        // Each call creates a new task that runs once and never reposts itself, so repeated
        // attempts come only from callbacks calling this method again.
        Runnable reloadTask = new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");
                if (!interstitialLoaded) {
                    interstitial.setInterstitialAdListener(reuslt_zennetec.this);
                    // Pre-cache the MoPubInterstitial.
                    interstitial.load();
                    Log.i("mop", "loading interstitial again");
                } else {
                    // The task is already running at this point, so this only drops any other
                    // pending post of this same instance.
                    handler.removeCallbacks(this);
                }
            }
        };
        // For example, a failure at time t gives one load attempt at about t plus ten seconds; if
        // that load fails too, onInterstitialFailed schedules the next attempt.
        handler.postDelayed(reloadTask, 10000);
    }
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reuslt_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Created before SDK initialization so that the initialization callback below has an
        // object to load into.
        interstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));

        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

                Log.i("mopub", "onInitializationFinished");

                // The first MoPub load waits for this callback; later loads come from
                // onInterstitialShown or from the delayed reload task.
                interstitial.setInterstitialAdListener(reuslt_zennetec.this);
                interstitial.load();
            }
        };

        final SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));                    // ...build the Configuration object.
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);


        maxInterstitial = new MaxInterstitialAd( getResources().getString(R.string.quiz_p1), this );
        maxInterstitial.setListener( reuslt_zennetec.this );
        maxInterstitial.loadAd();



        // The list holds a single "." row so that the native ad adapter has content to wrap.
        ListView listView = findViewById(R.id.linearLayout33);
        List<String> lstSource = new ArrayList<>();
        lstSource.add(".");
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,lstSource);
        listView.setAdapter(arrayAdapter);

        // Create MoPub view binder
        ViewBinder customViewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();
        // Create facebook view binder
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_social_context)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_body)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .build());

        // Create an ad renderer that wraps the view binder
        MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(customViewBinder);

        // Create instance of a positioning
        MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning = MoPubNativeAdPositioning.clientPositioning();
        // Position 0 puts the native ad before the single "." row, so the ad becomes the top item
        // of the list.
        moPubClientPositioning.addFixedPosition(0);

        // Wrap the list adapter with the ad positioning.
        MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this,arrayAdapter,moPubClientPositioning);



        // Register the renderers for the ad adapter.
        moPubAdAdapter.registerAdRenderer(moPubAdRenderer);
        // With both renderers registered, the adapter can draw either a MoPub static native ad or
        // a Facebook native ad in the ad slot.
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer);
        // Replaces the plain adapter set above, so the list now shows its rows through the ad
        // adapter.
        listView.setAdapter(moPubAdAdapter);
        RequestParameters mRequestParameters = new RequestParameters.Builder().build();
        // Load ad
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_quiz),mRequestParameters);



        AppLovinSdk.initializeSdk(this);

        Map<String, String> templateParameters= new HashMap<>();
        templateParameters.put("native_banner", "true");
        // The mediation provider is set before the initialization call whose callback only logs.
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                Log.i("adsconfig","onSdkInitialized ");
            }
        } );


        coinsText = findViewById(R.id.coins);
        spinsText = findViewById(R.id.spins);
        countText = findViewById(R.id.count);
        spinButton = findViewById(R.id.gotospin);
        // Hidden until the countdown finishes, so the user cannot leave before the timer ends.
        spinButton.setVisibility(View.INVISIBLE);

        firstRunPreferences = getSharedPreferences("FirstRun", 0);
        coinPreferences = getSharedPreferences("mycoinzosa", 0);

        // The spins field shows the int "coins1" from the "mycoinzosa" file, defaulting to 0,
        // while the coins field shows the string "coins" from "FirstRun", defaulting to the text
        // "default".
        spinsText.setText(String.valueOf(coinPreferences.getInt("coins1",0)));
        coinsText.setText(firstRunPreferences.getString("coins","default"));

        // Runs six seconds in total, with a tick about every second.
        countDownTimer = new CountDownTimer(6000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division truncates, so for example 4999 ms left shows "4".
                countText.setText(String.valueOf(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // GONE frees the count's space in the layout as the button becomes visible.
                countText.setVisibility(View.GONE);
                spinButton.setVisibility(View.VISIBLE);

            }
        };
        countDownTimer.start();

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(  getApplicationContext(),M4_zennetec.class));
                // The MoPub interstitial takes priority; the MAX one is shown only when MoPub has
                // none ready, and if neither is ready the screen just moves on.
                if (interstitial.isReady()){
                    interstitial.show();
                }
                else if ( maxInterstitial.isReady() )
                {
                    maxInterstitial.showAd();
                }



                // Finishing removes this screen from the back stack, so going back from
                // M4_zennetec does not return here.
                finish();
            }
        });




    }

    /**
     * Clean up MoPub ads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            interstitial.destroy();
        }
        // Removing all callbacks stops a pending reload task from calling load on the interstitial
        // destroyed above.
        handler.removeCallbacksAndMessages(null);
        // Cancelling stops further ticks and onFinish from touching this screen's views after
        // destruction.
        countDownTimer.cancel();
    }
    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(final MoPubInterstitial interstitial) {
        // The flag was cleared when the ad showed, so the scheduled task loads a fresh ad unless
        // the load started then has finished.
        scheduleInterstitialReload();
    }
    @Override public void onInterstitialFailed(final MoPubInterstitial interstitial,
                                               final MoPubErrorCode errorCode) {

        Log.i("mopub", "onInterstitialFailed");
        // Clearing the flag lets the scheduled task load again; with repeated failures this forms
        // a retry about every ten seconds.
        interstitialLoaded = false;
        scheduleInterstitialReload();
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {

        Log.i("mopub", "onInterstitialLoaded");
        // Setting this makes any reload task that is still pending skip its load.
        interstitialLoaded = true;
    }

    // Reload ad when interstitial was shown
    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) {
        // A shown ad is used up, so the flag clears and a new load starts at once instead of after
        // the ten-second delay.
        interstitialLoaded = false;
        this.interstitial.setInterstitialAdListener(this);

        // Pre-cache the MoPubInterstitial.
        this.interstitial.load();
    }

    /**
     * The MAX callbacks are left empty; the MAX ad's state is checked only through isReady when
     * the button is clicked.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }
}
