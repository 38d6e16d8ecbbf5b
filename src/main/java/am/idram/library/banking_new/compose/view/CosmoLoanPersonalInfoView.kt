/*
 * Shows a read-only review of the loan applicant's personal data from
 * LoanViewModel.loanPersonalInfo: a title, an HTML description, four label/value fields and a
 * bordered list of consent checkboxes. Consent toggles live in a local snapshot state list built
 * from the view model data on first composition. The Next button checks that list's mandatory
 * consents and either shows an alert through showInfoDialog or hands the list to
 * setLoanPersonalDataConsent. The view model's loaderState LiveData draws a loading view on top.
 * Back pops the NavHostController, and close goes to the caller's onDismiss.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.payment_screen.compose.composeUtil.toHtmlString
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun CosmoLoanPersonalInfoView(
    navController: NavHostController,
    loanViewModel: LoanViewModel,
    showInfoDialog: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Every read below goes through ?. with an empty fallback, so a null loanPersonalInfo or
    // personalData gives blank texts and fields and no checkboxes.
    val loanPersonalInfo = loanViewModel.loanPersonalInfo
    val context = LocalContext.current
    // observeAsState yields null until the LiveData first emits, which is why the loading check
    // further down compares with true instead of reading a plain Boolean.
    val loading = loanViewModel.loaderState.observeAsState()

    // Held in remembered state so the value survives recomposition; the scrolling column reads it
    // as its bottom padding.
    val bottomPaddingState = remember {
        mutableStateOf(140.dp)
    }

    // remember has no keys, so this list is copied from the consents only on first composition;
    // later changes to loanPersonalInfo do not refresh it. toMutableStateList makes replacing an
    // element recompose the checkboxes. Null consents leave the list null, which hides the
    // checkbox block and makes Next show the alert.
    val consentList = remember {
        loanPersonalInfo?.personalData?.consents?.toMutableStateList()
    }

    // The top bar slot is empty; its top inset still reaches the inner column through
    // paddingValues.
    Scaffold(topBar = {}) { paddingValues ->
        Box(contentAlignment = Alignment.Center) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.static_2)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Back only pops this destination from the navigation stack, while close is left
                // entirely to onDismiss.
                ToolbarWithBackPressedAndClose(
                    title = stringResource(R.string.cosmocredit_title_key),
                    onBackPressed = { navController.popBackStack() },
                    onClose = onDismiss
                )

                val scrollState = rememberScrollState()

                // Modifier order matters here: clip and background come before verticalScroll, so
                // the rounded sheet stays fixed while content moves, and the padding after it
                // applies inside the scrolled content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(colorResource(id = R.color.main_background))
                        .verticalScroll(state = scrollState)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = paddingValues.calculateTopPadding(),
                            bottom = bottomPaddingState.value
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(24.dp))

                    val title = loanPersonalInfo?.personalData?.finalTitle ?: ""

                    Text(
                        text = title,
                        style = textStyleWithColor(
                            CustomTextStyles.text22Neutral3Weight700,
                        ),
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // toHtmlString turns the description into an AnnotatedString; the fallback is
                    // also an AnnotatedString so both branches give Text the same type.
                    val description = loanPersonalInfo?.personalData?.finalDescription?.let {
                        it.toHtmlString()
                    } ?: AnnotatedString("")

                    Text(
                        text = description,
                        style = textStyleWithColor(
                            CustomTextStyles.text13Neutral5Weight400Spacing_12,
                        ),
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // In each of these fields finalValue fills the placeholder and finalInfo the
                    // value. With the no-op onValueChange, the value can never change from here.
                    val fullName = loanPersonalInfo?.personalData?.name?.finalValue ?: ""
                    fullName.let {
                        TextFieldWithIcon(
                            value = loanPersonalInfo?.personalData?.name?.finalInfo ?: "",
                            placeholder = it,
                            onValueChange = {},
                            labelColor = colorResource(id = R.color.neutral_11)
                        )
                    }

                    // This divider sits only between the name and socNumber fields; the Spacers
                    // split the four fields into two pairs.
                    HorizontalDivider(
                        modifier = Modifier
                            .background(colorResource(id = R.color.neutral_11))
                            .padding(start = 16.dp),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.neutral_9)
                    )

                    // Same label/value pattern for socNumber, kept under the name cardNumber.
                    val cardNumber = loanPersonalInfo?.personalData?.socNumber?.finalValue ?: ""
                    cardNumber.let {
                        TextFieldWithIcon(
                            value = loanPersonalInfo?.personalData?.socNumber?.finalInfo ?: "",
                            placeholder = it,
                            onValueChange = {},
                            labelColor = colorResource(id = R.color.neutral_11)
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    // Phone pair, laid out like the name field above.
                    val phone = loanPersonalInfo?.personalData?.phone?.finalValue ?: ""
                    phone.let {
                        TextFieldWithIcon(
                            value = loanPersonalInfo?.personalData?.phone?.finalInfo ?: "",
                            placeholder = it,
                            onValueChange = {},
                            labelColor = colorResource(id = R.color.neutral_11)
                        )
                    }

                    // Separates the phone field from the email field within the second pair.
                    HorizontalDivider(
                        modifier = Modifier
                            .background(colorResource(id = R.color.neutral_11))
                            .padding(start = 16.dp),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.neutral_9)
                    )

                    // Email pair, the last read-only field before the consents.
                    val email = loanPersonalInfo?.personalData?.email?.finalValue ?: ""
                    email.let {
                        TextFieldWithIcon(
                            value = loanPersonalInfo?.personalData?.email?.finalInfo ?: "",
                            placeholder = it,
                            onValueChange = {},
                            labelColor = colorResource(id = R.color.neutral_11)
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    Column(
                        modifier = Modifier.columnWithBorder(
                            verticalPadding = 16.dp,
                            horizontalPadding = 16.dp
                        ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The index lets the toggle replace the element in place. copy builds a
                        // new element so the state list records the change; mutating the old one
                        // would not recompose.
                        consentList?.forEachIndexed { index, consent ->
                            val checkboxText = consent.finalCheckboxText
                            val checked = consent.isChecked

                            RowWithCheckBox(
                                checked = checked,
                                onCheckedChange = {
                                    consentList.set(
                                        index,
                                        consent.copy(isChecked = !consent.isChecked)
                                    )
                                },
                                text = checkboxText
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(30.dp))

                    // Resolved here because stringResource needs a composable scope; the onClick
                    // lambda below uses context.getString for the same reason.
                    val next = stringResource(R.string.next_key)
                    OrangeButton(
                        onClick = {
                            if (consentList == null) {
                                // Missing consent data is treated like unchecked mandatory
                                // consents, so the user cannot continue.
                                showInfoDialog(
                                    context.getString(
                                        R.string.please_check_all_checkboxes_alert_key
                                    )
                                )
                            } else {
                                // Every mandatory consent has to be checked before continuing
                                val mandatoryChecks = consentList.filter { it.isMandatory == true }
                                // isMandatory == true treats a null flag as optional. all returns
                                // true on an empty list, so the isNotEmpty test below is redundant
                                // but harmless.
                                val allChecked = mandatoryChecks.all { it.isChecked }

                                // Example: consents [mandatory checked, mandatory unchecked,
                                // optional unchecked] give two mandatory items, and allChecked is
                                // false, so the alert shows. With no mandatory items the button
                                // continues even if nothing is checked.
                                if (mandatoryChecks.isNotEmpty() && !allChecked) {
                                    showInfoDialog(
                                        context.getString(
                                            R.string.please_check_all_checkboxes_alert_key
                                        )
                                    )
                                } else {
                                    // Passes the whole state list, optional consents included,
                                    // with their current checked values.
                                    loanViewModel.setLoanPersonalDataConsent(consentList)
                                }
                            }
                        },
                        text = next
                    )
                }
            }

            // Drawn after the Column inside the Box, so the loading view sits on top of the screen
            // and is centred by the Box alignment.
            if (loading.value == true) {
                SetLoadingView(loading.value ?: false)
            }
        }
    }
}
