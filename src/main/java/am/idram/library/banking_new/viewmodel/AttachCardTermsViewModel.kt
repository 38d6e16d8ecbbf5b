/*
 * A view model that exposes one public mutable Boolean live data, which any holder can set and any
 * observer receives.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

class AttachCardTermsViewModel : BaseViewModel() {

    val attachCardSuccessSignLiveData = MutableLiveData<Boolean>()
}
