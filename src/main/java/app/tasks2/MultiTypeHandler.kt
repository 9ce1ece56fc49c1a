/*
 * Lets one object serve as any of many unrelated callbacks: a constructor sets an integer kind and
 * a single target, and each callback casts target to the one type it needs and acts on it. Only
 * onRefresh, onResponse, onCancel and toString branch on kind; every other method relies on
 * target's type alone, so calling a method that doesn't match the target fails with a cast error.
 * Callbacks include download progress for an image screen, network replies that load a gallery or
 * pick a wallpaper, pull-to-refresh, folder picking, task completion that resumes a coroutine, and
 * a consent map that serializes to a string.
 */
package app.tasks2

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import com.downloader.OnCancelListener
import com.downloader.OnProgressListener
import com.downloader.Progress
import wallpaper.app.support.EventDispatcher
import fragments.GridFragment
import fragments.ItemsFragment
import fragments.RefreshRunnable
import fragments.WallpapersFragment
import storage.PrefsHelper
import tasks.DatabaseTask
import tasks.ListTask
import models.WallpaperItem
import app.wallpapers.util.TaggedHolder
import app.wallpaper.adapters.AdapterListener
import com.google.android.gms.measurement.internal.zzgl
import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzjj
import com.google.android.gms.measurement.internal.zzjr
import com.google.android.gms.measurement.internal.zzpf
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity
import hd.uhd.wallpapers.best.quality.activities.preview.DoubleWallpaperActivity
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity
import hd.uhd.wallpapers.best.quality.activities.settings.AutoWallpaperChangerSettingsActivity
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver
import image.effects.FileUtils
import image.effects.StoragePaths
import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Provider
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray

open class MultiTypeHandler: AdapterListener, OnProgressListener, Response.Listener<Any?>, OnCancelListener, ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener, r0.ContentInfoBuilderCompat, Flow<Any?>, Provider<Any>, zzgl,
	OnCompleteListener<Any?> {
	/**
	 * Chosen once at construction; several callbacks switch on it, and a kind not listed there
	 * falls into that method's default branch.
	 */
	val kind: Int
	var target: Any? = null

	/**
	 * flag is not read and target stays null, so only the methods that never touch target work on
	 * such an instance.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * config is not stored; kind 22 pairs with isDebugLoggable, which casts target to zzib.
	 */
	constructor(config: zzjr, target: zzib) {
		kind = 22
		this.target = target
	}

	/**
	 * putAll copies the entries into a new map, so later setConsent calls change this copy and not
	 * the caller's map.
	 */
	constructor(consents: EnumMap<zzjj, t8.ConsentSource>) {
		kind = 21
		val copy = EnumMap<zzjj, t8.ConsentSource>(zzjj::class.java)
		target = copy
		copy.putAll(consents)
	}

	/**
	 * The platform builder needs API 31; setFlags, setExtras, setLinkUri and build all forward to
	 * it.
	 */
	constructor(clip: ClipData, flags: Int) {
		kind = 11
		target = ContentInfo.Builder(clip, flags)
	}

	constructor(view: View) {
		kind = 12

		// SDK level R (API 30) and above gets one implementation, older levels the other; both
		// receive the view and 8.
		target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) r0.SoftwareKeyboardControllerImpl(view, 8) else EventDispatcher(view, 8)
	}

	/**
	 * Kind 29 gets a counter at 0, 15 a provider picked by SDK level (O is API 26), 25 a builder
	 * given 6, 21 an empty consent map, and any other kind an empty CopyOnWriteArrayList.
	 */
	constructor(kind: Int) {
		this.kind = kind
		target = when(kind) {
			29 -> AtomicInteger(0)
			15 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) s0.AccessibilityNodeProviderApi26(this) else s0.AccessibilityNodeProviderApi19(this)
			25 -> c6.FlagSetBuilder(6)

			21 -> EnumMap<zzjj, t8.ConsentSource>(zzjj::class.java)
			else -> CopyOnWriteArrayList<Any?>()
		}
	}

	/**
	 * Both arguments are ignored; the target activity reloads its own wallpapers.
	 */
	override fun reload(items: ArrayList<*>, code: Int) = DoubleWallpaperActivity.reloadWallpapers(target as DoubleWallpaperActivity)

	override fun setFlags(flags: Int) { (target as ContentInfo.Builder).setFlags(flags) }
	override fun setExtras(extras: Bundle?) { (target as ContentInfo.Builder).setExtras(extras) }
	/**
	 * A false call adds nothing and removes nothing, so a setting added earlier stays set.
	 */
	fun setSetting(setting: Int, enabled: Boolean) {
		val settings = target as c6.FlagSetBuilder
		if (enabled) settings.add(setting)
	}
	override fun onProgress(progress: Progress) {
		val target = target as ImageDisplayActivity
		// Progress that arrives before both views exist is dropped rather than failing.
		if (target.progressBar == null || target.progressText == null) return
		val total = progress.totalBytes
		val current = progress.currentBytes
		// Byte counts are used directly as bar units: 1,250,000 of 5,000,000 bytes sets max
		// 5000000 and progress 1250000, a quarter-full bar.
		target.progressBar.max = total.toInt()
		target.progressBar.progress = current.toInt()
		target.progressText.text = FileUtils.formatProgress(current, progress.totalBytes)
	}

	override fun setLinkUri(uri: Uri) { (target as ContentInfo.Builder).setLinkUri(uri) }
	/**
	 * Builds from the same builder on each call and wraps the result in a TaggedHolder.
	 */
	override fun build(): r0.ContentInfoCompat = r0.ContentInfoCompat(TaggedHolder((target as ContentInfo.Builder).build()))
	override suspend fun collect(collector: FlowCollector<Any?>) {
		// The marker tells an abort raised by this collection apart from one of another flow.
		val owner = Any()
		val counter = kotlin.jvm.internal.Ref.IntRef()
		try {
			@Suppress("UNCHECKED_CAST")
			(target as Flow<Any?>).collect(rg.TakeCollector(counter, collector, owner, 1))
		} catch (e: sg.AbortFlowException) {
			// An abort carrying another collection's marker is rethrown so the collection that
			// raised it still ends.
			if (e.owner !== owner) throw e
		}
	}

	/**
	 * Always null; no virtual view is created here.
	 */
	fun provide(virtualViewId: Int): AccessibilityNodeInfoCompat? = null

	/**
	 * Each call creates a new SchemaManager from the Context the target provider returns, with a
	 * fixed store name and the class's schema version.
	 */
	override fun get(): Any = u7.SchemaManager((target as Provider<*>).get() as Context, "com.google.android.datatransport.events", u7.SchemaManager.SCHEMA_VERSION)
	/**
	 * Encodes with the target builder's object, value and fallback encoders and its null-skipping
	 * setting; on IOException the text written so far is returned.
	 */
	fun toJson(value: Any?): String {
		val target = target as wb.JsonDataEncoderBuilder
		StringWriter().also {
			try {
				val encoder = wb.JsonValueObjectEncoderContext(it, target.objectEncoders, target.valueEncoders, target.fallbackEncoder, target.ignoreNullValues)
				encoder.add(value)
				encoder.close()
				// Flushing pushes any buffered output into the StringWriter before its text is
				// read.
				encoder.jsonWriter.flush()
			} catch (e: IOException) {
			}
			return it.toString()
		}
	}

	fun resolve(virtualViewId: Int): AccessibilityNodeInfoCompat? = null
	/**
	 * Always false: no accessibility action is handled.
	 */
	fun onCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
		return false
	}

	/**
	 * Passes all five arguments unchanged to the target and returns its result.
	 */
	override fun s(name: String?, code: Int, error: Throwable?, bytes: ByteArray?, map: Map<*, *>?) = (target as zzpf).z(name, code, error, bytes, map)
	fun isDebugLoggable(): Boolean {
		val target = target as zzib
		val log = target.f
		zzib.l(log)
		// Uses the string returned by I() as the tag for the DEBUG-level check.
		return Log.isLoggable(log.I(), Log.DEBUG)
	}

	fun setConsent(consentType: zzjj, source: t8.ConsentSource) {
		@Suppress("UNCHECKED_CAST")
		val target = target as EnumMap<zzjj, t8.ConsentSource>
		// Replaces any earlier source for the same consent type.
		target[consentType] = source
	}

	fun putConsentFromCode(consentType: zzjj, code: Int) {
		@Suppress("UNCHECKED_CAST")
		val target = target as EnumMap<zzjj, t8.ConsentSource>
		// Example: -30 stores TCF, 30 INITIALIZATION; 0 and -20 both store API; an unlisted code
		// such as 5 stores UNSET instead of leaving the entry out.
		target[consentType] = when(code) {
			0 -> t8.ConsentSource.API
			-10 -> t8.ConsentSource.MANIFEST
			-20 -> t8.ConsentSource.API
			-30 -> t8.ConsentSource.TCF
			30 -> t8.ConsentSource.INITIALIZATION
			else -> t8.ConsentSource.UNSET
		}
	}

	/**
	 * Kind 17 reloads a WallpapersFragment unchanged; 19 clears the loading flag and sets random
	 * sort on a GridFragment first; any other kind sets a random sort key on an ItemsFragment.
	 */
	override fun onRefresh() {
		when (kind) {
			17 -> (target as WallpapersFragment).loadData()
			19 -> {
				val fragment = target as GridFragment
				fragment.isLoading = false
				fragment.sortType = "random"
				fragment.loadData()
			}
			else -> {
				val fragment = target as ItemsFragment
				fragment.sortKey = "random"
				fragment.loadData()
			}
		}
	}

	/**
	 * Kind 10 expects a String reply for the wallpaper-changer receiver; any other kind expects a
	 * JSONArray for a GridFragment.
	 */
	override fun onResponse(result: Any?) {
		when(kind) {
			10 -> {
				val response = result as String?
				val target = target as AutoWallpaperChanger_Receiver
				try {
					val json = JSONArray(response)
					if (json.length() > 0) {
						val s = json.getJSONObject(0)
						// Only the first object is read; if it has no "i" key, nothing is applied
						// and nothing is rescheduled.
						if (s.has("i")) {
							target.imageName = s.getString("i")
							target.applyWallpaper()
						}
					} else {
						// Empty array or parse failure: clear every pending callback and message,
						// then post changeRunnable once so a single change is queued.
						target.handler.removeCallbacks(target.changeRunnable)
						target.handler.removeCallbacksAndMessages(null)
						target.handler.post(target.changeRunnable)
					}
				} catch (e: Exception) {
					target.handler.removeCallbacks(target.changeRunnable)
					target.handler.removeCallbacksAndMessages(null)
					target.handler.post(target.changeRunnable)
				}
			}

			else -> {
				val target = target as GridFragment
				val json = result as JSONArray?
				if (json == null || json.length() < 1) {
					// Example: retryCount 0 gives attempt 1 and reloads from the first address, 1
					// gives 2 and the second address, 2 gives 3, which stops refreshing and shows
					// the error.
					val attempt = target.retryCount + 1
					target.retryCount = attempt
					if (attempt < 3) {
						target.dataUrl = if (attempt == 1) "https://content-server.example/scripts/c_3d/walls_get_gallery.php" else "https://www.content-server.example/scripts/c_3d/walls_get_gallery.php"
						target.loadData()
					} else {
						target.swipeRefresh.isRefreshing = false
						target.isLoading = false
						com.bumptech.glide.MessageHelper.showLongSnackbar(target.hostActivity, target.rootView, "Error loading data")
					}
				}
				else {
					target.items.clear()
					target.items = ArrayList()

					// Each entry is parsed on its own; one without "id" or that fails to parse is
					// skipped and the rest still load.
					for (i in 0..< json.length()) try {
						val s = json.getJSONObject(i)
						if (s.has("id")) {
							target.items.add(WallpaperItem(s.getString("id")))
						}
					} catch (e: Exception) {
					}

					val count = target.hostActivity.galleryViewModel.clockGalleryCount()

					// Reads as (latest and size differs from stored count) or count is 0. Example:
					// latest sort, 20 loaded, 18 stored gives this branch; 20 and 20 with count
					// over 10 and canLoadMore calls loadMore.
					if (target.sortType.contains("latest") && target.items.size != count || count == 0) {
						val dispatcher = target.hostActivity.galleryViewModel.repository
						// shutdown after submit lets the queued task run and then ends the
						// executor's thread.
						Executors.newSingleThreadExecutor().apply { submit(DatabaseTask(dispatcher, 4)); shutdown() }
						target.swipeRefresh.post(RefreshRunnable(this, 0))
						target.isLoading = false
						target.showItems()
					} else if (target.sortType.contains("latest") && target.items.size == count && count > 10 && target.canLoadMore) target.loadMore()
					else {
						target.swipeRefresh.post(RefreshRunnable(this, 1))
						target.isLoading = false
						target.showItems()
					}
					val repository = target.hostActivity.galleryViewModel
					val items = target.items
					val dispatcher = repository.repository
					// Runs for every non-empty reply whichever branch ran above, passing the
					// current items list to a ListTask on its own one-task thread.
					Executors.newSingleThreadExecutor().apply { submit(ListTask(dispatcher, items, 2)); shutdown() }
				}
			}
		}
	}

	/**
	 * Kind 0 cancels a CancellationHandler; any other kind resets the preview activity's
	 * requestState to 0.
	 */
	override fun onCancel() {
		when (kind) {
			0 -> (target as CancellationHandler).cancel()
			else -> (target as Clock3DPreviewActivity).requestState = 0
		}
	}

	/**
	 * Turns the picked folder Uri into a path and adds it, refusing a storage root; any exception
	 * shows the retry toast.
	 */
	override fun onActivityResult(p0: Any?) {
		val data = p0 as Uri?
		val context = target as AutoWallpaperChangerSettingsActivity
		try {
			var s = PrefsHelper.getPathFromUri(context, data)
			if (s != null && !s.isEmpty() && s != "/") {
				val paths = StoragePaths.getRootPaths(context.applicationContext)
				var pathnew: String? = null
				if (paths.size > 0) {
					for (i in paths.indices) {
						// The last matching root wins. Example: root "/storage/emulated/0" and s
						// "/storage/emulated/0" give "" and the refusal toast; s
						// "/storage/emulated/0/Pictures" gives "/Pictures" and s is added.
						if (s.contains(paths[i])) {
							pathnew = s.replace(paths[i], "")
						} else if ((s + "/").contains(paths[i])) {
							// Appending "/" lets a root stored with a trailing slash match a path
							// given without one.
							pathnew = (s + "/").replace(paths[i], "")
						}
					}
					if (pathnew == null) {
						context.addFolder(s)
					} else if (pathnew == "") {
						Toast.makeText(context, "Cannot Add Top Most Folder!", Toast.LENGTH_SHORT).show()
					} else context.addFolder(s)
				} else context.addFolder(s)
			} else if (data != null && !data.lastPathSegment!!.isEmpty() && data.lastPathSegment!!.contains(":")) {
				s = data.lastPathSegment!!
				// Example: a last segment "primary:Pictures/Art" yields "Pictures/Art".
				s = s.substring(s.lastIndexOf(":") + 1)
				if (s.isEmpty() || s == "/") {
					Toast.makeText(context, "Couldn't Add Path! Please choose another folder!", Toast.LENGTH_SHORT).show()
				} else context.addFolder(s)
			} else Toast.makeText(context, "Couldn't Add Path! Please try Again!", Toast.LENGTH_SHORT).show()
		} catch (e: java.lang.Exception) {
			Toast.makeText(context, "Couldn't Add Path! Please try Again!", Toast.LENGTH_SHORT).show()
		}
	}

	override fun onComplete(task: Task<Any?>) {
		@Suppress("UNCHECKED_CAST")
		val target = target as CancellableContinuation<Any?>
		// An exception takes priority; without one, a cancelled task cancels the continuation and
		// any other task resumes it with its result.
		val e: Exception? = task.exception
		if (e == null) {
			if (task.isCanceled) {
				target.cancel(null)
			} else {
				target.resumeWith(Result.success(task.result))
			}
		} else {
			target.resumeWith(Result.failure(e))
		}
	}

	override fun toString(): String {
		return when (kind) {
			21 -> {
				// "1" followed by one source code per consent type.
				@Suppress("UNCHECKED_CAST")
				val consents = target as EnumMap<zzjj, t8.ConsentSource>
				val builder = StringBuilder("1")
				for (consentType in zzjj.values()) {
					// A missing type counts as UNSET, so the string has one code per zzjj value in
					// declaration order.
					val source = consents[consentType] ?: t8.ConsentSource.UNSET
					builder.append(source.code)
				}
				builder.toString()
			}
			else -> super.toString()
		}
	}
}
