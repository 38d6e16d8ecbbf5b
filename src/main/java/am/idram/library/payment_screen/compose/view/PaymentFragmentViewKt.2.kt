package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RocketLineChooser
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedValue
import android.text.TextUtils
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun PayAfterChooser(modifier: Modifier = Modifier,
                    rocketLineTermsData: List<RocketLineTermsData>,
                    enteredAmount: Double,
                    enteredMoney: String,
                    serviceAmount: String?,
                    tipAmount: Double?,
                    item: BasePaymentItem?,
                    makeRocketLinePayment: (BasePaymentItem) -> Unit,
                    note: String? = null,
                    notifyDialog: ((String?, String?, String?,String?,(()->Unit)?, (()->Unit)?)->Unit)?) {
    val context = LocalContext.current
    // The terms list must not be empty, or this throws. After the loop, test holds the lowest
    // minAmount of all terms, which the info text shows.
    var test =  rocketLineTermsData[0].minAmount
    var enableButton = false
    var selectedTerms: RocketLineTermsData? = null
    var isChooserTouched = false
    rocketLineTermsData.forEach {
        test = minOf(test, it.minAmount)
        // If ranges overlap, the last matching term wins. The button is enabled only if the amount
        // also fits availableLimit, and a missing limit counts as 0.0, so it stays disabled.
        if(enteredAmount >= it.minAmount && enteredAmount <= it.maxAmount){
            enableButton = enteredAmount <= (item?.rocketLineData?.rocketLineLimit?.availableLimit?:0.0)
            selectedTerms = it
        }
    }
    // With no usable term, the first term's dates are still shown so the chooser has content, but
    // the button stays disabled.
    if(!enableButton) selectedTerms = rocketLineTermsData[0]

    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Icon(
            painter = painterResource(R.drawable.ic_info_tiny),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = colorResource(R.color.warning)
        )
        Spacer(Modifier.width(5.dp))
        Text(context.getString(R.string.rocket_line_annuity_payment_option_info_key,
                               test.formatMoney().getFormattedValue(),
                               context.getString(R.string.amd_key)),
             style = CustomTextStyles.text12Neutral5.textStyleWithColor(), modifier = Modifier.offset(y = (-3).dp))

    }
    Spacer(Modifier.height(20.dp))

    val datesList = selectedTerms?.datesList?: listOf()

    RocketLineChooser(datesList, enableButton, modifier, enteredAmount, item){isChooserTouched = true}

    Spacer(Modifier.height(30.dp))
    OrangeButton(
        {
            if (item != null && item.hasNotes) {
                if (item.isNotesRequired) {
                    // TextUtils.isEmpty treats a null note as empty, so a required note that is
                    // null also stops here.
                    if (TextUtils.isEmpty(note)) {
                        notifyDialog?.invoke(context.getString(R.string.please_fill_all_fields_correctly_key),null,context.getString(R.string.ok_key),null,null,null)
                        return@OrangeButton
                    } else {
                        // Notes are added before the selection check below, so they stay on item
                        // even when that check rejects the tap.
                        if (note != null) item.addNotes(note)
                    }
                } else {
                    if (note != null) item.addNotes(note)
                }
            }

            item?.setLoadingText(R.string.please_wait_key)

            // After this check, item is smart-cast to non-null for the rest of the click handler.
            if (item == null || item.selectedRocketLineDate == null || !isChooserTouched) {
                notifyDialog?.invoke(context.getString(R.string.please_select_rocket_line_option_key),null,context.getString(R.string.ok_key),null,null,null)
                return@OrangeButton
            }
            val zeroRateItems = selectedTerms?.datesList?.filter { it.interestRate == 0.0 }

            // A null tipAmount also differs from 0.0, so a null tip triggers the confirmation too.
            if (!zeroRateItems.isNullOrEmpty() && tipAmount != 0.0) {//a 0% interest option is offered while a tip is set: ask for confirmation
                notifyDialog?.invoke(context.getString(R.string.rocket_line_zero_info_tip_key),
                                     null,
                                     context.getString(R.string.confirm_key),
                                     context.getString(R.string.cancel_key),
                                 {
                                     // Unlike the direct path, this sends enteredAmount as a
                                     // Double and never sets item.tipAmount.
                                     item.paymentParam["Amount"] = if(item.isGeorgianNumberService()) (item.rate ?: 0.0)*(enteredAmount) else enteredAmount
                                     item.paymentParam["Currency"] = item.chosedCurrency
                                     if (item.isGasPayment == true && (enteredAmount > 0 || serviceAmount.toString().length > 0)) {
                                         // The service part is taken out of the amount, for
                                         // example 5000 - "200" gives 4800. An unparseable
                                         // serviceAmount subtracts nothing.
                                         item.paymentParam["Amount"] =  enteredAmount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
                                         item.paymentParam["ServiceAmount"] =  serviceAmount.toString().formatToDecimal()
                                     }
                                     item.selectedRocketLineDate?.rocketLineType = 1
                                     item.selectedRocketLineDate?.paymentType = "1"
                                     item.totalAMount = enteredAmount.formatMoney()
                                     item.collectAdditionalData()
                                     makeRocketLinePayment(item)
                                 },
                                     null)
                return@OrangeButton
            }
            // For the Georgian number service the amount is rate × enteredAmount, for example 0.5
            // × 1000 = 500. A null rate gives 0. Otherwise the typed string enteredMoney is sent.
            item.paymentParam["Amount"] = if(item.isGeorgianNumberService()) (item.rate ?: 0.0)*(enteredAmount) else enteredMoney

            item.paymentParam["Currency"] = item.chosedCurrency
            if (item.isGasPayment == true && (enteredAmount > 0 || serviceAmount.toString().length > 0)) {
                item.paymentParam["Amount"] =  enteredAmount - (serviceAmount?.toDoubleOrNull() ?: 0.0)
                item.paymentParam["ServiceAmount"] =  serviceAmount.toString().formatToDecimal()
            }
            item.tipAmount = tipAmount?:0.0
            item.selectedRocketLineDate?.rocketLineType = 1
            item.selectedRocketLineDate?.paymentType = "1"
            // This is built from the full enteredAmount, before any rate or service deduction.
            item.totalAMount = enteredAmount.formatMoney()

            item.collectAdditionalData()
            makeRocketLinePayment(item)
        }, null, stringResource(R.string.proceed_to_payment_key), enableButton, null)

    Spacer(Modifier.height(20.dp))
}
