/*
 * Renders the banking details screen's composable pieces and holds the plain handlers that its
 * caller wires to user actions. AvailableRocketLineView reads rocket-line limits and access
 * restrictions through LoanViewModel and picks one of several action or error states.
 * BankingDetailsToolbar and WalletDetailsView lay out the header, the wallet card pager and the
 * action buttons, with WalletButton as the shared tile. The internal handler functions change
 * MutableState flags owned by the caller, or forward requests to BankingViewModel, LoanViewModel
 * and the NavHostController. Nothing in the file performs network or storage work directly; each
 * load goes through a view-model call.
 */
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
import am.idram.library.util.getIdramString
import am.idram.library.util.onClick
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.OrangeButton
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import am.idram.library.util.offsetShadow
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.banking_new.compose.FullSizeBottomDialog
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.SelectedSectionEnum
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import am.idram.library.payment_screen.compose.composeUtil.GreenButton

// Rocket line section of the banking details screen: the available limit, the used and total amounts,
// the eligibility and error states, the disable alerts and the combine button.
@SuppressLint("UnrememberedMutableState")
@Composable
fun AvailableRocketLineView(
    data: RocketLineWIthUiSettingsData?,
    isBalanceVisible: Boolean,
    isLoading: Boolean,
    openOverdueLoansPage: () -> Unit,
    onActionClick: (RocketActionEnum) -> Unit,
    onCombineClick: () -> Unit,
    loanViewModel: LoanViewModel,
    onRocketLineDisableLearnMoreClick: (Accesses) -> Unit,
) {
    // Both restriction checks below and the restricted-access alerts at the bottom of the card
    // read this list. It is null whenever data is null.
    val availableRocketLineDataAccesses = data?.accesses

    // isLimit only restyles the increase button and is forwarded to its click handler.
    // isRocketLine decides whether the increase, message and error block is shown at all.
    var isLimit = loanViewModel.isRocketLineLimitAccessRestricted(availableRocketLineDataAccesses)
    var isRocketLine = loanViewModel.isRocketLineAccessRestricted(availableRocketLineDataAccesses)

    // When data is null the composable emits nothing, not even the combine button.
    data?.let {
        // Color of the progress bar and its track; falls back to neutral when no limit color is given
        val limitColor = colorResource(id = data.rocketLineLimit?.limitColor ?: R.color.neutral_9)
        // The card's modifier order is shadow, then border, then background, then inner padding.
        // This way the 12dp padding sits inside the rounded border and the shadow follows the same
        // rounded shape.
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

            // A missing limit falls back to an empty string. BankingBalanceView receives the
            // loading and visibility flags, so masking and placeholders are handled there, not
            // here.
            BankingBalanceView(
                style = CustomTextStyles.text22Neutral2Weight700,
                isLoading = isLoading,
                isBalanceVisible = isBalanceVisible,
                balance = data.rocketLineLimit?.availableLimit?.toString() ?: ""
            )
            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The fill fraction comes from rocketLineProgress(data) and is read through a
                // lambda. The unfilled track and the modifier background both use limitColor.
                // gapSize 0 and an empty drawStopIndicator draw a single continuous bar with no
                // stop dot.
                LinearProgressIndicator(
                    progress = { rocketLineProgress(data) },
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
            // Label and amount rows use a weighted Spacer, so the label stays at the start and the
            // amount is pushed to the end edge.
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

                Spacer(modifier = Modifier.weight(1f))

                // A null usedLimit is shown as a formatted 0.0. isBalanceVisible decides inside
                // getBalance whether the amount is masked.
                Text(
                    text = getBalance(
                        isBalanceVisible,
                        (data.rocketLineLimit?.usedLimit ?: 0.0).getFormattedMoney(),
                        stringResource(id = R.string.amd_key)
                    ),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral4Weight600,
                    ),
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            // A 1dp full-width Spacer with a background serves as the divider between the used row
            // and the total row.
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
                // The total row shows approvedLimit. A null value is shown as formatted 0.0, and
                // getBalance masks it the same way as the used amount.
                Text(
                    text = getBalance(
                        isBalanceVisible,
                        (data.rocketLineLimit?.approvedLimit ?: 0.0).getFormattedMoney(),
                        stringResource(id = R.string.amd_key)
                    ),
                    style = textStyleWithColor(
                        CustomTextStyles.text14Neutral4Weight600,
                    ),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // This whole block is skipped when rocket-line access is restricted. In that case only
            // the per-access alerts below appear.
            if (!isRocketLine) {
                // An eligibility reason equal to 2 replaces the increase button and the message
                // with RocketLineErrorState, whose action opens the overdue loans page. A null
                // eligibility also takes this branch, because null != 2.
                if (data.eligibility?.reason != 2) {
                    if (data.rocketLineUiSettings?.displayIncreaseButton == true) {
                        // Despite its name, this is the interaction source for the clickable. It
                        // is remembered so the same instance survives recompositions.
                        val textModifier = remember {
                            MutableInteractionSource()
                        }
                        // The button stays clickable when isLimit is true. Only its border, fill
                        // and text style switch to the neutral_10 look. increaseLimitUnlessReached
                        // receives isLimit and decides whether to call onActionClick.
                        Text(
                            text = stringResource(id = R.string.increse_the_limit_key).uppercase(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = textModifier,
                                    indication = null,
                                    onClick = {
                                        increaseLimitUnlessReached(isLimit, onActionClick)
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
                        // Shown only when the increase button is disabled in the UI settings. A
                        // null eligibility, a null message or a blank message renders nothing
                        // here.
                        data.eligibility?.getMessage()?.let { message ->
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
                        action = { invokeAction(openOverdueLoansPage) }
                    )
                }
            }

            // Every restricted entry adds its own 10dp gap and alert, so several restricted
            // accesses stack vertically. The description passes through getFinalString, and a null
            // result shows as an empty string.
            availableRocketLineDataAccesses?.forEach { access ->
                if (access.restricted) {
                    Spacer(modifier = Modifier.height(10.dp))
                    RocketLineDisableAlertView(
                        loanViewModel.getFinalString(access.description) ?: "",
                        action = { forwardAccesses(onRocketLineDisableLearnMoreClick, access) })
                }
            }
        }

        // The combine tile sits outside the card and appears only when something has been used.
        // For example, usedLimit 1500.0 shows it, while 0.0 or null hides it.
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

// Toolbar for the banking details screen: lays out an optional back icon, a title,
// an eye toggle and a settings icon in one row.
@Composable
fun BankingDetailsToolbar(
    title: String?,
    isBalanceVisible: Boolean,
    onSettingsClick: (() -> Unit)?,
    onEyeClick: (() -> Unit)?,
    onBackClick: (() -> Unit)?,
) {
    // isBalanceVisible = true shows the hidden-eye drawable.
    val eyeIcon = if (isBalanceVisible) R.drawable.ic_eye_hidden else R.drawable.ic_eye_show
    // Each control appears only when its callback is non-null, so a caller hides the back, eye or
    // settings icon by passing null.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.main_background))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 20dp end padding is applied after size(44.dp), so it eats into the icon's own box
        // rather than adding space outside it.
        if (onBackClick != null) {
            val clickableModifier = remember { MutableInteractionSource() }
            Icon(
                modifier = Modifier
                    .size(44.dp)
                    .clickable(interactionSource = clickableModifier, indication = null, onClick = { onBackClick() })
                    .padding(end = 20.dp),
                painter = painterResource(id = R.drawable.arrow_back),
                contentDescription = "",
                tint = colorResource(R.color.neutral_2)
            )
        }
        // The title takes weight(1f) and fills the space between the back icon and the trailing
        // icons. getIdramString resolves it through the current Context, and a long title is cut
        // to one ellipsized line.
        title?.let { title ->
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 10.dp),
                text = LocalContext.current.getIdramString(title),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomTextStyles.text17Neutral2Weight600.textStyleWithColor()
            )
        }
        // Unlike the back and settings icons, the eye click uses the project's onClick modifier
        // extension rather than clickable with a remembered interaction source.
        if (onEyeClick != null) {
            Icon(
                modifier = Modifier
                    .size(
                        width = 30.dp,
                        height = 30.dp
                    )
                    .background(
                        color = colorResource(R.color.static_5).copy(alpha = 1f),
                        shape = CircleShape
                    )
                    .padding(6.dp)
                    .onClick(onEyeClick)
                    .align(Alignment.CenterVertically),
                painter = painterResource(id = eyeIcon),
                contentDescription = "",
                tint = colorResource(id = R.color.white)
            )
        }
        // The 16dp spacer is added only together with the settings icon, so the eye icon ends
        // flush when settings is absent.
        if (onSettingsClick != null) {
            Spacer(modifier = Modifier.width(16.dp))
            val clickableModifier = remember { MutableInteractionSource() }
            Icon(
                modifier = Modifier
                    .size(
                        width = 30.dp,
                        height = 30.dp
                    )
                    .background(
                        color = colorResource(R.color.static_5).copy(alpha = 1f),
                        shape = CircleShape
                    )
                    .clickable(interactionSource = clickableModifier, indication = null, onClick = { onSettingsClick() }),
                painter = painterResource(id = R.drawable.ic_nb_settings_alt),
                contentDescription = "",
                tint = colorResource(id = R.color.white)
            )
        }
    }
}

// Click and refresh handlers used by the BankingSectionDetailsView composable.

internal fun openSettingsAndRefreshUserData(userViewModel: UserViewModel, isSettingsVisibleState: MutableState<Boolean>) {
    // The settings flag stays true until hideSettings clears it.
    isSettingsVisibleState.value = true
    // User data is requested after the flag is set, so the settings UI can open before the
    // response arrives.
    userViewModel.getUserData()
}

internal fun toggleBalanceVisibility(
    bankingViewModel: BankingViewModel,
    selectedSection: BankingSectionModel?,
    isBalanceVisibleState: MutableState<Boolean>
) {
    // The flag is flipped first, and both the view model copy and the analytics event receive the
    // new value. For example, false becomes true, innerViewBalanceState becomes true and the event
    // logs true.
    isBalanceVisibleState.value = !isBalanceVisibleState.value
    bankingViewModel.innerViewBalanceState = (isBalanceVisibleState.value)
    bankingViewModel.balanceChangeLogFirebaseEvent(
        selectedSection?.sectionType,
        BankingNavigationEnum.BANKING_INSIDE_VIEW,
        isBalanceVisibleState.value
    )
}

internal fun navigateBackOrClose(
    bankingViewModel: BankingViewModel,
    openFragmentListener: OpenFragmentListener,
    navController: NavHostController
) {
    // When the screen was entered from the home page, the hosting fragment is closed instead of
    // popping this nav graph, because there would be nothing of this graph to return to.
    if (bankingViewModel.isFromHomePage) {
        openFragmentListener.closeFragment()
    } else {
        navController.popBackStack()
    }
}

internal fun openOverdueLoans(
    bankingViewModel: BankingViewModel,
    navController: NavHostController
) {
    // The loans request is started before navigating, so the overdue loans destination can observe
    // data that is already loading.
    bankingViewModel.getAllLoans()
    navController.navigate(BankingNavigationEnum.OVERDUE_LOANS_VIEW.graph)
}

internal fun loadRocketLines(bankingViewModel: BankingViewModel) {
    bankingViewModel.getBankingDataBySection(BankingSectionType.ROCKET_LINES)
}

internal fun loadRocketLineGrouping(loanViewModel: LoanViewModel) {
    loanViewModel.getRocketLineGroupingInfo()
}

internal fun hideSettings(isSettingsVisibleState: MutableState<Boolean>) {
    isSettingsVisibleState.value = false
}

/**
 * A null story id is sent as 0.
 */
internal fun openStorySlider(bankingViewModel: BankingViewModel, result: StorySliderData) {
    bankingViewModel.getBankingSliderDetails(
        result.id ?: 0
    )
}

internal fun loadSectionOrRocketLoans(
    selectedSection: BankingSectionModel?,
    bankingViewModel: BankingViewModel,
    context: Context
) {
    // A null selectedSection also takes the first branch, because its null sectionType is not
    // ROCKET_LINES. getBankingDataBySection then receives a null type. Rocket lines load through
    // getRocketLoans instead.
    if (selectedSection?.sectionType != BankingSectionType.ROCKET_LINES) {
        bankingViewModel.getBankingDataBySection(
            selectedSection?.sectionType, context
        )
    } else {
        bankingViewModel.getRocketLoans()
    }
}

internal fun selectSectionIndex(selectedSectionIndexState: MutableState<Int?>, index: Int) {
    selectedSectionIndexState.value = index
}

internal fun selectSectionPair(
    selectedSectionPairState: MutableState<Pair<Any, BankingSectionType>?>,
    isSectionPickerShownState: MutableState<Boolean>,
    sectionType: BankingSectionType,
    id: Any
) {
    // The pair stores the id first and the type second. Setting the picker flag here means each
    // selection also opens the section picker.
    selectedSectionPairState.value = Pair(id, sectionType)
    isSectionPickerShownState.value = true
}

internal fun goBack(navController: NavHostController) {
    navController.popBackStack()
}

internal fun hideSectionPicker(isSectionPickerShownState: MutableState<Boolean>) {
    isSectionPickerShownState.value = false
}

internal fun confirmSelectedSection(
    selectedSectionPairState: MutableState<Pair<Any, BankingSectionType>?>,
    bankingViewModel: BankingViewModel,
    onClick: (sectionType: BankingSectionType, id: Any) -> Unit,
) {
    // A null pair does nothing. The callback takes the type first and the id second, so the pair's
    // components are passed in swapped order.
    selectedSectionPairState.value?.let { selectedSectionPair ->
        bankingViewModel.selectedSectionData
        onClick(selectedSectionPair.second, selectedSectionPair.first)
    }
}

internal fun invokeSelectedSection(
    selectedSectionPairState: MutableState<Pair<Any, BankingSectionType>?>,
    onClick: (sectionType: BankingSectionType, id: Any) -> Unit
) {
    // Same as confirmSelectedSection without touching the view model. It also does nothing until
    // selectSectionPair has stored a pair.
    selectedSectionPairState.value?.let { selectedSectionPair ->
        onClick(
            selectedSectionPair.second, selectedSectionPair.first
        )
    }
}

/**
 * Each text falls back to an empty string when info or its resource id is null. The add button
 * appears only for sections whose canAddToSection is true, and its callback is remembered per
 * section and handler.
 */
@Composable
fun EmptySectionView(
    info: BankingSectionEmptyInfo?,
    selectedSection: BankingSectionModel,
    onClick: (BankingSectionModel) -> Unit = {}
) {
    Spacer(modifier = Modifier.height(35.dp))
    Text(
        text = info?.titleId?.let { stringResource(it) }.orEmpty(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
    )
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = info?.subTitleId?.let { stringResource(it) }.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp),
        textAlign = TextAlign.Center,
        style = CustomTextStyles.text14Neutral4.textStyleWithColor()
    )
    Spacer(modifier = Modifier.height(32.dp))
    if (selectedSection.canAddToSection) {
        OrangeButton(
            onClick = remember(selectedSection, onClick) { { onClick(selectedSection) } },
            modifier = Modifier.padding(horizontal = 36.dp),
            text = info?.btnTextId?.let { stringResource(it) }.orEmpty()
        )
    }
}

/**
 * The Surface supplies the rounded shape, the background color and the offset shadow. The inner
 * Column handles the ripple-free click, the stroke and the vertical gradient, so the whole padded
 * tile is tappable.
 */
@Composable
fun WalletButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    onClick: () -> Unit
) {
    Surface(
        modifier = modifier
            .offsetShadow(
                offsetY = 10.dp,
                blurRadius = 16.dp,
                topLeft = 12.dp,
                topRight = 12.dp,
                bottomRight = 12.dp,
                bottomLeft = 12.dp,
                color = colorResource(id = R.color.shadow_color)
            )
            .background(Color.Transparent),
        shape = RoundedCornerShape(12.dp),
        color = colorResource(id = R.color.main_background)
    ) {
        // There is no bottom padding, so the two-line title sits closer to the tile's lower edge
        // than the icon does to its top.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    onClick()
                }
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.table_stroke),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(
                                id = R.color.table_bg_static_gradient_start
                            ),
                            colorResource(
                                id = R.color.table_bg_static_gradient_end
                            )
                        )
                    ),
                    shape = RoundedCornerShape(
                        bottomStart = 12.dp,
                        bottomEnd = 12.dp,
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .padding(top = 12.dp, start = 12.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp),
                tint = colorResource(id = R.color.neutral_4)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                style = textStyleWithColor(
                    textStyle = CustomTextStyles.text13Neutral4Weight500
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

/**
 * The caller must pass a BankingItemModel whose firstItem is a UserBalanceInfo, because the `as`
 * cast below throws otherwise. limitDialogIsVisible is shared with WalletCardContent and drives
 * the bottom dialog at the end.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun WalletDetailsView(
    bankingData: BankingItemModel,
    isVisibleBalance: Boolean,
    userId: String,
    onActionItemClick: (ActionTypeEnum) -> Unit,
    userLimit: String,
    initialPage: Int
) {
    // Card height is 28% of the screen height, but never less than 205dp
    val height = (LocalConfiguration.current.screenHeightDp * 0.28).let {
        // For example, a screen 800dp tall gives 224dp. A screen 600dp tall gives 168, which is
        // raised to 205dp.
        if (it < 205) 205.dp else it.dp
    }

    val context = LocalContext.current
    val walletModel = bankingData.firstItem as UserBalanceInfo

    // rememberSaveable keeps the selected tab across configuration changes.
    var selectedAccountSection by rememberSaveable { mutableStateOf(SelectedSectionEnum.MAIN) }

    // Only MAIN is listed, so SectionTabs shows one tab. DETAILS and MORE can be reached only
    // through the fallback in onSectionSelected.
    val sectionItems = listOf(
        SelectedSectionEnum.MAIN,
    )

    val sectionTitles = sectionItems.map { it.titleRes }

    val limitDialogIsVisible = remember { mutableStateOf(false) }

    // Two pages, starting on page 1, so the first page lies to the left of the initial card.
    val pagerState = rememberPagerState(
        pageCount = { 2 },
        initialPage = 1,
    )

    Spacer(modifier = Modifier.height(16.dp))

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            // Each page is the available width minus 2dp in pixels. For example, 1000px at density
            // 3 gives 1000 - 6 = 994px. With the 24dp content padding and 10dp spacing,
            // neighbouring cards peek in at the edges.
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int,
                pageSpacing: Int
            ): Int {
                return availableSpace - 2.dp.toPx().roundToInt()
            }
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offsetShadow(
                    color = colorResource(id = R.color.inner_shadow_color),
                    blurRadius = 6.dp,
                    offsetY = 16.dp,
                    topLeft = 16.dp,
                    topRight = 16.dp,
                    bottomLeft = 16.dp,
                    bottomRight = 16.dp
                )
                .graphicsLayer {
                    // pageOffset is this page's distance from the current scroll position. It is 0
                    // for the settled current page, 1 for a neighbour and fractional mid-swipe.
                    val pageOffset =
                        ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue
                    // Only vertical scale changes. The current page is drawn at 1.0 and a full
                    // neighbour at 0.9; halfway through a swipe both sit at 0.95.
                    scaleY = 1f - pageOffset.coerceIn(0f, 1f) * 0.1f
                },
            shape = RoundedCornerShape(16.dp),
            colors = CardColors(
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified,
                Color.Unspecified
            ),
            border = BorderStroke(
                5.dp,
                colorResource(id = R.color.main_background)
            )
        ) {
            // Every page renders the same wallet data. The page index only affects the scale
            // above.
            WalletCardContent(
                info = walletModel,
                isBalanceVisible = isVisibleBalance,
                walletNumber = userId,
                context = context,
                state = limitDialogIsVisible,
                limitAmount = userLimit
            )
        }
    }

    Spacer(modifier = Modifier.height(28.dp))

    // The selected index is found by matching titleRes. onSectionSelected maps a tab index back to
    // the enum by title and falls back to DETAILS when nothing matches.
    SectionTabs(
        selectedIndex = sectionTitles.indexOf(selectedAccountSection.titleRes),
        onSectionSelected = {
            val selectedTabByIndex = sectionTitles[it]
            selectedAccountSection = SelectedSectionEnum.entries.find { section ->
                section.titleRes == selectedTabByIndex
            } ?: SelectedSectionEnum.DETAILS
        },
        sections = sectionTitles,
    )

    Spacer(modifier = Modifier.height(28.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The DETAILS and MORE branches emit nothing inside the Row, so only MAIN shows
            // buttons.
            when (selectedAccountSection) {
                SelectedSectionEnum.MAIN -> {
                    // Both tiles take weight(1f), so they split the row width evenly around the
                    // 10dp spacer. Each click lambda is remembered with onActionItemClick as its
                    // key.
                    WalletButton(
                        Modifier
                            .weight(1f)
                            .height(104.dp),
                        icon = painterResource(R.drawable.ic_pay),
                        title = stringResource(R.string.pay_or_transfer_key),
                        onClick = remember(onActionItemClick) {
                            { onActionItemClick(ActionTypeEnum.PAY_AND_TRANSFER) }
                        },
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    WalletButton(
                        Modifier
                            .weight(1f)
                            .height(104.dp),
                        icon = painterResource(R.drawable.ic_new_plus),
                        title = stringResource(R.string.top_up_key),
                        onClick = remember(onActionItemClick) {
                            { onActionItemClick(ActionTypeEnum.TOP_UP) }
                        },
                    )
                }

                SelectedSectionEnum.DETAILS -> {
                }

                SelectedSectionEnum.MORE -> {
                }
            }
        }
    }

    // The dialog is shown while the shared flag is true. Its dismiss lambda resets the flag, and
    // WalletDetailsContent gets the dismiss callback to close itself.
    if (limitDialogIsVisible.value) {
        FullSizeBottomDialog(
            { limitDialogIsVisible.value = false },
            true,
            true
        ) { dismiss ->
            WalletDetailsContent(
                message = initialPage,
                walletAmount = userLimit,
                onClose = dismiss
            )
        }
    }
}

// Attached cards can always be dragged; other sections depend on whether the alias is allowed.
fun canDragItem(bankingSectionType: BankingSectionType, data: Any?): Boolean {
    // Only ATTACHED_CARDS skips the isAliasAllowed check. Every other section type, together with
    // its data, is passed through it.
    return when (bankingSectionType) {
        BankingSectionType.ATTACHED_CARDS -> true
        else -> isAliasAllowed(bankingSectionType, data)
    }
}

/**
 * Body of the wallet limit dialog: a title row with a close icon, the limit amount, a message and
 * a confirmation button. Both close and OK call onClose.
 */
@Composable
private fun WalletDetailsContent(
    message: Int,
    walletAmount: String,
    onClose: () -> Unit
) {
    val textStyles = CustomTextStyles
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            stringResource(id = R.string.wallet_limit_alert_title_key),
            modifier = Modifier.weight(1f),
            style = textStyleWithColor(textStyles.text18Neutral2Weight500)
        )
        Icon(
            painter = painterResource(id = R.drawable.psd_close),
            contentDescription = "",
            // Close icon is clickable without a ripple indication
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClose() },
            tint = colorResource(id = R.color.neutral_4)
        )
    }
    Spacer(Modifier.height(28.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_tiny),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colorResource(id = R.color.neutral_9)
        )
        // The amount and the currency string are joined with no separator, so any spacing must
        // come from walletAmount or from the resource.
        Text(
            "$walletAmount${stringResource(id = R.string.amd_key)}",
            style = textStyleWithColor(textStyles.text20Neutral3Weight700)
        )
    }
    Spacer(Modifier.height(16.dp))
    // The message arrives as an Int, passed as initialPage by WalletDetailsView, and is resolved
    // through getIdramString with the current Context.
    Text(
        getIdramString(LocalContext.current, message),
        style = textStyleWithColor(textStyles.text16Neutral3)
    )
    Spacer(Modifier.height(20.dp))
    GreenButton(
        value = stringResource(id = R.string.ok_got_it_key),
        onClick = { onClose() }
    )
}
