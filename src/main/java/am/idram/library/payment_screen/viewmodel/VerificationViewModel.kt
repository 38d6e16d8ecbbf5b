/*
 * Holds one nullable flag that observers read as the result of a verification.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

class VerificationViewModel : BaseViewModel() {
    val onVerificationSuccessLiveData = MutableLiveData<Boolean?>()
}
