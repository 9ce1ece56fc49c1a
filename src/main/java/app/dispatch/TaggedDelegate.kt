/*
 * Routes many unrelated callbacks and factories through one class, choosing behaviour from the
 * object held in target and, for some methods, from the integer tag. Each constructor fixes the
 * tag and builds or wraps the matching target. Every method then casts target to the type its role
 * needs, so a method called on a delegate built for another role fails at that cast. Bundle-backed
 * instances share one lookup path: getStringValue feeds getBooleanFlag, getIntegerOrNull,
 * getJsonArray and getLocalizedString. The client callbacks j, k and y take the client's lock
 * around every state change, and setCrashlyticsHandler replaces target after construction, so
 * later calls see the new object.
 */
package app.dispatch

import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference

import com.android.volley.Response
import com.android.volley.VolleyError
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDirectionAccess
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics

import audio.AudioEventTask
import audio.AudioRenderer

import hd.uhd.wallpapers.best.quality.R
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity
import hd.uhd.wallpapers.best.quality.activities.OnBoardingActivity
import hd.uhd.wallpapers.best.quality.activities.SearchActivity
import hd.uhd.wallpapers.best.quality.activities.SplashScreen
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity

import image.effects.FileUtils
import image.effects.PrefKeys

import accessibility.ViewCommand
import analytics.AnalyticsEventReceiver
import app.request.InsetsHost
import app.tasks2.ResultTarget
import app.tasks2.ScrollCallbackHolder
import app.tasks2.ShowableListMenu
import app.util2.MixedHelper
import app.wallpaper.adapters.CoverImageAdapter
import breadcrumbs.BreadcrumbSource
import bundles.ComponentBundle
import components.ComponentConfig
import components.ComponentInstance
import corruption.CorruptionHandler
import crashlytics.BreadcrumbHandler
import crashlytics.LogTask
import crashlytics.ReportController
import datastore.StoreFactory
import downloads.DownloadCallback
import driver.WrappedConnection
import events.EventCallback
import factory.InstanceFactory
import handlers.ResultHandler
import inject.ContextHolder
import inject.ObjectProvider
import listeners.InsetsListener
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import loader.UriFetcherFactory
import loader.UriLoader
import settings.SettingsSnapshot
import sqlite.DatabaseConnection
import sqlite.DatabaseProvider
import storage.StoreDefaults
import storage.StoreFileProducer
import sync.DatabaseUpdateTask
import text.TextViewHelper
import widget.ItemCallback
import widget.ViewCallback

import services.ServiceFactory

import time.DateTimeFormats

import ui.tasks.DispatchTask

import models.CategoryItem

import net.Route

import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.Executors

import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one target per instance, and methods trust it to have the right runtime type. target is a
 * mutable var and setCrashlyticsHandler reassigns it, while tag never changes after construction
 * and selects branches in onResponse and createRequest.
 */
class TaggedDelegate(@JvmField var target: Any?, @JvmField val tag: Int) : ViewCommand,
    DownloadCallback, zabz, InstanceFactory, BreadcrumbSource, AnalyticsEventReceiver, LoaderFactory, AssetFetcherFactory, UriFetcherFactory,
    ItemCallback,
    ViewCallback, SuccessContinuation<Any?, Any?>, DatabaseProvider, Option.CacheKeyUpdater<Any>, Response.Listener<JSONArray>, OnApplyWindowInsetsListener, ResultHandler,
    Response.ErrorListener, ActivityResultCallback<Any?>, EventCallback,
    ObjectProvider, OnProgressListener {

    /**
     * Builds the target from the tag alone: tag 7 gives null, 10 an empty HashMap, 14 a
     * main-looper Handler, 19 an 8-byte buffer, 27 an InsetsListener(20), and any other tag an
     * empty LinkedHashSet.
     */
    constructor(tag: Int) : this(null, tag) {
        target = when (tag) {
            7 -> null
            10 -> HashMap<Any?, Any?>()
            14 -> {
                val mainLooper = Looper.getMainLooper()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Handler.createAsync(mainLooper)
                } else {
                    // Reflectively builds an async Handler on older platforms
                    try {
                        // The three-argument constructor is looked up through reflection, and its
                        // third argument is passed as true.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        )
                            .newInstance(mainLooper, null, java.lang.Boolean.TRUE) as Handler
                    } catch (e: IllegalAccessException) {
                        // If reflection is refused or the constructor is missing, a plain Handler
                        // on the main looper is used, which posts messages without the async flag.
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // Unchecked causes are rethrown unchanged so callers see the real
                        // exception, and a checked cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        when (cause) {
                            is RuntimeException -> {
                                throw cause
                            }
                            is Error -> {
                                throw cause
                            }
                            else -> {
                                throw RuntimeException(cause)
                            }
                        }
                    }
                }
            }
            // The 8-byte buffer is exactly one Long, and update reuses it for every cache key.
            19 -> ByteBuffer.allocate(8)
            27 -> InsetsListener(20)
            else -> LinkedHashSet<Any?>()
        }
    }

    /**
     * Copies the bundle, so later changes to the caller's bundle do not reach this delegate's
     * lookups.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 16)

    /**
     * Tag 17 wraps the TextView in a TextViewHelper, so target is the helper and not the view.
     */
    constructor(view: TextView) : this(TextViewHelper(view), 17)

    constructor(uuid: UUID, index: Int, data: ByteArray?) : this(uuid, 20)

    /**
     * Tag 18 keeps the open helper for openDatabase.
     */
    constructor(openHelper: SupportSQLiteOpenHelper) : this(openHelper, 18)

    /**
     * Takes the writable database from the helper held in target and wraps it in a
     * WrappedConnection.
     */
    override fun openDatabase(fileName: String): DatabaseConnection {
        return WrappedConnection((target as SupportSQLiteOpenHelper).writableDatabase)
    }

    override fun setCrashlyticsHandler(crashlyticsHandler: BreadcrumbHandler) {
        target = crashlyticsHandler
        val isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    /**
     * Feeds the digest the key bytes and then the value's 8 bytes from the shared buffer. For
     * example, a value of 1L adds seven zero bytes and then 0x01, because ByteBuffer writes
     * big-endian by default.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
        val timestamp = value as Long
        messageDigest.update(keyBytes)
        // The buffer is shared by every key computed through this instance, so the rewind and the
        // write are locked together. Without the rewind to position 0, a second putLong would run
        // past the 8-byte limit and throw.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer as Buffer).position(0)
            messageDigest.update((target as ByteBuffer).putLong(timestamp).array())
        }
    }

    /**
     * Synchronized on this instance, and it expects the LinkedHashSet that the default-tag
     * constructor creates.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Shows download progress on the preview activity held in target, and does nothing while
     * either the bar or its label is null.
     */
    override fun onProgress(downloadState: Progress) {
        val previewActivity = target as AllDayWallpaperPreviewActivity
        val progressBar = previewActivity.progressBar
        val progressText = previewActivity.progressText
        if (progressBar != null && progressText != null) {
            val max: Long = downloadState.totalBytes
            val value: Long = downloadState.currentBytes
            // Byte counts are narrowed to Int, because the progress bar takes Int values.
            progressBar.max = max.toInt()
            progressBar.progress = value.toInt()
            progressText.text = FileUtils.formatProgress(value, max)
        }
    }

    /**
     * Treats a value as true when it is exactly "1" or when parseBoolean accepts it, which ignores
     * case. So "1" and "TRUE" give true, while "0", "yes" and a missing key give false.
     */
    fun getBooleanFlag(str: String?): Boolean {
        val value = getStringValue(str)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Builds a new store on every call, from the Context inside the ContextHolder target and a
     * file producer with argument 0. Corruption is routed to a handler seeded with
     * StoreDefaults.EMPTY.
     */
    override fun get(): Any {
        val appContext = (target as ContextHolder).value as Context
        return StoreFactory.create(CorruptionHandler(StoreDefaults.EMPTY), StoreFileProducer(appContext, 0))
    }

    /**
     * Creates a new ComponentInstance each time from the config and service factory inside the
     * ComponentBundle target.
     */
    override fun create(): Any {
        val bundle = target as ComponentBundle
        return ComponentInstance(bundle.config as ComponentConfig, bundle.serviceFactory as ServiceFactory)
    }

    /**
     * Parses the stored string as a decimal Int. For example, "42" gives 42, while an empty value,
     * a missing key or "4x" gives null.
     */
    fun getIntegerOrNull(field: String): Int? {
        val value = getStringValue(field)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                stripGcmPrefix(field)
            }
        }
        // A missing or empty value skips parsing and also ends here with null.
        return null
    }

    /**
     * Runs under the client's lock, shared with k and y, so suspensionForwarded, firstResult and
     * secondResult change together. The first qualifying suspension sets suspensionForwarded and is
     * forwarded once. Otherwise the flag is cleared and onPartSuspended handles it.
     */
    override fun j(cause: Int) {
        val client = target as com.google.android.gms.common.api.internal.CompositeApiClient
        val lock = client.lock
        lock.lock()
        try {
            if (!client.suspensionForwarded) {
                val connectionResult = client.firstResult
                if (connectionResult != null && connectionResult.a0()) {
                    client.suspensionForwarded = true
                    // Returning inside try still runs the finally block, so the lock is released
                    // on both paths.
                    client.callbacks.onConnectionSuspended(cause)
                    return
                }
            }
            client.suspensionForwarded = false
            com.google.android.gms.common.api.internal.CompositeApiClient.onPartSuspended(client, cause)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Records the connection hint and secondResult under the client's lock, the same lock j and y
     * use, so onPartConnected sees the hint and the result together.
     */
    override fun k(bundle: Bundle?) {
        val client = target as com.google.android.gms.common.api.internal.CompositeApiClient
        client.lock.lock()
        try {
            // A new bundle is merged into connectionHint rather than replacing it, so earlier keys survive. A
            // null bundle leaves an existing connectionHint unchanged.
            val existing = client.connectionHint
            if (existing == null) {
                client.connectionHint = bundle
            } else if (bundle != null) {
                existing.putAll(bundle)
            }
            client.secondResult = ConnectionResult.f
            com.google.android.gms.common.api.internal.CompositeApiClient.onPartConnected(client)
        } finally {
            client.lock.unlock()
        }
    }

    /**
     * Parses the stored string as a JSON array, and returns null for an empty value, a missing key
     * or text that is not a valid array.
     */
    fun getJsonArray(field: String): JSONArray? {
        val stringValue = getStringValue(field)
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return JSONArray(stringValue)
            } catch (e: JSONException) {
                stripGcmPrefix(field)
            }
        }
        return null
    }

    /**
     * Tag 21 fills the category screen's extra-apps list, and every other tag treats the response
     * as the splash screen's remote settings.
     */
    override fun onResponse(t: JSONArray?) {

        when (tag) {
            // Only objects with an "id" are kept. The label comes from "name" and otherwise from
            // "i", the package from "package_name" and otherwise "", and catid defaults to -1.
            21->{
                val jSONArray = t as JSONArray
                val catGridViewActivity: CatGridViewActivity = target as CatGridViewActivity
                for (index in 0 until jSONArray.length()) {
                    try {
                        val jSONObject: JSONObject = jSONArray.getJSONObject(index)
                        // The four branches differ only in where the label and package come from.
                        // For example, {"id":"7","i":"X"} becomes CategoryItem(-1, "7", "X", "").
                        if (jSONObject.has("id")) {
                            if (jSONObject.has("name")) {
                                if (jSONObject.has("package_name")) {
                                    val list = catGridViewActivity.moreApps
                                    val string: String = jSONObject.getString("id")
                                    list.add(
                                        CategoryItem(
                                            if (jSONObject.has("catid")) jSONObject.getInt("catid") else -1,
                                            string,
                                            jSONObject.getString("name"),
                                            jSONObject.getString("package_name")
                                        )
                                    )
                                } else {
                                    val list = catGridViewActivity.moreApps
                                    val string: String = jSONObject.getString("id")
                                    list.add(
                                        CategoryItem(
                                            if (jSONObject.has("catid")) jSONObject.getInt("catid") else -1,
                                            string,
                                            jSONObject.getString("name"),
                                            ""
                                        )
                                    )
                                }
                            } else if (jSONObject.has("package_name")) {
                                // With no "name", the label is read from "i"; if "i" is also
                                // missing, getString throws, and the catch below skips only this
                                // element.
                                val list = catGridViewActivity.moreApps
                                val string: String = jSONObject.getString("id")
                                list.add(
                                    CategoryItem(
                                        if (jSONObject.has("catid")) jSONObject.getInt("catid") else -1,
                                        string,
                                        jSONObject.getString("i"),
                                        jSONObject.getString("package_name")
                                    )
                                )
                            } else {
                                val list = catGridViewActivity.moreApps
                                val string: String = jSONObject.getString("id")
                                list.add(
                                    CategoryItem(
                                        if (jSONObject.has("catid")) jSONObject.getInt("catid") else -1,
                                        string,
                                        jSONObject.getString("i"),
                                        ""
                                    )
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        e.message
                    }
                }
                // Items are appended to moreApps without clearing it first. The list view is set
                // up and its header shown only when at least one item exists in total.
                if (catGridViewActivity.moreApps.size != 0) {
                    try {
                        // Nested scrolling is turned off so the list scrolls with its parent.
                        val linearLayoutManager = LinearLayoutManager(catGridViewActivity)
                        catGridViewActivity.moreAppsList.layoutManager = linearLayoutManager
                        val list = catGridViewActivity.moreApps
                        val wallpaperLoader = catGridViewActivity.prefs
                        val coverImageAdapter = CoverImageAdapter(
                            catGridViewActivity,
                            list,
                            "more_apps",
                            wallpaperLoader
                        )
                        catGridViewActivity.moreAppsList.adapter = coverImageAdapter
                        catGridViewActivity.moreAppsList.isNestedScrollingEnabled = false

                        // The header view is made visible only after the adapter is attached, and
                        // a failure in any of these steps is caught and the header stays as it
                        // was.
                        val linearLayout = catGridViewActivity.findViewById <LinearLayout> (R.id.more_apps_text)
                        linearLayout.visibility = View.VISIBLE
                    } catch (e: java.lang.Exception) {
                        e.message
                    }
                }

            }
            else->{

                    // Only the first element of the array is read. An empty array skips all
                    // settings, but the next-check time below is still written and the follow-up
                    // task is still posted.
                    val jSONArray = t as JSONArray
                    val splashScreen: SplashScreen = target as SplashScreen
                    if (jSONArray.length() > 0) {
                        try {
                            val jSONObject: JSONObject = jSONArray.getJSONObject(0)
                            jSONObject.toString()
                            if (jSONObject.has("version")) {
                                // Each key is written only when the response contains it, so a
                                // missing key keeps the value stored earlier. Each write uses its
                                // own editor and apply.
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("CURRENTDATABASEVERSION", jSONObject.getInt("version"))
                                editor.apply()
                            }
                            if (jSONObject.has("bskipfrequncy")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("bskipfrequncy", jSONObject.getInt("bskipfrequncy"))
                                editor.apply()
                            }
                            if (jSONObject.has("bloadedtime")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("bloadedtime", jSONObject.getInt("bloadedtime"))
                                editor.apply()
                            }
                            if (jSONObject.has("finterskiptime")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("finterskiptime", jSONObject.getInt("finterskiptime"))
                                editor.apply()
                            }
                            if (jSONObject.has("mpkgname")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putString("mpkgname", jSONObject.getString("mpkgname"))
                                editor.apply()
                            }
                            if (jSONObject.has("moffset")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                // moffset arrives as an Int and is stored as a Float.
                                editor.putFloat("moffset", jSONObject.getInt("moffset").toFloat())
                                editor.apply()
                            }
                            if (jSONObject.has("imindelay")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("imindelay", jSONObject.getInt("imindelay"))
                                editor.apply()
                            }
                            if (jSONObject.has("imaxdelay")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("imaxdelay", jSONObject.getInt("imaxdelay"))
                                editor.apply()
                            }
                            if (jSONObject.has("bfreq")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putInt("bfreq", jSONObject.getInt("bfreq"))
                                editor.apply()
                            }
                            // The defaults differ on purpose, 1 against 0, so a device with
                            // neither value stored counts as out of date and starts the update.
                            if (splashScreen.prefs.getInt(
                                    "CURRENTDATABASEVERSION",
                                    1
                                ) != splashScreen.prefs.getInt("DATABASEVERSION", 0)
                            ) {
                                val splashViewModel = splashScreen.viewModel
                                if (splashViewModel != null) {
                                    val handler = splashViewModel.handler
                                    // Each update task runs on its own single-thread executor,
                                    // with arguments 1 and 0. shutdown lets the submitted task
                                    // finish and then stops the thread.
                                    Executors.newSingleThreadExecutor().apply { submit(DatabaseUpdateTask(handler, 1)); shutdown() }
                                    val galleryHandler = splashViewModel.handler
                                    Executors.newSingleThreadExecutor().apply { submit(DatabaseUpdateTask(galleryHandler, 0)); shutdown() }
                                }
                            }
                            // showMode must end up in 0..2. For example, 5 or -1 is reset to 0
                            // before it is stored, and a value that cannot be read as an Int falls
                            // back to the stored mode.
                            if (jSONObject.has("ptshow")) {
                                try {
                                    val anInt = jSONObject.getInt("ptshow")
                                    OnBoardingActivity.showMode = anInt
                                    if (anInt > 2 || anInt < 0) {
                                        OnBoardingActivity.showMode = 0
                                    }
                                    val edit = splashScreen.prefs.edit()
                                    edit.putInt(PrefKeys.SHOW_MODE, OnBoardingActivity.showMode).apply()
                                } catch (e: java.lang.Exception) {
                                    OnBoardingActivity.showMode = splashScreen.prefs.getInt(PrefKeys.SHOW_MODE, 0)
                                }
                            } else {
                                OnBoardingActivity.showMode = splashScreen.prefs.getInt(PrefKeys.SHOW_MODE, 0)
                            }
                            // The country list is always stored, but it can change the mode only
                            // when the mode is 0 or 2.
                            if (jSONObject.has("otcc")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putString(PrefKeys.COUNTRY_CODES, jSONObject.getString("otcc").trim()).apply()
                                if (OnBoardingActivity.showMode == 2 || OnBoardingActivity.showMode == 0) {
                                    try {
                                        val localizedCountryCode = FileUtils.getCountryCode(splashScreen)
                                        // The list is split on commas with any surrounding spaces.
                                        // For example, "US , gb" gives ["US", "gb"], each is
                                        // lowercased, and a match with the device's country code
                                        // sets the mode to 1 and stores it.
                                        val strings = jSONObject.getString("otcc")
                                            .trim().split("\\s*,\\s*".toRegex()).toTypedArray()
                                        for (code in strings) {
                                            if (code.lowercase(Locale.ENGLISH)
                                                == localizedCountryCode
                                            ) {
                                                OnBoardingActivity.showMode = 1
                                                val edit =
                                                    splashScreen.prefs.edit()
                                                edit.putInt(PrefKeys.SHOW_MODE, 1).apply()
                                                break
                                            }
                                        }
                                    } catch (exception: java.lang.Exception) {
                                    }
                                }
                            }
                            // The type is stored as received. A value of "m" in any case selects
                            // PLAN_M, and anything else selects PLAN_DEFAULT, each paired with
                            // PLAN_COMMON.
                            if (jSONObject.has("sub_i")) {
                                val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                                editor.putString(PrefKeys.SUBSCRIPTION_TYPE, jSONObject.getString("sub_i")).apply()
                                if (jSONObject.getString("sub_i")
                                        .lowercase(Locale.ENGLISH) == "m"
                                ) {
                                    OnBoardingActivity.planIds =
                                        arrayOf<String>(PrefKeys.PLAN_M, PrefKeys.PLAN_COMMON)
                                } else {
                                    OnBoardingActivity.planIds =
                                        arrayOf<String>(PrefKeys.PLAN_DEFAULT, PrefKeys.PLAN_COMMON)
                                }
                            }
                        } catch (exception: java.lang.Exception) {
                            // A failure part-way through leaves the writes already applied in
                            // place, and the remaining keys are skipped.
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            exception.message
                        }
                    }

                    // The next check is set to 300 seconds from now in ISO form, whether or not
                    // the response held settings.
                    val editor: SharedPreferences.Editor = splashScreen.prefs.edit()
                    editor.putString(
                        PrefKeys.NEXT_CHECK_TIME,
                        DateTimeFormats.ISO.print(DateTime().plusSeconds(300))
                    )
                        .apply()
                    // Waits 200 ms on fast launch, otherwise 1000 ms. It is posted on the splash's
                    // termsHandler, which releaseResources clears, so it never runs after the screen.
                    splashScreen.termsHandler?.postDelayed(
                        DispatchTask(
                            this,29
                        ), if (FileUtils.isFastLaunch(
                                splashScreen.prefs
                            )
                        ) 200 else 1000.toLong()
                    )


            }
        }
        }

    /**
     * Reads local URIs through the ContentResolver held in target.
     */
    override fun createUriFetcher(data: Uri?): DataFetcher<*> {
        return FileDescriptorLocalUriFetcher(target as ContentResolver, data)
    }

    /**
     * Uses the given AssetManager and ignores target.
     */
    override fun createAssetFetcher(assets: AssetManager, assetPath: String): DataFetcher<*> {
        return FileDescriptorAssetPathFetcher(assets, assetPath)
    }

    /**
     * Returns without logging when no handler is set. A parameter set that cannot be turned into
     * JSON is dropped silently.
     */
    override fun enqueueEvent(params: Bundle, name: String) {
        val breadcrumbHandler = target as BreadcrumbHandler? ?: return
        try {
            // The breadcrumb is the "$A$:" prefix followed by the JSON built by buildJsonMessage.
            val jSONObject =  "\$A\$:" + buildJsonMessage(
                params,
                name
            )
            val crashlyticsCore = breadcrumbHandler.core
            // The timestamp is milliseconds since the core's startTime. The write runs on the
            // core's background executor, so this method does not block.
            val currentTimeMillis: Long = System.currentTimeMillis() - crashlyticsCore.startTime
            crashlyticsCore.backgroundWorker.executor.submit(LogTask(crashlyticsCore, currentTimeMillis, jSONObject, 0))
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Pairs each result with the oldest launched request, which assumes results arrive in launch
     * order. The result is dropped when no request is pending or no target matches that request's
     * who.
     */
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult?
        val scrollCallbackHolder = target as ScrollCallbackHolder
        val showAbleListMenu: ShowableListMenu? = (scrollCallbackHolder.launchedRequests.pollFirst()) as ShowableListMenu?
        if (showAbleListMenu == null) {
            return
        }
        val str: String? = showAbleListMenu.who
        val i: Int = showAbleListMenu.requestCode
        val resultTarget: ResultTarget? = scrollCallbackHolder.store.findByWho(str)
        if (resultTarget == null) {
            return
        }
        // Once a target is found, the result must be non-null, because its code and data are read
        // here.
        resultTarget.onResult(i, activityResult!!.resultCode, activityResult.data)
    }

    /**
     * A direct value wins. Otherwise the "_loc_key" entry names a string resource, formatted with
     * the "_loc_args" array if it exists. For example, key "t" with t_loc_key "greet" and
     * t_loc_args ["x"] gives getString(greet, "x").
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val stringValue = getStringValue(key)
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue
        }
        // With neither the value nor a "_loc_key" entry, there is nothing to resolve and the
        // method returns null.
        val locKey = getStringValue("${key}_loc_key")
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        val identifier: Int = resources.getIdentifier(locKey, "string", packageName)
        // getIdentifier returns 0 when the package has no string with that name, so this also
        // returns null.
        if (identifier == 0) {
            stripGcmPrefix("${key}_loc_key")
            return null
        }
        // A missing or invalid args array means the string is read without formatting.
        val jsonArray = getJsonArray("${key}_loc_args")
        val formatArgs: Array<String?>?
        if (jsonArray == null) {
            formatArgs = null
        } else {
            val length = jsonArray.length()
            val args = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                args[i] = jsonArray.optString(i)
            }
            formatArgs = args
        }
        // When the resource needs more arguments than were supplied, formatting throws, and the
        // method returns null instead of a partial string.
        return if (formatArgs == null) resources.getString(identifier) else try {
            resources.getString(identifier, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            stripGcmPrefix(key)
            Arrays.toString(formatArgs)
            null
        }
    }

    // Falls back to the "gcm.notification." form of a "gcm.n." key when only that one is present
    fun getStringValue(field: String?): String? {
        // For example, "gcm.n.body" that is missing while "gcm.notification.body" is present reads
        // the second key. If neither is present, the original key is read and null is returned.
        var resolveEventParams: String? = field
        val bundle = target as Bundle
        if (!bundle.containsKey(field) && field!!.startsWith("gcm.n.")) {
            resolveEventParams = if (!field.startsWith("gcm.n.")) {
                field
            } else {
                field.replace("gcm.n.", "gcm.notification.")
            }
            if (!bundle.containsKey(resolveEventParams)) {
                resolveEventParams = field
            }
        }
        return bundle.getString(resolveEventParams)
    }

    /**
     * Ignores the error and passes only the SearchActivity from target to its load-error handler.
     */
    override fun onErrorResponse(error: VolleyError?) {
        SearchActivity.onLoadError(target as SearchActivity)
    }

    /**
     * Tag 9 builds an AssetLoader on the AssetManager target, and other tags build a UriLoader.
     * Both receive this, so this delegate also acts as their fetcher factory.
     */
    override fun createRequest(fetchType: MultiLoaderFactory?): ModelLoader {
        return when (tag) {
            9 -> AssetLoader(0, target as AssetManager, this)
            else -> UriLoader(this)
        }
    }

    /**
     * Pads the view on left, right and bottom from one set of insets, and gives the host's app bar
     * container top padding from another set.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val roundedScreenOffsetListener = target as InsetsHost
        val navigationInsets = windowInsets.getInsets(647)
        view.setPadding(navigationInsets.left, 0, navigationInsets.right, navigationInsets.bottom)
        val statusBar = windowInsets.getInsets(519)
        val searchViewRef = roundedScreenOffsetListener.hostView
        val findViewById = searchViewRef.findViewById<View>(R.id.appBarContainer)
        findViewById.setPadding(0, statusBar.top, 0, 0)
        // Returning CONSUMED stops the insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Every path returns an already finished task with a null result. A null snapshot skips the
     * report work.
     */
    override fun then(input: Any?): Task<Any?> {
        val mixedHelper = target as MixedHelper
        val firebaseDatabaseHelper = input as SettingsSnapshot? ?: return Tasks.forResult(null)
        val context = mixedHelper.second as ReportController
        val applicationIdProvider = mixedHelper.second as ReportController
        ReportController.flushPending(context)
        applicationIdProvider.reportSender.sendReports(null, applicationIdProvider.idProvider.id)
        // trySetResult is used so a task that is already complete does not throw.
        applicationIdProvider.reportsSent.trySetResult(null)
        return Tasks.forResult(null)
    }

    // Reserves the next job scheduler id; resets the stored counter when it leaves [0, maxJobSchedulerId]
    fun nextJobSchedulerId(maxJobSchedulerId: Int): Int {
        // Locks on the class, so all instances share one counter sequence. The read and the
        // increment run in one transaction.
        synchronized(TaggedDelegate::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.beginTransaction()
            var nextId = 0
            try {
                val l = workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                if (l != null) {
                    nextId = l.toInt()
                }
                // Stores nextId + 1 and wraps Int.MAX_VALUE to 0 so the stored value cannot
                // overflow.
                val newNextId = if (nextId == Int.MAX_VALUE) 0 else nextId + 1
                workDatabase.preferenceDao().insertPreference(Preference("next_job_scheduler_id", newNextId.toLong()))
                workDatabase.setTransactionSuccessful()
            } finally {
                workDatabase.endTransaction()
            }
            // The id read before the increment is returned if it is in 0..maxJobSchedulerId. For
            // example, with max 100 and a stored 500, 1 is stored and 0 is returned, so the next
            // call gets 1.
            return if (nextId in 0..maxJobSchedulerId) {
                nextId
            } else {
                (target as WorkDatabase).preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
                0
            }
        }
    }

    /**
     * The error is always logged. It is forwarded only when the dispatcher has a Handler, and the
     * listener event then runs on that Handler's thread.
     */
    fun onAudioSinkError(audioSinkError: Exception) {
        Log.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val audioSinkErrorListener: Handler? = eventDispatcher.handler as Handler?
        if (audioSinkErrorListener != null) {
            audioSinkErrorListener.post(AudioEventTask(eventDispatcher, audioSinkError, 4))
        }
    }

    /**
     * Stores the result as secondResult under the client's lock before calling onPartConnected.
     */
    override fun y(connectionResult: ConnectionResult) {
        val client = target as com.google.android.gms.common.api.internal.CompositeApiClient
        client.lock.lock()
        try {
            client.secondResult = connectionResult
            com.google.android.gms.common.api.internal.CompositeApiClient.onPartConnected(client)
        } finally {
            client.lock.unlock()
        }
    }

    /**
     * Returns a copy that keeps only keys starting with "google.c.a." and the "from" key. Keys are
     * removed from the copy while the original's key set is iterated, so the loop never changes
     * the set it walks.
     */
    fun copyNonGoogleExtras(): Bundle {
        val bundle = target as Bundle
        val copy = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                copy.remove(key)
            }
        }
        return copy
    }

    companion object {
        /**
         * Produces {"name": name, "parameters": {...}}, with every bundle entry copied under its
         * key. It throws JSONException when a value cannot be put into the JSON object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildJsonMessage(bundle: Bundle, name: String): String {
            val jSONObject = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle[key])
            }
            jSONObject.put("name", name)
            jSONObject.put("parameters", params)
            return jSONObject.toString()
        }

        @JvmStatic
        fun stripGcmPrefix(str: String) {
            if (!str.startsWith("gcm.n.")) {
                return
            }
            str.substring("gcm.n.".length)
        }

        /**
         * Returns true when "1" is stored under either "gcm.n.e" or its "gcm.notification.e" form.
         */
        @JvmStatic
        fun isNotificationFlagSet(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace(
                "gcm.n.",
                "gcm.notification."
            ))
        }
    }

    /**
     * Dismisses the child only when the behaviour allows it: the child is moved a full width
     * sideways, made transparent and reported to the listener. It returns whether the child was
     * dismissed.
     */
    override fun onViewChanged(child: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<View>
        if (swipeDismissBehavior.canSwipeDismissView(child)) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = child.layoutDirection == 1
            val swipeDirection = SwipeDirectionAccess.of(swipeDismissBehavior)
            var toLeft = false
            // The child moves left for swipe direction 0 in right-to-left layouts or for direction
            // 1 in left-to-right layouts. For example, direction 0 in a left-to-right layout
            // shifts it right by its width.
            if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
                toLeft = true
            }

            child.offsetLeftAndRight(if (toLeft) -child.width else child.width)

            child.alpha = 0.0f

            // Without a listener, the view is still moved and hidden, and true is still returned.
            val dismissCallback = swipeDismissBehavior.listener
            if (dismissCallback != null) {
                dismissCallback.onDismiss(child)
            }
            return true
        }
        return false
    }
}
