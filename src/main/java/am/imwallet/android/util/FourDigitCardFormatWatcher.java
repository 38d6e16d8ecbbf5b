package am.imwallet.android.util;

import am.imwallet.android.api.BankCardApiManager;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FourDigitCardFormatWatcher implements TextWatcher {

    // Constants
    private static final char space = ' ';
    /**
     * Set by onTextChanged for multi-character inserts. Cleared once afterTextChanged has checked
     * the text.
     */
    private boolean mustCheck = false;
    private static final char DIVIDER = space;
    private static final int DIVIDER_MODULO = 5; // means divider position is every 5th symbol beginning with 1
    private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1; // means divider position is every 4th symbol beginning with 0
    private static final int TOTAL_SYMBOLS = 19; // size of pattern 0000 0000 0000 0000
    private static final int TOTAL_DIGITS = 16; // max numbers of digits in pattern: 0000 x 4
    private static final int DIVIDER_COUNT = 3;
    private static final int AMEX_TOTAL_SYMBOLS = 17;
    private TextView txtCardNumber;

    /**
     * The full formatted length of the current layout, 19 or 17. Reaching it triggers the 8-digit
     * lookup.
     */
    private int maxCount = TOTAL_SYMBOLS;

    private BankCardApiManager apiManager;

    private ImageView imageView;
    private TextView txtCardType;

    private Context context;

    public FourDigitCardFormatWatcher(@NonNull Context context, @NonNull TextView txtCardNumber, @Nullable BankCardApiManager apiManager) {
        this.txtCardNumber = txtCardNumber;
        this.apiManager = apiManager;
        this.context = context;
    }

    public FourDigitCardFormatWatcher(@NonNull Context context, @NonNull TextView txtCardNumber,
                                      @Nullable BankCardApiManager apiManager, @Nullable ImageView imageView, @Nullable TextView txtCardType) {
        this.txtCardNumber = txtCardNumber;
        this.apiManager = apiManager;
        this.context = context;
        this.imageView = imageView;
        this.txtCardType = txtCardType;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //case adding symbols
        if (count > 1) {
            // The per-keystroke rules only look at the last character. An insert of several
            // characters at once, such as a paste, needs the whole text checked in
            // afterTextChanged.
            mustCheck = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A leading 3 selects the 17-symbol 4-6-5 layout. Anything else, including empty text,
        // uses 4-4-4-4 with 19 symbols.
        if (s.length() > 0 && s.charAt(0) == '3') {
            handleAmexFormatter(s);
        } else {
            handleNonAmexFormatter(s);
        }


        if (mustCheck) {
            // Check entered value.
            boolean amex = s.length() > 0 && s.charAt(0) == '3';
            if (amex ? !isAmexInputCorrect(s) : !isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                // Rebuilds the text from its first 16 digits in 4-4-4-4 groups, or from its first
                // 15 digits in 4-6-5 groups when it starts with 3. For example,
                // pasted "1234-5678" becomes "1234 5678 ". The replace re-enters this watcher, and
                // its formatter drops the trailing space.
                s.replace(0, s.length(), amex
                        ? buildAmexString(getDigitArray(s, AMEX_TOTAL_SYMBOLS - 2))
                        : buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
            }
            mustCheck = false;
        }
        if (apiManager != null) {
            // A formatted length of 7 to 9 holds a 6- to 8-digit prefix; "4111 11" sends "411111".
            // A lookup goes out on every change in that range.
            if (txtCardNumber.getText().toString().length() >= 7 && txtCardNumber.getText().toString().length() < 10) {
                apiManager.getCardByNUmber(txtCardNumber.getText().toString().replace(" ", ""), Helper.getAuthToken(context));
            } else if (txtCardNumber.getText().toString().length() == maxCount) {
                // The field is at full length for the current layout, and only the first 8 digits
                // are sent.
                apiManager.getCardByNUmber(txtCardNumber.getText().toString().replace(" ", "").substring(0, 8), Helper.getAuthToken(context));
            } else if (imageView != null && txtCardType != null && txtCardNumber.getText().toString().isEmpty()) {
                // The text was cleared, so the card type icon and label are dropped.
                imageView.setImageDrawable(null);
                txtCardType.setText(null);
            }
        }
    }

    /**
     * True when the length is within totalSymbols, index 4, 9 and 14 hold the divider, and every
     * other character is a digit. Empty text counts as correct.
     */
    private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
        boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
        for (int i = 0; i < s.length(); i++) { // chech that every element is right
            if (i > 0 && (i + 1) % dividerModulo == 0) {
                isCorrect &= divider == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    /**
     * Appends the divider after digit index 3, 7 and 11 of a 16-slot array, never after the last
     * slot. Zero chars mark unfilled slots and are skipped, so "12345" yields "1234 5".
     */
    private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
        final StringBuilder formatted = new StringBuilder();

        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                    formatted.append(divider);
                }
            }
        }

        return formatted.toString();
    }

    /**
     * True when the length is within 17, index 4 and 11 hold the divider, and every other
     * character is a digit. Empty text counts as correct.
     */
    private boolean isAmexInputCorrect(Editable s) {
        boolean isCorrect = s.length() <= AMEX_TOTAL_SYMBOLS;
        for (int i = 0; i < s.length(); i++) {
            if (i == 4 || i == 11) {
                isCorrect &= DIVIDER == s.charAt(i);
            } else {
                isCorrect &= Character.isDigit(s.charAt(i));
            }
        }
        return isCorrect;
    }

    /**
     * Appends the divider after digit index 3 and 9 of a 15-slot array. Zero chars mark unfilled
     * slots and are skipped.
     */
    private String buildAmexString(char[] digits) {
        final StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            if (digits[i] != 0) {
                formatted.append(digits[i]);
                if (i == 3 || i == 9) {
                    formatted.append(DIVIDER);
                }
            }
        }
        return formatted.toString();
    }

    /**
     * Copies up to size digits in order and ignores everything else. Unused slots stay char zero.
     */
    private char[] getDigitArray(final Editable s, final int size) {
        char[] digits = new char[size];
        int index = 0;
        for (int i = 0; i < s.length() && index < size; i++) {
            char current = s.charAt(i);
            if (Character.isDigit(current)) {
                digits[index] = current;
                index++;
            }
        }
        return digits;
    }

    private void handleNonAmexFormatter(Editable s) {
        maxCount = TOTAL_SYMBOLS;
        txtCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)}); // Set max length

        // check if a separator need to be added or removed
        if (s.length() > 0 && (s.length() % DIVIDER_MODULO) == 0) {
            // A divider ending a length that is a multiple of 5 is removed. For example,
            // backspacing "1234 5" to "1234 " leaves "1234".
            final char c = s.charAt(s.length() - 1);
            if (DIVIDER == c) {
                s.delete(s.length() - 1, s.length());
            }
        }
        // check to add a separator
        if (s.length() > 0 && (s.length() % DIVIDER_MODULO) == 0 && Character.isDigit(s.charAt(s.length() - 1))) {
            // A digit at a divider slot gets a divider inserted before it, so "12345" becomes
            // "1234 5". The split count caps the text at three dividers.
            String[] split = TextUtils.split(s.toString(), String.valueOf(DIVIDER));
            if (split.length <= DIVIDER_COUNT) {
                s.insert(s.length() - 1, String.valueOf(DIVIDER));
            }

        }
    }

    private void handleAmexFormatter(Editable s) {
        maxCount = AMEX_TOTAL_SYMBOLS;
        txtCardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)}); // Set max length

        // check if a separator need to be added or removed
        if ((s.length() == 5 || s.length() == 12) && DIVIDER == s.charAt(s.length() - 1)) {
            // In the 4-6-5 layout, dividers sit at 0-based index 4 and 11, so only lengths 5 and
            // 12 are examined.
            s.delete(s.length() - 1, s.length());
        }
        // check to add a separator
        if ((s.length() == 5 || s.length() == 12) && Character.isDigit(s.charAt(s.length() - 1))) {
            // A digit at a divider slot gets a divider before it. For example, "3782 8224631"
            // becomes "3782 822463 1".
            String[] split = TextUtils.split(s.toString(), String.valueOf(DIVIDER));
            if (split.length <= DIVIDER_COUNT) {
                s.insert(s.length() - 1, String.valueOf(DIVIDER));
            }

        }
    }

}
