/*
 * Renders a screen that either creates a new group or renames an existing one, choosing the mode
 * by whether groupName is blank. The name being typed is kept in saveable local state. Category,
 * icon and background come from GroupsComposeViewModel, and the finished request is sent through
 * GroupsViewModel. Tapping the field's leading icon navigates to the icon chooser, and the icon
 * shown is read from groupsComposeViewModel.selectedIcon whenever the screen recomposes. A blank
 * name opens showDialog instead of sending a request, and GroupsViewModel.loaderState controls a
 * loading overlay drawn on top of the content.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.ItemWithIconAndRightArrow
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.payment_screen.compose.composeUtil.SetLoadingView
import am.idram.library.payment_screen.compose.composeUtil.TextFieldWithIcon
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.AddGroupRequestModel
import am.idram.library.payment_screen.data.RenameGroupRequestModel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter

import kotlinx.coroutines.launch

/**
 * showDialog takes six arguments, two of them nullable callbacks, and this screen only passes the
 * first and third (message and button text) with the rest null. hideBottomSheet is called only
 * from the close icon.
 */
@Composable
fun CreateGroupView(
    groupsComposeViewModel: GroupsComposeViewModel,
    navHostController: NavHostController,
    groupsViewModel: GroupsViewModel,
    groupName: String = "",
    showDialog: (String, String?, String, String?, (() -> Unit)?, (() -> Unit)?) -> Unit,
    hideBottomSheet: () -> Unit
) {
    // Seeded from groupName only on first composition and kept across configuration changes. A
    // later change to the groupName argument does not reset the typed text.
    var groupNameText by rememberSaveable { mutableStateOf(groupName) }
    // With no initial value, observeAsState yields null until the LiveData emits, which is why the
    // overlay check below compares against true.
    val loader: State<Boolean?> = groupsViewModel.loaderState.observeAsState()
    val context = LocalContext.current

    val focusManager = LocalFocusManager.current
    // Keying pointerInput on Unit keeps the tap detector from restarting on recomposition. This
    // modifier is attached to the spacers and header texts, so tapping those empty areas drops
    // focus and closes the keyboard. The text field itself does not carry it.
    val tapToClearFocusModifier = Modifier.pointerInput(Unit) {
        detectTapGestures(
            onTap = { focusManager.clearFocus() }
        )
    }

    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Keyboard height in pixels, 0 while the keyboard is hidden.
    val bottom = WindowInsets.ime.getBottom(LocalDensity.current)

    // Scroll the content by the keyboard height whenever it changes
    LaunchedEffect(bottom) {
        // The scroll runs in the composition scope rather than the effect's own scope, so a new
        // bottom value does not cancel a scroll already in flight. scrollBy clamps to the scroll
        // range. For example, an 800 px keyboard asks for 800 px but moves at most to maxValue,
        // and a value of 0 moves nothing.
        coroutineScope.launch {
            scrollState.scrollBy(bottom.toFloat())
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 56 dp height with 16 dp padding on every side leaves a 24 dp strip, in which the close
        // icon is pushed to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SetCloseIcon(
                onClick = { hideBottomSheet() })
        }
        Box(
            contentAlignment = Alignment.Center
        ) {
            // clip comes before background so the background gets the rounded top corners. padding
            // comes after background so the colour also fills the padded area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp,
                            topEnd = 20.dp
                        )
                    )
                    .background(colorResource(id = R.color.main_background))
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 24.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = tapToClearFocusModifier.height(90.dp))

                // Uses the same blank-groupName test as the button branch below, so the title
                // always matches the mode.
                Text(
                    text = stringResource(
                        if (groupName.isBlank()) R.string.create_new_group_key
                        else R.string.edit_group_title_key
                    ),
                    modifier = tapToClearFocusModifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text20Neutral3Weight700)
                )

                Spacer(modifier = tapToClearFocusModifier.height(8.dp))

                Text(
                    text = stringResource(
                        id = R.string.create_group_info_key
                    ),
                    modifier = tapToClearFocusModifier
                        .fillMaxWidth()
                        .padding(horizontal = 34.dp),
                    textAlign = TextAlign.Center,
                    style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral4)
                )

                Spacer(modifier = Modifier.height(32.dp))

                // Shown read-only: no arrow and no click handler. selectedCategory.title is a
                // string resource id resolved through stringResource.
                ItemWithIconAndRightArrow(
                    imageName = null,
                    label = stringResource(id = R.string.category_key),
                    subLabel = stringResource(groupsComposeViewModel.selectedCategory.title),
                    showArrow = false,
                )

                Spacer(modifier = tapToClearFocusModifier.height(20.dp))

                // hexCode must be in a form parseColor accepts, such as "#RRGGBB". No selected
                // background gives a transparent color.
                val backgroundColor = groupsComposeViewModel.selectedBackground.run { this?.hexCode?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Transparent }
                val iconUrl = groupsComposeViewModel.selectedIcon.run { this?.url }
                // Every keystroke is stored as typed, with no trimming. The blank checks use
                // isBlank, so a name of only spaces such as "   " still opens the alert dialog.
                TextFieldWithIcon(
                    placeholder = stringResource(id = R.string.create_group_name_key),
                    value = groupNameText,
                    onValueChange = { text ->
                        groupNameText = text
                    },
                    errorText = null,
                    onLeadingIconClick = {
                        navHostController.navigate(NavigationEnum.GROUP_ICON_CHOOSER.graph)
                    },
                    leadingIcon = rememberAsyncImagePainter(iconUrl)
                )

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = stringResource(id = R.string.group_name_info_key),
                    style = textStyleWithColor(textStyle = CustomTextStyles.text14Neutral5)
                )

                Spacer(modifier = Modifier.height(32.dp))

                // Create mode. The orange button sends addGroup, while the else branch renames
                // through a green button.
                if (groupName.isBlank()) {
                    OrangeButton(
                        text = stringResource(
                            if (groupName.isBlank()) R.string.next_key
                            else R.string.save_key
                        ),
                        onClick = {
                            focusManager.clearFocus()

                            if (groupNameText.isBlank()) {
                                // Empty name: the alert is shown and nothing is sent.
                                showDialog(
                                    context.getString(R.string.enter_group_name_alert_key),
                                    null,
                                    context.getString(R.string.ok_key),
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                // The title is written to the shared view model before addGroup is
                                // called.
                                groupsComposeViewModel.groupTitle = groupNameText

                                // The category enters the request as its name in lower case, so a
                                // name such as ABC is sent as abc. Background and icon ids are
                                // null when nothing is selected.
                                groupsViewModel.addGroup(
                                    AddGroupRequestModel(
                                        groupNameText,
                                        groupsComposeViewModel.selectedCategory.name.lowercase(),
                                        groupsComposeViewModel.selectedBackground?.id,
                                        groupsComposeViewModel.selectedIcon?.id
                                    )
                                )
                            }
                        }
                    )
                } else {
                    // Edit mode, taken when a non-blank groupName was passed in.
                    GreenButton(
                        value = stringResource(id = R.string.save_key),
                        onClick = {
                            focusManager.clearFocus()

                            if (groupNameText.isBlank()) {
                                showDialog(
                                    context.getString(R.string.enter_group_name_alert_key),
                                    null,
                                    context.getString(R.string.ok_key),
                                    null,
                                    null,
                                    null
                                )
                            } else {
                                // The rename request carries no category, so in this mode only the
                                // name, background and icon can change.
                                groupsViewModel.renameGroup(
                                    RenameGroupRequestModel(
                                        groupNameText,
                                        groupsComposeViewModel.groupId.toString(),
                                        groupsComposeViewModel.selectedBackground?.id,
                                        groupsComposeViewModel.selectedIcon?.id
                                    )
                                )
                            }
                        }
                    )
                }
            }

            // Both null (before the first emission) and false leave the overlay out. Because it is
            // the Box's last child, it draws centred over the scrolling content.
            if (loader.value == true) {
                SetLoadingView(loader.value)
            }
        }
    }
}
