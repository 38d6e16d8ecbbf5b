package am.idram.library.util

import android.os.Build
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import am.idram.library.R

@Composable
fun <T> UpdatableLazyColumn(
    list: List<T>?,
    itemContent: @Composable (index: Int, data: T) -> Unit,
) {
    // Only above API level S is the list lazy. Below it every row is composed at once inside a
    // scroll.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
        ) {
            items(list?.size ?: 0) {
                // Null elements are skipped here. The Column branch passes them through.
                list?.get(it)?.let { data ->
                    itemContent(it, data)
                }
            }
        }
    } else {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The key is the whole list's hash, so any change to the list restarts every row and
            // resets its remembered state.
            list?.forEachIndexed { index, data ->
                key(list.hashCode()) {
                    itemContent(index, data)
                }
            }
        }
    }
}

fun Modifier.adaptiveBottomPaddingModifier() = composed {
    val focusManager = LocalFocusManager.current
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // For an 800dp screen this is 320dp when focused and about 107dp otherwise. The 140dp start
    // value holds only until the first focus change.
    val lensHeight = screenHeight * 0.4f
    val padding = remember {
        mutableStateOf(140.dp)
    }

    // Full lens height while focused, a third of it otherwise
    onFocusChanged { newState ->
        padding.value = if (newState.hasFocus) lensHeight else lensHeight / 3
    }.pointerInput(Unit) {
        adaptiveBottomPaddingHandler(focusManager)
    }.padding(
        bottom = padding.value
    )
}


fun Modifier.borderRadius(radius: Int) = clip(RoundedCornerShape(radius.dp))

fun Modifier.columnWithBorder(
    verticalPadding: Dp,
    horizontalPadding: Dp,
) = composed {
    // Padding comes after the border, so content is inset inside the 0.5dp line.
    fillMaxWidth()
        .border(
            0.5.dp, colorResource(id = R.color.neutral_8), RoundedCornerShape(13.dp)
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
}

fun Modifier.dashedBorder(
    brush: Color,
    shape: Shape,
    strokeWidth: Dp = 1.5.dp,
    dashWidth: Dp = 4.dp,
    gapWidth: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Square,
): Modifier = drawWithContent {
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = Path()
    path.addOutline(outline)
    // The stroke is centred on the outline. With the square cap each dash grows by half the stroke
    // width at both ends: 4dp dash, 4dp gap, 1.5dp stroke gives about 5.5dp visible dash and 2.5dp
    // gap.
    val stroke = Stroke(
        width = strokeWidth.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashWidth.toPx(), gapWidth.toPx()),
            0f
        ),
        cap = cap
    )
    // Content is drawn first so the dashes sit on top of it.
    drawContent()
    drawPath(path, color = brush, style = stroke)
}

fun Modifier.focusableModifier() = composed {
    val focusManager = LocalFocusManager.current
    pointerInput(Unit) {
        focusablePointerHandler(focusManager)
    }
}

fun Modifier.offsetShadow(
    shadowColor: Color,
    dx: Dp = 1.5.dp,
    dy: Dp = 1.5.dp,
    blurRadius: Dp = 3.dp,
    topStart: Dp = 0.dp,
    topEnd: Dp = 0.dp,
    bottomStart: Dp = 0.dp,
    bottomEnd: Dp = 0.dp,
) = this.drawBehind {
    // Arguments are positional and follow offsetShadowDraw's order: blur first, then bottomEnd
    // before bottomStart.
    this.offsetShadowDraw(
        blurRadius, dx,
        dy, shadowColor,
        topStart,
        topEnd,
        bottomEnd, bottomStart
    )
}

private fun DrawScope.offsetShadowDraw(
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    shadowColor: Color,
    topStart: Dp,
    topEnd: Dp,
    bottomEnd: Dp,
    bottomStart: Dp,
) {
    // The shape itself is filled with a fully transparent colour, so only the shadow cast by
    // setShadowLayer is visible, shifted by dx and dy.
    val transparentColor = shadowColor.copy(alpha = 0f).toArgb()
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = transparentColor

        // Zero blur draws nothing visible: the paint fill is fully transparent and only the shadow
        // layer shows.
        if (blurRadius.value > 0f) {
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor.toArgb()
            )
        }

        // Each corner gets equal x and y radii, so corners are circular. Start and end map to left
        // and right whatever the layout direction.
        val radii = floatArrayOf(
            topStart.toPx(),
            topStart.toPx(),
            topEnd.toPx(),
            topEnd.toPx(),
            bottomEnd.toPx(),
            bottomEnd.toPx(),
            bottomStart.toPx(),
            bottomStart.toPx()
        )

        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    0F, 0F, size.width, size.height,
                    CornerRadius(radii[0], radii[1]),
                    CornerRadius(radii[2], radii[3]),
                    CornerRadius(radii[4], radii[5]),
                    CornerRadius(radii[6], radii[7])
                )
            )
        }

        canvas.drawPath(path, paint)
    }
}
