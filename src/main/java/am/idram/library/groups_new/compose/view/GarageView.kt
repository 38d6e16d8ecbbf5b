/*
 * Renders the garage section from the cars LiveData: a title, then the cars with an add tile, a
 * reload view on error, or a placeholder while loading. Two screen-local flags drive overlays:
 * showSheet with pair opens the per-car bottom sheet, and showAddCarDialog in the shared compose
 * view model opens AddCarView. Item clicks store the car in that shared view model before
 * navigating, so the next screen can read it.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.groups_new.compose.composeUtil.GarageItemView
import am.idram.library.groups_new.compose.composeUtil.GroupLoadingView
import am.idram.library.groups_new.compose.composeUtil.OpenBottomSheet
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.ReloadErrorView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import kotlinx.coroutines.launch

@Composable
fun GarageView(
    navHostController: NavHostController,
    groupsViewModel: GroupsViewModel,
    groupsComposeViewModel: GroupsComposeViewModel,
    showInfoDialog: (String?, String?, String?, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    removeCar: (Pair<String, String>) -> Unit,
    onDismiss: () -> Unit,
    showErrorDialog: (String?) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()

    // observeAsState yields null until the LiveData has a value, which the when below treats like
    // Loading.
    val carsList = groupsViewModel.getCarsLiveData.observeAsState().value

    var showSheet by remember {
        mutableStateOf(false)
    }

    // Holds the two numbers of the car whose more button was pressed; it is only read after
    // onMoreClick sets it, so the empty start value never reaches removeCar.
    var pair by remember {
        mutableStateOf<Pair<String, String>>(Pair("", ""))
    }

    // Nullable Boolean, so the check below compares with true and treats null as hidden.
    val shoAddCar = groupsComposeViewModel.showAddCarDialog.observeAsState().value

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.garage_key),
            style = textStyleWithColor(textStyle = CustomTextStyles.text24Neutral3Weight700),
        )

        Spacer(Modifier.height(16.dp))

        when (carsList) {
            is IdramSuccess -> {
                // The received list is copied so the extra tile is added to this copy only; it is
                // rebuilt on each recomposition.
                val mutList = carsList.data.toMutableList()
                // A blank MyCar flagged isAddCar goes last, so the add tile follows every real
                // car.
                mutList.add(MyCar().apply {
                    isAddCar = true
                })
                GarageItemView(
                    list = mutList,
                    onItemClick = {
                        groupsComposeViewModel.carInfo = it
                        navHostController.navigate(route = NavigationEnum.CAR_SERVICES_VIEW.graph)
                    },
                    showAddPage = {
                        groupsComposeViewModel.showAddCarDialog.postValue(true)
                    },
                    onMoreClick = { violationNumber: String, certificateNumber: String ->
                        showSheet = true
                        pair = Pair(violationNumber, certificateNumber)
                    },
                )
            }

            is IdramError -> {
                // Reload asks for the cars again and posts Loading, which moves this view to the
                // placeholder branch.
                ReloadErrorView(
                    onReLoadClick = {
                        groupsViewModel.getCars(shimmerEffect = false, showLoader = true)
                        groupsViewModel.getCarsLiveData.postValue(Loading())
                    }
                )
            }

            is Loading, null -> {
                GroupLoadingView(index = -1)
            }
        }


    }

    if (showSheet) {
        // Created only while the sheet is in the composition, so each opening starts from a fresh
        // state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        OpenBottomSheet(
            closeBottomSheet = {
                coroutineScope.launch {
                    // hide suspends until the sheet's hide animation completes, so the flag is
                    // cleared afterwards and the sheet leaves the composition only once it is
                    // hidden.
                    sheetState.hide()
                    showSheet = false
                }
            },
            onDeleteClick = {
                removeCar(pair)
            },
            title = pair.first
        )
    }

    // The dismiss callback runs the caller's onDismiss first and then posts false, which removes
    // the dialog on a later recomposition.
    if (shoAddCar == true) {
        AddCarView(
            loaderState = groupsViewModel.loaderState,
            showInfoDialog = showInfoDialog,
            addCar = { violationNumber: String, certificateNumber: String ->
                groupsViewModel.addCar(violationNumber, certificateNumber)
            },
            onDismiss = { onDismiss.invoke(); groupsComposeViewModel.showAddCarDialog.postValue(false) }
        )
    }
}
