// 3D-clock theme preview: downloads the theme when it is not on the device yet (PRDownloader, progress on progressBar
// through MultiListener, a cancel through MultiTypeHandler), then draws it by ZoomParallaxRenderer on a GLSurfaceView;
// Apply makes it the live wallpaper's theme, Settings opens Clock3DSettingsActivity (re-applied on return by
// app.tasks2.DispatchTask 3), Back leaves (androidx.activity.BackPressRouter kind 5).
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.BackPressRouter;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import java.io.File;

import app.clock.render.ZoomParallaxRenderer;
import app.tasks2.DispatchTask;
import app.tasks2.MultiTypeHandler;
import app.util2.MixedHelper;
import app.wallpapers.util.MultiListener;
import app.wallpapers.util.PreviewHolder;
import archive.ZipUtils;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.settings.Clock3DSettingsActivity;
import hd.uhd.wallpapers.best.quality.service.clock_3d.Clock3DWallpaperService;
import image.effects.PrefKeys;
import loader.SceneLoader;
import storage.ListenerHolder;

public class Clock3DPreviewActivity extends AppCompatActivity {

    /** Where a theme is downloaded from: its name's zip (scene.json and its pictures). */
    public static final String THEMES_URL = "https://content-server.example/c_3d/themes/";
    /** The download listeners' kind: any but MultiTypeHandler's 0 (its onCancel then resets requestState). */
    private static final int LISTENER_KIND = 1;

    /** The preview's GL view and its renderer (ZoomParallaxRenderer with the previewed theme's name); null until shown. */
    public GLSurfaceView surfaceView;
    public ZoomParallaxRenderer renderer;

    /** The name of the theme to preview (a downloaded theme folder); without it the selected theme is shown. */
    public static final String EXTRA_THEME = "THEMENAME";
    public String theme;

    /** Opens the settings; their return re-applies them to the preview (DispatchTask 3). */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> new DispatchTask(new PreviewHolder(this), 3).run());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        theme = getIntent().getStringExtra(EXTRA_THEME);
        if (theme == null) {
            theme = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE)
                    .getString(PrefKeys.THEME_NAME, "fallback");
        }
        setContentView(R.layout.activity_clock3d_preview);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.clock_cancel_button).setOnClickListener(v -> {
            PRDownloader.cancel(requestState);
            showTheme();
        });
        findViewById(R.id.clock_apply_button).setOnClickListener(v -> applyTheme());
        findViewById(R.id.clock_settings_button).setOnClickListener(
                v -> settingsLauncher.launch(new Intent(this, Clock3DSettingsActivity.class)));
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 5));
        if (new File(new File(ListenerHolder.getDirectory(this), theme), SceneLoader.SCENE_FILE).isFile()) {
            showTheme();
        } else {
            downloadTheme();
        }
    }

    /** Downloads the theme's zip and unpacks it into its folder of SceneLoader's; then shows it (or, failed, the fallback). */
    private void downloadTheme() {
        findViewById(R.id.clock_download_panel).setVisibility(View.VISIBLE);
        File zip = new File(getCacheDir(), theme + ".zip");
        requestState = PRDownloader.download(THEMES_URL + theme + ".zip", getCacheDir().getPath(), zip.getName())
                .build()
                .setOnProgressListener(new MultiListener(this, LISTENER_KIND))
                .setOnCancelListener(new MultiTypeHandler(this, LISTENER_KIND))
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        File dir = new File(ListenerHolder.getDirectory(Clock3DPreviewActivity.this), theme);
                        dir.mkdirs();
                        boolean unpacked = ZipUtils.extract(zip, dir);
                        zip.delete();
                        downloadEnded(unpacked);
                    }

                    @Override
                    public void onError(Error error) {
                        downloadEnded(false);
                    }
                });
    }

    private void downloadEnded(boolean done) {
        requestState = 0;
        if (!done) {
            Toast.makeText(this, R.string.clock_theme_failed, Toast.LENGTH_SHORT).show();
        }
        showTheme();
    }

    /** Draws the theme; the renderer shows R.raw.fallback when it is not on the device. */
    public void showTheme() {
        findViewById(R.id.clock_download_panel).setVisibility(View.GONE);
        surfaceView = new GLSurfaceView(this);
        surfaceView.setEGLContextClientVersion(2);
        renderer = new ZoomParallaxRenderer(this, surfaceView, theme);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        ((ViewGroup) findViewById(R.id.clock_theme_container)).addView(surfaceView, 0);
    }

    /** Apply: stores the theme as the wallpaper's and asks the system to set the 3D-clock live wallpaper. */
    private void applyTheme() {
        getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE).edit().putString(PrefKeys.THEME_NAME, theme).apply();
        startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, Clock3DWallpaperService.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderer != null) {
            surfaceView.onResume();
            // The sensors rest while paused; the prefs may have changed meanwhile.
            renderer.resetState();
        }
    }

    @Override
    protected void onPause() {
        if (renderer != null) {
            surfaceView.onPause();
            if (renderer.sensorSource.sensorManager != null) {
                renderer.sensorSource.sensorManager.unregisterListener(renderer.sensorSource);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (renderer != null) {
            renderer.executor.shutdown();
        }
        super.onDestroy();
    }

    /** Back press: leaves the preview. */
    public void closePreview() {
        finish();
    }

    /** Applies the 3D-clock settings again to the preview: re-reads the prefs and replays the start zoom. */
    public void applySettings() {
        if (renderer == null) {
            return;
        }
        renderer.resetState();
        renderer.restartZoom();
    }

    /** The theme download's progress (MultiListener is its PRDownloader progress listener). */
    public ProgressBar progressBar;
    /** The theme download: its PRDownloader id while under way, else 0 (a cancel resets it). */
    public int requestState;
}
