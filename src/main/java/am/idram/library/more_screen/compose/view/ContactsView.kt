/*
 * Builds a contacts screen from two JSON assets: a titled group of contact rows and a horizontally
 * scrolling strip of live chat buttons. Every row and chat button turns its actionType string into
 * a ContactUsItemClickTypeEnum entry and hands that entry, with its actionValue, to the caller's
 * onItemClick. The caller decides what each action does. LiveChatItem draws one chat button as a
 * gradient circle holding an icon, with a label underneath. The toolbar's back action pops the
 * navigation back stack.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.data.LiveChatIdBusinessModel
import am.idram.library.more_screen.compose.data.MoreIdBusinessModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.data.ContactUsItemClickTypeEnum
import am.idram.library.more_screen.compose.composeUtil.getIdramString
import am.idram.library.util.getModelFromJsonAsObject
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import unnamed.SelectionRowWithLabel
import unnamed.SettingsToolbarView

@Composable
fun ContactsView(
    navController: NavHostController,
    onItemClick: (ContactUsItemClickTypeEnum?, String) -> Unit
) {

    val context = LocalContext.current
    // Both assets are read directly in the composable body with no remember, so each recomposition
    // of ContactsView reads them again. Either result may be null, and every later use reaches it
    // through safe calls.
    val idBusinessContactsData = context.getModelFromJsonAsObject(
        MoreIdBusinessModel::class.java,
        "common-json-resources/More/IDBusiness/Contacts.json"
    )
    val liveChatData = context.getModelFromJsonAsObject(
        LiveChatIdBusinessModel::class.java,
        "common-json-resources/More/IDBusiness/LiveChats.json"
    )

    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.main_background))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsToolbarView(
            title = stringResource(id = R.string.idbank_contacts_title_key),
            onBackPressed = {
                navController.popBackStack()
            }
        )
        // verticalScroll comes before padding in the chain, so the 140dp bottom padding sits
        // inside the scrollable content as extra space after the last item.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 140.dp)
        ) {
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = getIdramString(context, idBusinessContactsData?.title),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Rows are shaped by their position. With three items, index 0 gets the rounded top
            // and a divider, index 1 gets only a divider, and index 2 gets the rounded bottom and
            // no divider. A single item is rounded at both ends and has no divider. If the model
            // or groupItems is null, no rows are drawn.
            idBusinessContactsData?.let { businessModel ->

                businessModel.groupItems?.forEachIndexed { index, item ->
                    SelectionRowWithLabel(
                        label = getIdramString(context, item.titleKey),
                        value = getIdramString(context, item.infoKey),
                        onClick = {
                            onItemClick(
                                ContactUsItemClickTypeEnum.entries
                                    .find { it.type == item.actionType },
                                item.actionValue ?: ""
                            )
                        },
                        roundTop = index == 0,
                        roundBottom = index == businessModel.groupItems.lastIndex,
                        showDivider = index != businessModel.groupItems.lastIndex,
                        painter = painterResource(id = imageIdByName(item.iconName))
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.live_chat_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // When the live chat data or its groupItems is null, the LazyRow gets a count of 0 and
            // stays empty.
            val lazyItems = liveChatData?.groupItems
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    items(count = lazyItems?.size ?: 0) {
                        // The click handler below picks the first enum entry whose type equals the
                        // item's actionType, or null when none matches. A missing actionValue is
                        // sent as an empty string, the same as for the contact rows.
                        val currentItem = lazyItems?.get(it)
                        // Icon background gradient built from the item's color strings
                        val iconColors = mutableListOf<Color>()
                        // Each string goes through android.graphics.Color.parseColor, which throws
                        // IllegalArgumentException for a string it cannot parse.
                        currentItem?.gradient?.forEach { color ->
                            iconColors.add(Color(android.graphics.Color.parseColor(color)))
                        }
                        // The offsets are in pixels, not dp, and do not depend on the item's size.
                        // The gradient runs 150 px to the right and 30 px upward, starting from
                        // above and to the left of the item's origin.
                        val brush = Brush.linearGradient(
                            colors = iconColors,
                            start = Offset(-50f, -100f),
                            end = Offset(100f, -130f)
                        )
                        LiveChatItem(
                            background = brush,
                            icon = painterResource(id = imageIdByName(currentItem?.iconName)),
                            text = getIdramString(context, currentItem?.titleKey),
                            onClick = {
                                onItemClick(
                                    ContactUsItemClickTypeEnum.entries
                                        .find { it.type == currentItem?.actionType },
                                    currentItem?.actionValue ?: ""
                                )
                            }
                        )
                        // The spacer follows every item, the last one included. Together with
                        // LiveChatItem's 7dp padding on each side, this leaves 7 + 12 + 7 = 26dp
                        // between neighbouring circles.
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun LiveChatItem(
    modifier: Modifier = Modifier,
    icon: Painter,
    background: Brush,
    text: String,
    onClick: () -> Unit
) {
    // The interaction source is remembered and paired with indication = null, so a tap runs
    // onClick without drawing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .padding(horizontal = 7.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The background is applied before the padding, so the gradient fills the whole 64dp
        // circle. The 17dp padding on each side leaves 64 − 34 = 30dp for the icon, which is
        // tinted with static_1 and has an empty content description.
        Icon(
            painter = icon, contentDescription = "",
            modifier = Modifier
                .size(64.dp)
                .background(
                    brush = background,
                    shape = CircleShape
                )
                .padding(17.dp),
            tint = colorResource(id = R.color.static_1)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // The label takes the full text with no line limit set, so a long title can wrap beneath
        // the circle.
        Text(
            text = text,
            style = textStyleWithColor(CustomTextStyles.text12Neutral4Weight590)
        )
    }
}
