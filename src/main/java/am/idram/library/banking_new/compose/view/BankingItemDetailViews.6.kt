package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.copyTextToClipboard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Each Triple is a title string resource, its value, and whether the value is drawn bold. Both
 * icons are off unless the caller asks for them.
 */
@Composable
fun DetailSection(details: List<Triple<Int, String, Boolean>>, showCopyIcon: Boolean = false, showWarningIcon: Boolean = false) {
    val context = LocalContext.current
    // Blank values are dropped before indexing, so the copy icon and the divider check use
    // positions in this filtered list. If the first entry is blank, the copy icon moves to the
    // next shown row.
    val nonEmptyDetails = details.filter { it.second.isNotBlank() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg))
            .padding(start = 16.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Takes the remaining width. The outer row has no end padding, so each data row adds its
        // own 16dp.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            nonEmptyDetails.forEachIndexed { index, detail ->
                val (titleResId, data, isBoldText) = detail
                // Title
                Text(
                    text = stringResource(titleResId),
                    style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                )

                // Data Row
                Row (
                    modifier = Modifier.padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = data,
                        style = textStyleWithColor(
                            if (isBoldText) CustomTextStyles.text17Neutral3Weight700 else CustomTextStyles.text17Neutral3Weight400
                        )
                    )

                    // Only the first shown row gets the copy icon.
                    if (showCopyIcon && index == 0) {
                        // Copy Icon
                        val copyInteractionSource = remember { MutableInteractionSource() }
                        // Keyed on the detail so that a changed value gets a new lambda. Without
                        // the key, the remembered click would keep copying the value from the
                        // first composition.
                        val copyOnClick = remember(context, detail) {{ copyTextToClipboard(context, data) }}

                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(R.drawable.ic_mn_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = copyInteractionSource,
                                    indication = null,
                                    onClick = copyOnClick
                                ).offset(y = (-8).dp),
                            tint = colorResource(R.color.neutral_8)
                        )
                    }

                    // The warning icon is tied to one title resource. Only the row with that title
                    // shows it, and only when the flag is set.
                    if (showWarningIcon && titleResId == R.string.unconfirmed_inputs_by_bank_key) {
                        // Warning Icon
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .offset(y = (-8).dp),
                            tint = colorResource(R.color.warning)
                        )
                    }
                }

                // Divider, except for the last item
                if (index != nonEmptyDetails.size - 1) {
                    // Placed between rows only, so an empty or single-item list draws no divider.
                    Divider(
                        color = colorResource(R.color.neutral_9),
                        modifier = Modifier.padding(vertical = 10.dp)
                    )
                }
            }
        }
    }
}
