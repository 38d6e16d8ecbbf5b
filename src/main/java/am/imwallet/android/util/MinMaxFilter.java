package am.imwallet.android.util;

import android.text.InputFilter;
import android.text.Spanned;

public class MinMaxFilter implements InputFilter {

    private double mMin, mMax;

    public MinMaxFilter(double min, double max) {
        this.mMin = min;
        this.mMax = max;
    }

    public MinMaxFilter(String min, String max) {
        this.mMin = Double.parseDouble(min);
        this.mMax = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Tests the existing text with the new input applied at the edit position. Unparsable text,
            // such as a lone "-", is rejected.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            double input = Double.parseDouble(result);
            // A non-negative number below the lower bound is let through as the start of a longer one,
            // such as the 2 typed on the way to 25 when the minimum is 10.
            if (isInRange(mMin, mMax, input) || input >= 0 && input < Math.min(mMin, mMax))
                return null;
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        // Bounds are inclusive and may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
