/*
 * Builds the screen for editing one card's transaction notifications: a push block and an SMS
 * block, each with an on/off checkbox and a minimum transaction amount. The starting values come
 * from the view model's selected settings and are copied into local state, which the user's edits
 * then change. disableOrEnableButton compares that state with the starting settings. The result
 * enables the save button and decides whether going back asks for confirmation. Saving hands the
 * edited values and the starting settings to onChangeSettingsClick, and the view model's loader
 * state draws a loading overlay on top.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.R as BankingR
import am.idram.library.banking_new.compose.BankCardView
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.view.Toolbar
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldEnterMoney
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.WarningRow
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.TextWithWarningView
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.CustomDivider
import am.idram.library.util.SetLoadingView
import am.idram.library.util.offsetShadow
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CardNotificationSettingsView(
    bankingViewModel: BankingViewModel,
    onChangeSettingsClick: (smsNotification: Boolean, pushNotification: Boolean, smsAmount: String, pushAmount: String, cardNotificationSettings: CardNotificationSettings?) -> Unit,
    popBackStack: () -> Unit,
    showDialog: (message: String, btn1Text: String, btn2Text: String, action1: () -> Unit, action2: () -> Unit, color: String) -> Unit
) {
    val context = LocalContext.current
    val loading by bankingViewModel.loaderState.observeAsState()
    // remember has no key, so the settings object is read once when the screen first composes.
    // Later changes to the view model field are not picked up while this screen stays composed.
    // The same object is the baseline for every change check below.
    val cardNotificationSettings = remember { bankingViewModel.selectedCardNotificationSettings }
    // With no settings, both checkboxes start unchecked and both amounts start empty, and no edit
    // ever counts as a change (see disableOrEnableButton).
    var sms by remember { mutableStateOf(cardNotificationSettings?.isSmsEnabled ?: false) }
    var push by remember { mutableStateOf(cardNotificationSettings?.isPushEnabled ?: false) }
    var smsAmount by remember { mutableStateOf(cardNotificationSettings?.smsLimit ?: "") }
    var pushAmount by remember { mutableStateOf(cardNotificationSettings?.pushLimit ?: "") }
    // This is 40% of the screen height. For example, an 800dp screen gives 320dp, which is used
    // below as bottom padding for the scrolling column.
    val heightOfScreen = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    // 100.dp holds only until the scrolling column first reports a focus change, which then sets
    // it from heightOfScreen.
    var verticalHeight by remember { mutableStateOf(100.dp) }
    val focusManager = LocalFocusManager.current
    // The toolbar back button and the system back gesture share this handler, so both behave the
    // same. If anything differs from the starting settings, a dialog opens. Its first button does
    // nothing and its second pops the back stack. With no changes, the screen pops at once.
    val backPress = {
        if (disableOrEnableButton(cardNotificationSettings, smsAmount, pushAmount, push, sms)) {
            showDialog(
                context.getString(BankingR.string.card_notifications_settings_changes_not_saved_key),
                context.getString(BankingR.string.no_key),
                context.getString(BankingR.string.yes_key),
                {},
                { popBackStack() },
                ""
            )
        } else {
            popBackStack()
        }
    }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // A tap on any empty area clears focus from the amount fields.
                    detectTapGestures(onTap = {
                        focusManager.clearFocus()
                    })
                }
                .fillMaxSize()
                .background(colorResource(BankingR.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Toolbar(
                stringResource(BankingR.string.transaction_notifications_title_key),
                onBackClick = backPress
            )
            // Padding comes before onFocusChanged, so the padding is the part that changes. While
            // a field inside has focus, the bottom padding is the full heightOfScreen; otherwise
            // it is a third of it. On the 800dp example that is 320dp versus about 106.7dp, which
            // leaves extra scroll room below the fields during editing.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = verticalHeight)
                    .onFocusChanged { focusState ->
                        verticalHeight =
                            if (!focusState.hasFocus) heightOfScreen / 3 else heightOfScreen
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                CardView(cardNotificationSettings)
                Spacer(modifier = Modifier.height(20.dp))
                // For push, the charge line is always the free-service text in the success color.
                // The SMS block below gets its charge from the SMS price.
                NotificationLayout(
                    Pair(
                        BankingR.drawable.ic_notifications_large,
                        BankingR.color.secondary_accent_1
                    ),
                    stringResource(BankingR.string.push_notification_key),
                    checked = push,
                    serviceCharge = Pair(
                        BankingR.color.success,
                        stringResource(BankingR.string.notification_free_service_key)
                    ),
                    currency = cardNotificationSettings?.currency,
                    amount = pushAmount,
                    onCheckedChange = { check ->
                        push = check
                    },
                    onAmountChange = { value ->
                        pushAmount = value
                    })
                Spacer(modifier = Modifier.height(20.dp))
                NotificationLayout(
                    Pair(BankingR.drawable.ic_sms_large, BankingR.color.link_2),
                    stringResource(BankingR.string.sms_notification_key),
                    checked = sms,
                    serviceCharge = getSmsPriceInfo(cardNotificationSettings?.smsPrice ?: ""),
                    currency = cardNotificationSettings?.currency,
                    amount = smsAmount,
                    onCheckedChange = { check ->
                        sms = check
                    },
                    onAmountChange = { value ->
                        smsAmount = value
                    })
                Spacer(modifier = Modifier.height(20.dp))
                // The info text is split around a literal marker for the highlighted part
                val text = stringResource(BankingR.string.card_notifications_info_key)
                // The info string is cut at the first occurrence of the marker. The highlighted
                // resource text is then put between the two halves in semibold, while both halves
                // use the plain 12sp neutral style.
                val beforeText =
                    text.substringBefore("card_notifications_info_highlighted_text_key")
                val afterText =
                    text.substringAfter("card_notifications_info_highlighted_text_key")
                val neutral5 = colorResource(BankingR.color.neutral_5)
                val infoText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = neutral5, fontSize = 12.sp)) {
                        append(beforeText)
                    }
                    withStyle(
                        style = SpanStyle(
                            color = neutral5, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
                        )
                    ) {
                        append(stringResource(BankingR.string.card_notifications_info_highlighted_text_key))
                    }
                    withStyle(style = SpanStyle(color = neutral5, fontSize = 12.sp)) {
                        append(afterText)
                    }
                }
                WarningRow(
                    annotatedText = infoText,
                    shape = RoundedCornerShape(8.dp)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // This reads the four state values, so the button's active flag is recalculated on
                // every recomposition after an edit.
                val enable = disableOrEnableButton(
                    cardNotificationSettings,
                    smsAmount,
                    pushAmount,
                    push,
                    sms
                )
                // The starting settings object goes to the callback together with the edited
                // values. The callback gets the amounts as the raw strings typed into the fields.
                GreenButton(
                    value = stringResource(BankingR.string.save_changes_key),
                    onClick = {
                        onChangeSettingsClick(
                            sms, push, smsAmount, pushAmount, cardNotificationSettings
                        )
                    },
                    active = enable
                )
            }
        }
    }
    // The overlay is placed after the Box, so it draws over the screen content. A null loader
    // value, before the LiveData emits, counts as not loading.
    if (loading == true) {
        SetLoadingView(true)
    }
    // This is registered with the same backPress lambda as the toolbar, so the system back press
    // also runs the unsaved-changes check.
    BackHandler(onBack = backPress)
}

@Composable
private fun CardView(cardNotificationSettings: CardNotificationSettings?) {
    // The same shape is used by the Surface and by the clip on the gradient column, so the
    // shadowed outline and the gradient have matching rounded corners.
    val roundedTransCornerShape = RoundedCornerShape(12.dp)
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent)
            .offsetShadow(
                color = colorResource(BankingR.color.shadow_color),
                offsetY = 10.dp, blurRadius = 16.dp,
                topLeft = 12.dp, topRight = 12.dp,
                bottomRight = 12.dp, bottomLeft = 12.dp
            ),
        shape = roundedTransCornerShape,
        color = colorResource(BankingR.color.main_background)
    ) {
        Column(
            modifier = Modifier
                .clip(roundedTransCornerShape)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(BankingR.color.table_bg_static_gradient_start),
                            colorResource(BankingR.color.table_bg_static_gradient_end)
                        )
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val cardInfo = "${cardNotificationSettings?.ctype} ${cardNotificationSettings?.description}"
            // The card status passed to BankCardView is fixed and does not depend on any field of
            // the settings.
            val cardNumber = getCardNumber(cardNotificationSettings?.number, "")
            val cardImage = cardNotificationSettings?.imageUrl ?: ""
            BankCardView(
                cardInfoText = cardInfo,
                cardImage = cardImage,
                cardShadowColor = null,
                cardNumber = cardNumber,
                cardStatusType = BankCardStatusType.STATUS_ACTIVE_FIRST_CASE
            )
        }
    }
}

/**
 * Draws one bordered notification block. The header has an icon on a colored square (icon.first is
 * the drawable, icon.second the background color) and a title. A checkbox appears only when
 * checked is not null. If mobileNumber is given, the charge shows in a labeled price row and a
 * dimmed, read-only phone field follows. Otherwise the charge is a single colored line, and
 * serviceCharge.first is used only there. The amount field always follows, and the info text goes
 * at the bottom.
 */
@Composable
fun NotificationLayout(
    icon: Pair<Int, Int>, title: String, checked: Boolean? = null,
    serviceCharge: Pair<Int, String>, currency: String?,
    amount: String?, onCheckedChange: (Boolean) -> Unit = {},
    onAmountChange: (String) -> Unit = {}, mobileNumber: String? = null,
    info: String = stringResource(BankingR.string.push_notification_transaction_min_amount_info_key)
) {
    val defaultStyles = CustomTextStyles
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.neutral_8), RoundedCornerShape(13.dp))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = icon.first),
                contentDescription = "",
                modifier = Modifier
                    .background(
                        colorResource(id = icon.second), shape = RoundedCornerShape(2.dp)
                    )
                    .size(28.dp),
                tint = colorResource(R.color.static_1)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                style = textStyleWithColor(textStyle = defaultStyles.text17Neutral3Weight500)
            )
            if (checked != null) {
                // Only one child in this Row has a weight, so it takes all the leftover width
                // whatever the value is; 0.9f acts like 1f here. This pushes the checkbox to the
                // end of the row.
                Spacer(modifier = Modifier.weight(0.9f))
                CustomCheckBox(checked = checked, onCheckedChange = onCheckedChange)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        if (mobileNumber != null) {
            Spacer(modifier = Modifier.height(5.dp))
            CustomDivider(thickness = 1.dp)
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = stringResource(BankingR.string.notification_price_key), style = textStyleWithColor(textStyle = defaultStyles.text14Neutral5))
                Text(text = serviceCharge.second, style = textStyleWithColor(textStyle = defaultStyles.text14Neutral3))
            }
            Spacer(modifier = Modifier.height(10.dp))
            CustomDivider(thickness = 1.dp)
        } else {
            Text(
                text = serviceCharge.second,
                color = colorResource(serviceCharge.first),
                style = textStyleWithColor(textStyle = defaultStyles.text12Neutral5Weight400)
            )
            Spacer(modifier = Modifier.height(15.dp))
            CustomDivider(thickness = 1.dp)
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The phone field ignores every change because onValueChange is empty, and its 0.5 alpha
        // marks it as inactive.
        if (mobileNumber != null) {
            TextFieldWithIcon(
                modifier = Modifier.alpha(0.5f),
                placeholder = stringResource(BankingR.string.mobile_number_key),
                value = mobileNumber,
                onValueChange = {}
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        Text(
            text = stringResource(BankingR.string.transaction_min_amount_key),
            style = textStyleWithColor(textStyle = defaultStyles.text14Neutral6),
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Without a checkbox (checked is null), the amount field stays enabled. With a checkbox,
        // the field is enabled only while it is checked.
        var isActive = true
        if (checked != null) {
            isActive = checked
        }

        // Each edit is passed straight to onAmountChange. The caller's state holds the value, and
        // it comes back as amount on the next recomposition.
        TextFieldEnterMoney(
            value = amount,
            maxAmount = 99999999.0,
            onValueChange = { value -> onAmountChange(value) },
            item = null,
            enabled =   isActive,
            placeholder = stringResource(BankingR.string.amount_key)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Both blocks in this file leave info at its default, so the SMS block shows the same push
        // minimum-amount text as the push block.
        TextWithWarningView(info)
    }
}

/**
 * Returns true when the edited state differs from the starting settings. It returns false when
 * there are no starting settings. The checkboxes are compared exactly. Amounts are compared as
 * numbers, with null, empty or unparsable text counted as 0.0. So "" equals "0", and a stored
 * "500" equals a typed "500.00" (500.0 == 500.0). Either way the result is no change.
 */
private fun disableOrEnableButton(
    cardNotificationSettings: CardNotificationSettings?, smsAmount: String, pushAmount: String,
    isPushEnabled: Boolean, isSmsEnabled: Boolean
): Boolean {
    // Starting as "no change" means a null settings object can never enable saving or trigger the
    // back confirmation.
    var disable = true
    if (cardNotificationSettings != null) {
        disable =
            cardNotificationSettings.isPushEnabled == isPushEnabled && cardNotificationSettings.isSmsEnabled == isSmsEnabled && (cardNotificationSettings.smsLimit?.toDoubleOrNull() ?: 0.0) == (smsAmount.toDoubleOrNull() ?: 0.0) && (cardNotificationSettings.pushLimit?.toDoubleOrNull() ?: 0.0) == (pushAmount.toDoubleOrNull() ?: 0.0)
    }
    return !disable
}

@Composable
fun getSmsPriceInfo(smsPrice: String?): Pair<Int, String> {
    // A null or empty price gives the free-service text in the success color. Any other value
    // gives the fee text in the error color. That text is formatted with the raw price string and
    // the amd_key currency string, not the card's own currency.
    return if (smsPrice.isNullOrEmpty()) {
        Pair(BankingR.color.success, stringResource(BankingR.string.notification_free_service_key))
    } else {
        Pair(
            BankingR.color.error,
            stringResource(BankingR.string.sms_notification_service_fee_info_key, smsPrice, stringResource(
                BankingR.string.amd_key)))
    }
}
