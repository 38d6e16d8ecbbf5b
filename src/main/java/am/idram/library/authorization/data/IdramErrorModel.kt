/*
 * Immutable error value that defaults to BACKEND_ERROR with opCode -1. Because message is typed
 * Any, readers must check its runtime type before using it.
 */
package am.idram.library.authorization.data

data class IdramErrorModel(
    val action: IdramErrorEnum = IdramErrorEnum.BACKEND_ERROR,
    val message: Any = "",
    val opCode: Int = -1,
    val additionalMessage: String? = null
)
