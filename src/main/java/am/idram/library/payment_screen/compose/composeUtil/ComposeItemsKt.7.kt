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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Shows the tax payers of the current tax result. For shared ownership every payer gets its own
 * bordered card with a switch for the payer and one for each tax year; otherwise all payers are
 * listed in a single card.
 */
@Composable
fun ColumnForTaxInOwnersFragment(
    modifier: Modifier = Modifier,
    taxesPaymentViewModel: TaxesPaymentViewModel,
) {
    val taxResult = taxesPaymentViewModel.taxResult

    var taxPayers by remember {
        mutableStateOf(taxesPaymentViewModel.taxResult?.taxPayers)
    }

    val updateList by taxesPaymentViewModel.updateList.observeAsState()

    // updateList works as a toggle that each switch flips, so this effect re-runs after every
    // change and re-reads the payers from the view model.
    LaunchedEffect(updateList) {
        taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
    }

    when (taxResult.ownershipTypeId) {
        OwnershipTypeEnum.SHARED.type -> {
            taxPayers?.forEach { taxPayer ->

                var isPayerSelected by remember { mutableStateOf(false) }

                // The payer switch is on when any of its taxes is selected, or when it has no tax list
                isPayerSelected = taxPayer.taxes?.none { taxModel -> taxModel.selected } != true

                // The spacer comes before each card, so the first card is also pushed down by
                // 20dp.
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = modifier.columnWithBorder(
                        horizontalPadding = 16.dp, verticalPadding = 16.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = taxPayer.taxPayerName ?: "",
                            modifier = modifier.weight(1f),
                            style = textStyleWithColor(
                                color = CustomTextStyles.text14Neutral2Weight500
                            )
                        )
                        // Turning the payer switch on or off sets every tax year of that payer to
                        // the same state. The year switches below then follow, because they
                        // re-read selected on the next composition.
                        CustomSwitchButton(
                            width = 36.dp,
                            height = 22.dp,
                            checked = isPayerSelected,
                            onCheckedChange = { checked ->
                                taxPayer.taxes?.forEach { taxModel -> taxModel.selected = checked }
                                taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
                                taxesPaymentViewModel.updateList.value = updateList != true
                            }
                        )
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
                        // Scavenging payments use their own label wording for the code and for the
                        // fee row below.
                        Text(
                            text = stringResource(
                                id = if (taxesPaymentViewModel.isScavengingPayment) R.string.garbage_collection_code_key
                                else R.string.taxpayer_code_key,
                            ),
                            style = textStyleWithColor(
                                color = CustomTextStyles.text13Neutral5
                            )
                        )
                        Text(
                            text = taxPayer.propertyTaxCode ?: "",
                            style =
                            textStyleWithColor(
                                color = CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                    }

                    taxPayer.taxes?.forEach { taxModel ->
                        var isModelSelected by remember { mutableStateOf(false) }

                        // This is re-derived from the model each time so that a payer switch
                        // toggle is reflected here as well.
                        isModelSelected = taxModel.selected

                        CustomDivider2()

                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = taxModel.year.toString(),
                                style = textStyleWithColor(
                                    color = CustomTextStyles.text14Neutral2Weight500
                                )
                            )
                            CustomSwitchButton(
                                width = 36.dp,
                                height = 22.dp,
                                checked = isModelSelected,
                                onCheckedChange = { checked ->
                                    taxModel.selected = checked
                                    taxPayers = taxesPaymentViewModel.taxResult?.taxPayers
                                    taxesPaymentViewModel.updateList.value = updateList != true
                                }
                            )
                        }
                        SetTaxInfoRow(
                            label = stringResource(
                                id = if (taxesPaymentViewModel.isScavengingPayment) R.string.garbage_collection_fee_key
                                else R.string.tax_key
                            ),
                            value = "${taxModel.tax ?: 0.0} AMD",
                        )
                        SetTaxInfoRow(
                            label = stringResource(id = R.string.arrears_key),
                            value = "${taxModel.debt ?: 0.0} AMD",
                            secondColumn = false,
                        )
                        SetTaxInfoRow(
                            label = stringResource(id = R.string.penalty_key),
                            value = "${taxModel.penalty ?: 0.0} AMD",
                            secondColumn = false,
                        )
                        SetTaxInfoRow(
                            label = stringResource(id = R.string.overpayment_key),
                            value = "${taxModel.overpay ?: 0.0} AMD",
                            secondColumn = false,
                        )
                        // last() cannot throw here, because this loop only runs when the tax list
                        // has at least one item. The last year of each card gets the bottom
                        // padding.
                        SetTaxInfoRow(
                            label = stringResource(id = R.string.due_amount_to_be_paid_key),
                            value = "${taxModel.total ?: 0.0} AMD",
                            boldLabel = true,
                            bottomPadding = taxModel == taxPayer.taxes?.last(),
                        )
                    }
                }
            }
        }
        else -> {
            // Without shared ownership, all payers share one bordered card and have no switches.
            Column(
                modifier = modifier.columnWithBorder(
                    horizontalPadding = 16.dp, verticalPadding = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                taxResult.taxPayers?.forEach {
                    // A gap goes before every payer except the first, and a divider goes after
                    // every payer except the last. This way the separators only sit between
                    // payers.
                    if (it != taxResult.taxPayers?.first())
                        Spacer(modifier = Modifier.height(10.dp))

                    SetTaxInfoRow(
                        label = stringResource(id = R.string.taxpayer_key),
                        value = it.taxPayerName.toString(),
                        boldValue = false,
                        secondColumn = false
                    )

                    SetTaxInfoRow(
                        label = stringResource(id = R.string.property_password_key),
                        value = it.propertyTaxCode.toString(),
                        boldValue = false,
                        secondColumn = false
                    )

                    if (it != taxResult.taxPayers?.last()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        CustomDivider()
                    }
                }
            }
        }
    }
}
