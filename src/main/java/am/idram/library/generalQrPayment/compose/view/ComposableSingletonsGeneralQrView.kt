package am.idram.library.generalQrPayment.compose.view

import am.idram.library.R
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

// Full-width neutral line with an accent line inset 16dp on each side
internal val animatedDividerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(colorResource(R.color.neutral_30))
            .padding(horizontal = 16.dp)
            .background(colorResource(R.color.primary_accent_1))
    )
}
