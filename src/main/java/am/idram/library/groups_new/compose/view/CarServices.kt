/*
 * Builds a Compose screen for one car. At the top is a card with the brand icon, the model and the
 * formatted plate number. Below it is a row of category chips, and under the chips sits either a
 * three-column grid of payment tiles or a scrollable list of the car's registration details. The
 * tiles come from a bundled JSON asset parsed with Gson, kept only where their orderId matches a
 * CarPaymentsEnum entry, and each tap starts a view-model request. Results come back as LiveData
 * observed as state and are handled in LaunchedEffect blocks that show dialogs. A successful
 * vehicle update replaces the screen's local copy of the car and is reported to the caller.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.group.data.ActionValueEnum
import am.idram.library.group.data.CarCategoriesEnum
import am.idram.library.group.data.CarPaymentsEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.UpdateVehicleRequestModel
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.imageIdByName
import am.idram.library.payment_screen.compose.composeUtil.formatPlateNumber
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.CarFieldDataClass
import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.util.CAR_TAX_FOR_2021_AND_LATER
import am.idram.library.util.COMMON_PAY_AND_TRANSFER_PATH
import am.idram.library.util.PARKING_PAYMENT_SERVICE_ID
import am.idram.library.groups_new.compose.composeUtil.NonLazyGrid

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

/**
 * Shows the tech passport and VIN as copyable fields and the remaining details as an editable
 * list. Each parameter only seeds a rememberSaveable state on first composition, so later changes
 * to the arguments do not reach fields that already exist. Edits stay in these local states and
 * are not passed back to the caller.
 */
@Composable
fun CarDetailsTextField(
    techPassport: String? = null,
    vin: String? = null,
    issueDate: String? = null,
    enginePower: String? = null,
    engineType: String? = null,
    color: String? = null,
    vehicleType: String? = null
) {
    val context = LocalContext.current
    // The tech passport row is always drawn; a null value is shown as empty text rather than
    // hiding the row.
    val techPassportField = rememberSaveable { mutableStateOf(techPassport) }
    val vinField = rememberSaveable { mutableStateOf(vin) }
    val engineTypeField = rememberSaveable { mutableStateOf(engineType) }
    val colorField = rememberSaveable { mutableStateOf(color) }
    val vehicleTypeField = rememberSaveable { mutableStateOf(vehicleType) }
    val issueDateField = rememberSaveable { mutableStateOf(issueDate) }
    val enginePowerField = rememberSaveable { mutableStateOf(enginePower) }
    val clipboardManager = LocalClipboardManager.current
    // Lists the optional fields in display order, each with a lambda that writes back into its own
    // state. Typing therefore recomposes this function, and the list is rebuilt with the new
    // value. The filter drops fields whose value is null, so a detail passed as null never gets a
    // row.
    val fieldsList = listOf(
        CarFieldDataClass(issueDateField.value, R.string.car_issue_date_key) { issueDateField.value = it },
        CarFieldDataClass(enginePowerField.value, R.string.engine_power_key) { enginePowerField.value = it },
        CarFieldDataClass(engineTypeField.value, R.string.engine_type_key) { engineTypeField.value = it },
        CarFieldDataClass(colorField.value, R.string.color_key) { colorField.value = it },
        CarFieldDataClass(vehicleTypeField.value, R.string.vehicle_type_key) { vehicleTypeField.value = it }
    ).filter { it.value != null }
    // Also drops empty or whitespace-only values. A caller passing "" hides that field, and a user
    // who deletes every character of a field sees it removed on the next recomposition.
    val fieldsListNonEmpty = fieldsList.filter { !it.value.isNullOrBlank() }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(6.dp))
        // The copy icon copies the current edited text held in the state, not the original
        // argument.
        TextFieldWithIcon(
            modifier = Modifier.heightIn(min = 56.dp),
            placeholder = stringResource(R.string.tech_passport_key),
            value = techPassportField.value ?: "",
            trailingIcon = painterResource(R.drawable.ic_mn_copy),
            onTrailingClick = {
                clipboardManager.setText(AnnotatedString(techPassportField.value ?: ""))
                Toast.makeText(context, context.getString(R.string.copied_to_clipboard_key), Toast.LENGTH_SHORT).show()
            },
            onValueChange = { techPassportField.value = it },
            textStyle = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700),
        )
        // The VIN row and the divider above it appear only when the VIN is non-null; an empty
        // string still shows the row.
        if (vinField.value != null) {
            // The first background fills the whole divider area and the start padding shrinks the
            // area for the second background. The left 16dp therefore keeps the table colour,
            // which makes the line look inset.
            Divider(
                modifier = Modifier
                    .background(color = colorResource(R.color.table_bg))
                    .padding(start = 16.dp)
                    .background(color = colorResource(R.color.main_background))
            )
            TextFieldWithIcon(
                modifier = Modifier.heightIn(min = 56.dp),
                placeholder = stringResource(R.string.vin_code_key),
                value = vinField.value ?: "",
                trailingIcon = painterResource(R.drawable.ic_mn_copy),
                onTrailingClick = {
                    clipboardManager.setText(AnnotatedString(vinField.value ?: ""))
                    Toast.makeText(context, context.getString(R.string.copied_to_clipboard_key), Toast.LENGTH_SHORT).show()
                },
                onValueChange = { vinField.value = it },
                textStyle = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700),
            )
        }
        Spacer(Modifier.height(20.dp))
        // Iterates the already-filtered list so that lastIndex matches the rows actually drawn.
        fieldsListNonEmpty.forEachIndexed { index, carField ->
            if (carField.value != null) {
                TextFieldWithIcon(
                    modifier = Modifier.heightIn(min = 56.dp),
                    placeholder = stringResource(carField.labelRes),
                    value = carField.value ?: "",
                    onValueChange = carField.onValueChange,
                    textStyle = textStyleWithColor(CustomTextStyles.text17Neutral3Weight400),
                )
                // Dividers go only between rows; with three visible fields, they follow index 0
                // and index 1 but not index 2.
                if (index != fieldsListNonEmpty.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .background(color = colorResource(R.color.table_bg))
                            .padding(start = 16.dp)
                            .background(color = colorResource(R.color.main_background))
                    )
                }
            }
        }
        // Leaves 80dp of extra scrollable space below the last field.
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Draws the car service screen and wires its taps to the view models. closeFragment chooses how
 * the back arrow leaves the screen. onSuccess receives the check-payment data together with its
 * taxesPayment flag. onDataUpdated receives the car returned by a successful vehicle update. The
 * two dialog callbacks take an optional dismiss action that this function uses to close its own
 * update dialog.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CarServicesView(
    navHostController: NavHostController,
    openFragmentListener: OpenFragmentListener,
    payAndTransferViewModel: PayAndTransferViewModel,
    groupsViewModel: GroupsViewModel,
    onSuccess: (BasePaymentItem?, Boolean) -> Unit,
    showErrorDialog: (message: String, onDismiss: (() -> Unit)?) -> Unit,
    closeFragment: Boolean = false,
    car: MyCar?,
    showSuccessDialog: (message: String, title: String?, buttonText: String, onDismiss: (() -> Unit)?) -> Unit,
    groupsComposeViewModel: GroupsComposeViewModel,
    onDataUpdated: (MyCar) -> Unit
) {
    // groupsViewModel's loader drives both the update dialog's loading flag and, combined with
    // payLoaderState, the full-screen loader at the end.
    val loaderState = groupsViewModel.loaderState.observeAsState()
    val payLoaderState = payAndTransferViewModel.loaderState.observeAsState()
    val checkPaymentLiveData = payAndTransferViewModel.checkPaymentLiveData.observeAsState()
    val updateVehicleInfoState = groupsViewModel.updatedCarInfoLiveData.observeAsState()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    // Seeded from car only on first composition. After that, only a successful update replaces it,
    // so a new car argument on recomposition is not picked up.
    var currentCar by remember { mutableStateOf(car) }
    // Opens the update dialog on entry when a car is given and its isUpdated flag is false; a null
    // car gives false. rememberSaveable keeps the open or closed choice across recreation.
    val showCarInfoDialog: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(currentCar.let { it != null && !it.isUpdated })
    }

    // Keyed on the update result, so the block reruns whenever a new value is observed. Values
    // that are neither IdramError nor IdramSuccess, and null, do nothing.
    LaunchedEffect(updateVehicleInfoState.value) {
        updateVehicleInfoState.value?.let { vehicle ->
            if (vehicle is IdramError) {
                // Dismissing the error dialog also closes the update dialog.
                showErrorDialog(
                    getIdramString(context, vehicle.errorModel.message)
                ) {
                    showCarInfoDialog.value = false
                }
                // A LiveData keeps its last value and hands it to every new observer. Resetting it
                // to null stops the same error dialog from replaying when the screen is composed
                // again.
                groupsViewModel.updatedCarInfoLiveData.postValue(null)
            } else if (vehicle is IdramSuccess) {
                // The caller is told first. Assigning currentCar then recomposes the header card
                // and details with the updated data.
                onDataUpdated(vehicle.data)
                currentCar = vehicle.data
                showSuccessDialog(
                    context.getString(R.string.car_information_update_success_key),
                    context.getString(R.string.success_key),
                    context.getString(R.string.ok_key)
                ) {
                    showCarInfoDialog.value = false
                }
                // Cleared for the same reason as the error branch, so the success dialog is shown
                // once per result.
                groupsViewModel.updatedCarInfoLiveData.postValue(null)
            }
        }
    }
    // Reassigned on every recomposition, so the shared view model always holds the car currently
    // displayed, including a freshly updated one.
    groupsComposeViewModel.carInfo = currentCar

    // Index of the selected category chip. It starts at 0 and is compared against
    // CarCategoriesEnum.index and SelectorButtonType.FIRST_POSITION.position.
    val selectedType = remember { mutableIntStateOf(0) }
    // Tile side length, measured from the first laid-out tile and then used as every tile's height
    // so tiles are as tall as they are wide.
    val width = remember { mutableStateOf(0.dp) }
    val localDensity = LocalDensity.current
    // The asset is opened and parsed inside composition, each time this function recomposes,
    // because nothing here remembers the parsed result.
    val jsonPath = "common-json-resources/$COMMON_PAY_AND_TRANSFER_PATH"
    var groupList: MutableList<PayTransferSectionModel> = ArrayList()
    try {
        val inputStream = context.assets.open(jsonPath)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // The TypeToken subclass keeps the generic element type at runtime, so Gson builds
        // PayTransferSectionModel objects instead of plain maps.
        val type: Type = object : TypeToken<ArrayList<PayTransferSectionModel>>() {}.type
        // use closes the reader, and the asset stream it wraps, even if parsing throws.
        val sections: List<PayTransferSectionModel> = reader.use { Gson().fromJson(it, type) }
        groupList = sections.toMutableList()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // Takes the first section and, within it, the first group whose groupType is 1. If no group
    // matches, groupsModel is null and enumList ends up empty.
    val groupsModel: PayTransferGroupModel? = groupList[0].groupItems.firstOrNull { it.groupType == 1 }
    val enumList = ArrayList<PayTransferItemModel>()
    // Walks the enum, not the JSON, so tile order follows the enum's declaration order. For
    // example, JSON items listed with orderIds B then A come out as A then B when the enum
    // declares A first. An enum entry with no matching JSON item is skipped, and find keeps only
    // the first JSON item for a repeated orderId.
    CarPaymentsEnum.entries.forEach { type ->
        val modelClicked = groupsModel?.items?.find { it.orderId == type.orderId }
        if (modelClicked != null) {
            enumList.add(modelClicked)
        }
    }
    // Handles the result of the car-tax check started from a tile. An error shows a dialog whose
    // dismiss does nothing, success hands the data and its taxesPayment flag to onSuccess, and
    // Loading is ignored.
    LaunchedEffect(checkPaymentLiveData.value) {
        checkPaymentLiveData.value?.let {
            when (it) {
                is IdramError -> showErrorDialog(
                    getIdramString(context, it.errorModel.message)
                ) {}

                is IdramSuccess -> onSuccess(it.data, it.data.taxesPayment)
                is Loading -> {}
            }
        }
    }

    Box(
        modifier = Modifier.background(colorResource(R.color.main_background)).padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().background(colorResource(R.color.main_background)).height(80.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Size is set before clickable and padding after it. The whole 44dp box is
                // therefore touchable, while the icon is drawn in the 24dp left after the end
                // padding. A null indication shows no ripple.
                Icon(
                    painter = painterResource(R.drawable.arrow_back),
                    contentDescription = "",
                    modifier = Modifier
                        .size(44.dp)  // Set the icon size
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Inside a fragment host the listener closes the fragment. Otherwise
                            // the screen pops the navigation back stack and flags the shared view
                            // model to fetch the car list again.
                            if (closeFragment) {
                                openFragmentListener.closeFragment()
                            } else {
                                navHostController.popBackStack()
                                groupsComposeViewModel.isGetCarsRequestNeeded = true
                            }
                        }.padding(end = 20.dp)
                )
            }
            Spacer(Modifier.height(16.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(12.dp),
                        spotColor = colorResource(R.color.shadow_color)
                    )
                    .background(colorResource(R.color.table_bg).copy(alpha = 1f))
                    .padding(horizontal = 12.dp, vertical = 12.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Loads the brand icon from its URL with Glide when one is present and
                    // otherwise falls back to a local drawable with the same frame.
                    currentCar?.vehicleBrandIcon?.let { iconUrl ->
                        GlideImage(
                            model = iconUrl,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(1.dp)
                                .size(30.dp)
                                .background(colorResource(R.color.table_bg))
                                .border(0.5.dp, colorResource(R.color.neutral_9), RoundedCornerShape(2.dp))
                                .padding(horizontal = 1.dp, vertical = 3.5.dp),
                        )
                    } ?: run {
                        Image(
                            painter = painterResource(R.drawable.ic_property_tax),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(1.dp)
                                .size(30.dp)
                                .background(colorResource(R.color.table_bg))
                                .border(0.5.dp, colorResource(R.color.neutral_9), RoundedCornerShape(2.dp))
                                .padding(horizontal = 1.dp, vertical = 3.5.dp),
                        )
                    }
                    Spacer(Modifier.width(10.dp))
                    currentCar?.vehicleModel?.let { model ->
                        Text(
                            text = model,
                            style = textStyleWithColor(CustomTextStyles.text15Neutral2Weight500)
                        )
                    }
                }
                Spacer(Modifier.height(15.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.neutral_10),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .background(
                                color = colorResource(R.color.table_bg),
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_plate_flag),
                            contentDescription = "",
                        )
                        Spacer(Modifier.width(6.dp))
                        // The plate is formatted only for display; the copy action below uses the
                        // raw value.
                        currentCar?.violatorNumber?.let { violator ->
                            Text(
                                text = formatPlateNumber(violator),
                                style = textStyleWithColor(CustomTextStyles.text38Neutral2Weight500)
                            )
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_mn_copy),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)  // Set the icon size
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Copies the trimmed raw plate number, or an empty string when
                                // there is no car or no plate.
                                clipboardManager.setText(AnnotatedString(currentCar?.violatorNumber?.trim() ?: ""))
                                Toast.makeText(context, context.getString(R.string.copied_to_clipboard_key), Toast.LENGTH_SHORT).show()
                            },
                        tint = colorResource(R.color.neutral_8)
                    )
                }
            }
            Spacer(Modifier.height(30.dp))
            LazyRow {
                // One chip per CarCategoriesEnum entry, in declaration order.
                items(CarCategoriesEnum.entries.size) { index ->
                    val categoriesModel = CarCategoriesEnum.entries[index]
                    // Remembered per chip but overwritten on every composition from selectedType,
                    // so it always mirrors the current selection.
                    val isSelected = remember { mutableStateOf(false) }
                    isSelected.value = selectedType.intValue == categoriesModel.index
                    Text(
                        text = getIdramString(context, categoriesModel.title),
                        style = textStyleWithColor(if (isSelected.value) CustomTextStyles.text14Neutral2Weight600 else CustomTextStyles.text14Neutral5Weight600),
                        maxLines = 1,
                        modifier = Modifier
                            .background(
                                colorResource(if (isSelected.value) R.color.neutral_10 else R.color.neutral_11),
                                RoundedCornerShape(20.dp)
                            )
                            .border(
                                1.dp,
                                colorResource(if (isSelected.value) R.color.neutral_7 else R.color.transparent),
                                RoundedCornerShape(20.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Changing the selected index recomposes the section below, which
                                // switches between the tile grid and the details list.
                                selectedType.intValue = categoriesModel.index
                            }
                            .padding(12.dp, 10.dp)
                    )
                    Spacer(Modifier.width(5.dp))
                }
            }
            Spacer(Modifier.height(20.dp))
            // Only the first category shows the payment tiles; every other category shows the car
            // details.
            if (selectedType.intValue == SelectorButtonType.FIRST_POSITION.position) {
                // Lays out all tiles in three columns without lazy loading, inside the parent
                // column.
                NonLazyGrid(3, itemCount = enumList.size) { index ->
                    val model = enumList[index]
                    Column(
                        modifier = Modifier.height(width.value)
                            .shadow(
                                elevation = 10.dp,
                                shape = RoundedCornerShape(12.dp),
                                spotColor = colorResource(R.color.shadow_color)
                            )
                            .background(colorResource(R.color.table_bg).copy(alpha = 1f))
                            .border(1.dp, colorResource(R.color.table_stroke), RoundedCornerShape(12.dp))
                            .onGloballyPositioned { coordinates ->
                                if (width.value == 0.dp) {
                                    // Measured once. The zero check stops the height from being
                                    // fed back into the width on later layouts, and every tile
                                    // shares the first measured value.
                                    width.value = with(localDensity) { coordinates.size.width.toDp() }
                                }
                            }.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Dispatches on the tile's actionValue; the fallback branch checks
                                // actionType instead.
                                when (model.actionValue) {
                                    ActionValueEnum.PARKING_SERVICE.value -> {
                                        // Requests the commission for the parking service; this
                                        // function does not observe that result.
                                        groupsViewModel.getCommission(PARKING_PAYMENT_SERVICE_ID)
                                    }

                                    ActionValueEnum.CAR_TAX_SERVICE.value -> {
                                        // Builds the request parameters for the car-tax check.
                                        // When the car or a value is null, Kotlin's toString() on
                                        // the nullable value yields the text "null".
                                        val fieldValuesMap = HashMap<String, String>()
                                        fieldValuesMap["PlateNumber"] = currentCar?.violatorNumber.toString()
                                        fieldValuesMap["TechId"] = currentCar?.certNum.toString()
                                        fieldValuesMap["Period"] = "annual"
                                        // Sets the selected service first, then sends the check
                                        // request below. The check's result arrives through
                                        // checkPaymentLiveData and is handled by the effect above.
                                        payAndTransferViewModel.setSelectedServiceModel(
                                            ServiceDataModel(
                                                nameKey = context.getString(R.string.car_tax_key),
                                                serviceId = CAR_TAX_FOR_2021_AND_LATER,
                                                imageName = "",
                                                isServiceEnabled = true,
                                                serviceType = ServiceType.OTHER
                                            )
                                        )
                                        // This local model shadows the tile's model only inside
                                        // the car-tax branch.
                                        val model = IdramServiceCheckRequestModel(
                                            otherIdramIdParam = fieldValuesMap,
                                            serviceId = CAR_TAX_FOR_2021_AND_LATER,
                                        )
                                        // java.util.Map.of creates an unmodifiable map. Unlike the
                                        // request map, its entries carry the raw nullable plate
                                        // and certificate values rather than their toString()
                                        // text.
                                        payAndTransferViewModel.checkPayment(
                                            requestModel = model,
                                            savedServices = java.util.Map.of(
                                                "PlateNumber", PaymentFieldModel(
                                                    value = currentCar?.violatorNumber,
                                                    key = "PlateNumber"
                                                ),
                                                "TechId", PaymentFieldModel(
                                                    value = currentCar?.certNum,
                                                    key = "TechId"
                                                )
                                            ),
                                            memoName = context.getString(R.string.car_tax_key),
                                            actionType = ServiceActionType.CHECK_ITEM.actionType
                                        )
                                    }

                                    ActionValueEnum.ROAD_POLICE_FINES_SERVICE.value -> {
                                        // Requests the violations for the plate; the badge count
                                        // shown on the fines tile comes from currentCar, not from
                                        // this call.
                                        groupsViewModel.getCarViolation(currentCar?.violatorNumber.toString())
                                    }

                                    else -> {
                                        // Tiles matching no actionValue start the subscription
                                        // check only when their actionType is the CMPTL value; any
                                        // other tile tap does nothing.
                                        if (model.actionType == ActionValueEnum.CMPTL_SERVICE.value) {
                                            groupsViewModel.checkSubscribe(currentCar?.violatorNumber.toString())
                                        }
                                    }
                                }
                            }.padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,

                        ) {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The icon resource is looked up from the name given in the JSON item.
                            Image(
                                painter = painterResource(id = imageIdByName(model.iconResName)),
                                contentDescription = "",
                                Modifier
                            )
                            // Fines badge for the road police fines item
                            if (model.orderId == 3) {
                                // The weight pushes the badge to the far edge of the tile's top
                                // row.
                                Spacer(Modifier.weight(1f))
                                val fines = currentCar?.violationCount.toString()
                                // The badge is hidden when the count text is empty or "0"; for
                                // example, a count of 4 shows "4" and a count of 0 shows nothing.
                                if (!TextUtils.isEmpty(fines) && fines != "0") {
                                    Text(
                                        text = fines,
                                        modifier = Modifier.background(
                                            colorResource(R.color.error), RoundedCornerShape(8.dp)
                                        ).padding(5.dp, 1.dp),
                                        style = textStyleWithColor(CustomTextStyles.text12Static1Weight500)
                                    )
                                }
                            }
                        }
                        // The weight pushes the title to the bottom of the square tile.
                        Spacer(Modifier.weight(1f))
                        Text(
                            text = getIdramString(LocalContext.current, model.titleResName),
                            modifier = Modifier.fillMaxWidth(),
                            style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                        )
                    }
                    // Adds 20dp below every tile, which serves as the vertical gap between grid
                    // rows.
                    Spacer(Modifier.height(20.dp))
                }
            } else {
                // Issue date and engine power fall back to "" while the other details stay null.
                // CarDetailsTextField hides both empty and null values, so a missing detail gets
                // no row either way.
                CarDetailsTextField(
                    techPassport = currentCar?.certNum,
                    vin = currentCar?.vehicleDetails?.vehicleVin,
                    issueDate = currentCar?.vehicleDetails?.vehicleIssueDate?.toString() ?: "",
                    enginePower = currentCar?.vehicleDetails?.engineHorsePower?.toString() ?: "",
                    engineType = currentCar?.vehicleDetails?.vehicleEngineType,
                    color = currentCar?.vehicleDetails?.vehicleColor,
                    vehicleType = currentCar?.vehicleDetails?.vehicleType,
                )
            }
        }
    }
    // The update button sends a request only when both the certificate number and the plate are
    // non-null; otherwise it does nothing. The request's result is handled by the first
    // LaunchedEffect.
    if (showCarInfoDialog.value) {
        UpdateCarInfoView(
            onDismissRequest = {
                showCarInfoDialog.value = false
            },
            car = currentCar,
            updateInfoClick = {
                currentCar?.certNum?.let { certNum ->
                    currentCar?.violatorNumber?.let { plateNumber ->
                        groupsViewModel.updateVehicleInfo(
                            UpdateVehicleRequestModel(
                                certNumber = certNum, violatorNumber = plateNumber
                            )
                        )
                    }
                }
            }, isLoading = loaderState.value
        )
    }
    when {
        // Shows the loader overlay while either view model reports loading, drawn after the
        // content so that it sits on top.
        loaderState.value == true || payLoaderState.value == true -> {
            SetLoadingView(
                loaderState.value == true || payLoaderState.value == true
            )
        }
    }
}
