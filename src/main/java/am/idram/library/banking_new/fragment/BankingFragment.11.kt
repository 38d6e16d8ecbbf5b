package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.banking_new.compose.view.getCardDialogBackground
import am.idram.library.banking_new.compose.view.getCardDialogDescriptionText
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.compose.view.getIssuedStatusTitle
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.base.BaseFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.payment_screen.compose.view.VerificationType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.fragment.VerifySmsFragment
import am.idram.library.stories.data.StoryActivityActionModel
import am.idram.library.util.ASSIGN_OR_CHANGE_ALIAS_ACTION
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.USER_DETAIL_ACTION
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.formattedDateType
import am.idram.library.util.getFullUrl
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showCardDialog
import am.idram.library.util.userStatusAction

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.google.gson.Gson

import io.card.payment.CardIOActivity
import kotlin.reflect.KClass

class BankingFragment : BaseFragment(),
    BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController

    private var selectedItemPosition: Int? = null

    private var selectedSection: BankingSectionType? = null

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var cardReaderResultLauncher: ActivityResultLauncher<Intent>

    private var statementParams: HashMap<String, Any?> = hashMapOf()

    fun onStatusClick(data: Any?, sectionType: BankingSectionType?, balance: String?) {

        if (sectionType == BankingSectionType.CARDS) {
            // A null data gives a null card, which clears selectedBankCard and shows no dialog;
            // data of another type throws ClassCastException.
            val bankCardModel = data as BankCardModel?
            bankingViewModel.selectedBankCard = bankCardModel
            bankCardModel?.let {
                showCardDialog(
                    parentFragmentManager,
                    title = getString(R.string.card_status_title_key),
                    cardIcon = bankCardModel.imageUrl,
                    cardTitle = bankCardModel.ctype + " " + bankCardModel.description,
                    cardNumber = bankCardModel.number.getCardNumber(
                        (bankCardModel.expiryDate ?: "").formattedDateType(
                            "dd.MM.yyyy",
                            "MM/yy"
                        )
                    ),
                    statusTextColors = bankCardModel.statusTextAndColor,
                    icon = bankCardModel.statusIconColor,
                    description = bankCardModel.getCardDialogDescriptionText(requireContext()),
                    balance = if (bankCardModel.balance != null) balance else null,
                    buttonText = getString(R.string.ok_got_it_key),
                    background = bankCardModel.cardStatusEnum.getCardDialogBackground(),
                    buttonBackground = R.drawable.selector_green_btn,
                    statusText = bankCardModel.getIssuedStatusTitle(requireContext())
                )
            }
        } else {
            val attachCardModel = data as AttachCardModel?
            if (attachCardModel?.isSigned == true && attachCardModel.isBalanceAllowed == true) {
                // A null status or any status other than 0 shows the warning dialog; status 0
                // shows nothing.
                if (attachCardModel.status == null || attachCardModel.status != 0) {
                    showCardDialog(
                        parentFragmentManager,
                        title = getString(R.string.card_status_title_key),
                        statusTextColors = Pair(
                            R.string.balance_not_available_key,
                            R.color.neutral_3
                        ),
                        icon = Pair(
                            R.drawable.ic_mn_info,
                            R.color.warning
                        ),
                        cardTitle = attachCardModel.cardName,
                        attachCardIcon = attachCardModel.cardType.getAttachCardIcon(),
                        cardNumber = attachCardModel.cardNumberTail.getCardNumber(
                            (attachCardModel.expiry ?: "").formattedDateType(
                                "yyyy/MM",
                                "MM/yy"
                            )
                        ),
                        description = attachCardModel.localizedStatusDescription,
                        buttonText = if (attachCardModel.status == 3) getString(R.string.call_to_idram_contact_center_key)
                        else getString(R.string.ok_got_it_key),
                        callback = {
                            if (attachCardModel.status != null && attachCardModel.status == 3) {
                                startActivity(
                                    Intent("android.intent.action.DIAL").setData(
                                        "tel:+000 00 000000".toUri()
                                    )
                                )
                            }
                        },
                        background = R.drawable.background_card_dialog_warning,
                    )
                }
            } else if (attachCardModel?.isBalanceAllowed == true && attachCardModel.isSigned != true)
                bankingViewModel.getAttachCardByBindingId(attachCardModel.bindingId ?: "")
        }


    }

    private fun onStoryActionClick(storyActionModel: StoryActivityActionModel?) {
        if (storyActionModel?.action?.contains("phone_call_btn_") == true) {
            var phoneNumber: String? = null
            (storyActionModel.action)?.let {
                // Takes the text after the first prefix, e.g. "phone_call_btn_100" gives "100"; an
                // action that is only the prefix gives an empty number.
                phoneNumber = it.split("phone_call_btn_")[1]
            }
            // The story is finished before the dialer opens.
            storyObservable.finishStory.set(true)
            startActivity(Intent("android.intent.action.DIAL").setData(("tel:$phoneNumber").toUri()))

        } else if ((storyActionModel != null && storyActionModel.action?.contains("loan_restriction_btn") == true)) {

            // A loan restriction action opens the settings view and then finishes the story; any
            // other action just finishes it.
            bankingViewModel.showSettingsLiveData.postValue(true)
            storyObservable.finishStory.set(true)
        } else storyObservable.finishStory.set(true)
    }

    fun onSumUpClose(onClose: () -> Unit) {
        // The buttons are swapped: "no" is positive and "yes" is negative, so onClose runs when
        // the user confirms closing.
        showInfoDialog(
            title = getString(R.string.card_summ_up_pop_up_title_key),
            description = getString(R.string.card_summ_up_pop_up_info_key),
            positiveButtonText = getString(R.string.no_key),
            negativeButtonText = getString(R.string.yes_key),
            setOnNegativeButtonClickListener = onClose
        )
    }


    private fun onUnblockCardResult() {
        // Cards are reloaded so the unblocked status appears along with the success message.
        bankingViewModel.getBankingDataBySection(BankingSectionType.CARDS, requireContext())

        showSuccess(getString(R.string.card_successfully_unblocked_message_key))
    }

    fun onUnblockOrActivateClick(data: Any?) {
        val bankCardModel = data as BankCardModel?
        bankingViewModel.selectedBankCard = bankCardModel
        bankingViewModel.selectedSectionData =
            bankingViewModel.getBankingSection(BankingSectionType.CARDS)
        when (bankingViewModel.selectedBankCard?.cardStatusEnum) {
            BankCardStatusType.BLOCK_PERMANENT -> {
                // A permanent block needs PIN confirmation, and the request type is set before the
                // prompt so the result is handled as this request.
                biometricAuthenticator.setRequestType(103)
                showPinConfirmation()
            }

            // A temporary block is lifted without a PIN; other statuses do nothing.
            BankCardStatusType.BLOCK_TEMPORARY -> {
                unBlockCard()
            }

            else -> {}
        }
    }

    fun onUserAvatarClick() {
        // Corporate builds go to the status action; other builds open the user detail page.
        if (CommonLibrary.applicationTye == ApplicationTye.CORPORATE) {
            requireActivity().userStatusAction(navController, userViewModel)
        } else {
            // Nothing starts when the fragment has no context.
            context?.startActivity(
                this.requireActivity().openPageFromCommonIntent(
                    USER_DETAIL_ACTION
                )
            )
        }
    }

    fun onUserInfoClick() {
        requireActivity().userStatusAction(navController, userViewModel)
    }

    fun onVerificationSeeBranchClick() {
        openWebPage(userViewModel.branchUrl)
    }

    private fun openAliasPage(accountId: String?, phone: String?, changeAlias: Boolean = false) {
        startActivity(
            requireActivity().openPageFromCommonIntent(ASSIGN_OR_CHANGE_ALIAS_ACTION)
                .apply {
                    this.putExtra("extraAccountId", accountId)
                    this.putExtra("extraIsChangeMobileNumber", changeAlias)
                    // The verified phone is sent only when the alias is being changed.
                    if (changeAlias) this.putExtra("extraVerifiedPhone", phone)
                })
    }

    fun openCardNotificationSettings(notificationModel: CardNotificationItemModel) {
        notificationModel.settings?.let {
            bankingViewModel.selectedCardNotificationSettings = it
            // Settings open only after terms are accepted; otherwise the sign view is shown first.
            if (notificationModel.isAcceptedTC) navController.navigate(BankingNavigationEnum.CARD_NOTIFICATION_SETTINGS_VIEW.graph)
            else bankingViewModel.showCardNotificationSignView.postValue(true)
        }
        // Cleared on every call, including when the model has no settings.
        bankingViewModel.cardNotificationLiveData.postValue(null)
    }

    private fun openCardReader() {
        cardReaderResultLauncher.launch(
            Intent(requireActivity(), CardIOActivity::class.java).apply {
                // Hides the card.io logo and manual entry, so the card can only be scanned.
                putExtra("io.card.payment.hideLogo", true)
                putExtra("io.card.payment.intentSenderIsPayPal", false)
                putExtra("io.card.payment.suppressManual", true)
                putExtra("io.card.payment.guideColor", resources.getColor(R.color.orange_1))
            }
        )
    }

    fun openCombineCommissionPaymentSource() {
        paymentViewModel.title = R.string.outgoing_account_for_commission_full_key
        paymentViewModel.showOutComingAccountChooser.value = true
        // The source list is emptied before the request, so the chooser starts without the
        // previous sources.
        paymentViewModel.paymentSourceLiveData.postValue(emptyList())
        paymentViewModel.getPaymentSource(
            PaymentSourceRequestModel(
                isSourceRequest = true,
                isForCommission = true,
                includeCards = false
            ),
            ChooserCallBeckType.COMMISSION_SOURCE,
            true
        )
    }

    fun openCreditLine(item: BankingLoanResponseModel?) {
        this.selectedSection = BankingSectionType.CREDIT_LINES
        // A credit line always opens at position 0.
        selectedItemPosition = 0
        this.bankingViewModel.setSelectedCreditLineData(requireContext(), item)
    }

    fun openIdBankBranches() {
        this.openWebPage(loanViewModel.getIdBankBranches())
    }

    private fun openPdfViewPage(url: String?) {
        requireContext().startActivity(
            (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION).also {
                it.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + CommonLibrary.appBaseUrl.getFullUrl(
                        url,
                        preferencesManager.language
                    )
                )
            })
    }

    private fun openPinPage() {
        if (context != null) {
            // Stored values are read by their type; the user settings are kept as JSON
            val settingsClass: KClass<*> = UserSettings::class
            // settingsClass is always UserSettings::class, so the Gson branch is the one that runs
            // and the stored JSON string is parsed into UserSettings.
            val userSettings = when (settingsClass) {
                Int::class -> preferencesManager.sharedPreferences.getInt("userSelectedSettings", -1) as UserSettings
                String::class -> preferencesManager.sharedPreferences.getString("userSelectedSettings", "") as UserSettings
                Boolean::class -> preferencesManager.sharedPreferences.getBoolean("userSelectedSettings", false) as UserSettings
                Float::class -> preferencesManager.sharedPreferences.getFloat("userSelectedSettings", -1f) as UserSettings
                Long::class -> preferencesManager.sharedPreferences.getLong("userSelectedSettings", -1L) as UserSettings
                else -> Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
            }
            // With PIN payment on, the PIN is confirmed in ConfirmPinActivity and the result comes
            // back through resultLauncher; the return keeps the stored-PIN path below from also
            // running.
            if (userSettings.payWithPin) {
                resultLauncher.launch(
                    Intent(context, ConfirmPinActivity::class.java).putExtra(
                        ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM,
                        true
                    )
                )
                return
            }
        }
        // Reached when there is no context or PIN payment is off; the PIN kept in userViewModel is
        // passed on without asking again.
        onInputDialogResult(userViewModel.userPin)
    }

    fun openStatementView(productType: String?, productId: String?) {
        // Replaces any earlier parameters; both values may be null.
        statementParams = hashMapOf<String, Any?>("ProductType" to productType, "ProductId" to productId)
        navController.navigate(BankingNavigationEnum.STATEMENT_VIEW.graph)
    }

    fun openTopUp(item: BankCardModel) {
        payAndTransferViewModel.cardTopUp(item.account ?: "", getString(R.string.card_topup_key), item)
    }

    private fun openVerificationPage(keyLastRequestParams: String?, phone: String?) {
        openFragmentListener.openFragment(
            VerifySmsFragment.newInstance(
                type = VerificationType.MAKE_PAYMENT,
                phone = phone,
                requestParamsKey = keyLastRequestParams ?: ""
            ), "verifySmsFragmentFag"
        )
    }

    private fun openWebPage(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    private fun openWebView(url: String?) {
        requireContext().startActivity(
            (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION).also {
                it.putExtra(
                    "url",
                    "https://docs.google.com/viewer?embedded=true&url=" + networkSystemManager.appBaseUrlWithApi.getFullUrl(
                        url,
                        preferencesManager.language
                    )
                )
            })
    }


}
