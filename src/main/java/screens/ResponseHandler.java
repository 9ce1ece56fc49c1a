// A sorted-list screen's Volley listener, used both for the response and for the error (CategoryRequest kind 1).
package screens;

import com.android.volley.Response;

public interface ResponseHandler extends Response.Listener<String>, Response.ErrorListener {
}
