package am.imwallet.android.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that holds an emoji: an inserted text containing a surrogate pair or an "other
 * symbol" character is dropped as a whole; any other text is kept unchanged.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
