package com.ralnelor.fakecall.blackpink.kpop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.karumi.dexter.Dexter;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import example.wallpaper.WallpaperServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

/** The host's part that a device does for the app: its camera, its media, the library providers. */
final class TestHost {
    private TestHost() {}

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for work done on other threads. The clock
     * moves on a little each time, for the delays those threads wait out (Picasso batches its
     * results).
     */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * The libraries' singletons as a new process has them: Picasso made by its ContentProvider for
     * this test's application, and Dexter with no permission request under way.
     */
    static void startLibraries() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Robolectric.setupContentProvider(PicassoProvider.class);
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
    }

    /** Picture loads that failed, as Picasso reports them. */
    static final List<Uri> failedLoads = new ArrayList<>();

    /**
     * The wallpaper server's stand-in over folder, and a Picasso whose client sends the requests
     * for wallpaper.example to it: the setting that points the app's picture loads at this machine.
     */
    static WallpaperServer startWallpaperServer(File folder) throws IOException {
        WallpaperServer server = new WallpaperServer(folder);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals("wallpaper.example")) {
                url = url.newBuilder().scheme("http").host("127.0.0.1").port(server.getPort()).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        failedLoads.clear();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(client))
                .listener((picasso, uri, e) -> failedLoads.add(uri))
                .build());
        return server;
    }

    /** A front camera on the device, and a CameraX that initializes afresh. */
    static void addFrontCamera() {
        shutdownCamera();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x22, new Size(320, 240)).build());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("1", characteristics);
    }

    static void waitUntilFrontCameraOpen() {
        waitUntil("front camera open", () -> {
            try {
                CameraState state = ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get()
                        .getCameraInfo(CameraSelector.DEFAULT_FRONT_CAMERA).getCameraState().getValue();
                return state != null && state.getType() == CameraState.Type.OPEN;
            } catch (Exception e) {
                return false;
            }
        });
    }

    static void shutdownCamera() {
        Future<Void> shutdown = ProcessCameraProvider.shutdown();
        waitUntil("CameraX shut down", shutdown::isDone);
    }

    /**
     * Media the device can play: a raw resource given by id, or any uri. Ten minutes long, past
     * any test: Robolectric's player doubles its pending completions on each loop.
     */
    static void addMedia(String dataSource) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dataSource), new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }
}
