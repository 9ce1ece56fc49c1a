/*
 * Binds ImageItem thumbnails into a grid. Binding sets a placeholder title and, for type 3 items,
 * a lock icon for non-premium users. Attaching builds four URLs from the item's imageName and
 * starts a Glide fallback chain. Detaching clears that chain. replaceItems() swaps the list
 * contents in place and notifies RecyclerView.
 */
package app.wallpaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import hd.uhd.wallpapers.best.quality.R;
import models.ImageItem;
import wallpaper.app.support.EventDispatcher;
import image.effects.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of ImageItem thumbnails. onBindViewHolder() only sets the text and the lock icon, and images load in onViewAttachedToWindow()
 * from four mirror URLs.
 */
public final class WallpaperGridAdapter extends RecyclerView.Adapter {
   /**
    * The Activity constructor keeps the caller's list, so replaceItems() clears and refills that
    * same caller-owned list.
    */
   public final ArrayList items;
   public final LayoutInflater inflater;
   public final GridItemListener listener;
   public final SharedPreferences prefs;
   public final Context context;
   public final Handler handler = new Handler(Looper.getMainLooper());
   public String baseUrl;
   public String fallbackUrl;
   public String wwwBaseUrl;
   public String wwwFallbackUrl;

   @Override
   public final int getItemCount() {
      ArrayList currentItems = this.items;
      return currentItems != null ? currentItems.size() : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      GridViewHolder holder = (GridViewHolder)viewHolder;
      TextView titleView = holder.titleText;
      ImageView lockView = holder.lockIcon;
      // Each bind resets the title to "LOADING".
      titleView.setText("LOADING");
      // Only type 3 items can show the lock, and only for non-premium users; every other case
      // hides it.
      if (((ImageItem)this.items.get(position)).type == 3) {
         if (!FileUtils.isPremium(this.prefs)) {
            lockView.setVisibility(View.VISIBLE);
            return;
         }

         lockView.setVisibility(View.GONE);
      } else {
         lockView.setVisibility(View.GONE);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
      // attachToRoot is false so RecyclerView can add the view itself.
      return new GridViewHolder(this, this.inflater.inflate(R.layout.grid_image_view, root, false));
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      GridViewHolder holder = (GridViewHolder)viewHolder;

      try {
         // Clearing cancels whichever request in the fallback chain is running and frees the
         // image; any exception from Glide is ignored.
         Glide.with(this.context).clear(holder.image);
      } catch (Exception ignored) {
      }
   }

   /**
    * The EventDispatcher is stored as the GridItemListener.
    */
   public WallpaperGridAdapter(Context context, EventDispatcher listener) {
      this.context = context;
      this.items = new ArrayList();
      this.listener = listener;
      this.prefs = context.getSharedPreferences(context.getString(R.string.pref_label), Context.MODE_PRIVATE);
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   public WallpaperGridAdapter(Activity activity, ArrayList items, GridItemListener listener) {
      this.context = activity;
      this.items = items;
      this.listener = listener;
      this.prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE);
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   public WallpaperGridAdapter(AppCompatActivity activity, GridItemListener listener) {
      this.items = new ArrayList();
      this.context = activity;
      this.listener = listener;
      this.prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE);
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   /**
    * Clears and refills the same list object, then notifies a full rebind. Passing items itself
    * would leave it empty, because clear() runs before addAll().
    */
   public final void replaceItems(List newItems) {
      this.items.size();
      this.items.clear();
      this.items.addAll(newItems);
      this.notifyDataSetChanged();
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
      GridViewHolder holder = (GridViewHolder)viewHolder;
      // The four URL fields are reassigned on every call, so values set elsewhere last only until
      // the next onViewAttachedToWindow().
      this.baseUrl = "https://content-a.example/images/small/";
      this.fallbackUrl = "https://content-b.example/images/small/";
      this.wwwBaseUrl = "https://www.content-a.example/images/small/";
      this.wwwFallbackUrl = "https://www.content-b.example/images/small/";
      // The imageName is appended unchanged, so "a.jpg" becomes ".../images/small/a.jpg" on each
      // of the four hosts.
      String prefix = this.baseUrl;
      ArrayList currentItems = this.items;
      int position = holder.getBindingAdapterPosition();
      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)currentItems.get(position)).imageName);
      String baseImageUrl = builder.toString();
      prefix = this.fallbackUrl;
      currentItems = this.items;
      position = holder.getBindingAdapterPosition();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)currentItems.get(position)).imageName);
      String fallbackImageUrl = builder.toString();
      prefix = this.wwwBaseUrl;
      currentItems = this.items;
      position = holder.getBindingAdapterPosition();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)currentItems.get(position)).imageName);
      String wwwBaseImageUrl = builder.toString();
      prefix = this.wwwFallbackUrl;
      currentItems = this.items;
      position = holder.getBindingAdapterPosition();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)currentItems.get(position)).imageName);
      String wwwFallbackImageUrl = builder.toString();
      Context context = this.context;
      RequestBuilder fallbackLoad = Glide.with(context).load(fallbackImageUrl);
      // All four requests use RESOURCE disk caching, skip the memory cache and run at IMMEDIATE
      // priority.
      DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
      RequestBuilder fallbackRequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)fallbackLoad
            .diskCacheStrategy(cacheStrategy))
         .skipMemoryCache(true))
         .dontAnimate();
      DrawableTransitionOptions fallbackOptions = new DrawableTransitionOptions();
      fallbackOptions.crossFade();
      RequestBuilder fallbackWithTransition = fallbackRequest.transition(fallbackOptions);
      Priority priority = Priority.IMMEDIATE;
      // The first request tried is the content-b URL, not the content-a one.
      RequestBuilder firstRequest = (RequestBuilder)fallbackWithTransition.priority(priority);

      RequestBuilder baseLoad = (RequestBuilder)((RequestBuilder)Glide.with(context)
            .load(baseImageUrl)
            .diskCacheStrategy(cacheStrategy))
         .skipMemoryCache(true);
      DrawableTransitionOptions baseOptions = new DrawableTransitionOptions();
      baseOptions.crossFade();
      RequestBuilder secondRequest = (RequestBuilder)((RequestBuilder)baseLoad
            .transition(baseOptions)
            .priority(priority))
         .dontAnimate();

      RequestBuilder wwwFallbackLoad = (RequestBuilder)((RequestBuilder)Glide.with(context)
            .load(wwwFallbackImageUrl)
            .diskCacheStrategy(cacheStrategy))
         .priority(priority);
      DrawableTransitionOptions wwwFallbackOptions = new DrawableTransitionOptions();
      wwwFallbackOptions.crossFade();
      RequestBuilder thirdRequest = (RequestBuilder)((RequestBuilder)wwwFallbackLoad
            .transition(wwwFallbackOptions)
            .skipMemoryCache(true))
         .dontAnimate();

      RequestBuilder wwwBaseLoad = (RequestBuilder)((RequestBuilder)Glide.with(context)
            .load(wwwBaseImageUrl)
            .diskCacheStrategy(cacheStrategy))
         .priority(priority);
      DrawableTransitionOptions wwwBaseOptions = new DrawableTransitionOptions();
      wwwBaseOptions.crossFade();

      // The requests for the four mirrors are chained one behind the other.
      firstRequest
         .error(
            secondRequest
               .error(
                  thirdRequest.error(
                     ((RequestBuilder)((RequestBuilder)wwwBaseLoad
                              .transition(wwwBaseOptions)
                              .skipMemoryCache(true))
                           .dontAnimate())
                        .listener(new ImageLoadListener(2, this, holder))
                  )
               )
         )
         .into(holder.image);
   }
}
