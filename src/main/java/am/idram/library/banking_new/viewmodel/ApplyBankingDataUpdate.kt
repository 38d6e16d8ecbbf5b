/*
 * Records one section's loaded result in the view model's section list, then publishes a fresh
 * copy of the list to observers. If the given index holds that section type, only its result is
 * replaced there. Otherwise the old entry of that type is removed and a new one is appended,
 * keeping its rocket line info.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.network.base.IdramResult
import androidx.compose.runtime.toMutableStateList

internal suspend fun BankingViewModel.applyBankingDataUpdate(
    index: Int,
    type: BankingSectionType,
    result: IdramResult<BankingItemModel>,
) {
    // Checking the index range first means a stale or out-of-range index falls through to the
    // search by type instead of failing.
    if (bankingData.indices.contains(index) && bankingData[index].sectionData.sectionType == type) {
        bankingData[index] = bankingData[index].copy(mainData = result)
    } else {
        val existingSection = bankingData.find { it.sectionData.sectionType == type }
        bankingData.remove(existingSection)
        val rocketLineInfo = existingSection?.rocketLineInfo
        val data = bankingSectionsList.find { it.sectionType == type }
        // If no configured section has this type, the old entry is still removed and nothing
        // replaces it, so the section drops out.
        data?.let {
            val addedTitle = getAddToSectionTitle(type)
            bankingData.add(
                BankingMainModel(
                    data,
                    result,
                    rocketLineInfo,
                    addedTitle,
                ),
            )
        }
    }

    this.bankingData = bankingData
    bankingMainLiveData.value = bankingData.toMutableStateList()
    bankingMainLiveData.postValue(bankingData.toMutableStateList())
}
