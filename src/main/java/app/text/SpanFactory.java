// emoji2 EmojiCompat.SpanFactory: makes the span for an emoji.
package app.text;

import app.emoji.EmojiMetadata;
import app.emoji.EmojiSpan;

public class SpanFactory {
    public EmojiSpan createSpan(EmojiMetadata metadata) {
        return new EmojiSpan(metadata);
    }
}
