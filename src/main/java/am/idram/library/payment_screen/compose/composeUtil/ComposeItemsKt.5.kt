package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.OwnershipTypeEnum
import am.idram.library.payment_screen.data.TaxTypeEnum
import am.idram.library.service_new.data.TaxPayer
import am.idram.library.service_new.data.TaxResult
import am.idram.library.util.columnWithBorder
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
internal fun ColumnForTax(
    modifier: Modifier = Modifier,
    list: List<TaxResult>? = null,
    function: ((TaxResult) -> Unit)? = null,
    onSwitchClick: (List<TaxResult>) -> Unit,
    getActiveTaxpayerNameList: (List<TaxPayer?>?) -> String,
) {
    list?.forEach { taxResult ->
        Spacer(modifier = Modifier.height(20.dp))
        Column(
            modifier = modifier.columnWithBorder(16.dp, 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                val name =
                    taxResult.property?.name + "\n" + taxResult.property?.description
                // A typeId with no matching TaxTypeEnum entry draws no icon, but the spacer after
                // it is still added.
                val image =
                    TaxTypeEnum.entries.find { taxTypeEnum -> taxTypeEnum.typeId == taxResult.property?.typeId }?.iconId

                image?.let { painterResource(id = it) }?.let {
                    Image(
                        painter = it,
                        contentDescription = "",
                        modifier = modifier.size(28.dp)
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = name,
                    modifier = modifier.weight(1f),
                    style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Ownership type ids that match none of the three enum entries add no taxpayer block,
            // and the card goes straight to the yearly rows.
            when (taxResult.ownershipTypeId) {
                OwnershipTypeEnum.UNIQUE.type -> {
                    // Only the first taxpayer is shown. A non-null taxPayers list is expected to
                    // hold at least one entry, because get(0) on an empty list throws.
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_key),
                        taxResult.taxPayers?.get(0)?.taxPayerName.orEmpty(),
                        needStartPadding = true,
                        isBold = false
                    )
                    SetTaxInfoRow(
                        stringResource(id = R.string.taxpayer_code_key),
                        taxResult.taxPayers?.get(0)?.propertyTaxCode.orEmpty(),
                        needStartPadding = true,
                        isBold = false
                    )
                }

                OwnershipTypeEnum.JOINT.type -> {
                    ItemWithIconAndRightArrow(
                        iconId = null,
                        title = stringResource(id = R.string.tax_is_calculated_for_key),
                        hint = stringResource(id = R.string.all_shared_taxpayer_key),
                        onClick = { function?.invoke(taxResult) },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }

                OwnershipTypeEnum.SHARED.type -> {
                    val hintList1 = getActiveTaxpayerNameList(taxResult.taxPayers)
                    // A blank name list is passed on as a null hint, not as an empty string.
                    val hint =
                        if (hintList1.isNullOrBlank()) null
                        else getActiveTaxpayerNameList(taxResult.taxPayers)
                    ItemWithIconAndRightArrow(
                        iconSize = Dp.Unspecified,
                        iconId = null,
                        title = stringResource(id = R.string.tax_is_calculated_for_key),
                        hint = hint,
                        showDivider = false,
                        onClick = { function?.invoke(taxResult) },
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            taxResult.taxes?.forEach { taxModel ->
                var isChecked by remember { mutableStateOf(false) }
                // The switch always mirrors the model's current selection
                isChecked = taxModel.selected
                CustomDivider2()
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        taxModel.year.toString(),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                    )
                    // onCheckedChange ignores the new value, so tapping a switch that is on leaves
                    // the year selected.
                    CustomSwitchButton(36.dp, 22.dp, checked = isChecked, onCheckedChange = {
                        // Marks this year as selected and reports the updated results
                        val mList = taxResult.taxes?.toMutableList()
                        if (mList != null) {
                            val index = mList.indexOf(
                                taxModel
                            )
                            // The flag is set on the shared model object, so the list passed to
                            // onSwitchClick already carries it. toMutableList returns a new list,
                            // so the write into mList does not reach taxResult.taxes.
                            taxModel.selected = true
                            mList[index] = taxModel
                            // The whole outer list is reported, not only the result that holds
                            // this year.
                            list?.let { taxResults -> onSwitchClick.invoke(taxResults) }
                            isChecked = true
                        }
                    })
                }

                SetTaxInfoRow(
                    hintBegin = stringResource(id = R.string.tax_key),
                    hintEnd = "${taxModel.tax ?: 0.0} AMD",
                    isBold = false
                )

                SetTaxInfoRow(
                    hintBegin = stringResource(id = R.string.arrears_key),
                    hintEnd = "${taxModel.debt ?: 0.0} AMD",
                    isBold = false
                )

                SetTaxInfoRow(
                    hintBegin = stringResource(id = R.string.penalty_key),
                    hintEnd = "${taxModel.penalty ?: 0.0} AMD",
                    isBold = false
                )

                SetTaxInfoRow(
                    hintBegin = stringResource(id = R.string.overpayment_key),
                    hintEnd = "${taxModel.overpay ?: 0.0} AMD",
                    isBold = false
                )
                SetTaxInfoRow(
                    hintBegin = stringResource(id = R.string.due_amount_to_be_paid_key),
                    hintEnd = "${taxModel.total ?: 0.0} AMD",
                    isColoredBlueMain = true,
                    isLast = taxModel == taxResult.taxes?.last(),
                    isBold = false
                )
            }
        }
    }

}

@Composable
internal fun LoadingCustomView(
    modifier: Modifier,
    text: String?,
    visible: Boolean,
    onClickCancel: () -> Unit,
    onClickGoBack: () -> Unit
) {
    var rotationState by remember { mutableStateOf(true) }

    LaunchedEffect(visible) {
        rotationState = visible
    }

    // The banner starts shifted up by 100 and rests at 0 when shown.
    val translationY = remember { Animatable(-100f) }
    // Both Animatables run from 0 to 1 and serve as alpha. The checks against 0.5 treat them as on
    // or off.
    val connectionVisible = remember { Animatable(0f) }
    val canceledVisible = remember { Animatable(0f) }

    // Each change of visible cancels the running sequence and starts this one from the current
    // animation values. With visible false, the banner slides in over 500 ms and the connection
    // message fades in after a 500 ms delay. After a one-second pause the failure state fades in.
    // Because canceledVisible is then above 0.5, the banner stays down.
    LaunchedEffect(visible) {

        // A banner that already shows the failure state is already in place, so it skips the
        // slide-in.
        if (canceledVisible.value < 0.5f) {
            translationY.animateTo(
                targetValue = 0f, animationSpec = tween(durationMillis = 500)
            )
        }

        connectionVisible.animateTo(
            targetValue = if (!visible && canceledVisible.value < 0.5f) 1f else 0f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = (if (!visible) 500 else 0) + if (canceledVisible.value > 0.5f) 500 else 0
            )
        )

        if (!visible) {
            delay(1000)
        }

        canceledVisible.animateTo(
            targetValue = if (canceledVisible.value < 0.5f && !visible) 1f else 0f,
            animationSpec = tween(
                durationMillis = 500,
                delayMillis = if (canceledVisible.value > 0.5f && visible) 500 else 0
            )
        )

        if (!visible) {
            delay(1000)
        }

        // The banner slides back up only once the failure state has faded below half. With visible
        // true this follows the fades above, so a shown failure state ends as a fade and then a
        // slide up.
        if (canceledVisible.value < 0.5f) {
            translationY.animateTo(
                targetValue = -100f, animationSpec = tween(durationMillis = 500)
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Top)
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(ColorRedError)
                .translate(translationY)
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The connection message and spinner are drawn while the failure state is below half
            // or the connection message is above half. Otherwise the failure block takes their
            // place.
            if ((canceledVisible.value < 0.5f) or (connectionVisible.value > 0.5f)) {
                // The two alpha modifiers multiply, so the text fades in with connectionVisible
                // and out as canceledVisible rises.
                Text(
                    modifier = modifier
                        .alpha(1f - canceledVisible.value)
                        .alpha(connectionVisible.value),
                    text = stringResource(R.string.connection_error_key),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral2Weight500
                            .copy(Neutral8White)
                    )
                )
                Row(modifier = modifier.padding(top = 8.dp, bottom = 8.dp, end = 12.dp)) {
                    Spacer(modifier = modifier.width(8.dp))
                    Image(
                        modifier = modifier
                            .size(24.dp)
                            .rotate(
                                animateFloatAsState(
                                    if (rotationState) 359f else 0f,
                                    animationSpec = infiniteRepeatable(
                                        tween(1500, easing = CubicBezierEasing(0.8f, 0.5f, 0.6f, 1f)),
                                        repeatMode = RepeatMode.Restart
                                    ), label = ""
                                ).value
                            )
                            .alpha(connectionVisible.value),
                        painter = painterResource(id = R.drawable.icon_loading),
                        contentDescription = null
                    )
                }

            } else {
                Column {
                    Text(
                        modifier = modifier
                            .alpha(canceledVisible.value)
                            .fillMaxWidth(),
                        text = stringResource(R.string.transaction_failed_key),
                        style = textStyleWithColor(
                            CustomTextStyles.text14Neutral2Weight500
                                .copy(Neutral8White)
                        ),
                        textAlign = TextAlign.Center
                    )
                    Row(
                        modifier = modifier
                            .padding(top = 8.dp, bottom = 8.dp)
                            .alpha(canceledVisible.value)
                    ) {
                        // The label of this button comes from the text parameter. The second
                        // button always uses the try-again string.
                        Button(modifier, onClickGoBack, text = text, buttonColor = ColorRedError)
                        Spacer(modifier = modifier.width(8.dp))
                        Button(
                            modifier,
                            onClick = onClickCancel,
                            text = stringResource(R.string.try_again_key),
                            buttonColor = Neutral3
                        )
                    }
                }
            }
        }
    }
}
