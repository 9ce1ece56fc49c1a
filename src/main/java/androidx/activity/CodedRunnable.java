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
import com.inmobi.media.f5_2;

import app.dispatch.TaggedDelegate;

import intents.IntentHandler;

import results.CallbackEntry;
import results.ResultRegistry;

import tabs.TabsCallbackHolder;

/**
 * a selects the action. c and d hold that action's objects, and b its int argument.
 */
public final class CodedRunnable implements Runnable {
    public final int a;
    public final Object c;
    public final Object d;
    public final int b;

    /**
     * This constructor takes (first, code, second, kind). The one below takes (second, first,
     * code, kind), so the two must not be mixed up.
     */
    public CodedRunnable(Object first, int code, Object second, int kind) {
        a = kind;
        c = first;
        b = code;
        d = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                ResultRegistry registry = (ResultRegistry) this.c;
                Object result = ((TaggedDelegate) this.d).target;
                // An unknown request code drops the result.
                String key = (String) registry.keysByRequestCode.get(b);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.callbacksByKey.get(key);
                    if (entry != null) {
                        ActivityResultCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only if the key was still marked launched.
                            // Removing the mark stops a second delivery for the same launch.
                            if (registry.launchedKeys.remove(key)) {
                                callback.onActivityResult(result);
                            }
                            return;
                        }
                    }
                    // With no callback registered, the result is stored for later pickup and
                    // replaces any pending one.
                    registry.pendingResults.remove(key);
                    registry.storedResults.put(key, result);
                }
                return;
            }
            case 1: {
                ResultRegistry registry = (ResultRegistry) this.c;
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException) this.d);
                // Result code 0 equals Activity.RESULT_CANCELED. The exception travels in the
                // extra.
                registry.dispatchResult(b, 0, intent);
                return;
            }
            case 2:
                // The library's settling step is package-private; setState settles the sheet (this.d)
                // to state b the same way once it is laid out.
                ((BottomSheetBehavior) this.c).setState(b);
                return;
            case 3:
                // b is the toast duration.
                Toast.makeText((Activity) this.d, (String) this.c, b).show();
                return;
            case 4: {
                IntentHandler listener = (IntentHandler) this.d;
                Intent intent = (Intent) this.c;
                listener.handle(b, intent);
                return;
            }
            case 5:
                ((TextView) this.d).setTypeface((Typeface) this.c, b);
                return;
            case 6: {
                NotificationManager notificationManager = (NotificationManager) ((SystemForegroundService) this.c).getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = (Notification) this.d;
                // b is the notification id. Reusing an id replaces the shown notification.
                notificationManager.notify(b, notification);
                return;
            }
            default: {
                f5_2 callback = ((TabsCallbackHolder) this.c).callback;
                Bundle bundle = (Bundle) this.d;
                callback.onNavigationEvent(b, bundle);
            }
        }
    }

    public CodedRunnable(Object second, Object first, int code, int kind) {
        this.a = kind;
        this.d = second;
        this.c = first;
        this.b = code;
    }

    public CodedRunnable(BottomSheetBehavior first, View second, int code) {
        a = 2;
        this.c = first;
        this.d = second;
        this.b = code;
    }
}
