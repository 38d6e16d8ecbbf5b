/*
 * Base view model that exposes LiveData for screens to observe: logout events, the loader state
 * and the endless-loading state. It also lets subclasses reload the shared Koin modules.
 */
package am.idram.library.base

import am.idram.library.di.apiModule
import am.idram.library.di.mainModule
import am.idram.library.di.retrofitModule
import am.idram.library.util.SingleLiveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

abstract class BaseViewModel : ViewModel(), KoinComponent {

    val userLogoutViewModel = SingleLiveData<Boolean>()
    val loaderState = MutableLiveData<Boolean>()
    val endlessLoadingState = MutableLiveData<Boolean>()

    fun updateKoinModules() {
        val modules = listOf(mainModule, retrofitModule, apiModule)
        // Unloading before loading drops the instances these modules already created, so later
        // lookups build new ones.
        GlobalContext.unloadKoinModules(modules)
        GlobalContext.loadKoinModules(modules)
    }

}
