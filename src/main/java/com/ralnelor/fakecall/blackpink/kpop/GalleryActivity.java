/*
 * Shows a grid of wallpaper thumbnails picked at random from a numbered server range, and opens
 * the full picture for a tapped cell. onCreate sets up the full-screen window, the banner and the
 * interstitial helper, then builds the number list once and hands it, with the thumbnail URL
 * template, to GridViewAdapter. A tap records its position and goes through the interstitial
 * helper, whose continue callback calls loadContinue to start ShowPictureActivity. The storage
 * permission request runs last, and a permanent denial sends the user to the app's settings
 * screen.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.InterContinueInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GalleryActivity extends AppCompatActivity {
    private String[] strContent;
    private GridView mGridView;
    private GridViewAdapter mAdapter;
    private int mPosition = 0;

    //-------------------------------------------------- Edit Content --------------------------------------------------

    private int showMaxPic = 200;          //Number = max show picture.
    /**
     * Together with showMaxPicSource, an inclusive range of picture numbers; showMaxPic must not
     * exceed the range size (1509 here), or contentData never finishes picking.
     */
    private int showMinPicSource = 1;      //Number = min data picture in server.
    private int showMaxPicSource = 1509;   //Number = max data picture in server.
    /**
     * Pads a number to four characters, and contentData then turns the spaces into zeros, so 7
     * becomes 0007.
     */
    private String showPadPic = "%4s";     //%Xs, X = number
    /**
     * Each template has a ;s1; token for a padded number. GridViewAdapter fills that token in the
     * thumbnail template, while this template is passed whole to ShowPictureActivity along with
     * the number.
     */
    private String urlPicture = "https://wallpaper.example/wallpaper/asset/image/blackpink/blackpink-;s1;.jpg";
    private String urlThumbnail = "https://wallpaper.example/wallpaper/asset/image/blackpink/resize/blackpink-;s1;.jpg";
    //-------------------------------------------------- Edit Content --------------------------------------------------

    // Ads Settings.
    Admob admob;
    Admob.InterSpace interSpace;

    @Override protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        // Ads Settings.
        admob = new Admob(getApplicationContext(), this, GalleryActivity.class);
        Admob.Banner banner = new Admob.Banner();
        banner.showBanner(R.id.adView);
        interSpace = new Admob.InterSpace();
        interSpace.setInterSpace(3);
        interSpace.setInterCount(1);
        interSpace.loadInterSpace();

        // The numbers are drawn each time onCreate runs, so every new activity instance shows a
        // fresh random selection.
        strContent = contentData();
        mGridView = findViewById(R.id.grvThumbnail);
        mAdapter = new GridViewAdapter(getApplicationContext(), strContent, urlThumbnail);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field because loadContinue runs later, from the callback, and reads it
                // from there.
                mPosition = position;
                interSpace.interSpaceInterface = new InterContinueInterface() {
                    @Override
                    public void onInterContinue() { loadContinue(); }
                };
                interSpace.showInterSpace();
            }
        });

        requestStoragePermission();

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override public void onResume() { super.onResume(); }

    /**
     * Sends the template and the padded number as separate extras; strContent and mPosition are
     * already set by the time a grid tap leads here.
     */
    private void loadContinue() {
        Intent iActivity = new Intent(getApplicationContext(), ShowPictureActivity.class);
        iActivity.putExtra("URL_PICTURE", urlPicture);
        iActivity.putExtra("CONTENT", strContent[mPosition]);
        startActivity(iActivity);
    }

    /**
     * Builds showMaxPic distinct padded numbers by drawing from the inclusive range and redrawing
     * any repeat. The list lookup makes each check linear, and repeats grow more likely as the
     * list fills. Example: a draw of 42 is formatted to "  42" and stored as "0042".
     */
    private String[] contentData() {
        List<String> strContent = new ArrayList<>();
        List<Integer> numbers = new ArrayList<Integer>();
        Random random = new Random();
        for (int currNo = 1; currNo <= showMaxPic; currNo++) {
            int newNumber;
            do {
                // nextInt(1509 - 1 + 1) gives 0 to 1508, and adding 1 yields 1 to 1509 inclusive.
                newNumber = random.nextInt(showMaxPicSource - showMinPicSource + 1) + showMinPicSource;
            } while (numbers.contains(newNumber));
            numbers.add(newNumber);
            strContent.add(String.format(showPadPic, newNumber).replace(' ', '0'));
        }
        return strContent.toArray(new String[strContent.size()]);
    }

    private void requestStoragePermission() {
        Dexter.withActivity(this).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {}
                        // Only a permanent denial gets a response, because the system dialog no
                        // longer appears and the settings screen is the remaining way to grant it.
                        if (report.isAnyPermissionPermanentlyDenied()) { openSettings(); }
                    }
                    // Goes straight on to the system dialog without showing any explanation first.
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override public void onError(DexterError error) { }
        }).check();
    }

    private void openSettings() {
        // The app's details screen, where a permanently denied permission can still be granted.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
