package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Payment source callbacks that the pay section leaves without effect.
private fun ignoreSourceSelection(source: PaymentSource) = Unit

private fun ignoreSourceChange(source: PaymentSource) = Unit

// Tabs of the pay section: the Idram/IDBank accounts tab and, when enabled, the rocket line tab.
@Composable
private fun ColumnScope.PaySectionTabs(
    isCompact: Boolean,
    context: Context,
    item: BasePaymentItem?,
    model: PaymentViewModel,
    amountPair: Pair<Double, *>,
    additionalAmount: String?,
    selectedTab: MutableIntState,
) {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        modifier = Modifier
            .weight(1f)
            .height(if (isCompact) 8.dp else 68.dp)
            .then(
                if (selectedTab.intValue == 1) {
                    Modifier
                        // Bottom line under the unselected accounts tab
                        .drawBehind {
                            // The 2dp line is centred on the bottom edge (y = size.height), so
                            // half of it falls below the tab. The colour is read from resources on
                            // every draw.
                            val strokeWidth = 2.dp.toPx()
                            drawLine(
                                color = Color(context.resources.getColor(R.color.orange_2, null)),
                                start = Offset(0f, size.height),
                                end = Offset(size.width, size.height),
                                strokeWidth = strokeWidth
                            )
                        }
                        .padding(
                            start = 14.5.dp,
                            top = 10.dp,
                            end = 15.3.dp,
                            bottom = 9.1.dp
                        )
                } else {
                    // Selected look: the outer 13dp clip filled with neutral_8, then a 1dp inset,
                    // then an inner 12dp clip filled with main_background. This leaves a 1dp
                    // border on the top and sides but none at the bottom. The inner radius is the
                    // outer one minus the 1dp inset, so the two curves stay parallel. Each clip
                    // must come before its background.
                    Modifier
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 13.dp,
                                topEnd = 13.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(
                            colorResource(id = R.color.neutral_8)
                        )
                        .padding(
                            start = 1.dp,
                            top = 1.dp,
                            end = 1.dp,
                            bottom = 0.dp
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(
                            colorResource(id = R.color.main_background)
                        )
                        .padding(
                            horizontal = 13.3.dp,
                            vertical = 9.1.dp
                        )
                }
            ),
        interactionSource = MutableInteractionSource(),
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        height = 48.dp
                    )
                    .padding(
                        horizontal = 10.dp,
                        vertical = 8.5.dp
                    )
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_idram_lettering),
                    contentDescription = "",
                    modifier = Modifier
                        .height(
                            height = 13.8.dp
                        ),
                    tint = Color.Black
                )
                Text(
                    text = context.getString(R.string.idram_idbank_accounts_key),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = textStyleWithColor(
                        customTextStyle = CustomTextStyles.text11Neutral7
                    ),
                    textAlign = TextAlign.Start
                )
            }
        }
    )

    // The rocket line tab exists only for a non-null item with the rocket line enabled. Otherwise
    // the accounts tab is the only tab in this section.
    if (item != null && item.isEnableRocketLine) {
        val localContext = LocalContext.current
        // Georgian number services convert the amount with the item's rate
        val rocketLineAmount = if (item.isGeorgianNumberService()) {
            (amountPair.first + (additionalAmount?.toDoubleOrNull() ?: 0.0)) * (item.rate ?: 0.0)
        } else {
            amountPair.first + (additionalAmount?.toDoubleOrNull() ?: 0.0)
        }
        // This runs during composition, so the best option is recomputed each time this section
        // recomposes with the current amount, dates and minimum limit.
        item.setRocketLineBestOption(
            model.calculateBestRocketLine(
                localContext,
                rocketLineAmount,
                item.rocketLineData?.rocketLineDates,
                item.rocketLineData?.rocketLineLimit?.minAmountLimit
            )
        )

        // Tab index 1 is the rocket line tab, matching the selectedTab value that the accounts tab
        // checks.
        Tab(
            selected = selectedTab.intValue == 1,
            onClick = { selectRocketLineTab(item, selectedTab) },
            modifier = Modifier
                .weight(1f)
                .height(68.dp)
                .then(
                    if (selectedTab.intValue == 0) {
                        // The 1dp inset plus 11.5dp matches the selected state's 1dp border plus
                        // 11.5dp. This keeps the content at the same position when the selection
                        // changes.
                        Modifier
                            .drawBehind { drawRocketLineTabBorder(context) }
                            .padding(
                                start = 1.dp,
                                top = 1.dp,
                                end = 1.dp,
                                bottom = 0.dp
                            )
                            .padding(
                                horizontal = 11.5.dp
                            )
                    } else {
                        // The 5% primary_accent_1 tint is layered over main_background inside the
                        // border. It is not blended with the static_loading_start border colour.
                        Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 13.dp,
                                    topEnd = 13.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .background(
                                colorResource(id = R.color.static_loading_start)
                            )
                            .padding(
                                start = 1.dp,
                                top = 1.dp,
                                end = 1.dp
                            )
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp
                                )
                            )
                            .background(
                                colorResource(id = R.color.main_background)
                            )
                            .background(
                                color = colorResource(id = R.color.primary_accent_1)
                                    .copy(
                                        alpha = 0.05f
                                    )
                            )
                            .padding(
                                horizontal = 11.5.dp
                            )
                    }
                ),
            interactionSource = MutableInteractionSource(),
            content = {
                RocketLineTabContent(context, item)
            }
        )
    }
}
