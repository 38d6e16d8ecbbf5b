/*
 * Lists the ways a suggestion can open, plus a NONE constant.
 */
package am.idram.library.banking_new.data

enum class SuggestionOpenType {
    openTermsAndConditionFragment,
    openPushNotificationSuggestion,
    updateCardSettings,
    NONE
}
