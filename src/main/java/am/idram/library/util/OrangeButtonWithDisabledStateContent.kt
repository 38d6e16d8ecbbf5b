/*
 * Renders button text inside a row the caller owns: the caller passes its RowScope and the
 * function enters it, so the column can take the row's width by weight. One colour, picked from
 * the enabled flag, is shared by both texts, so they always change state together.
 */
package am.idram.library.util

import am.idram.library.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Content of OrangeButtonWithDisabledState: the optional caption above the upper-cased label,
 * filling the button's row. The text is light while enabled and greyed while disabled.
 */
@Composable
fun orangeButtonWithDisabledStateContent(
    caption: String?,
    enabled: Boolean,
    label: String,
    rowScope: RowScope
) {
    // The colour is looked up again on each recomposition, so a new enabled value changes it with
    // no extra state.
    val textColor = colorResource(id = if (enabled) R.color.static_1 else R.color.neutral_4)
    // Modifier.weight exists only inside RowScope, which is why the scope is a parameter; weight
    // 1f gives the column the space the row's other children leave.
    with(rowScope) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // When the caption is null only the label is drawn, and the centred arrangement puts
            // it in the vertical middle.
            caption?.let {
                Text(
                    text = it,
                    color = textColor,
                    fontSize = 10.sp,
                    fontFamily = InterFontFamily,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            // Both texts are limited to one line, so a long label is cut off instead of wrapping
            // and making the button taller.
            Text(
                text = label.uppercase(),
                color = textColor,
                fontSize = 14.sp,
                fontFamily = InterFontFamily,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
