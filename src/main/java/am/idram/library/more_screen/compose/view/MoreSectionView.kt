/*
 * Renders a scrollable screen: a profile header with an avatar, a company name and a copyable
 * account ID, then a list of section cards read from a bundled JSON asset, a logout link and a
 * version line. State comes in from three view models as observed LiveData. Account and client
 * info are copied into local state only when a result arrives as IdramSuccess, so earlier values
 * stay on screen through loading and error results. Taps go out through the callbacks, except the
 * camera badge and a section that needs sync, which toggle the photo chooser and the verification
 * bottom dialog.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.authorization.data.response_model.ClientFullInfoModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.more_screen.compose.composeUtil.SetLoadingView
import am.idram.library.more_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.composeUtil.stringIdByName
import am.idram.library.more_screen.compose.data.ItemMoreIdBusinessModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.BottomDialog
import am.idram.library.util.MORE_PATH
import am.idram.library.util.VerificationDataClass
import am.idram.library.util.VerificationView
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.offsetShadow
import am.idram.library.R

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList

import unnamed.PhotoChooserView

/**
 * All screen state lives in remembered locals plus LiveData observers. takePhotoClick and
 * openGallery are only reachable through the photo chooser, which shows while photoChooserState is
 * true.
 */
@Composable
fun MoreSectionView(
    moreViewModel: MoreViewModel,
    userViewModel: UserViewModel,
    logoutClick: () -> Unit,
    authorizationViewModel: AuthorizationViewModel,
    versionInfo: Pair<String, String>,
    // PhotoChooserView callbacks
    takePhotoClick: () -> Unit,
    openGallery: () -> Unit,
    onSectionClick: (String) -> Unit,
    verificationSeeBranchClick: () -> Unit,
) {
    // Holds the raw result wrapper (IdramSuccess, IdramError, Loading or null); the account itself
    // is unpacked into userAccount further down.
    val userLiveState = userViewModel.userLiveData.observeAsState()
    var showLoader by remember { mutableStateOf(false) }
    val loaderState = authorizationViewModel.loaderState.observeAsState()
    val moreLoaderState = moreViewModel.loaderState.observeAsState()
    // Null until a bitmap is posted; a null value selects the placeholder icon in the header.
    val profileImage = userViewModel.profileImgLiveData.observeAsState()

    // Both loader flags write the same showLoader. The spinner stays shown while either view
    // model still reports true.
    LaunchedEffect(loaderState.value, moreLoaderState.value) {
        // A null LiveData value counts as false, so the spinner stays off until one of the view
        // models posts true.
        showLoader = loaderState.value == true || moreLoaderState.value == true
    }

    // Set by a section tap when needToOpenSync returns true; cleared by both close paths of the
    // BottomDialog.
    var showBottomDialog by remember { mutableStateOf(false) }
    // Used both to open the JSON asset and to copy the account ID to the clipboard.
    val context = LocalContext.current

    // Posted true by the camera badge and false by the chooser's onDismiss; null before the first
    // post, which keeps the chooser hidden.
    val photoChooserState = moreViewModel.photoChooserState.observeAsState()

    // Keeps the last successfully loaded account across recompositions, so the ID stays visible
    // while a reload is in progress or fails.
    var userAccount by remember { mutableStateOf<UserAccount?>(null) }

    // Not remembered, so the asset is reopened and parsed on every recomposition; a failed read
    // leaves this list empty and no cards are drawn.
    var sections: MutableList<ItemMoreIdBusinessModel> = arrayListOf()
    try {
        val inputStream: InputStream = context.assets.open(
            "common-json-resources/$MORE_PATH"
        )
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        // An anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ItemMoreIdBusinessModel objects rather than generic maps.
        val sectionType = object : TypeToken<ArrayList<ItemMoreIdBusinessModel>>() {}.type
        // use closes the reader, and with it the asset stream, whether parsing returns or throws.
        val sectionModelList: List<ItemMoreIdBusinessModel> =
            bufferedReader.use { Gson().fromJson(it, sectionType) }
        sections = sectionModelList.toMutableList()
    } catch (e: IOException) {
        // Only IOException is caught here, for example a missing asset; the screen then renders
        // with no sections.
        e.printStackTrace()
    }


    var versionText by remember { mutableStateOf("") }
    if (versionInfo.second.isNotBlank()) {
        versionText = versionInfo.second
    }

    val userWholeInfoLiveState = userViewModel.userWholeInfoLiveData.observeAsState()
    // Kept apart from the LiveData so that a later Loading or IdramError result does not blank a
    // company name already shown.
    val clientInfoState = remember { mutableStateOf<ClientFullInfoModel?>(null) }
    val clientInfoResult = userWholeInfoLiveState.value


    // Keyed on the current result object, so the effect reruns only when a new result arrives.
    // Only IdramSuccess writes state; every other branch keeps the previous value.
    LaunchedEffect(clientInfoResult) {
        when (val result = userWholeInfoLiveState.value) {
            is IdramError -> {
            }

            is IdramSuccess -> {
                clientInfoState.value = result.data
            }

            is Loading -> {
            }

            else -> {

            }
        }
    }



    val accountResult = userLiveState.value

    // Follows the same pattern as the client info effect: only IdramSuccess writes userAccount,
    // and null, Loading or IdramError leave the previous account in place.
    LaunchedEffect(accountResult) {
        when (val result = userLiveState.value) {
            is IdramError -> {
            }

            is IdramSuccess -> {
                userAccount = result.data
            }

            is Loading -> {
            }

            else -> {

            }
        }
    }

    // Children of this Box stack in declaration order, so the loader, photo chooser and bottom
    // dialog declared after the Column draw on top of the scrolling content.
    Box(
        contentAlignment = Alignment.Center
    ) {

        // The 100 dp bottom padding leaves room after the version text at the end of the scroll.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colorResource(R.color.main_background))
                .padding(bottom = 100.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(colorResource(R.color.partial_bg))
            ) {
                // Part of this 80 dp bottom padding is covered by the section list, which is
                // shifted up by 40 dp below.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .background(colorResource(R.color.primary_accent_1).copy(alpha = 0.05f))
                        .padding(start = 15.dp, top = 65.dp, end = 15.dp, bottom = 80.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Box(
                            contentAlignment = Alignment.TopStart
                        ) {
                            // A posted bitmap is clipped to a circle. Otherwise a tinted
                            // placeholder icon of the same 100 dp size fills the slot, so the
                            // layout does not shift when the photo loads.
                            if (profileImage.value != null) {
                                profileImage.value?.let { bitmap ->
                                    Image(
                                        bitmap = bitmap.asImageBitmap(),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(100.dp)
                                            .clip(CircleShape),
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                            } else {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_nb_company),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(100.dp)
                                        .clip(CircleShape)
                                        .background(colorResource(R.color.static_3))
                                        .padding(30.dp),
                                    tint = colorResource(R.color.static_1)
                                )
                            }
                            // The badge is 23 dp plus 8 dp of padding on each side, 39 dp in all.
                            // Offset by 67 dp on both axes, it spans 67 to 106 dp and overlaps the
                            // 100 dp avatar's lower right edge by 6 dp. Because clickable comes
                            // after padding and size, only the inner 23 dp area reacts to taps. A
                            // tap posts to photoChooserState rather than calling a callback.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_mn_camera),
                                contentDescription = "",
                                modifier = Modifier
                                    .offset(64.dp + 3.dp, 64.dp + 3.dp)
                                    .border(
                                        width = 1.dp,
                                        color = colorResource(R.color.static_5),
                                        shape = RoundedCornerShape(50.dp)
                                    )
                                    .background(
                                        colorResource(R.color.static_3),
                                        shape = RoundedCornerShape(50.dp)
                                    )
                                    .padding(8.dp)
                                    .size(23.dp)
                                    .clip(CircleShape)
                                    .clickable { moreViewModel.photoChooserState.postValue(true) },
                                tint = colorResource(R.color.static_1)
                            )
                        }
                        Spacer(modifier = Modifier.width(14.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // getLocalizedName is called twice, once for this check and once for
                            // the text. The name and its 8 dp spacer are left out when the result
                            // is null or blank, including before any IdramSuccess arrives.
                            if (!userViewModel.getLocalizedName(
                                    clientInfoState.value?.corpName?.translationModel
                                ).isNullOrBlank()
                            ) {
                                Text(
                                    text = userViewModel.getLocalizedName(
                                        clientInfoState.value?.corpName?.translationModel
                                    ) ?: "",
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = textStyleWithColor(CustomTextStyles.text18Static1Weight600)
                                )
                                Spacer(modifier = Modifier.height(8.dp))
                            }

                            // Tapping the account ID copies it to the clipboard
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember {
                                            // Remembered so the same interaction source survives
                                            // recomposition; with indication null the tap shows no
                                            // ripple.
                                            MutableInteractionSource()
                                        },
                                        indication = null
                                    ) {
                                        // Copies an empty string when no account has loaded; in
                                        // that case the row has no children, so there is nothing
                                        // visible to tap.
                                        context.copyTextToClipboard(userAccount?.accountId ?: "")
                                    }
                            ) {
                                if (userAccount?.accountId != null) {
                                    Text(
                                        text = "ID: ${userAccount?.accountId}",
                                        style = textStyleWithColor(CustomTextStyles.text12Static1Weight400)
                                    )
                                    Spacer(modifier = Modifier.width(10.dp))
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_mn_copy),
                                        contentDescription = "",
                                        modifier = Modifier.size(14.dp),
                                        tint = colorResource(R.color.static_1)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The 40 dp upward offset pulls the first card over the header's bottom padding. An
            // offset moves only the drawing, so the column keeps its unshifted layout slot, and
            // the space below the last card looks 40 dp larger than its layout.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .offset(
                        y = -(40).dp
                    ),
            ) {
                // An empty sections list renders nothing here, and the spacer after the last card
                // then never appears either.
                sections.forEachIndexed { index, item ->

                    val itemShape = RoundedCornerShape(
                        8.dp
                    )
                    Spacer(Modifier.height(10.dp))
                    // offsetShadow draws a shadow 4 dp below the card with a 12 dp blur, and the
                    // Surface shape gives the card 8 dp rounded corners.
                    Surface(
                        modifier = Modifier
                            .offsetShadow(
                                color = colorResource(R.color.static_2).copy(alpha = 0.16f),
                                offsetY = 4.dp,
                                blurRadius = 12.dp,
                            )
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = Color.Transparent),
                        shape = itemShape,
                        color = colorResource(R.color.main_background)
                    ) {
                        val interactionSource = remember { MutableInteractionSource() }
                        // Remembered per item, view model and callback, so the lambda handed to
                        // clickable stays the same instance while those inputs are unchanged. A
                        // null actionType is passed on as an empty string to both needToOpenSync
                        // and onSectionClick.
                        val onItemClick = remember(userViewModel, item, onSectionClick) {
                            {
                                val needToOpenSync =
                                    userViewModel.needToOpenSync(item.actionType ?: "")
                                if (needToOpenSync) {
                                    // The section itself is not opened in this case; only the
                                    // verification dialog appears, and its positive button calls
                                    // verificationSeeBranchClick.
                                    showBottomDialog = true
                                } else {
                                    onSectionClick(item.actionType ?: "")
                                }
                            }
                        }
                        // Vertical padding depends on whether a subtitle exists: 18 dp above and
                        // below a title-only row, 12 dp when a subtitle follows, since the
                        // subtitle's 6 dp spacer and text add height.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            colorResource(R.color.table_bg_static_gradient_start),
                                            colorResource(R.color.table_bg_static_gradient_end)
                                        )
                                    )
                                )
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onItemClick
                                )
                                .padding(
                                    horizontal = 15.dp, vertical =
                                        if (item.infoKey.isNullOrBlank()) 18.dp else 12.dp
                                )
                        ) {
                            // imageIdByName maps the item's iconName to a drawable id. The 5 dp
                            // padding inside the 30 dp circle leaves the image area 20 dp wide.
                            Image(
                                painter = painterResource(
                                    id = imageIdByName(
                                        item.iconName
                                    )
                                ),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(
                                        CircleShape
                                    )
                                    .background(colorResource(R.color.static_5))
                                    .padding(5.dp)
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // weight(1f) gives the text column all the width left after the icon,
                            // the spacers and the chevron, so the chevron stays at the row's end
                            // edge.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier.weight(1f)
                            ) {
                                // stringIdByName resolves the JSON titleKey to a string resource
                                // id each time the row is drawn.
                                Text(
                                    text = stringResource(
                                        id = stringIdByName(
                                            item.titleKey
                                        )
                                    ),
                                    style = textStyleWithColor(CustomTextStyles.text15Neutral3Weight600)
                                )
                                // Matches the padding choice above: the subtitle and its spacer
                                // appear only when infoKey is non-blank, and the subtitle is cut
                                // to one ellipsized line.
                                if (!item.infoKey.isNullOrBlank()) {
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Text(
                                        text = stringResource(
                                            id = stringIdByName(
                                                item.infoKey
                                            )
                                        ),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = textStyleWithColor(CustomTextStyles.text11Neutral6)
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_chevron),
                                contentDescription = "",
                                tint = colorResource(R.color.neutral_9)
                            )
                        }
                    }

                    // Adds 10 dp after the last card only, matching the 10 dp spacer placed before
                    // every card.
                    if (index == sections.size - 1) {
                        Spacer(Modifier.height(10.dp))
                    }

                }
            }

            // Has no ripple and calls logoutClick directly; this composable shows no confirmation
            // step.
            Text(
                text = stringResource(id = R.string.log_out_key),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null
                    ) {
                        logoutClick()
                    },
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text14Neutral3Weight600)
            )

            Spacer(Modifier.height(50.dp))

            // Builds the label, a newline, then both parts of versionInfo joined with no
            // separator; for example ("1.0", "5") gives "1.05" on the second line, so any spacing
            // must come from the values themselves.
            Text(
                text = stringResource(R.string.last_update_key) + "\n" + versionInfo.first + versionInfo.second,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text12Neutral5Weight400)
            )
        }

        // Overlays the whole Box while showLoader is true; because of this check, SetLoadingView
        // is only ever passed true here.
        if (showLoader) {
            SetLoadingView(showLoader)
        }

        // Only an explicit true shows the chooser. Its buttons go straight to takePhotoClick and
        // openGallery, and dismissing it posts false.
        if (photoChooserState.value == true) {
            PhotoChooserView(
                firstButtonClick = takePhotoClick,
                secondButtonClick = openGallery,
                onDismiss = { moreViewModel.photoChooserState.postValue(false) }
            )
        }

        // Composed on every pass, with visibility driven by showBottomDialog. The onClose here and
        // the closeView given to VerificationView both reset the flag, so either way of closing
        // hides the dialog.
        BottomDialog(
            visible = showBottomDialog,
            content = {
                val onClose = remember { { showBottomDialog = false } }
                val title = stringResource(id = R.string.identification_required_info_title_key)
                val subtitle =
                    stringResource(id = R.string.identification_required_info_subtitle_key)
                val primaryActionText = stringResource(id = R.string.view_branch_list_key)
                val secondaryActionText = stringResource(id = R.string.ok_got_it_key)
                VerificationView(
                    VerificationDataClass(
                        closeView = onClose,
                        title = title,
                        description = subtitle,
                        positiveBtnText = primaryActionText,
                        negativeBtnText = secondaryActionText,
                        onPositiveBtnClick = verificationSeeBranchClick
                    )
                )
            },
            onClose = { showBottomDialog = false }
        )
    }

}
