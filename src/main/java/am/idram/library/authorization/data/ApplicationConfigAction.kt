/*
 * Names the screens and outcomes a configuration step can select, from update and PIN pages to
 * log-out and API errors.
 */
package am.idram.library.authorization.data

enum class ApplicationConfigAction {
    OPEN_APPLICATION_UPDATE_FORCE_PAGE,
    OPEN_APPLICATION_UPDATE_PAGE,
    NO_INTERNET_PAGE,
    LANGUAGE_CHOOSER_PAGE,
    AUTHORIZATION_PAGE,
    AUTHORIZATION_PIN_CODE,
    CREATE_PIN_CODE,
    OPEN_PIN_CODE_PAGE,
    PHONE_VERIFICATION_PAGE,
    LOG_OUT,
    JAIL_BRAKE_INFO,
    API_ERROR
}
