/*
 * Supplies a thumb and a track for a slider. The thumb is a fixed 28 dp knob image. The track
 * takes the default slider colors and overrides them so the filled part uses a success color and
 * the rest a neutral one.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal val rocketLoanSliderThumb: @Composable (SliderState) -> Unit =
    @Composable {
        Image(
            painterResource(R.drawable.ic_knob),
            "",
            modifier = Modifier.size(28.dp),
        )
    }

/**
 * Receives the live SliderState, so the split between the active and inactive parts follows the
 * slider's current value.
 */
internal val rocketLoanSliderTrack: @Composable (SliderState) -> Unit =
    @Composable { sliderState ->
        val defaultColors = SliderDefaults.colors()
        // The tick colors are transparent, so no step marks are visible on the track.
        val colors =
            defaultColors.copy(
                activeTrackColor = colorResource(R.color.success),
                activeTickColor = Color.Transparent,
                inactiveTrackColor = colorResource(R.color.neutral_10),
                inactiveTickColor = Color.Transparent,
            )

        // With no stop indicator and a zero thumb gap, the track runs unbroken under the thumb at
        // a height of 6 dp.
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(6.dp),
            colors = colors,
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp,
        )
    }
