/*
 * Mutable holder whose info defaults to a pair of two nulls rather than to null itself.
 */
package am.idram.library.payment_screen.data

data class RocketLineBestOptionModel(
    var info: Pair<String?, String?>? = Pair(null, null),
    var paymentType: Int? = null,
    var month: String? = null
)
