// Test-only: the name of an Android 16 (API 36) class that Robolectric 4.18.1's ShadowWallpaperManager has in its
// method signatures. The SDK 35 jar the tests run on lacks it, so without this WallpaperManager cannot load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
