package am.imwallet.android.util;

import java.util.Locale;

/**
 * Amounts as plain text with a point and a fixed number of decimals, without grouping:
 * 1234.5 gives "1234.50". Helper.getFormattedValue adds the grouping for display.
 */
public class Formatter {

    /**
     * Two decimals, rounded half up: 0.005 gives "0.01".
     */
    public static String formatMoney(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * One decimal, as used for distances in km: 1.25 gives "1.3".
     */
    public static String formatMoneyOneDigitAfterDot(double value) {
        return String.format(Locale.US, "%.1f", value);
    }
}
