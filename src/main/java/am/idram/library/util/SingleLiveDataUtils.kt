/*
 * Sets null at once, which needs the main thread, and also posts null.
 */
@file:JvmName("SingleLiveDataKt")

package am.idram.library.util

import androidx.lifecycle.MutableLiveData

/**
 * For MutableLiveData
 * */
fun <T> MutableLiveData<T>.clear() {
    value = null
    postValue(null)
}
