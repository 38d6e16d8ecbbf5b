/*
 * Draws one memo row and, when editing, lets the user reorder it by dragging after a long press.
 * The row keeps two pieces of remembered state of its own: its measured height and how far the
 * finger has moved since the drag began. Which row is being dragged is held by the caller and
 * comes back in as draggedIndexVal. On release the distance moved is converted into whole row
 * steps and passed to moveItem. The offset is then reset and the caller is told that no row is
 * dragged. Outside edit mode no gesture handler is attached, so the row only displays.
 */
package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomSwitchButton
import am.idram.library.util.imageBaseUrl
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlin.math.roundToInt

/**
 * One saved memo of a group's service list: logo and name, the customer lines and the amount.
 * In edit mode a switch shows whether the memo takes part in the payment (onEditClick flips it),
 * and a long press drags the row to another place: draggedIndex reports the dragged row (-1 once
 * it is dropped) and moveItem gets the old and the new index, one row height per step.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ServiceItem(
    memo: Memo,
    isActive: Boolean,
    isEdit: Boolean,
    model: GroupsComposeViewModel,
    index: Int,
    isSearch: Boolean,
    moveItem: (fromIndex: Int, toIndex: Int) -> Any?,
    onEditClick: () -> Unit,
    draggedIndex: (index: Int) -> Unit,
    draggedIndexVal: Int
) {
    // Pixels moved since the drag started, positive downward. It is reset to 0 when the drag ends
    // or is cancelled, so the next drag starts from rest.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    // The row's height in pixels. It is 0 until the first layout and serves as the divisor when
    // converting the drag into steps.
    val rowHeight = remember { mutableIntStateOf(0) }
    // onGloballyPositioned comes before padding in the chain, so the height it records includes
    // the 12.dp or 20.dp vertical padding. Keying pointerInput on index restarts the gesture
    // handler whenever the row's index changes, so the index captured in its callbacks stays
    // current.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { rowHeight.intValue = it.size.height }
            // Only the row being dragged follows the finger.
            .graphicsLayer { translationY = if (draggedIndexVal == index) dragOffset.floatValue else 0f }
            .then(if (!isEdit) Modifier else Modifier.pointerInput(index) {
                // Worked steps: with a rowHeight of 120 px, an offset of 250 gives 2.08, which
                // rounds to 2, so moveItem(index, index + 2) is called. An offset of -170 rounds
                // to -1. An offset of 50 rounds to 0, and no move is made. A height of 0 forces 0
                // steps instead of dividing by zero. Consuming each change stops outer gesture
                // handlers from acting on the same movement.
                detectDragGesturesAfterLongPress(
                    onDragStart = { draggedIndex(index) },
                    onDragEnd = {
                        val steps = if (rowHeight.intValue == 0) 0
                        else (dragOffset.floatValue / rowHeight.intValue).roundToInt()
                        if (steps != 0) moveItem(index, index + steps)
                        dragOffset.floatValue = 0f
                        draggedIndex(-1)
                    },
                    onDragCancel = {
                        dragOffset.floatValue = 0f
                        draggedIndex(-1)
                    },
                    onDrag = { change, amount ->
                        change.consume()
                        dragOffset.floatValue += amount.y
                    }
                )
            })
            .padding(horizontal = 16.dp, vertical = if (isSearch) 20.dp else 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header line holding the optional logo, the name and, when editing, the switch.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo and its 8.dp gap appear only when logoUrl is non-null. The image address is
            // imageBaseUrl with logoUrl appended.
            memo.logoUrl?.let {
                GlideImage(
                    model = imageBaseUrl + it,
                    contentDescription = "",
                    modifier = Modifier
                        .size(18.dp)
                        .border(1.dp, colorResource(R.color.neutral_9), RoundedCornerShape(3.dp))
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // weight(1f) gives the name all leftover width, which pushes the switch to the row's
            // end.
            Text(
                text = memo.finalMemoName.orEmpty(),
                modifier = Modifier.weight(1f),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
            )
            if (isEdit) {
                // The switch only reports the tap. Its checked state follows isActive, so nothing
                // changes until the caller passes a new value.
                CustomSwitchButton(width = 36.dp, height = 20.dp, checked = isActive, onClick = { onEditClick() })
            }
        }
        // The customer name and its 6.dp spacer are both skipped when the name is null.
        memo.customerName?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = it, style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600))
        }
        memo.customerId?.let {
            // Shows the customer_id_key text followed by ": " and the id, with no spacer above it.
            Text(text = stringResource(R.string.customer_id_key) + ": $it")
        }
        // Worked text: with the category set to TRANSFERS and an amount of "5000", the line reads
        // the transfer_key text, ": 5000 " and the amd_key text. Any other category uses due_key
        // instead.
        if (memo.paymentAmount.isNotEmpty()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(
                    if (model.selectedCategory == CategoriesEnum.TRANSFERS) R.string.transfer_key else R.string.due_key
                ) + ": " + memo.paymentAmount + " " + stringResource(R.string.amd_key),
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
            )
        }
    }
}
