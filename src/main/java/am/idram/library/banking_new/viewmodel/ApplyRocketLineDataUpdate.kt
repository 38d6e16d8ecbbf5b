/*
 * Swaps in the given section list as the view model's data and publishes a fresh copy of it to
 * observers.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.BankingMainModel
import androidx.compose.runtime.toMutableStateList

internal suspend fun BankingViewModel.applyRocketLineDataUpdate(list: MutableList<BankingMainModel>) {
    bankingData = list
    bankingMainLiveData.value = list.toMutableStateList()
    bankingMainLiveData.postValue(list.toMutableStateList())
}
