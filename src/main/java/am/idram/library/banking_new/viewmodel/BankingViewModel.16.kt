package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * This holds the banking screen's section data and the user's current selections. Each network
 * action posts a loader state and then exactly one outcome: no network, API error, or success.
 */
internal class BankingViewModel : BaseViewModel() {

    //repository
    private val bankingRepo = BankingRepo()

    //main data items
    private val bankingMainLiveData = MutableLiveData<SnapshotStateList<BankingMainModel>>()
    val unblockBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    val paymentLimitUpdateLiveData = MutableLiveData<Boolean>()
    val signAttachCardTermsLiveData = MutableLiveData<IdramResult<Any>>()
    var overdueLoansLiveData = MutableLiveData<IdramResult<List<BankingLoanResponseModel>>>()
    var showWebView = MutableLiveData<Boolean>()

    //selected data
    var selectedAttachCard: AttachCardModel? = null
    var selectedBankCard: BankCardModel? = null
    var selectedCardNotificationSettings: CardNotificationSettings? = null
    var selectedSectionData: BankingSectionModel? = null
    var selectedBlockReasonId: Int? = null
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedLoanEnum: BankingLoanEnum
    var selectedCombineLoans = SnapshotStateList<CombineLoanModel>()
    var sectionToUpdate: BankingSectionType? = null

    //rocket line data
    var rocketLineTermsInfo: RocketLineTermsInfo? = null
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rocketLineDocumentRequestModel: RocketLineOffertaRequestModel


    /**
     * This builds credit-line slider data from this single loan, then loads that same item by its
     * id. A missing id is passed as an empty string.
     */
    fun setSelectedCreditLineData(context: Context, item: BankingLoanResponseModel) {
        val list = listOf(item)
        val type = BankingSectionType.CREDIT_LINES
        parseBankingModelToSliderData(list, type, context)
        getSliderItemData(type, context, item.id ?: "")
    }

    fun setUsePaymentLimit(usePaymentLimit: Boolean) {
        // Assigning value directly needs the main thread. Clearing it first stops observers from
        // acting on the previous result while this request runs.
        paymentLimitUpdateLiveData.value = null
        getLoaderState().postValue(true)
        viewModelScope.launch {
            bankingRepo.setUsePaymentLimit(usePaymentLimit).apply {
                when (this) {
                    is  NoNetwork -> {
                        getLoaderState().postValue(false)
                        // Posting the stored account value lets observers revert the toggle to the
                        // last confirmed setting, because the request failed.
                        paymentLimitUpdateLiveData.postValue(UserAccount.getInstance()?.usePaymentLimit)
                        getSetPaymentLimitLiveData().postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.LOCAL_ERROR,
                                    errorResource = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        getLoaderState().postValue(false)
                        paymentLimitUpdateLiveData.postValue(UserAccount.getInstance()?.usePaymentLimit)
                        getSetPaymentLimitLiveData().postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.API_ERROR,
                                    networkMessage = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        // On success paymentLimitUpdateLiveData is not posted again, so it stays
                        // null from the reset at the start of this call.
                        getLoaderState().postValue(false)
                        getSetPaymentLimitLiveData().postValue(
                            IdramSuccess(this.data)
                        )
                    }
                }
            }
        }
    }

    fun signAttachCardTerms(bindingId: String, pin: String) {
        // Loading is posted before the coroutine starts, so observers see the pending state even
        // if the result comes back quickly.
        signAttachCardTermsLiveData.postValue(Loading())
        getLoaderState().postValue(true)
        viewModelScope.launch {
            bankingRepo.confirmAttachCardTerms(bindingId, pin).apply {
                when (this) {
                    is  NoNetwork -> {
                        getLoaderState().postValue(false)
                        signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.LOCAL_ERROR,
                                    errorResource = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        getLoaderState().postValue(false)
                        signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.API_ERROR,
                                    networkMessage = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        getLoaderState().postValue(false)
                        // A transport-level success can still be a rejection. Only opCode 0 counts
                        // as signed, and otherwise opDesc becomes the error message.
                        if ((this.data as IdramResponseModel<*>).opCode == 0)
                            signAttachCardTermsLiveData.postValue(
                                IdramSuccess(true)
                            )
                        else signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    networkMessage = (this.data as IdramResponseModel<*>).opDesc
                                        ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun unblockBankCard(cardId: String, pin: String) {
        getLoaderState().postValue(true)
        // Same ordering as for signing. The loader and Loading are posted before the request is
        // launched.
        unblockBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.unblockCard(cardId, pin).apply {
                when (this) {
                    is  NoNetwork -> {
                        getLoaderState().postValue(false)
                        unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.LOCAL_ERROR,
                                    errorResource = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        getLoaderState().postValue(false)
                        unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.API_ERROR,
                                    networkMessage = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        getLoaderState().postValue(false)
                        // Same rule as for signing. A non-zero opCode is reported as an error,
                        // with opDesc as its text.
                        if ((this.data as IdramResponseModel<*>).opCode == 0)
                            unblockBankCardLiveData.postValue(
                                IdramSuccess(true)
                            )
                        else unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    networkMessage = (this.data as IdramResponseModel<*>).opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }



    fun updateAttachCards(attachCardModel: AttachCardModel) {
        val sectionData =
            bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == BankingSectionType.ATTACHED_CARDS }?.mainData as? IdramSuccess<BankingItemModel>
        // This only acts once the attached-cards section has loaded successfully. In any other
        // state the update is dropped.
        if (sectionData != null) {
            // toMutableList makes a new list, so the in-place swap and the later removeAt(0) never
            // touch the list held by the currently posted model.
            val wholeList = sectionData.data.wholeList?.toMutableList()
            wholeList?.apply {
                val indexOfSelectedItem =
                    indexOf(wholeList.firstOrNull { (it as AttachCardModel?)?.bindingId == attachCardModel.bindingId })
                removeAt(indexOfSelectedItem)
                add(indexOfSelectedItem, attachCardModel)
            }

            //first item becomes the prioritized item, the rest stays as the whole list
            postBankingData(
                BankingSectionType.ATTACHED_CARDS,
                IdramSuccess(
                    BankingItemModel(
                        wholeList?.firstOrNull() as AttachCardModel?,
                        wholeList?.let {
                            // Kotlin evaluates arguments left to right, so the first card is read
                            // above before this removes it from the same list. For example, [A, B,
                            // C] posts A as the prioritized item and [B, C] as the whole list.
                            it.removeAt(0)
                            it
                        }
                    )
                )
            )
        }

    }



}
