package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BottomDialog
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SetLoadingView

import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun CardSliderView(
    initialPage: Int,
    bankingViewModel: BankingViewModel,
    openTopUp: (selectedCard: BankCardModel) -> Unit,
    onRequisiteClick: (requisite: String?) -> Unit,
    openFragmentListener: OpenFragmentListener,
    showInfoDialog: (subTitle: String) -> Unit,
    openCreditLinePayment: (BankCardModel) -> Unit,
    userAccount: UserAccount?,
    onActionClick: (ActionTypeEnum) -> Unit,
    confirmBtnClick: (SuggestionOpenType) -> Unit,
    preferencesManager: PreferencesManager,
    onButtonClick: (item: Any, itemType: BankingSectionType, filterType: String) -> Unit,
    openStatementChooser: (cardId: String, cardNumber: String) -> Unit,
    openCreditLine: (BankingLoanResponseModel) -> Unit,
    blockCard: (blockId: Int, reason: String) -> Unit,
    unBlockCard: () -> Unit,
    onCardAliasChanged: ((card: BankCardModel, enableAlias: Boolean) -> Unit)?,
    openCardNotificationSettings: (settings: CardNotificationItemModel) -> Unit,
    addToGooglePay: (BankCardModel) -> Unit,
    onBackPressed: () -> Unit,
    getGooglePayInfo: () -> Unit,
    selectedSection: SelectedSectionEnum? = null,
    filterGooglePay: Boolean = false
) {
    val context = LocalContext.current
    val checkSuggestion = remember {
        mutableStateOf(SuggestionOpenType.NONE)
    }

    val userCards = rememberSaveable {
        mutableStateOf<List<BankCardModel>>(mutableListOf())
    }

    val cardNotificationItemModel = remember {
        mutableStateOf(
            CardNotificationItemModel(
                isSubscribed = false,
                settings = null
            )
        )
    }

    val cardNotificationResult by bankingViewModel.cardNotificationLiveData.observeAsState()
    val isLoading by bankingViewModel.loaderState.observeAsState()

    val bankingMainLiveData by bankingViewModel.bankingMainLiveData.observeAsState()
    val updateCardNotificationResult by bankingViewModel.setCardNotificationLiveData.observeAsState()
    val blockCardDialogModelState = bankingViewModel.blockCardDialogState.observeAsState()

    // Only the CARDS section feeds this screen. The value is null until main data arrives.
    val bankingMainModel =
        bankingMainLiveData?.firstOrNull { it.sectionData.sectionType == BankingSectionType.CARDS }

    // The selectedSection argument only matters on first composition. Afterwards the saved choice
    // survives configuration changes and ignores later argument values.
    val selectedSectionState =
        rememberSaveable {
            if (selectedSection != null) {
                mutableStateOf(selectedSection)
            } else {
                mutableStateOf(SelectedSectionEnum.MAIN)
            }
        }

    // pageCount reads the list lazily, so the pager starts with zero pages and grows once cards
    // load. initialPage only applies on first creation.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = {
        userCards.value.size
    })

    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val blockCardDialog = remember {
        mutableStateOf(false)
    }

    LaunchedEffect(blockCardDialogModelState.value) {
        if (blockCardDialogModelState.value == true && !blockCardDialog.value) {
            blockCardDialog.value = true
        } else if (blockCardDialogModelState.value == false && blockCardDialog.value) {
            blockCardDialog.value = false
        }
        // Resets the one-shot flag so the same true or false posted again changes the key and
        // re-runs this effect. The null it produces re-runs the effect too, but neither branch
        // matches null.
        bankingViewModel.blockCardDialogState.postValue(null)
    }

    when (val mainData = bankingMainModel?.mainData) {
        is IdramSuccess -> {
            // Reassigned on every recomposition while the cards section holds success data. This
            // replaces any earlier filtering with the full list.
            userCards.value = mainData.data.wholeList as List<BankCardModel>
        }

        else -> {

        }
    }

    if (filterGooglePay)
        // Runs after the reassignment above, so the Google Pay filter is applied to fresh data
        // each time. Reapplying it to an already filtered list gives the same result.
        userCards.value = userCards.value.filter { it.isGooglePayAllowed == true }

    val sections = mutableListOf(
        SelectedSectionEnum.MAIN,
        SelectedSectionEnum.DETAILS
    )

    if (CommonLibrary.getApplicationTye() == ApplicationTye.IDRAM) {
        sections.add(SelectedSectionEnum.MORE)
    }

    val sectionTitles = sections.map { it.titleRes }

    LaunchedEffect(updateCardNotificationResult) {
        if (updateCardNotificationResult is IdramSuccess) {
            // Records the current time under this key once a notification update succeeds, then
            // clears the suggestion and hides the sheet.
            val nextUpdateTime = System.currentTimeMillis()
            preferencesManager.insert(
                "userUpdateAppSuggestion",
                nextUpdateTime
            )
            checkSuggestion.value = SuggestionOpenType.NONE
            bottomSheetState.hide()
        }
    }

    // Keyed on the whole model, so a new result from the notification fetch re-evaluates the
    // suggestion. Null settings leave checkSuggestion unchanged. Accepted terms lead to the push
    // suggestion, otherwise to the terms screen.
    LaunchedEffect(cardNotificationItemModel.value) {
        val settings = cardNotificationItemModel.value.settings
        settings?.let {
            if (cardNotificationItemModel.value.isAcceptedTC()) {
                checkSuggestion.value = SuggestionOpenType.openPushNotificationSuggestion
            } else {
                checkSuggestion.value = SuggestionOpenType.openTermsAndConditionFragment
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

        // Falls back to an empty card until the list has loaded
        var selectedCard = BankCardModel()
        if (userCards.value.isNotEmpty()) {
            // currentPage indexes the list that may already be narrowed by the Google Pay filter.
            // The view model is told the selected card on every recomposition while cards exist.
            selectedCard = userCards.value[pagerState.currentPage]
            bankingViewModel.setSelectedBankCard(selectedCard)
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Seeded once from the view model. After that, toggles change local state and push
            // through updateInnerDataBalanceInfo.
            val isBalanceVisibleState =
                remember { mutableStateOf(bankingViewModel.innerViewBalanceState) }

            val isBalanceVisible = isBalanceVisibleState.value

            BankingDetailsToolbar(
                title = "",
                isBalanceVisible = isBalanceVisible,
                headerIcon = null,
                onTopRightClick = {
                    isBalanceVisibleState.value = !isBalanceVisibleState.value
                    bankingMainModel?.let {
                        bankingViewModel.updateInnerDataBalanceInfo(
                            it
                        )
                    }
                },
                onTopLeftClick = {
                    onBackPressed.invoke()
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            BankCardSlider(userCards.value,
                pagerState,
                isBalanceVisible,
                bankingViewModel,
                onCardChange = { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                },
                openStatementChooser = {
                    if (!selectedCard.isStatementEnabled) {
                        bankingViewModel.showStatementDialog(
                            selectedCard.cardType ?: ""
                        )
                        // Mutates the card object itself, so later taps on the same card skip the
                        // statement dialog. This holds while the same objects keep coming back
                        // from the list.
                        selectedCard.isStatementEnabled = true
                    }
                })

            LaunchedEffect(cardNotificationResult) {
                // Errors and loading states are ignored. Only a success updates the model and
                // opens the settings screen.
                when (val cardNotificationResultResource = cardNotificationResult) {
                    is IdramError -> {

                    }

                    is IdramSuccess -> {
                        // Storing the result also triggers the suggestion effect keyed on this
                        // state.
                        cardNotificationItemModel.value =
                            cardNotificationResultResource.data
                        openCardNotificationSettings.invoke(
                            cardNotificationItemModel.value
                        )
                    }

                    is Loading?, null -> {}
                }
            }

            Spacer(modifier = Modifier.height(20.dp))

            // The selection is matched by title resource. indexOf gives -1 when the saved section
            // is not in the list, such as MORE when the application type is not IDRAM.
            SectionTabs(
                selectedSectionIndex = sectionTitles.indexOf(selectedSectionState.value.titleRes),
                onSectionSelected = { index ->
                    selectedSectionState.value = when (sectionTitles[index]) {
                        SelectedSectionEnum.MAIN.titleRes -> SelectedSectionEnum.MAIN
                        SelectedSectionEnum.MORE.titleRes -> SelectedSectionEnum.MORE
                        else -> SelectedSectionEnum.DETAILS
                    }
                },
                sectionTitles
            )

            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                when (selectedSectionState.value) {
                    SelectedSectionEnum.MAIN -> {
                        CardsMainSectionView(
                            selectedCard,
                            { card -> openTopUp(card) },
                            { action ->
                                openFragmentListener.onOpenQr(selectedCard, action)
                                // Both the QR listener and the generic action callback receive the
                                // action, in that order.
                                onActionClick(action)
                            },
                            isBalanceVisible,
                            { bankingViewModel.clearPaymentInfo() },
                            showInfoDialog,
                            openCreditLinePayment,
                            bankingViewModel,
                            userAccount,
                            onButtonClick,
                            {
                                openStatementChooser.invoke(
                                    selectedCard.cardId,
                                    selectedCard.cardNumber
                                )
                            },
                            unBlockCard,
                            openCreditLine
                        )
                    }

                    SelectedSectionEnum.DETAILS -> {
                        CardDetailsSectionView(
                            selectedCard,
                            onRequisiteClick,
                            context,
                            bankingViewModel.getCardDetailsData(
                                selectedCard,
                                context
                            ),
                            isBalanceVisible
                        )
                    }

                    SelectedSectionEnum.MORE -> {
                        // Read at composition time, so the callback requests the opposite of the
                        // state currently shown.
                        val aliasEnabled = selectedCard.isAliasEnabled == true
                        CardDetailsMoreSectionView(
                            selectedCard,
                            onCardAliasChanged = {
                                onCardAliasChanged?.invoke(
                                    selectedCard,
                                    !aliasEnabled
                                )
                            },
                            onCardNotificationSelected = {
                                bankingViewModel.getLastStatus(
                                    selectedCard.cardId
                                )
                            },
                            onAddToGooglePay = {
                                addToGooglePay.invoke(
                                    selectedCard
                                )
                            },
                            getGooglePayInfo
                        )
                    }
                }
            }
        }

        // Drawn after the Column inside the centered Box, so the loader overlays the content.
        if (isLoading == true) {
            SetLoadingView(isLoading)
        }
    }

    // Hidden and shown by blockCardDialog. The trailing lambda clears the flag when the dialog is
    // dismissed from outside its content.
    BottomDialog(
        isVisible = blockCardDialog.value,
        content = {
            BlockCardBottomDialogView(
                bankingViewModel = bankingViewModel,
                blockCard = blockCard,
                onDismiss = {
                    blockCardDialog.value = false
                }
            )
        }
    ) {
        blockCardDialog.value = false
    }
}
