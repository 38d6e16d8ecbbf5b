package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.OwnershipTypeEnum
import am.idram.library.service_new.data.ScavengingItem
import am.idram.library.service_new.data.ScavengingPayer
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws one bordered card per scavenging item, then one switchable row group per payment year;
 * onSwitchClick always receives the whole list, not just the changed item.
 */
@Composable
fun ColumnForScavengingTax(
    modifier: Modifier = Modifier,
    scavengingItemList: List<ScavengingItem>? = null,
    itemOnClick1: ((ScavengingItem) -> Unit)? = null,
    onSwitchClick: (List<ScavengingItem>) -> Unit,
    getActiveTaxpayerNameList: (List<ScavengingPayer>?) -> String?
) {
    // A null list renders nothing; an empty list also renders nothing, just without this early
    // return.
    if (scavengingItemList == null) return
    scavengingItemList.forEach { item ->
        Spacer(Modifier.height(20.dp))
        Column(
            modifier = modifier.columnWithBorder(
                padding = 16.dp,
                roundedCorner = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The property type and address appear on two lines of one text block.
                val title =
                    item.property?.propertyType + "\n" + item.property?.address
                Image(
                    painter = painterResource(id = R.drawable.ic_condominium_fees),
                    contentDescription = "",
                    modifier = modifier.size(28.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = title,
                    style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor(),
                    modifier = modifier.weight(1f)
                )
                Spacer(Modifier.width(10.dp))
            }
            Spacer(Modifier.height(12.dp))
            // Only the three known ownership type ids add a row here; any other id goes straight
            // to the payment rows.
            when (item.ownershipTypeId) {
                OwnershipTypeEnum.UNIQUE.type -> {
                    // Only the first person is shown; a null persons list yields empty strings for
                    // name and token.
                    SetTaxInfoRow(
                        title = stringResource(id = R.string.customer_key),
                        value = item.persons?.get(0)?.name ?: "",
                        withoutPadding = true,
                        isBold = false
                    )
                    SetTaxInfoRow(
                        title = stringResource(id = R.string.garbage_collection_code_key),
                        value = item.persons?.get(0)?.personToken ?: "",
                        withoutPadding = true,
                        isBold = false
                    )

                }

                OwnershipTypeEnum.JOINT.type -> {
                    ItemWithIconAndRightArrow(
                        icon = null,
                        title = stringResource(id = R.string.tax_is_calculated_for_key),
                        subTitle = stringResource(R.string.all_shared_taxpayer_key),
                        itemOnClick = remember(itemOnClick1, item) {
                            { itemOnClick1?.invoke(item) }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }

                OwnershipTypeEnum.SHARED.type -> {
                    // A null or blank name list gives a null subtitle.
                    val value = getActiveTaxpayerNameList(item.persons)
                    ItemWithIconAndRightArrow(
                        iconSize = Dp.Unspecified,
                        icon = null,
                        title = stringResource(id = R.string.tax_is_calculated_for_key),
                        subTitle = value?.takeIf { it.isNotBlank() }
                            ?.let { getActiveTaxpayerNameList(item.persons) },
                        showDivider = false,
                        itemOnClick = remember(itemOnClick1, item) {
                            { itemOnClick1?.invoke(item) }
                        }
                    )
                    Spacer(Modifier.height(20.dp))
                }
            }

            // A null payments list shows no year rows.
            item.payments?.forEach { taxModel ->
                var checked by remember {
                    mutableStateOf(
                        false
                    )
                }
                // Overwritten from the model on every recomposition, so taxModel.selected, not the
                // remembered state, decides what the switch shows.
                checked =
                    taxModel.selected

                CustomDivider2()
                Row(
                    modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = taxModel.year.toString(),
                        style = CustomTextStyles.text14Neutral2Weight500.textStyleWithColor()
                    )
                    CustomSwitchButton(
                        width = 36.dp,
                        height = 22.dp,
                        checked = checked,
                        onCheckedChange = remember(taxModel, item, onSwitchClick, scavengingItemList) {
                            { isChecked ->
                                checked = !checked
                                // The model is updated before the callback so that onSwitchClick
                                // sees the new selection in the list it receives.
                                taxModel.selected = isChecked
                                onSwitchClick(scavengingItemList)
                            }
                        }
                    )
                }
                SetTaxInfoRow(
                    title = stringResource(R.string.garbage_collection_fee_key),
                    value = "${taxModel.tax ?: 0.0} ${stringResource(R.string.amd_key)}",
                    isBold = false
                )
                SetTaxInfoRow(
                    title = stringResource(R.string.arrears_key),
                    value = "${taxModel.debt ?: 0.0} ${stringResource(R.string.amd_key)}",
                    isBold = false
                )
                SetTaxInfoRow(
                    title = stringResource(R.string.penalty_key),
                    value = "${taxModel.penalty ?: 0.0} ${stringResource(R.string.amd_key)}",
                    isBold = false
                )
                SetTaxInfoRow(
                    title = stringResource(R.string.overpayment_key),
                    value = "${taxModel.overpay ?: 0.0} ${stringResource(R.string.amd_key)}",
                    isBold = false
                )
                SetTaxInfoRow(
                    title = stringResource(R.string.due_amount_to_be_paid_key),
                    value = "${taxModel.total ?: 0.0} ${stringResource(R.string.amd_key)}",
                    withDivider = true,
                    endPadding = taxModel == item.payments?.last(),
                    isBold = false
                )
            }
        }
    }
}
