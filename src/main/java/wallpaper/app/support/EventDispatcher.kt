/*
 * Wraps one target object per instance and lets a single class serve as many different callbacks.
 * Each override casts target to the type its role expects, so an instance only works for the
 * interfaces that match what it was built around. Secondary constructors pair a target with a
 * numeric id, and some build the target first: a gallery DAO, a handler-backed executor, a pager
 * item list, audio attributes, content info, or a provider client. The id is read only by get(),
 * which chooses between building a holder of context and clocks and returning a provided context's
 * package name. Callbacks change state on their target, such as retry counters, loading flags and
 * handler posts, and keep no state here.
 */
package wallpaper.app.support

import android.app.Application
import android.app.BroadcastOptions
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import audio.Api29Helper
import audio.Api32Helper
import audio.AudioSettings
import common.ActionRunnable
import compat.BroadcastHelper
import content.PlatformContentInfo
import core.CursorSource
import core.ExecutorUtils
import core.HandlerExecutor
import crypto.InstanceCreator
import crypto.InstanceFactory
import dao.GalleryDao
import fragments.GalleryFragment
import fragments.RandomFragment
import fragments.RetryClickListener
import fragments.WallpapersFragment
import holders.ValueHolder
import inject.InstanceHolder
import app.wallpaper.adapters.GridItemListener
import measurement.DeepLinkListener
import measurement.DelayedTask
import measurement.EventListener
import measurement.UptimeClock
import measurement.WallClock
import media.Checks
import media.DeviceInfo
import network.NetworkRequest
import registry.RegistryEntry
import tabs.TabInfo
import tasks.EventTask
import image.effects.FileUtils
import utils.PrefsUtils
import video.FrameListener
import video.VideoRenderer
import viewmodel.GalleryViewModel
import views.ViewListener
import widget.PageChangeListener

import com.google.android.gms.common.api.internal.ResponseDeliveryRunnable
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzpf
import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.bumptech.glide.load.Encoder
import com.downloader.Error
import com.downloader.OnCancelListener
import com.downloader.OnDownloadListener
import com.google.android.material.appbar.AppBarLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ironsource.yh
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd

import hd.uhd.wallpapers.best.quality.activities.MainActivity
import hd.uhd.wallpapers.best.quality.application.AppLoader
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver
import hd.uhd.wallpapers.best.quality.room.GalleryDatabase
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService
import wallpaper.LiveWallpaperEngine

import java.io.File
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.ExecutorService

import org.json.JSONException
import org.json.JSONObject

// The id tells which behaviour get() uses for the wrapped target.
class EventDispatcher(@JvmField val target: Any?, @JvmField val id: Int) : PageChangeListener, CursorSource,
    javax.inject.Provider<Any>, FrameListener, LevelPlayInitListener, OnCancelListener, Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener,
    GridItemListener, DeepLinkListener, EventListener, InstanceFactory, OnApplyWindowInsetsListener, OnDownloadListener {

    /**
     * The target is an empty list with id 10; findMatchingEntry scans such a list and returns null
     * while it is empty.
     */
    constructor() : this(ArrayList<Any?>(), 10)

    /**
     * Gets the gallery DAO through the database singleton for the application; id 24 falls into
     * get()'s default branch, as every id except 3 does.
     */
    constructor(application: Application) : this(GalleryDatabase.getInstance(application).galleryDao(), 24)

    /**
     * Wraps the handler in a HandlerExecutor; enqueueRequest casts target to that type to run
     * response delivery through it.
     */
    constructor(handler: Handler) : this(HandlerExecutor(handler, 1), 23)

    /**
     * The pager item list is built from the activity, so addTabFromResource can resolve tab titles
     * through its context.
     */
    constructor(activity: MainActivity) : this(FragmentPagerItems(activity), 6)

    constructor(audioSettings: AudioSettings) : this(
        kotlin.run {
            // Content type, flags and usage are fixed before any version step, and each step only
            // adds to this same builder.
            val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
            val sdkInt = DeviceInfo.sdkInt
            // On SDK 29 and up the API-29 helper is applied, and on 32 and up the API-32 helper is
            // applied too. At 28 or lower neither runs.
            if (sdkInt >= 29) {
                Api29Helper.apply(builder, 1)
            }
            if (sdkInt >= 32) {
                Api32Helper.apply(builder, 0)
            }
            builder.build()
        },
        21
    )

    /**
     * The kind of content info depends on the platform level: at N_MR1 (API 25) and up it is a
     * platform-backed object, and below that a generic holder of the same three values.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            PlatformContentInfo(contentUri, description, linkUri)
        } else {
            ValueHolder(contentUri, description, linkUri, 13)
        },
        16
    )

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri.
     * queryProviderCursor and close then see a null target and do nothing.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri), 2)

    /**
     * Starts the detail activity with request code 2, either at once or after an interstitial ad.
     * Every path that starts it directly first puts ISHOWED=false into the bundle and attaches the
     * bundle to the intent.
     */
    override fun onActivityLaunchResult(theintent: Intent, bundleIntent: Bundle, text: String?) {
        val act = target as WallpapersFragment
        val activity = act.mainActivity
        // A missing, finishing or destroyed activity skips all ad logic and goes to the direct
        // launch at the bottom.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // The view model is created lazily from the activity's own store, keyed by the class's
            // qualified name, so repeated calls reuse one instance.
            if (activity.galleryViewModel == null) {
                val viewModelStore = activity.viewModelStore
                val factory = activity.defaultViewModelProviderFactory
                val extras = activity.defaultViewModelCreationExtras
                val provider = ViewModelProvider(viewModelStore, factory, extras)
                val modelName = GalleryViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                activity.galleryViewModel = provider[
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName",
                    GalleryViewModel::class.java
                ]
            }
            // The text checks only run when ad display is permitted; otherwise the launch is
            // direct.
            if (android.support.v4.media.session.AdGate.mayShowAds(activity.applicationContext, activity.preferences)) {
                if (text != null) {
                    // A text counted more than once skips the ad. For example, a count of 2
                    // launches directly.
                    if (activity.galleryViewModel.countOf(text) > 1) {
                        bundleIntent.putBoolean("ISHOWED", false)
                        theintent.putExtras(bundleIntent)
                        act.startActivityForResult(theintent, 2)
                        return
                    }
                    // Because && binds tighter than ||, the ad is also skipped if the stored
                    // history name equals the text, or if the view model contains the text.
                    val storedId = (activity.galleryViewModel.repository.target as GalleryDao).findHistoryName(text)
                    if (storedId != null && storedId == text || activity.galleryViewModel.contains(text)) {
                        bundleIntent.putBoolean("ISHOWED", false)
                        theintent.putExtras(bundleIntent)
                        act.startActivityForResult(theintent, 2)
                        return
                    }
                }
                // The ad is shown only when the user is not premium, an ad is loaded and the
                // preference gate allows it. The ActionRunnable callback receives this dispatcher,
                // the bundle, the intent and the text, and this method returns without launching.
                if (activity.galleryViewModel.countOf(text) <= 1 && !FileUtils.isPremium(activity.preferences) &&
                    activity.adManager.isAdLoaded() && PrefsUtils.shouldShowAd(activity.preferences, false)
                ) {
                    val mainActivity = act.mainActivity
                    val callback = ActionRunnable(this, bundleIntent, theintent, text, 13)
                    mainActivity.adManager.showAd(mainActivity, callback)
                    return
                }
            }
        }
        // Reached when the activity is gone, ads are not permitted, or an ad condition fails.
        bundleIntent.putBoolean("ISHOWED", false)
        theintent.putExtras(bundleIntent)
        act.startActivityForResult(theintent, 2)
    }

    /**
     * Runs one query with a fixed selection whose single placeholder is filled from selectionArgs.
     * A RemoteException yields null, just like a missing client, so callers must treat null as no
     * result.
     */
    override fun queryProviderCursor(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?
    ): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    /**
     * Reports the first rendered frame on the renderer's event handler.
     */
    override fun onFirstFrameRendered() {
        val renderer = target as VideoRenderer
        // The display surface is checked for null before it is read and posted.
        Checks.checkNotNull(renderer.displaySurface)
        val eventDispatcher = renderer.eventDispatcher
        val surface = renderer.displaySurface
        // Without an event handler nothing is posted, but firstFrameRendered is still set below.
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            // The time is taken on the calling thread before posting, so the task carries the
            // render time, not the time it later runs.
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(yh(eventDispatcher, surface, elapsedRealtime))
        }
        renderer.firstFrameRendered = true
    }

    /**
     * Releases the client acquired by the (context, uri) constructor; a null target is ignored.
     */
    override fun close() {
        val `object` = target as ContentProviderClient?
        if (`object` != null) {
            if (`object` is AutoCloseable) {
                `object`.close()
                return
            }
            if (`object` is ExecutorService) {
                ExecutorUtils.shutdown(`object`)
                return
            }
            `object`.release()
        }
    }

    /**
     * Custom Method to send Event To Analytics
     */
    override fun logEventToAnalytics(str: String?, name: String?, params: Bundle?) {
        val target = target as zzpf
        // A null or empty app id stops here: the event name is only reported, and nothing is
        // scheduled.
        if (TextUtils.isEmpty(str)) {
            val zzj = target.l
            if (zzj != null) {
                val monitor = zzj.f
                zzib.l(monitor)
                monitor.f.b(
                    name,
                    "AppId not known when logging event"
                )
            }
            return
        }

        // With a non-empty id, the event is wrapped in an EventTask holding this dispatcher and
        // all three arguments, and passed on through the target instead of being handled here.
        target.b().H(EventTask(this, str, name, params, 15))
    }

    /**
     * Page state changes are ignored.
     */
    override fun onStateChanged(
        innerState: Int
    ) {

    }

    /**
     * Counts one dropped frame on the renderer.
     */
    override fun onPlaybackRestart() {
        (target as VideoRenderer).updateDroppedFrames(0, 1)
    }

    /**
     * Integer changes are ignored.
     */
    override fun onIntChanged(
        exoRepeatModeId: Int
    ) {

    }

    /**
     * Id 3 builds a new holder on every call, from the InstanceHolder's context and two clocks
     * each created with 10. Every other id reads the package name from the context of the wrapped
     * provider.
     */
    override fun get(): Any {
        when (id) {
            3 -> {
                val context = (target as InstanceHolder).value as Context
                val wallClock = WallClock(10)
                val uptimeClock = UptimeClock(10)
                return ValueHolder(context, wallClock, uptimeClock, 5)
            }
            else -> {
                // A null package name is turned into a NullPointerException, since this get() must
                // return a non-null value.
                val packageName = ((target as javax.inject.Provider<*>).get() as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                return packageName
            }
        }
    }

    /**
     * Float changes are ignored.
     */
    override fun onFloatChanged(
        selectedDate: Int,
        selectedDateCount: Float
    ) {

    }

    /**
     * Creates the instance with the first available security provider.
     */
    @Throws(GeneralSecurityException::class)
    override fun getSecureProvider(algorithm: String?): Any {
        // Providers are tried in this order of preference. Names not installed on the device are
        // skipped.
        val providers = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        var exception: Exception? = null
        val suitableProviders: MutableList<Provider> = ArrayList()
        for (providerName in providers.indices) {
            val p = Security.getProvider(providers[providerName])
            // Security.getProvider returns null for an unknown name, and continue skips it.
            p?.let { suitableProviders.add(it) } ?: continue
        }

        // The first provider whose create call succeeds wins. For example, if the first is missing
        // and the second throws, the third is tried.
        for (suitableProvider in suitableProviders) try {
            return (target as InstanceCreator).create(algorithm, suitableProvider)
        } catch (e: Exception) {
            // Only the first failure is kept, to become the cause of the final exception.
            if (exception == null) exception = e
        }
        // Reached when no listed provider is installed, in which case the cause is null, or when
        // every create call threw.
        throw GeneralSecurityException("No good Provider found.", exception)
    }

    /**
     * Adds a tab whose title comes from a string resource, whose fragment class is stored by name,
     * and whose argument bundle is empty.
     */
    fun addTabFromResource(tabs: Class<*>, resid: Int) {
        val host = target as FragmentPagerItems

        val text = host.context.getString(resid)

        val arguments = Bundle()

        host.add(TabInfo(text, tabs.name, arguments))
    }

    /**
     * Returns the encoder of the first entry whose data class equals or is a supertype of the
     * given class, so list order decides between overlapping entries; returns null when none
     * matches. The lock is this dispatcher.
     */
    @Synchronized
    fun findMatchingEntry(paramClass: Class<*>): Encoder<*>? {
        val entries = target as ArrayList<*>
        val i = entries.size
        for (j in 0 until i) {
            val entry = (target as ArrayList<*>)[j] as RegistryEntry
            // isAssignableFrom lets an entry for a superclass match a subclass; for example, an
            // entry for Object matches any class.
            if (entry.dataClass.isAssignableFrom(paramClass)) return entry.encoder
        }
        return null
    }

    /**
     * After a failed download, clears both loading flags and the partial temp file, then counts
     * the failure.
     */
    override fun onError(error: Error) {
        val act = target as LiveWallpaperEngine
        val service = act.service

        val objectFile = File(act.imagesDir.absolutePath, "temp_File.jpg")

        act.loading = false
        LiveWallpaperService.isDownloading = false
        if (objectFile.exists()) {
            objectFile.delete()
        }
        // A retryCount of 1 triggers an immediate new download. At 2 or more, the next change is
        // scheduled instead.
        act.retryCount++

        if (act.retryCount <= 1) {
            act.downloadWallpaper()
        }
        if (act.retryCount > 1) {
            // All pending callbacks and messages on the main handler are dropped first, so only
            // the one change runnable, posted 10 seconds out, stays queued.
            service.mainHandler.removeCallbacks(service.changeRunnable)
            service.mainHandler.removeCallbacksAndMessages(null)
            service.mainHandler.postDelayed(service.changeRunnable, 10000L)
        }
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        // A null view target makes this do nothing. The window token ties the hide request to the
        // view's window.
        val view = target as View?
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDeferredDeepLinkResponse(httpStatus: Int, exception: Throwable?, responseBody: ByteArray?) {
        val service = target as zzib
        val monitor = service.f
        // Only 200, 204 and 304 pass. For example, a 404 returns here after logging the status and
        // exception.
        if (httpStatus != 200 && httpStatus != 204 && httpStatus != 304) {
            zzib.l(monitor)
            monitor.i.c("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(httpStatus), exception)
            return
        }
        // A passing status that comes with an exception is rejected the same way.
        if (exception != null) {
            zzib.l(monitor)
            monitor.i.c("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(httpStatus), exception)
            return
        }
        val settings = service.e
        // settings.t.b(true) runs before the body is examined, so it happens even for an empty or
        // unparsable body.
        zzib.j(settings)
        settings.t.b(true)
        if (responseBody != null && responseBody.isNotEmpty()) {
            // String(ByteArray) decodes with the platform default charset, which is UTF-8 on
            // Android.
            val rawData = String(responseBody)
            try {
                val json = JSONObject(rawData)
                // Missing keys fall back to empty strings and 0.0, so only an empty deeplink stops
                // processing at this point.
                val deepLink = json.optString("deeplink", "")
                if (TextUtils.isEmpty(deepLink)) {
                    zzib.l(monitor)
                    monitor.m.a("Deferred Deep Link is empty.")
                    return
                }
                // clickTimestamp holds the gclid value, not a time, and is logged and stored under
                // that key.
                val clickTimestamp = json.optString("gclid", "")
                val gBraid = json.optString("gbraid", "")
                val gadSource = json.optString("gad_source", "")
                val timestamp = json.optDouble("timestamp", 0.0)
                val paramsBundle = Bundle()
                val helper = service.i
                zzib.j(helper)
                val owner = helper.a as zzib
                if (!TextUtils.isEmpty(deepLink)) {
                    val context = owner.a
                    // The link is accepted only if some installed activity can handle a VIEW
                    // intent for it; otherwise the values are logged as failed validation below.
                    val activities = context.packageManager
                        .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    if (activities != null && !activities.isEmpty()) {
                        if (!TextUtils.isEmpty(gBraid)) {
                            paramsBundle.putString("gbraid", gBraid)
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            paramsBundle.putString("gad_source", gadSource)
                        }
                        // gclid is put even when empty, while gbraid and gad_source are added only
                        // when non-empty.
                        paramsBundle.putString("gclid", clickTimestamp)
                        paramsBundle.putString("_cis", "ddp")
                        service.m.F("auto", "_cmp", paramsBundle)
                        if (TextUtils.isEmpty(deepLink)) {
                            return
                        }
                        try {
                            val edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
                            edit.putString("deeplink", deepLink)
                            // The double timestamp is stored as its raw long bits, since
                            // SharedPreferences has no double type; a reader must convert it back
                            // with longBitsToDouble.
                            edit.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                            // A failed commit ends processing without a broadcast.
                            if (!edit.commit()) {
                                return
                            }
                        } catch (persistError: RuntimeException) {
                            val failureMonitor = (helper.a as zzib).f
                            zzib.l(failureMonitor)
                            failureMonitor.f.b(persistError, "Failed to persist Deferred Deep Link. exception")
                            return
                        }
                        // The broadcast goes out only after the link is persisted, so a receiver
                        // can read it from those preferences.
                        val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                        val broadcastContext = owner.a
                        // Below API 34 a plain broadcast is sent; from 34 on, the options from
                        // BroadcastHelper.configure are attached.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            broadcastContext.sendBroadcast(intent)
                            return
                        }
                        BroadcastHelper.sendBroadcast(
                            broadcastContext,
                            intent,
                            BroadcastHelper.configure(BroadcastOptions.makeBasic()).toBundle()
                        )
                        return
                    }
                }
                // Reached when no activity resolves the link.
                zzib.l(monitor)
                monitor.i.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", clickTimestamp, gBraid, deepLink)
                return
            } catch (parseError: JSONException) {
                zzib.l(monitor)
                monitor.f.b(parseError, "Failed to parse the Deferred Deep Link response. exception")
            }
            return
        }
        // Reached for a null or zero-length body after a passing status.
        zzib.l(monitor)
        monitor.m.a("Deferred Deep Link response empty.")
    }

    /**
     * The view is set to GONE only while it still has a parent, but the listener is told 0 either
     * way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as ViewListener).onViewChanged(0)
    }

    /**
     * On a cancelled download, clears both downloading flags and the temp file, and resets
     * retryCount to 0. The temp file has the same name as the one in onError, but lives in the
     * cache directory.
     */
    override fun onCancel() {
        val target = target as AutoWallpaperChanger_Receiver
        val imageName = target.imageName

        val objectFile = File(
            target.cacheDir.absolutePath,
            "temp_File.jpg"
        )

        target.isDownloading = false
        AutoWallpaperChanger_Receiver.isRunning = false

        if (objectFile.exists()) {
            objectFile.delete()
        }

        target.retryCount = 0
    }

    override fun onInitFailed(error: LevelPlayInitError) {
        val act = target as AppLoader
        act.isInitialized = false
        // Cleared too, so that the retry below gets past initialize()'s in-progress check.
        act.isInitializing = false
        val handler = act.handler
        val initRunnable = act.initRunnable
        // The init runnable and all other queued work on this handler are dropped, so the
        // 25-second retry is the only one left pending.
        handler.removeCallbacks(initRunnable)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(initRunnable, 25000.toLong())
    }

    /**
     * Marks initialization done. Only when an activity is current is the interstitial created,
     * once, and loading started; otherwise nothing loads here.
     */
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        val act = target as AppLoader
        act.isInitializing = false
        act.isInitialized = true

        if (act.currentActivity != null) {
            if (act.interstitialAd == null) {
                act.interstitialAd = LevelPlayInterstitialAd("YOUR_LEVELPLAY_AD_UNIT_ID")
            }
            act.loadInterstitial(act.currentActivity, false)
        }
    }

    /**
     * Pull-to-refresh clears isLoading and sets a random sort order before loadData reads them.
     */
    override fun onRefresh() {
        val act = target as RandomFragment
        act.isLoading = false
        act.sortOrder = "random"
        act.loadData()
    }

    fun enqueueRequest(request: NetworkRequest<*>, response: Response<*>, callback: Runnable) {
        // The delivered flag is set under the request's own lock, so other code that reads it
        // under that lock sees the change.
        synchronized(request.lock) {
            request.responseDelivered = true
        }

        // The marker is added before execution, so it comes before anything the delivery task
        // records.
        request.addMarker("post-response")

        val d = target as HandlerExecutor
        val task = ResponseDeliveryRunnable(request, response, callback, 18, false)
        d.execute(task)
    }

    /**
     * Retries the gallery request once on the fallback address, then shows an error.
     */
    override fun onErrorResponse(result: VolleyError) {
        val fragment = target as GalleryFragment
        // The counter lives on the fragment across calls. The first failure (count 1) reloads from
        // another address, and the second falls through to the error handling below.
        val apiErrorCount = fragment.retryCount + 1
        fragment.retryCount = apiErrorCount
        if (apiErrorCount < 2) {
            when (apiErrorCount) {
                1 -> fragment.url =
                    "https://wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php"
                else -> fragment.url =
                    "https://www.wallpapers.example/scripts/allday/allday_wallpaper_get_gallery.php"
            }
            fragment.loadData()
            return
        }
        // The refresh spinner and loading flag are cleared before any of the fallbacks below.
        fragment.swipeRefreshLayout.setRefreshing(false)
        fragment.isLoading = false
        // With more than 10 stored items, for example 11, the database copy is shown and no error
        // message appears.
        if (fragment.mainActivity.galleryViewModel.count() > 10) {
            fragment.loadFromDatabase()
            return
        }
        // Each error kind gets its own message and a retry listener tagged 0, 1 or 2.
        if (result is NoConnectionError) {
            val mainActivity = fragment.mainActivity
            val recyclerView = fragment.recyclerView
            com.bumptech.glide.MessageHelper.showSnackbar(0, mainActivity, RetryClickListener(this, 0), recyclerView,
                "Network not Available. Please Check Internet Connection!", "Retry!")
            return
        }
        if (result is ServerError) {
            val mainActivity = fragment.mainActivity
            val recyclerView = fragment.recyclerView
            com.bumptech.glide.MessageHelper.showSnackbar(0, mainActivity, RetryClickListener(this, 1), recyclerView,
                "Server might be down. Please Try Again after few minutes!", "Retry!")
            return
        }
        val mainActivity = fragment.mainActivity
        val recyclerView = fragment.recyclerView
        // Any other VolleyError ends here.
        com.bumptech.glide.MessageHelper.showSnackbar(0, mainActivity, RetryClickListener(this, 2), recyclerView,
            "Something went wrong. Please Try Again!", "Retry!")
    }

    /**
     * Keeps the insets only when the bar fits system windows and clears them otherwise. Layout and
     * draw settings change only when the stored value changes, and the insets are always returned
     * unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        val applied = if (appBarLayout.fitsSystemWindows) insets else null
        // Objects.equals handles null on either side, so switching between null and non-null also
        // counts as a change.
        if (!Objects.equals(appBarLayout.lastInsets, applied)
        ) {
            appBarLayout.lastInsets = applied

            // Requires a draw if we have a top inset
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * Sets loading, then posts a DelayedTask holding this dispatcher to the main looper 500 ms
     * later, using a new Handler on each call.
     */
    override fun onDownloadComplete() {
        val sessionStore = target as LiveWallpaperEngine
        sessionStore.loading = true
        Handler(Looper.getMainLooper()).postDelayed(DelayedTask(this, 9), 500L)
    }
}

// AppBarLayout keeps its insets state private; the insets role above reads and writes it reflectively.
private fun appBarMember(name: String) =
    AppBarLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

/**
 * Each access looks up the field again and makes it accessible; getDeclaredField throws if
 * AppBarLayout has no field of that name at runtime.
 */
private var AppBarLayout.lastInsets: WindowInsetsCompat?
    get() = appBarMember("lastInsets").get(this) as WindowInsetsCompat?
    set(value) = appBarMember("lastInsets").set(this, value)

/**
 * Zero when no insets are stored, for example when the bar does not fit system windows.
 */
private val AppBarLayout.topInset: Int
    get() = lastInsets?.systemWindowInsetTop ?: 0
