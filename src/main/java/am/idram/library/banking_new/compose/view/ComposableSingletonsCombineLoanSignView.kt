/*
 * Supplies a slider thumb that always draws the same 28 dp knob image and ignores the slider state
 * it is given.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The SliderState parameter lets this be passed directly as a Slider thumb slot.
 */
internal val combineLoanSliderThumb: @Composable (SliderState) -> Unit =
    @Composable {
        Image(
            painterResource(R.drawable.ic_knob),
            "",
            modifier = Modifier.size(28.dp),
        )
    }
