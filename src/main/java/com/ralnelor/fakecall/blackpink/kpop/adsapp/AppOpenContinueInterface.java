/*
 * Single callback; SplashActivity answers it by opening StartActivity and finishing.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface AppOpenContinueInterface {
    public void onAppOpenContinue();
}
