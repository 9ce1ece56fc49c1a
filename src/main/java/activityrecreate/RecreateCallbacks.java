// androidx.core ActivityRecreator.LifecycleCheckCallbacks: watches the recreated activity so its stop can be forced if needed.
package activityrecreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity through the application's lifecycle callbacks. It records whether that
 * instance started and when it was destroyed, then flags a stop when an activity with the same
 * hash code pauses afterwards.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    /**
     * This is kept apart from activity because onActivityDestroyed clears that reference, yet
     * onActivityPaused still has to recognize the instance.
     */
    public final int recreatingHashCode;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The match is by hash, not identity, since activity is null once destroyed. stopQueued
        // makes this fire at most once, and only if the instance never started.
        if (destroyed && !stopQueued && !started && activity.hashCode() == recreatingHashCode) {
            stopQueued = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
