/*
 * Shows CategoryItem covers in one of two modes fixed by type. "categories" inflates
 * cat_image_view, loads each cover through a fallback chain of four mirror URLs, and shows a badge
 * for labelled items. Any other type inflates more_apps_view and loads a single PNG fitted to the
 * view. The four-argument constructor drops labelled items for premium users in "categories" mode.
 * Otherwise it keeps the caller's list object as it is.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import hd.uhd.wallpapers.best.quality.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import models.CategoryItem;
import image.effects.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CoverImageAdapter extends RecyclerView.Adapter {
   /**
    * In the four-argument constructor's unfiltered path this is the caller's own list, so later
    * changes the caller makes to it show up here.
    */
   public final List items;
   public final LayoutInflater inflater;
   /**
    * Chosen once at construction; both onCreateViewHolder() and onBindViewHolder() branch on it.
    */
   public final String type;
   public final SharedPreferences prefs;
   public final Context context;

   @Override
   public final int getItemCount() {
      List currentItems = this.items;
      return currentItems != null ? currentItems.size() : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CategoryViewHolder holder = (CategoryViewHolder)viewHolder;
      TextView titleView = holder.titleText;
      View badgeView = holder.badge;
      ImageView coverView = holder.coverImage;
      // The item is looked up through getBindingAdapterPosition() rather than the position
      // parameter, and looked up again for each field used.
      titleView.setText(((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).name);
      // RESOURCE keeps only the decoded, transformed image on disk, and every request here also
      // skips the memory cache.
      DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
      if (this.type.equals("categories")) {
         // The cover's imageName is appended as is, with no extension added, unlike the more-apps
         // path below, which adds ".png".
         String contentAUrl = "https://content-a.example/coverImages/" + ((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).imageName;
         String contentBUrl = "https://content-b.example/coverImages/" + ((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).imageName;
         String wwwContentAUrl = "https://www.content-a.example/coverImages/" + ((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).imageName;
         String wwwContentBUrl = "https://www.content-b.example/coverImages/" + ((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).imageName;
         RequestBuilder wwwContentALoad = Glide.with(this.context).load(wwwContentAUrl);
         DrawableTransitionOptions wwwContentAOptions = new DrawableTransitionOptions();
         wwwContentAOptions.crossFade();
         RequestBuilder wwwContentARequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)wwwContentALoad
               .transition(wwwContentAOptions)
               .diskCacheStrategy(cacheStrategy))
            .skipMemoryCache(true))
            .dontAnimate();

         RequestBuilder wwwContentBLoad = Glide.with(this.context).load(wwwContentBUrl);
         DrawableTransitionOptions wwwContentBOptions = new DrawableTransitionOptions();
         wwwContentBOptions.crossFade();
         RequestBuilder wwwContentBRequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)wwwContentBLoad
               .transition(wwwContentBOptions)
               .diskCacheStrategy(cacheStrategy))
            .skipMemoryCache(true))
            .dontAnimate();

         RequestBuilder contentALoad = Glide.with(this.context).load(contentAUrl);
         DrawableTransitionOptions contentAOptions = new DrawableTransitionOptions();
         contentAOptions.crossFade();
         RequestBuilder contentARequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)contentALoad
               .transition(contentAOptions)
               .diskCacheStrategy(cacheStrategy))
            .skipMemoryCache(true))
            .dontAnimate();

         RequestBuilder contentBLoad = Glide.with(this.context).load(contentBUrl);
         DrawableTransitionOptions contentBOptions = new DrawableTransitionOptions();
         contentBOptions.crossFade();
         RequestBuilder contentBRequest = (RequestBuilder)((RequestBuilder)((RequestBuilder)contentBLoad
               .transition(contentBOptions)
               .diskCacheStrategy(cacheStrategy))
            .skipMemoryCache(true))
            .dontAnimate();
         // The requests for the four mirrors are chained one behind the other.
         wwwContentARequest.error(wwwContentBRequest.error(contentARequest.error(contentBRequest))).into(coverView);
         // The badge is visible (0) for any non-empty label and gone (8) for an empty or null one.
         if (!TextUtils.isEmpty(((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).label)) {
            badgeView.setVisibility(View.VISIBLE);
         } else {
            badgeView.setVisibility(View.GONE);
         }
      } else {
         // For an imageName of "foo", the URL built below is ".../more_apps/foo.png".
         String moreAppsUrl = "https://content-a.example/more_apps/";
         StringBuilder urlBuilder = new StringBuilder();
         urlBuilder.append(moreAppsUrl);
         urlBuilder.append(((CategoryItem)this.items.get(holder.getBindingAdapterPosition())).imageName);
         urlBuilder.append(".png");
         RequestBuilder request = Glide.with(this.context).load(urlBuilder.toString());
         DrawableTransitionOptions options = new DrawableTransitionOptions();
         options.crossFade();
         ((RequestBuilder)((RequestBuilder)((RequestBuilder)((RequestBuilder)request
                     .transition(options)
                     .fitCenter())
                  .diskCacheStrategy(cacheStrategy))
               .skipMemoryCache(true))
            .dontAnimate())
            .into(coverView);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
      Object newView;
      // This uses the same test as the branch in onBindViewHolder(). Because type is final, the layout and the
      // load path always agree.
      if (this.type.equals("categories")) {
         newView = this.inflater.inflate(R.layout.cat_image_view, root, false);
      } else {
         newView = this.inflater.inflate(R.layout.more_apps_view, root, false);
      }

      return new CategoryViewHolder(this, (View)newView);
   }

   /**
    * Starts with an empty list in "categories" mode, so nothing shows until items gains entries.
    */
   public CoverImageAdapter(Context context, SharedPreferences prefs) {
      this.context = context;
      this.items = new ArrayList();
      this.prefs = prefs;
      // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      this.type = "categories";
   }

   public CoverImageAdapter(Context context, ArrayList categoryItems, String type, SharedPreferences prefs) {
      this.context = context;
      this.prefs = prefs;
      // Filtering applies only to premium users in "categories" mode. For example, with 5 items of
      // which 2 are labelled, a premium user gets 3. A non-premium user gets all 5, with badges on
      // the 2 labelled ones.
      if (FileUtils.isPremium(prefs) && type.equals("categories")) {
         // A new list is built, so the caller's list is left unchanged.
         this.items = new ArrayList();
         Iterator iterator = categoryItems.iterator();

         // Only entries without a label are kept here.
         while (iterator.hasNext()) {
            CategoryItem item = (CategoryItem)iterator.next();
            // The null test comes first, so isEmpty() is never called on null.
            if (item.label == null || item.label.isEmpty() || item.label.length() <= 0) {
               this.items.add(item);
            }
         }
      } else {
         this.items = categoryItems;
      }

      this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
      this.type = type;
   }
}
