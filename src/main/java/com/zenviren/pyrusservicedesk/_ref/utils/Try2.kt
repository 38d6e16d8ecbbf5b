package com.zenviren.pyrusservicedesk._ref.utils

/**
 * T is covariant, so a Failure, a Try2<Nothing, E>, is a Try2<T, E> for any T.
 */
sealed class Try2<out T, out E> {
    class Success<out T, out E>(val value: T) : Try2<T, E>()

    class Failure<E>(val error: E) : Try2<Nothing, E>()

    override fun toString(): String = when (this) {
        is Success -> "Success[value=$value]"
        is Failure -> "Failure[error=$error]"
    }
}
