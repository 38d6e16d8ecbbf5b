/*
 * Renders a horizontal pager over the shared state's card list, with each page showing one card
 * whose logo comes from the bank list by provider id and whose selected flag and accessibility
 * text depend on whether it is the selected card. Nothing is drawn unless paymentData.selectedCard
 * is non-null. Tapping a page selects that card and clears the payment options, fast payment
 * options, 3DS key and template type config, so payment state is rebuilt for the new card. A page
 * indicator appears only for more than one card. A card info dialog stays up while
 * paymentData.showCardInfo is true.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.borderRadius
import am.idram.library.util.onClick
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import am.idram.library.util.formattedDateType
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import am.idram.library.banking_new.data.ActionTypeEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.SuggestionOpenType
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramResult
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.getIdramString
import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref
import androidx.compose.animation.AnimatedVisibility
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.base.CommonLibrary
import am.idram.library.util.CREDIT_LINE_INFO_ACTION
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SuggestionData
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.openPageFromCommonIntent
import android.content.Intent
import androidx.compose.material3.SheetState
import androidx.fragment.app.FragmentActivity
import java.util.Locale

// Moved out of CardSliderViewKt.kt unchanged: it needs SharedState, PagerIndicator, CardInfoDialog
// and ContentDescriptionKeys, which no part of the app declares.
@Composable
fun CardSlider(
    sharedState: SharedState,
    modifier: Modifier = Modifier,
) {
    // A null bank list becomes empty, so the logo lookup below finds nothing and every card falls
    // back to an empty photo string.
    val banks = sharedState.banks.orEmpty()
    // The slider, indicator and dialog all sit inside this let, so with no selected card the
    // composable emits nothing at all and has no empty-state UI.
    sharedState.paymentData.selectedCard?.let { selectedCard ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The page count comes from pagerState, but each page indexes origin.cardList
            // directly, so the pager state must report a page count no larger than that list's
            // size or the lookup below goes out of bounds.
            HorizontalPager(
                state = sharedState.pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, end = 50.dp)
            ) { index ->
                val item = sharedState.origin.cardList[index]
                // The card is copied with the resolved logo, and isSelected is set on that copy
                // through apply because it is not among the copy arguments; the click handler
                // receives the model that CardSliderItem passes back.
                CardSliderItem(
                    item = item.copy(
                        photo = banks.find {
                            // The first bank whose code equals the card's providerId supplies the
                            // logo; if no bank matches, photo is set to an empty string rather
                            // than null.
                            it.code.equals(
                                item.providerId
                            )
                        }?.logo ?: ""
                    ).apply {
                        // indexOf compares with equals and returns the first match. If the
                        // selected card is not in the list it returns -1, and no page is marked.
                        // If two entries are equal, only the first is marked: with cards [A, B, A]
                        // and A selected, page 0 is selected but page 2 is not.
                        isSelected = sharedState.origin.cardList.indexOf(selectedCard) == index
                    },
                    contentDescription = if (sharedState.origin.cardList.indexOf(selectedCard) == index) sharedState.contentDescription.getString(
                        ContentDescriptionKeys.SelectedCard(item.providerName, item.cardNumber)
                    ) else {
                        // Pages other than the selected one get the plain Card description key.
                        // Both keys are built from the same provider name and card number, so only
                        // the selected state changes what a screen reader announces.
                        sharedState.contentDescription.getString(
                            ContentDescriptionKeys.Card(
                                item.providerName,
                                item.cardNumber
                            )
                        )
                    },
                    onClick = { itemModel ->
                        sharedState.paymentData.selectCard(item = itemModel)
                        sharedState.paymentData.paymentOptions = null
                        sharedState.paymentData.fastPaymentOptions = null
                        sharedState.updateKey3ds(null)
                        sharedState.updateTemplateTypeConfig(null)
                    },
                    itemModifier = Modifier.padding(
                        start = 12.dp,
                        end = 12.dp,
                        bottom = 6.dp,
                    )
                )
            }
            // The indicator is hidden for an empty or single-card list. Its current page follows
            // the pager's swipe position, not the selected card, so the two can differ until the
            // user taps.
            AnimatedVisibility(visible = sharedState.origin.cardList.size > 1) {
                PagerIndicator(
                    modifier = Modifier,
                    currentPage = sharedState.pagerState.currentPage,
                    cardsList = sharedState.origin.cardList
                )
            }
        }

        // showCardInfo is read during composition, so the dialog appears and disappears with that
        // flag. Dismissal passes a card back to selectCard, so the dialog can change the selection
        // as it closes, and it clears the 3DS key and template config like a page tap does.
        if (sharedState.paymentData.showCardInfo) {
            CardInfoDialog(
                paymentData = sharedState.paymentData,
                contentDescription = sharedState.contentDescription,
                onDismissRequest = {
                    sharedState.paymentData.selectCard(it)
                    sharedState.paymentData.showCardInfo = false
                    sharedState.updateKey3ds(null)
                    sharedState.updateTemplateTypeConfig(null)
                }
            )
        }
    }
}
