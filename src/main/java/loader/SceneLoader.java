// Builds 3D-clock/parallax scenes from a theme's scene.json, in the downloaded themes folder or in the app's assets.
package loader;

import android.content.Context;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.ResponseListener;
import scene.ImageObject;
import scene.SceneObject;
import scene.ShapeObject;
import scene.TextObject;
import storage.ListenerHolder;

/**
 * A theme is a folder named after it: themesDir/name/ (downloaded) or assets/name/ (bundled). Its
 * scene.json lists the layers in draw order:
 * {"layers":[{"type":"layer|shape|text", "src":"file.png", "depth":0, "mode":0, "amplitude":1,
 * "speed":1, "x":0.5, "y":0.5, "opacity":1, "size":1, "text":"HH:mm", "color":"#FFFFFF",
 * "font":"font.ttf"}, ...]}. "layer" (the default) fills the scene square; "shape" and "text" are
 * placed by x/y (0..1, centre 0.5) and sized by size (fraction of the square's height).
 */
public final class SceneLoader {
    public static final String SCENE_FILE = "scene.json";

    private SceneLoader() {}

    /**
     * The scene of theme name, or null when it has none or it cannot be read. With assetsOnly only the
     * copy bundled in the app's assets is read; otherwise a downloaded copy comes first.
     */
    public static ResponseListener createScene(Context context, String name, boolean assetsOnly) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String json = null;
        boolean fromAssets = false;
        if (!assetsOnly) {
            File file = new File(new File(ListenerHolder.getDirectory(context), name), SCENE_FILE);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    json = readText(in);
                } catch (IOException e) {
                    json = null;
                }
            }
        }
        if (json == null) {
            try (InputStream in = context.getAssets().open(name + "/" + SCENE_FILE)) {
                json = readText(in);
                fromAssets = true;
            } catch (IOException e) {
                return null;
            }
        }
        ResponseListener scene = new ResponseListener();
        scene.fromAssets = fromAssets;
        try {
            JSONArray layers = new JSONObject(json).getJSONArray("layers");
            for (int i = 0; i < layers.length(); i++) {
                scene.items.add(parseLayer(layers.getJSONObject(i)));
            }
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
        return scene.items.isEmpty() ? null : scene;
    }

    static SceneObject parseLayer(JSONObject o) {
        String type = o.optString("type", "layer");
        SceneObject layer;
        if ("text".equals(type)) {
            TextObject text = new TextObject();
            text.text = o.optString("text", text.text);
            text.color = Color.parseColor(o.optString("color", "#FFFFFF"));
            text.font = o.has("font") ? o.optString("font") : null;
            layer = text;
        } else if ("shape".equals(type)) {
            layer = new ShapeObject();
        } else {
            layer = new SceneObject();
        }
        layer.source = o.has("src") ? o.optString("src") : null;
        layer.angleOffset = o.optDouble("depth", 0.0d);
        layer.mode = o.optInt("mode", 0);
        layer.amplitude = o.optDouble("amplitude", 1.0d);
        layer.speedFactor = o.optDouble("speed", 1.0d);
        if (layer instanceof ImageObject) {
            ImageObject image = (ImageObject) layer;
            image.offsetX = (float) o.optDouble("x", 0.5d);
            image.offsetY = (float) o.optDouble("y", 0.5d);
            image.opacity = (float) o.optDouble("opacity", 1.0d);
            image.size = (float) o.optDouble("size", image.size);
        }
        return layer;
    }

    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
