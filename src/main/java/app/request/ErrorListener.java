// The category grid's Volley error listener (CategoryRequest), implemented by its screen.
package app.request;

import com.android.volley.Response;

public interface ErrorListener extends Response.ErrorListener {
}
