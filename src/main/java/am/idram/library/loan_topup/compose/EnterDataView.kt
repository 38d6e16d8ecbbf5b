/*
 * Shows a loan-application form for the applicant's name, passport number and email, with a
 * consent checkbox and a Next button. The name and passport start from UserViewModel, and the
 * email from LoanPartnerViewModel. Each is held in saveable state, and edits stay in that local
 * state. The email row only opens the add-email route. The Next button checks the inputs in a
 * fixed order and reports the first failure through showDialog, or calls approveDialog once every
 * check passes.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.loan_topup.data.NavigationEnum
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.payment_screen.compose.composeUtil.CheckBoxWithText
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.buildChangeableString
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomDivider
import am.idram.library.util.OrangeButton
import am.idram.library.util.ToolbarView
import am.idram.library.util.borderRadius
import am.idram.library.util.getIdramString

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Every call to showDialog here passes a message already read through getIdramString, plus false.
 * The approveDialog callback runs only after every check in the Next handler has passed.
 */
@Composable
fun EnterDataView(
    navHostController: NavHostController, showDialog: (String, Boolean) -> Unit,
    loanPartnerViewModel: LoanPartnerViewModel,
    userViewModel: UserViewModel,
    approveDialog: () -> Unit,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // This is forty percent of the screen height, which becomes the bottom padding while the form
    // has focus. For example, an 800dp screen gives 320dp focused and about 106.7dp unfocused.
    val screenHeightDp = configuration.screenHeightDp.dp * 0.4f
    val focusManager = LocalFocusManager.current
    // This tap-detecting modifier is reused as the base modifier for several children, so a tap on
    // any of them clears focus. Clearing focus also triggers onFocusChanged below, which shrinks
    // the padding.
    val modifier =
        Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = {
                focusManager.clearFocus()
            })
        }
    // Holds the consent checkbox state; it starts unchecked and survives configuration changes.
    val checked =
        rememberSaveable {
            mutableStateOf(false)
        }
    // Starts at 140dp and uses plain remember, so it goes back to 140dp after recreation until the
    // next focus event replaces it.
    val newPadBottom = remember { mutableStateOf(140.dp) }
    // rememberSaveable computes the initial value only once, so later changes inside the view
    // model are not picked up by this state.
    val userName = rememberSaveable {
        mutableStateOf(userViewModel.getUserName())
    }
    val userPassportNumber = rememberSaveable {
        mutableStateOf(userViewModel.getUserPassportNumber())
    }
    val userEmail = rememberSaveable {
        // A null email is replaced by an empty string, so this state never
        // holds null.
        mutableStateOf(loanPartnerViewModel.userEmail ?: "")
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.main_background)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val title = stringResource(R.string.by_loan_title_key)
            ToolbarView(
                onBackPressed = { navHostController.popBackStack() },
                title = title,
                showFavoriteButton = false,
                onClickFavoriteButton = {},
                isFavorite = false,
            )
            // Padding applied after verticalScroll sits inside the scrolled content, so the extra
            // bottom space can be scrolled and the button can move above an on-screen keyboard.
            Column(
                modifier =
                modifier
                    .verticalScroll(
                        state = rememberScrollState(),
                    ).padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = newPadBottom.value,
                    ).onFocusChanged {
                        // Shrink the bottom padding while nothing inside the form is focused
                        newPadBottom.value = if (!it.hasFocus) {
                            // When the form has no focus, the padding is one third of the
                            // forty-percent value.
                            screenHeightDp / 3
                        } else {
                            screenHeightDp
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = modifier.height(16.dp),
                )
                Text(
                    text = stringResource(R.string.applicant_information_key),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700),
                )
                Spacer(
                    modifier = modifier.height(20.dp),
                )
                // Groups the two editable fields in a rounded card with the table background.
                Column(
                    modifier =
                        modifier
                            .borderRadius(8)
                            .background(colorResource(R.color.table_bg)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isError is fixed at false, so blank input is caught only when Next is
                    // pressed. Each keystroke writes back into the saveable state.
                    TextFieldWithIcon(
                        placeholder = stringResource(R.string.name_key),
                        value = userName.value,
                        isError = false,
                        onValueChange = {
                            userName.value = it
                        },
                    )
                    CustomDivider(
                        startPadding = 16.dp,
                    )
                    TextFieldWithIcon(
                        placeholder = stringResource(R.string.passport_key),
                        value = userPassportNumber.value,
                        isError = false,
                        onValueChange = {
                            userPassportNumber.value = it
                        },
                    )
                }
                // These spacers use a plain Modifier, so taps on them do not clear focus.
                Spacer(
                    modifier = Modifier.height(16.dp),
                )
                // The label is a resource key string chosen by whether the email is empty. Once an
                // email exists, the email itself is shown as the sub-label. A tap always navigates
                // to the add-email route, whether or not an email is set.
                ItemWithIconAndRightArrow(
                    imageName = null,
                    label = if (TextUtils.isEmpty(userEmail.value)) "add_an_email_key" else "email_key",
                    subLabel = userEmail.value
                ) {
                    navHostController.navigate(NavigationEnum.ADD_NEW_EMAIL.route)
                }
                Spacer(
                    modifier = Modifier.height(10.dp),
                )
                // The email requirement note uses the tap modifier with 12dp horizontal padding.
                Text(
                    text = stringResource(id = R.string.email_requirement_key),
                    modifier = modifier.padding(horizontal = 12.dp),
                    style = textStyleWithColor(CustomTextStyles.text12Neutral5),
                )
                Spacer(
                    modifier = Modifier.height(20.dp),
                )
                Row(
                    modifier = modifier.columnWithBorder(12.dp, 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The title is rebuilt from get_loan_info_key and the current passport number,
                    // so it follows edits to the passport field. With linkText empty and
                    // openWebViewActivity a no-op, only the checked state matters here.
                    CheckBoxWithText(
                        title = buildChangeableString(
                            stringResource(R.string.get_loan_info_key),
                            userPassportNumber.value,
                        ).text,
                        linkText = "",
                        checked = checked.value,
                        onClick = {
                            checked.value = it
                        },
                        openWebViewActivity = {},
                    )
                }
                Spacer(
                    modifier = Modifier.height(20.dp),
                )
                // The checks run in a fixed order: name and passport first, then email, then the
                // checkbox. isNotBlank treats whitespace-only input as empty. For example, name
                // "A" with passport "  " shows the fill-all-fields message, even if the email is
                // also missing.
                OrangeButton(
                    onClick = {
                        if (userName.value.isNotBlank() && userPassportNumber.value.isNotBlank()) {
                            // The email check runs before the checkbox check. A user with no email
                            // and the box unchecked therefore sees only the email alert.
                            if (userEmail.value.isBlank()) {
                                showDialog(context.getIdramString(R.string.register_email_alert_key), false)
                            } else if (!checked.value) {
                                showDialog(
                                    context.getIdramString(R.string.activate_card_checkbox_error_message_key),
                                    false
                                )
                            } else approveDialog()
                        } else showDialog(context.getIdramString(R.string.fill_all_fields_key), false)
                    },
                    text = stringResource(R.string.next_key)
                )
            }
        }
    }
}
