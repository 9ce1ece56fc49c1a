// The category grid's Volley success listener (CategoryRequest), implemented by its screen.
package app.request;

import com.android.volley.Response;

public interface DialogDismissListener extends Response.Listener<String> {
}
