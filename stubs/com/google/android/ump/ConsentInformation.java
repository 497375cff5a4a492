// Stand-in for Google's User Messaging Platform (consent service, not served here): only the
// members this app calls. The info update succeeds; a consent form is available only under the EEA
// debug geography until consent is obtained; showing the form obtains consent.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences preferences;
    private boolean inEea;

    ConsentInformation(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int OBTAINED = 3;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        inEea = params.debugSettings != null
                && params.debugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean isConsentFormAvailable() {
        return inEea && getConsentStatus() != ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        return preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
    }

    void obtain() {
        preferences.edit().putInt("consent_status", ConsentStatus.OBTAINED).apply();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
