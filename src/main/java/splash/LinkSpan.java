// The links of the splash screen's terms text: kind 0 the Privacy Policy, 1 the Terms of Service, 2 the ad network's privacy policy.
package splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import hd.uhd.wallpapers.best.quality.activities.SplashScreen;

public final class LinkSpan extends ClickableSpan {
    public static final String PRIVACY_POLICY_URL = "https://wallpaper-api.example/privacy_policy.html";
    public static final String TERMS_URL = "https://wallpaper-api.example/terms_of_service.html";
    public static final String AD_NETWORK_PRIVACY_URL = "https://unity.com/legal/privacy-policy";

    public final SplashScreen splash;
    public final int kind;

    public LinkSpan(SplashScreen splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        String url = kind == 0 ? PRIVACY_POLICY_URL : kind == 1 ? TERMS_URL : AD_NETWORK_PRIVACY_URL;
        try {
            splash.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the link does nothing.
        }
    }
}
