/*
 * Runs a prize-wheel screen. Each spin uses one stored spin, rotates the wheel image to a random
 * angle, maps the resting angle to one of eight prize strings, and credits the prize and a
 * progress meter in shared preferences. Two preference files drive the screen: one holds spins,
 * coins1 and coinzoo, the other holds ad-click and gating values. onCreate wires the views, seeds
 * first-run values and starts AdMob, MoPub and AppLovin MAX loads. The end of the spin animation
 * calls processSpinResult, which may show an interstitial and, once the meter reaches 50000, opens
 * the menu activity. Rewarded ads add spins back, and MoPub callbacks plus a Handler keep
 * interstitials reloading until onDestroy.
 */
package com.zennetec.spinsking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;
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
import java.util.Random;

/**
 * Acts as the listener for both the MoPub interstitial and the MAX interstitial; every MAX
 * callback body is empty.
 */
public class M4_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener , MaxAdListener  {

    /**
     * Shows coinzoo against a maximum of 50000, which onCreate sets.
     */
    RoundCornerProgressBar coinProgressBar;
    private MaxInterstitialAd maxInterstitial;
    /**
     * wheelAngle is the end angle of the latest spin, from 1440 to 1799 degrees, which is four
     * full turns plus the landing offset. lastWheelAngle is the previous end reduced modulo 360,
     * so each new animation starts where the wheel rests.
     */
    private int wheelAngle=0,lastWheelAngle;
    /**
     * Backed by the mycoinzosa file, holding spins (spins left), coins1 (sum of prizes won, shown
     * in resultTv) and coinzoo (meter value). It is assigned late in onCreate, so the listeners
     * that read it only work once onCreate has returned.
     */
    SharedPreferences coinPrefs;
    /**
     * Counts toggleButton presses: 1 after an odd press, reset to 0 on the even press, so the two
     * panels open in turn.
     */
    private int panelToggleCount;
    private TextView coinsLabel;
    /**
     * Prize for each of the eight 45-degree sectors, index i covering angles from 22.5*(2i+1) up
     * to 22.5*(2i+3). processSpinResult parses these with Integer.parseInt, so each entry must
     * stay a decimal integer.
     */
    private final static String[] PRIZE_VALUES= {"1000","0","500","0","10000","0",
            "20000","0"};

    Button confirmButton;
    Button feedbackButton;
    Button menuButton;
    SharedPreferences.Editor coinPrefsEditor;
    private static final Random spinRandom = new Random();

    /**
     * Backed by the ads4 file. Its AdsClicks and isItFistBan values decide whether AdMob
     * interstitials and rewarded ads are used.
     */
    private SharedPreferences adPrefs;
    private SharedPreferences.Editor adPrefsEditor;
    /**
     * ButterKnife.bind fills the annotated fields in onCreate; until that call they are null.
     */
    @BindView(R.id.wheel)
    ImageView wheel;
    Button toggleButton;
    Button openPanelButton;
    RelativeLayout settingsPanel;
    RelativeLayout confirmPanel;
    LottieAnimationView animationView;
    @BindView(R.id.spinBtn)
    ImageView spinBtn;
    @BindView(R.id.resultTv)
    TextView resultTv;

    @BindView(R.id.spins)
    TextView spins;
    InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    private MoPubView bannerView;
    private MoPubInterstitial mopubInterstitial;
    SdkInitializationListener sdkInitListener;
    /**
     * Set true by onInterstitialLoaded and false when the MoPub interstitial is shown or fails.
     * The delayed reload check reads it to skip a reload.
     */
    private boolean interstitialLoaded;
    /**
     * Created with the activity and used only for the delayed MoPub reload checks; onDestroy
     * clears any that are still pending.
     */
    private Handler reloadHandler = new Handler();



    // Each prize covers a 45 degree sector of the wheel, starting at 22.5 degrees
    private String prizeForAngle(int deviceAngle) {
        // Angles below 22.5 belong to the last sector, which runs on past 360.
        if (deviceAngle < 22.5f) {
            deviceAngle += 360;
        }
        String selectedPrize = null;
        // Example: a spin ending at 1540 passes 360 - 100 = 260, which falls in [247.5, 292.5) for
        // i = 5, so PRIZE_VALUES[5] is returned. After the wrap, every spin input from 1 to 360
        // lands in a sector; null comes back only when the adjusted angle is outside 22.5 to
        // 382.5.
        for (int i = 0; selectedPrize == null && i < PRIZE_VALUES.length; i++ ) {
            if (deviceAngle >= (22.5f * (2*i+1))
                    && deviceAngle < 22.5f * (2*i+3)) {
                selectedPrize = PRIZE_VALUES[i];
            }
        }
        return selectedPrize;
    }



    /**
     * Builds a request with one test device registered and loads it into the shared AdMob
     * interstitial. It runs at startup, when an ad opens or closes, and from the click handler.
     */
    private void loadInterstitialWithTestId() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Registers the AdMob interstitial callbacks; opening or closing an ad requests the next one,
     * so a fresh ad is pending after each use.
     */
    public void attachInterstitialListener() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                Log.i("ads", "onAdClicked");
                // Each click lowers AdsClicks by 3. Once it is -4 or lower while isItFistBan is 1,
                // the flag is cleared. That turns off rewarded ads from animationView and drops
                // AdMob from the interstitial choice in processSpinResult. Example with a starting
                // value of 2: the first click gives -1, the second -4, which clears the flag.
                adPrefsEditor.putInt("AdsClicks", adPrefs.getInt("AdsClicks", 0) - 3);
                adPrefsEditor.apply();
                Log.i("cliks", String.valueOf(adPrefs.getInt("AdsClicks", 0)));
                if (adPrefs.getInt("AdsClicks", 0) <= -4 && adPrefs.getInt("isItFistBan", 0) == 1) {
                    adPrefsEditor.putInt("isItFistBan", 0);
                    adPrefsEditor.apply();
                    loadInterstitialWithTestId();
                }
            }


            @Override
            public void onAdOpened() {
                loadInterstitialWithTestId();
                Log.i("ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialWithTestId();
            }
        });
    }

    /**
     * Sets a BannerRetryListener on the banner, so a failed load of this banner is retried after
     * ten seconds through RetryTimer.
     */
    public void attachBannerListener(MoPubView banner) {
        banner.setBannerAdListener(new BannerRetryListener(this, banner));
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.m4_zennetec);
        net.danlew.android.joda.JodaTimeAndroid.init(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both panels start hidden; toggleButton presses reveal them.
        settingsPanel = findViewById(R.id.sett);
        settingsPanel.setVisibility(View.INVISIBLE);
        confirmPanel = findViewById(R.id.settt);
        confirmPanel.setVisibility(View.INVISIBLE);

        menuButton = findViewById(R.id.button14);
        openPanelButton = findViewById(R.id.button11);

        // Closes the settings panel, brings back the buttons and adds 5000 to coinzoo. It also
        // disables toggleButton with the alternate background, and nothing in this activity
        // enables it again. winSound and coinPrefs are assigned later in onCreate, which works
        // because clicks only arrive after it returns.
        openPanelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                settingsPanel.setVisibility(View.INVISIBLE);
                menuButton.setVisibility(View.VISIBLE);
                toggleButton.setVisibility(View.VISIBLE);
                int sdk = android.os.Build.VERSION.SDK_INT;
                toggleButton.setEnabled(false);
                // Below API 16 only setBackgroundDrawable exists; setBackground was added in Jelly
                // Bean.
                if(sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    toggleButton.setBackgroundDrawable( ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2) );
                } else {
                    toggleButton.setBackground( ContextCompat.getDrawable(getApplicationContext(), R.drawable.reword2));
                }


                winSound.start();
                // This is a read-modify-write on coinzoo. The new total is read straight back
                // after apply(), which updates the in-memory values at once even though the disk
                // write is asynchronous.
                coinPrefsEditor.putInt("coinzoo", coinPrefs.getInt("coinzoo", 0) + 5000);
                coinPrefsEditor.apply();
                coinProgressBar.setProgress(coinPrefs.getInt("coinzoo", 0));
                coinsLabel.setText(coinPrefs.getInt("coinzoo", 0) + "/" + "50000");
            }
        });

        adPrefs = getSharedPreferences("ads4", Context.MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();

        // Loads one AdMob native ad and places it in the my_template TemplateView when it arrives.
        AdLoader.Builder nativeBuilder =
                new AdLoader.Builder(this, getString(R.string.admob_native_m4));

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
            }
        };

        nativeBuilder.forUnifiedNativeAd(nativeListener);
        nativeBuilder.build().loadAd(new AdRequest.Builder()
                .build());

        coinsLabel = findViewById(R.id.showcoins);
        coinProgressBar = findViewById(R.id.progress_bar);
        coinProgressBar.setProgressColor(Color.parseColor("#FF0000"));
        coinProgressBar.setProgressBackgroundColor(Color.parseColor("#3A1238"));
        // The maximum of 50000 matches the 50000 in the coins label and the threshold that opens
        // the menu in processSpinResult.
        coinProgressBar.setMax(50000);
        coinProgressBar.setProgress(adPrefs.getInt("coinzoo",0));
        // Passed as the Facebook adapter configuration in the MoPub SDK setup below.
        Map<String, String> localExtras = new HashMap<>();
        localExtras.put("native_banner", "true");


        // The MoPub banner and interstitial are created now, but loading waits for SDK
        // initialisation in the listener below.
        bannerView = findViewById(R.id.MoPubView);
        bannerView.setAdUnitId(getResources().getString(R.string.mopub_bannerM4));

        mopubInterstitial = new MoPubInterstitial(M4_zennetec.this, getResources().getString(R.string.mopub_interM4));

        sdkInitListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");

                bannerView.loadAd();
                attachBannerListener(bannerView);
                mopubInterstitial.setInterstitialAdListener(M4_zennetec.this);
                mopubInterstitial.load();

            }
        };

        // The SDK is initialised with the interstitial ad unit id. sdkInitListener then starts the
        // first banner and interstitial loads and attaches their listeners.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interM4));
        configBuilder.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), localExtras);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(M4_zennetec.this, configBuilder.build(), sdkInitListener);

        // The AppLovin MAX interstitial is the last fallback in processSpinResult, where a shown
        // one is replaced by a new instance that starts loading.
        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m4),this);
        maxInterstitial.setListener(this);
        maxInterstitial.loadAd();

        // The list holds a single "." item. The MoPubAdAdapter below wraps this adapter with a
        // fixed ad position of 0, so a native ad comes first.
        final ListView listView = findViewById(R.id.linearLayout33);
        final List<String> initialItems = new ArrayList<String>();
        initialItems.add(".");
        final ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(
                this, // context
                android.R.layout.simple_list_item_1, // layout for the list item
                initialItems);

        listView.setAdapter(adapter);

        final ViewBinder viewBinder =
                new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                        .mainImageId(R.id.native_ad_main_image1)
                        .iconImageId(R.id.native_ad_icon_image)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_text)
                        .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                        .sponsoredTextId(R.id.native_sponsored_text_view)
                        .callToActionId(R.id.my_call_to_action)
                        .build();



        // Two renderers are registered, one for the MoPub static layout and one for Facebook
        // native ads, each with its own layout and view ids.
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

        /* Create a renderer for the MoPub static native ad layout. */
        final MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(viewBinder);





        // Set the position in the ListView where you want the ad to load via a ClientPositioning object.
        final MoPubNativeAdPositioning.MoPubClientPositioning clientPositioning = MoPubNativeAdPositioning.clientPositioning();
        clientPositioning.addFixedPosition(0);
        final MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this, adapter, clientPositioning);
        moPubAdAdapter.registerAdRenderer(moPubRenderer);
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer);
        // Replaces the plain adapter set earlier, so the list shows the wrapped content with the
        // ad slot.
        listView.setAdapter(moPubAdAdapter);
        final RequestParameters requestParameters = new RequestParameters.Builder().build();

        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_native_m4), requestParameters);

        toggleButton = findViewById(R.id.button9);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {



                // Press 1 opens confirmPanel; press 2 opens settingsPanel and resets the count to
                // 0. Both branches hide the two buttons until a panel button brings them back.
                panelToggleCount++;
                if(panelToggleCount==1){
                    confirmPanel.setVisibility(View.VISIBLE);
                    toggleButton.setVisibility(View.INVISIBLE);
                    menuButton.setVisibility(View.INVISIBLE);
                }else{
                    settingsPanel.setVisibility(View.VISIBLE);
                    menuButton.setVisibility(View.INVISIBLE);
                    toggleButton.setVisibility(View.INVISIBLE);
                    panelToggleCount=0;
                }
            }
        });

        confirmButton = findViewById(R.id.button121);

        // Closes the confirm panel, brings back both buttons and adds the same 5000 to coinzoo as
        // openPanelButton. The toggle count stays at 1, so the next toggle press opens the
        // settings panel.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                confirmPanel.setVisibility(View.INVISIBLE);
                toggleButton.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.VISIBLE);

                winSound.start();
                coinPrefsEditor.putInt("coinzoo", coinPrefs.getInt("coinzoo", 0) + 5000);
                coinPrefsEditor.apply();
                coinProgressBar.setProgress(coinPrefs.getInt("coinzoo", 0));
                coinsLabel.setText(coinPrefs.getInt("coinzoo", 0) + "/" + "50000");
            }
        });


        // Uses the same id as menuButton, so both fields refer to one view and this listener is
        // that view's click action.
        feedbackButton = findViewById(R.id.button14);
        final RatingDialog ratingDialog = new RatingDialog(this, "xxxxxxxxxxxxxxx");

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                ratingDialog.setFeedbackEmail("feedback@mail.example");
                ratingDialog.openRatingDialog();
            }
        });




        animationView = findViewById(R.id.animation_view);

        // Both players are created before any click or spin can reach them, and onDestroy releases
        // them.
        spinSound = MediaPlayer.create(this,R.raw.spin);
        winSound = MediaPlayer.create(this,R.raw.win);

        // AdMob is initialised with the app id before the interstitial is created and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.wheel_machine_two));

        loadInterstitialWithTestId();

        attachInterstitialListener();

        // An AdsClicks of 0 means the value is unseeded, or that clicks brought it down to exactly
        // 0. It is then filled from the adsclick resource, AdsDelay from timeInMiliSecond, and
        // isItFistBan is set to 1. Integer.parseInt throws if either resource is not a plain
        // integer.
        if (adPrefs.getInt("AdsClicks", 0) == 0) {


            adPrefsEditor.putInt("AdsClicks", Integer.parseInt(getResources().getString(R.string.adsclick)));
            adPrefsEditor.putInt("AdsDelay", Integer.parseInt(getResources().getString(R.string.timeInMiliSecond)));
            adPrefsEditor.putInt("isItFistBan", 1);
            adPrefsEditor.apply();
            Log.i("isitdone?", "done");
        }

       // Preloads one rewarded ad so showRewardedAd can show it when animationView is tapped; both
       // load callbacks do nothing.
       rewardedAd = new RewardedAd(this, getResources().getString(R.string.wheel_reward));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {

            }
        };
        rewardedAd.loadAd(
                new AdRequest.Builder().build(), adLoadCallback);





        // A tap shows a rewarded ad only while isItFistBan is not 0; with the flag cleared, the
        // tap does nothing.
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (adPrefs.getInt("isItFistBan", 0) == 0) {


                } else {

                    showRewardedAd();
                }
            }
        });


        spins = findViewById(R.id.spins);
        // The animation stays hidden until spins run out, either in the branch below or on the
        // last spin in spin().
        animationView.setVisibility(View.INVISIBLE);

        // Fills wheel, spinBtn, resultTv and spins. resultTv and spinBtn are first used after this
        // call.
        ButterKnife.bind(this);
        coinPrefs = getSharedPreferences("mycoinzosa", Context.MODE_PRIVATE);
        coinPrefsEditor = coinPrefs.edit();
        coinProgressBar.setProgress(coinPrefs.getInt("coinzoo",0));
        coinsLabel.setText(coinPrefs.getInt("coinzoo", 0) + "/" + "50000");

        // This runs whenever coins1 is still 0, which includes the first start, and sets spins to
        // 100. Otherwise, with no spins left, the rewarded-ad animation is shown.
        if (coinPrefs.getInt("coins1", 0) == 0) {
            coinPrefsEditor.putInt("spins", 100);
            coinPrefsEditor.apply();
            spins.setText(String.valueOf(coinPrefs.getInt("spins", 0)));
        }
        else if(coinPrefs.getInt("spins", 0) <= 0){
            animationView.setVisibility(View.VISIBLE);
            resultTv.setText(String.valueOf(coinPrefs.getInt("coins1", 0)));


        }

        // Only an exact count of 0 disables the button with the off image at start.
        if (coinPrefs.getInt("spins",0) == 0){
            spinBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= 21){
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off,getApplicationContext().getTheme()));

            }else{
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off));
            }
        }


        // Shows the stored totals, overwriting any text set in the branches above.
        resultTv.setText(String.valueOf(coinPrefs.getInt("coins1", 0)));
        spins.setText(String.valueOf(coinPrefs.getInt("spins", 0)));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner and interstitial are destroyed only when both exist. Pending reload checks
        // are removed so none run after destruction, and both players are released.
        if(mopubInterstitial!=null && bannerView!=null){
            bannerView.destroy();
            mopubInterstitial.destroy();
        }
        reloadHandler.removeCallbacksAndMessages(null);
        spinSound.release();
        winSound.release();

    }



    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub", "onInterstitialLoaded");
        interstitialLoaded = true;
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

        // Schedule an interstitial reload
        scheduleInterstitialReload();
    }

    /**
     * The next MoPub interstitial starts loading as soon as the current one is shown, which uses
     * it up.
     */
    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        interstitialLoaded = false;
        mopubInterstitial.setInterstitialAdListener(this);
        mopubInterstitial.load();
    }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial,
                                     MoPubErrorCode errorCode) {
        Log.i("mopub", "onInterstitialFailed");
        // Clearing the flag lets the check scheduled below reload ten seconds later.
        interstitialLoaded = false;

        scheduleInterstitialReload();
    }

    /**
     * MAX callbacks do nothing; a MAX interstitial is reloaded only in processSpinResult, after
     * one is shown.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {



    }

    /**
     * Runs on each spin button tap. With exactly 1 spin left, this is the last spin, so the
     * rewarded-ad animation appears and the button is disabled early. The stored count is then
     * lowered by 1 and shown.
     */
    @OnClick(R.id.spinBtn)
    public void spin(View view) {
        if(coinPrefs.getInt("spins",0) == 1) {
            animationView.setVisibility(View.VISIBLE);
            spinBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= 21){
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2,getApplicationContext().getTheme()));

            }else{
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));
            }
        }
        coinPrefsEditor.putInt("spins", coinPrefs.getInt("spins", 0) - 1);
        coinPrefsEditor.apply();
        spins.setText(String.valueOf(coinPrefs.getInt("spins", 0)));

          // Example: a previous end of 1540 gives a start of 100, where fillAfter left the wheel.
          // The new end is 1440 plus 0 to 359, four full turns plus a random landing offset.
          lastWheelAngle = wheelAngle % 360;
          wheelAngle = spinRandom.nextInt(360) + 1440;

          final RotateAnimation spinAnim = new RotateAnimation(lastWheelAngle, wheelAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
          // A 3.6-second rotation about the image centre that slows towards the end; fillAfter
          // keeps the final angle on screen.
          spinAnim.setDuration(3600);
          spinAnim.setFillAfter(true);
          spinAnim.setInterpolator(new DecelerateInterpolator());
        spinAnim.setAnimationListener(new Animation.AnimationListener() {


            @Override
            public void onAnimationEnd(Animation animation) {

                // pause keeps the playback position, so the next start() resumes the sound from
                // there.
                spinSound.pause();

                // 360 minus the landing offset gives the wheel angle that ended up at the zero
                // position. For example, an offset of 100 looks up angle 260.
                String selectedPrizeString = prizeForAngle(360-(wheelAngle % 360));
                 resultTv.setText(selectedPrizeString);
                // spin() already lowered the count, so 0 here means the spin that just finished
                // was the last.
                if(coinPrefs.getInt("spins",0) == 0){
                    spinBtn.setEnabled(false);
                    if (Build.VERSION.SDK_INT >= 21){
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off,getApplicationContext().getTheme()));

                    }else{
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));
                    }

                }
                else{
                    spinBtn.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= 21){
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin,getApplicationContext().getTheme()));

                    }else{
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin));
                    }
                }

                // Crediting waits until the animation ends, so the credited prize matches the
                // angle now on screen.
                processSpinResult();


            }

            @Override
            public void onAnimationStart(Animation animation) {
                spinSound.start();
                // The button is disabled while rotating so a second tap can't start another spin
                // mid-animation.
                spinBtn.setEnabled(false);
                if (Build.VERSION.SDK_INT >= 21){
                    spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2,getApplicationContext().getTheme()));

                }else{
                    spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
          wheel.startAnimation(spinAnim);
      }
          @Override
          public void onPointerCaptureChanged(boolean hasCapture) { }


    /**
     * Each call posts one check 10 seconds later, which onDestroy removes if still pending. If an
     * interstitial has loaded by then, no reload happens.
     */
    public void scheduleInterstitialReload() {
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("mop","handelerInter....");

                // Returning here leaves the ready ad for processSpinResult to show.
                if (interstitialLoaded){
                    reloadHandler.removeCallbacks(this);
                    return;
                }

                // The listener is set before each load so the loaded and failed callbacks keep
                // reaching this activity.
                mopubInterstitial.setInterstitialAdListener(M4_zennetec.this);
                mopubInterstitial.load();
                Log.i("mop","loading interstitial again");
            }
        }, 10 * 1000);
    }

    /**
     * Rewarded path: when the callback below runs it adds 5 spins, shows the notice and re-enables
     * the spin button, even if the balance was at 0. The shown ad is used up, so a new one loads.
     */
    public void showRewardedAd() {
        // When no rewarded ad has loaded yet, the tap only logs, and nothing here retries.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdFailedToShow(int i) {

                }

                @Override
                public void onRewardedAdOpened() {

                }

                @Override
                public void onRewardedAdClosed() {


                    coinPrefsEditor.putInt("spins", coinPrefs.getInt("spins", 0) + 5);
                    coinPrefsEditor.apply();
                    spins.setText(String.valueOf(coinPrefs.getInt("spins",0)));
                    showSpinsAddedDialog();
                    if (Build.VERSION.SDK_INT >= 21){
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin,getApplicationContext().getTheme()));

                    }else{
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin));
                    }
                    spinBtn.setEnabled(true);
                    // A new RewardedAd is created and loaded for the next tap, with a load
                    // callback that reacts to nothing.
                    rewardedAd = new RewardedAd(M4_zennetec.this, getResources().getString(R.string.wheel_reward));
                    rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    });


                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {

                }
            };
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Shows a single OK button with no listener, so tapping it only dismisses the dialog.
     */
    public void showSpinsAddedDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Spins Alert")
                .setMessage("5 Spins Added To Your Balance.")


                .setPositiveButton(android.R.string.yes, null)

                .show();
    }

   /**
    * Looks up the landing prize again and scans PRIZE_VALUES for the first equal string, then adds
    * that entry's number to coins1. Any "0" sector matches the first "0" entry and adds nothing.
    * Positive prizes also add a fixed 500 to coinzoo, whatever the prize, and may show an
    * interstitial. The break ends the scan after one credit per spin.
    */
   public void processSpinResult() {
            for(int i =0;i<PRIZE_VALUES.length;i++) {

               // Only the first matching prize entry is credited
               if (String.valueOf(prizeForAngle(360-(wheelAngle % 360))).equals(String.valueOf(PRIZE_VALUES[i]))) {

                   int creditsToAdd = Integer.parseInt(PRIZE_VALUES[i]);
                   // Example: landing on 10000 adds 500 to coinzoo and 10000 to coins1; landing on
                   // 0 skips this block and adds 0.
                   if (creditsToAdd >= 1 && creditsToAdd > 0) {


                           winSound.start();
                           coinPrefsEditor.putInt("coinzoo", coinPrefs.getInt("coinzoo", 0) + 500);
                           coinPrefsEditor.apply();
                           coinProgressBar.setProgress(coinPrefs.getInt("coinzoo", 0));
                           coinsLabel.setText(coinPrefs.getInt("coinzoo", 0) + "/" + "50000");
                           // The counter goes to 1 and is set back to 0 in this same block, so an
                           // interstitial is tried on every winning spin.
                           interstitialCounter++;
                           if (interstitialCounter == 1) {
                               // With isItFistBan set, the order is AdMob, then MoPub, then MAX;
                               // with it cleared, MoPub, then MAX. At most one ad is shown.
                               if (adPrefs.getInt("isItFistBan", 0) != 0) {
                                   if (interstitialAd.isLoaded()) {
                                       interstitialAd.show();
                                   }   else if(mopubInterstitial.isReady()){
                                       mopubInterstitial.show();
                                   }
                                   else if (maxInterstitial.isReady()) {
                                       maxInterstitial.showAd();
                                       // A shown MAX interstitial is replaced by a new instance
                                       // that starts loading, with this activity as its listener.
                                       maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m4),this);
                                       maxInterstitial.setListener(this);
                                       maxInterstitial.loadAd();
                                   }

                               } else {
                                   if(mopubInterstitial.isReady()){
                                       mopubInterstitial.show();
                                   }
                                   else if (maxInterstitial.isReady()) {

                                       maxInterstitial.showAd();
                                       maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m4),this);
                                       maxInterstitial.setListener(this);
                                       maxInterstitial.loadAd();
                                   }
                               }
                               interstitialCounter = 0;
                           }


                           // At 50000 or more, the menu activity starts 7 seconds later. This
                           // activity is not finished here, so it stays on the back stack.
                           if (coinPrefs.getInt("coinzoo", 0) >= 50000) {

                               new Handler().postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       Intent intent = new Intent(getApplicationContext(), Menu_zennetec.class);
                                       startActivity(intent);

                                   }
                               }, 7000);
                           }
                       }
                   coinPrefsEditor.putInt("coins1", coinPrefs.getInt("coins1", 0) + creditsToAdd);
                   coinPrefsEditor.apply();
                   resultTv.setText(String.valueOf(coinPrefs.getInt("coins1", 0)));
                   Log.i("khountibb", String.valueOf(coinPrefs.getInt("coins1", 0)));
                   break;
               }
           }
   }


    /**
     * Only processSpinResult touches this, taking it from 0 to 1 and back to 0 within one call.
     */
    private int interstitialCounter;
    /**
     * Both players are assigned in onCreate and released in onDestroy; a spin starts spinSound,
     * and a winning result or a coin button starts winSound.
     */
    public MediaPlayer spinSound;
    public MediaPlayer winSound;

    }
