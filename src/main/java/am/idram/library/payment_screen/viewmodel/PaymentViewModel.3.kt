package am.idram.library.payment_screen.viewmodel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.base.BaseViewModel
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.generalQrPayment.data.QrType
import am.idram.library.generalQrPayment.data.SocketAmountReadyDataResponse
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.UserDefaultAccount
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.formattedDateType
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

@Suppress("unused")
class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    private var userDefaultPayment: MutableMap<String, UserDefaultAccount>? = null
    private val paymentLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    private val fromBankCardLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()
    private val oneQrPaymentLiveData = MutableLiveData<IdramResult<QrCheckFullResponse>>()
    private val partnerQrLiveData = MutableLiveData<IdramResult<QrPartnerCheckFullResponse>>()
    private val openPartnerQrSdkPage = MutableLiveData<String>()

    private var qrPaymentInfoModel = QrCheckFullResponse()
    private var checkRequest: PfoCheckRequest? = null

    /**
     * Looks up the card for the given mobile and publishes it as the selected default payment
     * source. The card image comes from the stored account, because the response does not supply
     * one.
     */
    private fun getUserDefaultCard(mobile: String, account: UserDefaultAccount) {
        viewModelScope.launch {
            when (val response = paymentRepo.getBankCardInfoMobile(mobile)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                am.idram.library.R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // A success reply without "OpCode" is ignored, so the loader stays on.
                    if (response.data?.has("OpCode") == true) {
                        when (response.data?.get("OpCode")?.asInt) {
                            // Only 0 and 194 are handled. Any other OpCode publishes nothing and
                            // leaves the loader on.
                            0 -> {
                                val bankCard =
                                    Gson().fromJson(
                                        response.data?.getAsJsonObject("Result")?.toString(),
                                        BankCardModel::class.java
                                    )
                                val paymentSource = PaymentSource()
                                // When the Result cannot be parsed, the empty PaymentSource is
                                // still posted as a success.
                                bankCard?.let { card ->
                                    paymentSource.balance = when {
                                        // The card's own balance wins. The bank currency balance
                                        // is used only when that one is null or empty.
                                        !card.balance.isNullOrEmpty() -> {
                                            card.balance
                                        }
                                        else -> card.bankCurrencyBalance?.balance
                                    }
                                    paymentSource.accountNumber = card.accountNumber
                                    paymentSource.cardId = card.number
                                    paymentSource.currency = card.currency
                                    paymentSource.accountCategoryName = card.description
                                    paymentSource.imageUrl = account.cardImageUrl
                                    // Reformats the day.month.year value into the two-digit
                                    // month/year form shown on cards.
                                    paymentSource.expiryDate = formattedDateType(
                                        date = card.expiryDate ?: "",
                                        formatIn = "dd.MM.yyyy",
                                        formatOut = "MM/yy"
                                    )
                                    paymentSource.accountType = PaymentSourceEnum.ID_BANK_CARD.id
                                    paymentSource.selected = true
                                }
                                loaderState.postValue(false)
                                defaultPaymentSourceLiveData.postValue(IdramSuccess(paymentSource))
                            }
                            194 -> {
                                // The loader is not hidden on this path.
                                errorLiveData.postValue(response.data?.get("OpDesc")?.asString)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored default-account map, keyed by string. When nothing is stored, the empty
     * default parses to null, so an empty map is returned instead.
     */
    private fun getUserDefaultMap(): MutableMap<String, UserDefaultAccount> {
        val sharedValue = preferencesManager.sharedPreferences.getString("userDefaultPayment", "")
        val gson = GsonBuilder()
            .create()
        val type = object : TypeToken<MutableMap<String, UserDefaultAccount>>() {}.type

        return gson.fromJson(sharedValue, type) ?: mutableMapOf()
    }

    /**
     * Handles an Idram QR socket message. It publishes the merchant data first and then starts the
     * payment check for the same service.
     */
    private fun idramQrSocketHandle(jsonObject: JsonObject) {
        val response = Gson().fromJson(
            jsonObject.getAsJsonObject("Result").toString(),
            QrCheckFullResponse::class.java
        )
        // Throws if "ServiceId" is absent or not an integer string.
        response.serviceId = jsonObject.get("ServiceId").asString.toInt()
        // The socket result may omit display fields, so the values from the earlier QR check fill
        // the gaps.
        response.merchantName = response.merchantName ?: qrPaymentInfoModel.merchantName
        response.logo = response.logo ?: qrPaymentInfoModel.logo
        response.callbackUrlScheme =
            response.callbackUrlScheme ?: qrPaymentInfoModel.callbackUrlScheme
        oneQrPaymentLiveData.postValue(IdramSuccess(response))

        // Only the fields present in the response are sent. Absent ones are left out instead of
        // being sent as null.
        val service: MutableMap<String, Any> = mutableMapOf()
        if (response.merchantId != null) {
            service["MemberCode"] = response.merchantId!!
        }
        if (response.transactionId != null) {
            service["TransactionId"] = response.transactionId!!.toLong()
        }
        if (response.receiverAccountId != null) {
            service["ReceiverAccountId"] = response.receiverAccountId!!
        }
        // Service 90 also expects the merchant id under "AccountId".
        if (response.serviceId == 90 && response.merchantId != null) {
            service["AccountId"] = response.merchantId!!
        }

        checkPayment(
            IdramServiceCheckRequestModel(
                service = service,
                serviceId = response.serviceId
            )
        )
    }

    private fun isRocketLineEnable(): Boolean {
        // False when no account instance exists.
        return UserAccount.getInstance()?.usePaymentLimit == true
    }

    /**
     * Maps a payment OpCode to the stream the screen observes. The loader is hidden only for 0,
     * 240/243 and unknown codes. The other branches leave it on.
     */
    private fun onPaymentResponse(
        response: PaymentResponseModel,
        serviceId: Int?,
        redirectionUrl: String?
    ) {
        when (response.opCode) {
            0 -> {
                loaderState.postValue(false)
                paymentLiveData.postValue(IdramSuccess(response))
            }
            43, 12,
            174, 175
            -> {
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.opDesc,
                            response.opCode
                        )
                    )
                )
            }

            67 -> {
                // Service 150 reports its errors on the bank-card stream instead of the general
                // payment stream.
                if (serviceId == 150) {
                    fromBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_UNDEFINED,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                } else {
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_UNDEFINED,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                }
            }
            240, 243 -> {
                loaderState.postValue(false)
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.VERIFICATION_OPTION,
                            response.opDesc,
                            response.opCode
                        )
                    )
                )
            }
            241, 244, 245 -> {
                if (serviceId == 150) {
                    fromBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_INVALID_CARD,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                } else {
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.VERIFICATION_INVALID_CARD,
                                response.opDesc,
                                response.opCode
                            )
                        )
                    )
                }
            }

            // A socket hand-off rather than a failure. The message field carries the reference
            // number, and context carries the result context.
            272 -> {
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.SOCKET_CONNECTION,
                            response.paymentResponceResult?.refNumber ?: "",
                            context = response.paymentResponceResult?.context
                        )
                    )
                )
            }

            else -> {
                // Unknown codes carry the redirection URL as context, so the error handler can
                // still redirect.
                loaderState.postValue(false)
                paymentLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.opDesc.toString(),
                            context = redirectionUrl
                        )
                    )
                )
            }
        }
    }

    /**
     * Handles a partner QR socket message.
     */
    private fun partnerQrSocketHandle(jsonObject: JsonObject) {
        val response = Gson().fromJson(
            jsonObject,
            SocketAmountReadyDataResponse::class.java
        )
        // Copied before the OpCode check so the nested result always carries the service id.
        response.socketAmountReadyResultResponse.serviceId = response.serviceId
        // A non-zero OpCode is dropped without notifying the screen.
        if (response.opCode != 0) return
        // Keeps the pending request in step with the socket data. This is a no-op when no check
        // request is held.
        checkRequest?.qrType = response.socketAmountReadyResultResponse.qrType
        checkRequest?.requestId = response.socketAmountReadyResultResponse.requestId
        // A static QR with no amount needs the user to enter one, so the partner SDK page is
        // opened with the raw QR text (empty if no request is held).
        if (response.socketAmountReadyResultResponse.qrType == QrType.STATIC.value
            && TextUtils.isEmpty(response.socketAmountReadyResultResponse.amount)
        ) {
            openPartnerQrSdkPage.postValue(checkRequest?.qr ?: "")
        } else {
            partnerQrLiveData.postValue(IdramSuccess(response.socketAmountReadyResultResponse))
            // A payment check is started only when a receiver account is known. Otherwise only the
            // QR details are published.
            if (!TextUtils.isEmpty(response.socketAmountReadyResultResponse.receiverAccountId)) {
                val service: MutableMap<String, Any> = mutableMapOf()
                service["ReceiverAccountId"] =
                    response.socketAmountReadyResultResponse.receiverAccountId ?: ""
                checkPayment(
                    IdramServiceCheckRequestModel(
                        service = service,
                        serviceId = response.serviceId
                    )
                )
            }
        }
    }
}
