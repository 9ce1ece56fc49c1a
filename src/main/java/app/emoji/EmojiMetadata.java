// emoji2 TypefaceEmojiRasterizer (EmojiMetadata): one emoji's glyph; bit 4 of flags asks for the system's own rendering.
package app.emoji;

public final class EmojiMetadata {
    public static final int FLAG_PREFER_SYSTEM_RENDER = 4;

    public final int id;
    public int flags;

    public EmojiMetadata(int id, int flags) {
        this.id = id;
        this.flags = flags;
    }
}
