// Stand-in for the Google Mobile Ads SDK (ad service, not served here): only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
