package am.imwallet.android.view;

import am.imwallet.android.util.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that starts with the app's default typeface.
 */
public class EditText extends AppCompatEditText {

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Helper.init loads the fonts; before that (or in the layout editor) the theme's typeface stays.
        Typeface typeface = Helper.getDefaultTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
