/*
 * The meaning of target, argument and flag depends on the id. Cases 0 and 1 clear a renderer's
 * flag (drawEnabled or mirrored) and, when flag is set and a surface was given, ask that surface
 * for a redraw. Cases 2 to 4 hand the three values to static methods of other classes. Any other
 * id treats target as a Context and argument as a TaskCompletionSource, updating the app's
 * notification delegate and then completing the task.
 */
package app.clock.render;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.media.Hi;
import com.inmobi.media.ni;
import com.inmobi.media.oi;
import com.ironsource.sdk.controller.v;
import com.ironsource.xa;
import com.unity3d.mediation.LevelPlayAdInfo;

import prefs.PrefsHelper;

/** Runs one of several deferred actions, selected by {@link #taskId}. */
public final class DeferredTask implements Runnable {

    /**
     * Any value outside 0 to 4 selects the notification-delegate branch in run.
     */
    public final int taskId;
    public final Object target;
    public final boolean flag;
    public final Object argument;

    public DeferredTask(int taskId, Object target, Object argument, boolean flag) {
        this.taskId = taskId;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * Fixes taskId at 3, keeping the ad info as target and the owner as argument, which is the
     * order case 3 reads them in.
     */
    public DeferredTask(boolean flag, LevelPlayAdInfo levelPlayAdInfo, xa owner) {
        this.taskId = 3;
        this.flag = flag;
        this.target = levelPlayAdInfo;
        this.argument = owner;
    }

    /**
     * Fixes taskId at 4; case 4 passes target, argument and flag on in that order.
     */
    public DeferredTask(oi source, Hi hi, boolean flag) {
        this.taskId = 4;
        this.target = source;
        this.argument = hi;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ClockPreviewRenderer clockPreviewRenderer = (ClockPreviewRenderer) this.target;
                GLSurfaceView clockSurface = (GLSurfaceView) this.argument;
                clockPreviewRenderer.drawEnabled = false;
                // A redraw is requested only when flag is set and a surface was given; either way,
                // drawEnabled has already been cleared.
                if (this.flag && clockSurface != null) {
                    clockSurface.requestRender();
                    return;
                }
                return;
            case 1:
                ZoomParallaxRenderer zoomParallaxRenderer = (ZoomParallaxRenderer) this.target;
                GLSurfaceView zoomSurface = (GLSurfaceView) this.argument;
                zoomParallaxRenderer.mirrored = false;
                if (this.flag && zoomSurface != null) {
                    zoomSurface.requestRender();
                    return;
                }
                return;
            case 2:
                // The argument must be a String here, or the cast throws ClassCastException.
                v.s controller = (v.s) this.target;
                v.s.c(controller, this.flag, (String) this.argument);
                return;
            case 3:
                xa.r(this.flag, (LevelPlayAdInfo) this.target, (xa) this.argument);
                return;
            case 4:
                ni.a((oi) this.target, (Hi) this.argument, this.flag);
                return;
            default:
                Context context = (Context) this.target;
                TaskCompletionSource<Void> taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    // Only a caller running under this app's own uid may change the delegate. Any
                    // other caller returns early, though the finally block still completes the
                    // task.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        context.getPackageName();
                        return;
                    }
                    // Records that the delegate setup has run before the delegate itself is
                    // changed.
                    SharedPreferences.Editor edit = PrefsHelper.getPrefs(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // A true flag makes com.google.android.gms the notification delegate. A false
                    // flag clears the delegate only if that package currently holds it, so a
                    // delegate set to anything else is left alone.
                    if (this.flag) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                        return;
                    }
                    if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                    return;
                } finally {
                    // Runs on every exit, including the early returns and any exception, so
                    // anything waiting on the task is released; trySetResult does nothing if the
                    // task is already complete.
                    taskCompletionSource.trySetResult(null);
                }
        }
    }
}
