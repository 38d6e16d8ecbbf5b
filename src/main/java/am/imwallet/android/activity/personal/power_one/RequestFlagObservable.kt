package am.imwallet.android.activity.personal.power_one

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RequestFlagObservable(initialValue: Boolean, private val activity : PowerOneActivity) : ObservableProperty<Boolean>(initialValue) {
    /**
     * The callback which is called after the change of the property is made. The value of the
     * property has already been changed when this callback is invoked.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // ObservableProperty calls this on every set, so setting true again also dismisses once
        // the counter has reached initialRequestCounter.
        if(newValue && activity.requestCounter >= activity.initialRequestCounter)
            activity.dismissProgressDialog()
    }

}
