// A node of a file listing (SortComparator kind 2; owner library unidentified).
package files;

public interface FileNode {
}
