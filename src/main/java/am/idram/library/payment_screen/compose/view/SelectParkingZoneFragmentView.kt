/*
 * Renders a parking screen with a toolbar, a row of zone tabs built from tariffsModel, and a
 * scrolling list of the selected zone's tariffs in five titled sections. Tapping a zone's button
 * writes a remembered tab index, and on recomposition both the tab styling and the tariff list are
 * read again from that index. Tapping a tariff row writes the zone onto that tariff, posts the
 * tariff to searchPaymentViewModel.selectedParkingChooserItem, and then closes the fragment
 * through openFragmentListener. Taps that reach the shared pointer modifier clear keyboard focus.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.CustomDivider
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.ParkingTariffs
import am.idram.library.payment_screen.data.ParkingZone
import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.util.borderRadius
import am.idram.library.util.dashedBorder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Screen entry point; the selected tab index lives only in this composable's remembered state, so
 * opening the screen again starts from selectedZone instead of the last tab the user picked.
 */
@Composable
fun SelectParkingZoneFragmentView(
    openFragmentListener: OpenFragmentListener,
    searchPaymentViewModel: SearchPaymentViewModel,
    tariffsModel: TariffsModel?,
    selectedZone: ParkingZone?
) {
    val focusManager = LocalFocusManager.current
    // The outer column, the toolbar and the inner column all get this modifier, so a tap on any of
    // them clears focus. Keying pointerInput on Unit keeps the same gesture detector across
    // recompositions.
    val modifier = Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    // Starts on the tab of selectedZone, found by equality in tariffsModel.zone. It starts on tab
    // 0 when selectedZone is null or not in the list, or when tariffsModel or its zone list is null.
    val position =
        remember { mutableIntStateOf(if (selectedZone == null) 0 else tariffsModel?.zone?.indexOf(selectedZone)?.coerceAtLeast(0) ?: 0) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.main_background))
    ) {
        // Of the arguments passed here, only the lambda that calls closeFragment carries behaviour
        // from this screen; the two false flags and the empty lambda are passed as they stand.
        ToolbarView(modifier,
            stringResource(R.string.edit_key),
            { openFragmentListener.closeFragment() },
            false,
            {}, false
        )

        // Built from the focus-clearing modifier plus 16dp side padding, so the tabs and the
        // tariff list also clear focus on tap.
        Column(modifier = modifier.padding(start = 16.dp, end = 16.dp)) {
            Spacer(Modifier.height(16.dp))

            // The indicator and divider are empty, so the only cue for the selected zone is the
            // dashed border, background and text style drawn inside each tab.
            TabRow(
                selectedTabIndex = position.intValue,
                containerColor = Color.Transparent,
                contentColor = colorResource(R.color.main_background),
                indicator = {},
                divider = {}
            ) {
                // When tariffsModel or its zone list is null, the row has no tabs. Each Tab has an
                // empty onClick, so the selection changes only through the inner Button, which
                // writes position and so recomposes the tabs and the chooser below.
                tariffsModel?.zone?.forEachIndexed { index, zone ->
                    Tab(
                        selected = position.intValue == index,
                        onClick = {},
                        interactionSource = MutableInteractionSource()
                    ) {
                        val selectedBorder =
                            if (position.intValue == index)
                                // The colour depends on which tab is selected, not on this tab
                                // alone: with tab 0 selected its border uses error_2, and with tab
                                // 2 selected that tab uses link_2. Unselected tabs get a
                                // transparent border.
                                colorResource(if (position.intValue == 0) R.color.error_2 else R.color.link_2)
                            else Color.Transparent

                        val selectedBackground =
                            if (position.intValue == index)
                                // Same rule for the fill: error_3 when the first tab is the
                                // selected one, link_3 for any other selected tab, and transparent
                                // when the tab is not selected.
                                colorResource(if (position.intValue == 0) R.color.error_3 else R.color.link_3)
                            else Color.Transparent

                        // The padding comes before dashedBorder in the chain, so the border is
                        // drawn 1dp inside the tab. It uses the same 20dp rounded shape as the
                        // button, so the dashes follow the button's corners.
                        Button(
                            onClick = { position.intValue = index },
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .padding(1.dp)
                                .dashedBorder(
                                    selectedBorder,
                                    RoundedCornerShape(20.dp)
                                ),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = selectedBackground)
                        ) {
                            // The zone name uses the Static1 style when its tab is selected and
                            // Neutral3 otherwise.
                            Text(
                                text = zone.name,
                                style = textStyleWithColor(
                                    if (position.intValue == index)
                                        CustomTextStyles.text14Static1Weight500
                                    else
                                        CustomTextStyles.text14Neutral3Weight500
                                )
                            )
                        }
                    }
                }
            }
            // This is read again on every recomposition, so it always follows the selected tab. It
            // is null when tariffsModel or its zone list is null or has no zone at that index, and
            // the chooser then shows only section headers.
            val item = tariffsModel?.zone?.getOrNull(position.intValue)
            // The tariff is posted first and the fragment is closed after. postValue hands the
            // value over for later delivery on the main thread rather than setting it at once, so
            // observers see it after this callback has returned.
            SetParkingTariffChooser(item) { tariff ->
                searchPaymentViewModel.selectedParkingChooserItem.postValue(tariff)
                openFragmentListener.closeFragment()
            }
        }
    }
}

/**
 * Splits the zone's tariffs into five lists by partnerTariffsID and draws each list under its own
 * header inside a rounded table. With a null zone or a null tariff list, all five lists are null,
 * and only the headers and empty tables appear.
 */
@Composable
fun SetParkingTariffChooser(
    zone: ParkingZone?,
    onclick: (ParkingTariffs) -> Unit,
) {
    // Each section takes a pair of IDs n and n+5, for n from 2 to 6; for example, a tariff with ID
    // 8 lands in the daily list. A tariff whose ID is outside 2 to 11 appears in no section, and
    // the filters keep the tariffs in their source order.
    val hourly: List<ParkingTariffs>? = zone?.parkingTariffs?.filter {
        (it.partnerTariffsID == 2) || (it.partnerTariffsID == 7)
    }

    val daily = zone?.parkingTariffs?.filter {
        (it.partnerTariffsID == 3) || (it.partnerTariffsID == 8)
    }

    val weekly = zone?.parkingTariffs?.filter {
        (it.partnerTariffsID == 4) || (it.partnerTariffsID == 9)
    }

    val monthly = zone?.parkingTariffs?.filter {
        (it.partnerTariffsID == 5) || (it.partnerTariffsID == 10)
    }

    val yearly = zone?.parkingTariffs?.filter {
        (it.partnerTariffsID == 6) || (it.partnerTariffsID == 11)
    }

    // The 140dp bottom padding sits inside the scrolled content, so the yearly section can scroll
    // up past the bottom of the viewport by that much.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState(), true)
            .padding(bottom = 140.dp)
    ) {
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.hourly_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )

        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
        ) {
            // Unlike the other four sections, hourly rows have no fixed 44dp height, so their
            // height comes from the text plus 11dp of vertical padding.
            hourly?.forEach { tariffs ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Mutates the tariff object in place before the callback, so the
                            // receiver can read which zone the chosen tariff came from. The object
                            // keeps this field after the screen closes.
                            tariffs.selectedZone = zone
                            onclick.invoke(tariffs)
                        }
                        .padding(16.dp, 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tariffs.title,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )

                    // The price is the raw priceUnit string followed by a space and the currency
                    // label from resources.
                    Text(
                        text = tariffs.priceUnit + " " + stringResource(R.string.amd_key),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
                    )
                }

                // Inside forEach the list is non-null and non-empty, so last() cannot throw. The
                // check uses equals, so any row equal to the last element also gets no divider
                // below it.
                if (tariffs != hourly.last()
                ) {
                    CustomDivider(16.dp)
                }
            }
        }

        Spacer(Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.daily_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )

        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
        ) {
            // Daily rows follow the same pattern as the hourly ones but with a fixed 44dp height;
            // the 11dp padding sits inside that height.
            daily?.forEach { tariffs ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable {
                            // Writes the zone onto the tariff before invoking the callback, as in
                            // the hourly section.
                            tariffs.selectedZone = zone
                            onclick.invoke(tariffs)
                        }
                        .padding(16.dp, 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tariffs.title,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )

                    Text(
                        text = tariffs.priceUnit + " " + stringResource(R.string.amd_key),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
                    )
                }

                // A divider goes between rows only; any row equal to the final daily tariff skips
                // it.
                if (tariffs
                    != daily.last()
                ) {
                    CustomDivider(16.dp)
                }
            }
        }

        Spacer(Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.weekly_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )

        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
        ) {
            // Weekly section, using the same row layout, click handling and divider rule as the
            // daily one.
            weekly?.forEach { tariffs ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable {
                            // Same in-place write of the zone before the callback.
                            tariffs.selectedZone = zone
                            onclick.invoke(tariffs)
                        }
                        .padding(16.dp, 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tariffs.title,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )

                    Text(
                        text = tariffs.priceUnit + " " + stringResource(R.string.amd_key),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
                    )
                }

                if (tariffs
                    != weekly.last()
                ) {
                    CustomDivider(16.dp)
                }
            }
        }

        Spacer(Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.monthly_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )

        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
        ) {
            // Monthly section; its tariffs come from IDs 5 and 10.
            monthly?.forEach { tariffs ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable {
                            // Same in-place write of the zone before the callback.
                            tariffs.selectedZone = zone
                            onclick.invoke(tariffs)
                        }
                        .padding(16.dp, 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tariffs.title,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )

                    Text(
                        text = tariffs.priceUnit + " " + stringResource(R.string.amd_key),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
                    )
                }

                if (tariffs
                    != monthly.last()
                ) {
                    CustomDivider(16.dp)
                }
            }
        }

        Spacer(Modifier.height(30.dp))
        Text(
            text = stringResource(R.string.yearly_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
        )

        Spacer(Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .borderRadius(13)
                .background(colorResource(R.color.table_bg))
        ) {
            // Yearly section, the last one in the column; its tariffs come from IDs 6 and 11.
            yearly?.forEach { tariffs ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp)
                        .clickable {
                            // Writes the zone onto the tariff, then hands it to the caller, which
                            // posts it and closes the screen.
                            tariffs.selectedZone = zone
                            onclick.invoke(tariffs)
                        }
                        .padding(16.dp, 11.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = tariffs.title,
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3)
                    )

                    Text(
                        text = tariffs.priceUnit + " " + stringResource(R.string.amd_key),
                        style = textStyleWithColor(CustomTextStyles.text17Neutral3Weight500)
                    )
                }

                // As in the other sections, rows equal to the final yearly tariff get no divider.
                if (tariffs
                    != yearly.last()
                ) {
                    CustomDivider(16.dp)
                }
            }
        }
    }
}
