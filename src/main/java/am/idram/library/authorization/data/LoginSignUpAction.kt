/*
 * Plain enum of action constants with no fields or behaviour.
 */
package am.idram.library.authorization.data

enum class LoginSignUpAction {
    OPEN_PASSWORD_PAGE,
    OPEN_REGISTRATION_PAGE,
    OPEN_VERIFICATION_CODE,
    OPEN_PIN_CODE_PAGE,
    OPEN_PHONE_VERIFICATION,
    OPEN_VERIFICATION_PAGE,
    CREATE_PIN_CODE_PAGE,
    OPEN_RECOVERY_PAGE,
    RESET_SUCCESS,
    /**
     * IdramErrorEnum also has a CURRENT_PASSWORD_ERROR, but the two constants belong to different
     * types and never compare equal.
     */
    CURRENT_PASSWORD_ERROR
}
