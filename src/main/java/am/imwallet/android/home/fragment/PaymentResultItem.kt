package am.imwallet.android.home.fragment

/**
 * Outcome of a payment finished in the web page, posted to StoryObservable.transferResult.
 */
data class PaymentResultItem(val success: Boolean)
