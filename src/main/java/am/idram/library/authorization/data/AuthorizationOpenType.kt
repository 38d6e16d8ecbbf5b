/*
 * Two values that tell a splash-screen entry apart from a login-page entry.
 */
package am.idram.library.authorization.data

enum class AuthorizationOpenType {
    SPLASH_SCREEN,
    LOGIN_PAGE
}
