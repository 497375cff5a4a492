/*
 * Shows the full-screen start menu and routes each of its two images to another screen. The
 * video-call image starts BlinkActivity and the wallpaper image starts GalleryActivity.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen after the splash: one entry opens the idol list, the other the wallpaper gallery.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        findViewById(R.id.imgVideoCall).setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), BlinkActivity.class)));
        findViewById(R.id.imgWallpaper).setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), GalleryActivity.class)));
    }
}
