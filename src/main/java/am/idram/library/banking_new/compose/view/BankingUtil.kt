/*
 * Formats balances, masked card numbers, currency symbols and card-status texts for banking
 * screens, and provides small Compose helpers for stacking animation, layout offsets, keyboard and
 * scroll detection, and saving state maps. Most functions are stateless mappers that turn section
 * or card-status enums into sizes, drawables or localized strings read through a Context or
 * stringResource. The composable helpers keep their own state with remember or rememberSaveable,
 * so they must be called from composition. BankingBalanceView uses getBalance and
 * BALANCE_TIMER_DURATION to reveal a masked balance for a short time. The alias helpers take
 * untyped data and cast it by section type, so callers must pass a BankCardModel with CARDS and a
 * BankingAccountModel with ACCOUNTS.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.CorporationEnum
import am.idram.library.util.formatToDate
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.onClick

import android.content.Context

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import java.text.ParseException
import java.util.Calendar

import kotlinx.coroutines.delay

/**
 * This is composable only because the masked case reads a string resource. A visible balance goes
 * through getFormattedMoney and is joined to the currency by one space. A masked balance puts the
 * dots resource in place of the amount, but the currency still shows.
 */
@Composable
fun getBalance(isBalanceVisible: Boolean = true, balance: String, currency: String) : String {
    return if (isBalanceVisible) {
        getFormattedMoney(balance) + " " + currency
    } else {
        stringResource(R.string.dots_key) + " " + currency
    }
}

@Composable
fun calculateOffset(
    expandState: BankingExpandStateEnum?,
    index: Int,
    closedItemHeight: Int = CLOSED_ITEM_HEIGHT,
    spacing: Int = 8
): State<IntOffset> {
    // This is the collapsed item height minus the spacing, converted to pixels at the current
    // density. With the defaults, 70 - 8 = 62dp, which is 124px at density 2.
    val dpToPx: Float = with(LocalDensity.current) {
        (closedItemHeight - spacing).dp.toPx()
    }

    return animateIntOffsetAsState(
        targetValue = if (expandState == BankingExpandStateEnum.STACKED && index <= 2) {
            IntOffset(0, (-dpToPx).toInt())
        } else {
            IntOffset.Zero
        },
        animationSpec = tween(durationMillis = 300),
        label = "",
    )
}

/**
 * Gives the placeholder height for a section while it loads. The when is exhaustive over
 * BankingSectionType, so adding a constant to that enum forces a height to be chosen here.
 */
fun getLoaderHeight(type: BankingSectionType): Dp {
    return when (type) {
        BankingSectionType.CARDS,
        BankingSectionType.ATTACHED_CARDS,
        BankingSectionType.ACCOUNTS,
        BankingSectionType.SAVINGS,
        BankingSectionType.CURRENT_ACCOUNTS,
        BankingSectionType.BANK_ACCOUNTS,
        BankingSectionType.CARD_SECTION,
        BankingSectionType.GRID_ALIAS -> 84.dp
        BankingSectionType.CREDIT_LINE,
        BankingSectionType.FAST_LOAN,
        BankingSectionType.COMBINE_LOANS,
        BankingSectionType.CREDITS_LINES,
        BankingSectionType.OTHER_LOANS,
        BankingSectionType.OVERDUE,
        BankingSectionType.DEPOSIT,
        BankingSectionType.SECURITIES,
        BankingSectionType.LOAN_SECTION,
        BankingSectionType.CREDIT_LINE_SECTION,
        BankingSectionType.GRID_LOANS,
        BankingSectionType.GRID_BOTH,
        BankingSectionType.LOANS,
        BankingSectionType.CREDIT_LINES,
        BankingSectionType.ATTACHED_LOANS,
        BankingSectionType.ROCKET_LINES,
        BankingSectionType.DEPOSITS,
        BankingSectionType.BONDS -> 138.dp
        BankingSectionType.WALLET -> 156.dp
    }
}

/**
 * Shows a balance that may be masked. Tapping a masked balance reveals it for
 * BALANCE_TIMER_DURATION milliseconds, after which it follows the caller's flag again.
 */
@Composable
fun BankingBalanceView(
    modifier: Modifier = Modifier,
    style: CustomTextStyle = CustomTextStyles.text18Neutral2Weight700,
    isLoading: Boolean = false,
    isBalanceVisible: Boolean = true,
    balance: String?,
    currency: String? = stringResource(R.string.amd_key),
    isError: Boolean = false,
) {
    // This local copy of the visibility lets a tap reveal the amount without changing the caller's
    // flag.
    val balanceIsVisible = remember { mutableStateOf(isBalanceVisible) }
    val isShowLoader = remember {
        mutableStateOf(false)
    }

    // Resyncs the local visibility whenever the caller's flag or loading state changes. It also
    // ends any running reveal when the caller hides the balance.
    LaunchedEffect(isBalanceVisible, isLoading) {
        balanceIsVisible.value = isBalanceVisible
        if (!isBalanceVisible) isShowLoader.value = false
    }

    // Runs the reveal: show the amount, wait, restore the caller's flag, then clear the trigger.
    // Clearing isShowLoader from outside changes this effect's key, which cancels the pending
    // delay.
    LaunchedEffect(isShowLoader.value) {
        if (isShowLoader.value) {
            balanceIsVisible.value = true
            delay(BALANCE_TIMER_DURATION)
            balanceIsVisible.value = isBalanceVisible
            isShowLoader.value = false
        }
    }

    // The amount shows if either the local reveal or the caller's flag is true. A null balance or
    // currency is replaced by an empty string.
    Text(
        text = getBalance(balanceIsVisible.value || isBalanceVisible, getFormattedMoney(balance ?: ""), currency ?: ""),
        modifier = modifier.onClick {
            // Taps have no effect while the caller already shows the balance.
            if (!isBalanceVisible) {
                isShowLoader.value = true
            }
        },
        style = textStyleWithColor(style, isError),
    )
}

/**
 * How long, in milliseconds, a tapped masked balance stays revealed.
 */
const val BALANCE_TIMER_DURATION: Long = 3000

/**
 * Picks the card dialog's body text from the card status. Both active statuses return an empty
 * string.
 */
fun getCardDialogDescriptionText(cardModel: BankCardModel, context: Context): String {
    return when (cardModel.cardStatusEnum) {

        // Virtual and plastic in-process cards get different texts. An isVirtual of null counts as
        // plastic.
        BankCardStatusType.STATUS_IN_PROCESS -> {
            context.getString(
                if (cardModel.isVirtual == true) R.string.in_process_virtual_info_key else R.string.in_process_plastic_info_key
            )
        }
        BankCardStatusType.STATUS_TO_ACTIVATED -> context.getString(
            R.string.your_card_has_been_issued_and_is_ready_to_activate_key)
        // The delivered text is an issued prefix followed by an optional delivery phrase and date,
        // then an optional address.
        BankCardStatusType.STATUS_DELIVERED -> {
            val dotsString = ""
            var issuedText = "${context.getString(R.string.issued_plastic_info_key)} "
            var cardDeliveryText: CharSequence = ""

            // Only DELIVERY sets the delivery phrase that goes before the date. For HAY_POST with
            // no date, the prefix depends on whether an address exists. In the DELIVERY and
            // fallback branches, the branch pickup text replaces the prefix only when both date
            // and address are missing.
            when (CorporationEnum.getFromType(cardModel.corporation)) {
                CorporationEnum.DELIVERY -> {
                    cardDeliveryText = context.getString(R.string.card_delivery_key)
                    if (cardModel.deliveryDate.isNullOrEmpty() && cardModel.deliveryAddress.isNullOrEmpty()) {
                        issuedText = context.getString(R.string.pickup_at_idbank_branch_status_info_key)
                    }
                }
                CorporationEnum.HAY_POST -> {
                    if (cardModel.deliveryDate.isNullOrEmpty()) {
                        issuedText = if (cardModel.deliveryAddress.isNullOrEmpty()) {
                            context.getString(R.string.pickup_at_idbank_branch_status_info_key)
                        } else {
                            context.getString(R.string.pickup_at_hayPost_status_info_key)
                        }
                    } else {
                        issuedText = context.getString(R.string.pickup_at_hayPost_status_info_key)
                    }
                }
                else -> {
                    if (cardModel.deliveryDate.isNullOrEmpty() && cardModel.deliveryAddress.isNullOrEmpty()) {
                        issuedText = context.getString(R.string.pickup_at_idbank_branch_status_info_key)
                    }
                }
            }

            // For example, DELIVERY with date D and address A yields prefix + delivery phrase + "
            // D, " + "A". For other corporations cardDeliveryText stays empty, so nothing goes
            // before the date.
            if (!cardModel.deliveryDate.isNullOrEmpty()) {
                issuedText += if (cardDeliveryText.isNotEmpty())
                    cardDeliveryText
                else dotsString
                issuedText += " ${cardModel.deliveryDate}, "
            }

            if (!cardModel.deliveryAddress.isNullOrEmpty()) issuedText += cardModel.deliveryAddress

            issuedText
        }
        BankCardStatusType.STATUS_UNDEFINED -> context.getString(R.string.undefined_info_key)
        BankCardStatusType.STATUS_BLOCKED_TEMPORARY -> context.getString(R.string.temporarily_blocked_info_key)
        BankCardStatusType.STATUS_BLOCKED_PERMANENTLY -> context.getString(R.string.permanently_blocked_info_key)
        BankCardStatusType.STATUS_BLOCKED_BY_IDBANK -> context.getString(R.string.card_status_blocked_by_idbank_key)
        BankCardStatusType.STATUS_ACTIVE_FIRST_CASE, BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> ""
    }
}

/**
 * Chooses the dialog background: warning for pending, to-activate, undefined and temporarily
 * blocked cards; success for delivered and active cards; error for permanent blocks and
 * STATUS_BLOCKED_BY_IDBANK.
 */
fun getCardDialogBackground(cardStatus: BankCardStatusType): Int {
    return when (cardStatus) {
        BankCardStatusType.STATUS_IN_PROCESS,
        BankCardStatusType.STATUS_TO_ACTIVATED,
        BankCardStatusType.STATUS_UNDEFINED,
        BankCardStatusType.STATUS_BLOCKED_TEMPORARY -> R.drawable.background_card_dialog_warning
        BankCardStatusType.STATUS_DELIVERED,
        BankCardStatusType.STATUS_ACTIVE_FIRST_CASE,
        BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> R.drawable.background_card_dialog_success
        BankCardStatusType.STATUS_BLOCKED_PERMANENTLY,
        BankCardStatusType.STATUS_BLOCKED_BY_IDBANK -> R.drawable.background_card_dialog_error
    }
}

/**
 * The info text is followed directly by the date, if any, then ", address". The fallback branch
 * instead strips commas from the address and appends it. Every branch returns a string, never
 * null.
 */
fun getIssuedStatusSubTitle(cardModel: BankCardModel, context: Context): String? {
    return when (CorporationEnum.getFromType(cardModel.corporation)) {
        CorporationEnum.HAY_POST -> {
            context.getString(R.string.pickup_at_hayPost_status_info_key) + "${cardModel.deliveryDate ?: ""}" + (cardModel.deliveryAddress?.let { ", $it" } ?: "")
        }

        CorporationEnum.DELIVERY -> {
            context.getString(R.string.card_delivery_status_info_key) + "${cardModel.deliveryDate ?: ""}" + (cardModel.deliveryAddress?.let { ", $it" } ?: "")
        }

        else -> {
            "${context.getString(R.string.pickup_at_idbank_branch_status_info_key)}${cardModel.deliveryAddress?.replace(",", "")?.takeIf { it.isNotEmpty() }.orEmpty()}"
        }
    }
}

/**
 * Returns a title only for STATUS_DELIVERED and null for any other status. The DELIVERY branch
 * appends ", date" when a date is present.
 */
fun getIssuedStatusTitle(cardModel: BankCardModel, context: Context): String? {
    if (cardModel.cardStatusEnum != BankCardStatusType.STATUS_DELIVERED) return null
    return when (CorporationEnum.getFromType(cardModel.corporation)) {
        CorporationEnum.HAY_POST -> {
            context.getString(R.string.pickup_at_hayPost_status_title_key)
        }
        CorporationEnum.DELIVERY -> {
            context.getString(R.string.delivery_key) + (cardModel.deliveryDate?.let { ", $it" } ?: "")
        }
        else -> {
            context.getString(R.string.pickup_at_idbank_branch_status_title_key)
        }
    }
}

/**
 * Maps an ISO currency code to its symbol. RUB and RUR both map to the ruble sign, and a null or
 * unknown code gives null.
 */
fun getCurrencyIcon(codeCurrency: String?): String? {
    return when (codeCurrency) {
        "AMD" -> "֏"
        "USD" -> "$"
        "EUR" -> "€"
        "RUB", "RUR" -> "₽"
        else -> null
    }
}

/**
 * Returns the phone number only when the alias is both enabled and allowed, and null for any
 * section other than CARDS or ACCOUNTS. Null data gives null, but non-null data of the wrong model
 * type throws ClassCastException at the cast.
 */
fun getAppliedAliasNumber(bankingSectionType: BankingSectionType?, data: Any?): String? {
    if (bankingSectionType != BankingSectionType.CARDS && bankingSectionType != BankingSectionType.ACCOUNTS) return null
    if (bankingSectionType == BankingSectionType.ACCOUNTS) {
        val accountModel = data as BankingAccountModel?
        if (accountModel?.isAliasEnabled == true && accountModel.isAliasAllowed == true)
            return accountModel.phone
    } else {
        val cardModel = data as BankCardModel?
        if (cardModel?.isAliasEnabled == true && cardModel.isAliasAllowed == true)
            return cardModel.phone
    }
    return null
}

/**
 * Uses the same section gating and cast as getAppliedAliasNumber but checks only isAliasEnabled. A
 * null flag counts as false.
 */
fun isAliasEnabled(bankingSectionType: BankingSectionType, data: Any?): Boolean {
    if (bankingSectionType != BankingSectionType.CARDS && bankingSectionType != BankingSectionType.ACCOUNTS) return false
    if (bankingSectionType == BankingSectionType.ACCOUNTS) {
        val accountModel = data as BankingAccountModel?
        return accountModel?.isAliasEnabled == true
    } else {
        val cardModel = data as BankCardModel?
        return cardModel?.isAliasEnabled == true
    }
}

/**
 * Works like isAliasEnabled but checks isAliasAllowed.
 */
fun isAliasAllowed(bankingSectionType: BankingSectionType, data: Any?): Boolean {
    if (bankingSectionType != BankingSectionType.CARDS && bankingSectionType != BankingSectionType.ACCOUNTS) return false
    if (bankingSectionType == BankingSectionType.ACCOUNTS) {
        val accountModel = data as BankingAccountModel?
        return accountModel?.isAliasAllowed == true
    } else {
        val cardModel = data as BankCardModel?
        return cardModel?.isAliasAllowed == true
    }
}

/** Measure block that enlarges the layout by [offset] and places the content at [offset]. */
@Composable
fun moveLayout(offset: IntOffset): MeasureScope.(Measurable, Constraints) -> MeasureResult =
    remember<MeasureScope.(Measurable, Constraints) -> MeasureResult>(offset) {
        { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // Because remember is keyed on offset, the lambda is rebuilt only when the offset
            // changes. If laying out at the enlarged size throws, the fallback keeps the content's
            // own size but still places it at the offset.
            try {
                layout(placeable.width + offset.x, placeable.height + offset.y) {
                    placeable.placeRelative(offset)
                }
            } catch (e: Exception) {
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(offset)
                }
            }
        }
    }

/**
 * Shows four dots and the last four characters of the number, then " • expDate" when an expiry
 * date is present. For example, "1234567890123456" with "12/27" gives ".... 3456 • 12/27".
 */
fun getCardNumber(cardNumber: String?, expDate: String?) = ".... ${cardNumber?.takeLast(4)}${if (!expDate.isNullOrEmpty()) " • $expDate" else ""}"

/**
 * Calls onKeyboardOpened or onKeyboardClosed only on changes in IME visibility, not on every
 * recomposition. The modifier itself is returned unchanged.
 */
fun Modifier.onKeyboardStateChanged(
    onKeyboardOpened: (() -> Unit)? = null,
    onKeyboardClosed: (() -> Unit)? = null
): Modifier = composed {
    val isKeyboardOpen = remember { mutableStateOf(false) }
    // Any positive bottom IME inset, in pixels, counts as the keyboard being open.
    val isImeVisible =  WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // The effect runs once per visibility change. The remembered previous state keeps a callback
    // from firing twice for the same transition, and a first composition with the keyboard closed
    // fires neither callback.
    LaunchedEffect(isImeVisible) {
        when {
            isKeyboardOpen.value.not() and isImeVisible -> onKeyboardOpened?.invoke()
            isKeyboardOpen.value and isImeVisible.not() -> onKeyboardClosed?.invoke()
        }
        isKeyboardOpen.value = isImeVisible
    }
    this
}

/**
 * Saves the map as a list of key-value pairs and rebuilds it on restore. A saved value that is not
 * a list restores as an empty map. The element types are not checked, and keys and values must be
 * storable by the saveable registry.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> snapshotStateMapSaver() = Saver<SnapshotStateMap<K, V>, Any>(
    save = { it.toList() },
    restore = { (it as? List<Pair<K, V>>)?.toMutableStateMap() ?: mutableStateMapOf() },
)

/**
 * Keeps a SnapshotStateMap across configuration changes and process recreation. init runs only
 * when there is no saved state to restore.
 */
@Composable
fun <K, V> rememberSavableSnapshotStateMap(init: () -> SnapshotStateMap<K, V>) =
    rememberSaveable(saver = snapshotStateMapSaver(), init = init)

/**
 * True when the issue date is within 48 hours, or 172,800,000 ms, of now. The date is parsed as
 * dd.MM.yyyy, so it falls at midnight: a card issued that day is still "new" 30 hours later. A
 * null or unparsable date gives false.
 */
fun showNewLabel(issueDate: String?): Boolean {
    try {
        val date = formatToDate(issueDate ?: "", "dd.MM.yyyy") ?: return false
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        return currentDate.time - date.time <= 48 * 60 * 60 * 1000
    } catch (throwable: ParseException) { return false }
}

/**
 * Treats the list as scrolling while Compose reports a scroll in progress or the last visible
 * item's offset has just changed.
 */
@Composable
fun LazyListState.isActuallyScrolling(): Boolean {
    val isReallyScrolling = remember { mutableStateOf(false) }
    val lastOffset =
        remember { mutableIntStateOf(layoutInfo.visibleItemsInfo.lastOrNull()?.offset ?: 0) }
    val visibleItem = remember {
        // derivedStateOf makes the effect key change only when the offset value changes, not on
        // every layout read.
        derivedStateOf { layoutInfo.visibleItemsInfo.lastOrNull()?.offset }
    }

    LaunchedEffect(visibleItem.value) {
        // Compares the live offset with the stored one, then stores the live one for the next
        // comparison.
        isReallyScrolling.value =
            lastOffset.intValue != layoutInfo.visibleItemsInfo.lastOrNull()?.offset
        lastOffset.intValue = layoutInfo.visibleItemsInfo.lastOrNull()?.offset ?: 0
        // A new offset restarts this effect; once a frame passes without one, the list is idle.
        withFrameNanos { }
        isReallyScrolling.value = false
    }

    // Also catches offset changes without a drag in progress.
    return isScrollInProgress || isReallyScrolling.value
}

/**
 * Default collapsed item height in dp, used by calculateOffset.
 */
const val CLOSED_ITEM_HEIGHT = 70
const val SLIDER_POSITION = 0
