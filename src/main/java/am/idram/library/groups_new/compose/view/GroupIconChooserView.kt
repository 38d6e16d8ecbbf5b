/*
 * A screen for choosing a group's background color and icon from the lists in the view model's
 * createGroupModel LiveData. The current choices sit in two remembered MutableStates, seeded from
 * the view model's selectedBackground and selectedIcon. Tapping a swatch or an icon changes only
 * those local states. The checkmark copies both back into the view model and pops the back stack,
 * while the close icon pops without copying, so the edits are dropped. Colors are laid out in a
 * horizontal lazy row and icons in a five-column grid, and the selected icon is tinted and drawn
 * on the selected color.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.IconDataClass
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import android.graphics.Color as AndroidColor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@Composable
fun GroupIconChooserView(
    navHostController: NavHostController,
    groupsComposeViewModel: GroupsComposeViewModel,
) {
    // observeAsState gives null until the LiveData holds a value, so both lists have zero items
    // until the group model arrives.
    val createGroupModelState = groupsComposeViewModel.createGroupModel.observeAsState()

    // remember without keys reads the view model only when the screen enters composition, so later
    // writes to selectedBackground are not seen here until the screen is shown again.
    val selectedColor = remember {
        mutableStateOf(groupsComposeViewModel.selectedBackground)
    }

    val selectedIcon = remember {
        mutableStateOf(groupsComposeViewModel.selectedIcon)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Closing pops without calling onDoneClick, so any new color or icon picked here is
            // not kept.
            SetCloseIcon { navHostController.popBackStack() }
            Spacer(modifier = Modifier.width(26.dp))
            Text(
                text = stringResource(id = R.string.edit_key),
                modifier = Modifier
                    .weight(1f),
                style = textStyleWithColor(CustomTextStyles.text17static1Weight700)
            )
            // The checkmark is the only path that commits the local selections into the view
            // model.
            Icon(
                modifier = Modifier
                    .size(15.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() }, indication = null
                    ) {
                        onDoneClick(
                            model = groupsComposeViewModel,
                            controller = navHostController,
                            selectedIcon,
                            selectedColor
                        )
                    },
                painter = painterResource(id = R.drawable.ic_checkmark_medium),
                contentDescription = "",
                tint = colorResource(id = R.color.static_1)
            )
        }
        // A sheet with rounded top corners on the main background color holds the pickers.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(
                    colorResource(id = R.color.main_background)
                )
                .padding(vertical = 17.dp)
        ) {

            Spacer(modifier = Modifier.height(17.dp))

            // Every swatch reads selectedColor, so tapping one recomposes the row and moves the
            // ring to the tapped swatch.
            LazyRow(
                content = {
                    colorItems(createGroupModelState, selectedColor)
                },
            )

            Spacer(modifier = Modifier.height(56.dp))

            // With five fixed columns, for example 12 icons fill rows of 5, 5 and 2.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                content = {
                    iconItems(createGroupModelState, selectedIcon, selectedColor)
                },
            )
        }
    }
}

/**
 * Copies both local selections into the view model, then navigates back.
 */
private fun onDoneClick(
    model: GroupsComposeViewModel,
    controller: NavHostController,
    iconState: MutableState<IconDataClass?>,
    colorState: MutableState<ColorDataClass?>
) {
    // Both fields are written on every call, null included, even when the user changed nothing.
    model.selectedIcon = getSelectedIcon(iconState)
    // These writes happen before popBackStack, so the view model already holds the new values when
    // navigation returns.
    model.selectedBackground = getSelectedColor(colorState)
    controller.popBackStack()
}

/**
 * Reading State.value inside composable content subscribes that content to later model updates.
 */
private fun getGroupModel(state: State<GetGroupByTypeRequestModel?>) = state.value

private fun getSelectedColor(state: MutableState<ColorDataClass?>) = state.value

/**
 * Assigning the value triggers recomposition of every item that reads this state.
 */
private fun setSelectedColor(state: MutableState<ColorDataClass?>, cdc: ColorDataClass?) {
    state.value = cdc
}

private fun getSelectedIcon(state: MutableState<IconDataClass?>) = state.value

private fun setSelectedIcon(state: MutableState<IconDataClass?>, idc: IconDataClass?) {
    state.value = idc
}

/**
 * Emits one circular swatch per color in the group model, with the selected one ringed.
 */
private fun LazyListScope.colorItems(
    groupState: State<GetGroupByTypeRequestModel?>,
    selectedColorState: MutableState<ColorDataClass?>
) {
    // The item count is 0 when the model or its color list is null.
    items(getGroupModel(groupState)?.colors?.size ?: 0) { position ->
        val getGroupModel = getGroupModel(groupState)

        Spacer(modifier = Modifier.width(24.dp))

        // The 2dp border is drawn at the 42dp edge and the 2dp padding then insets the fill, so
        // the colored disc is 38dp with a gap inside the ring.
        Spacer(
            modifier = Modifier
                .size(42.dp)
                .border(
                    width = 2.dp,
                    // The selected color is outlined with a half-transparent ring
                    color = if (getGroupModel?.colors?.get(position)?.id != null &&
                        getGroupModel.colors?.get(position)?.id == getSelectedColor(
                            selectedColorState
                        )?.id
                    ) {
                        // The ring takes the selected color's own hex code at half opacity.
                        Color(
                            AndroidColor.parseColor(
                                getSelectedColor(selectedColorState)?.hexCode
                            )
                        ).copy(alpha = 0.5f)
                    } else {
                        Color.Transparent
                    },
                    shape = CircleShape
                )
                .padding(2.dp)
                .background(
                    Color(
                        getGroupModel?.colors?.get(position)?.hexCode?.let { AndroidColor.parseColor(it) }
                            ?: 1111
                    ),
                    CircleShape
                )
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {
                    // A tap passes only the index, and the color is looked up again from the
                    // current model.
                    onColorClick(position, groupState, selectedColorState)
                }
        )

        // Each swatch has a 24dp gap before it. This extra gap after the last one, for example
        // position 2 of 3 colors, gives both ends of the row equal margins.
        if (getGroupModel != null && getGroupModel.colors != null && position == getGroupModel.colors?.lastIndex) {
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}

/**
 * Resolves the tapped index against the current model and stores that color. It stores null when
 * the model or its color list is null.
 */
private fun onColorClick(
    index: Int,
    state: State<GetGroupByTypeRequestModel?>,
    selectedColorState: MutableState<ColorDataClass?>
) {
    val getGroupModel = getGroupModel(state)
    val items = getGroupModel?.colors?.get(index)
    setSelectedColor(selectedColorState, items)
}

/**
 * Emits one Glide-loaded icon per entry in the group model's icon list. The selected icon is
 * tinted and placed on the selected background color.
 */
@OptIn(ExperimentalGlideComposeApi::class)
private fun LazyGridScope.iconItems(
    groupState: State<GetGroupByTypeRequestModel?>,
    selectedIconState: MutableState<IconDataClass?>,
    selectedColorState: MutableState<ColorDataClass?>
) {
    // As with colors, a null model or icon list yields zero grid cells.
    items(getGroupModel(groupState)?.icons?.size ?: 0) { position ->
        val getGroupModel = getGroupModel(groupState)

        // Selection is matched by url rather than by id. Only the matching icon gets the static_1
        // tint, and the others keep their own colors.
        val colorFilter: ColorFilter? =
            if (getGroupModel?.icons?.get(position)?.url == getSelectedIcon(selectedIconState)?.url) {
                ColorFilter.tint(
                    colorResource(id = R.color.static_1)
                )
            } else null

        // Glide loads the image straight from the icon's url.
        GlideImage(
            model = getGroupModel?.icons?.get(position)?.url,
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .size(40.dp)
                .background(
                    // The selected icon is drawn on the selected color
                    if (getGroupModel?.icons?.get(position)?.url == getSelectedIcon(
                            selectedIconState
                        )?.url
                    ) getSelectedColor(selectedColorState)?.hexCode?.let {
                        // When no color is selected, the elvis falls back to transparent, so the
                        // selected icon only shows its tint.
                        Color(AndroidColor.parseColor(it))
                    } ?: Color.Transparent else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .clickable(interactionSource = MutableInteractionSource(), indication = null) {
                    // Like onColorClick, only the index is passed, and the icon is resolved from
                    // the model at tap time.
                    onIconClick(position, groupState, selectedIconState)
                }
                .padding(6.dp),
            colorFilter = colorFilter
        )

        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Stores the icon at the tapped index, or null when the model or its icon list is null.
 */
private fun onIconClick(
    index: Int,
    state: State<GetGroupByTypeRequestModel?>,
    selectedIconState: MutableState<IconDataClass?>
) {
    val getGroupModel = getGroupModel(state)
    val items = getGroupModel?.icons?.get(index)
    setSelectedIcon(selectedIconState, items)
}
