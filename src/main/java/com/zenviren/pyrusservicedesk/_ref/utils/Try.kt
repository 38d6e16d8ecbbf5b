/*
 * Represents an outcome as either a held value or a Throwable, with extension helpers to read,
 * test and transform it.
 */
package com.zenviren.pyrusservicedesk._ref.utils

sealed class Try<out T> {

    override fun toString(): String = when (this) {
        is Success -> "Success[value=$value]"
        is Failure -> "Failure[error=$error]"
    }

    class Success<T>(val value: T) : Try<T>()

    class Failure(val error: Throwable) : Try<Nothing>()

}

fun <T : Any> Try<T>.getOrDefault(default: T): T = getOrNull() ?: default

fun <T> Try<T>.getOrNull(): T? = (this as? Try.Success)?.value

/**
 * Rethrows the stored error unless a replacement throwable is given.
 */
fun <T : Any> Try<T>.getOrThrow(throwable: Throwable? = null): T = when (this) {
    is Try.Success -> value
    is Try.Failure -> throw throwable ?: error
}

fun <T> Try<T>.isSuccess(): Boolean = this is Try.Success

/**
 * Failures pass through with the same error, and transform runs only on success.
 */
fun <T, T2> Try<T>.map(transform: (T) -> T2) : Try<T2> = when (this) {
    is Try.Failure -> Try.Failure(error)
    is Try.Success -> Try.Success(transform(value))
}
