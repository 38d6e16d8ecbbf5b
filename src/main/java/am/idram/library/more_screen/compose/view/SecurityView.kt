/*
 * Renders the security settings screen as a Compose column: a toolbar whose back action pops the
 * navigation stack, then a scrollable list of password, PIN, login, operation-confirmation and
 * biometric sections, ending with a delete-account button. The password and PIN rows open
 * fragments through openFragmentListener, and both recovery rows reuse
 * SendVerificationCodeFragment with a different RecoverFragmentType. The three switches take their
 * checked value from the view model's observed security state. Toggling one calls showPinPage with
 * an identifier and the inverse of the current flag.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.RecoverFragmentType
import am.idram.library.authorization.fragments.ChangePasswordFragment
import am.idram.library.authorization.fragments.ChangePinCodeFragment
import am.idram.library.authorization.fragments.SendVerificationCodeFragment
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.data.IdentifierEnum
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import unnamed.OutlineButton
import unnamed.RowWithSwitch
import unnamed.SelectionRowWithLabel
import unnamed.SettingsToolbarView

@Composable
fun SecurityView(
    openFragmentListener: OpenFragmentListener,
    composeMoreViewModel: ComposeMoreViewModel,
    navController: NavHostController,
    phone: String,
    showPinPage: (IdentifierEnum, Boolean) -> Unit,
    deleteAccount: () -> Unit,
) {
    // observeAsState is given no initial value, so this State holds null until the LiveData has
    // emitted. Until then every switch below shows false and its onSwitch does nothing. Each new
    // emission recomposes the screen, which is how the switches reflect changes made after
    // showPinPage.
    val securityData = composeMoreViewModel.securitySwipeStatesDataClass.observeAsState()
    // The background and the 16dp horizontal padding sit on this outer column, so they apply to
    // both the toolbar and the scrolling content.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.main_background))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Back is handled by the NavHostController. The rows below open fragments through
        // openFragmentListener instead.
        SettingsToolbarView(stringResource(R.string.security_title_key), onBackPressed = {
            navController.popBackStack()
        })

        // The bottom padding comes after verticalScroll, so it is added inside the scrolled
        // content. The delete button can therefore scroll up to 140dp above the bottom edge.
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 140.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Section headers share the 16/weight-700 style. The 12dp spacer under each one
            // separates it from its rows, and a 32dp spacer separates sections.
            Text(
                stringResource(R.string.password_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The change rows are built with showChevron = false and roundBottom = true, while the
            // recovery rows use showChevron = false. Keep each pair matching when editing.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.change_password_title_key),
                onClick = {
                    openFragmentListener.openFragment(
                        ChangePasswordFragment.newInstance(),
                        ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG
                    )
                },
                showChevron = false,
                roundBottom = true
            )

            // Opens verification for password recovery (PASSWORD_HOME). This passes the same
            // fragment tag as the PIN recovery row, so the two are told apart only by the
            // RecoverFragmentType argument.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.recover_password_title_key),
                onClick = {
                    openFragmentListener.openFragment(
                        SendVerificationCodeFragment.newInstance(RecoverFragmentType.PASSWORD_HOME),
                        SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG,
                    )
                },
                showChevron = false
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                stringResource(R.string.pin_code_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Same pattern as the password change row, but it opens ChangePinCodeFragment under
            // its own tag.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.change_pin_code_title_key),
                onClick = {
                    openFragmentListener.openFragment(
                        ChangePinCodeFragment.newInstance(),
                        ChangePinCodeFragment.CHANGE_PIN_FRAGMENT_TAG
                    )
                },
                showChevron = false,
                roundBottom = true
            )

            // Same fragment and tag as password recovery, but it passes PIN_HOME.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.recover_pin_code_title_key),
                onClick = {
                    openFragmentListener.openFragment(
                        SendVerificationCodeFragment.newInstance(RecoverFragmentType.PIN_HOME),
                        SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG,
                    )
                },
                showChevron = false
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                stringResource(R.string.login_options_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The switch does not set the flag directly. It asks showPinPage to handle the change.
            // For example, if openWithPinEnabled is true, tapping calls
            // showPinPage(OPEN_APP_WITH_PIN_CODE, false). The shown state changes only when
            // securityData later emits a new value.
            RowWithSwitch(
                value = stringResource(R.string.use_pin_code_key),
                checked = securityData.value?.openWithPinEnabled ?: false,
                onSwitch = {
                    securityData.value?.let { data ->
                        showPinPage(IdentifierEnum.OPEN_APP_WITH_PIN_CODE, !data.openWithPinEnabled)
                    }

                },
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The smaller neutral caption explains the switch above it. The 8dp spacer keeps it
            // close to that switch.
            Text(
                stringResource(R.string.choose_login_option_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral6)
            )

            Spacer(modifier = Modifier.height(32.dp))

            Text(
                stringResource(R.string.operation_confirmation_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Uses the same label as the login switch, but reads confirmPaymentPinEnabled and
            // sends PAYMENTS_WITH_PIN_CODE with its inverse. For example, false leads to
            // showPinPage(PAYMENTS_WITH_PIN_CODE, true).
            RowWithSwitch(
                value = stringResource(R.string.use_pin_code_key),
                checked = securityData.value?.confirmPaymentPinEnabled ?: false, onSwitch = {
                    securityData.value?.let { data ->
                        showPinPage(
                            IdentifierEnum.PAYMENTS_WITH_PIN_CODE,
                            !data.confirmPaymentPinEnabled
                        )
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                stringResource(R.string.choose_operation_confirmation_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral6)
            )

            // This spacer is only 20dp, so the biometric switch stays grouped under the
            // operation-confirmation section rather than starting a new one.
            Spacer(modifier = Modifier.height(20.dp))

            // The checked value comes from fingerprintAdded, and a toggle sends OPEN_BIOMETRIC
            // with its inverse. Like the other switches, it shows false while securityData is
            // null.
            RowWithSwitch(
                value = stringResource(R.string.face_id_for_pin_code_key),
                checked = securityData.value?.fingerprintAdded ?: false, onSwitch = {
                    securityData.value?.let { data ->
                        showPinPage(IdentifierEnum.OPEN_BIOMETRIC, !data.fingerprintAdded)
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                stringResource(R.string.face_id_for_pin_code_info_key),
                style = textStyleWithColor(CustomTextStyles.text12Neutral6)
            )

            Spacer(modifier = Modifier.height(32.dp))

            // The label is passed by position after the named modifier. A tap only calls the
            // deleteAccount callback, so any confirmation or navigation is left to the caller.
            OutlineButton(
                modifier = Modifier,
                stringResource(R.string.delete_idram_account_key),
                onClick = { deleteAccount.invoke() })
        }
    }
}
