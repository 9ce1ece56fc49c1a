// RecyclerView item holder over an ItemBinding (the holder of TileHolder and ViewHolderAdapter).
package app.wallpaper.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class BindingHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingHolder(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
