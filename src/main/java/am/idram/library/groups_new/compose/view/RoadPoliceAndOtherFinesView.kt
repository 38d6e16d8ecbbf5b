/*
 * Shows the fines recorded for one car and starts a payment check when the user taps a fine. The
 * list comes from `GroupsComposeViewModel.violationInfo`, and a tap builds a request map and a
 * service number that go to the `checkPayment` callback. The check result is read back from
 * `PayAndTransferViewModel.checkPaymentLiveData` and passed to `onSuccess` or `onError`. A loading
 * overlay from `loaderState` is drawn above everything else.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.ViolationResponseModel
import am.idram.library.groups_new.compose.composeUtil.SetEmptyGroupImage
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.composeUtil.SelectionRow
import am.idram.library.payment_screen.compose.composeUtil.formatPlateNumber
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.SetLoadingView
import am.idram.library.util.borderRadius

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

/**
 * The composable never loads the violations or runs the payment check itself. It only observes
 * LiveData that the callers fill, so the list appears only once `violationInfo` has emitted a
 * value.
 */
@Composable
fun RoadPoliceAndOtherFinesView(
    navHostController: NavHostController,
    loaderState: MutableLiveData<Boolean>,
    groupsComposeViewModel: GroupsComposeViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    onSuccess: (BasePaymentItem) -> Unit,
    onError: (String) -> Unit,
    checkPayment: (Map<String, Any>, Int) -> Unit,
    car: MyCar?,
) {
    // `observeAsState` gives null until the LiveData emits, and while it is null only the toolbar
    // is shown.
    val violationInfoState = groupsComposeViewModel.violationInfo.observeAsState()
    val loadingState = loaderState.observeAsState()
    val checkPaymentState =
        payAndTransferViewModel.checkPaymentLiveData.observeAsState()
    // The effect is keyed on the result object, so it runs again only when a different value
    // arrives. It also runs on first composition with whatever value the LiveData already holds.
    LaunchedEffect(checkPaymentState.value) {
        // A null value and the `Loading` branch do nothing, so only a finished result reaches a
        // callback.
        checkPaymentState.value?.let { result ->
            when (result) {
                is IdramError -> onError(result.errorModel.message.toString())
                is IdramSuccess -> onSuccess(result.data)
                is Loading -> {}
            }
        }
    }
    // The loading view is placed after this Box, not inside it, so it is drawn on top of the whole
    // screen.
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.main_background))
            .padding(horizontal = 16.dp), contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.main_background))
                    .height(80.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back icon pops one entry off the navigation stack.
                Icon(
                    painter = painterResource(id = R.drawable.arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(44.dp)
                        .clickable(interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null) {
                            navHostController.popBackStack()
                        }
                        .padding(end = 20.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = formatPlateNumber(car?.violatorNumber.toString()),
                    modifier = Modifier.weight(1f),
                    style = CustomTextStyles.toolbarTextStyle.textStyleWithColor(),
                )
            }
            // There are three states. Null shows nothing, an empty list shows the placeholder, and
            // a non-empty list shows one row per violation.
            violationInfoState.value?.let { violations ->
                if (violations.isEmpty()) {
                    // The placeholder column is centered horizontally, unlike the left-aligned
                    // list below.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 26.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        SetEmptyGroupImage(image = painterResource(id = R.drawable.ic_various_fines))
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = stringResource(id = R.string.no_road_police_fines_key) + " :)",
                            style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor(),
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = stringResource(id = R.string.no_fines_info_key),
                            modifier = Modifier.width(280.dp),
                            textAlign = TextAlign.Center,
                            style = CustomTextStyles.text14Neutral4.textStyleWithColor(),
                        )
                    }
                } else {
                    // `verticalScroll` lets a long list of violations scroll inside the column.
                    Column(
                        modifier = Modifier
                            .borderRadius(13)
                            .padding(top = 10.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // `isFirst` and `isLast` come from the index, so a list with one violation
                        // passes `true` for both.
                        violations.forEachIndexed { index, model ->
                            SelectionRow(
                                modifier = Modifier
                                    .height(56.dp),
                                value = model.decisionId.toString(),
                                onClick = {
                                    val map = HashMap<String, Any>()
                                    val service: Int
                                    // Decision ids starting with "8" are act numbers, the rest are PIN codes
                                    if (model.decisionId.toString().startsWith("8")) {
                                        // For example, decision id 812345 starts with "8", so it
                                        // goes in as "ActNumber" with service 196. An id of 512345
                                        // goes in as "PinCode" with service 61. The test reads the
                                        // first character of `toString()`, so a leading minus sign
                                        // or the text "null" falls into the `PinCode` branch.
                                        map["ActNumber"] = model.decisionId.toString()
                                        service = 196
                                    } else {
                                        map["PinCode"] = model.decisionId.toString()
                                        service = 61
                                    }
                                    checkPayment(map, service)
                                },
                                label = stringResource(id = R.string.act_number_key),
                                isFirst = index == 0,
                                isLast = index == violations.lastIndex
                            )
                            // A divider goes only between rows, so n violations get n-1 dividers.
                            if (index != violations.lastIndex) {
                                // The first background fills the 16dp start inset with the table
                                // color. The second background, applied after the padding, colors
                                // only the line itself.
                                Divider(
                                    modifier = Modifier
                                        .background(colorResource(id = R.color.table_bg))
                                        .padding(start = 16.dp)
                                        .background(colorResource(id = R.color.neutral_9))
                                )
                            }
                        }
                        // This spacer adds 140dp of scrollable space after the last row.
                        Spacer(
                            modifier = Modifier.height(140.dp)
                        )
                    }
                }
            }
        }
    }
    // The check is `== true`, so a null loader value counts as not loading.
    if (loadingState.value == true) {
        SetLoadingView(loadingState.value)
    }
}
