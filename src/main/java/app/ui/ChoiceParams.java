// AppCompat AlertController.AlertParams (not public in the library): the members a list-item click reads.
package app.ui;

import android.content.DialogInterface;

public class ChoiceParams {
    public DialogInterface.OnClickListener onClickListener;
    /** mIsSingleChoice: the dialog stays open after a click. */
    public boolean keepOpen;
}
