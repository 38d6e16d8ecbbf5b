package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.getCurrencyByCode
import am.idram.library.util.PreferencesManager

import android.content.Context
import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.lifecycle.viewModelScope

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val userRepo: UserRepo,
    private val preferencesManager: PreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel() {

    private var userAccountId: String? = null
    private var selectedBankCard: BankCardModel? = null

    private var bankingSectionsList: List<BankingSectionModel> = emptyList()

    /**
     * With no account instance or no status, the user is treated as non-premium.
     */
    private fun getUserStatus(): UserStatusEnum {
        return UserAccount.getInstance()?.userStatusEnum
            ?: UserStatusEnum.STATUS_NON_PREMIUM_USER
    }

    /**
     * Only opCode 0 counts as success, and the stored app config then decides availability.
     * Missing or unparseable config parses to null and is treated as disabled.
     */
    private suspend fun getRocketLineInfo() {
        when (val response = bankingRepo.getRocketLineInfo()) {
            is ApiSuccess -> {

                if (response.data.opCode == 0) {
                    val appConfig = Gson().fromJson(
                        preferencesManager.sharedPreferences.getString("appConfigData", ""),
                        ApplicationConfigResponseModel::class.java
                    )
                    if (appConfig?.isRocketLineEnabled == true) {
                        // A successful response with no result means the user is not eligible, not
                        // that the call failed.
                        if (response.data.result != null) {
                            postRocketLineData(IdramSuccess(getRocketLineData(response.data.result!!)))
                        } else {
                            postRocketLineData(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.ROCKET_NOT_ELIGIBLE
                                    )
                                )
                            )
                        }
                    } else {
                        postRocketLineData(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BANKING_EMPTY_ERROR,
                                    R.string.rocket_line_service_unavailable_key
                                )
                            )
                        )
                    }
                } else {
                    postRocketLineData(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR)))
                }
            }

            is ApiError -> {
                // Backend errors and lost network both post BACKEND_ERROR here, unlike the wallet,
                // which shows a no-internet message.
                postRocketLineData(
                    IdramError(
                        IdramErrorModel(
                            errorEnum = IdramErrorEnum.BACKEND_ERROR
                        )
                    )
                )
            }

            is NoNetwork -> {
                postRocketLineData(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR)))
            }
        }
    }

    /**
     * A null limit counts as 0. For example, limit 50.0 with reason 1 gives primary_accent_1,
     * limit 50.0 with reason 2 gives neutral_9, and limit 0.0 always gives neutral_9.
     */
    private fun getRocketLineLimitColor(limit: Double?, reason: Int?): Int {
        return if ((limit ?: 0.0) > 0.0) {
            if (reason == 2 || reason == 3) R.color.neutral_9
            else R.color.primary_accent_1
        } else R.color.neutral_9
    }

    /**
     * Returns an empty string when the section is not loaded or has no message.
     */
    private fun getSectionEmptyMessage(sectionType: BankingSectionType): String {
        return bankingSectionsList.firstOrNull { it.sectionType == sectionType }?.emptyMessage ?: ""
    }

    private fun getStableHardwareId(
        tapAndPayClient: TapAndPayClient,
        activeWalletId: String,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
    ) {
        // The listener runs on task completion. The card is stored only on success, and before
        // getDataForGooglePay is called.
        tapAndPayClient.stableHardwareId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val stringHId = task.result

                val googlePayData = hashMapOf<String, Any>().apply {
                    // A missing cardRef is sent as an empty string so the map always holds all
                    // three keys.
                    put("cardRef", card.cardRef ?: "")
                    put("clientDeviceId", stringHId)
                    put("clientWalletAccountId", activeWalletId)
                }
                selectedBankCard = card
                getDataForGooglePay(googlePayData)
            } else {
                val error = task.exception as ApiException
                if (error.statusCode == 15002) {
                    showErrorAlert(error.message ?: "")
                } else {
                    showErrorAlert(error.message ?: "")
                }
            }
        }
    }

    private suspend fun getWallet() {
        when (val response = userRepo.getUserBalance()) {
            is ApiError -> {
                postBankingData(
                    BankingSectionType.WALLET,
                    IdramError(
                        IdramErrorModel(
                            errorEnum = IdramErrorEnum.API_ERROR,
                            customErrorMessage = response.message ?: ""
                        )
                    )
                )
            }

            is ApiSuccess -> {
                // The balance is stamped with the current userAccountId, which may still be null,
                // before it is wrapped.
                if (response.data.opCode == 0) {
                    postBankingData(
                        BankingSectionType.WALLET,
                        IdramSuccess(BankingItemModel(response.data.apply { userId = userAccountId }))
                    )
                } else {
                    // A non-zero opCode shows the backend's own description to the user.
                    postBankingData(
                        BankingSectionType.WALLET,
                        IdramError(IdramErrorModel(customErrorMessage = response.data.opDesc))
                    )
                }
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.WALLET,
                    IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR,R.string.no_internet_error_key))
                )
            }
        }
    }

    /**
     * Resumes exactly once on every path. Null means the card was not checked at all (no config,
     * Google Pay off, no NFC, low card status or not allowed). False means it was checked and
     * found disabled or not tokenized.
     */
    private suspend fun isAttachedToGoogleWallet(
        context: Context,
        bankCardModel: BankCardModel,
    ) = suspendCoroutine<Boolean?> { continuation ->
        val isNfcSupported = NfcAdapter.getDefaultAdapter(context) != null

        getAppConfig()?.let {
            if (it.isGooglePayEnabled && isNfcSupported) {
                // A null status counts as 0, so only cards with status 4 or higher go on to be
                // checked.
                if ((bankCardModel.cardStatusValue ?: 0) >= 4) {
                    if (bankCardModel.isGooglePayAllowed == true) {
                        if (bankCardModel.isGooglePayEnabled == true) {

                            // The card is looked up in the wallet by its last four digits
                            val request = IsTokenizedRequest.Builder()
                                .setIdentifier(
                                    bankCardModel.number?.substring(
                                        bankCardModel.number!!.length - 4
                                    )?.trim() ?: ""
                                )
                                .setNetwork(4)
                                .setTokenServiceProvider(4)
                                .build()

                            val client = TapAndPay.getClient(context)
                            // A failed lookup resolves to false rather than throwing, so callers
                            // cannot tell a failed lookup from a card that is not in the wallet.
                            client.isTokenized(request)
                                .addOnCompleteListener { task ->
                                    continuation.resume(task.isSuccessful && task.result == true)
                                }

                        } else continuation.resume(false)
                    } else continuation.resume(null)
                } else continuation.resume(null)
            } else continuation.resume(null)
        } ?: continuation.resume(null)
    }

    private fun layoutTypeChangeLogFirebaseEvent(isGridLayout: Boolean) {
        val layoutType = if (isGridLayout) "grid_view" else "list_view"

        val bundle = Bundle().apply {
            putString("account_id", preferencesManager.sharedPreferences.getString("userId", ""))
            putString("layout_type", layoutType)
        }

        firebaseAnalytics.logEvent("banking_layout", bundle)
    }

    private suspend fun makeCallWithSectionType(
        sectionType: BankingSectionType,
        context: Context? = null,
        showLoader: Boolean? = false
    ) {
        // Returns as soon as the work is launched on IO, not when the block finishes.
        viewModelScope.launch(Dispatchers.IO) {
            makeCallWithSectionTypeBlock(sectionType, context, showLoader)
        }
    }

    /**
     * Grouping commas are stripped before parsing, so a balLimit of "1,250.50" reads as 1250.5 and
     * the unconfirmed-transaction text is shown. A null or unparseable value counts as 0 and shows
     * nothing.
     */
    private fun parseAccountToBankingSliderData(
        account: BankingAccountModel,
        context: Context,
    ) = BankingInnerSliderData(
        getLocalizedName(account.accountCategoryName?.translation),
        null,
        account.accountNumber,
        context.getString(R.string.available_balance_key),
        account.maxDebit,
        getCurrencyByCode(code = account.codeCurrency),
        if (account.isAliasEnabled == true) R.drawable.ic_alias_tiny else null,
        rightRedIconResId = if ((account.balLimit?.replace(
                ",",
                ""
            )?.toDoubleOrNull() ?: 0.0) > 0.0
        ) context.getString(R.string.unconfirmed_transaction_exists_key) else null,
        accountId = account.accountId,
    )

}
