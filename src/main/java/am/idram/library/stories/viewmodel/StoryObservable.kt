package am.idram.library.stories.viewmodel

import am.idram.library.stories.data.StoryActivityActionModel

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Shared (single) state between the stories page and the screens that act on a story's button.
 */
class StoryObservable {
    val finishStory = ObservableField<Boolean>()
    val storyActionModel = ObservableField<StoryActivityActionModel>()
    val isTranfersBlocked = ObservableField<Boolean>()
    val transferResult = ObservableField<Any>()
}

/**
 * Registers a callback that gets the field's current value on each change, and returns it so the
 * caller can unregister it later.
 */
fun <T> ObservableField<T>.onPropertyChange(
    onChange: (T?, Observable.OnPropertyChangedCallback, Int) -> Unit
): Observable.OnPropertyChangedCallback {
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onChange(get(), this, propertyId)
        }
    }
    addOnPropertyChangedCallback(callback)
    return callback
}
