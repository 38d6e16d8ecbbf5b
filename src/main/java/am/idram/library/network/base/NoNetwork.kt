/*
 * ApiResult outcome with no fields, distinct from ApiError because it carries no message.
 */
package am.idram.library.network.base

class NoNetwork<T> : ApiResult<T>
