/*
 * Shows a payment amount with an optional second line for that amount plus a percentage
 * commission, built from the payment_info layout. The constructor inflates the layout, caches its
 * child views and applies the theme and arrow settings from XML attributes. Callers set the rate
 * through setCommissionRate and then an amount through a numeric setValue or
 * setValueWithPrecision. These store the amount and call calculateCommission, which fills the
 * commission line; the rate is read only during that recalculation.
 */
package am.imwallet.android.view;

import am.imwallet.android.R;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

public class PaymentInfo extends FrameLayout {

    /**
     * Both values add 16dp of horizontal padding in setTheme; only THEME_BOLD also switches the
     * value texts to bold.
     */
    public static final int THEME_STANDARD = 1001;
    public static final int THEME_BOLD = 1002;

    /**
     * setTheme has no branch for these values, so they leave typeface and padding as the layout
     * sets them; 0 is also the theme used when no attribute is given.
     */
    public static final int THEME_BLUE = 0;
    public static final int THEME_RED = 1;
    public static final int THEME_GREEN = 2;


    private AppCompatTextView valueLabel;
    private AppCompatTextView valueView;
    private AppCompatTextView valueDramIcon;
    private AppCompatTextView withCommissionLabel;
    private AppCompatTextView withCommissionView;
    private ImageView withCommissionDramIcon;

    private boolean showArrow;
    /**
     * value becomes -1 after setValue(String); withCommission holds the rounded amount last
     * computed by calculateCommission.
     */
    private double value;
    private double withCommission;
    private double commissionRate;

    public PaymentInfo(Context context) {
        this(context, null);
    }

    public PaymentInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.payment_info, this);

        valueLabel = findViewById(R.id.payment_info_value_label);
        valueView = findViewById(R.id.payment_info_value);
        valueDramIcon = findViewById(R.id.payment_info_value_dram_icon);
        withCommissionLabel = findViewById(R.id.payment_info_with_commission_label);
        withCommissionView = findViewById(R.id.payment_info_with_commission);
        withCommissionDramIcon = findViewById(R.id.payment_info_with_commission_dram_icon);
        valueLabel.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.VISIBLE);


        // Without attributes, showArrow keeps its default false, so the arrow below is hidden and
        // theme 0 is applied.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PaymentInfo);

            // Attributes are read by index: 1 is the theme, defaulting to 0, and 0 is showArrow,
            // defaulting to true.
            int theme = ta.getInteger(1, 0);
            showArrow = ta.getBoolean(0, true);

            ta.recycle();
            setTheme(theme);
        } else {
            setTheme(0);
        }

        if (!showArrow) {
            findViewById(R.id.arrow_right).setVisibility(View.GONE);
        }

        // Sample texts appear only in the layout editor preview.
        if (isInEditMode()) {
            valueLabel.setText("Value label");
            valueView.setText("1000");
            withCommissionLabel.setText("With commission label");
            withCommissionView.setText("1100");
        }
    }

    // commissionRate is a percentage of the value
    private void calculateCommission() {
        // Example: value 999 at rate 2.5 gives 999 + 999/100*2.5 = 1023.975, rounded to 1024. A
        // rate of 0 copies the value, and negative rates arrive here as 0 because
        // setCommissionRate clamps them.
        if(commissionRate > 0) {
            withCommission = (int) Math.round(value + (value / (double) 100 * commissionRate));
        }else {
            withCommission = value;
        }
        // The display truncates to int, so a value of 1000.7 with no commission shows 1000 while
        // getValueWithCommission returns 1000.7.
        withCommissionView.setText(Helper.getFormattedValue((int) withCommission));
    }

    public double getValue() {
        return value;
    }

    public AppCompatTextView getValueDramIcon() {
        return valueDramIcon;
    }

    public AppCompatTextView getValueLabel() {
        return valueLabel;
    }

    public AppCompatTextView getValueView() {
        return valueView;
    }

    public double getValueWithCommission() {
        return withCommission;
    }

    public ImageView getWithCommissionDramIcon() {
        return withCommissionDramIcon;
    }

    public AppCompatTextView getWithCommissionLabel() {
        return withCommissionLabel;
    }

    public AppCompatTextView getWithCommissionView() {
        return withCommissionView;
    }

    public void setCommissionLabel(String commissionLabel) {
        withCommissionLabel.setText(commissionLabel);
    }

    public void setCommissionLabel(int commissionLabelRes) {
        withCommissionLabel.setText(commissionLabelRes);
    }

    /**
     * The rate is only stored, and the commission line keeps its old text until the next numeric
     * setValue or setValueWithPrecision. The container is shown here even if
     * setCommissionVisible(false) hid it before.
     */
    public void setCommissionRate(double commissionRate) {
        if (commissionRate < 0) {
            commissionRate = 0.0;
        }
        this.commissionRate = commissionRate;
        findViewById(R.id.payment_info_with_commission_container).setVisibility(View.VISIBLE);
    }

    public void setCommissionVisible(boolean visible) {
        if(visible){
            findViewById(R.id.payment_info_with_commission_container).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.payment_info_with_commission_container).setVisibility(View.GONE);
        }
    }

    public void setTheme(int theme) {
        if (theme == THEME_BOLD) {
            valueLabel.setTypeface(Helper.getDefaultBoldTypeface());
            valueView.setTypeface(Helper.getDefaultBoldTypeface());
            valueDramIcon.setTypeface(Helper.getDefaultBoldTypeface());
        }


        // For every theme, the commission icon copies the value icon's vertical padding with zero
        // horizontal padding, so the two icons line up vertically.
        int drawablePadTop = valueDramIcon.getPaddingTop();
        int drawablePadBottom = valueDramIcon.getPaddingBottom();

        if (theme == THEME_STANDARD || theme == THEME_BOLD) {
            int paddingLeftRight = Helper.dpToPx(16);
            setPadding(paddingLeftRight, getPaddingTop(), paddingLeftRight, getPaddingBottom());
        }

        withCommissionDramIcon.setPadding(0, drawablePadTop, 0, drawablePadBottom);
    }

    public void setValue(double value) {
        this.value = value;
        valueView.setText(Helper.getFormattedValue(value));
        valueDramIcon.setVisibility(VISIBLE);
        calculateCommission();
    }

    /**
     * The amount becomes -1 and the currency icon is hidden, but nothing is recalculated, so the
     * commission line and getValueWithCommission keep their previous amount.
     */
    public void setValue(String value) {
        this.value = -1;
        valueView.setText(value);
        valueDramIcon.setVisibility(GONE);
    }

    public void setValue(BigDecimal value) {
        this.value = value.doubleValue();
        valueView.setText(Helper.getFormattedValue(value));
        valueDramIcon.setVisibility(VISIBLE);
        calculateCommission();
    }

    public void setValueLabel(String valueLabel) {
        this.valueLabel.setText(valueLabel);
    }

    public void setValueLabel(int valueLabelRes) {
        this.valueLabel.setText(valueLabelRes);
    }

    /**
     * Only the shown text changes; withCommission stays as it was, so getValueWithCommission can
     * differ from the displayed amount.
     */
    public void setValueWithCommissions(double value) {
        withCommissionView.setText(Helper.getFormattedValue(value));
    }

    /**
     * Unlike the other numeric setters, this leaves the currency icon's visibility as it was, so
     * after setValue(String) the icon stays hidden.
     */
    public void setValueWithPrecision(double value) {
        this.value = value;
        valueView.setText(Helper.getFormattedValueWithPrecision(value));
        calculateCommission();
    }
}
