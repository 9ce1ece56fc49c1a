package ads;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionData;

import org.junit.Test;

import hd.uhd.wallpapers.best.quality.AppTest;
import hd.uhd.wallpapers.best.quality.application.AppLoader;
import server.ContentServer;

/** Each paid ad impression is reported to the server (ServerRequest kind 1, increment_count.php). */
public class ImpressionListenerTest extends AppTest {
    @Test
    public void impressionIsReported() {
        AppLoader app = (AppLoader) RuntimeEnvironment.getApplication();
        // The splash starts the ads SDK; the app's impression listener is registered with it first.
        app.initialize(null);
        assertTrue(LevelPlay.impressionDataListeners.contains(app.impressionListener));

        // The stand-in ads never fill, so the test plays the SDK reporting one impression.
        app.impressionListener.onImpressionSuccess(new LevelPlayImpressionData(
                "admob", "Interstitial", "admob-bidding", "1234", "us", "DefaultInterstitial", 0.0021));
        await(() -> ContentServer.REQUESTS.contains("backend.example/scripts/increament/increment_count.php"));
    }
}
