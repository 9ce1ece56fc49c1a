// Runnable that shows a dialog (posted to the UI thread); kind tells the posting site.
package app.request;

import android.app.Dialog;

public final class DialogRunnable implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public DialogRunnable(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
