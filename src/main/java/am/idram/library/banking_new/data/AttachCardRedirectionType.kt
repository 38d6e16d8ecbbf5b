/*
 * Enumerates four redirection targets as a plain enum carrying no data.
 */
package am.idram.library.banking_new.data

enum class AttachCardRedirectionType {
    BANKING,
    VERIFICATION,
    TOP_UP,
    PAYMENT
}
