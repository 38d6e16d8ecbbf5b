package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.payment_screen.compose.composeUtil.TotalDeptContent
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.borderRadius
import am.idram.library.util.columnWithBorder
import am.idram.library.util.formatMoney
import am.idram.library.util.getIdramString

import android.annotation.SuppressLint
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Amount section of the payment screen: amount and tip fields, tip percentage choices,
 * rate, commission and total rows, and the pay button for transfers between accounts.
 */
@SuppressLint("NewApi", "UnrememberedMutableInteractionSource")
@Composable
fun SetAmount(
    amount: String?, tip: String?,
    amountValueChange: (String) -> Unit,
    tipValueChange: (String) -> Unit,
    amountLimit: Double,
    item: BasePaymentItem?,
    listener: OpenFragmentListener?,
    searchPaymentViewModel: SearchPaymentViewModel,
    makePaymentInvoke: () -> Unit,
    commissionPair: Pair<Double, String?>,
    paymentViewModel: PaymentViewModel,
    serviceAmount: String? = null,
    serviceAmountChange: ((String) -> Unit)? = null,
    showDialog: (String, String, String, String, () -> Unit, () -> Unit) -> Unit,
    openWebViewActivity: ((String) -> Unit),
) {
    val context = LocalContext.current
    // Index of the highlighted tip chip: 0 is "0%", 1 is "5%", 2 is "10%", 3 is "15%" and 4 is
    // "...". It starts at 0, so "0%" is highlighted on first composition. It is kept only in this
    // composition and is never derived from the tip text, so typing a tip by hand leaves the
    // previous chip highlighted.
    val percent = remember { mutableIntStateOf(0) }
    val rateItemInfo = paymentViewModel.rateItemInfoLiveData.observeAsState()
    Column(
        modifier = Modifier
            .columnWithBorder(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TotalDeptContent(
            item?.totalDept,
            item?.deptInfo,
            item?.totalDebtKey,
            item?.isTotalDebtBold ?: false
        )
        // For gas payments the amount label switches to the consumption label, and the same text
        // is reused as the field's dropdown menu text.
        if (item?.showAmountField == true) {
            var text: String = stringResource(id = R.string.amount_key)
            if (item.isGasPayment == true) {
                text = stringResource(id = R.string.consumption_amount_to_pay_key)
            }
            Text(
                text = text,
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))
            TextFieldEnterMoney(
                amount, amountLimit,
                valueChange = { newAmount ->
                    if (item.isAmountEditable) {
                        // The amount callback fires only for editable items, but clearRate below
                        // runs on every change, so the rate text is dropped even when the typed
                        // value is ignored.
                        amountValueChange.invoke(newAmount)
                    }
                    paymentViewModel.clearRate()
                },
                item,
                onClickInfo = {
                    if (!item.isAWSupportedPayment) {
                        // Tapping info opens the search fragment only for payments that are not
                        // AW-supported; for those the tap does nothing here.
                        listener?.openFragment(searchPaymentViewModel, true, false)
                    }
                },
                item.isAmountEditable,
                dropdownMenuItemsText = text
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (item?.hasTip() == true) {
            Text(
                text = stringResource(id = R.string.tip_key),
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The tip field is capped by item.maxAmount, not by amountLimit, so the tip limit can
            // differ from the amount limit.
            TextFieldEnterMoney(tip, item.maxAmount, valueChange = { tip ->
                tipValueChange.invoke(tip)
            }, item, dropdownMenuItemsText = getIdramString(context, R.string.tip_amount_key))
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Every chip follows one pattern. The selected chip gets the accent background and
                // a 0dp border, and the others stay transparent with a 1dp neutral border. Adding
                // a chip means a new index and updating all five comparisons.
                Text(
                    text = "0%",
                    style = if (percent.intValue != 0) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 0) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 0) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            percent.intValue = 0
                            // Each chip passes the bare percent figure without the "%" sign, for
                            // example "5" for the 5% chip. The callback receives that figure, not
                            // an amount computed from it.
                            tipValueChange.invoke("0")
                        }
                )
                Text(
                    text = "5%",
                    style = if (percent.intValue != 1) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 1) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 1) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            percent.intValue = 1
                            tipValueChange.invoke("5")
                        }
                )
                Text(
                    text = "10%",
                    style = if (percent.intValue != 2) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 2) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 2) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                        ) {
                            percent.intValue = 2
                            tipValueChange.invoke("10")
                        }
                )
                Text(
                    text = "15%",
                    style = if (percent.intValue != 3) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 3) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 3) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = MutableInteractionSource()
                        ) {
                            percent.intValue = 3
                            tipValueChange.invoke("15")
                        }
                )
                Text(
                    text = "...",
                    style = if (percent.intValue != 4) CustomTextStyles.text14Neutral5Weight600.textStyleWithColor() else CustomTextStyles.text14Neutral21Weight600.textStyleWithColor(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(51.2.dp)
                        .height(30.dp)
                        .borderRadius(200)
                        .background(
                            if (percent.intValue == 4) colorResource(id = R.color.primary_accent_1) else Color.Transparent
                        )
                        .border(
                            width = if (percent.intValue != 4) 1.dp else 0.dp,
                            color = colorResource(id = R.color.neutral_10),
                            shape = RoundedCornerShape(200.dp)
                        )
                        .padding(vertical = 5.dp)
                        .clickable(
                            indication = null,
                    interactionSource = MutableInteractionSource()
                        ) {
                            // The "..." chip only moves the highlight and never calls
                            // tipValueChange, so whatever tip was last set stays in place.
                            percent.intValue = 4
                        }
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
        }

        // TextUtils.isEmpty treats null as empty, so this line is skipped both when no rate info
        // has arrived and when its first part is null or "".
        if (!TextUtils.isEmpty(rateItemInfo.value?.first)) {
            Text(
                text = rateItemInfo.value?.first ?: "",
                style = CustomTextStyles.text12Neutral3Weight700.textStyleWithColor(),
            )
        }
        // The service amount field shares amountLimit and the isAmountEditable flag with the main
        // amount field. Its changes are ignored when serviceAmountChange is null.
        if ((item?.isGasPayment == true)) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.service_amount_to_pay_key),
                style = CustomTextStyles.text14Neutral6.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(10.dp))
            TextFieldEnterMoney(
                serviceAmount, amountLimit,
                valueChange = { newServiceAmount ->
                    serviceAmountChange?.invoke(newServiceAmount)
                },
                item,
                isEditable = item.isAmountEditable,
                dropdownMenuItemsText = stringResource(id = R.string.service_amount_to_pay_key)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (!TextUtils.isEmpty(rateItemInfo.value?.second)) {
            if (!TextUtils.isEmpty(rateItemInfo.value?.first)) {
                // The extra gap is needed only when the first rate line was drawn just above.
                Spacer(modifier = Modifier.height(16.dp))
            }
            // A null amount becomes the text "null", which does not parse, so it falls back to
            // -1.0 and no divider is drawn. Likewise "" or "0" draw no divider, while "1500" does.
            if ((amount.toString().toDoubleOrNull() ?: -1.0) > 0.0) {
                CustomDivider()
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(id = R.color.warning)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = rateItemInfo.value?.second ?: "",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                )
            }
        }
        // This spacer appears only while the live data holds no value at all. A pair holding empty
        // strings does not trigger it.
        if (rateItemInfo.value == null) {
            Spacer(modifier = Modifier.height(5.dp))
        }
        // Only transfers between accounts get the pay button in this section. Every other payment
        // falls to the else branch, which shows rate, commission and an optional total row without
        // a button.
        if (item?.isBetweenAccount == true) {
            if (item.showCommissionDetails) {
                CustomDivider()
                Spacer(modifier = Modifier.height(15.dp))
                Row() {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .offset(y = -(4.dp))
                    ) {
                        if (item.isShowServiceCommissionTitle) {
                            Text(
                                text = stringResource(id = R.string.service_commission_key),
                                style = CustomTextStyles.text14Neutral5Weight700.textStyleWithColor(),
                            )
                        }
                        // Both commission info strings are shown as one paragraph, joined by a
                        // single space.
                        Text(
                            text = stringResource(id = R.string.attached_bank_card_topup_service_commission_first_info_key) + " " +
                                    stringResource(id = R.string.attached_bank_card_topup_service_commission_second_info_key),
                            style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                DrawLine()
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = stringResource(id = R.string.commission_key) + ": ${commissionPair.second.toString()}",
                        style = CustomTextStyles.text14Neutral5.textStyleWithColor(),
                    )
                    // The "show details" link appears only when getCommissionInfo returns
                    // something. The dialog itself is built by showAlertDialogCommission.
                    if (item.getCommissionInfo(context) != null) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(
                                id = R.string.show_details_key
                            ),
                            modifier = Modifier
                                .clickable(
                                    indication = null,
                    interactionSource = MutableInteractionSource()
                                ) {
                                    item.showAlertDialogCommission(
                                        context, showDialog = showDialog, openWebViewActivity = openWebViewActivity
                                    )
                                },
                            style = TextStyle(
                                textDecoration = TextDecoration.Underline,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Unparsable or null tip and service amounts count as 0.0. Here the total is
            // calculated with an empty currency, because the button receives item.chosedCurrency
            // separately.
            GreenButton(
                onClickAction = {
                    makePaymentInvoke()
                },
                btnTitle = getIdramString(
                    LocalContext.current,
                    item.buttonText
                ),
                price = paymentViewModel.calculateTotalAmount(
                    item.isRegularTotalAmount,
                    commissionPair.first.toDouble(), (tip?.toDoubleOrNull()) ?: 0.0,
                    (serviceAmount?.toDoubleOrNull()) ?: 0.0,
                    currency = "",
                    rate = item.rate,
                    calculateWithoutAnything = item.calculateWithoutAnything
                ),
                currency = item.chosedCurrency
            )
        } else {
            // The parking tariff row shows the amount formatted as money. An empty, null or
            // unparsable amount is shown as the formatted value of 0.0, followed by
            // chosedCurrency.
            if (item?.parkingTariffModel != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.tariff_key),
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor(),
                    )
                    Text(
                        text = (if (amount != "") formatMoney(
                            amount?.toDoubleOrNull() ?: 0.0
                        ) else formatMoney(
                            0.0
                        )) + " " + item.chosedCurrency,
                        style = CustomTextStyles.text17BlackOp80Bold.textStyleWithColor(),
                    )
                }
                Spacer(modifier = Modifier.height(13.dp))
                DrawLine()
                Spacer(modifier = Modifier.height(16.dp))
            }

            if (item?.rate != null) {
                if (item.showCalucatedRate) {
                    // The converted rate text is built against AMD from the current amount. The
                    // amount may be null when it does not parse. The text and its divider are
                    // drawn only when the result is non-empty.
                    val calculatedRate =
                        paymentViewModel.calculateSimpleRate(
                            rate = item.rate,
                            amount = amount?.toDoubleOrNull(),
                            valute = item.chosedCurrency,
                            currency = "AMD"
                        )
                    if (!TextUtils.isEmpty(calculatedRate)) {
                        Text(
                            text = calculatedRate,
                            style = CustomTextStyles.text12Neutral3Weight700.textStyleWithColor(),
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        DrawLine()
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_tiny),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.warning)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    // Three rate formats, checked in this order. Georgian number services show
                    // "rate: X AMD". When showCalucatedRate is set, the format is "1
                    // <chosedCurrency> = X AMD". Otherwise it is "rate: X <chosedCurrency>".
                    if (item.isGeorgianNumberService) {
                        Text(
                            text = stringResource(id = R.string.rate_key) + ": ${item.rate} AMD ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    } else if (item.showCalucatedRate) {
                        Text(
                            text = "1 ${item.chosedCurrency} = ${item.rate} AMD ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.rate_key) + ": ${item.rate} ${item.chosedCurrency} ",
                            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                        )
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.size(12.dp),
                    tint = colorResource(id = R.color.warning)
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = stringResource(id = R.string.commission_key) + ": ${commissionPair.second.toString()}",
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
                )
                // With a null item this is false, so the details link is hidden while the
                // commission line still shows.
                if (item?.getCommissionInfo(context) != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(
                            id = R.string.show_details_key
                        ),
                        modifier = Modifier
                            .clickable(
                                indication = null,
                    interactionSource = MutableInteractionSource()
                            ) {
                                item.showAlertDialogCommission(
                                    context, openWebViewActivity = openWebViewActivity,
                                    showDialog = showDialog
                                )
                            },
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.neutral_5)
                        ),
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the pay button's price, the total row passes item.totalCurrency as the
            // currency and falls back to chosedCurrency when it is null.
            if (item?.showTotalRow == true) {
                DrawLine()
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.total_key),
                        style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor(),
                    )
                    Text(
                        text = paymentViewModel.calculateTotalAmount(
                            item.isRegularTotalAmount,
                            commissionPair.first.toDouble(), (tip?.toDoubleOrNull())
                                ?: 0.0, (serviceAmount?.toDoubleOrNull()) ?: 0.0,
                            currency = item.totalCurrency ?: item.chosedCurrency,
                            rate = item.rate,
                            calculateWithoutAnything = item.calculateWithoutAnything
                        ),
                        style = CustomTextStyles.text17Neutral3Weight700.textStyleWithColor(),
                    )
                }
            }
        }
    }
}
