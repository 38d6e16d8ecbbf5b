package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.util.borderRadius
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GiftBonusCardItem(
    sum: String,
    isChecked: Boolean,
    type: Int,
    title: String,
    expireDate: String? = null,
    image: Any?,
    showArrow: Boolean = false,
    onClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    imageBackground: Int? = null,
    badge: Pair<String?, Int?>? = null,
    isSmallImage: Boolean = true
) {
    // The switch state is seeded from isChecked only on first composition; later changes to
    // isChecked do not reset it while this item stays in composition.
    var checked by remember { mutableStateOf(isChecked) }
    // The whole card is clickable with no ripple; when onClick is null a tap does nothing but
    // still consumes the click. Padding is applied last, so the shadow, rounding and background
    // cover the full card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(13.dp),
                spotColor = colorResource(id = R.color.neutral_9)
            )
            .borderRadius(13)
            .background(colorResource(id = R.color.table_bg))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick?.invoke() }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A drawable resource id is drawn directly, any other model is loaded through Glide
                if (image is Int) {
                    // Width follows isSmallImage (38dp or 60dp). The 6dp padding comes after the
                    // background, so on a 38dp square the icon is drawn at 26dp on the tinted
                    // tile.
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = "",
                        modifier = Modifier
                            .width(if (isSmallImage) 38.dp else 60.dp)
                            .height(38.dp)
                            .borderRadius(8)
                            .background(colorResource(id = imageBackground ?: R.color.transparent))
                            .padding(6.dp)
                    )
                } else {
                    // Width here follows type, not isSmallImage: GIFT_CARD and E_CARD get 60dp,
                    // every other type 38dp.
                    GlideImage(
                        model = image,
                        contentDescription = "",
                        modifier = Modifier
                            .width(
                                if (type != BonusCardEnum.GIFT_CARD.type && type != BonusCardEnum.E_CARD.type) 38.dp
                                else 60.dp
                            )
                            .height(38.dp)
                            .borderRadius(8),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    if (title.isNotBlank()) {
                        Text(
                            text = title,
                            style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight500)
                        )
                    }
                    // This gap is kept even when a blank title is skipped.
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        expireDate?.let {
                            // With the arrow shown, the date is displayed as passed; otherwise it
                            // is prefixed with the localized "expires" label and ": ".
                            val prefix = if (showArrow) {
                                ""
                            } else {
                                LocalContext.current.getString(R.string.expires_key) + ": "
                            }
                            Text(
                                text = prefix + it,
                                style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                            )
                        }
                        // A null badge text shows as an empty pill; a null colour falls back to
                        // transparent.
                        badge?.let {
                            Text(
                                text = it.first ?: "",
                                modifier = Modifier
                                    .borderRadius(3)
                                    .background(colorResource(id = it.second ?: R.color.transparent))
                                    .padding(horizontal = 4.dp, vertical = 1.5.dp),
                                style = textStyleWithColor(CustomTextStyles.text12Static1Weight500)
                            )
                        }
                        if (showArrow) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron),
                                contentDescription = "",
                                tint = colorResource(id = R.color.neutral_9)
                            )
                        }
                    }
                }
            }
            // Local state is updated before the callback, so the switch flips even when
            // onCheckedChange is null or the caller ignores the change.
            CustomSwitchButton(36.dp, 22.dp, checked, {
                checked = it
                onCheckedChange?.invoke(it)
            })
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp spacer keeps a minimum row height, and the weighted spacer pushes the sum to
            // the end edge.
            Spacer(modifier = Modifier.height(4.dp))
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = sum,
                style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight700)
            )
        }
    }
}
