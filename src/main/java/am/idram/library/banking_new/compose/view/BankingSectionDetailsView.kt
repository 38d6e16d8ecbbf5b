package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.ItemReloadState
import am.idram.library.banking_new.compose.RocketLineDisableAlertView
import am.idram.library.banking_new.compose.RocketLineErrorState
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.getFormattedMoney

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Rocket line section of the banking details screen: the available limit, the used and total amounts,
// the eligibility and error states, the disable alerts and the combine button.
@SuppressLint("UnrememberedMutableState")
@Composable
fun AvailableRocketLineView(
    data: RocketLineWIthUiSettingsData?,
    hideBalance: Boolean,
    isLoading: Boolean,
    openOverdueLoansPage: () -> Unit,
    onActionClick: (RocketActionEnum) -> Unit,
    onCombineClick: () -> Unit,
    loanViewModel: LoanViewModel,
    onRocketLineDisableLearnMoreClick: (Accesses) -> Unit,
) {
    val availableRocketLineDataAccesses = data?.accesses

    // Both flags are computed before the null check on data, so they receive a null accesses list
    // whenever data is null.
    var isLimit = loanViewModel.isRocketLineLimitAccessRestricted(availableRocketLineDataAccesses)
    var isRocketLine = loanViewModel.isRocketLineAccessRestricted(availableRocketLineDataAccesses)

    // With null data the whole section, including the combine button, renders nothing.
    data?.let {
        // Color of the progress bar and its track; falls back to neutral when no limit color is given
        val limitColor = colorResource(id = data.rocketLineLimit?.limitColor ?: R.color.neutral_9)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .shadow(
                    elevation = 12.dp,
                    shape = RoundedCornerShape(size = 12.dp),
                    spotColor = colorResource(id = R.color.shadow_color)
                )
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.table_bg),
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .background(
                    color = colorResource(id = R.color.static_1),
                    shape = RoundedCornerShape(size = 12.dp)
                )
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.available_limit_key),
                modifier = Modifier.fillMaxWidth(),
                style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400),
            )

            // When the limit or availableLimit is null, an empty string is passed as the balance.
            BankingBalanceView(
                style = CustomTextStyles.text22Neutral2Weight700,
                isLoading = isLoading,
                hideBalance = hideBalance,
                balance = data.rocketLineLimit?.availableLimit?.toString() ?: ""
            )
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The track and the bar background both use limitColor, so the unfilled part shows
                // the limit color. A zero gap and an empty stop indicator keep the bar one
                // continuous strip.
                LinearProgressIndicator(
                    progress = { availableRocketLineViewProgress(data) },
                    modifier = Modifier
                        .clip(RoundedCornerShape(size = 2.dp))
                        .height(height = 3.dp)
                        .fillMaxWidth()
                        .background(
                            color = limitColor
                        ),
                    color = colorResource(id = R.color.success),
                    trackColor = limitColor,
                    gapSize = 0.dp,
                    drawStopIndicator = { }
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.used_lines_total_key),
                    modifier = Modifier,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400),
                )

                // The weighted spacer takes the remaining width, pushing the amount to the right
                // edge of the row.
                Spacer(modifier = Modifier.weight(1f))

                // A null usedLimit is shown as a formatted 0.0. hideBalance decides inside
                // getBalance whether the amount is masked.
                Text(
                    text = getBalance(
                        hideBalance,
                        (data.rocketLineLimit?.usedLimit ?: 0.0).getFormattedMoney(),
                        stringResource(id = R.string.amd_key)
                    ),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral4Weight600,
                    ),
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            // A 1 dp full-width line separates the used amount from the total, with 6 dp of space
            // on each side.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = 1.dp)
                    .background(color = colorResource(id = R.color.neutral_10))
            )
            Spacer(modifier = Modifier.height(6.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.total_key),
                    modifier = Modifier,
                    style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400),
                )

                Spacer(modifier = Modifier.weight(1f))
                // A null approvedLimit is shown as a formatted 0.0, masked the same way as the
                // used amount.
                Text(
                    text = getBalance(
                        hideBalance,
                        (data.rocketLineLimit?.approvedLimit ?: 0.0).getFormattedMoney(),
                        stringResource(id = R.string.amd_key)
                    ),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral4Weight600,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // When rocket line access is restricted, neither the increase button, the eligibility
            // message nor the error state is shown. The per-access alerts below still render.
            if (!isRocketLine) {
                // A reason of exactly 2 replaces the increase button and the eligibility message
                // with the error state, whose action opens the overdue loans page. A null
                // eligibility or reason is not 2, so it falls through to the increase or message
                // branch.
                if (data.eligibility?.reason != 2) {
                    // A null displayIncreaseButton counts as false and falls through to the
                    // eligibility message.
                    if (data.rocketLineUiSettings?.displayIncreaseButton == true) {
                        // The interaction source is remembered so it survives recomposition.
                        // Paired with a null indication, the clickable text draws no ripple.
                        val textModifier = remember {
                            MutableInteractionSource()
                        }
                        // The button stays clickable whether or not isLimit is set. isLimit is
                        // passed on to the click handler and only switches the border, fill and
                        // text style here.
                        Text(
                            text = stringResource(id = R.string.increse_the_limit_key).uppercase(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = textModifier,
                                    indication = null,
                                    onClick = {
                                        availableRocketLineViewLimitClick(isLimit, onActionClick)
                                    }
                                )
                                .border(
                                    width = 1.5.dp,
                                    color = colorResource(
                                        id = if (!isLimit) R.color.neutral_5 else R.color.neutral_10
                                    ),
                                    shape = RoundedCornerShape(size = 30.dp)
                                )
                                .background(
                                    color = colorResource(
                                        id = if (!isLimit) R.color.transparent else R.color.neutral_10
                                    ), shape = RoundedCornerShape(size = 30.dp)
                                )
                                .padding(.75.dp)
                                .padding(horizontal = 16.dp, vertical = 14.dp),
                            textAlign = TextAlign.Center,
                            style = textStyleWithColor(
                                if (!isLimit) CustomTextStyles.text17Neutral3Weight600
                                else CustomTextStyles.text17Neutral10Weigh6500,
                            ),
                        )
                    } else {
                        // The message shows only when it is present and not blank. Otherwise this
                        // branch draws nothing.
                        data.eligibility?.message?.let { message ->
                            if (!message.isBlank()) {
                                ItemReloadState(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            color = colorResource(id = R.color.error).copy(alpha = 0.05f),
                                            shape = RoundedCornerShape(size = 12.dp)
                                        )
                                        .border(
                                            width = 1.dp,
                                            color = colorResource(id = R.color.error),
                                            shape = RoundedCornerShape(size = 12.dp)
                                        )
                                        .padding(horizontal = 16.dp, vertical = 20.dp),
                                    text = message,
                                )
                            }
                        }
                    }
                } else {
                    RocketLineErrorState(
                        action = { availableRocketLineViewErrorAction(openOverdueLoansPage) }
                    )
                }
            }

            // Every restricted access gets its own alert, in list order, each preceded by a 10 dp
            // gap. This loop does not depend on isRocketLine, so alerts show even when the block
            // above is hidden. A null description from getFinalString becomes an empty string.
            availableRocketLineDataAccesses?.forEach { access ->
                if (access.restricted) {
                    Spacer(modifier = Modifier.height(10.dp))
                    RocketLineDisableAlertView(
                        loanViewModel.getFinalString(access.description) ?: "",
                        action = { availableRocketLineViewAccessClick(onRocketLineDisableLearnMoreClick, access) })
                }
            }
        }

        // The combine button sits outside the card and shows only when something is used. A null
        // usedLimit counts as 0.0, so it hides the button.
        if ((data.rocketLineLimit?.usedLimit ?: 0.0) > 0) {
            Spacer(modifier = Modifier.height(20.dp))
            WalletButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(104.dp),
                icon = painterResource(id = R.drawable.ic_combine_rocketline),
                title = stringResource(id = R.string.combine_loans_button_key),
                onClick = onCombineClick
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
