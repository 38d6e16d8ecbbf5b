package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.AttachCardResponceModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankCardStatusEnum
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.PreferencesManager
import am.idram.library.util.formattedDateType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    internal fun getActiveWalletIdResult(
        viewModel: BankingViewModel,
        tapAndPayClient: TapAndPayClient,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
        showCustomAlert: (alertIconData: Int) -> Unit,
        task: Task<*>
    ) {
        if (task.isSuccessful) {
            // A successful task is expected to carry the active wallet id as a String. That id is
            // passed on to fetch the stable hardware id.
            viewModel.getStableHardwareId(tapAndPayClient, task.result as String, card, showErrorAlert)
        } else {
            // A failed task is treated as carrying an ApiException, so its status code can pick
            // which alert to show.
            val resolvableApiException = task.exception as ApiException
            // 15002: Google Wallet is not available on the device
            if (resolvableApiException.statusCode == 15002) {
                showCustomAlert(R.string.google_wallet_missing_key)
            } else {
                // A null exception message is shown as an empty error text.
                showErrorAlert(resolvableApiException.message ?: "")
            }
        }
    }

    /**
     * Section types not listed here get no add action title.
     */
    fun getAddToSectionTitle(sectionType: BankingSectionType): Int? = when(sectionType) {
        BankingSectionType.CREDIT_LINES -> R.string.apply_for_credit_line_key
        BankingSectionType.DEPOSITS -> {
            R.string.open_a_deposit_key
        }
        BankingSectionType.LOANS -> R.string.apply_for_loan_key
        BankingSectionType.ACCOUNTS -> R.string.open_a_new_account_key
        BankingSectionType.ATTACHED_CARDS -> R.string.attach_new_card_key
        BankingSectionType.CARDS -> R.string.order_new_card_key
        else -> null
    }

    private lateinit var bankingSectionsList: List<BankingSectionModel>

    suspend fun getAccounts() {
        when (val response = bankingRepo.getClientAccountsMobile()) {
            is ApiSuccess<*> -> {
                val json = response.data as IdramResponseModel
                // Only opCode 0 counts as success. Any other code posts opDesc as the section
                // error.
                if (json.opCode == 0) {
                    (json.result as? List<BankingAccountModel>)?.let { models ->
                        val filteredModels = models.toMutableList()
                            .apply { removeAll { it.accountCategory == "19" || it.isOpen != "1" } }
                            .map {
                                // The models are changed in place, so the returned list holds the
                                // same objects with the localized name filled in.
                                it.accountName = getLocalizedName(it.accountCategoryName?.translation)
                                it
                            }
                        if (filteredModels.isEmpty()) {
                            postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.BANKING_EMPTY_ERROR, getSectionEmptyMessage(BankingSectionType.ACCOUNTS))))
                        } else {
                            // The empty case is handled above, so removeAt(0) always has an
                            // element to drop. The first account goes to the head slot and the
                            // rest follow; for example, 3 open accounts become 1 head plus 2 in
                            // the list.
                            postBankingData(BankingSectionType.ACCOUNTS, IdramSuccess(BankingItemModel(filteredModels.firstOrNull(), filteredModels.toMutableList().apply { removeAt(0) })))
                        }
                    }
                } else {
                    postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(message = json.opDesc ?: "")))
                }
            }

            is ApiError -> {
                postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
            }

            is NoNetwork -> {
                postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            }
        }
    }

    private fun getAttachCardIconColor(attachCardModel: AttachCardModel) =
        when (BankCardStatusEnum.getFromId(attachCardModel.cardVerificationType)) {
            BankCardStatusEnum.NOT_VERIFIED -> {
                R.color.warning
            }

            BankCardStatusEnum.VERIFIED -> {
                null
            }

            BankCardStatusEnum.INVALID -> {
                R.color.error
            }
        }

    private fun getAttachCardStatusAndColor(attachCardModel: AttachCardModel) =
        when (BankCardStatusEnum.getFromId(attachCardModel.cardVerificationType)) {
            BankCardStatusEnum.NOT_VERIFIED -> R.string.not_verified_key to R.color.neutral_4
            BankCardStatusEnum.VERIFIED -> null
            BankCardStatusEnum.INVALID -> R.string.invalid_key to R.color.error
        }

    suspend fun getAttachCards() {
        when (val response = paymentRepo.getAttachCardBind()) {
            is ApiSuccess<*> -> {
                (response.data as JsonObject).let { json ->
                    if (json.has("OpCode")) {
                        // OpCode 0 means success. Otherwise the opDesc field becomes the error
                        // message.
                        val opCode = json.get("OpCode").asInt
                        if (opCode == 0) {
                            Gson().fromJson(json.toString(), AttachCardResponceModel::class.java)?.let {
                                it.bankCards?.let { models ->
                                    if (models.isEmpty()) {
                                        postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.BANKING_EMPTY_ERROR, getSectionEmptyMessage(BankingSectionType.ATTACHED_CARDS))))
                                    } else {
                                        models.onEach { model ->
                                            model.cardNumber = getCardNumber(model.cardNumberTail, formattedDateType(data = model.expiry ?: "", from = "yyyy/MM", to = "MM/yy"))
                                            // VERIFIED maps to null in both helpers, so verified
                                            // cards carry no status label and no icon tint.
                                            model.notVerifiedStatusAndColor = getAttachCardStatusAndColor(model)
                                            model.notVerifiedIconColor = getAttachCardIconColor(model)
                                            model.localizedStatusName = model.statusName.getTranslation(preferencesManager.getLanguage())
                                            model.localizedStatusDescription = model.statusDescription.getTranslation(preferencesManager.getLanguage())
                                        }
                                        // Models are never empty at this point, so dropping index
                                        // 0 cannot throw. The first card is the head item and the
                                        // others form the tail list.
                                        postBankingData(BankingSectionType.ATTACHED_CARDS, IdramSuccess(BankingItemModel(models.firstOrNull(), models.toMutableList().apply { removeAt(0) })))
                                    }
                                }
                            }
                        } else {
                            postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(message = json.get("opDesc") ?: "")))
                        }
                    }
                }
            }

            is ApiError -> {
                postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
            }

            is NoNetwork -> {
                postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            }
        }
    }

    /**
     * This is lateinit, so it must be assigned before getAttachedLoan posts to it.
     */
    private lateinit var attachLoanLiveData: MutableLiveData<BankingMainModel>

    fun getAttachedLoan() {
        // The full-screen loader is shown only when the layout is not a grid.
        loaderState.postValue(!isGridLayout())
        // bankingSectionsList is lateinit, so reading it before assignment throws. If no
        // ATTACHED_LOANS section exists, nothing is posted or requested.
        val attachedLoansSection = bankingSectionsList.find { it.sectionType == BankingSectionType.ATTACHED_LOANS }
        if (attachedLoansSection != null) {
            // The bare section is posted before the request starts, so the UI can show it while
            // the loans load.
            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection))
            viewModelScope.launch {
                when (val response = bankingRepo.getAttachedLoan()) {
                    is ApiSuccess<*> -> {
                        loaderState.postValue(false)
                        val json = response.data as IdramLoanResponseModel
                        if (json.opCode == 0) {
                            // Loans from all providers are flattened into one list in provider
                            // order.
                            val ids = arrayListOf<MyLoanDetailModel>()
                            json.result.forEach { item ->
                                item.items?.let { list ->
                                    list.forEach {
                                        // Each loan has no provider data of its own, so it copies
                                        // the logo, title, service name and bank id from its
                                        // parent entry. Null fields become empty strings.
                                        it.imageUrl = item.logoMobile ?: ""
                                        it.title = getLoanTitle(item) ?: ""
                                        it.serviceName = item.serviceName ?: ""
                                        it.bankId = item.id ?: ""
                                    }
                                    ids.addAll(list)
                                }
                            }
                            // The result can be empty here, unlike the account and card sections,
                            // so removeAt(0) is guarded. An empty result gives a null head and an
                            // empty list instead of an error state.
                            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramSuccess(BankingItemModel(ids.firstOrNull(), ids.toMutableList().apply { if (ids.isNotEmpty()) removeAt(0) }))))
                        } else {
                            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(message = json.opDesc ?: ""))))
                        }
                    }

                    is ApiError -> {
                        loaderState.postValue(false)
                        attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: ""))))
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)
                        attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))))
                    }
                }
            }
        }
    }
}
