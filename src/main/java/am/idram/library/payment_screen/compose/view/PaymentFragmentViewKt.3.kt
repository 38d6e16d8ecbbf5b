package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

private fun getLabelState(labelReceivedState: State<String?>): String? {
    return labelReceivedState.value
}

private fun getLabelValue(calculatedAmountInfoState: State<String?>): String? {
    return calculatedAmountInfoState.value
}

private fun createSelectedDateState(rocketLineDate: RocketLineDate?): MutableState<RocketLineDate?> {
    return mutableStateOf(rocketLineDate)
}

private fun createSliderPositionState(value: Float): MutableFloatState {
    return mutableFloatStateOf(value)
}

private fun getSliderPosition(mutableFloatState: MutableFloatState): Float {
    return mutableFloatState.floatValue
}

private fun setSliderPosition(mutableFloatState: MutableFloatState, value: Float) {
    mutableFloatState.floatValue = value
}

// Stores the chosen month position and date, then recalculates the annuity for it.
private fun onMonthSliderValueChange(
    paymentItem: BasePaymentItem?,
    objectRef: Ref.ObjectRef<RocketLineTermsData?>,
    state: MutableState<RocketLineDate?>,
    paymentViewModel: PaymentViewModel,
    amount: Double,
    mutableFloatState: MutableFloatState,
    value: Float
): Unit {
    setSliderPosition(mutableFloatState, value)
    // Both the stored position and the date index use the same rounding, so they always refer to
    // the same entry. For example, 2.6 selects index 3.
    paymentItem?.selectedRockedLineMonthPosition = getSliderPosition(mutableFloatState).roundToInt()
    if (paymentItem != null) {
        // The terms must already be loaded here, because a null element throws. The rounded index
        // must also fall within datesList.
        val arrayList = objectRef.element!!.datesList
        paymentItem.selectedRocketLineDate = arrayList?.get(value.roundToInt())
    }
    val datesList = objectRef.element!!.datesList
    state.value = datesList?.get(value.roundToInt())
    // If the date list is null, the recalculation receives a null date.
    paymentViewModel.calculateAnuientyRocketLine(state.value, amount)
    return Unit
}

private fun onPayClick(
    paymentItem: BasePaymentItem?,
    textReceived: String?,
    confirmationInfo: Function6<String?, Any?, String?, String?, (() -> Unit)?, Any?, Unit>?,
    context: Context,
    objectRef: Ref.ObjectRef<RocketLineTermsData?>,
    optionalAmount: Double?,
    amount: Double,
    serviceAmount: String?,
    amountText: String?,
    labelValueState: State<String>,
    callback: Function1<BasePaymentItem, Unit>
): Unit {
    if (paymentItem != null && paymentItem.hasNotes) {
        if (paymentItem.isNotesRequired) {
            if (TextUtils.isEmpty(textReceived)) {
                textReceived?.let { paymentItem.addNotes(it) }
            } else {
                confirmationInfo?.invoke(
                    context.getString(R.string.please_fill_all_fields_correctly_key),
                    null,
                    context.getString(R.string.ok_key),
                    null,
                    null,
                    null
                )
                // Returning here means loadingText is never set and the callback is never invoked.
                return Unit
            }
        } else {
            textReceived?.let { paymentItem.addNotes(it) }
        }
    }
    // True only when at least one term has an interest rate of exactly 0.0. If the terms or their
    // date list are null, this is false.
    val hasZeroInterestDates = objectRef.element?.datesList?.filter { it.interestRate == 0.0 }?.isNotEmpty() == true
    // A zero-interest term with a positive optional amount needs the user's confirmation first.
    if (!(hasZeroInterestDates && (optionalAmount ?: 0.0) > 0.0)) {
        paymentItem?.loadingText = R.string.please_wait_key

        paymentItem?.paymentParam?.let {
            // For Georgian number services, Amount is rate × amount, and a null rate counts as
            // 0.0. For example, rate 0.5 and amount 1000 give 500.0. Other services send the
            // amount text unchanged.
            it["Amount"] = if (paymentItem.isGeorgianNumberService) (paymentItem.rate ?: 0.0) * amount else amountText
            it["Currency"] = paymentItem.chosedCurrency
        }
        if (paymentItem?.isGasPayment == true && (amount > 0.0 || serviceAmount.toString().isNotEmpty())) {
            val paymentParam = paymentItem.paymentParam
            // Gas payments overwrite Amount with the amount minus the service fee. For example,
            // 1000 and "150" give 850.0. An unparsable fee is treated as 0.
            paymentParam["Amount"] = amount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
            paymentParam["ServiceAmount"] = formatToDecimal(serviceAmount.toString())
        }
        // The selected date is stamped with type 2 and payment type "2" before it is handed to the
        // callback.
        paymentItem?.selectedRocketLineDate?.also { rocketLineDate ->
            rocketLineDate.rocketLineType = 2
            rocketLineDate.paymentType = "2"
            rocketLineDate.calculatedAmountInfo = getLabelValue(labelValueState) + " " + context.getString(R.string.amd_key) + " "
        }
        paymentItem?.totalAMount = amount.formatMoney()
        // The callback runs only when a payment item exists.
        paymentItem?.let { callback.invoke(it) }
    } else {
        confirmationInfo?.invoke(
            context.getString(R.string.rocket_line_zero_info_tip_key),
            null,
            context.getString(R.string.confirm_key),
            context.getString(R.string.cancel_key),
            {
                // These steps match the non-confirmation branch line for line, so a change to one
                // branch must be made to the other as well.
                paymentItem?.loadingText = R.string.please_wait_key

                paymentItem?.paymentParam?.let {
                    it["Amount"] = if (paymentItem.isGeorgianNumberService) (paymentItem.rate ?: 0.0) * amount else amountText
                    it["Currency"] = paymentItem.chosedCurrency
                }
                if (paymentItem?.isGasPayment == true && (amount > 0.0 || serviceAmount.toString().isNotEmpty())) {
                    val paymentParam = paymentItem.paymentParam
                    paymentParam["Amount"] = amount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
                    paymentParam["ServiceAmount"] = formatToDecimal(serviceAmount.toString())
                }
                paymentItem?.selectedRocketLineDate?.also { rocketLineDate ->
                    rocketLineDate.rocketLineType = 2
                    rocketLineDate.paymentType = "2"
                    rocketLineDate.calculatedAmountInfo = getLabelValue(labelValueState) + " " + context.getString(R.string.amd_key) + " "
                }
                paymentItem?.totalAMount = amount.formatMoney()
                paymentItem?.let { callback.invoke(it) }
            },
            null
        )
    }
    return Unit
}
