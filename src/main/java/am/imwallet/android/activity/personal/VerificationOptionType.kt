/*
 * Names the three verification choices; the options screen opens a different activity for each.
 */
package am.imwallet.android.activity.personal

enum class VerificationOptionType {
    ATTACH_CARD,
    AT_IDBANK,
    AT_IDRAM
}
