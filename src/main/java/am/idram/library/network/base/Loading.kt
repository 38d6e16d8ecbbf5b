/*
 * IdramResult state with no fields, so it carries neither data nor error.
 */
package am.idram.library.network.base

class Loading<T> : IdramResult<T>
