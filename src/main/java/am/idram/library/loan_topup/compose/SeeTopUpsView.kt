/*
 * Renders a top-up screen: a toolbar above a three-column grid of tappable tiles built from
 * topUpList, with a loading overlay drawn on top when needed. Tapping a tile stores the chosen
 * item in TopUpViewModel, then uses the item's actionType to pick one of several actions: asking a
 * view model to load data, starting an activity, or navigating with the NavHostController. Tile
 * height is shared state: the first tile to be positioned writes its width into itemSize, and
 * every tile then takes that value as its height. Loader flags from two view models are observed
 * as LiveData, so the overlay redraws whenever either flag changes.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.loan_topup.data.NavigationEnum
import am.idram.library.loan_topup.viewmodel.LoanPartnerViewModel
import am.idram.library.loan_topup.viewmodel.TopUpViewModel
import am.idram.library.more_screen.compose.composeUtil.imageIdByName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.util.REFILL_BANK_ACTION
import am.idram.library.util.SetLoadingView
import am.idram.library.util.ToolbarView
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

@Composable
fun SeeTopUpsView(
    navHostController: NavHostController,
    openFragmentListener: OpenFragmentListener,
    topUpViewModel: TopUpViewModel,
    userViewModel: UserViewModel,
    loanPartnerViewModel: LoanPartnerViewModel,
    topUpList: List<PayTransferItemModel>
) {

    val configuration = LocalConfiguration.current
    // Item height, taken from the width of the first measured item
    val itemSize = remember { mutableStateOf(0.dp) }

    // observeAsState holds null until the LiveData emits, which is why the checks below compare
    // with true rather than reading the value directly.
    val userLoaderState = userViewModel.loaderState.observeAsState()
    val topUpLoaderState = topUpViewModel.loaderState.observeAsState()
    // Its current value, possibly still null, is handed to getAttachedCard when a card-attach tile
    // is tapped.
    val paymentSourceState = loanPartnerViewModel.paymentSource.observeAsState()
    val context = LocalContext.current
    val density = LocalDensity.current
    // The Box lets the loading view sit centered over the whole column instead of being laid out
    // after it.
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.main_background))
        ) {
            // Back closes the hosting fragment through the listener; it does not pop the
            // NavHostController stack.
            ToolbarView(
                title = stringResource(id = R.string.top_up_key),
                onBackPressed = { openFragmentListener.closeFragment() },
                showFavoriteButton = false, onClickFavoriteButton = { },
                isFavorite = false
            )

            // The grid has a fixed count of three columns that share the width left after 16dp of
            // padding on each side.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween
            ) {
                // Tiles are addressed by index, so an empty topUpList draws no tiles and leaves
                // the grid blank under the toolbar.
                items(topUpList.size) { index ->

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .height(itemSize.value)
                            .padding(horizontal = 4.dp)
                            .offset(y = (10 + (index / 3) * 10).dp)
                            .shadow(
                                elevation = 15.dp, shape = RoundedCornerShape(12.dp),
                                spotColor = colorResource(R.color.shadow_color)
                            )
                            .background(colorResource(id = R.color.table_bg).copy(alpha = 1f))
                            .border(
                                width = 1.dp,
                                color = colorResource(R.color.table_stroke),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .onGloballyPositioned { layoutCoordinates ->
                                if (itemSize.value == 0.dp) {
                                    // The guard means itemSize is written only once, by the first
                                    // tile reported, because each later tile sees a non-zero
                                    // value. Until then every tile has height 0.dp, but its width
                                    // is still measured, so the value written is not zero. The
                                    // pixel width is turned into dp with the current density:
                                    // 303px at density 3.0 gives 101dp.
                                    with(density) { itemSize.value = layoutCoordinates.size.width.toDp() }
                                }
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The selection is recorded before the branches run, so it is set
                                // even for an action type that matches none of them.
                                topUpViewModel.selectedPayTransferItem = topUpList[index]
                                topUpList[index].actionType.let {
                                    // Each branch compares the item's actionType with one enum
                                    // entry's actionType; a value that matches no entry does
                                    // nothing more than the selection above.
                                    if (it == PayAndTransferOpenAction.OPEN_ATTACH_BANK_CARD_VIEW.actionType) {
                                        // The request asks for every currency from
                                        // getAllCurrencyList, together with the fixed flag values
                                        // shown.
                                        topUpViewModel.getAttachedCard(
                                            PaymentSourceRequestModel(getAllCurrencyList(), false, false, false, true, false),
                                            paymentSourceState.value
                                        )
                                    } else if (it == PayAndTransferOpenAction.OPEN_FROM_IDBANK_ACCOUNT_VIEW.actionType) {
                                        // The only work done here is starting a user data load;
                                        // anything after that is driven by what observes the
                                        // result.
                                        userViewModel.getUserData()
                                    } else if (it == PayAndTransferOpenAction.OPEN_GET_LOAN_VIEW.actionType) {
                                        // The balance load and the loan company load are started
                                        // one after the other, and this code does not wait for
                                        // either to finish.
                                        userViewModel.loadUserBalance()
                                        loanPartnerViewModel.getLoanCompanies()

                                    } else if (it == PayAndTransferOpenAction.OPEN_FROM_BANK_ACCOUNT_VIEW.actionType) {
                                        // This requires the composition's context to be a
                                        // FragmentActivity, because the cast throws
                                        // ClassCastException for any other context.
                                        context.startActivity(
                                            openPageFromCommonIntent(
                                                context as FragmentActivity,
                                                REFILL_BANK_ACTION
                                            )
                                        )
                                    } else if (it == PayAndTransferOpenAction.OPEN_BANK_CARD_VIEW.actionType) {
                                        userViewModel.loadUserBalance()
                                        // Navigation happens right after the balance load is
                                        // requested, without waiting for the balance to arrive.
                                        navHostController.navigate(NavigationEnum.REFILL_CARD_VIEW.route)
                                    }
                                }
                            }
                            .padding(12.dp)
                    ) {
                        Image(
                            painter = painterResource(id = imageIdByName(topUpList[index].iconResName)),
                            contentDescription = "",
                        )
                        // The weighted spacer takes up the free height of the fixed-height tile,
                        // which pushes the title to the bottom edge with the icon kept at the top.
                        Spacer(modifier = Modifier.weight(1f))

                        // The title is looked up by resource name, and the 90dp width limits each
                        // line, so longer titles wrap onto more lines.
                        Text(
                            text = LocalContext.current.getIdramString(
                                topUpList[index].titleResName
                            ),
                            modifier = Modifier
                                .width(90.dp),
                            style = textStyleWithColor(CustomTextStyles.text13Neutral4Weight500)
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))
                }

            }

        }
        // A null flag counts as not loading. The overlay is shown only while at least one flag is
        // true, so the argument passed on the next line is always true.
        if (userLoaderState.value == true || topUpLoaderState.value == true) {
            SetLoadingView(userLoaderState.value == true || topUpLoaderState.value == true)
        }

    }
}
