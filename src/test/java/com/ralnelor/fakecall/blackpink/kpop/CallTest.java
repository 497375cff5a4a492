/*
 * Exercises the call flow under Robolectric, from the ringing IncomingActivity to the video in
 * CallingActivity. setUp registers a front camera and the two media sources with TestHost, and
 * tearDown shuts the camera down. incoming() builds the ringing screen with the three extras a
 * list row sends and waits for the camera. calling() builds the video screen and hands it a
 * surface. The tests then tap buttons, move the main looper's clock and read the MediaPlayer state
 * through its shadow.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

/** Jobs 6 and 7: the incoming call screen and the video call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same resource address that BlinkActivityTest expects row 7 to send, so calls
     * built here match the list's intents.
     */
    private final String video = "android.resource://" + context.getPackageName() + "/raw/bias07";

    @Before
    public void setUp() {
        TestHost.startLibraries();
        TestHost.addFrontCamera();
        // The ringtone is registered under its numeric resource id and the video under its
        // resource name.
        TestHost.addMedia("android.resource://" + context.getPackageName() + "/" + R.raw.incomingcall);
        TestHost.addMedia(video);
    }

    @After
    public void tearDown() {
        TestHost.shutdownCamera();
    }

    private ActivityController<IncomingActivity> incoming() {
        Intent intent = new Intent(context, IncomingActivity.class)
                .putExtra("IMAGE", "file:///android_asset/bias07.png")
                .putExtra("NAME", "JISOO")
                .putExtra("VIDEO", video);
        ActivityController<IncomingActivity> controller = Robolectric.buildActivity(IncomingActivity.class, intent).setup();
        // Returns only after the front camera that the ringing screen opens is open, so each test
        // starts from that state.
        TestHost.waitUntilFrontCameraOpen();
        return controller;
    }

    private CallingActivity calling() {
        CallingActivity activity = Robolectric.buildActivity(CallingActivity.class,
                new Intent(context, CallingActivity.class).putExtra("VIDEO", video)).setup().get();
        // Robolectric gives the SurfaceView no real surface, so the test delivers surfaceCreated
        // itself. The video's playback follows the surface, as the leave-and-return test shows.
        surface(activity, true);
        return activity;
    }

    /** The display hands the surface to the screen, or takes it back. */
    private static void surface(CallingActivity activity, boolean created) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        // Every registered callback receives the event, as they would from a real display.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) callback.surfaceCreated(holder);
            else callback.surfaceDestroyed(holder);
        }
    }

    @Test
    public void incomingCallRingsAndAcceptOpensTheVideoCall() {
        IncomingActivity activity = incoming().get();
        // The ringtone is playing and set to loop from the start.
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals("JISOO", ((TextView) activity.findViewById(R.id.txtCallName)).getText().toString());
        TestHost.waitUntil("caller picture", () -> ((ImageView) activity.findViewById(R.id.imgCall)).getDrawable() != null);

        activity.findViewById(R.id.imgAcceptCall).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("VIDEO"));
        // Accepting finishes the ringing screen, so the call replaces it instead of stacking on
        // top of it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineBackAndNoAnswerEndTheCallOneSecondLater() {
        // Way 0 taps end, way 1 presses back, and way 2 lets the 20 s no-answer timeout run. Each
        // way builds a fresh screen and must reach the same ended state.
        for (int way = 0; way < 3; way++) {
            long created = SystemClock.uptimeMillis();
            IncomingActivity activity = incoming().get();
            TextView txtCall = activity.findViewById(R.id.txtCall);
            if (way == 0) activity.findViewById(R.id.imgEndCall).performClick();
            if (way == 1) activity.onBackPressed();
            if (way == 2) {
                // The screen's animations move the clock while it starts: wait out the rest of 20 s.
                idleFor(created + 19_900 - SystemClock.uptimeMillis());
                // At 19.9 s the call has not yet ended, and 200 ms more crosses 20 s. For example,
                // if start-up took 300 ms of clock, the first idle lasts 19,600 ms.
                assertNotEquals("Ended..", txtCall.getText().toString());
                idleFor(200);
            }
            assertEquals("Ended..", txtCall.getText().toString());
            assertFalse(activity.mediaPlayer.isPlaying());
            // The ended text appears at once, but the screen lingers and is not finishing until
            // one more second has passed.
            assertFalse(activity.isFinishing());
            idleFor(1000);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void olderChooserStartsACallThatRingsWithItsPictureAndVideo() {
        MainActivity chooser = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chooser starts the call only after time has passed, and the 6 s idle covers that
        // delay. The started intent is then built into IncomingActivity by hand.
        chooser.findViewById(R.id.llBias1).performClick();
        idleFor(6000);
        IncomingActivity activity = Robolectric.buildActivity(IncomingActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        // This screen's name is in mixed case, and its video extra uses a numeric resource id,
        // unlike the list's name-based address.
        assertEquals("Jisoo", ((TextView) activity.findViewById(R.id.txtCallName)).getText().toString());
        TestHost.waitUntil("caller picture", () -> ((ImageView) activity.findViewById(R.id.imgCall)).getDrawable() != null);
        activity.findViewById(R.id.imgAcceptCall).performClick();
        assertEquals("android.resource://" + context.getPackageName() + "/" + R.raw.bias1,
                shadowOf(activity).getNextStartedActivity().getStringExtra("VIDEO"));
    }

    @Test
    public void leavingACallScreenAndComingBackKeepsTheCallGoing() {
        ActivityController<IncomingActivity> ringing = incoming();
        // Stopping pauses the ringtone and restarting resumes the same player.
        ringing.pause().stop();
        assertFalse(ringing.get().mediaPlayer.isPlaying());
        ringing.restart().resume();
        assertTrue(ringing.get().mediaPlayer.isPlaying());
        ringing.get().findViewById(R.id.imgEndCall).performClick();
        assertEquals("Ended..", ((TextView) ringing.get().findViewById(R.id.txtCall)).getText().toString());
        ringing.pause().stop().destroy();
        // Destroying the screen releases the player, which leaves its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ringing.get().mediaPlayer).getState());

        CallingActivity call = calling();
        // As on a device, a call in a wrong state of the player throws.
        shadowOf(call.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Taking the surface away pauses the video and giving it back resumes it. Because invalid
        // states are emulated, a call made in the wrong player state would throw here.
        surface(call, false);
        assertFalse(call.mediaPlayer.isPlaying());
        surface(call, true);
        assertTrue(call.mediaPlayer.isPlaying());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void videoCallPlaysLoopingAndTogglesSoundAndCamera() {
        CallingActivity activity = calling();
        TestHost.waitUntilFrontCameraOpen();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        AudioManager audio = context.getSystemService(AudioManager.class);
        // The video call sets the music volume to half the maximum using integer division; for
        // example, a maximum of 15 gives 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ImageView mute = activity.findViewById(R.id.imgMute);
        // Mute sets the player's volume to 0 and swaps the icon. A second tap restores a positive
        // volume and the first icon.
        mute.performClick();
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_muted, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertTrue(player.getLeftVolume() > 0f);
        assertEquals(R.drawable.ic_mute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        ImageView camera = activity.findViewById(R.id.imgCapture);
        View preview = activity.findViewById(R.id.previewView);
        // The camera toggle makes the preview INVISIBLE, which keeps its space in the layout, and
        // a second tap makes it VISIBLE again.
        camera.performClick();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(R.drawable.ic_camera_hide, shadowOf(camera.getDrawable()).getCreatedFromResId());
        camera.performClick();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(R.drawable.ic_camera, shadowOf(camera.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void endCallLeavesAfterTheInterstitialClosesOrAtOnceWithoutOne() {
        CallingActivity withoutAd = calling();
        // A fresh InterCallback has no ad loaded, so ending the call finishes the screen at once.
        withoutAd.mInterCallback = new Admob.InterCallback(); // not loaded yet
        withoutAd.findViewById(R.id.imgEndCall).performClick();
        assertTrue(withoutAd.isFinishing());

        CallingActivity withAd = calling();
        // With the screen's own interstitial loaded, ending the call shows it first. Finishing
        // waits for the ad to close, which happens during idling.
        withAd.findViewById(R.id.imgEndCall).performClick();
        assertFalse("the interstitial is on screen", withAd.isFinishing());
        TestHost.idle();
        assertTrue(withAd.isFinishing());
    }
}
