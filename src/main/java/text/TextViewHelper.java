// A TextView's helper (AppCompat/emoji2 text helper, unidentified): the view it works on.
package text;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
