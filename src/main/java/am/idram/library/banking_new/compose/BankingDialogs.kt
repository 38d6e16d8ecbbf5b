/*
 * Holds the banking dialogs built in Compose. There is a centred restriction dialog, plus a second
 * overload that maps the loan application's parameter names and nullable date onto the first.
 * There is also an inline warning box and a modal bottom sheet that hands its content a dismiss
 * action. None of them decides its own visibility: each only reports dismissal through its
 * callback, so the caller must stop composing it. The only remembered state is the sheet state and
 * coroutine scope in FullSizeBottomDialog.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.OrangeButton
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch

/**
 * Explains a restriction on a loan product: title, since when it holds, the text, a call row and
 * a button to the bank's branches. Tapping outside or the close icon calls onDismissRequest.
 */
@Composable
fun RestrictionDialog(
    onDismissRequest: () -> Unit,
    title: String,
    number: String,
    infoText: String,
    onCallClick: () -> Unit,
    onCTAClick: () -> Unit
) {
    // Dialog calls onDismissRequest on an outside tap or back press, and the same lambda is given
    // to the close icon, so both paths behave alike.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.main_background), RoundedCornerShape(16.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
                )
                SetCloseIcon(color = colorResource(R.color.neutral_5), onClick = onDismissRequest)
            }
            // For an empty number the since line and its spacer are skipped, so the text sits 12dp
            // under the title instead of 6dp, then the line, then 12dp.
            if (number.isNotEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "${stringResource(R.string.since_key)} $number",
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = infoText,
                style = CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The whole row is the tap target for calling, and indication = null removes the
            // ripple. The interaction source is remembered so it survives recomposition.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCallClick
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_mn_phone),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(R.color.neutral_3)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.call_key),
                    style = CustomTextStyles.text16Neutral3Weight600.textStyleWithColor()
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The button only runs onCTAClick, and nothing here calls onDismissRequest after it,
            // so closing the dialog is up to that callback.
            OrangeButton(
                onClick = onCTAClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.bank_branches_key)
            )
        }
    }
}

/**
 * The same dialog as called from the loan application: date is the restriction's start date,
 * description its text. date is nullable only so the two forms' signatures differ.
 */
@JvmName("RestrictionDialogWithDate")
@Composable
fun RestrictionDialog(
    dismiss: () -> Unit,
    title: String,
    date: String?,
    description: String,
    onPhoneNumberClick: () -> Unit,
    idBankBranchesClick: () -> Unit
) {
    // A null date becomes the empty string, which hides the since line. @JvmName is needed because
    // String and String? map to the same JVM type, so without it both overloads would compile to
    // one signature. In Kotlin the two are told apart by parameter names, and a positional call
    // with a non-null String resolves to the first form as the more specific.
    RestrictionDialog(
        onDismissRequest = dismiss,
        title = title,
        number = date.orEmpty(),
        infoText = description,
        onCallClick = onPhoneNumberClick,
        onCTAClick = idBankBranchesClick
    )
}

/**
 * A warning box: error-tinted border, title and text, and an info icon that calls
 * onInfoIconClick. With isError false the box is drawn in the warning colours.
 */
@Composable
fun WarningAlertView(
    isError: Boolean,
    title: String,
    text: String,
    onInfoIconClick: () -> Unit
) {
    // One colour drives the border, the 5%-alpha fill and the icon tint, so switching isError
    // recolours all three together.
    val color = colorResource(if (isError) R.color.error else R.color.orange_2)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color.copy(alpha = 0.05f), RoundedCornerShape(12.dp))
            .border(1.dp, color, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The weighted column takes the width left after the 8dp gap and the 24dp icon, keeping
        // the icon at the end even for long text. Alignment.Top keeps the icon beside the title
        // when the text wraps.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = text,
                style = CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onInfoIconClick
                ),
            tint = color
        )
    }
}

/**
 * A bottom sheet over the whole screen. content gets a dismiss that slides the sheet out before
 * onDismiss runs; swiping it down or tapping outside does the same.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullSizeBottomDialog(
    onDismiss: () -> Unit,
    skipPartiallyExpanded: Boolean,
    showDragHandle: Boolean,
    content: @Composable (dismiss: () -> Unit) -> Unit
) {
    // With skipPartiallyExpanded true, the sheet opens straight to its full height instead of
    // stopping halfway first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    val scope = rememberCoroutineScope()
    // The close runs in a coroutine from rememberCoroutineScope, which belongs to this
    // composable's place in composition. The call can therefore suspend while the sheet animates,
    // and it is cancelled if the dialog leaves composition.
    val dismiss: () -> Unit = {
        scope.launch { fullSizeBottomDialogDismissSheet(sheetState, onDismiss) }
    }
    // System dismissals call onDismiss directly, while closes started by the content go through
    // dismiss above.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = colorResource(R.color.main_background),
        dragHandle = if (showDragHandle) sheetDragHandle else null
    ) {
        content(dismiss)
    }
}
