package com.zenviren.pyrusservicedesk._ref.utils

/**
 * T is invariant, so a Failure is only a Try2<Nothing, E>.
 */
sealed class Try2<T, out E> {
    class Success<T, out E>(val value: T) : Try2<T, E>()

    class Failure<E>(val error: E) : Try2<Nothing, E>()

    override fun toString(): String = when (this) {
        is Success -> "Success[value=$value]"
        is Failure -> "Failure[error=$error]"
    }
}
