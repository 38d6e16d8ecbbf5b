/*
 * Shows a full-screen filter panel where the user picks one transaction type and one transaction
 * status, then applies both at once through the view model. The two option lists come from the
 * view model, and each choice is kept in local Compose state that the option rows read and write.
 * Nothing reaches the view model until the confirm button runs; the reset button only changes the
 * local choices. A heading row with a close icon sits above a scrollable sheet with rounded top
 * corners that holds both sections and the buttons.
 */
package am.idram.library.transactions.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.viewmodel.TransactionViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.OutlineButton

/**
 * The onClose callback serves both the close icon and the confirm button, so whoever hosts this
 * panel decides how it is dismissed.
 */
@Composable
fun TransactionFilterView(transactionViewModel: TransactionViewModel, onClose: () -> Unit) {
    // Inside this scope, getFilterTypeList and getFilterStatusList resolve on the view model
    // without a receiver.
    with(transactionViewModel) {
        // Each list is a nullable pair: first holds the id that starts out selected and second
        // holds the options. Because remember has no keys, each list is read once when the panel
        // enters composition, and later changes in the view model do not show here.
        val typeList = remember { getFilterTypeList() }
        val statusList = remember { getFilterStatusList() }

        // When a list is null its choice starts as the empty string. That section is then hidden,
        // and confirm passes the empty string for that part unless reset has run.
        var typeState = remember { mutableStateOf(typeList?.first ?: "") }
        var statusState = remember { mutableStateOf(statusList?.first ?: "") }

        Box (
            contentAlignment = Alignment.Center
        ) {
            Column (
                Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.static_2)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    SetCloseIcon(
                        onClick = onClose,
                    )
                    Spacer(modifier = Modifier.width(26.dp))
                    Text(
                        text = stringResource(R.string.filter_key),
                        style = textStyleWithColor(
                            textStyle = CustomTextStyles.text17Static1Weight600
                        )
                    )
                }

                // Modifier order matters here. Clip comes before background, so the background
                // gets the 20dp top corners. Padding comes after background, so the 16dp sides and
                // 24dp bottom stay inside the colored area.
                Column (
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                        .clip(
                            RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomStart = 0.dp,
                                bottomEnd = 0.dp
                            )
                        )
                        .background(colorResource(R.color.main_background))
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 24.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.height(24.dp))
                    // The type heading and its options appear only when the view model returned a
                    // type list. If the list is non-null but has no options, the heading still
                    // shows with no rows under it.
                    typeList?.let {
                        Text(
                            text = stringResource(R.string.select_transaction_type_key),
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3
                            )
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                        Column (
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A row is checked when its id equals the stored choice, so only one
                            // row is marked at a time. For three options, row 0 gets top spacing
                            // and row 2 gets a rounded bottom. A single option gets both.
                            typeList.second.forEachIndexed { i, filterModel ->
                                RowWithSelectedButton(
                                    label = stringResource(filterModel.value),
                                    subtitle = null,
                                    isChecked = typeState.value == filterModel.id,
                                    showTopSpacing = i == 0,
                                    roundedBottom = i == typeList.second.lastIndex,
                                    highlighted = true,
                                    onClick = {
                                        typeState.value = filterModel.id
                                    }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // This block mirrors the type section but writes to the status choice. A null
                    // status list hides it the same way.
                    statusList?.let {
                        Text(
                            text = stringResource(R.string.select_transaction_status_key),
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3
                            )
                        )

                        Spacer(modifier = Modifier.height(10.dp))
                        Column (
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Tapping a row replaces the stored status id. The new value
                            // recomposes every row, so the checkmark moves to the tapped one.
                            it.second.forEachIndexed { i, filterModel ->
                                RowWithSelectedButton(
                                    label = stringResource(filterModel.value),
                                    subtitle = null,
                                    isChecked = statusState.value == filterModel.id,
                                    showTopSpacing = i == 0,
                                    roundedBottom = i == it.second.lastIndex,
                                    highlighted = true,
                                    onClick = {
                                        statusState.value = filterModel.id
                                    }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // The panel is closed first and the filter is applied after that, with the
                    // current local choices for status and type. Both values are read when the
                    // button is pressed, not when the panel was built.
                    GreenButton(
                        value = stringResource(R.string.confirm_key),
                        onClick = {
                            onClose.invoke()
                            transactionViewModel.applyFilterModel(
                                status = statusState.value,
                                type = typeState.value
                            )
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    // Reset sets the choices to the TYPE_ALL and ALL ids but does not close the
                    // panel or call the view model. The user still has to confirm for the cleared
                    // filter to take effect. The reset values come from the enums, not from the
                    // list defaults, so they can differ from the initial selection.
                    OutlineButton(
                        btnText = stringResource(R.string.reset_key),
                        onClick = {
                            typeState.value = TransactionFilterEnum.TYPE_ALL.id
                            statusState.value = TransactionStatus.ALL.id
                        }
                    )
                }
            }
        }
    }
}
