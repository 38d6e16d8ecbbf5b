package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import am.idram.library.R

private fun readBooleanState(state: State<Boolean?>): Boolean? {
    return state.value
}

private fun readToggle(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeToggle(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readPending(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writePending(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readText(state: MutableState<String>): String {
    return state.value
}

/**
 * Both tabs read and write selectedPosition, so a click recomposes both. One tab takes the
 * outlined style and the other takes the underline. weight(1f) gives each tab an equal share and
 * needs the ColumnScope receiver.
 */
@Composable
private fun ColumnScope.SelectorTabs(
    context: Context,
    selectedPosition: MutableState<SelectorButtonType>
) {
    // Selection here compares the position field to 0, while the styling below compares enum
    // values.
    Tab(
        selected = selectedPosition.value.position == 0,
        onClick = { selectedPosition.value = SelectorButtonType.FIRST_POSITION },
        modifier = Modifier
            .weight(1f)
            .height(68.dp)
            .then(
                if (selectedPosition.value == SelectorButtonType.SECOND_POSITION) {
                    // Unselected style is a 2dp line along the bottom edge, drawn behind the
                    // content. The stroke is centred on y = size.height, so half its width falls
                    // outside the tab's bounds.
                    Modifier
                        .drawBehind {
                            val borderSize = 2.dp.toPx()
                            // The drawBehind lambda is not composable, so colorResource cannot be
                            // called here. The colour is read from resources with a null theme
                            // instead.
                            val borderColor = Color(context.resources.getColor(R.color.neutral_8, null))
                            drawLine(
                                color = borderColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = borderSize
                            )
                        }
                        .padding(start = 14.5.dp, top = 10.dp, end = 15.3.dp, bottom = 9.1.dp)
                } else {
                    // Selected style draws a 1dp outline. The outer 13dp shape is filled with
                    // neutral_8 and inset by 1dp on the top and sides. The inner 12dp shape is
                    // then filled with the background. Outer radius minus inset (13 - 1 = 12)
                    // keeps both curves parallel. The bottom has no inset, so the outline stays
                    // open there and joins whatever sits below.
                    Modifier
                        .clip(RoundedCornerShape(
                            topStart = 13.dp,
                            topEnd = 13.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.neutral_8))
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp, bottom = 0.dp)
                        .clip(RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.main_background))
                        .padding(horizontal = 13.3.dp, vertical = 9.1.dp)
                }
            ),
        interactionSource = remember { MutableInteractionSource() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 10.dp, vertical = 8.5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_idram_lettering),
                    contentDescription = "",
                    tint = Color.Black,
                    modifier = Modifier.height(13.8.dp)
                )

                Text(
                    text = context.getString(R.string.idram_idbank_accounts_key),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = textStyleWithColor(CustomTextStyles.text11Neutral7)
                )
            }
        }
    )

    Tab(
        selected = selectedPosition.value == SelectorButtonType.SECOND_POSITION,
        onClick = { selectedPosition.value = SelectorButtonType.SECOND_POSITION },
        modifier = Modifier
            .weight(1f)
            .height(68.dp)
            .then(
                if (selectedPosition.value == SelectorButtonType.FIRST_POSITION) {
                    // The 1dp inset plus 11.5dp horizontal (12.5dp per side) matches the selected
                    // branch. This keeps the content in place when this tab toggles.
                    Modifier
                        .drawBehind {
                            val borderSize = 2.dp.toPx()
                            val borderColor = Color(context.resources.getColor(R.color.neutral_8, null))
                            drawLine(
                                color = borderColor,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = borderSize
                            )
                        }
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .padding(horizontal = 11.5.dp)
                } else {
                    // This is the same two-layer outline as the first tab. The bottom padding
                    // defaults to 0, so the bottom edge stays open.
                    Modifier
                        .clip(RoundedCornerShape(
                            topStart = 13.dp,
                            topEnd = 13.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.neutral_8))
                        .padding(start = 1.dp, top = 1.dp, end = 1.dp)
                        .clip(RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        ))
                        .background(colorResource(R.color.main_background))
                        .padding(horizontal = 11.5.dp)
                }
            ),
        interactionSource = remember { MutableInteractionSource() },
        content = {}
    )
}

private fun OrderCardViewModel.openCardReader() = openCardReader.postValue(true)
