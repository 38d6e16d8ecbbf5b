package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Custom thumb for a Material3 Slider. It ignores the slider state, so the knob looks the same at
 * every value.
 */
val knobThumb: @Composable (SliderState) -> Unit = {
    Image(
        painterResource(id = R.drawable.ic_knob),
        contentDescription = "",
        modifier = Modifier
            .size(28.dp)
    )
}
