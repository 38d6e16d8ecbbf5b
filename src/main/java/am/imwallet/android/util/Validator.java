package am.imwallet.android.util;

import android.content.Context;

import am.imwallet.android.R;

public class Validator {

    private static final int PIN_CODE_LENGTH = 6;

    /**
     * Returns null when the PIN code is valid: six digits, the same in both fields. Otherwise
     * returns the error text to show.
     */
    public static String validatePinCode(Context context, String pinCode, String confirmPinCode) {
        if (pinCode == null || pinCode.length() != PIN_CODE_LENGTH || !pinCode.matches("\\d+")
                || !pinCode.equals(confirmPinCode)) {
            return context.getString(R.string.changed_pin_code_incorret_message_key);
        }
        return null;
    }
}
