// ExoPlayer/Media3 DefaultTrackSelector track info as its first-info compareSelections orders it (order = its rank).
package selection;

public class Item {
    public final int order;

    public Item(int order) {
        this.order = order;
    }
}
