package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * radius is read as dp, and content outside the rounded corners is clipped.
 */
fun Modifier.borderRadius(radius:Int):Modifier{
    return clip(RoundedCornerShape(radius.dp))
}

@Suppress("NAME_SHADOWING")
fun buildAnnotatedString(
    defaultStyle: TextStyle,
    text:String,
    textAfterClickable: String,
    changeableStyle: TextStyle,
    changeableKey: String = "search_text"
): AnnotatedString {
    // Only the first occurrence of changeableKey is replaced; any later occurrence stays inside
    // endText as literal text.
    val startText = text.substringBefore(changeableKey)
    val endText = text.substringAfter(changeableKey)

    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = defaultStyle.fontSize,
                fontWeight = defaultStyle.fontWeight,
                color = defaultStyle.color
            )
        ){
            append(startText)
        }

        // Only font size, weight and colour are copied from the text styles, so the other
        // TextStyle settings are dropped here.
        withStyle(
            style = SpanStyle(
                fontSize = changeableStyle.fontSize,
                fontWeight = changeableStyle.fontWeight,
                color = changeableStyle.color
            )
        ){
            append(textAfterClickable)
        }

        withStyle(
            style = SpanStyle(
                fontSize = defaultStyle.fontSize,
                fontWeight = defaultStyle.fontWeight,
                color = defaultStyle.color
            )
        ){
            append(endText)
        }
    }

}

@Suppress("NAME_SHADOWING")
fun buildChangeableString(
    text: String,
    textAfterClickable: String
): AnnotatedString {
    // As above, only the first "%s" is replaced, and no format arguments are applied. For example,
    // "Pay %s now" with "100" gives "Pay 100 now".
    val startText = text.substringBefore("%s")
    val endText = text.substringAfter("%s")

    return buildAnnotatedString {
        append(startText)
        append(textAfterClickable)
        append(endText)
    }
}

fun Modifier.columnWithBorder(
    verticalPadding: Dp,
    horizontalPadding: Dp
): Modifier = composed {
    // composed is needed because colorResource can only be read inside composition.
    fillMaxWidth()
        .border(
            0.5.dp,
            colorResource(id = R.color.neutral_8),
            RoundedCornerShape(13.dp)
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
}

@Composable
fun WarningRow(
    modifier: Modifier = Modifier,
    label: String? = null,
    annotatedText: AnnotatedString?=null,
    onClick: () -> Unit = {},
    borderWidth: Dp = 0.5.dp,
    shape: Shape = RoundedCornerShape(4.dp)
){
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(borderWidth, color = colorResource(id = R.color.warning), shape)
            .background(colorResource(id = R.color.warning).copy(alpha = 0.03f))
            .clip(shape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_tiny),
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = colorResource(id = R.color.warning)
        )
        Spacer(modifier = Modifier.width(8.dp))

        annotatedText?.let {
            val textStyle = textStyleWithColor(
                style = CustomTextStyles.text12Neutral5,
            )
            // weight(1f) lets the text take the remaining row width after the icon and spacer.
            ClickableText(
                text = it,
                modifier = Modifier.weight(1f),
                style = textStyle,
                onClick = {offSet->
                    // Only taps on a span annotated with the "click" tag trigger the callback
                    it.getStringAnnotations(
                        tag = "click",
                        start = offSet,
                        end = offSet
                    )
                        .firstOrNull()?.let {
                            onClick()
                        }
                }
            )
        }
        // When both texts are given, both are shown and share the same onClick. The label reacts
        // to a tap anywhere on it, with no ripple.
        label?.let {
            Text(
                text = label,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    ),
                style = textStyleWithColor(style = CustomTextStyles.text12Neutral5)
            )
        }

    }
}

fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    strokeWidth: Dp = 1.5.dp,
    dashWidth: Dp = 4.dp,
    gapWidth: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Square
) = drawWithContent {
    // The content is drawn first, so the dashed border is painted on top of it.
    drawContent()
    val stroke = strokeWidth.toPx()
    val dash = dashWidth.toPx()
    val gap = gapWidth.toPx()
    // The outline is rebuilt on every draw from the current size, so the dashes follow any
    // resizing.
    val outline = shape.createOutline(size, layoutDirection, this)
    val path = when (outline) {
        is Outline.Rectangle -> Path().apply {
            addRect(outline.rect)
        }
        is Outline.Rounded -> Path().apply {
            addRoundRect(outline.roundRect)
        }
        is Outline.Generic -> outline.path
    }
    // The stroke is centred on the outline, so half of strokeWidth falls outside the composable's
    // bounds.
    drawPath(
        path = path,
        color = color,
        style = Stroke(
            width = stroke,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap)),
            cap = cap
        ),
    )
}
