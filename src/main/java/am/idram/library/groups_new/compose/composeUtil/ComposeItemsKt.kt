package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.dashedBorder
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun AddNewServiceView(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. With indication set to null, a tap
    // shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .dashedBorder(
                color = colorResource(R.color.neutral_9),
                shape = RoundedCornerShape(12.dp),
                strokeWidth = 1.dp
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 15.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_nb_add),
            contentDescription = "",
            modifier = Modifier
                .size(28.dp)
                .background(
                    color = colorResource(id = R.color.static_5),
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(6.5.dp),
            tint = colorResource(id = R.color.static_1)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            style = textStyleWithColor(CustomTextStyles.text15Neutral4Weight500),
        )
    }
}

@ExperimentalFoundationApi
@Composable
fun DraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable() BoxScope.() -> Unit,
    startContent: (@Composable() BoxScope.() -> Unit)? = {},
    endContent: (@Composable BoxScope.(actionsSize: Dp) -> Unit)? = {},
    enabled: Boolean = true,
) {
    val density = LocalDensity.current
    // Holds the content's measured height in pixels, not a width. It starts at 0 until the content
    // is first positioned.
    val maxWidth = remember { mutableIntStateOf(0) }
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // Drawn before the content box so it sits underneath it and only shows once the content is
        // dragged aside. It gets the content's measured height, which is 0.dp until the first
        // layout pass.
        endContent?.invoke(this@Box, with(density) { maxWidth.intValue.toDp() })

        // Also drawn beneath the content box. A null startContent or endContent draws nothing, the
        // same as the empty defaults.
        startContent?.invoke(this@Box)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterStart)
                // Shift the content horizontally by the current drag offset
                .offset {
                    // The offset is negated because the drag uses reverseDirection, so a positive
                    // state offset slides the content left and exposes the end actions. Reading it
                    // inside the offset lambda applies it at layout time, not in composition.
                    // requireOffset throws until the state's anchors are set.
                    IntOffset(
                        x = -state
                            .requireOffset()
                            .roundToInt(),
                        y = 0
                    )
                }
                // Remember the measured height of the content for the actions
                .onGloballyPositioned { coordinates ->
                    if (maxWidth.intValue != coordinates.size.height) {
                        // Written only on change, because each write of this state recomposes the
                        // Box and re-invokes endContent.
                        maxWidth.intValue = coordinates.size.height
                    }
                }
                .anchoredDraggable(
                    state = state,
                    orientation = Orientation.Horizontal,
                    reverseDirection = true,
                    enabled = enabled,
                    interactionSource = remember { MutableInteractionSource() }
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            content(this@Box)
        }
    }
}
