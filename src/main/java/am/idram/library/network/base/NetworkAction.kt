/*
 * Pairs a NetworkStatus with an optional payload and optional error text.
 */
package am.idram.library.network.base

data class NetworkAction<T>(
    val networkStatus: NetworkStatus,
    val networkAction: T?,
    val networkError: String?
)
