/*
 * Startup screen that runs the consent step, starts ads and then hands over to StartActivity. The
 * ConsentMessage callback initializes Admob and, depending on isFutureDateMore, either asks for an
 * app-open splash ad, whose continue callback leads on, or calls loadContinue directly. Meanwhile
 * the rate flag is cleared and the branding fades in.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.AppOpenContinueInterface;

public class SplashActivity extends AppCompatActivity {
    Admob admob;

    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        admob = new Admob(getApplicationContext(), this, SplashActivity.class);

        Admob.AppOpenSplash appOpenSplash = new Admob.AppOpenSplash();
        // The splash ad path reaches StartActivity only through this callback.
        appOpenSplash.appopenContinueInterface = new AppOpenContinueInterface() {
            @Override
            public void onAppOpenContinue() {
                loadContinue();
            }
        };

        ConsentMessage consentMessage = new ConsentMessage(getApplicationContext(), this);
        consentMessage.initGDPR(ConsentMessage.MODE_PRODUCTION, "");
        consentMessage.consentCallbackInterface = new ConsentCallbackInterface() {
            @Override
            public void onContinue() {
                // Ads are initialized only here, after the consent step reports back, never
                // directly in onCreate.
                admob.initialize();
                admob.initializeAdsDelay("2024-05-10 23:59:59");
                if (admob.isFutureDateMore()) {
                    appOpenSplash.loadOpenSplash();
                } else {
                    loadContinue();
                }
            }
        };
        // The request is issued after the callback field is set, so onContinue is in place
        // whenever the response is handled.
        consentMessage.requestInfoUpdate();

        // Resets isDialogShowed to false on every launch; commit writes synchronously before
        // onCreate continues.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("RATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putBoolean("isDialogShowed", false);
        spEdit.commit();

        // All three fades start together; durations of 1, 2 and 3 seconds make the icon, name and
        // developer line finish in that order.
        YoYo.with(Techniques.FadeIn).duration(1000).playOn(findViewById(R.id.imgIcon));
        YoYo.with(Techniques.FadeIn).duration(2000).playOn(findViewById(R.id.txtAppName));
        YoYo.with(Techniques.FadeIn).duration(3000).playOn(findViewById(R.id.txtDevName));
    }

    /**
     * finish removes the splash so Back from StartActivity does not return here.
     */
    private void loadContinue() {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
