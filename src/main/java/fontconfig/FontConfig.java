// androidx.emoji2 FontRequestEmojiCompatConfig.FontProviderHelper: how the emoji font is fetched and built.
package fontconfig;

public class FontConfig {
}
