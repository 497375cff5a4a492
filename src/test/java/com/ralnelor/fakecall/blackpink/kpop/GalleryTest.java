/*
 * Builds a folder of JPEG files, serves it through the wallpaper server that TestHost starts, and
 * drives GalleryActivity and ShowPictureActivity against it. setUp writes one small image as the
 * thumbnail for every number from 1 to 1509, and as the full picture for 0042 only. As a result,
 * 0042 loads and 0043 fails. The tests read started intents, permission requests, inserts, the
 * wallpaper and shown dialogs through Robolectric shadows.
 */
package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;
import com.ralnelor.fakecall.blackpink.kpop.adsapp.Admob;

import example.wallpaper.WallpaperServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

/** Jobs 8 and 9: the wallpaper gallery and a picture's actions, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The gallery sends this template with ;s1; still in it, and the picture screen substitutes
     * the four-digit number, as the 0043 test checks.
     */
    private static final String URL_PICTURE = "https://wallpaper.example/wallpaper/asset/image/blackpink/blackpink-;s1;.jpg";

    /**
     * JUnit deletes this folder after each test, together with everything setUp wrote into it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WallpaperServer server;

    @Before
    public void setUp() throws Exception {
        TestHost.startLibraries();
        // The server has every picture's thumbnail, and the full picture of 0042 only.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // One blank 16×16 JPEG is reused for every file, and no test checks the image content.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        File pictures = new File(folder.getRoot(), "wallpaper/asset/image/blackpink");
        new File(pictures, "resize").mkdirs();
        for (int n = 1; n <= 1509; n++) {
            // %04d pads with zeros, so number 42 becomes resize/blackpink-0042.jpg, the same
            // four-digit form that the gallery's numbers take.
            Files.write(new File(pictures, String.format("resize/blackpink-%04d.jpg", n)).toPath(), jpeg.toByteArray());
        }
        Files.write(new File(pictures, "blackpink-0042.jpg").toPath(), jpeg.toByteArray());
        // The server's root is the temporary folder, and tearDown stops the server.
        server = TestHost.startWallpaperServer(folder.getRoot());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridHoldsTwoHundredPicturesAndEveryThirdTapShowsAnInterstitialFirst() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The gallery first asks for a permission through Dexter's activity.
        assertEquals(DexterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String[] content = ReflectionHelpers.getField(activity, "strContent");
        // Converting to a set checks that the 200 picks are distinct. Each pick must be four
        // digits between 1 and 1509, the range written in setUp.
        assertEquals(200, new HashSet<>(Arrays.asList(content)).size());
        for (String number : content) {
            assertTrue(number, number.matches("\\d{4}") && Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 1509);
        }
        GridView grid = activity.findViewById(R.id.grvThumbnail);
        assertEquals(200, grid.getAdapter().getCount());
        // Thumbnails arrive asynchronously, so the test waits for the first cell's drawable.
        TestHost.waitUntil("thumbnail from the server", () -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);

        for (int tap = 1; tap <= 3; tap++) {
            // Taps positions 1 to 3. The first two open the picture at once, and the third shows
            // an interstitial first, which matches a spacing of three calls.
            grid.performItemClick(grid.getChildAt(tap), tap, tap);
            Intent picture = nextStarted(activity);
            if (tap == 3) {
                assertNull("the interstitial comes first", picture);
                TestHost.idle();
                picture = nextStarted(activity);
            }
            assertEquals(ShowPictureActivity.class.getName(), picture.getComponent().getClassName());
            assertEquals(URL_PICTURE, picture.getStringExtra("URL_PICTURE"));
            // The CONTENT extra is the picture number at the tapped position.
            assertEquals(content[tap], picture.getStringExtra("CONTENT"));
        }
    }

    @Test
    public void permanentlyDeniedStorageOpensTheAppSettings() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Dexter's activity is built from the intent the gallery started, so the test can answer
        // its permission request.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, nextStarted(gallery)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(gallery).getAction());
        // Denied, and no rationale to show: the denial is permanent.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // Idling delivers the permanent denial, which opens this app's details page in the system
        // settings.
        TestHost.idle();
        Intent settings = nextStarted(gallery);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app, settings.getDataString());
    }

    private ShowPictureActivity picture(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPictureActivity.class)
                .putExtra("URL_PICTURE", URL_PICTURE).putExtra("CONTENT", content);
        return Robolectric.buildActivity(ShowPictureActivity.class, intent).setup().get();
    }

    private static String toast() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog is showing, otherwise the txtToast text of the newest
        // dialog, since the app shows its toasts as dialogs.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.txtToast)).getText().toString();
    }

    @Test
    public void pictureLoadsThenDownloadWallpaperShareAndBackWork() {
        ShowPictureActivity activity = picture("0042");
        // The action buttons fade in after the picture loads, and the share button reaching alpha
        // 1 marks the end of the fade.
        TestHost.waitUntil("actions faded in", () -> activity.findViewById(R.id.imgShare).getAlpha() == 1f);
        assertEquals(1f, activity.findViewById(R.id.imgDownload).getAlpha(), 0f);

        // An interstitial is loaded: the toast comes once it closes.
        activity.findViewById(R.id.imgDownload).performClick();
        // The download inserts into the shared images collection before any ad appears.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertNull(toast());
        TestHost.idle();
        assertEquals("Download Success.", toast());
        // Yes closes the toast dialog before the next action.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtYes).performClick();

        // None loaded: the toast comes at once.
        activity.mInterCallback = new Admob.InterCallback();
        activity.findViewById(R.id.imgWallpaper).performClick();
        // The shadow WallpaperManager has kept a bitmap as the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Set as wallpaper done.", toast());

        activity.findViewById(R.id.imgShare).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, which carries an image stream
        // and this app's store page as text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareWhenThePictureCannotBeSavedShowsAnErrorAndNoChooser() {
        ShowPictureActivity activity = picture("0042");
        // A view with no area draws no bitmap, and saving none fails.
        activity.findViewById(R.id.imgContent).layout(0, 0, 0, 0);
        // Share saves the picture first. When the save fails, a plain toast reports the error and
        // no chooser is started.
        activity.findViewById(R.id.imgShare).performClick();
        assertEquals("Error.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
    }

    @Test
    public void pictureTheServerLacksLeavesTheActionsHidden() {
        ShowPictureActivity activity = picture("0043");
        // failedLoads collects the addresses of failed image loads. Number 0043 has no full
        // picture in setUp, so its load fails.
        TestHost.waitUntil("the load fails", () -> !TestHost.failedLoads.isEmpty());
        assertEquals(Uri.parse(URL_PICTURE.replace(";s1;", "0043")), TestHost.failedLoads.get(0));
        // After idling, the buttons are still at alpha 0, because they fade in only after a
        // successful load.
        TestHost.idle();
        assertEquals(0f, activity.findViewById(R.id.imgDownload).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(R.id.imgWallpaper).getAlpha(), 0f);
        assertEquals(0f, activity.findViewById(R.id.imgShare).getAlpha(), 0f);
    }
}
