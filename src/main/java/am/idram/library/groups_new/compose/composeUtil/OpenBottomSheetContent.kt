/*
 * Draws the sheet's rows top to bottom in one full-width column, with each tappable row being
 * plain text with no press ripple. The caller owns all labels, callbacks and the sheet's open
 * state, and the rows only report taps. Labels are upper-cased here, so callers pass them in
 * normal case. The rename row is gated on the callback alone, so a rename callback with a null
 * renameLabel still gives a tappable row with empty text.
 */
package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Rows of the rename/delete sheet opened by OpenBottomSheet: an optional title, a rename row when
 * onRenameClick is given, the delete row and cancel. Every action then asks the sheet to close.
 */
@Composable
fun openBottomSheetContent(
    title: String?,
    onRenameClick: (() -> Unit)?,
    deleteLabel: String?,
    onDeleteClick: () -> Unit,
    closeBottomSheet: () -> Unit,
    renameLabel: String?
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // With no title, neither the heading nor its two 12.dp spacers are drawn, so the first
        // action row sits at the top.
        if (title != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = title,
                modifier = Modifier.padding(start = 20.dp),
                style = CustomTextStyles.text13Neutral6Weight500.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        if (onRenameClick != null) {
            // A null label becomes an empty string before upper-casing, so the row keeps its 16.dp
            // padding and tap area.
            Text(
                text = renameLabel.orEmpty().uppercase(),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .padding(start = 20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The rename callback runs before closeBottomSheet, so it is invoked while
                        // the sheet is still open.
                        onRenameClick()
                        closeBottomSheet()
                    },
                style = CustomTextStyles.text17Neutral3Weight600.textStyleWithColor()
            )
        }
        // The delete row has no null check and is drawn on every call, in the error text style.
        Text(
            text = deleteLabel.orEmpty().uppercase(),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(start = 20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onDeleteClick()
                    closeBottomSheet()
                },
            style = CustomTextStyles.text17ErrorWeight600.textStyleWithColor()
        )
        // The divider separates the rename and delete actions from cancel.
        Divider()
        Spacer(modifier = Modifier.height(16.dp))
        // Cancel has no action of its own and only closes the sheet.
        Text(
            text = stringResource(id = R.string.cancel_key).uppercase(),
            modifier = Modifier
                .padding(start = 20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { closeBottomSheet() },
            style = CustomTextStyles.text17Neutral6Weight600.textStyleWithColor()
        )
        // Leaves 80.dp of empty space under the cancel row inside the sheet.
        Spacer(modifier = Modifier.height(80.dp))
    }
}
