/*
 * Builds a banking screen that scrolls vertically inside a pull-to-refresh container, stacking a
 * slider, a CES block and a three-column grid of section tiles. A pull sets a local refreshing
 * flag and asks the view model to reload sliders. An effect watching the slider LiveData clears
 * that flag once the value is no longer Loading. Grid tiles share one height, taken from the width
 * of the first tile that reports its layout. NonLazyGrid emits every row eagerly, so the grid sits
 * inside the scrolling Column as plain rows rather than a nested lazy container.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.BankingSliderView
import am.idram.library.banking_new.compose.CESView
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.more_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.Loading
import am.idram.library.util.getIdramString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun BankingGridView(
    onItemClick: (BankingSectionModel) -> Unit,
    bankingViewModel: BankingViewModel,
    cesViewOnLearnMoreClick: () -> Unit
) {
    val context = LocalContext.current
    // Sections are read again on every recomposition, and the grid size, icons, titles and click
    // lambdas all index into this list.
    val items = bankingViewModel.getBankingSections(context)
    // Zero means the tile height has not been measured yet. Tiles are first composed with zero
    // height and grow once the first tile reports its width.
    val tableHeight = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    val pullToRefreshState = rememberPullToRefreshState()
    val sliderLiveData = bankingViewModel.getBankingSliderLiveData().observeAsState()
    // The flag is local to this composable and is only set true by a user pull, so the indicator
    // shows just for pulls, not for other slider loads.
    val isRefreshing = remember { mutableStateOf(false) }

    // The effect is keyed on the slider value, so it reruns on each distinct emission. A Loading
    // emission leaves the spinner running, and any other value ends it.
    LaunchedEffect(sliderLiveData.value) {
        if (sliderLiveData.value !is Loading) {
            isRefreshing.value = false
        }
    }

    // The refresh lambda is remembered per view model, so its identity stays stable across
    // recompositions.
    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = remember(bankingViewModel) {
            {
                isRefreshing.value = true
                bankingViewModel.getBankingSliders()
            }
        },
        modifier = Modifier.fillMaxSize(),
        state = pullToRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                isRefreshing = isRefreshing.value,
                state = pullToRefreshState,
                containerColor = colorResource(R.color.neutral_21),
                color = colorResource(R.color.primary_accent_1)
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BankingSliderView(
                bankingSliderResult = sliderLiveData.value,
                onSliderClicked = remember(bankingViewModel) {
                    {
                        // A slider with a null id is requested as id 0.
                        bankingViewModel.getBankingSliderDetails(it.id ?: 0)
                    }
                }
            )
            CESView(
                onOpenValueChanged = remember(bankingViewModel) {
                    {
                        // The open type goes into the view model, and CESView reads it back
                        // through openType below.
                        bankingViewModel.setCesViewOpenType(it)
                    }
                },
                openType = bankingViewModel.cesViewOpenType,
                userCesInfoLiveData = bankingViewModel.userCesInfoLiveData,
                onLearnMoreClick = cesViewOnLearnMoreClick
            )
            Spacer(modifier = Modifier.height(20.dp))
            // With 7 sections this gives 3 rows, and the last row holds one tile and two empty
            // cells.
            NonLazyGrid(
                columns = 3,
                itemCount = items.size,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .wrapContentSize()
            ) { index ->
                Surface(
                    modifier = Modifier
                        .shadow(
                            elevation = 10.dp, // Adjust shadow strength here
                            shape = RoundedCornerShape(12.dp),
                            spotColor = colorResource(R.color.shadow_color),
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = colorResource(R.color.main_background)
                ) {
                    // The key includes items, which is fetched anew each recomposition, so the
                    // lambda is rebuilt whenever a different list instance arrives.
                    val onClick = remember(onItemClick, items, index) {
                        {
                            onItemClick(items[index])
                        }
                    }
                    // Passing a null indication means taps on a tile show no ripple or other press
                    // feedback.
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .height(tableHeight.value)
                            .background(
                                color = colorResource(id = R.color.table_bg)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.table_stroke),
                                shape = RoundedCornerShape(12.dp),
                            )
                            .onGloballyPositioned {
                                // Cells take the height of the first measured cell's width
                                if (tableHeight.value == 0.dp) {
                                    // Only the first tile to report writes the height, because
                                    // every later tile sees a non-zero value and skips it. For
                                    // example, a first tile 104dp wide makes every tile 104dp
                                    // tall.
                                    tableHeight.value =
                                        with(density) {
                                            it.size.width.toDp()
                                        }
                                }
                            }
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onClick
                            )
                            .padding(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Icon(
                            painter = painterResource(
                                id = imageIdByName(items[index].iconResName)
                            ),
                            contentDescription = "",
                            tint = colorResource(R.color.neutral_4)
                        )
                        // The weighted spacer takes the free height of the fixed-size tile, which
                        // pins the icon to the top and the title to the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        // The title is resolved at runtime from the section's resource name rather
                        // than from a compile-time resource id.
                        val title = getIdramString(context, items[index].titleResName)
                        val textStyle =
                            textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral4Weight500,
                            )
                        Text(
                            text = title,
                            style = textStyle,
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // This leaves 120dp of empty scroll space after the last grid row.
            Spacer(Modifier.height(120.dp))
        }
    }
}

@Composable
fun NonLazyGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    content: @Composable (Int) -> Unit
) {
    Column(modifier = modifier) {
        // This is ceiling division. For 7 items and 3 columns, 7 / 3 = 2 and 7 mod 3 = 1, so rows
        // becomes 3. Columns must be positive, since zero divides by zero.
        var rows = itemCount / columns
        if (itemCount.mod(columns) > 0)
            rows++

        for (rowId in 0 until rows) {

            // Row r covers indices r*columns up to r*columns + columns - 1. For example, row 2
            // with 3 columns starts at index 6.
            val firstIndex = rowId * columns

            // The minimum intrinsic height sizes the row to its tallest cell, which lets cells in
            // one row line up in height.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                for (columnId in 0 until columns) {
                    val index = firstIndex + columnId
                    // Each box takes an equal weighted share of the row width, empty trailing
                    // boxes included. Because of this, a short last row keeps its cells in the
                    // same columns as the rows above.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp, vertical = 5.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Indices past itemCount in the last row leave their box empty instead of
                        // calling content out of range.
                        if (index < itemCount)
                            content(index)
                    }
                }
            }
        }
    }
}
