/*
 * Volley string requests whose parameters are read from the owning screen when Volley asks for
 * them. Kind 0 sends a category grid's category and sort order, and kind 1 sends a sorted list's
 * sort order.
 */
package app.request;

import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;

import com.android.volley.toolbox.StringRequest;

import screens.ResponseHandler;
import screens.SortedListScreen;

import java.util.HashMap;
import java.util.Map;

public final class CategoryRequest extends StringRequest {
    // 0: category grid request, 1: sorted list request
    public final int kind;
    public final Object owner;

    public CategoryRequest(CatGridViewActivity catGridViewActivity, String str, DialogDismissListener dialogDismissListener, ErrorListener errorListener) {
        // Method 1 is Volley's POST, so the map from getParams below is encoded as the request
        // body.
        super(1, str, dialogDismissListener, errorListener);
        this.kind = 0;
        this.owner = catGridViewActivity;
    }

    public CategoryRequest(SortedListScreen sortedListScreen, int method, String str, ResponseHandler firstHandler, ResponseHandler secondHandler) {
        // firstHandler takes the slot the other constructor gives the dismiss (success) listener,
        // and secondHandler the error listener's slot.
        super(method, str, firstHandler, secondHandler);
        this.kind = 1;
        this.owner = sortedListScreen;
    }

    @Override
    public final Map getParams() {
        // Fields are read from the owner on each call rather than at construction, so changes to
        // its category or sort order made before sending are sent.
        switch (this.kind) {
            case 0:
                HashMap categoryParams = new HashMap();
                CatGridViewActivity catGridViewActivity = (CatGridViewActivity) this.owner;
                categoryParams.put("cat", catGridViewActivity.category);
                categoryParams.put("sort", catGridViewActivity.sortOrder);
                return categoryParams;
            default:
                HashMap sortParams = new HashMap();
                SortedListScreen screen = (SortedListScreen) this.owner;
                // Time-window orders send no sort key: an order containing todays, weekly or
                // monthly yields an empty map, while any other order is sent as sort.
                if (!screen.sortOrder.contains("todays") && !screen.sortOrder.contains("weekly") && !screen.sortOrder.contains("monthly")) {
                    sortParams.put("sort", screen.sortOrder);
                }
                return sortParams;
        }
    }
}
