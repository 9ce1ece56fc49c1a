/*
 * A runnable that defers one of eight actions, chosen by kind: delivering an activity result or an
 * intent-sender failure through a ResultRegistry, settling a bottom sheet, showing a toast,
 * handing an intent to an IntentHandler, setting a typeface, posting a foreground-service
 * notification, or forwarding a navigation event to a tabs callback. first, second and code are
 * fixed at construction, and run casts them to the types its kind expects. A kind paired with
 * objects of other types fails with a ClassCastException. The three constructors fill the same
 * fields in different argument orders.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.inmobi.media.f5;

import app.dispatch.TaggedDelegate;

import intents.IntentHandler;

import results.CallbackEntry;
import results.ResultRegistry;

import tabs.TabsCallbackHolder;

/**
 * kind selects the action. first and second hold that action's objects, and code its int argument.
 */
public final class CodedRunnable implements Runnable {
    /**
     * Kinds 0 through 6 each pick a case, and any other value falls to the navigation-event
     * default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int code;

    public CodedRunnable(Object first, int code, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.code = code;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResultRegistry registry = (ResultRegistry) this.first;
                Object result = ((TaggedDelegate) this.second).target;
                // A request code with no registered key is ignored. The key links the code to both
                // its callback and its stored results.
                String key = registry.keysByRequestCode.get(code);
                if (key != null) {
                    CallbackEntry entry = registry.callbacksByKey.get(key);
                    if (entry != null) {
                        ActivityResultCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only while this key is still in launchedKeys.
                            // Removing it means a second dispatch for the same launch reaches the
                            // return without delivering anything.
                            if (registry.launchedKeys.remove(key)) {
                                callback.onActivityResult(result);
                            }
                            return;
                        }
                    }
                    // With no entry or no callback, the result is stored under its key instead of
                    // being delivered.
                    registry.pendingResults.remove(key);
                    registry.storedResults.put(key, result);
                }
                return;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry) this.first;
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) this.second);
                // Result code 0 is Activity.RESULT_CANCELED, so the failed launch arrives as a
                // cancelled result with the send exception in the contract's extra.
                registry.dispatchResult(code, 0, intent);
                return;
            }
            case 2:
                // The library's settling step is package-private; setState settles the sheet (this.second)
                // to state code the same way once it is laid out.
                ((BottomSheetBehavior) this.first).setState(code);
                return;
            case 3:
                // code is the toast duration.
                Toast.makeText((Activity) this.second, (String) this.first, code).show();
                return;
            case 4: {
                IntentHandler listener = (IntentHandler) this.second;
                Intent intent = (Intent) this.first;
                listener.handle(code, intent);
                return;
            }
            case 5:
                ((TextView) this.second).setTypeface((Typeface) this.first, code);
                return;
            case 6: {
                NotificationManager notificationManager = (NotificationManager) ((SystemForegroundService) this.first).getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = (Notification) this.second;
                // code is the notification id. Reusing an id replaces the shown notification.
                notificationManager.notify(code, notification);
                return;
            }
            // Reached for every kind outside 0 to 6. code is passed as the navigation event and
            // the bundle as its extras.
            default: {
                f5 callback = ((TabsCallbackHolder) this.first).callback;
                Bundle bundle = (Bundle) this.second;
                callback.onNavigationEvent(code, bundle);
            }
        }
    }

    /**
     * Fills the same fields as the first constructor but takes second before first.
     */
    public CodedRunnable(Object second, Object first, int code, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.code = code;
    }

    /**
     * Always builds kind 2, the bottom-sheet settle action.
     */
    public CodedRunnable(BottomSheetBehavior first, View second, int code) {
        kind = 2;
        this.first = first;
        this.second = second;
        this.code = code;
    }
}
