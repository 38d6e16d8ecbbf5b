package am.idram.library.payment_screen.compose.view

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.composeUtil.ShowWarningRow
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceFieldDataModel
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.EducationService
import am.idram.library.util.BottomDialog
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView
import am.idram.library.util.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import am.idram.library.R

/**
 * Payment search screen: title, optional subtitle and warning row, payment input,
 * loading view, bottom sheet and the identification-required dialog.
 */
@Composable
fun PaymentSearchFragmentView(
    listener: OpenFragmentListener,
    data: ServiceDataModel,
    onSearchClick: (String) -> Unit,
    onWarningClick: ((String, Boolean) -> Unit),
    mainServiceModel: MainServiceDataModel,
    onSubtitleClick: (data: ServiceDataModel?, isAutoPayClick: Boolean?) -> Unit,
    onSaveChange: (data: Any?) -> Unit,
    onEditIconClick: (String, String, Boolean) -> Unit,
    onItemClick: () -> Unit,
    onInputPaymentItem: (data: ServiceDataModel, paymentField: PaymentFieldModel?, findServiceByParam: Boolean, isAutoPayClick: Boolean?, isProgressAutopay: Boolean?, invoiceNum: String?) -> Unit,
    model: SearchPaymentViewModel,
    payAndTransferViewModel: PayAndTransferViewModel,
    userModel: UserViewModel,
    groupsModel: GroupsViewModel,
    key: String,
    onVerificationDone: () -> Unit
) {
    val modifier = Modifier
    val context = LocalContext.current
    val view = LocalView.current.rootView
    // Half the root view height becomes the focused bottom padding. For a root height of 1800 this
    // is 900.dp, or 300.dp when unfocused. It is computed on each recomposition.
    val focusedHeight = (view.height / 2).dp

    // Stays 0.dp until the first focus change, then flips between the two paddings.
    var imeHeight by remember {
        mutableStateOf(0.dp)
    }

    // Read once per composition rather than observed. If either value is null this gives "", so
    // the subtitle block is skipped.
    val subtitle = model.saveInputLiveData.value.value.orEmpty()
    val earlyPayWarningCode = model.earlyPayWarningCode

    // observeAsState has no initial value, so this is null until the first emission. The checks
    // below compare with true so that null counts as off.
    val isLoading by model.getLoadingState().observeAsState()
    val isBottomSheetOpen by model.getVerificationViewState().observeAsState()

    Scaffold { paddingValues ->
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(colorResource(R.color.main_background))
                .padding(
                    start = 16.dp,
                    top = paddingValues.calculateTopPadding() + 16.dp,
                    end = 16.dp,
                    bottom = imeHeight
                )
                .onFocusChanged {
                    // Full focused height while focused, a third of it otherwise
                    imeHeight = if (it.hasFocus) focusedHeight else focusedHeight / 3
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val globalString = getIdramString(context, key)

            val customTextStyle = CustomTextStyles

            Text(
                text = globalString,
                style = textStyleWithColor(customTextStyle.text20Neutral3Weight700)
            )

            if (subtitle.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = subtitle,
                    modifier = modifier.fillMaxWidth(),
                    style = textStyleWithColor(customTextStyle.text12Neutral5)
                )
            }

            // Code 169 shows the Visa Direct guideline warning row
            if (earlyPayWarningCode == 169) {
                Spacer(modifier = Modifier.height(12.dp))

                // The link is passed as a template with its placeholders unresolved; the second
                // argument is always false here.
                ShowWarningRow {
                    onWarningClick.invoke(
                        "{{base_with_api_url}}/Templates/Visa_Direct_Guideline_{{lang}}.pdf", false
                    )
                }
            }

            // A null warning code is passed on as 0.
            InputPaymentData(
                modifier,
                onSearchClick,
                listener,
                payAndTransferViewModel.selectedServiceViewModel,
                mainServiceModel,
                onWarningClick,
                onSaveChange,
                onSubtitleClick,
                onEditIconClick,
                payAndTransferViewModel,
                model,
                userModel,
                earlyPayWarningCode ?: 0,
                onInputPaymentItem
            )
        }

        // Emitted after the column in the same Scaffold content, so the loading view draws over
        // the form.
        if (isLoading == true) {
            SetLoadingView(
                isLoading
            )
        }

        // The group bottom sheet is composed only while the verification view state is true. Its
        // navigate action opens the loans category of the groups screen.
        if (isBottomSheetOpen == true) {
            OpenBottomSheetDialog(
                paymentItem = payAndTransferViewModel.paymentItem,
                onDismiss = onItemClick,
                navigateAction = {
                    listener.openFragment(
                        fragment = PayAndTransferFragment.newInstance(
                            groupType = NewGroupTypeEnum.GROUPS,
                            categoryCode = CategoriesEnum.LOANS
                        ),
                        tag = "fragmentPayAndTransferTag",
                        isPayment = true
                    )
                },
                loaderState = groupsModel.getLoaderState(),
                paymentScreenId = payAndTransferViewModel.openAddToGroupBottomSheet
            )
        }

        // Always composed; openVerificationView decides whether it shows. Close and dismiss both
        // post false, and postValue applies on the main thread later rather than at once.
        BottomDialog(
            openBottomDialog = userModel.openVerificationView.observeAsState().value == true,
            content = {
                VerificationView(
                    verificationDataClass = VerificationDataClass(
                        onCloseClick = { userModel.openVerificationView.postValue(false) },
                        titleStringRes = stringResource(R.string.identification_required_info_title_key),
                        subtitleStringRes = stringResource(R.string.identification_required_info_subtitle_key),
                        branchLabelStringRes = stringResource(R.string.view_branch_list_key),
                        okStringRes = stringResource(R.string.ok_got_it_key),
                        onOkClick = onVerificationDone
                    )
                )
            },
            onDismiss = { userModel.openVerificationView.postValue(false) }
        )
    }
}

fun checkEducationFields(
    serviceDataModel: ServiceDataModel,
    savedValues: Map<String, PaymentFieldModel>?,
    field: ServiceFieldDataModel
): Boolean {
    // serviceInfo must be null or an EducationService; any other type makes this cast throw
    // ClassCastException. Null gives a null typeId, so the check returns false.
    val educationInfo = serviceDataModel.serviceInfo as EducationService?
    val isEducationAutopayFlow =
        educationInfo?.typeId == 43 ||
                educationInfo?.typeId == 44

    // True only for an education type-43 or type-44 service, a field other than "notes", and a
    // saved value that is absent or blank. A null map, a missing entry, or a value of "  " (spaces
    // are stripped first, leaving "") all count as empty.
    return isEducationAutopayFlow && field.key != "notes" && savedValues?.get(field.saveKey ?: "")?.value?.toString()?.replace(" ", "").isNullOrBlank()
}
