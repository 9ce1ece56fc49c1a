// Shows a built dialog on the UI thread (kind 4: the splash screen's "No Internet Connection!" dialog).
package splash;

import androidx.appcompat.app.AlertDialog;

public final class ShowDialogRunnable implements Runnable {
    public final AlertDialog.Builder builder;
    public final int kind;

    public ShowDialogRunnable(AlertDialog.Builder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void run() {
        builder.show();
    }
}
