// RecyclerView adapter of the main screen's gallery tabs: one square thumbnail per item, loaded with Glide; a tap goes to onItemClick.
package fragments;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Holds only the thumbnail URLs, so a tab maps a tapped position back to its own items list; this
 * works because each tab builds the URL list in its items' order.
 */
public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    public final List<String> urls = new ArrayList<>();
    /** Gets a tapped tile's position (the tab opens its preview screen); null for none. */
    public IntConsumer onItemClick;

    /**
     * Replaces the whole list and redraws every tile; an empty list leaves an empty grid.
     */
    public void setUrls(List<String> thumbnailUrls) {
        urls.clear();
        urls.addAll(thumbnailUrls);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // A tile is a third of the screen width tall: 1080 px gives 360 px. In a three-column grid
        // that is square; in GalleryFragment's two columns it is wider than tall.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Glide loads into the holder's image view, so a recycled holder's new load replaces the
        // earlier one.
        Glide.with(holder.image).load(urls.get(position)).into(holder.image);
        holder.image.setOnClickListener(view -> {
            // The position is read at tap time, not at bind, so a moved tile reports its current
            // place; taps during an update (NO_POSITION) are dropped.
            if (onItemClick != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClick.accept(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
