/*
 * Holds fixed composable lambdas for the finalization screen: an indicator and a content slot that
 * draw nothing, a gradient tab labelled as another card, and three placeholder texts. Each lambda
 * reads its colors, strings and drawables at composition time, so the result follows the current
 * resources and locale. The placeholders share one faded look, static_1 at half alpha in bold, and
 * differ only in text, size and casing.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** [Composable] lambda singletons for FinalizationView. */
internal object ComposableSingletonsFinalizationView {
    // Tab indicator that draws nothing.
    internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = { _ -> }

    /**
     * Draws nothing, so passing it fills a required composable slot without emitting any UI.
     */
    internal val emptyContent: @Composable () -> Unit = {}

    /**
     * It is typed as a ColumnScope extension, so it can be passed where a column-scoped slot is
     * expected. Padding comes after background, so the gradient covers the whole 48 dp row while
     * the content sits 12 dp in from the sides and 6.5 dp from top and bottom. The gradient
     * offsets are raw pixels, not scaled to the row, so the static_6 to static_7 blend looks
     * different across densities and widths.
     */
    internal val otherCardTab: @Composable ColumnScope.() -> Unit =
        {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .borderRadius(6)
                        .background(
                            Brush.linearGradient(
                                colors = listOf(colorResource(R.color.static_6), colorResource(R.color.static_7)),
                                start = Offset(-100f, 100f),
                                end = Offset(-10f, -300f),
                            ),
                        ).padding(horizontal = 12.dp, vertical = 6.5.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 35 dp icon tinted static_1 with no content description. The row's spacedBy
                // arrangement keeps it 4 dp from the label.
                Icon(
                    modifier = Modifier.size(35.dp),
                    painter = painterResource(R.drawable.ic_to_bank_card_medium),
                    contentDescription = null,
                    tint = colorResource(R.color.static_1),
                )
                // The localized label is drawn in the text12Static1Weight600 style and centered
                // vertically with the icon by the row alignment.
                Text(
                    text = stringResource(R.string.other_card_key),
                    style = CustomTextStyles.text12Static1Weight600.textStyleWithColor(),
                )
            }
        }

    /**
     * Card number hint at 18 sp. copy(alpha = 0.5f) derives a half-opacity static_1 and leaves the
     * resource color unchanged.
     */
    internal val cardNumberPlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.card_number_key),
                color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }

    /**
     * The expiry hint is 16 sp, 2 sp smaller than the card number and name hints. This is the only
     * size difference among the three placeholders.
     */
    internal val expiryDatePlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.attach_bank_card_mm_yy_key),
                color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
        }

    /**
     * The name hint is uppercased with the device's default locale, so casing follows that
     * locale's rules (for example, Turkish maps i to a dotted capital İ). The string resource
     * itself need not be uppercase.
     */
    internal val cardholderNamePlaceholder: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.attach_bank_card_name_surename_key).uppercase(Locale.getDefault()),
                color = colorResource(R.color.static_1).copy(alpha = 0.5f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
}
