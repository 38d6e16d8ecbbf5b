/*
 * Static helpers over the app's default SharedPreferences: typed reads and writes under the key
 * constants below, plus three values with extra handling. The PIN and the session id are encrypted
 * with CryptLib before storing and decrypted on read, with a key and IV taken from the first two
 * '-'-separated parts of a token. savePinCode and getPin take that token from Helper.getAuthToken,
 * while setSessionId and getSessionId read it from the TOKEN preference, so a value reads back
 * correctly only under the token it was written with. A facial-recognition failure count is stored
 * with its write time and reads as zero once more than an hour old. Each call fetches the
 * preferences afresh, so the class itself holds no state.
 */
package am.imwallet.android.util;

import am.idram.library.util.CryptLib;
import am.imwallet.android.data.AuthToken;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PreferenceUtil {

    public static final String USER_UUID = "user_uuid";
    // setSessionId and getSessionId split this stored value at '-' and use its first two parts as
    // key and IV; if it is empty or has no '-', they do nothing or return ''.
    public static final String TOKEN = "token";
    public static final String WIDGET_ADDED = "widget_added";
    public static final String DEVICE_REGISTERED = "device_registered";
    public static final String PROFILE_PHOTO_PATH = "_PROFILE__PHOTO__PATH_";
    public static final String TMP_PASS = "_TMP_PASS_";

    public static final String EXTRA_APP_CONFIG = "extraAppCongig";
    public static final String EXTRA_USER_DEFAULT_PAYMENT_SOURCE = "extraDefaultPaymentSource";
    public static final String POWER_OF_ONE_DRAM_CONGRATS_DIALOG_IS_SHOWN = "powerOfOneDramCongratsDialogIsShown";
    public static final String ONE_SIGNAL_USER_ID = "one_signal_user_id";
    public static final String PIN_PAGE_OPEN_TIMER = "pinPageOpenTimer";

    public static final String LAST_UPDATE_NOTIFY_TIME = "last_update_notify_time";
    public static final String USER_ATTACH_CARD_SUGGESTION = "userAttachSuggestion";
    public static final String USER_UPDATE_APP_SUGGESTION = "userUpdateAppSuggestion";
    public static final String UNDEFINED_USER_UPGRADE_SUGGESTION = "undefinedUserUpgradeSuggestion";
    public static final String USER_PUSH_NOTIFICATION_SUGGESTION = "userPushNotificationSuggestion";
    public static final String USER_ALIAS_SUGGESTION = "userAliasSuggestion";
    public static final String EXTRA_APP_CURRENT_VERSION = "extraAppCurrentVersion";
    public static final String SHOW_USER_BIRTHDAY_ALERT = "extraShowUserAlertDate";
    public static final String IDPAY_SAVED_DATA = "idpay_bank_saved_data";
    public static final String FORA_BANK_SAVED_DATA = "fora_bank_saved_data";
    /**
     * Encrypted PIN, stored with a random prefix
     */
    public static final String FINGERPRINT_AUTHENTICATION_VALUE = "fingerprint_authentication_value";
    // Holds the session id encrypted by setSessionId; it is private, so other classes read it only
    // through getSessionId.
    private static final String SESSION_ID = "session_id";
    // Stored as the write time in milliseconds, the line separator, then the failure count, which
    // getFacialFailCounter splits apart again.
    private static final String FACIAL_FAIL_PREFERENCE = "facial_fail_preference";
    public static final String SHOULD_ASK_FOR_FINGERPRINT_AUTHENTICATION = "should_ask_for_fingerprint";
    public static final String IS_GOOGLE_PAY_SUGGESTION = "isGooglePaySuggestion";

    public static final String OPEN_ACCOUNT_SELECTED_INFO = "openAccountSelectedInfo";

    public static final String ORDER_VIRTUAL_CARD = "order_virtual_card";
    public static final String EXTERNAL_PAYMENT_DATA = "externalPaymentData";

    public static final String FINGERPRINT_AUTHENTICATION_ENABLED = "fingerprint_enabled";
    public static final String ALLOW_SCREENSHOTS_ENABLED = "allow_screenshots_enabled";
    public static final String NOTIFICATION_SETTINGS_ENABLED = "notification_settings_enabled";
    public static final String CONFIRM_PAYMENT_WITH_PIN_ENABLED = "confirm_payment_with_pin_enabled";
    public static final String OPEN_APP_WITH_PIN_ENABLED = "open_app_with_pin_enabled";

    /**
     *
     * Reads from default {@link android.content.SharedPreferences}
     */
    public static String readString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean isContain(final Context context, final String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    // commit() writes to disk before returning, unlike apply() used by the other writers; the lint
    // hint that recommends apply() is suppressed for that reason.
    @SuppressLint("ApplySharedPref")
    public static void writeValueImmediately(final Context context, String key, boolean value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Writes to default {@link android.content.SharedPreferences}
     */
    public static void writeValue(Context context, String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this call in the same process already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void writeValue(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static long readLong(Context context, String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
    }

    public static void writeValue(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void removeValue(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    public static void savePinCode(final Context context, final String pin) {
        AuthToken authToken;
        // With no auth token, the method returns without writing, so any PIN stored earlier stays
        // in place.
        if ((authToken = Helper.getAuthToken(context)) == null) {
            return;
        }

        // getPin splits the token the same way, so it can decrypt the PIN only while
        // Helper.getAuthToken returns the same token.
        String[] crypt = authToken.getToken().split("-");
        String token = crypt[0];
        String iV = crypt[1];

        //save encrypted pin using key, iv
        String result = "";
        // Both bounds have six digits, so the prefix is always six characters; getPin strips
        // exactly six.
        String timePrefix = String.valueOf(Helper.randomIntInRange(100000, 999999));
        try {
            // For example, prefix 482913 and PIN 1234 encrypt the string "4829131234".
            result = new CryptLib().encrypt(timePrefix + pin, token, iV);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If any of the caught exceptions occurred, result is still "" and an empty value
        // overwrites the stored PIN.
        PreferenceUtil.writeValue(context, FINGERPRINT_AUTHENTICATION_VALUE, result.trim());
    }

    public static String getPin(final Context context) {
        AuthToken authToken;
        if ((authToken = Helper.getAuthToken(context)) == null) {
            // Without an auth token there is no key, so the PIN reads as empty.
            return "";
        }

        String encryptedPin = PreferenceUtil.readString(context, FINGERPRINT_AUTHENTICATION_VALUE, "");

        String[] crypt = authToken.getToken().split("-");
        String token = crypt[0];
        String iV = crypt[1];

        //decrypting pin using key, iv
        String result = null;
        try {
            result = new CryptLib().decrypt(encryptedPin, token, iV);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // first 6 characters are a random prefix, skip them
        if (!TextUtils.isEmpty(result) && result.length() > 6) {
            return result.substring(6);
        }

        return "";
    }

    public static void setSessionId(Context context, String sessionId) {
        String token = readString(context, TOKEN, null);
        // The early return leaves any session id stored before unchanged.
        if (TextUtils.isEmpty(token) || !token.contains("-")) return;

        String[] crypto = token.split("-");
        String merchantOrderId = crypto[0];
        String password = crypto[1];

        String result = "";
        try {
            result = new CryptLib().encrypt(sessionId, merchantOrderId, password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // On any caught exception this stores "".
        writeValue(context, SESSION_ID, result);
    }

    public static String getSessionId(Context context){
        String token = readString(context, TOKEN, null);
        if (TextUtils.isEmpty(token) || !token.contains("-")) return "";

        String encryptedSessionId = PreferenceUtil.readString(context, SESSION_ID, "");

        String[] crypto = token.split("-");
        String merchantOrderId = crypto[0];
        String password = crypto[1];

        String result = "";
        try {
            result = new CryptLib().decrypt(encryptedSessionId, merchantOrderId, password);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // "" when decryption threw one of the caught exceptions.
        return result;
    }

    public static void setFacialFailPreference(Context context, int value) {
        // For example, a count of 2 is stored as the current millisecond time, a line separator,
        // then "2".
        writeValue(context, FACIAL_FAIL_PREFERENCE, System.currentTimeMillis() + System.lineSeparator() + value);
    }

    public static int getFacialFailCounter(Context context) {
        String preference = readString(context, FACIAL_FAIL_PREFERENCE, "");
        // No entry means no recorded failures.
        if (Helper.isEmpty(preference)) {
            return 0;
        }
        String[] strings = preference.split(System.lineSeparator());
        // Entries older than 3,600,000 ms (one hour) are deleted and count as zero; for example,
        // an entry written 90 minutes ago is 5,400,000 ms old, so it is removed and 0 is returned.
        if (strings.length > 1 && System.currentTimeMillis() - Long.parseLong(strings[0]) > 3600000) {
            removeValue(context, FACIAL_FAIL_PREFERENCE);
            return 0;
        } else if (strings.length > 1) {
            // An entry younger than one hour returns its stored count.
            return Integer.parseInt(strings[1]);
        }
        // A value with no separator has no count part, so it reads as zero.
        return 0;
    }

}
