package am.idram.library.util

/**
 * Called from the invalid-card dialog when the user chooses to remove the card (by its binding
 * id) and attach it again.
 */
interface CardVerificationListener {

    fun attachAndRemove(bindingId: String)
}
