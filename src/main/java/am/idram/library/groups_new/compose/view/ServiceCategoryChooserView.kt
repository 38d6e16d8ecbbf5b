/*
 * Shows a model's enabled services as a searchable list and records the user's pick in the shared
 * GroupsComposeViewModel. The list state starts from the model's services and is narrowed to
 * enabled entries on every recomposition, while the search field replaces it with name matches
 * drawn from the full service list. Picking an item posts it as the selected service, clearing the
 * stored text field value when the pick differs from the previous one. Depending on openType, the
 * screen then navigates forward to the payment search graph or pops back, and a local flag makes
 * each mounted screen accept only one pick.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterServicesByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ServiceItem
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.util.UpdatableLazyColumn
import am.idram.library.payment_screen.compose.composeUtil.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * The model may be null, which hides no controls but leaves the list null, so only the back arrow,
 * search field and "no results" texts render.
 */
@Composable
fun ServiceCategoryChooserView(
    navHostController: NavHostController,
    model: MainServiceDataModel?,
    fragmentViewModel: GroupsComposeViewModel,
    openType: OpenType
) {
    val context = LocalContext.current
    // Set once an item was clicked, so further clicks are ignored
    var state by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Keyed on Unit so the tap detector is not restarted on recomposition; a tap clears focus from
    // the search field, and the same modifier is reused on the empty-results title.
    val pointerModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    // Not keyed on the model, so a new model passed into an existing composition keeps the old
    // list until the search callback replaces it.
    var serviceList = remember { mutableStateOf(model?.services) }
    // Runs on every recomposition, so a list set by the search callback is narrowed to enabled
    // services before drawing; for example, three matches with one disabled show two rows.
    serviceList.value = serviceList.value?.filter {
        it.isServiceEnabled
    }
    var searchString by remember { mutableStateOf("") }
    // Shared with the back arrow's clickable, whose indication is null, so tapping the arrow draws
    // no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = pointerModifier
            .fillMaxSize()
            .background(colorResource(R.color.static_2)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(painter = painterResource(id = R.drawable.arrow_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            navHostController.popBackStack()
                        }
                    ),
                colorResource(R.color.static_1)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(colorResource(R.color.main_background))
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = getIdramString(
                    context = context,
                    resName = model?.title
                ),
                style = textStyleWithColor(CustomTextStyles.text20BoldBlackOp80)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Compared with false rather than true, so search is shown when the flag is true or
            // the model is null, and hidden only when the flag is explicitly false.
            if (model?.isSearchEnabled != false) {
                CustomTextField(
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.search),
                            contentDescription = ""
                        )
                    },
                    placeholder = stringResource(R.string.search_key),
                    value = searchString,
                    onValueChange = { text ->
                        searchString = text
                        serviceList.value =
                            filterServicesByNameList(text, model?.services, context)
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Each row gets its position flags from the current list: with three items, index 0 is
            // first and index 2 is last, and a single item is both.
            UpdatableLazyColumn(
                list = serviceList.value
            ) { index, serviceDataModel ->
                ServiceItem(
                    model = serviceDataModel,
                    type = openType,
                    onClick = {
                        if (!state) {
                            // Comparison uses the currently held value, so re-picking the already
                            // selected service keeps the stored text field value and does not set
                            // clearData; a different service resets both.
                            if (serviceDataModel != fragmentViewModel.selectedServiceDataModel.value) {
                                fragmentViewModel.selectedTextFieldValue.postValue("")
                                fragmentViewModel.clearData = true
                            }
                            // Set before navigating, so a second tap during the transition finds
                            // the flag true and does nothing until this composable is recreated.
                            state = true
                            // postValue delivers on the main thread later, so observers see the
                            // new service after this click handler finishes, not immediately.
                            fragmentViewModel.selectedServiceDataModel.postValue(serviceDataModel)
                            // OPEN_FRAGMENT moves forward to the payment search graph; every other
                            // openType returns to the previous destination, leaving the selection
                            // in the view model.
                            if (openType == OpenType.OPEN_FRAGMENT) {
                                navHostController.navigate(route = NavigationEnum.PAYMENT_SEARCH.graph)
                            } else {
                                navHostController.popBackStack()
                            }
                        }
                    },
                    isFirst = index == 0,
                    isLast = serviceList.value?.lastIndex == index,
                    isSelected = serviceDataModel == fragmentViewModel.selectedServiceDataModel.value
                )
            }
            // Also true when the model is null, because the list then stays null.
            if (serviceList.value.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    modifier = pointerModifier.fillMaxWidth(),
                    text = stringResource(id = R.string.no_results_found_key),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The current search text is appended after the info message in the bolder
                // 700-weight style.
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = buildAnnotatedString(
                        defaultStyle = textStyleWithColor(CustomTextStyles.text14Neutral4),
                        text = stringResource(R.string.no_results_info_key),
                        textAfterClickable = searchString,
                        changeableStyle = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700)
                    ),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4)
                )
            }
        }
    }
}
