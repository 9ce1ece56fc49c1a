/*
 * Shows one ViewPager2 page per hour entry in items for the day given by dayId. All per-page work
 * happens on attach rather than on bind. On attach it sets the page margins, today's date, an
 * "HH:00" label and the lock icon, then starts a Glide thumbnail load that reports to
 * ImageLoadListener. On detach the adapter clears that load. The constructor registers a
 * PageChangeCallback on the pager, and getItemCount() stays 0 until entries are added to items.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.PageChangeCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.delegate.Dispatcher;
import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.AllDayWallpaperPreviewActivity;
import app.tasks2.DispatchTask;
import app.tasks2.MultiTypeHandler;
import image.effects.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AllDayPreviewAdapter extends RecyclerView.Adapter {
   public final Handler handler = new Handler(Looper.getMainLooper());
   public final int dayId;
   /**
    * Entries are read as Integer hours by onViewAttachedToWindow(), both for the label and for the
    * thumbnail file name.
    */
   public ArrayList items;
   public final SharedPreferences prefs;
   public AllDayWallpaperPreviewActivity activity;
   public ViewPager2 pager;
   public Dispatcher options;
   public int pageIndex = 0;
   public int pageCount = 0;
   /**
    * Margins in pixels for each page's container; marginLeft and marginTop also place the lock
    * icon.
    */
   public int marginTop = 6;
   public int marginBottom = 6;
   public int marginLeft = 2;
   public int marginRight = 2;
   /**
    * Top margin in pixels that pushes the time label down inside the page.
    */
   public int labelTopMargin = 120;
   public MultiTypeHandler settings;

   @Override
   public final int getItemCount() {
      // A null list is counted as empty rather than throwing.
      ArrayList list = this.items;
      return list == null ? 0 : list.size();
   }

   /**
    * Nothing is bound here; all view setup and loading happen in onViewAttachedToWindow().
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      CardHolder holder = (CardHolder)viewHolder;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
      // attachToRoot is false so RecyclerView can add the view itself.
      View view = LayoutInflater.from(root.getContext()).inflate(R.layout.view_allday_viewpager_preview_item, root, false);
      return new CardHolder(this, view);
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      CardHolder holder = (CardHolder)viewHolder;

      try {
         // Clearing cancels a pending load and releases the bitmap once the page leaves the
         // screen; any exception Glide throws here, such as for a destroyed activity, is ignored.
         Glide.with(this.activity).clear(holder.image);
      } catch (Exception ignored) {
      }
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
      CardHolder holder = (CardHolder)viewHolder;
      int position = holder.getBindingAdapterPosition();
      // A holder without an adapter position (-1) has no hour to show.
      if (position < 0) {
         return;
      }
      View loadingView = holder.loadingView;
      ImageView lockIcon = holder.lockIcon;
      // -1 is MATCH_PARENT, so the container fills the page minus the four margins; new params
      // replace any set by the layout file.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      params.setMargins(this.marginLeft, this.marginTop, this.marginRight, this.marginBottom);
      holder.container.setLayoutParams(params);
      holder.container.requestLayout();
      Calendar calendar = Calendar.getInstance();
      // The pattern gives a short day name, the full month name and a two-digit day, for example
      // "Tue, March 05", always in English and for the current device time at each attach.
      DateFormat dateFormat = new SimpleDateFormat("E, LLLL dd", Locale.ENGLISH);
      holder.dateText.setText(dateFormat.format(calendar.getTime()).toString());
      // MATCH_PARENT width with WRAP_CONTENT (-2) height.
      params = new RelativeLayout.LayoutParams(-1, -2);
      params.setMargins(0, this.labelTopMargin, 0, 0);
      holder.timeText.setLayoutParams(params);
      // Hours up to 9 get a leading zero, so 7 shows "07:00" and 14 shows "14:00".
      holder.timeText
         .setText(
            new StringBuilder()
               .append(
                  (Integer)this.items.get(position) <= 9
                     ? "0" + this.items.get(position)
                     : (Serializable)this.items.get(position)
               )
               .append(":00")
               .toString()
         );
      RelativeLayout.LayoutParams lockParams = (RelativeLayout.LayoutParams)lockIcon.getLayoutParams();
      float left = this.marginLeft;
      // With the default margins (2 and 6), offset is 3.5, giving a left margin of (int)5.5 = 5
      // and a top margin of (int)9.5 = 9; the casts truncate.
      float offset = 1.75F * left;
      lockParams.setMargins(
         (int)(left + offset),
         (int)(offset + this.marginTop),
         0,
         0
      );
      lockIcon.setLayoutParams(lockParams);
      // Premium users never see the lock; everyone else always does, whatever the hour.
      if (FileUtils.isPremium(this.prefs)) {
         lockIcon.setVisibility(View.GONE);
      } else {
         lockIcon.setVisibility(View.VISIBLE);
      }

      if (position >= 0) {
         // Here the hour is not zero-padded. The base already ends in "/", so dayId 3 and hour 7
         // give ".../thumbs/3/7.jpg".
         StringBuilder urlBuilder = new StringBuilder();
         urlBuilder.append("https://content-b.example/alldaywallpapers/thumbs/");
         urlBuilder.append(this.dayId);
         urlBuilder.append(File.separator);
         urlBuilder.append(this.items.get(position));
         urlBuilder.append(".jpg");
         String thumbUrl = urlBuilder.toString();
         loadingView.requestLayout();
         // The task runs later from the loading view's message queue, not inside this call.
         loadingView.post(new DispatchTask(holder, 13));
         // The thumbnail skips the memory cache, so each re-attach is served from the AUTOMATIC
         // disk cache or the network, at HIGH priority.
         RequestBuilder request = (RequestBuilder)Glide.with(this.activity).load(thumbUrl).centerCrop();
         DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
         transitionOptions.crossFade();
         ((RequestBuilder)((RequestBuilder)((RequestBuilder)request
                  .transition(transitionOptions)
                  .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
               .skipMemoryCache(true))
            .priority(Priority.HIGH))
            .listener(new ImageLoadListener(0, this, holder))
            .into(holder.image);
      }
   }

   public AllDayPreviewAdapter(AllDayWallpaperPreviewActivity activity, int dayId, ViewPager2 pager, Dispatcher options, MultiTypeHandler settings) {
      this.activity = activity;
      this.items = new ArrayList();
      this.pager = pager;
      // Registered in the constructor, so page changes reach this adapter from the moment it
      // exists.
      pager.registerOnPageChangeCallback(new PageChangeCallback(this, pager, 1));
      this.dayId = dayId;
      // Private preferences file named by pref_label; FileUtils.isPremium() reads it for the lock
      // icon.
      this.prefs = activity.getSharedPreferences(activity.getString(R.string.pref_label), Context.MODE_PRIVATE);
      this.options = options;
      this.settings = settings;
   }
}
