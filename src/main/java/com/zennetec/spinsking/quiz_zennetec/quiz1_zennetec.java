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
import java.util.List;

/**
 * Question one of the quiz. The three answer buttons appear one after another, at 5, 7 and 9
 * seconds. A tap stores the answer under "answer1" in the "quiz" preferences, opens
 * quiz2_zennetec and finishes this screen. On the way it shows a MoPub interstitial if one is
 * ready, and otherwise a MAX one if that is ready.
 */
public class quiz1_zennetec extends AppCompatActivity implements
        MoPubInterstitial.InterstitialAdListener,MaxAdViewAdListener


{
    Button firstAnswerButton;
    Button secondAnswerButton;
    Button thirdAnswerButton;
    TextView countdownText1;
    TextView countdownText2;
    TextView countdownText3;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    SdkInitializationListener initListener;
    private MoPubInterstitial interstitialAd;
    private MoPubView bannerView;
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer, countDownTimer2, countDownTimer3;
    /**
     * Set true only by onInterstitialLoaded, and false on failure or show. The retry runnable
     * reads it when it fires, not when it is scheduled.
     */
    private boolean interstitialReady;
    /**
     * Loads the MoPub interstitial again after 10000 ms (10 s), unless an ad has loaded in the
     * meantime. Every call posts to the one handler, and onDestroy removes what is still pending.
     */
    public void scheduleInterstitialRetry() {
        handler.postDelayed(new Runnable() {
            public void run() {
                Log.i("mop","handelerInter....");
                if(!interstitialReady) {
                    // The listener is set again before every load.
                    interstitialAd.setInterstitialAdListener(quiz1_zennetec.this);
                    interstitialAd.load();
                    Log.i("mop","loading interstitial again");
                }else {
                    // we loaded the ad, stop trying
                    handler.removeCallbacks(this);
                }
            }
        }, 10000);
    }


    private MaxInterstitialAd maxInterstitialAd;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz1_zennetec);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //mopub
        interstitialAd = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interQuiz));

        // The first interstitial load waits for MoPub SDK initialization. Loading starts only from
        // this callback, never directly in onCreate.
        initListener = new SdkInitializationListener()
        {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub","onInitializationFinished");
                interstitialAd.setInterstitialAdListener(quiz1_zennetec.this);
                interstitialAd.load();
            }
        };

        // The SDK is initialized with the same ad unit id as the interstitial.
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interQuiz));
        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, builder.build(), initListener);
        //applovin
        maxInterstitialAd = new MaxInterstitialAd( getResources().getString(R.string.quiz_p1),this );
        maxInterstitialAd.setListener( this );
        // The MAX interstitial is loaded once here. Its listener callbacks below are all empty, so
        // nothing reloads it after it shows or fails.
        maxInterstitialAd.loadAd();

        ListView mainListView = findViewById(R.id.linearLayout33);
        List<String> Languages = new ArrayList<String>();
        // A single "." row gives the ad adapter a content item to wrap.
        Languages.add(".");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Languages);
        mainListView.setAdapter(arrayAdapter);
        // Set up the view binder to bind a MoPub ad to the native ad layout
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)
                .build();

        // MoPubStaticNativeAdRenderer basic settings
        final MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);

        // Facebook basic setup
        final FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_social_context)
                .mediaViewId(R.id.native_ad_media)
                .adIconViewId(R.id.native_ad_icon)
                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                .advertiserNameId(R.id.native_ad_body)
                .callToActionId(R.id.native_ad_call_to_action)
                .build();

        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

        // Instantiate a client-side positioning object
        MoPubNativeAdPositioning.MoPubClientPositioning adPositioning = MoPubNativeAdPositioning.clientPositioning();
        // The native ad goes at row 0, ahead of the "." row.
        adPositioning.addFixedPosition(0);
        final MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, arrayAdapter, adPositioning);

        // Register the ad renderers with the adapter
        moPubAdAdapter.registerAdRenderer(moPubAdRenderer);
        // Both renderers are registered so that both MoPub and Facebook native ads can be drawn.
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer);

        // Set the list view's adapter to be the ad adapter
        mainListView.setAdapter(moPubAdAdapter);

        //view Native Ads
        RequestParameters  requestParameters = new RequestParameters.Builder().build();
        // This uses the mopub_quiz unit, which is a different id from the interstitial's
        // mopub_interQuiz.
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_quiz),requestParameters);


        firstAnswerButton = findViewById(R.id.a800);
        secondAnswerButton = findViewById(R.id.a1400);
        thirdAnswerButton = findViewById(R.id.a2800);

        // The "quiz" file is also used by quiz2_zennetec, so each key carries its question
        // number.
        prefs = getSharedPreferences("quiz", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // store the question in preferences
        prefsEditor.putString("question1", "how many spins does the wheel have ?");
        prefsEditor.apply();


        //first answer
        // hide the button until its countdown finishes

        firstAnswerButton.setVisibility(View.GONE);

        // The answer is stored before the next screen starts. apply() updates the in-memory value
        // at once, so quiz2_zennetec can read it, and writes to disk in the background.
        firstAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefsEditor = prefs.edit();

                prefsEditor.putString("answer1", "1800");
                prefsEditor.apply();

                // The order is: start the next question, then show an ad if one is ready, then
                // finish. If neither ad is ready, the user moves on without one.
                startActivity(new Intent(getApplicationContext(), quiz2_zennetec.class));

                // MoPub comes first. MAX is tried only when MoPub has no ad ready.
                if(interstitialAd.isReady()){
                    interstitialAd.show();
                }else{

                        if (maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd();
                        }


                }
                finish();
            }
        });

 //------------------------------------------------------------------------------------

        //second answer
        // hide the button until its countdown finishes

        secondAnswerButton.setVisibility(View.GONE);

        // Same flow as the first answer, storing "1400".
        secondAnswerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        prefsEditor = prefs.edit();

                        prefsEditor.putString("answer1", "1400");
                        prefsEditor.apply();

                        startActivity(new Intent(getApplicationContext(), quiz2_zennetec.class));
                        if(interstitialAd.isReady()){
                            interstitialAd.show();
                        }else{
                            if (maxInterstitialAd.isReady()) {
                                maxInterstitialAd.showAd();
                            }
                        }
                        finish();
                    }
                });


            //--------------------------------------------------------------------------------------
        //thirdAnswer
        // hide the button until its countdown finishes

        thirdAnswerButton.setVisibility(View.GONE);

        // Same flow as the first answer, storing "2800".
        thirdAnswerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        prefsEditor = prefs.edit();

                        prefsEditor.putString("answer1", "2800");
                        prefsEditor.apply();

                        startActivity(new Intent(getApplicationContext(), quiz2_zennetec.class));
                        if(interstitialAd.isReady()){
                            interstitialAd.show();
                        }else{
                            if (maxInterstitialAd.isReady()) {
                                maxInterstitialAd.showAd();
                            }
                        }
                        finish();
                    }
                });
            // -------------------------------------------------------------------------------
        // first alternative
          // start counter for displaying the alternative
        countdownText1 = findViewById(R.id.countdown);

        // Each tick shows whole seconds left, truncated. The cast applies before the division, so
        // 4987 ms shows 4. The answer button becomes visible only in onFinish, after 5 s.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long offset) {
                countdownText1.setText(String.valueOf((int) offset / 1000));
            }

            @Override
            public void onFinish() {
                countdownText1.setVisibility(View.INVISIBLE);
                firstAnswerButton.setVisibility(View.VISIBLE);
            }
        }.start();


        // second alternative
        // start counter for displaying the alternative
        countdownText2 = findViewById(R.id.countdown2);
        // 7000 ms, so this answer appears 2 s after the first.
        countDownTimer2 = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long offset) {
                countdownText2.setText(String.valueOf((int) offset / 1000));
            }

            @Override
            public void onFinish() {
                countdownText2.setVisibility(View.INVISIBLE);
                secondAnswerButton.setVisibility(View.VISIBLE);
            }
        }.start();
        //-------------------------------------------------------------------------
         //third alternative
        // start counter for displaying the alternative

        countdownText3 = findViewById(R.id.countdown3);
        // 9000 ms, so the last answer appears 4 s after the first.
        countDownTimer3 = new CountDownTimer(9000, 1000) {
            @Override
            public void onTick(long offset) {
                countdownText3.setText(String.valueOf((int) offset / 1000));
            }

            @Override
            public void onFinish() {
                countdownText3.setVisibility(View.INVISIBLE);
                thirdAnswerButton.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            if (bannerView != null) {
                bannerView.destroy();
            }
            interstitialAd.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
        countDownTimer2.cancel();
        countDownTimer3.cancel();
    }

    public void onInterstitialLoaded(MoPubInterstitial interstitial) //mopub
    {
        Log.i("mopub","onInterstitialLoaded");
        interstitialReady = true;
    }

    /**
     * A failed load is retried 10 s later, and each new failure schedules another try.
     */
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) //mopub
    {
        Log.i("mopub","onInterstitialFailed");
        // retry interstitial after some time
        interstitialReady = false;
        scheduleInterstitialRetry();
    }

    /**
     * The next ad is requested as soon as this one is shown.
     */
    public void onInterstitialShown(MoPubInterstitial interstitial) //mopub
    {
        interstitialReady = false;
        interstitialAd.setInterstitialAdListener(this);
        interstitialAd.load();
    }

    public void onInterstitialClicked(MoPubInterstitial interstitial) //mopub
    {

    }

    /**
     * This also schedules a reload 10 s later. The runnable skips it if the load started in
     * onInterstitialShown has already succeeded.
     */
    public void onInterstitialDismissed(MoPubInterstitial interstitial) //mopub
    {
        // always retry interstitial after some time
        scheduleInterstitialRetry();
    }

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
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
