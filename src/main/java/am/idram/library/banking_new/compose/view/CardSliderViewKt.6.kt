package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.CREDIT_LINE_INFO_ACTION
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SuggestionData
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.borderRadius
import am.idram.library.util.openPageFromCommonIntent

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import java.util.Locale

private fun cardsMainSectionCardAction(
    onCardAction: (BankCardModel, BankingSectionType, String) -> Unit,
    card: BankCardModel,
    value: String
) {
    // Every card action from this section is tagged with BankingSectionType.CARDS.
    onCardAction.invoke(card, BankingSectionType.CARDS, value)
}

private fun cardsMainSectionPayAndTransfer(onActionClick: (ActionTypeEnum) -> Unit) {
    onActionClick.invoke(ActionTypeEnum.PAY_AND_TRANSFER)
}

/**
 * Type "2" cards always go to [onCardAction]; type "1" (overdraft) cards go to
 * [onUsedOverdraftAction] when part of the credit is used, else to [onCardAction].
 */
private fun cardsMainSectionCardTypeAction(
    card: BankCardModel,
    onCardAction: (BankCardModel) -> Unit,
    onUsedOverdraftAction: (BankCardModel) -> Unit
) {
    if ("2" == card.typeModel) {
        onCardAction.invoke(card)
    } else if ("1" == card.typeModel) {
        // A null or unparseable usedCredit counts as 0f and goes to onCardAction. A negative value
        // matches neither branch, so no callback runs. Any typeModel other than "1" or "2" also
        // triggers nothing.
        val usedCredit = card.overdraftCardInfo?.usedCredit?.toFloatOrNull() ?: 0f
        if (usedCredit > 0f) {
            onUsedOverdraftAction.invoke(card)
        } else if (usedCredit == 0f) {
            onCardAction.invoke(card)
        }
    }
}

private fun cardsMainSectionTransactionHistory(onTransactionHistoryClick: (ActionTypeEnum) -> Unit) {
    onTransactionHistoryClick.invoke(ActionTypeEnum.TRANSACTION_HISTORY)
}

/**
 * Handle credit line action
 */
private fun cardsMainSectionCreditLine(
    viewModel: BankingViewModel,
    account: UserAccount?,
    context: Context,
    onMessage: (String) -> Unit,
    selectedCard: BankCardModel
) {
    val appConfig = viewModel.getAppConfig()
    // A null config is handled like a disabled credit line and shows the unavailable message.
    if (appConfig != null && appConfig.isCreditLineEnabled) {
        // Only an explicit true opens the credit line page; null or false shows the expired
        // document message instead.
        if (account?.isUserExpiredDocument == true) {
            // The context must be a FragmentActivity here, or the cast throws ClassCastException.
            val intent: Intent =
                (context as FragmentActivity).openPageFromCommonIntent(CREDIT_LINE_INFO_ACTION)
            intent.putExtra("extraFromCardPage", true)
            intent.putExtra("extraSelectedCard", selectedCard)
            context.startActivity(intent)
        } else {
            val message = context.getString(R.string.expired_document_info_key)
            onMessage.invoke(message)
        }
    } else {
        val message = context.getString(R.string.credit_line_unavailable_message_key)
        onMessage.invoke(message)
    }
}

/**
 * Emits two 24dp icons, push first and then SMS, into the caller's layout without a container of
 * its own. A selected icon gets a filled background, a static_1 tint and no border. An unselected
 * one keeps a 1dp neutral_8 border.
 */
@Composable
fun GetAliasIcons(isSmsSelected: Boolean, isPushSelected: Boolean) {
    Icon(
        painterResource(R.drawable.ic_nb_notifications_default), "",
        Modifier
            .size(24.dp)
            .borderRadius(2)
            .background(if (isPushSelected) colorResource(R.color.primary_accent_1) else colorResource(R.color.transparent))
            .border(
                (if (isPushSelected) 0 else 1).dp,
                colorResource(R.color.neutral_8)
            )
            .padding(2.dp),
        tint = if (isPushSelected) colorResource(R.color.static_1) else colorResource(R.color.neutral_8)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Icon(
        painterResource(R.drawable.ic_sms_large), "",
        Modifier
            .size(24.dp)
            .borderRadius(2)
            .background(if (isSmsSelected) colorResource(R.color.link_2) else colorResource(R.color.transparent))
            .border(
                (if (isSmsSelected) 0 else 1).dp,
                colorResource(R.color.neutral_8)
            )
            .padding(2.dp),
        tint = if (isSmsSelected) colorResource(R.color.static_1) else colorResource(R.color.neutral_8)
    )
    // The trailing spacer keeps whatever the caller places next 8dp away from the SMS icon.
    Spacer(modifier = Modifier.width(8.dp))
}

@Composable
fun OpenTermsAndConditionFragment(
    suggestionInfo: SuggestionData?,
    confirmBtnClick: (SuggestionOpenType) -> Unit,
    close: () -> Unit,
    state: SheetState,
    preferencesManager: PreferencesManager,
    openType: SuggestionOpenType
) {
    SuggestionView(
        suggestionData = suggestionInfo, listener = object : SuggestionFragmentNew.CloseFragmentSuggestion {
            override fun closeSuggestionPage() {
                // Closing and "more" both store the current time under "userUpdateAppSuggestion"
                // before dismissing. Confirm stores nothing and does not close the sheet itself.
                preferencesManager.insert(
                    "userUpdateAppSuggestion",
                    System.currentTimeMillis()
                )
                close.invoke()
            }

            override fun confirmButtonAction() {
                confirmBtnClick.invoke(openType)
            }

            override fun moreButtonAction() {
                preferencesManager.insert(
                    "userUpdateAppSuggestion",
                    System.currentTimeMillis()
                )
                close.invoke()
            }
        },
        sheetState = state
    )
}

fun getCardNotificationTerms(language: String): String {
    // Locale.ROOT keeps uppercasing independent of the device locale. For example, "am" gives
    // "/api/Templates/Card_notifications_terms_AM.pdf".
    return "/api/Templates/Card_notifications_terms_{AM}.pdf".replace("{AM}", language.uppercase(Locale.ROOT))
}

fun getSuggestionData(
    openType: SuggestionOpenType,
    context: Context,
    language: String
): SuggestionData? {
    // Open types other than these two return null, so the caller gets no suggestion data.
    return when (openType) {
        SuggestionOpenType.openTermsAndConditionFragment -> {
            // The terms PDF opens in the web view through the Google Docs viewer in embedded mode.
            // Its address is appBaseUrl followed by the language-specific path.
            SuggestionData(
                suggestionTitle = context.getString(R.string.idbank_cards_notifications_terms_confirmation_title_key),
                suggestionMessage = context.getString(R.string.idbank_cards_notifications_terms_confirmation_info_key),
                suggestionPageImage = R.drawable.card_notif_image,
                confirmButtonText = context.getString(R.string.confirm_key),
                moreButtonText = context.getString(R.string.not_now_key),
                showCrossButton = false,
                suggestionNameInShared = "userPushNotificationSuggestion",
                isCancelable = false,
                suggestionInfoItalicPart = "here_key",
                infoItalicPartClick = {
                    val intent = (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION)
                    intent.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + CommonLibrary.appBaseUrl + getCardNotificationTerms(
                            language
                        )
                    )
                    context.startActivity(intent)
                }
            )
        }

        // This suggestion has an empty message and a no-op italic click, so it shows only the
        // label, title and image.
        SuggestionOpenType.openPushNotificationSuggestion -> {
            SuggestionData(
                suggestionLabel = "free_push_notifications_key",
                suggestionTitle = context.getString(R.string.enable_free_push_notifications_key),
                suggestionPageImage = R.drawable.push_notifitcation_suggestion,
                confirmButtonText = context.getString(R.string.go_to_settings_key),
                moreButtonText = context.getString(R.string.not_now_key),
                showCrossButton = false,
                suggestionNameInShared = "userPushNotificationSuggestion",
                isCancelable = false,
                suggestionMessage = "",
                infoItalicPartClick = {}
            )
        }

        else -> null
    }
}
