/*
 * Tests the auto wallpaper changer settings screen, opened as the system live-wallpaper picker
 * would open it. openFromPicker() resolves the app's wallpaper service, reads its settings
 * activity from the service meta-data and builds that activity. addFolder() feeds a document-tree
 * result back as the system folder picker would. Both helpers are public and are also used by the
 * receiver tests. The single test changes the interval, the sub-folder switch and the folders,
 * then fires the alarm the screen scheduled and checks the wallpaper it sets.
 */
package hd.uhd.wallpapers.best.quality.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver;
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperServiceTest;

/**
 * Native graphics mode gives bitmaps real pixel data, so the green pixel written to disk can be
 * read back from the wallpaper.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoWallpaperChangerSettingsActivityTest extends AppTest {
    /** Opens the screen as the system's live-wallpaper picker does: the settings activity that the wallpaper's meta-data names, exported to it. */
    public static AutoWallpaperChangerSettingsActivity openFromPicker() throws Exception {
        // A plain Context is enough here, since only the package manager and the package name are
        // needed.
        Context app = RuntimeEnvironment.getApplication();
        // Limits the query to wallpaper services declared by this app's own package.
        Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        // The first matching service is taken. WallpaperInfo reads its wallpaper meta-data, where
        // the settings activity is named.
        WallpaperInfo info = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0));
        ComponentName settings = new ComponentName(info.getPackageName(), info.getSettingsActivity());
        // The system picker runs in another process, so the settings activity must be exported or
        // it could not start it.
        assertTrue(app.getPackageManager().getActivityInfo(settings, 0).exported);
        // The class is loaded from the declared name, so a wrong manifest entry fails here instead
        // of being hidden by a direct reference.
        Class<? extends Activity> screen = Class.forName(settings.getClassName()).asSubclass(Activity.class);
        // The cast fails unless the declared activity is AutoWallpaperChangerSettingsActivity.
        return (AutoWallpaperChangerSettingsActivity) Robolectric.buildActivity(screen, new Intent().setComponent(settings)).setup().get();
    }

    /** "Add folder": Pictures/name on the primary volume, picked in the system's folder picker; returns that folder. */
    public static File addFolder(AutoWallpaperChangerSettingsActivity settings, String name) {
        settings.findViewById(R.id.add_folder_row).performClick();
        // The row starts the folder picker for a result, and that intent is the one the result
        // must answer.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The tree URI names the primary volume and Pictures/<name>, percent-encoded. For "More"
        // it decodes to primary:Pictures/More.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2F" + name)));
        // The folder the screen is expected to store for that URI, on external storage.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
    }

    @Test
    public void intervalSubFoldersAndFolderPicker() throws Exception {
        AutoWallpaperChangerSettingsActivity activity = openFromPicker();
        // The settings live in the preferences file named by the pref_label string.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE);

        // Interval: "15 Minutes" (position 1 without the live wallpaper) stores 900 s and sets the changer's alarm.
        activity.findViewById(R.id.interval_row).performClick();
        // The interval row opens a dialog whose list holds the interval choices.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.settings_list);
        shadowOf(list).performItemClick(1);
        assertFalse(dialog.isShowing());
        // 15 minutes is 15 × 60 = 900 seconds, stored under TIMETOCHANGEBACHGROUND.
        assertEquals(900, prefs.getInt("TIMETOCHANGEBACHGROUND", 0));
        assertEquals("Every 15 Minutes", ((TextView) activity.findViewById(R.id.interval_summary)).getText().toString());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Peek, not get, so the alarm stays scheduled and can be fired later in the test.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The alarm's PendingIntent targets the changer's broadcast receiver.
        assertEquals(AutoWallpaperChanger_Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sub-folders without a folder yet: the switch opens the folder picker instead.
        SwitchCompat subFolders = activity.findViewById(R.id.subfolder_switch);
        subFolders.performClick();
        // The switch shows as checked although no folder exists yet and the picker is opened
        // instead.
        assertTrue(subFolders.isChecked());
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        // The picked folder (Pictures/Mine on the primary volume) is added to the changer's folders.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures%2FMine");
        // Answers the picker intent itself, the way the system delivers the chosen tree.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        String folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Mine").getAbsolutePath();
        // The stored entry is the absolute path of the folder, not the tree URI.
        assertTrue(prefs.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", null).contains(folder));

        // With a folder, the switch turns sub-folders off.
        subFolders.performClick();
        assertFalse(subFolders.isChecked());
        // The default given is true, so reading false proves that false was actually stored.
        assertFalse(prefs.getBoolean("LIVEWWALLPAPERSUBDIRECTORYTOGGLE", true));

        // "Add folder": a second folder (Pictures/More) joins the first, and the changer's alarm sets its image.
        File more = addFolder(activity, "More");
        // Set.of checks that both folders, and nothing else, are stored.
        assertEquals(Set.of(folder, more.getAbsolutePath()), prefs.getStringSet("LIVEWALLPAPERSELECTEDPATHNAMES", null));
        // A green image in the second folder gives the changer a file whose colour can be
        // recognised.
        LiveWallpaperServiceTest.writeImage(new File(more, "green.png"), Color.GREEN);
        // Firing the PendingIntent delivers the broadcast just as the alarm going off would.
        alarm.operation.send();
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // isRunning is the receiver's static flag. Waiting for it to clear as well as for the
        // bitmap means the change has fully finished.
        await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && !AutoWallpaperChanger_Receiver.isRunning);
        // A green pixel shows the image came from the added folder.
        assertEquals(Color.GREEN, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }
}
