/*
 * A horizontal row of two text views, label first, value second, each inflated from its own
 * layout; setters fill the texts and getters expose the views for styling.
 */
package am.imwallet.android.view;

import am.imwallet.android.databinding.InfoFieldLabelBinding;
import am.imwallet.android.databinding.InfoFieldValueBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One "label: value" row of the payment screens; the views carry the ids R.id.label and R.id.value.
 */
public class InfoField extends LinearLayout {

    private final AppCompatTextView labelView;
    private final AppCompatTextView valueView;

    public InfoField(Context context) {
        this(context, null);
    }

    public InfoField(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In a horizontal layout, the order of inflation puts the label left of the value.
        setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both bindings attach to this row; only their text views are kept.
        labelView = InfoFieldLabelBinding.inflate(inflater, this, true).label;
        valueView = InfoFieldValueBinding.inflate(inflater, this, true).value;
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public AppCompatTextView getLabelView() {
        return labelView;
    }

    public AppCompatTextView getValueView() {
        return valueView;
    }
}
