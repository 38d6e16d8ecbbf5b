package am.imwallet.android.view;

import am.imwallet.android.util.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that starts with the app's default typeface; callers may set another one afterwards.
 */
public class Button extends AppCompatButton {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Helper.init loads the fonts; before that (or in the layout editor) the theme's typeface stays.
        Typeface typeface = Helper.getDefaultTypeface();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
