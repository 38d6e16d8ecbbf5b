/*
 * Renders a collapsible card for the user's CES restraint from a LiveData of CESResponseModel,
 * plus a thin overload that renames the callback for the grid's call site. The card reads the
 * LiveData as Compose state, so each new value recomposes it, and a null response or a null
 * cesInfo draws nothing at all. The open or closed state lives in a remembered flag seeded from
 * openType. The header flips that flag and reports the new value through the callback, so a parent
 * that stores it can pass it back as openType after the card leaves and re-enters composition.
 */
package am.idram.library.banking_new.compose

import am.idram.library.R
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData

/**
 * The user's compulsory enforcement restraint, shown while the CES info has a value: the amount in
 * the header, and when open the explanation with "learn more". openType is whether it starts open;
 * each tap on the header flips it and reports the new value through changeOpenType.
 */
@Composable
fun CESView(
    modifier: Modifier = Modifier,
    userCesInfoLiveData: LiveData<CESResponseModel?>,
    openType: Boolean,
    changeOpenType: (Boolean) -> Unit,
    onLearnMoreClick: () -> Unit
) {
    // observeAsState starts from the LiveData's current value and recomposes on each change. The
    // elvis return leaves the whole card out while the response or its cesInfo is null, so nothing
    // below ever runs without data.
    val cesInfo = userCesInfoLiveData.observeAsState().value?.cesInfo ?: return
    // remember has no key, so openType seeds the flag only on first composition. Example: composed
    // with true, tapped to false, then recomposed with openType still true, and isOpen stays
    // false.
    var isOpen by remember { mutableStateOf(openType) }
    // The horizontal padding comes before background and border, so the tinted, outlined box is
    // inset 16dp from the sides. The second padding then spaces the content inside the outline.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(colorResource(R.color.error).copy(alpha = 0.05f), RoundedCornerShape(12.dp))
            .border(1.dp, colorResource(R.color.error), RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        // The whole header row is the tap target. Passing a null indication with its own
        // remembered interaction source turns off the ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The flag flips before it is reported, so the callback gets the state now
                    // shown: a closed card that is tapped reports true.
                    isOpen = !isOpen
                    changeOpenType(isOpen)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all leftover width, which pushes the amount and the
            // chevron to the end.
            Text(
                text = stringResource(R.string.ces_restraint_key),
                modifier = Modifier.weight(1f),
                style = CustomTextStyles.text14Neutral3Weight600.textStyleWithColor()
            )
            // The value and currency are joined by one space, and a null part prints as empty.
            // Example: value 5000 with currency AMD reads "5000 AMD".
            Text(
                text = "${cesInfo.value.orEmpty()} ${cesInfo.currency.orEmpty()}",
                style = CustomTextStyles.text14ErrorWeight600.textStyleWithColor()
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The chevron turns 180 degrees while open and keeps its drawn direction while closed.
            // This turn is set directly, not animated, while the body below does animate.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_down_small),
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp)
                    .rotate(if (isOpen) 180f else 0f),
                tint = colorResource(R.color.neutral_5)
            )
        }
        // The body enters and leaves with AnimatedVisibility's default transitions each time
        // isOpen changes.
        AnimatedVisibility(visible = isOpen) {
            Column {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.loan_ces_info_message_key),
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // "Learn more" has its own ripple-less click and lives inside the body, so it
                // appears only while the card is open.
                Text(
                    text = stringResource(R.string.learn_more_key),
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLearnMoreClick
                    ),
                    style = CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
                        .copy(color = colorResource(R.color.primary_accent_1))
                )
            }
        }
    }
}

/**
 * The same view as the banking grid calls it.
 */
@Composable
fun CESView(
    onOpenValueChanged: (Boolean) -> Unit,
    openType: Boolean,
    userCesInfoLiveData: LiveData<CESResponseModel?>,
    onLearnMoreClick: () -> Unit
) {
    // Forwards by name to the main overload and leaves modifier at its default. Only the
    // callback's name differs.
    CESView(
        userCesInfoLiveData = userCesInfoLiveData,
        openType = openType,
        changeOpenType = onOpenValueChanged,
        onLearnMoreClick = onLearnMoreClick
    )
}
