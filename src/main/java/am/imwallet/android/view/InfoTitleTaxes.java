/*
 * Builds a horizontal row by inflating two bound layouts into itself, the label and then the
 * taxes-style value, and keeps their text views so the setters only replace text.
 */
package am.imwallet.android.view;

import am.imwallet.android.databinding.InfoFieldLabelBinding;
import am.imwallet.android.databinding.InfoFieldValueTaxesBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "label: value" row of the tax screens, with the taxes value style (R.layout.info_field_value_taxes).
 */
public class InfoTitleTaxes extends LinearLayout {

    private final AppCompatTextView labelView;
    private final AppCompatTextView valueView;

    /**
     * Code-only constructor; passing null attributes sends it through the same inflation path.
     */
    public InfoTitleTaxes(Context context) {
        this(context, null);
    }

    public InfoTitleTaxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation order sets the row order: label on the left, value on the right; attaching to
        // this layout adds each as a child.
        labelView = InfoFieldLabelBinding.inflate(inflater, this, true).label;
        valueView = InfoFieldValueTaxesBinding.inflate(inflater, this, true).value;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
