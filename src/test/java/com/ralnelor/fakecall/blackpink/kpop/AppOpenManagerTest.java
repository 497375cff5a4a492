/*
 * Checks the app-open ad cycle of the AppOpenManager that the application registers. The test
 * starts ProcessLifecycleOwner and finds the manager among the Application's activity-lifecycle
 * callbacks. It then moves StartActivity out of and back into the foreground, reading the
 * manager's private appOpenAd and loadTime and its static isShowingAd through reflection.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ralnelor.fakecall.blackpink.kpop.adsapp.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Job 10: the app-open ad that InitApplication's AppOpenManager shows on a return to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void appOpenAdIsShownOnReturnOnlyOnceThreeMinutesHavePassed() {
        // Starts ProcessLifecycleOwner, whose foreground and background events the manager reacts
        // to.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The test has no other reference to the manager, so it reads the Application's private
        // callback list and picks the manager from it.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();

        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        TestHost.idle();
        Object firstAd = ReflectionHelpers.getField(manager, "appOpenAd");
        assertNotNull("the app's first start fetches an ad", firstAd);

        // Back within three minutes: the ad is not shown, a fresh one is fetched.
        leaveAndReturn(start);
        assertFalse(isShowingAd());
        TestHost.idle();
        assertNotSame(firstAd, ReflectionHelpers.getField(manager, "appOpenAd"));

        // Three minutes after the last one, the next return shows it.
        long loadTime = ReflectionHelpers.getField(manager, "loadTime");
        // Moves the load time back by 180,000 ms (3 × 60 × 1000) plus 1, so the fetched ad now
        // counts as more than three minutes old.
        ReflectionHelpers.setField(manager, "loadTime", loadTime - 3 * 60 * 1000 - 1);
        leaveAndReturn(start);
        assertTrue(isShowingAd());
        TestHost.idle();
        // After idling, the shown ad has been dismissed and the static flag is cleared.
        assertFalse("dismissed", isShowingAd());

        // The test ends with the app in the background, after the delayed stop report has been
        // delivered.
        start.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void leaveAndReturn(ActivityController<StartActivity> start) {
        start.pause().stop();
        // ProcessLifecycleOwner reports the stop only after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        start.restart().resume();
    }

    private static boolean isShowingAd() {
        return ReflectionHelpers.getStaticField(AppOpenManager.class, "isShowingAd");
    }
}
