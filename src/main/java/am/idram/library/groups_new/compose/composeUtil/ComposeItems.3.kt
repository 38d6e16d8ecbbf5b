package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupItemDataModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.dashedBorder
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// Builds one grid cell: either a group card with its icon, title and menu tap,
// or the "create new group" cell.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LazyGridItemScope.groupItemContent(
    groups: List<GroupItemDataModel?>,
    onCreateGroupClick: () -> Unit,
    messageState : MutableState<String>,
    onGroupClick: (String, String?) -> Unit,
    onGroupMenuClick: (String?, String?, IconDataClass?, ColorDataClass?) -> Unit,
    index: Int,
) {
    // Index must be within groups; an element may be null, which falls through to the else branch.
    val item = groups[index]
    var name : String = ""
    var id : String? = ""
    var iconData : IconDataClass? = null
    var colorData : ColorDataClass? = null

    // Only Group and MyTransferModel fill the fields. Any other item, null included, clears the
    // shared message and keeps the non-null default id, so it still draws as a card.
    when(item) {
        is Group -> {
            name = item.name ?: ""
            id = item.id
            iconData = item.icon
            colorData = item.color
        }
        is MyTransferModel -> {
            name = item.name ?: ""
            id = item.id
            iconData = item.icon
            colorData = item.color
        }
        else -> {
            messageState.value = ""
        }
    }

    // The create cell is shown only when a Group or MyTransferModel carries a null id.
    if (id == null){
        Column(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(102.dp)
                .offset(y = (10 + (index / 2 * 10)).dp)
                .dashedBorder(
                    color = colorResource(R.color.neutral_10),
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(onClick = {
                    onCreateGroupClick()

                }, indication = null, interactionSource = MutableInteractionSource())
                .padding(12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start) {
            Icon(
                painter = painterResource(id = R.drawable.ic_nb_add),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .borderRadius(borderRadius = 3)
                    .background(colorResource(R.color.static_5))
                    .padding(6.5.dp),
                tint = colorResource(R.color.static_1)
            )
            Text(
                text = stringResource(R.string.create_new_group_key),
                style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
            )
        }
        Spacer(Modifier.height(20.dp))
    }
    else {
        Column(
            modifier = Modifier
                .height(102.dp)
                .padding(horizontal = 4.dp)
        .offset(y = (10 + (index / 2 * 10)).dp)
        .shadow(elevation = 15.dp, shape = RoundedCornerShape(12.dp), spotColor = colorResource(R.color.shadow_color))
        .background(
        colorResource(R.color.table_bg).copy(alpha = 1f)
        )
        .border(
        width = 1.dp,
        color = colorResource(R.color.table_stroke),
        shape = RoundedCornerShape(12.dp)
        )
        .clickable(
            onClick = {
                onGroupClick(name, id)
            },
            indication = null,
            interactionSource = MutableInteractionSource()
        )
        .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the row all height left after the name, so the name sits at the
            // bottom of the 102dp card.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                // A same-size spacer keeps the menu icon at the right edge when there is no icon.
                if (iconData == null) {
                    Spacer(modifier = Modifier.size(28.dp))
                } else {
                    // parseColor throws on a string it cannot parse, so a card with an icon needs
                    // a valid colorData hex code.
                    val radiusValue = 3
                    val modifier = Modifier
                        .size(28.dp)
                        .borderRadius(borderRadius = radiusValue)
                        .background(color = Color(AndroidColor.parseColor(colorData?.hexCode)))
                        .padding(3.25.dp)

                    GlideImage(
                        model = iconData.url,
                        contentDescription = "",
                        modifier = modifier,
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.static_1))
                    )
                }

                // This inner clickable takes taps on the menu icon, so they go to onGroupMenuClick
                // rather than onGroupClick.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_more),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                onGroupMenuClick(id, name, iconData, colorData)
                            },
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() }
                        ),
                    tint = colorResource(R.color.neutral_9)
                )
            }

            // Long names are cut to two lines with an ellipsis.
            Text(text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
            )
        }
        Spacer(Modifier.height(20.dp))
    }

    // Adds 300dp of space after the last cell. The check uses ==, so an earlier item equal to the
    // last one also gets it.
    if (groups[index] == groups.last()) Spacer(Modifier.fillMaxWidth().height(300.dp))
}
