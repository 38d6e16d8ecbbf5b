/*
 * Failed ApiResult that carries an optional message instead of data.
 */
package am.idram.library.network.base

class ApiError<T>(val message: String?) : ApiResult<T>
