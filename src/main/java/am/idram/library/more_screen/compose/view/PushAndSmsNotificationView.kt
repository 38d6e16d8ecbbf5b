/*
 * Builds a notification settings screen in Compose: a header row with a back button, a first card
 * whose switch reports its state, and an optional second card that acts on a tap.
 * PushAndSmsNotificationScreen keeps the switch position in remembered local state seeded from
 * showMobileNotification, passes each toggle up through onMobileNotificationClick, and draws a
 * loading view over everything while loaderState holds true. NotificationSection is the shared
 * card layout used for both cards, and Toolbar is the header.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.SetLoadingView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import unnamed.CustomSwitchButton

@Composable
fun NotificationSection(
    title: String,
    subtitle: String? = null,
    description: String,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // Remembered so the same interaction source is reused across recompositions instead of being
    // created anew each time the card redraws.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                spotColor = colorResource(id = R.color.neutral_8)
            )
            .background(colorResource(id = R.color.white))
            .padding(16.dp)
            // Clickable without a ripple; the click is ignored when no handler is given
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick?.invoke() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            style = CustomTextStyles.text20Gray1Weight700.textStyleWithColor()
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A null subtitle leaves the row without text, so only the switch, if any, appears in
            // it.
            if (subtitle != null) {
                Text(
                    subtitle,
                    color = colorResource(id = R.color.gray_2),
                    fontSize = 14.sp
                )
            }
            // The switch is drawn only when a change handler is given; the spacer weighted 1f
            // takes all free width in the row, pushing the 38 by 24 dp switch to the far end. The
            // switch shows the passed checked value and forwards each new value to the handler.
            onCheckedChange?.let { onChange ->
                Spacer(Modifier.weight(1f))
                CustomSwitchButton(
                    38.dp,
                    24.dp,
                    checked
                ) { onChange(it) }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            description,
            color = colorResource(id = R.color.gray_1),
            fontSize = 12.sp
        )
    }
}

@Composable
fun PushAndSmsNotificationScreen(
    showMobileNotification: Boolean,
    onBackClick: () -> Unit,
    onIDbankNotificationClick: () -> Unit,
    onMobileNotificationClick: ((Boolean) -> Unit)?,
    showIdBankNotification: Boolean,
    loaderState: MutableLiveData<Boolean>
) {
    // remember has no key here, so only the first showMobileNotification is used; later changes
    // from the caller do not move the switch, which from then on follows local toggles only.
    val notificationState = remember { mutableStateOf(showMobileNotification) }

    Box(
        contentAlignment = Alignment.Center
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(
                stringResource(R.string.notification_title_key),
                onBackClick
            )

            // The handler calls the caller first and then updates local state, so the switch still
            // flips when onMobileNotificationClick is null; checked reads the state, so the card
            // recomposes with the new position.
            NotificationSection(
                title = stringResource(R.string.idram_notifications_key),
                subtitle = stringResource(R.string.more_push_notifications_key),
                description = stringResource(R.string.more_push_notifications_info_key),
                checked = notificationState.value,
                onCheckedChange = {
                    onMobileNotificationClick?.invoke(it)
                    notificationState.value = it
                }
            )
            Spacer(Modifier
                .height(6.dp)
            )
            // This card passes no onCheckedChange, so it shows no switch and its checked value is
            // unused; a tap anywhere on the card calls onIDbankNotificationClick.
            if (showIdBankNotification) {
                NotificationSection(
                    title = stringResource(R.string.idbank_notifications_key),
                    subtitle = stringResource(R.string.card_notifications_key),
                    description = stringResource(R.string.idbank_notifications_info_key),
                    onClick = onIDbankNotificationClick
                )
            }
        }

        // The Box centers its children and draws this after the Column, so the loader sits on top
        // of the cards. observeAsState yields null until the LiveData has a value, and comparing
        // with true treats null as false; inside the branch the value passed on is true.
        if (loaderState.observeAsState().value == true){
            SetLoadingView(loaderState.observeAsState().value ?: false)

        }
    }
}

@Composable
fun Toolbar(title: String, onBackClick: () -> Unit) {
    // Full-width gray header with 16 dp padding: back arrow, a 16 dp gap, then the title in white
    // text style.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.gray_1))
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the arrow calls onBackClick directly; the screen itself does no navigation.
        IconButton(
            onClick = onBackClick
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_back_arrow),
                contentDescription = null,
                tint = colorResource(R.color.white)
            )
        }

        Spacer(modifier = Modifier.width(16.dp))
        Text(
            title,
            style = CustomTextStyles.text20White1.textStyleWithColor()
        )
    }
}
