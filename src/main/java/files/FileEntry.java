// A file-listing node with its sort key (SortComparator kind 2; owner library unidentified).
package files;

public class FileEntry implements FileNode {
    public final String key;

    public FileEntry(String key) {
        this.key = key;
    }
}
