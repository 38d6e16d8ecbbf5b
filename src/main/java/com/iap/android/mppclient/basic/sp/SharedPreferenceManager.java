/*
 * Static helpers that read and write string and long values in one private preferences file named
 * "mppclient". Each method treats a null context as a no-op or returns the given default. Each
 * also swallows any exception, so callers always get a value and never see an error.
 */
package com.iap.android.mppclient.basic.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final String PREFERENCE_NAME = "mppclient";

    /**
     * Keys the remote config manager uses for the last successful fetch time and for the stored
     * config text.
     */
    public static final String KEY_FETCH_CONFIGS_MILLIS = "keyLastTimeFetchConfigsInMillis";
    public static final String KEY_FETCH_CONFIGS_CONTENT = "keyFetchConfigsContent";

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }

        try {
            SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            // apply() updates memory at once and writes to disk in the background, so a read that
            // follows sees the new value.
            settings.edit().putString(key, value).apply();
        } catch (Throwable t) {
        }
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        // Preset to the default so that a thrown exception still yields it.
        String result = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            result = settings.getString(key, defaultValue);
        } catch (Throwable t) {
        }

        return result;
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            settings.edit().putLong(key, value).apply();
        } catch (Throwable t) {

        }
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        long result = defaultValue;
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            result = settings.getLong(key, defaultValue);
        } catch (Throwable t) {

        }

        return result;
    }

}
