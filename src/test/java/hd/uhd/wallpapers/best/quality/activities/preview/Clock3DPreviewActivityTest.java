package hd.uhd.wallpapers.best.quality.activities.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.R;
import image.effects.PrefKeys;

/** The 3D-clock theme preview shows the theme it is given, not the selected one, and Back leaves it (d0_2 kind 5). */
public class Clock3DPreviewActivityTest extends AppTest {
    @Test
    public void previewsGivenThemeAndBackLeaves() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.pref_label), 0).edit().putString(PrefKeys.THEME_NAME, "classic").commit();
        Intent intent = new Intent(context, Clock3DPreviewActivity.class).putExtra(Clock3DPreviewActivity.EXTRA_THEME, "neon");
        Clock3DPreviewActivity preview = Robolectric.buildActivity(Clock3DPreviewActivity.class, intent).setup().get();
        assertEquals("neon", preview.renderer.themeName);

        preview.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(preview.isFinishing());
    }
}
