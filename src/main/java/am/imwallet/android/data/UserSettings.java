/*
 * Stores small per-user settings (a language code, a groups-hint flag and a dialog flag) in a
 * private SharedPreferences file opened from the application context. It also turns language codes
 * into three-letter labels. Every setter writes with commit(), so the value is on disk before the
 * call returns. getLanguage and getLocale read the language through PreferencesManager, while
 * getLanguageSync, isContainsLanguage, setLanguage and removeAppLanguageFromSetting use the
 * KEY_LANGUAGE entry of this class's own file, so the two can disagree.
 */
package am.imwallet.android.data;

import am.idram.library.util.PreferencesManager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class UserSettings {
    private static final String USER_SETTINGS = "user_settings";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_GROUPS_HINT = "groups_hint";
    public static final String SHOW_DIALOG = "app_notifications";
    public static final String LANGUAGE_RUSSIAN = "ru";
    public static final String LANGUAGE_ARMENIAN = "hy";
    public static final String LANGUAGE_ENGLISH = "en";

    private Context context;
    SharedPreferences preferences;

    public UserSettings(Context context) {
        this.context = context;
        this.preferences = context.getApplicationContext().getSharedPreferences(USER_SETTINGS, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return new PreferencesManager(context).getLanguage().getLocaleName();
    }

    /**
     * Maps the two-letter codes above to labels, for example "hy" to "arm". Any other code gives
     * an empty string, and a null argument throws NullPointerException in the String switch.
     */
    public String getLanguageByCode(String locale){
        switch (locale){
            case LANGUAGE_ARMENIAN:
                return "arm";
            case LANGUAGE_ENGLISH:
                return "eng";
            case LANGUAGE_RUSSIAN:
                return "rus";
            default:
                return "";
        }
    }

    /**
     * Returns "en" when no language has been stored.
     */
    public String getLanguageSync() {
        return preferences.getString(KEY_LANGUAGE, LANGUAGE_ENGLISH);
    }

    public Locale getLocale() {
        return new Locale(getLanguage());
    }

    public boolean isContainsLanguage() {
        return preferences.contains(KEY_LANGUAGE);
    }

    public boolean isDialogShowed() {
        return preferences.getBoolean(SHOW_DIALOG, false);
    }

    public void removeAppLanguageFromSetting() {
        preferences.edit().remove(KEY_LANGUAGE).commit();
    }

    public void setLanguage(String locale) {
        preferences.edit().putString(KEY_LANGUAGE, locale).commit();
    }

    public void setShowGroupsHint(boolean show) {
        preferences.edit().putBoolean(KEY_GROUPS_HINT, show).commit();
    }

    public boolean showGroupsHint() {
        return preferences.getBoolean(KEY_GROUPS_HINT, true);
    }

    public void isDialogShowed(boolean b) {
        preferences.edit().putBoolean(SHOW_DIALOG, b).commit();
    }
}
