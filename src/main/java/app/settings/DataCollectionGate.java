// Firebase Crashlytics DataCollectionArbiter: completes its token once data collection is explicitly approved.
package app.settings;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DataCollectionGate {
    public final TaskCompletionSource<Void> tokenSource = new TaskCompletionSource<>();
}
