/*
 * Registers, as an extension on BankingFragment, observers on the banking, loan, order-card,
 * payment, pay-and-transfer and user view models, turning their results into navigation, dialogs,
 * snackbars or follow-up view-model calls. Most observers act only on success through doOnSuccess,
 * while the web-page, no-network, auth-request, error-model and card-reader streams act on every
 * emission. Several observers work as pairs through shared view-model state: the client-info
 * result stores checkCardAvailableToAttachTo, and the pay-and-transfer loader going off consumes
 * it and resets it. The inner-view navigation event also starts a Google Pay data fetch, and the
 * result of that fetch adds the card.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.base.BaseFragment
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.BiometricAuthenticator
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.databinding.Observable
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.google.android.gms.tapandpay.TapAndPayClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import am.idram.library.banking_new.compose.view.Banking
import am.idram.library.banking_new.compose.view.BankingSectionDetailsView
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.openPageFromCommonIntent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import am.idram.library.banking_new.compose.AttachCardTermsConditionsView
import am.idram.library.banking_new.compose.view.CardSliderView
import am.idram.library.banking_new.compose.view.OverdueLoansView
import am.idram.library.banking_new.compose.view.SliderDetailsView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import am.idram.library.R
import am.idram.library.banking_new.compose.view.CardNotificationSettingsView
import am.idram.library.banking_new.compose.view.StatementView
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.PdfReaderBtnAction
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.more_screen.compose.view.CompanyInformationView
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.FileTypeEnum
import am.idram.library.util.ForegroundBase
import am.idram.library.util.shareFile
import androidx.compose.runtime.livedata.observeAsState
import am.idram.library.authorization.data.UserBalanceSettings
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.TopUpFragment
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.stories.viewmodel.StoryObservable
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SynchronizationOpenSource
import android.app.Activity
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import java.io.FileInputStream
import java.io.FileOutputStream
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.service_new.data.OnlineLoanDetailsModel
import am.idram.library.util.SpannableText
import am.idram.library.util.ASKBOT_ACTION
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.BANK_DEPOSIT_ACTION
import am.idram.library.util.CREDIT_LINE_INFO_ACTION
import am.idram.library.util.OPEN_BANK_ACCOUNT_ACTION
import am.idram.library.util.ONLINE_LOAN_REPAYMENT_DETAILS_ACTION
import am.idram.library.util.openPageFromCommon
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.formatToDecimal
import android.graphics.Typeface
import com.google.gson.Gson
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.serviceDataModel.CreditLineRepaymentItem
import am.idram.library.payment_screen.fragment.CreditLineRepaymentFragment
import am.idram.library.payment_screen.fragment.GroupServiceChooserFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.idram.library.payment_screen.fragment.SearchChooserFragment
import am.idram.library.util.getFullUrl
import am.idram.library.util.responseBodyToFile
import okhttp3.ResponseBody
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.getIdramString
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import kotlin.Pair
import org.json.JSONObject
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.CheckCVVFragment
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.serviceDataModel.DepositReplenishmentItem
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.formattedDateType
import am.idram.library.util.PROVIDE_ROCKET_LINE_ACTION
import android.net.Uri
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.compose.view.getCardDialogBackground
import am.idram.library.banking_new.compose.view.getCardDialogDescriptionText
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.compose.view.getIssuedStatusTitle
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.util.ASSIGN_OR_CHANGE_ALIAS_ACTION
import am.idram.library.util.ApplicationTye
import am.idram.library.util.USER_DETAIL_ACTION
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.userStatusAction
import androidx.core.net.toUri
import io.card.payment.CardIOActivity
import kotlin.reflect.KClass
import am.idram.library.util.MAIN_INPUT_DIALOG_ACTION
import am.idram.library.util.createAndShareScreenshot
import am.idram.library.util.createBitmapFromPicture
import android.app.Activity.RESULT_OK
import android.graphics.Picture
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.card.payment.CreditCard
import am.idram.library.banking_new.compose.view.AddNewRocketLoanFlow
import am.idram.library.banking_new.compose.view.CardNotificationSignView
import am.idram.library.banking_new.compose.view.CombineBottomSheetFlow
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.banking_new.compose.view.ShowStatementPdfChooser
import androidx.activity.compose.BackHandler
import am.idram.library.stories.viewmodel.onPropertyChange
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.gms.tapandpay.TapAndPay
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.payment_screen.compose.composeUtil.getFormattedCardData
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

// The observer part of another version's onCreate, kept parked: it refers to classes and members
// declared nowhere in the project (SBBankingAPI, StoryManager, CaraClientUtils, LoanConstants ...).
private var api: SBBankingAPI? = null
/**
 * Like api above, this is a top-level property, so one value is shared by every BankingFragment
 * instance for the life of the process rather than belonging to a single fragment.
 */
private var customer: SBBankingCustomer? = null

/**
 * Each call adds a fresh set of observers bound to the fragment itself as lifecycle owner, so
 * calling it twice on one instance makes every handler run twice per emission. The observers stay
 * registered until the fragment is destroyed, not just until its view is.
 */
private fun BankingFragment.otherVersionOnCreateObservers() {
        // The returned subscription is kept in callback. Property changes other than
        // cardNumbersState are ignored.
        callback = storyObservable.storyActionModel.onPropertyChange { _, _, i ->
            when (i) {
                // Property ids are compared against generated data-binding ids. The story action
                // runs only while the fragment has a context, so a change that arrives after
                // detach is dropped.
                BR.cardNumbersState -> {
                    context?.apply { StoryManager.execute(this, storyObservable.storyActionModel) }
                }
            }
        }

        // Payment sources are requested only on a successful slider-details result, and only when
        // the credit line condition below holds.
        bankingViewModel.bankingSliderDetailsLiveData.observe(this) {
            it.doOnSuccess {
                // The condition holds when client info equals CALA_CREDIT_LINE_NO, or when client
                // info is null and a credit line product is active. For example, null client info
                // with isAnyProductActive true fetches sources. Null client info with
                // isAnyProductActive null or false does not. Any other non-null client info value
                // never fetches.
                if (it.creditLineClientInfo == BankingConstants.CALA_CREDIT_LINE_NO || (it.creditLineClientInfo == null && it.creditLineInfo?.isAnyProductActive == true)) {
                    // The banking view model's loaderState is passed in, so this pay-and-transfer
                    // request drives the loader of the banking screen.
                    payAndTransferViewModel.getSources(null, bankingViewModel.loaderState, true)
                }
            }
        }
        // This acts on every emission, with no success check. The web view opens with swipe-down
        // enabled and the loan products request code, so its result comes back under that code.
        loanViewModel.openWebPageLiveData.observe(this) {
            navigateToWebView(
                url = it.url,
                isAuth = it.isAuth,
                needToSetUserAvailability = it.needToSetUserAvailability,
                requestCode = LoanConstants.REQUEST_CODE_LOAN_PRODUCTS,
                swipeDownEnable = true,
            )
        }
        // A successful user load opens the loan web page only when the fragment arguments carry
        // LOAN_NOTIFICATION_OPEN_PAGE equal to LOAN_PRODUCT_INSTALLMENT. Any other value, or no
        // arguments, does nothing.
        userViewModel.userLiveData.observe(this) {
            it.doOnSuccess { user ->
                arguments?.let { bundle ->
                    bundle.getSerializable(Constants.LOAN_NOTIFICATION_OPEN_PAGE)
                        ?.let { enum ->
                            when (enum) {
                                LoanNotificationModel.OpenPage.LOAN_PRODUCT_INSTALLMENT -> {
                                    // The call is posted 100 ms later on the main looper. The post
                                    // is not tied to the lifecycle, so it still runs if the
                                    // fragment is left during that delay.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        loanViewModel.openLoanWebPage(user)
                                    }, 100)
                                }
                            }
                        }
                }
            }
        }
        // Block, set payment limit, unblock, activate, delete and remove alias all share one
        // success path. Each passes the action carried in its own result to
        // afterBankingActionSuccess, so that method alone decides what follows each action.
        bankingViewModel.blockBankCardLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        bankingViewModel.setPaymentLimitLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        bankingViewModel.unblockBankCardLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        bankingViewModel.activateBankCardLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        bankingViewModel.deleteBankCardLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        bankingViewModel.removeAliasLiveData.observe(this) { it.doOnSuccess { afterBankingActionSuccess(it.getAction()) } }
        // This has no success filter because the emitted value is the BankingMainModel itself,
        // carrying both the source binding model and the loan user info.
        bankingViewModel.attachLoanLiveData.observe(this) { bankingMainModel ->
            val bindingModel = bankingMainModel.sourceModel
            val loanData = bankingMainModel.loanUserInfoModel
            //show success message on back
            findNavController().apply {
                // The success flag goes into the bundle stored under this fragment's simple class
                // name in the previous entry's arguments. It is written only if that nested bundle
                // already exists, and is re-put under the same key so the previous screen can read
                // it when shown again.
                previousBackStackEntry?.arguments?.apply {
                    BankingFragment::class.java.simpleName.let { key ->
                        getBundle(key)?.apply {
                            this.putBoolean(BankingConstants.ATTACH_LOAN_SUCCESS, true)
                        }?.let {
                            putBundle(key, it)
                        }
                    }
                }
            }
            //send banking data to payment
            if (bindingModel?.cardViewState == CardViewState.LOAN_ERROR) {
                // In the LOAN_ERROR state, result data is set only when the binding model's loan
                // product id is non-null and differs from the attached loan's product id. For
                // example, binding id 5 with loan id 7 sets the result and then navigates, while 5
                // and 5 only navigates. Navigation to payment happens in both cases.
                if (bindingModel.userLoanProductId != loanData?.loanProduct?.loanProductId && bindingModel.userLoanProductId != null) {
                    //add same loan type to payments
                    setResultData(bindingModel)
                }
                //navigate to PaymentFragment
                navigateFromBankingToPayment()
            } else {
                // Outside the error state, the loan is attached using the previous entry's
                // arguments before popping back; if there is no previous entry, or it has no
                // arguments, nothing is attached but the pop still runs.
                findNavController().previousBackStackEntry?.arguments?.let {
                    bankingViewModel.attachLoan(it, bankingMainModel)
                }
                //go to a previous screen
                findNavController().popBackStack()
            }
        }
        // The whole result is forwarded, not the unwrapped value, so the banking view model gets
        // the wrapper it unwraps itself.
        orderCardViewModel.getOnlineCardTypeResponseModel.observe(this) { responseModel ->
            responseModel.doOnSuccess {
                bankingViewModel.onGetOnlineCardTypeResponse(responseModel)
            }
        }
        payAndTransferViewModel.checkPaymentLiveData.observe(this) {
            it.doOnSuccess { requireContext().putPendingActions() }
        }
        // A successful attach by binding id starts the native payments activity with the flag set
        // to return to the main screen.
        bankingViewModel.attachCardByBindingIdLiveData.observe(this) {
            it.doOnSuccess {
                startActivity(IdramNativePaymentsActivity.buildIntent(context = requireContext(), needToGoToIdramMain = true))
            }
        }
        // When the pay-and-transfer loader turns off, the NFC card is attached only if the
        // availability flag is true. The flag is then cleared on every loader-off event, whatever
        // its value, so one stored value triggers at most one attach. The value comes from the
        // client-info observer further down.
        payAndTransferViewModel.loaderState.observe(this) {
            if (!it) {
                when {
                    // attach the NFC card when it is available to attach
                    bankingViewModel.checkCardAvailableToAttachTo.isTrue -> {
                        bankingViewModel.attachNfcCardToAccount()
                    }
                }
                bankingViewModel.checkCardAvailableToAttachTo = null
            }
        }
        // After the terms are signed, the card-model argument is re-run through onCheckedChanged
        // as checked, with openSignTermsDialog false and a snackbar for no network. If the
        // argument is absent, nothing happens.
        bankingViewModel.signAttachCardTermsLiveData.observe(this) {
            it.doOnSuccess { user ->
                arguments?.getParcelable<BankAndCardsModel>(BankingConstants.BANK_AND_CARD_MODEL)
                    ?.let { bankCardModel ->
                        bankingViewModel.onCheckedChanged(
                            true, bankCardModel, openSignTermsDialog = false, showNoNetwork = {
                                showNoNetworkErrorSnackbarAction(
                                    view!!,
                                    R.string.error_desc_network_error
                                )
                            })
                    }
            }
        }

        // Every emission shows the snackbar. Its action starts the main activity for a result
        // under the LOGIN request code.
        bankingViewModel.showNoNetworkLiveData.observe(this) {
            showMaterialSnackbarAction(
                requireView(),
                R.string.msg_login_to_update_notification,
                R.string.login,
                View.OnClickListener {
                    startActivityForResult(
                        IdramNativeMainActivity.buildIntent(requireActivity(), true),
                        LOGIN
                    )
                })
        }


        // The statement response's user id is looked up among the known user ids. For example,
        // with ids [a, b] and response user b, index 1 becomes the active user, logout-on-change
        // is flagged and the statement is requested with authorization. If the id is not found,
        // only the loader is turned off.
        bankingViewModel.getStatement.observe(this, {
            it.doOnSuccess { responseModel ->
                val index = userViewModel.getUserIds().indexOf(responseModel.getUserId())
                if (index >= 0) {
                    userViewModel.changeUser(index)
                    requireActivity().changeToLogout = true
                    getStatementWithAoothorisation()
                } else {
                    bankingViewModel.loaderState.value = false
                }
            }
        })

        // Nothing is sent on unless the response has a non-blank guID, so a blank or null id is
        // silently ignored.
        bankingViewModel.sentStatementToEmail.observe(this) {
            it.doOnSuccess { responseModel ->
                if (responseModel.guID?.isNotBlank() == true) {
                    response(responseModel)
                }
            }
        }
        // Only an empty source list marks the client as having no credit line. A null response
        // leaves the value unchanged, and a non-empty list also leaves it unchanged.
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this) {
            it.doOnSuccess { response ->
                if (response?.isEmpty() == true) {
                    bankingViewModel.creditLineClientInfo.value =
                        BankingConstants.CALA_CREDIT_LINE_NO
                }
            }
        }

        // Each inner-view navigation event starts a fetch of Google Pay data, whatever the emitted
        // value.
        bankingViewModel.navigateToBankingInnerViewLiveData.observe(this) {
            bankingViewModel.getDataForGooglePay()
        }

        // The fetched data, the tap-and-pay client and the view lifecycle owner are handed to the
        // view model to push the card. This needs the fragment view to exist when the result
        // arrives.
        bankingViewModel.getDataForGooglePayLiveData.observe(this) {
            it.doOnSuccess { googlePayResponseModel ->
                bankingViewModel.addCardToGooglePay(
                    googlePayResponseModel,
                    tapAndPayClient,
                    viewLifecycleOwner
                )
            }
        }
        // A successful save shows a confirmation snackbar and sends the ICARA_BANK_SAVE_CRD_NOT
        // event.
        bankingViewModel.updateCardNotificationLiveData.observe(this) { result ->
            result.doOnSuccess {
                showSnackbar(messageId = R.string.crd_notification_settings_is_successfully_updated)
                CaraClientUtils.sendAdjust(requireContext(), Constants.ICARA_BANK_SAVE_CRD_NOT)
            }
        }
        // The emission is destructured into a message and a nullable closePage. On dismiss the
        // page is popped whenever closePage is non-null, so a false value pops too, and only null
        // keeps the page.
        loanViewModel.signLoanMessageLiveData.observe(this) { (message, closePage) ->
            showMessageDialog(-1, message) {
                closePage?.let {
                    findNavController().popBackStack()
                }
            }
        }
        // The title is filled from the translated texts only when title is null. It uses the
        // Armenian text for locale "hy", Russian for "ru" and English for anything else, then
        // upper-cases the first letter. The value is re-read from the LiveData, and first() throws
        // if the translation list is present but empty.
        loanViewModel.rocketLineGroupingInfoLiveData.observe(this) {
            it.doOnSuccess {
                val translatedTexts =
                    loanViewModel.rocketLineGroupingInfoLiveData.value?.translatedTextList?.first()?.translatedText
                translatedTexts?.apply {
                    if (title == null) {
                        val locale = LocaleHelper.primaryLocale
                        title = when (locale) {
                            "hy" -> titleAm
                            "ru" -> titleRu
                            else -> titleEn
                        }.upperCaseFirstLatter()
                    }
                }
                // A true showInfoScreen opens the info dialog. False or null goes straight to the
                // terms and conditions screen.
                if (loanViewModel.rocketLineGroupingInfoLiveData.value?.showInfoScreen == true) {
                    showRocketLineInfoDialog(loanViewModel.rocketLineGroupingInfoLiveData.value)
                } else {
                    navigateToScreen(LoanConstants.TERMS_AND_CONDITIONS_FRAGMENT)
                }
            }
        }
        // Only a result whose error code equals ZERO_BALANCE_WAS_SELECTED shows a dialog. Every
        // other successful extension result is handled silently here.
        loanViewModel.rocketLineExtensionResult.observe(this) {
            it.doOnSuccess { responseModel ->
                val zeroBalanceLoan =
                    responseModel?.errorInfoModelClass?.errorCode == ErrorDisplayType.ZERO_BALANCE_WAS_SELECTED.value
                if (zeroBalanceLoan) {
                    val errorMessage = responseModel?.errorInfoModelClass?.getErrorMessage()
                    showMultipleErrorMessageDialog(errorMessage)
                }
            }
        }
        // The offer URL opens in a web view titled with the offer string, and the result returns
        // under the offer request code.
        loanViewModel.loanOffertaLiveData.observe(this) {
            it.doOnSuccess {

                navigateToWebView(
                    url = it,
                    title = R.string.btn_lnl_offerta,
                    requestCode = LoanConstants.LOAN_OFFERTA_REQUEST_CODE
                )
            }
        }
        // A non-blank facts URL is shared through an intent. A null or blank URL shows the leaflet
        // error dialog instead. Both are skipped when the fragment has no context.
        loanViewModel.loanLeafletLiveData.observe(this) {
            it.doOnSuccess { data ->
                context?.let {
                    val factsUrl = data.value
                    if (factsUrl?.isNotBlank() == true) {
                        val shareFactsIntent = LoanHelper.createShareLoanFactsIntent(it, factsUrl)
                        startActivity(shareFactsIntent)
                    } else {
                        it.showMaterialErrorDialog(LeafletInfoModel(description = getString(R.string.crd_left_error)))
                    }
                }
            }
        }
        // A non-blank combined string is passed to the loan facts screen under the "combineRocket"
        // key. A null or blank string shows the same leaflet error as the facts share above.
        loanViewModel.combineRocketResponseLiveData.observe(
            this
        ) {
            it.doOnSuccess { data ->
                context?.let {
                    val factsUrl = data
                    if (factsUrl?.isNotBlank() == true) {
                        navigateToScreen(
                            BankingNavigationEnum.LOAN_FACT_FRAGMENT,
                            bundle = Bundle().apply { this.putString("combineRocket", data) }
                        )
                    } else {
                        it.showMaterialErrorDialog(LeafletInfoModel(description = getString(R.string.crd_left_error)))
                    }
                }
            }
        }
        // The offer info is whatever rocketLineOfferInfoResult holds at that moment. If it holds
        // nothing yet, the header name and background images are passed as null. The web view uses
        // the slider layout, no token, and the combine request code.
        loanViewModel.initRocketLineCombine.observe(this) {
            it.doOnSuccess { result ->
                val offerInfo = loanViewModel.rocketLineOfferInfoResult.value
                requireActivity().navigateToWebView(
                    url = result?.url,
                    title = R.string.manage_line,
                    typeOfWebView = TypeOfWebView.WITH_SLIDER,
                    orderId = result?.orderID,
                    transactionId = result?.transactionID,
                    useToken = false,
                    headerName = offerInfo?.headerName,
                    bgImages = offerInfo?.images,
                    requestCode = LoanConstants.LOAN_COMBINE_ROCKET_REQUEST_CODE
                )
            }
        }
        // Only a true result refreshes the combine info, and false leaves the screen as it is.
        loanViewModel.termRocketLineCombine.observe(this) {
            it.doOnSuccess { result ->
                if (result) {
                    bankingViewModel.rocketCombineInfo()
                }
            }
        }
        paymentViewModel.responseLiveData.observe(this) {
            it.doOnSuccess { response ->
                when (response) {
                    is ApplyAutopaySuccessModel -> {}
                }
            }
        }
        // The payment loader is set to true when the default source has bank accounts and to false
        // otherwise, which feeds the loader observer further down.
        paymentViewModel.defaultPaymentSourceLiveData.observe(this) {
            it.doOnSuccess { response ->
                paymentViewModel.loaderState.value =
                    response?.bankAccountsList?.isNotEmpty() == true

            }
        }

        // A successful sign-loan result opens the loan offering for the returned product.
        loanViewModel.signLoanLiveData.observe(this) {
            it.doOnSuccess { loanProduct ->
                loanViewModel.openLoanOffering(loanProduct)
            }
        }

        // A non-blank error message wins and shows a dialog with a logout option. Otherwise,
        // non-null data opens the summary screen under "LoanBinding". Null data with a non-blank
        // pageToCall opens a web view, and null data with no page shows the property-changed
        // dialog.
        loanViewModel.signLoanResponseLiveData.observe(this) {
            it.doOnSuccess { response: SignLoanResponse ->
                //handle response and start proper activity with webView
                if (response.errorInfo?.getErrorMessage()?.isNotBlank() == true) {
                    showMessageDialogWithLogout(
                        message = response.errorInfo?.getErrorMessage(),
                        pageToCall = response.pageToCall,
                        data = response.data
                    )
                } else {
                    val data = response.data
                    if (data == null) {
                        if (response.pageToCall?.isNotBlank() == true) {
                            var needToAuth = false
                            var needToSetUserAvailability = false
                            // Uri.parse does not return null, so the let always runs. Each flag is
                            // false when its query parameter is absent, "false" or "0", and true
                            // for any other value. For example, a page ending in the auth
                            // parameter set to 1 opens as authenticated.
                            Uri.parse(response.pageToCall)
                                ?.let { uri ->
                                    needToAuth = uri.getBooleanQueryParameter(
                                        Constants.NEED_TO_AUTH,
                                        false
                                    )
                                    needToSetUserAvailability = uri.getBooleanQueryParameter(
                                        Constants.IS_AVAILABLE_PAGE,
                                        false
                                    )
                                }
                            navigateToWebView(
                                url = response.pageToCall,
                                needToSetUserAvailability = needToSetUserAvailability,
                                isAuth = needToAuth,
                                requestCode = LoanConstants.LOAN_WEB_REQUEST_CODE
                            )
                        } else {
                            response.let { showPropertyChangedDialog(it) }
                        }
                    } else {
                        navigateToScreen(
                            BankingNavigationEnum.SUMMARY_FRAGMENT,
                            bundle = bundleOf(Pair("LoanBinding", data))
                        )
                    }
                }
            }
        }

        // Every emission opens the main activity on its login page and does not return to the last
        // visited page.
        loanViewModel.requestAuthLiveData.observe(this) {
            requireActivity().navigateToCaraClientMainActivity(
                openLoginPage = true,
                openLastVisitedPage = false
            )
        }
        // The error description is rendered from HTML, and the page is popped on dismiss only when
        // the model asks to close.
        loanViewModel.rocketLoanErrorLiveData.observe(this) { model ->
            requireContext().showMaterialErrorDialog(
                model.errorDescription?.fromHtml(),
                requestCode = LoanConstants.REQUEST_CODE_LOAN_ERROR,
                onDismiss = {
                    if (model.needToClose) findNavController().popBackStack()
                }
            )
        }
        // Successful accessibility results are passed straight back to the loan view model as the
        // chosen offerings.
        loanViewModel.getLoanProductsAccessibilityLiveData.observe(this) {
            it.doOnSuccess { loanOfferings ->
                loanViewModel.onLoanOfferingSelected(loanOfferings)
            }
        }
        // Only the first error's description is shown. A null or empty error list yields a null
        // message.
        loanViewModel.disableLoanProductLiveData.observe(this) {
            it.doOnSuccess { response ->
                showMessageDialog(
                    -1,
                    response?.errors?.firstOrNull()?.errorDescription,
                    Constants.ERROR_DIALOG,
                    R.string.ok,
                    neutral = "",
                    messageWithAction = true
                )
            }
        }
        // Every emission shows a message built entirely from the error model's ids and listeners,
        // with no success check.
        orderCardViewModel.orderCardsInfoErrorModel.observe(this) {
            requireView().showMessage(
                it.errorMessageId,
                it.actionResourceId,
                it.onClickListener,
                it.onDissmisListener,
                it.dissmissActionId
            )
        }

        // Response code "000" stores isCardReady for the NFC attach check above. Any other code,
        // or a null clientInfo, calls onResume directly.
        orderCardViewModel.clientInfoLiveData.observe(this) {
            it.doOnSuccess { clientInfo ->
                if (clientInfo?.responseCode == "000") {
                    bankingViewModel.checkCardAvailableToAttachTo = clientInfo.isCardReady
                } else {
                    onResume()
                }
            }
        }

        // Each emission is passed to initIfNeed, which decides whether the card reader starts.
        orderCardViewModel.openCardReader.observe(this) {
            orderCardViewModel.initIfNeed(it)
        }

        // A successful refill sets ORDER_CARD_REQUEST_CODE as the activity's result code and
        // closes the whole activity, not just this fragment.
        orderCardViewModel.refillCardLiveData.observe(this) {
            it.doOnSuccess {
                requireActivity().setResult(IdramNativeMainActivity.ORDER_CARD_REQUEST_CODE)
                requireActivity().finish()
            }
        }
        // Order-card navigation runs only once the loader is off and the default source still has
        // accounts. The account list is then cleared so later loader-off events do not navigate
        // again.
        paymentViewModel.loaderState.observe(this) {
            if (!it && paymentViewModel.defaultSource?.bankAccountsList?.isNotEmpty() == true) {
                navigateToOrderCard(
                    orderCardViewModel.requestcodeToScan,
                    orderCardViewModel.navigateToOrderCardData
                )
                paymentViewModel.defaultSource?.bankAccountsList = null
            }
        }

        // This acts on every emission and uses the order-card request code, so the web result
        // comes back to the order-card handling.
        orderCardViewModel.openWebPageLiveData.observe(this) {
            navigateToWebView(
                url = it.url,
                isAuth = it.isAuth,
                needToSetUserAvailability = it.needToSetUserAvailability,
                requestCode = OrderCardConstants.REQUEST_CODE_ORDER_CARD,
                swipeDownEnable = true
            )
        }
        // The refresh flag is set on the previous entry before navigating up so that screen
        // reloads when shown. The result is forwarded to the order-card view model only after
        // navigating up.
        orderCardViewModel.setCardLiveData.observe(this) {
            it.doOnSuccess {
                findNavController().previousBackStackEntry?.apply {
                    needToRefreshData = true
                }
                findNavController().navigateUp()
                orderCardViewModel.onGetOnlineCardTypeResponse(it)
            }
        }
}
