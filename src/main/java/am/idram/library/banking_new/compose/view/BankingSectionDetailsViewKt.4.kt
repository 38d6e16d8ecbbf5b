package am.idram.library.banking_new.compose.view

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.compose.BankingSliderView
import am.idram.library.banking_new.compose.ItemLoadingState
import am.idram.library.banking_new.compose.ItemReloadState
import am.idram.library.banking_new.compose.NotEligibleRocketView
import am.idram.library.banking_new.compose.RestrictionDialog
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.getIdramString
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

@SuppressLint("UnrememberedMutableState")
@Composable
fun RocketLineView(
    value: IdramResult<RocketLineWIthUiSettingsData>?,
    isRocketLineLoading: Boolean,
    isSplitPayLoading: Boolean,
    isLoanLimitReviewLoading: Boolean = false,
    bankingViewModel: BankingViewModel,
    onActionClick: (RocketActionEnum) -> Unit,
    idBankWebsiteClick: () -> Unit,
    openOverdueLoansPage: () -> Unit,
    reload: () -> Unit,
    sliderResult: IdramResult<List<StorySliderData>>?,
    isSliderLoading: Boolean,
    onCombineClick: () -> Unit,
    onDismiss: () -> Unit,
    loanViewModel: LoanViewModel,
    idBankBranchesClick: () -> Unit,
) {
    var isKnowApplyActionDialogLoading by remember {
        mutableStateOf(false)
    }
    var activeAccess: Accesses? by remember {
        mutableStateOf(null)
    }

    val context = LocalContext.current
    // A null value renders nothing at all, including the settings view and the restriction dialog
    // below.
    if (value != null) {
        // This block draws the state's UI and also yields whether the payment-limit switcher is
        // enabled. Error and loading states always yield false.
        val isPaymentLimitSwitcherEnabled = when (value) {
            is IdramError -> {
                when (value.errorModel.action) {
                    // An empty-banking error shows the server message with no reload action. Every
                    // other unmatched error gets a reload button instead.
                    IdramErrorEnum.BANKING_EMPTY_ERROR -> {
                        ItemReloadState(errorTextBody = context.getIdramString(value.errorModel.message))
                    }
                    IdramErrorEnum.ROCKET_NOT_ELIGIBLE -> {
                        NotEligibleRocketView(onClick = idBankWebsiteClick)
                    }
                    else -> {
                        ItemReloadState(onClick = reload)
                    }
                }
                false
            }
            is Loading -> {
                ItemLoadingState()
                false
            }
            is IdramSuccess -> {
                // The slider appears only when the settings explicitly allow it. Null settings
                // hide it, and a slider item with no id is requested as 0.
                if (value.data.rocketLineUiSettings?.canShowSlider() == true) {
                    BankingSliderView(sliderResult) { onMoreClick ->
                        bankingViewModel.getBankingSliderDetails(onMoreClick.id ?: 0)
                    }
                }

                val actionType = bankingViewModel.setActionType(
                    value.data.rocketLineUiSettings?.displayApplyButton,
                    value.data.rocketLineUiSettings?.displayVerifyButton,
                    value.data.rocketLineUiSettings?.displayIncreaseButton
                )

                // AvailableRocketLineView is reached only while the line is loading and the action
                // is neither verify nor apply. Otherwise HaveNotRocketLineView is drawn.
                if (!isRocketLineLoading || actionType == RocketActionEnum.VERIFY_ACTION ||
                    actionType == RocketActionEnum.APPLY_ACTION
                ) {
                    HaveNotRocketLineView(
                        actionType = actionType,
                        onClick = { onActionClick(actionType) },
                        titleResId = value.data.rocketLineUiSettings?.titleRes,
                        availableLimit = value.data.rocketLineLimit?.availableLimit,
                        knowMoreConfig = value.data.accesses?.firstOrNull { it.productKey == "ROCKET_LINE_LIMIT_REVIEW" },
                        viewModel = loanViewModel,
                        onKnowMoreClick = {
                            activeAccess = it
                            isKnowApplyActionDialogLoading = true
                        }
                    )
                } else {
                    AvailableRocketLineView(
                        result = value.data,
                        isSendInquiryResultLoading = isSplitPayLoading,
                        isLoanLimitReviewLoading = isLoanLimitReviewLoading,
                        onLimitReviewClick = openOverdueLoansPage,
                        onRocketLineClick = onActionClick,
                        onSplitClick = onCombineClick,
                        viewModel = loanViewModel,
                        onKnowMoreClick = {
                            activeAccess = it
                            isKnowApplyActionDialogLoading = true
                        }
                    )
                }
                // Missing UI settings count as switcher disabled.
                value.data.rocketLineUiSettings?.usePaymentLimitSwitcherEnabled == true
            }
        }

        // The settings view is gated by isSliderLoading, while its visibility comes from the
        // switcher flag computed above.
        if (isSliderLoading) {
            RocketLineSettingsView(
                onCancel = onDismiss,
                show = isPaymentLimitSwitcherEnabled,
                compositionViewModelTab = bankingViewModel
            )
        }

        // Both know-more callbacks set activeAccess before raising this flag, so the dialog reads
        // the tapped entry. Dismissing only clears the flag.
        if (isKnowApplyActionDialogLoading) {
            RestrictionDialog(
                onDismissRequest = {
                    isKnowApplyActionDialogLoading = false
                },
                title = loanViewModel.getFinalString(activeAccess?.title) ?: "",
                number = activeAccess?.dateFrom ?: "",
                infoText = loanViewModel.getFinalString(activeAccess?.description) ?: "",
                onCallClick = {
                    // Opens the dialer with the customer service number
                    context.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+374 00 000000")))
                },
                onCTAClick = { idBankBranchesClick() }
            )
        }
    }
}
