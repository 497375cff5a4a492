/*
 * Reward ad events: reward earned, ad closed, loaded, or failed to load.
 */
package com.ralnelor.fakecall.blackpink.kpop.adsapp;

public interface RewardCallbackInterface {
    public void onRewardEarned();

    public void onRewardClosed();

    public void onRewardLoaded();

    public void onRewardFailedToLoad();
}
