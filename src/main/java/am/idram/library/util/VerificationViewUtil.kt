/*
 * Draws a full-screen verification prompt from a VerificationDataClass, with a close icon, a
 * layered badge, an optional title and description, and up to two buttons. The layout is a
 * ConstraintLayout built from the bottom up: the negative button is pinned to the parent bottom,
 * and each element above it links its bottom to the top of the next one down. Spacers sit in that
 * chain to act as fixed gaps. Every tap handler first calls item.closeView and only then calls the
 * button's own callback.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
fun VerificationView(item: VerificationDataClass) {
    // Because startY is larger than endY, the first color sits at y = 1900 px and the list runs
    // upward to neutral_9 at y = 0. The default clamp tile mode repeats the edge color past either
    // end.
    val gradientColor = Brush.verticalGradient(
        colors = listOf(
            colorResource(id = R.color.bg_verification_end),
            colorResource(id = R.color.bg_verification_start),
            colorResource(id = R.color.neutral_9)
        ),
        startY = 1900f,
        endY = 0f
    )
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(gradientColor)
            .padding(horizontal = 16.dp)
    ) {
        // All nine refs are created here even when some items are null; a null field just means
        // its ref is never given constraints.
        val (closeButton, iconBackground, iconGuideline, title, description, positiveBtnGuideline, positiveBtn, negativeBtnGuideline, negativeBtn) = createRefs()
        val closeIconInteractionSource = remember { MutableInteractionSource() }
        // Size is set before padding, so the glyph draws at 16dp inside a 24dp box. Clickable
        // comes after the padding, so only that inner 16dp takes taps.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(4.dp)
                .clickable(interactionSource = closeIconInteractionSource, indication = null) {
                    // The close icon only dismisses the view; no other callback runs.
                    item.closeView.invoke()
                }
                .constrainAs(closeButton) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            tint = colorResource(id = R.color.static_1)
        )
        // The badge floats above the 108dp spacer and is centred horizontally because both its
        // start and end are linked to the parent.
        Box(
            modifier = Modifier
                .size(128.dp)
                .constrainAs(iconBackground) {
                    bottom.linkTo(iconGuideline.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Layer 0 is painted behind layer 1, which is drawn as the image content and stretched
            // with FillBounds.
            Image(
                painter = painterResource(id = R.drawable.ic_verification_layer_1),
                contentDescription = null,
                modifier = Modifier
                    .paint(painterResource(R.drawable.ic_verification_layer_0)),
                contentScale = ContentScale.FillBounds
            )
            // Layer 2 is painted as the background with the accent tint, and layer 3 is drawn over
            // it with the same tint.
            Icon(
                painter = painterResource(id = R.drawable.ic_verification_layer_3),
                contentDescription = null,
                modifier = Modifier.paint(
                    painterResource(R.drawable.ic_verification_layer_2),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primary_accent_1))
                ),
                tint = colorResource(id = R.color.primary_accent_1)
            )
        }
        // This invisible spacer keeps a 108dp gap between the badge and the title.
        Spacer(
            modifier = Modifier
                .height(108.dp)
                .constrainAs(iconGuideline) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(title.top)
                }
        )
        // With a null title no Text is composed, and the title ref stays unconstrained.
        item.title?.let {
            Text(
                text = it,
                modifier = Modifier
                    .constrainAs(title) {
                        bottom.linkTo(description.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = textStyleWithColor(CustomTextStyles.text20Static1Weight700)
            )
        }
        item.description?.let {
            // The 10dp spacer inside the column puts the gap under the title only when a
            // description exists.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(description) {
                        bottom.linkTo(positiveBtnGuideline.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                Spacer(
                    modifier = Modifier
                        .height(10.dp)
                )
                Text(
                    text = it,
                    style = textStyleWithColor(
                        CustomTextStyles.text15Static1Weight400
                    )
                )
            }
        }
        // This spacer keeps a 34dp gap between the description and the positive button.
        Spacer(
            modifier = Modifier
                .height(34.dp)
                .constrainAs(positiveBtnGuideline) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(positiveBtn.top)
                }
        )
        item.positiveBtnText?.let {
            // This source is remembered inside the let block, so it persists only while
            // positiveBtnText stays non-null across recompositions.
            val positiveBtnInteractionSource = remember { MutableInteractionSource() }
            // Modifier order matters here: the rounded background and the click area are applied
            // before the 14dp vertical padding, so the pill and the tap target both include that
            // padding.
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(id = R.color.primary_accent_1),
                        shape = RoundedCornerShape(30.dp)
                    )
                    .clickable(
                        interactionSource = positiveBtnInteractionSource,
                        indication = null
                    ) {
                        // The view is closed before the positive callback runs, so the callback
                        // runs after dismissal has been requested.
                        item.closeView.invoke()
                        item.onPositiveBtnClick.invoke()
                    }
                    .padding(vertical = 14.dp)
                    .constrainAs(positiveBtn) {
                        bottom.linkTo(negativeBtnGuideline.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = textStyleWithColor(
                    CustomTextStyles.text17Neutral21Weight600
                ),
                textAlign = TextAlign.Center
            )
        }
        // This spacer keeps a 14dp gap between the two buttons.
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .constrainAs(negativeBtnGuideline) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(negativeBtn.top)
                }
        )
        item.negativeBtnText?.let {
            val negativeBtnInteractionSource = remember { MutableInteractionSource() }
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = negativeBtnInteractionSource,
                        indication = null
                    ) {
                        // The negative button follows the same close-then-callback order as the
                        // positive one.
                        item.closeView.invoke()
                        item.onNegativeBtnClick.invoke()
                    }
                    .padding(bottom = 68.dp)
                    .padding(vertical = 14.dp)
                    .constrainAs(negativeBtn) {
                        // This is the only link to the parent bottom, so it anchors the whole
                        // stack.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                style = textStyleWithColor(
                    CustomTextStyles.text16Static1Weight500
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
