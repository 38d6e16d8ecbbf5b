@file:JvmName("ComposeItemsKt")

package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.OwnershipTypeEnum
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Shows the owners of a garbage-collection or tax item. For shared ownership every payer gets
 * its own bordered block with a switch for the payer and one for each of its payments.
 */
@Composable
fun ColumnForGarbageInOwnersFragment(
    modifier: Modifier = Modifier,
    taxesPaymentViewModel: TaxesPaymentViewModel
) {
    val scavengingItem = taxesPaymentViewModel.scavengingItem

    // This holds the payers as Compose state so that replacing the list after an update recomposes
    // the shared-ownership blocks.
    val garbageOwnersPersons = remember { mutableStateOf(taxesPaymentViewModel.scavengingItem?.persons) }

    val successMutableLiveData = taxesPaymentViewModel.updateList
    val observedSuccessMutableLiveData = successMutableLiveData.observeAsState()

    // Reload the payers whenever the view model reports an updated list
    LaunchedEffect(observedSuccessMutableLiveData.value) {
        // The list is read again from the view model instead of being modified in place, so a new
        // reference triggers recomposition.
        garbageOwnersPersons.value = taxesPaymentViewModel.scavengingItem?.persons
    }

    // Without shared ownership, every person is listed read-only from scavengingItem directly,
    // with no switches.
    if (scavengingItem.ownershipTypeId != OwnershipTypeEnum.SHARED.type) {
        Column(
            modifier = modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                val persons = scavengingItem.persons ?: return@Column

                persons.forEach { model ->
                    if (model != scavengingItem.persons?.first())
                        // The spacer is skipped for the first person, so the block starts flush
                        // with its border padding.
                        Spacer(modifier = Modifier.height(10.dp))
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_key),
                        model.name.toString(),
                        emphasized = false,
                        hidden = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.property_password_key),
                        model.personToken.toString(),
                        emphasized = false,
                        hidden = false
                    )
                    // Dividers go only between persons, never after the last one.
                    if (model != scavengingItem.persons?.last()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        CustomDivider()
                    }
                }
            }
        )
    } else {
        garbageOwnersPersons.value?.forEach { payer ->
            val allPayerPaymentState = remember { mutableStateOf(false) }
            // The payer switch is on while at least one of its payments is selected
            val isAllPayerPaymentsSelected = payer.payments?.none { it.selected } ?: false
            // This is overwritten on every recomposition, so the switch always follows the
            // payments rather than its own remembered value. A null payments list gives false here
            // and shows the switch on. An empty list shows it off.
            allPayerPaymentState.value = !isAllPayerPaymentsSelected

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                modifier = modifier.columnWithBorder(16.dp, 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // A missing name shows as empty text. The weight keeps the switch pushed to
                    // the right edge.
                    Text(
                        text = payer.name ?: "",
                        style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor(),
                        modifier = modifier.weight(1f)
                    )
                    CustomSwitchButton(
                        switchWidth = 36.dp,
                        switchHeight = 22.dp,
                        isChecked = allPayerPaymentState.value,
                    ) {
                        // The switch passes its new checked value as it, and the observed update
                        // state is passed along with it.
                        onPayerSwitch(payer, taxesPaymentViewModel, observedSuccessMutableLiveData, it)
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))
                CustomDivider()

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label depends on whether this is a garbage-collection payment or a tax
                    // payment.
                    Text(
                        text = if (taxesPaymentViewModel.isScavengingPayment) stringResource(id = R.string.garbage_collection_code_key) else stringResource(
                            id = R.string.taxpayer_code_key
                        ),
                        style = CustomTextStyles.text13Neutral5.textStyleWithColor()
                    )
                    Text(
                        text = payer.personToken ?: "",
                        style = CustomTextStyles.text13Neutral3Weight500.textStyleWithColor()
                    )
                }
                payer.payments?.forEach { model ->
                    val paymentState = remember { mutableStateOf(false) }
                    // This is reset from model.selected on each recomposition, so after
                    // onPaymentSwitch updates the model and the list reloads, the switch shows the
                    // stored selection.
                    paymentState.value = model.selected

                    // A divider comes before each payment, which also separates the first payment
                    // from the code row.
                    CustomDivider2()

                    Row(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = model.year.toString(),
                            style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor()
                        )
                        CustomSwitchButton(
                            switchWidth = 36.dp,
                            switchHeight = 22.dp,
                            isChecked = paymentState.value
                        ) {
                            onPaymentSwitch(model, taxesPaymentViewModel, observedSuccessMutableLiveData, it)
                        }

                    }
                    // Missing amounts show as 0.0. Kotlin prints doubles with a decimal part, so a
                    // tax of 1500 appears as "1500.0 AMD".
                    SetTaxInfoRow(
                        stringResource(
                            id =
                            if (taxesPaymentViewModel.isScavengingPayment)
                                R.string.garbage_collection_fee_key
                            else R.string.tax_key
                        ), "${model.tax ?: 0.0} AMD",
                        hidden = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.arrears_key),
                        "${model.debt ?: 0.0} AMD",
                        hidden = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.penalty_key),
                        "${model.penalty ?: 0.0} AMD",
                        hidden = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.overpayment_key),
                        "${model.overpay ?: 0.0} AMD",
                        hidden = false
                    )
                    // Only the total is bold, and lastRow is set just for the final payment of
                    // this payer.
                    SetTaxInfoRow(
                        stringResource(id = R.string.due_amount_to_be_paid_key),
                        "${model.total ?: 0.0} AMD",
                        boldValue = true,
                        lastRow = model == payer.payments?.last(),
                        hidden = false
                    )
                }
            }
        }
    }
}
