/*
 * Runs a wheel-of-fortune screen. Each tap of the spin button uses one stored spin, rotates the
 * wheel image four full turns plus a random angle, then maps the final angle to one of eight
 * sector values and adds it to a coin total. Two preference files hold the state: "mycoins" keeps
 * spins, coins and the "coinzo" progress toward 5000, which opens M3_zennetec once reached, while
 * "ads22" keeps an ad-click counter and a flag that decides whether AdMob ads are used. Around the
 * game it loads banner, native, interstitial and rewarded ads from several networks. A scoring
 * spin tries interstitials in a fixed fallback order, and closing the rewarded ad adds five spins.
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
import com.zennetec.spinsking.machine3_zennetec.M3_zennetec;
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

import net.danlew.android.joda.JodaTimeAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The activity is itself the listener for both the MoPub interstitial and the AppLovin MAX
 * interstitial, so `this` is passed to each of them as their listener.
 */
public class M2_zennetec extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener ,MaxAdListener{

    /**
     * Assigned once by findViewById and again by ButterKnife.bind in onCreate; both point at the
     * same remaining-spins label.
     */
    @BindView(R.id.spins)
    TextView spins;
    /**
     * spinSound starts when a rotation starts and is paused, not stopped, when it ends; winSound
     * plays on every scoring spin and on the reward button.
     */
    public MediaPlayer spinSound, winSound;
    /**
     * Preferences file "mycoins", holding the keys "spins", "coins" and "coinzo". It is only
     * assigned near the end of onCreate, so every handler that reads it may run only after
     * onCreate has finished.
     */
    SharedPreferences coinPrefs;
    /**
     * Preferences file "ads22", holding "AdsClicks", "AdsDelay" and "isItFistBan"; onCreate also
     * reads "coinzo" from it once to seed the progress bar.
     */
    private SharedPreferences adPrefs;
    SharedPreferences.Editor coinPrefsEditor;
    private SharedPreferences.Editor adPrefsEditor;
    private TextView coinsLabel;
    RoundCornerProgressBar coinProgressBar;
    LottieAnimationView animationView;
    RelativeLayout settingsPanel,settingsDetailPanel;
    Button openSettingsButton,contactButton,goToMachineButton,rewardButton;
    private MoPubView bannerView;
    private MoPubInterstitial mopubInterstitial;
    /**
     * Counts scoring spins since the last interstitial attempt; applyWheelResult resets it to 0 as
     * soon as it reaches 1, so every scoring spin makes an attempt.
     */
    private int interstitialCounter;
    SdkInitializationListener sdkListener;
    @BindView(R.id.spinBtn)
    ImageView spinBtn;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.wheel)
    ImageView wheel;

    private RewardedAd rewardedAd;
    /**
     * targetAngle is the end angle of the last rotation in degrees and persists between spins;
     * startAngle takes its remainder modulo 360, so each new animation begins where the wheel
     * visibly stopped.
     */
    private int targetAngle = 0, startAngle = 0;

    /**
     * Eight entries, one per 45-degree sector. applyWheelResult parses them with Integer.parseInt,
     * so every entry must stay a plain integer string.
     */
    private static final String[] wheelValues = new String[]{"10", "0","500", "0", "50", "0","200", "0"};
    private static final Random random = new Random();
    // Each wheel value covers a 45 degree sector, the first one starting at 22.5 degrees.
    private String valueAtAngle(int angle) {
        // Angles below the first sector's lower bound are moved up a full turn so they fall into
        // the last sector, which spans 337.5 to 382.5.
        if (angle < 22.5) {
            angle += 360;
        }
        // Stays null only if the shifted angle falls outside 22.5 to 382.5; spin passes 1 to 360
        // here, which after the shift always lands inside one sector.
        String value = null;
        for (int i = 0; i < wheelValues.length; i++) {
            // Worked numbers: angle 300 falls in 292.5–337.5 (i = 6, "200"), and 360 falls in i =
            // 7's 337.5–382.5 ("0"), as do angles 1 to 22, looked up one turn on.
            if (angle >= (2*i+1) * 22.5 && angle < (2*i + 3) * 22.5) {
                value = wheelValues[i];
            }
        }
        return value;
    }
    InterstitialAd admobInterstitial;
    /**
     * Builds a fresh request on each call and starts loading into the single shared
     * admobInterstitial.
     */
    private void requestAdmobAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = adRequestBuilder.build();
        // admobInterstitial must already exist, which onCreate ensures before its first call here.
        admobInterstitial.loadAd(adRequest);
    }
    public void setAdmobListener() {
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // requestAdmobAd runs again from here and onAdClosed, as well as from onAdClicked.
                requestAdmobAd();
                Log.i("ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                requestAdmobAd();
            }

            @Override
            public void onAdClicked() {
                Log.i("ads", "onAdClicked");
                // Each AdMob interstitial click lowers the stored counter by 3 and writes it back
                // before the test below reads it again.
                int cliks = adPrefs.getInt("AdsClicks", 0) - 3;
                adPrefsEditor.putInt("AdsClicks", cliks);
                adPrefsEditor.apply();
                Log.i("cliks", String.valueOf(cliks));
                // Worked example: a counter at 2 goes to -1 on the first click and -4 on the
                // second, which meets the test while the flag is still 1.
                if(adPrefs.getInt("AdsClicks",0) <=-4 && adPrefs.getInt("isItFistBan",0) ==1) {

                    // With isItFistBan at 0, applyWheelResult skips AdMob and goes straight to
                    // MoPub, and a tap on animationView no longer opens the rewarded ad.
                    adPrefsEditor.putInt("isItFistBan", 0);
                    adPrefsEditor.apply();
                    requestAdmobAd();
                }

            }
        });
    }
    public void setBannerListener(MoPubView banner) {
        // Attaches a BannerEventListener built from this activity and the given banner.
        banner.setBannerAdListener(new BannerEventListener(M2_zennetec.this, banner));
    }
    private MaxInterstitialAd maxInterstitial;
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the m3_zennetec layout; every findViewById below depends on its ids.
        setContentView(R.layout.m3_zennetec);

        JodaTimeAndroid.init(this);
        // Locks the screen to portrait; the lint suppression on onCreate is for this call.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        settingsPanel = findViewById(R.id.sett);
        // Both settings panels start hidden. settingsPanel is revealed only by applyWheelResult
        // once coinzo reaches 5000, and settingsDetailPanel only by openSettingsButton.
        settingsPanel.setVisibility(android.view.View.INVISIBLE);
        settingsDetailPanel = findViewById(R.id.settt);
        settingsDetailPanel.setVisibility(android.view.View.INVISIBLE);
        adPrefs = getSharedPreferences("ads22", Context.MODE_PRIVATE);
        adPrefsEditor = adPrefs.edit();
        final ListView listView = findViewById(R.id.linearLayout33);
        // One placeholder row gives the MoPub adapter a list to place a native ad into.
        List<String> list = new ArrayList<String>();
        list.add(".");
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,list);
        listView.setAdapter(adapter);

        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mopubnative_zennetec)
                .mainImageId(R.id.native_ad_main_image1)
                .iconImageId(R.id.native_ad_icon_image)
                .titleId(R.id.native_ad_title)
                .textId(R.id.native_ad_text)
                .privacyInformationIconImageId(R.id.native_ad_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .callToActionId(R.id.my_call_to_action)

                .build();
        final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fbnative_zennetec)
                        .titleId(R.id.native_ad_title)
                        .textId(R.id.native_ad_social_context)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_body)
                        .callToActionId(R.id.native_ad_call_to_action)

                        .build());

        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        final MoPubNativeAdPositioning.MoPubClientPositioning moPubClientPositioning = MoPubNativeAdPositioning.clientPositioning();
        // Fixed position 0 puts the native ad at the top of the list, ahead of the placeholder
        // row.
        moPubClientPositioning.addFixedPosition(0);
        final MoPubAdAdapter moPubAdAdapter = new MoPubAdAdapter(this,adapter,moPubClientPositioning);

        moPubAdAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
        // Registers both the static MoPub renderer and the Facebook renderer, so either kind of
        // native ad returned by the loadAds call below can be drawn.
        moPubAdAdapter.registerAdRenderer(facebookAdRenderer);
        // Replaces the plain adapter set above; the MoPub adapter wraps it and injects ad rows.
        listView.setAdapter(moPubAdAdapter);

        final RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        moPubAdAdapter.loadAds(getResources().getString(R.string.mopub_native_m3),requestParameters);
        AdLoader.Builder nativeBuilder = new AdLoader.Builder
                (this,
                        getString(R.string.admob_native_m2));
        nativeBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The AdMob native ad is shown in a TemplateView that is looked up each time an ad
                // arrives.
                TemplateView template = findViewById(R.id.my_template);
                template.setNativeAd(nativeAd);
            }
        });
        nativeBuilder.build().loadAd(new AdRequest.Builder().build());

        coinsLabel = findViewById(R.id.showcoins);
        coinProgressBar = findViewById(R.id.progress_bar);
        coinProgressBar.setProgressColor(Color.parseColor("#FF0000"));
        coinProgressBar.setProgressBackgroundColor(Color.parseColor("#3A1238"));
        // 5000 matches the threshold used for the coin label, the panel check and the jump to
        // M3_zennetec.
        coinProgressBar.setMax(5000);
        // This value comes from "ads22" and is overwritten further down with "coinzo" from
        // "mycoins", which is the value every later update uses.
        coinProgressBar.setProgress(adPrefs.getInt("coinzo",0));
        goToMachineButton = findViewById(R.id.button11);
        // Opens the next machine and finishes this activity, so Back does not return here.
        goToMachineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPanel.setVisibility(android.view.View.INVISIBLE);
                startActivity(new Intent(M2_zennetec.this, M3_zennetec.class));
                finish();
            }
        });




        Map<String, String> mediatedNetworkConfiguration = new HashMap<>();
        // Passed to the Facebook adapter configuration when the MoPub SDK is initialized below.
        mediatedNetworkConfiguration.put("native_banner", "true");
        bannerView = findViewById(R.id.MoPubView);
        bannerView.setAdUnitId(getResources().getString(R.string.mopub_bannerM2));
        mopubInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interM2));
        // MoPub initialization is asynchronous; the banner and interstitial loads wait in this
        // callback until the SDK is ready.
        sdkListener = new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.i("mopub", "onInitializationFinished");
                bannerView.loadAd();
                // The banner listener is attached right after loadAd is called, inside the same
                // callback.
                setBannerListener(bannerView);
                mopubInterstitial.setInterstitialAdListener(M2_zennetec.this);
                mopubInterstitial.load();
            }
        };
        // The SDK is configured with the interstitial ad unit id.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(getResources().getString(R.string.mopub_interM2))
                .withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), mediatedNetworkConfiguration);

        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), sdkListener);

        // MAX is the last fallback in applyWheelResult; a new instance is created after each show.
        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m2), this);
        maxInterstitial.setListener(this);
        maxInterstitial.loadAd();

        String AppId = "xxxxxxxxxxxxxxxxxxx";
        contactButton = findViewById(R.id.button14);
        // Built once and reused; the feedback address is set again on every click before the
        // dialog opens.
        final RatingDialog ratingDialog = new RatingDialog(this,AppId);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.setFeedbackEmail("feedback@mail.example");
                ratingDialog.openRatingDialog();
            }
        });
        openSettingsButton = findViewById(R.id.button9);
        // Shows the detail panel and hides this button and the contact button, so the only way
        // back is rewardButton.
        openSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDetailPanel.setVisibility(android.view.View.VISIBLE);
                openSettingsButton.setVisibility(android.view.View.INVISIBLE);
                contactButton.setVisibility(android.view.View.INVISIBLE);


            }
        });
        rewardButton = findViewById(R.id.button121);
        // Closes the detail panel, shows the open button again but disabled with the reword2
        // background, and grants 500 coinzo.
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDetailPanel.setVisibility(android.view.View.INVISIBLE);
                openSettingsButton.setVisibility(android.view.View.VISIBLE);
                contactButton.setVisibility(android.view.View.INVISIBLE);
                // Both branches do the same thing; setBackground exists only from Jelly Bean, so
                // older versions use the deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    openSettingsButton.setEnabled(false);
                    openSettingsButton.setBackground(ContextCompat.getDrawable(M2_zennetec.this.getApplicationContext(),R.drawable.reword2));
                } else {
                    openSettingsButton.setEnabled(false);
                    openSettingsButton.setBackgroundDrawable(ContextCompat.getDrawable(M2_zennetec.this.getApplicationContext(),R.drawable.reword2));
                }

                winSound.start();
                // Adds 500 toward the 5000 goal; e.g. 4800 becomes 5300. This path only updates
                // the display and does not open settingsPanel or M3_zennetec.
                coinPrefsEditor.putInt("coinzo",coinPrefs.getInt("coinzo",0)+500);
                coinPrefsEditor.apply();
                coinProgressBar.setProgress(coinPrefs.getInt("coinzo",0));
                // Label format is current/5000, e.g. "1500/5000".
                coinsLabel.setText(coinPrefs.getInt("coinzo",0)+"/"+5000);


            }
        });

        animationView = findViewById(R.id.animation_view);
        spinSound = MediaPlayer.create(this, R.raw.spin);
        winSound = MediaPlayer.create(this,R.raw.win);
        // The AdMob SDK is initialized before the interstitial and rewarded ads below are created
        // and loaded.
        MobileAds.initialize(this,getResources().getString(R.string.admob_app_id));



        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getResources().getString(R.string.wheel_machine_one));
        // The first load starts before setAdmobListener runs, so the listener only sees events
        // that happen after it is attached.
        requestAdmobAd();
        setAdmobListener();


        // A stored 0 is read as not yet seeded; the counter then takes its starting value from the
        // adsclick string resource, the delay from timeInMiliSecond, and the flag is set to 1.
        // Both strings must parse as integers.
        if(adPrefs.getInt("AdsClicks",0)==0) {
            this.adPrefsEditor.putInt("AdsClicks",Integer.parseInt(getResources().getString(R.string.adsclick)));
            this.adPrefsEditor.putInt("AdsDelay",Integer.parseInt(getResources().getString(R.string.timeInMiliSecond)));
            this.adPrefsEditor.putInt("isItFistBan",1);
            this.adPrefsEditor.apply();
            Log.i("isitdone?","done");
        }
        // Loaded once here with empty callbacks; showRewardedAd checks isLoaded() before use.
        rewardedAd = new RewardedAd(this, getResources().getString(R.string.wheel_reward));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {

            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, adLoadCallback);
        // The Lottie animation acts as the button for extra spins. It opens the rewarded ad only
        // while isItFistBan is nonzero.
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adPrefs.getInt("isItFistBan",0)!=0) {
                    showRewardedAd();
                }
            }
        });


        spins = findViewById(R.id.spins);
        // Hidden until the spins run out, which happens here further down or in spin.
        animationView.setVisibility(android.view.View.INVISIBLE);
        // Binding must come before the lines below that use spinBtn and resultTv, and it also
        // wires spin() to the spin button.
        ButterKnife.bind(this);
        coinPrefs = getSharedPreferences("mycoins", Context.MODE_PRIVATE);
        // From here on, coinPrefs and coinPrefsEditor are ready for all handlers.
        coinPrefsEditor = coinPrefs.edit();

        coinProgressBar.setProgress(coinPrefs.getInt("coinzo",0));
        coinsLabel.setText(coinPrefs.getInt("coinzo",0)+"/"+5000);



        // This starts M3_zennetec without finish(), so this activity stays on the back stack.
        // goToMachineButton, by contrast, finishes it.
        if(coinPrefs.getInt("coinzo",0)>=5000) {
            startActivity(new Intent(getApplicationContext(),M3_zennetec.class));
        }

        // While the stored coin total is 0 (nothing scored yet), every create sets spins back to
        // 100.
        int coins = coinPrefs.getInt("coins",0);
        if(coins==0) {
            coinPrefsEditor.putInt("spins", 100);
            coinPrefsEditor.apply();
            spins.setText(String.valueOf(coinPrefs.getInt("spins", 0)));
        }



        else{
            // With coins already earned and no spins left, the rewarded-ad animation is shown
            // straight away.
            if(coinPrefs.getInt("spins", 0)<=0){
                animationView.setVisibility(android.view.View.VISIBLE);
                resultTv.setText(String.valueOf(coinPrefs.getInt("coins", 0)));
            }
        }

        // An exact 0 disables the button and shows the off image.
        if(coinPrefs.getInt("spins",0)==0){
            spinBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off, this.getApplicationContext().getTheme()));
            } else {
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off));

            }
        }


        // Shows the running coin total, overwriting anything set above.
        resultTv.setText(String.valueOf(coinPrefs.getInt("coins", 0)));

        spins.setText(String.valueOf(coinPrefs.getInt("spins",0)));


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both MoPub objects are destroyed only when both were created.
        if (mopubInterstitial != null && bannerView != null) {
            bannerView.destroy();
            mopubInterstitial.destroy();
        }
        // Drops any pending reload runnable so it cannot run after destruction.
        retryHandler.removeCallbacksAndMessages(null);
        // Both players are released here because each was created once in onCreate.
        spinSound.release();
        winSound.release();
    }



    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.i("mopub", "onInterstitialLoaded");
        // The retry runnable checks this flag before loading again.
        interstitialLoaded = true;
    }


    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {


    }

    private boolean interstitialLoaded;
    /**
     * Created during instance construction, so its Looper is the main thread's and the runnables
     * posted to it run on the UI thread.
     */
    private Handler retryHandler = new Handler();
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

        // The retry fires 10 s later; since onInterstitialShown has already started a load, it
        // only loads again if that load has not completed.
        scheduleInterstitialReload();

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

        Log.i("mopub", "onInterstitialFailed");
        // Clearing the flag makes the scheduled retry perform a fresh load.
        interstitialLoaded = false;
        scheduleInterstitialReload();

    }


    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

        // Loading starts again as soon as an ad is shown, which uses it up. The retry after
        // dismissal only loads if this one has not finished.
        interstitialLoaded = false;
        // The listener is set again before each load, as the retry runnable also does.
        this.mopubInterstitial.setInterstitialAdListener(this);
        this.mopubInterstitial.load();
    }
    /**
     * The spin button is disabled whenever spins reach 0, so this is not reached with an empty
     * balance.
     */
    @OnClick(R.id.spinBtn)
    public void spin(View view) {
        // A value of 1 means this tap uses the last spin, so the rewarded-ad animation appears and
        // the button is disabled before the rotation starts.
        if(coinPrefs.getInt("spins",0)==1){
            animationView.setVisibility(android.view.View.VISIBLE);
            spinBtn.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2, this.getApplicationContext().getTheme()));
            } else {
                spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));

            }

        }
        // Reads, decrements and writes the spin count; apply() updates the in-memory preferences
        // at once, so the next read already sees the new value.
        coinPrefsEditor.putInt("spins",coinPrefs.getInt("spins",0)-1);
        coinPrefsEditor.apply();

        spins.setText(String.valueOf(coinPrefs.getInt("spins",0)));
        // Example: a previous target of 1500 leaves startAngle 60, the angle the wheel was left at
        // by setFillAfter.
        startAngle = targetAngle % 360;
        // Always between 1440 and 1799, so the wheel turns from startAngle through roughly three
        // to five turns.
        targetAngle = 1440 + random.nextInt(360);
        // Pivots at the view's centre (0.5 of its width and height).
        RotateAnimation rotate = new RotateAnimation(startAngle,targetAngle,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3600);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                spinSound.start();
                // Disabled during the 3.6 s rotation so a second tap cannot start an overlapping
                // spin.
                spinBtn.setEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2, M2_zennetec.this.getApplicationContext().getTheme()));
                } else {
                    spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));

                }


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                spinSound.pause();
                // A clockwise turn by r brings the wheel point at 360 - r to angle 0. Example:
                // target 1500 gives r = 60 and angle 300, which is "200".
                String result = valueAtAngle(360 - targetAngle % 360);
                resultTv.setText(result);
                // Reads the count already lowered in spin: 0 keeps the button off, anything else
                // turns it back on.
                if(coinPrefs.getInt("spins",0)==0){
                    spinBtn.setEnabled(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin2_off, M2_zennetec.this.getApplicationContext().getTheme()));
                    } else {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spinbutt));

                    }

                }

                else{
                    spinBtn.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin, M2_zennetec.this.getApplicationContext().getTheme()));
                    } else {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin));

                    }

                }
                // Runs after the label is set; it recomputes the same value from targetAngle and
                // updates the stored totals.
                applyWheelResult();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        wheel.startAnimation(rotate);
    }

    /**
     * This schedules a single reload 10 s from now. A failed reload calls onInterstitialFailed,
     * which schedules another, so retries repeat every 10 s until one loads or onDestroy removes
     * them.
     */
    public void scheduleInterstitialReload() {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.i("mop", "handelerInter....");
                // interstitialLoaded is cleared when an ad shows and on failure, and set again in
                // onInterstitialLoaded.
                if (!interstitialLoaded) {
                    mopubInterstitial.setInterstitialAdListener(M2_zennetec.this);
                    mopubInterstitial.load();
                    Log.i("mop", "loading interstitial again");
                } else {
                    retryHandler.removeCallbacks(this);
                }
            }
        };
        retryHandler.postDelayed(r, 10000);

    }




    /**
     * Opened only from the animationView click, which also requires isItFistBan to be nonzero.
     */
    public void showRewardedAd() {

        // When rewardedAd.isLoaded() is false the tap is only logged. A shown ad is used up, so a
        // new one is loaded once it closes.
        if (rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {

                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {

                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {

                }

                // Grants the five extra spins and re-enables the spin button.
                @Override
                public void onRewardedAdClosed() {
                    // Adds five spins; e.g. 0 becomes 5.
                    coinPrefsEditor.putInt("spins",coinPrefs.getInt("spins",0)+5);
                    coinPrefsEditor.apply();
                    spins.setText(String.valueOf(coinPrefs.getInt("spins",0)));
                    showSpinsAddedAlert();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin, M2_zennetec.this.getApplicationContext().getTheme()));
                    } else {
                        spinBtn.setImageDrawable(getResources().getDrawable(R.drawable.spin));

                    }

                    // Re-enabled because spin or onCreate disabled it when the balance reached 0.
                    spinBtn.setEnabled(true);
                    // The field is replaced so the next tap checks the new ad's isLoaded(); the
                    // load callback is empty, so readiness is known only through that check.
                    rewardedAd = new RewardedAd(M2_zennetec.this, getResources().getString(R.string.wheel_reward));
                    rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    });

                }
            };
            // Shows on this activity; the callback above handles the close.
            rewardedAd.show(this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    public void showSpinsAddedAlert() {
        // Uses the platform "yes" string as the only button and attaches no click action.
        new AlertDialog.Builder(this)
                .setTitle("Spins Alert")
                .setMessage("5 Spins Added To Your Balance.")
                .setPositiveButton(android.R.string.yes, null).show();
    }

    // Applies the first wheel value matching the final angle; nothing happens when none matches.
    public void applyWheelResult() {
        // Each iteration recomputes the same landed value; the loop only serves to find the first
        // matching entry, and the return at the end makes any later duplicate "0" entries
        // irrelevant.
        for (int i = 0; i < wheelValues.length; i++) {

            String result = String.valueOf(valueAtAngle(360 - targetAngle % 360));

            if(result.equals(String.valueOf(wheelValues[i]))) {
                // Example: landing on "50" makes send 50; a "0" skips the block below and only
                // rewrites the coin total unchanged.
                int send = Integer.parseInt(wheelValues[i]);
                if(send>=1) {
                    if(send>0){

                        winSound.start();
                        // Progress grows by a fixed 500 for any nonzero sector, independent of
                        // send; e.g. landing on "10" still moves coinzo from 1000 to 1500.
                        coinPrefsEditor.putInt("coinzo",coinPrefs.getInt("coinzo",0)+500);
                        coinPrefsEditor.apply();
                        coinProgressBar.setProgress(coinPrefs.getInt("coinzo",0));
                        coinsLabel.setText(coinPrefs.getInt("coinzo",0)+"/"+5000);
                        interstitialCounter+=1;
                        if(interstitialCounter==1){
                            // With the flag set, the order tried is AdMob, then MoPub, then MAX;
                            // with it cleared, AdMob is skipped. Only the first ready network is
                            // shown.
                            if(adPrefs.getInt("isItFistBan",0)!=0){

                                if(admobInterstitial.isLoaded()) {
                                    admobInterstitial.show();
                                }
                                else{
                                    if(mopubInterstitial.isReady()) {
                                        mopubInterstitial.show();
                                    }
                                    else{
                                        if(maxInterstitial.isReady()){
                                            maxInterstitial.showAd();
                                            // A new MAX instance is created and loaded right after
                                            // showing, so a later win has one to try; the same
                                            // happens in the branch below.
                                            maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m2), this);
                                            maxInterstitial.setListener(this);
                                            maxInterstitial.loadAd();
                                        }

                                    }

                                }
                            }
                            else{
                                if(mopubInterstitial.isReady()) {
                                    mopubInterstitial.show();
                                }
                                else{
                                    if(maxInterstitial.isReady()){
                                        maxInterstitial.showAd();
                                        maxInterstitial = new MaxInterstitialAd(getResources().getString(R.string.inter_m2), this);
                                        maxInterstitial.setListener(this);
                                        maxInterstitial.loadAd();
                                    }

                                }

                            }
                            // Resetting here means the counter only ever goes 0 to 1 to 0.
                            interstitialCounter = 0;
                        }

                        // Reveals settingsPanel once 5000 or more is reached, e.g. 4600 plus 500.
                        if(coinPrefs.getInt("coinzo",0)>=5000) {
                            settingsPanel.setVisibility(android.view.View.VISIBLE);
                        }
                    }
                }
                // The coin total grows by the sector's own value; e.g. 200 plus "500" gives 700.
                coinPrefsEditor.putInt("coins", coinPrefs.getInt("coins", 0) + send);
                coinPrefsEditor.apply();
                resultTv.setText(String.valueOf(coinPrefs.getInt("coins", 0)));
                Log.i("khountibb",String.valueOf(coinPrefs.getInt("coins", 0)));
                return;
            }
        }
    }


    /**
     * All MAX callbacks are left empty; readiness is checked through isReady() in applyWheelResult
     * instead.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int error) {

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

    @Override
    public void onAdDisplayFailed(MaxAd ad, int error) {

    }

    /**
     * Empty override of the Activity callback; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
