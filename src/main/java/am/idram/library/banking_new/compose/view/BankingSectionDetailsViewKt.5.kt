package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.copyTextToClipboard
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

/**
 * Must be called from inside a Column because of the ColumnScope receiver.
 */
@Composable
private fun ColumnScope.WalletCardContent(
    info: UserBalanceInfo?,
    hideBalance: Boolean,
    walletNumber: String,
    context: Context,
    state: MutableState<Boolean>,
    limitAmount: String,
) {
    // Used only by the copy icon. Both clickables pass indication = null, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    //region Wallet Card Content
    Column(
        modifier = Modifier
            .fillMaxSize()
            .borderRadius(16)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.table_bg_static_gradient_start),
                        colorResource(R.color.table_bg_static_gradient_end),
                    )
                )
            )
            .padding(horizontal = 24.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //region Wallet number
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_idram),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = colorResource(R.color.primary_accent_1),
            )

            Text(
                text = stringResource(R.string.idram_wallet_key),
                style = textStyleWithColor(text = CustomTextStyles.text14Neutral4),
            )
        }

        Spacer(Modifier.height(6.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = walletNumber,
                style = textStyleWithColor(text = CustomTextStyles.text16Neutral4Weight700),
            )

            Icon(
                painter = painterResource(R.drawable.ic_mn_copy),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick =
                            remember(context, walletNumber) {
                                {
                                    copyWalletNumber(
                                        context = context,
                                        walletNumber = walletNumber,
                                    )
                                }
                            }
                    ),
                tint = colorResource(R.color.neutral_8)
            )
        }

        // Both weighted spacers share the leftover height equally, which centres the balance block
        // and pins the limit row to the bottom. This needs the bounded height given by
        // fillMaxSize.
        Spacer(modifier = Modifier.weight(1f))
        //endregion

        Text(
            text = stringResource(R.string.balance_key),
            style = textStyleWithColor(text = CustomTextStyles.text14Neutral4),
        )

        Spacer(Modifier.height(5.dp))

        BankingBalanceView(
            style = CustomTextStyles.text20Neutral3Weight700,
            isHideBalance = hideBalance,
            balanceValue = info?.strBalance ?: "",
        )

        Spacer(modifier = Modifier.weight(1f))

        //region Wallet limit value View
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick =
                        remember {
                            { openSectionSheet(state) }
                        }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info_tiny),
                contentDescription = "",
                tint = colorResource(R.color.neutral_9)
            )

            Spacer(Modifier.width(5.dp))

            Text(
                text = stringResource(R.string.wallet_limit_key),
                modifier = Modifier.weight(1f),
                style = textStyleWithColor(text = CustomTextStyles.text14Neutral4Weight400),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Spacer(Modifier.width(5.dp))

            // Appends the currency with no space, so "5000" is shown as "5000AMD".
            Text(
                text = "${limitAmount}AMD",
                maxLines = 1,
                style = textStyleWithColor(text = CustomTextStyles.text14Neutral2Weight700),
            )
        }
    }
}

//region copyWalletNumber
private fun copyWalletNumber(
    context: Context,
    walletNumber: String,
) {
    context.copyTextToClipboard(walletNumber)
}
//endregion

//region Bottom Sheet Handlers
private fun openSectionSheet(state: MutableState<Boolean>) {
    // Setting the flag to true shows the wallet limit sheet. Any composable reading state
    // recomposes.
    setSheetVisible(state, true)
}

private fun hideSectionSheet(state: MutableState<Boolean>) {
    setSheetVisible(state, false)
}
//endregion

//region pagerGraphicsLayer
private fun pagerGraphicsLayer(
    state: PagerState,
    i: Int,
    graphicsLayer: GraphicsLayerScope,
) {
    // Distance of page i from the current scroll position, in pages. With currentPage 2 and offset
    // fraction 0.3, page 2 gets 0.3 and page 3 gets 0.7. Clamping to 0..1 leaves every page one or
    // more away at the minimum.
    val pageOffset = (state.currentPage - i + state.currentPageOffsetFraction).absoluteValue

    // With offset 0.3 this gives lerp(0.90, 1, 0.7) = 0.97. A settled page is drawn at full
    // height, and neighbours shrink to 90%.
    graphicsLayer.scaleY = lerp(
        start = 0.90f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )

    // Uses the same fraction as scaleY, so a page fades to 0.9 alpha exactly as it shrinks.
    graphicsLayer.alpha = lerp(
        start = 0.9f,
        stop = 1f,
        fraction = 1f - pageOffset.coerceIn(0f, 1f)
    )
}
//endregion

//region Section selector
private fun selectSectionByTitle(
    list: List<Int>,
    state: MutableState<SelectedSectionEnum>,
    i: Int,
) {
    // Throws NoSuchElementException when no entry has this title resource, and
    // IndexOutOfBoundsException when i is outside list.
    val section = SelectedSectionEnum.entries.first { it.titleRes == list[i] }

    selectSection(state, section)
}
//endregion

//region actionTypeHandler
private fun payAndTransferClick(onAction: ((ActionTypeEnum) -> Unit)) {
    onAction(ActionTypeEnum.PAY_AND_TRANSFER)
}

private fun topUpClick(onAction: (ActionTypeEnum) -> Unit) {
    onAction(ActionTypeEnum.TOP_UP)
}
//endregion
