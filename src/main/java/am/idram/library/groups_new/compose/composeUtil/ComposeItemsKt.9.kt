package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.columnWithBorder
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Invokes the click callback only when clicking is enabled.
private fun clickMemoIfEnabled(enabled: Boolean, onMemoClick: (Memo) -> Unit, memo: Memo) {
    if (enabled) {
        onMemoClick(memo)
    }
}

// Stores the new active flag and publishes the updated list to the view model.
private fun updateMemoActive(memo: Memo,
    model: GroupsComposeViewModel,
    memos: List<Memo>,
    activeState: MutableState<Boolean>,
    isActive: Boolean) {
    // The memo is changed in place before the list is posted, so observers of groupListMemo read
    // the new flag. Whether memo belongs to memos is up to the caller.
    memo.isActive = isActive
    // This sets the composition's own state to the same value as memo.isActive, so the two agree
    // before either post is delivered.
    activeState.value = isActive
    // postValue delivers later on the main thread. If several posts come before delivery, only the
    // last value reaches observers.
    model.groupListMemo.postValue(memos)
    model.updateData.postValue(isActive)
}

// Action shown at the end of a dragged item while it is shifted.
@Composable
private fun BoxScope.DraggableItemEndAction(offsetX: State<Float>,
    onIconClick: (Memo) -> Unit,
    memo: Memo,
    itemHeight: Dp) {
    // The action is composed only while the item is shifted past zero. At zero or a negative
    // offset nothing is drawn.
    if (offsetX.value > 0f) {
        Row(
            Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp))
                .align(Alignment.CenterEnd)
                .height(itemHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Remembered so the same interaction source lasts across recompositions. With
            // indication null below, a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Padding comes after background and clickable, so the red fill and the tap area both
            // include the 35 dp on each side.
            Icon(
                painter = painterResource(id = R.drawable.menu_icons_system),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .background(colorResource(id = R.color.error))
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onIconClick(memo)
                    }
                    .padding(horizontal = 35.dp),
                tint = colorResource(id = R.color.static_1)
            )
        }
    }
}

@Composable
fun SetDebtSection(totalDebt: String, enteredAmount: String) {

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .columnWithBorder(16.dp, 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank totalDebt hides the debt row together with its divider and both spacers.
        if (totalDebt.isNotBlank()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.total_debt_key),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral3Weight500
                    )
                )
                Text(
                    text = "$totalDebt ${stringResource(R.string.amd_key)}",
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral3Weight500
                    )
                )
            }
            Spacer(Modifier.height(16.dp))
            DrawLine()
            Spacer(Modifier.height(15.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.total_key),
                style = textStyleWithColor(
                    CustomTextStyles.text17Neutral3Weight700
                )
            )
            Text(
                text = "$enteredAmount ${stringResource(R.string.amd_key)}",
                style = textStyleWithColor(
                    CustomTextStyles.text17Neutral3Weight700
                )
            )
        }
    }
}
