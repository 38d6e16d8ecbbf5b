package am.imwallet.android.view;

import am.imwallet.android.databinding.InputFieldBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Holder of one input field (R.layout.input_field); the screens reach the edit text through
 * getField and read or fill its text as a string.
 */
public class InputField extends FrameLayout {

    /**
     * Told the field's text as it changes.
     */
    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    private final EditText field;

    public InputField(Context context) {
        this(context, null);
    }

    public InputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = InputFieldBinding.inflate(LayoutInflater.from(context), this, true).formField;
    }

    public EditText getField() {
        return field;
    }

    public String getFieldValue() {
        return field.getText() != null ? field.getText().toString() : "";
    }

    public void setFieldValue(String value) {
        field.setText(value);
    }
}
