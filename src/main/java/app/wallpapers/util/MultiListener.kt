/*
 * One class implements many unrelated listener, provider and flow interfaces. The integer type
 * fixed at construction and the untyped target decide what each callback does. Every method casts
 * target to the class it needs, so an instance only works for the callbacks that match what it was
 * built with; any other call throws ClassCastException. The secondary constructors fill target for
 * particular roles, and other roles pass their object through the two-argument constructor. Only
 * the ad callbacks and onErrorResponse branch on type; the rest depend only on what target holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.wallpapers.util

import actionbar.ActionBarListeners
import android.app.ActivityManager
import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.app.ToolbarActionBarFields
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.ToolbarMenuFields
import androidx.core.view.DifferentialMotionFlingController
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzgr
import com.google.android.gms.measurement.internal.zzhs
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzob
import com.google.android.material.shape.AdjustedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.Progress
import crypto.InstanceCreator
import crypto.InstanceFactory
import dao.GalleryDao
import wallpaper.LiveWallpaperEngine
import fragments.FeedFragment
import fragments.GalleryFragment
import fragments.MainFragment
import fragments.RefreshRunnable
import fragments.RetryClickListener
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService
import image.effects.FileUtils
import java.io.File
import java.security.GeneralSecurityException
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.SafeCollector
import logging.Loggers
import models.HistoryEntry
import models.WallpaperEntry
import org.json.JSONArray
import provider.ProviderQuery
import schedule.ListenerHolder
import settings.SettingsRepository
import store.PreferenceStore
import store.StoreData
import store.StoreFinal
import store.StoreReadException
import store.StoreState
import store.StoreUninitialized
import strategy.DefaultStrategy
import strategy.NoOpStrategy
import strategy.Strategy
import strategy.StrategyProvider
import tasks.DatabaseTask
import tasks.ListTask
import widgets.ToolbarListeners

// Shared callback implementation: [type] selects the behaviour and [target] holds the object it acts on.
class MultiListener(val type: Int) : OnProgressListener, LevelPlayInterstitialAdListener, MenuBuilder.Callback,
    ProviderQuery, Provider<Any>, OnDownloadListener, Flow<Any?>, Response.Listener<JSONArray>,
    Response.ErrorListener, zzr, StrategyProvider, InstanceFactory,
    DifferentialMotionFlingController.DifferentialMotionFlingTarget, OnApplyWindowInsetsListener {

    /**
     * Holds the object the callbacks act on, set by a constructor; getStrategy is the only method
     * here that replaces it later, and only while it is null.
     */
    var target: Any? = null

    /**
     * General form used by roles whose target is created elsewhere; type then picks the branch in
     * the ad and error callbacks.
     */
    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Type 22, with target set to a logger created from a fixed tag and the given name.
     */
    constructor(name: String) : this(22) {
        target = Loggers.create("UnityScar", name)
    }

    /**
     * Type 24, with target set to a state flow that starts as StoreUninitialized; currentState and
     * tryUpdate need an instance built this way.
     */
    constructor() : this(24) {
        target = MutableStateFlow<StoreState>(StoreUninitialized.INSTANCE)
    }

    /**
     * Type 11, with target holding the block that collect runs for each collector.
     */
    constructor(block: suspend (FlowCollector<Any?>) -> Unit) : this(11) {
        target = block
    }

    /**
     * Type 5. acquireUnstableContentProviderClient returns null when no provider answers for uri,
     * so query and close both accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(5) {
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    // Marks a new session as pending when the previous one expired, then records the activity time.
    fun updateSession(timeMillis: Long) {
        val tracker = target as zzob
        tracker.y()
        tracker.C()
        val host = tracker.a as zzib
        val prefs = host.e
        zzib.j(prefs)
        // Expiry is checked before the new activity time is written, so the check sees the value
        // stored before this call. An expired session is flagged pending and host.q().D() is
        // called.
        if (prefs.isSessionExpired(timeMillis)) {
            zzib.j(prefs)
            prefs.sessionPending.set(true)
            host.q().D()
        }
        zzib.j(prefs)
        prefs.lastActivityTime.set(timeMillis)
        // The pending flag can come from this call or from an earlier one. startSession clears it
        // only when host.f() is true, so a start that was skipped is tried again on every later
        // update.
        if (prefs.sessionPending.get()) {
            startSession(timeMillis)
        }
    }

    /**
     * Does nothing unless host.f() returns true, and then the pending flag stays as it was.
     * Otherwise it writes the activity time, logs the elapsed realtime, stores the session id and
     * clears pending. It then hands a bundle to properties.G, plus a second bundle when a referrer
     * is stored.
     */
    fun startSession(timeMillis: Long) {
        val tracker = target as zzob
        tracker.y()
        val host = tracker.a as zzib
        if (host.f()) {
            val prefs = host.e
            zzib.j(prefs)
            prefs.lastActivityTime.set(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val monitor = host.f
            zzib.l(monitor)
            monitor.n.b(elapsedRealtime, "Session started, time")
            // Integer division gives whole seconds, so a timeMillis of 5_432_999 gives session id
            // 5_432.
            val sessionId = timeMillis / 1000L
            val properties = host.m
            zzib.k(properties)
            // The id is recorded through properties.J before it is saved in prefs, with the same
            // timestamp that is passed to G below.
            properties.J(timeMillis, sessionId, "auto", "_sid")
            zzib.j(prefs)
            prefs.sessionId.set(sessionId)
            // With pending cleared, updateSession starts no new session until isSessionExpired
            // reports expiry again.
            prefs.sessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            zzib.k(properties)
            properties.G(timeMillis, bundle, "auto", "_s")
            val referrer = prefs.referrer.get()
            // TextUtils.isEmpty is true for null as well as for an empty string, so the second
            // bundle is sent only when a referrer value is present.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                zzib.k(properties)
                properties.G(timeMillis, referrerBundle, "auto", "_ssr")
            }
        }
    }

    /**
     * Zero velocity returns false and leaves any running fling alone. Any other value first stops
     * the current animation, then flings with the velocity truncated toward zero, so 1234.9f
     * becomes 1234.
     */
    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopDifferentialMotionFling()
        (target as NestedScrollView).fling(velocity.toInt())
        return true
    }

    /**
     * Returns null when no client was acquired, and also when the call throws RemoteException, as
     * an unstable client does when its provider process dies. The selection has one placeholder,
     * which takes the first selectionArgs entry.
     */
    override fun query(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    /**
     * Kind 5 always gets the NoOpStrategy singleton and target is not touched. Any other kind
     * creates one DefaultStrategy in target on first use and returns that same instance
     * afterwards. A non-null target of another class makes the cast throw.
     */
    override fun getStrategy(kind: Int): Strategy {
        if (kind == 5) {
            return NoOpStrategy.INSTANCE
        }
        if (target as DefaultStrategy? == null) {
            target = DefaultStrategy()
        }
        return target as DefaultStrategy
    }

    /**
     * Releases the acquired client, if there is one.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        client?.release()
    }

    /**
     * Emissions pass through SafeCollector, which rejects emits from a different coroutine context
     * than the collector's. The finally block releases its intercepted state even when the block
     * throws or is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (target as suspend (FlowCollector<Any?>) -> Unit)(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Picks one of monitor's loggers from level minus one. Level 1 maps to m, 4 to n, and 2 and 5
     * choose by the flags; any other level, 3 included, maps to l. For example, level 2 with
     * isService false and isRemote true uses monitor.f. One to three args go to b, c or d; none,
     * or more than three, log the message alone, and the args are dropped.
     */
    override fun d(level: Int, message: String, args: List<Any?>, isService: Boolean, isRemote: Boolean) {
        val helper = target as zzhs
        val monitor = (helper.a as zzib).f
        zzib.l(monitor)
        val logger: zzgr = when (level - 1) {
            0 -> monitor.m
            1 -> if (isService) monitor.g else if (!isRemote) monitor.h else monitor.f
            3 -> monitor.n
            4 -> if (isService) monitor.j else if (!isRemote) monitor.k else monitor.i
            else -> monitor.l
        }
        when (args.size) {
            1 -> logger.b(args[0], message)
            2 -> logger.c(message, args[0], args[1])
            3 -> logger.d(message, args[0], args[1], args[2])
            else -> logger.a(message)
        }
    }

    /**
     * Returns the negated vertical scroll factor of the target NestedScrollView.
     */
    override fun getScaledScrollFactor(): Float {
        return -LibraryInternals.verticalScrollFactor(target as NestedScrollView)
    }

    /**
     * Max is set before progress, so the progress value is clamped against the new total rather
     * than the old one.
     */
    override fun onProgress(progress: Progress) {
        val activity = target as Clock3DPreviewActivity
        activity.progressBar.setMax(progress.totalBytes.toInt())
        activity.progressBar.setProgress(progress.currentBytes.toInt())
    }

    /**
     * Looks up the ActionMenuView's item click listener, which must wrap a Toolbar. The toolbar's
     * menu host helper gets the item first. If that declines, the window callback of the
     * ToolbarActionBar behind the toolbar's own listener gets it, with feature id 0. With no
     * listener on the view, it returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = ToolbarMenuFields.menuItemClickListener(target as ActionMenuView)
        if (listener != null) {
            val toolbar = (listener as ToolbarListeners).target as Toolbar
            val handled: Boolean
            if (ToolbarMenuFields.menuHostHelper(toolbar).onMenuItemSelected(item)) {
                handled = true
            } else {
                val menuListener = ToolbarMenuFields.menuItemClickListener(toolbar)
                handled = if (menuListener != null) {
                    ToolbarActionBarFields.windowCallback((menuListener as ActionBarListeners).target as ToolbarActionBar).onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Each call reads the store from the wrapped provider and builds a new SettingsRepository
     * around it; nothing is cached.
     */
    override fun get(): Any {
        val store = (target as Provider<*>).get() as PreferenceStore
        return SettingsRepository(store)
    }

    /**
     * Aborting the scroller leaves the view at the offset where the fling stopped.
     */
    override fun stopDifferentialMotionFling() {
        LibraryInternals.scroller(target as NestedScrollView).abortAnimation()
    }

    /**
     * Passes the algorithm with a null second argument; a GeneralSecurityException from create
     * reaches the caller.
     */
    @Throws(GeneralSecurityException::class)
    override fun getSecureProvider(algorithm: String): Any? {
        return (target as InstanceCreator).create(algorithm, null)
    }

    /**
     * The partial temp file is removed and both download flags are cleared before any retry, so a
     * restarted download begins with no leftover file.
     */
    override fun onError(error: Error) {
        val receiver = target as AutoWallpaperChanger_Receiver
        val file = File(receiver.cacheDir.absolutePath, "temp_File.jpg")
        receiver.isDownloading = false
        AutoWallpaperChanger_Receiver.isRunning = false
        if (file.exists()) {
            file.delete()
        }
        // Retry the download once before falling back.
        if (++receiver.retryCount <= 1) {
            receiver.startDownload()
        }
        // retryCount was raised above, so the first failure (0 to 1) only restarts the download.
        // The second failure (1 to 2), and any later one, lands here.
        if (receiver.retryCount > 1) {
            // When all three auto-download settings are on, a change is scheduled with argument 1
            // and the handler is left untouched.
            if (receiver.preferences.getBoolean("LIVEAUTODOWNLOADWALLPAPER", false) &&
                FileUtils.readAutoDownload(receiver.preferences) &&
                receiver.preferences.getBoolean("PRIORITISEAUTODOWNLOAD", false)
            ) {
                ListenerHolder.scheduleChange(receiver.context, 1)
                return
            }
            // Removing the runnable and every pending message before posting leaves exactly one
            // queued change run. When handler is null, nothing is posted.
            val handler = receiver.handler
            if (handler != null) {
                handler.removeCallbacks(receiver.changeRunnable)
                receiver.handler.removeCallbacksAndMessages(null)
                receiver.handler.post(receiver.changeRunnable)
            }
        }
    }

    override fun onResponse(response: JSONArray) {
        val fragment = target as GalleryFragment
        response.toString()
        // An empty array counts as a failed attempt. The first two switch the URL and ask again.
        if (response.length() < 1) {
            // Trace with retryCount starting at 0: the first empty reply gives attempt 1 and the
            // second URL, the second gives attempt 2 and the else URL, and the third gives attempt
            // 3, which shows the snackbar. retryCount is not reset here after a non-empty reply.
            val attempt = fragment.retryCount + 1
            fragment.retryCount = attempt
            if (attempt < 3) {
                // Switch to the next mirror before the next attempt.
                fragment.url = when (attempt) {
                    0 -> "https://www.wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php"
                    1 -> "https://wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php"
                    else -> "https://www.wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php"
                }
                fragment.loadData()
                return
            }
            // From the third empty response on, the error message is shown instead.
            com.bumptech.glide.MessageHelper.showLongSnackbar(fragment.mainActivity, fragment.rootView, "Error loading data")
            return
        }
        // Only objects with an id become entries; a missing hr is stored as "0". An element that
        // fails to parse is skipped, and the rest of the array is still read.
        fragment.items.clear()
        fragment.items = ArrayList()
        for (index in 0 until response.length()) {
            try {
                val item = response.getJSONObject(index)
                if (item.has("id")) {
                    if (item.has("hr")) {
                        fragment.items.add(WallpaperEntry(item.getInt("id"), item.getString("hr")))
                    } else {
                        fragment.items.add(WallpaperEntry(item.getInt("id"), "0"))
                    }
                }
            } catch (e: Exception) {
            }
        }
        val count = fragment.mainActivity.galleryViewModel.count()
        // This reads as (latest and sizes differ) or count is zero, so an empty database always
        // takes this branch whatever the sort key.
        if (fragment.sortKey.contains("latest") && fragment.items.size != count || count == 0) {
            val repository = fragment.mainActivity.galleryViewModel.repository
            // The database task is queued on a new background thread, and the RefreshRunnable with
            // variant 0 goes to the fragment's handler before loading ends and the items are
            // shown.
            Executors.newSingleThreadExecutor().submit(DatabaseTask(repository, 3))
            fragment.handler.post(RefreshRunnable(this, 0))
            fragment.isLoading = false
            fragment.showItems()
        } else if (fragment.sortKey.contains("latest") && fragment.items.size == count && count > 10 && fragment.useCache) {
            // This branch leaves isLoading and the displayed items to loadFromDatabase.
            fragment.loadFromDatabase()
        } else {
            fragment.handler.post(RefreshRunnable(this, 1))
            fragment.isLoading = false
            fragment.showItems()
        }
        val viewModel = fragment.mainActivity.galleryViewModel
        val items = fragment.items
        val repository = viewModel.repository
        // Runs after every branch, so the freshly parsed list is always handed to ListTask 28 on
        // its own single-thread executor.
        Executors.newSingleThreadExecutor().submit(ListTask(28, repository, items, false))
    }

    /**
     * Relative sizes are returned as they are. Any other size is wrapped with the negated stroke
     * inset, so an 8 pixel corner with a 2 pixel inset resolves to 6.
     */
    fun adjustCornerSize(cornerSize: CornerSize): CornerSize {
        if (cornerSize is RelativeCornerSize) {
            return cornerSize
        }
        return AdjustedCornerSize(-LibraryInternals.strokeInsetLength(target as MaterialShapeDrawable), cornerSize)
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        // Forwards mode changes to the ActionMenuView's own MenuBuilder callback, if it has one.
        val callback = ToolbarMenuFields.menuBuilderCallback(target as ActionMenuView)
        callback?.onMenuModeChange(menu)
    }

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        // Type 1 acts for a DoubleWallpaperAds target and every other type for an ImageDisplayAds
        // target. Both run the interface default first, then record the click in the activity's
        // preferences.
        when (type) {
            1 -> {
                super.onAdClicked(adInfo)
                FileUtils.trackClick((target as DoubleWallpaperAds).activity.preferences)
            }
            else -> {
                super.onAdClicked(adInfo)
                FileUtils.trackClick((target as ImageDisplayAds).activity.preferences)
            }
        }
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        // The follow-up runnable, variant 1, is posted to the main looper, so it runs on the UI
        // thread whatever thread calls back. The delay is 100 ms for type 1 and 350 ms otherwise.
        when (type) {
            1 -> {
                super.onAdClosed(adInfo)
                Handler(Looper.getMainLooper()).postDelayed(DoubleWallpaperAdRunnable(this, 1), 100L)
            }
            else -> {
                super.onAdClosed(adInfo)
                Handler(Looper.getMainLooper()).postDelayed(ImageDisplayAdRunnable(this, 1), 350L)
            }
        }
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        // Display failure posts variant 0 of the same runnables, after 100 ms for both types.
        when (type) {
            1 -> {
                super.onAdDisplayFailed(error, adInfo)
                Handler(Looper.getMainLooper()).postDelayed(DoubleWallpaperAdRunnable(this, 0), 100L)
            }
            else -> {
                super.onAdDisplayFailed(error, adInfo)
                Handler(Looper.getMainLooper()).postDelayed(ImageDisplayAdRunnable(this, 0), 100L)
            }
        }
    }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        // Type 1 builds a HistoryEntry from the wallpaper name and inserts it through the
        // repository's DAO on the calling thread. Other types pass the image id to the view
        // model's addToHistory.
        when (type) {
            1 -> {
                val activity = (target as DoubleWallpaperAds).activity
                val viewModel = activity.viewModel
                val wallpaperName = activity.wallpaperName
                val repository = viewModel.repository
                val entry = HistoryEntry()
                entry.name = wallpaperName
                val dao = repository.target as GalleryDao
                dao.insertHistory(entry)
            }
            else -> {
                val activity = (target as ImageDisplayAds).activity
                activity.viewModel.addToHistory(activity.imageId)
            }
        }
    }

    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        super.onAdInfoChanged(adInfo)
    }

    /**
     * Load results trigger nothing here; only click, display, failure and close events lead to
     * further work.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
    }

    /**
     * Reads the current state without suspending, using the flow set by the no-argument
     * constructor.
     */
    fun currentState(): StoreState {
        return (target as MutableStateFlow<StoreState>).value
    }

    override fun onErrorResponse(error: VolleyError) {
        // Type 14 expects a FeedFragment, type 15 a MainFragment, and any other type a
        // LiveWallpaperEngine.
        when (type) {
            14 -> {
                val fragment = target as FeedFragment
                fragment.swipeRefresh.setRefreshing(false)
                fragment.loading = false
                val retries = fragment.retryCount
                // retryCount values 0 to 3 give attempts 1 to 4. Attempt 4 matches no URL branch,
                // so it reloads with the URL chosen at attempt 3. Once retryCount reaches 4, every
                // later error shows a snackbar instead.
                if (retries < 4) {
                    val attempt = retries + 1
                    fragment.retryCount = attempt
                    // Switch to the next mirror before retrying.
                    when (attempt) {
                        1 -> fragment.baseUrl = "https://wallpapers.example/scripts/v2/get_categories.php"
                        2 -> fragment.baseUrl = "https://www.studio.example/scripts/v2/get_categories.php"
                        3 -> fragment.baseUrl = "https://www.wallpapers.example/scripts/v2/get_categories.php"
                    }
                    // Exceptions from the reload are caught, so the error callback itself never
                    // throws.
                    try {
                        fragment.loadCategories()
                    } catch (e: Exception) {
                        e.message
                    }
                } else if (error is NoConnectionError) {
                    val activity = fragment.activity
                    val recyclerView = fragment.recyclerView
                    com.bumptech.glide.MessageHelper.showSnackbar(
                        0, activity, RetryClickListener(this, 0), recyclerView,
                        "Network not Available. Please Check Internet Connection!", "Retry!"
                    )
                } else if (error is ServerError) {
                    val activity = fragment.activity
                    val recyclerView = fragment.recyclerView
                    com.bumptech.glide.MessageHelper.showSnackbar(
                        0, activity, RetryClickListener(this, 1), recyclerView,
                        "Server might be down. Please Try Again after few minutes!", "Retry!"
                    )
                } else {
                    val activity = fragment.activity
                    val recyclerView = fragment.recyclerView
                    com.bumptech.glide.MessageHelper.showSnackbar(
                        0, activity, RetryClickListener(this, 2), recyclerView,
                        "Something went wrong. Please Try Again!", "Retry!"
                    )
                }
            }
            // Same retry count and URL sequence as type 14, but this branch sets errorUrl, leaves
            // the refresh state alone and does nothing once retries run out.
            15 -> {
                val fragment = target as MainFragment
                val retries = fragment.retryCount
                if (retries < 4) {
                    val attempt = retries + 1
                    fragment.retryCount = attempt
                    when (attempt) {
                        1 -> fragment.errorUrl = "https://wallpapers.example/scripts/v2/get_categories.php"
                        2 -> fragment.errorUrl = "https://www.studio.example/scripts/v2/get_categories.php"
                        3 -> fragment.errorUrl = "https://www.wallpapers.example/scripts/v2/get_categories.php"
                    }
                    fragment.loadCategories()
                }
            }
            else -> {
                // The download flags are cleared, and every pending callback is removed before the
                // change runnable is re-posted, so exactly one change is queued, 60 seconds later.
                LiveWallpaperService.isDownloading = false
                val engine = target as LiveWallpaperEngine
                engine.loading = false
                val service = engine.service
                service.mainHandler.removeCallbacks(service.changeRunnable)
                service.mainHandler.removeCallbacksAndMessages(null)
                service.mainHandler.postDelayed(service.changeRunnable, 60000L)
                error.message
            }
        }
    }

    /**
     * The bottom, left and right system insets are copied into the bar's margin fields by name
     * before updateMargins runs; the top inset is not used. The insets are returned unconsumed, so
     * the view's children still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bar = target as BaseTransientBottomBar<*>
        LibraryInternals.setInt(bar, "extraBottomMarginWindowInset", insets.getSystemWindowInsetBottom())
        LibraryInternals.setInt(bar, "extraLeftMarginWindowInset", insets.getSystemWindowInsetLeft())
        LibraryInternals.setInt(bar, "extraRightMarginWindowInset", insets.getSystemWindowInsetRight())
        LibraryInternals.call(bar, "updateMargins")
        return insets
    }

    /**
     * isDownloading ends false, isRunning stays true, and the change runnable is re-posted right
     * away, with the same removal of pending callbacks as in onError.
     */
    override fun onDownloadComplete() {
        val receiver = target as AutoWallpaperChanger_Receiver
        receiver.isDownloading = true
        AutoWallpaperChanger_Receiver.isRunning = true
        receiver.isDownloading = false
        val handler = receiver.handler
        if (handler != null) {
            handler.removeCallbacks(receiver.changeRunnable)
            receiver.handler.removeCallbacksAndMessages(null)
            receiver.handler.post(receiver.changeRunnable)
        }
    }

    // Replaces the cached state unless it is final or a newer version is already stored.
    fun tryUpdate(newState: StoreState) {
        val stateFlow = target as MutableStateFlow<StoreState>
        var current: StoreState
        var updated: StoreState
        // Read, compute, then compareAndSet. If another thread changes the value in between, the
        // loop runs again on the fresh value, so concurrent updates are not lost.
        do {
            current = stateFlow.value
            updated = when {
                // A read exception or the uninitialized state is replaced by any new state, even
                // one with a lower version.
                current is StoreReadException || current == StoreUninitialized.INSTANCE -> newState
                // Only a strictly newer version wins. For a stored version 3, an update with
                // version 5 replaces it, while one with version 3 keeps the stored state.
                current is StoreData -> if (newState.version > current.version) newState else current
                current is StoreFinal -> current
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!stateFlow.compareAndSet(current, updated))
    }

    // Starts a new session when the previous one expired while the app is in the foreground.
    fun checkForegroundSession() {
        val tracker = target as zzob
        tracker.y()
        val host = tracker.a as zzib
        val prefs = host.e
        zzib.j(prefs)
        // An expired session is flagged pending even when the app is not in the foreground, so the
        // next updateSession call starts it.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = host.e
            zzib.j(currentPrefs)
            currentPrefs.sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // getMyMemoryState fills in the process importance. Only IMPORTANCE_FOREGROUND starts
            // the session now; visible or background processes wait for updateSession.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val monitor = host.f
                zzib.l(monitor)
                monitor.n.a("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }
}
