// An entry ordered by the index of the item it holds (SortComparator kind 17; owner library unidentified).
package entries;

public class IndexedEntry {
    public final Item item;

    public IndexedEntry(Item item) {
        this.item = item;
    }

    /** The held item and its position. */
    public static class Item {
        public final int index;

        public Item(int index) {
            this.index = index;
        }
    }
}
