// androidx.emoji2 EmojiEditableFactory (package-private there): the shared Editable.Factory of emoji EditTexts.
package emoji;

import android.text.Editable;

public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile Editable.Factory instance;
    /** android.text.DynamicLayout$ChangeWatcher, when the platform has it. */
    public static Class<?> changeWatcherClass;
}
