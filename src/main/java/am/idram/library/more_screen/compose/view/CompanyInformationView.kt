/*
 * Renders a company-information screen from the user view model's loader and full-info LiveData. A
 * successful client record is turned into titled groups of label/value rows by the more-screen
 * view model and shown in a scrolling column under a toolbar. While it draws, the info block is
 * also recorded into a shared Picture, and the toolbar's share action passes that Picture to the
 * caller. InfoSection draws a heading for each group, and InfoView draws the group's non-blank
 * rows with long-press and icon copy to the clipboard. Errors reach onError once for each distinct
 * error value.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ClientFullInfoModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.more_screen.compose.data.CompanyInfoModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.viewModel.ComposeMoreViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.SetLoadingView
import am.idram.library.util.borderRadius
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.getIdramString
import android.graphics.Picture
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import unnamed.SettingsToolbarView

@Composable
fun CompanyInformationView(
    moreViewModel: ComposeMoreViewModel,
    userViewModel: UserViewModel,
    onError: (IdramErrorModel) -> Unit,
    onShareClick: (Picture) -> Unit,
    navController: NavHostController,
) {
    val loadingState = userViewModel.loaderState.observeAsState()
    val userInfoState = userViewModel.userWholeInfoLiveData.observeAsState()
    // Holds the last successful record; Loading and IdramError never clear it, so data already
    // loaded stays on screen while a reload is pending or after it fails.
    val userWhileInfoModel = remember { mutableStateOf<ClientFullInfoModel?>(null) }
    // A single Picture kept across recompositions; each draw pass of the info block re-records it,
    // and sharing hands over whatever was recorded last.
    val picture = remember { Picture() }

    // This runs on every recomposition. The LaunchedEffect for IdramError is keyed on the error
    // value, so onError fires once per new error rather than on each recomposition.
    userInfoState.value?.let {
        when (it) {
            is Loading -> {}
            is IdramSuccess -> {
                userWhileInfoModel.value = it.data
            }

            is IdramError -> LaunchedEffect(it) { onError(it.errorModel) }
        }
    }

    Box(
        modifier = Modifier.background(color = colorResource(R.color.main_background)),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The share callback receives the Picture itself, not a snapshot; until a record
            // loads, the info block has never drawn, so the Picture holds no content.
            SettingsToolbarView(
                title = stringResource(R.string.company_information_title_key),
                modifier = Modifier.padding(horizontal = 16.dp),
                onBackPressed = { navController.popBackStack() },
                onShare = { onShareClick(picture) },
            )
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows are composed only after a record exists, and getCompanyInfoModel is called
                // again whenever this scope recomposes.
                userWhileInfoModel.value?.let { userWholeInfo ->
                    val list = moreViewModel.getCompanyInfoModel(userWholeInfo)
                    // drawWithCache comes before background and padding in the chain, so the
                    // recording includes the background colour and padded rows and the shared
                    // image is not transparent; the 80dp spacer below is outside this Column and
                    // is not recorded.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .drawWithCache { recordPicture(picture = picture) }
                            .background(color = colorResource(R.color.main_background))
                            .padding(horizontal = 16.dp)
                    ) {
                        Spacer(
                            modifier = Modifier.height(16.dp)
                        )

                        InfoSection(list)
                    }

                    Spacer(
                        modifier = Modifier.height(80.dp)
                    )
                }
            }
        }
        // Declared last in the Box, so the loading view draws above the toolbar and content; a
        // null or false loader state shows nothing.
        loadingState.value?.let {
            if (it) {
                SetLoadingView(true)
            }
        }
    }

}

/**
 * Width and height are read when the cache is built, and drawWithCache rebuilds it when the size
 * changes. Truncation to Int drops fractional pixels, for example 1079.6 becomes 1079.
 */
private fun CacheDrawScope.recordPicture(picture: Picture): DrawResult {
    val width = this.size.width.toInt()
    val height = this.size.height.toInt()
    return onDrawWithContent {
        // Draw the composable into the Picture
        drawRecordedContent(picture, width, height)
    }
}

/**
 * Points the draw context at a canvas that wraps the Picture's recording canvas, draws the content
 * into it, and then restores the original context. The picture is then replayed onto the real
 * canvas, so the content still appears on screen; without that replay the block would be recorded
 * but left blank.
 */
private fun ContentDrawScope.drawRecordedContent(
    picture: Picture,
    width: Int,
    height: Int
) {
    val pictureCanvas = picture.beginRecording(width, height)
    val canvas = Canvas(pictureCanvas)
    val layoutDirection = layoutDirection
    val drawSize = size
    val contentDrawScopeDensity = drawContext.density
    val contentDrawScopeLayoutDirection = drawContext.layoutDirection
    val contentDrawScopeCanvas = drawContext.canvas
    val contentDrawScopeSize = drawContext.size
    // Each saved value is put back in the finally block. The graphics layer is null during
    // recording, so drawing goes into the recording canvas rather than a layer.
    val contentDrawScopeGraphicsLayer = drawContext.graphicsLayer
    drawContext.apply {
        density = this@drawRecordedContent
        this.layoutDirection = layoutDirection
        this.canvas = canvas
        size = drawSize
        graphicsLayer = null
    }
    canvas.save()

    try {
        // Draws the rest of the modifier chain (background, padding, children) into the recording
        // canvas.
        this.drawContent()
    } finally {
        canvas.restore()

        drawContext.apply {
            density = contentDrawScopeDensity
            this.layoutDirection = contentDrawScopeLayoutDirection
            this.canvas = contentDrawScopeCanvas
            size = contentDrawScopeSize
            graphicsLayer = contentDrawScopeGraphicsLayer
        }
    }
    picture.endRecording()
    // By now drawContext.canvas is the restored on-screen canvas, so this call shows the recorded
    // content to the user.
    drawContext.canvas.nativeCanvas.drawPicture(picture)
}

/**
 * Each pair's first value is resolved as the heading through getIdramString, and its second
 * becomes one card; spacing is 12dp under the heading and 20dp after each card.
 */
@Composable
fun InfoSection(infoList: List<Pair<Int, List<CompanyInfoModel>>>) {
    val context = LocalContext.current

    infoList.forEach {
        Text(
            text = context.getIdramString(it.first),
            style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
        )
        Spacer(Modifier.height(12.dp))
        InfoView(it.second)
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun InfoView(details: List<CompanyInfoModel>) {
    val context = LocalContext.current

    // Rows whose info is null or blank are dropped before drawing, so indexes and dividers count
    // only visible rows; if every row is blank, the card still draws as an empty padded box.
    val infoList = details.filter {
        !it.info.isNullOrBlank()
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(
                color = colorResource(R.color.table_bg)
            )
            .padding(
                start = 16.dp,
                top = 10.dp,
                end = 0.dp,
                bottom = 10.dp
            )
        ,

        ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f),
        ) {
            infoList.forEachIndexed { index, companyInfoModel ->
                val textStyle = if (companyInfoModel.isBold) {
                    CustomTextStyles.text17Neutral3Weight700
                } else CustomTextStyles.text17Neutral3Weight400

                // One interaction source per row, passed to clickable with a null indication so
                // tapping the copy icon shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Text(
                    text = context.getIdramString(companyInfoModel.title),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )

                // The outer card has zero end padding, so this row adds 16dp at the end to keep
                // the value and icon off the edge.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 0.dp,
                        )
                        .pointerInput(companyInfoModel.info) {
                            // Long press copies the value
                            detectTapGestures(
                                onLongPress = {
                                    context.copyTextToClipboard(context.getIdramString(companyInfoModel.info))
                                }
                            )
                        }
                ) {
                    // The 0.9/0.1 weights split the row between the value and the icon. The value
                    // is cut to one line with an ellipsis, but copying always takes the full
                    // resolved text.
                    Text(
                        text = context.getIdramString(companyInfoModel.info),
                        style = textStyle.textStyleWithColor(),
                        modifier = Modifier
                            .weight(0.9f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_mn_copy),
                        contentDescription = null,
                        tint = colorResource(R.color.neutral_8),
                        modifier = Modifier
                            .weight(0.1f)
                            .size(20.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                context.copyTextToClipboard(context.getIdramString(companyInfoModel.info))
                            }
                            .offset(y = (-8).dp)
                    )

                }

                // Dividers go only between rows: three visible rows give two dividers, and a
                // single row gives none.
                if (index != infoList.lastIndex) {
                    Divider(
                        color = colorResource(R.color.neutral_9),
                        modifier = Modifier
                            .padding(
                                vertical = 10.dp,
                                horizontal = 0.dp
                            )
                    )
                }
            }
        }
    }
}
