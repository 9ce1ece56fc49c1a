/*
 * Feeds a ViewPager2 with pages that each show a pair of wallpaper thumbnails: a lock image ("_1")
 * over a home image ("_2"), both loaded by Glide from a URL built from the item's id. Attaching a
 * page sets its margins, today's date and the badge, then starts the lock image. Binding the
 * selected page makes it currentHolder and calls loadThumbnails, which loads the lock image with a
 * listener that carries the home URL. animateOut slides the lock layer up, and restartHideTimer
 * cancels any running slide and reposts hideRunnable. Load failures go to onImageFailed.
 */
package app.wallpaper.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import animation.HolderUpdateListener;
import app.core.MultiRoleAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import hd.uhd.wallpapers.best.quality.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import models.WallpaperItem;
import callbacks.PageChangeCallback;
import app.tasks2.DispatchTask;
import image.effects.FileUtils;

public final class DoubleWallpaperAdapter extends RecyclerView.Adapter {
    /**
     * Runs hideRunnable on the main thread; restartHideTimer removes it from this handler and
     * posts it again.
     */
    public final Handler mainHandler;
    public final Handler secondaryHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted 500 ms after each restartHideTimer call; it is removed first, so at most one copy
     * waits in mainHandler.
     */
    public final DispatchTask hideRunnable;
    public AdapterListener listener;
    public Context context;
    /**
     * setItems replaces the contents of this list in place rather than swapping in the caller's
     * list.
     */
    public ArrayList items;
    public MultiRoleAdapter optionsProvider;
    public ViewPager2 pager;
    /**
     * Only the page bound at this position becomes currentHolder and gets the lock-then-home load;
     * it starts at 0, the first page.
     */
    public int selectedPosition = 0;
    public int pendingPosition = 0;
    /**
     * Holds the current slide; restartHideTimer cancels it and animateOut replaces it.
     */
    public ObjectAnimator slideAnimator;
    public WallpaperHolder currentHolder;

    /**
     * These margins are in pixels and are applied in onViewAttachedToWindow; the badge offsets are
     * derived from leftMargin and topMargin.
     */
    public int topMargin = 6;
    public int bottomMargin = 6;
    public int leftMargin = 2;
    public int rightMargin = 2;
    public int labelTopMargin = 120;
    public final String logTag = DoubleWallpaperAdapter.class.getSimpleName();
    public boolean animating = false;
    /**
     * FileUtils.isPremium reads these preferences to decide whether the badge shows.
     */
    public final SharedPreferences preferences;

    public DoubleWallpaperAdapter(
            Context context,
            ViewPager2 pager,
            AdapterListener listener,
            MultiRoleAdapter optionsProvider
    ) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.mainHandler = mainHandler;
        this.hideRunnable = new DispatchTask(this, 16);
        this.context = context;
        this.items = new ArrayList();
        this.pager = pager;
        // Each adapter that is constructed registers its own page-change callback on the pager.
        pager.registerOnPageChangeCallback(new PageChangeCallback(this, pager, 2));
        // Opens the preferences file named by the pref_label string resource in private mode.
        this.preferences = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
        this.listener = listener;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final int getItemCount() {
        ArrayList currentItems = this.items;
        // A null list counts as empty, so the pager shows no pages.
        if (currentItems == null) {
            return 0;
        }
        return currentItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        View rootView = wallpaperHolder.root;
        if (position >= 0) {
            View thumbnailView = wallpaperHolder.thumbnail;
            rootView.requestLayout();
            // Posting to the root defers HolderRunnable mode 0 to a later pass of the view's
            // message queue instead of running it during the bind.
            rootView.post(new HolderRunnable(wallpaperHolder, 0));
            // Only the selected page resets its lock layer to rest (x and y at 0, fully opaque)
            // and starts the lock-then-home load.
            if (this.selectedPosition == position) {
                this.currentHolder = wallpaperHolder;
                thumbnailView.setX(0.0f);
                thumbnailView.setY(0.0f);
                thumbnailView.setAlpha(1.0f);
                loadThumbnails(this.currentHolder, true);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        return new WallpaperHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.double_wallpaper_item_view, parent, false));
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        // A holder without an adapter position (-1) has no item to show.
        if (wallpaperHolder.getBindingAdapterPosition() < 0) {
            return;
        }
        // -1, -1 means MATCH_PARENT both ways; the margins then inset the container from the page
        // edge.
        RelativeLayout.LayoutParams container_params = new RelativeLayout.LayoutParams(-1, -1);
        container_params.setMargins(this.leftMargin, this.topMargin, this.rightMargin, this.bottomMargin);
        RelativeLayout containerView = wallpaperHolder.container;
        View thumbnailView = wallpaperHolder.thumbnail;
        containerView.setLayoutParams(container_params);
        containerView.requestLayout();
        Calendar calendar = Calendar.getInstance();
        // Locale.ENGLISH keeps day and month names in English whatever the device locale, giving
        // text such as "Mon, January 05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("E, LLLL dd", Locale.ENGLISH);
        wallpaperHolder.dateText.setText(dateFormat.format(calendar.getTime()).toString());
        // The label is full width (-1) and wraps its height (-2); labelTopMargin, 120 by default,
        // pushes it down.
        RelativeLayout.LayoutParams label_params = new RelativeLayout.LayoutParams(-1, -2);
        label_params.setMargins(0, this.labelTopMargin, 0, 0);
        View label = wallpaperHolder.label;
        label.setLayoutParams(label_params);
        label.requestLayout();
        ImageView badgeView = wallpaperHolder.badge;
        RelativeLayout.LayoutParams badge_label_params = (RelativeLayout.LayoutParams) badgeView.getLayoutParams();
        int leftMargin = this.leftMargin;
        // The left offset is 2.75 × leftMargin and the top offset is 1.75 × leftMargin +
        // topMargin. With the defaults 2 and 6 that gives (int)5.5 = 5 and (int)9.5 = 9.
        badge_label_params.setMargins((int) ((leftMargin * 1.75f) + leftMargin), (int) ((leftMargin * 1.75f) + this.topMargin), 0, 0);
        badgeView.setLayoutParams(badge_label_params);
        // A missing, non-numeric or zero code leaves badgeCode at 0, which keeps the badge hidden.
        int badgeCode = 0;
        try {
            badgeCode = Integer.parseInt(((WallpaperItem) this.items.get(wallpaperHolder.getBindingAdapterPosition())).code);
        } catch (Exception e) {
        }
        // The badge is visible only for a nonzero code while the preferences are not unlocked.
        // Otherwise it is gone.
        if (badgeCode != 0 && !FileUtils.isPremium(this.preferences)) {
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // The lock URL is the item's id followed by "_1.jpg", read by adapter position, the same
        // lookup as the badge code.
        String lockImageUrl = "https://cdn.example/doublewallpapers/thumbs/" + ((WallpaperItem) this.items.get(wallpaperHolder.getBindingAdapterPosition())).id + "_1.jpg";

        thumbnailView.setX(0.0f);
        thumbnailView.setY(0.0f);
        thumbnailView.setAlpha(1.0f);
        // Requests the lock image centre-cropped at NORMAL priority, cached on disk but not in
        // memory, with a crossfade; ImageLoadListener mode 0 gets the result.
        com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(lockImageUrl).centerCrop();
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade();
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request.transition(transition)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .skipMemoryCache(true))
                .priority(com.bumptech.glide.Priority.NORMAL))
                .listener(new ImageLoadListener(this, wallpaperHolder, 0))
                .into(wallpaperHolder.primaryImage);
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        WallpaperHolder wallpaperHolder = (WallpaperHolder) holder;
        try {
            // Clearing both targets on detach stops a late result from landing in a reused view.
            // Any failure while clearing is ignored.
            com.bumptech.glide.Glide.with(this.context).clear(wallpaperHolder.primaryImage);
            com.bumptech.glide.Glide.with(this.context).clear(wallpaperHolder.secondaryImage);
        } catch (Exception e) {
        }
    }

    /**
     * Debounces hiding: each call drops the pending hideRunnable and schedules a new one 500 ms
     * later, so rapid calls leave a single run 500 ms after the last call. It also sets animating
     * and cancels the current slide.
     */
    public final void restartHideTimer() {
        this.mainHandler.removeCallbacks(this.hideRunnable);
        this.animating = true;
        this.mainHandler.postDelayed(this.hideRunnable, 500L);
        Animator animator = this.slideAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Loads one half of the pair at IMMEDIATE priority, above the NORMAL used on attach. With
     * loadFirst, the lock image goes into primaryImage with a ThumbnailListener holding the home
     * URL; otherwise the home image goes into secondaryImage with ImageLoadListener mode 1.
     */
    public final void loadThumbnails(WallpaperHolder holder, boolean loadFirst) {
        int position = holder.getBindingAdapterPosition();
        View rootView = holder.root;
        // A holder with no adapter position (-1), or a null list, loads nothing.
        if (position >= 0) {
            if (this.items == null) {
                return;
            }
            StringBuilder urlBuilder = new StringBuilder("https://cdn.example/doublewallpapers/thumbs/");
            urlBuilder.append(((WallpaperItem) this.items.get(holder.getBindingAdapterPosition())).id);

            String lockImageUrl = urlBuilder.toString() + "_1.jpg";
            // For an item with id 42, the lock URL ends in "42_1.jpg" and the home URL ends in
            // "42_2.jpg".
            String homeImageUrl = "https://cdn.example/doublewallpapers/thumbs/" + ((WallpaperItem) this.items.get(holder.getBindingAdapterPosition())).id + "_2.jpg";
            rootView.requestLayout();
            rootView.post(new HolderRunnable(holder, 1));
            if (loadFirst) {
                DrawableTransitionOptions transition = new DrawableTransitionOptions();
                transition.crossFade();
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context)
                        .load(lockImageUrl)
                        .centerCrop())
                        .transition(transition)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .skipMemoryCache(true))
                        .priority(com.bumptech.glide.Priority.IMMEDIATE))
                        .listener(new ThumbnailListener(this, holder, homeImageUrl))
                        .into(holder.primaryImage);
                // Returns so that this call requests only the lock image; the home URL travels
                // with the ThumbnailListener.
                return;
            }
            DrawableTransitionOptions transition = new DrawableTransitionOptions();
            transition.crossFade();
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.context)
                    .load(homeImageUrl)
                    .centerCrop())
                    .transition(transition)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .skipMemoryCache(true))
                    .priority(com.bumptech.glide.Priority.IMMEDIATE))
                    .listener(new ImageLoadListener(this, holder, 1))
                    .into(holder.secondaryImage);
        }
    }

    /**
     * A thumbnail of the pair failed. firstImage: the lock image ("_1") failed, so the home image
     * was never asked for and the page has nothing to reveal; the home image is cleared too.
     * Otherwise the home image ("_2") failed and the lock image stays. Either way the progress bar
     * goes, the lock layer stays at rest and no slide starts.
     */
    public final void onImageFailed(WallpaperHolder holder, boolean firstImage) {
        holder.progressBar.setVisibility(View.GONE);
        View thumbnailView = holder.thumbnail;
        thumbnailView.setTranslationY(0.0f);
        thumbnailView.setAlpha(1.0f);
        if (firstImage) {
            Log.w(this.logTag, "Lock image failed to load at position " + holder.getBindingAdapterPosition());
            try {
                // Clearing secondaryImage cancels any home request and blanks the view, so a
                // reused holder does not show an earlier home image beneath a failed lock image.
                com.bumptech.glide.Glide.with(this.context).clear(holder.secondaryImage);
            } catch (Exception e) {
            }
        } else {
            Log.w(this.logTag, "Home image failed to load at position " + holder.getBindingAdapterPosition());
        }
    }

    /**
     * Copies the given items into the existing list, so later changes to the caller's list do not
     * reach the adapter; a null argument makes addAll throw.
     */
    public final void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        // Cancels any running slide before notifyDataSetChanged rebinds every page.
        restartHideTimer();
        notifyDataSetChanged();
    }

    /**
     * Starts the reveal: after a 1500 ms start delay, translationY runs from its current value to
     * -800 over 600 ms, moving the lock layer up. HolderUpdateListener mode 3 sees each frame, and
     * SlideOutListener handles the animator's events.
     */
    public static void animateOut(DoubleWallpaperAdapter adapter, WallpaperHolder holder) {
        View thumbnailView = holder.thumbnail;
        // Cancelling the previous slide before the reset below keeps it from moving the layer
        // again after the layer is put back at rest.
        adapter.restartHideTimer();
        adapter.slideAnimator = null;
        thumbnailView.setX(0.0f);
        thumbnailView.setY(0.0f);
        thumbnailView.setAlpha(1.0f);
        adapter.slideAnimator = ObjectAnimator.ofFloat(thumbnailView, "translationY", new float[]{-800.0f});
        adapter.slideAnimator.setDuration(600L);
        adapter.slideAnimator.setStartDelay(1500L);
        adapter.slideAnimator.addListener(new SlideOutListener(adapter, holder));
        adapter.slideAnimator.addUpdateListener(new HolderUpdateListener(holder, 3));
        adapter.slideAnimator.start();
    }
}
