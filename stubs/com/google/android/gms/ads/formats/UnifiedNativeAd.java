// Stand-in for the Google Mobile Ads SDK (ad service, not served here): only the members this app calls.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
