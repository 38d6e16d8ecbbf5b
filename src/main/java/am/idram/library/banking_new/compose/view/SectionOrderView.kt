/*
 * Renders a drag-to-reorder list of banking sections inside a panel with rounded top corners and
 * an info caption. SectionOrderView copies the sections from BankingViewModel into a snapshot
 * state list once, then gives that list to DragDropList. On each move it reorders the list in
 * place and passes it to the caller's onMove. DragDropListItem draws each row, using the shared
 * DragDropListState to tint the row being dragged and the list's last index to choose corner
 * rounding and dividers.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.composeUtil.DragDropList
import am.idram.library.banking_new.compose.composeUtil.DragDropListState
import am.idram.library.banking_new.compose.composeUtil.dragDropItemModifier
import am.idram.library.banking_new.compose.composeUtil.move
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun DragDropListItem(
    index: Int,
    item: BankingSectionModel,
    dragDropListState: DragDropListState,
    itemsState: List<BankingSectionModel>,
) {
    val context = LocalContext.current
    // The first row rounds its top corners, the last row its bottom corners, and the rows between
    // stay square; in a one-item list index 0 matches first, so that item rounds only its top.
    val roundedCornerShape = when {
        index == 0 -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
        index == itemsState.lastIndex -> RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
        else -> RoundedCornerShape(0.dp)
    }
    // Only the row whose index equals the state's current dragged index gets neutral_8; when
    // nothing is dragged, or the index differs, the row falls back to table_bg.
    val bgColor =
        dragDropListState.currentIndexOfDraggedItem.takeIf { index == it }?.let { colorResource(R.color.neutral_8) }
            ?: colorResource(R.color.table_bg)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .dragDropItemModifier(index = index, state = dragDropListState)
            .background(bgColor, roundedCornerShape)
            .padding(16.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_contextual_drag),
            contentDescription = "",
            tint = colorResource(R.color.neutral_5),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The title is looked up by resource name through getIdramString, so an entry with a
        // misspelled name is only found out at runtime.
        Text(
            text = context.getIdramString(item.titleResName),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text17Neutral3Weight400
            )
        )
    }
    // Each row except the last gets a divider, so the list ends on the rounded bottom row without
    // a line under it.
    if (index != itemsState.lastIndex) {
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            color = colorResource(R.color.main_background))
    }
}

@Composable
fun SectionOrderView(
    bankingViewModel: BankingViewModel,
    onMove: (List<BankingSectionModel>) -> Unit,
) {
    val context = LocalContext.current
    // This call runs on every recomposition, but its result only reaches the list through the
    // one-time effect below.
    val modelSections = bankingViewModel.getBankingSections(context)
    val list = remember {
        mutableStateListOf<BankingSectionModel>()
    }
    // Because the key is the constant true, the effect runs once per entry into composition. Later
    // recompositions therefore never reset the user's order, and the list stays empty on the first
    // frame until the effect fills it.
    LaunchedEffect(true) {
        list.clear()
        list.addAll(modelSections)
    }

    Column(
        modifier = Modifier.fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd =16.dp))
            .background(colorResource(id = R.color.main_background)).padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.banking_sections_ordering_info_key),
            style = textStyleWithColor(
                textStyle = CustomTextStyles.text12Neutral5Weight400
            )
        )
        Spacer(modifier = Modifier.height(30.dp))
        // The reorder is applied to the state list first, so onMove receives that same live list
        // in its new order rather than a copy.
        DragDropList(
            list = list,
            onMove = { from, to ->
                list.move(from, to)
                onMove(list)
            },
            content = { index: Int, model: BankingSectionModel, state: DragDropListState ->
                DragDropListItem(
                    index,
                    model,
                    state,
                    list
                )
            }
        )
    }
}
