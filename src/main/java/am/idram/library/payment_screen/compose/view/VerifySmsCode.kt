/*
 * Builds a screen for entering a verification code, with texts, resend timer and button label
 * picked per VerificationType by getVerificationDataModel. VerifyCodeView keeps the typed code in
 * saveable state and the resend countdown in remembered int state. It hands results outward
 * through callbacks and does not act on them itself. The loading overlay follows the view model's
 * loaderState LiveData. Submit passes a non-empty code to onSubmit or an error string to onError,
 * and tapping resend restarts the countdown from timerValue and then calls onResend.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.BaseViewModel
import am.idram.library.payment_screen.compose.composeUtil.OrangeButtonWithDisabledState
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.TextFieldVerificationCode
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.viewmodel.VerificationViewModel
import am.idram.library.util.borderRadius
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * All parameters have defaults so the preview can render with EMAIL_CHANGE and a freshly built
 * VerificationViewModel; callers normally pass their own model so the loader reflects real work.
 */
@Preview
@Composable
fun VerifyCodeView(
    type: VerificationType = VerificationType.EMAIL_CHANGE,
    title: String? = null,
    onBack: () -> Unit = {},
    onError: (error: String) -> Unit = {},
    onSubmit: (code: String) -> Unit = {},
    onResend: () -> Unit = {},
    model: BaseViewModel = VerificationViewModel()
) {
    // Nullable until the LiveData emits; the overlay check further down treats null the same as
    // false.
    val isLoading by model.loaderState.observeAsState()
    // Rebuilt on every recomposition rather than remembered; it is cheap because it only picks
    // constant resource ids.
    val dataModel = getVerificationDataModel(type)
    // Remembered without a key, so changing type after first composition keeps the old counter.
    // Because it uses remember rather than rememberSaveable, a configuration change restarts it
    // from timerValue.
    val resendTime = remember { mutableIntStateOf(dataModel.timerValue) }
    val context = LocalContext.current

    // Counts the resend timer down once per second
    if (dataModel.isResendActive == true) {
        // Keyed on the counter itself, so each decrement cancels and relaunches the effect, and
        // every run waits one second before it decrements. For example 30 becomes 29 after one
        // second, the key changes, and the next run continues until 0, where the loop condition
        // fails at once.
        LaunchedEffect(resendTime.intValue) {
            while (resendTime.intValue > 0) {
                delay(1000L)
                resendTime.intValue -= 1
            }
        }
    }
    // Saveable, so the typed code survives recreation even though the timer does not.
    var code by rememberSaveable { mutableStateOf("") }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title comes from the per-type toolbarTitleRes, and back presses are delegated to
            // onBack.
            ToolbarView(Modifier, stringResource(id = dataModel.toolbarTitleRes), onBackPressed = {
                onBack()
            }, false, onClickFavoriteButton = {}, false)
            // Only this inner column scrolls; the toolbar above it stays fixed.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 140.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val textStyles = CustomTextStyles

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .borderRadius(8)
                        .background(colorResource(id = R.color.neutral_11))
                        .padding(horizontal = 16.dp, vertical = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = dataModel.messageRes),
                        textAlign = TextAlign.Center,
                        style = textStyleWithColor(textStyles.text14Neutral4)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // When no title is passed, the card shows only the message.
                    if (title != null) {
                        Text(
                            text = title,
                            textAlign = TextAlign.Center,
                            style = textStyleWithColor(textStyles.text24Neutral4Weight700)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(35.dp))
                // The field is controlled: every edit is written back into code, which recomposes
                // the button state below. Only MAKE_PAYMENT supplies hintFocused, so for the other
                // types focusedText is null.
                TextFieldVerificationCode(
                    code,
                    onValueChange = { newValue -> code = newValue },
                    hintText = stringResource(id = dataModel.hintText),
                    focusedText = dataModel.hintFocused?.let { stringResource(id = it) }
                )
                // True for EMAIL_CHANGE and CREATE_EMAIL only, so the payment screen never shows
                // the resend row.
                if (dataModel.isResendActive) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier.wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val havent = stringResource(id = R.string.havent_received_it_key) + " "
                        Text(
                            text = havent,
                            style = textStyleWithColor(textStyles.text12Neutral5)
                        )

                        // With 12 seconds left the link reads the resend-again text followed by "
                        // (12)"; at 0 it switches to the resend-the-code text.
                        val text = if (resendTime.intValue > 0)
                            "${stringResource(id = R.string.resend_it_again_key)} (${resendTime.intValue})"
                        else
                            stringResource(R.string.resend_the_code_key)

                        // Remembered so the clickable keeps one interaction source across
                        // recompositions; indication is null, so taps show no ripple.
                        val interactionSource = remember { MutableInteractionSource() }

                        Text(
                            text = text,
                            modifier = Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = resendTime.intValue == 0
                            ) {
                                // Setting the counter back to timerValue, for example from 0 to
                                // 30, changes the effect key and restarts the countdown; this also
                                // disables the link again until it reaches 0.
                                resendTime.intValue = dataModel.timerValue
                                onResend()
                            },
                            style = textStyleWithColor(textStyles.text12Link)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(35.dp))
                // For MAKE_PAYMENT the button stays enabled even while empty, which is how the
                // onError branch can be reached; for the email types an empty field disables the
                // button instead.
                val isButtonEnabled = type == VerificationType.MAKE_PAYMENT || code.isNotEmpty()

                OrangeButtonWithDisabledState(
                    onClick = {
                        if (code.isNotEmpty()) {
                            // The code is passed untrimmed, so whitespace-only input counts as
                            // non-empty.
                            onSubmit(code)
                        } else
                            onError(context.getString(dataModel.emptyFieldMessageRes))
                    },
                    text = stringResource(dataModel.buttonNameRes),
                    enabled = isButtonEnabled
                )
            }
        }
        // Drawn after the Column inside the Box, so the loading view sits on top of the form.
        if (isLoading == true) {
            SetLoadingView(true)
        }
    }
}

/**
 * Maps each type to fixed constant configuration. The when has no else branch, so it must cover
 * every VerificationType, and a new enum value will not compile until it is mapped here.
 */
fun getVerificationDataModel(verificationType: VerificationType): VerificationDataModel {
    return when (verificationType) {
        // Resend is off and the timer is 0, and this is the only type that sets a focused hint.
        VerificationType.MAKE_PAYMENT -> {
            VerificationDataModel(
                false,
                toolbarTitleRes = R.string.payment_sms_verification_title_key,
                messageRes = R.string.payment_sms_verification_key,
                buttonNameRes = R.string.submit_key,
                timerValue = 0,
                emptyFieldMessageRes = R.string.verification_code_alert_info_key,
                hintText = R.string.enter_verification_code_key,
                hintFocused = R.string.verification_code_key
            )
        }

        // Shares every value with CREATE_EMAIL except the toolbar title, including the 30-second
        // resend timer.
        VerificationType.EMAIL_CHANGE -> {
            VerificationDataModel(
                true,
                toolbarTitleRes = R.string.change_email_key,
                messageRes = R.string.confirmation_code_resend_key,
                buttonNameRes = R.string.confirm_key,
                timerValue = 30,
                emptyFieldMessageRes = R.string.fill_all_fields_key,
                hintText = R.string.enter_verification_code_key
            )
        }

        // Differs from EMAIL_CHANGE only in its toolbar title resource.
        VerificationType.CREATE_EMAIL -> {
            VerificationDataModel(
                true,
                toolbarTitleRes = R.string.register_email_alert_key,
                messageRes = R.string.confirmation_code_resend_key,
                buttonNameRes = R.string.confirm_key,
                timerValue = 30,
                emptyFieldMessageRes = R.string.fill_all_fields_key,
                hintText = R.string.enter_verification_code_key
            )
        }
    }
}
