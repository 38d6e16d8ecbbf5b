/*
 * Renders one bank card's detail screen. A pager holds the user's cards, and tabs switch between a
 * main, a details and, for one application type, a more section. CardSliderView reads the CARDS
 * entry of the view model's banking data, takes the card under the pager's current page and passes
 * it to the section composable of the chosen tab. User actions leave through caller lambdas or
 * view model requests, and their results come back as LiveData that LaunchedEffect blocks react
 * to. The block dialog copies a one-shot view model flag that is set back to null after each read.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import am.idram.library.util.CustomDivider
import am.idram.library.util.copyTextToClipboard
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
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
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BottomDialog
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SetLoadingView
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import am.idram.library.payment_screen.data.CorporationEnum
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import am.idram.library.banking_new.compose.BankingItem
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.util.getFormattedMoney
import androidx.compose.foundation.shape.RoundedCornerShape
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment

// Content of one card inside the bank card slider.
@Composable
private fun ColumnScope.BankCardSliderCardContent(
    card: BankCardModel,
    alias: String?,
    isDetailedCardVisible: Boolean,
    onDetailCardClick: (isFullyVisible: Boolean) -> Unit,
    onSwiped: (isCardBlocked: Boolean) -> Unit,
    scope: CoroutineScope,
    cVVOutput: MutableState<String>
) {
    // Missing values fall back to "0.0" and "AMD", so CardSliderItem always gets non-null balance
    // and currency text.
    val balance = card.balance ?: "0.0"
    val currency = card.currency ?: "AMD"
    // Reading the shared state here subscribes this composable to it, so a CVV written by the
    // click handler below shows on the next recomposition.
    val cardCvv = cVVOutput.value

    // Keyed on card, onSwiped and scope, so the cached handler is rebuilt when the pager shows
    // another card and never reads a previous card's cvv.
    val onCVVClick = remember(card, onSwiped, scope) {
        { isCardVisible: Boolean ->
            if (card.cvv.isBlank()) {
                // With no CVV on the model, the visibility flag goes to onSwiped unchanged and the
                // shared state is not touched.
                onSwiped(isCardVisible)
            } else {
                // The CVV is written inside a coroutine on the given scope, and the write
                // recomposes the card through cardCvv.
                scope.launch {
                    cVVOutput.value = card.cvv
                }
            }
        }
    }

    // isDetailedCardVisible controls both balance visibility and the card's details, and copying
    // the number does nothing in this slider content.
    CardSliderItem(
        item = card,
        cardNumber = alias,
        balance = balance,
        currency = currency,
        isBalanceVisible = isDetailedCardVisible,
        copyNumber = {},
        getCvv = { onCVVClick(it) },
        cvv = cardCvv,
    )
}

/**
 * Builds the "more" tab of a card. An optional Google Pay row comes first, then a notifications
 * row whose trailing icons reflect the SMS and push flags, then an alias field when the card
 * allows aliases. The callbacks only report taps; the caller decides what each one does.
 */
@Composable
fun CardDetailsMoreSectionView(
    item: BankCardModel,
    phoneNumberClick: () -> Unit,
    openCardNotificationSettings: () -> Unit,
    addToGooglePay: () -> Unit,
    getGooglePayInfo: () -> Unit
) {
    val isGoogleWalletAttached = item.isGoogleWalletAttached
    // A null attachment flag hides the whole Google Pay block, spacer included, because the wallet
    // state is unknown.
    if (isGoogleWalletAttached != null) {
        // True only when the wallet is known to be unattached, Google Pay is allowed exactly true
        // and the card is in STATUS_ACTIVE_FIRST_CASE. This is the condition that shows the add
        // button.
        val canAddToGooglePay = !isGoogleWalletAttached && item.isGooglePayAllowed == true &&
                item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE
        if (canAddToGooglePay) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .borderRadius(13)
                    .background(colorResource(R.color.neutral_11))
                    .padding(6.8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The add button image fills 40% of the row width and calls addToGooglePay when
                // tapped.
                Image(
                    painter = painterResource(
                        R.drawable.add_to_googlepay_button_content
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .borderRadius(10)
                        .background(colorResource(R.color.static_2))
                        .padding(vertical = 4.dp)
                        .onClick(addToGooglePay)
                )
                // The weighted spacer takes the remaining width, so the info icon sits at the far
                // end of the row.
                Spacer(modifier = Modifier.weight(1.0f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(2.dp).onClick(getGooglePayInfo),
                    colorResource(R.color.neutral_7)
                )
            }
            // This gap is inside the branch, so no extra space is left when the Google Pay row is
            // hidden.
            Spacer(Modifier.height(20.dp))
        }
    }
    Text(
        text = stringResource(R.string.notifications_key),
        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
    )
    Spacer(Modifier.height(12.dp))
    // The trailing icons are chosen inside the lambda, and a null SMS or push flag counts as
    // disabled because of the == true checks.
    RowWithIconAndArrow(
        modifier = Modifier,
        iconRes = R.drawable.ic_between_my_accounts,
        title = R.string.push_sms_transactions_key,
        onClick = openCardNotificationSettings,
        trailingIcons = {
            val isSMS = item.isSmsEnabled == true
            val isPush = item.isPushEnabled == true

            GetAliasIcons(isSMS, isPush)
        }
    )
    Spacer(Modifier.height(10.dp))
    Text(
        text = stringResource(R.string.adjust_notifications_info_key),
        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
    )

    // The alias block appears only when isAliasAllowed is exactly true, and a null or false value
    // hides it.
    val isAliasAllowed = item.isAliasAllowed == true
    if (isAliasAllowed) {
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.other_settings_key),
            style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
        )
        Spacer(Modifier.height(12.dp))
        // A null isAliasEnabled shows the alias as not linked, and the phone is passed as it is,
        // possibly null.
        val isAliasEnabled = item.isAliasEnabled ?: false
        val phone = item.phone
        AliasField(
            isLinked = isAliasEnabled,
            phone = phone,
            onClick = phoneNumberClick
        )
    }
}

// Card details section: the account and balance rows, the requisites entry and the labelled value lists.
@Composable
fun CardDetailsSectionView(
    item: BankCardModel,
    onRequisiteClick: (String?) -> Unit,
    context: Context,
    sectionsData: Pair<List<Pair<Int, String>>, List<Pair<Int, String>>>,
    showBalance: Boolean
) {
    // First rounded table. It holds the account number with a copy icon, an optional
    // AMD-equivalent balance row and the card type row, with dividers between them.
    Column(
        modifier = Modifier
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.account_number_key),
                    style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                )
                // A null account shows as empty text and is not hidden.
                Text(
                    text = item.account ?: "",
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            // Copy button
            Icon(
                painter = painterResource(R.drawable.ic_mn_copy),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The tap copies the account, or an empty string when it is null. A null
                        // indication with its own interaction source removes the ripple.
                        context.copyTextToClipboard(item.account ?: "")
                    },
                tint = colorResource(R.color.neutral_8)
            )
        }
        CustomDivider()
        // The equivalent row appears for any currency other than the exact text "AMD". For example
        // "USD" shows it, and a null currency also shows it because null is not equal to "AMD".
        if (item.currency != "AMD") {
            // Row 1: Equivalent Available Balance
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.equivalent_available_balance_key),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                    )
                    // A missing equivalent balance is passed to getBalance as the text "error",
                    // together with the showBalance flag and the AMD label from resources.
                    Text(
                        text = getBalance(
                            showBalance,
                            item.equivalentAvailableBalance ?: "error",
                            context.getString(R.string.amd_key)
                        ),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                    )
                }
            }
            CustomDivider()
        }

        // Row 2: Type
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.type_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )
            // Card type and description are joined with one space into a single line.
            Text(
                text = item.ctype + " " + item.description,
                style = textStyleWithColor(CustomTextStyles.text17Neutral3)
            )
        }
    }
    Spacer(modifier = Modifier.height(20.dp))
    // The trailing lambda is the row's click handler. It passes the account with surrounding
    // spaces trimmed, or null when there is no account.
    RowWithIconAndArrow(
        iconRes = R.drawable.ic_requisites,
        title = R.string.account_requisites_key
    ) {
        onRequisiteClick(item.account?.trim())
    }
    Spacer(modifier = Modifier.height(20.dp))
    // First section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each pair holds a string resource id and its display value. The inner item shadows the
        // card parameter inside this loop.
        sectionsData.first.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label takes 0.7 of the row weight plus end padding, so the value sits after
                // it and does not push it out.
                Text(
                    text = stringResource(item.first),
                    modifier = Modifier
                        .weight(0.7f)
                        .padding(end = 20.dp),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                Text(
                    text = item.second,
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            // Dividers go only between rows. An empty list draws an empty box, and a one-row list
            // draws no divider.
            if (index != sectionsData.first.lastIndex) {
                CustomDivider(modifier = Modifier.padding(start = 16.dp))
            }
        }
    }
    Spacer(modifier = Modifier.height(20.dp))

    // Second section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The second list uses the same pair shape but caps the label at 60% width and pushes the
        // value to the right edge with SpaceBetween.
        sectionsData.second.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 17.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(item.first),
                    modifier = Modifier.fillMaxWidth(0.6F),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral5)
                )
                Text(
                    text = item.second,
                    style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
                )
            }
            // Same divider rule as the first list: none after the last row.
            if (index != sectionsData.second.lastIndex) {
                CustomDivider(modifier = Modifier.padding(start = 16.dp))
            }
        }
    }

}

/**
 * Screen entry point for the card slider. It owns the local UI state (selected tab, dialog flag,
 * notification model) and observes the view model's LiveData. On every recomposition it derives
 * the card list and the selected card from them. The section composables below only get the
 * selected card and lambdas, and those lambdas route back either to the caller's callbacks or to
 * view model requests whose results come back through the observed LiveData.
 */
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
    blockCard: (blockId: Int?, reason: String) -> Unit,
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
    // Holds which suggestion to open. The notification effects below write it, and a successful
    // notification update resets it to NONE.
    val checkSuggestion = remember {
        mutableStateOf(SuggestionOpenType.NONE)
    }

    // Starts empty and is reassigned from the banking data on each recomposition where that data
    // is a success. The pager page count reads its size.
    val userCards = rememberSaveable {
        mutableStateOf<List<BankCardModel>>(mutableListOf())
    }

    // Starts with TC not accepted and no settings, so the suggestion effect below does nothing
    // until a server result replaces it.
    val cardNotificationItemModel = remember {
        mutableStateOf(
            CardNotificationItemModel(
                isAcceptedTC = false,
                settings = null
            )
        )
    }

    // Result of a card notification fetch. The effect near the pager turns a success into the
    // local model and opens the settings screen.
    val cardNotificationResult by bankingViewModel.cardNotificationLiveData.observeAsState()
    val isLoading by bankingViewModel.loaderState.observeAsState()

    val bankingMainLiveData by bankingViewModel.bankingMainLiveData.observeAsState()
    // Result of saving notification settings. A success records a timestamp and hides the bottom
    // sheet.
    val updateCardNotificationResult by bankingViewModel.setCardNotificationLiveData.observeAsState()
    // Kept as a State rather than a delegate, because its value is both the effect key and the
    // thing compared and then cleared.
    val blockCardDialogModelState = bankingViewModel.blockCardDialogState.observeAsState()

    // Only the first entry whose section type is CARDS is used. While the data is missing or has
    // no such section this is null, and the card list keeps its previous contents.
    val bankingMainModel =
        bankingMainLiveData?.firstOrNull { it.sectionData.sectionType == BankingSectionType.CARDS }

    // The initial tab comes from selectedSection when given, otherwise MAIN. With no keys, a later
    // change of the parameter does not move the tab.
    val selectedSectionState =
        rememberSaveable {
            if (selectedSection != null) {
                mutableStateOf(selectedSection)
            } else {
                mutableStateOf(SelectedSectionEnum.MAIN)
            }
        }

    // The page count is a lambda reading the list size, so the pager follows the list when it
    // fills or is filtered.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = {
        userCards.value.size
    })

    // skipPartiallyExpanded makes the sheet either fully open or hidden, which is what the hide
    // call after a successful update relies on.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val blockCardDialog = remember {
        mutableStateOf(false)
    }

    // Copies a true or false from the view model into the local flag only when they differ, then
    // posts null so the same value can trigger the dialog again later. For example, a posted true
    // opens the dialog and the state returns to null, and a second true then runs this effect
    // again.
    LaunchedEffect(blockCardDialogModelState.value) {
        if (blockCardDialogModelState.value == true && !blockCardDialog.value) {
            blockCardDialog.value = true
        } else if (blockCardDialogModelState.value == false && blockCardDialog.value) {
            blockCardDialog.value = false
        }
        bankingViewModel.blockCardDialogState.postValue(null)
    }

    when (val mainData = bankingMainModel?.mainData) {
        is IdramSuccess -> {
            // The list from the success data is cast to a list of cards and replaces the current
            // one on every recomposition while the data is a success.
            userCards.value = mainData.data.wholeList as List<BankCardModel>
        }

        else -> {

        }
    }

    // Filtering keeps only cards with isGooglePayAllowed exactly true. Running it again on an
    // already filtered list changes nothing, so repeated recompositions are harmless.
    if (filterGooglePay)
        userCards.value = userCards.value.filter { it.isGooglePayAllowed == true }

    // The tabs are MAIN and DETAILS, and MORE is added only when the application type is IDRAM, so
    // other builds never show the more section.
    val sections = mutableListOf(
        SelectedSectionEnum.MAIN,
        SelectedSectionEnum.DETAILS
    )

    if (CommonLibrary.getApplicationTye() == ApplicationTye.IDRAM) {
        sections.add(SelectedSectionEnum.MORE)
    }

    // Tabs are identified by their title resource, and the selection handler maps a title back to
    // its section.
    val sectionTitles = sections.map { it.titleRes }

    // On a successful settings save, the current time in milliseconds is stored under
    // "userUpdateAppSuggestion", the suggestion is cleared and the sheet is hidden. hide suspends,
    // which the effect's coroutine allows.
    LaunchedEffect(updateCardNotificationResult) {
        if (updateCardNotificationResult is IdramSuccess) {
            val nextUpdateTime = System.currentTimeMillis()
            preferencesManager.insert(
                "userUpdateAppSuggestion",
                nextUpdateTime
            )
            checkSuggestion.value = SuggestionOpenType.NONE
            bottomSheetState.hide()
        }
    }

    // Runs whenever a new notification model is set. With settings present, accepted terms lead to
    // the push notification suggestion and unaccepted terms to the terms and conditions
    // suggestion. Null settings change nothing.
    LaunchedEffect(cardNotificationItemModel.value) {
        val settings = cardNotificationItemModel.value.settings
        settings?.let {
            if (cardNotificationItemModel.value.isAcceptedTC) {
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
            // The selected card is the one at the pager's current page, and it is also written to
            // bankingViewModel.selectedBankCard on each recomposition while the list is not empty.
            selectedCard = userCards.value[pagerState.currentPage]
            bankingViewModel.selectedBankCard = selectedCard
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Seeded once from the view model's innerViewBalanceState and toggled locally after
            // that. The value is read into isBalanceVisible for the toolbar, slider and sections.
            val isBalanceVisibleState =
                remember { mutableStateOf(bankingViewModel.innerViewBalanceState) }

            val isBalanceVisible = isBalanceVisibleState.value

            // The eye toggles local visibility first, then asks the view model to update balance
            // info for the CARDS section when that section exists.
            BankingDetailsToolbar(
                title = "",
                isBalanceVisible = isBalanceVisible,
                onSettingsClick = null,
                onEyeClick = {
                    isBalanceVisibleState.value = !isBalanceVisibleState.value
                    bankingMainModel?.let {
                        bankingViewModel.updateInnerDataBalanceInfo(
                            it
                        )
                    }
                },
                onBackClick = {
                    onBackPressed.invoke()
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // copyNumber shows its message as a short Toast. getCvv asks the view model for the
            // CVV of the card selected in this composition, along with the show flag.
            BankCardSlider(userCards.value,
                pagerState,
                isBalanceVisible,
                bankingViewModel,
                copyNumber = { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                },
                getCvv = { show -> bankingViewModel.getCardCvv(selectedCard, show) })

            // A successful fetch stores the model, which also triggers the suggestion effect above
            // because its key changes, and hands it to openCardNotificationSettings. Errors,
            // loading and null are ignored.
            LaunchedEffect(cardNotificationResult) {
                when (val cardNotificationResultResource = cardNotificationResult) {
                    is IdramError -> {

                    }

                    is IdramSuccess -> {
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

            // The tab index is found by title resource. A tap maps the tapped title back to its
            // section, and any title other than MAIN's or MORE's becomes DETAILS. For example,
            // with three tabs, index 2 is MORE's title and selects MORE.
            SectionTabs(
                selectedIndex = sectionTitles.indexOf(selectedSectionState.value.titleRes),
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

            // The section content scrolls on its own, and 100dp of bottom padding keeps its end
            // clear of anything drawn over the bottom of the screen.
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
                        // Arguments are positional in the callee's order. The button adapter drops
                        // calls whose item or type is null and turns a null filter into an empty
                        // string before calling onButtonClick.
                        CardsMainSectionView(
                            selectedCard,
                            { card -> openTopUp(card) },
                            { action ->
                                // Transaction history opens this card's own history; any other
                                // action goes to the generic action callback.
                                openFragmentListener.onOpenQr(selectedCard, action, onActionClick)
                            },
                            isBalanceVisible,
                            { bankingViewModel.getBlockCardReasons() },
                            showInfoDialog,
                            openCreditLinePayment,
                            bankingViewModel,
                            userAccount,
                            { item, itemType, filterType -> if (item != null && itemType != null) onButtonClick(item, itemType, filterType ?: "") },
                            {
                                // The first argument is the CARDS section type string, or empty
                                // when it is null, and the second is the selected card's id, or
                                // empty.
                                openStatementChooser.invoke(
                                    BankingSectionType.CARDS.type ?: "",
                                    selectedCard.id ?: ""
                                )
                            },
                            unBlockCard,
                            openCreditLine
                        )
                    }

                    SelectedSectionEnum.DETAILS -> {
                        // The label and value lists are rebuilt by getCardDetailsData for the
                        // selected card on each recomposition of this branch.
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
                        // Captured before the callbacks, so the phone row asks for the opposite
                        // state: an enabled alias leads to a call with false. The notifications
                        // row only requests settings by realNumber, and the screen opens when the
                        // result arrives through cardNotificationLiveData.
                        val aliasEnabled = selectedCard.isAliasEnabled == true
                        CardDetailsMoreSectionView(
                            selectedCard,
                            phoneNumberClick = {
                                onCardAliasChanged?.invoke(
                                    selectedCard,
                                    !aliasEnabled
                                )
                            },
                            openCardNotificationSettings = {
                                bankingViewModel.getClientCardNotification(
                                    selectedCard.realNumber
                                )
                            },
                            addToGooglePay = {
                                addToGooglePay.invoke(
                                    selectedCard
                                )
                            },
                            getGooglePayInfo = getGooglePayInfo
                        )
                    }
                }
            }
        }

        // The loader is drawn last in the Box, so it sits over the whole screen while loaderState
        // is true.
        if (isLoading == true) {
            SetLoadingView(isLoading)
        }
    }

    // The dialog shows while the local flag is true. Both its close button and the trailing lambda
    // clear the flag, and the view model state has already been reset to null by the effect above.
    BottomDialog(
        visible = blockCardDialog.value,
        content = {
            BlockBankCardView(
                bankingViewModel = bankingViewModel,
                onBlockClick = blockCard,
                onClose = {
                    blockCardDialog.value = false
                }
            )
        }
    ) {
        blockCardDialog.value = false
    }
}

// Draws the status steps of a bank card; each step's divider grows with the height of its info text.
@Composable
fun CardStatusCheckMarkItem(item: BankCardModel) {
    // All steps read this status. STATUS_IN_PROCESS gives neutral rings and dividers, and any
    // other status gives green check marks.
    val cardStatusEnum = item.cardStatusEnum
    val density = LocalDensity.current
    val iconRes = if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) {
        R.drawable.ic_process_large
    } else {
        R.drawable.ic_checkmark_medium
    }


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each step measures its info text. The value starts at 0, so on the first frame the
        // divider is only 20dp, and it grows once the text is measured. For example, a 36dp text
        // gives a 56dp divider.
        var dividerHeight by remember { mutableFloatStateOf(0f) }


        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // In process: the process icon on a transparent background with no padding.
                // Otherwise the check mark on a green circle with 4dp padding.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(shape = CircleShape)
                        .background(
                            colorResource(
                                if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.transparent
                                else R.color.success
                            )
                        )
                        .padding(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) 0.dp else 4.dp),
                    painter = painterResource(iconRes),
                    contentDescription = "",
                )
                VerticalDivider(
                    modifier = Modifier
                        .height(dividerHeight.dp + 20.dp)
                        .width(1.dp),
                    color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)

                )

            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.in_proccess_key),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        // The text's pixel height is turned into dp through the current density
                        // and stored as a float. Writing the state recomposes the divider with the
                        // new height.
                        dividerHeight = with(density) { it.size.height.toDp().value }
                    },
                    text = stringResource(if (item.isVirtual == true) R.string.in_process_virtual_info_key else R.string.in_process_plastic_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }

    }




    // Second step: an empty grey ring while the card is in process, and a green check mark for any
    // other status.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var dividerHeight by remember { mutableFloatStateOf(0f) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) {
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .border(2.dp, color = colorResource(R.color.neutral_9), CircleShape)
                    )
                } else {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .background(colorResource(R.color.success))
                            .padding(4.dp),
                        painter = painterResource(R.drawable.ic_checkmark_medium),
                        contentDescription = "",
                        tint = colorResource(R.color.static_1)
                    )
                }
                VerticalDivider(
                    modifier = Modifier
                        .height(dividerHeight.dp + 20.dp)
                        .width(1.dp),
                    color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)
                )

            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.delivered_key),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        // Same measuring as the first step, using this step's own dividerHeight so
                        // each divider follows only its own text.
                        dividerHeight = with(density) { it.size.height.toDp().value }
                    },
                    text = stringResource(if (item.isVirtual == true) R.string.issued_virtual_info_key else R.string.issued_plastic_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }
    }


    // Third step. Its icon and subtitle depend on isVirtual, and a fourth step follows it only for
    // physical cards.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var dividerHeight by remember { mutableFloatStateOf(0f) }
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Not in process and virtual gives a warning info icon, not in process and
                // isVirtual exactly false gives a check mark, and every other case gives an empty
                // ring. For example, a null isVirtual shows the ring whatever the status.
                if (cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS && item.isVirtual == true) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape),
                        painter = painterResource(R.drawable.ic_info_tiny),
                        contentDescription = "",
                        tint = colorResource(R.color.warning)

                    )
                } else if (item.isVirtual == false && cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS) {
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .background(colorResource(R.color.success))
                            .padding(4.dp),
                        painter = painterResource(R.drawable.ic_checkmark_medium),
                        contentDescription = "",
                        tint = colorResource(R.color.static_1)
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(shape = CircleShape)
                            .border(2.dp, color = colorResource(R.color.neutral_9), CircleShape)
                    )

                }

                // The connecting divider is drawn only when isVirtual is exactly false, because
                // only then does the activation step follow below.
                if (item.isVirtual == false) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(dividerHeight.dp + 20.dp)
                            .width(1.dp),
                        color = colorResource(if (cardStatusEnum == BankCardStatusType.STATUS_IN_PROCESS) R.color.neutral_10 else R.color.success)
                    )
                }

            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Virtual cards show the ready-to-activate title. Other cards show the HayPost
                // pickup title when the corporation maps to HAY_POST, and the delivery title
                // otherwise.
                val text = if (item.isVirtual == true) R.string.ready_to_activate_title_key
                else {
                    if (CorporationEnum.getFromType(item.corporation) == CorporationEnum.HAY_POST) R.string.pickup_at_hayPost_status_title_key
                    else R.string.card_delivery_status_title_key
                }
                Text(
                    text = stringResource(text),
                    style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                )
                Spacer(
                    modifier = Modifier
                        .height(4.dp)
                )
                // The subtitle for non-virtual cards comes from getIssuedStatusSubTitle, and a
                // null result shows as empty text.
                Text(
                    modifier = Modifier.onGloballyPositioned {
                        dividerHeight = with(density) { it.size.height.toDp().value }
                    },
                    text = if (item.isVirtual == true) stringResource(R.string.your_card_has_been_issued_and_is_ready_to_activate_key) else
                        getIssuedStatusSubTitle(
                            item,
                            LocalContext.current
                        ) ?: "",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )


            }
        }



        // The activation-required step appears only for isVirtual exactly false. It shows the
        // warning icon unless the card is in process, which shows the empty ring instead.
        if (item.isVirtual == false) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        if (cardStatusEnum != BankCardStatusType.STATUS_IN_PROCESS) {
                            Icon(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(shape = CircleShape),
                                painter = painterResource(R.drawable.ic_info_tiny),
                                contentDescription = "",
                                tint = colorResource(R.color.warning)

                            )
                        } else {
                            Spacer(
                                modifier = Modifier
                                    .size(24.dp)
                                    .clip(shape = CircleShape)
                                    .border(
                                        2.dp,
                                        color = colorResource(R.color.neutral_9),
                                        CircleShape
                                    )
                            )
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.activation_required_key),
                            style = CustomTextStyles.text15Neutral2Weight500.textStyleWithColor()
                        )
                        Spacer(
                            modifier = Modifier
                                .height(4.dp)
                        )
                        Text(
                            text =  stringResource(R.string.activation_required_info_key),
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                        )


                    }
                }
            }
        }
    }
}

/**
 * Main tab of a card. The block at the top depends on the card status: activation steps, the pay
 * and top-up buttons, or a blocked or unknown notice. It is followed by the transactions and
 * statements rows, then an optional credit line entry, the card's credit line item and the block
 * row. Each tap goes straight to a passed callback or to a cardsMainSection helper.
 */
@Composable
fun CardsMainSectionView(
    item: BankCardModel,
    openTopUp: (BankCardModel) -> Unit,
    onRowClick: (ActionTypeEnum) -> Unit,
    showBalance: Boolean,
    getReasons: () -> Unit,
    showInfoDialog: (String) -> Unit,
    openCreditLinePayment: (BankCardModel) -> Unit,
    bankingViewModel: BankingViewModel,
    account: UserAccount?,
    onButtonClick: (Any?, BankingSectionType?, String?) -> Unit,
    openStatementChooser: () -> Unit,
    unBlockCard: () -> Unit,
    openCreditLine: (BankingLoanResponseModel) -> Unit,
) {
    val context = LocalContext.current

    // Same fallbacks as the slider: "0.0" and "AMD" when the card has none.
    val balance = item.balance ?: "0.0"
    val currency = item.currency ?: "AMD"

    when (item.cardStatusEnum) {
        // For a card waiting for activation, the steps sit in a bordered box with a faint green
        // fill. Only virtual cards get an action button below them.
        BankCardStatusType.STATUS_TO_ACTIVATED -> {
            Text(
                stringResource(R.string.card_activation_steps_title_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
            )
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .border(1.dp, colorResource(R.color.neutral_10), RoundedCornerShape(13.dp))
                    .background(
                        colorResource(R.color.success).copy(alpha = 0.06f),
                        RoundedCornerShape(13.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                CardStatusCheckMarkItem(item)

                if (item.isVirtual == true) {
                    // The balance text is built with the current visibility flag and given to the
                    // action helper along with the card.
                    val balanceText = getBalance(showBalance, balance, currency)
                    Spacer(modifier = Modifier.height(20.dp))

                    GreenButton(
                        onClick = {
                            cardsMainSectionCardAction(
                                onButtonClick,
                                item,
                                balanceText
                            )
                        },
                        value = stringResource(
                            if (item.cardStatusEnum == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) R.string.unblock_key
                            else R.string.activate_card_key
                        )
                    )
                }
            }
        }

        // Both active statuses show the same two equal-width buttons of fixed 104dp height.
        BankCardStatusType.STATUS_ACTIVE_FIRST_CASE, BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> {
            Row(
                Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                WalletButton(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(104.dp),
                    icon = painterResource(R.drawable.ic_pay),
                    title = stringResource(R.string.pay_and_transfer_key),
                    onClick = {
                        cardsMainSectionPayAndTransfer(
                            onRowClick
                        )
                    }
                )
                Spacer(modifier = Modifier.width(10.dp))
                WalletButton(
                    modifier = Modifier
                        .weight(weight = 1f)
                        .height(104.dp),
                    icon = painterResource(R.drawable.ic_new_plus),
                    title = stringResource(
                        if ((item.overdraftCardInfo?.usedCredit ?: "0.0").toDouble() > 0.0) R.string.credit_line_repayment_key
                        else R.string.top_up_key
                    ),
                    onClick = {
                        cardsMainSectionCardTypeAction(
                            item,
                            openTopUp,
                            openCreditLinePayment
                        )
                    }
                )
            }
        }

        else -> {
            // Any other status, null included, shows the temporarily blocked title only for
            // STATUS_BLOCKED_TEMPORARY and the undefined title otherwise. The description view
            // below receives the status and an unblock action.
            Text(
                stringResource(
                    if (item.cardStatusEnum == BankCardStatusType.STATUS_BLOCKED_TEMPORARY) R.string.temporarily_blocked_key
                    else R.string.undefined_key
                ),
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight600)
            )
            Spacer(modifier = Modifier.height(10.dp))
            BankCardDescriptionView(type = item.cardStatusEnum, unBlockCard = { unBlockCard() })
        }
    }

    Spacer(modifier = Modifier.height(20.dp))

    // The transactions row goes through cardsMainSectionTransactionHistory with onRowClick. In
    // CardSliderView that callback is onOpenQr, which opens this card's history.
    RowWithIconAndArrow(
        iconRes = R.drawable.ic_transactions,
        title = R.string.transactions_key,
        onClick = { cardsMainSectionTransactionHistory(onRowClick) }
    )


    Spacer(modifier = Modifier.height(20.dp))

    RowWithIconAndArrow(
        iconRes = R.drawable.ic_statement,
        title = R.string.monthly_email_statements,
        onClick = { openStatementChooser() }
    )

    // The credit line application row appears only when allowCreditLine is exactly true.
    if (item.allowCreditLine == true) {
        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_credit_lines_large,
            title = R.string.apply_for_credit_line_key,
            onClick = {
                cardsMainSectionCreditLine(
                    bankingViewModel,
                    account,
                    context,
                    showInfoDialog,
                    item
                )
            }
        )
    }

    // When typeModel equals "2", a loan model is assembled from the card's contract, formatted
    // offbal, currency and overdraft info, with a resource string as its name.
    if (item.typeModel == "2") {

        Spacer(modifier = Modifier.height(20.dp))

        val creditLineModel = BankingLoanResponseModel(
            contract = item.contract,
            balanceAmount = item.offbal.getFormattedMoney(),
            currency = item.currency,
            rate = item.overdraftCardInfo?.interestRate,
            payPeriod = item.overdraftCardInfo?.payPeriod,
            bmid = item.overdraftCardInfo?.bmid,
            name = stringResource(R.string.credit_line_amount_key),
            vETCUR = item.overdraftCardInfo?.vetcur
        )

        // The item is shown as a CREDIT_LINES entry with hideByConfig set. A tap passes the same
        // model built above to openCreditLine.
        BankingItem(
            item = creditLineModel,
            sectionType = BankingSectionType.CREDIT_LINES,
            modifier = Modifier.fillMaxWidth(),
            showBalance = showBalance,
            hideByConfig = true,
            bankingViewModel = bankingViewModel,
            onItemClick = { openCreditLine(creditLineModel) }
        )
    }

    // Blocking is offered only for the two active statuses. In CardSliderView, getReasons asks the
    // view model for block reasons.
    if (item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_FIRST_CASE || item.cardStatusEnum == BankCardStatusType.STATUS_ACTIVE_SECOND_CASE) {

        Spacer(modifier = Modifier.height(20.dp))

        RowWithIconAndArrow(
            iconRes = R.drawable.ic_card_block,
            title = R.string.block_card_key,
            titleTextColor = colorResource(R.color.error_3),
            onClick = { getReasons() }
        )

    }
}

// A card's own action: transaction history opens the transaction screen filtered to this card's
// account; the other actions are left to the caller's action callback.
fun OpenFragmentListener.onOpenQr(card: BankCardModel, action: ActionTypeEnum, function: (ActionTypeEnum) -> Unit) {
    if (action == ActionTypeEnum.TRANSACTION_HISTORY) {
        // The transaction screen gets the card's account id and the CARD open type, and is opened
        // under the fragment's tag.
        openFragment(
            TransactionFragment.newInstance(
                TransactionOpenModel(
                    accountId = card.account,
                    openTypeEnum = TransactionOpenTypeEnum.CARD
                )
            ),
            TransactionFragment.TRANSACTION_FRAGMENT_TAG
        )
    } else {
        // Every action other than transaction history reaches the passed function unchanged.
        function(action)
    }
}
