/*
 * Lists the supported app languages, each with its backend code, locale code, string resources and
 * a flag string. getFromId turns a stored locale code back into a language.
 */
package am.idram.library.util

import am.idram.library.R

enum class AppLanguage(
    val backendName: String,
    val localeName: String,
    val resource: Int,
    val flag: String,
    val shortName: Int
) {
    ENGLISH("en", "en", R.string.eng_key, flag = "\uD83C\uDDFA\uD83C\uDDF8", shortName = R.string.eng_new_key),
    ARMENIAN("am", "hy", R.string.hy_key, flag = "\uD83C\uDDE6\uD83C\uDDF2", shortName = R.string.arm_new_key),
    RUSSIAN("ru", "ru", R.string.rus_key, flag = "\uD83C\uDDF7\uD83C\uDDFA", shortName = R.string.rus_new_key);

    companion object {
        /**
         * Matches on localeName, not backendName: "hy" gives ARMENIAN, while "am" gives null, as
         * do null and unknown codes.
         */
        fun getFromId(id: String?): AppLanguage? {
            for (lang in entries) {
                if (lang.localeName == id) {
                    return lang
                }
            }
            return null
        }
    }
}
