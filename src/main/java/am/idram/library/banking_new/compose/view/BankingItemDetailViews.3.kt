package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

@Composable
fun BankingCardSliderView(
    list: List<BankingInnerSliderData>?,
    state: PagerState,
    isSelected: Boolean
) {
    val configuration = LocalConfiguration.current
    // Slider takes 28% of the screen height, but never less than 205dp
    val sliderHeight = configuration.screenHeightDp * 0.28
    // For example, an 800dp-tall screen gives 224dp, while a 600dp screen gives 168dp and is
    // raised to 205dp.
    val height: Dp = if (sliderHeight < 205.0) {
        205.dp
    } else {
        sliderHeight.dp
    }

    // One page beyond the viewport on each side stays composed, so neighbours are ready before
    // they scroll into view.
    HorizontalPager(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            // Each page is 2dp narrower than the space the pager offers.
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int,
                pageSpacing: Int
            ): Int = availableSpace - 2.dp.toPx().roundToInt()
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->
        val item = if (list != null && page < list.size) list[page] else null
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offsetShadow(
                    color = colorResource(R.color.inner_shadow_color),
                    blurRadius = 6.dp,
                    shadowBottomStart = 16.dp,
                    shadowBottomTop = 16.dp,
                    shadowEndTop = 16.dp,
                    shadowEndBottom = 16.dp,
                    shadowTopStart = 16.dp,
                    shadowTopEnd = 16.dp
                )
                .graphicsLayer {
                    // Distance in pages from the current scroll position: 0 for the settled page.
                    // With currentPage 2, page 3 and fraction 0.25, it is 0.75.
                    val pageOffset =
                        ((state.currentPage - page) + state.currentPageOffsetFraction).absoluteValue

                    // Only height shrinks: 0.9 at one page or more away, 1 when centred. With the
                    // 0.75 offset above, scale is 0.925.
                    lerp(
                        start = (0.9f),
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    ).also { scale ->
                        scaleY = scale
                    }
                    // Alpha follows the same curve, so faded pages never drop below 0.9.
                    alpha = lerp(
                        start = (0.9f),
                        stop = (1f),
                        fraction = (1f - pageOffset.coerceIn(0f, 1f))
                    )
                },
            shape = RoundedCornerShape(16.dp),
            colors = CardColors(
                containerColor = Color.Unspecified,
                contentColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified
            ),
            border = BorderStroke(
                width = 5.dp,
                color = colorResource(R.color.main_background)
            )
        ) {
            // item is null when the list is null or shorter than the page count, so defaults stand
            // in.
            BankingCardSliderItem(
                item,
                isSelected,
                item?.balance ?: "0.0",
                item?.balanceCurrency ?: "AMD"
            )
        }
    }
}
