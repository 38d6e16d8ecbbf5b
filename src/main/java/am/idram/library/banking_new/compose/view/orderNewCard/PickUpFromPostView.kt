/*
 * Renders the card-order step where the user picks the post branch that the card is delivered to,
 * in one of two modes: by postal code, or by address, chosen region, then city, then street.
 * Tapping a selector row tells the view model which chooser type to prepare and opens a bottom
 * dialog. The dialog lists hayPostFinalList through a searchable copy, filteredList. Tapping an
 * item resolves its id against one of four observed source lists and stores the full record in
 * saveable state. The Next button turns the current mode's record into a two-key delivery map for
 * navigateNextPage, or shows an info dialog when nothing is picked.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.OpenHaypostChooserTypeEnum
import am.idram.library.banking_new.data.response_model.HaypostInfoDataClass
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterChooserListByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.util.BottomDialog
import am.idram.library.util.SetLoadingView
import am.idram.library.util.getIdramString

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Address-mode form with three rows, each calling openChooser with its own level. The city row is
 * highlighted only once a region is set, and the street row only once a city is set. Highlighting
 * is only passed on to the row and does not block the tap, so any level can be opened at any time.
 */
@Composable
fun CardDeliverToPostByAddress(
    modifier: Modifier = Modifier,
    regionInfo: HaypostInfoDataClass?,
    cityInfo: HaypostInfoDataClass?,
    streetInfo: HaypostInfoDataClass?,
    openChooser: (OpenHaypostChooserTypeEnum) -> Unit
) {
    RowWithSelectedButton(
        onClick = { openChooser(OpenHaypostChooserTypeEnum.REGION) },
        subtitle = regionInfo?.finalName,
        label = "${stringResource(R.string.region_key)}",
        showChevron = true
    )
    Spacer(modifier = Modifier.height(12.dp))
    RowWithSelectedButton(
        onClick = { openChooser(OpenHaypostChooserTypeEnum.CITY) },
        image = null,
        subtitle = cityInfo?.finalName,
        label = "${stringResource(R.string.city_key)}",
        showChevron = true,
        highlighted = regionInfo != null
    )
    Spacer(modifier = Modifier.height(12.dp))
    RowWithSelectedButton(
        onClick = { openChooser(OpenHaypostChooserTypeEnum.STREET) },
        image = null,
        subtitle = streetInfo?.let { "${it.charid} ${it.finalAddress}" },
        label = stringResource(R.string.post_code_key) + " | " + stringResource(R.string.street_key),
        showChevron = true,
        highlighted = cityInfo != null
    )
}

/**
 * Postal-code form: only the first row opens the chooser. The next three rows take empty click
 * handlers and show parts of the same record: finalText under the region label, finalName under
 * city and finalAddress under street. The region and city rows pass roundedBottom false and
 * showTopSpacing false and have no spacer between them, so they sit against each other.
 */
@Composable
fun CardDeliverToPostByPostalCode(
    modifier: Modifier = Modifier,
    openChooser: () -> Unit,
    postalCodeInfo: HaypostInfoDataClass?
) {
    RowWithSelectedButton(
        onClick = openChooser,
        subtitle = postalCodeInfo?.charid,
        showChevron = true,
        label = stringResource(R.string.post_code_key)
    )
    Spacer(modifier = Modifier.height(15.dp))
    RowWithSelectedButton(
        onClick = { },
        subtitle = postalCodeInfo?.finalText,
        showChevron = true,
        label = stringResource(R.string.region_key),
        roundedBottom = false,
        isChecked = true,
        highlighted = false
    )
    RowWithSelectedButton(
        onClick = { },
        subtitle = postalCodeInfo?.finalName,
        showChevron = true,
        label = stringResource(R.string.city_key),
        showTopSpacing = false,
        highlighted = false
    )
    Spacer(modifier = Modifier.height(12.dp))
    RowWithSelectedButton(
        onClick = { },
        subtitle = postalCodeInfo?.finalAddress,
        showChevron = true,
        label = stringResource(R.string.street_key),
        highlighted = false
    )
}

/**
 * Owns all selection state for both modes. The Next lambda shows an info dialog for an empty
 * selection and hands a map with the keys "delivery" and "deliveryAddress" to navigateNextPage.
 */
@Composable
fun PickUpFromPostView(
    modifier: Modifier = Modifier,
    orderCardViewModel: OrderCardViewModel,
    onBack: () -> Unit,
    onClose: () -> Unit,
    showInfoDialog: (message: String) -> Unit,
    navigateNextPage: (deliveryMap: Map<String, String>) -> Unit
) {
    // Read in the Next handler, which builds the fill-all-fields message with getIdramString
    // rather than stringResource.
    val context = LocalContext.current
    // These four lists are only used to turn a tapped dialog item's id back into a full record.
    // regionList serves postal-code mode and branchList the region level, both matched on charid.
    // cityList and streetList are matched on numid.
    val regionList = orderCardViewModel.haypostRegionInfoList.observeAsState().value
    val branchList = orderCardViewModel.haypostBranchInfoList.observeAsState().value
    val cityList = orderCardViewModel.hayPostCityInfoList.observeAsState().value
    val streetList = orderCardViewModel.hayPostStreetInfoList.observeAsState().value
    // Held as State rather than .value, so the lambdas below read the list current at click or
    // typing time, not the one from the last composition.
    val finalList = orderCardViewModel.hayPostFinalList.observeAsState()
    // When true, the loading view is drawn inside the dialog content, on top of the list.
    val loaderState = orderCardViewModel.loaderState.observeAsState()
    val searchText = remember { mutableStateOf("") }
    // Not remembered, so a new empty map is made on each recomposition. The Next handler only ever
    // writes the same two keys, so the map it passes holds exactly those two entries.
    val deliveryMap = mutableMapOf<String, String>()
    // Starts as the current final list. The effect replaces it whenever finalList's value changes,
    // which drops any search filter in force.
    val filteredList = remember { mutableStateOf(finalList.value) }
    LaunchedEffect(finalList.value) { filteredList.value = finalList.value }
    val dialogVisible = remember { mutableStateOf(false) }
    // The selections and the mode are kept with rememberSaveable. searchText, dialogVisible,
    // filteredList and chooserType use plain remember.
    val postalCodeHaypost = rememberSaveable { mutableStateOf<HaypostInfoDataClass?>(null) }
    val regionHaypost = rememberSaveable { mutableStateOf<HaypostInfoDataClass?>(null) }
    val selectorType = rememberSaveable { mutableStateOf(SelectorButtonType.FIRST_POSITION) }
    val cityHaypost = rememberSaveable { mutableStateOf<HaypostInfoDataClass?>(null) }
    val streetHaypost = rememberSaveable { mutableStateOf<HaypostInfoDataClass?>(null) }
    // The address level the open dialog is choosing for. Only the address-mode openChooser sets
    // it. Postal-code mode neither sets nor reads it when picking.
    val chooserType = remember { mutableStateOf(OpenHaypostChooserTypeEnum.REGION) }
    //FIRST_POSITION - BY POSTAL_CODE
    //SECOND_POSITION - BY_ADDRESS

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsToolbar(
                title = stringResource(id = R.string.order_card_title_key),
                onBack = onBack,
                onClose = onClose,
                showClose = true
            )
            // The 140 dp bottom padding sits inside the scrolling column, so the last content can
            // scroll up past the lower edge.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    )
                    .background(colorResource(id = R.color.main_background))
                    .padding(bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                StepProgressBar(noBranches = false, currentStep = 3)
                Spacer(modifier = Modifier.height(22.dp))
                Text(
                    text = stringResource(R.string.haypost_branch_key),
                    modifier = Modifier.padding(start = 16.dp),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700)
                )
                Spacer(modifier = Modifier.height(20.dp))
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Switching tabs only changes selectorType. Picks made in the other mode stay
                    // in their own state, and Next reads only the mode now shown.
                    SelectorButtons(
                        type = selectorType.value,
                        firstBtnText = stringResource(id = R.string.by_post_code_key),
                        secondBtnText = stringResource(id = R.string.by_address_key),
                        onClick = { selectorType.value = it }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    when (selectorType.value) {
                        SelectorButtonType.FIRST_POSITION -> {
                            // Clears the search, asks the view model for the POSTAL_CODE list and
                            // copies whatever finalList holds right now into filteredList before
                            // showing the dialog. If the view model posts a new list later, the
                            // LaunchedEffect replaces filteredList again.
                            CardDeliverToPostByPostalCode(
                                postalCodeInfo = postalCodeHaypost.value,
                                openChooser = {
                                    searchText.value = ""
                                    orderCardViewModel.setHaypostChooserList(OpenHaypostChooserTypeEnum.POSTAL_CODE)
                                    filteredList.value = finalList.value
                                    dialogVisible.value = true
                                }
                            )
                        }

                        SelectorButtonType.SECOND_POSITION -> {
                            // Sends the current region and city along with the level, then records
                            // the level in chooserType before the dialog opens. The item click
                            // handler relies on chooserType to know which record to set.
                            CardDeliverToPostByAddress(
                                regionInfo = regionHaypost.value,
                                cityInfo = cityHaypost.value,
                                streetInfo = streetHaypost.value,
                                openChooser = { type ->
                                    orderCardViewModel.setHaypostChooserList(
                                        openType = type,
                                        selectedBranch = regionHaypost.value,
                                        selectedCity = cityHaypost.value
                                    )
                                    chooserType.value = type
                                    searchText.value = ""
                                    filteredList.value = finalList.value
                                    dialogVisible.value = true
                                })
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    OrangeButton(
                        text = stringResource(id = R.string.next_key),
                        onClick = {
                            when (selectorType.value) {
                                SelectorButtonType.FIRST_POSITION -> {
                                    // Postal mode needs only postalCodeHaypost. delivery becomes
                                    // its charid, or "" if that is null.
                                    if (postalCodeHaypost.value != null) {
                                        deliveryMap["delivery"] =
                                            postalCodeHaypost.value?.charid ?: ""
                                        // Joins four fields with ", " in the order text, name,
                                        // code, address. For example, "R", "C", "0001", "S" gives
                                        // "R, C, 0001, S". A null field is added by Kotlin's
                                        // nullable string concatenation as the text "null".
                                        deliveryMap["deliveryAddress"] =
                                            postalCodeHaypost.value?.finalText + ", " +
                                            postalCodeHaypost.value?.finalName + ", " +
                                            postalCodeHaypost.value?.charid + ", " +
                                            postalCodeHaypost.value?.finalAddress
                                        navigateNextPage(deliveryMap)
                                    } else showInfoDialog(context.getIdramString(R.string.fill_all_fields_key))
                                }

                                SelectorButtonType.SECOND_POSITION -> {
                                    // Address mode checks only the street record. Region and city
                                    // are not required here. The map is built entirely from the
                                    // street record's own fields, in the same way as postal mode.
                                    if (streetHaypost.value != null) {
                                        deliveryMap["delivery"] =
                                            streetHaypost.value?.charid ?: ""
                                        deliveryMap["deliveryAddress"] =
                                            streetHaypost.value?.finalText + ", " +
                                            streetHaypost.value?.finalName + ", " +
                                            streetHaypost.value?.charid + ", " +
                                            streetHaypost.value?.finalAddress
                                        navigateNextPage(deliveryMap)
                                    } else showInfoDialog(context.getIdramString(R.string.fill_all_fields_key))
                                }

                            }
                        }
                    )
                }
            }
        }
    }

    // One dialog serves both modes and every address level. Closing it by the icon or by onClose
    // only hides it and leaves filteredList and searchText as they are.
    BottomDialog(
        visible = dialogVisible.value,
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Hides the dialog without changing any selection.
                    SetCloseIcon(onClick = { dialogVisible.value = false })
                    Spacer(modifier = Modifier.width(26.dp))
                    Text(
                        text = stringResource(R.string.select_key),
                        style = textStyleWithColor(CustomTextStyles.text17Static1Weight600)
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp
                            )
                        )
                        .background(colorResource(id = R.color.main_background))
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))

                    // Each keystroke filters the full finalList, not the filtered one, so deleting
                    // characters widens the results again. A null finalList is filtered as an
                    // empty list, which leads to the no-results message.
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .clip(shape = RoundedCornerShape(24.dp)),
                        leadingIcon = {
                            Image(
                                painter = painterResource(id = R.drawable.ic_search),
                                contentDescription = null
                            )
                        },
                        placeholder = stringResource(R.string.search_key),
                        value = searchText.value,
                        onValueChange = {
                            searchText.value = it
                            filteredList.value =
                                filterChooserListByNameList(
                                    query = it,
                                    list = finalList.value ?: listOf()
                                ).toMutableList()
                        },
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // A null filteredList draws nothing. An item click sets it to null just as the
                    // dialog closes, so the list disappears until a chooser refills it.
                    if (filteredList.value != null) {
                        if (filteredList.value!!.isNotEmpty()) {
                            LazyColumn {
                                // Items are addressed by index, and every lookup below reads
                                // filteredList.value at that index again.
                                items(filteredList.value!!.size) {
                                    // After handling the pick, the click always hides the dialog
                                    // and sets filteredList to null, whatever branch ran. A record
                                    // not found in its source list becomes null and clears the
                                    // selection at that level.
                                    RowWithSelectedButton(
                                        onClick = {
                                            when (selectorType.value) {
                                                // Postal-code picks are resolved in regionList by
                                                // charid, not in a dedicated postal-code list.
                                                SelectorButtonType.FIRST_POSITION -> postalCodeHaypost.value =
                                                    regionList?.firstOrNull { i -> i.charid == filteredList.value?.get(it)?.id }

                                                SelectorButtonType.SECOND_POSITION -> {
                                                    when (chooserType.value) {
                                                        // A new region clears both city and street first,
                                                        // since both were picked under the old region. The
                                                        // region record is looked up in branchList by
                                                        // charid.
                                                        OpenHaypostChooserTypeEnum.REGION -> {
                                                            cityHaypost.value = null
                                                            streetHaypost.value = null
                                                            regionHaypost.value =
                                                                branchList?.firstOrNull { i -> i.charid == filteredList.value?.get(it)?.id }
                                                        }

                                                        // A new city clears only the street, which depends
                                                        // on it. The region is kept.
                                                        OpenHaypostChooserTypeEnum.CITY -> {
                                                            streetHaypost.value = null
                                                            cityHaypost.value =
                                                                cityList?.firstOrNull { i -> i.numid == filteredList.value?.get(it)?.id }
                                                        }

                                                        // Choosing a street changes nothing else.
                                                        OpenHaypostChooserTypeEnum.STREET -> {
                                                            streetHaypost.value =
                                                                streetList?.firstOrNull { i -> i.numid == filteredList.value?.get(it)?.id }
                                                        }

                                                        else -> {}
                                                    }
                                                }
                                            }
                                            dialogVisible.value = false
                                            filteredList.value = null
                                        },
                                        image = null,
                                        subtitle = filteredList.value?.get(it)?.title ?: "",
                                        isChecked = filteredList.value?.get(it)?.id == when (selectorType.value) {
                                            // An item shows as checked when its id equals the key
                                            // of the current selection: charid for a postal code
                                            // or region, numid for a city or street. For any other
                                            // chooser type the branch yields Unit rather than an
                                            // id.
                                            SelectorButtonType.FIRST_POSITION -> {
                                                postalCodeHaypost.value?.charid
                                            }

                                            else -> {
                                                when (chooserType.value) {
                                                    OpenHaypostChooserTypeEnum.REGION -> regionHaypost.value?.charid
                                                    OpenHaypostChooserTypeEnum.CITY -> cityHaypost.value?.numid
                                                    OpenHaypostChooserTypeEnum.STREET -> streetHaypost.value?.numid
                                                    else -> Unit
                                                }
                                            }
                                        },
                                        showDivider = true,
                                        roundedBottom = filteredList.value?.get(it) == filteredList.value?.last(),
                                        showTopSpacing = filteredList.value?.get(it) == filteredList.value?.first(),
                                        highlighted = true
                                    )
                                    // Adds 140 dp below the last item, using the same equality
                                    // test, so the end of the list can scroll clear of the
                                    // dialog's lower edge.
                                    if (filteredList.value?.get(it)?.equals(filteredList.value?.last()) == true) {
                                        Spacer(modifier = Modifier.height(140.dp))
                                    }
                                }
                            }
                        } else {
                            // Shown when the filter or the source leaves an empty list. Unlike the
                            // null case, this draws a message.
                            Spacer(modifier = Modifier.height(40.dp))
                            Text(
                                text = stringResource(R.string.no_results_found_key),
                                modifier = Modifier.fillMaxWidth(),
                                style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700),
                                textAlign = TextAlign.Center
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                            // The explanatory line takes the current query as textAfterClickable,
                            // set in the bold changeableStyle, so the message quotes what the user
                            // typed.
                            Text(
                                text = buildAnnotatedString(
                                    defaultStyle = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
                                    text = stringResource(id = R.string.no_results_info_key),
                                    textAfterClickable = searchText.value,
                                    changeableStyle = textStyleWithColor(
                                        CustomTextStyles.text14Neutral4Weight700
                                    )
                                ),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
            if (loaderState.value == true) SetLoadingView(true)
        }, onClose = { dialogVisible.value = false })
}
