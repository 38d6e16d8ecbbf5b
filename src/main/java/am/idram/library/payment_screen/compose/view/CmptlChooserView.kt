/*
 * Renders a scrollable CMTPL form from a CmptlCarInfoModel. It shows the customer's name and
 * details, the vehicle details, and rows for choosing a bank, entering an account number, and
 * picking the use type, start date and insurance period. The bank, use type and period selections
 * are read from SearchPaymentViewModel LiveData, and the first list item is posted as the default
 * whenever a value is still null. Rows open lists through the openChooser callback. The Next
 * button copies every selection into vehicleInfo and hands the model to onClick, or calls
 * openDialog when bank data is incomplete. payAndTransferViewModel.loaderState toggles a loading
 * view.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.data.DurationEnum
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInCmtpl
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.columnWithBorder
import am.idram.library.payment_screen.compose.composeUtil.getDurationList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.FieldInputType
import am.idram.library.payment_screen.data.SetSelectedValueEnum
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.OrangeButton
import am.idram.library.util.borderRadius
import am.idram.library.util.formattedDateToTimeStamp
import am.idram.library.util.formattedTimeStampToDate
import am.idram.library.util.getIdramString
import am.idram.library.util.initDatePicker
import am.idram.library.util.SetLoadingView

import android.app.DatePickerDialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Stateless about its selections except the typed account number and the chosen date: everything
 * else comes from SearchPaymentViewModel, so the same view model instance must back openChooser
 * for picks to show up here.
 */
@Composable
fun CmptlChooserView(
    openFragmentListener: OpenFragmentListener,
    cmptlCarInfoModel: CmptlCarInfoModel,
    searchPaymentViewModel: SearchPaymentViewModel,
    purposeOfUseChooserList: List<ChooserDataClass>,
    bankList: List<ChooserDataClass>? = null,
    payAndTransferViewModel: PayAndTransferViewModel,
    openDialog: () -> Unit,
    openChooser: (
        list: List<ChooserDataClass>,
        setSelectedValueEnum: SetSelectedValueEnum,
        screenTitle: String,
        mappedKey: String?
    ) -> Unit,
    onClick: (model: CmptlCarInfoModel) -> Unit
) {

    val focusManager = LocalFocusManager.current
    // Survives configuration changes through rememberSaveable and starts empty; it is checked at
    // submit only when bankList has entries.
    val bankAccount = rememberSaveable {
        mutableStateOf("")
    }
    val context = LocalContext.current
    val isLoading = payAndTransferViewModel.loaderState.observeAsState()

    // The key "selectedItemKey" is the same one passed as mappedKey when the use-type chooser is
    // opened, so both sides address one LiveData entry.
    val selectedItemReturned = searchPaymentViewModel.getMappedLiveData("selectedItemKey").observeAsState()
    val selectedBankReturned = searchPaymentViewModel.selectedBank.observeAsState()
    val selectedPeriod = searchPaymentViewModel.selectedDuration.observeAsState()
    // postValue is asynchronous, so this composition uses the local default and a later emission
    // supplies the stored value. With a null or empty bankList the default is null, nothing is
    // stored, and the posting repeats on each recomposition.
    val selectedBank = selectedBankReturned.value ?: run {
        val defaultValue = bankList?.getOrNull(0).apply {
            searchPaymentViewModel.selectedBank.postValue(this)
        }
        defaultValue
    }
    // purposeOfUseChooserList must hold at least one item; with an empty list, index 0 throws
    // IndexOutOfBoundsException during composition.
    val selectedCarUse = selectedItemReturned.value ?: run {
        val defaultValue = purposeOfUseChooserList[0].apply {
            searchPaymentViewModel.getMappedLiveData("selectedItemKey").postValue(this)
        }
        defaultValue
    }

    // Rebuilt on every composition from three DurationEnum values; its first entry is the default
    // period and the whole list feeds the period chooser.
    val periodList = getDurationList(
        list = listOf(
            DurationEnum.TREE,
            DurationEnum.SIX,
            DurationEnum.ELEVEN
        ), context
    )

    // Assigned inside the apply block further down on every composition, before any click handler
    // can read it, because apply runs even when its receiver is null.
    lateinit var datePickerDialog: DatePickerDialog

    // Holds the start date as a timestamp string, starting at the suggested start date; the date
    // picker callback overwrites it.
    val selectedDate = rememberSaveable {
        mutableStateOf(cmptlCarInfoModel.vehicleInfo?.suggestedStartDateStamp)
    }
    // Reads the latest saved date, so the picker and label below reflect each new pick after
    // recomposition.
    val selectedDateData by rememberUpdatedState(selectedDate.value)

    // Defaults to the first period in the same way as bank and use type, posting periodList[0]
    // when the LiveData is empty.
    val selectedDurationData = selectedPeriod.value ?: run {
        val defaultValue = periodList[0].apply {
            searchPaymentViewModel.selectedDuration.postValue(this)
        }
        defaultValue
    }

    // Built with mapOf, which yields a LinkedHashMap; that is why the HashMap cast passed to
    // SetCustomerInfoColumnInCmtpl succeeds.
    val userDetailsMap = mapOf(
        stringResource(R.string.document_key) to cmptlCarInfoModel.vehicleInfo?.idNumber,
        stringResource(R.string.email_key) to cmptlCarInfoModel.vehicleInfo?.email
    )
    // The vehicle entry joins mark, model and horse power into one label, for example mark M,
    // model X and power 90 give "M X, 90" followed by the localized horse power suffix.
    val vehicleDetailsMap = mapOf(
        stringResource(R.string.plate_number_key) to cmptlCarInfoModel.vehicleInfo?.plateNumber,
        stringResource(R.string.vehicle_key) to "${cmptlCarInfoModel.vehicleInfo?.vehicleMark} ${cmptlCarInfoModel.vehicleInfo?.vehicleModel}, ${cmptlCarInfoModel.vehicleInfo?.horsePower} ${getIdramString(context, R.string.hp_key)}",
        stringResource(R.string.bonus_malus_key) to cmptlCarInfoModel.vehicleInfo?.bonusMalus
    )
    // Missing parts become empty text, so only a last name "K" yields " K" with a leading space.
    val fullName =
        "${cmptlCarInfoModel.vehicleInfo?.firstName ?: ""} ${cmptlCarInfoModel.vehicleInfo?.lastName ?: ""}"

    val selectTitle = stringResource(R.string.select_bank_key)

    // Tapping anywhere outside an input clears focus, which also dismisses the keyboard opened by
    // the account field.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                    }
                )
            }
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.main_background))
        ) {
            ToolbarView(
                title = getIdramString(
                    LocalContext.current,
                    R.string.cmtpl_key
                ),
                onBackPressed = {
                    openFragmentListener.closeFragment()
                },
                onClickFavoriteButton = { },
                isFavoriteButtonVisible = false,
                isFavorite = false
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.main_background))
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 15.dp,
                        end = 15.dp,
                        top = 16.dp,
                        bottom = 140.dp
                    ),
            ) {
                SetCustomerInfoColumnInCmtpl(
                    userName = fullName,
                    customerFields = userDetailsMap as HashMap<String, Any?>
                )

                Spacer(modifier = Modifier.height(20.dp))

                Column(
                    modifier = Modifier.columnWithBorder(
                        verticalPadding = 16.dp,
                        horizontalPadding = 16.dp
                    )
                ) {
                    Text(
                        text = stringResource(R.string.car_details_key),
                        style = textStyleWithColor(CustomTextStyles.text14Neutral2Weight500)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Each row is preceded by a divider; an entry whose value is null shows only
                    // its key on the left.
                    vehicleDetailsMap.forEach {
                        CustomDivider()
                        Row(
                            modifier = Modifier
                                .height(36.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = it.key,
                                style = textStyleWithColor(CustomTextStyles.text13Neutral5)
                            )
                            it.value?.let { value ->
                                Text(
                                    text = value,
                                    style = textStyleWithColor(CustomTextStyles.text13Neutral3Weight500),
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                Column(
                    modifier = Modifier.columnWithBorder(
                        verticalPadding = 16.dp,
                        horizontalPadding = 16.dp
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .borderRadius(13)
                            .background(colorResource(R.color.table_bg))
                    ) {
                        // The bank row, account field and their dividers appear only while a bank
                        // is selected, so with no banks the form skips straight to use type.
                        selectedBank?.let {
                            ItemWithIconAndRightArrow(
                                imageName = null,
                                label = stringResource(
                                    R.string.bank_key
                                ),
                                subLabel = it.title,
                            ) {
                                // Tapping does nothing when bankList is null; the chooser title is
                                // resolved once above because stringResource cannot be called
                                // inside this click lambda.
                                bankList?.let {
                                    openChooser(
                                        it,
                                        SetSelectedValueEnum.TO_BANK,
                                        selectTitle,
                                        null
                                    )
                                }
                            }
                            CustomDivider(startPadding = 16.dp)
                            TextFieldWithIcon(
                                placeholder = stringResource(
                                    R.string
                                        .owners_bank_account_key
                                ),
                                value = bankAccount.value,
                                onValueChange = {
                                    bankAccount.value = it
                                },
                                fieldType = FieldInputType.NUMBER.type,
                            )
                            CustomDivider(startPadding = 16.dp)
                        }
                        // The row is hidden when the selected use type has no title, although that
                        // item remains the submitted selection.
                        selectedCarUse.title?.let {
                            val purposeTitle = stringResource(R.string.select_purpose_key)
                            ItemWithIconAndRightArrow(
                                imageName = null,
                                label = stringResource(R.string.car_use_type_key),
                                subLabel = it,
                            ) {
                                // Passing "selectedItemKey" as mappedKey routes the pick back to
                                // the LiveData observed at the top of this function.
                                openChooser(
                                    purposeOfUseChooserList,
                                    SetSelectedValueEnum.TO_CHOOSER_ITEM, purposeTitle,
                                    "selectedItemKey"
                                )
                            }
                        }
                        CustomDivider(startPadding = 16.dp)
                        // The stored date is a numeric string, and a non-numeric value would make
                        // toLong throw NumberFormatException. When no date exists, the picker
                        // opens at the current time instead.
                        val selectedDateStamp = selectedDateData?.toLong()
                        val initialValue = selectedDateData?.toLong() ?: System.currentTimeMillis()
                        // The apply block rebuilds the dialog on each composition with the
                        // suggested start date as its minimum. Its callback turns the picked
                        // "dd.MM.yyyy" text back into a timestamp string, which recomposes the
                        // view. The trailing let then formats the stamp for display, or yields
                        // null when there is no date.
                        val startDate = selectedDateStamp.apply {
                            datePickerDialog =
                                context.initDatePicker(
                                    "dd.MM.yyyy",
                                    minCalnedarDate = cmptlCarInfoModel.vehicleInfo?.suggestedStartDateStamp?.toLong(),
                                    selectedDate = initialValue
                                ) {
                                    selectedDate.value =
                                        "${formattedDateToTimeStamp(it, "dd.MM.yyyy")}"
                                }
                        }?.let { formattedTimeStampToDate(it, "dd.MM.yyyy") }
                        // The start date row is shown only when a date exists, so the dialog can
                        // be opened only from here.
                        startDate?.let {
                            ItemWithIconAndRightArrow(
                                imageName = null,
                                label = stringResource(R.string.start_date_key),
                                subLabel = it,
                            ) {
                                // Guards against a second show call while the dialog is already
                                // open from a quick double tap.
                                if (!datePickerDialog.isShowing) {
                                    datePickerDialog.show()
                                }
                            }
                        }
                        CustomDivider(startPadding = 16.dp)
                        // As with use type, the row is hidden when the chosen period has no title.
                        selectedDurationData.title?.let {
                            val periodTitle = stringResource(R.string.select_insurance_period_key)
                            ItemWithIconAndRightArrow(
                                imageName = null,
                                label = stringResource(R.string.period_key),
                                subLabel = it,
                            ) {
                                // No mappedKey is given; the TO_DURATION value identifies the
                                // period selection instead.
                                openChooser(periodList, SetSelectedValueEnum.TO_DURATION, periodTitle, null)
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(30.dp))

                    // Enabled at all times; validation happens on click instead.
                    OrangeButton(
                        onClick = {
                            if (bankList.isNullOrEmpty() || (selectedBank != null && bankAccount.value.isNotBlank())) {
                                cmptlCarInfoModel.vehicleInfo?.apply {
                                    // Keeps the text before the first space, so a title "6 months"
                                    // becomes "6"; a title without a space is kept whole.
                                    duration = selectedDurationData.title?.substringBefore(' ')
                                    useTypeId = "${selectedCarUse.id}"
                                    selectedType = "${selectedCarUse.title}"
                                    // The this qualifier targets the model's field, since the
                                    // local state holder has the same name.
                                    this.selectedDate = selectedDate.value
                                    selectedBankAccount = bankAccount.value
                                    selectedBankId = selectedBank?.id
                                }
                                // The model is changed in place and the same instance is passed
                                // on, so any other holder of it sees these values too.
                                onClick(cmptlCarInfoModel)
                            } else {
                                openDialog()
                            }
                        },
                        text = stringResource(R.string.next_key),
                        enabled = true,
                    )
                }
            }
        }
    }
    // The overlay is composed only while loaderState is true, and the check just above makes the
    // non-null assertion hold.
    if (isLoading.value == true) {
        SetLoadingView(isLoading.value!!)
    }
}
