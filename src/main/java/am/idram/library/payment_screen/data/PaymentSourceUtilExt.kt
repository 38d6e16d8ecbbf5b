package am.idram.library.payment_screen.data

/**
 * Extension form of getCurrencyByCode, for callers that call it on the code itself.
 */
fun String?.getCurrencyByCode(): String = getCurrencyByCode(this)
