/*
 * Marks every banking section as failed with a local no-internet error. The rocket lines section
 * also gets the same error on its rocketLineInfo. The list is then stored as the view model's
 * banking data and posted to its live data.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.network.base.IdramError

import androidx.compose.runtime.snapshots.SnapshotStateList

fun updateBankingDataOnNoInternet(data: SnapshotStateList<BankingMainModel>, viewModel: BankingViewModel) {
    // Every section's mainData is overwritten, including sections that had already loaded.
    data.forEach {
        it.mainData = IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
        if (it.sectionData.sectionType == BankingSectionType.ROCKET_LINES) {
            it.rocketLineInfo = IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
        }
    }
    viewModel.bankingData = data
    viewModel.bankingMainLiveData.postValue(data)
}
