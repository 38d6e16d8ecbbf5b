/*
 * Shows a picker for choosing between a list layout and a grid layout, with a note underneath.
 * GridTypeView places two equal-width LayoutOption cards in a row and marks one as selected based
 * on isGrid. A tap on a card sends the chosen mode to onClick. Neither composable stores the
 * selection, so the check mark moves only when the caller recomposes with a new isGrid.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun GridTypeView(
    isGrid: Boolean,
    onClick: (isGrid: Boolean) -> Unit
) {
    // clip comes before background so the fill gets the rounded top corners, and padding comes
    // after background so the padded area is also filled.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))

            .background(colorResource(R.color.main_background))
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // This adds to the Column's 16dp top padding, giving 32dp above the options.
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each option sends its fixed mode even when it is already selected, so the caller can
            // receive the same value twice in a row.
            LayoutOption(
                title = stringResource(R.string.list_key),
                selected = !isGrid,
                onClick = {
                    onClick(false)
                },
                modifier = Modifier.weight(1f),
                isGrid = false
            )
            LayoutOption(
                title = stringResource(R.string.grid_key),
                selected = isGrid,
                onClick = {
                    onClick(true)
                },
                modifier = Modifier.weight(1f),
                isGrid = true
            )
        }
        Spacer(Modifier.height(12.dp))
        // This padding stacks with the Column's 16dp, so the note starts 32dp from each side.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.grid_type_info_key),
            style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
        )
    }
}

@Composable
fun LayoutOption(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    isGrid: Boolean
) {
    // isGrid picks only the background artwork drawn by paint below; the selected state is passed
    // in separately.
    val painter = if (isGrid) painterResource(R.drawable.ic_grid_view) else painterResource(R.drawable.ic_list_view)
    // The interaction source is remembered so it survives recomposition; with indication set to
    // null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes after padding(top = 12.dp), so it covers only the area below that 12dp top
    // inset.
    Column(
        modifier = modifier
            .border(2.dp, colorResource(R.color.neutral_10), RoundedCornerShape(8.dp))

            .paint(painter)
            .padding(top = 12.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onClick()
            },
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Spacer(Modifier.width(12.dp))
            Text(
                text = title,
                style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500)
            )

            // The weighted spacer takes the leftover width and pushes the indicator to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // right icon
            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_checkmark_rounded),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .padding(1.dp),
                    tint = colorResource(R.color.neutral_3)
                )
            } else {
                // This empty 20dp ring matches the check icon's size, so the title and row height
                // stay the same when the selection changes.
                Spacer(
                    modifier = Modifier
                        .size(20.dp)
                        .border(1.dp, colorResource(R.color.neutral_1), CircleShape)
                )
            }
            // This matches the 12dp leading spacer, so the indicator sits 12dp from the card's
            // right edge.
            Spacer(Modifier.width(12.dp))
        }
    }
}
