/*
 * A text view that sets the app's normal or bold typeface, both from Helper, according to an
 * integer attribute given in XML through R.styleable.TextView. When the view is built from code
 * with no attributes, the inherited AppCompatTextView typeface is kept.
 */
package am.imwallet.android.view;

import am.imwallet.android.R;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    public static final int TYPEFACE_NORMAL = 1;
    public static final int TYPEFACE_BOLD = 2;

    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a =
                context.obtainStyledAttributes(
                        attrs,
                        R.styleable.TextView
                );

        // Index 0 is the first attribute of the styleable. When it is unset it counts as
        // TYPEFACE_NORMAL, and any value other than 1 or 2 matches no case, which keeps the
        // inherited typeface.
        int typefaceStyle = a.getInteger(0, TYPEFACE_NORMAL);

        switch (typefaceStyle) {

            case TYPEFACE_BOLD:
                setTypeface(Helper.getDefaultBoldTypeface());
                break;

            case TYPEFACE_NORMAL:
                setTypeface(Helper.getDefaultTypeface());
                break;

        }

        a.recycle();
    }
}
