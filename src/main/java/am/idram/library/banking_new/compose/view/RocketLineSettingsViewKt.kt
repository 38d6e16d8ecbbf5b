/*
 * Shows a full-screen modal bottom sheet with one payment-limit switch, driven by two LiveData
 * streams from BankingViewModel. The switch's checked state is local Compose state taken from
 * paymentLimitUpdateLiveData, and is forced off when enabled is false. A tap flips that local
 * state and passes the switch's callback value to setUsePaymentLimit. Both the sheet's own dismiss
 * request and the toolbar click hide the sheet in a coroutine before calling onDismiss, and a
 * loading view is added while loaderState is true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RocketLineSettingsToolbar
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomSwitchButton
import am.idram.library.util.SetLoadingView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RocketLineSettingsView(onDismiss: () -> Unit, enabled: Boolean? = false, bankingViewModel: BankingViewModel) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // observeAsState without an initial value yields null until the LiveData emits, so the loader
    // stays hidden until then.
    val loaderViewState by bankingViewModel.loaderState.observeAsState()
    val isSwitchOn by bankingViewModel.paymentLimitUpdateLiveData.observeAsState()
    // Local state lets a tap redraw the switch at once. Without a key, remember keeps it across
    // recompositions, starting at false.
    var switchChecked by remember { mutableStateOf(false) }

    // While isSwitchOn is null, switchChecked keeps its previous value. For example, enabled false
    // with an emitted true gives an unchecked switch, while enabled null passes the emitted value
    // through unchanged.
    key(isSwitchOn) {
        isSwitchOn?.let {
            switchChecked = if (enabled == false) false else it
        }
    }

    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide() suspends until the hide animation ends, so onDismiss runs only after the
                // sheet is off screen.
                sheetState.hide()
                onDismiss()
            }
        },
        modifier = Modifier
            .fillMaxSize(),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.static_2),
        content = {
            RocketLineSettingsToolbar(
                stringResource(R.string.settings_key),
                onClick = {
                    scope.launch {
                        // Uses the same hide-then-dismiss order as onDismissRequest, so closing
                        // from the toolbar behaves like a swipe or outside tap.
                        sheetState.hide()
                        onDismiss()
                    }
                }
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(colorResource(id = R.color.main_background))
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.table_bg), RoundedCornerShape(13.dp))
                        .padding(start = 16.dp, end = 12.dp, top = 16.dp, bottom = 16.dp),
                    horizontalArrangement =  Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.partner_video_info_key),
                        style = textStyleWithColor(
                            textStyle = if (enabled == true) CustomTextStyles.text17Neutral3Weight400 else CustomTextStyles.text17Neutral8Weight400
                        )
                    )
                    // A weight of 1f takes all remaining row width, which pushes the switch to the
                    // end edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The view model receives the value CustomSwitchButton passes as it, not
                    // switchChecked. The switch accepts taps only when enabled is exactly true.
                    CustomSwitchButton(
                        width = 38.dp,
                        height = 24.dp,
                        checked = switchChecked,
                        onClick = {
                            switchChecked = !switchChecked
                            bankingViewModel.setUsePaymentLimit(it)
                        },
                        enabled = enabled == true
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The caption text follows the same enabled == true test as the label style, so
                // null shows the disabled message.
                Text(
                    text = if (enabled == true) stringResource(R.string.rocket_lines_settings_payment_limit_enabled_key) else stringResource(
                        R.string.rocket_lines_settings_payment_limit_disabled_key
                    ),
                    modifier = Modifier
                        .padding(horizontal = 12.dp),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text12Neutral5Weight400)
                )
                // The loading view is composed only while loaderState is exactly true.
                if (loaderViewState == true) {
                    SetLoadingView(loaderViewState == true)
                }

            }
        })
}
