/*
 * Requests a new interstitial into MainActivity's shared interstitialAd field each time the
 * current one closes, so the next one is already loading when the screen wants to show it.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * MainActivity's interstitial: once one closes, the next is requested.
 */
public class InterstitialAdListener extends AdListener {
    private final MainActivity activity;

    public InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
