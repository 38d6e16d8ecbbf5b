/*
 * Wraps a single note string as a value compared by content.
 */
package am.imwallet.android.data

data class SuggestionNotesData(val suggestionNotesValue: String)
