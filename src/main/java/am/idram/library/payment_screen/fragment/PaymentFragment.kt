/*
 * Runs the payment screen. It builds a Compose view from the payment item and a set of view
 * models, starts a payment when the user confirms, and reacts to every result the view models post
 * back. A normal payment goes from startPayment through PIN or biometric confirmation (when the
 * view model asks for a PIN) into submitPayment, which builds one request and sends it to the
 * group, receive-money or ordinary payment call. The reply arrives in paymentLiveData and leads to
 * an SMS check, a CVV screen, an HTML page, a socket wait or successDialog. The paymentModel field
 * is the shared state: onCreate fills it from the arguments, observers patch it with commission,
 * parking and repayment data, and onDestroy clears it along with most activity-scoped LiveData.
 * After a payment, successDialog and success pick the next screen from flags on the model and the
 * redirection type, and subclasses can replace the open steps.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.data.AttachCardRedirectionType
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.fragment.AttachCardTermsAndConditionsFragment
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.AttachCardTermsViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import am.idram.library.payment_screen.compose.view.PaymentFragmentView
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GiftPaymentSourcesRequestModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.request_model.RocketLinePaymentRequestData
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentSourceViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.viewmodel.VerificationViewModel
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.APPLY_LOAN_ACTION
import am.idram.library.util.APPLY_LOAN_PERSONAL_INFO_ACTION
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.AppLanguage
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.FROM_BANK_CARD_SERVICE_ID
import am.idram.library.util.IDPAY_SERVICE_NEW_ID
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.VERIFICATION_OPTION_ACTION
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.connect
import am.idram.library.util.getFullUrl
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommon
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.onesignal.OneSignal
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Implements BiometricCallback so that the outcomes from biometricAuthenticator come back here.
 * The class is open, so subclasses inherit all the observers registered in onCreate and can
 * override the payment steps and onPaymentResult.
 */
open class PaymentFragment : BaseFragment(), BiometricAuthenticator.BiometricCallback {

    /**
     * Koin's viewModel() scopes this instance to the fragment. The sharedViewModel() instances are
     * scoped to the host activity, so their LiveData values outlive this fragment; that is why
     * onDestroy resets them.
     */
    protected val paymentViewModel: PaymentViewModel by viewModel()
    private val bankingViewModel: BankingViewModel by viewModel()
    private val attachCardTermsViewModel: AttachCardTermsViewModel by sharedViewModel()
    protected val paymentSourceViewModel: PaymentSourceViewModel by sharedViewModel()
    protected val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()
    private val groupComposeViewModel: GroupsComposeViewModel by sharedViewModel()
    private val verificationViewModel: VerificationViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by viewModel()
    protected open val payAndTransferViewModel: PayAndTransferViewModel by sharedViewModel()
    internal val groupsViewModel: GroupsViewModel by viewModel()
    private val preferencesManager : PreferencesManager by inject()
    protected val networkSystemManager : NetworkSystemManager by inject()
    /**
     * Created lazily because requireActivity() only works once the fragment is attached. The lazy
     * block defers construction until the first biometric check in showPinConfirmation.
     */
    private val biometricAuthenticator by lazy { BiometricAuthenticator(requireActivity(), this) }

    /**
     * The payment being edited. It stays null until onCreate reads it from the arguments, unless
     * setPaymentModel ran first. startPayment and startRocketLinePayment replace it with the item
     * from the view, and onDestroy sets it back to null. Every access uses ?. because of this.
     */
    @JvmField protected var paymentModel: BasePaymentItem? = null
    /**
     * Set only by the add-to-favorites button in the success dialog. When it is true, a successful
     * save to groups or to the loan list goes on to success(), so navigation continues after the
     * favorite is stored.
     */
    private var addToFavoriteAfterPay: Boolean = false
    /**
     * startRocketLinePayment sets this to true and startPayment sets it to false. successDialog
     * reads it to choose the rocket-line message and the loan page over the regular success flow.
     */
    private var paidByRocketLine: Boolean = false
    /**
     * Defaults to MAIN and is overwritten in onCreate when the arguments hold REDIRECTION_TYPE.
     * Only the last branch of success() reads it.
     */
    private var redirectionType: RedirectionType = RedirectionType.MAIN
    /**
     * The card whose balance display was last requested. When the attach-card-by-binding result
     * says the card is signed, that result's balance and status fields are copied into this
     * object.
     */
    private var selectedPaymentSource: PaymentSource? = null


    /**
     * The PIN confirmation page returns here. RESULT_OK resubmits with the PIN stored in
     * userViewModel, and any other result does nothing. As with the other launchers, it is
     * registered as a property initializer because AndroidX requires registration before the
     * fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result ->
        if (result.resultCode == Activity.RESULT_OK) {
            submitPayment(userViewModel.getUserPin())
        }
    }

    /**
     * The HTML (web view) page returns here. When the item's successfullyRedirection is false, the
     * payment is submitted again with isVerifiedFromDs = true. In every other case, including
     * true, null or a null model, the success dialog is shown.
     */
    private val htmlLauncer = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            if (paymentModel?.successfullyRedirection == false) {
                submitPayment(userViewModel.getUserPin(), true)
            } else {
                successDialog()
            }
        }
    }

    /**
     * The rocket-line loan page returns here. It also resubmits the payment, after storing the
     * loan choice on the model so that submitPayment adds the rocket-line fields.
     */
    private val rocketLineLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            // The extra holds JSON. Gson gives null for a missing extra, and the assignment below
            // then clears selectedRocketLineInfo, so submitPayment adds no rocket-line data.
            val rocketLinePayInfo = Gson().fromJson(result?.data?.getStringExtra("rocketLinePayInfo"), RocketLinePaymentRequestData::class.java)
            paymentModel?.selectedRocketLineInfo = rocketLinePayInfo
            submitPayment(userViewModel.getUserPin())
        }
    }


    /**
     * Registers every observer against the fragment itself rather than its view lifecycle, so the
     * observers survive view recreation and end at destroy. Only after that does it load the model
     * and fire the first source and commission requests. LiveData delivers values only once the
     * owner is started, so the model is in place before any observer runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After any general payment error, closing the dialog reloads the default payment source.
        // It uses the same request-model choice as the initial load: the forced default model when
        // hasForceDefaultPayment is true, otherwise the normal one, and an empty
        // PaymentSourceRequestModel when the model has none.
        paymentViewModel.errorLiveData.observe(this) { errorMsg ->
            errorMsg?.let {
                showErrorDialog(errorMsg) {
                    if(paymentModel?.hasForceDefaultPayment == true){
                        paymentViewModel.getDefaultPaymentSource(paymentModel?.defaultPaymentSourceRequestModel?: PaymentSourceRequestModel())
                    }else {
                        paymentViewModel.getDefaultPaymentSource(paymentModel?.paymentSourceRequestModel?: PaymentSourceRequestModel())
                    }
                }
            }
        }


        // Errors on this channel always show a dialog, but closing it leaves the screen only when
        // the model's service ID equals IDPAY_SERVICE_NEW_ID.
        paymentViewModel.idPayErrorLiveData.observe(this) { errorMsg ->
            errorMsg?.let {
                showErrorDialog(errorMsg){
                    if(paymentModel?.serviceId == IDPAY_SERVICE_NEW_ID){
                      openFragmentListener.closeFragment()
                    }
                }
            }
        }


        // A non-null request model switches the item to a forced default source, and a null one
        // switches the forcing off. Every later getDefaultPaymentSource call here picks its
        // request model by this flag.
        paymentViewModel.updatePaymentLiveData.observe(this){
            if(it != null){
                paymentModel?.hasForceDefaultPayment = true
                paymentModel?.defaultPaymentSourceRequestModel = it
            }else{
                paymentModel?.hasForceDefaultPayment = false
            }
        }

        // Copies commission, amount range, step rating and reference number onto the model. It
        // then posts the model back to the search view model and posts 1 to updateFullData. Both
        // posts also happen when the info is null, so the view refreshes either way.
        paymentViewModel.commssionInfoLiveData.observe(this){
            it?.let {
                paymentModel?.commission = it.commissions
                paymentModel?.amountRange = it.amountRange
                paymentModel?.stepRating = it.stepRating
                paymentModel?.refNumber = it.refNumber
            }
            searchPaymentViewModel.paymentItem.postValue(paymentModel)
            paymentViewModel.updateFullData.postValue(1)
        }

        // Parking data is merged into the model, and the model is posted back together with a
        // refresh signal. A commission layout then loads commission sources; without one, the
        // selected commission source is cleared. Finally the loader is hidden.
        paymentViewModel.parkingPaymentLiveData.observe(this) {
            paymentModel?.updateFullData(it)
            searchPaymentViewModel.paymentItem.postValue(paymentModel)
            paymentViewModel.updateFullData.postValue(1)
            if (paymentModel?.hasCommissionLayout() == true) {
                paymentModel?.commissionSourceRequestModel
                    ?.let { paymentSourceRequest ->
                        paymentViewModel.getPaymentSource(
                            paymentSourceRequest,
                            ChooserCallBeckType.COMMISSION_SOURCE
                        )
                    }
            } else {
                paymentViewModel.selectedCommissionSourceLiveData.postValue(null)
            }
            paymentViewModel.loaderState.postValue(false)
            paymentModel?.infoMessage?.let {
                // infoMessage is treated as a string resource id. Its string form is parsed to an
                // Int and resolved with getString before being shown as a notification.
                val message = getString(Integer.parseInt(it.toString()))
                showNotification(message)
            }
        }
        // Only a success with at least one source counts, and the first source becomes the
        // selected one. For a transfer between accounts, the payment is checked right away with an
        // empty parameter map, and the service ID falls back to -1 when the model has none.
        paymentViewModel.responseLiveData.observe(this) {
            if (it is IdramSuccess && it.data.isNotEmpty()) {

                paymentViewModel.selectedPaymentSourceLiveData.postValue(it.data[0])
                if (paymentModel?.isBetweenAccount() == true) {
                    paymentViewModel.checkPayment(
                        paymentViewModel.getCheckPaymentRequestModel(
                            it.data[0],
                            paymentModel?.serviceId ?: -1, mutableMapOf()
                        )
                    )
                }
            }
        }

        // A true value from the SMS verification flow goes straight to the success dialog.
        // onDestroy posts null here, so a stale true does not trigger the next screen.
        verificationViewModel.onVerificationSuccessLiveData.observe(this) {
            if (it == true) {
                successDialog()
            }
        }

        // The single-source counterpart of the response observer above. The default source is
        // selected, and between-account transfers are checked at once with the same request shape.
        paymentViewModel.defaultPaymentSourceLiveData.observe(this) {
            if(it is IdramSuccess) {
                paymentViewModel.selectedPaymentSourceLiveData.postValue(it.data)
                if (paymentModel?.isBetweenAccount() == true) {
                    paymentViewModel.checkPayment(
                        paymentViewModel.getCheckPaymentRequestModel(
                            it.data,
                            paymentModel?.serviceId ?: -1, mutableMapOf()
                        )
                    )
                }
            }
        }

        // Only failures of the commission check for this transfer are surfaced. Success and
        // loading values are ignored here.
        paymentViewModel.visaDirectCheckPaymentCommisionLiveData.observe(this){
            if(it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
        }

        // The CVV screen posts the entered code. It is put into paymentParam under "CVV" and the
        // payment is submitted again. A null value, such as the reset done in onDestroy, is
        // skipped.
        paymentSourceViewModel.enteredCvv.observe(this){
            it?.let {
                paymentModel?.paymentParam?.put("CVV", it)
                submitPayment(userViewModel.getUserPin())
            }
        }
        // The default commission account is chosen only while nothing is selected. Later reloads
        // of the commission list therefore never override a source the user or the parking flow
        // already set.
        paymentViewModel.commissionResponseLiveData.observe(this) {

            if (it is IdramSuccess && it.data.isNotEmpty() && paymentViewModel.selectedCommissionSourceLiveData.value == null) {

                paymentViewModel.selectedCommissionSourceLiveData
                    .postValue(paymentViewModel.getDefaultAccount(it.data))
            }
        }

        // Runs only for the receive-fast-money service, and only when the chosen currency id
        // differs from the model's chosedCurrency. It reloads sources for AMD plus that currency;
        // choosing "USD", for example, requests ["AMD", "USD"]. apply edits the model's own
        // request model in place.
        searchPaymentViewModel.getMappedLiveData("CurrencyKey").observe(this) {
            if (paymentModel?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID && it != null && it.id != paymentModel?.chosedCurrency) {

                paymentViewModel.getPaymentSource(
                    paymentModel?.paymentSourceRequestModel?.apply {
                        currency = listOf(
                            "AMD",
                            it.id ?: ""
                        )
                    } ?: PaymentSourceRequestModel(),
                    ChooserCallBeckType.PAYMENT_SOURCE
                )
            }
        }

        // Dispatches the payment reply. On success the checks run in a fixed order: OTP first,
        // then CVV, then HTML, and otherwise the success dialog. If the reply needs an OTP and
        // also carries HTML, only the verification page opens.
        paymentViewModel.paymentLiveData.observe(this) { result ->

            if (result is IdramSuccess) {
                // Stored before branching, because success() later opens this URL for payments
                // that came from a web page.
                paymentModel?.redirectionUrl = result.data.redirectionUrl
                if (result.data.needOtp == true) {
                    openVerificationPage(paymentModel?.collectedParam, result.data.phone ?: "")
                } else if (result.data.needCvv == true) {
                    paymentSourceViewModel.loaderState.postValue(false)
                    openFragmentListener.openFragment(CheckCVVFragment.newInstance(paymentModel), FRAGMENT_PAYMENT_TAG)

                } else {
                    paymentSourceViewModel.loaderState.postValue(false)
                    if (result.data.html != null) {
                        openHtmlPage(result.data.html!!)
                    } else {
                        successDialog()
                    }
                }
            } else if (result is IdramError) {
                when (result.errorModel.action) {

                    // Registers a handler for the socket method "NotifyPaymentCompleted", then
                    // calls connect with "JoinGroup". The group name is the error's
                    // additionalMessage, or "Conveyor" when that is null. The error message and a
                    // no-network string resource are passed on as well.
                    IdramErrorEnum.SOCKET_CONNECTION -> {

                        // The final payment status arrives over the socket
                        val methods = mutableListOf(
                            SocketMethodClass("NotifyPaymentCompleted", {it ->

                                requireActivity().runOnUiThread {
                                    // The handler's work is posted to the UI thread. OpCode 0
                                    // shows the success dialog. Any other code shows OpDesc when
                                    // it is present and does nothing when it is not. JSON parse
                                    // errors are printed and swallowed, so the screen stays as it
                                    // was.
                                    try {
                                        val jsonObject = JSONObject(it.toString())
                                        if (jsonObject.getInt("OpCode") == 0) {
                                            successDialog()
                                        } else if (jsonObject.has("OpDesc")) {
                                            val msg = jsonObject.getString("OpDesc")
                                            requireActivity().runOnUiThread {
                                                showErrorDialog(msg ?: "") {
                                                    // Closing the error reports the failure to
                                                    // callback-URL payments, unless the opCode is -1.
                                                    // Every other case goes to the overdue loans page.
                                                    if (paymentModel?.hasCallBackUrl == true && result.errorModel.opCode != -1) {
                                                        onPaymentResult(false, result.errorModel.opCode)
                                                    } else {
                                                        openLoanPage()
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                 }))

                        // The lambda passed here shows an error dialog built from the value it
                        // receives. On close, a non-empty additionalMessage is first opened as a
                        // web page. Then the failure is either reported through onPaymentResult or
                        // the main page is started with FLAG_ACTIVITY_CLEAR_TOP.
                        connect(
                            methods,
                            "JoinGroup",
                            {
                                requireActivity().runOnUiThread {
                                    showErrorDialog(requireContext().getIdramString(it)) {
                                        if (result.errorModel.additionalMessage?.isNotEmpty() == true) {
                                            openWebPage(result.errorModel.additionalMessage)
                                        }
                                        if (paymentModel?.hasCallBackUrl == true && result.errorModel.opCode != -1) {
                                            onPaymentResult(false, result.errorModel.opCode)
                                        } else {
                                            val intent = requireActivity().openPageFromCommonIntent(ACTION_MAIN)
                                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            startActivity(intent)
                                        }
                                    }
                                }
                            },
                            result.errorModel.additionalMessage ?: "Conveyor",
                            result.errorModel.message.toString(),
                            R.string.no_network_payment_error_key
                        )
                    }

                    // Asks before leaving. Continue opens the verification option page as a new
                    // task and passes the error's opCode as extraVerificationModelType. Cancel
                    // does nothing beyond closing.
                    IdramErrorEnum.VERIFICATION_OPTION -> {
                        paymentViewModel.loaderState.postValue(false)
                        showInfoDialog(returnItOrResourceString(result.errorModel.message),
                            getString(R.string.continue_key), getString(R.string.cancel_key), {
                                val intent = requireActivity().openPageFromCommonIntent(VERIFICATION_OPTION_ACTION)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                intent.putExtra("extraVerificationModelType", result.errorModel.opCode)
                                startActivity(intent)
                            }, {
                            })
                    }

                    // The card is reported as invalid, so the attach-card dialog opens for the
                    // model's selected source. From there the card binding can be deleted.
                    IdramErrorEnum.VERIFICATION_INVALID_CARD -> {
                        paymentViewModel.loaderState.postValue(false)
                        showInvalidDialog(paymentModel?.selectedPaymentSource)
                    }

                    else -> {
                        paymentViewModel.loaderState.postValue(false)
                        paymentSourceViewModel.loaderState.postValue(false)
                        showErrorDialog(returnItOrResourceString(result.errorModel.message)) {
                            if (paymentModel?.hasCallBackUrl == true && result.errorModel.opCode != -1) {
                                onPaymentResult(false, result.errorModel.opCode)
                            }
                        }
                    }
                }
            } else if (result is Loading) {
                paymentSourceViewModel.loaderState.postValue(true)
            }
        }

        // Result of receiveMoney. Success opens the returned HTML page when there is one and shows
        // the success dialog otherwise. Errors show their message.
        paymentViewModel.receiveMoneyLiveData.observe(this) {
            paymentSourceViewModel.loaderState.postValue(true)
            if (it is IdramSuccess) {
                paymentSourceViewModel.loaderState.postValue(false)
                it.data.html?.let { it1 -> openHtmlPage(html = it1) } ?: run { successDialog() }
            } else if (it is IdramError) {
                paymentSourceViewModel.loaderState.postValue(false)
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            }
            else if(it is Loading){
                paymentSourceViewModel.loaderState.postValue(true)
            }
        }

        // Each state first stops the loader and Loading starts it again, so the loader shows only
        // while a request is in flight. Only errors are acted on here.
        paymentViewModel.clientDahkInfoLiveData.observe(this) {
            stopLoader()
            if (it is IdramSuccess) {
            } else if (it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            } else if (it is Loading) {
                startLoader()
            }
        }

        // Repayment-type data is merged into the model, and the model is posted back with a
        // refresh signal. Its info message, if any, is then shown as a notification.
        payAndTransferViewModel.repaymentTypeLiveData.observe(this) {
            stopLoader()
            if (it is IdramSuccess) {
                paymentModel?.updateFullData(it.data)
                paymentModel?.let { paymentItem ->
                    searchPaymentViewModel.paymentItem.postValue(
                        paymentItem
                    )
                    paymentViewModel.updateFullData.postValue(1)
                }
                paymentModel?.infoMessage?.let { infoMessage ->
                    showNotification(returnItOrResourceString(infoMessage))
                }
            } else if (it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            } else if (it is Loading) {
                startLoader()
            }
        }

        // Client info decides which loan page the rocket-line flow opens. checkClientPersonalInfo
        // sends complete profiles straight to the loan application.
        paymentViewModel.clientInfoLiveData.observe(this) {
            stopLoader()
            if (it is IdramSuccess) {
                checkClientPersonalInfo(it.data)
            } else if (it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            } else if (it is Loading) {
                startLoader()
            }
        }

        // Adding to a group stores the returned memoId, which marks the payment as a favorite, and
        // flags the groups list for reload. If the add came from the success dialog, navigation
        // continues through success(); otherwise the edit view is closed. The edit view is never
        // left open after a result.
        groupsViewModel.addItemGroupLiveData.observe(this, {
            when (it) {
                is IdramSuccess -> {
                    paymentViewModel.loaderState.postValue(false)
                    paymentModel?.memoId = it.data.memoId
                    groupComposeViewModel.needToUpdateGroups = true
                    paymentViewModel.isFavoriteLiveData.postValue(true)
                    if (addToFavoriteAfterPay) {
                        success()
                    } else {
                        paymentViewModel.closeEditFavorite.postValue(true)
                    }
                    paymentViewModel.openEditFavorite.postValue(false)
                }
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                    paymentViewModel.loaderState.postValue(false)
                    paymentViewModel.closeEditFavorite.postValue(true)
                    paymentViewModel.openEditFavorite.postValue(false)
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        })

        // Same as the group save, for the loan list. On success, navigation continues only when
        // the save came from the success dialog. Nothing closes the edit view here.
        groupsViewModel.saveLoanLiveData.observe(this, {
            when (it) {
                is IdramSuccess -> {
                    paymentViewModel.loaderState.postValue(false)
                    paymentModel?.memoId = it.data.memoId
                    groupComposeViewModel.needToUpdateGroups = true
                    paymentViewModel.isFavoriteLiveData.postValue(true)
                    if (addToFavoriteAfterPay) {
                        success()
                    }
                }
                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        })


        // Removing the favorite clears memoId, so the success dialog offers the add-to-favorites
        // button again. Errors only hide the loader.
        groupsViewModel.deleteItemFromGroupLiveData.observe(this, {
            when (it) {
                is IdramSuccess -> {
                    paymentViewModel.loaderState.postValue(false)
                    paymentModel?.memoId = null
                    groupComposeViewModel.needToUpdateGroups = true
                    paymentViewModel.isFavoriteLiveData.postValue(false)
                }
                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)

                }
            }
        })

        // Mirrors the group delete for the loan list. A null memoId and isFavoriteLiveData false
        // mark the payment as not saved.
        groupsViewModel.removeLoanFromMyLoansLiveData.observe(this, {
            when (it) {
                is IdramSuccess -> {
                    paymentViewModel.loaderState.postValue(false)
                    paymentModel?.memoId = null
                    groupComposeViewModel.needToUpdateGroups = true
                    paymentViewModel.isFavoriteLiveData.postValue(false)
                }
                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        })

        groupsViewModel.updateGroupLiveData.observe(this) {
            stopLoader()
            if (it is IdramSuccess) {
            } else if (it is IdramError) {
                showErrorDialog(returnItOrResourceString(it.errorModel.message))
            } else if (it is Loading) {
                startLoader()
            }
        }

        // The arguments are read only when no model is set yet. A model given through
        // setPaymentModel before onCreate therefore wins over the arguments.
        if (paymentModel == null) {
            paymentModel = arguments?.getParcelable(EXTRA_PAYMENT_MODEL)
        }

        // The key is checked before the cast. Without REDIRECTION_TYPE the default MAIN stays.
        arguments?.let {
            if (it.containsKey(REDIRECTION_TYPE)) {
                redirectionType =
                    arguments?.getSerializable(REDIRECTION_TYPE) as RedirectionType
            }
        }

        // For this one service ID, the view model's commissionUpdated flag is reset to false each
        // time the screen is created.
        if (paymentModel?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
            paymentViewModel.commissionUpdated = false
        }

        // When favorites are enabled and no memoId is known, the view model is asked whether a
        // matching entry already exists, and its answer becomes memoId. A model that already has a
        // memoId is simply marked as a favorite.
        if(paymentModel?.favoriteButtonEnabled == true && paymentModel?.memoId == null){
                paymentModel?.memoId = paymentViewModel.isAddedToFavorite(
                    paymentModel?.isAddedToFavoriteModel(),
                    paymentModel?.serviceId?:0,
                    paymentModel?.checkFullParamsForFavorite == true
                )
        }else if(paymentModel?.memoId != null){
            paymentViewModel.isFavoriteLiveData.postValue(true)
        }


        // Adds the OneSignal in-app message trigger display_rocket_line = "true" for items with
        // rocket line enabled.
        paymentModel?.let {
            if(it.isEnableRocketLine()){
                OneSignal.InAppMessages.addTrigger("display_rocket_line","true")
            }
        }

        // The first default-source request. It uses the same forced-versus-normal choice as the
        // error retry and the attach-card success path.
        if(paymentModel?.hasForceDefaultPayment == true) {
            paymentViewModel.getDefaultPaymentSource(paymentModel?.defaultPaymentSourceRequestModel?:PaymentSourceRequestModel())
        }else{
            paymentViewModel.getDefaultPaymentSource(paymentModel?.paymentSourceRequestModel?: PaymentSourceRequestModel())
        }

        // Commission sources are requested only when the item has a commission request model.
        paymentModel?.commissionSourceRequestModel?.let {
            paymentViewModel.getPaymentSource(
                it,
                ChooserCallBeckType.COMMISSION_SOURCE
            )
        }


        // Transfers between own accounts preselect the item's income source.
        if (paymentModel?.isBetweenAccount() == true) {
            paymentViewModel.selectedIncomeSourceLiveData
                .postValue(paymentModel?.incomePaymentSource)

        }

        paymentModel?.infoMessage?.let {
            showNotification(returnItOrResourceString(it))
        }

        // The view model receives the same object reference, so later edits to paymentModel are
        // visible to it without posting again.
        paymentViewModel.paymentItem = paymentModel


        // Result of the balance request from onDisplayBalanceClick. A signed card gets its balance
        // and status copied over. An unsigned card opens the terms page, after
        // signAttachCardTermsLiveData is reset so an old value is not replayed.
        bankingViewModel.attachCardByBindingIdLiveData.observe(this){
            when(it){
                is IdramError -> {
                    paymentViewModel.loaderState.postValue(false)
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))

                }
                is IdramSuccess -> {

                    paymentViewModel.loaderState.postValue(false)

                    if(it.data.isSigned ==true ) {
                        selectedPaymentSource?.isSigned = it.data.isSigned
                        selectedPaymentSource?.isBalanceAllowed = it.data.isBalanceAllowed
                        selectedPaymentSource?.balance = it.data.balance
                        selectedPaymentSource?.currency = it.data.currency
                        selectedPaymentSource?.status = it.data.status
                        selectedPaymentSource?.statusName = it.data.statusName
                        selectedPaymentSource?.statusDescription = it.data.statusDescription

                        // toMutableList makes a new list, so postValue hands observers a new list
                        // instance. The source objects inside are the same ones and are changed in
                        // place. When selectedPaymentSource has no cardId, nothing matches, index
                        // is -1, and the list is posted unchanged.
                        paymentViewModel.paymentSourceLiveData.postValue(paymentViewModel.paymentSourceLiveData.value?.toMutableList()?.also { paymentSources ->
                            val selectedSource = paymentSources.find { source -> selectedPaymentSource?.cardId != null && source.cardId == selectedPaymentSource?.cardId }
                            val index = paymentSources.indexOf(selectedSource)
                            if (index == -1) return@also

                            paymentSources[index].isSigned = it.data.isSigned
                            paymentSources[index].isBalanceAllowed = it.data.isBalanceAllowed
                            paymentSources[index].balance = it.data.balance
                            paymentSources[index].currency = it.data.currency
                            paymentSources[index].status = it.data.status
                            paymentSources[index].statusName = it.data.statusName
                            paymentSources[index].statusDescription = it.data.statusDescription
                        })
                    }else{
                        bankingViewModel.signAttachCardTermsLiveData.postValue(null)
                        openFragmentListener.openFragment(AttachCardTermsAndConditionsFragment.newInstance(AttachCardRedirectionType.PAYMENT, it.data), AttachCardTermsAndConditionsFragment.FRAGMENT_ATTACH_CARD_TERMS_TAG)

                    }
                }
                is Loading -> {
                    paymentViewModel.loaderState.postValue(true)
                }
            }
        }

        // After the terms are signed, the sources are reloaded. The chooser list is reloaded when
        // the outgoing-account chooser is showing; otherwise the default source is reloaded with
        // the usual forced-versus-normal model.
        attachCardTermsViewModel.attachCardSuccessSignLiveData.observe(this){
            if (it) {
                if(paymentViewModel.showOutComingAccountChooser.value == true){
                    paymentViewModel.getPaymentSource(
                        paymentViewModel.paymentSourceRequestModel ?: PaymentSourceRequestModel(),
                        isChooserSourceList = true
                    )

                }else{
                    if(paymentModel?.hasForceDefaultPayment == true){
                        paymentViewModel.getDefaultPaymentSource(paymentModel?.defaultPaymentSourceRequestModel?: PaymentSourceRequestModel())
                    }else {
                        paymentViewModel.getDefaultPaymentSource(paymentModel?.paymentSourceRequestModel?: PaymentSourceRequestModel())
                    }
                }

            }
        }
        // After a card binding is deleted from the invalid-card dialog, the attach-card page opens
        // with FLAG_ACTIVITY_CLEAR_TASK and isFromPaymentPage set to true. Loading is ignored.
        paymentViewModel.deleteCardBinding.observe(this) {
            when (it) {
                is IdramError -> {
                    showErrorDialog(returnItOrResourceString(it.errorModel.message))
                }
                is IdramSuccess -> {
                    val intent = requireActivity().openPageFromCommonIntent(ATTACH_CARD_ACTION)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("isFromPaymentPage", true)
                    startActivity(intent)
                }

                is Loading -> {

                }
            }
        }

    }


    /**
     * The whole screen is one ComposeView. Fragment methods are passed as function references so
     * the Compose view can start payments, open dialogs and choosers, and show card info. The
     * current paymentModel reference is captured when the view is built.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       return ComposeView(requireContext()).apply {
           setContent {
               PaymentFragmentView(
                   openFragmentListener,
                   paymentViewModel,
                   paymentModel,
                   paymentSourceViewModel,
                   ::showCustomInfoDialog,
                   ::startPayment,
                   ::startRocketLinePayment,
                   searchPaymentViewModel,
                   payAndTransferViewModel,
                   ::openDocumentViewer,
                   groupsViewModel,
                   null,
                   ::onLearnMoreClick,
                   ::onDisplayBalanceClick,
                   ::openOutgoingAccountChooser,
                   ::showInvalidDialog,
                   ::openFine
               )
           }
       }
    }

    /**
     * Opens an external viewer with the model's pinCode appended to a fixed fine-lookup address.
     * Any failure to start the activity is swallowed, and the screen stays as it is.
     */
    fun openFine(){
        var url: String =
            "https://offense.roadpolice.am/violation?pin=" + paymentModel?.pinCode
        if (!url.lowercase(Locale.getDefault()).contains("http://") &&
            !url.lowercase(Locale.getDefault()).contains("https://")) {
            url = "https://$url"
        }
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        } catch (e: Exception) {
        }
    }


    /**
     * Resets the activity-scoped LiveData, so the next payment screen in the same activity does
     * not receive this payment's sources, results or CVV. attachCardSuccessSignLiveData is set to
     * false rather than null because its observer reads the value as a plain Boolean.
     */
    override fun onDestroy() {
        searchPaymentViewModel.getMappedLiveData().postValue(null)
        searchPaymentViewModel.paymentItem.postValue(null)
        paymentSourceViewModel.enteredCvv.postValue(null)
        searchPaymentViewModel.selectedChooserItem["CurrencyKey"]?.postValue(null)
        searchPaymentViewModel.selectedParkingChooserItem.postValue(null)
        searchPaymentViewModel.commissionUpdated.postValue(null)
        paymentViewModel.paymentSourceLiveData.postValue(null)
        paymentViewModel.selectedIncomeSourceLiveData.postValue(null)
        paymentViewModel.selectedPaymentSourceLiveData.postValue(null)
        paymentViewModel.rateItemInfoLiveData.postValue(null)
        paymentViewModel.parkingPaymentLiveData.postValue(null)
        paymentViewModel.responseLiveData.postValue(null)
        paymentViewModel.commissionResponseLiveData.postValue(null)
        paymentViewModel.visaDirectCheckPaymentCommisionLiveData.postValue(null)
        paymentViewModel.getMobilePaymentLiveData.postValue(null)
        verificationViewModel.onVerificationSuccessLiveData.postValue(null)
        paymentViewModel.closeEditFavorite.postValue(null)
        payAndTransferViewModel.repaymentTypeLiveData.postValue(null)
        attachCardTermsViewModel.attachCardSuccessSignLiveData.postValue(false)
        paymentModel = null
        super.onDestroy()
    }


    /**
     * Remembers the card so the attach-card result can update it, then requests the card by
     * bindingId, sending an empty string when there is none.
     */
    fun onDisplayBalanceClick(item: PaymentSource?) {
        selectedPaymentSource = item
        bankingViewModel.getAttachCardByBindingId(item?.bindingId?:"")
    }

    /**
     * Shows the card-status dialog with the card's icon, name, formatted number and translated
     * status text. A status of 3 changes the button text and makes the button dial the contact
     * number; any other status just closes.
     */
    fun onLearnMoreClick(item: PaymentSource?) {
        parentFragmentManager.showCardDialog(
            title = getString(R.string.card_status_title_key),
            icon = getAttachCardIcon(item?.cardType),
            cardName = item?.accountCategoryName,
            cardNumber = getFormattedCardData(item),
            subtext = getTranslation(item?.statusDescription, preferencesManager.getLanguage()),
            actionButton = if (item?.status == 3)
                getString(R.string.call_to_idram_contact_center_key) else getString(R.string.ok_got_it_key),
            status = Pair(R.string.balance_not_available_key, R.color.neutral_3),
            statusIcon = Pair(R.drawable.ic_mn_info, R.color.warning),
            onActionButton = {
                if (item?.status == 3) {
                    startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+000 00 000000")))
                }
            },
            titleBackground = R.drawable.background_card_dialog_warning
        )
    }
    /**
     * Only error code 7 falls back to the PIN page. Every other code leaves the screen waiting.
     */
    override fun onAuthenticationError(errorCode: Int, errString: String?) {
        when (errorCode) {
            7 -> {
                openPinPage()
            }
        }
    }
    override fun onAuthenticationFailed() {
    }
    /**
     * Biometric success counts as confirmation, so the stored PIN is sent without asking for it.
     */
    override fun onAuthenticationSucceeded() {
        submitPayment(userViewModel.getUserPin())
    }
    /**
     * Does nothing when the fragment has no context. The result arrives in resultLauncher.
     */
    protected fun openPinPage(){
        if (context != null) {
            resultLauncher.launch(
                Intent(
                    context,
                    ConfirmPinActivity::class.java
                ).putExtra(
                    ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM,
                    true
                )
            )
        }
    }
    /**
     * Opens SMS verification for this payment, passing the JSON of the last request so the
     * verification step can resend it. The JSON is an empty string when none was collected.
     */
    protected fun openVerificationPage(keyLastRequestParams: String?, phone: String) {
        openFragmentListener.openFragment(
            VerifySmsFragment.newInstance(
                VerificationType.MAKE_PAYMENT,
                phone, keyLastRequestParams?:""
            ),
            "verifySmsFragmentFag"
        )
    }
    /**
     * Builds the attach-card dialog model from the source. A missing verification type becomes 0.
     * Confirming asks the view model to delete the attached card, and deleteCardBinding's observer
     * then opens the attach-card page.
     */
    fun showInvalidDialog(paymentSource: PaymentSource?) {
        val attachCardModel = AttachCardModel().apply {
            bindingId = paymentSource?.bindingId
            cardName = paymentSource?.accountCategoryName
            cardType = paymentSource?.cardType
            cardNumber = getCardNumber(
                paymentSource?.cardId,
                paymentSource?.expiryDate
            )
            cardVerificationType = paymentSource?.cardVerificationType ?: 0
        }
        showAttachCardDialog(attachCardModel) {
            paymentViewModel.deleteAttachCard(it)
        }
    }

    /**
     * Posted to the main looper, so it runs after the current work. Biometrics are used only when
     * the device check passes and the stored user settings have faceIdEnable true. Missing
     * settings or any other case open the PIN page instead.
     */
    protected fun showPinConfirmation() {

        Handler(Looper.getMainLooper()).post {
            if (biometricAuthenticator.checkBiometric()) {
                val userSettings = preferencesManager.let { preferencesManager ->
                    Gson().fromJson(
                        preferencesManager.sharedPreferences.getString(
                            "userSelectedSettings",
                            ""
                        ), UserSettings::class.java
                    )
                }
                if (userSettings?.faceIdEnable == true) {
                    biometricAuthenticator.startBiometric()
                    return@post
                }
            }
            openPinPage()
        }
    }

    /**
     * The checks run in order and the first match wins: a web-page payment with a non-empty
     * redirect URL, then a callback URL, then an external payment, then a ticket, then
     * redirectionType. For example, an item with both hasCallBackUrl and externalPayment reports
     * onPaymentResult(true, -1), sets RESULT_OK and finishes the activity.
     */
    internal open fun success() {
        if (paymentModel?.isFromWebPage == true && !TextUtils.isEmpty(paymentModel?.redirectionUrl)) {
            openWebPage(paymentModel?.redirectionUrl)
            openFragmentListener.openRootFragment()
        } else if (paymentModel?.hasCallBackUrl == true) {
            onPaymentResult(true, -1)
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else if (paymentModel?.externalPayment == true) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else if (paymentModel?.isTicketPayment == true) {
            requireActivity().finish()
            openPageFromCommon(requireActivity(), ACTION_MAIN)
        } else {
            when (redirectionType) {
                RedirectionType.BANKING -> {
                    openFragmentListener.openFragment(
                        BankingFragment.newInstance(null, null, null, null, null, false),
                        "BankingFragmentTag",
                        clearStack = true
                    )
                }
                RedirectionType.MAIN_FROM_OTHER_PLACE -> {
                    openPageFromCommon(requireActivity(), ACTION_MAIN)
                    requireActivity().finishAffinity()
                }
                RedirectionType.MAIN_FROM_MORE -> {
                    val intent = requireActivity().openPageFromCommonIntent(ACTION_MAIN)
                    intent.putExtra("selectedTabIndex", 3)
                    startActivity(intent)
                    requireActivity().finishAffinity()
                }
                else -> openFragmentListener.openRootFragment()
            }
        }
    }
    /**
     * No-op hook for subclasses. Success is always reported with error code -1. Failures are
     * reported only when their opCode is not -1.
     */
    protected open fun onPaymentResult(isSuccess: Boolean, errorCode: Int) {}

    /**
     * Opens banking at the overdue loans view and clears the back stack.
     */
    private fun openLoanPage() {
        openFragmentListener.openFragment(
            BankingFragment.newInstance(
                startDestination = BankingNavigationEnum.OVERDUE_LOANS_VIEW
            ), "BankingFragmentTag", clearStack = true
        )
    }
    /**
     * When no app can open the URL, the ActivityNotFoundException is ignored and nothing opens.
     */
    private fun openWebPage(url: String?) {
        try {
            val webpage: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
    /**
     * A profile with marital status, education and family members all non-empty goes straight to
     * the loan application. Any missing field sends the user to the personal-info page first. Both
     * pages return through rocketLineLauncher, which submits the payment.
     */
    private fun checkClientPersonalInfo(clientInfomodel: ApplyLoanClientInfo?) {
        if (clientInfomodel?.maritalStatusCode?.isNotEmpty() == true && clientInfomodel.educationCode?.isNotEmpty() == true && clientInfomodel.familyMembers?.isNotEmpty() == true) {
            rocketLineLauncher.launch(
                requireActivity().openPageFromCommonIntent(
                    APPLY_LOAN_ACTION
                ).apply {
                    putExtra("loaInfoExtra", Gson().toJson(paymentModel?.selectedRocketLineDate).toString())
                    putExtra("loanProcessIdExtra", "")
                    putExtra("extraRocketLineType", paymentModel?.selectedRocketLineDate?.paymentType)
                    putExtra("extraPayAmount", paymentModel?.totalAMount)
                    putExtra("extraInterestRate", paymentModel?.selectedRocketLineDate?.interestRate)
                    putExtra("extraIsRocketLine", ApplyLoanType.ROCKET_LINE)

                }
            )
        } else {
            rocketLineLauncher.launch(
                requireActivity().openPageFromCommonIntent(
                    APPLY_LOAN_PERSONAL_INFO_ACTION
                ).apply {
                    putExtra("loaInfoExtra", Gson().toJson(paymentModel?.selectedRocketLineDate).toString())
                    putExtra("extraRocketLineType", paymentModel?.selectedRocketLineDate?.paymentType)
                    putExtra("extraPayAmount", paymentModel?.totalAMount)
                    putExtra("extraInterestRate", paymentModel?.selectedRocketLineDate?.interestRate)
                    putExtra("extraIsRocketLine", ApplyLoanType.ROCKET_LINE)

                }
            )
        }
    }
    /**
     * A rocket-line payment shows its own message and then the loan page. Otherwise the
     * add-to-favorites text is offered only when the payment is not already a favorite, favorites
     * are enabled and it is not a group service. If any of these fails, addFavorite stays null.
     */
    protected open fun successDialog() {
        if (paidByRocketLine) {
            showSuccess(getString(R.string.rocket_line_payment_has_been_done_successfully_key)) {
                openLoanPage()
            }
            return
        }

        val message = getSuccessMessage()
        var addFavorite: String? = null

        if (paymentViewModel.isFavoriteLiveData.value != true && paymentModel?.favoriteButtonEnabled == true && !searchPaymentViewModel.isGroupService) {
            addFavorite = getString(R.string.add_to_favorites_from_success_alert_key)
        }

        // The favorites button sets addToFavoriteAfterPay first, so the save result resumes with
        // success(). Items already in a group open the favorite editor, and all others are saved
        // to the loan list. The main button goes to success() directly.
        showSuccess(message, onNegativeButtonClick = {
            addToFavoriteAfterPay = true
            if(paymentModel?.isAddedToGroup() == true){
                paymentViewModel.openEditFavorite.postValue(true)
            }else{
                groupsViewModel.saveLoanToMyLoans(
                    paymentModel?.saveLoanModel()
                )

            }
        }, negativeBtnText = addFavorite) {
            success()
        }
    }
    /**
     * successMessage holds either text or a string resource id. A String is used as it is, and
     * anything else is cast to Int and resolved.
     */
    private fun getSuccessMessage(): String {
        return if(paymentModel?.successMessage is String){
            paymentModel?.successMessage.toString()
        }else{
            val successMessage: Int =  paymentModel?.successMessage as Int
            return getString(successMessage)
        }
    }


    /**
     * Marks the payment as rocket-line and copies memberCode, when present, into
     * selectedRocketLineDate. It then asks for client info, whose observers lead to the loan page.
     * Ticket payments need a non-empty Email parameter; without one they only show a fill-in
     * notice.
     */
    protected open fun startRocketLinePayment(paymentItem: BasePaymentItem?) {
        paidByRocketLine = true
        paymentModel = paymentItem
        paymentModel?.apply {
            memberCode?.let {
                selectedRocketLineDate?.accountIdOrMemberCode = it
            }
        }

        paymentModel?.let {
            if (it.isTicketPayment == true) {
                if (!it.paymentParam["Email"]?.toString().isNullOrEmpty()) {
                    val message =
                        resources.getString(R.string.tickets_will_sent_msg_key) + "\n" + it.paymentParam["Email"]
                    showInfoDialog(message, getString(R.string.confirm_key), "", {
                       paymentViewModel.getClientDahkInfo()
                    })
                } else {
                    val message =
                        resources.getString(R.string.please_fill_all_fields_correctly_key)
                    showNotification(message)
                }
                return
            }
        }

        paymentViewModel.getClientDahkInfo()
    }

    /**
     * Every path ends in PIN or biometric confirmation when the view model requires a PIN, and in
     * submitPayment otherwise. Tickets first confirm the e-mail address and are blocked without
     * one. Receive-fast-money first warns that the rate may change.
     */
    protected open fun startPayment(paymentItem: BasePaymentItem?) {
        paidByRocketLine = false
        paymentModel = paymentItem

        paymentModel?.let {
            if (it.isTicketPayment == true) {
                if (!it.paymentParam["Email"]?.toString().isNullOrEmpty()) {
                    val message =
                        resources.getString(R.string.tickets_will_sent_msg_key) + "\n" + it.paymentParam["Email"]
                    showInfoDialog(message, getString(R.string.confirm_key), "", {
                        if (paymentViewModel.isWithPinPaymentEnabled()) {
                            showPinConfirmation()
                        } else {
                            submitPayment(userViewModel.getUserPin())
                        }
                    })
                } else {
                    val message =
                        resources.getString(R.string.please_fill_all_fields_correctly_key)
                    showNotification(message)
                }
                return
            }
        }

        paymentModel?.let {
            if(it.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID){
                showNotification(getString(R.string.the_exchange_rate_may_changemsg_key)) {
                    if (paymentViewModel.isWithPinPaymentEnabled()) {
                        showPinConfirmation()
                    } else {
                        submitPayment(userViewModel.getUserPin())
                    }
                }
                return
            }
        }
        if (paymentViewModel.isWithPinPaymentEnabled()) {
            showPinConfirmation()
        } else {
            submitPayment(userViewModel.getUserPin())
        }
    }

    /**
     * Sends the payment. isVerifiedFromDs is true only on the resubmission after an HTML page.
     */
    protected open fun submitPayment(pin: String, isVerifiedFromDs: Boolean? = null) {

        // Ordering a new card sends the PIN under "pin", removes "Amount", and passes a HashMap
        // copy of the parameters to setCard. A deposit replenishment sends the PIN under "Pin"
        // instead.
        if (paymentModel?.isOrderingNewCard == true) {
            paymentModel?.paymentParam?.put("pin", pin)
            paymentModel?.paymentParam?.remove("Amount")
            paymentModel?.paymentParam?.let { bankingViewModel.setCard(HashMap(it)) }
        } else if (paymentModel?.isDepositReplenishment == true) {
            paymentModel?.paymentParam?.put("Pin", pin)
            paymentViewModel.depositTransfer(paymentModel?.paymentParam)
        } else {
            val collectedRequestModel = ServicePayRequestModel(
                paymentParam = paymentModel?.paymentParam,
                pin = pin,
                serviceId = paymentModel?.serviceId ?: -1,
                fromDS = isVerifiedFromDs
            )
            // Group services send the view model's list of group payments in massPayment.
            // paymentParam and serviceId are cleared so only the group list is sent.
            if (searchPaymentViewModel.isGroupService) {
                collectedRequestModel.massPayment = paymentViewModel.groupServices
                collectedRequestModel.paymentParam = null
                collectedRequestModel.serviceId = null
            }
            // Source details are added only on the first submission, when the flag is false or
            // null. An attached card adds its binding id and device info, a bank card or account
            // adds its account number, and the wallet or no source adds nothing.
            when (isVerifiedFromDs) {
                false, null -> {
                    when (paymentModel?.selectedPaymentSource?.accountType) {
                        PaymentSourceEnum.IDRAM_WALLET.id,null -> {

                        }
                        PaymentSourceEnum.ATTACHED_CARD.id -> {
                            collectedRequestModel.apply {
                                bindingId = paymentModel?.selectedPaymentSource?.bindingId
                                cjsInfo =
                                    networkSystemManager.getDeviceInfo(
                                        requireContext()
                                    )
                            }
                        }
                        PaymentSourceEnum.ID_BANK_CARD.id, PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                            collectedRequestModel.apply { bankAccount = paymentModel?.selectedPaymentSource?.accountNumber }

                        }
                        else -> {
                        }
                    }
                }
                else -> {

                }
            }
            // These two services always carry device info, whatever the source type and even after
            // HTML verification.
            if(paymentModel?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID || paymentModel?.serviceId == FROM_BANK_CARD_SERVICE_ID) {
                collectedRequestModel.cjsInfo = networkSystemManager.getDeviceInfo(requireContext())
            }
            paymentModel?.selectedRocketLineInfo?.let {
                collectedRequestModel.payWithRocketLine = it.payWithRocketLine
                collectedRequestModel.rocketLineData = it.rocketLineData
            }
            // Only active fuel and bonus cards are sent. For example, one active fuel card plus
            // one active and one inactive bonus card give two entries. With no active cards,
            // paymentSources stays unset.
            val giftAndBonusCardDataClasses : MutableList<GiftPaymentSourcesRequestModel> = mutableListOf()
            paymentModel?.fuelCards?.let { fuelCards ->
                fuelCards.forEach {
                        card-> if(card.isActive == true){
                    giftAndBonusCardDataClasses.add(GiftPaymentSourcesRequestModel(card.id, card.sourceType))
                }
                }
            }
            paymentModel?.bonusCardDataClass?.let { bonusCards ->
                bonusCards.forEach {
                        card -> if(card.isActive == true){
                    giftAndBonusCardDataClasses.add(GiftPaymentSourcesRequestModel(card.id, card.sourceType))
                }
                }
            }
            if(giftAndBonusCardDataClasses.isNotEmpty()){
                collectedRequestModel.paymentSources = giftAndBonusCardDataClasses
            }
            // Saved before the request is sent, so the OTP page opened from the reply can reuse
            // the exact request.
            paymentModel?.collectedParam = Gson().toJson(collectedRequestModel).toString()

            // Group services, receive-fast-money and all other services each go to their own call.
            // Their results arrive in the groups view model, receiveMoneyLiveData and
            // paymentLiveData respectively.
            if (searchPaymentViewModel.isGroupService) {
                groupsViewModel.makeGroupPayment(collectedRequestModel)
            } else if (paymentModel?.localServiceId == RECEIVE_FAST_MONEY_LOCAL_SERVICE_ID) {
                paymentModel?.paymentParam?.let {
                    paymentViewModel.receiveMoney(
                        it,
                        collectedRequestModel, pin
                    )
                }
            } else {
                paymentViewModel.makePayment(collectedRequestModel)
            }
        }
    }


    /**
     * Every backslash in the HTML is removed before loading. For example, \" becomes ". An empty
     * result opens nothing.
     */
    protected fun openHtmlPage(html: String) {
        val clearHtml = html.replace("\\\\".toRegex(), "")
        if (!TextUtils.isEmpty(clearHtml)) {
            htmlLauncer.launch(
                requireActivity().openPageFromCommonIntent(
                    WEVIEW_ACTION
                ).apply {
                    putExtra("url", clearHtml)
                    putExtra("type", "html")
                }
            )
            paymentViewModel.paymentLiveData.postValue(null)
        }
    }

    /**
     * Shows a transparent, cancelable info dialog in the child fragment manager. Both button
     * callbacks are optional, and a null callback runs nothing.
     */
    protected fun showCustomInfoDialog(
        errorMessage: String,
        title: String? = null,
        positiveBtnText: String = "",
        negativeBtnText: String? = null,
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null
    ) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setTitle(title)
            .setDescription((errorMessage))
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText((positiveBtnText))
            .setNegativeButtonText((negativeBtnText))
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }
            .build()
    }


    /**
     * Hands the chooser type and the current model to the view model, which opens the
     * outgoing-account chooser.
     */
    protected fun openOutgoingAccountChooser(chooserCallback: ChooserCallBeckType) {
        paymentViewModel.openOutComingAccountChooser(chooserCallback, paymentModel)
    }

    /**
     * Reads the saved language from preferences JSON and falls back to ENGLISH. It builds the full
     * document URL on the API base and wraps it in an embedded online document viewer address,
     * shown in the in-app web view.
     */
    protected open fun openDocumentViewer(actionUrl: String){
        val language = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        )

        val url = getFullUrl(
            networkSystemManager.getAppBaseUrlWithApi(),
            actionUrl,
            language ?: AppLanguage.ENGLISH
        )

        val googleDocsUrl = "https://docs.google.com/viewer?embedded=true&url=$url"

        startActivity(
            requireActivity().openPageFromCommonIntent(
                WEVIEW_ACTION
            ).apply {

                putExtra("url", googleDocsUrl)
            }
        )
    }

    // The payment and dialog actions under the names the screens of the subclasses and the
    // function references (MakePaymentRef, OpenInfoDialogRef ...) call them by.
    open fun makePayment(paymentItem: BasePaymentItem?) = startPayment(paymentItem)

    open fun makeRocketLinePayment(paymentItem: BasePaymentItem?) = startRocketLinePayment(paymentItem)

    /**
     * Passes every argument through unchanged. Unlike showCustomInfoDialog, it requires all of
     * them.
     */
    fun openInfoDialog(
        errorMessage: String,
        title: String?,
        positiveBtnText: String,
        negativeBtnText: String?,
        onPositiveButtonClick: (() -> Unit)?,
        onNegativeButtonClick: (() -> Unit)?
    ) = showCustomInfoDialog(errorMessage, title, positiveBtnText, negativeBtnText, onPositiveButtonClick, onNegativeButtonClick)

    fun openOutComingAccountChooser(chooserCallback: ChooserCallBeckType) = openOutgoingAccountChooser(chooserCallback)

    fun openWebViewActivity(actionUrl: String) = openDocumentViewer(actionUrl)

    /**
     * Calling this before onCreate keeps onCreate from reading the model from the arguments.
     */
    protected fun setPaymentModel(paymentItem: BasePaymentItem?) {
        paymentModel = paymentItem
    }

    protected fun getPaymentModel() = paymentModel

    companion object {
        /**
         * Argument keys read back in onCreate. The model travels as a Parcelable and the
         * redirection type as a Serializable.
         */
        const val EXTRA_PAYMENT_MODEL = "extraPaymentModel"
        const val REDIRECTION_TYPE = "redirectionType"

        @JvmStatic
        val FRAGMENT_PAYMENT_TAG = "fragment_payment_tag"

        /**
         * Both arguments are always written, a null model included. onCreate then falls back to
         * empty request models and skips the model-dependent steps.
         */
        @JvmStatic
        fun newInstance(
            basePaymentItem: BasePaymentItem? = null,
            redirectionType: RedirectionType = RedirectionType.MAIN
        ) =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PAYMENT_MODEL, basePaymentItem)
                    putSerializable(REDIRECTION_TYPE, redirectionType)

                }
            }
    }
}
