// AppCompat AlertController (not public in the library): the dialog it belongs to.
package app.ui;

import android.content.DialogInterface;

public class DialogController {
    public DialogInterface dialog;
}
