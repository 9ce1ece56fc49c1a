// ViewHolder of one all-day preview page (layout view_allday_viewpager_preview_item).
package app.wallpaper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.wallpapers.best.quality.R;

/**
 * One hour's thumbnail with today's date, the hour label and a lock icon. loadingView is shown
 * while the thumbnail loads (DispatchTask 13) and hidden when it is ready (DispatchTask 15/14).
 */
public final class CardHolder extends RecyclerView.ViewHolder {
    public final AllDayPreviewAdapter adapter;
    public final RelativeLayout container;
    public final ImageView image;
    public final View loadingView;
    public final ImageView lockIcon;
    public final TextView dateText;
    public final TextView timeText;

    public CardHolder(AllDayPreviewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = view.findViewById(R.id.allday_preview_container);
        this.image = view.findViewById(R.id.allday_preview_image);
        this.loadingView = view.findViewById(R.id.allday_preview_loading);
        this.lockIcon = view.findViewById(R.id.allday_preview_lock);
        this.dateText = view.findViewById(R.id.allday_preview_date);
        this.timeText = view.findViewById(R.id.allday_preview_time);
    }
}
