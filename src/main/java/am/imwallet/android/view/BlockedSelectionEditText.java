package am.imwallet.android.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Edit text (used for amounts) whose caret always stays at the end of the text: a tap or a drag
 * cannot move it or select part of the text.
 */
public class BlockedSelectionEditText extends EditText {

    public BlockedSelectionEditText(Context context) {
        super(context);
    }

    public BlockedSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // getText can be null while the super constructor runs.
        final CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length(), text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
