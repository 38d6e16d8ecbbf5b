/*
 * Shows the notification-settings step of ordering a new card and collects two values for the next
 * page: the SMS minimum amount and the SMS kind of the chosen notification language.
 * NotificationSettingsView lays out a toolbar, a step progress bar, a language row, an SMS
 * notification block with an amount field and a Next button. It also holds a bottom dialog that
 * shows NotificationLanguageChooser. The chooser changes screen state only through its two
 * callbacks: one sets the selected language and the other hides the dialog.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.compose.view.NotificationLayout
import am.idram.library.banking_new.data.orerNewCard.NotificationLanguageEnum
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.BottomDialog
import am.idram.library.util.adaptiveBottomPaddingModifier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * isCurrentStep picks the progress bar layout, for example true gives step 2 with noBranches and
 * false gives step 4. Next passes the current minimum amount and the selected language's smsKind
 * to navigateNextPage, or null for the kind when no language has been chosen.
 */
@Composable
fun NotificationSettingsView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    phone: String?,
    navigateNextPage: (String, String?) -> Unit,
    orderCardModel: OrderBankCardModelNew?,
    isCurrentStep: Boolean
) {
    // Uses plain remember, so whether the dialog is open is not saved and resets to false when the
    // state is recreated, for example after a configuration change.
    val showLanguageDialog = remember { mutableStateOf(false) }
    // Starts as null, so the language row shows no sub-label until the user picks a language.
    // rememberSaveable keeps the choice across recreation.
    val selectedNotificationLanguage = rememberSaveable { mutableStateOf<NotificationLanguageEnum?>(null) }
    // The initial value comes from orderCardModel only on first composition, or is empty when the
    // model or its field is null. Later edits live only in this state and are never written back
    // to the model.
    val smsMinAmount = rememberSaveable { mutableStateOf(orderCardModel?.smsMinAmount ?: "") }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(R.color.static_2)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //toolbar parts here
            SettingsToolbar(
                stringResource(R.string.order_card_title_key),
                onBack,
                onClose,
                true
            )
            // The rounded 20dp top corners and main_background draw a sheet over the static_2
            // color of the outer column behind the toolbar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .background(colorResource(R.color.main_background))
                    .adaptiveBottomPaddingModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                // With noBranches true the bar shows step 2, otherwise step 4.
                StepProgressBar(
                    noBranches = isCurrentStep,
                    currentStep = if (isCurrentStep) 2 else 4
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.notificationsettings_key),
                        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = stringResource(R.string.notificationsettings_info_key),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    // The trailing lambda is the click handler, and it only opens the language
                    // dialog. The selection itself happens in the chooser.
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(R.string.notification_language_key),
                        subLabel = selectedNotificationLanguage.value?.let {
                            // stringResource can be called here because let is inline, so this
                            // still runs in the composable scope.
                            stringResource(it.langResId)
                        },
                        textStyle = textStyleWithColor(CustomTextStyles.text17Neutral7)
                    ) {
                        showLanguageDialog.value = true
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    // If the model or its price is missing this is empty, so the charge text
                    // becomes a lone space followed by the amd_key text. For example, a price of
                    // "500" gives "500 " followed by that text.
                    val smsPriceFormatted = orderCardModel?.smsPrice ?: ""
                    // The amount field is fed from smsMinAmount and writes back to it through
                    // onAmountChange. This makes the typed value the one that Next sends, and it
                    // survives recreation.
                    NotificationLayout(
                        icon = R.drawable.ic_sms_large to R.color.link_2,
                        title = stringResource(R.string.sms_notification_key),
                        serviceCharge = R.color.transparent to "$smsPriceFormatted " + stringResource(R.string.amd_key),
                        currency = orderCardModel?.currency,
                        amount = smsMinAmount.value,
                        onCheckedChange = { },
                        onAmountChange = { smsMinAmount.value = it },
                        mobileNumber = phone,
                        info = stringResource(R.string.sms_notification_transaction_min_amount_info_key)
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    // Reads both states when clicked, not when composed, so it sends the latest
                    // values. No check is made that an amount or a language has been set.
                    OrangeButton(
                        onClick = {
                            navigateNextPage(smsMinAmount.value, selectedNotificationLanguage.value?.smsKind)
                        },
                        text = stringResource(R.string.next_key)
                    )
                }
            }
        }
        // Placed after the Column inside the Box, so it draws on top of the page. Both the
        // chooser's own close and the dialog's onClose only set visibility to false. The selected
        // language is kept either way.
        BottomDialog(
            visible = showLanguageDialog.value,
            content = {
                NotificationLanguageChooser(
                    selectedLang = selectedNotificationLanguage.value,
                    onLanguageSelected = { selectedLang ->
                        selectedNotificationLanguage.value = selectedLang
                    },
                    onClose = {
                        showLanguageDialog.value = false
                    }
                )
            },
            onClose = {
                showLanguageDialog.value = false
            }
        )
    }
}

/**
 * Lists every NotificationLanguageEnum entry in declaration order and marks the one equal to
 * selectedLang as checked. Tapping a row first reports the language and then calls onClose, so
 * picking a language also dismisses the dialog.
 */
@Composable
private fun NotificationLanguageChooser(
    selectedLang: NotificationLanguageEnum?,
    onLanguageSelected: (NotificationLanguageEnum) -> Unit,
    onClose: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //toolbar parts here
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Closes the chooser without changing the selection.
            SetCloseIcon(
                onClick = { onClose() }
            )
            Spacer(modifier = Modifier.width(26.dp))
            Text(
                text = stringResource(R.string.select_key),
                style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(colorResource(R.color.main_background))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            LazyColumn {
                // Items are indexed into entries, so the list order follows the enum's declaration
                // order. The count is fixed at the number of entries.
                items(NotificationLanguageEnum.entries.size) {
                    val item = NotificationLanguageEnum.entries[it]
                    // The first entry gets top spacing and the last gets rounded bottom corners.
                    // With a single entry, both flags are true on that row. Since selectedLang can
                    // be null, no row is checked until a language has been chosen.
                    RowWithSelectedButton(
                        onClick = {
                            onLanguageSelected(item)
                            onClose()
                        },
                        image = null,
                        subtitle = stringResource(item.langResId),
                        isChecked = item == selectedLang,
                        showTopSpacing = item == NotificationLanguageEnum.entries.first(),
                        roundedBottom = item == NotificationLanguageEnum.entries.last(),
                        showChevron = true
                    )
                }
            }
        }
    }
}
