// Names of the app's SharedPreferences keys; the ones their callers use.
package image.effects;

public final class PrefKeys {
    /** The selected 3D-clock/parallax theme (a folder name under the themes directory or the assets). */
    public static final String THEME_NAME = "CLOCK3DTHEMENAME";

    /** The id of the applied all-day wallpaper set; -1 when none is applied (stopped). */
    public static final String ALL_DAY_ID = "ALLDAYWALLPAPERID";
    /** Whether Pro was bought (boolean). */
    public static final String PREMIUM_USER = "PREMIUMUSER";

    /** OnBoardingActivity.showMode as the server last sent it ("ptshow"; int 0..2). */
    public static final String SHOW_MODE = "PTSHOW";
    /** The server's comma-separated country codes that switch onboarding mode 0/2 to 1 ("otcc"). */
    public static final String COUNTRY_CODES = "OTCC";
    /** The server's subscription plan set ("sub_i"; "m" picks the M plans). */
    public static final String SUBSCRIPTION_TYPE = "SUBI";

    /**
     * When the splash asks the server for its database version and config next (an ISO date-time,
     * time.DateTimeFormats.ISO): the answer stores now + 300 s; until then the splash uses the stored values.
     */
    public static final String NEXT_CHECK_TIME = "NEXTCONFIGCHECKTIME";
    /** OnBoardingActivity.planIds: the subscription plan offered when "sub_i" is "m". */
    public static final String PLAN_M = "uhd_pro_subscription_m";
    /** OnBoardingActivity.planIds: the subscription plan offered otherwise. */
    public static final String PLAN_DEFAULT = "uhd_pro_subscription";
    /** OnBoardingActivity.planIds: the plan offered in every case, after the first. */
    public static final String PLAN_COMMON = "uhd_pro_lifetime";

    /** The live wallpaper's position in its sorted folder images; -1 starts over at the first. */
    public static final String CHANGE_INDEX = "LIVEWALLPAPERCHANGEINDEX";

    private PrefKeys() {}
}
