// Image-load callback of a list item: once the image is ready, app.tasks2.DispatchTask 17 hides the item's progress bar.
package app.wallpaper.adapters;

public class ViewHolderAdapter {
    public final BindingHolder holder;

    public ViewHolderAdapter(BindingHolder holder) {
        this.holder = holder;
    }
}
