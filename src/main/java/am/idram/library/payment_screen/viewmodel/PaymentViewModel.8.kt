package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.data.FuelTypeEnum
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.UserDefaultAccount
import am.idram.library.payment_screen.data.request_model.CheckMobileRequestModel
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.MobilePaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.AppLanguage
import am.idram.library.util.SingleLiveData
import am.idram.library.util.getStringResourceByName

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

import kotlinx.coroutines.launch

class PaymentViewModel : BaseViewModel() {

    private val paymentRepo = PaymentRepo()

    var paymentItem: BasePaymentItem? = null

    val defaultPaymentSourceLiveData = SingleLiveData<IdramResult<PaymentSource>>()
    val incomeResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val getMobilePaymentLiveData = SingleLiveData<IdramResult<MobilePaymentResponseModel>>()
    val paymentLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    val fromBankCardLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    val creditLineRepaymentLiveData = MutableLiveData<IdramResult<Any?>>()
    val parkingPaymentLiveData = MutableLiveData<JsonObject?>()
    val makeDefaultPayment = MutableLiveData<Int?>()
    val errorLiveData = MutableLiveData<String>()
    val idPayErrorLiveData = MutableLiveData<String>()
    val openEditFavorite = MutableLiveData<Boolean>()
    val deleteCardBinding = SingleLiveData<IdramResult<Boolean>>()
    val oneQrPaymentLiveData = MutableLiveData<IdramResult<QrCheckFullResponse>>()
    val partnerQrLiveData = MutableLiveData<IdramResult<QrPartnerCheckFullResponse>>()
    val openPartnerQrSdkPage = MutableLiveData<String>()

    var lastCheckCommission: ServiceCommisionResponce? = null

    //GROUP ITEM_FUEL
    var groupServices: List<GroupItemRequest>? = null
    fun getFuelCardItem(
        fuelCard: GiftAndBonusCardDataClass?,
        balance: String?
    ): FuelCardDataClass {
        // FuelTypeEnum.getByType picks the fuel group for the product name; the group's type list
        // holds pairs of product name and service fee.
        val fuelType = FuelTypeEnum.getByType(fuelCard?.productName)
        // Takes the first pair whose name equals the card's product name. With no match, type and
        // serviceFee are null, but icon and title still come from the group.
        val productProperties =
            fuelType.type.filter { it.first == fuelCard?.productName }.getOrNull(0)
        return FuelCardDataClass(
            type = productProperties?.first,
            cardCurrency = fuelCard?.currency,
            serviceFee = productProperties?.second,
            balance = balance,
            isActive = fuelCard?.isActive == true,
            icon = fuelType.icon,
            title = fuelType.title
        )
    }

    //QR PAYMENT
    var defaultPartner: QrOrganization? = null

    private val paymentSourceLiveData =
        MutableLiveData<List<PaymentSource>?>()
    private var showOutComingAccountChooser = MutableLiveData<Boolean?>()
    fun getOrderCardPaymentSource(isOpenChooser: Boolean) {
        val model = PaymentSourceRequestModel(
            currentAccountsEnabled = true,
            walletEnabled = true,
            cardsEnabled = true,
            bindingEnabled = true
        )
        // Clears the previous list before the new request, so observers do not reuse a stale
        // source list.
        paymentSourceLiveData.postValue(null)
        getPaymentSource(model, isOpenChooser = isOpenChooser)
        if (isOpenChooser) showOutComingAccountChooser.postValue(true)
    }

    // Loads the user's saved default source when the request allows it, otherwise requests the source list.
    fun getDefaultPaymentSource(paymentSourceRequestModel: PaymentSourceRequestModel) {
        val allUserDefaults = getUserDefaultMap()
        // The loader is shown before branching, so every path below runs with it already on.
        getLoaderState().postValue(true)
        // Defaults are stored per user account id. A user with no saved default falls straight
        // back to the full source list.
        val defaultAccount = allUserDefaults[getUserAccountId()]
        if (defaultAccount == null) {
            getPaymentSource(paymentSourceRequestModel)
            return
        }
        when (defaultAccount.accountType) {
            PaymentSourceEnum.ID_BANK_CARD.id -> {
                // An empty currency list in the request means any currency is accepted. Otherwise
                // the saved source's currency must be among the allowed ones.
                if (paymentSourceRequestModel.currency.isEmpty() ||
                    paymentSourceRequestModel.currency.contains(defaultAccount.paymentSourceCurrency)
                ) {
                    if (paymentSourceRequestModel.cardsEnabled) {
                        getUserDefaultCard(
                            defaultAccount.accountNumber ?: "",
                            defaultAccount
                        )
                        return
                    }
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                if (paymentSourceRequestModel.currency.isEmpty() ||
                    paymentSourceRequestModel.currency.contains(defaultAccount.paymentSourceCurrency)
                ) {
                    // Either demand or current accounts being enabled is enough to use a saved
                    // bank account.
                    if (paymentSourceRequestModel.demandAccountsEnabled || paymentSourceRequestModel.currentAccountsEnabled) {
                        getUserDefaultAccount(
                            defaultAccount.accountNumber ?: ""
                        )
                        return
                    }
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            PaymentSourceEnum.ATTACHED_CARD.id -> {
                // Attached cards are not checked against the request's currencies, only against
                // bindingEnabled.
                if (paymentSourceRequestModel.bindingEnabled) {
                    getUserDefaultAttachCard(
                        defaultAccount.accountNumber ?: "",
                        paymentSourceRequestModel
                    )
                    return
                }
                getPaymentSource(paymentSourceRequestModel)
                return
            }

            PaymentSourceEnum.IDRAM_WALLET.id -> {
                // A saved wallet default is used only when the wallet is enabled. Otherwise the
                // caller's filters are applied to a list request.
                if (!paymentSourceRequestModel.walletEnabled) {
                    getPaymentSource(paymentSourceRequestModel)
                    return
                }
            }

            else -> {}
        }
        // Reached by an enabled wallet default and by unknown account types. This request uses a
        // default-constructed model, not the caller's one.
        getPaymentSource(PaymentSourceRequestModel())
    }

    /** Returns the user's saved default payment source from the list, or the first entry
     * when no source in the list matches it.
    */
    fun getDefaultAccount(list: List<PaymentSource>): PaymentSource {
        val allUserDefaults: Map<String, UserDefaultAccount> = getUserDefaultMap()
        val defaultObject = allUserDefaults[getUserAccountId()]
        // If several entries match, the last one wins.
        return defaultObject?.let { default ->
            list.lastOrNull {
                it.accountType == default.accountType
                        && (it.accountNumber == default.accountNumber
                        || it.bindingId == default.accountNumber)
            }
        } ?: list[0]
    }

    //OTHER
    fun getLocalizedName(list: List<TranslationModel>?, language: AppLanguage): String {
        // The first translation whose lang equals the language's backend name is used, and a null
        // value becomes "". A null list or no match also gives "".
        list?.forEach {
            if (it.lang == language.backendName) {
                return it.value ?: ""
            }
        }
        return ""
    }

    fun getMobilePayment(accountId: String) {
        // Loading is posted before the coroutine starts, so observers see it even before the
        // request runs.
        getMobilePaymentLiveData.postValue(Loading())
        viewModelScope.launch {
            paymentRepo.getMobilePayment(
                OtherIdramIdRequestModel(
                    request = CheckMobileRequestModel(accountId),
                    requestType = 24
                )
            ).apply {
                when (this) {
                    is ApiError -> {
                        // A null error message is passed on as an empty string.
                        getMobilePaymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    this.message ?: ""
                                )
                            )
                        )
                    }

                    is ApiSuccess -> {
                        // Only opCode 0 counts as success. Any other code is reported as a backend
                        // error carrying opDesc.
                        when ((data as MobilePaymentResponseModel).opCode) {
                            0 -> getMobilePaymentLiveData.postValue(IdramSuccess(data))

                            else -> getMobilePaymentLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        "${(data as MobilePaymentResponseModel).opDesc}"
                                    )
                                )
                            )
                        }
                    }

                    is NoNetwork -> {
                        // With no network the error carries a string resource id instead of a
                        // backend message.
                        getMobilePaymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                }
            }

        }
    }

    /**
     * Reads a JSON array of string resource names from assets and resolves each one to its
     * localized text, keeping the file's order.
     */
    fun getNotes(context: Context): List<String> {
        val jsonFileString: MutableList<String> =
            try {
                val inputStream = context.assets.open("notes_63.json")
                val reader = BufferedReader(InputStreamReader(inputStream))
                val listType: Type = object : TypeToken<List<String>>() {}.type
                val notes: List<String> = Gson().fromJson(reader, listType)
                notes.toMutableList()
            } catch (e: IOException) {
                e.printStackTrace()
                mutableListOf()
            }
        val list: MutableList<String> =
            mutableListOf()
        list += jsonFileString.map {
            context.getStringResourceByName(it)
        }
        return list
    }
}
