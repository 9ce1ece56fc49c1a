// Screen of the all-day (24 hourly wallpapers) preview pager and its apply; what AllDayPreviewAdapter, ActionClickListener 0, MultiRoleAdapter and TaggedDelegate use.
package hd.uhd.wallpapers.best.quality.activities.preview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.downloader.PRDownloader;

import app.core.MultiRoleAdapter;
import app.dispatch.TaggedDelegate;
import app.util2.MixedHelper;
import app.wallpaper.adapters.AllDayPreviewAdapter;
import app.wallpapers.util.ActionClickListener;
import dialogs.PopupMenuController;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver;

import java.io.File;

public class AllDayWallpaperPreviewActivity extends AppCompatActivity {
    /** The id (int) of the all-day set to show. */
    public static final String EXTRA_ID = "ID";

    /** The all-day set shown; its id names its zip and its folder. */
    public int wallpaperId;
    /** The set's download progress, updated by TaggedDelegate as PRDownloader's progress listener. */
    public ProgressBar progressBar;
    /** The download's "done / total" text beside progressBar (FileUtils.formatProgress). */
    public TextView progressText;

    /** The progress popup of an apply, holding progressBar and progressText. */
    public Dialog progressDialog;
    /** Where the set's zip is downloaded (named by its id) and where its images are unpacked. */
    public File downloadDir;
    public File wallpapersDir;

    /** The 24 hourly pages. */
    public AllDayPreviewAdapter adapter;
    /** The "apply" confirm popup; its button is ActionClickListener 0. */
    public PopupMenuController applyPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_all_day_wallpaper_preview);
        wallpaperId = getIntent().getIntExtra(EXTRA_ID, -1);
        ViewPager2 pager = findViewById(R.id.allday_pager);
        // The adapter keeps the options and settings objects without reading them.
        adapter = new AllDayPreviewAdapter(this, wallpaperId, pager, null, null);
        for (int hour = 0; hour < 24; hour++) {
            adapter.items.add(hour);
        }
        pager.setAdapter(adapter);
        applyPopup = new PopupMenuController(getLayoutInflater().inflate(R.layout.popup_all_day_apply, null));
        applyPopup.getContentView().findViewById(R.id.allday_apply_confirm).setOnClickListener(new ActionClickListener(0, this, applyPopup));
        findViewById(R.id.allday_apply_button).setOnClickListener(v -> applyPopup.showAtLocation(v, Gravity.CENTER, 0, 0));
    }

    @Override
    protected void onDestroy() {
        applyPopup.dismiss();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Applies the set shown: downloads its zip (PRDownloader, progress through TaggedDelegate) into
     * downloadDir. MultiRoleAdapter gets the result: it unpacks the hourly images into wallpapersDir
     * (AllDayBroadcastReceiver.folder(id)), hands the id to AllDayBroadcastReceiver and shows the
     * "applied" sheet, or a snackbar when the download or the unzip failed.
     */
    public void applyAllDayWallpaper() {
        final int id = wallpaperId;
        downloadDir = new File(getCacheDir(), "AllDayDownloads");
        downloadDir.mkdirs();
        wallpapersDir = AllDayBroadcastReceiver.folder(this, id);
        showProgressDialog();
        PRDownloader.download("https://content-b.example/alldaywallpapers/zips/" + id + ".zip", downloadDir.getAbsolutePath(), String.valueOf(id))
                .build()
                .setOnProgressListener(new TaggedDelegate(this, 0))
                .start(new MultiRoleAdapter(this, 0));
    }

    private void showProgressDialog() {
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("Downloading...");
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressText = new TextView(this);
        content.addView(title);
        content.addView(progressBar);
        content.addView(progressText);
        progressDialog = new Dialog(this);
        progressDialog.setContentView(content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
