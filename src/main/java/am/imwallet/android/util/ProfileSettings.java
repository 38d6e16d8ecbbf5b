/*
 * Reads and writes a single boolean flag in the default SharedPreferences under a caller-chosen
 * key, with IS_DATA_EXIST offered as one such key.
 */
package am.imwallet.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class ProfileSettings {

    public static final String IS_DATA_EXIST = "__IS_DATA_EXIST__";

    public static boolean isDataExist(Context context, String key, boolean def){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isDataExist = def;
        try {
            // getBoolean throws ClassCastException if the key holds a non-boolean value; the catch
            // then returns def.
            isDataExist = sharedPref.getBoolean(key, def);
            System.out.println("ProfileSettings: isDataExit " + isDataExist);
        } catch (Exception e){
            e.printStackTrace();
        }
        return isDataExist;
    }

    public static void setDataExist(Context context, String key, boolean value){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
