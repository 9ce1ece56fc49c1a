/*
 * Runs one of many unrelated small actions on a stored object, with the action chosen by an
 * integer fixed at construction. Each case casts target to the type it expects, so an id paired
 * with the wrong kind of object fails with ClassCastException only when run is called. Several
 * cases coordinate with other threads through locks held on the target: message delivery, font
 * loading, countdowns and crash-key writes. Others act on views and activities, which Android
 * requires to happen on the main thread. The spring-animation case reposts itself through
 * Choreographer for as long as any animator remains registered.
 */
package app.tasks;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.play_billing.TaggedRunnable;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.slider.Slider;
import com.google.android.material.slider.SliderFields;
import com.google.android.material.textfield.TextInputLayout;
import com.inmobi.media.li;
import com.inmobi.media.ro;
import com.inmobi.media.z2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

import app.ui.PrefsUtils;
import app.wallpapers.util.PreviewLoader;

import hd.uhd.wallpapers.best.quality.activities.InAppProActivity;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;
import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.application.AppLoader;

import runnables.ErrorListener;
import support.BroadcastResult;
import support.ViewModelStoreProvider;
import loaders.SceneLoader;
import concurrency.ResultFuture;
import crashkeys.ResponseListener;
import logging.SurfaceValidator;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import crashdata.KeyStore;
import crashsession.SessionWriter;

import fontprovider.PopupMenuController;

/**
 * Runnable that performs one of several small tasks, selected by {@code taskId}, on {@code target}.
 */
public final class MainThreadTask implements Runnable {
    /**
     * Selects the case in run: 0 to 26 map to specific cases, and any other value takes the
     * default, which requests layout on a TextInputLayout's edit text.
     */
    public final int taskId;
    /**
     * Object the chosen case acts on; its runtime type must match the cast made by that case.
     */
    public final Object target;

    /**
     * The controller argument is not kept; this builds a task with id 3, which delivers the given
     * player message.
     */
    public MainThreadTask(playback.PlaybackController controller, playback.PlayerMessageTask message) {
        this.taskId = 3;
        this.target = message;
    }

    public MainThreadTask(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                li.a((li) this.target);
                return;
            case 1:
                ro.a((ro) this.target);
                return;
            case 2:
                z2.a((z2) this.target);
                return;
            case 3:
                playback.PlayerMessageTask playerMessage = (playback.PlayerMessageTask) this.target;
                try {
                    synchronized (playerMessage) {
                    }
                    try {
                        // Delivers the message to its target handler; the finally marks the
                        // message processed whether delivery returns normally or throws.
                        playerMessage.target.handleMessage(playerMessage.messageType, playerMessage.payload);
                    } finally {
                        playerMessage.markProcessed(true);
                    }
                    return;
                } catch (playback.PlaybackFailure failure) {
                    // A PlaybackFailure raised during delivery is logged, then rethrown wrapped in
                    // RuntimeException so it propagates out of run.
                    SurfaceValidator.logError("Unexpected error delivering message on external thread.", failure);
                    throw new RuntimeException(failure);
                }
            case 4:
                analytics.EventCollector collector = (analytics.EventCollector) this.target;
                // Sends event 1028 with action 14, stamped with the collector's current time, and
                // only afterwards releases the collector's listeners.
                collector.sendEvent(collector.currentEventTime(), 1028, new analytics.EventAction(14));
                collector.listeners.release();
                return;
            case 5:
                ((CarouselLayoutManager) this.target).p0();
                return;
            case 6:
                // Recreates the activity; API 26/27 go through the relaunch method directly.
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone. On API 28 and above a plain recreate is
                // used, as it also is on 26/27 when no relaunch method was found. Otherwise the
                // reflective path runs, provided a stop method, a token and a main-thread object
                // are all available.
                if (!activity.isFinishing()) {
                    Handler handler = activityrecreate.RecreateHelper.mainHandler;
                    Method relaunchMethod = activityrecreate.RecreateHelper.requestRelaunchMethod;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) || relaunchMethod != null) {
                        boolean hasStopMethod = activityrecreate.RecreateHelper.stopMethodWithReason != null;
                        if (hasStopMethod || activityrecreate.RecreateHelper.stopMethodLegacy != null) {
                            try {
                                // Both values are read reflectively from the activity; a null
                                // token or main-thread object drops to the plain recreate after
                                // the try.
                                Object token = activityrecreate.RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = activityrecreate.RecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        activityrecreate.RecreateCallbacks recreateCallbacks = new activityrecreate.RecreateCallbacks(activity);
                                        // Lifecycle callbacks bound to this activity are
                                        // registered, and a runnable carrying them with the token
                                        // is posted, before the recreate is attempted.
                                        application.registerActivityLifecycleCallbacks(recreateCallbacks);
                                        handler.post(new ErrorListener(5, recreateCallbacks, token));
                                        try {
                                            int sdk = Build.VERSION.SDK_INT;
                                            if (sdk == 26 || sdk == 27) {
                                                // The nine arguments must match the reflected
                                                // relaunch method's parameter list; any mismatch
                                                // makes invoke throw, and the outer catch falls back
                                                // to a plain recreate.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(mainThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                            // Leaves the switch on success, so the fallback
                                            // recreate below does not run a second time.
                                            break;
                                        } finally {
                                            // Posted on every exit from the try, including when
                                            // invoke throws, so the runnable holding the
                                            // application and callbacks is queued in both cases.
                                            handler.post(new TaggedRunnable(4, application, recreateCallbacks));
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Fall back to a plain recreate below.
                            }
                        }
                        // Reached when a stop method is missing, a reflected value is null, or any
                        // reflective step threw.
                        activity.recreate();
                    } else {
                        activity.recreate();
                    }
                }
                return;
            case 7:
                // Advances every running spring animation by one frame.
                springanim.FrameScheduler scheduler = (springanim.FrameScheduler) ((springanim.FrameScheduler) this.target).provider.scheduler;
                // Cursor used after the frame loop to compact the callbacks list.
                int index = 0;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = scheduler.callbacks;
                long now = SystemClock.uptimeMillis();
                for (int i = 0; i < callbacks.size(); i++) {
                    springanim.SpringAnimator animator = (springanim.SpringAnimator) callbacks.get(i);
                    if (animator != null) {
                        androidx.collection.SimpleArrayMap startTimes = scheduler.delayedStartTimes;
                        Long startTime = (Long) startTimes.get(animator);
                        // An animator whose delayed start time is at or after now is skipped this
                        // frame; once that time has passed, its entry is removed so the check
                        // happens only once.
                        if (startTime != null) {
                            if (startTime.longValue() >= now) {
                                continue;
                            }
                            startTimes.remove(animator);
                        }
                        long lastFrameTime = animator.lastFrameTime;
                        // A lastFrameTime of 0 marks the animator's first frame: the time is
                        // recorded and the current value re-applied, without any spring step.
                        if (lastFrameTime == 0) {
                            animator.lastFrameTime = frameTime;
                            animator.setValue(animator.value);
                        } else {
                            animator.lastFrameTime = frameTime;
                            float durationScale = springanim.SpringAnimator.getScheduler().durationScale;
                            // Real elapsed time is divided by the animation duration scale, so 16
                            // ms at scale 0.5 becomes 32 ms; a scale of 0 yields 2147483647 ms
                            // instead of a division by zero.
                            long elapsed = durationScale == 0.0f ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean endRequested = animator.endRequested;
                            boolean finished = true;
                            // An end request applies any pending final position, snaps the value
                            // to the spring's final position with zero velocity, and leaves
                            // finished true.
                            if (endRequested) {
                                float pendingPosition = animator.pendingPosition;
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animator.spring.finalPosition = pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                }
                                animator.value = (float) animator.spring.finalPosition;
                                animator.velocity = 0.0f;
                                animator.endRequested = false;
                            } else {
                                // Float.MAX_VALUE means no pending position. When one is pending,
                                // half the elapsed time runs toward the old target and the other
                                // half toward the new one, starting from the midpoint state;
                                // elapsed 32 runs 16 + 16, and an odd 33 runs 16 + 16, dropping 1
                                // ms.
                                if (animator.pendingPosition != Float.MAX_VALUE) {
                                    springanim.SpringModel spring = animator.spring;
                                    double value = animator.value;
                                    float velocity = animator.velocity;
                                    long halfElapsed = elapsed / 2;
                                    motion.MotionState midState = spring.update(value, velocity, halfElapsed);
                                    springanim.SpringModel targetSpring = animator.spring;
                                    targetSpring.finalPosition = animator.pendingPosition;
                                    animator.pendingPosition = Float.MAX_VALUE;
                                    motion.MotionState endState = targetSpring.update(midState.position, midState.speed, halfElapsed);
                                    animator.value = endState.position;
                                    animator.velocity = endState.speed;
                                } else {
                                    motion.MotionState state = animator.spring.update(animator.value, animator.velocity, elapsed);
                                    animator.value = state.position;
                                    animator.velocity = state.speed;
                                }
                                // Keeps the value within plus or minus Float.MAX_VALUE.
                                float clampedLow = Math.max(animator.value, -Float.MAX_VALUE);
                                animator.value = clampedLow;
                                float clamped = Math.min(clampedLow, Float.MAX_VALUE);
                                animator.value = clamped;
                                float speed = animator.velocity;
                                springanim.SpringModel settleSpring = animator.spring;
                                settleSpring.getClass();
                                // The animator settles only when speed is below the speed
                                // threshold and the distance to the final position is below the
                                // position threshold; it is then snapped exactly to the target
                                // with zero velocity.
                                if (!(Math.abs(speed) < settleSpring.speedThreshold) || !(Math.abs(clamped - ((float) settleSpring.finalPosition)) < settleSpring.positionThreshold)) {
                                    finished = false;
                                } else {
                                    animator.value = (float) animator.spring.finalPosition;
                                    animator.velocity = 0.0f;
                                }
                            }
                            float upper = Math.min(animator.value, Float.MAX_VALUE);
                            animator.value = upper;
                            float lower = Math.max(upper, -Float.MAX_VALUE);
                            animator.value = lower;
                            animator.setValue(lower);
                            // A finished animator stops running, loses any delayed start entry,
                            // and has its slot in the callback list set to null rather than
                            // removed, so indices in the outer loop stay valid; the dirty flag
                            // triggers compaction after the loop.
                            if (finished) {
                                ArrayList endListeners = animator.endListeners;
                                animator.running = false;
                                springanim.FrameScheduler animScheduler = springanim.SpringAnimator.getScheduler();
                                animScheduler.delayedStartTimes.remove(animator);
                                ArrayList scheduledCallbacks = animScheduler.callbacks;
                                int indexOf = scheduledCallbacks.indexOf(animator);
                                if (indexOf >= 0) {
                                    scheduledCallbacks.set(indexOf, null);
                                    animScheduler.listDirty = true;
                                }
                                animator.lastFrameTime = 0L;
                                for (int j = 0; j < endListeners.size(); j++) {
                                    if (endListeners.get(j) != null) {
                                        throw PrefsUtils.errorFor(endListeners, j);
                                    }
                                }
                                // Null end listeners are removed walking backward, so each removal
                                // shifts only indices already visited.
                                int size = endListeners.size();
                                while (true) {
                                    size--;
                                    if (size < 0) {
                                        break;
                                    }
                                    if (endListeners.get(size) == null) {
                                        endListeners.remove(size);
                                    }
                                }
                            }
                        }
                    }
                }
                // Removes the null slots left by finished animators; index advances only past kept
                // entries.
                if (scheduler.listDirty) {
                    while (index < callbacks.size()) {
                        if (callbacks.get(index) != null) {
                            index++;
                        } else {
                            callbacks.remove(index);
                        }
                    }
                    // On API 33 and above, once no animators remain, the duration-scale listener
                    // is unregistered and its holder cleared.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        ResultFuture holder = scheduler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((springanim.ScaleChangeListener) holder.listener);
                        holder.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                // Posts the next frame callback only while animators remain; with an empty list
                // the frame loop stops.
                if (callbacks.size() > 0) {
                    ((Choreographer) scheduler.frameSource.choreographer).postFrameCallback(new framecallbacks.TaskFrameCallback(scheduler.frameTask));
                    return;
                }
                return;
            case 8:
                playerstate.SessionTracker sessionTracker = (playerstate.SessionTracker) this.target;
                long elapsedMs = sessionTracker.elapsedMs;
                // Once elapsedMs reaches 300000 the session is flagged timed out and the counter
                // reset to 0; below that nothing changes.
                if (elapsedMs >= 300000) {
                    ((playerstate.SessionState) sessionTracker.owner.session).timedOut = true;
                    sessionTracker.elapsedMs = 0L;
                    return;
                }
                return;
            case 9:
                emoji.FontLoader loader = (emoji.FontLoader) this.target;
                synchronized (loader.lock) {
                    // No registered callback means the font load is skipped entirely.
                    if (loader.callback == null) {
                        return;
                    }
                }
                try {
                    PopupMenuController fontInfo = loader.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any nonzero result code throws into the catch below, which reports the error
                    // to the callback and cleans up.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    ViewModelStoreProvider metadata;
                    try {
                        Method traceMethod = tracecompat.TraceSupport.traceMethod;
                        // Each trace section is closed in a finally, so sections stay balanced
                        // when typeface creation, mapping or metadata parsing throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        fontconfig.FontConfig fontConfig = loader.config;
                        Context context = loader.context;
                        fontConfig.getClass();
                        PopupMenuController[] fontInfos = new PopupMenuController[]{fontInfo};
                        androidx.core.os.TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = typefaces.TypefaceSupport.impl.j(context, fontInfos, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = com.bumptech.glide.FontFiles.mmap(loader.context, fontInfo.source);
                        // A failed mapping or typeface creation takes the same failure path as a
                        // bad result code.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new ViewModelStoreProvider(typeface, SceneLoader.read(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because the lock was not held
                    // during the load; cleanUp runs after success and after failure alike.
                    synchronized (loader.lock) {
                        com.bumptech.glide.MessageHelper callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }
                    loader.cleanUp();
                    return;
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        com.bumptech.glide.MessageHelper failedCallback = loader.callback;
                        if (failedCallback != null) {
                            failedCallback.onFailed(error);
                        }
                    }
                    loader.cleanUp();
                    return;
                }
            case 10:
                prefs.PersistedQueue persistedQueue = (prefs.PersistedQueue) this.target;
                // The queue's monitor is held while it is iterated and saved. Each entry is
                // followed by the separator, so entries a and b with separator "," are stored as
                // "a,b,". commit writes synchronously.
                synchronized ((ArrayDeque) persistedQueue.queue) {
                    SharedPreferences.Editor editor = persistedQueue.preferences.edit();
                    String key = persistedQueue.key;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : persistedQueue.queue) {
                        builder.append(entry);
                        builder.append(persistedQueue.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                }
                return;
            case 11:
                BroadcastResult broadcastResult = (BroadcastResult) this.target;
                broadcastResult.intent.getAction();
                // Completes the broadcast's pending result with null.
                broadcastResult.completion.trySetResult(null);
                return;
            case 12:
                jobs.CountdownJob countdown = (jobs.CountdownJob) this.target;
                synchronized (countdown.lock) {
                    // The count is decremented under the lock unless the job was cancelled. Going
                    // from 1 to 0 completes the job; going from 0 to -1 fails it with
                    // IllegalStateException.
                    if (!countdown.cancelled) {
                        long remaining = countdown.remaining - 1;
                        countdown.remaining = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                countdown.fail(new IllegalStateException());
                            } else {
                                countdown.complete();
                            }
                        }
                    }
                }
                return;
            case 13:
                ResponseListener listener = (ResponseListener) this.target;
                Map keysMap = null;
                ((AtomicReference) listener.pendingWrite).set(null);
                synchronized (listener) {
                    // The mark flags unsaved keys: a snapshot is taken and the mark cleared under
                    // the listener's lock, and the write then happens outside the lock.
                    if (((AtomicMarkableReference) listener.keysRef).isMarked()) {
                        keysMap = ((KeyStore) ((AtomicMarkableReference) listener.keysRef).getReference()).snapshot();
                        AtomicMarkableReference keysRef = (AtomicMarkableReference) listener.keysRef;
                        keysRef.set((KeyStore) keysRef.getReference(), false);
                    }
                }
                if (keysMap != null) {
                    SessionWriter sessionWriter = listener.writerSession;
                    sessionWriter.writer.writeKeys(sessionWriter.sessionId, keysMap, listener.isInternal);
                }
                return;
            case 14:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target);
                return;
            case 15:
                NestedScrollView nestedScrollView = (NestedScrollView) this.target;
                String tag = InAppProActivity.tag;
                // Scrolls one pixel down and then back, so the view ends at the top after two
                // scroll changes.
                nestedScrollView.scrollTo(0, 1);
                nestedScrollView.scrollTo(0, 0);
                return;
            case 16:
                ((SplashScreen) this.target).showTermsOrContinue();
                return;
            case 17:
                ((DoubleWallpaperActivity) this.target).refresh();
                return;
            case 18:
                PreviewLoader previewLoader = (PreviewLoader) this.target;
                ImageDisplayActivity imageDisplayActivity = previewLoader.activity;
                // The preview is shown only when the activity is neither destroyed nor finishing.
                if (!imageDisplayActivity.isDestroyed()) {
                    if (!imageDisplayActivity.isFinishing()) {
                        int previewCode = ImageDisplayActivity.previewCode;
                        imageDisplayActivity.showPreview();
                        return;
                    }
                    return;
                }
                return;
            case 19:
                refcount.RefCountedResource resource = (refcount.RefCountedResource) this.target;
                // Decrementing from 1 to 0 runs the releaser; going below 0, for example 0 to -1,
                // throws with the new count as the message.
                int refCount = resource.refCount - 1;
                resource.refCount = refCount;
                if (refCount <= 0) {
                    if (refCount >= 0) {
                        resource.releaser.release();
                        return;
                    }
                    throw new IllegalStateException(String.valueOf(resource.refCount));
                }
                return;
            case 20:
                ((AppLoader) this.target).ready = true;
                return;
            case 21:
                services.ServiceConnector connector = (services.ServiceConnector) this.target;
                ((executionimpl.SerialRunner) connector.executor).submit(new jobs.JobRunnable(connector, 15));
                return;
            case 22:
                sheets.SettleTracker settleTracker = (sheets.SettleTracker) this.target;
                // Clearing the flag allows another settle task to be posted. While the drag helper
                // is still settling, the settle is scheduled again; otherwise, if the behavior is
                // in state 2, its state is set to the target.
                settleTracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) settleTracker.behavior;
                androidx.customview.widget.ViewDragHelper dragHelper = behavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTracker.settle(settleTracker.targetState);
                    return;
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(settleTracker.targetState);
                    return;
                } else {
                    return;
                }
            case 23:
                View view = ((views.DetachedView) this.target).view;
                ViewParent parent = view.getParent();
                // A parent that is not a ViewGroup, including no parent, leaves the view in place.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 24:
                Slider slider = (Slider) this.target;
                // Sets the active thumb index to -1, then redraws the slider.
                SliderFields.setActiveThumbIndex(slider, -1);
                slider.invalidate();
                return;
            case 25:
                ((endicons.ClearTextDelegate) this.target).setIconVisible(true);
                return;
            case 26:
                endicons.DropdownDelegate dropdown = (endicons.DropdownDelegate) this.target;
                // Both the expanded state and dropdownShown follow whether the popup is showing at
                // this moment.
                boolean popupShowing = dropdown.textView.isPopupShowing();
                dropdown.setExpanded(popupShowing);
                dropdown.dropdownShown = popupShowing;
                return;
            default:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                return;
        }
    }
}
