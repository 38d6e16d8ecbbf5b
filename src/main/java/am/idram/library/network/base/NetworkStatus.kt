/*
 * The three states a NetworkAction reports: loading, success or error.
 */
package am.idram.library.network.base

enum class NetworkStatus {
    LOADING,
    SUCCESS,
    ERROR
}
