/*
 * Renders the delivery-details step of the card order flow: a fixed city, a street picked from a
 * searchable bottom sheet, a free-text building field, a delivery date and fixed delivery hours.
 * Outside data arrives as LiveData turned into Compose state: the street list, the delivery date
 * options, the selected date and a loading flag. The chosen street and the building text use
 * rememberSaveable, so they survive recreation; the search text, filtered list and sheet
 * visibility use plain remember. The view never picks a date itself. It hands the delivery
 * option's items to openCalendar, reads the result back from selectedDateLiveData, and seeds that
 * value once. The next button passes the current street, building text and date, any of which may
 * still be null or empty.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.DisabledLabelValue
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.DeliveryDateItemModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryDateModel
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.util.BottomDialog
import am.idram.library.util.SetLoadingView
import am.idram.library.util.focusableModifier
import am.idram.library.util.formatCalendarDate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Street choice and building text stay local until the next button is pressed. openCalendar
 * receives the delivery option's date items, which may be null. onButtonClick receives (street,
 * building, date) in that order.
 */
@Composable
fun DeliveryDetailsView(
    streetListLiveData: MutableLiveData<List<ChooserDataClass>>,
    deliveryDates: MutableLiveData<List<OrderCardDeliveryDateModel>>,
    onBack: () -> Unit,
    onClose: () -> Unit,
    selectedDateLiveData: MutableLiveData<Date>,
    openCalendar: (List<DeliveryDateItemModel>?) -> Unit,
    loadingState: MutableLiveData<Boolean>,
    onButtonClick: (ChooserDataClass?, String?, Date?) -> Unit
) {
    val streetList by streetListLiveData.observeAsState()
    val loading by loadingState.observeAsState()
    // Read through .value instead of a delegate, but observeAsState still recomposes the view when
    // the LiveData changes.
    val deliveryDateList = deliveryDates.observeAsState().value
    // Picks the entry whose option equals the DELIVERY value. If the list is not loaded yet or has
    // no such entry, model is null: the calendar then receives null and no date is preselected.
    val model = deliveryDateList?.find { it.option == OrderCardDeliveryOption.DELIVERY.value }
    val selectedDate by selectedDateLiveData.observeAsState()

    // Preselect the first working day when no date has been chosen yet
    LaunchedEffect(model) {
        // The effect is keyed on model, so it runs again whenever a new delivery model arrives.
        // The null check stops it from overwriting a date that is already set.
        if (selectedDate == null) {
            // The item date strings must match this pattern. SimpleDateFormat.parse throws
            // ParseException on a string that does not match.
            val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            // A null isWorkingDay counts as not working. For example, if the first item is marked
            // false and the second true, the second item's date is parsed. If no item is a working
            // day, nothing is posted.
            model?.items?.find { it.isWorkingDay == true }?.date?.let {
                // postValue delivers the date asynchronously on the main thread, so selectedDate
                // shows it on a later recomposition.
                selectedDateLiveData.postValue(formatter.parse(it))
            }
        }
    }

    // Holds the street rows shown in the sheet. Each filter pass assigns a new list instead of
    // changing this one in place.
    var filterStreetList by remember { mutableStateOf(mutableListOf<ChooserDataClass>()) }
    // Always filters the full street list passed in, never the previous result, and treats a null
    // list as empty.
    val filterList: (String, List<ChooserDataClass>?) -> MutableList<ChooserDataClass> =
        { query, list -> filterChooserListByNameList(query, list ?: emptyList()).toMutableList() }

    // When a new street list arrives, the visible list resets to all streets, whatever search text
    // is current.
    LaunchedEffect(streetList) {
        filterStreetList = streetList?.toMutableList() ?: mutableListOf()
    }
    // Saved across recreation together with building. The search text and sheet state below are
    // not saved.
    var street by rememberSaveable { mutableStateOf<ChooserDataClass?>(null) }
    var search by remember { mutableStateOf("") }
    var building by rememberSaveable { mutableStateOf("") }
    var sheetOpen by remember { mutableStateOf(false) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            Modifier
                .fillMaxSize()
                .focusableModifier()
                .background(colorResource(id = R.color.static_2))
        ) {
            SettingsToolbar(
                title = stringResource(id = R.string.order_card_title_key),
                onBack = onBack,
                onClose = onClose,
                showClose = true
            )
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    )
                    .background(colorResource(id = R.color.main_background))
                    .padding(bottom = 140.dp)
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                // Shows this screen as step 3 of the progress bar.
                StepProgressBar(noBranches = false, currentStep = 3)
                Spacer(modifier = Modifier.height(16.dp))
                Column(Modifier.padding(horizontal = 16.dp)) {
                    Text(
                        text = stringResource(id = R.string.delivery_details_key),
                        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.delivery_address_key),
                        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    DisabledLabelValue(
                        value = stringResource(id = R.string.yerevan_key),
                        label = stringResource(id = R.string.city_key)
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    // Street row. Its click clears the search and refilters with the empty query
                    // before opening the sheet, so a previous search never carries over.
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.street_key),
                        subLabel = street?.title.orEmpty().ifEmpty {
                            stringResource(id = R.string.select_street_key)
                        },
                        onClick = {
                            search = ""
                            filterStreetList = filterList(search, streetList)
                            sheetOpen = true
                        },
                        textStyle = CustomTextStyles.text17Neutral7.textStyleWithColor(),
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    TextFieldWithIcon(
                        placeholder = stringResource(id = R.string.house_building_apartment_key),
                        value = building,
                        leadingIcon = null,
                        onValueChange = {
                            building = it
                        }
                    )
                    Spacer(modifier = Modifier.height(35.dp))
                    Text(
                        text = stringResource(id = R.string.date_time_key),
                        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    ItemWithIconAndRightArrow(
                        imageName = null,
                        label = stringResource(id = R.string.delivery_date_key),
                        subLabel = selectedDate?.formatCalendarDate("dd.MM.yyyy")
                            ?: stringResource(id = R.string.choose_period_key),
                        onClick = { openCalendar.invoke(model?.items) })
                    Spacer(modifier = Modifier.height(12.dp))
                    // The delivery hours are a fixed string, not taken from the delivery model.
                    DisabledLabelValue(
                        value = "09:30 - 22:00",
                        label = stringResource(id = R.string.delivery_hours_key)
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // The button is always active. Checking the arguments is left to
                    // onButtonClick.
                    OrangeButton(
                        onClick = {
                            onButtonClick(
                                street,
                                building,
                                selectedDate
                            )
                        },
                        text = stringResource(id = R.string.next_key)
                    )
                }
            }
        }
        // The sheet is shown only while sheetOpen is true. Closing it through the dialog, the
        // close icon or a row selection sets it back to false.
        BottomDialog(
            visible = sheetOpen,
            modifier = Modifier.fillMaxSize(),
            onClose = { sheetOpen = false },
            content = {
                Column(Modifier.fillMaxSize()) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SetCloseIcon { sheetOpen = false }
                        Spacer(Modifier.width(26.dp))
                        Text(
                            text = stringResource(id = R.string.select_key),
                            style = CustomTextStyles.text17Static1Weight600.textStyleWithColor()
                        )
                    }
                    Column(
                        Modifier
                            .fillMaxSize()
                            .clip(
                                RoundedCornerShape(
                                    topStart = 20.dp,
                                    topEnd = 20.dp
                                )
                            )
                            .background(colorResource(id = R.color.main_background))
                            .padding(horizontal = 16.dp)
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))
                        CustomTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(36.dp)
                                .clip(RoundedCornerShape(24.dp)),
                            placeholder = stringResource(id = R.string.search_key),
                            leadingIcon = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_search),
                                    contentDescription = "Search",
                                    modifier = Modifier.size(20.dp),
                                    tint = colorResource(id = R.color.neutral_textcolor_6)
                                )
                            },
                            value = search,
                            onValueChange = {
                                search = it
                                filterStreetList = filterList(it, streetList)
                            }
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        LazyColumn {
                            // Builds the rows by index over the current filtered list, so the list
                            // is read again on every recomposition after a search.
                            items(filterStreetList.size) { i ->
                                val item = filterStreetList[i]
                                RowWithSelectedButton(
                                    image = null,
                                    subtitle = item.title,
                                    isChecked = item == street,
                                    showTopSpacing = item == filterStreetList.first(),
                                    roundedBottom = item == filterStreetList.last(),
                                    onClick = {
                                        street = item
                                        sheetOpen = false
                                    }
                                )
                                if (item == filterStreetList.last()) {
                                    // Adds trailing space after the last row, matching the 140dp
                                    // bottom padding on the main content.
                                    Spacer(modifier = Modifier.height(140.dp))
                                }
                            }
                        }
                        // The no-results message appears only when a search emptied a non-empty
                        // street list. An empty or unloaded street list shows nothing here.
                        if (filterStreetList.isEmpty() && !streetList.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(40.dp))
                            Text(
                                text = stringResource(id = R.string.no_results_found_key),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // Passes the current search text together with the info string and a
                            // bold style, so the message can show what the user searched for.
                            Text(
                                text = buildAnnotatedString(
                                    CustomTextStyles.text14Neutral4.textStyleWithColor(),
                                    stringResource(id = R.string.no_results_info_key),
                                    search,
                                    CustomTextStyles.text14Neutral4Weight700.textStyleWithColor()
                                ),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                textAlign = TextAlign.Center,
                                style = CustomTextStyles.text14Neutral4.textStyleWithColor()
                            )
                        }
                    }
                }
            }
        )
        // A null flag counts as not loading. Placed last in the Box, the loading view draws above
        // the screen content.
        if (loading == true) SetLoadingView(loading)
    }
}
