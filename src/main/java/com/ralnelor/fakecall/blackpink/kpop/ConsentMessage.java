/*
 * Wraps the consent flow of the User Messaging Platform library. initGDPR must run first to build
 * the request parameters and fetch the ConsentInformation; then requestInfoUpdate asks for the
 * current status. If a form is available and consent is not yet obtained, showConsentForm loads
 * and shows it. Every other outcome, errors included, calls consentCallbackInterface.onContinue,
 * which the caller must set beforehand.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentMessage {

    /**
     * Must be set before requestInfoUpdate or showConsentForm, since continueToApp calls it
     * directly.
     */
    public ConsentCallbackInterface consentCallbackInterface;

    public static int MODE_DEVELOP = 1;
    public static int MODE_PRODUCTION = 2;

    private Activity mActivity;
    private Context mContext;
    private ConsentInformation consentInformation;
    private ConsentRequestParameters params;

    public ConsentMessage(Context context, Activity activity)
    {
        mContext = context;
        mActivity = activity;
    }

    public void initGDPR(int nMode, String strAndroidId) {
        // Develop mode treats the given hashed device id as a test device located in the EEA. A
        // mode other than these two leaves params unset.
        if(nMode == MODE_DEVELOP) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(mContext)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(strAndroidId)
                    .build();

            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .build();
        }
        else if(nMode == MODE_PRODUCTION) {
            params = new ConsentRequestParameters
                    .Builder()
                    .build();
        }

        // Fetched in both modes; requestInfoUpdate uses it, so this method must run first.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    public void requestInfoUpdate() {

        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    if (consentInformation.isConsentFormAvailable()) {
                        // An obtained status skips the form even though one is available; any
                        // other status shows it.
                        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                            continueToApp();
                        }
                        else
                            showConsentForm();
                    }
                    else {
                        continueToApp();
                    }
                },
                formError -> {
                    // An update error still continues to the app.
                    continueToApp();
                });
    }

    public void showConsentForm() {

            UserMessagingPlatform.loadConsentForm(
                    mContext,
                    consentForm -> {
                        // The show callback runs when the form is dismissed, with or without an
                        // error, so the app continues in both cases.
                        consentForm.show(
                                mActivity,
                                formError -> {
                                    continueToApp();
                                });
                    },
                    loadError -> {
                        continueToApp();
                    });

    }

    private void continueToApp() {
        consentCallbackInterface.onContinue();
    }
}
