/*
 * Pairs an AppLanguage with a mutable selected flag, which is false by default.
 */
package am.idram.library.authorization.data

import am.idram.library.util.AppLanguage

data class LanguageModel(val language: AppLanguage, var selected: Boolean = false)
