/*
 * Holds three icon lambdas for the handoff options: delivery, the ic_idbank_icon option and the
 * haypost option. Each draws its drawable tinted static_1 on a 54 dp rounded, colored tile. Only
 * the drawable and the tile color differ, so a layout change must be copied to all three.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** [Composable] lambda singletons for HandoffMethodChooser. */
internal object ComposableSingletonsHandoffMethodChooser {
    /**
     * Modifier order sets the look. size fixes the 54 dp tile, borderRadius is applied before
     * background, and padding comes last, so the glyph is inset 8 dp on each side and gets 54 − 16
     * = 38 dp. The empty contentDescription is a blank string, not null.
     */
    internal val deliveryIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_delivery),
            contentDescription = "",
            modifier =
                Modifier
                    .size(54.dp)
                    .borderRadius(8)
                    .background(colorResource(R.color.primary_accent_2))
                    .padding(8.dp),
            tint = colorResource(R.color.static_1),
        )
    }

    /**
     * Same tile as deliveryIcon, filled with primary_accent_1 instead.
     */
    internal val idBankIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_idbank_icon),
            contentDescription = "",
            modifier =
                Modifier
                    .size(54.dp)
                    .borderRadius(8)
                    .background(colorResource(R.color.primary_accent_1))
                    .padding(8.dp),
            tint = colorResource(R.color.static_1),
        )
    }

    /**
     * Same tile again, filled with the haypost color resource.
     */
    internal val haypostIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_haypost),
            contentDescription = "",
            modifier =
                Modifier
                    .size(54.dp)
                    .borderRadius(8)
                    .background(colorResource(R.color.haypost))
                    .padding(8.dp),
            tint = colorResource(R.color.static_1),
        )
    }
}
