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
import androidx.recyclerview.widget.n0_2;
import androidx.recyclerview.widget.q1;

import c6.n_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import hd.uhd.wallpapers.best.quality.R;
import app.drawable.b_2;
import models.ImageItem;
import wallpaper.app.support.EventDispatcher;
import image.effects.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of ImageItem thumbnails. e() only sets the text and the lock icon, and images load in i()
 * from four mirror URLs.
 */
public final class WallpaperGridAdapter extends n0_2 {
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
   public final int a() {
      ArrayList list = this.items;
      return list != null ? list.size() : 0;
   }

   /**
    * The title is reset to "LOADING" on every call. The lock shows only for type 3 items when the
    * user is not premium, and every other case hides it.
    */
   @Override
   public final void e(q1 viewHolder, int position) {
      GridViewHolder holder = (GridViewHolder)viewHolder;
      TextView title2 = holder.titleText;
      ImageView unlockImage2 = holder.lockIcon;
      title2.setText("LOADING");
      if (((ImageItem)this.items.get(position)).type == 3) {
         if (!FileUtils.isPremium(this.prefs)) {
            unlockImage2.setVisibility(View.VISIBLE);
            return;
         }

         unlockImage2.setVisibility(View.GONE);
      } else {
         unlockImage2.setVisibility(View.GONE);
      }
   }

   @Override
   public final q1 f(ViewGroup root) {
      return new GridViewHolder(this, this.inflater.inflate(R.layout.grid_image_view, root, false));
   }

   /**
    * Errors while clearing the image are swallowed, so this never throws.
    */
   @Override
   public final void j(q1 viewHolder) {
      GridViewHolder holder = (GridViewHolder)viewHolder;

      try {
         Glide.e(this.context).clear(holder.image);
      } catch (Exception ignored) {
      }
   }

   public WallpaperGridAdapter(Context context, EventDispatcher listener) {
      this.context = context;
      this.items = new ArrayList();
      this.listener = listener;
      this.prefs = context.getSharedPreferences(context.getString(R.string.pref_label), 0);
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   /**
    * Keeps the caller's list by reference, so replaceItems() later clears and refills that same
    * list.
    */
   public WallpaperGridAdapter(Activity activity, ArrayList items, GridItemListener listener) {
      this.context = activity;
      this.items = items;
      this.listener = listener;
      this.prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), 0);
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   public WallpaperGridAdapter(AppCompatActivity activity, GridItemListener listener) {
      this.items = new ArrayList();
      this.context = activity;
      this.listener = listener;
      this.prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), 0);
      this.inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
   }

   /**
    * Changes the existing list in place instead of swapping it. A list passed to the constructor
    * changes along with it.
    */
   public final void replaceItems(List newItems) {
      this.items.size();
      this.items.clear();
      this.items.addAll(newItems);
      this.a.b();
   }

   @Override
   public final void i(q1 viewHolder) {
      GridViewHolder holder = (GridViewHolder)viewHolder;
      // The four URL fields are reassigned on every call, so values set elsewhere last only until
      // the next i().
      this.baseUrl = "https://content-a.example/images/small/";
      this.fallbackUrl = "https://content-b.example/images/small/";
      this.wwwBaseUrl = "https://www.content-a.example/images/small/";
      this.wwwFallbackUrl = "https://www.content-b.example/images/small/";
      String prefix = this.baseUrl;
      ArrayList list = this.items;
      int position = holder.c();
      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)list.get(position)).fileName);
      String baseImageUrl = builder.toString();
      prefix = this.fallbackUrl;
      list = this.items;
      position = holder.c();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)list.get(position)).fileName);
      String fallbackImageUrl = builder.toString();
      prefix = this.wwwBaseUrl;
      list = this.items;
      position = holder.c();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)list.get(position)).fileName);
      String wwwBaseImageUrl = builder.toString();
      prefix = this.wwwFallbackUrl;
      list = this.items;
      position = holder.c();
      builder = new StringBuilder();
      builder.append(prefix);
      builder.append(((ImageItem)list.get(position)).fileName);
      String wwwFallbackImageUrl = builder.toString();
      Context context = this.context;
      // The request handed to into() loads the content-b URL. content-a, www content-b and www
      // content-a follow in that order, and only the last carries the ImageLoadListener.
      RequestBuilder fallbackLoad = Glide.e(context).load(fallbackImageUrl);
      n_2 cacheStrategy = n_2.e;
      RequestBuilder fallbackRequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)fallbackLoad
            .e(cacheStrategy))
         .t())
         .f();
      b_2 fallbackOptions = new b_2();
      fallbackOptions.b();
      RequestBuilder fallbackWithTransition = fallbackRequest.transition(fallbackOptions);
      // All four requests share IMMEDIATE priority and the same cache strategy.
      Priority priority = Priority.IMMEDIATE;
      RequestBuilder firstRequest = (RequestBuilder)fallbackWithTransition.n(priority);

      RequestBuilder baseLoad = (RequestBuilder)((RequestBuilder)Glide.b(context)
            .b(context)
            .load(baseImageUrl)
            .e(cacheStrategy))
         .t();
      b_2 baseOptions = new b_2();
      baseOptions.b();
      RequestBuilder secondRequest = (RequestBuilder)((RequestBuilder)baseLoad
            .transition(baseOptions)
            .n(priority))
         .f();

      RequestBuilder wwwFallbackLoad = (RequestBuilder)((RequestBuilder)Glide.b(context)
            .b(context)
            .load(wwwFallbackImageUrl)
            .e(cacheStrategy))
         .n(priority);
      b_2 wwwFallbackOptions = new b_2();
      wwwFallbackOptions.b();
      RequestBuilder thirdRequest = (RequestBuilder)((RequestBuilder)wwwFallbackLoad
            .transition(wwwFallbackOptions)
            .t())
         .f();

      RequestBuilder wwwBaseLoad = (RequestBuilder)((RequestBuilder)Glide.b(context)
            .b(context)
            .load(wwwBaseImageUrl)
            .e(cacheStrategy))
         .n(priority);
      b_2 wwwBaseOptions = new b_2();
      wwwBaseOptions.b();

      // The requests for the four mirrors are chained one behind the other.
      firstRequest
         .E(
            secondRequest
               .E(
                  thirdRequest.E(
                     ((RequestBuilder)((RequestBuilder)wwwBaseLoad
                              .transition(wwwBaseOptions)
                              .t())
                           .f())
                        .H(new ImageLoadListener(2, this, holder))
                  )
               )
         )
         .into(holder.image);
   }
}
