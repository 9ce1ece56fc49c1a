// A row of CoverImageAdapter: a category (opens its wallpaper grid) or a "more apps" entry (opens its store page).
package app.wallpaper.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.wallpapers.best.quality.R;
import hd.uhd.wallpapers.best.quality.activities.CatGridViewActivity;
import models.CategoryItem;

/**
 * Each click reads the adapter's items and type when the click happens, not when the row was
 * bound.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CoverImageAdapter adapter;
    public final TextView titleText;
    public final View badge;
    public final ImageView coverImage;

    public CategoryViewHolder(CoverImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleText = itemView.findViewById(R.id.cat_title);
        this.badge = itemView.findViewById(R.id.cat_badge);
        this.coverImage = itemView.findViewById(R.id.cat_image);
        // The holder registers itself once, so one listener serves every item bound to this
        // recycled view.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getBindingAdapterPosition();
        // NO_POSITION (-1) means the item was removed or the adapter changed since layout;
        // indexing items with it would throw, so the click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CategoryItem item = (CategoryItem) adapter.items.get(position);
        // Any other type is treated as a store link.
        if (adapter.type.equals("categories")) {
            Intent intent = new Intent(adapter.context, CatGridViewActivity.class);
            // The id is passed as text, e.g. catId 7 becomes "7".
            intent.putExtra("CAT", String.valueOf(item.catId));
            intent.putExtra("TITLE", item.name);
            adapter.context.startActivity(intent);
            return;
        }
        // A "more apps" entry's label is its package name.
        try {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.label)));
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + item.label)));
        }
    }
}
