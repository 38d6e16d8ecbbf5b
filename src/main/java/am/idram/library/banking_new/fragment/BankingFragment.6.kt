package am.idram.library.banking_new.fragment

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.base.BaseFragment
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.service_new.data.OnlineLoanDetailsModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.SpannableText
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.ASKBOT_ACTION
import am.idram.library.util.ATTACH_CARD_ACTION
import am.idram.library.util.BANK_DEPOSIT_ACTION
import am.idram.library.util.CREDIT_LINE_INFO_ACTION
import am.idram.library.util.OPEN_BANK_ACCOUNT_ACTION
import am.idram.library.util.ONLINE_LOAN_REPAYMENT_DETAILS_ACTION
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.openPageFromCommon
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showAttachCardDialog
import am.idram.library.util.showCardDialog
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.formatToDecimal
import android.graphics.Typeface
import android.text.TextUtils
import androidx.navigation.NavHostController
import com.google.gson.Gson

/**
 * This is the banking screen's click handler. It routes section and item actions to navigation,
 * view-model requests or info dialogs.
 */
class BankingFragment : BaseFragment(),
    BiometricAuthenticator.BiometricCallback {

    private lateinit var navController: NavHostController
    private var selectedItemPosition: Int? = null

    private var selectedPosition = 0

    private var finalBankingData: List<Any>? = null
    private var selectedSection: BankingSectionType? = null

    private var updateCardNotificationModel: Pair<Boolean, HashMap<String, Any>>? = null

    private var userAccount: UserAccount? = null

    /**
     * This handles the add action on a section header. Sections not listed here do nothing.
     */
    fun onAddToSectionClick(sectionModel: BankingSectionModel) {
        when (sectionModel.sectionType) {
            BankingSectionType.CARDS -> {
                // The order dialog opens only when this flag is true; otherwise the
                // expired-document notice is shown.
                if (userViewModel.isUserExpiredDocument) {
                    // postValue delivers on a later main-thread pass, so selectedSectionData is
                    // already set when the observer runs.
                    orderCardViewModel.openOrderCardDialog.postValue(true)
                    bankingViewModel.selectedSectionData = sectionModel
                } else {
                    showNotification(getString(R.string.expired_document_info_key))
                }
            }

            BankingSectionType.ATTACHED_CARDS -> {
                openPageFromCommon(requireActivity(), ATTACH_CARD_ACTION)
            }

            BankingSectionType.ACCOUNTS -> {
                // A null userAccount counts as a non-bank client and opens the account page
                // without the document check.
                if (userAccount?.isBankClient == true) {
                    if (userAccount?.isUserExpiredDocument == true) {
                        openPageFromCommon(requireActivity(), OPEN_BANK_ACCOUNT_ACTION)
                    } else {
                        showNotification(getString(R.string.expired_document_info_key))
                    }
                } else {
                    openPageFromCommon(requireActivity(), OPEN_BANK_ACCOUNT_ACTION)
                }
            }

            BankingSectionType.DEPOSITS -> {
                // This section reads client and document state from userViewModel, not the
                // userAccount field.
                if (userViewModel.isBankClient) {
                    if (userViewModel.isUserExpiredDocument) {
                        openPageFromCommonIntent(requireActivity(), BANK_DEPOSIT_ACTION)
                            .apply {
                                putExtra("fromBankingPage", true)
                            }.let {
                                startActivity(it)
                            }
                    } else {
                        showNotification(getString(R.string.expired_document_info_key))
                    }
                } else {
                    // Non-clients are offered identity synchronization, tagged with OPEN_DEPOSIT
                    // as the source.
                    showInfoDialog(
                        text = getString(R.string.verify_identity_info_key),
                        positiveBtnListener = {
                            openPageFromCommonIntent(requireActivity(), SYNCHRONIZATION_CHOOSER_ACTION).apply {
                                putExtra("syncOpenSource", SynchronizationOpenSource.OPEN_DEPOSIT)
                                startActivity(this)
                            }
                        }
                    )
                }
            }

            BankingSectionType.CREDIT_LINES -> {
                // A missing appConfig counts as disabled.
                when (bankingViewModel.appConfig?.isCreditLineEnabled == true) {
                    true -> {
                        // Non-bank clients skip the document check and go straight to the info
                        // page.
                        if (userViewModel.isBankClient) {
                            if (userViewModel.isUserExpiredDocument) {
                                openPageFromCommonIntent(requireActivity(), CREDIT_LINE_INFO_ACTION)
                                    .apply {
                                        putExtra("fromBankingPage", true)
                                    }.let {
                                        startActivity(it)
                                    }
                            } else {
                                showNotification(getString(R.string.expired_document_info_key))
                            }
                        } else {
                            openPageFromCommonIntent(requireActivity(), CREDIT_LINE_INFO_ACTION)
                                .apply {
                                    putExtra("fromBankingPage", true)
                                }.let {
                                    startActivity(it)
                                }
                        }
                    }

                    else -> showNotification(getString(R.string.credit_line_unavailable_message_key))
                }
            }

            BankingSectionType.ROCKET_LINES -> {
                if (bankingViewModel.appConfig?.isRocketLoanEnabled == true) {
                    if (userViewModel.isBankClient) {
                        if (userViewModel.isUserExpiredDocument) {
                            // applyLoanType is set before the request so it matches the product
                            // type being fetched.
                            loanViewModel.applyLoanType = ApplyLoanType.LOAN
                            // The request reports progress through the banking screen's loader
                            // state.
                            loanViewModel.getLoanProductsInfo(
                                ApplyLoanType.LOAN.value,
                                loaderState = bankingViewModel.loaderState
                            )
                        } else {
                            showNotification(getString(R.string.expired_document_info_key))
                        }
                    } else {
                        loanViewModel.applyLoanType = ApplyLoanType.LOAN
                        loanViewModel.getLoanProductsInfo(
                            ApplyLoanType.LOAN.value,
                            loaderState = bankingViewModel.loaderState
                        )
                    }
                } else {
                    showNotification(getString(R.string.rocket_loan_unavailable_message_key))
                }
            }

            else -> Unit
        }
    }

    /**
     * This handles a tap on an item inside a section. Some sections navigate within the banking
     * graph, while others open pages or dialogs.
     */
    fun onBankingSectionItemClick(
        section: BankingSectionModel,
        data: Any?,
        position: Int,
        bankingData: BankingItemModel?
    ) {
        // These fields are set before the dispatch, because the slider parsing below reads
        // finalBankingData and selectedSection.
        selectedPosition = position
        finalBankingData = bankingData?.wholeList
        selectedItemPosition = position
        selectedSection = section.sectionType

        bankingViewModel.selectedSectionData = section
        val currentDestination = navController.currentDestination
        // The balance visibility is copied only from the top-level banking view, so inner screens
        // open with the same hidden or shown state.
        if (currentDestination?.route == BankingNavigationEnum.BANKING_VIEW.graph) {
            bankingViewModel.innerViewBalanceState =
                bankingViewModel.isBalanceVisible
        }
        when (section.sectionType) {
            BankingSectionType.CARDS -> {
                // For CARDS the caller must pass a BankCardModel; any other type throws
                // ClassCastException here.
                val selectedCard = data as BankCardModel

                bankingViewModel.selectedBankCard = selectedCard
                navController.navigate(
                    BankingNavigationEnum.CARDS_INNER_VIEW.graph,
                    null,
                    null
                )
            }

            // These sections share one path that turns the whole list into slider data for the
            // selected section.
            BankingSectionType.ACCOUNTS,
            BankingSectionType.CREDIT_LINES,
            BankingSectionType.DEPOSITS,
            BankingSectionType.LOANS,
            BankingSectionType.BONDS,
            BankingSectionType.ROCKET_LINES -> {
                bankingViewModel.parseBankingModelToSliderData(
                    finalBankingData,
                    selectedSection,
                    requireContext()
                )
            }

            BankingSectionType.WALLET -> {
                navController.navigate(
                    BankingNavigationEnum.BANKING_INSIDE_VIEW.graph,
                    null,
                    null
                )
            }

            BankingSectionType.ATTACHED_LOANS -> {
                // Only a null item or a MyLoanDetailModel reaches the details page. Any other
                // non-null item reloads the ATTACHED_LOANS section.
                if (data != null && data !is MyLoanDetailModel) {
                    bankingViewModel.getBankingDataBySection(
                        BankingSectionType.ATTACHED_LOANS,
                        null,
                        false,
                        null
                    )
                } else {
                    val gson = Gson()
                    // The item is copied into OnlineLoanDetailsModel through a Gson round trip. A
                    // conversion failure yields a null model, and a null item serialises to
                    // "null", which also yields null. The extras below then carry nulls instead of
                    // failing.
                    val model: OnlineLoanDetailsModel? =
                        try {
                            val json = gson.toJson(data)
                            gson.fromJson(json, OnlineLoanDetailsModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    openPageFromCommonIntent(
                        requireActivity(),
                        ONLINE_LOAN_REPAYMENT_DETAILS_ACTION
                    )
                        .apply {
                            putExtra("loan_details", model)
                            putExtra(
                                "serviceName",
                                (data as MyLoanDetailModel?)?.serviceName
                            )
                            putExtra("serviceId", model?.serviceId)
                            putExtra("AgreementCode", model?.agreementCode)
                            putExtra("loanCompanies", true)
                        }.let {
                            startActivity(it)
                        }
                }
            }

            BankingSectionType.ATTACHED_CARDS -> {
                showAttachCardDialog(
                    this,
                    data as AttachCardModel,
                    onPayCard = { time ->
                        biometricAuthenticator.setRequestType(104)
                        bankingViewModel.deleteAttachCard(time)
                    },
                    onDeleteAttachedCard = { time ->
                        biometricAuthenticator.setRequestType(105)
                        bankingViewModel.deleteAttachCard(time)
                    }
                )
            }

            else -> Unit
        }
    }

    fun onCesLearnMoreClick() {
        // Nothing is shown while the live data holds no value.
        bankingViewModel.userCesInfoLiveData.value?.let {
            val value = it.cesInfo?.value.orEmpty()
            // An empty valueCEDK is formatted rather than skipped.
            val valueRestraint = it.valueCEDK.orEmpty().formatToDecimal().getFormattedMoney()
            showCardDialog(
                supportFragmentManager = parentFragmentManager,
                title = getString(R.string.ces_restraint_key),
                text = getString(
                    R.string.dahk_first_info_key, value, it.cesInfo?.currency, valueRestraint,
                    it.cesInfo?.currency
                ),
                textSec = getString(R.string.dahk_second_info_key),
                positiveText = getString(R.string.ok_got_it_key),
                textListWithSpecificTextFormatting = arrayOf(
                    SpannableText(
                        originalText = "$value ${it.cesInfo?.currency}",
                        specificText = "$value ${it.cesInfo?.currency}",
                        textColor = resources.getColor(R.color.neutral_2),
                        typeface = Typeface.DEFAULT_BOLD
                    ),
                    SpannableText(
                        originalText = "$valueRestraint ${it.cesInfo?.currency}",
                        specificText = "$valueRestraint ${it.cesInfo?.currency}",
                        textColor = resources.getColor(R.color.neutral_2),
                        typeface = Typeface.DEFAULT_BOLD
                    )
                ),
                positiveBtnListener = {

                }
            )
        }
    }

    fun onChangeSettingsClick(
        isSmsEnable: Boolean,
        isPushEnabled: Boolean,
        smsAmount: String,
        pushAmount: String,
        cardNotificationSettings: CardNotificationSettings?
    ) {
        // Push is checked before SMS, and the first failing check returns. Only one message is
        // shown and nothing is stored.
        if (isPushEnabled) {
            val param =
                when (TextUtils.isEmpty(pushAmount)) {
                    true -> {
                        0.0
                    }

                    else -> {
                        pushAmount.toString().toDouble()
                    }
                }
            // Without settings the minimum is 0.0, so only negative amounts are rejected. With
            // pushMinAmount 500, an amount of 300 shows the notice.
            val min = cardNotificationSettings?.pushMinAmount?.toDouble() ?: 0.0
            if (param < min) {
                showNotification(
                    getString(
                        R.string.push_min_amount_transaction_info_key,
                        cardNotificationSettings?.pushMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return
            }
        }
        if (isSmsEnable) {
            val param =
                when (TextUtils.isEmpty(smsAmount)) {
                    true -> {
                        0.0
                    }

                    else -> {
                        smsAmount.toString().toDouble()
                    }
                }
            val min = cardNotificationSettings?.smsMinAmount?.toDouble() ?: 0.0
            if (param < min) {
                showNotification(
                    getString(
                        R.string.sms_min_amount_transaction_info_key,
                        cardNotificationSettings?.smsMinAmount,
                        cardNotificationSettings?.currency
                    )
                )
                return
            }
        }

        // The map keeps the raw strings, so an empty amount is sent as "" rather than 0.0. A
        // missing settings id becomes "". The model is stored before confirmBtnClick runs.
        updateCardNotificationModel = Pair(
            true,
            hashMapOf<String, Any>(
                "id" to (cardNotificationSettings?.id ?: ""),
                "smsLimit" to smsAmount,
                "pushLimit" to pushAmount,
                "isSmsEnabled" to isSmsEnable,
                "isPushEnabled" to isPushEnabled
            )
        )
        // Update card notification settings.
        confirmBtnClick(SuggestionOpenType.updateCardSettings)
    }

    /**
     * A null model counts as not extendable. The "details" button opens a second dialog, whose
     * button leads to the ASKBOT page.
     */
    fun onCombineBtnClick(data: BankingLoanResponseModel?) {
        if (data?.isExtensionAllowed == true) {
            loanViewModel.currentLoanForExtension = data
            loanViewModel.getRocketLineExtensionInfo()
        } else {
            showInfoDialog(text = getString(R.string.loan_not_possible_extend_key),
                positiveBtnText = getString(R.string.show_details_key),
                negativeBtnText = getString(R.string.ok_got_it_key),
                positiveBtnListener = {
                    showInfoDialog(
                        text = getString(R.string.extension_of_term_info),
                        positiveBtnText = getString(R.string.ok_got_it_key),
                        positiveBtnListener = {
                            openPageFromCommon(requireActivity(), ASKBOT_ACTION)
                        },
                        title = getString(R.string.more_information_section_title_key)
                    )
                },
                title = getString(R.string.more_information_section_title_key)
            )
        }
    }

}
