/*
 * Renders a bottom dialog with a close icon, a title, an explanatory text and a confirm button,
 * and overlays a loading view on top while loading. TerminalVerificationDialog reads the dialog's
 * visibility from the view model and wraps TerminalVerificationScreen in a BottomDialog. The
 * screen reads the loader state from the same view model. Closing and confirming are both passed
 * up to the caller as callbacks, so this code never writes to the view model.
 */
package am.idram.library.qr_payment_screen.compose

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.qr_payment_screen.viewmodel.TerminalViewModel
import am.idram.library.util.BottomDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TerminalVerificationDialog(
    terminalViewModel: TerminalViewModel,
    onConfirmClick: () -> Unit,
    close: () -> Unit
) {
    // A LiveData with no value yet yields null, which is treated as false, so the dialog stays
    // hidden until the first true arrives. Each new value recomposes the dialog.
    val openTerminalDialog = terminalViewModel.openTerminalDialogLiveData.observeAsState().value ?: false

    // Both the dialog's own dismiss and the close icon go through this one function, so both reach
    // the same close callback. Neither of them sets the visibility LiveData back to false here.
    fun onDismiss() {
        close()
    }

    BottomDialog(
        visible = openTerminalDialog,
        modifier = Modifier.fillMaxWidth(),
        onClose = { onDismiss() },
        content = {
            TerminalVerificationScreen(
                onClose = { onDismiss() },
                onConfirmClick = onConfirmClick,
                terminalViewModel = terminalViewModel
            )
        }
    )
}

@Composable
fun TerminalVerificationScreen(
    onClose: () -> Unit,
    onConfirmClick: () -> Unit,
    terminalViewModel: TerminalViewModel
) {
    // A null loader state counts as not loading, so no overlay is shown before the first value
    // arrives.
    val isLoading = terminalViewModel.loaderState.observeAsState().value ?: false
    // The Box stacks its children, so the loading view, composed after the Column, is drawn over
    // the whole content.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This header strip has its own static_2 background, and the rounded top corners of
            // the sheet below sit against it.
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.static_2)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .padding(vertical = 21.dp, horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SetCloseIcon(onClick = onClose)
                }
            }
            // The clip comes before the background so the fill is drawn with rounded top corners.
            // The padding comes after, so it insets the content and not the fill.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.terminal_verification_confirmation_title_key),
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text20Neutral3Weight700
                    )
                )

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = stringResource(R.string.terminal_verification_confirmation_info_key),
                    style = textStyleWithColor(
                        textStyle = CustomTextStyles.text17Neutral3Weight400
                    )
                )

                Spacer(modifier = Modifier.height(30.dp))

                // The button calls onConfirmClick directly. What happens on confirm is decided
                // entirely by the caller.
                GreenButton(
                    value = stringResource(R.string.confirm_key),
                    onClick = onConfirmClick
                )
            }
        }

        // The overlay is composed only while loading, and being declared last in the Box it sits
        // above the sheet.
        if (isLoading) {
            SetLoadingView(visible = isLoading)
        }
    }
}
