package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.util.borderRadius
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Emits a spacer and a box with no wrapping layout, so the caller's layout arranges them.
 */
@Composable
fun SetEmptyGroupImage(image: Painter) {
    Spacer(modifier = Modifier.height(38.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_suggesion_icon_background),
            contentDescription = ""
        )
        // Drawn after the background image so it sits on top; the offset lifts it 15dp without
        // changing the box size.
        Icon(
            painter = image,
            contentDescription = "",
            tint = colorResource(R.color.primary_accent_1),
            modifier = Modifier
                .size(64.dp)
                .offset(y = (-15).dp)
        )
    }
}

@Composable
fun ShimmerList(itemHeight: Dp, count: Int) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each row takes itemHeight plus 12dp; a count of zero shows nothing.
        items(count) {
            // The 12dp offset moves only the drawn bar, not its slot, so it can overlap the
            // following gap.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(itemHeight)
                    .padding(horizontal = 4.dp)
                    .offset(y = 12.dp)
                    .borderRadius(12)
                    .shimmerEffect()
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
