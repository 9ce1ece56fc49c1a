/*
 * Handles a tap on a list item in one of two modes set by kind. Kind 0 passes the tapped position
 * to a choice dialog's click listener and closes the dialog unless the choice is marked to keep it
 * open. Any other kind serves the auto wallpaper changer settings screen. It closes the settings
 * dialog, turns the position into a change interval in seconds stored in shared preferences, and
 * reports that interval in minutes to ListenerHolder. It then updates the summary text and
 * recomputes the next change time from the last one, with the screen's everyUnlock flag deciding
 * how positions map onto the stored cases.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import dialogs.SettingsDialog;
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity;
import schedule.ListenerHolder;
import time.DateTimeFormats;

public final class SettingsClickListener implements AdapterView.OnItemClickListener
{
    public final int kind;
    public final Object dialog;
    public final Object activity;

    /**
     * activity and dialog are typed Object because their real types depend on kind: ChoiceParams
     * and DialogController for kind 0, and the settings activity and SettingsDialog otherwise.
     */
    public SettingsClickListener(final int kind, final Object activity, final Object dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long id) {
        switch (this.kind) {
            case 0: {
                final ChoiceParams params = (ChoiceParams) this.activity;
                final DialogInterface.OnClickListener onClickListener = params.onClickListener;
                final DialogController controller = (DialogController) this.dialog;
                // The listener receives the dialog and the tapped position before any dismissal
                // happens.
                onClickListener.onClick(controller.dialog, n);
                if (!params.keepOpen) {
                    controller.dialog.dismiss();
                }
                return;
            }
            default: {
                ((SettingsDialog) this.dialog).dismiss();
                final AutoWallpaperChangerSettingsActivity activity = (AutoWallpaperChangerSettingsActivity) this.activity;
                // A single editor serves every write below. Each apply() puts the pending edits
                // into the in-memory preferences, so the later getInt and getString reads already
                // see them.
                final SharedPreferences.Editor sharedPrefsWriter = activity.preferences.edit();
                // Without the unlock option the list has no leading unlock entries, so shift to the shared case numbers
                final int caseNumber = activity.everyUnlock ? n : n + 5;
                // "Time of Day" (case 1) asks for the time, which the screen stores with its mode; every other entry
                // puts the interval mode back.
                if (activity.everyUnlock ? n == 1 : n == 0) {
                    activity.pickTimeOfDay();
                }
                else {
                    sharedPrefsWriter.putString("CONDITIONMODETOCHANGEWALL", "INTERVAL").apply();
                }
                // caseNumber 0 is reached only with everyUnlock and position 0. It turns
                // change-on-unlock on with a zero interval. The numbered cases store an interval
                // in seconds and clear that flag; for example, caseNumber 4 stores 300, which is
                // five minutes.
                if (caseNumber != 0) {
                    storeInterval: {
                        switch (caseNumber) {
                            // Case 1, the time-of-day entry with everyUnlock, stores nothing, and
                            // so does any number outside 2 to 16. The previous interval therefore
                            // stays in place.
                            default: {
                                break storeInterval;
                            }
                            case 2: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 60);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 3: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 120);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 4: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 300);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 5: {
                                // Without everyUnlock, position 0 also lands here as 0 + 5. That
                                // position is the time-of-day entry, so it must not store ten
                                // minutes. With everyUnlock, position 5 lands here and stores 600
                                // seconds.
                                if (activity.everyUnlock || n != 0) {
                                    sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                    sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 600);
                                    sharedPrefsWriter.apply();
                                    break storeInterval;
                                }
                                break storeInterval;
                            }
                            // Without everyUnlock, tapped positions start here: position 1 becomes
                            // 1 + 5 = 6 and stores 900 seconds.
                            case 6: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 900);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 7: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 1800);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 8: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 2700);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 9: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 3600);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 10: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 7200);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 11: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 18000);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 12: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 43200);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 13: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 86400);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 14: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 172800);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 15: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 432000);
                                sharedPrefsWriter.apply();
                                break storeInterval;
                            }
                            case 16: {
                                sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                                sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 604800);
                                sharedPrefsWriter.apply();
                                break;
                            }
                        }
                    }
                }
                else {
                    sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", true).apply();
                    sharedPrefsWriter.putInt("TIMETOCHANGEBACHGROUND", 0);
                    sharedPrefsWriter.apply();
                }
                // Without everyUnlock no case turns the unlock flag on. The time-of-day path,
                // however, writes no flag at all, so the flag is cleared here to cover that path
                // too.
                if (!activity.everyUnlock) {
                    sharedPrefsWriter.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                }
                // Reads back the stored seconds and converts them to whole minutes by integer
                // division; for example, 900 gives 15 and 0 gives 0. A key that was never set
                // gives -1 / 60, which is also 0. On the time-of-day paths the older interval is
                // reported.
                ListenerHolder.setIntervalMinutes(activity.preferences.getInt("TIMETOCHANGEBACHGROUND", -1) / 60);
                // The summary indexes intervalLabels with the tapped position n, not with
                // caseNumber. Both time-of-day positions leave the text to refreshSummary instead.
                if (n == 0) {
                    if (activity.everyUnlock) {
                        sharedPrefsWriter.putString("TIMETOCHANGEBACHGROUNDTEXT", "Every Phone Unlock").apply();
                        activity.summaryText.setText("Every Phone Unlock");
                        sharedPrefsWriter.apply();
                    }
                    else {
                        AutoWallpaperChangerSettingsActivity.refreshSummary(activity);
                    }
                }
                else if (n == 1 && activity.everyUnlock) {
                    AutoWallpaperChangerSettingsActivity.refreshSummary(activity);
                }
                else {
                    sharedPrefsWriter.putString("TIMETOCHANGEBACHGROUNDTEXT", "Every " + activity.intervalLabels[n]).apply();
                    activity.summaryText.setText("Every " + activity.intervalLabels[n]);
                    sharedPrefsWriter.apply();
                }
                // Every tap reschedules except time-of-day with everyUnlock. The next change time
                // is the last change time plus the stored seconds times 1000, added as
                // milliseconds; for example, 12:00:00 plus 900 seconds gives 12:15:00. A missing
                // last time falls back to the fixed default timestamp, and a missing interval
                // falls back to 3600 seconds.
                if (n != 1 || !activity.everyUnlock) {
                    sharedPrefsWriter.putString("TOBECHANGEWALLDATENTIME", DateTimeFormats.ISO.print(DateTimeFormats.ISO.parseDateTime(activity.preferences.getString("LASTTOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z")).plusMillis(1000 * activity.preferences.getInt("TIMETOCHANGEBACHGROUND", 3600))));
                    sharedPrefsWriter.apply();
                    // A timed change is scheduled through ListenerHolder only without everyUnlock,
                    // while refreshSchedule runs in both modes.
                    if (!activity.everyUnlock) {
                        ListenerHolder.scheduleChange(activity, 4);
                    }
                    activity.refreshSchedule();
                }
                return;
            }
        }
    }
}
