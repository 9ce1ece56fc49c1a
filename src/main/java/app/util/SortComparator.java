/*
 * Orders objects by one of nineteen rules chosen by the kind passed to the constructor: eighteen
 * numbered cases and a default. The switch in compare casts both arguments to the type its case
 * expects, so a comparator must only see objects of that type. Cases 7 and 10 build further
 * instances of this class to pick or compare list elements, and case 7 combines their results
 * through ComparatorChain.
 */
package app.util;

import config.Constants;

import entries.IndexedEntry;
import entries.TimedEntry;

import files.FileEntry;
import files.FileNode;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ordering.ComparatorChain;
import ordering.ComparatorFactory;
import ordering.ComparisonMode;

import points.Point;

import scores.ScoreEntry;

import selection.ComparableItem;
import selection.ConfigHolder;
import selection.Item;
import selection.ItemKey;
import selection.SortTarget;

import sizing.Sizes;

// Each kind selects one ordering.
public final class SortComparator implements Comparator {
    /**
     * Selects the switch branch in compare; any value outside 0 to 17 falls to the default, which
     * compares TimedEntry timestamps in ascending order.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                return ((String) first).compareTo((String) second);
            case 1:
                // Arguments are swapped, so newer files sort first: modified times 200 and 100
                // give a negative result when the 200 file is first.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            case 2:
                FileNode node = (FileNode) first;
                FileNode otherNode = (FileNode) second;
                // Both nodes are cast to FileEntry, so a FileNode that is not a FileEntry throws
                // ClassCastException.
                return ((FileEntry) node).key.compareTo(((FileEntry) otherNode).key);
            case 3:
                // Descending by size: sizes 5 then 3 give 3 - 5 = -2, so the larger entry sorts
                // first.
                return ((Sizes) second).size - ((Sizes) first).size;
            case 4:
                Integer number = (Integer) first;
                Integer otherNumber = (Integer) second;
                // -1 sorts before every other value and two -1 values are equal; otherwise the
                // order is ascending by difference, so (-1, 4) gives -1, (4, -1) gives 1 and (7,
                // 4) gives 3.
                return number.intValue() == -1 ? otherNumber.intValue() == -1 ? 0 : -1 : otherNumber.intValue() == -1 ? 1 : number.intValue() - otherNumber.intValue();
            case 5:
                // Only each list's first element is compared, so an empty list throws
                // IndexOutOfBoundsException.
                return Integer.compare(((Item) ((List) first).get(0)).order, ((Item) ((List) second).get(0)).order);
            case 6:
                List items = (List) first;
                List otherItems = (List) second;
                // Each list's maximum comes from the elements' natural order; an empty list makes
                // Collections.max throw NoSuchElementException.
                return ((ComparableItem) Collections.max(items)).compareItem((ComparableItem) Collections.max(otherItems));
            case 7:
                List targets = (List) first;
                List otherTargets = (List) second;
                // Each list's best target is picked with the kind 9 rule, and that comparison is
                // passed to the chain together with the list sizes and each list's maximum under
                // the kind 10 rule.
                SortComparator targetOrder = new SortComparator(9);
                SortTarget best = (SortTarget) Collections.max(targets, targetOrder);
                SortTarget otherBest = (SortTarget) Collections.max(otherTargets, targetOrder);
                return ComparatorChain.fromResult(SortTarget.compareTargets(best, otherBest))
                        .compareInts(targets.size(), otherTargets.size())
                        .compareWith((SortTarget) Collections.max(targets, new SortComparator(10)),
                                (SortTarget) Collections.max(otherTargets, new SortComparator(10)), new SortComparator(10))
                        .result();
            case 8:
                return ((ItemKey) ((List) first).get(0)).compareKey((ItemKey) ((List) second).get(0));
            case 9:
                return SortTarget.compareTargets((SortTarget) first, (SortTarget) second);
            case 10:
                SortTarget target = (SortTarget) first;
                SortTarget other = (SortTarget) second;
                boolean withinLimits = target.withinLimits;
                int weight = target.weight;
                // Only the first argument's flags choose the mode, so swapping the arguments can
                // change which mode is used.
                ComparisonMode comparisonMode = withinLimits && target.supported ? ConfigHolder.defaultMode : ConfigHolder.defaultMode.reverse();
                Integer priority = target.priority;
                Integer otherPriority = other.priority;
                // Priority is compared first and weight second, both under the same mode.
                return ComparatorFactory.initial.compareWith(priority, otherPriority, comparisonMode)
                        .compareWith(weight, other.weight, comparisonMode)
                        .result();
            case 11:
                // Arguments are swapped, so names sort in reverse lexicographic order.
                return ((File) second).getName().compareTo(((File) first).getName());
            case 12:
                File file = (File) first;
                File otherFile = (File) second;
                int prefixLength = Constants.prefixLength;
                // Only the first prefixLength characters are compared; a shorter name makes
                // substring throw StringIndexOutOfBoundsException.
                return file.getName().substring(0, prefixLength).compareTo(otherFile.getName().substring(0, prefixLength));
            case 13:
                byte[] bytes = (byte[]) first;
                byte[] otherBytes = (byte[]) second;
                // Length decides before content, so a 2-byte array sorts before any 3-byte array
                // (2 - 3 = -1).
                if (bytes.length != otherBytes.length) {
                    return bytes.length - otherBytes.length;
                }
                for (int index = 0; index < bytes.length; index++) {
                    byte left = bytes[index];
                    byte right = otherBytes[index];
                    if (left != right) {
                        // Bytes are signed, so the first differing pair decides by its signed
                        // difference, e.g. 5 against 9 gives -4.
                        return left - right;
                    }
                }
                return 0;
            case 14:
                return ((Point) first).position - ((Point) second).position;
            case 15:
                // Float.compare puts NaN after every other value and -0.0 before 0.0.
                return Float.compare(((Point) first).value, ((Point) second).value);
            case 16:
                // Arguments are swapped, giving descending score order.
                return Integer.compare(((ScoreEntry) second).score, ((ScoreEntry) first).score);
            case 17:
                return Integer.compare(((IndexedEntry) first).item.index, ((IndexedEntry) second).item.index);
            default:
                return Long.compare(((TimedEntry) first).timestamp, ((TimedEntry) second).timestamp);
        }
    }
}
