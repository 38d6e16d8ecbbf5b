/*
 * Adds nothing to KeyboardView: both constructors only pass their arguments up, so layouts can
 * inflate it with or without a default style.
 */
package am.imwallet.android.keyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The view that draws a LatinKeyboard (layout R.layout.input).
 */
public class LatinKeyboardView extends KeyboardView {

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
