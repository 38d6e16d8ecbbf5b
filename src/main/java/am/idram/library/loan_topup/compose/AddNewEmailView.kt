/*
 * Shows a screen where the user types an email address, either to register one or to replace the
 * current one, and returns the result through callbacks. A tap anywhere on the form clears
 * keyboard focus, and the form's bottom padding grows while it holds focus so the field and button
 * can be scrolled into view. The typed text is kept in saveable state and enables the button once
 * it is non-empty. It is checked against the platform email pattern only when the button is
 * pressed, and then goes either to onValidEmail or, as a localized message, to onError.
 */
package am.idram.library.loan_topup.compose

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.borderRadius
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarView
import am.idram.library.util.OrangeButtonWithDisabledState

/**
 * Every parameter has a default, so the preview can render it; the default controller is built
 * from the local context, and the back button pops its stack.
 */
@Preview
@Composable
fun AddNewEmailView(
    controller: NavHostController =  NavHostController(context = LocalContext.current),
    onError : (String) -> Unit = {},
    onValidEmail : (String) -> Unit = {},
    currentEmail : String? = null
) {
    val configuration           = LocalConfiguration.current
    val context                 = LocalContext.current
    val bottomPadding16         = 16
    // Forty percent of the screen height in dp; on an 800dp-tall screen this is 320dp.
    val screenHeight            = configuration.screenHeightDp.dp * 0.4f
    val focusManager            = LocalFocusManager.current
    // Shared by both columns and two spacers, so tapping empty space in them clears focus from the
    // text field.
    val modifier                = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        }

    // rememberSaveable keeps the typed text across configuration changes such as rotation, while
    // the padding state below is plain remember and starts again from 140dp.
    val input       = rememberSaveable {
        mutableStateOf("")
    }

    val bottomPadding = remember {
        mutableStateOf(
            140.dp
        )
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
        ) {
            // The title picks the change wording when currentEmail has content and the register
            // wording otherwise, the same test used for the card below.
            ToolbarView(
                title = stringResource(
                    if (!currentEmail.isNullOrEmpty()) R.string.change_email_key
                    else R.string.register_email_alert_key
                ),
                onBackPressed = {
                    controller.popBackStack()
                },
                isFavoriteButtonVisible = false,
                onClickFavoriteButton = {},
                isFavorite = false,
            )
            // The padding reads bottomPadding.value, so a focus change recomposes with new space:
            // focused gives screenHeight (320dp in the example above), and unfocused gives a third
            // of it (about 106.7dp).
            Column(
                modifier = modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = bottomPadding16.dp,
                        top = 0.dp,
                        end = bottomPadding16.dp,
                        bottom = bottomPadding.value
                            ).onFocusChanged { focusState ->
                        bottomPadding.value = if (!focusState.hasFocus) (screenHeight)/3f else screenHeight
                    }
            ) {
                // The card with the current email appears only when it is non-null and non-empty.
                if((currentEmail != null) && currentEmail.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .borderRadius(8)
                            .background(colorResource(id = R.color.neutral_11))
                            .padding(horizontal = 16.dp, vertical = 30.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.verified_email_key),
                            textAlign = TextAlign.Center,
                            style = CustomTextStyles.text14Neutral4.textStyleWithColor()
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = currentEmail,
                            textAlign = TextAlign.Center,
                            style = CustomTextStyles.text24Neutral4Weight700.textStyleWithColor()
                        )
                    }
                    // With the spacer that follows, the card is separated from the field by 32dp.
                    Spacer(modifier = modifier.height(16.dp))
                }

                Spacer(
                    modifier    = modifier.height(16.dp)
                )

                TextFieldWithIcon(
                    placeholder = stringResource(id = R.string.email_key),
                    value       = input.value,
                    onValueChange = { string ->
                        input.value = string
                    }
                )

                Spacer(
                    modifier    = Modifier.height(10.dp)

                )

                Text(
                    text = stringResource(R.string.email_change_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )

                Spacer(
                    modifier    = Modifier.height(35.dp)

                )

                // Enabled only means the text is non-empty; the format is not checked until the
                // click.
                OrangeButtonWithDisabledState(
                    label =  stringResource(id = R.string.get_code_key),
                    enabled =  (input.value.isNotEmpty()),
                    onClick =  {
                        if (Patterns.EMAIL_ADDRESS.toRegex().matches(input.value)) {
                            onValidEmail(input.value)
                        } else {
                            // The message is read through context.getString because this runs in a
                            // click lambda, where stringResource cannot be called.
                            onError(context.getString(R.string.invalid_email_alert_key))
                        }
                    }
                )
            }
        }
    }
}
