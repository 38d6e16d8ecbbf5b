package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.RocketLineTermsData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Term picker with the chosen month count in the header. sliderPosition is an index, and
 * onValueChange receives the new index as a Float.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    minValue: Float,
    maxValue: Float,
    steps: Int,
    termsData: RocketLineTermsData?,
    sliderPosition: Float,
    onValueChange: (Float) -> Unit
) {
    // Disabled colors match the enabled ones, so the disabled look comes only from the alpha
    // modifiers. Transparent inactive ticks leave stop marks only on the filled part.
    val colors = SliderDefaults.colors(
        thumbColor = colorResource(R.color.white),
        activeTrackColor = colorResource(R.color.static_loading_start),
        activeTickColor = colorResource(R.color.static_loading_start),
        inactiveTrackColor = colorResource(R.color.neutral_10),
        inactiveTickColor = Color.Transparent,
        disabledThumbColor = colorResource(R.color.white),
        disabledActiveTrackColor = colorResource(R.color.static_loading_start),
        disabledActiveTickColor = colorResource(R.color.static_loading_start),
        disabledInactiveTrackColor = colorResource(R.color.neutral_10),
        disabledInactiveTickColor = Color.Transparent,
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.choose_annuity_term_key),
                modifier = Modifier.alpha(if (enabled) 1f else 0.6f),
                style = CustomTextStyles.Text14Neutral5Weight700.textStyleWithColor()
            )
            // The rounded position picks an entry of datesList, so steps must not exceed that
            // list's size. If termsData or datesList is null, month is null.
            val month = termsData?.datesList?.get(sliderPosition.roundToInt())?.month
            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = "$month ${stringResource(R.string.months_key)}",
                style = CustomTextStyles.Text17Neutral3Weight500.textStyleWithColor()
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // minValue and maxValue are only edge labels and do not set the slider range. toInt()
            // drops the fraction, so 12.9 shows as 12.
            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = minValue.toInt().toString(),
                style = CustomTextStyles.Text12Neutral3Weight500.textStyleWithColor()
            )

            Spacer(modifier = Modifier.width(10.dp))

            // The slider works in list indices, not in minValue..maxValue. With steps = 5 the
            // range is 0..4 and 3 inner ticks, so it stops at 0, 1, 2, 3 and 4. Material counts
            // ticks without the two ends, hence steps - 2.
            Slider(
                modifier = modifier.weight(1f)
                    .alpha(if (enabled) 1f else 0.4f),
                value = sliderPosition,
                onValueChange = onValueChange,
                enabled = enabled,
                steps = steps - 2,
                valueRange = 0f..(steps - 1).toFloat(),
                thumb = {},
                colors = colors,
                track = { sliderState ->
                    SliderDefaults.Track(
                        sliderState = sliderState,
                        modifier = Modifier.height(6.dp),
                        colors = colors,
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp
                    )
                }
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                modifier = Modifier.alpha(if (enabled) 1f else 0.8f),
                text = maxValue.toInt().toString(),
                style = CustomTextStyles.Text12Neutral3Weight500.textStyleWithColor()
            )
        }
    }
}
