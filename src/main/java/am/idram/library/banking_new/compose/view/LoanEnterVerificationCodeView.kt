/*
 * Renders a loan verification-code entry page in Jetpack Compose. It shows a toolbar with back and
 * close actions, an optional heading and description, an optional gray summary table, a numeric
 * code field and a submit button. The typed code is kept in local remembered state and leaves the
 * composable only through confirm, after the software keyboard is hidden. The scrolling column's
 * bottom padding is also local state, and focus changes swap it so content can scroll clear of the
 * keyboard. A loading overlay is drawn over everything while loaderState holds true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.util.SetLoadingView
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import unnamed.GrayTableOfCurrentData

@Composable
fun LoanEnterVerificationCodeView(
    modifier: Modifier = Modifier,
    currentData: String?,
    toolbarTitle: String,
    heading: String? = null,
    description: String? = null,
    verificationCodeInfo: String,
    confirm: (String) -> Unit,
    loaderState: MutableLiveData<Boolean>,
    onDismiss: () -> Unit,
    onBackPress: () -> Unit
) {

    // Padding used only until the first focus change, because onFocusChanged assigns only the two
    // keyboard-derived values and nothing sets this one back.
    val pageBottomPaddingWithOutKeyboard = 140.dp

    // Forty percent of screen height: on an 800dp-tall screen this gives 320dp while focused and
    // about 106.7dp after focus is lost.
    val pageBottomPaddingWhenKeyboardIsOpen = LocalConfiguration.current.screenHeightDp.dp * 0.4f
    val focusManager = LocalFocusManager.current
    val kc = LocalSoftwareKeyboardController.current
    // A tap anywhere in the Box clears focus, which fires onFocusChanged below and drops the
    // bottom padding to the unfocused value.
    val tapToClearFocus = Modifier
        .pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        }
    // Held with remember, not rememberSaveable, so the value survives recomposition but resets on
    // a configuration change.
    val pageBottomPadding = remember { mutableStateOf(pageBottomPaddingWithOutKeyboard) }
    // Nothing here checks length or format, so confirm receives whatever string is held, including
    // an empty one.
    val verificationCode = remember { mutableStateOf("") }

    // The top bar is an empty column painted in the page colour, so innerPadding's top value comes
    // from its measured height.
    Scaffold(topBar = {
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(colorResource(id = R.color.static_2))
        ) {}
    }) { innerPadding ->
        Box(modifier = tapToClearFocus, contentAlignment = Alignment.Center) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.static_2))
            ) {
                // Back maps to onBackPress and close maps to onDismiss.
                ToolbarWithBackPressedAndClose(
                    title = toolbarTitle,
                    onBackPressed = onBackPress,
                    onClose = onDismiss
                )
                // Clip and background come before verticalScroll, so the rounded sheet stays fixed
                // while its content scrolls. Padding comes after it, so the bottom padding
                // lengthens the scrollable content. The caller's modifier is applied to this
                // column only.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(colorResource(id = R.color.main_background))
                        .verticalScroll(rememberScrollState())
                        .padding(
                            top = innerPadding.calculateTopPadding(),
                            start = 16.dp,
                            end = 16.dp,
                            bottom = pageBottomPadding.value
                        )
                        // Without focus the bottom padding shrinks to a third of the keyboard-open padding
                        .onFocusChanged {
                            // The modifier sits on the column, so hasFocus is true while any
                            // descendant, in practice the text field, holds focus.
                            pageBottomPadding.value =
                                if (!it.hasFocus) pageBottomPaddingWhenKeyboardIsOpen / 3
                                else pageBottomPaddingWhenKeyboardIsOpen
                        }
                ) {

                    Spacer(modifier = Modifier.height(24.dp))

                    heading?.let { text ->
                        Text(
                            text = text,
                            style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                        )
                    }
                    // The 12dp gap is drawn only together with the description.
                    description?.let { text ->
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = text,
                            style = textStyleWithColor(CustomTextStyles.text13Neutral5Weight400)
                        )
                    }

                    // The table and its surrounding spacers appear only when currentData is
                    // non-null, and verificationCodeInfo is used only here.
                    currentData?.let { data ->

                        Spacer(modifier = Modifier.height(20.dp))

                        GrayTableOfCurrentData(
                            info = verificationCodeInfo,
                            data = data
                        )

                        Spacer(modifier = Modifier.height(32.dp))
                    }

                    // The field is controlled: each edit writes into verificationCode, and the new
                    // value is read back on recomposition.
                    TextFieldWithIcon(
                        value = verificationCode.value,
                        placeholder = stringResource(id = R.string.enter_verification_code_key),
                        onValueChange = { verificationCode.value = it },
                        fieldType = FieldInputType.NUMBER.type,
                    )

                    Spacer(modifier = Modifier.height(32.dp))

                    OrangeButton({
                        // The keyboard is hidden first so it does not stay over the loader or
                        // whatever confirm shows next.
                        kc?.hide()
                        confirm(verificationCode.value)
                    }, text = stringResource(id = R.string.submit_key))
                }
            }
            // A null LiveData value, before anything is posted, counts as false, so the overlay is
            // composed only after true is set.
            if (loaderState.observeAsState().value == true) {
                SetLoadingView(loaderState.observeAsState().value)
            }
        }
    }
}
