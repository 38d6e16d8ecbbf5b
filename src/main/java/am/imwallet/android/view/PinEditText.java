/*
 * A single PIN entry field whose background tint and text color mark focus and error states, and
 * whose cursor is kept at the end of the text. Focus changes switch the tint between orange and
 * gray, while enableError sets both tint and text color. A later focus change replaces the tint
 * but not the text color, so red error text persists.
 */
package am.imwallet.android.view;

import am.imwallet.android.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

public class PinEditText extends AppCompatEditText {

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableError(boolean enable) {
        if (enable) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.red_1)));
            setTextColor(getResources().getColor(R.color.red_1));
        } else {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.gray_1_op_75)));
            setTextColor(getResources().getColor(R.color.gray_1));
        }
    }

    /**
     * Applies the same orange tint as gaining focus, without requesting focus.
     */
    public void makeActive() {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.orange_1)));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.orange_1)));
        } else {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getResources().getColor(R.color.gray_1_op_75)));
        }
    }

    /**
     * Any caret or selection that is not at the end is moved there, and the super call is skipped.
     * setSelection then reports the end position, which passes the check. With empty text only (0,
     * 0) passes, and null text skips the check.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        final CharSequence text = getText();
        if (text != null) {
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }

        super.onSelectionChanged(selStart, selEnd);
    }
}
