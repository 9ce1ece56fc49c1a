// Tells the server an image was added to the favourites (kind 1), so it counts it; the reply is not used.
package app.wallpapers.util;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

import java.util.HashMap;
import java.util.Map;

public final class FavoriteUpdateTask extends StringRequest {
    public final String imageName;
    public final int kind;

    public FavoriteUpdateTask(ImageDisplayActivity activity, int position, int kind) {
        super(Request.Method.POST, "https://backend.example/scripts/increament/increment_favorite.php", null, null);
        this.imageName = activity.images.get(position).imageName;
        this.kind = kind;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("i", imageName);
        return params;
    }
}
