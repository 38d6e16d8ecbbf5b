package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ActiveParkingPackagesDataModel
import am.idram.library.util.formattedDateType
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale

@Composable
fun OutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true
) {
    // Remembered so one interaction source survives recomposition; with indication = null, taps
    // show no ripple or other feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters: padding comes before clickable, so the 10dp/3.5dp padding ring lies
    // outside the touch area, while the border wraps everything.
    val componentModifier = modifier
        .border(
            1.5.dp,
            colorResource(R.color.neutral_5),
            RoundedCornerShape(26.dp)
        )
        .padding(
            horizontal = 10.dp,
            vertical = 3.5.dp
        )
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                if(enabled) {
                    // enabled is checked only here, so a disabled button still takes the tap and
                    // stays clickable, but the tap does nothing.
                    onClick()
                }
            }
        )

    Column(
        modifier = componentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device, whatever the user's
        // language.
        Text(
            text = text.uppercase(Locale.ROOT),
            style = textStyleWithColor(CustomTextStyles.text12Neutral3Weight700)
        )
    }
}


@Composable
fun ParkingTariffInfoRow(model: ActiveParkingPackagesDataModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.parking_active_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )

            // zoneId 1 is the only zone shown in the error colour; every other id uses the link
            // style.
            Text(
                text = model.name,
                style = textStyleWithColor(
                    if (model.zoneId == 1)
                        CustomTextStyles.text17Error4
                    else
                        CustomTextStyles.text17Link
                )
            )
        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = stringResource(R.string.parking_end_date_and_time_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral5)
            )

            // Reads endDate as "yyyy-MM-dd HH:mm:ss" and shows day.month.year, a literal comma,
            // then hours and minutes; seconds are dropped.
            Text(
                text = formattedDateType(
                    model.endDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd.MM.yyyy',' HH:mm",
                ),
                style = textStyleWithColor(CustomTextStyles.text17Neutral3)
            )
        }
    }
}
