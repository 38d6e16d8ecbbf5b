package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getIdramString
import am.idram.library.util.getImageBaseUrl
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RowWithSelectedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    image: String? = null,
    subtitle: String?,
    isChecked: Boolean? = false,
    showChevron: Boolean = false,
    isNetworkImage: Boolean = false,
    showTopSpacing: Boolean = true,
    roundedBottom: Boolean = true,
    showDivider: Boolean = false,
    label: String? = null,
    highlighted: Boolean = true,
) {
    // The top corners follow showTopSpacing and the bottom corners follow roundedBottom. Stacked
    // rows can form one card: only the first row is rounded on top, and only the last on the
    // bottom.
    val startCorners = if (showTopSpacing) 8.dp else 0.dp
    val endCorners = if (roundedBottom) 8.dp else 0.dp
    // The source is remembered so it stays the same across recompositions. With indication = null,
    // the click shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(
                RoundedCornerShape(
                    topStart = startCorners,
                    topEnd = startCorners,
                    bottomEnd = endCorners,
                    bottomStart = endCorners
                )
            )
            .background(
                if (highlighted == true) colorResource(R.color.table_bg)
                else colorResource(R.color.neutral_11)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    // Clicks are only forwarded while the row is highlighted
                    if (highlighted == true) onClick()
                }
            )
            .padding(horizontal = 16.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        image?.let {
            if (isNetworkImage) {
                // The URL is the image base URL plus image. Memory and disk caching are both
                // turned off, so the image is loaded again each time.
                GlideImage(
                    model = getImageBaseUrl() + image,
                    contentDescription = "",
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(3.dp)
                        )
                        .padding(1.dp)
                        .size(30.dp),
                    requestBuilderTransform = {
                        it.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    }
                )
            } else {
                // When the image is not a network one, it is treated as a local drawable name and
                // looked up by name.
                val drawableImage = painterResource(
                    imageIdByName(image)
                )
                Image(
                    painter = drawableImage,
                    contentDescription = "",
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(3.dp)
                        )
                        .padding(1.dp)
                        .size(30.dp)
                )
            }
            // The gap is added only when an image is shown, so text-only rows start at the padding
            // edge.
            Spacer(modifier = Modifier.width(8.dp))
        }
        // weight(1f) lets the text take the free width, which pushes the trailing icon to the end
        // of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label shrinks to a 12pt caption when a subtitle follows it, and uses the 17pt
            // style when it stands alone.
            if (!label.isNullOrEmpty()) {
                Text(
                    text = getIdramString(LocalContext.current, label),
                    style = textStyleWithColor(
                        if (!subtitle.isNullOrEmpty()) CustomTextStyles.text12Neutral6
                        else CustomTextStyles.text17Neutral7
                    )
                )
            }
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = getIdramString(LocalContext.current, subtitle),
                    style = textStyleWithColor(
                        if (highlighted == true) CustomTextStyles.text17Neutral3
                        else CustomTextStyles.text17Neutral5
                    )
                )
            }
        }

        // The chevron wins over the checkmark. A null isChecked counts as unchecked.
        if (showChevron) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_9)
            )
        } else if (isChecked == true) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.ic_row_checkmark),
                contentDescription = "",
                tint = colorResource(id = R.color.neutral_6)
            )
        }
    }

    // The divider is drawn only between squared-off rows. It sits outside the Row with the same
    // background, and the 16dp start inset lines it up with the row content.
    if (showDivider && !roundedBottom) {
        HorizontalDivider(
            modifier = modifier
                .background(
                    if (highlighted == true) colorResource(R.color.table_bg)
                    else colorResource(R.color.neutral_11)
                )
                .padding(start = 16.dp)
        )
    }
}
