// A settings screen's chooser dialog (e.g. the auto changer's interval list).
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class SettingsDialog extends AppCompatDialog {
    public SettingsDialog(Context context) {
        super(context);
    }
}
