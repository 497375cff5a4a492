// Stand-in for the Google Mobile Ads SDK (ad service, not served here): only the members this app calls.
// A banner: once its load completes on the main looper it takes the ad size and a plain grey fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        post(() -> {
            float density = getResources().getDisplayMetrics().density;
            setMinimumHeight((int) (adSize.height * density));
            setBackgroundColor(Color.LTGRAY);
            requestLayout();
        });
    }
}
