// The search bar laid over a screen's toolbar: shown while searching, closed by Back. A submitted query opens SearchActivity.
package hd.uhd.wallpapers.best.quality.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.SearchActivity;

public class AppSearchView extends FrameLayout {
    /** The query field. */
    public final EditText input;

    public AppSearchView(Context context) {
        this(context, null);
    }

    public AppSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setHint(R.string.search_hint);
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Submitting a query opens its results (SearchActivity runs the search); an empty one starts nothing.
        input.setOnEditorActionListener((view, actionId, event) -> {
            String text = view.getText().toString().trim();
            if (actionId != EditorInfo.IME_ACTION_SEARCH || text.isEmpty()) {
                return false;
            }
            getContext().startActivity(new Intent(getContext(), SearchActivity.class).putExtra("SEARCHQUERY", text));
            return true;
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public boolean isOpen() {
        return getVisibility() == View.VISIBLE;
    }

    /** Shows the bar (the toolbar's search action), its field focused. */
    public void open() {
        setVisibility(View.VISIBLE);
        input.requestFocus();
    }

    public void close() {
        setVisibility(View.GONE);
    }
}
