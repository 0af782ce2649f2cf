/*
 * Main menu screen. onCreate sets up the ad SDKs (a MoPub interstitial, MoPub native ads and an
 * AppLovin MAX interstitial), subscribes to a Firebase topic and starts Myservice. It also shows
 * stored coin and spin counts and requests consent information. Four buttons open other screens or
 * a rating dialog, then show an interstitial if one is ready. The MoPub interstitial restocks
 * itself: loads and failures schedule a recheck ten seconds later through handler, and a shown ad
 * starts a fresh load at once. onDestroy releases the ad objects and drops pending handler work.
 */
package com.zennetec.spinsking;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zennetec.spinsking.quiz_zennetec.quiz1_zennetec;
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

public class Menu_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener, MaxAdViewAdListener {
    Button gotoQuizButton, contactButton, m4Button, m1Button;
    TextView spinsTv, coinsTv;
    /**
     * Written by ConsentInfoListener after an UNKNOWN consent status and read by its
     * showConsentForm.
     */
    ConsentForm consentForm;
    /**
     * Log tag shared with the consent listener classes.
     */
    final String tag = Menu_zennetec.class.getSimpleName();
    SharedPreferences firstRunPrefs, coinPrefs;
    private MaxInterstitialAd maxInterstitial;
    SdkInitializationListener sdkInitListener;
    private MoPubInterstitial mopubInterstitial;
    /**
     * True after a MoPub load succeeds, false after a failure or a show. The delayed runnable
     * reads it when it runs, not when it is posted.
     */
    private boolean interstitialLoaded;
    /**
     * Bound to the thread that creates the activity, so its runnables run there; onDestroy removes
     * everything still queued.
     */
    private Handler handler = new Handler();
    private MoPubView bannerView;

    /**
     * Runs once after 10,000 ms (10 s), unless onDestroy removes it first.
     */
    public void scheduleInterstitialReload() {
        //after 10 seconds load the interstitial again unless one is already loaded
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");
                // Example: onInterstitialLoaded sets the flag true and schedules this, and ten
                // seconds later the flag is still true, so no load starts. After a failure it is
                // false, so a load runs, and that load's own success or failure schedules the next
                // check. This retries every ten seconds until one loads.
                if (!interstitialLoaded) {
                    mopubInterstitial.setInterstitialAdListener(Menu_zennetec.this);
                    mopubInterstitial.load();
                    Log.i("mop", "loading interstitial again");
                } else
                    handler.removeCallbacks(this);
            }
        }, 10000);
    }

    /**
     * The lint warning for fixing the orientation in code is suppressed because the screen is
     * locked to portrait just below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_zennetec);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FirebaseAnalytics.getInstance(this);


        // Created before the SDK starts. Its listener is attached and its first load requested
        // only in onInitializationFinished, once MoPub is ready.
        mopubInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interMenu));
        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                mopubInterstitial.setInterstitialAdListener(Menu_zennetec.this);
                mopubInterstitial.load();
            }
        };

        // The SDK configuration uses the same ad unit string resource as the interstitial.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interMenu));
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), sdkInitListener);

        // Loaded once here. Every MAX listener method below is empty, so the buttons only check
        // isReady before showing it.
        maxInterstitial = new MaxInterstitialAd( getResources().getString(R.string.inter_menu), this );
        maxInterstitial.setListener( this );

// Load the first ad
        maxInterstitial.loadAd();

        ListView listview = findViewById(R.id.linearLayout33);

        // One placeholder row gives the ad adapter content to wrap.
        List<String> listViewItems = new ArrayList<String>();
        listViewItems.add(".");


        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, listViewItems);
        // Replaced by the ad adapter further down, which keeps this ArrayAdapter as its content
        // source.
        listview.setAdapter(adapter);
        //********************MOPUB NATIVE SECTION***********************************************************

        final ViewBinder myViewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

        // Facebook Ad Renderer
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_social_context)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_body)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .build()
        );
        //end of fb

        // Set up a renderer for a static native ad.
        final MoPubStaticNativeAdRenderer myAdRenderer = new MoPubStaticNativeAdRenderer(myViewBinder);

        // Client-side positioning: ads go only at positions added here.
        final MoPubNativeAdPositioning.MoPubClientPositioning positioningRequest =
                MoPubNativeAdPositioning.clientPositioning();
        // Position 0 puts an ad in the first row and pushes the "." item to row 1.
        positioningRequest.addFixedPosition(0);


        // Set up the ad adapter.
        MoPubAdAdapter adAdapter = new MoPubAdAdapter(this, adapter, positioningRequest);

            // The MoPubStaticNativeAdRenderer can render all of the default native ad assets.
        adAdapter.registerAdRenderer(myAdRenderer);
        // With both renderers registered, each loaded native ad is drawn by the renderer that
        // supports it.
        adAdapter.registerAdRenderer(facebookAdRenderer);

        // Make sure your ListView is using the ad adapter you created.
        listview.setAdapter(adAdapter);

        // Load native ads.
        RequestParameters requestParameters = new RequestParameters.Builder().build(); // Targeting parameters are optional.
        // Native ads use their own ad unit string resource, separate from the interstitial's.
        adAdapter.loadAds(getResources().getString(R.string.mopub_enter), requestParameters);

        //******************************************************************************************************
//***************************************MAX APPLOVIN SECTION**********************************************
        AppLovinSdk.initializeSdk(this);

        Map<String, String> extraParameters = new HashMap<>();
        extraParameters.put("native_banner", "true");

        // MAX is set as the mediation provider before the initialization call that reports
        // completion.
        AppLovinSdk.getInstance(this).setMediationProvider("max");

        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.i("adsconfig", "onSdkInitialized ");


            }
        });


        //*******************************************************************************
        //END OF MAX
        //***************************************************************************


//******************************************************************************************************************************
        //settuping notification
        FirebaseMessaging.getInstance().subscribeToTopic("mymessages").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.i("notfication", "sucesss");
                } else {
                    Log.i("notfication", "nooo");
                }
            }
        });
//**********************************************************************************************************************************

        spinsTv = findViewById(R.id.spins);
        // Two preference files. "FirstRun" holds the coin count as a String under "coins".
        // "mycoinzosa" holds an int under "coins1" that is shown as spins. On a fresh install both
        // views show 0 from the defaults.
        firstRunPrefs = getSharedPreferences("FirstRun", Context.MODE_PRIVATE);
        coinPrefs = getSharedPreferences("mycoinzosa", Context.MODE_PRIVATE);

        coinsTv = findViewById(R.id.coins);

        // Started on every onCreate; a service that is already running gets another onStartCommand
        // rather than a second instance.
        startService(new Intent(getBaseContext(), Myservice.class));
        String myCoins = firstRunPrefs.getString("coins", "0");
        coinsTv.setText(myCoins);

        int spins = coinPrefs.getInt("coins1", 0);
        spinsTv.setText(String.valueOf(spins));
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"}; // Change your publish id here
        // The result arrives in ConsentInfoListener, which may build consentForm for this
        // activity.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoListener(this));

        contactButton = findViewById(R.id.button12);
        final RatingDialog ratingDialog = new RatingDialog(this, "xxxxxxxxxxxxxxxxxxx");
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.setFeedbackEmail("developer@mail.example");

                // The rating dialog opens first, then the MoPub interstitial if it is ready; this
                // button has no MAX fallback.
                ratingDialog.openRatingDialog();
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                }
            }
        });

        gotoQuizButton = findViewById(R.id.gotoQuiz);
        gotoQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent quizIntent = new Intent(getApplicationContext(), quiz1_zennetec.class);
                // The next screen starts before the interstitial is shown. MoPub is preferred, and
                // MAX is shown only when MoPub is not ready. If neither is ready, no ad appears.
                startActivity(quizIntent);

                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
            }
        });
        m4Button = findViewById(R.id.button2);
        m4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent m4Intent = new Intent(Menu_zennetec.this, M4_zennetec.class);
                // Same order as the quiz button: start M4_zennetec, then MoPub if ready, else MAX
                // if ready.
                startActivity(m4Intent);

                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                } else if (maxInterstitial.isReady()) {
                    maxInterstitial.showAd();
                }
            }
        });
        m1Button = findViewById(R.id.button3);
        m1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent m1Intent = new Intent(Menu_zennetec.this, M1_zennetec.class);
                startActivity(m1Intent);


                // Only the MoPub interstitial is offered after opening M1_zennetec.
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                }
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mopubInterstitial != null) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            mopubInterstitial.destroy();
        }
        // Clearing all queued callbacks stops a pending reload runnable from calling load on the
        // interstitial destroyed above.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        Log.i("mopub", "onInterstitialLoaded");
        interstitialLoaded = true;
        // The check scheduled here finds the flag true and does nothing, unless a show has cleared
        // it in the meantime, in which case it loads again.
        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
        Log.i("mopub", "onInterstitialFailed");
        // Leaves the flag false, so the check ten seconds later starts another load.
        interstitialLoaded = false;

        scheduleInterstitialReload();
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
        // The shown ad is used up. Loading starts as soon as an ad is shown, and dismissal
        // schedules another attempt 10 s later.
        interstitialLoaded = false;
        mopubInterstitial.setInterstitialAdListener(this);
        mopubInterstitial.load();//load new one after showing the previous
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
        // The reload is skipped if the load started at show time has already finished.
        scheduleInterstitialReload();
    }

    public void rate(View v) {
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // the web store page for the same package id opens instead.
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        }
    }

    /**
     * All MAX callbacks are empty. The interstitial is loaded only in onCreate and shown from the
     * button handlers when isReady is true.
     */
    @Override
    public void onAdLoaded(final MaxAd ad) { }
    @Override
    public void onAdLoadFailed(final String adUnitId, final int errorCode) { }
    @Override
    public void onAdDisplayed(final MaxAd ad) { }
    @Override
    public void onAdHidden(final MaxAd ad) { }
    @Override
    public void onAdClicked(final MaxAd ad) { }
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final int errorCode) { }

    @Override
    public void onAdExpanded(final MaxAd ad) { }

    @Override
    public void onAdCollapsed(final MaxAd ad) { }
}
