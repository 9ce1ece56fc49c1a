/*
 * A single Runnable type stands in for many small deferred actions. The constructor stores a kind
 * number and a target object, and run switches on the kind, casts the target to the type that
 * branch expects and acts on it. Most branches work on views, fragments, dialogs or preferences.
 * The kind 28 branch drives a ConstraintTrackingWorker: it creates its delegate, looks up its
 * WorkSpec, checks constraints and completes its future. Kind 15 chains to kind 14 by posting a
 * new task that wraps itself, and both fields are final, so an instance can be run more than once.
 */
package app.tasks2;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.DropDownListViewFields;
import androidx.appcompat.widget.SearchAutoCompleteFields;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;
import hd.uhd.wallpapers.best.quality.activities.settings.Clock3DSettingsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import app.core.MultiRoleAdapter;
import billing.PurchaseHolder;
import com.google.common.util.concurrent.ListenableFuture;
import listeners.InsetsListener;
import jobconstraints.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.ListenableWorker;
import work.Logger;
import androidx.work.impl.workers.ConstraintTrackingWorkerFields;
import app.wallpaper.adapters.CardHolder;
import app.wallpaper.adapters.DoubleWallpaperAdapter;
import app.wallpaper.adapters.GridViewHolder;
import app.wallpaper.adapters.ImageLoadListener;
import app.wallpaper.adapters.CoverImageAdapter;
import app.wallpaper.adapters.LoadRunnable;
import app.wallpaper.adapters.LoaderTask;
import app.wallpaper.adapters.ReloadRunnable;
import app.wallpaper.adapters.TileHolder;
import app.wallpaper.adapters.ViewHolderAdapter;
import media.TabHost;
import media.TrackBuffer;
import app.wallpapers.util.PreviewLoader;
import app.wallpapers.util.PreviewHolder;
import resources.ResourceReleaser;
import fragments.FeedFragment;
import fragments.GridFragment;
import fragments.MainFragment;
import screens.PrefsFragment;
import app.util2.ServiceHolder;
import settings.SettingsHolder;
import state.ViewStateHolder;
import tabs.TabView;
import views.ViewTags;

// Runs one of several small UI and worker tasks, chosen by kind.
public final class DispatchTask
    implements Runnable
{

    /**
     * Stores kind 29, which no case matches, so run always takes the default branch and treats the
     * target as a ServiceHolder.
     */
    public DispatchTask(ServiceHolder serviceholder, boolean flag)
    {
        kind = 29;
        target = serviceholder;
    }

    /**
     * The kind picks the branch in run, and the target must be of the type that branch casts to,
     * or run throws ClassCastException.
     */
    public DispatchTask(Object obj, int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void run()
    {
        // Kinds 0 through 28 each have their own case; any other number, such as 29 from the
        // ServiceHolder constructor, falls to default.
        switch (kind)
        {
        default:
            ((ServiceHolder)target).service.L();
            break;

        // Every path in this case completes the worker's future exactly once. A missing name, a null
        // delegate or a missing WorkSpec means failure. Unmet constraints mean retry.
        case 28:
            ConstraintTrackingWorker constrainttrackingworker = (ConstraintTrackingWorker)target;
            String s = null;
            // The delegate worker's class name is read straight from the input data's key-value
            // map under the fixed argument key.
            Object obj = constrainttrackingworker.getInputData().getKeyValueMap().get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            // A value that is not a String counts as missing and leads to failure.
            if (obj instanceof String)
                s = (String)obj;
            if (TextUtils.isEmpty(s))
            {
                Logger logger = Logger.get();
                String j = ConstraintTrackingWorkerFields.TAG;
                logger.error();
                ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.failure());
            } else
            {
                // The delegate is built through the worker factory with this worker's own
                // parameters, so it gets the same input data and id.
                ConstraintTrackingWorkerFields.setDelegate(constrainttrackingworker, constrainttrackingworker.getWorkerFactory().createWorkerWithDefaultFallback(constrainttrackingworker.getApplicationContext(), s, ConstraintTrackingWorkerFields.workerParameters(constrainttrackingworker)));
                if (constrainttrackingworker.getDelegate() == null)
                {
                    Logger logger = Logger.get();
                    String k = ConstraintTrackingWorkerFields.TAG;
                    logger.log();
                    ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.failure());
                } else
                {
                    // Looks up the WorkSpec stored for this worker's own id in the WorkManager
                    // database, so its constraints can be tracked here.
                    WorkSpec workspec = WorkManagerImpl.getInstance(constrainttrackingworker.getApplicationContext()).getWorkDatabase().workSpecDao().getWorkSpec(constrainttrackingworker.getId().toString());
                    if (workspec == null)
                    {
                        ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.failure());
                    } else
                    {
                        // The controller receives the application context, the task executor and
                        // the worker itself.
                        ConstraintController constraintcontroller = new ConstraintController(constrainttrackingworker.getApplicationContext(), constrainttrackingworker.getTaskExecutor(), constrainttrackingworker);
                        // Only this one spec is tracked, so the check below concerns just this
                        // worker's id.
                        constraintcontroller.replace(Collections.singletonList(workspec));
                        if (constraintcontroller.areAllConstraintsMet(constrainttrackingworker.getId().toString()))
                        {
                            Logger logger = Logger.get();
                            String l = ConstraintTrackingWorkerFields.TAG;
                            logger.log();
                            try
                            {
                                // On this path the future is not set here; the listener gets the
                                // worker and the delegate's future and runs on the worker's
                                // background executor once that future is done.
                                ListenableFuture<ListenableWorker.Result> resultfuture = constrainttrackingworker.getDelegate().startWork();
                                resultfuture.addListener(new com.google.android.gms.internal.play_billing.TaggedRunnable(15, constrainttrackingworker, resultfuture, false), constrainttrackingworker.getBackgroundExecutor());
                            }
                            catch (Throwable throwable)
                            {
                                // Any Throwable thrown while starting the delegate or adding its
                                // listener ends up here.
                                Logger errorlogger = Logger.get();
                                errorlogger.logError(throwable);
                                Object lock = ConstraintTrackingWorkerFields.lock(constrainttrackingworker);
                                // areConstraintsUnmet is read while holding the lock, so the choice
                                // between retry and failure uses a consistent value.
                                synchronized (lock)
                                {
                                    if (ConstraintTrackingWorkerFields.areConstraintsUnmet(constrainttrackingworker))
                                    {
                                        Logger.get().log();
                                        ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.retry());
                                    } else
                                    {
                                        ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.failure());
                                    }
                                }
                            }
                        } else
                        {
                            // Constraints unmet at check time lead to retry, and the delegate is
                            // never started.
                            Logger logger = Logger.get();
                            logger.log();
                            ConstraintTrackingWorkerFields.future(constrainttrackingworker).set(ListenableWorker.Result.retry());
                        }
                    }
                }
            }
            break;

        case 27:
            // Kind 27 copies the stored current database version into DATABASEVERSION, using 0
            // when that key is absent, and does nothing if the host has no preferences.
            PrefsFragment prefsfragment = (PrefsFragment)target;
            if (prefsfragment.host.preferences != null)
            {
                SharedPreferences.Editor editor = prefsfragment.host.preferences.edit();
                editor.putInt("DATABASEVERSION", prefsfragment.host.preferences.getInt("CURRENTDATABASEVERSION", 0));
                // apply writes asynchronously, so this branch does not wait for the write to
                // finish.
                editor.apply();
            }
            break;

        case 26:
            MainFragment mainfragment = (MainFragment)target;
            // Sets mainActivity only while the fragment is added, shown and not being removed, and
            // only when it is still null; an existing value is kept. The cast requires the host
            // activity to be a MainActivity.
            if (mainfragment.isAdded() && !mainfragment.isHidden() && !mainfragment.isRemoving() && mainfragment.mainActivity == null)
                mainfragment.mainActivity = (MainActivity)mainfragment.getActivity();
            break;

        case 25:
            GridFragment gridfragment = (GridFragment)target;
            if (gridfragment.isAdded() && !gridfragment.isHidden() && !gridfragment.isRemoving())
            {
                RecyclerView recycler = gridfragment.recyclerView;
                // A null adapter means the list has not been shown yet; once the adapter is set,
                // running this task again does nothing.
                if (recycler != null && recycler.getAdapter() == null)
                {
                    gridfragment.recyclerView.setVisibility(View.VISIBLE);
                    // showItems runs before the adapter is attached.
                    gridfragment.showItems();
                    gridfragment.recyclerView.setAdapter(gridfragment.adapter);
                    try
                    {
                        // A missing layout manager makes requireNonNull throw, and that exception,
                        // like any other from scrolling, is swallowed, leaving the list
                        // unscrolled.
                        RecyclerView.LayoutManager layoutmanager = gridfragment.recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutmanager);
                        layoutmanager.scrollToPosition(0);
                    }
                    catch (Exception gridexception) { }
                }
            }
            break;

        // This replaces the adapter's contents and reports both counts. For example, 5 old items
        // and 3 new ones give notifyItemRangeRemoved(0, 5), then notifyItemRangeInserted(0, 3).
        case 24:
            FeedFragment feedfragment = (FeedFragment)target;
            if (feedfragment.isAdded() && !feedfragment.isHidden() && !feedfragment.isRemoving())
            {
                RecyclerView recyclerview = feedfragment.recyclerView;
                // Same one-time guard as kind 25: contents are filled only while no adapter is
                // attached.
                if (recyclerview != null && recyclerview.getAdapter() == null)
                {
                    feedfragment.recyclerView.setVisibility(View.VISIBLE);
                    CoverImageAdapter listadapter = feedfragment.adapter;
                    ArrayList adapterlist = feedfragment.categories;
                    List arraylist = listadapter.items;
                    // The old size is taken before clearing, because after clear the list reports
                    // 0 and the removal notice would cover no items.
                    int oldsize = arraylist.size();
                    arraylist.clear();
                    arraylist.addAll(adapterlist);
                    // On a first fill the list starts empty, so oldsize is 0 and this notifies a
                    // range of zero items.
                    listadapter.notifyItemRangeRemoved(0, oldsize);
                    int newsize = arraylist.size();
                    listadapter.notifyItemRangeInserted(0, newsize);
                    feedfragment.recyclerView.setAdapter(feedfragment.adapter);
                    try
                    {
                        RecyclerView.LayoutManager layoutmanager = feedfragment.recyclerView.getLayoutManager();
                        Objects.requireNonNull(layoutmanager);
                        layoutmanager.scrollToPosition(0);
                    }
                    catch (Exception feedexception) { }
                }
            }
            break;

        case 23:
            // Kind 23 shows a fixed message using the purchase holder's context.
            PurchaseHolder purchaseholder = (PurchaseHolder)target;
            com.bumptech.glide.MessageHelper.showToast(purchaseholder.context, "Pro Version was already bought", 0);
            break;

        // Kinds 22 and 21 set the same error text; they differ only in the owner type, a
        // GridViewHolder's title or a plain TextView.
        case 22:
            ((GridViewHolder)((ImageLoadListener)target).owner).titleText.setText("LOADING\nERROR");
            break;

        case 21:
            ((TextView)((ImageLoadListener)target).owner).setText("LOADING\nERROR");
            break;

        case 20:
            ((LoaderTask)target).loader.load();
            break;

        case 19:
            ((TileHolder)target).holder.binding.progressBar.setVisibility(View.GONE);
            break;

        // Reaches the progress bar through the reload runnable's owner, whose runnable must be a
        // LoadRunnable.
        case 18:
            ((LoadRunnable)((ReloadRunnable)target).owner.runnable).request.holder.progressBar.setVisibility(View.GONE);
            break;

        case 17:
            ((ViewHolderAdapter)target).holder.binding.progressBar.setVisibility(View.GONE);
            break;

        case 16:
            ((DoubleWallpaperAdapter)target).animating = false;
            break;

        case 15:
            // Kind 15 asks for a new layout of the loading view, then posts kind 14 on that view,
            // so the view is hidden only when the post runs, after this task returns.
            CardHolder cardholder = (CardHolder)((ImageLoadListener)target).owner;
            cardholder.loadingView.requestLayout();
            // The new task wraps this one, which is why kind 14 unwraps two levels to find the
            // CardHolder.
            cardholder.loadingView.post(new DispatchTask(this, 14));
            break;

        // The target here is the kind 15 task; its own target is the ImageLoadListener whose owner
        // is the card.
        case 14:
            ((CardHolder)((ImageLoadListener)((DispatchTask)target).target).owner).loadingView.setVisibility(View.GONE);
            break;

        case 13:
            ((CardHolder)target).loadingView.setVisibility(View.VISIBLE);
            break;

        case 12:
            // The target must be a TabHost.
            TabHost tabhost = (TabHost)(ViewStateHolder)target;
            // For example, with three tracks the loop resets tracks 0, 1 and 2 in order.
            int trackcount = tabhost.tracks.length;
            for (int trackindex = 0; trackindex < trackcount; trackindex++)
            {
                TrackBuffer atrackbuffer[] = tabhost.tracks;
                TrackBuffer trackbuffer = atrackbuffer[trackindex];
                // Each track is reset before its adapter is told; a track with no adapter is only
                // reset.
                trackbuffer.reset(true);
                MultiRoleAdapter multiroleadapter = trackbuffer.adapter;
                if (multiroleadapter != null)
                {
                    multiroleadapter.onStart(trackbuffer.owner);
                    // Clearing adapter and source means a later run resets the track but does not
                    // call onStart again.
                    trackbuffer.adapter = null;
                    trackbuffer.source = null;
                }
            }

            TabView tabview = tabhost.tabView;
            ResourceReleaser resourcereleaser = tabview.resource;
            // The resource is released once and then cleared, so a repeat run skips release;
            // pending is cleared either way.
            if (resourcereleaser != null)
            {
                resourcereleaser.release();
                tabview.resource = null;
            }
            tabview.pending = null;
            break;

        case 11:
            Toolbar toolbar = (Toolbar)target;
            // Kind 11 asks the toolbar to open its overflow menu.
            toolbar.showOverflowMenu();
            break;

        case 10:
            SearchView.SearchAutoComplete searchautocomplete = (SearchView.SearchAutoComplete)target;
            // The keyboard is requested only when a request is pending. Clearing it afterwards makes
            // a repeated post do nothing.
            if (SearchAutoCompleteFields.hasPendingShowSoftInputRequest(searchautocomplete))
            {
                ((InputMethodManager)searchautocomplete.getContext().getSystemService("input_method")).showSoftInput(searchautocomplete, 0);
                SearchAutoCompleteFields.setHasPendingShowSoftInputRequest(searchautocomplete, false);
            }
            break;

        case 9:
            ListView suggestionhost = (ListView)target;
            // The hover runnable is cleared first, so that it is already null when
            // drawableStateChanged() runs.
            DropDownListViewFields.clearResolveHoverRunnable(suggestionhost);
            DropDownListViewFields.drawableStateChanged(suggestionhost);
            break;

        case 8:
            Dialog dialog = (Dialog)target;
            // create builds the dialog's views before show displays it; kind 6 does the same for a
            // time picker.
            dialog.create();
            dialog.show();
            break;

        case 7:
            // The listener is attached to the activity's rootContainer view.
            View rootview = ((Clock3DSettingsActivity)target).findViewById(R.id.rootContainer);
            InsetsListener insetslistener = new InsetsListener(17);
            WeakHashMap viewmap = ViewTags.viewMap;
            ViewCompat.setOnApplyWindowInsetsListener(rootview, insetslistener);
            break;

        case 6:
            TimePickerDialog timepickerdialog = (TimePickerDialog)target;
            timepickerdialog.create();
            timepickerdialog.show();
            break;

        case 5:
            ((SettingsHolder)target).refresh();
            break;

        case 4:
            PreviewLoader imageholder = (PreviewLoader)target;
            // showPreview runs only while the activity is neither destroyed nor finishing, so a
            // late post does not act on a dead activity.
            if (!imageholder.activity.isDestroyed() && !imageholder.activity.isFinishing())
                imageholder.activity.showPreview();
            break;

        case 3:
            Clock3DPreviewActivity clock3dpreviewactivity = ((PreviewHolder)target).activity;
            clock3dpreviewactivity.applySettings();
            break;

        case 2:
            ScrollCallbackHolder scrollcallbackholder = (ScrollCallbackHolder)target;
            // Kind 2 runs the holder's pending work, passing true.
            scrollcallbackholder.runPending(true);
            break;

        case 1:
            DialogHolder dialogholder = (DialogHolder)target;
            // The listener is called directly with the held dialog; nothing here dismisses the
            // dialog itself.
            dialogholder.dismissListener.onDismiss(dialogholder.dialog);
            break;

        case 0:
            TransitionHolder transitionholder = (TransitionHolder)target;
            ViewGroup viewgroup = transitionholder.container;
            View view = transitionholder.view;
            // The view leaves its transition state first, so the listener hears of the end only
            // after the container has released the view.
            viewgroup.endViewTransition(view);
            transitionholder.listener.onTransitionEnd();
            break;
        }
    }

    /**
     * Picks the branch in run; 29 and any unmatched value take the default branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match the kind.
     */
    public final Object target;
}
