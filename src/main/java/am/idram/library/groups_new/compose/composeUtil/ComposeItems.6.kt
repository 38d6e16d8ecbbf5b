package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

// This part of the file holds the swipe row with its edit and delete buttons,
// the factory for the swipe state, and the shimmer modifier.

@Composable
fun BoxScope.SwipeView(onEditClick: () -> Unit, onDeleteClick: () -> Unit, dp: Dp?) {
    // A null dp falls back to 115.dp here and in both buttons, so the buttons always fill the row
    // height. Only the end corners are rounded, by 12.dp.
    Row(
        Modifier
            .align(Alignment.CenterEnd)
            .height(dp ?: 115.dp)
            .padding(start = 0.dp, top = 0.dp, end = 1.dp, bottom = 0.dp)
            .clip(
                RoundedCornerShape(
                    0.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 0.dp,
                )
            )
            .background(colorResource(R.color.transparent)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button is 30.dp of icon plus 35.dp padding per side, so 100.dp. The pair needs
        // 200.dp plus 1.dp of end padding.
        Box(
            Modifier
                .height(dp ?: 115.dp)
                .background(colorResource(R.color.warning))
                .padding(horizontal = 35.dp, vertical = 0.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            // A null indication with its own interaction source gives the tap no ripple.
            Icon(
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onEditClick() },
                    ),
                painter = painterResource(R.drawable.ic_nb_edit),
                contentDescription = "",
                tint = colorResource(R.color.static_1)
            )
        }

        Box(
            modifier =
            Modifier
                .height(dp ?: 115.dp)
                .background(colorResource(R.color.error))
                .padding(horizontal = 35.dp, vertical = 0.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                modifier =
                Modifier
                    .size(30.dp)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onDeleteClick() },
                    ),
                painter = painterResource(R.drawable.menu_icons_system),
                contentDescription = "",
                tint = colorResource(R.color.static_1)
            )
        }
    }
}

/**
 * The row settles on the next anchor once dragged past half the gap. With anchors 200 px apart,
 * that point is 100 px. A fling at or above 100 dp/s also settles there, which is 200 px/s at
 * density 2.
 */
fun getSwipeState(
    density: Density,
    initialValue: DragAnchors = DragAnchors.Center,
    anchors: DraggableAnchors<DragAnchors>,
    decaySpec: DecayAnimationSpec<Float>
): AnchoredDraggableState<DragAnchors> = AnchoredDraggableState(
    initialValue = initialValue,
    anchors = anchors,
    positionalThreshold = { distance ->
        distance * 0.5f
    },
    velocityThreshold = { with(density) { 100.dp.toPx() } },
    snapAnimationSpec = tween(),
    decayAnimationSpec = decaySpec
)

/**
 * composed gives each use its own remembered size and transition. Until the first layout, size is
 * zero, so the sweep runs from 0 to 0 and shows no band.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition("")
    // The sweep covers two widths on each side. At 300 px wide, x runs from -600 to 600 over 2000
    // ms, and the band is 300 px long.
    val startOffsetX = transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(2000, easing = LinearEasing)), label = ""
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(
                colorResource(R.color.shimmer_gradient_end),
                colorResource(R.color.shimmer_gradient_start),
                colorResource(R.color.shimmer_gradient_end)
            ),
            start = Offset(x = startOffsetX.value, 0f),
            end = Offset(
                x = startOffsetX.value + size.width.toFloat(),
                0f
            )
        )
    ).onGloballyPositioned {
        // Writing the measured size recomposes this modifier, which feeds the real width into the
        // sweep bounds.
        size = it.size
    }
}
