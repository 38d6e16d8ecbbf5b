package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.borderRadius
import am.idram.library.util.formatMoney
import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Draws a 2dp line along the bottom edge of the drawing area.
private fun drawRocketLineDivider(
    context: Context,
    drawScope: DrawScope
) {
    // The line sits on the bottom edge and strokes are centred on it, so only about half of the
    // 2dp width falls inside the bounds.
    val strokeWidth = drawScope.run { 2.dp.toPx() }
    val color = Color(context.resources.getColor(R.color.neutral_8,null))

    drawScope.drawLine(

        color = color,
        start = Offset(0f, drawScope.size.height),
        end = Offset(drawScope.size.width, drawScope.size.height),
        strokeWidth = strokeWidth
    )
}

// Switches to the rocket line tab and clears the chosen month.
private fun resetRocketLinePosition(item: BasePaymentItem, state: MutableIntState) {
    setSelectedTabIndex(state, 1)
    // -1 means no month is selected.
    item.selectedRockedLineMonthPosition = -1
}

@Composable
private fun ColumnScope.RocketLineTabContent(
    context: Context,
    item: BasePaymentItem
) {

    // The gradient offsets are raw pixels, not dp, so the gradient's place in the 48dp box shifts
    // with screen density.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(48.dp)
            .borderRadius(6)
            .paint(
                painter = painterResource(R.drawable.ic_background_rocket_line),
                contentScale = ContentScale.Crop
            )
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color.Transparent,
                        colorResource(R.color.rocket_line_gradient_end),
                    ),
                    start = Offset(-100f, 100f),
                    end = Offset(-10f, -300f)
                )
            )
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = context.getString(R.string.rocket_line_title_key),
                modifier = Modifier
                    .padding(end = 6.dp),
                style = textStyleWithColor(CustomTextStyles.text12White)
            )
            // The second value of info is shown as a badge after the title and is left out when
            // null.
            item.rocketLineBestOption.info?.second?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .background(
                            colorResource(R.color.primary_accent_1),
                        ),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text12White)
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first value of info is the main line and is left out when null.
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

private fun selectPaymentSource(selectAction: (ChooserCallBeckType) -> Unit, payment: PaymentSource) {
    selectAction(ChooserCallBeckType.PAYMENT_SOURCE)
}

private fun swapIncomeAndPaymentSources(model: PaymentViewModel) {
    // postValue only applies on the main thread later, so both reads see the values from before
    // the swap; the first is kept in a local so each source gets the other's old value.
    model.let {
        val incomeSource = it.selectedIncomeSourceLiveData.value
        it.selectedIncomeSourceLiveData.postValue(it.selectedPaymentSourceLiveData.value)
        it.selectedPaymentSourceLiveData.postValue(incomeSource)
    }
}

private fun selectIncomeSource(selectAction: (ChooserCallBeckType) -> Unit, payment: PaymentSource) {
    selectAction(ChooserCallBeckType.INCOME_PAYMENT_SOURCE)
}

private fun emitFirstText(onTextChange: (String) -> Unit, newText: String) {
    onTextChange(newText)
}

private fun emitSecondText(onTextChange: (String) -> Unit, newText: String) {
    onTextChange(newText)
}

private fun validateAndSubmitPayment(
    item: BasePaymentItem,
    enteredAmount: String,
    showDialog: Function6<String, String?, String, String?, (() -> Unit)?, (() -> Unit)?, Unit>,
    context: Context,
    notesText: String?,
    payAction: (BasePaymentItem) -> Unit,
    selectedPaymentSourceState: State<PaymentSource?>,
    selectedRecipientSourceState: State<PaymentSource?>,
    selectedBankState: State<PaymentSource?>
) {
    // This is set before validation, so it stays set even when a dialog returns early.
    item.loadingText = R.string.please_wait_key

    // Text that is not a number counts as 0.0, so it fails the zero check or the minimum checks
    // below.
    val amount = enteredAmount.toDoubleOrNull() ?: 0.0
    // The zero check only runs when min/max validation is off; otherwise the minimum checks below
    // reject zero when the minimum is above zero.
    if (item.needMinMaxValidation.not()) {
        if (amount <= 0) {
            showDialog(
                context.getString(R.string.none_zero_info_message_key),
                null,
                context.getString(R.string.ok_key),
                null, null, null
            )
            return
        }
    }

    if (item.hasNotes){
        if (item.isNotesRequired){
            // Empty notes, whether null or "", block submission only when notes are required.
            if (TextUtils.isEmpty(notesText)){
                showDialog(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }else{
                notesText?.let { item.addNotes(it) }
            }
        }else{
            // Optional notes are added only when not null, so an empty string is still added.
            notesText?.let { item.addNotes(it) }
        }
    }

    if (item.needMinMaxValidation) {
        val amountRange = item.amountRange
        if (amountRange != null) {
            // A missing minAmount is treated as 0.0.
            if (amount < (amountRange.minAmount ?: 0.0)) {
                val message = context.getString(
                    R.string.minimum_amount_key,
                    formatMoney(amountRange.minAmount),
                    item.chosedCurrency
                )
                showDialog(
                    message,
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }
            if (amount > (amountRange.maxAmount ?: 0.0)) {
                val message = context.getString(
                    R.string.maximum_amount_key,
                    formatMoney(amountRange.maxAmount),
                    context.getString(R.string.amd_key)
                )
                showDialog(
                    message,
                    null,
                    context.getString(R.string.ok_key),
                    null, null, null
                )
                return
            }
        }
        // This runs even when amountRange is present, so both minimums must pass.
        if (amount < item.minAmount) {
            val message = context.getString(
                R.string.minimum_amount_key,
                formatMoney(item.minAmount),
                item.chosedCurrency
            )
            showDialog(
                message,
                null,
                context.getString(R.string.ok_key),
                null, null, null
            )
            return
        }
    }

    // The amount is stored as a Double, not as the typed text.
    item.paymentParam["Amount"] = amount
    // CommissionAccount is set only when a payment source and its account number are both present.
    selectedPaymentSourceState.value?.let {
        it.accountNumber?.let { it1 ->
            item.paymentParam["CommissionAccount"] =
                it1
        }
    }

    if (item.isBetweenAccount) {
        // A missing recipient is sent as an empty account number, not left out.
        item.paymentParam["ReceiverAccount"] = selectedRecipientSourceState.value?.accountNumber ?: ""
        item.paymentParam["CurrencyCode"] = item.chosedCurrency
    }

    item.selectedPaymentSource = selectedBankState.value
    item.collectAdditionalData()
    payAction.invoke(item)
}
