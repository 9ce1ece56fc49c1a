/*
 * Checks three image helpers under Robolectric. A snackbar shown through MessageHelper in the
 * settings screen must carry the given texts, be coloured from the theme's colorPrimaryCopy and
 * run its action. BitmapBlurrer must return a scaled copy. CenterCropTransformation must cut a
 * strip on the chosen side of the centre and give different cache keys per side.
 */
package image.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.MainActivityTest;
import hd.uhd.wallpapers.best.quality.activities.settings.SettingsActivity;

/** The themed snackbar (TaskRunnable 0, through com.bumptech.glide.MessageHelper), blur and centre crop. */
public class ImageEffectsTest extends AppTest {
    @Test
    public void themedSnackbarWithRetry() {
        SettingsActivity activity = MainActivityTest.fromDrawer(launchMain(), R.id.nav_settings, SettingsActivity.class);
        // A one-element array, because the click lambda cannot assign a local variable.
        boolean[] retried = {false};
        // As the category list does when its mirrors are exhausted.
        com.bumptech.glide.MessageHelper.showSnackbar(0, activity, v -> retried[0] = true, activity.findViewById(R.id.theme_group),
                "Network not Available. Please Check Internet Connection!", "Retry!");
        // Runs the main looper so that the snackbar's show, which is posted, is done before the
        // view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();

        Snackbar.SnackbarLayout bar = find(activity.getWindow().getDecorView(), Snackbar.SnackbarLayout.class);
        assertNotNull(bar);
        SnackbarContentLayout content = (SnackbarContentLayout) bar.getChildAt(0);
        assertEquals("Network not Available. Please Check Internet Connection!", content.getMessageView().getText().toString());
        assertEquals("Retry!", content.getActionView().getText().toString());
        TypedValue value = new TypedValue();
        // With resolveRefs true, value.data holds the final colour int, which is what
        // getCurrentTextColor returns.
        activity.getTheme().resolveAttribute(R.attr.colorPrimaryCopy, value, true);
        assertEquals(value.data, content.getMessageView().getCurrentTextColor());
        assertEquals(value.data, content.getActionView().getCurrentTextColor());
        content.getActionView().performClick();
        assertTrue(retried[0]);
    }

    @Test
    public void blurGivesScaledCopy() {
        BitmapBlurrer blurrer = new BitmapBlurrer();
        blurrer.source = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        blurrer.scale = 0.25f;
        blurrer.radius = 10f;
        blurrer.context = RuntimeEnvironment.getApplication();
        Bitmap blurred = blurrer.blur();
        // 400 by 200 at scale 0.25 gives 100 by 50.
        assertEquals(100, blurred.getWidth());
        assertEquals(50, blurred.getHeight());
    }

    @Test
    public void centreCropTakesStripBesideCentre() throws Exception {
        // Left half red (x < 500), right half blue.
        Bitmap source = Bitmap.createBitmap(1000, 10, Bitmap.Config.ARGB_8888);
        int[] row = new int[1000];
        Arrays.fill(row, 0, 500, Color.RED);
        Arrays.fill(row, 500, 1000, Color.BLUE);
        for (int y = 0; y < 10; y++) {
            // Writes the same red-then-blue row into each of the 10 rows.
            source.setPixels(row, 0, 1000, 0, y, 1000, 1);
        }
        // Glide's no-op pool, so the transformation allocates new bitmaps instead of reusing
        // pooled ones.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        // true takes the left strip and false the right; both are 200 pixels wide.
        CenterCropTransformation left = new CenterCropTransformation(true, 200);
        CenterCropTransformation right = new CenterCropTransformation(false, 200);

        Bitmap leftStrip = left.transform(pool, source, 1000, 10);
        assertEquals(200, leftStrip.getWidth());
        assertEquals(10, leftStrip.getHeight());
        assertEquals(Color.RED, leftStrip.getPixel(0, 0));
        // Red at both ends, so the whole left strip lies below x = 500, the centre.
        assertEquals(Color.RED, leftStrip.getPixel(199, 0));
        Bitmap rightStrip = right.transform(pool, source, 1000, 10);
        assertEquals(200, rightStrip.getWidth());
        assertEquals(Color.BLUE, rightStrip.getPixel(1, 0));
        // Blue here too, so the right strip starts at or after the centre.
        assertEquals(Color.BLUE, rightStrip.getPixel(199, 0));
        // A width of 50 or less takes the half: from the left edge up to the centre.
        assertEquals(499, new CenterCropTransformation(true, 30).transform(pool, source, 1000, 10).getWidth());

        // The two strips are cached apart.
        assertFalse(left.equals(right));
        MessageDigest a = MessageDigest.getInstance("SHA-256");
        MessageDigest b = MessageDigest.getInstance("SHA-256");
        // Each side feeds its own bytes into the key, so Glide's disk cache keeps the left and
        // right strips apart.
        left.updateDiskCacheKey(a);
        right.updateDiskCacheKey(b);
        assertFalse(Arrays.equals(a.digest(), b.digest()));
    }

    private static <T> T find(View view, Class<T> type) {
        // A depth-first search that returns the first match in child order, or null if there is
        // none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
