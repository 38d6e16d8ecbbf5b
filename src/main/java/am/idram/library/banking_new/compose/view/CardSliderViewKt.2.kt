package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

@Composable
fun BankCardSlider(
    items: List<BankCardModel>,
    state: PagerState,
    showCardDetailsStrategy: Boolean,
    bankingViewModel: BankingViewModel,
    copyNumber: (String) -> Unit,
    getCvv: (Boolean) -> Unit,
) {
    // An empty list gets a default model, so indexing by currentPage cannot throw when there are
    // no cards.
    val selectedBankCard = if (items.isEmpty())
        BankCardModel()
    else
        items[state.currentPage]

    // For example, an 800dp screen gives a 224dp card, and a 600dp screen gives 168dp, which is
    // raised to 205dp.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val coroutineScope = rememberCoroutineScope()

    // 28% of the screen height, but never below 205dp
    val cardSize = (screenHeightDp * 0.28).coerceAtLeast(205.0).dp

    // One CVV string is shared by every page, so every rendered card receives the same value.
    val cvvText = remember {
        mutableStateOf("")
    }

    // The same result object does not restart the effect; a newly emitted result cancels the
    // running one and starts again.
    bankingViewModel.cardCvv.observeAsState().value?.let {
        LaunchedEffect(it) {
            when (it) {
                is IdramSuccess -> {
                    cvvText.value = it.data
                    delay(3000)
                    cvvText.value = ""
                }
                is IdramError -> {
                    cvvText.value = ""
                    // This mutates the model of the currently selected card, not only the text on
                    // screen.
                    selectedBankCard.cvv = ""
                }
                is Loading -> Unit
            }
        }
    }

    // Changing pages always hides a CVV that is still showing.
    LaunchedEffect(state.currentPage) {
        cvvText.value = ""
    }


    HorizontalPager(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int, pageSpacing: Int
            ): Int {
                // The page width is the available space minus 2dp, and pageSpacing is not used. At
                // a density of 2.5, 1000px becomes 995px.
                return availableSpace - 2.dp.toPx().roundToInt()
            }
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->


        val byCardModel = items[page]

        // A page whose model instance changes also hides the CVV.
        LaunchedEffect(byCardModel) {
            cvvText.value = ""
        }

        // Statuses not listed here get a transparent border.
        val color = when (byCardModel.cardStatusEnum) {
            BankCardStatusType.STATUS_IN_PROCESS,
            BankCardStatusType.STATUS_ACTIVE_FIRST_CASE,
            BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> colorResource(R.color.main_background)
            BankCardStatusType.STATUS_DELIVERED,
            BankCardStatusType.STATUS_TO_ACTIVATED -> colorResource(R.color.table_stroke)
            BankCardStatusType.STATUS_BLOCKED_BY_IDBANK,
            BankCardStatusType.STATUS_BLOCKED_PERMANENTLY,
            BankCardStatusType.STATUS_BLOCKED_TEMPORARY -> colorResource(R.color.red_3)
            BankCardStatusType.STATUS_UNDEFINED -> colorResource(R.color.warning)
            else -> Color.Transparent
        }

        // The real number is used only when details are shown; otherwise the card id is passed.
        val cardNumber =
            if (showCardDetailsStrategy)
                byCardModel.realNumber
            else
                byCardModel.id


        Card(
            colors = CardColors(
                containerColor = Color.Unspecified,
                contentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified
            ),
            border = BorderStroke(
                width = 5.dp,
                color = color
            ),
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier
                .fillMaxWidth()
                .height(cardSize)
                .offsetShadow(
                    color = colorResource(id = R.color.inner_shadow_color),
                    offsetY = 6.dp,
                    blurRadius = 16.dp,
                    radiusTopStart = 16.dp,
                    radiusTopEnd = 16.dp,
                    radiusBottomStart = 16.dp,
                    radiusBottomEnd = 16.dp,
                )
                .graphicsLayer {
                    // Scale and fade the card between 90% and 100% by its distance from the current page
                    val pageOffset = (
                            (state.currentPage - page) + state
                                .currentPageOffsetFraction
                            ).absoluteValue

                    // An offset of 0 gives 1.0, an offset of 0.5 gives 0.95, and an offset of 1 or
                    // more gives 0.90.
                    this.scaleY = lerp(
                        start = 0.90f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                    this.alpha = lerp(
                        start = 0.90f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                },
        ) {


            BankCardItem(
                cardModel = byCardModel,
                cardNumber = cardNumber,
                showCardDetailsStrategy = showCardDetailsStrategy,
                cvv = cvvText.value,
                communicationStrategy = getCvv,
                copyToClipboard = copyNumber,
                coroutineScope = coroutineScope
            )
        }

    }
}
