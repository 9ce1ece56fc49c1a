// AppCompat ActionMenuPresenter.OverflowMenuButton (private in the library): the overflow "more" button of its presenter.
package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class OverflowButton extends AppCompatImageView {
    public final ActionPresenter presenter;

    public OverflowButton(Context context, ActionPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}
