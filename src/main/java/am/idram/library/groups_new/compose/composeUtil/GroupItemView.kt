/*
 * Lays out one grid card from a list item that is either a Group or a MyTransferModel, reading id,
 * name, icon and colour from whichever cast succeeds. The 102dp card stacks a top row over the
 * name, with the icon tile on the left of the row and the more icon on the right. Both click
 * targets are set without a ripple.
 */
package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupItemDataModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * One group card of the groups grid: the group's icon on its colour, the more icon and the name
 * (two lines at most). A tap on the card gives the group's id and name; the more icon gives the id,
 * the name, the icon and the colour, and does nothing for a group without icon or colour.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GroupItemView(
    item: GroupItemDataModel,
    onGroupItemClick: (groupId: String, memoId: String) -> Unit,
    onMoreClick: (memoId: String, code: String, iconDataClass: IconDataClass, colorDataClass: ColorDataClass) -> Unit
) {
    // Only utility and transfer groups carry an id, a name, an icon and a colour.
    val group = item as? Group
    // For an item of neither type both casts give null, so the fallbacks below apply.
    val transfer = item as? MyTransferModel
    // A missing id or name becomes an empty string, so the click callbacks never receive null;
    // such a card shows no title.
    val id = group?.id ?: transfer?.id ?: ""
    val name = group?.name ?: transfer?.name ?: ""
    // Icon and colour stay nullable; the tile and the more action both need the two together.
    val icon = group?.icon ?: transfer?.icon
    val color = group?.color ?: transfer?.color
    // The 4dp horizontal padding comes first, so shadow, background and border sit inside it.
    // shadow clips by default when elevation is above zero, which rounds the background to the
    // 12dp shape. clickable comes before the 12dp inner padding, so the padded edge is tappable
    // too.
    Column(
        modifier = Modifier
            .height(102.dp)
            .padding(horizontal = 4.dp)
            .shadow(elevation = 15.dp, shape = RoundedCornerShape(12.dp), spotColor = colorResource(R.color.shadow_color))
            .background(colorResource(R.color.table_bg))
            .border(width = 1.dp, color = colorResource(R.color.table_stroke), shape = RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onGroupItemClick(id, name) }
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the row whatever height the name leaves inside the 78dp between the
        // paddings, which pushes the name to the bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The 28dp spacer holds the tile's place, so SpaceBetween still keeps the more icon at
            // the end.
            if (icon == null || color == null) {
                Spacer(modifier = Modifier.size(28.dp))
            } else {
                // parseColor throws IllegalArgumentException for a hexCode it cannot read. The
                // padding after the background leaves a 21.5dp (28 − 2 × 3.25) tinted image on a
                // 28dp coloured square.
                GlideImage(
                    model = icon.url,
                    contentDescription = "",
                    modifier = Modifier
                        .size(28.dp)
                        .borderRadius(3)
                        .background(color = Color(AndroidColor.parseColor(color.hexCode)))
                        .padding(3.25.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.static_1))
                )
            }
            // Its own clickable takes taps on the icon, so they go to onMoreClick and not to the
            // card.
            Icon(
                painter = painterResource(id = R.drawable.ic_mn_more),
                contentDescription = "",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { if (icon != null && color != null) onMoreClick(id, name, icon, color) }
                ),
                tint = colorResource(R.color.neutral_9)
            )
        }
        // Unweighted, so its height is measured first and the weighted row above gets the rest.
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
        )
    }
}
