/*
 * Holds the CVV the user typed as observable LiveData, which stays null until a value is posted or
 * set.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.base.BaseViewModel

import androidx.lifecycle.MutableLiveData

class PaymentSourceViewModel : BaseViewModel() {
    val enteredCvv = MutableLiveData<String>()
}
