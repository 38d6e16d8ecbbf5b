package am.idram.library.util

import android.graphics.Paint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import am.idram.library.R

// Draws a shadow behind the element along a path with the given corner radii.
fun Modifier.offsetShadow(
    color: Color,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 15.dp,
    topLeft: Dp = 0.dp,
    topRight: Dp = 0.dp,
    bottomRight: Dp = 0.dp,
    bottomLeft: Dp = 0.dp
): Modifier = drawBehind {
    drawIntoCanvas {
        val paint = Paint()
        paint.apply {
            // The fill is transparent so only the shadow layer shows, not the shape itself.
            this.color = Color.Transparent.toArgb()
            setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                color.toArgb()
            )
        }

        // The outline is traced clockwise from the top edge, with each corner radius in px. For
        // width 100 px and topRight 10 px, the top edge ends at x = 90 and that corner's oval
        // spans 80..100.
        val path = Path().apply {
            moveTo(topLeft.toPx(), 0f)
            lineTo(size.width - topRight.toPx(), 0f)
            arcTo(
                Rect(
                    size.width - topRight.toPx() * 2,
                    0f,
                    size.width,
                    topRight.toPx() * 2
                ),
                0f,
                90f,
                false
            )

            lineTo(size.width, size.height - bottomRight.toPx())
            arcTo(
                Rect(
                    size.width - bottomRight.toPx() * 2,
                    size.height - bottomRight.toPx() * 2,
                    size.width,
                    size.height
                ),
                0f,
                90f,
                false
            )

            lineTo(bottomLeft.toPx(), size.height)
            arcTo(
                Rect(
                    0f,
                    size.height - bottomLeft.toPx() * 2,
                    bottomLeft.toPx() * 2,
                    size.height
                ),
                0f, 90f, false
            )

            lineTo(0f, topLeft.toPx())
            arcTo(
                Rect(
                    0f,
                    0f,
                    topLeft.toPx() * 2,
                    topLeft.toPx() * 2
                ),
                0f,
                90f,
                false
            )
            close()
        }

        // The native canvas is used because setShadowLayer belongs to android.graphics.Paint, not
        // to Compose's Paint.
        it.nativeCanvas.drawPath(path.asAndroidPath(), paint)
    }
}

/**
 * composed lets remember keep one interaction source per element, and a null indication removes
 * the ripple.
 */
fun Modifier.onClick(click: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = click
    )
}

@Composable
fun Modifier.shimmerEffect(
    list: List<Color> = listOf(
        colorResource(R.color.shimmer_gradient_end),
        colorResource(R.color.shimmer_gradient_start),
        colorResource(R.color.shimmer_gradient_end),
    )
): Modifier = composed {
    // Size starts at zero, so the sweep runs 0..0 until onGloballyPositioned reports the real size
    // and the animation range is rebuilt.
    var size by remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition(label = "")
    // The band's start moves linearly from -2w to 2w every 2000 ms. For w = 100 px, it goes from
    // -200 to 200, and the gradient spans start..start+100.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing),
        ), label = ""
    )

    this.background(
        brush = Brush.linearGradient(
            colors = list,
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width, 0f)
        )
    ).onGloballyPositioned {
        size = it.size
    }
}

@Composable
fun staticSkeletonColors(): List<Color> {
    // The opaque middle color sits between 10% alpha ends, so the list suits shimmerEffect.
    return listOf(
        colorResource(R.color.static_skeleton).copy(alpha = 0.1f),
        colorResource(R.color.static_skeleton),
        colorResource(R.color.static_skeleton).copy(alpha = 0.1f),
    )
}

/**
 * Null or text that parseColor rejects yields 0, a transparent ARGB value, instead of an
 * exception.
 */
fun String?.toColorInt(): Int {
    return try {
        android.graphics.Color.parseColor(this)
    } catch (e: Exception) {
        0
    }
}
