// The auto wallpaper changer's settings, also the live wallpaper's: interval or time of day, sub-folders, auto-download, folders.
package hd.uhd.wallpapers.best.quality.activities.settings;

import android.app.TimePickerDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.BackPressRouter;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import org.joda.time.format.DateTimeFormat;

import app.tasks2.DispatchTask;
import app.tasks2.MultiTypeHandler;
import app.ui.SettingsClickListener;
import app.util2.MixedHelper;
import app.wallpapers.util.ActionClickListener;
import dialogs.SettingsDialog;
import hd.uhd.wallpapers.best.quality.R;
import schedule.ListenerHolder;
import schedule.SceneLoader;
import time.DateTimeFormats;

public class AutoWallpaperChangerSettingsActivity extends AppCompatActivity {

    /** The interval list with the unlock option (live wallpaper on), by position. */
    private static final String[] UNLOCK_INTERVAL_LABELS = {"Phone Unlock", "Time of Day", "1 Minute", "2 Minutes", "5 Minutes",
            "10 Minutes", "15 Minutes", "30 Minutes", "45 Minutes", "1 Hour", "2 Hours", "5 Hours", "12 Hours", "1 Day", "2 Days",
            "5 Days", "7 Days"};
    /** The interval list without it: scheduled changes, 15 minutes at the least. */
    private static final String[] INTERVAL_LABELS = {"Time of Day", "15 Minutes", "30 Minutes", "45 Minutes", "1 Hour", "2 Hours",
            "5 Hours", "12 Hours", "1 Day", "2 Days", "5 Days", "7 Days"};

    public SharedPreferences preferences;
    /** The app's live wallpaper is the current wallpaper, so it can change on every phone unlock. */
    public boolean everyUnlock;
    /** The interval list's entries by position. */
    public String[] intervalLabels;
    /** The interval summary ("Every 15 Minutes") and the next-change line. */
    public TextView summaryText;
    public TextView nextChangeText;
    /** The folder picker; registered with the picked folder's handler (MultiTypeHandler, which adds it). */
    public ActivityResultLauncher<Uri> folderPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getResources().getIdentifier(new MixedHelper(this).getThemeName(), "style", getPackageName()));
        setContentView(R.layout.activity_auto_wallpaper_changer_settings);
        preferences = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE);
        WallpaperInfo wallpaper = WallpaperManager.getInstance(this).getWallpaperInfo();
        everyUnlock = wallpaper != null && wallpaper.getPackageName().equals(getPackageName());
        intervalLabels = everyUnlock ? UNLOCK_INTERVAL_LABELS : INTERVAL_LABELS;
        summaryText = findViewById(R.id.interval_summary);
        nextChangeText = findViewById(R.id.next_change_text);
        refreshSummary(this);
        refreshSchedule();
        folderPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), (ActivityResultCallback) new MultiTypeHandler(this, 1));
        findViewById(R.id.interval_row).setOnClickListener(v -> showIntervalChooser());
        SwitchCompat subFolders = findViewById(R.id.subfolder_switch);
        subFolders.setChecked(preferences.getBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true));
        subFolders.setOnClickListener(new ActionClickListener(1, this, subFolders));
        bindSwitch(R.id.auto_download_switch, "LIVEAUTODOWNLOADWALLPAPER");
        bindSwitch(R.id.prioritise_download_switch, "PRIORITISEAUTODOWNLOAD");
        bindSwitch(R.id.wifi_only_switch, "AUTODOWNLOADWIFIONLY");
        findViewById(R.id.add_folder_row).setOnClickListener(v -> requestFolderAccess());
        getOnBackPressedDispatcher().addCallback(this, new BackPressRouter(this, 8));
    }

    /** A switch that shows and stores one on/off setting of the changer. */
    private void bindSwitch(int id, String key) {
        SwitchCompat toggle = findViewById(id);
        toggle.setChecked(preferences.getBoolean(key, false));
        toggle.setOnCheckedChangeListener((button, checked) -> preferences.edit().putBoolean(key, checked).apply());
    }

    /** Shows the stored interval summary. */
    public static void refreshSummary(AutoWallpaperChangerSettingsActivity activity) {
        activity.summaryText.setText(activity.preferences.getString("TIMETOCHANGEBACHGROUNDTEXT", "Every 1 Hour"));
    }

    /** Shows when the wallpaper changes next (unlocks count only in the interval mode, as in the live wallpaper). */
    public void refreshSchedule() {
        boolean intervalMode = !ListenerHolder.isTimeOfDay(preferences);
        if (intervalMode && preferences.getBoolean("LIVECHANGEONPHONEUNLOCK", false)) {
            nextChangeText.setText("Next change: on phone unlock");
            return;
        }
        String next = preferences.getString(intervalMode ? "TOBECHANGEWALLDATENTIME" : "TOBECAHNGEWALLTIMEOFTHEDAY", null);
        nextChangeText.setText(next == null ? "" : "Next change: " + DateTimeFormat.forPattern("E, dd MMM HH:mm").print(DateTimeFormats.ISO.parseDateTime(next)));
    }

    /** The interval list in a dialog; a picked entry is applied by SettingsClickListener 1. */
    public void showIntervalChooser() {
        SettingsDialog dialog = new SettingsDialog(this);
        dialog.setContentView(R.layout.dialog_settings_list);
        ListView list = dialog.findViewById(R.id.settings_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, intervalLabels));
        list.setOnItemClickListener(new SettingsClickListener(1, this, dialog));
        dialog.show();
    }

    /** "Time of Day": the time picker, shown by DispatchTask 6; the picked time is applied by setTimeOfDay. */
    public void pickTimeOfDay() {
        TimePickerDialog picker = new TimePickerDialog(this, (view, hour, minute) -> setTimeOfDay(hour, minute),
                preferences.getInt("TIMEOFTHEDAYHOUR", 0), preferences.getInt("TIMEOFTHEDAYMINUTE", 0), DateFormat.is24HourFormat(this));
        summaryText.post(new DispatchTask(picker, 6));
    }

    /**
     * Changes the wallpaper every day at hour:minute (any mode but "INTERVAL"), from its next occurrence on; without
     * the app's live wallpaper the changer's alarm is set for it.
     */
    private void setTimeOfDay(int hour, int minute) {
        SharedPreferences.Editor editor = preferences.edit()
                .putString("CONDITIONMODETOCHANGEWALL", "TIMEOFTHEDAY")
                .putInt("TIMEOFTHEDAYHOUR", hour)
                .putInt("TIMEOFTHEDAYMINUTE", minute)
                .putString("TIMETOCHANGEBACHGROUNDTEXT", getString(R.string.time_of_day_summary, hour, minute));
        SceneLoader.scheduleAt(editor, hour, minute);
        editor.apply();
        if (!everyUnlock) {
            ListenerHolder.scheduleChange(this, 4);
        }
        refreshSummary(this);
        refreshSchedule();
    }

    /** Asks the user to pick a folder (Storage Access Framework tree picker). */
    public void requestFolderAccess() {
        folderPicker.launch(null);
    }

    /** Back press: leaves the settings. */
    public void closeSettings() {
        finish();
    }

    /** Adds a picked folder to the changer's folders (LIVEWALLPAPERSELECTEDPATHNAMES); the live wallpaper rescans them. */
    public void addFolder(String path) {
        java.util.Set<String> folders = new java.util.HashSet<>(preferences.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", new java.util.HashSet<>()));
        if (folders.add(path)) {
            preferences.edit().putStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", folders).apply();
            stats.WallpaperStats.refresh();
        }
    }
}
