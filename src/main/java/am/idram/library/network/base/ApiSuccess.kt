/*
 * Successful ApiResult holding non-null data, since T is bounded by Any.
 */
package am.idram.library.network.base

class ApiSuccess<T : Any>(val data: T) : ApiResult<T>
