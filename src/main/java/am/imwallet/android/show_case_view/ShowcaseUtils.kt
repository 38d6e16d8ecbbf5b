package am.imwallet.android.show_case_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue

/**
 * A package-local util for the library.
 */
internal class ShowcaseUtils {

    companion object {
        /**
         * Convert dp value to the associated px value.
         *
         * @param dp The dp value to convert
         * @return The converted value in px units
         */
        @JvmStatic
        fun convertDpToPx(dp: Float): Float {
            // Uses the system display metrics rather than a Context, so density is the device's,
            // e.g. 8dp at density 2.0 gives 16px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                Resources.getSystem().displayMetrics
            )
        }

        /**
         * Check if the value is non-null.
         *
         * @param value The value to check
         * @return boolean indicating that the value is non-null
         */
        @JvmStatic
        fun isNonNull(value: Any?): Boolean {
            return value != null
        }

        /**
         * Check if the value is null.
         *
         * @param value The value to check
         * @return boolean indicating that the value is null
         */
        @JvmStatic
        fun isNull(value: Any?): Boolean {
            return value == null
        }

        /**
         * Check if the float value is zero
         *
         * @param value The value to check
         * @return boolean indicating that the value is not 0.0f
         */
        @JvmStatic
        fun isNotZero(value: Float): Boolean {
            // Exact IEEE comparison: -0.0f counts as zero, while a tiny value such as 1e-7f counts
            // as non-zero.
            return value != 0.0f
        }
    }

    /**
     * Showcase Shared Preferences used for maintaining showcase display flags.
     */
    class ShowcaseSP @SuppressLint("CommitPrefEdits") private constructor(appContext: Context) {
        /**
         * Every showcase flag shares this one private preferences file, so keys must be unique
         * across showcases.
         */
        private val SHARED_PREF_NAME: String = "intro"

        private val sp: ShowcaseSP by lazy {
            ShowcaseSP(appContext)
        }
        private val sharedPreferences: SharedPreferences
        private val editor: SharedPreferences.Editor

        init {
            sharedPreferences = appContext.getSharedPreferences(
                SHARED_PREF_NAME, Context.MODE_PRIVATE
            )
            editor = sharedPreferences.edit()
        }

        companion object {
            @JvmStatic
            fun instance(appContext: Context): ShowcaseSP {
                return ShowcaseSP(appContext).sp
            }
        }

        /**
         * Check whether the showcase associated with the key has been marked as shown.
         *
         * @param key The flag key to check
         * @return boolean indicating if the associated showcase has been marked as shown
         */
        fun getShowing(key: String): Boolean {
            // A key that was never stored reads as false, meaning not yet shown.
            return sharedPreferences.getBoolean(key, false)
        }

        /**
         * Explicitly mark a showcase as shown.
         *
         * @param key The flag key to show
         */
        fun show(key: String) {
            editor.putBoolean(key, true)
            // commit writes synchronously, so the flag is stored before this returns.
            editor.commit()
        }
    }

}
