/*
 * Renders one bank account as section tabs above a scrolling body, driven by three LiveData
 * streams observed as Compose state. The selected-account result supplies the account and decides
 * whether a MORE tab is offered, and the chosen tab is kept in saveable state. Two effects react
 * to the pay-and-transfer view model: between-account errors become a notification or an error
 * dialog, and a successful payment check opens the payment fragment. Buttons in each section open
 * fragments through the listener, start a top-up on the view model, or forward to the caller's
 * lambdas.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.ApplicationTye
import am.idram.library.util.getIdramString

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun AccountView(
    bankingViewModel: BankingViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    openFragmentListener: OpenFragmentListener,
    showNotification: (String, () -> Unit) -> Unit,
    showErrorDialog: (String) -> Unit,
    isBalanceVisible: Boolean,
    onAliasEnabledChange: ((BankingAccountModel?, Boolean) -> Unit)?,
    onRequisiteClick: (String) -> Unit,
    openStatementView: (String, String) -> Unit,
) {
    val context = LocalContext.current
    val selectedAccountResult by bankingViewModel.selectedAccountLiveData.observeAsState()
    val betweenAccountResult by payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observeAsState()
    val checkPaymentResult by payAndTransferViewModel.checkPaymentLiveData.observeAsState()

    // Plain local recomputed on every recomposition; it stays null until a success result arrives,
    // so every section must accept a null model.
    var selectedAccount: BankingAccountModel? = null
    // rememberSaveable keeps the chosen tab across recreation, so it can outlive the account data
    // it was chosen for and is checked again below.
    var selectedSection by rememberSaveable {
        mutableStateOf(
            SelectedSectionEnum.MAIN
        )
    }
    // Tabs are identified by their string resource ids; this MAIN and DETAILS list is shown while
    // no account has loaded.
    val selectedAccountSectionList = remember {
        listOf(
            SelectedSectionEnum.MAIN,
            SelectedSectionEnum.DETAILS
        ).map { it.titleRes }
    }
    var currentSectionsList = selectedAccountSectionList

    if (selectedAccountResult is IdramSuccess) {
        // Only the first account of the success list is shown.
        selectedAccount = (selectedAccountResult as IdramSuccess<List<BankingAccountModel>>).data[0]
        val newList: MutableList<SelectedSectionEnum> = mutableListOf(
            SelectedSectionEnum.MAIN,
            SelectedSectionEnum.DETAILS
        )

        // MORE is offered only in the IDRAM application type and only when the account allows
        // aliases.
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
            if (selectedAccount?.isAliasAllowed == true) {
                newList.add(SelectedSectionEnum.MORE)
            }
        }

        currentSectionsList = newList.map { it.titleRes }
        // Example: MORE was selected and a new account arrives with isAliasAllowed false, so the
        // list is [MAIN, DETAILS], MORE's title is missing and the selection falls back to MAIN.
        if (!currentSectionsList.contains(selectedSection.titleRes)) {
            selectedSection = SelectedSectionEnum.MAIN
        }
    }

    // Example: "1,250.50" becomes "1250.50" and then 1250.5; a null or unparsable value gives 0.0,
    // so only a strictly positive balance counts as enough to pay.
    val balance = selectedAccount?.balLimit?.replace(",", "")?.toDoubleOrNull() ?: 0.0
    val isBalanceEnoughToPay = balance > 0.0

    // Keyed on the result, so it runs again whenever a different result object is posted;
    // INFO_ERROR shows a fixed notification with an empty action, and any other action shows the
    // server message resolved through getIdramString.
    LaunchedEffect(betweenAccountResult) {
        if (betweenAccountResult is IdramError) {
            when ((betweenAccountResult as IdramError).errorModel.action) {
                IdramErrorEnum.INFO_ERROR -> {
                    showNotification(context.getString(R.string.bank_account_min_info_key)) {}
                }
                else -> {
                    showErrorDialog(
                        getIdramString(context, (betweenAccountResult as IdramError).errorModel.message)
                    )
                }
            }
        }
    }

    // Opens the payment screen with the checked item and BANKING redirection; the three flags are
    // passed to the listener unchanged.
    LaunchedEffect(checkPaymentResult) {
        if (checkPaymentResult is IdramSuccess) {
            openFragmentListener.openFragment(
                PaymentFragment.newInstance(
                    (checkPaymentResult as IdramSuccess<BasePaymentItem>).data,
                    RedirectionType.BANKING
                ),
                PaymentFragment.FRAGMENT_PAYMENT_TAG,
                true, true, false
            )
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Maps between tab index and enum through titleRes. Every entry of currentSectionsList
            // comes from an enum value, so the first lookup in the click handler finds a match.
            SectionTabs(
                currentSectionsList.indexOf(selectedSection.titleRes),
                { selectedSection = SelectedSectionEnum.values().first { section -> section.titleRes == currentSectionsList[it] } },
                sections = currentSectionsList,
                isBalanceEnoughToPay
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The body scrolls on its own while the tabs and spacer above it stay in place.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                when (selectedSection) {
                    SelectedSectionEnum.MAIN -> {
                        // Each callback reads selectedAccount as captured in this composition.
                        // Top-up sends the account number, or an empty string when there is none,
                        // with a localized purpose text.
                        AccountMainSectionView(
                            model = selectedAccount,
                            payTransferButtonClick = {
                                openFragmentListener.openFragment(
                                    PayAndTransferFragment.newInstance(
                                        groupTypeEnum = NewGroupTypeEnum.SERVICES,
                                        redirectionType = RedirectionType.BANKING
                                    ), "fragmentPayAndTransferTag"
                                )
                            },
                            topUpButtonClick = {
                                val account = selectedAccount?.accountNumber.orEmpty()
                                val purpose = context.getString(R.string.account_topup_key)

                                payAndTransferViewModel.accountTopUp(
                                    account = account,
                                    purpose = purpose,
                                    bankingAccountModel = selectedAccount
                                )
                            },
                            transactionButtonClick = {
                                openFragmentListener.openFragment(
                                    TransactionFragment.newInstance(
                                        TransactionOpenModel(
                                            accountId = selectedAccount?.accountNumber,
                                            openTypeEnum = TransactionOpenTypeEnum.ACCOUNT
                                        )
                                    ),
                                    TransactionFragment.TRANSACTION_FRAGMENT_TAG
                                )
                            },
                            statementsButtonClick = openStatementView
                        )
                    }
                    SelectedSectionEnum.DETAILS -> {
                        // Visibility is read from the view model at each composition rather than
                        // observed, so a change shows only after something else recomposes.
                        AccountDetailSectionView(
                            model = selectedAccount,
                            isBalanceVisible = bankingViewModel.isBalanceVisible(),
                            bankingViewModel = bankingViewModel,
                            requisitesButtonClick = { onRequisiteClick(it.orEmpty()) },
                        )
                    }
                    SelectedSectionEnum.MORE -> {
                        // The account and its current alias flag are captured in vals for the
                        // click lambda. The callback receives the present flag, not a toggled one,
                        // and does nothing when onAliasEnabledChange is null.
                        val account = selectedAccount
                        val aliasEnabled = account?.isAliasEnabled == true
                        AccountsMoreSectionView(it = account) {
                            onAliasEnabledChange?.invoke(account, aliasEnabled)
                        }
                    }
                }
            }
        }
    }
}
