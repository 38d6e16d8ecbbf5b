package am.idram.library.payment_screen.compose.view

import am.idram.library.R as idramR
import am.idram.library.base.OpenFragmentListener
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.composeUtil.GiftBonusCardItem
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.OutgoingAccountView
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.FuelCardDataClass
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.Constants
import am.idram.library.util.CustomDivider
import am.idram.library.util.Utils
import am.idram.library.util.formatMoney
import am.idram.library.util.formattedValue
import am.idram.library.util.getIdramString
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun SetIdramPayment(
    modifier: Modifier = Modifier,
    openChooserFragment: (type: ChooserCallBeckType) -> Unit,
    rate: Double,
    fee: Double,
    commissionPair: Pair<Double, String>,
    requestCode: Int?,
    fromSource: PaymentSource?,
    toSource: PaymentSource?,
    item: BasePaymentItem?,
    openFragmentListener: OpenFragmentListener,
    onConfirm: ((String?, String?, String?, String?, () -> Unit, () -> Unit) -> Unit)?,
    makePayment: ((BasePaymentItem) -> Unit),
    paymentViewModel: PaymentViewModel,
    openWebViewActivity: (link: String) -> Unit,
    sum: String? = null,
    searchPaymentViewModel: SearchPaymentViewModel,
    onSourceSelected: ((PaymentSource) -> Unit)? = {},
    onSourceSelected2: ((PaymentSource) -> Unit)? = {},
    tip: String? = null
) {

    var giftAndBonusCardDataClass by remember {
        mutableStateOf(
            value = FuelCardDataClass()
        )
    }

    var bonusCardSelected by remember {
        mutableStateOf(
            value = false
        )
    }

    var fuelCardSelected by remember {
        mutableStateOf(
            value = false
        )
    }

    // Runs on every recomposition, not once. The remembered fuel card state is rebuilt from the
    // first fuel card, with its sum taken over all fuel cards. The selection then mirrors that
    // card's isActive flag.
    if (!item?.fuelCards.isNullOrEmpty()) {
        giftAndBonusCardDataClass = paymentViewModel.getFuelCardItem(
            item?.fuelCards?.get(0),
            paymentViewModel.calculateBonusSum(
                item?.fuelCards
            ).amount
        )
        fuelCardSelected = giftAndBonusCardDataClass.isActive == true
    }

    // This is the only assignment to bonusCardSelected. It can become true here but is never reset
    // to false in this function.
    if (item?.bonusCardDataClass?.any { it.isActive == true } == true) {
        bonusCardSelected = true
    }

    // Stays at its default until calculated in the bonus card block or by a check listener.
    var bonusCardDataClass by remember {
        mutableStateOf(
            BonusCardCalcualteAmount()
        )
    }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Draws a 1dp border on the sides and bottom. The outer neutral_8 layer is clipped at 13dp,
    // inset by 1dp, then the main background is clipped at 12dp. The 13 - 1 = 12 radius keeps the
    // border even along the curve.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomEnd = 13.dp,
                    bottomStart = 13.dp
                )
            )
            .background(
                color = colorResource(id = idramR.color.neutral_8)
            )
            .padding(
                start = 1.dp,
                end = 1.dp,
                bottom = 1.dp
            )
            .clip(
                RoundedCornerShape(
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .background(
                color = colorResource(
                    id = idramR.color.main_background
                )
            )
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null or unparsable sum counts as 0.0, so the fuel card block is hidden unless the sum
        // parses to a positive number.
        if (item?.hasFuelCard() == true && (giftAndBonusCardDataClass.sum?.toDoubleOrNull() ?: 0.0) > 0.0) {
            Text(
                text = stringResource(id = idramR.string.fuel_cards_title_key),
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text14Neutral3Weight500
                )
            )

            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            // Produces "<sum> <currency>", for example a sum of "1500" followed by a space and the
            // currency. A null sum prints as empty.
            val amount = giftAndBonusCardDataClass.run {
                "${giftAndBonusCardDataClass.sum.orEmpty()} ${giftAndBonusCardDataClass.currency}"
            }
            val checked = fuelCardSelected
            val type = BonusCardEnum.FUEL_CARD.type
            val text1 = giftAndBonusCardDataClass.type.run {
                getIdramString(
                    context,
                    giftAndBonusCardDataClass.type ?: ""
                )
            }
            val bg = giftAndBonusCardDataClass.background
            val iconRes = giftAndBonusCardDataClass.icon
            // The card name and background colour are passed together for the label drawn on the
            // icon.
            val bgOnCard = Pair(giftAndBonusCardDataClass.name, giftAndBonusCardDataClass.background)
            // Unchecking passes null fuel cards so the bonus sum leaves them out. The bonus card
            // list is always included.
            GiftBonusCardItem(
                amountText = amount,
                checked = checked,
                infoText1 = type,
                infoText2 = text1,
                iconRes = iconRes,
                onCheckListener = { isChecked ->
                    bonusCardDataClass = paymentViewModel.calculateBonusSum(
                        item.bonusCardDataClass,
                        if (isChecked) item.fuelCards else null,
                        rate,
                        fee
                    )
                },
                color = bg,
                bkOnIconText = bgOnCard
            )
            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
        }

        if (item?.hasBonusCard() == true) {
            // Runs during composition whenever the item has a bonus card. It also passes
            // unitPrice, fuelVolume and chosedCurrency, so the value stored by either check
            // listener is replaced by this full calculation at the next recomposition.
            bonusCardDataClass = paymentViewModel.calculateBonusSum(
                item.bonusCardDataClass,
                item.fuelCards,
                rate,
                fee,
                item.unitPrice,
                item.fuelVolume,
                item.chosedCurrency
            )


            Text(
                text = stringResource(id = idramR.string.gift_and_bonus_cards_key),
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text14Neutral3Weight500
                )
            )

            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            val amount = bonusCardDataClass.amount.orEmpty()
            val checked = bonusCardSelected
            val type = BonusCardEnum.BONUS_CARD.type
            val text1 = stringResource(id = idramR.string.gift_and_bonus_cards_key)
            val text2 = stringResource(id = idramR.string.tap_to_configure_key)
            val color = idramR.color.id_plus
            val iconRes = idramR.drawable.id_plus_logo
            // The mirror of the fuel card toggle: unchecking drops the bonus cards (null) but
            // keeps the fuel cards. The tap-to-configure action opens the bonus cards screen with
            // clear = true and edit = false, seeded with the item's source and bonus card list.
            GiftBonusCardItem(
                amountText = amount,
                checked = checked,
                infoText1 = type,
                infoText2 = text1,
                infoText3 = text2,
                iconRes = iconRes,
                id_plus = true,
                tapToConfigure = {
                    openFragmentListener.openFragment(
                        fragmentFlag = Constants.BONUS_CARDS_REQUEST,
                        clear = true,
                        data = Utils.getBonusCardFragmentRequestResult(
                            source = item?.fromSource,
                            bonusCardDataClass = item?.bonusCardDataClass,
                            customOption = null,
                            edit = false
                        )
                    )
                },
                onCheckListener = { isChecked ->
                    bonusCardDataClass = paymentViewModel.calculateBonusSum(
                        if (isChecked) item.bonusCardDataClass else null,
                        item.fuelCards,
                        rate,
                        fee
                    )
                },
                color = color
            )

            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
        }

        // Uses the item's own account title when it has one, otherwise the generic outgoing
        // account label.
        Text(
            text = stringResource(
                id = if (item?.accountTitleRes != null) item.accountTitleRes
                else idramR.string.out_account_key
            ),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text14Neutral3
            )
        )
        Spacer(
            modifier = Modifier.height(
                height = 10.dp
            )
        )
        // Whatever type the view reports, this picker always asks for OUTGOING_ACCOUNT. It shares
        // both onSourceSelected callbacks with the commission picker below.
        OutgoingAccountView(
            openChooserFragment = { _ ->
                openChooserFragment(ChooserCallBeckType.OUTGOING_ACCOUNT)
            },
            fromSource = fromSource,
            onSourceSelected = onSourceSelected,
            onSourceSelected2 = onSourceSelected2
        )

        if (item?.hasBonusCard() == true) {
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            // Each breakdown row appears only when its value is non-empty. TextUtils.isEmpty
            // treats null and "" alike.
            if (!TextUtils.isEmpty(bonusCardDataClass.fromFuelCard)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_fuel_cards_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                // The fuel amount is suffixed with item.fuelCurrency. The account, bill and tip
                // rows use the amd_key string instead, and the gift card row has no suffix.
                Text(
                    text = "${bonusCardDataClass.fromFuelCard} ${item.fuelCurrency}",
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
                Spacer(modifier = Modifier.height(12.dp))

            }
            if (!TextUtils.isEmpty(bonusCardDataClass.fromGiftCard)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_gift_and_bonuses_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                Text(
                    text = (bonusCardDataClass.fromGiftCard ?: ""),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            }

            if (!TextUtils.isEmpty(bonusCardDataClass.fromResource)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.from_account_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
                val number = "${bonusCardDataClass.fromResource} " + stringResource(id = idramR.string.amd_key)
                Text(
                    text = number,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text13Neutral4Weight500)
                )
            }
            }

            // The bill and tip split is shown only when the item has a tip.
            if (item.hasTip()) {
            if (!TextUtils.isEmpty(bonusCardDataClass.forBill)) {
                Spacer(
                    modifier = Modifier.height(height = 4.dp)
                )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = idramR.string.for_bill_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                )
                val number = "${bonusCardDataClass.forBill} " + stringResource(
                    id = idramR.string.amd_key
                )
                Text(
                    text = number,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                )
            }
            }

            if (!TextUtils.isEmpty(bonusCardDataClass.forTip)) {
                Spacer(
                    modifier = Modifier.height(height = 4.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = idramR.string.for_tip_key),
                        style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                    )
                    val number = "${bonusCardDataClass.forTip} " + stringResource(
                        id = idramR.string.amd_key
                    )
                    Text(
                        text = number,
                        style = textStyleWithColor(textStyle = CustomTextStyles.text11Neutral5Weight500)
                    )
                }
            }
            }

            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )

            DrawLine()
        }

        if (item?.hasCommissionLayout() == true) {

            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
            Text(
                text = stringResource(id = idramR.string.outgoing_account_for_comission_key),
                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral3)
            )
            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )


            // Shows toSource and always asks for COMMISSION_ACCOUNT. It uses the same selection
            // callbacks as the outgoing picker, so the callbacks alone do not tell which picker
            // fired.
            OutgoingAccountView(
                openChooserFragment = { _ ->
                    openChooserFragment(ChooserCallBeckType.COMMISSION_ACCOUNT)
                },
                fromSource = toSource,
                onSourceSelected = onSourceSelected,
                onSourceSelected2 = onSourceSelected2
            )
        }
        Spacer(
            modifier = Modifier.height(
                height = 20.dp
            )
        )
        item?.additionInfoModel?.let { model ->
            CustomDivider()
            val annotationBuilder = AnnotatedString.Builder()
            // Builds the info text. Example: the textKey string "Read the %s first",
            // placeholder.first "%s" and placeholder.second resolving to "terms" give "Read the
            // terms first". substringBefore("terms") keeps "Read the ", and "terms" is then
            // appended in bold, so the result is "Read the terms" and anything after the link word
            // is dropped. If the link word is not found, the whole replaced string is kept.
            // placeholder.first must be a String or the cast throws.
            val rawAnnotatedString =
                context.getString(model.textKey).replace(model.placeholder.first as String, context.getString(model.placeholder.second)).substringBefore(
                    context.getString(model.placeholder.second))

            annotationBuilder.append(
                rawAnnotatedString,
            )
            // The annotation is pushed but never popped, so it spans from here to the end of the
            // text.
            annotationBuilder.pushStringAnnotation(
                tag = "click",
                annotation = "click"
            )
            annotationBuilder.withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(
                    context.getString(model.placeholder.second)
                )
            }
            val annotatedString = annotationBuilder.toAnnotatedString()
            Spacer(
                modifier = Modifier.height(
                    height = 15.dp
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = idramR.drawable.ic_info_tiny),
                    contentDescription = "",
                    tint = colorResource(id = idramR.color.warning),
                    modifier = Modifier.size(
                        size = 12.dp
                    ),
                )
                Spacer(
                    modifier = Modifier.width(
                        width = 5.dp
                    )
                )
                // The tapped offset is never checked, so a tap anywhere on the text, not only on
                // the bold part, opens model.linkedUrl.
                ClickableText(
                    text = annotatedString,
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text12Neutral5
                    )
                ) { index ->
                    openWebViewActivity(model.linkedUrl)
                }

            }
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
        }

        // Request code 169 selects the commission button. Any other value, including null, falls
        // through to the green pay button.
        when (requestCode) {
            // Commission request: shows the commission amount with an orange button
            169 -> {
                // Before the commission is known, the button shows a prompt. After that, it shows
                // the formatted commission followed by chosedCurrency.
                val ktaSum = if (paymentViewModel.commissionUpdated) {
                    "${commissionPair.first.formatMoney().formattedValue} ${
                        item?.chosedCurrency
                    }"
                } else {
                    stringResource(id = idramR.string.get_commission_key)
                }

                val addedText =
                    if (paymentViewModel.commissionUpdated) stringResource(id = idramR.string.proceed_to_transfer_key)
                    else null
                // Until the commission is fetched, a tap records the commission source and then
                // requests the fee. The source is assigned first so it is already set when
                // updateFee runs. Once commissionUpdated is set, a tap pays, but only when item is
                // non-null.
                OrangeButton(
                    onClick = {
                        focusManager.clearFocus()
                        if (paymentViewModel.commissionUpdated && item != null) {
                            makePayment(item)
                        } else {
                            paymentViewModel.commonSource.fromSourceCoeff =
                                paymentViewModel.getCommissionSourceId()
                            paymentViewModel.updateFee()
                        }
                    },
                    text = ktaSum,
                    subText = addedText
                )
            }
            else -> {
                val buttonTextId = getIdramString(
                    LocalContext.current,
                    item?.buttonText
                )
                // Fuel card payments show the precomputed bonus total with an empty currency.
                // Other payments compute the total, where an unparsable sum counts as 0.0 and a
                // null item is treated as a regular total.
                val amount = if (item?.hasFuelCard() == true){
                    (bonusCardDataClass.totalAmount ?: "")
                }else {
                    val isRegularTotalAmount = item?.isRegularTotalAmount() ?: true
                    val commission = commissionPair.first.toDouble()
                    val exchangeRate = fee
                    val summa = sum?.toDoubleOrNull() ?: 0.0
                    val totalAmount = ""
                    val itemRate = item?.rate
                    val calculateWithoutAnything =
                        if (item != null) item.calculateWithoutAnything else false
                    // The argument order matters: fee goes in the exchange rate position, rate
                    // goes last, and totalAmount is always passed as an empty string.
                    paymentViewModel.calculateTotalAmount(
                        isRegularTotalAmount,
                        commission,
                        exchangeRate,
                        summa,
                        totalAmount,
                        itemRate,
                        calculateWithoutAnything,
                        rate
                    )
                }
                 // For non-fuel payments the currency falls back from totalCurrency to
                 // chosedCurrency, then to empty.
                 val currency =
                if (item?.hasFuelCard() == true)  ""
                else (item?.totalCurrency ?: item?.chosedCurrency) ?: ""

                    // Focus is cleared before paying so the keyboard closes. A null item makes the
                    // tap do nothing.
                    GreenButton(
                        onClick = {
                            focusManager.clearFocus()
                            item?.let(makePayment)
                        },
                        buttonText = buttonTextId,
                        amount = amount,
                        currency = currency
                    )
            }
        }

    }

}
