/*
 * Runs the launch screen: it applies the saved theme and layout, checks for a network, and then
 * either posts a database-version request to the server or works out the onboarding mode and plan
 * ids from preferences before showing the terms screen or moving on to MainActivity. onCreate must
 * assign prefs, requestQueue and all three handlers before it calls checkInternetAndLoad, because
 * that method dereferences them with !!. The handlers, their runnables and the pending request are
 * shared state that releaseResources cancels and nulls. releaseResources runs both on the
 * accepted-terms path and in onDestroy. onCreate also re-arms the all-day wallpaper alarm from
 * files saved on disk when no alarm is pending.
 */
package hd.uhd.wallpapers.best.quality.activities

import alarm.AllDayScheduler
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import animation.AnimatorCallback
import app.core.MultiRoleAdapter
import app.dispatch.TaggedDelegate
import app.util2.MixedHelper
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.datepicker.TaggedClickListener
import image.effects.FileUtils
import image.effects.PrefKeys
import hd.uhd.wallpapers.best.quality.R
import hd.uhd.wallpapers.best.quality.application.AppLoader
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AllDayBroadcastReceiver
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import model.ImageFile
import org.joda.time.DateTime
import org.joda.time.Duration
import splash.BackPressCallback
import splash.DialogClickListener
import splash.LinkSpan
import splash.MarginUpdateListener
import splash.ShowDialogRunnable
import splash.SplashRunnable
import splash.ToggleListener
import time.DateTimeFormats
import viewmodel.SplashViewModel

class SplashScreen : AppCompatActivity() {
    lateinit var prefs: SharedPreferences
    lateinit var themeHelper: MixedHelper
    lateinit var loadingStatusText: TextView
    lateinit var skipButton: TextView

    /**
     * Kept in a field so releaseResources can cancel it; it stays null unless the server branch of
     * checkInternetAndLoad builds it.
     */
    var versionRequest: JsonArrayRequest? = null

    /**
     * Built in onCreate from the application context, so the queue does not hold this activity;
     * releaseResources cancels the tagged requests and drops the reference.
     */
    var requestQueue: RequestQueue? = null

    /**
     * All three handlers use the main looper, so every posted runnable runs on the UI thread.
     */
    var starterHandler: Handler? = null
    var termsHandler: Handler? = null
    var networkHandler: Handler? = null
    var starterRunnable: SplashRunnable? = null
    var termsRunnable: SplashRunnable? = null
    var timeoutRunnable: SplashRunnable? = null

    lateinit var databaseLoadingContainer: RelativeLayout
    lateinit var termsContainer: RelativeLayout
    lateinit var appLogo: LinearLayout

    /**
     * Set once in onCreate and read again by showTermsOrContinue to derive the logo's start and
     * end margins in pixels.
     */
    var screenHeightDp  = 0f

    lateinit var viewModel: SplashViewModel

    val loadingMessages = arrayOf(
        "Starting...",
        "Checking Database...",
        "Loading Database...",
        "Just a Moment..."
    )

    var loadingMessageIndex = 0

    // Function to validate and load the database
    fun checkInternetAndLoad() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val isConnected = try {
            // Any active network counts as connected, even one without working internet access; an
            // exception while querying is treated as offline.
            connectivityManager != null && connectivityManager.activeNetworkInfo != null
        } catch (_: Exception) {
            false
        }
        if (isConnected) {
            // Removing before posting keeps at most one timeout pending, so a Retry that enters
            // this method again restarts the 2000 ms countdown instead of adding a second one.
            networkHandler!!.removeCallbacks(timeoutRunnable!!)
            networkHandler!!.postDelayed(timeoutRunnable!!, 2000)
            (application as AppLoader).initialize(this)

            // A missing SHOW_MODE yields DEFAULT_VALUE, 0, which is one of the two modes the
            // country check below may switch to 1.
            OnBoardingActivity.showMode = prefs.getInt(PrefKeys.SHOW_MODE, DEFAULT_VALUE)

            // A missing NEXT_CHECK_TIME falls back to a date far in the past, so a first run sees
            // a large elapsed time and asks the server.
            val lastSyncTime: DateTime = DateTimeFormats.ISO.parseDateTime(
                prefs.getString(
                    PrefKeys.NEXT_CHECK_TIME,
                    "1990-10-10T18:20:55.445Z"
                )
            )
            val currentTime = DateTime()
            // Negative when the stored time lies in the future. For example, a time 30 s ahead
            // gives -30, which the next line clamps to 0 and so skips the server. A time 10 s in
            // the past gives 10 and takes the server branch.
            val duration: Long = Duration(lastSyncTime, currentTime).standardSeconds
            val elapsedTime: Int = if (duration > 0L) duration.toInt() else 0 // Elapsed time since last check

            // Because DEFAULT_VALUE is 0, any positive elapsed second triggers the version
            // request.
            if (elapsedTime > DEFAULT_VALUE) {
                // Fetch the database version from the server
                versionRequest = JsonArrayRequest(
                    1,
                    "https://wallpaper-api.example/scripts/get_database_version.php",
                    null,
                    TaggedDelegate(
                        this,
                        26
                    ),
                    MultiRoleAdapter(
                        this,
                        25
                    )
                )
                // With caching off, each launch asks the server again rather than reusing an
                // earlier response.
                versionRequest!!.setShouldCache(false)
                // This tag must match the one passed to cancelAll in releaseResources, or the
                // request would survive the activity.
                versionRequest!!.tag = "SplashScreen"
                // The retry policy is set before the request is queued, so the network dispatcher
                // never starts it with the default policy.
                versionRequest!!.retryPolicy = DefaultRetryPolicy(
                    4000,
                    2,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
                // With a 4000 ms initial timeout, 2 retries and the default multiplier of 1, each
                // retry doubles the timeout, so attempts wait 4000, 8000 and 16000 ms.
                requestQueue!!.add(versionRequest!!)
            } else {
                // Match the device network against the stored network list
                if (prefs.getString(PrefKeys.COUNTRY_CODES, null) != null
                    && (OnBoardingActivity.showMode == 2 || OnBoardingActivity.showMode == 0)) {
                    // Any failure in reading the device code or the list is swallowed, and
                    // showMode keeps its current value.
                    try {
                        val network: String = FileUtils.getCountryCode(this)
                        // The stored list is trimmed and split on commas with surrounding spaces,
                        // and trailing empty entries are dropped. For example, "US, de ," becomes
                        // ["US", "de"].
                        for (value in prefs.getString(
                            PrefKeys.COUNTRY_CODES,
                            ""
                        )!!.trim().split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                            .toList()) {
                            // Only the stored entry is lowercased, so a match needs getCountryCode
                            // to return the code already in lowercase.
                            if (value.lowercase(Locale.ENGLISH) == network) {
                                // The first match sets mode 1 and stops the scan; later entries
                                // are not examined.
                                OnBoardingActivity.showMode = 1
                                break
                            }
                        }
                    } catch (_: Exception) {}
                }
                // A missing SUBSCRIPTION_TYPE counts as "m". The comparison ignores case, and any other
                // value selects the alternate source.
                OnBoardingActivity.planIds = if (prefs.getString(PrefKeys.SUBSCRIPTION_TYPE, "m")!!
                        .lowercase(Locale.ENGLISH) == "m"
                ) arrayOf(PrefKeys.PLAN_M, PrefKeys.PLAN_COMMON) else arrayOf(
                    PrefKeys.PLAN_DEFAULT,
                    PrefKeys.PLAN_COMMON
                )
                // The wait is cut to 200 ms on a later launch (FileUtils.isFastLaunch), otherwise
                // 1000 ms, as after a server answer. termsHandler is cleared by releaseResources, so nothing runs after
                // the screen is gone.
                termsHandler!!.postDelayed({ showTermsOrContinue() }, if (FileUtils.isFastLaunch(prefs)) 200L else 1000L)
            }
            // Returning here keeps the offline dialog below from appearing on the connected path.
            return
        }

        // Reached only when no active network was found. The dialog cannot be dismissed, so the
        // user must choose Retry or Settings.
        val builder = AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
        builder.setTitle("No Internet Connection!")
        builder.setMessage("Application cannot load due to no Internet Connection")
        builder.setCancelable(false)
        builder.setPositiveButton("Retry", DialogClickListener(this, 0))
        builder.setNegativeButton("Settings", DialogClickListener(this, 1))
        runOnUiThread(ShowDialogRunnable(builder, 4))
    }


    // Continue to MainActivity if the terms were accepted, otherwise show the terms & privacy policy screen
    fun showTermsOrContinue() {
        // The key is a literal rather than a PrefKeys constant. If it is missing, the value is
        // false and the terms screen is shown.
        if (prefs.getBoolean("TERMSNPRIVACYACCEPTED", false)) {
            // Cancels every pending callback and request before MainActivity starts, so no splash
            // timeout fires afterwards.
            releaseResources()
            startActivity(Intent(applicationContext, MainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        } else {
            // The listener object receives the end of the 300 ms fade of the loading container.
            databaseLoadingContainer.animate().alpha(0f).setDuration(300)
                .setListener(AnimatorCallback(this, 3))
            // Move the logo from the center towards the top
            val density = resources.displayMetrics.density
            // Goes from half to one fifth of the screen height in pixels. For example, 1920 px at
            // density 3.0 gives 640 dp, so the margin runs from 960 to 384 px over 500 ms.
            val animator = ValueAnimator.ofInt((screenHeightDp * density / 2).toInt(), (screenHeightDp * density / 5).toInt())
            val layoutParams = appLogo.layoutParams as ViewGroup.MarginLayoutParams
            animator.setDuration(500)
            animator.addUpdateListener(MarginUpdateListener(0, this, layoutParams))
            animator.start()

            findViewById<TextView>(R.id.tx_continue).setOnClickListener(TaggedClickListener(this, 5))

            // Terms of Service and Privacy Policy links
            val txTermsPrivacy: TextView = findViewById(R.id.tx_terms_privacy)
            val fullTermsPrivacy = "By continuing you agree to the Terms of Service and Privacy Policy"
            val spannableTermsPrivacy = SpannableString(fullTermsPrivacy)
            // The offsets are fixed character positions in the sentence above: 31 to 47 covers
            // "Terms of Service" and 52 to 66 covers "Privacy Policy". Any change to the wording
            // requires recomputing them.
            spannableTermsPrivacy.setSpan(LinkSpan(this, 0), 52, 66, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableTermsPrivacy.setSpan(LinkSpan(this, 1), 31, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txTermsPrivacy.text = spannableTermsPrivacy
            txTermsPrivacy.movementMethod = LinkMovementMethod.getInstance()

            // Unity Ads
            val txUnityDesc: TextView = findViewById(R.id.tx_unity_desc)
            val fullUnityDesc = "Ad Networks, provides advertising technology services that allow publishers of mobile applications ('apps') to show ads in their apps, and for advertisers to reach audiences that may be interested in their products or services. For more details, please review Privacy Policy."
            val spannableUnityDesc = SpannableString(fullUnityDesc)
            // A fixed offset pair into the long text above; it must be recomputed if that text
            // changes.
            spannableUnityDesc.setSpan(LinkSpan(this, 2), 260, 274, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txUnityDesc.text = spannableUnityDesc
            // Spans only respond to taps when LinkMovementMethod is set on the TextView.
            txUnityDesc.movementMethod = LinkMovementMethod.getInstance()

            val unityAdsToggle = findViewById<SwitchCompat>(R.id.unity_toggle)
            // A missing UNITYADSPERSONALISE value shows the switch as on.
            unityAdsToggle.isChecked = prefs.getBoolean("UNITYADSPERSONALISE", true)
            unityAdsToggle.setOnCheckedChangeListener(ToggleListener(this, 0))

            // Fade in the terms container
            termsContainer.alpha = 0f
            // Alpha is reset to 0 before the container becomes visible, so it fades in instead of
            // flashing at full opacity.
            termsContainer.visibility = View.VISIBLE
            termsContainer.animate().alpha(1f).setDuration(1000)
        }
    }

    /**
     * Every access uses ?. and each field is set to null afterwards, so a second call, as on the
     * accepted path followed by onDestroy, finds nothing to cancel.
     */
    fun releaseResources() {
        // Remove callbacks for handler
        starterRunnable?.let { starterHandler?.removeCallbacks(it) }
        starterHandler?.removeCallbacksAndMessages(null)
        starterHandler = null
        starterRunnable = null
        // Remove callbacks for handler
        termsRunnable?.let { termsHandler?.removeCallbacks(it) }
        // Clearing all messages also removes the lambda that checkInternetAndLoad posts directly,
        // which is not termsRunnable.
        termsHandler?.removeCallbacksAndMessages(null)
        termsHandler = null
        termsRunnable = null
        // Remove callbacks for network handler
        timeoutRunnable?.let { networkHandler?.removeCallbacks(it) }
        networkHandler?.removeCallbacksAndMessages(null)
        networkHandler = null
        timeoutRunnable = null
        // Cancel the pending version request
        versionRequest?.cancel()
        versionRequest = null
        // This also removes queued requests with the same tag that versionRequest.cancel() above
        // did not reach.
        requestQueue?.cancelAll("SplashScreen")
        requestQueue = null
    }

    // Set up the splash screen layout and start loading
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("SourceLockedOrientationActivity")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        themeHelper = MixedHelper(this)
        try {
            // The theme must be set before setContentView to affect inflated views. The fallback
            // theme applies only if the lookup or setTheme throws.
            setTheme(resources.getIdentifier(themeHelper.getThemeName(), "style", packageName))
        } catch (e: Exception) {
            setTheme(R.style.BlackBlueTheme)
        }
        setContentView(R.layout.activity_splash_screen_new)

        // The callback is constructed with true, so it is enabled and receives back presses while
        // this activity is started.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))

        // Apply theme colors to the navigation and status bars on older versions
        val window = window
        val outValue = TypedValue()
        val theme = theme

        // On API 35 and above, bar styling is handed to a SplashRunnable; on older versions it is
        // done inline below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 (API 35) or higher
            runOnUiThread(SplashRunnable(this, 3))
        } else {
            // outValue is reused, so each resolveAttribute call overwrites data before it is read.
            theme.resolveAttribute(R.attr.navColor, outValue, true)
            window.navigationBarColor = outValue.data
            theme.resolveAttribute(R.attr.colorPrimaryCopy, outValue, true)
            window.statusBarColor = outValue.data
        }

        prefs = getSharedPreferences(getString(R.string.pref_label), Context.MODE_PRIVATE)
        requestQueue = Volley.newRequestQueue(applicationContext)
        databaseLoadingContainer = findViewById(R.id.database_loading_container)
        termsContainer = findViewById(R.id.terms_n_policy_container)
        databaseLoadingContainer.visibility = View.VISIBLE
        // Only the loading view is shown at first; showTermsOrContinue later swaps in the terms
        // container.
        termsContainer.visibility = View.GONE

        appLogo = findViewById(R.id.app_logo)

        val displayMetrics: DisplayMetrics =  resources.displayMetrics
        // This converts pixels to dp. For example, 1920 px at density 3.0 gives 640. Margins are in
        // px, so the logo starts at a top margin of 640 * 3.0 / 2 = 960, half the screen.
        screenHeightDp = displayMetrics.heightPixels / displayMetrics.density

        val layoutParams = appLogo.layoutParams as ViewGroup.MarginLayoutParams
        // The logo starts centred vertically; showTermsOrContinue animates this same margin
        // upward.
        layoutParams.topMargin = (screenHeightDp * displayMetrics.density / 2).toInt()

        loadingStatusText = findViewById(R.id.text_starting_info)
        skipButton = findViewById(R.id.skip_btn)
        skipButton.visibility = View.GONE

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        // Initialize handler and runnable
        starterHandler = Handler(Looper.getMainLooper())
        starterRunnable = SplashRunnable(this, 0)

        termsHandler = Handler(Looper.getMainLooper())
        termsRunnable = SplashRunnable(this, 1)

        // Initialize network handler and timeout runnable
        networkHandler = Handler(Looper.getMainLooper())
        timeoutRunnable = SplashRunnable(this, 2)

        // Called only after prefs, the queue, both views and all three handlers exist, since
        // checkInternetAndLoad uses them.
        checkInternetAndLoad()
        val scheduler = AllDayScheduler(this)

        // Restore the all-day alarm from the saved files when no alarm is pending
        if (PendingIntent.getBroadcast(
                this,
                5146,
                Intent(this, AllDayBroadcastReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            ) == null
        ) {
            // -1 is the "no all-day set" marker; only a stored id leads to any file access.
            if (prefs.getInt(PrefKeys.ALL_DAY_ID, -1) != -1) {
                val wrapper = ContextWrapper(this)
                // getDir prefixes the name with "app_". With id 7, the folder is that directory
                // plus "AllDayBroadcastReceiver/7".
                val folder = File(
                    wrapper.getDir(filesDir.name, 0),
                    "AllDayBroadcastReceiver" + File.separator + prefs.getInt(PrefKeys.ALL_DAY_ID, -1).toString()
                )
                if (folder.isDirectory) {
                    val absolutePath = folder.absolutePath
                    val images = ArrayList<ImageFile>()
                    val directory = File(absolutePath)
                    if (directory.exists() && directory.isDirectory) {
                        // listFiles returns null on an I/O error, and that case leaves the list
                        // empty.
                        val files = directory.listFiles()
                        if (files != null) {
                            for (child in files) {
                                // Subdirectories are skipped; only regular files become ImageFile
                                // entries.
                                if (child.isFile) {
                                    images.add(ImageFile(child.absolutePath))
                                }
                            }
                        }
                    }
                    // The order depends on ImageFile's own comparison, and the schedule receives
                    // the files in that order.
                    Collections.sort(images)
                    if (images.size > 0) {
                        // An empty folder schedules nothing, so no alarm is created.
                        scheduler.schedule(images, prefs.getInt(PrefKeys.ALL_DAY_ID, -1))
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so callbacks and requests stop while the activity is still
        // being torn down.
        releaseResources()
        super.onDestroy()
    }

    companion object {
        /**
         * Serves both as the SHOW_MODE default and as the elapsed-seconds threshold in
         * checkInternetAndLoad.
         */
        const val DEFAULT_VALUE = 0
    }
}
