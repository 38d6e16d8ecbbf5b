/*
 * Shows a dialog anchored to the bottom of the screen that explains why an attached bank card
 * cannot be used, and offers one action to resolve it. Each composition maps the model's
 * verification type to a status title, icon, explanation text and action label, and maps its card
 * type to a brand logo. Those values decide which rows, explanation blocks and button appear, so
 * INVALID and NOT_VERIFIED get the full content and any other type gets only the header and the
 * card row. A small helper outside the dialog picks a pair of color resources from a numeric card
 * status.
 */
package am.imwallet.android.util

import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.CardVerificationType
import am.idram.library.util.CardVerificationListener
import am.idram.library.util.borderRadius
import am.imwallet.android.R
import am.imwallet.android.data.BankCardType
import am.imwallet.android.data.banking.AttachCardBankingModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import java.util.Locale
import kotlin.text.substringAfter
import kotlin.text.substringBefore

/**
 * Builds and shows the card status dialog for one attached card. The close icon and an outside tap
 * both call onDismiss, and the action button either hands the binding id to the listener or opens
 * the phone dialer, depending on the verification type.
 */
@Composable
fun AttachCardStatusDialog(
    attachCardBankingModel: AttachCardBankingModel,
    listener: CardVerificationListener?,
    onDismiss: () -> Unit,
) {
    // Captured as a plain Context because the click lambdas below run outside composition and need
    // it to start activities and read strings.
    val context: Context = LocalContext.current

    // These states are reassigned from the model on every composition by the branches below, so
    // their remembered starting values never survive past the first pass.
    var cardStatusText by remember { mutableStateOf("") }
    var cardStatusInfo: AnnotatedString by remember { mutableStateOf(AnnotatedString("")) }

    // The default ic_info_tiny doubles as the "no status icon" marker that the status row checks
    // before drawing an image.
    var cardStatusIcon by remember { mutableIntStateOf(R.drawable.ic_info_tiny) }
    // Set from the card type below, where 0 means the brand is not recognized.
    var cardTypeIcon by remember { mutableIntStateOf(R.drawable.visa_mid) }
    var actionText by remember { mutableStateOf("") }

    // Chooses all status content from the verification type in one place, and the button's onClick
    // later branches on the same type again.
    when (attachCardBankingModel.cardVerificationType) {
        CardVerificationType.INVALID -> {
            cardStatusText = stringResource(R.string.invalid_card_key)
            cardStatusIcon = R.drawable.invalid_card_info
            actionText = stringResource(R.string.remove_and_continue_key)
            // The resource text holds the literal token remove_and_reattach_key as a placeholder,
            // and the text is split around it so the phrase can be styled. For example, "A
            // remove_and_reattach_key B" splits into "A " and " B", and the red phrase is inserted
            // between them.
            val textBeforeRemoveKey = stringResource(R.string.to_make_a_transaction_with_this_card_key).substringBefore("remove_and_reattach_key")
            val textAfterRemoveKey = stringResource(R.string.to_make_a_transaction_with_this_card_key).substringAfter("remove_and_reattach_key")
            cardStatusInfo = buildAnnotatedString {
                append(textBeforeRemoveKey)
                // Only the inserted phrase gets the red color, while the text before and after
                // keeps the base style of the Text that draws it.
                withStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.red_1)
                    )
                ) {
                    append(context.getString(R.string.remove_and_reattach_key))
                }
                append(textAfterRemoveKey)
            }
        }

        CardVerificationType.NOT_VERIFIED -> {
            cardStatusText = stringResource(R.string.not_verified_card_key)
            cardStatusInfo = AnnotatedString(stringResource(R.string.make_transactions_in_Idram_app_only_from_the_account_or_card_opened_in_your_name_key))
            cardStatusIcon = R.drawable.not_verified_card_info
            actionText = stringResource(R.string.call_to_contact_center_key)
        }

        else -> {
            // Blank strings and the tiny info icon make every later check fail, which hides the
            // status row content, the explanation blocks and the action button.
            cardStatusText = ""
            cardStatusInfo = AnnotatedString("")
            cardStatusIcon = R.drawable.ic_info_tiny
            actionText = ""
        }
    }

    // Unknown or unmapped brands yield 0, which the card row uses to skip the logo.
    cardTypeIcon = when (attachCardBankingModel.cardType) {
        BankCardType.AMEX -> R.drawable.amex
        BankCardType.VISA -> R.drawable.visa_mid
        BankCardType.MASTER_CARD -> R.drawable.master_mid
        BankCardType.ARCA -> R.drawable.arca_small_one
        else -> 0
    }

    // Turning off the platform default width lets the dialog span the whole screen width instead
    // of the narrower standard dialog width.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth(),
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The outer column fills the dialog and pushes its content to the bottom over a
        // transparent background, so the visible card sits like a bottom sheet.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .borderRadius(8)
                    .background(colorResource(id = R.color.main_background))
                    .padding(16.dp, 16.dp, 16.dp, 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "Card status",
                        style = CustomTextStyles.text18Neutral2Weight600.textStyleWithColor()
                    )
                    // The weighted spacer takes up the leftover width, which pushes the close icon
                    // to the far end of the header row.
                    Spacer(modifier = Modifier.weight(1f))
                    // A null indication together with its own interaction source makes the close
                    // icon react to taps without showing a ripple.
                    Icon(
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = "",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onDismiss() }
                        ),
                        tint = colorResource(id = R.color.neutral_4)
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Only the INVALID and NOT_VERIFIED branches set a real status icon, so the
                    // image and its 4dp gap appear only for those types.
                    if (cardStatusIcon != R.drawable.ic_info_tiny) {
                        Image(
                            painter = painterResource(id = cardStatusIcon),
                            contentDescription = "",
                        )
                        Spacer(
                            modifier = Modifier
                                .width(4.dp)
                        )
                    }
                    if (cardStatusText.isNotBlank()) {
                        Text(
                            text = cardStatusText,
                            style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor(),
                            lineHeight = 22.sp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                // Modifier order matters here: the border is drawn first, the 1dp padding insets
                // the tinted rounded fill so it sits inside the border, and the last padding
                // spaces the content.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            colorResource(id = R.color.static_loading_start),
                            shape = RoundedCornerShape(13.dp)
                        )
                        .padding(1.dp)
                        .background(
                            colorResource(id = R.color.primary_accent_1).copy(alpha = 0.1f),
                            RoundedCornerShape(13.dp)
                        )
                        .padding(12.dp, 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp, 6.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Resource id 0 is not valid, so painterResource must not receive it, and
                        // unknown brands simply leave this column empty.
                        if (cardTypeIcon != 0) {
                            Image(
                                painter = painterResource(id = cardTypeIcon),
                                contentDescription = ""
                            )
                        }
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = attachCardBankingModel.cardName,
                            style = CustomTextStyles.text14Neutral4Weight500.textStyleWithColor()
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Shows the card's tail digits and expiry on one line, separated by a
                        // bullet.
                        Text(
                            text = attachCardBankingModel.cardNumberTail + " • " + attachCardBankingModel.expiry,
                            style = CustomTextStyles.text14Neutral4Weight500.textStyleWithColor()
                        )
                    }
                }
                // Only the INVALID and NOT_VERIFIED branches fill cardStatusInfo, so the
                // explanation and the decision notice appear only for those types.
                if (cardStatusInfo.text.isNotBlank()) {
                    Spacer(modifier = Modifier.height(15.dp))

                    // The same placeholder technique as above: the cba_decision_key token in the
                    // resource marks where the orange decision link text goes.
                    val cbaInfoText = stringResource(R.string.bank_card_alert_cba_info_key)
                    val cbaInfo = buildAnnotatedString {
                        append(cbaInfoText.substringBefore("cba_decision_key"))
                        // The annotation covers only the styled link text, from push to pop, so
                        // taps on the text around it find no annotation and do nothing.
                        pushStringAnnotation(tag = "clickable", annotation = "clickable")
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(id = R.color.orange_1)
                            )
                        ) {
                            append(context.getString(R.string.cba_decision_key))
                        }
                        pop()
                        append(cbaInfoText.substringAfter("cba_decision_key"))
                    }

                    Text(
                        text = cardStatusInfo,
                        style = CustomTextStyles.text16Neutral3Weight400.textStyleWithColor()
                    )

                    // The onClick lambda receives the character offset of the tap. Asking for
                    // annotations in the range from that offset to that offset returns the link
                    // annotation only when the tapped character falls inside the annotated span.
                    ClickableText(
                        text = cbaInfo,
                        style = CustomTextStyles.text16Neutral3Weight400.textStyleWithColor(),
                        onClick = { offset: Int ->
                            // Opens the decision document when the annotated part is tapped
                            if (cbaInfo.getStringAnnotations(
                                    tag = "clickable",
                                    start = offset,
                                    end = offset
                                ).firstOrNull() != null
                            ) {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://www.arlis.am/DocumentView.aspx?docid=161732")
                                    )
                                )
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // The action label is blank for types other than INVALID and NOT_VERIFIED, so no
                // button is drawn for them.
                if (actionText.isNotBlank()) {
                    Button(
                        onClick = {
                            when (attachCardBankingModel.cardVerificationType) {
                                CardVerificationType.INVALID -> {
                                    // The listener is nullable, and when it is null, pressing the
                                    // button does nothing.
                                    listener?.attachAndRemove(attachCardBankingModel.bindingId)
                                }

                                CardVerificationType.NOT_VERIFIED -> {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves it to the user to place the call.
                                    context.startActivity(
                                        Intent(Intent.ACTION_DIAL)
                                            .setData(Uri.parse("tel:+1 555 0100"))
                                    )
                                }

                                else -> {}
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.primary_accent_1)
                        ),
                        contentPadding = PaddingValues(16.dp, 15.dp)
                    ) {
                        Text(
                            text = actionText.uppercase(Locale.ROOT),
                            style = CustomTextStyles.text17Neutral21Weight600.textStyleWithColor()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns a pair of color resource ids for a card section. An in-process status gets the warning
 * pair, and any other status gets the error pair.
 */
fun getCardSectionBackgroundColor(status: Int): Pair<Int, Int> {
    if (BankCardStatusType.fromInt(status) == BankCardStatusType.STATUS_IN_PROCESS) {
        return Pair(R.color.warning, R.color.warning_0)
    }
    return Pair(R.color.error, R.color.error_op5)
}
