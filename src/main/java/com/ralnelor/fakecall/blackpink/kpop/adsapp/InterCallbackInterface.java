/*
 * Interstitial ad events; ShowPictureActivity shows its pending message when closed.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface InterCallbackInterface {
    public void onInterClosed();

    public void onInterLoaded();

    public void onInterFailedToLoad();
}
