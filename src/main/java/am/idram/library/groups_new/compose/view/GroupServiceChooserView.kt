/*
 * Shows a sheet for picking a service to add to a group: a header with a title and a close button,
 * then a rounded panel with a grid of services, with a loading overlay on top. ServiceChooser
 * parses a bundled JSON asset each time it composes and picks one group from the first section by
 * GroupsComposeViewModel.selectedCategory. It keeps only enabled, groupable items that open a
 * service view. Tapping a cell loads that service's own JSON and either hands the item to
 * PayAndTransferViewModel through onDepositClick, or stores the model in GroupsComposeViewModel
 * and navigates.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.util.COMMON_PAY_AND_TRANSFER_PATH
import am.idram.library.util.SetLoadingView
import am.idram.library.util.borderRadius
import am.idram.library.payment_screen.compose.composeUtil.getIdramString
import am.idram.library.util.getModelFromJsonAsObject

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.launch

@Composable
fun GroupServiceChooserView(
    groupsComposeViewModel: GroupsComposeViewModel,
    navHostController: NavHostController,
    payAndTransferViewModel: PayAndTransferViewModel,
    hideBottomSheet: () -> Unit,
) {
    val context = LocalContext.current
    // LiveData state is null until the view model posts a value, which is why the overlay below
    // checks for true rather than for non-null.
    val loaderState = payAndTransferViewModel.loaderState.observeAsState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // Re-runs each time the keyboard's bottom inset changes and scrolls by the change of that
    // inset in pixels, so the keyboard's animation scrolls by its height once and closing it scrolls back.
    val imeHeight = WindowInsets.ime.getBottom(LocalDensity.current)
    // Starts at 0, so on first composition with the keyboard closed the delta is 0 and nothing
    // scrolls; later runs measure against the last inset seen, e.g. 0 to 800px gives +800 and 800
    // to 0 gives -800.
    val previousImeHeight = remember { mutableStateOf(0) }
    LaunchedEffect(imeHeight) {
        val delta = imeHeight - previousImeHeight.value
        previousImeHeight.value = imeHeight
        // The scroll runs in the composable's own scope rather than the effect's coroutine, so a
        // new inset value restarting the effect does not cancel a scroll already in progress.
        coroutineScope.launch {
            scrollState.scrollBy(delta.toFloat())
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.services_key),
                modifier = Modifier.weight(1f),
                style = textStyleWithColor(CustomTextStyles.text17static1Weight700),
            )
            // The close icon only calls hideBottomSheet; nothing in this view resets view model
            // state on close.
            SetCloseIcon {
                hideBottomSheet()
            }
        }
        // Center alignment makes the loading view, drawn after the panel, sit over the middle of
        // the service grid.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .borderRadius(20)
                    .background(color = colorResource(R.color.main_background))
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier = Modifier.height(13.dp),
                )
                // The flag is assigned before checkServiceItem is called, so it is already true
                // while that call runs with the tapped item and the context captured above.
                ServiceChooser(
                    navHostController = navHostController,
                    groupsComposeViewModel = groupsComposeViewModel,
                    onDepositClick = {
                        payAndTransferViewModel.openGroupSearchChooser = true
                        payAndTransferViewModel.checkServiceItem(
                            context,
                            it,
                        )
                    },
                )
            }

            // A null or false value hides the overlay; only an explicit true shows it.
            if (loaderState.value == true) {
                SetLoadingView(loaderState.value)
            }
        }
    }
}

/**
 * Builds the category title and a three-column grid of square service cells from the bundled
 * asset, routing each tap either to onDepositClick or to navigation.
 */
@Composable
fun ServiceChooser(
    navHostController: NavHostController,
    groupsComposeViewModel: GroupsComposeViewModel,
    onDepositClick: (PayTransferItemModel) -> Unit,
) {
    val context = LocalContext.current
    // Shared by all cells: written only while it is still 0.dp, from the width a cell reports in
    // onGloballyPositioned, and read by every cell's size modifier to make it square.
    val itemSize = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    val commonPayAndTransferJson = "common-json-resources/$COMMON_PAY_AND_TRANSFER_PATH"
    // The asset is opened and parsed on every composition of this function; an IOException is
    // printed and replaced by an empty mutable list.
    val paytransferModel = try {
        val inputStream = context.assets.open(commonPayAndTransferJson)
        val reader = BufferedReader(InputStreamReader(inputStream))
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds PayTransferSectionModel objects instead of plain maps.
        val listType = object : TypeToken<ArrayList<PayTransferSectionModel>>() {}.type
        // use closes the reader, and the asset stream it wraps, once fromJson returns or throws.
        val loadedList: ArrayList<PayTransferSectionModel> =
            reader.use { Gson().fromJson(it, listType) }
        loadedList.toMutableList()
    } catch (e: IOException) {
        e.printStackTrace()
        mutableListOf()
    }

    // The when is an expression, so it must list every CategoriesEnum value. UTILITY takes the
    // first group of the first section, TRANSFERS takes the second, and LOANS gives null, which
    // leaves the title's resource name null and the grid empty.
    val category = when (groupsComposeViewModel.selectedCategory) {
        CategoriesEnum.UTILITY -> paytransferModel[0].groupItems[0]
        CategoriesEnum.LOANS -> null
        CategoriesEnum.TRANSFERS -> paytransferModel[0].groupItems[1]
    }
    // Disabled items are dropped, the rest are sorted ascending by orderId, and only those whose
    // actionType matches OPEN_SERVICE_VIEW are copied. For example, orderIds 3, 1, 2 with the item
    // whose orderId is 2 disabled give [1, 3].
    val services =
        category?.items?.filter { it.isServiceEnabled }?.sortedBy { it.orderId }
            ?.let { items ->
                ArrayList<PayTransferItemModel>().apply {
                    for (item in items) {
                        if (item.actionType == PayAndTransferOpenAction.OPEN_SERVICE_VIEW.actionType) {
                            add(item)
                        }
                    }
                }
            }

    // Only items whose canAddToGroup equals true stay; a null category gives a null list here.
    val paytransferList =
        services?.filter { item -> item.canAddToGroup == true }?.toMutableList()

    Text(
        text = getIdramString(context, category?.titleResName),
        style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700),
    )
        // Three fixed columns; a null list gives a count of 0, so the grid is created but holds no
        // cells.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            items(paytransferList?.size ?: 0) { index ->
                paytransferList?.get(index)?.run {
                    val openPath = actionPath
                    // The service JSON path is actionPath followed by actionValue and ".json",
                    // e.g. "services/" plus "water" gives "services/water.json"; the parsed model
                    // may be null, which the tap handler allows for.
                    val fileExtension = "$actionValue.json"
                    val mainServiceDataModel =
                        context.getModelFromJsonAsObject(
                            type = MainServiceDataModel::class.java,
                            "$openPath$fileExtension"
                        )

                    // Modifier order matters here: the size, offset, shadow, background and border
                    // wrap the whole cell, clickable without an indication makes taps show no
                    // ripple, and the final 12dp padding only insets the icon and text.
                    Column(
                        modifier = Modifier
                            .size(itemSize.value)
                            .padding(horizontal = 4.dp, vertical = 0.dp)
                            .offset(y = (10 + (index / 3) * 10).dp)
                            .shadow(
                                elevation = 15.dp,
                                spotColor = colorResource(R.color.shadow_color),
                                shape = RoundedCornerShape(12.dp),
                                clip = false,
                            )
                            .background(
                                color = colorResource(R.color.table_bg).copy(alpha = 1f),
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.table_stroke),
                                shape = RoundedCornerShape(12.dp),
                            )
                            .onGloballyPositioned { coordinates ->
                                if (itemSize.value == 0.dp) {
                                    itemSize.value = with(density) { coordinates.size.width.toDp() }
                                }
                            }
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                            ) {
                                // A loaded model with a non-blank backendRequestAction sends the
                                // item to onDepositClick; a missing model or a blank action takes
                                // the navigation branch instead.
                                val backendRequestAction =
                                    mainServiceDataModel?.backendRequestAction
                                if (mainServiceDataModel != null
                                    && !backendRequestAction.isNullOrBlank()
                                ) {
                                    onDepositClick(paytransferList[index])
                                } else {
                                    // Both fields are assigned before navigate is called, so they
                                    // already hold this tap's model and OPEN_FRAGMENT when
                                    // navigation starts.
                                    groupsComposeViewModel.apply {
                                        selectedMainServiceDataModel =
                                            mainServiceDataModel
                                        selectedOpenType = OpenType.OPEN_FRAGMENT
                                    }
                                    // More than one service goes to the category chooser; zero,
                                    // one or a null model goes straight to payment search, e.g. a
                                    // services size of 2 opens SERVICE_CATEGORY_CHOOSER.
                                    if ((mainServiceDataModel?.services?.size ?: 0) > 1) {
                                        navHostController.navigate(NavigationEnum.SERVICE_CATEGORY_CHOOSER.graph)
                                    } else {
                                        navHostController.navigate(NavigationEnum.PAYMENT_SEARCH.graph)
                                    }
                                }
                            }
                            .padding(12.dp),
                    ) {
                        // The icon is found by resource name through imageIdByName; the empty
                        // content description gives it no spoken label.
                        Image(
                            painter = painterResource(
                                imageIdByName(
                                    paytransferList[index].iconResName,
                                ),
                            ),
                            contentDescription = "",
                            modifier = Modifier,
                        )
                        // The weighted spacer takes the leftover height of the square cell,
                        // pinning the title to the bottom edge.
                        Spacer(
                            modifier = Modifier.weight(1f),
                        )
                        // The fixed 80dp width wraps long titles inside the cell instead of
                        // letting them stretch it.
                        Text(
                            text = getIdramString(context, paytransferList[index].titleResName),
                            modifier = Modifier.width(80.dp),
                            style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500),
                        )
                    }

                    Spacer(
                        modifier = Modifier
                            .height(20.dp),
                    )
                }
            }
        }
}
