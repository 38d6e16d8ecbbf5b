/*
 * An edit field that, when the back key is released while the soft keyboard has the event, drops
 * its own focus and notifies an optional listener, then lets the key continue as usual.
 */
package am.imwallet.android.partners.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextHandleKeyCodeBack extends AppCompatEditText {

    public EditTextHandleKeyCodeBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextHandleKeyCodeBack(Context context) {
        super(context);
    }

    private HandleKeyCodeBack handleKeyCodeBack;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            if (handleKeyCodeBack != null) {
                handleKeyCodeBack.keyCodeBackAction();
            }
            // Returning false leaves the back event unconsumed, so the keyboard and window still
            // handle it normally after the listener runs.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setHandleKeyCodeBack(HandleKeyCodeBack handleKeyCodeBack) {
        this.handleKeyCodeBack = handleKeyCodeBack;
    }

    public interface HandleKeyCodeBack {
        void keyCodeBackAction();
    }
}
