/*
 * Shows a screen of currency buy and sell rates, fed by the rate result and loader state that
 * MoreViewModel exposes as LiveData and this composable observes as Compose state. On every
 * recomposition the observed result is mapped onto a remembered local list. An error adds a single
 * null marker, a success replaces the list with the received items, and loading leaves it as it
 * is. The layout then shows either a header and a table of rows or a "no data" panel, plus an
 * optional info box that puts the given amount into a localized text. A loading overlay is drawn
 * over everything while the loader state is true.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.RateItemInfoModel
import am.idram.library.util.SetLoadingView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import unnamed.ExchangeRateItem
import unnamed.SettingsToolbarView

/**
 * showBorder counts only when exactly true, so null hides the info box. A null amount is replaced
 * by an empty string in the info text.
 */
@Composable
fun ExchangeRateView(
    navController: NavHostController,
    moreViewModel: MoreViewModel,
    showBorder: Boolean?,
    amount: String?,
) {


    // Without an initial value, observeAsState gives null until the LiveData first emits. In that
    // case the whole when block below is skipped and the list stays empty.
    val rateInfo by moreViewModel.rateInfoLiveData.observeAsState()
    // This is a nullable Boolean that is compared with true further down, so a null value never
    // shows the overlay.
    val loading by moreViewModel.loaderState.observeAsState()
    // remember keeps this list across recompositions. A success assigns a new list to the state,
    // while an error adds to the list already held.
    var rates: MutableList<RateItemInfoModel?> by remember { mutableStateOf(mutableListOf()) }

    // This mapping runs inside composition, so it repeats on every recomposition with the same
    // result. The contains check keeps repeated error passes from adding a second null.
    rateInfo?.let { result ->
        when (result) {
            is IdramError -> {
                // a null entry marks that no data could be loaded
                if (!rates.contains(null)) rates.add(null)
            }

            is Loading -> {
            }

            is IdramSuccess -> {
                // Assigning a new list drops any earlier null marker, so a success after an error
                // brings the table back. For example, [null] followed by a success with three
                // items gives three rows.
                result.data.let {
                    rates = it.toMutableList()
                }
            }
        }
    }



    // Content is drawn in order inside the Box, so the loading view added at its end sits on top
    // of the column.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.main_background))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsToolbarView(
                stringResource(id = R.string.idbank_exchange_rates_key),
                onBackPressed = {
                    navController.popBackStack()
                })

            // This inner column scrolls on its own under the toolbar. The 140dp bottom padding
            // leaves space below the last content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll((rememberScrollState()))
                    .padding(bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // This check also passes when the list holds only the null marker. After an error,
                // the header is therefore still shown above the "no data" panel.
                if (rates.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each of the three headings has weight 1f, so each takes one third of the
                        // row. They are aligned start, center and end.
                        Text(
                            text = stringResource(id = R.string.currency_key),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Start,
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.buy_rate_key),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                        Text(
                            text = stringResource(id = R.string.sell_rate_key),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.End,
                            style = textStyleWithColor(
                                textStyle = CustomTextStyles.text13Neutral3Weight500
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.table_bg)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The null marker takes precedence over any rows. The panel has a fixed height
                    // of 276dp, and its message is centered vertically.
                    if (rates.contains(null)) {
                        Column(
                            modifier = Modifier.height(276.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(id = R.string.no_data_available_key),
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.black),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    } else {
                        // This branch runs only when the list has no null, so every model here is
                        // non-null and the safe calls never fall back. The model's icon is passed
                        // to stringResource as the id of the title string.
                        rates.forEachIndexed { index, model ->
                            ExchangeRateItem(
                                title = stringResource(id = model?.icon ?: 0),
                                subtitle = model?.isoTxt,
                                firstValue = model?.buy,
                                secondValue = model?.sell
                            )
                            // Dividers go between rows only, never after the last one. Three
                            // rates, for example, give two dividers.
                            if (index != rates.lastIndex) {
                                Divider(
                                    modifier = Modifier
                                        .background(colorResource(R.color.table_bg))
                                        .padding(start = 16.dp),
                                    thickness = 0.5f.dp,
                                    color = colorResource(id = R.color.neutral_9)
                                )
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The info box needs showBorder to be exactly true and at least one entry in the
                // list. Like the header, it still appears when the list holds only the error
                // marker.
                if (showBorder == true && rates.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(1.dp, colorResource(R.color.neutral_9), RoundedCornerShape(8.dp))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Icon(
                            painterResource(id = R.drawable.ic_info_tiny),
                            "",
                            modifier = Modifier
                                .size(11.dp)
                                .offset(0.dp, 2.dp),
                            tint = colorResource(id = R.color.warning)
                        )
                        // The literal token exchange_rate_amount_value in the localized text is
                        // replaced by the amount. For example, amount "5000" puts "5000" where the
                        // token was, and a null amount just removes the token.
                        Text(
                            text = stringResource(id = R.string.exchange_rate_info_key)
                                .replace("exchange_rate_amount_value",amount ?: ""),
                            style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                        )
                    }
                }
            }
        }
        // This is placed after the Column inside the Box, so the loading view covers the rates
        // while loading is true.
        if (loading == true) {
            SetLoadingView(true)
        }
    }
}
