/*
 * Renders the banking card area and handles its actions. It draws a status notice for blocked or
 * undefined cards, a horizontal pager of card faces, the alias channel icons, and the suggestion
 * sheets for notification terms and push settings. BankCardSlider observes the view model's CVV
 * result and stores it in one state value. That value is passed down to every CardSliderItem, and
 * the item's eye icon asks for the CVV again through the getCvv callback. Small private helpers
 * read and write MutableState values and hand the current card, held in a Ref, to view model calls
 * or navigation. The internal cardsMainSection functions decide which callback a card action goes
 * to.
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

/**
 * Takes the warning color for STATUS_UNDEFINED and the error color for every other value, null
 * included. A temporarily blocked card gets an info text and an unblock button that calls
 * unBlockCard. Other statuses get only their info text.
 */
@Composable
fun BankCardDescriptionView(
    modifier: Modifier = Modifier,
    type: BankCardStatusType?,
    unBlockCard: () -> Unit,
) {
    // One resolved color serves both the 1dp border and the 7% alpha background tint, so the two
    // always match.
    val color = colorResource(
        when (type) {
            BankCardStatusType.STATUS_UNDEFINED -> {
                R.color.warning
            }
            else -> {
                R.color.error
            }
        }
    )
    // Padding comes last in the chain, so the text sits inside the tinted, bordered area and not
    // outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = color, shape = RoundedCornerShape(12.dp))
            .borderRadius(12)
            .background(color = color.copy(alpha = 0.07f))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null type also takes this branch, because it is not equal to STATUS_BLOCKED_TEMPORARY.
        if (type != BankCardStatusType.STATUS_BLOCKED_TEMPORARY) {

            // STATUS_UNDEFINED, STATUS_BLOCKED_BY_IDBANK and STATUS_BLOCKED_PERMANENTLY each have
            // their own explanatory string.
            val info = stringResource(
                id = when (type) {
                    BankCardStatusType.STATUS_UNDEFINED -> R.string.undefined_info_key
                    BankCardStatusType.STATUS_BLOCKED_BY_IDBANK -> R.string.blocked_by_idbank_info_key
                    BankCardStatusType.STATUS_BLOCKED_PERMANENTLY -> R.string.permanently_blocked_info_key
                    else -> 0
                }
            )

            Text(
                text = info,
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text14Neutral4.textStyleWithColor()
            )
        } else {
            Text(
                text = stringResource(R.string.temporarily_blocked_info_key),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text14Neutral4.textStyleWithColor()
            )

            // Separates the explanation from the unblock button, which only temporarily blocked
            // cards show.
            Spacer(modifier = Modifier.height(12.dp))

            // The button is a Text styled with a rounded 20dp border. The onClick helper sends
            // taps to unBlockCard.
            Text(
                text = stringResource(R.string.unblock_card_key),
                modifier = Modifier
                    .onClick(unBlockCard)
                    .fillMaxWidth()
                    .border(width = 1.5.dp, color = colorResource(R.color.neutral_5), shape = RoundedCornerShape(20.dp))
                    .padding(vertical = 12.5.dp),
                textAlign = TextAlign.Center,
                style = CustomTextStyles.text15Neutral3Weight500.textStyleWithColor()
            )
        }
    }
}

/**
 * Draws the card pager. It also keeps one CVV text state for all pages, filled from the view
 * model's cardCvv LiveData. Changing page or card model clears that text, so a revealed CVV does
 * not stay on screen for a different card.
 */
@Composable
fun BankCardSlider(
    items: List<BankCardModel>,
    state: PagerState,
    showCardDetailsStrategy: Boolean,
    bankingViewModel: BankingViewModel,
    copyNumber: (String) -> Unit,
    getCvv: (Boolean) -> Unit,
) {
    // With an empty list a blank BankCardModel takes the card's place, so items is never indexed
    // by currentPage. For example, items[0] on an empty list would throw.
    val selectedBankCard = if (items.isEmpty())
        BankCardModel()
    else
        items[state.currentPage]

    // Feeds the height formula below. A screen 800dp high gives 224dp. A screen 640dp high gives
    // 179.2dp, which is raised to 205dp.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val coroutineScope = rememberCoroutineScope()

    // 28% of the screen height, but never below 205dp
    val cardSize = (screenHeightDp * 0.28).coerceAtLeast(205.0).dp

    // Kept across recompositions. Every page receives this same value, so the clears below are
    // what tie it to the visible card.
    val cvvText = remember {
        mutableStateOf("")
    }

    // observeAsState gives null until the view model posts a value, so nothing runs before the
    // first result. The effect is keyed on the result object, so a new result restarts it and
    // cancels any pending delay.
    bankingViewModel.cardCvv.observeAsState().value?.let {
        LaunchedEffect(it) {
            when (it) {
                is IdramSuccess -> {
                    // On success the CVV appears on the card and stays for three seconds.
                    cvvText.value = it.data
                    // Cleared also when a new result cancels this effect during the delay.
                    try {
                        // Measured in milliseconds. Paging away during this wait also clears the
                        // text through the page effect below.
                        delay(3000)
                    } finally {
                        cvvText.value = ""
                    }
                }
                is IdramError -> {
                    // On error the shown text is emptied, and the cvv field of the card model
                    // selected at that moment is cleared in place.
                    cvvText.value = ""
                    selectedBankCard.cvv = ""
                }
                is Loading -> Unit
            }
        }
    }

    // Runs each time the settled page changes, hiding any CVV shown for the previous card.
    LaunchedEffect(state.currentPage) {
        cvvText.value = ""
    }


    // Pages are 24dp in from each side with 10dp gaps. This lets parts of the neighbouring cards
    // show beside the centred one.
    HorizontalPager(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            // Makes each page 2dp narrower than the space it is given. At density 3, an available
            // width of 1000px gives 1000 - 6 = 994px.
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int, pageSpacing: Int
            ): Int {
                return availableSpace - 2.dp.toPx().roundToInt()
            }
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->


        val byCardModel = items[page]

        // Keyed on the model, so when the list is replaced and this page shows a different card,
        // the shared CVV text is cleared.
        LaunchedEffect(byCardModel) {
            cvvText.value = ""
        }

        // Border color by status: in-process and active cards share one color, delivered and
        // to-be-activated cards another, the three blocked states red, and undefined the warning
        // color. Any other value, null included, gets a transparent border.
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

        // With details on, the real number is shown; otherwise the id is shown. The copy icon
        // still copies realNumber in both cases.
        val cardNumber =
            if (showCardDetailsStrategy)
                byCardModel.realNumber
            else
                byCardModel.id


        // The card's height is fixed by cardSize. Its 5dp border takes the status color chosen
        // above.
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
                    topLeft = 16.dp,
                    topRight = 16.dp,
                    bottomLeft = 16.dp,
                    bottomRight = 16.dp,
                )
                .graphicsLayer {
                    // Scale and fade the card between 90% and 100% by its distance from the current page
                    val pageOffset = (
                            (state.currentPage - page) + state
                                .currentPageOffsetFraction
                            ).absoluteValue

                    // Example: currentPage 2, page 3 and offset fraction 0.25 give |2 - 3 + 0.25|
                    // = 0.75, so the fraction is 0.25 and the scale is 0.925. Pages two or more
                    // away clamp to an offset of 1 and stay at 0.90.
                    this.scaleY = lerp(
                        start = 0.90f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                    // Alpha uses the same fraction as the scale, so a card fades exactly as much
                    // as it shrinks.
                    this.alpha = lerp(
                        start = 0.90f,
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    )
                },
        ) {


            // A null balance shows as "0.0" and a null currency as "AMD". A null number handed to
            // copyNumber becomes an empty string before it reaches the caller.
            CardSliderItem(
                item = byCardModel,
                cardNumber = cardNumber,
                balance = byCardModel.balance ?: "0.0",
                currency = byCardModel.currency ?: "AMD",
                isBalanceVisible = showCardDetailsStrategy,
                cvv = cvvText.value,
                getCvv = getCvv,
                copyNumber = { copyNumber(it ?: "") }
            )
        }

    }
}

// One card of the slider: card image, type, balance, number with copy icon,
// expiry date, CVV row and embossed name.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CardSliderItem(
    item: BankCardModel,
    cardNumber: String?,
    balance: String,
    currency: String,
    isBalanceVisible: Boolean,
    copyNumber: (number: String?) -> Unit,
    cvv: String,
    getCvv: (viewMode: Boolean) -> Unit,
) {
    // The Glide image fills the whole Box under the content column, so the card art stretches to
    // the card's size with FillBounds.
    Box(contentAlignment = Alignment.Center) {
        //MAIN BACKGROUND
        GlideImage(
            model = item.imageUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        //END BACKGROUND
        //SLIDE CONTENT HERE
        Column(
            Modifier
                .fillMaxSize()
                .padding(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The card type and description are joined by one space in the first line.
                Text(
                    text = "${item.ctype} ${item.description}",
                    style = CustomTextStyles.text14Static1Weight500.textStyleWithColor(true)
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The alias badge shows only when the flag is exactly true. Null and false
                    // both hide it.
                    if (item.isAliasEnabled == true)
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_alias_tiny),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.static_1),
                            modifier = Modifier
                                .border(
                                    1.dp,
                                    colorResource(id = am.idram.library.R.color.static_1),
                                    RoundedCornerShape(2.dp)
                                )
                                .padding(2.dp)
                                .size(16.dp)
                        )
                    // A null flag returns from the Row lambda. Nothing follows in the row, so this
                    // only leaves out the wallet icon.
                    when (item.isGoogleWalletAttached ?: return@Row) {
                        true -> {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = am.idram.library.R.drawable.ic_g_pay),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(30.dp)
                                    .height(16.dp)
                            )
                        }

                        false -> {}
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            // Hiding and showing the balance is left to BankingBalanceView through
            // isBalanceVisible.
            BankingBalanceView(
                style = CustomTextStyles.text20Static1Weight700,
                isBalanceVisible = isBalanceVisible,
                balance = balance,
                currency = currency,
            )
            Spacer(modifier = Modifier.height(33.dp))
            // A null number leaves out the whole number row, copy icon included.
            cardNumber?.let {
                // Splits into groups of four from the left. For example, "ABCDEFGHIJ" becomes
                // "ABCD EFGH IJ", and only the last group can be shorter.
                val formattedNumber = it.chunked(4).joinToString(" ")
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = formattedNumber,
                        style = CustomTextStyles.text16Static1Weight700.textStyleWithColor(true)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Two copies of the icon are stacked. The first is tinted with the shadow
                    // color, moved 1dp down and blurred, and drawn beneath the sharp one.
                    Box {
                        // SHADOW
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_mn_copy),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.text_shadow_color),
                            modifier = Modifier
                                .size(20.dp)
                                .offset(0.dp, 1.dp)
                                .blur(radius = 2.dp)
                        )
                        // Only the top icon is clickable, with no ripple. It copies realNumber or
                        // an empty string, not the displayed text.
                        Icon(
                            painter = painterResource(id = am.idram.library.R.drawable.ic_mn_copy),
                            contentDescription = "",
                            tint = colorResource(id = am.idram.library.R.color.static_1),
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    copyNumber(item.realNumber ?: "")
                                }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.5.dp))

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 13.dp)
            ) {
                Text(
                    text = stringResource(id = am.idram.library.R.string.valid_thru_key).uppercase(),
                    style = CustomTextStyles.text8Static1Weight500.textStyleWithColor(true)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Turns a day.month.four-digit-year string into month/two-digit-year. A null
                // expiry passes an empty string to formattedDateType.
                Text(
                    text = formattedDateType(
                        item.expiryDate ?: "",
                        "dd.MM.yyyy",
                        "MM/yy"
                    ),
                    style = CustomTextStyles.text16Static1Weight500.textStyleWithColor(true)
                )
                // The weighted spacer takes the free width, pushing the CVV label and eye icon to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // For the two listed statuses the branch only yields an unused empty string, so no
                // CVV UI is drawn.
                when (item.cardStatusEnum) {
                    BankCardStatusType.STATUS_UNDEFINED, // тут cvv не должен показываться
                    BankCardStatusType.STATUS_IN_PROCESS -> "" // ничего не показывается

                    else -> {
                        val cvvLabel = stringResource(id = am.idram.library.R.string.cvc_cvv_key)

                        // With no CVV fetched the label is followed by an empty value, and the eye
                        // icon below appears.
                        val cvvText = "$cvvLabel: $cvv"

                        Text(
                            text = cvvText,
                            style = CustomTextStyles.text16Static1Weight510.textStyleWithColor(true),
                            modifier = Modifier
                                .height(24.dp)
                                .align(Alignment.CenterVertically)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { }
                        )

                        // The eye icon shows only while the CVV is empty. Tapping it calls
                        // getCvv(false), and the icon goes away once a value arrives. It comes
                        // back when the text is cleared after three seconds or on a page change.
                        if (cvv.isEmpty())
                            Icon(
                                painter = painterResource(id = am.idram.library.R.drawable.ic_nb_eye_show),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) { getCvv(false) }
                                    .background(
                                        color = colorResource(id = am.idram.library.R.color.static_6),
                                        shape = CircleShape
                                    )
                                    .border(
                                        1.dp,
                                        colorResource(
                                            id = am.idram.library.R.color.pop_over_stroke
                                        ),
                                        CircleShape
                                    )
                                    .padding(2.dp),
                                tint = colorResource(id = am.idram.library.R.color.neutral_21)
                            )
                    }
                }

            }
            // Takes the remaining height so the embossed name sits at the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            // A null name returns from the Column lambda, so the card is drawn without a name
            // line.
            val embossedName = item.embossedName ?: run {
                return@Column
            }
            Text(
                text = embossedName,
                style = CustomTextStyles.text14Static1Weight700.textStyleWithColor(true)
            )
        }
        //END SLIDE CONTENT HERE
    }
}

/**
 * These small readers only return state.value. When called during composition the read is still
 * recorded, so the caller recomposes when the value changes.
 */
private fun getSuggestionType(state: MutableState<SuggestionOpenType>): SuggestionOpenType = state.value

private fun getCardNotificationResult(
    state: State<IdramResult<CardNotificationItemModel>>
): IdramResult<CardNotificationItemModel> = state.value

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

private fun getBankingModels(state: State<SnapshotStateList<BankingMainModel>>): SnapshotStateList<BankingMainModel> =
    state.value

private fun getActionResult(state: State<IdramResult<Any>>): IdramResult<Any> = state.value

// Initial section falls back to MAIN when none was passed in
private fun createSelectedSectionState(sse: SelectedSectionEnum?): MutableState<SelectedSectionEnum> {
    return mutableStateOf(sse ?: SelectedSectionEnum.MAIN)
}

/**
 * The card list starts empty until a caller sets it through setBankCards.
 */
private fun createBankCardsState(): MutableState<List<BankCardModel>> {
    return mutableStateOf(emptyList())
}

private fun getBankCards(state: MutableState<List<BankCardModel>>): List<BankCardModel> = state.value

private fun setBankCards(state: MutableState<List<BankCardModel>>, list: List<BankCardModel>) {
    state.value = list
}

/**
 * Counts the current list, so inside composition it also subscribes to list replacement.
 */
private fun getCardCount(state: MutableState<List<BankCardModel>>): Int = getBankCards(state).size

private fun getSelectedSection(state: MutableState<SelectedSectionEnum>): SelectedSectionEnum = state.value

private fun setSelectedSection(state: MutableState<SelectedSectionEnum>, sse: SelectedSectionEnum) {
    state.value = sse
}

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Toggles the flag and logs the new value together with the section type
private fun toggleBalanceVisibility(
    model: BankingMainModel?,
    viewModel: BankingViewModel,
    state: MutableState<Boolean>
) {
    writeFlag(state, !readFlag(state))
    // Read back after the write, so the logged value is the new one. For example, false becomes
    // true and true is logged.
    val shown = readFlag(state)
    // The section type goes as null when the model or its sectionData is null.
    viewModel.balanceChangeLogFirebaseEvent(
        model?.sectionData?.sectionType,
        BankingNavigationEnum.CARDS_INNER_VIEW,
        shown
    )
}

private fun invokeAction(function: () -> Unit) {
    function()
}

/**
 * The key is turned into text by getIdramString before it is put on the clipboard.
 */
private fun copyIdramString(context: Context, key: String) {
    context.copyTextToClipboard(getIdramString(context, key))
}

/**
 * ref.element is read when the call happens, so the card currently held in the Ref is the one
 * requested.
 */
private fun requestCardCvv(model: BankingViewModel, ref: Ref.ObjectRef<BankCardModel>, show: Boolean) {
    model.getCardCvv(ref.element, show)
}

// Maps the tab title resource at the given index back to its section
private fun selectSectionByTitle(titles: List<Int>, state: MutableState<SelectedSectionEnum>, index: Int) {
    // The title at index is matched against each entry's titleRes. first throws
    // NoSuchElementException if no entry matches, and index must lie inside titles.
    setSelectedSection(state, SelectedSectionEnum.entries.first { it.titleRes == titles[index] })
}

/**
 * Sets the flag to false, which is how the block card dialog is closed.
 */
private fun dismissFlag(state: MutableState<Boolean>) = writeFlag(state, false)

/**
 * Transaction history is handled here by opening TransactionFragment for the held card's account
 * with the CARD open type. Every other action is passed to function unchanged.
 */
private fun handleCardAction(
    listener: OpenFragmentListener,
    ref: Ref.ObjectRef<BankCardModel>,
    function: (ActionTypeEnum) -> Unit,
    action: ActionTypeEnum
) {
    if (action == ActionTypeEnum.TRANSACTION_HISTORY) {
        listener.openFragment(
            TransactionFragment.newInstance(
                TransactionOpenModel(
                    accountId = ref.element.account,
                    openTypeEnum = TransactionOpenTypeEnum.CARD
                )
            ),
            TransactionFragment.TRANSACTION_FRAGMENT_TAG
        )
    } else {
        function(action)
    }
}

private fun loadBlockCardReasons(model: BankingViewModel) {
    model.getBlockCardReasons()
}

/**
 * A null section type or a null card id is sent as an empty string.
 */
private fun invokeWithCardSection(function: (String, String) -> Unit, ref: Ref.ObjectRef<BankCardModel>) {
    function(BankingSectionType.CARDS.type ?: "", ref.element.id ?: "")
}

/**
 * A null callback is skipped, so nothing happens.
 */
private fun invokeWithCardFlag(
    function: ((BankCardModel, Boolean) -> Unit)?,
    ref: Ref.ObjectRef<BankCardModel>,
    value: Boolean
) {
    function?.invoke(ref.element, value)
}

/**
 * The real number is sent as it is, and the view model receives it even when null.
 */
private fun loadCardNotification(model: BankingViewModel, ref: Ref.ObjectRef<BankCardModel>) {
    model.getClientCardNotification(ref.element.realNumber)
}

private fun invokeWithCard(function: (BankCardModel) -> Unit, card: BankCardModel) = function(card)

@Composable
private fun BoxScope.BlockCardDialogContent(
    model: BankingViewModel,
    function: (Int?, String) -> Unit,
    state: MutableState<Boolean>
) {
    // The dismiss lambda is remembered, so BlockBankCardView gets the same instance on every
    // recomposition.
    BlockBankCardView(model, remember { { dismissFlag(state) } }, function)
}

private fun setSuggestionType(state: MutableState<SuggestionOpenType>, type: SuggestionOpenType) {
    state.value = type
}

private fun getCardNotification(state: MutableState<CardNotificationItemModel?>): CardNotificationItemModel? = state.value

private fun setCardNotification(state: MutableState<CardNotificationItemModel?>, model: CardNotificationItemModel?) {
    state.value = model
}

internal fun cardsMainSectionCardAction(
    onCardAction: (BankCardModel, BankingSectionType, String) -> Unit,
    card: BankCardModel,
    value: String
) {
    // Tags every card action with the CARDS section before forwarding it.
    onCardAction.invoke(card, BankingSectionType.CARDS, value)
}

internal fun cardsMainSectionPayAndTransfer(onActionClick: (ActionTypeEnum) -> Unit) {
    onActionClick.invoke(ActionTypeEnum.PAY_AND_TRANSFER)
}

/**
 * Type "2" cards always go to [onCardAction]; type "1" (overdraft) cards go to
 * [onUsedOverdraftAction] when part of the credit is used, else to [onCardAction].
 */
internal fun cardsMainSectionCardTypeAction(
    card: BankCardModel,
    onCardAction: (BankCardModel) -> Unit,
    onUsedOverdraftAction: (BankCardModel) -> Unit
) {
    if ("2" == card.typeModel) {
        onCardAction.invoke(card)
    } else if ("1" == card.typeModel) {
        // A missing or non-numeric usedCredit counts as 0 and goes to onCardAction. A negative
        // value matches neither branch, so nothing is called; neither does any typeModel other
        // than the two checked.
        val usedCredit = card.overdraftCardInfo?.usedCredit?.toFloatOrNull() ?: 0f
        if (usedCredit > 0f) {
            onUsedOverdraftAction.invoke(card)
        } else if (usedCredit == 0f) {
            onCardAction.invoke(card)
        }
    }
}

internal fun cardsMainSectionTransactionHistory(onTransactionHistoryClick: (ActionTypeEnum) -> Unit) {
    onTransactionHistoryClick.invoke(ActionTypeEnum.TRANSACTION_HISTORY)
}

/**
 * Handle credit line action
 */
internal fun cardsMainSectionCreditLine(
    viewModel: BankingViewModel,
    account: UserAccount?,
    context: Context,
    onMessage: (String) -> Unit,
    selectedCard: BankCardModel
) {
    // A null config or a disabled credit line gives the unavailable message, and nothing else is
    // checked.
    val appConfig = viewModel.getAppConfig()
    if (appConfig != null && appConfig.isCreditLineEnabled) {
        // Only a true flag opens the credit line page. False, or a null account, gives the expired
        // document message.
        if (account?.isUserExpiredDocument == true) {
            val intent: Intent =
                (context as FragmentActivity).openPageFromCommonIntent(CREDIT_LINE_INFO_ACTION)
            // Tells the opened page that it came from the card screen and gives it the selected
            // card.
            intent.putExtra("extraFromCardPage", true)
            intent.putExtra("extraSelectedCard", selectedCard)
            context.startActivity(intent)
        } else {
            val message = context.getString(R.string.expired_document_info_key)
            onMessage.invoke(message)
        }
    } else {
        val message = context.getString(R.string.credit_line_unavailable_message_key)
        onMessage.invoke(message)
    }
}

@Composable
fun GetAliasIcons(isSmsSelected: Boolean, isPushSelected: Boolean) {
    Icon(
        painterResource(R.drawable.ic_nb_notifications_default), "",
        Modifier
            .size(24.dp)
            .borderRadius(2)
            .background(if (isPushSelected) colorResource(R.color.primary_accent_1) else colorResource(R.color.transparent))
            .border(
                (if (isPushSelected) 0 else 1).dp,
                colorResource(R.color.neutral_8)
            )
            .padding(2.dp),
        tint = if (isPushSelected) colorResource(R.color.static_1) else colorResource(R.color.neutral_8)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Icon(
        painterResource(R.drawable.ic_sms_large), "",
        Modifier
            .size(24.dp)
            .borderRadius(2)
            .background(if (isSmsSelected) colorResource(R.color.link_2) else colorResource(R.color.transparent))
            .border(
                (if (isSmsSelected) 0 else 1).dp,
                colorResource(R.color.neutral_8)
            )
            .padding(2.dp),
        tint = if (isSmsSelected) colorResource(R.color.static_1) else colorResource(R.color.neutral_8)
    )
    Spacer(modifier = Modifier.width(8.dp))
}

@Composable
fun OpenTermsAndConditionFragment(
    suggestionInfo: SuggestionData?,
    confirmBtnClick: (SuggestionOpenType) -> Unit,
    close: () -> Unit,
    state: SheetState,
    preferencesManager: PreferencesManager,
    openType: SuggestionOpenType
) {
    // Adapts SuggestionView callbacks. Closing and the secondary button both store the current
    // time under the update app suggestion key and then call close. Confirm passes openType back
    // to the caller.
    SuggestionView(
        data = suggestionInfo, suggestion = object : SuggestionFragmentNew.CloseFragmentSuggestion {
            override fun closeSuggestionPage() {
                preferencesManager.insert(
                    "userUpdateAppSuggestion",
                    System.currentTimeMillis()
                )
                close.invoke()
            }

            override fun confirmButtonAction() {
                confirmBtnClick.invoke(openType)
            }

            override fun moreButtonAction() {
                preferencesManager.insert(
                    "userUpdateAppSuggestion",
                    System.currentTimeMillis()
                )
                close.invoke()
            }
        },
        state = state
    )
}

/**
 * Fills the language into the template in upper case. For example, "en" gives
 * "/api/Templates/Card_notifications_terms_EN.pdf". Locale.ROOT keeps the upper-casing the same
 * whatever the device locale is.
 */
fun getCardNotificationTerms(language: String): String {
    return "/api/Templates/Card_notifications_terms_{AM}.pdf".replace("{AM}", language.uppercase(Locale.ROOT))
}

/**
 * Builds the sheet content for the two known open types and returns null for any other. Both
 * stored contents use the same remember key.
 */
fun getSuggestionData(
    openType: SuggestionOpenType,
    context: Context,
    language: String
): SuggestionData? {
    return when (openType) {
        SuggestionOpenType.openTermsAndConditionFragment -> {
            // The terms sheet has a clickable span. Its click opens the web view page with a
            // viewer URL built from the app base URL and the terms path in the current language.
            SuggestionData(
                title = context.getString(R.string.idbank_cards_notifications_terms_confirmation_title_key),
                subTitle = context.getString(R.string.idbank_cards_notifications_terms_confirmation_info_key),
                resourceId = R.drawable.card_notif_image,
                confirmButtonName = context.getString(R.string.confirm_key),
                moreButtonName = context.getString(R.string.not_now_key),
                hasCloseButton = false,
                rememberSuggestionKey = "userPushNotificationSuggestion",
                spannableSubTitleKey = "here_key",
                onSpannableClick = {
                    val intent = (context as FragmentActivity).openPageFromCommonIntent(WEVIEW_ACTION)
                    intent.putExtra(
                        "url",
                        "https://docs.google.com/viewer?embedded=true&url=" + CommonLibrary.appBaseUrl + getCardNotificationTerms(
                            language
                        )
                    )
                    context.startActivity(intent)
                }
            )
        }

        // The push sheet has an empty subtitle and a span click that does nothing. Its confirm
        // button is labelled as going to settings.
        SuggestionOpenType.openPushNotificationSuggestion -> {
            SuggestionData(
                spannableTitleKey = "free_push_notifications_key",
                title = context.getString(R.string.enable_free_push_notifications_key),
                resourceId = R.drawable.push_notifitcation_suggestion,
                confirmButtonName = context.getString(R.string.go_to_settings_key),
                moreButtonName = context.getString(R.string.not_now_key),
                hasCloseButton = false,
                rememberSuggestionKey = "userPushNotificationSuggestion",
                subTitle = "",
                onSpannableClick = {}
            )
        }

        else -> null
    }
}
