/*
 * Receives each loaded native ad for MainActivity: it stores the ad in the activity's shared
 * nativeAd field, where the activity reads it, and reveals the container given at construction.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps MainActivity's newest native ad, releasing the one before, and shows its container.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final MainActivity activity;
    private final FrameLayout container;

    public NativeAdLoadedListener(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The previous ad is destroyed before its reference is overwritten, which releases it. On
        // the first load the field is null and nothing is destroyed.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        container.setVisibility(View.VISIBLE);
    }
}
