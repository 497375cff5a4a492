/*
 * Shows an app-open ad when the whole app comes to the foreground, at most once per three-minute
 * window. The constructor registers for activity callbacks, which keep currentActivity pointing at
 * the last started or resumed activity, and for the process lifecycle, whose ON_START triggers
 * showAdIfAvailable. That method shows a loaded ad once spaceTime has passed since loadTime,
 * otherwise it calls fetchAd; dismissal clears the ad and fetches the next one. loadTime is set at
 * construction and at each show, so it gates both the first ad and the gap between ads.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ralnelor.fakecall.blackpink.kpop.R;
import com.ralnelor.fakecall.blackpink.kpop.initapp.InitApplication;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final InitApplication initApplication;
    private Activity currentActivity;
    /**
     * Static, so it spans every instance; set when the ad actually appears and cleared on
     * dismissal, it blocks a second show while one is on screen.
     */
    private static boolean isShowingAd = false;
    /**
     * 1000 ms × 60 × 3 = 180000 ms, three minutes.
     */
    private long spaceTime = 1000 * 60 * 3;
    private Boolean waitingFirst = true;
    private long loadTime;

    /**
     * Needs the application object because it registers itself for every activity's callbacks and
     * for the process lifecycle.
     */
    public AppOpenManager(InitApplication initApplication) {
        this.initApplication = initApplication;
        this.initApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // waitingFirst is true at this point, so loadTime is construction time and no ad can show
        // during the first 180000 ms.
        if (waitingFirst) {
            loadTime = (new Date()).getTime();
        } else {
            loadTime = (new Date()).getTime() - spaceTime;
        }
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            // Restarting the clock at show time means the next ad needs another spaceTime after
            // this one, e.g. shown at 0, next eligible only after 180000 ms.
            loadTime = (new Date()).getTime();

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drops the used ad, allows showing again and starts loading a
                            // replacement right away.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shown on currentActivity, the last started or resumed activity.
            appOpenAd.show(currentActivity);

        } else {
            fetchAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START of the process owner fires when the app as a whole enters the foreground, not
        // on each activity switch.
        showAdIfAvailable();
    }

    public void fetchAd() {
        // Skips loading only when an ad is held and the interval has also passed; a newly loaded
        // ad is stored for the next showAdIfAvailable.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        String adAppOpenId = initApplication.getString(R.string.admob_open);
        AdRequest request = getAdRequest();
        // Requests a portrait app-open ad with the unit id from the admob_open string resource.
        AppOpenAd.load(initApplication, adAppOpenId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeMoreThanSpaceTimeAgo();
    }

    // True once more than spaceTime has passed since loadTime
    private boolean wasLoadTimeMoreThanSpaceTimeAgo() {
        // E.g. loadTime 1000 and now 182000 gives 181000 > 180000, so true; a gap of exactly
        // 180000 is still false.
        long dateDifference = (new Date()).getTime() - loadTime;
        return (dateDifference > spaceTime);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears it, until the next start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
