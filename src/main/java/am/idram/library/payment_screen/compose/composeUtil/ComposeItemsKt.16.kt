@file:JvmName("ComposeItemsKt")

package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Null key or value renders as an empty Text, so the row keeps its two-slot layout.
 */
@Composable
fun RowKeyValue(
    modifier: Modifier = Modifier,
    key: String?,
    value: String?,
    keyStyle: TextStyle? = null,
    valueStyle: TextStyle? = null
) {
    // fillMaxWidth is chained after the caller's modifier, so SpaceBetween always pushes the value
    // to the far edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null style falls back to the default CustomTextStyles entry.
        Text(
            text = key ?: "",
            style = keyStyle
                ?: textStyleWithColor(CustomTextStyles.text14Neutral5)
        )
        Text(
            text = value ?: "",
            style = valueStyle
                ?: textStyleWithColor(CustomTextStyles.text14Neutral3Weight500)
        )
    }
}
