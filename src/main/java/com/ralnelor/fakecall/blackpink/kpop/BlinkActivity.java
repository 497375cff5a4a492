/*
 * Builds a scrollable picker of call entries from a built-in JSON list, and starts the
 * incoming-call screen for the entry tapped. Each row's content description holds its zero-based
 * index. onClick stores that index in strContentDesc, and goToCalling turns it into padded asset
 * and video names. The last countVip rows start dimmed. Tapping a dimmed row while a rewarded ad
 * is loaded opens dialogRewardAds, whose reward callback restores that row's alpha through the
 * shared mView field. onResume reloads the reward ad and writes back the music volume read in
 * onCreate.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.squareup.picasso.Picasso;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.RewardCallbackInterface;
import com.ralnelor.fakecall.blackpink.kpop.pojo.PojoJson;

import java.lang.reflect.Type;
import java.util.List;

public class BlinkActivity extends AppCompatActivity implements View.OnClickListener {

    Admob mAdmob;
    LinearLayout llChoose;
    List<PojoJson> dataList;
    Gson gson;
    String strContentDesc = "";
    /**
     * Order fixes the numbering: the entry at index k uses image and video number k+1, and its
     * name is only display text, so repeated names still map to distinct media.
     */
    String strJson = "[{\"name\":\"JISOO\"}, {\"name\":\"JENNIE\"}, {\"name\":\"ROSE\"}, {\"name\":\"LISA\"}, {\"name\":\"BLACKPINK 1\"}, {\"name\":\"BLACKPINK 2\"}, {\"name\":\"JISOO\"}, {\"name\":\"ROSE\"}, {\"name\":\"JENNIE\"}, {\"name\":\"LISA\"}, {\"name\":\"BLACKPINK 3\"}, {\"name\":\"BLACKPINK 4\"}, {\"name\":\"Exclusive 1\"}, {\"name\":\"Exclusive 2\"}, {\"name\":\"Exclusive 3\"},{\"name\":\"Exclusive 4\"}, {\"name\":\"Exclusive 5\"}, {\"name\":\"Exclusive 6\"}]";

    String strBiasPrefix = "BIAS";
    /**
     * Number of entries, counted from the end of the list, that start locked; with 18 entries and
     * 6 here, rows 13 to 18 (indices 12 to 17) are dimmed.
     */
    int countVip = 6;

    AudioManager audioManager;
    /**
     * Music stream volume read in onCreate and written back in each onResume, undoing the
     * half-maximum level that CallingActivity sets.
     */
    int currentVol;

    Admob.RewardAds mReward;
    boolean seeRewarded = false;
    int countDown;
    /**
     * The row last tapped as CALL; the reward callback reads it after the ad, so it must still
     * point at the row that opened the dialog.
     */
    View mView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_blink);

        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds PojoJson
        // objects for each array element.
        Type typeOfList = new TypeToken<List<PojoJson>>() { }.getType();
        dataList = gson.fromJson(strJson, typeOfList);

        llChoose = findViewById(R.id.llChoose);
        LayoutInflater inflater = getLayoutInflater();

        // Counts from 1 so i matches the file numbering; list access and the stored index use i-1.
        for(int i=1; i<=dataList.size(); i++)
        {
            View mView = inflater.inflate(R.layout.layout_list_bias, null);
            LinearLayout llAlpha = mView.findViewById(R.id.llBias);
            // The content description carries the zero-based index to onClick, where it is parsed
            // back with Integer.valueOf.
            llAlpha.setContentDescription(String.valueOf(i-1));
            llAlpha.setOnClickListener(this);

            // the last countVip entries are locked until a reward is earned
            llAlpha.setAlpha(1);
            // Alpha below 1 doubles as the locked flag that onClick tests, so the alpha value must
            // stay in step with the lock rule.
            if(i > dataList.size()-countVip)
                llAlpha.setAlpha(0.3F);

            ImageView imgChoose = mView.findViewById(R.id.imgBias);
            // Pads the number to two digits: i=3 formats to " 3", then becomes "03", so the asset
            // is bias03.png; from 100 on the number is three digits and needs no padding.
            Picasso.get().load("file:///android_asset/"+strBiasPrefix.toLowerCase()+String.format("%2s", String.valueOf(i)).replace(' ', '0')+".png").into(imgChoose);
            TextView txtChoose = mView.findViewById(R.id.txtBias);
            txtChoose.setText(dataList.get(i-1).getName());

            llChoose.addView(mView);
        }

        llChoose.findViewById(R.id.llChoose).setAlpha(1);


        audioManager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        mAdmob = new Admob(getApplicationContext(), this, BlinkActivity.class);
        new Admob.Banner().showBanner(R.id.adView);

        LinearLayout llMoreApp = findViewById(R.id.llMoreApp);
        llMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the string up by name at run time; spaces become '+' so the developer name
                // fits the store page's query.
                String strDevName = getResources().getString(getResources().getIdentifier("dev_name", "string", getPackageName()));
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + strDevName.replace(" ", "+")));
                startActivity(mIntent);
            }
        });

        LinearLayout llRateApp = findViewById(R.id.llRateApp);
        llRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for this app's own package.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(mIntent);
            }
        });

        // Asks for camera permission here, ahead of the front-camera preview that CallingActivity
        // binds.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();
                        report.isAnyPermissionPermanentlyDenied();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                        // Continuing lets the system prompt appear without a custom rationale.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .check();
    }

    /**
     * Sends the tapped entry to IncomingActivity: IMAGE is the padded asset path, NAME the list
     * name, VIDEO a raw resource URI with the same number; index 2 gives bias03.png and
     * raw/bias03. Relies on onClick having set strContentDesc first.
     */
    private void goToCalling()
    {
        Intent intent = new Intent(getApplicationContext(), IncomingActivity.class);
        intent.putExtra("IMAGE", "file:///android_asset/"+strBiasPrefix.toLowerCase()+String.format("%2s", String.valueOf(Integer.valueOf(strContentDesc) + 1)).replace(' ', '0')+ ".png");
        intent.putExtra("NAME", dataList.get(Integer.valueOf(strContentDesc)).getName());
        intent.putExtra("VIDEO", "android.resource://" + getPackageName() + "/raw/" + strBiasPrefix.toLowerCase()+String.format("%2s", String.valueOf(Integer.valueOf(strContentDesc) + 1)).replace(' ', '0'));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        countDown = 2;
        // Restoring here rather than only in onCreate covers each return from the call screen.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVol, 0);

        // A fresh reward object is created and loaded on every resume, replacing the one whose ad
        // may already have been shown.
        mReward = new Admob.RewardAds();
        mReward.loadReward();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // Only views tagged CALL act, but the content description is read before that check, so
        // any view using this listener must carry both.
        String strButton = view.getTag().toString();
        strContentDesc = view.getContentDescription().toString();
        if(strButton.equals("CALL")) {

            mView = view;

            int intIndex = Integer.valueOf(strContentDesc) + 1;
            // A locked row opens the reward dialog only when an ad is loaded; with none loaded
            // even a dimmed row goes straight to the call, and a row whose alpha is back to 1
            // always does.
            if(intIndex > dataList.size()-countVip && view.getAlpha() < 1 && mReward.isRewardLoaded()) {
                dialogRewardAds();
            }
            else
            {
                goToCalling();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a cancellable confirm dialog; Yes installs the reward callbacks and then shows the ad,
     * and both buttons dismiss the dialog.
     */
    private void dialogRewardAds()
    {
        final Dialog dialog = new Dialog(BlinkActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_ads_reward);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        dialog.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.txtYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mReward !=null) {
                    // The callback is assigned before showReward so the earned and closed events
                    // reach it.
                    mReward.rewardCallbackInterface = new RewardCallbackInterface() {
                        @Override
                        public void onRewardLoaded() {
                        }

                        @Override
                        public void onRewardEarned() {
                            // unlock the selected entry
                            mReward.loadReward();
                            // The unlock lasts only while this activity lives, since onCreate dims
                            // the rows again; loading the next ad first lets another locked row be
                            // unlocked.
                            mView.setAlpha(1);
                            seeRewarded = true;
                        }

                        @Override
                        public void onRewardFailedToLoad() {
                        }

                        @Override
                        public void onRewardClosed() {
                            // Fades the unlocked row in once the ad is dismissed.
                            YoYo.with(Techniques.FadeIn)
                                    .duration(1500)
                                    .playOn(mView);
                        }
                    };
                    mReward.showReward();
                }
                dialog.dismiss();
            }
        });
    }
}
