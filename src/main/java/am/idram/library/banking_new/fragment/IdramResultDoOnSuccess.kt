package am.idram.library.banking_new.fragment

import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess

/**
 * Runs [action] with the data of a success. Loading and errors do nothing.
 */
fun <T> IdramResult<T>.doOnSuccess(action: (T) -> Unit) {
    if (this is IdramSuccess<*>) {
        @Suppress("UNCHECKED_CAST")
        action(data as T)
    }
}
