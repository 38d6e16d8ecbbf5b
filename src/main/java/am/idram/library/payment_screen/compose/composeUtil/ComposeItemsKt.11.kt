package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider as MaterialHorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun GreenButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    label: String? = null,
    value: String,
    suffix: String? = null,
    active: Boolean = true,
    upperCase: Boolean = true,
) {
    // With a null suffix a trailing space stays, e.g. value "5" gives "5 ".
    val text = "$value ${suffix ?: ""}".let {
        if (upperCase) it.uppercase() else it
    }

    // Remembered so the same interaction source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Order matters: shadow comes before the clip and background so it is drawn outside the
    // rounded shape, and the background fills the full 54dp. The 6dp padding comes before
    // clickable, so taps land only inside it. An inactive button still takes taps but ignores
    // them, and no ripple is shown.
    val customModifier = modifier
        .fillMaxWidth()
        .height(54.dp)
        .shadow(
            elevation = if (active) 10.dp else 0.dp,
            shape = RoundedCornerShape(30.dp),
            ambientColor = colorResource(id = R.color.success),
            spotColor = colorResource(id = R.color.success)
        )
        .borderRadius(30)
        .background(color = colorResource(id = if (active) R.color.success else R.color.neutral_10))
        .padding(vertical = 6.dp)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { if (active) onClick() }
        )

    Column(
        modifier = customModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        if (label != null) {
            Text(
                text = label, modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text12Static1Weight400)
            )
        }
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = textStyleWithColor(
                if (active) CustomTextStyles.text17static1Weight700
                else CustomTextStyles.text14Neutral10Weight500
            )
        )
    }
}

/**
 * A caller's modifier replaces the default, dropping its 16dp horizontal padding.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier.padding(horizontal = 16.dp),
    gradient: Boolean? = true,
) {
    // A null gradient counts as false. The background sits behind the line, and the line is inset
    // 16dp from its start.
    MaterialHorizontalDivider(
        modifier = modifier
            .background(
                color = colorResource(
                    id = if (gradient == true) R.color.table_bg else R.color.neutral_11
                )
            )
            .padding(start = 16.dp),
        color = colorResource(id = R.color.neutral_9)
    )
}
