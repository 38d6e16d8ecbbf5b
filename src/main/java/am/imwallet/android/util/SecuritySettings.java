/*
 * Reads and writes a boolean flag in the default SharedPreferences that records whether security
 * information should be shown, under a caller-chosen key.
 */
package am.imwallet.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class SecuritySettings {

    public static final String IS_NEED_TO_SHOW_SECURITY_INFO = "__IS_NEED_TO_SHOW_SECURITY_INFO__";

    public static boolean isNeedToShowSecurityInfo(Context context, String key, boolean def){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isNeedToShow = def;
        try {
            // If the key holds a non-boolean value, getBoolean throws ClassCastException, which is
            // caught so def is returned.
            isNeedToShow = sharedPref.getBoolean(key, def);
        } catch (Exception e){
            e.printStackTrace();
        }
        return isNeedToShow;
    }

    public static void setShowSecurityInfo(Context context, String key, boolean value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
