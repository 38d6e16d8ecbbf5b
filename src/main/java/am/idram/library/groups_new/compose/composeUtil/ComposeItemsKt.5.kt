package am.idram.library.groups_new.compose.composeUtil

import am.idram.library.R
import am.idram.library.bookmark_manager.Memo
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getImageBaseUrl
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Content layout and swipe actions of the favorites item shown by ItemFavorites.
 */
internal object ComposeItemsKt {
    /**
     * Draws the logo, name and more icon row, then the optional memo name and the non-empty
     * invoice fields.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun itemFavoritesContent(
        itemOffset: State<Dp>,
        favoritesBean: Memo?,
        invoicesArr: List<Pair<Int, String>>,
        onMoreClick: () -> Unit,
    ) {
        // Left corners stay at 12dp while the right corners take their radius from itemOffset, so
        // the right edge is square at 0dp and rounds as the offset grows.
        Column(
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = itemOffset.value,
                            bottomEnd = itemOffset.value,
                            bottomStart = 12.dp,
                        ),
                    )
                    .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GlideImage(
                    model = getImageBaseUrl() + (favoritesBean?.logoUrl),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(18.dp)
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.neutral_9)),
                                RoundedCornerShape(2.dp),
                            )
                            .padding(1.dp),
                )
                // weight(1f) gives the name all width left over by the logo and the more icon, so
                // SpaceAround has no spare space to spread and the icon sits at the end.
                Text(
                    text =
                        getIdramString(
                            LocalContext.current,
                            favoritesBean?.finalMemoName,
                        ),
                    modifier = Modifier.padding(start = 7.dp).weight(1f),
                    textAlign = TextAlign.Start,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500),
                )
                // Remembered so the same interaction source survives recomposition; with
                // indication = null the icon shows no press ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_more),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .size(20.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                onMoreClick()
                            },
                    tint = colorResource(id = R.color.neutral_9),
                )
            }
            // The memo name line appears only for a non-null, non-empty name and is cut to one
            // line with an ellipsis.
            if (!favoritesBean?.memoName.isNullOrEmpty()) {
                Text(
                    text = favoritesBean?.memoName ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight600),
                )
            }
            // Each pair is a string resource id for the label and its value; pairs with an empty
            // value are skipped. A label reading "Account" with value "123" renders as "Account:
            // 123".
            if (invoicesArr.isNotEmpty()) {
                invoicesArr.forEach { item ->
                    if (item.second.isNotEmpty()) {
                        Column(
                            modifier =
                                Modifier
                                    .padding(top = 4.dp)
                                    .wrapContentHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The label keeps one line without an ellipsis, so a long label is
                                // clipped, while the value after it is ellipsized.
                                Text(
                                    text = stringResource(item.first) + ": ",
                                    maxLines = 1,
                                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500),
                                )
                                Text(
                                    text = item.second,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows SwipeView at the full item height inside the enclosing Box.
     */
    @Composable
    private fun BoxScope.itemFavoritesSwipe(
        deleteClick: () -> Unit,
        editClick: () -> Unit,
        itemAlpha: State<Float>,
        itemBeanHeight: Dp,
    ) {
        // Swipe actions are composed only while itemAlpha is not exactly 0f; any fraction above
        // zero during an animation already shows them.
        if (itemAlpha.value == 0f) {
        } else {
            SwipeView(deleteClick, editClick, itemBeanHeight)
        }
    }
}
