/*
 * Wraps the Google Mobile Ads SDK for the app's screens. Constructing an Admob records a context,
 * an activity and a log tag in static fields, and every nested class with code reads them when it
 * loads or shows. Banner adds a view to a layout. InterCallback loads one interstitial and reports
 * its events, and InterSpace uses it to space interstitials out. RewardAds loads rewarded ads and
 * AppOpenSplash loads app-open ads. Loads must come after an Admob has been built for the current
 * screen, and a later construction redirects every following load and show to the new activity.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ralnelor.fakecall.blackpink.kpop.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Ads of every screen. The nested classes are made with no arguments, so they use the context and
 * activity that the last new Admob(...) stored. Their callbacks may be assigned after a load has
 * started, or only at show time, so each is checked before it is called.
 */
public class Admob {
    /**
     * These are static, so every instance shares them. Constructing Admob for a new screen also
     * changes them for ads still loading from an earlier one.
     */
    private static Context mContext;
    private static Activity mActivity;
    private static String mTag;

    /**
     * Starts at the epoch, so isFutureDateMore returns true until initializeAdsDelay stores a
     * later date.
     */
    private Date adsDelay = new Date(0);

    public Admob(Context context, Activity activity, Class<?> activityClass) {
        mContext = context;
        mActivity = activity;
        mTag = activityClass.getSimpleName();
    }

    public void initialize() {
        MobileAds.initialize(mContext);
    }

    /**
     * The date, as "yyyy-MM-dd HH:mm:ss", before which no app-open ad is shown on the splash.
     */
    public void initializeAdsDelay(String strDate) {
        try {
            // Parsed in the device's default time zone, so the same string marks a different
            // instant on devices set to different zones.
            adsDelay = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(strDate);
        } catch (ParseException e) {
            // A malformed string becomes an unchecked exception carrying the input, so callers
            // need no try block. In that case adsDelay keeps its previous value, because the
            // assignment never ran.
            throw new IllegalArgumentException(strDate, e);
        }
    }

    /**
     * True once now is past the date given to initializeAdsDelay.
     */
    public boolean isFutureDateMore() {
        // The test is strictly after, so at exactly the stored instant the result is still false.
        return new Date().after(adsDelay);
    }

    private static AdRequest request() {
        return new AdRequest.Builder().build();
    }

    public static class Native {
    }

    public static class Banner {
        /**
         * viewId must name a ViewGroup in mActivity's current layout. A null lookup or a non-group
         * view throws before anything loads. Each call adds another AdView, so two calls for one
         * container stack two banners.
         */
        public void showBanner(int viewId) {
            AdView adView = new AdView(mContext);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(mContext.getString(R.string.admob_banner));
            ((ViewGroup) mActivity.findViewById(viewId)).addView(adView);
            adView.loadAd(request());
        }
    }

    public static class InterCallback {
        /**
         * Read each time an event fires, not when the load starts, so it can be set or swapped
         * later. While it is null, a failure is only logged and the other events are dropped.
         */
        public InterCallbackInterface interCallbackInterface;
        private InterstitialAd interstitialAd;

        public void loadInterCallback() {
            // A new InterstitialAd is made on every call and replaces the old one.
            // isInterCallbackLoaded reports false until this load completes.
            interstitialAd = new InterstitialAd(mContext);
            interstitialAd.setAdUnitId(mContext.getString(R.string.admob_inter));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interCallbackInterface != null) interCallbackInterface.onInterLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.w(mTag, "Interstitial failed to load: " + errorCode);
                    if (interCallbackInterface != null) interCallbackInterface.onInterFailedToLoad();
                }

                @Override
                public void onAdClosed() {
                    if (interCallbackInterface != null) interCallbackInterface.onInterClosed();
                }
            });
            interstitialAd.loadAd(request());
        }

        public boolean isInterCallbackLoaded() {
            // False before the first load and while a newer load is still pending.
            return interstitialAd != null && interstitialAd.isLoaded();
        }

        public void showInterCallback() {
            // Requires a prior loadInterCallback, since interstitialAd is null before it.
            // InterSpace calls this only after isInterCallbackLoaded returned true.
            interstitialAd.show();
        }
    }

    /**
     * An interstitial on every interSpace-th call of showInterSpace at most, counted from
     * interCount. onInterContinue always follows: after the ad closes, or at once.
     */
    public static class InterSpace {
        /**
         * Must be set before showInterSpace runs or a shown ad closes, because both call it
         * without a null check.
         */
        public InterContinueInterface interSpaceInterface;
        private final InterCallback interCallback = new InterCallback();
        /**
         * If left at 0, the count test passes on every call, so each call with a loaded ad shows
         * it.
         */
        private int interSpace;
        private int interCount;

        public void setInterSpace(int interSpace) {
            this.interSpace = interSpace;
        }

        public void setInterCount(int interCount) {
            this.interCount = interCount;
        }

        /**
         * Installs a listener that reloads after each close and then continues, and starts the
         * first load. Failed loads are not retried here. After a failure, showInterSpace keeps
         * continuing without an ad until something reloads.
         */
        public void loadInterSpace() {
            interCallback.interCallbackInterface = new InterCallbackInterface() {
                @Override
                public void onInterClosed() {
                    // Reloading before continuing means the next ad is already requested when the
                    // caller moves on.
                    interCallback.loadInterCallback();
                    interSpaceInterface.onInterContinue();
                }

                @Override
                public void onInterLoaded() {
                }

                @Override
                public void onInterFailedToLoad() {
                }
            };
            interCallback.loadInterCallback();
        }

        public void showInterSpace() {
            // Example with interSpace 3 and interCount 1: the first and second calls raise the
            // count to 2 and 3 and continue. The third call finds 3 >= 3, shows the ad and resets
            // the count to 1, so an ad appears on every third call. If no ad is loaded, the count
            // keeps rising, and the first later call that finds a loaded ad shows it.
            if (interCount >= interSpace && interCallback.isInterCallbackLoaded()) {
                interCount = 1;
                interCallback.showInterCallback();
            } else {
                interCount++;
                interSpaceInterface.onInterContinue();
            }
        }
    }

    public static class RewardAds {
        public RewardCallbackInterface rewardCallbackInterface;
        private RewardedAd rewardedAd;

        public void loadReward() {
            RewardedAd.load(mContext, mContext.getString(R.string.admob_reward), request(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    // The ad is stored before the callback, so isRewardLoaded is already true when
                    // onRewardLoaded runs.
                    rewardedAd = ad;
                    if (rewardCallbackInterface != null) rewardCallbackInterface.onRewardLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.w(mTag, "Rewarded ad failed to load");
                    if (rewardCallbackInterface != null) rewardCallbackInterface.onRewardFailedToLoad();
                }
            });
        }

        public boolean isRewardLoaded() {
            return rewardedAd != null;
        }

        /**
         * Requires isRewardLoaded to be true. Without a loaded ad, the local ad is null and the
         * callback assignment throws. Showing does not reload, so the caller must call loadReward
         * again for the next ad.
         */
        public void showReward() {
            // Each ad is shown once: it no longer counts as loaded.
            RewardedAd ad = rewardedAd;
            rewardedAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (rewardCallbackInterface != null) rewardCallbackInterface.onRewardClosed();
                }
            });
            // Earning the reward and closing the ad are reported through separate callbacks. A
            // dismissal without a reward produces onRewardClosed alone.
            ad.show(mActivity, rewardItem -> {
                if (rewardCallbackInterface != null) rewardCallbackInterface.onRewardEarned();
            });
        }
    }

    /**
     * Loads an app-open ad and shows it at once; appopenContinueInterface runs after the ad
     * closes, or when none loads or shows.
     */
    public static class AppOpenSplash {
        /**
         * Must be set before loadOpenSplash, because every path calls it without a null check.
         */
        public AppOpenContinueInterface appopenContinueInterface;

        public void loadOpenSplash() {
            // The ad is requested in portrait only. A failure to load and a failure to show both
            // lead to the same continue call as a normal dismissal, so the splash proceeds whether
            // or not an ad appears.
            AppOpenAd.load(mContext, mContext.getString(R.string.admob_open), request(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    appopenContinueInterface.onAppOpenContinue();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    appopenContinueInterface.onAppOpenContinue();
                                }
                            });
                            ad.show(mActivity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.w(mTag, "App-open ad failed to load");
                            appopenContinueInterface.onAppOpenContinue();
                        }
                    });
        }
    }
}
