/*
 * Renders a loan-application step that collects the payer's marital status, education and family
 * size when the client record lacks any of them. It also shows the stored email and mobile number,
 * and hands the chosen values to the caller as a map. LoanViewModel supplies clientInfo, the two
 * dictionary lists as LiveData and a loader flag. The dictionaries are requested only when the
 * extra fields are shown, and once they arrive the stored codes are matched to preselect entries.
 * A single chooser state drives one bottom sheet shared by both selection rows, with chooserType
 * deciding which selection a tap updates, and the Next button validates everything before calling
 * onBtnClick.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.request_model.DictionRequestModel
import am.idram.library.util.focusableModifier
import am.idram.library.util.getIdramString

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import unnamed.SelectionRowWithLabel

@Composable
fun ConfirmLoanPayerInfoView(
    navController: NavController,
    loanViewModel: LoanViewModel,
    showInfoDialog: (String) -> Unit,
    onBtnClick: (HashMap<String, Any>) -> Unit,
    onDismiss: () -> Unit
) {
    // Captured here because the button's click lambda is not composable and cannot call
    // stringResource, so error texts are resolved through getIdramString with this context
    // instead.
    val context = LocalContext.current

    // Both lists are null until their LiveData emits, so every use below tolerates a null list.
    val maritalList by loanViewModel.maritalList.observeAsState()
    val educationList by loanViewModel.educationList.observeAsState()
    val clientInfo = loanViewModel.clientInfo

    // These remembered states survive recomposition; they are not saved across process death
    // because plain remember is used.
    val maritalSelected = remember { mutableStateOf<ChooserDataClass?>(null) }
    val educationSelected = remember { mutableStateOf<ChooserDataClass?>(null) }
    // Seeded from clientInfo only on first composition, since remember has no key; a later change
    // to clientInfo does not reseed the field.
    val familyMembers = remember { mutableStateOf(clientInfo?.familyMembers ?: "") }
    // first tells whether the bottom sheet is open, second is the list it shows; opening copies
    // maritalList or educationList in, closing resets it to an empty list.
    val chooser = remember { mutableStateOf<Pair<Boolean, List<ChooserDataClass>?>>(Pair(false, listOf<ChooserDataClass>())) }
    val chooserType = remember { mutableStateOf("MARITAL") }

    // Empty when clientInfo or the field is null, which later blocks the Next button with the
    // email/mobile error.
    val email = clientInfo?.email ?: ""
    val mobile = clientInfo?.mobileNumber ?: ""

    // True if any of the three values is missing, e.g. familyMembers "3", maritalStatusCode set
    // but educationCode "" gives true, so the whole personal section is shown.
    val isMultipleVisible = clientInfo == null
            || clientInfo.familyMembers.isNullOrEmpty()
            || clientInfo.educationCode.isNullOrEmpty()
            || clientInfo.maritalStatusCode.isNullOrEmpty()

    // Re-runs whenever either list emits, and each run overwrites the current selection with the
    // match for the stored code, or null if there is no match or the list is still null.
    LaunchedEffect(educationList, maritalList) {
        educationSelected.value = educationList?.find { it.id == loanViewModel.clientInfo?.educationCode }
        maritalSelected.value = maritalList?.find { it.id == loanViewModel.clientInfo?.maritalStatusCode }
    }

    // Keyed on the flag, so the requests fire on first composition and again only if the flag
    // changes value.
    LaunchedEffect(isMultipleVisible) {
        if (isMultipleVisible) {
            loanViewModel.getDictionList(
                requestModel = DictionRequestModel("CUSTOMER", "MARITAL"),
            )
            loanViewModel.getDictionList(
                requestModel = DictionRequestModel("COMMON", "EDUCATION"),
            )
        }
    }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .focusableModifier()
                .fillMaxSize()
                .background(color = colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ToolbarWithBackPressedAndClose(
                title = stringResource(R.string.apply_for_loan_key),
                onBackPressed = { navController.popBackStack() },
                onClose = onDismiss
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    )
                    .background(color = colorResource(R.color.main_background))
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 24.dp,
                        bottom = 140.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // When hidden, the dictionaries are not requested here, so the selections stay
                // null unless the lists already hold values; the codes then go out as empty
                // strings while FamilyMembers still carries the stored value.
                if (isMultipleVisible) {
                    SectionTitleAndDetails(
                        title = stringResource(R.string.personal_information_key)
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    SelectionRowWithLabel(
                        label = stringResource(R.string.marital_status_key),
                        value = maritalSelected.value?.title ?: "",
                        onClick = {
                            chooserType.value = "MARITAL"
                            chooser.value = Pair(true, maritalList)
                        },
                        showDivider = false
                    )

                    // Unlike the marital row, which shows an empty value, this row falls back to
                    // its own label text until an education entry is chosen.
                    SelectionRowWithLabel(
                        label = stringResource(R.string.education_key),
                        value = educationSelected.value?.title ?: stringResource(R.string.education_key),
                        onClick = {
                            chooserType.value = "EDUCATION"
                            chooser.value = Pair(true, educationList)
                        }, showDivider = false,
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    TextFieldWithIcon(
                        placeholder = stringResource(R.string.number_of_family_members_key),
                        value = familyMembers.value,
                        onValueChange = {
                            if ((it.toIntOrNull() ?: 0) <= 99 || it.isEmpty()) {
                                familyMembers.value = it
                            }
                        },
                        fieldType = FieldInputType.NUMBER.type
                    )

                    Spacer(modifier = Modifier.height(30.dp))

                    // The sheet is composed inside the scrolling column only while the open flag
                    // is true.
                    if (chooser.value.first) {
                        // Picks the id of whichever selection the sheet is editing so the current
                        // choice can be marked.
                        val selectedId =
                            if (chooserType.value == "MARITAL") maritalSelected.value?.id else educationSelected.value?.id

                        BottomSheetChooser(
                            title = stringResource(R.string.select_key),
                            selectedId = selectedId,
                            onClose = {
                                chooser.value = Pair(false, listOf())
                            },
                            onItemClick = {
                                if (chooserType.value == "MARITAL") maritalSelected.value =
                                    it
                                else educationSelected.value = it
                            },
                            items = chooser.value.second,
                        )
                    }
                }

                SectionTitleAndDetails(
                    title = stringResource(R.string.monthly_statements_notifications_key),
                    details = stringResource(R.string.statements_delivery_info_key)
                )

                Spacer(modifier = Modifier.height(20.dp))

                // onValueChange does nothing, so the field only displays the stored email and user
                // typing has no effect.
                TextFieldWithIcon(
                    placeholder = stringResource(R.string.mail_key),
                    value = email,
                    onValueChange = {},
                    fieldType = FieldInputType.EMAIL.type,
                    labelColor = colorResource(R.color.neutral_5)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Read-only in the same way as the email field; it shows the stored mobile number.
                TextFieldWithIcon(
                    placeholder = stringResource(R.string.mobile_number_key),
                    value = mobile,
                    onValueChange = {},
                    fieldType = FieldInputType.PHONE.type,
                    labelColor = colorResource(R.color.neutral_5)
                )

                Spacer(modifier = Modifier.height(30.dp))

                // Checks run in order: email and mobile first, then education, then marital status
                // and family size. Each failure shows a dialog and returns without calling
                // onBtnClick. On success the map carries the two codes (empty string if
                // unselected), the family-size text and an always-empty University entry.
                OrangeButton(
                    onClick = {

                        if (mobile.isEmpty() || email.isEmpty()) {
                            showInfoDialog(getIdramString(context, R.string.empty_email_mobile_error_message_key))
                            return@OrangeButton
                        }

                        if (isMultipleVisible) {
                            // Checked on its own before marital status and family size, but it
                            // shows the same message, so the user cannot tell which field is
                            // missing.
                            if (educationSelected.value?.id.isNullOrEmpty()) {
                                showInfoDialog(getIdramString(context, R.string.fill_all_fields_key))
                                return@OrangeButton
                            }

                            if (maritalSelected.value?.id.isNullOrEmpty()
                                || familyMembers.value.isBlank()
                            ) {
                                showInfoDialog(getIdramString(context, R.string.fill_all_fields_key))
                                return@OrangeButton
                            }
                        }

                        val map = HashMap<String, Any>()
                        map["MaritalStatusCode"] = maritalSelected.value?.id ?: ""
                        map["EducationCode"] = educationSelected.value?.id ?: ""
                        map["FamilyMembers"] = familyMembers.value
                        map["University"] = ""
                        onBtnClick.invoke(map)
                    },
                    text = stringResource(R.string.next_key)
                )
            }
        }
        // Drawn after the content inside the centered Box so it overlays the form; nothing is
        // drawn while loaderState has not emitted.
        loanViewModel.loaderState.observeAsState().value?.let {
            SetLoadingView(
                visible = it,
                textId = R.string.please_wait_key
            )
        }
    }
}

/**
 * Shows a bold title and, only when details is non-null, a smaller secondary text beneath it.
 */
@Composable
fun SectionTitleAndDetails(
    modifier: Modifier = Modifier,
    title: String,
    details: String? = null,
) {
    Text(
        text = title,
        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
    )

    // A null details value skips the 12 dp spacer too, so title-only sections add no gap of their
    // own.
    details?.let {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = details,
            style = textStyleWithColor(CustomTextStyles.text13Neutral5)
        )
    }
}
