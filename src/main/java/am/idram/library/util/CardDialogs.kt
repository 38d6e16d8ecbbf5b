package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.composeUtil.getAttachCardIcon
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.CardVerificationType
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a CardDialog on this manager; every argument goes to the CardDialog.Builder field of the
 * same meaning and a null one leaves its view hidden or empty:
 * title - the dialog title; cardName, cardNumber - the card block; status, statusIcon - status
 * text (string resource or text) and icon with their colours; subtext - the plain description;
 * description and prefixText - the description whose keys are replaced by the spannable parts;
 * icon - card image resource and its background colour, cardImage - card image url; balance;
 * closeButton / actionButton with onCloseButton / onActionButton; titleBackground - background
 * of the card block (no background hides the block); actionButtonBackground; issuedStatusTitle;
 * warningText.
 */
fun FragmentManager.showCardDialog(
    title: String? = null,
    cardName: String? = null,
    cardNumber: String? = null,
    status: Pair<Any, Int>? = null,
    statusIcon: Pair<Int, Int?>? = null,
    subtext: String? = null,
    description: String? = null,
    prefixText: Array<SpannableText>? = null,
    icon: Pair<Int, Int>? = null,
    cardImage: String? = null,
    balance: String? = null,
    closeButton: String? = null,
    actionButton: String? = null,
    onActionButton: (() -> Unit)? = null,
    onCloseButton: (() -> Unit)? = null,
    titleBackground: Int? = null,
    actionButtonBackground: Int? = null,
    issuedStatusTitle: String? = null,
    warningText: String? = null,
): CardDialog = CardDialog.Builder(this)
    .setTitle(title)
    .setCardName(cardName)
    .setCardNumber(cardNumber)
    .setStatus(status)
    .setStatusIcon(statusIcon)
    .setDescription(subtext)
    .setSpannableDescription(description)
    .setSpannableText(prefixText)
    .setCardImageRes(icon)
    .setCardImage(cardImage)
    .setBalance(balance)
    .setNegativeButtonText(closeButton)
    .apply { actionButton?.let { setPositiveButtonText(it) } }
    .setPositiveButtonClick(onActionButton)
    .setNegativeButtonClick(onCloseButton)
    .setCardLayoutBackground(titleBackground)
    .setPositiveBtnBackground(actionButtonBackground)
    .setIssuedStatusTitle(issuedStatusTitle)
    .setWarningText(warningText)
    .build()

/**
 * Shows the status of an attached card that is not verified: a not verified card offers a call to
 * the contact center, an invalid one offers to remove it and attach it again (onRemoveAndReattach
 * gets the binding id) and, when onRemove is given, a plain remove. A verified card shows nothing.
 */
fun Fragment.showAttachCardDialog(
    item: AttachCardModel?,
    onRemove: ((String) -> Unit)? = null,
    onRemoveAndReattach: (String) -> Unit = {},
) {
    var bodyTextResId = R.color.neutral_3
    var subtext: String? = null
    var title: String? = null
    var status: Pair<Int, Int>
    var positiveButton = ""
    var callback1: (() -> Unit)? = null
    var negativeButton: String? = null
    var callback2: (() -> Unit)? = null
    var image = 0
    var texts: Array<SpannableText> = emptyArray()

    when (CardVerificationType.fromInt(item?.cardVerificationType ?: 0)) {
        CardVerificationType.NOT_VERIFIED -> {
            bodyTextResId = R.color.neutral_3
            positiveButton = getString(R.string.call_to_contact_center_key)
            image = R.drawable.background_card_dialog_warning
            status = Pair(R.string.not_verified_card_key, bodyTextResId)
            title =
                getString(R.string.make_transactions_in_Idram_app_only_from_the_account_or_card_opened_in_your_name_key)
            subtext = getString(R.string.bank_card_alert_cba_info_key)
            callback1 = {
                startActivity(
                    Intent(Intent.ACTION_DIAL)
                        .setData(Uri.parse("tel:+374 00 000002"))
                )
            }
            texts = arrayOf(
                SpannableText(
                    spannableText = getString(R.string.cba_decision_key),
                    spannableKey = resources.getResourceEntryName(R.string.cba_decision_key),
                    spanColor = resources.getColor(R.color.link),
                    listener = { requireContext().openWebPage("https://www.arlis.am/DocumentView.aspx?docid=161732") },
                    isUnderLine = true,
                    isClickable = true,
                    typeFace = Typeface.DEFAULT_BOLD,
                )
            )
            bodyTextResId = R.color.warning
        }
        else -> {
            bodyTextResId = R.color.neutral_3
            positiveButton = getString(R.string.remove_and_continue_key)
            status = Pair(R.string.invalid_card_key, bodyTextResId)
            image = R.drawable.background_card_dialog_error
            callback1 = { onRemoveAndReattach(item?.bindingId ?: "") }
            subtext =
                "${getString(R.string.to_make_a_transaction_with_this_card_key)}\n${getString(R.string.bank_card_alert_cba_info_key)}"
            texts = arrayOf(
                SpannableText(
                    spannableText = getString(R.string.remove_and_reattach_key),
                    spannableKey = resources.getResourceEntryName(R.string.remove_and_reattach_key),
                    spanColor = resources.getColor(R.color.error_3),
                    typeFace = Typeface.DEFAULT_BOLD,
                ), SpannableText(
                    spannableText = getString(R.string.cba_decision_key),
                    spannableKey = resources.getResourceEntryName(R.string.cba_decision_key),
                    spanColor = resources.getColor(R.color.link),
                    listener = { requireContext().openWebPage("https://www.arlis.am/DocumentView.aspx?docid=161732") },
                    isUnderLine = true,
                    isClickable = true,
                    typeFace = Typeface.DEFAULT_BOLD,
                )
            )
            if (onRemove != null) {
                callback2 = { onRemove(item?.bindingId ?: "") }
                negativeButton = getString(R.string.remove_key)
            }
            bodyTextResId = R.color.error
        }
    }

    if (CardVerificationType.fromInt(item?.cardVerificationType ?: 0) != CardVerificationType.VERIFIED) {
        parentFragmentManager.showCardDialog(
            title = getString(R.string.card_status_title_key),
            cardName = item?.cardName,
            cardNumber = item?.cardNumber,
            status = status,
            subtext = title,
            description = subtext,
            prefixText = texts,
            icon = getAttachCardIcon(item?.cardType),
            closeButton = negativeButton,
            actionButton = positiveButton,
            onActionButton = callback1,
            onCloseButton = callback2,
            statusIcon = Pair(R.drawable.ic_mn_info, bodyTextResId),
            titleBackground = image,
        )
    }
}
