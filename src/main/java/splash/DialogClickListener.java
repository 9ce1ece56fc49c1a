// The buttons of the splash screen's offline dialog: kind 0 Retry runs the check again, kind 1 opens the network settings.
package splash;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen splash;
    public final int kind;

    public DialogClickListener(SplashScreen splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            try {
                splash.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            } catch (ActivityNotFoundException e) {
                splash.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }
        // Retry checks again. After Settings the check runs too, so that back from the settings
        // either the start goes on or the dialog is there again with its Retry.
        splash.checkInternetAndLoad();
    }
}
