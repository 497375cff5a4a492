/*
 * Drives BlinkActivity under Robolectric after TestHost starts the libraries. Each test builds the
 * activity, checks that it first asked for the camera permission, then taps rows of the llChoose
 * list and reads the intents the activity starts. Rows are found by position, so the tests rely on
 * the list's fixed order of eighteen entries. Rows 13 to 18 start locked, and unlocking them goes
 * through a dialog and the rewarded ad.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 to 5: the idol list, its locked rows, and the store links. */
@RunWith(RobolectricTestRunner.class)
public class BlinkActivityTest {
    private ActivityController<BlinkActivity> controller;
    private BlinkActivity activity;

    @Before
    public void setUp() {
        TestHost.startLibraries();
        controller = Robolectric.buildActivity(BlinkActivity.class).setup();
        activity = controller.get();
        // onCreate asks for the camera permission through Dexter's activity.
        assertEquals(DexterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private View row(int number) {
        // Rows are counted from 1 here, so row(1) is child 0 of llChoose. The method returns the
        // tappable llBias view inside that child.
        return ((ViewGroup) activity.findViewById(R.id.llChoose)).getChildAt(number - 1).findViewById(R.id.llBias);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsEighteenIdolsAndARowOpensItsCall() {
        // Some names appear twice (rows 1 and 7 share one), so each row is checked by its
        // position, not by its name.
        String[] names = {"JISOO", "JENNIE", "ROSE", "LISA", "BLACKPINK 1", "BLACKPINK 2", "JISOO", "ROSE", "JENNIE",
                "LISA", "BLACKPINK 3", "BLACKPINK 4", "Exclusive 1", "Exclusive 2", "Exclusive 3", "Exclusive 4", "Exclusive 5", "Exclusive 6"};
        assertEquals(18, ((ViewGroup) activity.findViewById(R.id.llChoose)).getChildCount());
        for (int i = 1; i <= 18; i++) {
            assertEquals(names[i - 1], ((TextView) row(i).findViewById(R.id.txtBias)).getText().toString());
        }
        // Row pictures arrive asynchronously from the assets, so the test waits until the last row
        // has a drawable.
        TestHost.waitUntil("row pictures from assets", () -> ((ImageView) row(18).findViewById(R.id.imgBias)).getDrawable() != null);
        // Exactly one banner view has been added to the adView container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        row(7).performClick();
        Intent call = nextStarted();
        assertEquals(IncomingActivity.class.getName(), call.getComponent().getClassName());
        // Row 7 maps to asset bias07 and raw resource bias07, so the two-digit number in the
        // extras follows the row's position.
        assertEquals("file:///android_asset/bias07.png", call.getStringExtra("IMAGE"));
        assertEquals("JISOO", call.getStringExtra("NAME"));
        assertEquals("android.resource://" + activity.getPackageName() + "/raw/bias07", call.getStringExtra("VIDEO"));
    }

    @Test
    public void lockedRowsUnlockOnlyThroughTheRewardedAd() {
        for (int i = 1; i <= 18; i++) {
            // Rows after 12 are drawn at alpha 0.3 to mark them locked, and the first twelve are
            // at full alpha. A delta of 0 demands exact float equality.
            assertEquals("row " + i, i > 12 ? 0.3f : 1f, row(i).getAlpha(), 0f);
        }
        // Cancel closes the dialog; the row stays locked.
        row(14).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0.3f, row(14).getAlpha(), 0f);
        // No intent was started, so a cancelled unlock does not open the call.
        assertNull(nextStarted());

        // Yes shows the ad; its reward brightens the row, which then opens the call.
        row(13).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtYes).performClick();
        assertFalse(dialog.isShowing());
        // Idling lets the rewarded ad be shown and the reward be earned. Only after that is row 13
        // at full alpha.
        TestHost.idle();
        assertEquals(1f, row(13).getAlpha(), 0f);
        // Earning the reward only unlocks the row. The call opens on the next tap.
        assertNull(nextStarted());
        row(13).performClick();
        assertEquals("Exclusive 1", nextStarted().getStringExtra("NAME"));

        // With no rewarded ad loaded yet, a locked row opens its call at once.
        activity.mReward = new Admob.RewardAds();
        row(18).performClick();
        assertEquals("Exclusive 6", nextStarted().getStringExtra("NAME"));
    }

    @Test
    public void moreAppsAndRateOpenTheStoreAndVolumeIsRestoredOnResume() {
        activity.findViewById(R.id.llMoreApp).performClick();
        Intent more = nextStarted();
        // The more-apps entry opens the developer's store page with ACTION_VIEW, and the rate
        // entry opens this package's store page.
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Fake+Call+Studio", more.getDataString());
        activity.findViewById(R.id.llRateApp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), nextStarted().getDataString());

        AudioManager audio = activity.getSystemService(AudioManager.class);
        int saved = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        controller.pause();
        // While paused, the volume is set to a value it cannot already have: 1 if it was 0,
        // otherwise 0. This makes the restore on resume observable.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, saved == 0 ? 1 : 0, 0);
        controller.resume();
        assertEquals(saved, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
