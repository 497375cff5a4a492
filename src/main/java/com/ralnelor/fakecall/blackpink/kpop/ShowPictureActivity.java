/*
 * Displays one remote picture and lets the user save it to the gallery, set it as wallpaper or
 * share it. onCreate reads the picture address from the launching intent's extras, loads it with
 * Picasso into imgContent and wires each button. All three action handlers capture the currently
 * drawn pixels of that view into the shared bitmap field. Save and wallpaper store their success
 * text in strToast and call showAdsInterToast, which either shows an interstitial first, with the
 * message dialog then coming from onInterClosed, or shows the dialog at once.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.InterCallbackInterface;

import java.io.IOException;

public class ShowPictureActivity extends AppCompatActivity {

    /**
     * Rendered pixels of imgContent from the most recent button press; each handler overwrites it
     * before use.
     */
    Bitmap bitmap;
    String strContent;
    String urlPicture;

    Admob admob;
    Admob.InterCallback mInterCallback;
    Admob.Native mNative;

    /**
     * Success message waiting to be shown; it must be set before showAdsInterToast because
     * onInterClosed reads it only after the ad is dismissed, possibly much later.
     */
    String strToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, since a window feature has to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_picture);

        admob = new Admob(getApplicationContext(), this, ShowPictureActivity.class);

        // The interstitial helper is asked to load once at creation, and again after each close or
        // each fallback dialog, so a new request is made for the next action.
        mInterCallback = new Admob.InterCallback();
        mInterCallback.loadInterCallback();
        mInterCallback.interCallbackInterface = new InterCallbackInterface() {
            @Override
            public void onInterClosed() {
                // Shows the deferred message only after the ad is gone, then requests the next
                // one.
                dialogToast(strToast);
                mInterCallback.loadInterCallback();
            }

            @Override
            public void onInterLoaded() {

            }

            @Override
            public void onInterFailedToLoad() {

            }
        };

        // The launching intent must carry both the CONTENT and URL_PICTURE extras.
        Bundle bundle = getIntent().getExtras();
        strContent = bundle.getString("CONTENT");
        urlPicture = bundle.getString("URL_PICTURE");

        final ImageView imgContent = findViewById(R.id.imgContent);
        // URL_PICTURE is a template in which ";s1;" is replaced by CONTENT, e.g. "pics/;s1;.jpg"
        // with CONTENT "12" loads "pics/12.jpg"; String.replace swaps every occurrence.
        Picasso.get().load(urlPicture.replace(";s1;", strContent)).into(imgContent, new Callback() {
            @Override
            public void onSuccess() {
                // The three buttons fade in one after another, 500 ms apart, and only after the
                // picture has loaded; on error nothing is animated.
                YoYo.with(Techniques.FadeIn).duration(500).delay(500).playOn(findViewById(R.id.imgDownload));
                YoYo.with(Techniques.FadeIn).duration(500).delay(1000).playOn(findViewById(R.id.imgWallpaper));
                YoYo.with(Techniques.FadeIn).duration(500).delay(1500).playOn(findViewById(R.id.imgShare));
            }

            @Override
            public void onError(Exception e) {

            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView imgDownload = findViewById(R.id.imgDownload);
        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the image as drawn in the view, so the saved size follows the view's
                // on-screen size and scaling rather than the source file.
                imgContent.buildDrawingCache();
                bitmap = imgContent.getDrawingCache();
                // A failed save shows the same plain toast as a failed wallpaper.
                if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null) == null) {
                    Toast.makeText(getApplicationContext(), "Error.", Toast.LENGTH_SHORT).show();
                    return;
                }

                strToast = "Download Success.";
                showAdsInterToast();
            }
        });

        ImageView imgWallpaper = findViewById(R.id.imgWallpaper);
        imgWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgContent.buildDrawingCache();
                bitmap = imgContent.getDrawingCache();
                // WallpaperManager.setBitmap replaces the system wallpaper with the captured
                // pixels; only its IOException is caught here.
                WallpaperManager wm = WallpaperManager.getInstance(getApplicationContext());

                try {
                    wm.setBitmap(bitmap);
                    strToast = "Set as wallpaper done.";
                    showAdsInterToast();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Error.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ImageView imgShare = findViewById(R.id.imgShare);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgContent.buildDrawingCache();
                bitmap = imgContent.getDrawingCache();

                // The image is written to MediaStore first to get a content Uri for EXTRA_STREAM.
                // Each share adds a new gallery entry. A failed save shares nothing.
                String strPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                if (strPath == null) {
                    Toast.makeText(getApplicationContext(), "Error.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri bmpUri = Uri.parse(strPath);
                Intent shareMsg = new Intent();
                shareMsg.setAction(Intent.ACTION_SEND);
                shareMsg.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name));
                shareMsg.putExtra(Intent.EXTRA_STREAM, bmpUri);
                shareMsg.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareMsg.setType("image/*");
                // A chooser lets the user pick the receiving app each time; the text extra carries
                // the store listing address built from this package name.
                startActivity(Intent.createChooser(shareMsg, getResources().getText(R.string.app_name)));
            }
        });
    }

    /**
     * Decides whether the success message waits for an interstitial: if one is loaded it is shown
     * and onInterClosed later displays strToast; otherwise the dialog appears now and another load
     * is requested.
     */
    private void showAdsInterToast() {
        if (mInterCallback.isInterCallbackLoaded()) {
            mInterCallback.showInterCallback();
        } else {
            dialogToast(strToast);
            mInterCallback.loadInterCallback();
        }
    }

    /**
     * Builds a small custom dialog showing the given text, with a txtYes button that dismisses it;
     * because it is cancelable, Back also closes it.
     */
    private void dialogToast(String strToast) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_toast);
        // Transparent window background so only the layout's own shape is visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Views are looked up after setContentView; the parameter shadows the strToast field but
        // both callers pass that same field.
        TextView txtToast = dialog.findViewById(R.id.txtToast);
        txtToast.setText(strToast);
        TextView txtYes = dialog.findViewById(R.id.txtYes);
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
