/*
 * Shows a full-height modal bottom sheet that asks the user to update a car's details, drawn over
 * a car image, with transparent container, content and scrim colours. The car's certificate number
 * and formatted plate appear above fixed title and message text and an orange button whose tap
 * goes to updateInfoClick. The sheet's own dismiss request and the close icon both animate the
 * sheet hidden in a coroutine and only then call onDismissRequest. A loading view is stacked over
 * the content while isLoading is true.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.formatPlateNumber
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

/**
 * All state comes from the caller. A null car hides both identifier rows, and a null isLoading
 * acts like false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateCarInfoView(
    onDismissRequest: () -> Unit,
    car: MyCar?,
    updateInfoClick: () -> Unit,
    isLoading: Boolean?
) {
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet has no half-height stop, so it opens fully
    // expanded and hide() goes straight to hidden.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                // hide() suspends until the hide animation ends, so the caller removes the sheet
                // only after it has slid away.
                bottomSheetState.hide()
                onDismissRequest()
            }
        },
        sheetState = bottomSheetState,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        scrimColor = Color.Transparent,
        dragHandle = {}
    ) {
        // The Box lets the loading view sit centred on top of the Column instead of being laid out
        // below it.
        Box(
            contentAlignment = Alignment.Center
        ) {
            // clip comes before paint so the image is cut to the rounded top corners. padding
            // comes after paint, so the image fills the whole bounds and only the content is
            // inset.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .paint(painterResource(R.drawable.ic_story_car), contentScale = ContentScale.FillBounds)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // This is the same hide-then-dismiss sequence as the sheet's own dismiss handler.
                SetCloseIcon {
                    coroutineScope.launch {
                        bottomSheetState.hide()
                        onDismissRequest()
                    }
                }

                // The weighted spacer takes all leftover height, keeping the close icon at the top
                // and pushing the remaining rows to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // If car or certNum is null, this row is skipped, but the fixed spacers after it
                // still render.
                car?.let {
                    car.certNum?.let { regNumber ->
                        Text(
                            text = regNumber,
                            modifier = Modifier
                                .border(width = 1.dp, color = colorResource(R.color.static_1), shape = RoundedCornerShape(4.dp))
                                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                            style = textStyleWithColor(CustomTextStyles.text11Static1Weight500)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                car?.let {
                    car.violatorNumber?.let { violatorNumber ->
                        Text(
                            text = formatPlateNumber(violatorNumber),
                            modifier = Modifier.padding(end = 32.dp),
                            style = textStyleWithColor(CustomTextStyles.text22Static1Weight700)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(30.dp))

                Text(
                    text = stringResource(R.string.car_info_update_title_key),
                    modifier = Modifier.padding(end = 32.dp),
                    style = textStyleWithColor(CustomTextStyles.text22Static1Weight700)
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = stringResource(R.string.car_info_update_info_key),
                    modifier = Modifier.padding(end = 32.dp),
                    style = textStyleWithColor(CustomTextStyles.text15Static1Weight400)
                )

                Spacer(modifier = Modifier.height(44.dp))

                // The button neither hides the sheet nor sets loading; both are left to the caller
                // through onDismissRequest and isLoading.
                OrangeButton(
                    {
                        updateInfoClick()
                    },
                    text = stringResource(R.string.update_info_key)
                )
            }

            // Comparing with true handles the nullable flag, so both null and false show no
            // overlay.
            if (isLoading == true) {
                SetLoadingView(isLoading)
            }
        }
    }

}
