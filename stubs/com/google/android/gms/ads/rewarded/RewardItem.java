// Stand-in for the Google Mobile Ads SDK (ad service, not served here): only the members this app calls.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
