/*
 * Delivers each non-null value once: the wrapped observer runs, the value is reset to null, and
 * all of that owner's observers are removed.
 */
package am.idram.library.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class RemovebleObserver<T> : MutableLiveData<T?>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        super.observe(owner, Observer { t ->
            if (t != null) {
                observer.onChanged(t)
                postValue(null)
                removeObservers(owner)
            }
        })
    }
}
