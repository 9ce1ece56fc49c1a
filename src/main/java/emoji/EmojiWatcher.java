// androidx.emoji2 EmojiTextWatcher (package-private there): processes emoji in text typed into an EditText.
package emoji;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiWatcher implements TextWatcher {
    public final EditText editText;

    public EmojiWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips the layout editor preview and deletions (before greater than count, e.g. 3
        // characters replaced by 1). It also skips text that is not Spannable, which cannot hold
        // emoji spans.
        if (editText.isInEditMode() || before > count || !(s instanceof Spannable)) {
            return;
        }
        // Processing waits until EmojiCompat is configured and its load has succeeded; until then
        // the text stays as typed.
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Only the changed range, start to start plus count, is processed, with no cap on the
            // number of emoji.
            EmojiCompat.get().process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
