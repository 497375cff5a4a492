/*
 * Main screen of a fake call app. Six bias views share one click handler. A view tagged CALL
 * records its content description and starts a once-per-second Handler countdown. At zero, the
 * countdown opens IncomingActivity with an image, name and video for that bias. onResume resets
 * the counter to 5, restores the music volume and loads a native ad. It also shows the
 * interstitial if one is ready. onStop cancels any pending tick. The back button opens an exit
 * dialog instead of leaving directly.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.wang.avi.AVLoadingIndicatorView;

public class MainActivity
  extends AppCompatActivity
  implements View.OnClickListener
{
//define variable
  public InterstitialAd interstitialAd;
  public UnifiedNativeAd nativeAd;
  public String nativeId;
  public String interstitialId;
  /**
   * Set from the tapped view's content description on every click, even when its tag is not CALL;
   * the countdown reads it only when it reaches zero.
   */
  public String selectedBias = "";
  public Runnable countdownRunnable;
  /**
   * Set to 5 in each onResume and lowered by one on every countdown tick.
   */
  public int countdown;
  public TextView countdownText;
  /**
   * Read once in onCreate and written back to the music stream on each resume.
   */
  public int savedVolume;
  public AVLoadingIndicatorView loadingView;
  public Handler handler;
  public AudioManager audioManager;
  
//exit dialog box
  @Override
  public void onBackPressed()
  {
    final Dialog dialog = new Dialog(this);
    // The title bar must be removed before setContentView or the dialog throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog_exit);
    // A transparent window, so only the dialog layout's own background shows.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    // The listeners are attached after show(); findViewById on the dialog works because
    // setContentView has already run.
    dialog.findViewById(R.id.txtYes).setOnClickListener(new ExitYesClickListener(this));
    dialog.findViewById(R.id.txtNo).setOnClickListener(new ExitNoClickListener(dialog));
  }
  
 //on create of android life cycle
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    findViewById(R.id.llBias1).setOnClickListener(this);
    findViewById(R.id.llBias2).setOnClickListener(this);
    findViewById(R.id.llBias3).setOnClickListener(this);
    findViewById(R.id.llBias4).setOnClickListener(this);
    findViewById(R.id.llBias5).setOnClickListener(this);
    findViewById(R.id.llBias6).setOnClickListener(this);
    this.loadingView = findViewById(R.id.aviLoading);
    this.countdownText = findViewById(R.id.txtCoutdown);
    this.audioManager = ((AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
    this.savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    this.handler = new Handler();
    // counts down once per second, then opens the incoming call screen for the selected bias
    this.countdownRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // Trace from a fresh resume: onClick shows 5, the first tick a second later shows 4, and
        // the fifth tick reaches 0, so the call screen opens about five seconds after the tap.
        countdown -= 1;
        countdownText.setText(String.valueOf(countdown));
        if (countdown == 0)
        {
          countdownText.setText("");
          Intent intent = new Intent(getApplicationContext(), IncomingActivity.class);
          // The content description picks the extras. A value matching none of BIAS1 to BIAS6
          // still starts IncomingActivity, but with no extras. IncomingActivity reads IMAGE and
          // VIDEO as addresses, so the resource ids go in as android.resource addresses.
          String resourcePrefix = "android.resource://" + getPackageName() + "/";
          if (selectedBias.equals("BIAS1"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias1);
            intent.putExtra("NAME", "Jisoo");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias1);
          }
          if (selectedBias.equals("BIAS2"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias2);
            intent.putExtra("NAME", "Jennie");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias2);
          }
          if (selectedBias.equals("BIAS3"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias3);
            intent.putExtra("NAME", "Rose");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias3);
          }
          if (selectedBias.equals("BIAS4"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias4);
            intent.putExtra("NAME", "Lisa");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias4);
          }
          if (selectedBias.equals("BIAS5"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias5);
            intent.putExtra("NAME", "Black Pink 1");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias5);
          }
          if (selectedBias.equals("BIAS6"))
          {
            intent.putExtra("IMAGE", resourcePrefix + R.drawable.bias6);
            intent.putExtra("NAME", "Black Pink 2");
            intent.putExtra("VIDEO", resourcePrefix + R.raw.bias6);
          }
          // The loading indicator is hidden only after the call screen has been started; the
          // countdown text was cleared just above.
          startActivity(intent);
          loadingView.setVisibility(View.INVISIBLE);
        }
        else
        {
          // The runnable reposts itself, so the chain keeps running until it reaches zero or
          // onStop removes it.
          handler.postDelayed(countdownRunnable, 1000L);
        }
      }
    };
    // These lookups discard their results; only the interstitial and native ids are kept.
    // getIdentifier returns 0 for a missing name, and getString then throws
    // Resources.NotFoundException, so each named string must exist.
    getResources().getString(getResources().getIdentifier("admob_id", "string", getPackageName()));
    getResources().getString(getResources().getIdentifier("admob_banner", "string", getPackageName()));
    this.interstitialId = getResources().getString(getResources().getIdentifier("admob_inter", "string", getPackageName()));
    getResources().getString(getResources().getIdentifier("admob_inter_splash", "string", getPackageName()));
    getResources().getString(getResources().getIdentifier("admob_inter_exit", "string", getPackageName()));
    this.nativeId = getResources().getString(getResources().getIdentifier("admob_native", "string", getPackageName()));
    // One interstitial object lives for the activity's lifetime. It is loaded here, shown in
    // onResume when ready, and reloaded in onPause when not loaded.
    this.interstitialAd = new InterstitialAd(this);
    this.interstitialAd.setAdUnitId(this.interstitialId);
    this.interstitialAd.setAdListener(new InterstitialAdListener(this));
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
    findViewById(R.id.llMoreApp).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        String devName = getResources().getString(getResources().getIdentifier("dev_name", "string", getPackageName()));
        // Spaces in the developer name become plus signs for the query string, so "My Dev" is sent
        // as "My+Dev".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + devName.replace(" ", "+")));
        startActivity(intent);
      }
    });
    findViewById(R.id.llRateApp).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Opens the store listing for this app, keyed by its own package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(intent);
      }
    });
  }
  
  //onresume of android life cycle
  @Override
  public void onResume()
  {
    super.onResume();
    this.countdown = 5;
    // The music stream is put back on every resume to the level read once in onCreate, so any
    // change made to it while away is undone.
    this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
    // A fresh AdLoader runs on every resume, so each return to this screen requests a new native
    // ad into this container.
    FrameLayout nativeAdContainer = findViewById(R.id.fl_admob_native);
    // Native video ads start muted.
    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
    AdLoader adLoader = new AdLoader.Builder(this, this.nativeId)
      .forUnifiedNativeAd(new NativeAdLoadedListener(this, nativeAdContainer))
      .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
      .withAdListener(new NativeAdListener(nativeAdContainer))
      .build();
    adLoader.loadAd(new AdRequest.Builder().build());
    // The interstitial is shown only if it finished loading before this resume, for example when
    // returning from the call screen.
    if (this.interstitialAd.isLoaded()) {
      this.interstitialAd.show();
    }
  }

  //click handler for the bias buttons
  @Override
  public void onClick(View view)
  {
    // Every view using this listener needs both a tag and a content description. If either is
    // null, toString() throws here.
    String tag = view.getTag().toString();
    String description = view.getContentDescription().toString();
    this.selectedBias = description;
    if (tag.equals("CALL"))
    {
      // Only views tagged CALL start the countdown; other taps only update selectedBias.
      this.loadingView.setVisibility(View.VISIBLE);
      this.countdownText.setText(String.valueOf(this.countdown));
      // The first tick comes one second after the tap, and the current count is shown right away.
      this.handler.postDelayed(this.countdownRunnable, 1000L);
    }
  }

  //on destroy of android life cycle
  @Override
  public void onDestroy()
  {
    // Released only if a native ad was stored in this field.
    if (this.nativeAd != null) {
      this.nativeAd.destroy();
    }
    super.onDestroy();
  }

  //on pause of android life cycle
  @Override
  public void onPause()
  {
    // Before pausing, a new interstitial request is issued whenever isLoaded() returns false.
    if (!this.interstitialAd.isLoaded())
    {
      this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    super.onPause();
  }

  //on stop of android life cycle
  @Override
  public void onStop()
  {
    // Drops any pending tick so the call screen cannot open while the activity is stopped. The
    // counter is reset to 5 again on the next resume.
    this.handler.removeCallbacks(this.countdownRunnable);
    super.onStop();
  }
}
