// An entry ordered by score, highest first (SortComparator kind 16; owner library unidentified).
package scores;

public class ScoreEntry {
    public final int score;

    public ScoreEntry(int score) {
        this.score = score;
    }
}
