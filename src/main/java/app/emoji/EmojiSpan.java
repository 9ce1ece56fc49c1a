// emoji2 TypefaceEmojiSpan: marks the text an emoji glyph replaces.
package app.emoji;

public final class EmojiSpan {
    public final EmojiMetadata metadata;

    public EmojiSpan(EmojiMetadata metadata) {
        this.metadata = metadata;
    }
}
