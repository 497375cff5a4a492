/*
 * Plays a fake incoming call: a looping ringtone at raised volume, the caller's round photo and
 * name from the intent extras, a ripple around the accept button and a front camera preview.
 * Ending by the end button, Back or the 20 second auto timer shows "Ended..", stops the ringtone
 * and finishes one second later through handlerEndCall. Accepting stops the ringtone and replaces
 * this screen with CallingActivity, passing the video extra on. onStop cancels the auto timer and
 * pauses the ringtone, onRestart resumes it unless the call has ended, and onDestroy releases the
 * player.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.skyfishjy.library.RippleBackground;
import com.squareup.picasso.Picasso;

import java.util.concurrent.ExecutionException;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class IncomingActivity extends AppCompatActivity {
    String biasImage, biasName, biasVideo;
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    TextView txtCall;
    Handler handlerEndCall, handlerEndAuto;
    Runnable runnableEndCall, runnableEndAuto;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private PreviewView previewView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_incoming);

        previewView = findViewById(R.id.previewView);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The camera provider arrives asynchronously. The listener runs on the main thread and
        // binds the front camera preview, and a failed lookup leaves the preview blank.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) { }
        }, ContextCompat.getMainExecutor(this));

        // Needs an intent that carries extras; any missing key falls back to an empty string.
        Bundle bundle = getIntent().getExtras();
        biasImage = bundle.getString("IMAGE", "");
        biasName = bundle.getString("NAME", "");
        biasVideo = bundle.getString("VIDEO", "");

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Raises the media stream to its maximum before playback; flag 0 means no volume UI is
        // shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.incomingcall);
        mediaPlayer.setLooping(true);
        final int maxVolume = 100;
        int i = 75;
        // Log-scaled player volume: ln(25)/ln(100) is about 0.699, so both channels play at about
        // 0.30 of the already maximised stream.
        final float log1 = (float) (Math.log(maxVolume - i) / Math.log(maxVolume));
        mediaPlayer.setVolume(1 - log1, 1 - log1);
        mediaPlayer.start();

        txtCall = findViewById(R.id.txtCall);
        ImageView imgCall = findViewById(R.id.imgCall);
        Picasso.get().load(biasImage).transform(new CropCircleTransformation()).into(imgCall);
        TextView txtDesc = findViewById(R.id.txtCallName);
        txtDesc.setText(biasName);

        RippleBackground rippleBackground = findViewById(R.id.rippleAcceptCall);
        ImageView imgEndCall = findViewById(R.id.imgEndCall);
        imgEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtCall.setText("Ended..");
                mediaPlayer.stop();
                // handlerEndCall and runnableEndCall are assigned further down in onCreate, which
                // completes before any tap can be handled.
                handlerEndCall.postDelayed(runnableEndCall, 1000);
                rippleBackground.stopRippleAnimation();
            }
        });

        ImageView imgAcceptCall = findViewById(R.id.imgAcceptCall);
        imgAcceptCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.stop();
                rippleBackground.stopRippleAnimation();
                Intent iCall = new Intent(getApplicationContext(), CallingActivity.class);
                iCall.putExtra("VIDEO", biasVideo);
                startActivity(iCall);
                // Finishing removes this screen from the back stack, so the user is not returned
                // to it.
                finish();
            }
        });

        rippleBackground.startRippleAnimation();
        handlerEndCall = new Handler();
        runnableEndCall = new Runnable() {
            @Override
            public void run() {
                // Clears other queued posts of this runnable before finishing, so a second tap or
                // Back during the one second delay does not finish again.
                handlerEndCall.removeCallbacks(runnableEndCall);
                finish();
            }
        };

        handlerEndAuto = new Handler();
        runnableEndAuto = new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        };
        // Ends the call on its own after 20 seconds. onStop cancels this and nothing posts it
        // again, so after a stop only the user can end the call.
        handlerEndAuto.postDelayed(runnableEndAuto, 20000);
    }

    /**
     * Binding to this activity's lifecycle lets CameraX start and stop the front camera together
     * with the screen.
     */
    void bindPreview(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    /**
     * Runs the same end sequence as the end button but leaves the ripple running. It skips super,
     * so the screen closes only after the one second delay.
     */
    @Override public void onBackPressed() {
        txtCall.setText("Ended..");
        mediaPlayer.stop();
        handlerEndCall.postDelayed(runnableEndCall, 1000);
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onRestart() {
        super.onRestart();
        // Back from onStop: the ringtone rings on, unless the call has already ended.
        if (!txtCall.getText().toString().equals("Ended..")) mediaPlayer.start();
    }

    @Override protected void onResume() { super.onResume(); }

    @Override
    protected void onPause() { super.onPause(); }

    @Override protected void onStop() {
        // Cancels the auto-end so it cannot fire after the screen is hidden. The ringtone pauses
        // until onRestart; the player is released in onDestroy.
        handlerEndAuto.removeCallbacks(runnableEndAuto);
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        super.onStop();
    }

    @Override protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
