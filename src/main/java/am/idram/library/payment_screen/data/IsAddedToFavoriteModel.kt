/*
 * Mutable holder with no Gson annotations that ties a key and an untyped value to a service id.
 */
package am.idram.library.payment_screen.data

data class IsAddedToFavoriteModel(
        var key: String?,
        var value: Any?,
        var serviceId: Int?
)
