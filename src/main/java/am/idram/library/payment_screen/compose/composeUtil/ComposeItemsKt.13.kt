package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.getIdramString
import am.idram.library.util.imageBaseUrl
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// A clickable row that shows an optional image, a label with an optional sub-label, and an optional arrow.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ItemWithIconAndRightArrow(
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    imageName: String?,
    label: String,
    subLabel: String?,
    isRemoteImage: Boolean = false,
    showArrow: Boolean = true,
    ellipsize: Boolean = true,
    textStyle: TextStyle = textStyleWithColor(CustomTextStyles.text17BlackOp80Weight400),
    onClick: (() -> Unit)? = null
) {
    // remember keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before clickable, so taps on the 12 dp side and 9 dp top and bottom bands are
    // not handled. With the default 56 dp height, content gets 38 dp (56 − 2×9). indication = null
    // means no ripple. A null onClick still leaves the row clickable; taps then do nothing.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .borderRadius(8)
            .background(colorResource(id = R.color.table_bg))
            .padding(horizontal = 12.dp, vertical = 9.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick?.invoke() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        imageName?.let {
            if(!isRemoteImage) {
                // padding(1.dp) keeps the picture inside the 1 dp border: 30 dp outer, 28 dp (30 −
                // 2×1) for the picture itself.
                Image(
                    painter = painterResource(id = imageIdByName(imageName)),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .border(
                            BorderStroke(
                                1.dp,
                                color = colorResource(id = R.color.neutral_9)
                            ),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(1.dp)
                        .borderRadius(3)
                )
            } else {
                // imageName is appended to imageBaseUrl with no separator added, so any slash must
                // already be part of one of the two.
                GlideImage(
                    model = imageBaseUrl + imageName,
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(30.dp)
                            .border(
                                BorderStroke(
                                    1.dp,
                                    color = colorResource(id = R.color.neutral_9)
                                ),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(1.dp)
                            .borderRadius(3)
                )
            }
            // The 8 dp gap exists only when an image is shown.
            Spacer(modifier = Modifier.width(8.dp))
        }

        // weight(1f) gives the text all width left after the image and arrow, which bounds it so
        // ellipsis can happen and keeps the arrow at the right edge.
        Column(
            modifier = Modifier.fillMaxHeight().weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            val context = LocalContext.current
            // Null and empty subLabel are handled alike: only the label is shown, in the caller's
            // textStyle. Only this branch uses textStyle.
            if (subLabel?.isEmpty() == true || subLabel == null) {
                Text(
                    text = getIdramString(context,label),
                    overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                    maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                    style = textStyle
                )
            } else {
                // With a subLabel, a non-empty label becomes a small caption with no line limit
                // above the subLabel. ellipsize applies only to the subLabel line.
                if (label.isNotEmpty()) {
                    Text(
                        text = getIdramString(context,label),
                        style = textStyleWithColor(CustomTextStyles.text12Neutral6)
                    )
                    Text(
                        text = getIdramString(context,subLabel),
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                        maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )
                } else {
                    // An empty label means only the subLabel is drawn, so no blank caption line
                    // takes up height.
                    Text(
                        text = getIdramString(context,subLabel),
                        overflow = if (ellipsize) TextOverflow.Ellipsis else TextOverflow.Visible,
                        maxLines = if (ellipsize) 1 else Int.MAX_VALUE,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )
                }
            }
        }

        if (showArrow) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9),
            )
        }
    }
}
