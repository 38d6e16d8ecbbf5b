/*
 * Shows one saved payment group: its list of services, the total to pay, the debt (for utility
 * groups only), and a choice between an Idram payment tab and a rocket-line tab. It reads LiveData
 * from several view models as Compose state. Effects keyed on that state recompute the displayed
 * totals, rebuild the per-service request list in paymentViewModel.groupServices, and react to a
 * new payment source by updating the item's currency or issuing a check request. The result of the
 * payment check arrives through payAndTransferViewModel and either shows an error or is handed to
 * onSuccess. An outgoing-account bottom sheet and a loading overlay are stacked over the content
 * in the same Box.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.base.OpenFragmentListener
import am.idram.library.bookmark_manager.Memo
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.GroupPaymentItem
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.compose.composeUtil.ServiceItems
import am.idram.library.groups_new.compose.composeUtil.AddNewServiceView
import am.idram.library.groups_new.compose.composeUtil.SetDebtSection
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ChooseOutGoingAccountView
import am.idram.library.payment_screen.compose.view.SetIdramPayment
import am.idram.library.payment_screen.compose.view.SetRocketPayment
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.BottomDialog
import am.idram.library.util.borderRadius
import am.idram.library.util.parseToDouble
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.SetLoadingView
import am.idram.library.util.VISA_DIRECT_TRANSFER_SERVICE_ID
import am.idram.library.R

import android.annotation.SuppressLint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * The lint suppression covers the MutableInteractionSource() instances created inline in the
 * clickable and Tab modifiers below. These are built anew on every recomposition instead of being
 * remembered.
 */
@SuppressLint("UnrememberedMutableInteractionSource")
@Composable
fun EditGroupView(
    navHostController: NavHostController,
    groupsComposeViewModel: GroupsComposeViewModel,
    groupsViewModel: GroupsViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    paymentViewModel: PaymentViewModel,
    onServiceClicked: (Memo) -> Unit,
    openFragmentListener: OpenFragmentListener,
    searchPaymentViewModel: SearchPaymentViewModel,
    makeRocketLinePayment: (BasePaymentItem?) -> Unit,
    item: BasePaymentItem?,
    makePayment: (BasePaymentItem?) -> Unit,
    showErrorDialog: (String) -> Unit,
    showDialog: (String?, String?, String?, String?, () -> Unit, () -> Unit) -> Unit,
    deleteItem: (Memo) -> Unit,
    onSuccessPaymentSource: ((PaymentSource?) -> Unit)? = {},
    onSourceSelected: ((PaymentSource?) -> Unit)? = {},
    onCommissionSelected: ((PaymentSource?) -> Unit)? = {},
    onSuccess: (BasePaymentItem?) -> Unit,
) {

    // Both sources stay null until the chooser or view model sets them. They are passed straight
    // to SetIdramPayment, and the payment source also keys the effect further down that re-checks
    // the payment.
    val selectedPaymentSource by paymentViewModel.selectedPaymentSourceLiveData.observeAsState()
    val selectedCommissionSource by paymentViewModel.selectedCommissionSourceLiveData.observeAsState()

    // Set to true when the payment check returns an error and set back to false when a service row
    // is clicked. ServiceItems receives it as its last argument.
    var showEditing by remember { mutableStateOf(false) }

    // The three loader flags are only combined at the bottom of the Box, where any one of them
    // being true shows the loading overlay.
    val groupsLoading by groupsViewModel.loaderState.observeAsState()
    val paymentLoading by paymentViewModel.loaderState.observeAsState()
    val payLoading by payAndTransferViewModel.loaderState.observeAsState()

    // Keyed on the observed result, so the block restarts each time the LiveData delivers a
    // different value. An IdramError shows its message and re-enables editing, IdramSuccess passes
    // its data to onSuccess, and Loading does nothing.
    val checkPaymentResult by payAndTransferViewModel.checkPaymentLiveData.observeAsState()
    LaunchedEffect(checkPaymentResult) {
        checkPaymentResult?.let { result ->
            when (result) {
                is IdramError -> {
                    showErrorDialog(result.errorModel.message.toString())
                    showEditing = true
                }
                is IdramSuccess -> {
                    onSuccess(result.data)
                }
                is Loading -> {}
            }
        }
    }

    // Forty percent of the screen height in dp; for an 800dp tall screen this gives 320dp.
    val screenHeight = with(LocalConfiguration.current) { screenHeightDp.dp * 0.4f }
    // Starts at 140dp, then follows focus in the scrolling column: the full screenHeight while
    // something inside it has focus, otherwise a third of it. For the 800dp example that is 320dp
    // or about 106.7dp. It sizes the spacer at the end of the scrolling content.
    var serviceHeight by remember { mutableStateOf(140.dp) }

    // Shown as placeholders until the effect below runs for the first time and replaces both with
    // formatted totals.
    var debtText by remember { mutableStateOf("0.00") }
    var amountText by remember { mutableStateOf("0.00") }
    // Saved across configuration changes. A value of 0 selects the Idram tab and 1 selects the
    // rocket-line tab.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    val context = LocalContext.current

    val updateData by groupsComposeViewModel.updateData.observeAsState()
    val groupListMemo by groupsComposeViewModel.groupListMemo.observeAsState()
    val selectedIncomeSource by paymentViewModel.selectedIncomeSourceLiveData.observeAsState()

    // Runs on first composition and whenever either the update trigger or the memo list changes.
    // It mutates the shared memo objects by clearing isSelected on each one, then recomputes the
    // displayed amount and debt from the list.
    LaunchedEffect(updateData, groupListMemo) {
        groupListMemo?.forEach {
            it.isSelected = false
        }

        amountText = getFormattedMoney(
            formatMoney(groupsComposeViewModel.calculateEnteredAmount(groupListMemo))
        )

        // Debt is only computed for the UTILITY category; every other category gets an empty
        // string.
        debtText = if (groupsComposeViewModel.selectedCategory == CategoriesEnum.UTILITY) getFormattedMoney(
            formatMoney(groupsComposeViewModel.calculateDept(groupListMemo))
        ) else ""

        // Clears the trigger after use. Because updateData is also a key of this effect, the null
        // delivered later changes the key again when the previous value was non-null, and the
        // block runs once more.
        groupsComposeViewModel.updateData.postValue(null)

        // Collects only active memos whose payment amount is at least 1.0; inactive or smaller
        // entries are left out of the request. The second value is the payment amount minus the
        // serviceAmount, or minus the sub-debt when serviceAmount is null, and the third value is
        // that subtracted part. Example: payment 5000, serviceAmount null, sub-debt 1200 gives
        // 3800 and 1200; with serviceAmount 300 it gives 4700 and 300.
        val list = ArrayList<GroupItemRequest>()
        groupListMemo?.forEach { memo ->
            if (memo.isActive == true && memo.getPaymentAmount() >= 1.0) {
                list.add(
                    GroupItemRequest(
                        memo.memoId,
                        memo.getPaymentAmount() - (if (memo.serviceAmount == null) memo.getSubDebtAmount() else memo.serviceAmount ?: 0.0),
                        if (memo.serviceAmount == null) memo.getSubDebtAmount() else memo.serviceAmount ?: 0.0,
                        null
                    )
                )
            }
        }
        // Replaces any earlier list, so groupServices always mirrors the latest memo list; an
        // empty or null memo list leaves it empty.
        paymentViewModel.groupServices = list
    }

    // react to payment source changes
    if (!groupListMemo.isNullOrEmpty()) {
        // This effect is only part of the composition while the memo list has entries. It restarts
        // whenever the selected payment source or income source changes, but it does nothing until
        // a payment source is set.
        LaunchedEffect(selectedPaymentSource, selectedIncomeSource) {
            if (selectedPaymentSource != null) {
                // For the Visa direct transfer service no check request is sent. Instead, the
                // commission flag in paymentViewModel is cleared and searchPaymentViewModel is
                // told through its LiveData that the commission was updated.
                if (item?.serviceId == VISA_DIRECT_TRANSFER_SERVICE_ID) {
                    paymentViewModel.commissionUpdated = false
                    searchPaymentViewModel.commissionUpdated.postValue(true)
                } else {

                    // The item's paymentParam is copied into a new map, so the keys added here do
                    // not change the item's own parameters. An attached card adds its BindingId,
                    // while an ID bank account or ID bank card adds its account number under
                    // BankAccount, overwriting any value already stored under that key.
                    if (item?.checkAfterPaymentSourceChange == true) {

                        val list = HashMap(item.paymentParam).toMutableMap()
                        if (selectedPaymentSource?.paymentSourceEnum == PaymentSourceEnum.ATTACHED_CARD) {
                            list["BindingId"] =
                                selectedPaymentSource?.bindingId
                        }
                        if (selectedPaymentSource?.paymentSourceEnum == PaymentSourceEnum.ID_BANK_ACCOUNT) {
                            list["BankAccount"] =
                                selectedPaymentSource?.accountNumber
                        } else if (selectedPaymentSource?.paymentSourceEnum == PaymentSourceEnum.ID_BANK_CARD) {
                            list["BankAccount"] =
                                selectedPaymentSource?.accountNumber
                        }

                        // Sends the check with the selected source, the item's service id and the
                        // extended parameter map.
                        paymentViewModel.checkPayment(
                            paymentViewModel.getCheckPaymentRequestModel(
                                selectedPaymentSource, item.serviceId, list
                            )
                        )
                    }
                    // Georgian-number services keep the currency they already have. Every other
                    // service takes the source's currency, falling back to AMD when the source has
                    // none.
                    if (item?.isGeorgianNumberService != true) {
                        item?.chosedCurrency = selectedPaymentSource?.currency ?: "AMD"
                    }
                }
            }
        }
        // This call is outside any effect, so it is repeated on every recomposition while the list
        // is non-empty. Missing income or payment sources are passed as empty currency strings,
        // and a missing item currency defaults to AMD.
        paymentViewModel.getRateInfo(
            amountText.parseToDouble(),
            selectedIncomeSource?.currency ?: "",
            selectedPaymentSource?.currency ?: "",
            item?.chosedCurrency ?: "AMD"
        )
    }

    // Recomputed on every composition from the item's commission table and step rating, using the
    // group's entered total both as the amount and as showAmount. Its first value feeds the
    // rocket-line best-option calculation and is added to the amount to form the rocket-line
    // total.
    val transferPair = paymentViewModel.calculateCommission(
        item?.commission?.toMutableList(),
        item?.stepRating,
        groupsComposeViewModel.calculateEnteredAmount(groupListMemo),
        item?.chosedCurrency ?: "AMD",
        isCalculateTotal = true,
        isShowPercentCalculated = item?.showCommisionPercentCalculated == true,
        rate = item?.rate,
        showAmount = groupsComposeViewModel.calculateEnteredAmount(groupListMemo)
    )

    // The Box holds the screen content, the bottom dialog and the loading view as layers, with the
    // later children drawn on top and centered.
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 13.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The back action clears the group-service flag on searchPaymentViewModel before
                // leaving this destination.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            searchPaymentViewModel.isGroupService = false
                            navHostController.popBackStack()
                        },
                    tint = colorResource(id = R.color.neutral_2)
                )
                Spacer(modifier = Modifier.weight(1f))
                // The edit action marks the group name as being edited and reloads the groups for
                // the selected category, passing the category index as a string.
                Icon(
                    painter = painterResource(id = R.drawable.ic_nb_edit),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.static_5))
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            groupsComposeViewModel.isEditingGroupName = true
                            groupsViewModel.getGroupsByType(groupsComposeViewModel.selectedCategory.index.toString())
                        }
                        .padding(3.dp),
                    tint = colorResource(id = R.color.static_1)
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The add action does the same thing as the "add new service" row below: it points
                // the dialog graph at the group service chooser and posts true to showDialog.
                Icon(
                    painter = painterResource(id = R.drawable.ic_nb_add),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.static_5))
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null
                        ) {
                            groupsComposeViewModel.graph = NavigationEnum.GROUP_SERVICE_CHOOSER.graph
                            groupsComposeViewModel.showDialog.postValue(true)
                        }
                        .padding(7.dp),
                    tint = colorResource(id = R.color.static_1)
                )
            }

            // onFocusChanged sits on the column itself, so hasFocus is true whenever any child,
            // such as an amount field inside ServiceItems, holds focus. That in turn drives
            // serviceHeight.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .onFocusChanged { focusState ->
                        if (focusState.hasFocus)
                            serviceHeight = screenHeight
                        else
                            serviceHeight = screenHeight / 3

                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = groupsComposeViewModel.groupTitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = textStyleWithColor(CustomTextStyles.text22Neutral3Weight700)
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Only an empty, non-null list shows the info text. A null list goes to the else
                // branch, and ServiceItems then receives null.
                if (groupListMemo?.isEmpty() == true) {
                    Text(
                        text = stringResource(id = R.string.no_utility_groups_info_key),
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral4),
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                } else {
                    // ServiceItems gets a copy of the list, the delete and click callbacks, a flag
                    // for the TRANSFERS category, and the current showEditing value. Clicking a
                    // service also switches editing off after the caller's handler runs.
                    ServiceItems(
                        groupListMemo?.toMutableList(),
                        groupsComposeViewModel,
                        {
                            deleteItem(it)
                        },
                        {
                            onServiceClicked(it)
                            showEditing = false
                        },
                        groupsComposeViewModel.selectedCategory == CategoriesEnum.TRANSFERS,
                        showEditing
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))
                AddNewServiceView(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.add_new_service_key)
                ) {
                    groupsComposeViewModel.graph = NavigationEnum.GROUP_SERVICE_CHOOSER.graph
                    groupsComposeViewModel.showDialog.postValue(true)
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The debt summary, the "pay with" label, the tabs and the payment body appear
                // only when the group has at least one service.
                if (!groupListMemo.isNullOrEmpty()) {
                    SetDebtSection(debtText, amountText)
                    Spacer(modifier = Modifier.height(20.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.pay_with_key),
                            style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))

                    // The default indicator and divider are removed. The selected and unselected
                    // looks are drawn entirely by each Tab's own modifier chain.
                    TabRow(
                        selectedTabIndex = tabIndex,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        containerColor = Color.Transparent,
                        contentColor = colorResource(id = R.color.main_background),
                        indicator = {},
                        divider = {}
                    ) {
                        // When the rocket tab is selected, this tab is drawn with only a 2dp
                        // orange line along its bottom edge. When this tab is selected, a 13dp
                        // rounded neutral shape with a 12dp rounded inner shape, inset by 1dp on
                        // the top and sides, leaves a thin outline open at the bottom.
                        Tab(
                            selected = tabIndex == 0,
                            onClick = {
                                tabIndex = 0
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(68.dp)
                                .then(
                                    if (tabIndex == 1)
                                        Modifier
                                            // bottom line under the unselected tab
                                            .drawBehind {
                                                // The line runs along the bottom edge of the tab,
                                                // from x = 0 to the full width at y = height.
                                                val strokeWidth = 2.dp.toPx()
                                                drawLine(
                                                    color = Color(context.getColor(R.color.orange_2)),
                                                    start = Offset(0f, size.height),
                                                    end = Offset(size.width, size.height),
                                                    strokeWidth = strokeWidth
                                                )
                                            }
                                            .padding(start = 14.5.dp, top = 10.dp, end = 15.3.dp, bottom = 9.1.dp)
                                    else
                                        Modifier
                                            .clip(RoundedCornerShape(13.dp, 13.dp, 0.dp, 0.dp))
                                            .background(colorResource(id = R.color.neutral_8))
                                            .padding(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 0.dp)
                                            .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                                            .background(colorResource(id = R.color.main_background))
                                            .padding(horizontal = 13.3.dp, vertical = 9.1.dp)
                                ),
                            interactionSource = MutableInteractionSource()
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .padding(horizontal = 10.dp, vertical = 8.5.dp)
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_idram_lettering),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .height(13.8.dp),
                                    tint = Color.Black
                                )
                                Text(
                                    text = context.getString(R.string.idram_idbank_accounts_key),
                                    modifier = Modifier.fillMaxWidth(),
                                    textAlign = TextAlign.Start,
                                    style = textStyleWithColor(CustomTextStyles.text11Neutral7)
                                )
                            }
                        }

                        // The rocket-line tab exists only when the item enables it. Its best
                        // option is recomputed during composition and written onto the item on
                        // every recomposition, using the first transferPair value and the item's
                        // rocket-line dates and minimum limit.
                        if (item?.isEnableRocketLine() == true) {
                            val localContext = LocalContext.current
                            item.rocketLineBestOption = paymentViewModel.calculateBestRocketLine(
                                localContext,
                                transferPair.first,
                                item.rocketLineData?.rocketLineDates,
                                item.rocketLineData?.rocketLineLimit?.minAmountLimit
                            )
                            // Choosing this tab also resets the selected rocket-line month to -1.
                            Tab(
                                selected = tabIndex == 1,
                                onClick = {
                                    tabIndex = 1
                                    item.selectedRockedLineMonthPosition = -1
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(68.dp)
                                    .then(
                                        if (tabIndex == 0)
                                            Modifier
                                                // bottom line under the unselected tab
                                                .drawBehind {
                                                    // Here the unselected look uses a 2dp line in the
                                                    // neutral color under the tab.
                                                    val strokeWidth = 2.dp.toPx()
                                                    drawLine(
                                                        color = Color(context.getColor(R.color.neutral_8)),
                                                        start = Offset(0f, size.height),
                                                        end = Offset(size.width, size.height),
                                                        strokeWidth = strokeWidth
                                                    )
                                                }
                                                .padding(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 0.dp)
                                                .padding(horizontal = 11.5.dp)
                                        else
                                            Modifier
                                                .clip(RoundedCornerShape(13.dp, 13.dp, 0.dp, 0.dp))
                                                .background(colorResource(id = R.color.static_loading_start))
                                                .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                                                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                                .background(colorResource(id = R.color.main_background))
                                                .background(colorResource(id = R.color.primary_accent_1).copy(alpha = 0.05f))
                                                .padding(horizontal = 11.5.dp)
                                    ),
                                interactionSource = MutableInteractionSource()
                            ) {
                                // The gradient runs from transparent to the rocket-line end color
                                // and is drawn over the cropped background image. Its offsets
                                // place the start point left of the box.
                                val brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        colorResource(id = R.color.rocket_line_gradient_end)
                                    ),
                                    start = Offset(-100f, 100f),
                                    end = Offset(-10f, -300f)
                                )
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(48.dp)
                                        .borderRadius(6)
                                        .paint(
                                            painterResource(id = R.drawable.ic_background_rocket_line),
                                            contentScale = ContentScale.Crop
                                        )
                                        .background(brush)
                                        .padding(horizontal = 12.dp, vertical = 4.dp)
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = context.getString(R.string.rocket_line_title_key),
                                            modifier = Modifier.padding(end = 6.dp),
                                            style = textStyleWithColor(CustomTextStyles.text12White)
                                        )

                                        // The best option's info pair is split for display: the
                                        // second value is shown as a badge next to the title, and
                                        // the first value is shown as the main line below. Either
                                        // part is skipped when it is null.
                                        item.rocketLineBestOption.info?.second?.let {
                                            Text(
                                                text = it,
                                                modifier = Modifier.background(colorResource(id = R.color.primary_accent_1)),
                                                textAlign = TextAlign.Center,
                                                style = textStyleWithColor(CustomTextStyles.text12White)
                                            )
                                        }
                                    }

                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        item.rocketLineBestOption.info?.first?.let {
                                            Text(
                                                text = it,
                                                overflow = TextOverflow.Ellipsis,
                                                style = textStyleWithColor(CustomTextStyles.text16WhiteWeight700)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The body under the tabs follows tabIndex; any value other than 0 or 1
                    // renders nothing.
                    when (tabIndex) {
                        0 -> SetIdramPayment(
                            Modifier.padding(horizontal = 16.dp),
                            {
                                // The first lambda opens the outgoing-account chooser. It enables
                                // wallet, current accounts, cards and bindings on the view model,
                                // stores the callback type and title, and passes a fresh
                                // GroupPaymentItem carrying the same source settings. Posting true
                                // to showOutComingAccountChooser is what makes the BottomDialog
                                // below visible.
                                paymentViewModel.paymentSourceRequestModel = PaymentSourceRequestModel(
                                    walletEnabled = true,
                                    currentAccountsEnabled = true,
                                    cardsEnabled = true,
                                    bindingEnabled = true
                                )
                                paymentViewModel.callBackType = it
                                paymentViewModel.title = R.string.outgoing_account_full_key
                                val groupPaymentItem: BasePaymentItem = GroupPaymentItem()
                                groupPaymentItem.paymentSourceRequestModel = PaymentSourceRequestModel(
                                    walletEnabled = true,
                                    currentAccountsEnabled = true,
                                    cardsEnabled = true,
                                    bindingEnabled = true
                                )
                                paymentViewModel.openOutComingAccountChooser(
                                    ChooserCallBeckType.PAYMENT_SOURCE,
                                    groupPaymentItem
                                )
                                paymentViewModel.showOutComingAccountChooser.postValue(true)
                            },
                            amountText.parseToDouble(),
                            0.0,
                            transferPair,
                            item?.serviceId,
                            selectedPaymentSource,
                            selectedCommissionSource,
                            item,
                            openFragmentListener,
                            showDialog,
                            makePayment,
                            paymentViewModel,
                            {},
                            "",
                            searchPaymentViewModel,
                            onSuccessPaymentSource,
                            onSourceSelected
                        )

                        // The rocket-line total is the first transferPair value plus the parsed
                        // amount. For example, an amount of 10000 with a first value of 150 gives
                        // 10150. The amount string passed alongside it is Double.toString of the
                        // parsed value, e.g. "10000.0".
                        1 -> SetRocketPayment(
                            Modifier.padding(horizontal = 16.dp),
                            null,
                            item?.rocketLineData,
                            transferPair.first + amountText.parseToDouble(),
                            amountText.parseToDouble().toString(),
                            paymentViewModel,
                            item,
                            makeRocketLinePayment,
                            usePayAfter = null
                        )

                        else -> {}
                    }

                    // This trailing space grows to the full screenHeight while the column has
                    // focus and shrinks to a third of it otherwise.
                    Spacer(modifier = Modifier.height(serviceHeight))
                }
            }
        }
        // Visibility follows showOutComingAccountChooser directly. Both the chooser's close
        // callback and the dialog's onClose post false, and any null callback parameter is
        // replaced with a no-op.
        BottomDialog(
            paymentViewModel.showOutComingAccountChooser.observeAsState().value == true,
            content = {
                ChooseOutGoingAccountView(
                    {
                        paymentViewModel.showOutComingAccountChooser.postValue(
                            false
                        )
                    },
                    paymentViewModel,
                    searchPaymentViewModel,
                    onCommissionSelected ?: {},
                    onSuccessPaymentSource ?: {},
                    onSourceSelected ?: {}
                )
            },
            onClose = {
                paymentViewModel.showOutComingAccountChooser.postValue(false)
            }
        )
        // The overlay appears when any of the three loader flags is true. The argument repeats the
        // same condition, so it is always true whenever the view is composed.
        if (groupsLoading == true || paymentLoading == true || payLoading == true) {
            SetLoadingView(groupsLoading == true || paymentLoading == true || payLoading == true)
        }
    }
}
