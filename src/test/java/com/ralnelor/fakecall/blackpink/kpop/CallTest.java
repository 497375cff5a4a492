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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

/** Jobs 6 and 7: the incoming call screen and the video call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String video = "android.resource://" + context.getPackageName() + "/raw/bias07";

    @Before
    public void setUp() {
        TestHost.startLibraries();
        TestHost.addFrontCamera();
        TestHost.addMedia("android.resource://" + context.getPackageName() + "/" + R.raw.incomingcall);
        TestHost.addMedia(video);
    }

    @After
    public void tearDown() {
        TestHost.shutdownCamera();
    }

    private IncomingActivity incoming() {
        Intent intent = new Intent(context, IncomingActivity.class)
                .putExtra("IMAGE", "file:///android_asset/bias07.png")
                .putExtra("NAME", "JISOO")
                .putExtra("VIDEO", video);
        IncomingActivity activity = Robolectric.buildActivity(IncomingActivity.class, intent).setup().get();
        TestHost.waitUntilFrontCameraOpen();
        return activity;
    }

    private CallingActivity calling() {
        CallingActivity activity = Robolectric.buildActivity(CallingActivity.class,
                new Intent(context, CallingActivity.class).putExtra("VIDEO", video)).setup().get();
        // The display hands the surface to the screen.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        return activity;
    }

    @Test
    public void incomingCallRingsAndAcceptOpensTheVideoCall() {
        IncomingActivity activity = incoming();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals("JISOO", ((TextView) activity.findViewById(R.id.txtCallName)).getText().toString());
        TestHost.waitUntil("caller picture", () -> ((ImageView) activity.findViewById(R.id.imgCall)).getDrawable() != null);

        activity.findViewById(R.id.imgAcceptCall).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video, next.getStringExtra("VIDEO"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineBackAndNoAnswerEndTheCallOneSecondLater() {
        for (int way = 0; way < 3; way++) {
            long created = SystemClock.uptimeMillis();
            IncomingActivity activity = incoming();
            TextView txtCall = activity.findViewById(R.id.txtCall);
            if (way == 0) activity.findViewById(R.id.imgEndCall).performClick();
            if (way == 1) activity.onBackPressed();
            if (way == 2) {
                // The screen's animations move the clock while it starts: wait out the rest of 20 s.
                idleFor(created + 19_900 - SystemClock.uptimeMillis());
                assertNotEquals("Ended..", txtCall.getText().toString());
                idleFor(200);
            }
            assertEquals("Ended..", txtCall.getText().toString());
            assertFalse(activity.mediaPlayer.isPlaying());
            assertFalse(activity.isFinishing());
            idleFor(1000);
            assertTrue(activity.isFinishing());
        }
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
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ImageView mute = activity.findViewById(R.id.imgMute);
        mute.performClick();
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(R.drawable.ic_muted, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertTrue(player.getLeftVolume() > 0f);
        assertEquals(R.drawable.ic_mute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        ImageView camera = activity.findViewById(R.id.imgCapture);
        View preview = activity.findViewById(R.id.previewView);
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
        withoutAd.mInterCallback = new Admob.InterCallback(); // not loaded yet
        withoutAd.findViewById(R.id.imgEndCall).performClick();
        assertTrue(withoutAd.isFinishing());

        CallingActivity withAd = calling();
        withAd.findViewById(R.id.imgEndCall).performClick();
        assertFalse("the interstitial is on screen", withAd.isFinishing());
        TestHost.idle();
        assertTrue(withAd.isFinishing());
    }
}
