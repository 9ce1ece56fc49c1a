/*
 * Acts as one callback object that plays many unrelated roles: the int kind fixed at construction
 * picks a branch in the methods that switch on it, and target holds the object that role works on.
 * Each method casts target to the type its role expects, so calling a method meant for another
 * role throws ClassCastException. The roles cover interstitial ad events for the image preview
 * screen, menu callbacks forwarded to a presenter or toolbar, a file channel over a descriptor, a
 * wrapped flow, crypto provider selection, Volley success and error handling for several fragments
 * and a live wallpaper engine, caption descriptor parsing, and ContentInfo accessors. The network
 * handlers share state with their fragments through fields such as retryCount and the request URL,
 * and change them before calling back into the fragment's load method.
 */
package app.wallpapers.util;

import android.content.ClipData;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.BaseMenuPresenterFields;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarMenuFields;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzli;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import hd.uhd.wallpapers.best.quality.broadcastReceiver.AutoWallpaperChanger_Receiver;
import hd.uhd.wallpapers.best.quality.service.LiveWallpaperService;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.wallpaper.adapters.CoverImageAdapter;
import bytes.ByteReader;
import collectors.CollectorAdapter;
import crypto.InstanceCreator;
import crypto.InstanceFactory;
import dao.GalleryDao;
import wallpaper.app.support.EventDispatcher;
import events.ClientEventListener;
import fragments.FeedFragment;
import fragments.GalleryFragment;
import fragments.GridFragment;
import fragments.ItemsFragment;
import fragments.MainFragment;
import fragments.RefreshRunnable;
import fragments.RetryClickListener;
import media.MediaFormat;
import media.MediaFormatBuilder;
import media.MimeTypeUtil;
import models.CategoryItem;
import models.HistoryEntry;
import models.ImageItem;
import models.WallpaperItem;
import pools.ResourcePool;
import tasks.DatabaseTask;
import tasks.ListTask;
import ts.Encodings;
import ts.StreamInfo;
import image.effects.FileUtils;
import viewcompat.ContentSource;
import viewmodel.GalleryViewModel;
import wallpaper.LiveWallpaperEngine;

/**
 * Multi-purpose callback holder; {@code kind} selects which role an instance plays
 * and {@code target} holds the object that role works on.
 */
public final class TaggedHolder
        implements LevelPlayInterstitialAdListener,
        MenuPresenter.Callback, MenuBuilder.Callback, org.chromium.net.FileChannelProvider,
        Response.Listener, ContentSource, Flow, SwipeRefreshLayout.OnRefreshListener,
        Response.ErrorListener, ClientEventListener, InstanceFactory {

    /**
     * Picks the role; set once. Only collect, onResponse, onErrorResponse and toString branch on
     * it, and the other methods assume the holder was built with a matching target.
     */
    public final int kind;
    /**
     * The object the current role acts on. It is public and not final, so code outside this class
     * may replace it; every method reads it fresh on each call.
     */
    public Object target;

    /**
     * Builds a holder whose target is created here for two kinds and left null for every other
     * kind. Such holders need target set afterwards before any method that casts it is called.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 16:
                // The third argument true makes the map keep entries in access order rather than
                // insertion order, so each get moves the entry to the end.
                this.target = new LinkedHashMap<>(0, 0.75f, true);
                break;
            case 23:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                this.target = new ResourcePool();
                break;
            default:
                this.target = null;
                break;
        }
    }

    /**
     * Wraps a platform ContentInfo as kind 5, which is the kind toString checks.
     */
    public TaggedHolder(ContentInfo contentInfo) {
        this.kind = 5;
        // Calling getClass makes a null argument throw NullPointerException here, at construction,
        // rather than on a later accessor call.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public TaggedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 13 holder around a status value derived from a single character. Null, empty
     * or longer text all give zzjh.UNINITIALIZED; for example "ab" gives UNINITIALIZED, while "x"
     * is passed to zzjk.e.
     */
    public static TaggedHolder ofChar(String text) {
        zzjh status;
        if (TextUtils.isEmpty(text) || text.length() > 1) {
            status = zzjh.UNINITIALIZED;
        } else {
            status = zzjk.e(text.charAt(0));
        }
        return new TaggedHolder(status, 13);
    }

    @Override
    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdClicked(levelPlayAdInfo);
        // Runs the interface's default handling first, then passes the preview activity's
        // preferences to the click tracker.
        FileUtils.trackClick(((ImageDisplayActivity) target).preferences);
    }

    @Override
    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdClosed(levelPlayAdInfo);
        ImageDisplayActivity activity = (ImageDisplayActivity) target;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.setAdLoading(true);
            ArrayList imageList = activity.images;
            int index = activity.position;
            // Bounds check before reading the current image. For example, position 3 with a list
            // of 3 images fails size() > index, so no history row is written but the close
            // handling below still runs.
            if (index >= 0 && imageList != null && imageList.size() > index) {
                String name = ((ImageItem) imageList.get(activity.position)).imageName;
                if (name != null) {
                    GalleryViewModel mainViewModel = activity.viewModel;
                    HistoryEntry imageKey = new HistoryEntry(name);
                    // The DAO is reached through the repository's own target field, so the view
                    // model's repository must already hold a GalleryDao.
                    GalleryDao galleryDaoHolder = (GalleryDao) mainViewModel.repository.target;
                    // Writes the history entry for the image name; a null name skips the write.
                    galleryDaoHolder.insertHistory(imageKey);
                }
            }
            // A close caused by back navigation does not call finishAndReturn; any other
            // closeAction does. resetState runs in both cases and gets the same closeAction.
            if (!activity.closeAction.contains("onbackpressed")) {
                activity.finishAndReturn(true);
            }
            activity.resetState(activity.closeAction);
            return;
        }
        // Reached only when the activity is gone. The state is recorded as a non-fatal exception
        // carrying both flags, so later callbacks on a dead activity leave a report instead of
        // crashing.
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.recordException(new IllegalStateException("ImageDisplayActivity(2693) | isDestroyed : " + activity.isDestroyed() + ", isFinishing : " + activity.isFinishing()));
    }

    @Override
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdDisplayFailed(levelPlayAdError, levelPlayAdInfo);
        ImageDisplayActivity activity = (ImageDisplayActivity) target;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.setAdLoading(false);
            if (!activity.closeAction.contains("onbackpressed")) {
                activity.finishAndReturn(true);
            }
            activity.resetState(activity.closeAction);
        }
    }

    @Override
    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdInfoChanged(levelPlayAdInfo);
    }

    @Override
    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
    }

    @Override
    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
        // getStatSize returns -1 when the descriptor is not a regular file, such as a pipe or
        // socket. The descriptor is closed before throwing so it does not stay open after the
        // failure.
        if (descriptor.getStatSize() == -1L) {
            descriptor.close();
            throw new IllegalArgumentException("Not a file: " + descriptor);
        }
        // The auto-close stream takes ownership of the descriptor, so closing the returned
        // channel's stream also closes the descriptor.
        return new ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel();
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 6:
                Object result = ((Flow) this.target).collect(new CollectorAdapter(flowCollector, 1), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object fallbackResult = ((Flow) this.target).collect(new CollectorAdapter(flowCollector, 2), continuation);
                return fallbackResult == CoroutineSingletons.COROUTINE_SUSPENDED ? fallbackResult : Unit.INSTANCE;
        }
    }

    @Override
    public void logClientEvent(String origin, String eventName, Bundle bundle) {
        zzli measurement = (zzli) this.target;
        if (!TextUtils.isEmpty(origin)) {
            measurement.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((zzib) measurement.a).k.getClass();
        measurement.D("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBuilder).getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((BaseMenuPresenter) this.target).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        BaseMenuPresenter presenter = (BaseMenuPresenter) this.target;
        if (menuBuilder == BaseMenuPresenterFields.menu(presenter)) {
            return false;
        }
        ((SubMenuBuilder) menuBuilder).getItem().getClass();
        presenter.getClass();
        MenuPresenter.Callback callback = presenter.getCallback();
        if (callback != null) {
            // The presenter's callback decides whether the submenu opens; with no callback set the
            // result is false.
            return callback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    @Override
    public Object getSecureProvider(String mode) throws GeneralSecurityException {
        InstanceCreator source = (InstanceCreator) this.target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        Exception e = null;
        while (it.hasNext()) {
            Provider candidate = (Provider) it.next();
            try {
                return source.create(mode, candidate);
            } catch (Exception failure) {
                if (e == null) {
                    e = failure;
                }
            }
        }
        return source.create(mode, null);
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void onResponse(Object payload) {
        switch (this.kind) {
            case 9:
                JSONArray response = (JSONArray) payload;
                FeedFragment feedFragment = (FeedFragment) this.target;
                ArrayList categoryList = feedFragment.categories;
                response.toString();
                // An empty category list starts the retry path. Before each reload, the counter
                // moves up by one and picks the URL: 0→1 uses the first URL, 1→2 the second, 2→3
                // the third, and 3→4 reloads with the URL left unchanged. At 4 or more nothing
                // more happens.
                if (response.length() < 1) {
                    int feedRetries = feedFragment.retryCount;
                    if (feedRetries < 4) {
                        feedFragment.retryCount = ++feedRetries;
                        if (feedRetries != 1) {
                            if (feedRetries != 2) {
                                if (feedRetries == 3) {
                                    feedFragment.baseUrl = "https://www.host-one.example/scripts/v2/get_categories.php";
                                }
                            } else {
                                feedFragment.baseUrl = "https://www.host-two.example/scripts/v2/get_categories.php";
                            }
                        } else {
                            feedFragment.baseUrl = "https://host-one.example/scripts/v2/get_categories.php";
                        }
                        try {
                            feedFragment.loadCategories();
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    return;
                }
                // Entries without "id" are skipped. A missing "name" makes the code read "i"
                // instead, and a missing "package_name" becomes "". Any JSONException, for example
                // from a missing "i" or a non-integer "catid", drops only that entry, and the loop
                // goes on.
                for (int index = 0; index < response.length(); index++) {
                    try {
                        JSONObject entry = response.getJSONObject(index);
                        if (entry.has("id")) {
                            if (entry.has("name")) {
                                if (entry.has("package_name")) {
                                    String id = entry.getString("id");
                                    // -1 is the category number used when "catid" is absent.
                                    int catId = -1;
                                    if (entry.has("catid")) {
                                        catId = entry.getInt("catid");
                                    }
                                    // Appends to the fragment's existing categories list, which is
                                    // not cleared first, so entries from earlier responses stay in
                                    // front of the new ones.
                                    categoryList.add(new CategoryItem(catId, id, entry.getString("name"), entry.getString("package_name")));
                                } else {
                                    String id = entry.getString("id");
                                    int catId = -1;
                                    if (entry.has("catid")) {
                                        catId = entry.getInt("catid");
                                    }
                                    categoryList.add(new CategoryItem(catId, id, entry.getString("name"), ""));
                                }
                            } else if (entry.has("package_name")) {
                                String id = entry.getString("id");
                                int catId = -1;
                                if (entry.has("catid")) {
                                    catId = entry.getInt("catid");
                                }
                                categoryList.add(new CategoryItem(catId, id, entry.getString("i"), entry.getString("package_name")));
                            } else {
                                String id = entry.getString("id");
                                int catId = -1;
                                if (entry.has("catid")) {
                                    catId = entry.getInt("catid");
                                }
                                categoryList.add(new CategoryItem(catId, id, entry.getString("i"), ""));
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
                // The list is shown only if it holds at least one entry after parsing. If every
                // entry was rejected, the method returns with the refresh indicator and loading
                // flag left as they were.
                if (categoryList.size() != 0) {
                    try {
                        feedFragment.recyclerView.setLayoutManager(new LinearLayoutManager(feedFragment.hostContext));
                        // A new adapter is built on each successful response and stored on the
                        // fragment before being attached, so the fragment's adapter field and the
                        // view always match.
                        CoverImageAdapter coverImageAdapter = new CoverImageAdapter(feedFragment.hostContext, categoryList, "categories", feedFragment.prefs);
                        feedFragment.adapter = coverImageAdapter;
                        feedFragment.recyclerView.setAdapter(coverImageAdapter);
                        feedFragment.swipeRefresh.setRefreshing(false);
                        feedFragment.loading = false;
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 11:
                JSONArray itemsResponse = (JSONArray) payload;
                ItemsFragment itemsFragment = (ItemsFragment) this.target;
                // A null or empty array goes to the retry branch below; otherwise the fragment's
                // list is rebuilt from scratch.
                if (itemsResponse != null && itemsResponse.length() >= 1) {
                    // Clearing before replacing empties the old list object too, so any other
                    // holder of that list also sees it empty.
                    itemsFragment.items.clear();
                    itemsFragment.items = new ArrayList();
                    for (int index = 0; index < itemsResponse.length(); index++) {
                        try {
                            JSONObject entry = itemsResponse.getJSONObject(index);
                            if (entry.has("id")) {
                                // Entries without "av" get "1" as their second value. Entries
                                // without "id", or whose fields throw, are dropped.
                                if (entry.has("av")) {
                                    ArrayList itemList = itemsFragment.items;
                                    String id = entry.getString("id");
                                    String code = entry.getString("av");
                                    itemList.add(new WallpaperItem(id, code));
                                } else {
                                    ArrayList itemList = itemsFragment.items;
                                    String id = entry.getString("id");
                                    itemList.add(new WallpaperItem(id, "1"));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Compares the fetched count with the stored count to pick one of three paths.
                    // For example, with sortKey "latest", 30 fetched and 25 stored, the first path
                    // runs; with 25 fetched and 25 stored and canLoadMore set, loadMore runs; with
                    // 15 and 15, the last path runs because 15 is not over 20.
                    int storedCount = itemsFragment.host.galleryViewModel.doubleWallpaperCount();
                    if ((itemsFragment.sortKey.contains("latest") && itemsFragment.items.size() != storedCount) || storedCount == 0) {
                        EventDispatcher dispatcher = itemsFragment.host.galleryViewModel.repository;
                        dispatcher.getClass();
                        // Each background task gets its own single-thread executor. shutdown still
                        // lets the submitted task run, but accepts no more work, so the thread
                        // ends after that task.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.submit(new DatabaseTask(dispatcher, 2));
                        executor.shutdown();
                        // Posting to the refresh view runs the RefreshRunnable on the UI thread.
                        // The 0 and 1 arguments pick different actions inside it.
                        itemsFragment.swipeRefresh.post(new RefreshRunnable(this, 0));
                        itemsFragment.loading = false;
                        itemsFragment.refreshList();
                    } else if (itemsFragment.sortKey.contains("latest") && itemsFragment.items.size() == storedCount && storedCount > 20 && itemsFragment.canLoadMore) {
                        itemsFragment.loadMore();
                    } else {
                        itemsFragment.swipeRefresh.post(new RefreshRunnable(this, 1));
                        itemsFragment.loading = false;
                        itemsFragment.refreshList();
                    }
                    // Runs after each of the three paths above: the current items are always
                    // handed to a background ListTask, even when loadMore was chosen.
                    GalleryViewModel viewModel = itemsFragment.host.galleryViewModel;
                    ArrayList currentItems = itemsFragment.items;
                    EventDispatcher listDispatcher = viewModel.repository;
                    listDispatcher.getClass();
                    ExecutorService listExecutor = Executors.newSingleThreadExecutor();
                    listExecutor.submit(new ListTask(listDispatcher, currentItems, 1));
                    listExecutor.shutdown();
                } else {
                    // The counter is bumped before the check, so starting from 0 the list is asked
                    // again from each retry URL (counts 1 and 2). From count 3 on, the error view is
                    // shown instead.
                    int attempt = itemsFragment.retryCount + 1;
                    itemsFragment.retryCount = attempt;
                    if (attempt < 3) {
                        if (attempt == 0) {
                            itemsFragment.galleryUrl = "https://www.host-one.example/scripts/double/double_wallpaper_get_gallery.php";
                        } else if (attempt != 1) {
                            itemsFragment.galleryUrl = "https://www.host-one.example/scripts/double/double_wallpaper_get_gallery.php";
                        } else {
                            itemsFragment.galleryUrl = "https://host-one.example/scripts/double/double_wallpaper_get_gallery.php";
                        }
                        // Reloads with the URL just chosen; the counter is not reset here, so it
                        // keeps growing across responses until something else resets it.
                        itemsFragment.loadData();
                    } else {
                        itemsFragment.swipeRefresh.setRefreshing(false);
                        itemsFragment.loading = false;
                        // Shown once retries are used up; the loading flag is cleared first so a
                        // later refresh can start a new request.
                        com.bumptech.glide.MessageHelper.showLongSnackbar(itemsFragment.host, itemsFragment.errorView, "Error loading data");
                    }
                }
                return;
            case 12:
                JSONArray categoryResponse = (JSONArray) payload;
                MainFragment mainFragment = (MainFragment) this.target;
                if (categoryResponse.length() >= 1) {
                    // Parsed into a new list rather than the fragment's own. When "name" is
                    // missing, the "id" value is used as the name.
                    ArrayList parsedCategories = new ArrayList();
                    for (int index = 0; index < categoryResponse.length(); index++) {
                        try {
                            JSONObject entry = categoryResponse.getJSONObject(index);
                            if (entry.has("id")) {
                                if (entry.has("name")) {
                                    if (entry.has("package_name")) {
                                        String id = entry.getString("id");
                                        int catId = -1;
                                        if (entry.has("catid")) {
                                            catId = entry.getInt("catid");
                                        }
                                        parsedCategories.add(new CategoryItem(catId, id, entry.getString("name"), entry.getString("package_name")));
                                    } else {
                                        String id = entry.getString("id");
                                        int catId = -1;
                                        if (entry.has("catid")) {
                                            catId = entry.getInt("catid");
                                        }
                                        parsedCategories.add(new CategoryItem(catId, id, entry.getString("name"), ""));
                                    }
                                } else if (entry.has("package_name")) {
                                    String id = entry.getString("id");
                                    int catId = -1;
                                    if (entry.has("catid")) {
                                        catId = entry.getInt("catid");
                                    }
                                    parsedCategories.add(new CategoryItem(catId, id, entry.getString("id"), entry.getString("package_name")));
                                } else {
                                    String id = entry.getString("id");
                                    int catId = -1;
                                    if (entry.has("catid")) {
                                        catId = entry.getInt("catid");
                                    }
                                    parsedCategories.add(new CategoryItem(catId, id, entry.getString("id"), ""));
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                    EventDispatcher categoryDispatcher = mainFragment.viewModel.repository;
                    categoryDispatcher.getClass();
                    // The parsed list goes to a background ListTask on a new single-thread
                    // executor. The fragment's UI is not touched here.
                    Executors.newSingleThreadExecutor().submit(new ListTask(27, categoryDispatcher, parsedCategories, false));
                    return;
                }
                // Same retry ladder as kind 9, but it writes errorUrl and calls the main
                // fragment's loadCategories. From 3→4 the URL is left unchanged, and at 4 or more
                // nothing happens.
                int mainRetries = mainFragment.retryCount;
                if (mainRetries < 4) {
                    mainFragment.retryCount = ++mainRetries;
                    if (mainRetries != 1) {
                        if (mainRetries != 2) {
                            if (mainRetries == 3) {
                                mainFragment.errorUrl = "https://www.host-one.example/scripts/v2/get_categories.php";
                            }
                        } else {
                            mainFragment.errorUrl = "https://www.host-two.example/scripts/v2/get_categories.php";
                        }
                    } else {
                        mainFragment.errorUrl = "https://host-one.example/scripts/v2/get_categories.php";
                    }
                    try {
                        mainFragment.loadCategories();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            default:
                // The payload is raw text and is parsed here, so malformed JSON takes the catch
                // path rather than failing the request.
                String responseText = (String) payload;
                LiveWallpaperEngine liveWallpaperEngine = (LiveWallpaperEngine) this.target;
                LiveWallpaperService liveWallpaperService = liveWallpaperEngine.service;
                try {
                    JSONArray jsonArray = new JSONArray(responseText);
                    if (jsonArray.length() > 0) {
                        JSONObject firstEntry = jsonArray.getJSONObject(0);
                        // Only the first entry is used. If it has no "id", nothing is downloaded
                        // and nothing is rescheduled.
                        if (firstEntry.has("id")) {
                            liveWallpaperEngine.remoteFileName = firstEntry.getString("id");
                            liveWallpaperEngine.downloadWallpaper();
                        }
                    } else {
                        // An empty array schedules the change runnable to run again after 60000
                        // ms, which is one minute. Removing its callbacks and then every pending
                        // message and callback on the handler first leaves exactly this one run
                        // pending.
                        Handler handler = liveWallpaperService.mainHandler;
                        Runnable runnable = liveWallpaperService.changeRunnable;
                        handler.removeCallbacks(runnable);
                        liveWallpaperService.mainHandler.removeCallbacksAndMessages(null);
                        liveWallpaperService.mainHandler.postDelayed(runnable, 60000L);
                    }
                    return;
                } catch (Exception e) {
                    Handler retryHandler = liveWallpaperService.mainHandler;
                    Runnable retryRunnable = liveWallpaperService.changeRunnable;
                    retryHandler.removeCallbacks(retryRunnable);
                    liveWallpaperService.mainHandler.removeCallbacksAndMessages(null);
                    liveWallpaperService.mainHandler.postDelayed(retryRunnable, 60000L);
                    return;
                }
        }
    }

    /**
     * Returns the caption formats from the last caption service descriptor in the stream's
     * descriptor bytes, or target's list when there is none. Each descriptor is read as a tag
     * byte, a length byte and a body, and the reader always jumps to the end of that body. A
     * descriptor with another tag is skipped whole.
     */
    public List parseCaptions(StreamInfo streamInfo) {
        int tagOrService;
        List list = (List) this.target;
        int lengthOrChannel;
        ByteReader parsableByteArray = new ByteReader(streamInfo.descriptorBytes);
        String captionMimeType;
        while (parsableByteArray.bytesLeft() > 0) {
            tagOrService = parsableByteArray.readUnsignedByte();
            lengthOrChannel = parsableByteArray.readUnsignedByte();
            // The end is computed before the body is read, so setPosition below moves past the
            // whole descriptor even if parsing used fewer bytes, or more.
            int nextPosition = parsableByteArray.position + lengthOrChannel;
            // 134: caption service descriptor
            if (tagOrService == 134) {
                ArrayList formats = new ArrayList();
                // Only the low five bits give the number of services, so a count byte of 0xE2
                // gives 2 services.
                int serviceCount = parsableByteArray.readUnsignedByte() & 31;
                for (int j = 0; j < serviceCount; j++) {
                    // Each service starts with a three-byte language code read with the language
                    // charset.
                    String mode = parsableByteArray.readString(3, Encodings.languageCharset);
                    tagOrService = parsableByteArray.readUnsignedByte();
                    // The top bit of this byte selects CEA-708; its low six bits then give the
                    // accessibility channel. For example, 0x81 gives CEA-708 on channel 1, and
                    // 0x05 gives CEA-608 with channel fixed at 1.
                    boolean isCea708 = (tagOrService & 128) != 0;
                    if (isCea708) {
                        captionMimeType = "application/cea-708";
                        lengthOrChannel = tagOrService & 63;
                    } else {
                        captionMimeType = "application/cea-608";
                        lengthOrChannel = 1;
                    }
                    // Bit 6 of this flags byte is read only for CEA-708, where it decides whether
                    // the one-byte initialization data is 1 or 0. The byte after it is skipped.
                    byte flags = (byte) parsableByteArray.readUnsignedByte();
                    parsableByteArray.skipBytes(1);
                    List initData = null;
                    if (isCea708) {
                        byte[] initValue;
                        if ((flags & 64) != 0) {
                            initValue = new byte[]{1};
                        } else {
                            initValue = new byte[]{0};
                        }
                        // CEA-608 formats carry null initialization data.
                        initData = Collections.singletonList(initValue);
                    }
                    MediaFormatBuilder builder = new MediaFormatBuilder();
                    builder.mimeType = MimeTypeUtil.normalize(captionMimeType);
                    builder.language = mode;
                    builder.accessibilityChannel = lengthOrChannel;
                    builder.initializationData = initData;
                    formats.add(new MediaFormat(builder));
                }
                // Replaces the result rather than appending, so when several caption descriptors
                // appear only the formats from the last one are returned.
                list = formats;
            }
            parsableByteArray.setPosition(nextPosition);
        }
        return list;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) this.target;
        boolean overflowShowing = toolbar.isOverflowMenuShowing();
        if (!overflowShowing) {
            ToolbarMenuFields.menuHostHelper(toolbar).onPrepareMenu(menuBuilder);
        }
        MenuBuilder.Callback dispatcher = ToolbarMenuFields.menuBuilderCallback(toolbar);
        if (dispatcher != null) {
            dispatcher.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        switch (this.kind) {
            case 4:
                // The static running flag and the receiver's downloading flag are cleared before
                // reposting, so the change runnable can start a new cycle. It is posted with no
                // delay, after every pending callback and message on that handler has been
                // removed.
                AutoWallpaperChanger_Receiver.isRunning = false;
                AutoWallpaperChanger_Receiver autoWallpaperChanger_Receiver = (AutoWallpaperChanger_Receiver) this.target;
                autoWallpaperChanger_Receiver.isDownloading = false;
                autoWallpaperChanger_Receiver.handler.removeCallbacks(autoWallpaperChanger_Receiver.changeRunnable);
                autoWallpaperChanger_Receiver.handler.removeCallbacksAndMessages(null);
                autoWallpaperChanger_Receiver.handler.post(autoWallpaperChanger_Receiver.changeRunnable);
                return;
            default:
                networkError.toString();
                GridFragment gridFragment = (GridFragment) this.target;
                // The counter is bumped before the check, so from 0 only one retry happens, with
                // attempt 1 using its URL. The next failure reaches 2 and stops the spinner
                // instead.
                int attempt = gridFragment.retryCount + 1;
                gridFragment.retryCount = attempt;
                if (attempt < 2) {
                    if (attempt == 0) {
                        gridFragment.dataUrl = "https://www.host-one.example/scripts/c_3d/walls_get_gallery.php";
                    } else if (attempt != 1) {
                        gridFragment.dataUrl = "https://www.host-one.example/scripts/c_3d/walls_get_gallery.php";
                    } else {
                        gridFragment.dataUrl = "https://host-one.example/scripts/c_3d/walls_get_gallery.php";
                    }
                    gridFragment.loadData();
                } else {
                    gridFragment.swipeRefresh.setRefreshing(false);
                    gridFragment.isLoading = false;
                    // After retries run out, more than 10 stored items means the fragment loads
                    // more from what it has instead of showing an error.
                    if (gridFragment.hostActivity.galleryViewModel.clockGalleryCount() > 10) {
                        gridFragment.loadMore();
                    } else if (networkError instanceof NoConnectionError) {
                        com.bumptech.glide.MessageHelper.showSnackbar(0, gridFragment.hostActivity, new RetryClickListener(this, 0), gridFragment.recyclerView, "Network not Available. Please Check Internet Connection!", "Retry!");
                    } else if (networkError instanceof ServerError) {
                        com.bumptech.glide.MessageHelper.showSnackbar(0, gridFragment.hostActivity, new RetryClickListener(this, 1), gridFragment.recyclerView, "Server might be down. Please Try Again after few minutes!", "Retry!");
                    } else {
                        com.bumptech.glide.MessageHelper.showSnackbar(0, gridFragment.hostActivity, new RetryClickListener(this, 2), gridFragment.recyclerView, "Something went wrong. Please Try Again!", "Retry!");
                    }
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        GalleryFragment galleryFragment = (GalleryFragment) this.target;
        galleryFragment.isLoading = false;
        galleryFragment.sortKey = "random";
        galleryFragment.loadData();
    }

    @Override
    public String toString() {
        // Only kind 5 gets a custom text, which wraps the ContentInfo's own string; every other
        // kind uses the default Object form.
        switch (this.kind) {
            case 5:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
