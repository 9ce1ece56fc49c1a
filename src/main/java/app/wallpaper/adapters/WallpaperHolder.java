// ViewHolder of one double-wallpaper page (layout double_wallpaper_item_view).
package app.wallpaper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.wallpapers.best.quality.R;

/**
 * The page shows the home-screen image ("_2", secondaryImage) under a lock-screen layer
 * (thumbnail: the "_1" image primaryImage with the date and clock label). Sliding the layer up
 * reveals the home image.
 */
public final class WallpaperHolder extends RecyclerView.ViewHolder {
    public final DoubleWallpaperAdapter adapter;
    public final View root;
    public final RelativeLayout container;
    public final View thumbnail;
    public final ImageView primaryImage;
    public final ImageView secondaryImage;
    public final TextView dateText;
    public final View label;
    public final ImageView badge;
    public final ProgressBar progressBar;

    public WallpaperHolder(DoubleWallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.root = view;
        this.container = view.findViewById(R.id.double_wallpaper_container);
        this.thumbnail = view.findViewById(R.id.double_wallpaper_lock_layer);
        this.primaryImage = view.findViewById(R.id.double_wallpaper_lock_image);
        this.secondaryImage = view.findViewById(R.id.double_wallpaper_home_image);
        this.dateText = view.findViewById(R.id.double_wallpaper_date);
        this.label = view.findViewById(R.id.double_wallpaper_clock);
        this.badge = view.findViewById(R.id.double_wallpaper_badge);
        this.progressBar = view.findViewById(R.id.double_wallpaper_progress);
    }
}
