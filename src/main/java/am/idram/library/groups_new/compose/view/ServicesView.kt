/*
 * Renders a services screen with a title, a row of section chips, and a vertically scrolling list
 * of the chosen section's groups, each drawn as a three-column grid of tiles. Tapping a chip sets
 * selectedIndex, which picks the section whose groups are drawn below; tapping a tile passes its
 * item to openServicePage. The scroll offset is copied into the view model's serviceScrollPosition
 * whenever scrolling stops, and it is applied back once the scrolling column has content.
 * ServicesItem tiles share one MutableState height, filled in from the first measured tile's
 * width, so tiles end up as tall as they are wide. A loading overlay covers everything while
 * isLoading is true.
 */
package am.idram.library.groups_new.compose.view

import am.idram.library.R
import am.idram.library.groups_new.compose.composeUtil.NonLazyGrid
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.PayTransferSectionModel
import am.idram.library.util.SetLoadingView
import am.idram.library.util.availableViewRightNow
import am.idram.library.util.formattedDateToTimeStamp
import am.idram.library.payment_screen.compose.composeUtil.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ServicesView(
    viewModel: GroupsComposeViewModel?,
    payTransferGroupModel: MutableList<PayTransferSectionModel>,
    openServicePage: (PayTransferItemModel) -> Unit,
    scrollState: ScrollState,
    isLoading: Boolean?
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Position in payTransferGroupModel of the shown section, starting at 0; it uses plain
    // remember, so it resets when the composition is recreated.
    var selectedIndex by remember {
        mutableStateOf(0)
    }
    // payTransferGroupModel must hold at least one section, since index 0 is read here and on
    // every recomposition.
    var selectedSection by remember {
        mutableStateOf(payTransferGroupModel[selectedIndex])
    }
    // Tile height shared by all service tiles, taken from the first measured tile's width
    val height = remember {
        mutableStateOf(0.dp)
    }

    // Read once on first composition; later changes to viewModel.serviceScrollPosition do not
    // reach this state.
    val scrollPosition = remember {
        mutableStateOf(viewModel?.serviceScrollPosition)
    }

    // maxValue stays 0 until the scrolling column has measured its content, so keying the effect
    // on it re-runs the restore once there is room to scroll to the saved offset.
    val scrollToValue = scrollState.maxValue

    LaunchedEffect(key1 = scrollToValue) {
        if (viewModel != null) {
            // With a view model, a stored offset of 0 skips the scroll; without one,
            // scrollPosition holds null and the scroll goes to 0.
            if (viewModel.serviceScrollPosition != 0) {
                scrollState.scrollTo(scrollPosition.value ?: 0)
            }
        } else {
            scrollState.scrollTo(scrollPosition.value ?: 0)
        }
    }

    // The effect runs each time the in-progress flag flips, so the offset is stored only when a
    // drag or fling has come to rest.
    LaunchedEffect(key1 = scrollState.isScrollInProgress) {
        if (!scrollState.isScrollInProgress) {
            viewModel?.serviceScrollPosition = scrollState.value
        }
    }

    // Reassigned on every recomposition so the list below follows selectedIndex; the remembered
    // initial value only matters for the first pass.
    selectedSection = payTransferGroupModel[selectedIndex]

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                modifier = Modifier,
                text = stringResource(id = R.string.services_key),
                style = textStyleWithColor(CustomTextStyles.text24Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // For each section, enabled items from all of its groups are gathered only to
                // decide whether its chip is drawn.
                payTransferGroupModel.forEach {

                    var items: MutableList<PayTransferItemModel> = mutableListOf()

                    for (model1 in it.groupItems) {
                        items.addAll(model1.items.filter {
                            it.isServiceEnabled
                        })
                    }

                    val isSelected = rememberSaveable {
                        mutableStateOf(false)
                    }

                    // Overwritten on every pass, so the saved value never outlives a
                    // recomposition. Selection matches orderId minus one rather than list
                    // position; for example, a section with orderId 2 is highlighted when
                    // selectedIndex is 1, and tapping it selects payTransferGroupModel[1], so
                    // orderIds must be 1-based and follow list order.
                    isSelected.value = selectedIndex == it.orderId - 1

                    // A chip is shown only for a section with a non-blank title and at least one
                    // enabled service; hidden sections still keep their place in the index scheme.
                    if (it.titleResName.isNotBlank()) if (items.isNotEmpty()) {

                        Text(
                            modifier = Modifier
                                .background(
                                    colorResource(id = if (isSelected.value) R.color.neutral_10 else R.color.neutral_11),
                                    RoundedCornerShape(20.dp)
                                )
                                .border(
                                    1.dp,
                                    colorResource(id = if (isSelected.value) R.color.neutral_7 else R.color.transparent),
                                    shape = RoundedCornerShape(20.dp)
                                )
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null
                                ) {
                                    // Changing the index recomposes the screen, and the
                                    // reassignment of selectedSection then swaps the grid to the
                                    // tapped section.
                                    selectedIndex = it.orderId - 1
                                }
                                .padding(12.dp, 10.dp),
                            text = getIdramString(LocalContext.current, it.titleResName),
                            style = textStyleWithColor(if (isSelected.value) CustomTextStyles.text14Neutral2Weight600 else CustomTextStyles.text14Neutral5Weight600)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(21.dp))

                // The lambda parameter shadows the function's list and names one group here. The
                // filter replaces the group's items with a new list of enabled items, which
                // changes the shared model and not just this view.
                selectedSection.groupItems.forEach { payTransferGroupModel ->
                    payTransferGroupModel.items = payTransferGroupModel.items.filter { serviceEnable1 -> serviceEnable1.isServiceEnabled }.toMutableList()

                    if (payTransferGroupModel.items.isNotEmpty()) {

                        // Group headings appear only when more than one group in the section has
                        // an enabled item; for example, groups A with 2 enabled items and B with
                        // none draw A's grid with no heading.
                        if (selectedSection.groupItems.filter { model1 -> model1.items.any { services -> services.isServiceEnabled } }.size > 1) {
                            Text(
                                text = getIdramString(context, payTransferGroupModel.titleResName),
                                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }

                        // The grid passes each cell's position as it, and that position indexes
                        // the filtered items list of this group.
                        NonLazyGrid(
                            columns = 3,
                            itemCount = payTransferGroupModel.items.size
                        ) {
                            ServicesItem(
                                model = payTransferGroupModel,
                                density = density,
                                openServicePage = openServicePage,
                                height = height,
                                index = it
                            )
                        }
                        // Only the section's last group, found by == against groupItems.last(),
                        // gets the 120dp bottom gap; every other group gets 31dp.
                        Spacer(modifier = Modifier.height(if (payTransferGroupModel == selectedSection.groupItems.last()) 120.dp else 31.dp))
                    }

                }
            }
        }

        // Drawn after the Column inside the Box, so the loading view sits on top of the content.
        if (isLoading == true) SetLoadingView(isLoading)
    }
}

/**
 * Draws one tile for model.items[index]: an icon, an optional badge, and a title of up to three
 * lines pinned to the bottom. Tapping the tile hands the item to openServicePage. The first tile
 * to be laid out writes its own width into the shared height, which sets every tile's height. A
 * 20dp gap follows each tile.
 */
@Composable
private fun ServicesItem(
    model: PayTransferGroupModel,
    density: Density,
    openServicePage: (PayTransferItemModel) -> Unit,
    height: MutableState<Dp>,
    index: Int,
) {
    var item = model.items[index]

    // Delegated to the shared state, so a write here recomposes every tile that reads it.
    var height1 by height

    Surface(
        modifier = Modifier
            .shadow(
                elevation = 10.dp,
                shape = RoundedCornerShape(12.dp),
                spotColor = colorResource(id = R.color.shadow_color)
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.Transparent),
        color = colorResource(id = R.color.main_background)
    ) {
        // The height is 0dp until the first tile reports its size. That tile then stores its width
        // in dp; for example, 300px wide at density 3 gives 100dp, and every tile becomes 100dp
        // tall. The check for 0dp keeps later tiles from overwriting it, and the padding is
        // applied inside that fixed height.
        Column(
            Modifier
                .height(height1)
                .background(colorResource(id = R.color.table_bg))
                .border(
                    1.dp,
                    colorResource(id = R.color.table_stroke),
                    shape = RoundedCornerShape(12.dp)
                )
                .onGloballyPositioned { coordinates ->
                    if (height1 == 0.dp) height1 =
                        with(density) { coordinates.size.width.toDp() }
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { openServicePage(item) }
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Icon(
                    modifier = Modifier,
                    painter = painterResource(id = imageIdByName(item.iconResName)),
                    contentDescription = "",
                    tint = colorResource(id = R.color.neutral_4)
                )

                // The badge needs a non-empty releaseDate parsed as dd/MM/yyyy, and it shows only
                // while availableViewRightNow returns true for that timestamp and releaseDays.
                if (item.releaseDate.length > 0) {
                    if (availableViewRightNow(
                            item.releaseDays,
                            formattedDateToTimeStamp(item.releaseDate, "dd/MM/yyyy")
                        )
                    ) {
                        Text(
                            modifier = Modifier
                                .offset(5.dp, -(6.dp))
                                .background(
                                    colorResource(id = R.color.primary_accent_1),
                                    RoundedCornerShape(7.dp)
                                )
                                .padding(4.dp, 0.dp),
                            text = stringResource(id = R.string.new_key),
                            style = textStyleWithColor(
                                CustomTextStyles.text12Static1Weight500
                            )
                        )
                    }
                }
            }

            // The weighted spacer takes up the leftover height of the fixed-size column, pushing
            // the title to the bottom of the tile.
            Spacer(modifier = Modifier.weight(1f))

            Text(
                modifier = Modifier.fillMaxWidth(),
                text = getIdramString(LocalContext.current, item.titleResName),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
            )
        }
    }
    // Placed after the Surface, so the 20dp gap is part of each grid cell and shows below every
    // tile, including those in the last row.
    Spacer(modifier = Modifier.height(20.dp))
}
