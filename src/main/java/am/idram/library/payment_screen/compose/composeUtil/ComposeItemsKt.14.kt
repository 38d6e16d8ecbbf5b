package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Disabled state switches both lines to the Neutral10 styles.
 */
@Composable
private fun RowScope.orangeButtonContent(
    subtitle: String?,
    enabled: Boolean,
    title: String
) {
    // Full width makes the horizontal centring use the whole row instead of the text's own width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null subtitle leaves only the title, centred at the top of the column.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = textStyleWithColor(
                    if (enabled) CustomTextStyles.text12Static1 else CustomTextStyles.text12Neutral10
                )
            )
        }
        // Locale.ROOT keeps the uppercasing the same on every device, so a locale such as Turkish
        // cannot turn "i" into a dotted capital.
        Text(
            text = title.uppercase(Locale.ROOT),
            style = textStyleWithColor(
                if (enabled) CustomTextStyles.text17Static1 else CustomTextStyles.text17Neutral10
            )
        )
    }
}

@Composable
fun OutgoingAccountView(
    modifier: Modifier? = Modifier,
    onClick: (PaymentSource) -> Unit,
    needClear: Boolean = false,
    interactive: Boolean? = true,
    source: PaymentSource? = null,
    onSelect: ((PaymentSource) -> Unit)? = {},
    onDeselect: ((PaymentSource) -> Unit)? = {},
    ltr: Boolean = true
) {
    // ltr turns on the shadow and the opaque background
    Surface(
        modifier = Modifier
            .shadow(
                elevation = if (ltr) 12.dp else 0.dp,
                shape = RoundedCornerShape(13.dp),
                spotColor = if (ltr) colorResource(id = R.color.shadow_color) else Color.Transparent
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        color = if (ltr) colorResource(id = R.color.main_background) else Color.Transparent,
    ) {
        // The caller's modifier goes to the content, not to the Surface, so it cannot change the
        // card's shadow, width or background.
        outgoingAccountViewContent(
            modifier = modifier,
            ltr = ltr,
            source = source,
            onClick = onClick,
            interactive = interactive,
            onSelect = onSelect,
            onDeselect = onDeselect,
            needClear = needClear
        )
    }
}
