/*
 * Marker interface that ApiSuccess, ApiError and NoNetwork implement as outcome types.
 */
package am.idram.library.network.base

interface ApiResult<T> {
}
