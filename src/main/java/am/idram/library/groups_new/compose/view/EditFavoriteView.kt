/*
 * Shows a full-screen editor for a favorite's name: a top bar with a close icon, then a rounded
 * sheet with a text field, a hint text and a save button, plus a loading view over the sheet while
 * the caller's loading state is true. The edited text is kept in local state and reaches the
 * caller only through onSave when the button is pressed. The caller owns the loading state and
 * decides whether the field takes focus when shown.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithSelection
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ServiceFieldValidationType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * isLoading has no default, so every caller must pass it; passing null means the loading view is
 * never drawn.
 */
@Composable
fun EditFavorite(
    name :String? = null,
    onCloseClick: () -> Unit = {},
    onSave: (String) -> Unit = {},
    isLoading:  State<Boolean>?,
    validationValue: Int? = null,
    requestFocus: Boolean = true
) {

    // The remember has no keys, so the text is built once from the first name; a later name from
    // the caller is ignored while this stays in composition. The cursor starts at the end, e.g.
    // "Home" gives cursor 4 and null gives empty text with cursor 0.
    val textFieldState = remember {
        mutableStateOf(TextFieldValue(name.orEmpty(), TextRange(name?.length ?: 0)))
    }

    val controller = LocalSoftwareKeyboardController.current


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.static_2))
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Closing only forwards the click; the edited text is not handed back.
            SetCloseIcon(onClick = { onCloseClick() })
        }
        Box(contentAlignment = Alignment.Center){
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(id = R.color.main_background))
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val focusRequester = remember { FocusRequester() }

                TextFieldWithSelection(
                    value = textFieldState.value,
                    onValueChange = { textFieldState.value = TextFieldValue(it, TextRange(it.length)) },
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 10.dp)
                        .focusRequester(focusRequester),
                    label = stringResource(id = R.string.favorite_name_key),
                    validationType = (if (validationValue == null) ServiceFieldValidationType.NONE else ServiceFieldValidationType.EQUALS).type,
                    maxLength = validationValue ?: 0,
                )

                // Keyed on requestFocus, so it runs on first composition and again whenever the
                // flag changes; switching it from false to true focuses the field again.
                LaunchedEffect(requestFocus) {
                    if (requestFocus) focusRequester.requestFocus()
                }
                Text(
                    text = stringResource(id = R.string.favorite_name_info_key),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    textAlign = TextAlign.Start,
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The text is passed on exactly as typed, with no trimming, and the keyboard is
                // hidden afterwards only when a controller is present.
                GreenButton(
                    onClick = {
                        onSave(textFieldState.value.text)
                        controller?.hide()
                    },
                    value = stringResource(id = R.string.save_key).uppercase()
                )

            }

            // Both are stable parameter reads, so inside this branch the value is always true; the
            // Box centers the loading view over the sheet.
            if (isLoading?.value == true) {
                SetLoadingView(isLoading.value)
            }

        }

    }

}
