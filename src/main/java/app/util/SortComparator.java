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
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                return ((String) obj).compareTo((String) obj2);
            case 1:
                // Newest first: the second file's time comes first.
                return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
            case 2:
                FileNode fileNode = (FileNode) obj;
                FileNode fileNode2 = (FileNode) obj2;
                return ((FileEntry) fileNode).key.compareTo(((FileEntry) fileNode2).key);
            case 3:
                // Largest size first. The difference of any two sizes must fit in an int.
                return ((Sizes) obj2).size - ((Sizes) obj).size;
            case 4:
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // -1 sorts before every other value, and two -1 are equal. For example, [3, -1, 1]
                // sorts to [-1, 1, 3].
                return num.intValue() == -1 ? num2.intValue() == -1 ? 0 : -1 : num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
            case 5:
                // Both lists must be non-empty. Only their first items are compared.
                return Integer.compare(((Item) ((List) obj).get(0)).order, ((Item) ((List) obj2).get(0)).order);
            case 6:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Collections.max throws NoSuchElementException on an empty list.
                return ((ComparableItem) Collections.max(list)).compareItem((ComparableItem) Collections.max(list2));
            case 7:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                SortComparator sortComparator = new SortComparator(9);
                SortTarget sortTarget = (SortTarget) Collections.max(list3, sortComparator);
                SortTarget sortTarget2 = (SortTarget) Collections.max(list4, sortComparator);
                // Lists are ordered by their best target under kind 9. Ties fall to list size,
                // then to each list's maximum under kind 10.
                return ComparatorChain.fromResult(SortTarget.compareTargets(sortTarget, sortTarget2))
                        .compareInts(list3.size(), list4.size())
                        .compareWith((SortTarget) Collections.max(list3, new SortComparator(10)),
                                (SortTarget) Collections.max(list4, new SortComparator(10)), new SortComparator(10))
                        .result();
            case 8:
                return ((ItemKey) ((List) obj).get(0)).compareKey((ItemKey) ((List) obj2).get(0));
            case 9:
                return SortTarget.compareTargets((SortTarget) obj, (SortTarget) obj2);
            case 10:
                SortTarget sortTarget5 = (SortTarget) obj;
                SortTarget sortTarget6 = (SortTarget) obj2;
                boolean withinLimits = sortTarget5.withinLimits;
                int weight = sortTarget5.weight;
                // The mode depends only on the first argument's flags. It is reversed unless that
                // target is both withinLimits and supported.
                ComparisonMode comparisonMode = withinLimits && sortTarget5.supported ? ConfigHolder.defaultMode : ConfigHolder.defaultMode.reverse();
                Integer priority = sortTarget5.priority;
                Integer otherPriority = sortTarget6.priority;
                return ComparatorFactory.initial.compareWith(priority, otherPriority, comparisonMode)
                        .compareWith(weight, sortTarget6.weight, comparisonMode)
                        .result();
            case 11:
                // Names in descending order.
                return ((File) obj2).getName().compareTo(((File) obj).getName());
            case 12:
                File file = (File) obj;
                File file2 = (File) obj2;
                int prefixLength = Constants.prefixLength;
                // Every name must have at least prefixLength characters, or substring throws
                // StringIndexOutOfBoundsException.
                return file.getName().substring(0, prefixLength).compareTo(file2.getName().substring(0, prefixLength));
            case 13:
                byte[] bytes = (byte[]) obj;
                byte[] otherBytes = (byte[]) obj2;
                // Length decides first. For example, {9} sorts before {0, 0}.
                if (bytes.length != otherBytes.length) {
                    return bytes.length - otherBytes.length;
                }
                for (int index = 0; index < bytes.length; index++) {
                    byte left = bytes[index];
                    byte right = otherBytes[index];
                    if (left != right) {
                        // Bytes are compared signed, so 0x80 (-128) sorts before 0x7F.
                        return left - right;
                    }
                }
                return 0;
            case 14:
                return ((Point) obj).position - ((Point) obj2).position;
            case 15:
                return Float.compare(((Point) obj).value, ((Point) obj2).value);
            case 16:
                // Highest score first.
                return Integer.compare(((ScoreEntry) obj2).score, ((ScoreEntry) obj).score);
            case 17:
                return Integer.compare(((IndexedEntry) obj).item.index, ((IndexedEntry) obj2).item.index);
            default:
                // Every kind above 17, and any negative kind, lands here.
                return Long.compare(((TimedEntry) obj).timestamp, ((TimedEntry) obj2).timestamp);
        }
    }
}
