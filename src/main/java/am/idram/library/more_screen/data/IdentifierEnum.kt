/*
 * Lists three security options as bare constants with no values.
 */
package am.idram.library.more_screen.data

enum class IdentifierEnum(){
    OPEN_APP_WITH_PIN_CODE,
    PAYMENTS_WITH_PIN_CODE,
    OPEN_BIOMETRIC
}
