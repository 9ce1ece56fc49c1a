package hd.uhd.wallpapers.best.quality;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import storage.ListenerHolder;

/** Writes a downloaded 3D-clock theme (as the theme download leaves it) for the clock tests. */
public final class ClockThemes {
    /** Layers: a full-scene picture, a picture sprite (depth 10, mode 1: roll moves it on y) and the clock text. */
    public static final String SCENE = "{\"layers\":["
            + "{\"src\":\"bg.png\"},"
            + "{\"type\":\"shape\",\"src\":\"hand.png\",\"depth\":10,\"mode\":1,\"y\":0.4,\"size\":0.5},"
            + "{\"type\":\"text\",\"text\":\"HH:mm\",\"depth\":5}]}";

    private ClockThemes() {
    }

    public static File write(Context context, String name, String sceneJson) throws IOException {
        File dir = new File(ListenerHolder.getDirectory(context), name);
        dir.mkdirs();
        Files.write(new File(dir, "scene.json").toPath(), sceneJson.getBytes(StandardCharsets.UTF_8));
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "bg.png"));
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "hand.png"));
        return dir;
    }
}
