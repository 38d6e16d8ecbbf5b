package am.idram.library.groups_new.compose.composeUtil

import android.text.TextUtils
import am.idram.library.R
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.compose.composeUtil.formatPlateNumber
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.dashedBorder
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

// Grid items of the garage screen. Each item draws one garage car card, or the dashed
// "add car" card, and a bottom spacer after the last item.
@OptIn(ExperimentalGlideComposeApi::class)
fun LazyGridScope.MySingleCarsItems(
    list: List<MyCar>,
    carsClick: (MyCar) -> Unit,
    moreClick: (MyCar, Boolean) -> Unit,
    addCarClick: () -> Unit
) {
    // Items are built by index, so an empty list builds nothing and list.last() below is never
    // reached.
    items(list.size) {
        val car = list[it]
        if (!car.isAddCar()) {
            // Modifier order matters: the shadow and background come before the border, and the
            // clickable sits outside the inner 12dp padding, so the whole 122dp card is tappable.
            Column(horizontalAlignment = Alignment.Start, modifier = Modifier
                .height(122.dp)
                .padding(horizontal = 4.dp)
                .offset(y = (it / 2).times((10)).plus(10).dp)
                .shadow(
                    elevation = 15.dp,
                    spotColor = colorResource(R.color.shadow_color),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    colorResource(R.color.table_bg).copy(alpha = 1f)
                )
                .border(
                    1.dp,
                    colorResource(R.color.table_stroke),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    carsClick(car)
                }
                .padding(12.dp), verticalArrangement = Arrangement.Top) {
                // weight(1f) takes the card height left after the model and plate texts, pushing
                // those texts to the bottom of the card.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // One shared modifier gives the remote brand icon and the fallback drawable
                    // the same 28dp bordered frame.
                    val modifierIcon = Modifier
                        .padding(1.dp)
                        .size(28.dp)
                        .background(colorResource(R.color.table_bg))
                        .border(
                            0.5.dp,
                            colorResource(R.color.neutral_9),
                            RoundedCornerShape(2.dp)
                        )
                        .padding(vertical = 3.5.dp)
                    // A null brand icon falls back to the local ic_property_tax drawable, so the
                    // frame is never empty.
                    if (car.vehicleBrandIcon != null) {
                        GlideImage(
                            contentDescription = "",
                            modifier = modifierIcon,
                            model = car.vehicleBrandIcon
                        )
                    } else {
                        Image(
                            contentDescription = "",
                            modifier = modifierIcon,
                            painter = painterResource(R.drawable.ic_property_tax)
                        )
                    }

                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                    ) {
                        val violationCount = car.violationCount.toString()
                        // The badge shows only when the count's string form is non-empty and is
                        // not "0".
                        if (!TextUtils.isEmpty(violationCount) && violationCount != "0") {
                            Text(
                                violationCount,
                                modifier = Modifier
                                    .background(
                                        colorResource(R.color.error),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(horizontal = 5.dp, vertical = 1.dp),
                                style = CustomTextStyles.text13Static1Weight500.textStyleWithColor()
                            )
                        }
                        // This spacer is always drawn, so the more icon keeps its 10dp gap even
                        // when there is no badge.
                        Spacer(modifier = Modifier.width(10.dp))
                        Icon(
                            painterResource(R.drawable.ic_mn_more),
                            "",
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The more icon always passes true as the second argument.
                                moreClick(car, true)
                            },
                            tint = colorResource(R.color.neutral_9)
                        )
                    }
                }
                // The 20dp gap is drawn only together with the model text, so a card without a
                // model loses both.
                car.vehicleModel?.let {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        it,
                        style = CustomTextStyles.text13Neutral5Weight500.textStyleWithColor()
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                // Plate text appears only when violatorNumber is non-null and is shown through
                // formatPlateNumber().
                car.violatorNumber?.let {
                    Text(
                        it.formatPlateNumber(),
                        style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
                    )
                }
            }
            // Each card is followed by a 20dp spacer inside the same grid item.
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            // The add card keeps the regular card's height, padding and offset formula, so both
            // kinds line up in the grid.
            Column(horizontalAlignment = Alignment.Start, modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(122.dp)
                .offset(y = (it / 2).times((10)).plus(10).dp)
                .dashedBorder(
                    colorResource(R.color.neutral_10),
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    addCarClick()
                }
                .padding(12.dp), verticalArrangement = Arrangement.SpaceBetween) {
                Icon(
                    painterResource(R.drawable.ic_nb_add),
                    "",
                    modifier = Modifier
                        .size(28.dp)
                        .borderRadius(3)
                        .background(colorResource(R.color.static_5))
                        .padding(6.5.dp),
                    tint = colorResource(R.color.static_1)
                )
                Text(
                    stringResource(R.string.add_car_key),
                    style = CustomTextStyles.text15Neutral4Weight500.textStyleWithColor()
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
        // The 300dp trailing spacer is added to any item equal to the last element.
        if (list[it] == list.last()) Spacer(
            Modifier
                .fillMaxWidth()
                .height(300.dp)
        )
    }

}
