// The splash screen's posted steps: kind 0 cycles the loading messages, 1 skips the wait for the server, 2 is the
// 2-second timeout that offers the skip, 3 lays the screen out edge to edge on API 35+.
package splash;

import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class SplashRunnable implements Runnable {
    /** How long each loading message stays. */
    public static final long MESSAGE_INTERVAL_MS = 1500L;

    public final SplashScreen splash;
    public final int kind;

    public SplashRunnable(SplashScreen splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    /** Whether the splash is still waiting (loading shown, terms not yet). */
    private boolean waiting() {
        return !splash.isFinishing()
                && splash.databaseLoadingContainer.getVisibility() == View.VISIBLE
                && splash.termsContainer.getVisibility() != View.VISIBLE;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Shows the next message; the last one stays.
                if (!waiting()) {
                    return;
                }
                String[] messages = splash.getLoadingMessages();
                int index = splash.getLoadingMessageIndex();
                splash.loadingStatusText.setText(messages[Math.min(index, messages.length - 1)]);
                if (index + 1 < messages.length && splash.getStarterHandler() != null) {
                    splash.setLoadingMessageIndex(index + 1);
                    splash.getStarterHandler().postDelayed(this, MESSAGE_INTERVAL_MS);
                }
                return;
            }
            case 1: {
                // Skip: stop waiting for the server and go on as the answer would.
                splash.skipButton.setVisibility(View.GONE);
                if (splash.getVersionRequest() != null) {
                    splash.getVersionRequest().cancel();
                }
                if (splash.getStarterHandler() != null) {
                    splash.getStarterHandler().removeCallbacksAndMessages(null);
                }
                splash.showTermsOrContinue();
                return;
            }
            case 2: {
                // The server is slow: show what is going on and offer to skip.
                if (!waiting()) {
                    return;
                }
                if (splash.getStarterHandler() != null && splash.getStarterRunnable() != null) {
                    splash.getStarterHandler().removeCallbacks(splash.getStarterRunnable());
                    splash.getStarterHandler().post(splash.getStarterRunnable());
                }
                splash.skipButton.setVisibility(View.VISIBLE);
                splash.skipButton.setOnClickListener(v -> {
                    if (splash.getTermsHandler() != null && splash.getTermsRunnable() != null) {
                        splash.getTermsHandler().post(splash.getTermsRunnable());
                    }
                });
                return;
            }
            default: {
                // API 35+ draws behind the bars: the theme's bar colour goes behind them and the
                // content is padded out of their way.
                TypedValue value = new TypedValue();
                splash.getTheme().resolveAttribute(R.attr.colorPrimaryCopy, value, true);
                splash.getWindow().getDecorView().setBackgroundColor(value.data);
                View content = splash.findViewById(android.R.id.content);
                ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
                    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                    return WindowInsetsCompat.CONSUMED;
                });
                ViewCompat.requestApplyInsets(content);
            }
        }
    }
}
