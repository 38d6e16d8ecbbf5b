/*
 * Holds the observable state of a payment search screen: the chosen payment item, service, bank,
 * duration, parking tariff, text-field value and notes, plus bookmarks and several flags. Chooser
 * selections are kept per key in a map of LiveData, which getMappedLiveData fills lazily and
 * addMutableLiverData overwrites. filTerBookmarksByServiceId narrows memos to those belonging to a
 * service or its associated services.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.base.BaseViewModel
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.ServiceDataModel
import androidx.lifecycle.MutableLiveData

class SearchPaymentViewModel: BaseViewModel() {
    val paymentItem = MutableLiveData<BasePaymentItem?>()
    val selectedService = MutableLiveData<ServiceDataModel?>()
    /**
     * One LiveData per chooser key; callers that pass no key share the entry under DEFAULT_KEY.
     */
    val selectedChooserItem: MutableMap<String, MutableLiveData<ChooserDataClass>> = mutableMapOf()
    val selectedBank = MutableLiveData<ChooserDataClass>()
    val selectedDuration = MutableLiveData<ChooserDataClass>()
    val selectedTextFieldValue = MutableLiveData<String?>()
    val bookmarkList = MutableLiveData<List<Memo>?>()
    val cardTypeImage = MutableLiveData<Int?>(R.drawable.ic_to_bank_card_medium)
    val selectedParkingChooserItem = MutableLiveData<ParkingTariffs?>()
    val notesLiveData = MutableLiveData<String?>()
    var isGroupService = false
    var commissionUpdated = MutableLiveData<Boolean>()
    var clearAllData = MutableLiveData<Boolean>()

    var isAddFunction = false
    var clearData = false
    /** Subtitle text saved for the current input; read once per composition. */
    val saveInputLiveData = MutableLiveData<String?>()
    /** Warning code of the selected service (169 asks for the Visa Direct guideline row). */
    var earlyPayWarningCode: Int? = null
    private val verificationViewState = MutableLiveData<Boolean>()

    companion object {
        const val DEFAULT_KEY = "DEFAULT"
    }

    /** True while the add-to-group sheet of the payment search screen is to be shown. */
    fun getVerificationViewState(): MutableLiveData<Boolean> = verificationViewState

    fun addMutableLiverData(key: String) {
        // Replaces any existing entry for the key, so observers still attached to the previous
        // LiveData stop getting updates.
        selectedChooserItem.put(key, MutableLiveData<ChooserDataClass>())
    }


    fun filTerBookmarksByServiceId(
        bookmarks: List<Memo>?,
        serviceId: Int?,
        associatedServiceId: List<Int>?
    ): List<Memo> {
        // A null bookmark list yields an empty list. For serviceId 5 and associated ids [7, 9],
        // memos with service ids 5, 7 or 9 are kept.
        return bookmarks?.filter {
            when {
                // Equality check against the one id, so a null serviceId matches only memos whose
                // serviceId is also null.
                it.serviceId in listOf(serviceId) -> true
                associatedServiceId?.contains(it.serviceId) == true -> true
                else -> false
            }
        } ?: listOf()
    }

    fun getMappedLiveData(key: String = DEFAULT_KEY): MutableLiveData<ChooserDataClass> {
        // Creates and stores the LiveData on first use, so later calls with the same key return
        // the same instance.
        val mutableLiveData = selectedChooserItem[key] ?: MutableLiveData<ChooserDataClass>()
        selectedChooserItem[key] = mutableLiveData
        return mutableLiveData
    }
}
