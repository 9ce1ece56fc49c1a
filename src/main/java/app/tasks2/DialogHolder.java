// androidx.fragment DialogFragment: the dismiss listener and dialog its dismiss runnable (app.tasks2.DispatchTask 1) uses (private in the library).
package app.tasks2;

import android.app.Dialog;
import android.content.DialogInterface;

public abstract class DialogHolder {
    /** Told when the dialog goes (mOnDismissListener). */
    public DialogInterface.OnDismissListener dismissListener;
    /** The shown dialog, or null (mDialog). */
    public Dialog dialog;
}
