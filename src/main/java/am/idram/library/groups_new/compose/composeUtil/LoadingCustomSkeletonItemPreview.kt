package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.util.borderRadius
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Placeholder of one loan card while the loans load: a full-width shimmering bar of a loan card's
 * height, and a 12dp gap below it.
 */
@Preview
@Composable
fun LoadingCustomSkeletonItemPreview() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp)
            .padding(horizontal = 16.dp)
            .offset(y = 12.dp)
            .borderRadius(12)
            .shimmerEffect()
    )
    Spacer(modifier = Modifier.height(12.dp))
}
