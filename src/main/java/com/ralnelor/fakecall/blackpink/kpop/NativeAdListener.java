package com.ralnelor.fakecall.blackpink.kpop;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Hides MainActivity's native ad container when no native ad loads.
 */
public class NativeAdListener extends AdListener {
    private final FrameLayout container;

    public NativeAdListener(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
