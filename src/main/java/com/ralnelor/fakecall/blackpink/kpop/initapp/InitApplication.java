package com.ralnelor.fakecall.blackpink.kpop.initapp;

import android.app.Application;

import com.ralnelor.fakecall.blackpink.kpop.adsapp.AppOpenManager;

/**
 * The application (manifest android:name). It starts the app-open ad manager, which shows an ad
 * whenever the process comes back to the foreground.
 */
public class InitApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);
    }
}
