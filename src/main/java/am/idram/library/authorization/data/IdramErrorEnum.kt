/*
 * Plain enum of error action kinds, with no fields or behaviour of its own.
 */
package am.idram.library.authorization.data

/**
 * The constants carry no data. Ordinals follow declaration order and valueOf matches the exact
 * identifiers, so reordering or renaming entries changes both results.
 */
enum class IdramErrorEnum {
    BACKEND_ERROR,
    LOCAL_ERROR,
    CURRENT_PASSWORD_ERROR,
    NEW_PASSWORD_ERROR,
    CURRENT_PIN_ERROR,
    HINT_ERROR,
    NEW_PIN_ERROR,
    PASSWORD_ERROR,
    API_ERROR,
    INFO_ERROR,
    ID_PAY_ERROR,
    NON_BANK_CLIENT_ERROR,
    SOCKET_CONNECTION,
    VERIFICATION_OPTION,
    VERIFICATION_INVALID_CARD,
    VERIFICATION_UNDEFINED,
    NO_CARDS_FOUND,
    CALL_TO_TO_CONTACT_CENTER_ERROR,
    BANKING_EMPTY_ERROR,
    ROCKET_NOT_ELIGIBLE,
    TO_BANK_CARD_ERROR,
    BANKING_CLOSE_SECTION,
    COMBINE_INFO_ERROR,
    CLOSE_ROCKET_LOAN,
    POP_ROCKET_LOAN,
    NAVIGATE_BACK
}
