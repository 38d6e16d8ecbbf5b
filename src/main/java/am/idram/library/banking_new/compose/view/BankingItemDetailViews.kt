/*
 * Draws the banking detail screens in Jetpack Compose: an account alias field, a pager of product
 * cards, bond and deposit detail tables, deposit action rows, a coupon info bottom sheet and
 * section tabs. The bond and deposit views turn their models into Triples of title resource, value
 * text and bold flag, and pass them to DetailSection. DetailSection drops rows whose value is
 * blank, so any field mapped to an empty string simply disappears. The pager wraps each list item
 * in a card drawn by BankingCardSliderItem. Every user action leaves through caller callbacks, and
 * the pager position lives in the caller's PagerState.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.onClick
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.util.borderRadius
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import am.idram.library.util.offsetShadow
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import kotlin.collections.listOf
import am.idram.library.banking_new.compose.RowWithIconAndArrow
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Divider
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards the accounts section key and the account id to function, using an empty string for
 * either one when it is null, so function always receives two non-null strings.
 */
private fun accountMainSectionViewLambda(function: (String, String) -> Unit, it: BankingAccountModel?) {
    function(
        BankingSectionType.ACCOUNTS.type ?: "",
        it?.accountId ?: ""
    )
}

/**
 * Shows the settings heading and alias field only when isAliasAllowed is exactly true; a null
 * model or a null flag renders an empty padded column.
 */
@Composable
fun AccountsMoreSectionView(
    it: BankingAccountModel?,
    phoneNumberClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (it?.isAliasAllowed == true) {
            Text(
                text = stringResource(R.string.other_settings_key),
                style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The phone is passed only when the alias is enabled, so a disabled alias shows the
            // link prompt even if the model carries a number; a null isAliasEnabled counts as not
            // linked.
            AliasField(it.isAliasEnabled ?: false, if (it.isAliasEnabled == true) it.phone else null, phoneNumberClick)
        }
    }
}

/**
 * Draws a tappable row that shows either the linked phone or a prompt to link one, followed by an
 * explanatory note. The row as a whole calls onClick, and the value text has its own copy handler.
 */
@Composable
fun AliasField(isLinked: Boolean, phone: String? = null, onClick: () -> Unit) {
    // The phone is shown only when isLinked is true and phone has text; for example, isLinked true
    // with an empty phone still shows the link prompt.
    val linkText = if (isLinked && !phone.isNullOrEmpty()) phone else stringResource(R.string.link_number_key)
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // heightIn keeps the row at least 56dp tall even when only the single prompt line is
        // present.
        Row(
            modifier = Modifier.onClick(onClick)
                .heightIn(min = 56.dp)
                .background(
                    color = colorResource(R.color.table_bg),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_link_mobile_number),
                contentDescription = "",
                modifier = Modifier.size(28.dp),
                tint = colorResource(R.color.neutral_4)
            )
            Spacer(Modifier.width(10.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caption uses the same condition that makes linkText the phone, so the
                // caption never sits above the prompt.
                if (isLinked && !phone.isNullOrEmpty()) {
                    Text(
                        text = stringResource(R.string.linked_mobile_number_key),
                        style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                    )
                }

                // Tapping the number copies it to the clipboard
                Text(
                    text = linkText,
                    modifier = Modifier.onClick {
                        // Copies only when phone is non-null; when the prompt shows because phone
                        // is null, tapping the text copies nothing.
                        phone?.let { context.copyTextToClipboard(it) }
                    },
                    style = CustomTextStyles.text17Neutral3Weight500.textStyleWithColor()
                )
            }
            // The weighted spacer takes all leftover width and pushes the chevron to the end edge
            // of the row.
            Spacer(Modifier.weight(1F))
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "",
                tint = colorResource(R.color.neutral_9)
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.linked_number_info_key),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = CustomTextStyles.text12Neutral5.textStyleWithColor(),
            letterSpacing = 0.12.sp
        )
    }
}

/**
 * Renders one card of the banking slider. Every field of data is optional, and a null data still
 * draws the balance from balance and currency. isBalanceVisible is passed to both the main balance and the
 * amount row.
 */
@Composable
fun BankingCardSliderItem(
    data: BankingInnerSliderData?,
    isBalanceVisible: Boolean,
    balance: String,
    currency: String
) {
    // Context is read here because the copy click lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .borderRadius(radius = 16)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        // Using a Composable-context function for resource colors
                        colorResource(id = R.color.table_bg_static_gradient_start),
                        colorResource(id = R.color.table_bg_static_gradient_end)
                    )
                )
            )
            .padding(24.dp, 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title takes the remaining width through weight and is cut to one ellipsized line, so
        // a long title never pushes the icon and rate badge off the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // --- TITLE AND RATE ---
            Text(
                text = data?.itemTitle ?: "",
                style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )

            Spacer(Modifier.width(8.dp))
            Row(verticalAlignment = Alignment.Top) {
                // --- Image ---
                data?.icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier
                            .size(18.dp)
                            .border(
                                width = 1.dp,
                                color = colorResource(id = R.color.neutral_2),
                                shape = RoundedCornerShape(2.dp)
                            ),
                        tint = colorResource(id = R.color.neutral_2)
                    )
                    Spacer(Modifier.width(5.dp))
                }


                // The rate badge is drawn only when rate is non-null. The label and the badge
                // color both depend on the parsed value: "12.5" gives "12.5%" on the success
                // color, while "-3", "0" or a non-numeric "n/a" all give "0%" on the accent color.
                data?.rate?.let { rate ->
                    val rateVal =
                        if (rate.toDoubleOrNull() ?: 0.0 > 0.0) rate else "0"
                    val percentage = if ((rate.toDoubleOrNull() ?: 0.0) <= 0.0) "0%" else "$rate%"

                    Text(
                        text = percentage,
                        modifier = Modifier
                            .background(
                                color = colorResource(
                                    id = if ((rateVal.toDoubleOrNull()
                                            ?: 0.0) > 0.0
                                    ) R.color.success_2 else R.color.primary_accent_1
                                ),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 0.dp),
                        style = CustomTextStyles.text15Static1Weight600.textStyleWithColor()
                    )
                }
            }
        }

        Spacer(Modifier.height(5.dp))

        // --- ACCOUNT NUMBER ---
        data?.account?.let { account ->
            Row(verticalAlignment = Alignment.Top) {
                // The account number and its copy icon appear only when data carries an account.
                Text(
                    text = account,
                    style = CustomTextStyles.text16Neutral4Weight700.textStyleWithColor()
                )
                Spacer(Modifier.width(5.dp))
                // The remembered interaction source with a null indication keeps the copy icon
                // free of a ripple; the tap copies the account directly.
                Icon(
                    painter = painterResource(id = R.drawable.ic_mn_copy),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            copyBankingCardSliderAccount(context, account)
                        },
                    tint = colorResource(id = R.color.neutral_8)
                )
            }
        }
        // This spacer and the weighted one below split the card's leftover height equally, so the
        // balance block sits midway between the header and the footer rows.
        Spacer(modifier = Modifier.weight(1f))

        // --- BALANCE ---
        Text(
            text = data?.balanceTitle ?: "",
            style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor()
        )

        Spacer(modifier = Modifier.height(5.dp))

        // Balance and currency come from the arguments, not from data; the pager supplies item
        // values with "0.0" and "AMD" fallbacks.
        BankingBalanceView(
            style = CustomTextStyles.text20Neutral3Weight700,
            isBalanceVisible = isBalanceVisible,
            balance = balance,
            currency = currency
        )
        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The info icon appears only when infoIconAndColor holds a color resource, and that id
            // tints the icon.
            data?.infoIconAndColor?.let {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info_tiny),
                    contentDescription = "",
                    modifier = Modifier.sizeIn(minWidth = 12.dp),
                    tint = colorResource(id = it)
                )
                Spacer(Modifier.width(5.dp))
            }
            // The date caption switches to the error style only when isOverdue is exactly true,
            // and a null flag keeps the neutral style. It is weighted and single-line, so the date
            // value to its right keeps its full width.
            Text(
                text = data?.dateTitle ?: "",
                style = (if (data?.isOverdue == true) CustomTextStyles.text14Error else CustomTextStyles.text14Neutral4Weight400).textStyleWithColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(5.dp))
            Text(
                text = data?.date ?: "",
                style = CustomTextStyles.text14Neutral2Weight700.textStyleWithColor(),
                maxLines = 1
            )
        }

        Spacer(Modifier.height(5.dp))

        // The amount row is skipped when amount is null or empty.
        data?.amount?.let { amount ->
            if (amount.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // amountTitle falls back to the accrued interest label only when it is null;
                    // an empty title is drawn as empty.
                    Text(
                        text = data?.amountTitle ?: stringResource(id = R.string.accrued_interest_key),
                        style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(5.dp))
                    // Inside this let, data and amount are already non-null, so of the fallbacks
                    // here only "AMD" for a null amountCurrency can take effect.
                    Text(
                        text = getBalance(
                            isBalanceVisible,
                            data?.amount ?: "0.0",
                            data?.amountCurrency ?: "AMD"
                        ),
                        style = CustomTextStyles.text14Neutral2Weight700.textStyleWithColor(),
                        maxLines = 1
                    )
                }
            }
        }

        // The notification row is drawn whenever notification is non-null, even when it is an
        // empty string.
        data?.notification?.let { desc ->
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_info_tiny), contentDescription = "")
                Spacer(Modifier.width(5.dp))
                Text(
                    text = desc,
                    style = CustomTextStyles.text14Neutral4Weight400.textStyleWithColor()
                )
            }
        }
    }
}

/**
 * Writes the account to the system clipboard under the label "Account", replacing the previous
 * clip, and shows no confirmation of its own.
 */
private fun copyBankingCardSliderAccount(context: Context, account: String) {
    val clipboard =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Account", account)
    clipboard.setPrimaryClip(clip)
}

/**
 * Shows the slider cards in a pager whose page count and position come from the caller's
 * PagerState; each page draws the matching list item, or a card with empty fields and fallback
 * balance values when none matches.
 */
@Composable
fun BankingCardSliderView(
    list: List<BankingInnerSliderData>?,
    state: PagerState,
    isBalanceVisible: Boolean
) {
    val configuration = LocalConfiguration.current
    // Slider takes 28% of the screen height, but never less than 205dp
    val sliderHeight = configuration.screenHeightDp * 0.28
    // Worked values: a 640dp-tall screen gives 179.2 and is raised to 205dp, while an 800dp screen
    // gives 224dp.
    val height: Dp = if (sliderHeight < 205.0) {
        205.dp
    } else {
        sliderHeight.dp
    }

    // beyondViewportPageCount of 1 keeps one extra page composed beyond the visible ones, so a
    // neighbouring card is ready before it slides in.
    HorizontalPager(
        state = state,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
        pageSize = object : PageSize {
            // Each page is 2dp narrower than the space the pager reports, converted with the
            // current density; at density 3 that is 6 pixels less.
            override fun Density.calculateMainAxisPageSize(
                availableSpace: Int,
                pageSpacing: Int
            ): Int = availableSpace - 2.dp.toPx().roundToInt()
        },
        beyondViewportPageCount = 1,
        pageSpacing = 10.dp
    ) { page ->
        val item = if (list != null && page < list.size) list[page] else null
        // item is null when list is null or the page index is at or past list.size, for example
        // when the pager count exceeds the list; that card then shows "0.0" and "AMD".
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .offsetShadow(
                    color = colorResource(R.color.inner_shadow_color),
                    blurRadius = 6.dp,
                    bottomLeft = 16.dp,
                    bottomRight = 16.dp,
                    topLeft = 16.dp,
                    topRight = 16.dp
                )
                .graphicsLayer {
                    // Distance of this page from the scroll position, measured in pages. Example:
                    // with currentPage 2 and currentPageOffsetFraction 0.25, page 3 gives |(2 - 3)
                    // + 0.25| = 0.75.
                    val pageOffset =
                        ((state.currentPage - page) + state.currentPageOffsetFraction).absoluteValue

                    // Height scales from 1 at the centre down to 0.9 at one page away: for an
                    // offset of 0.75 the fraction is 0.25 and scaleY is 0.925. Width is not
                    // scaled, and pages farther than one page away stay at 0.9.
                    lerp(
                        start = (0.9f),
                        stop = 1f,
                        fraction = 1f - pageOffset.coerceIn(0f, 1f)
                    ).also { scale ->
                        scaleY = scale
                    }
                    // Alpha follows the same curve. Because state is read inside the graphicsLayer
                    // block, scrolling updates these values at the layer level without recomposing
                    // the card content.
                    alpha = lerp(
                        start = (0.9f),
                        stop = (1f),
                        fraction = (1f - pageOffset.coerceIn(0f, 1f))
                    )
                },
            shape = RoundedCornerShape(16.dp),
            colors = CardColors(
                containerColor = Color.Unspecified,
                contentColor = Color.Unspecified,
                disabledContentColor = Color.Unspecified,
                disabledContainerColor = Color.Unspecified
            ),
            border = BorderStroke(
                width = 5.dp,
                color = colorResource(R.color.main_background)
            )
        ) {
            // Balance and currency come from the item, with "0.0" and "AMD" when the item or its
            // field is null.
            BankingCardSliderItem(
                item,
                isBalanceVisible,
                item?.balance ?: "0.0",
                item?.balanceCurrency ?: "AMD"
            )
        }
    }
}

/**
 * Lists bond fields in two DetailSection tables above a warning-tinted notice whose underlined
 * phrase calls seeThereClick. The view model is used only to localize the payment frequency name.
 */
@Composable
fun BondsDetailSectionView(
    model: BankingBondsResponseModel?,
    context: Context,
    bankingViewModel: BankingViewModel,
    seeThereClick: () -> Unit,
    showBalance: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null quantity becomes blank and its row is dropped. The contract term always contains
        // a hyphen, so that row is always shown, even when both dates are null.
        val paramsList = listOf(
            Triple(R.string.type_key, context.getString(R.string.coupon_bond_key), false),
            Triple(R.string.number_of_bonds_key, model?.quantity ?: "", false),
            Triple(R.string.normal_price_of_one_bond_key, getBalance(showBalance, model?.cost ?: "0.0", model?.currency ?: "AMD"), false),
            Triple(R.string.coupon_payment_frequency_key, bankingViewModel.getLocalizedName(model?.perName?.translation), false),
            Triple(R.string.contract_term_key, "${model?.contractDate}-${model?.maturity}", false)
        )
        DetailSection(paramsList, false)

        Spacer(Modifier.height(20.dp))

        // Both money values here go through getBalance with showBalance, the same call the nominal
        // price uses, so all amounts follow one visibility flag.
        val paramsList2 = listOf(
            Triple(R.string.coupons_payment_account_key, model?.percentPayAccount ?: "", false),
            Triple(R.string.coupons_next_payment_date_key, model?.nextPayDate ?: "", false),
            Triple(R.string.coupons_next_payment_amount_key, getBalance(showBalance, model?.nextPayAmount ?: "0.0", model?.currency ?: "AMD"), false)
        )
        DetailSection(paramsList2, false)

        Spacer(Modifier.height(10.dp))

        // The notice box draws a warning fill at 10% alpha under a full-strength warning border,
        // both using the same 8dp shape.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.warning).copy(alpha = 0.1f), shape = RoundedCornerShape(8.dp))
                .border(1.dp, colorResource(R.color.warning), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_info_tiny),
                contentDescription = "",
                modifier = Modifier
                    .padding(1.dp)
                    .size(12.dp)
            )

            Spacer(Modifier.width(4.dp))

            val seeThereKey = stringResource(id = R.string.see_there_key)

            // The literal token "see_there_key" inside the coupons info string is replaced by the
            // localized link phrase. The range of the phrase is then found by searching the result
            // for that phrase.
            val annotatedString = buildAnnotatedString {
                val text = stringResource(id = R.string.coupons_info_key)
                    .replace("see_there_key", seeThereKey)
                append(text)
                val seeThereStart = text.indexOf(seeThereKey)
                // The span covers start up to, but not including, end; a 9-character phrase found
                // at index 40 is styled and annotated over 40 to 49.
                val seeThereEnd = seeThereStart + seeThereKey.length

                addStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.link),
                        textDecoration = TextDecoration.Underline
                    ),
                    start = seeThereStart,
                    end = seeThereEnd
                )

                // Add string annotation for the clickable part
                addStringAnnotation(
                    tag = "SEE_THERE",
                    annotation = "see_there",
                    start = seeThereStart,
                    end = seeThereEnd
                )
            }
            val textStyle = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor()
            // Each tap maps to a character offset, and only an offset inside the SEE_THERE range
            // calls seeThereClick; taps elsewhere in the text do nothing.
            ClickableText(
                text = annotatedString,
                style = textStyle,
                onClick = { offset ->
                    // Check if clicked on the "SEE_THERE" annotation
                    annotatedString.getStringAnnotations(tag = "SEE_THERE", start = offset, end = offset)
                        .firstOrNull()?.let {
                            seeThereClick()
                        }
                }
            )
        }
    }
}

/**
 * Turns deposit codes into labels and shows them in two DetailSection tables; only the first table
 * offers a copy icon, on its first shown row.
 */
@Composable
fun DepositDetailSectionView(model: BankDepositResponseModel?, isBalanceVisible: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The contract code is the only bold value and, as the first item, carries the copy icon.
        // If id is empty the row is dropped, and the icon moves to the amount row, because
        // DetailSection counts indices after filtering.
        val contractcode = Triple(
            first = R.string.contract_code_key,
            second = model?.id.orEmpty(),
            true
        )
        val balance = getBalance(
            isBalanceVisible,
            model?.contamount ?: "0.0",
            model?.currency ?: "AMD"
        )
        val amount = Triple(
            first = R.string.contract_amount_key,
            second = balance,
            false
        )
        val type = Triple(
            first = R.string.type_key,
            second = model?.type.orEmpty(),
            false
        )
        // toString turns a null increm into the text "null", which falls to the else branch. "1"
        // and "3" read as yes, "2" as no, and anything else yields an empty value that hides the
        // row.
        val withReplenishment = when (model?.increm.toString()) {
            "1", "3" -> stringResource(R.string.yes_key)
            "2" -> stringResource(R.string.no_key)
            else -> ""
        }
        val increm = Triple(
            first = R.string.with_replenishment_key,
            second = withReplenishment,
            false
        )
        // compound "1" reads as yes and "0" as no; any other value, including null, hides the row.
        val interestCapitalization = when (model?.compound) {
            "1" -> stringResource(R.string.yes_key)
            "0" -> stringResource(R.string.no_key)
            else -> ""
        }
        val compound = Triple(
            first = R.string.with_interest_capitalization_key,
            second = interestCapitalization,
            false
        )
        // The term always contains a hyphen, so it is never blank and is always shown.
        val contractTerm = Triple(
            first = R.string.contract_term_key,
            second = "${
                model?.openDate
            }-${
                model?.endDate
            }",
            false
        )
        val items1 = listOf(
            contractcode,
            amount,
            type,
            increm,
            compound,
            contractTerm
        )
        DetailSection(
            items1,
            true
        )
        Spacer(modifier = Modifier.Companion.height(20.dp))
        // A mutable list lets the payment account row be placed first, and only for
        // non-capitalized deposits.
        val items2 = arrayListOf<Triple<Int, String, Boolean>>()
        // Only compound "0" adds the interest payment account; with "1" or any other value no
        // account row appears.
        if (model?.compound == "0") {
            val account = Triple(
                first = R.string.interest_payment_account_key,
                second = model?.transferAccount.orEmpty(),
                false
            )
            items2.add(account)
        }
        // The date title depends on compound: "1" gives the accumulation date and "0" the payment
        // date. Any other value yields 0, which is not a resource id.
        val dateTitle = when (model?.compound) {
            "1" -> R.string.interest_accumulation_date_key
            "0" -> R.string.interest_payment_date_key
            else -> 0
        }
        // When dateTitle is 0 the value is forced to an empty string, so DetailSection filters the
        // row out before stringResource can be called with 0.
        val date = Triple(
            first = dateTitle,
            second = if (dateTitle != 0) model?.interestPaymentDate.orEmpty() else "",
            false
        )
        // Accrued interest is always added to the table, with "0.0" when intPaymant is null;
        // whether it shows depends only on getBalance returning non-blank text.
        val interestAccumulated = getBalance(
            isBalanceVisible,
            model?.intPaymant ?: "0.0",
            model?.currency ?: "AMD"
        )
        val accumulated = Triple(
            first = R.string.accrued_interest_key,
            second = interestAccumulated,
            false
        )
        val items3 = listOf(date, accumulated)
        items2.addAll(items3)
        // Uses the default flags, so this table shows no copy or warning icon.
        DetailSection(
            items2
        )
    }
}

/**
 * Emits the deposit actions straight into the caller's layout with no container of its own: an
 * optional top-up button, then transaction and statement rows.
 */
@Composable
fun DepositMainSectionView(
    model: BankDepositResponseModel?,
    topUpButtonClick: () -> Unit,
    transactionButtonClick: () -> Unit,
    openStatementView: (String, String) -> Unit
) {
    // Top-up is offered only for increm "1" or "3", the same codes the detail view labels as
    // allowing replenishment; a null model shows no button, and its gap is skipped with it.
    if (model?.increm == "1" || model?.increm == "3") {
        WalletButton(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(104.dp),
            painterResource(R.drawable.ic_new_plus),
            stringResource(R.string.top_up_key)
        ) { topUpButtonClick() }
        Spacer(modifier = Modifier.Companion.height(20.dp))
    }
    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_transactions,
        title = R.string.transactions_key
    ) { transactionButtonClick() }
    Spacer(modifier = Modifier.Companion.height(20.dp))
    RowWithIconAndArrow(
        modifier = Modifier.padding(horizontal = 16.dp),
        iconRes = R.drawable.ic_statement,
        title = R.string.monthly_email_statements
    ) {
        // Passes the deposits section key and the deposit id, each empty when null.
        openStatementView(BankingSectionType.DEPOSITS.type.orEmpty(), model?.id.orEmpty())
    }
}

/**
 * Draws a rounded table of title and value pairs separated by dividers. Rows with a blank value
 * are removed first, and every index below refers to that filtered list.
 */
@Composable
fun DetailSection(details: List<Triple<Int, String, Boolean>>, showCopyIcon: Boolean = false, showWarningIcon: Boolean = false) {
    val context = LocalContext.current
    // Callers pass fixed lists and hide unknown fields by giving them an empty value; when nothing
    // is left, an empty padded box is drawn.
    val nonEmptyDetails = details.filter { it.second.isNotBlank() }

    // Start padding sits on the outer row while end padding sits on each data row, so dividers run
    // to the right edge of the table but values stop 16dp short of it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(13)
            .background(colorResource(R.color.table_bg))
            .padding(start = 16.dp, top = 10.dp, end = 0.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            nonEmptyDetails.forEachIndexed { index, detail ->
                val (titleResId, data, isBoldText) = detail
                // Title
                Text(
                    text = stringResource(titleResId),
                    style = textStyleWithColor(CustomTextStyles.text12Neutral5)
                )

                // Data Row
                Row (
                    modifier = Modifier.padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = data,
                        style = textStyleWithColor(
                            if (isBoldText) CustomTextStyles.text17Neutral3Weight700 else CustomTextStyles.text17Neutral3Weight400
                        )
                    )

                    // The copy icon goes only on the first shown row, and only when showCopyIcon
                    // is set.
                    if (showCopyIcon && index == 0) {
                        // Copy Icon
                        val copyInteractionSource = remember { MutableInteractionSource() }
                        // Keyed on context and the whole Triple, so a new value for the first row
                        // gets a fresh lambda that copies the new text.
                        val copyOnClick = remember(context, detail) {{ context.copyTextToClipboard(data) }}

                        // The weighted spacer pushes the icon to the end of the row; the -8dp
                        // offset moves it up without changing the measured height of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(R.drawable.ic_mn_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = copyInteractionSource,
                                    indication = null,
                                    onClick = copyOnClick
                                ).offset(y = (-8).dp),
                            tint = colorResource(R.color.neutral_8)
                        )
                    }

                    // The warning icon is tied to a title resource, so it appears only on the
                    // unconfirmed inputs row and only when showWarningIcon is set.
                    if (showWarningIcon && titleResId == R.string.unconfirmed_inputs_by_bank_key) {
                        // Warning Icon
                        Spacer(modifier = Modifier.weight(1f))
                        Icon(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .offset(y = (-8).dp),
                            tint = colorResource(R.color.warning)
                        )
                    }
                }

                // Divider, except for the last item
                if (index != nonEmptyDetails.size - 1) {
                    Divider(
                        color = colorResource(R.color.neutral_9),
                        modifier = Modifier.padding(vertical = 10.dp)
                    )
                }
            }
        }
    }
}

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
internal fun launchSheetHide(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    // Returns at once; hide suspends until the sheet has finished hiding, so function runs only
    // after that, and it is skipped if the coroutine is cancelled during hide.
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

@Composable
internal fun paymentInfoDialogInsets(): WindowInsets {
    // Zero insets on all four sides.
    return WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun paymentInfoDialogContent(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    function: () -> Unit,
    columnScope: ColumnScope
): Unit {
    // Lays out a title row with a close icon, then a message with a confirm button. Both controls
    // dismiss through the same hide-then-callback sequence, so function runs after the sheet hides
    // whichever control is used.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 0.8 leaves the rest of the row for the close icon, and a long title is
        // clipped to one ellipsized line.
        Text(
            text = stringResource(R.string.coupon_payment_info_title_key),
            modifier = Modifier.weight(0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyleWithColor(CustomTextStyles.text18Neutral2Weight500)
        )
        SetCloseIcon(color = colorResource(R.color.neutral_4)) {
            launchSheetClose(coroutineScope, sheetState, function)
        }
    }
    // The 80dp bottom padding keeps the button clear of the bottom edge of the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 80.dp)
    ) {
        Text(
            text = stringResource(R.string.coupon_payment_info_message_key),
            modifier = Modifier.fillMaxWidth(),
            style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight400)
        )
        Spacer(modifier = Modifier.height(20.dp))
        GreenButton(
            onClick = { launchSheetGreen(coroutineScope, sheetState, function) },
            value = stringResource(R.string.ok_got_it_key)
        )
    }
    return Unit
}

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchSheetClose(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    // Same sequence as launchSheetHide and launchSheetGreen: it launches on the given scope, waits
    // for hide, then calls function.
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

// Hides the sheet, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
private fun launchSheetGreen(coroutineScope: CoroutineScope, sheetState: SheetState, function: () -> Unit): Unit {
    coroutineScope.launch {
        sheetState.hide()
        function()
    }
    return Unit
}

/**
 * Draws a row of pill tabs from string resource ids; the tab at selectedIndex gets a border, a
 * darker fill and stronger text. Selection is not stored here: a tap only reports its index
 * through onSectionSelected, and the caller must pass the new selectedIndex back.
 */
@Composable
fun SectionTabs(
    selectedIndex: Int,
    onSectionSelected: Function1<Int, Unit>,
    sections: List<Int>,
    enabled: Boolean = false
): Unit {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // An index outside the list, such as -1, leaves every tab unselected.
        sections.forEachIndexed { index, section ->
            Box(contentAlignment = Alignment.TopEnd) {
                // clickable comes after padding in the modifier chain, so taps land on the area
                // inside the 10dp by 5.5dp padding, and the null indication removes the ripple.
                Text(
                    text = stringResource(section),
                    modifier = Modifier
                        .border(
                            1.dp,
                            colorResource(if (selectedIndex == index) R.color.neutral_7 else R.color.transparent),
                            RoundedCornerShape(20.dp)
                        )
                        .background(
                            colorResource(if (selectedIndex == index) R.color.neutral_10 else R.color.neutral_11),
                            RoundedCornerShape(20.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 5.5.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onSectionSelected(index)
                        },
                    style = textStyleWithColor(
                        if (selectedIndex == index) CustomTextStyles.text14Neutral2Weight600
                        else CustomTextStyles.text14Neutral5Weight600
                    )
                )
            }
            // Gaps go only between tabs, so n tabs get n - 1 spacers of 5dp.
            if (index < sections.size - 1) {
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
    }
    return Unit
}
