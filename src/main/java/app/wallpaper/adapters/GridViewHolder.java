// A tile of WallpaperGridAdapter (grid_image_view): thumbnail, title and lock icon; a click opens the preview through the adapter's GridItemListener.
package app.wallpaper.adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;
import models.ImageItem;

import java.util.ArrayList;

public final class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final ImageView image;
    public final TextView titleText;
    public final ImageView lockIcon;

    public GridViewHolder(WallpaperGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = itemView.findViewById(R.id.grid_image);
        this.titleText = itemView.findViewById(R.id.grid_title);
        this.lockIcon = itemView.findViewById(R.id.grid_lock);
        itemView.setOnClickListener(this);
    }

    /**
     * The preview gets the whole list (names, categories and types under IMAGES, CATEGORIES and
     * TYPES) and the tapped POSITION, so it can page through the grid.
     */
    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || adapter.listener == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Integer> categories = new ArrayList<>();
        ArrayList<Integer> types = new ArrayList<>();
        for (Object entry : adapter.items) {
            ImageItem item = (ImageItem) entry;
            names.add(item.imageName);
            categories.add(item.categoryId);
            types.add(item.type);
        }
        Bundle extras = new Bundle();
        extras.putStringArrayList("IMAGES", names);
        extras.putIntegerArrayList("CATEGORIES", categories);
        extras.putIntegerArrayList("TYPES", types);
        extras.putInt("POSITION", position);
        Intent intent = new Intent(adapter.context, ImageDisplayActivity.class);
        adapter.listener.onActivityLaunchResult(intent, extras, names.get(position));
    }
}
