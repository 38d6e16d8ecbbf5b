package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.idram.library.service_new.data.TaxResult
import am.idram.library.service_new.data.TaxesModel2020Prior
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.clickable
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
 * Draws each result's title and sum, then one switch row per tax year of each payer. Switching a
 * year changes the model objects in place and reports the whole taxResults list, not only the
 * changed entry.
 */
@Composable
fun ColumnForTax(
    modifier: Modifier = Modifier,
    taxResults: List<TaxResult>,
    onTitleClick: ((TaxResult) -> Unit)?,
    onSumClick: ((TaxResult) -> Unit)?,
    onSelectionChange: (List<TaxResult>) -> Unit
) {
    Column(modifier = modifier) {
        taxResults.forEach { result ->
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                        text = result.title.toString(),
                        modifier = Modifier.clickable { onTitleClick?.invoke(result) },
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
                Text(
                        text = result.taxesSum.toString(),
                        modifier = Modifier.clickable { onSumClick?.invoke(result) },
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
            }
            // Payers or taxes that are null add no rows. An empty result shows only its title row
            // and the closing divider.
            result.taxPayers?.forEach { taxPayer ->
                taxPayer.taxes?.forEach { taxModel ->
                    var isYearChecked by remember { mutableStateOf(taxModel.selected) }
                    CustomDivider2()
                    Row(modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                                text = taxModel.year.toString(),
                                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
                        )
                        // A change sets selected on every tax in this result whose year equals the
                        // switched one, so all payers' taxes for that year are selected or cleared
                        // together.
                        CustomSwitchButton(
                                width = 36.dp,
                                height = 22.dp,
                                isChecked = isYearChecked,
                                onIsCheckedChange = { newIsChecked ->
                                    isYearChecked = newIsChecked
                                    taxModel.selected = newIsChecked
                                    // Apply the choice to every tax of the same year across all payers
                                    result.taxPayers?.forEach { payer ->
                                        payer.taxes?.forEach { tax ->
                                            if (tax.year.equals(taxModel.year)) {
                                                tax.selected = newIsChecked
                                            }
                                        }
                                    }
                                    onSelectionChange(taxResults)
                                }
                        )
                    }
                }
            }
            CustomDivider2(16.dp)
        }
    }
}

/**
 * basketVM must be non-null and its updateList must exist, because the !! on the next line throws
 * otherwise.
 */
@Composable
fun ColumnForTaxBefore2020(basketVM: TaxesPaymentViewModel?, onCheckedChange: ((TaxesModel2020Prior?) -> Unit)?) {
    val taxesModel2020Prior = remember { mutableStateOf(basketVM?.taxisBefore2020) }
    // updateList works as a toggle. Its Boolean value carries no meaning, and each flip changes
    // the LaunchedEffect key so taxisBefore2020 is read again.
    val updateFunction by basketVM?.updateList!!.observeAsState()
    // Reload the list from the view model whenever updateList is toggled
    LaunchedEffect(key1 = updateFunction) {
        taxesModel2020Prior.value = basketVM?.taxisBefore2020
    }

    Column(modifier = Modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The header shows the first item's description, or an empty string when there are no
        // items.
        Text(text = taxesModel2020Prior.value?.items?.getOrNull(0)?.description?:"",
                style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
        )
        Spacer(modifier = Modifier.height(12.dp))
        taxesModel2020Prior.value?.items?.forEach { item ->
            val isItemChecked = remember { mutableStateOf(false) }
            // This is reassigned from item.isActive on every composition, so the switch follows
            // the model rather than a remembered value.
            isItemChecked.value = item.isActive
            CustomDivider2()
            Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
            ) {
                Text(
                        text = item.year.toString(),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500),
                )
                CustomSwitchButton(
                        width = 36.dp,
                        height = 22.dp,
                        isChecked = isItemChecked.value,
                        onIsCheckedChange = { newIsChecked ->
                            item.isActive = newIsChecked
                            basketVM?.updateList?.postValue(!updateFunction!!)
                            onCheckedChange?.invoke(taxesModel2020Prior.value)
                        }
                )
            }
            SetTaxInfoRow(
                    stringResource(id = R.string.arrears_key),
                    item.debt,
                    bottomIsVisible = true
            )
            SetTaxInfoRow(
                    stringResource(id = R.string.arrears_key),
                    item.fine,
                    bottomIsVisible = true
            )
            // The total row adds debt and fine after toInt(), so a debt of 1500 and a fine of 200
            // show 1700.
            SetTaxInfoRow(
                    stringResource(id = R.string.total_debt_key),
                    item.debt.toInt() + item.fine.toInt(),
                    line = true,
                    bottomIsVisible = true,
                    bottomIsVisibleAdditional = item == taxesModel2020Prior.value?.items?.last()
            )
        }
    }
}
