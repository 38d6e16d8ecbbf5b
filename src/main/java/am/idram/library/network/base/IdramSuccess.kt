/*
 * Successful IdramResult wrapping non-null data, since T is bounded by Any.
 */
package am.idram.library.network.base

class IdramSuccess<T : Any>(val data: T) : IdramResult<T>
