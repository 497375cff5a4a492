/*
 * Same four events as the reward callbacks, for a rewarded interstitial ad.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface RewardInterCallbackInterface {
    public void onRewardInterEarned();

    public void onRewardInterClosed();

    public void onRewardInterLoaded();

    public void onRewardInterFailedToLoad();
}
