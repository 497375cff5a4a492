/*
 * Single no-argument callback, onInterContinue, for moving on after an interstitial.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface InterContinueInterface {
    public void onInterContinue();
}
