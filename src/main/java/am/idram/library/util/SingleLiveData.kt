/*
 * Delivers each non-null value once: after the observer runs, null is posted and then skipped, so
 * a new observer does not get the old value.
 */
package am.idram.library.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, { t ->
            t?.let {
                observer.onChanged(it)
                postValue(null)
            }
        })
    }
}
