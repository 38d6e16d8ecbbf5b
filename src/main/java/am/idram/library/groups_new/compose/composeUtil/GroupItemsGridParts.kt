package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Shown in place of the groups grid when loading failed: the error text and, when onRetry is
 * given, a retry action under it.
 */
@Composable
fun ErrorWithRetry(modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.data_loading_error_key),
            textAlign = TextAlign.Center,
            style = textStyleWithColor(CustomTextStyles.text14Neutral4)
        )
        onRetry?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.retry_key),
                modifier = Modifier.clickable(onClick = it),
                style = textStyleWithColor(CustomTextStyles.text15Neutral4Weight500)
            )
        }
    }
}

/**
 * A tile that shrinks to 95% while pressed and runs onClick on release, without a ripple.
 */
@Composable
fun CustomScalableButton(onClick: () -> Unit, content: @Composable () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(targetValue = if (pressed) 0.95f else 1f, label = "")
    Box(
        modifier = Modifier
            .scale(scale)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * The icon of a category tile, in the given tint.
 */
@Composable
fun ItemIcon(modifier: Modifier = Modifier, painter: Painter, description: String?, tint: Color) {
    Icon(painter = painter, contentDescription = description, modifier = modifier, tint = tint)
}

/**
 * The label of a category tile, kept within maxWidth and maxHeight.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    text: String,
    maxWidth: Dp,
    maxHeight: Dp,
    minLines: Int,
    maxLines: Int,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    textAlign: TextAlign,
    color: Color,
    overflow: TextOverflow
) {
    Text(
        text = text,
        modifier = modifier
            .widthIn(max = maxWidth)
            .heightIn(max = maxHeight),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        overflow = overflow,
        minLines = minLines,
        maxLines = maxLines
    )
}

/**
 * A swipe row whose state sits in a holder. deleteIcon is drawn beneath the content at the
 * content's height, deleteIconEndPadding in from the end, and shows as the row is swiped;
 * modifier goes around the whole row. onUpdateScroll is told each time the row settles on an
 * anchor.
 */
@Composable
fun DraggableItem(
    state: MutableState<AnchoredDraggableState<DragAnchors>>,
    onUpdateScroll: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
    deleteIcon: @Composable BoxScope.(Dp) -> Unit,
    modifier: Modifier = Modifier,
    deleteIconEndPadding: Dp = 0.dp
) {
    Box(modifier = modifier) {
        DraggableItem(
            state = state.value,
            content = content,
            endContent = { height ->
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = deleteIconEndPadding)
                ) {
                    deleteIcon(height)
                }
            }
        )
    }
    LaunchedEffect(state.value.currentValue) {
        onUpdateScroll()
    }
}
