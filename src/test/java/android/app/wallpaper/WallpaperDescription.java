// The host's gap, not the app's: Robolectric 4.18.1's ShadowWallpaperManager has fields of this
// Android 16 type, which SDK 35's android-all lacks, so WallpaperManager fails to load without it.
// Nothing on SDK 35 makes one.
package android.app.wallpaper;

public final class WallpaperDescription {
}
