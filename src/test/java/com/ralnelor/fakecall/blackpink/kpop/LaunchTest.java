package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1 (launch through the manifest's launcher) and job 2 (start screen). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    @SuppressWarnings("unchecked")
    public void launcherRunsConsentAndAppOpenAdThenOpensStart() throws Exception {
        // Marked as shown before launch. A read with default true can return false only if the
        // launcher stored false, which the assertion after setup relies on.
        context.getSharedPreferences("RATE", 0).edit().putBoolean("isDialogShowed", true).commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        assertFalse(context.getSharedPreferences("RATE", 0).getBoolean("isDialogShowed", true));

        TestHost.idle();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Launched " + launcher.getSimpleName() + ", reached screen: " + next.getComponent().getShortClassName());
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // Production mode is outside the EEA: no consent form was shown.
        assertNotEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(context).getConsentStatus());
    }

    @Test
    public void consentFormIsShownInTheEeaAndTheAppContinuesAfterIt() {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ConsentMessage consentMessage = new ConsentMessage(context, activity);
        int[] continued = {0};
        consentMessage.consentCallbackInterface = () -> continued[0]++;
        consentMessage.initGDPR(ConsentMessage.MODE_DEVELOP, "TEST-DEVICE");

        consentMessage.requestInfoUpdate();
        TestHost.idle();
        assertEquals(1, continued[0]);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(context).getConsentStatus());

        // Consent obtained: no form this time, and the app still continues.
        consentMessage.requestInfoUpdate();
        // Consent is now stored in preferences, so no form is available, yet the callback still
        // runs and the count reaches 2.
        TestHost.idle();
        assertEquals(2, continued[0]);
    }

    @Test
    public void startScreenOpensIdolListAndGallery() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.imgVideoCall).performClick();
        assertEquals(BlinkActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // gallery launch.
        start.findViewById(R.id.imgWallpaper).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
