// Stand-in for the Google Mobile Ads SDK (ad service, not served here): only the members this app calls.
// A banner: once its load completes on the main looper it takes the ad's size, in a plain grey fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        post(() -> {
            loaded = true;
            setBackgroundColor(Color.LTGRAY);
            requestLayout();
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize(loaded ? (int) (adSize.height * density) : 0, heightMeasureSpec));
    }
}
