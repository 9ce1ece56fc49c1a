// emoji2 EmojiProcessor.EmojiProcessCallback: called for each emoji found in a text; gives its result at the end.
package app.emoji;

public interface EmojiCallback {
    /** Handles the emoji at [start, end); false stops the processing. */
    boolean applySpan(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object getValue();
}
