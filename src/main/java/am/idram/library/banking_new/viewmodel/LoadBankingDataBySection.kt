/*
 * Loads one banking section through the view model. A null section type does nothing at all. With
 * no network, only the no-internet message key is posted. Otherwise Loading may be posted first,
 * and then the data source is chosen by the user's status.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.network.base.Loading

import android.content.Context

suspend fun loadBankingDataBySection(bankingSectionType: BankingSectionType?, model: BankingViewModel, needShowLoading: Boolean, context: Context?, reloadCards: Boolean?) {
    bankingSectionType?.let {
        if (model.bankingRepo.isConnectedToNetwork()) {
            if (needShowLoading) {
                // Rocket lines also have their own data stream in the view model, so that stream
                // is put into Loading too.
                if (bankingSectionType == BankingSectionType.ROCKET_LINES) {
                    model.postRocketLineData(Loading())
                }
                model.postBankingData(bankingSectionType, Loading())
            }
            val userStatus = model.getUserStatus()

            // Users who are not synchronized get data from getNonSyncUserBankingData, but only
            // when getBankingSection finds a section. Synchronized users go through
            // makeCallWithSectionType.
            if (userStatus != UserStatusEnum.SYNCHRONIZED) {
                model.getBankingSection(bankingSectionType)?.let { model.getNonSyncUserBankingData(it) }
            } else {
                model.makeCallWithSectionType(bankingSectionType, context, reloadCards)
            }
        } else {
            model.showNoNetworkLiveData.postValue(R.string.no_internet_error_key)
        }
    }
}
