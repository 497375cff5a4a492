/*
 * Plays the looping clip named by the VIDEO extra on a SurfaceView while a front-camera preview
 * runs in a PreviewView, imitating a video call. onCreate loads an interstitial and binds the
 * camera once its provider future completes. It also sets the music stream to half its maximum and
 * ties the player to the surface's lifecycle. The mute and camera buttons flip the isMute and
 * isHideCam flags. Ending the call goes through onBackPressed, which shows the interstitial if one
 * is loaded and finishes when the ad closes. The player is released in onDestroy.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.InterCallbackInterface;

import java.util.concurrent.ExecutionException;

public class CallingActivity extends AppCompatActivity {

    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    SurfaceView surfaceView;
    String biasVideo;

    Admob mAdmob;
    Admob.InterCallback mInterCallback;

    private PreviewView previewView;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    Boolean isMute = false;
    int currentVol = 0;
    int maxVol = 0;
    Boolean isHideCam = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calling);

        Bundle extras = getIntent().getExtras();
        // Empty string if absent; the value is a URI string handed to MediaPlayer.create below.
        biasVideo = extras.getString("VIDEO", "");

        mAdmob = new Admob(getApplicationContext(), this, CallingActivity.class);
        mInterCallback = new Admob.InterCallback();
        mInterCallback.loadInterCallback();
        // onInterClosed is the only callback with work: closing the ad is what finishes the
        // activity after onBackPressed shows it.
        mInterCallback.interCallbackInterface = new InterCallbackInterface() {
            @Override
            public void onInterLoaded() {
            }

            @Override
            public void onInterFailedToLoad() {
            }

            @Override
            public void onInterClosed() {
                finish();
            }
        };

        previewView = findViewById(R.id.previewView);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor, where CameraX expects bindToLifecycle to be
        // called; a failed future is ignored and leaves the preview empty.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                bindPreview(cameraProvider);
            } catch (ExecutionException | InterruptedException e) {
                // No errors need to be handled for this Future.
            }
        }, ContextCompat.getMainExecutor(CallingActivity.this));

        AudioManager audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Integer division: a maximum of 15 gives 7. BlinkActivity puts back its saved level on
        // resume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)/2, 0);

        mediaPlayer = MediaPlayer.create(this, Uri.parse(biasVideo));

        // Looping keeps the clip running for as long as the call screen stays open.
        mediaPlayer.setLooping(true);

        surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The display can only be attached once the surface exists, so playback starts in
        // surfaceCreated rather than right after the player is created.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mediaPlayer.setDisplay(surfaceHolder);
                // Start playing the video as soon as the view is created.
                mediaPlayer.start();
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The player pauses with its surface and plays on when the surface is created
                // again; it is released in onDestroy, which may come before this.
                if (!isDestroyed()) mediaPlayer.pause();
            }
        });

        final ImageView imgMute = findViewById(R.id.imgMute);
        imgMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // Read on each tap so unmuting follows the current stream level.
                currentVol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if(!isMute)
                {
                    mediaPlayer.setVolume(0, 0);
                    isMute = true;
                    imgMute.setImageResource(R.drawable.ic_muted);
                }
                else {
                    // logarithmic mapping of the stream volume to the player volume
                    float volume = (float)(1 - Math.log(maxVol - currentVol) / Math.log(maxVol));
                    // With max 15 and current 7: 1 - ln 8 / ln 15 ≈ 1 - 0.768 = 0.23; a current of
                    // 0 gives 0, so unmuting at zero stream volume stays silent.
                    mediaPlayer.setVolume(volume, volume);
                    isMute = false;
                    imgMute.setImageResource(R.drawable.ic_mute);
                }
            }
        });

        ImageView imgEndCall = findViewById(R.id.imgEndCall);
        imgEndCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the end button also shows the interstitial.
                onBackPressed();
            }
        });

        final ImageView imgCapture = findViewById(R.id.imgCapture);
        imgCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding only makes the preview invisible; the camera stays bound to the
                // lifecycle.
                if(!isHideCam) {
                    imgCapture.setImageResource(R.drawable.ic_camera_hide);
                    previewView.setVisibility(View.INVISIBLE);
                    isHideCam = true;
                }
                else
                {
                    imgCapture.setImageResource(R.drawable.ic_camera);
                    previewView.setVisibility(View.VISIBLE);
                    isHideCam = false;
                }
            }
        });
    }

    /**
     * Builds a preview use case for the front lens that draws into previewView's surface provider,
     * and binds it to this activity's lifecycle so CameraX starts and stops the camera with it.
     */
    void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {

        Preview preview = new Preview.Builder()
                .build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        cameraProvider.bindToLifecycle(this, cameraSelector, preview);
    }

    @Override
    public void onBackPressed() {
        // With no interstitial loaded, the activity finishes directly. With one, it finishes when
        // the ad closes (onInterClosed), so super, which would finish at once, is not called.
        if(mInterCallback.isInterCallbackLoaded()) mInterCallback.showInterCallback();
        else finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the player's resources, so the clip ends with the activity.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
