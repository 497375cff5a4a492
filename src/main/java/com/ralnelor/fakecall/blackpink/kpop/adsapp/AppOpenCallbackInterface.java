/*
 * Callbacks for an app-open ad being closed, loaded or failing.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface AppOpenCallbackInterface {
    public void onAppOpenClosed();

    public void onAppOpenLoaded();

    public void onAppOpenFailedToLoad();
}
