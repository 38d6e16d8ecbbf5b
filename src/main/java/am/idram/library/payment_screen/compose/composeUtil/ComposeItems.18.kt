package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.data.BankCardStatusEnum
import am.idram.library.payment_screen.data.CardTypeEnum
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the content, then a dashed stroke along the outline of the given shape.
internal fun ContentDrawScope.dashedBorderDrawScope(
    shape: Shape,
    width: Dp,
    dashLength: Dp,
    gapLength: Dp,
    cap: StrokeCap,
    color: Color
) {
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path().apply { addOutline(outline) }
    val strokeWidth = width.toPx()
    val stroke =
        Stroke(
            width = strokeWidth,
            cap = cap,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    dashLength.toPx(),
                    gapLength.toPx()
                )
            )
        )
    // Content is drawn first so the dashed border is painted over it rather than hidden
    // underneath.
    drawContent()
    drawPath(path, color, style = stroke)
}

internal fun getAttachCardIcon(cardType: Int?): Pair<Int, Int>? {
    // A null card type is looked up as 0.
    val type = CardTypeEnum.getCardType(cardType ?: 0)
    return when (type) {
        // Visa uses a fixed white drawable instead of the enum's icon.
        CardTypeEnum.CARD_TYPE_VISA -> Pair(
            R.drawable.ic_visa_withe,
            R.color.visa_blue
        )
        CardTypeEnum.CARD_TYPE_MASTER_CARD -> Pair(
            type.iconRes,
            R.color.static_2
        )
        CardTypeEnum.CARD_TYPE_AMEX -> Pair(
            type.iconRes,
            R.color.neutral_11
        )
        CardTypeEnum.CARD_TYPE_ARCA -> Pair(
            type.iconRes,
            R.color.neutral_11
        )
        CardTypeEnum.UNDEFINED -> null
    }
}

@Composable
fun getAttachCardStatusColor(statusId: Int?): Color {
    return when (BankCardStatusEnum.getFromId(statusId)) {
        BankCardStatusEnum.INVALID -> colorResource(id = R.color.error)
        BankCardStatusEnum.NOT_VERIFIED -> colorResource(id = R.color.warning)
        BankCardStatusEnum.VERIFIED -> Color.Unspecified
    }
}

internal fun getBalance(paymentSource: PaymentSource?): String {
    // Covers a null source as well as a null or empty balance.
    if (paymentSource?.balance.isNullOrEmpty()) {
        return ""
    }
    // Balance "1500" with currency "AMD" gives "1500 AMD"; a null currency leaves a trailing
    // space.
    return "${paymentSource?.balance} ${paymentSource?.currency ?: ""}"
}

@Composable
fun getCardStatusTextColor(source: PaymentSource?): Color {
    if (source?.accountType == PaymentSourceEnum.ATTACHED_CARD.id) {
        when (BankCardStatusEnum.getFromId(source.cardVerificationType)) {
            BankCardStatusEnum.INVALID -> return colorResource(id = R.color.error)
            BankCardStatusEnum.NOT_VERIFIED -> return colorResource(id = R.color.warning)
            BankCardStatusEnum.VERIFIED -> {
                // A verified card gets the neutral colour only when balance is allowed, it is
                // signed and status is 0; otherwise the default colour is kept.
                if (source.isBalanceAllowed == true && source.isSigned == true && source.status == 0) {
                    return colorResource(id = R.color.neutral_4)
                }
                return Color.Unspecified
            }
        }
    }
    // Null sources and every non-card account type fall back to the neutral colour.
    return colorResource(id = R.color.neutral_4)
}

internal fun getFormattedCardData(paymentSource: PaymentSource?): String {
    val cardId: String? = if (paymentSource?.cardId != null) {
        // Keeps the last four characters, e.g. "4111111111111111" gives "1111"; a cardId shorter
        // than four characters makes substring throw.
        paymentSource.cardId?.substring(
            (paymentSource.cardId?.length ?: 4) - 4,
            paymentSource.cardId?.length ?: 0
        )
    } else null
    return ".... $cardId \u2022 ${paymentSource?.expiryDate}"
}

@Composable
fun getPaymentSourceAccount(source: PaymentSource?): String? {
    return when (PaymentSourceEnum.getFromId(source?.accountType)) {
        PaymentSourceEnum.ID_BANK_ACCOUNT,
        PaymentSourceEnum.IDRAM_WALLET,
        -> source?.accountNumber
        PaymentSourceEnum.ATTACHED_CARD -> getFormattedCardData(source)
        // Reached when the account type is null or not found in the enum.
        null -> null
        // other source types are shown as card data as well
        else -> getFormattedCardData(source)
    }
}

internal fun getPaymentSourceIcon(paymentSource: PaymentSource?): Pair<Int, Int>? {
    return when (PaymentSourceEnum.getFromId(paymentSource?.accountType)) {
        PaymentSourceEnum.IDRAM_WALLET -> Pair(
            R.drawable.ic_idram_icon,
            R.color.primary_accent_1
        )
        PaymentSourceEnum.ID_BANK_ACCOUNT -> Pair(
            R.drawable.ic_idbank_icon,
            R.color.static_3
        )
        PaymentSourceEnum.ATTACHED_CARD ->
            getAttachCardIcon(paymentSource?.cardType)
        else -> null
    }
}

/**
 * Wallet and bank icons are square; other sources get 38 by 60.
 */
internal fun getPaymentSourceIconSize(accountType: Int?): Pair<Dp, Dp> {
    return when (PaymentSourceEnum.getFromId(accountType)) {
        PaymentSourceEnum.IDRAM_WALLET,
        PaymentSourceEnum.ID_BANK_ACCOUNT,
        -> Pair(38.dp, 38.dp)
        else -> Pair(38.dp, 60.dp)
    }
}

/**
 * Only Amex and Arca cards get the extra stroke.
 */
internal fun needToAddStroke(cardType: Int): Boolean {
    return when (CardTypeEnum.getCardType(cardType)) {
        CardTypeEnum.CARD_TYPE_AMEX -> true
        CardTypeEnum.CARD_TYPE_ARCA -> true
        else -> false
    }
}
