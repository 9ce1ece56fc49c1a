package app.tasks2;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.measurement.internal.zzpf;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.Clock3DSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.WeakHashMap;

import app.core.MultiRoleAdapter;
import billing.PurchaseHolder;
import futures.ResultFuture;
import insets.InsetsListener;
import jobconstraints.ConstraintController;
import jobmodel.WorkSpec;
import jobruntime.WorkContext;
import jobs.FailureResult;
import jobs.Logger;
import jobs.RetryResult;
import app.wallpaper.adapters.CardHolder;
import app.wallpaper.adapters.DoubleWallpaperAdapter;
import app.wallpaper.adapters.ErrorHolder;
import app.wallpaper.adapters.ImageLoadListener;
import app.wallpaper.adapters.ListAdapter;
import app.wallpaper.adapters.LoadRunnable;
import app.wallpaper.adapters.LoaderTask;
import app.wallpaper.adapters.ReloadRunnable;
import app.wallpaper.adapters.TileHolder;
import app.wallpaper.adapters.ViewHolderAdapter;
import media.TabHost;
import media.TrackBuffer;
import app.wallpapers.util.ImageHolder;
import app.wallpapers.util.PreviewHolder;
import resources.ResourceReleaser;
import screens.FeedFragment;
import screens.GridFragment;
import screens.MainFragment;
import screens.PrefsFragment;
import app.util2.ServiceHolder;
import settings.SettingsHolder;
import state.ViewStateHolder;
import tabs.TabView;
import views.InsetsHelper;
import views.ViewHelper;
import widgets.SuggestionHost;

// Runs one of several small UI and worker tasks, chosen by kind.
public final class DispatchTask
    implements Runnable
{

    /**
     * Kind 29 is not handled by any case, so this task always runs the default branch. The flag is
     * ignored.
     */
    public DispatchTask(ServiceHolder serviceholder, boolean flag)
    {
        kind = 29;
        target = serviceholder;
    }

    /**
     * The kind selects the case in run(), and the target must be the type that case casts it to.
     * Any other type throws ClassCastException.
     */
    public DispatchTask(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        // This branch catches every kind not listed, including 29 from the ServiceHolder
        // constructor.
        default:
            ((zzpf)((ServiceHolder)target).service).L();
            break;

        // Every path in this case completes d exactly once. A missing name, a null delegate or a
        // missing WorkSpec means retry. Unmet constraints mean failure.
        case 28: // '\034'
            ConstraintTrackingWorker constrainttrackingworker = (ConstraintTrackingWorker)target;
            String s = null;
            Object obj = constrainttrackingworker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            // A value that is not a String counts as missing and leads to retry.
            if (obj instanceof String)
                s = (String)obj;
            if (TextUtils.isEmpty(s))
            {
                Logger logger = Logger.get();
                int j = ConstraintTrackingWorker.f;
                logger.error();
                constrainttrackingworker.d.j(new RetryResult());
            } else
            {
                constrainttrackingworker.e = constrainttrackingworker.getWorkerFactory().a(constrainttrackingworker.getApplicationContext(), s, constrainttrackingworker.a);
                if (constrainttrackingworker.e == null)
                {
                    Logger logger = Logger.get();
                    int k = ConstraintTrackingWorker.f;
                    logger.log();
                    constrainttrackingworker.d.j(new RetryResult());
                } else
                {
                    WorkSpec workspec = WorkContext.getInstance(constrainttrackingworker.getApplicationContext()).database.workSpecDao().getWorkSpec(constrainttrackingworker.getId().toString());
                    if (workspec == null)
                    {
                        constrainttrackingworker.d.j(new RetryResult());
                    } else
                    {
                        ConstraintController constraintcontroller = new ConstraintController(constrainttrackingworker.getApplicationContext(), constrainttrackingworker.getTaskExecutor(), constrainttrackingworker);
                        // The controller is given only this worker's spec before the check, so the
                        // check covers just this id.
                        constraintcontroller.replace(Collections.singletonList(workspec));
                        if (constraintcontroller.areAllConstraintsMet(constrainttrackingworker.getId().toString()))
                        {
                            Logger logger = Logger.get();
                            int l = ConstraintTrackingWorker.f;
                            logger.log();
                            try
                            {
                                ResultFuture resultfuture = constrainttrackingworker.e.startWork();
                                // The delegate's result is handled on the background executor once
                                // its future completes.
                                resultfuture.addListener(new com.google.android.gms.internal.play_billing.a0_2(15, constrainttrackingworker, resultfuture, false), constrainttrackingworker.getBackgroundExecutor());
                            }
                            catch (Throwable throwable)
                            {
                                Logger logger1 = Logger.get();
                                int i1 = ConstraintTrackingWorker.f;
                                logger1.logError(throwable);
                                Object lock = constrainttrackingworker.b;
                                // c is read while holding b, so the choice between failure and
                                // retry uses a consistent value.
                                synchronized (lock)
                                {
                                    if (constrainttrackingworker.c)
                                    {
                                        Logger.get().log();
                                        constrainttrackingworker.d.j(new FailureResult());
                                    } else
                                    {
                                        constrainttrackingworker.d.j(new RetryResult());
                                    }
                                }
                            }
                        } else
                        {
                            Logger logger = Logger.get();
                            int j1 = ConstraintTrackingWorker.f;
                            logger.log();
                            constrainttrackingworker.d.j(new FailureResult());
                        }
                    }
                }
            }
            break;

        // This copies CURRENTDATABASEVERSION into DATABASEVERSION, using 0 if it is absent.
        // Nothing happens without preferences. apply() writes asynchronously.
        case 27: // '\033'
            PrefsFragment prefsfragment = (PrefsFragment)target;
            if (prefsfragment.host.preferences != null)
            {
                SharedPreferences.Editor editor = prefsfragment.host.preferences.edit();
                editor.putInt("DATABASEVERSION", prefsfragment.host.preferences.getInt("CURRENTDATABASEVERSION", 0));
                editor.apply();
            }
            break;

        case 26: // '\032'
            MainFragment mainfragment = (MainFragment)target;
            // mainActivity is set at most once, and only while the fragment is attached, shown and
            // not being removed.
            if (mainfragment.isAttached() && !mainfragment.hidden && !mainfragment.removing && mainfragment.mainActivity == null)
                mainfragment.mainActivity = (MainActivity)mainfragment.getHostActivity();
            break;

        case 25: // '\031'
            GridFragment gridfragment = (GridFragment)target;
            if (gridfragment.isAttached() && !gridfragment.hidden && !gridfragment.removing)
            {
                RecyclerView recyclerview2 = gridfragment.recyclerView;
                // This runs only while no adapter is attached, so running it again does not reset
                // the list or its scroll.
                if (recyclerview2 != null && recyclerview2.getAdapter() == null)
                {
                    gridfragment.recyclerView.setVisibility(0);
                    gridfragment.adapter.setItems(gridfragment.items);
                    gridfragment.recyclerView.setAdapter(gridfragment.adapter);
                    try
                    {
                        RecyclerView.LayoutManager layoutmanager = gridfragment.recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutmanager);
                        layoutmanager.r0(0);
                    }
                    catch (Exception exception1) { }
                }
            }
            break;

        // This replaces the adapter's contents and reports both counts. For example, 5 old items
        // and 3 new ones give notifyCleared(5), then notifyInserted(3).
        case 24: // '\030'
            FeedFragment feedfragment = (FeedFragment)target;
            if (feedfragment.isAttached() && !feedfragment.hidden && !feedfragment.removing)
            {
                RecyclerView recyclerview = feedfragment.recyclerView;
                if (recyclerview != null && recyclerview.getAdapter() == null)
                {
                    feedfragment.recyclerView.setVisibility(0);
                    ListAdapter listadapter = feedfragment.adapter;
                    ArrayList adapterlist = feedfragment.items;
                    ArrayList arraylist = listadapter.items;
                    // The old size must be read before clear(), because the removal notice needs
                    // it.
                    int i1 = arraylist.size();
                    arraylist.clear();
                    arraylist.addAll(adapterlist);
                    listadapter.notifyCleared(i1);
                    int j1 = arraylist.size();
                    listadapter.observable.notifyInserted(j1);
                    feedfragment.recyclerView.setAdapter(feedfragment.adapter);
                    try
                    {
                        RecyclerView.LayoutManager layoutmanager = feedfragment.recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutmanager);
                        layoutmanager.r0(0);
                    }
                    catch (Exception exception3) { }
                }
            }
            break;

        case 23: // '\027'
            PurchaseHolder purchaseholder = (PurchaseHolder)target;
            com.bumptech.glide.c_2.X(purchaseholder.context, "Pro Version was already bought", 0);
            break;

        case 22: // '\026'
            ((ErrorHolder)((ImageLoadListener)target).owner).statusText.setText("LOADING\nERROR");
            break;

        case 21: // '\025'
            ((TextView)((ImageLoadListener)target).owner).setText("LOADING\nERROR");
            break;

        case 20: // '\024'
            ((LoaderTask)target).loader.load();
            break;

        case 19: // '\023'
            ((TileHolder)target).holder.binding.progressBar.setVisibility(8);
            break;

        case 18: // '\022'
            ((LoadRunnable)((ReloadRunnable)target).holder.owner).holder.binding.progressBar.setVisibility(8);
            break;

        case 17: // '\021'
            ((ViewHolderAdapter)target).holder.binding.progressBar.setVisibility(8);
            break;

        case 16: // '\020'
            ((DoubleWallpaperAdapter)target).busy = false;
            break;

        // The overlay is hidden in a later message, after the layout request has been queued. The
        // follow-up task's target is this task.
        case 15: // '\017'
            CardHolder cardholder = (CardHolder)((ImageLoadListener)target).owner;
            cardholder.overlay.requestLayout();
            cardholder.overlay.post(new DispatchTask(this, 14));
            break;

        case 14: // '\016'
            ((CardHolder)((ImageLoadListener)((DispatchTask)target).target).owner).overlay.setVisibility(8);
            break;

        case 13: // '\r'
            ((CardHolder)target).overlay.setVisibility(0);
            break;

        // Each track is reset. A track that has an adapter gets onStart with its owner, and then
        // its adapter and source are cleared.
        case 12: // '\f'
            TabHost tabhost = (TabHost)(ViewStateHolder)target;
            int k1 = tabhost.tracks.length;
            for (int l1 = 0; l1 < k1; l1++)
            {
                TrackBuffer atrackbuffer[] = tabhost.tracks;
                TrackBuffer trackbuffer = atrackbuffer[l1];
                trackbuffer.reset(true);
                MultiRoleAdapter multiroleadapter = trackbuffer.adapter;
                if (multiroleadapter != null)
                {
                    multiroleadapter.onStart(trackbuffer.owner);
                    trackbuffer.adapter = null;
                    trackbuffer.source = null;
                }
            }

            TabView tabview = tabhost.tabView;
            ResourceReleaser resourcereleaser = (ResourceReleaser)tabview.resource;
            // The resource is released once and then cleared, so a second run does not release it
            // again.
            if (resourcereleaser != null)
            {
                resourcereleaser.release();
                tabview.resource = null;
            }
            tabview.pending = null;
            break;

        case 11: // '\013'
            Toolbar toolbar = (Toolbar)target;
            toolbar.u();
            break;

        case 10: // '\n'
            SearchView.SearchAutoComplete searchautocomplete = (SearchView.SearchAutoComplete)target;
            // The keyboard is requested only when f is set. Clearing f afterwards makes a repeated
            // post do nothing.
            if (searchautocomplete.f)
            {
                ((InputMethodManager)searchautocomplete.getContext().getSystemService("input_method")).showSoftInput(searchautocomplete, 0);
                searchautocomplete.f = false;
            }
            break;

        case 9: // '\t'
            SuggestionHost suggestionhost = (SuggestionHost)target;
            // pendingTask is cleared first, so that it is already null when drawableStateChanged()
            // runs.
            suggestionhost.pendingTask = null;
            suggestionhost.drawableStateChanged();
            break;

        case 8: // '\b'
            Dialog dialog3 = (Dialog)target;
            // create() comes before show(), so the dialog's views exist before it is displayed.
            dialog3.create();
            dialog3.show();
            break;

        case 7: // '\007'
            View view1 = ((Clock3DSettingsActivity)target).findViewById(R.id.rootContainer);
            InsetsListener insetslistener1 = new InsetsListener(17);
            WeakHashMap weakhashmap1 = ViewHelper.viewMap;
            InsetsHelper.setOnApplyInsets(view1, insetslistener1);
            break;

        case 6: // '\006'
            TimePickerDialog timepickerdialog = (TimePickerDialog)target;
            timepickerdialog.create();
            timepickerdialog.show();
            break;

        case 5: // '\005'
            ((SettingsHolder)target).refresh();
            break;

        case 4: // '\004'
            ImageHolder imageholder = (ImageHolder)target;
            // The image is not shown into an activity that is finishing or already destroyed.
            if (!imageholder.activity.isDestroyed() && !imageholder.activity.isFinishing())
                ImageDisplayActivity.showLoadedImage(imageholder.activity);
            break;

        case 3: // '\003'
            Clock3DPreviewActivity clock3dpreviewactivity = ((PreviewHolder)target).activity;
            int j2 = Clock3DPreviewActivity.MODE;
            clock3dpreviewactivity.applySettings();
            break;

        case 2: // '\002'
            ScrollCallbackHolder scrollcallbackholder = (ScrollCallbackHolder)target;
            scrollcallbackholder.update(true);
            break;

        case 1: // '\001'
            DialogHolder dialogholder = (DialogHolder)target;
            dialogholder.dismissListener.onDismiss(dialogholder.dialog);
            break;

        case 0: // '\0'
            TransitionHolder transitionholder = (TransitionHolder)target;
            ViewGroup viewgroup = transitionholder.container;
            View view = transitionholder.view;
            // The view's transition is ended before the listener is told, so the listener sees the
            // child already released.
            viewgroup.endViewTransition(view);
            transitionholder.listener.onTransitionEnd();
            break;
        }
    }

    public final int kind;
    public final Object target;
}
