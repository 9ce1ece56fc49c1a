/*
 * Runs one of many small deferred actions, picked by an integer type code, against a single target
 * object stored with it. Each branch of run casts target to the class its type expects, so a wrong
 * type and object pairing fails with ClassCastException only when run executes. Some branches just
 * complete a callback, while others settle a view, rebuild a menu or refresh a presenter. Type 5
 * hands disk cache upkeep to flushPending, and type 7 loops without returning. The task keeps no
 * state beyond its two final fields.
 */
package ui.tasks;

import ads.admob.BannerAdapter;
import ads.admob.InterstitialAdapter;
import ads.admob.RewardedAdapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutFields;
import androidx.lifecycle.PendingValueLiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerFields;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerFields;

import appbar.ActionBarDelegate;

import app.core.MultiRoleAdapter;

import com.bumptech.glide.LifecycleRequestManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetFields;

import consent.ConsentHelper;

import kotlinx.coroutines.Job;

import app.dispatch.TaggedDelegate;

import diskcache.DiskCache;

import drawable.ProgressDrawable;

import drawer.DrawerHelper;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import hd.uhd.wallpapers.best.quality.activities.Clock3DAdjustActivity;
import hd.uhd.wallpapers.best.quality.activities.MainActivity;
import hd.uhd.wallpapers.best.quality.activities.OnBoardingActivity;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;
import hd.uhd.wallpapers.best.quality.service.clock_3d.GLAdjustClockPreview;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;

import listeners.InsetsListener;

import memory.ViewModelStoreProvider;

import outcomes.EmptyResult;

import presenters.CatGridPresenter;
import presenters.FeedPresenter;
import presenters.MainPresenter;

import refs.ReferenceHolder;

import app.clock.render.ClockPreviewRenderer;
import app.clock.render.SceneLoadTask;

import responses.ResponseCallback;
import responses.ResponseHandler;
import responses.ResultCallback;

import results.DefaultResult;

import sheet.SheetController;

import sinks.ErrorWrapper;

import streams.StreamUtils;

import views.ViewTags;

public final class DispatchTask
implements Runnable
{
    /**
     * Cast in run to whatever class taskType expects. The pairing is set by the constructor caller
     * and is not checked here.
     */
    public final Object target;
	/**
	 * Selects the branch of run. Values 0 to 28 have their own cases, and every other value falls
	 * to the default.
	 */
	public final int taskType;

	public DispatchTask(Object obj, int type)
	{
		this.taskType = type;
		this.target = obj;
	}

	/**
	 * Fixes the type to 13, so run calls the helper's callback.onComplete.
	 */
	public DispatchTask(ConsentHelper helper, Activity activity) {
		this.taskType = 13;
		this.target = helper;
	}

	/**
	 * Works on the DiskCache under its monitor, and only while it is initialized and not closed. A
	 * trim failure is recorded in mostRecentTrimFailed, and the journal step still runs.
	 * redundantOpCount goes back to 0 only after a successful rebuild. A failed rebuild sets
	 * mostRecentRebuildFailed and replaces journalWriter with a buffered ErrorWrapper.
	 */
	private void flushPending() {
		DiskCache cache = (DiskCache) this.target;
        synchronized (cache) {
            if (cache.initialized && !cache.closed) {
                try {
                    cache.trimToSize();
                } catch (IOException iOException) {
					cache.mostRecentTrimFailed = true;
                }
                try {
					if (cache.journalRebuildRequired()) {
						cache.rebuildJournal();
						cache.redundantOpCount = 0;
                    }
                } catch (IOException iOException) {
                    cache.mostRecentRebuildFailed = true;
                    cache.journalWriter = StreamUtils.buffer(new ErrorWrapper());
                }
            }
        }
    }

	@Override
	public final void run()
	{
		// Loop counter used only by the touch-cancel step of type 17.
		int index = 0;
		switch (this.taskType)
		{
            case 0:
                {
                    ViewPager pager = (ViewPager) target;

                    // The scroll state is set to 0 before populate runs, so populate sees that
                    // state.
                    ViewPagerFields.setScrollState(pager, 0);
                    ViewPagerFields.populate(pager);
                }

                break;

            // Types 1, 2, 3, 14, 15 and 16 only complete a callback, passing a new DefaultResult,
            // a new EmptyResult or null.
            case 1:
                ((ResponseHandler)this.target).onResult(new DefaultResult());
                break;

            case 2:
                ((ResponseCallback)this.target).onResult(new EmptyResult());
                break;

            case 3:
                ((ResultCallback)this.target).onResult(null);
                break;

            case 4:
                {
                    Object obj;
                    // The value is taken and the field is reset to PendingValueLiveData.NOT_SET in one step under the
                    // lock. set is called only after the lock is released.
                    synchronized (((PendingValueLiveData)this.target).dataLock)
                    {
                        obj = ((PendingValueLiveData)this.target).pendingData;
                        ((PendingValueLiveData)this.target).pendingData = PendingValueLiveData.NOT_SET;
                    }
                    ((PendingValueLiveData)this.target).set(obj);
                }

                break;

            case 5:
                flushPending();
                break;

            case 6:
                {
                    FeedPresenter presenter = (FeedPresenter) target;

                    // The flag is cleared before refresh, so a check of isScheduled during or
                    // after refresh sees no pending post.
                    presenter.isScheduled = false;
                    presenter.refresh();
                }

                break;

            case 7:
                {
                    ViewModelStoreProvider provider = (ViewModelStoreProvider) target;
                    // Drains the reference queue forever; an interrupt only restores the thread's flag
                    while (true)
                    {
                        try
                        {
                            while (true)
                            {
                                // remove blocks until a reference is enqueued; cleanup then
                                // receives it cast to ReferenceHolder.
                                provider.cleanup((ReferenceHolder) ((ReferenceQueue) provider.referenceQueue).remove());
                            }
                        }
                        catch (InterruptedException e)
                        {
                            Thread.currentThread().interrupt();
                        }
                    }
                }

            case 8:
                {
                    SheetController controller = (SheetController) target;
                    // isPosted is cleared before any settling, whichever branch follows.
                    controller.isPosted = false;
                    BottomSheetBehavior behavior = (BottomSheetBehavior) controller.behavior;
                    ViewDragHelper dragHelper = BottomSheetFields.dragHelper(behavior);
                    // Keeps settling while the drag helper is still moving the sheet. Otherwise
                    // setStateInternal is called only when the state is 2 (settling).
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        controller.settleTo(controller.targetState);
                    }
                    else if (behavior.getState() == 2) {
                        BottomSheetFields.setStateInternal(behavior, controller.targetState);
                    }
                }

                break;

            case 9:
                {
                    LifecycleRequestManager manager = (LifecycleRequestManager) target;

                    // Registers the manager on its own lifecycle from the thread that runs this
                    // task.
                    manager.lifecycle.addListener(manager);
                }

                break;

            case 10:
                {
                    zaaw connection = (zaaw) target;

                    Context context = connection.c;
                    // Only the run whose getAndSet(true) returns false attempts the cancel, so it
                    // happens at most once per process. A null service skips it, and a
                    // SecurityException is ignored.
                    if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
                        try {
                            NotificationManager systemService = (NotificationManager)context.getSystemService("notification");
                            if (systemService != null) {
                                systemService.cancel(10436);
                            }
                        }
                        catch (SecurityException ignore) {}
                    }
                }

                break;

            case 11:
                ((zabq)this.target).e();
                break;

            case 12:
                ((zact)this.target).m.b(new ConnectionResult(4, null, null));
                break;

            case 13:
                ((ConsentHelper)this.target).callback.onComplete();
                break;

            case 14:
                ((InterstitialAdapter)this.target).onResult(new EmptyResult());
                break;

            case 15:
                ((RewardedAdapter)this.target).onResult(new DefaultResult());
                break;

            case 16:
                ((BannerAdapter)this.target).onResult(null);
                break;

            case 17:
                {
                    DrawerHelper helper = (DrawerHelper) target;

                    DrawerLayout drawerLayout = helper.drawerLayout;
                    int edgeSize = helper.dragger.getEdgeSize();
                    int gravity = helper.gravity;
                    boolean leftEdge = gravity == Gravity.LEFT;
                    int childLeft;
                    View view;

                    // This is the peek target. On the left, the drawer is pulled so only edgeSize
                    // shows: width 300 with edge 20 gives -280. On the right, it is the layout
                    // width minus edgeSize: 1080 - 20 gives 1060.
                    if (leftEdge) {
                        view = DrawerLayoutFields.findDrawerWithGravity(drawerLayout, Gravity.LEFT);
                        childLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                    } else {
                        view = DrawerLayoutFields.findDrawerWithGravity(drawerLayout, Gravity.RIGHT);
                        childLeft = drawerLayout.getWidth() - edgeSize;
                    }

                    // Slides only a drawer that is not already past the peek position, and only
                    // when getDrawerLockMode(view) is 0 (unlocked). On the left side its left edge
                    // must be below childLeft; on the right side it must be above.
                    if ((view != null) && (!leftEdge || view.getLeft() < childLeft)) {
                        if (!leftEdge || view.getLeft() > childLeft || leftEdge) {
                            if ((leftEdge || view.getLeft() > childLeft) && drawerLayout.getDrawerLockMode(view) == 0) {
                                DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                                // Starts a smooth slide to the peek position at the same top,
                                // marks the drawer as peeking, and invalidates so the slide is
                                // drawn.
                                helper.dragger.smoothSlideViewTo(view, childLeft, view.getTop());
                                DrawerLayoutFields.setPeeking(layoutParams, true);
                                drawerLayout.invalidate();

                                // The drawer on the opposite side is closed.
                                view = DrawerLayoutFields.findDrawerWithGravity(drawerLayout, gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                                if (view != null) {
                                    drawerLayout.closeDrawer(view);
                                }

                                // The cancel event is sent to every child only once, because
                                // mChildrenCanceledTouch stays true afterwards. The obtained event
                                // is recycled after dispatch.
                                if (!DrawerLayoutFields.isChildrenCanceledTouch(drawerLayout)) {
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    // The cancel event sits at the origin, with the current uptime
                                    // as both its down time and its event time.
                                    MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                    int childCount = drawerLayout.getChildCount();

                                    for (; index < childCount; ++index) {
                                        drawerLayout.getChildAt(index).dispatchTouchEvent(event);
                                    }

                                    event.recycle();
                                    DrawerLayoutFields.setChildrenCanceledTouch(drawerLayout, true);
                                }
                            }
                        }
                    }
                }

                break;

            case 18:
                // Cancels the job only when the future has been cancelled.
                if (((CoroutineWorker)this.target).getFuture$work_runtime_release().isCancelled())
                {
                    ((Job)((CoroutineWorker)this.target).getJob$work_runtime_release()).cancel(null);
                }

                break;

            case 19:
                {
                    Worker worker = (Worker) target;
                    // Any Throwable from doWork() goes to setException, so the future is always
                    // completed.
                    try {
                        ListenableWorker.Result result = worker.doWork();
                        WorkerFields.future(worker).set(result);
                    }
                    catch (Throwable t) {
                        WorkerFields.future(worker).setException(t);
                    }
                }

                break;

            case 20:
                {
                    ActionBarDelegate delegate = (ActionBarDelegate) target;

                    Window.Callback callback = delegate.windowCallback;
                    Menu menu = delegate.getMenu();
                    MenuBuilder menuBuilder;

                    if (menu instanceof MenuBuilder) {
                        menuBuilder = (MenuBuilder) menu;
                    } else {
                        menuBuilder = null;
                    }

                    // When the menu is a MenuBuilder, item-change dispatch is paused while the
                    // menu is cleared and rebuilt. The finally block resumes it even if a callback
                    // throws.
                    if (menuBuilder != null) {
                        menuBuilder.stopDispatchingItemsChanged();
                    }
                    try {
                        menu.clear();
                        // onPreparePanel runs only if onCreatePanelMenu returned true. If either
                        // returns false, the menu is cleared again and ends up empty.
                        if ((!callback.onCreatePanelMenu(0, menu)) || (!callback.onPreparePanel(0, null, menu))) {
                            menu.clear();
                        }
                    }
                    finally {
                        if (menuBuilder != null) {
                            menuBuilder.startDispatchingItemsChanged();
                        }
                    }
                }

                break;

            case 21:
                {
                    ProgressDrawable progress = (ProgressDrawable) target;

                    // invalidateSelf follows refresh, so the drawable is redrawn with what refresh
                    // set.
                    progress.refresh(true);
                    progress.invalidateSelf();
                }

                break;

            case 22:
                {
                    Context context = ((zzl)this.target).a;
                    long lastUsed = zzl.a(context).getLong("app_set_id_last_used_time", -1);
                    long expiry;

                    // A stored -1 means no last-use time, and then nothing is removed. Otherwise,
                    // once the current time passes a fixed interval after that time, the id is
                    // removed through zzl.a(context) and the timestamp from the app_set_id_storage
                    // preferences. Each removal uses commit, which writes synchronously.
                    if (lastUsed != -1L) {
                        expiry = lastUsed + 33696000000L;
                    } else {
                        expiry = -1L;
                    }

                    if (expiry != -1L) {
                        if (System.currentTimeMillis() > expiry) {
                            zzl.a(context).edit().remove("app_set_id").commit();

                            context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit();
                        }
                    }
                }

                break;

            case 23:
                {
                    CatGridViewActivity activity = (CatGridViewActivity) target;

                    // Refreshes only while the activity is alive and its grid adapter exists, so a
                    // task that runs after finish does nothing.
                    if (!activity.isFinishing() && !activity.isDestroyed() && activity.gridAdapter != null) {
                        activity.refreshGrid(false);
                    }
                }

                break;

            case 24:
                {
                    CatGridPresenter presenter = (CatGridPresenter) target;

                    // Types 24 and 26 show the presenter's activity content only while that
                    // activity is neither destroyed nor finishing.
                    if (!presenter.activity.isDestroyed() && !presenter.activity.isFinishing()) {
                        CatGridViewActivity activity = presenter.activity;
                        int value = CatGridViewActivity.DEFAULT_VALUE;

                        activity.showContent();
                    }
                }

                break;

            case 25:
                {
                    Clock3DAdjustActivity activity = (Clock3DAdjustActivity) target;

                    GLAdjustClockPreview preview = activity.clockPreview;
                    ClockPreviewRenderer renderer = preview.renderer;

                    // Order: the camera state is reset, then a scene load for the preview goes to
                    // the renderer's executor, then refreshRunnable is posted on the activity's
                    // handler 960 ms later.
                    renderer.cameraState.reset();

                    renderer.executor.execute(new SceneLoadTask(0, renderer, preview));
                    activity.handler.postDelayed(activity.refreshRunnable, 960L);
                }

                break;

            case 26:
                {
                    MainPresenter presenter = (MainPresenter) target;

                    if (!presenter.activity.isDestroyed() && !presenter.activity.isFinishing()) {
                        MainActivity activity = presenter.activity;
                        boolean flag = MainActivity.DEFAULT_FLAG;

                        activity.showContent();
                    }
                }

                break;

            case 27:
                {
                    // Installs an insets listener on the main_layout view; the listener is built
                    // with this task and type 27.
                    View view = ((OnBoardingActivity) target).findViewById(R.id.main_layout);

                    InsetsListener listener = new InsetsListener(this, 27);
                    WeakHashMap viewMap = ViewTags.viewMap;

                    ViewCompat.setOnApplyWindowInsetsListener(view, listener);
                }

                break;

            case 28:
                {
                    // Type 28 and the default both end in SplashScreen.showTermsOrContinue,
                    // reaching it through a MultiRoleAdapter target or a TaggedDelegate target
                    // respectively.
                    SplashScreen splash = (SplashScreen) ((MultiRoleAdapter)this.target).target;
                    int value = SplashScreen.DEFAULT_VALUE;

                    splash.showTermsOrContinue();
                }

                break;

            default:
                {
                    // Any unlisted type, including a negative one, casts target to TaggedDelegate.
                    SplashScreen splash = (SplashScreen) ((TaggedDelegate) this.target).target;
                    int value = SplashScreen.DEFAULT_VALUE;

                    splash.showTermsOrContinue();
                }

                break;
        }
    }
}
