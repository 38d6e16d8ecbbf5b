package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.GreenButton

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchSheetHide(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    // hide() suspends until the sheet has finished hiding, so the callback runs only after that.
    // If the scope is cancelled first, the callback never runs.
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

@Composable
private fun paymentInfoDialogInsets(): WindowInsets {
    // Zero on every side, so no system-bar padding is added around the sheet content.
    val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
    return insets
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun paymentInfoDialogContent(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    function: () -> Unit,
    columnScope: ColumnScope
): Unit {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.coupon_payment_info_title_key),
            modifier = Modifier.weight(0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500)
        )
        SetCloseIcon(color = colorResource(R.color.neutral_4)) {
            // The close icon and the button both hide the sheet and then run the same callback.
            launchSheetClose(coroutineScope, sheetState, function)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 80.dp)
    ) {
        Text(
            text = stringResource(R.string.coupon_payment_info_message_key),
            modifier = Modifier.fillMaxWidth(),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight400)
        )
        Spacer(modifier = Modifier.height(20.dp))
        GreenButton(
            onClick = { launchSheetGreen(coroutineScope, sheetState, function) },
            icon = null,
            text = stringResource(R.string.ok_got_it_key),
            description = ""
        )
    }
    return Unit
}

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchSheetClose(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchSheetGreen(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

@Composable
fun SectionTabs(
    selectedIndex: Int,
    onSectionSelected: Function1<Int, Unit>,
    sections: List<Int>,
    enabled: Boolean = false
): Unit {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Each entry is a string resource id. The callback gets the position, not the id. A
        // selectedIndex outside 0 until size highlights no tab.
        sections.forEachIndexed { index, section ->
            Box(contentAlignment = Alignment.TopEnd) {
                Text(
                    text = stringResource(section),
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(if (selectedIndex == index) R.color.neutral_7 else R.color.transparent),
                            RoundedCornerShape(20.dp)
                        )
                        .background(
                            colorResource(if (selectedIndex == index) R.color.neutral_10 else R.color.neutral_11),
                            RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 5.5.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onSectionSelected(index)
                        },
                    style = textStyleWithColor(
                        if (selectedIndex == index) CustomTextStyles.text14Neutral2Weight600
                        else CustomTextStyles.text14Neutral5Weight600
                    )
                )
            }
            // Spacers go only between tabs. For example, three tabs get two 5dp gaps, 10dp in
            // total, and an empty list draws nothing.
            if (index < sections.size - 1) {
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
    }
    return Unit
}
