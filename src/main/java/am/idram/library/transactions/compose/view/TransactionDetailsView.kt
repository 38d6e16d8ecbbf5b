/*
 * Builds the Compose screen for one transaction receipt: a toolbar, a header with amount and
 * status, and one body chosen by the view model's detail type. The body is either a combo payment
 * list, a local field-by-field check, a web check loaded into a WebView, or only a partner logo.
 * TransactionDetailsView owns one remembered Picture and passes it to each body, where it goes to
 * drawInPicture. The same instance is handed to the share callback. State comes from
 * TransactionViewModel LiveData observed as Compose state, so bodies recompose when combo data,
 * header data or the loader flag change.
 */
package am.idram.library.transactions.compose.view

import android.annotation.SuppressLint
import android.graphics.Picture
import android.view.LayoutInflater
import android.webkit.WebView
import am.idram.library.R
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.composeUtil.DrawLine
import am.idram.library.transactions.data.ComboPaymentSourceEnum
import am.idram.library.transactions.data.TransactionDetailsViewEnum
import am.idram.library.transactions.data.TransactionHeaderModel
import am.idram.library.transactions.data.TransactionNavigationEnum
import am.idram.library.transactions.data.responsemodel.ComboPaymentSource
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.idram.library.util.CustomDivider
import am.idram.library.util.SetLoadingView
import am.idram.library.util.copyTextToClipboard
import am.idram.library.util.drawInPicture
import am.idram.library.util.onClick
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Header card of a combo payment: account name, account id, transaction type image and total
 * credit. Draws nothing until comboTransactionData holds a value. The trailing 2dp Spacer sits
 * outside the inner Column, so it goes into whichever layout calls this function.
 */
@Composable
fun ComboFuelHeaderView(transactionViewModel: TransactionViewModel) {
    // The early return keeps the rest of the function from running with a null result; it runs
    // again once the LiveData emits.
    val result = transactionViewModel.comboTransactionData.observeAsState().value ?: return
    // With no colors from the model, two equal static_5 stops make the gradient a flat fill.
    val colors = result.iconColorRes
        ?: listOf(R.color.static_5, R.color.static_5)

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.static_1))
                .padding(horizontal = 12.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_mn_qr),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.linearGradient(colors = colors.toColorList()),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .padding(4.dp),
                tint = colorResource(id = R.color.static_1)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The name takes 65% of the row's width and is clipped to one line with an
                    // ellipsis. The weighted spacer after it takes whatever width is left.
                    Text(
                        modifier = Modifier.fillMaxWidth(0.65f),
                        text = result.accountName ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = CustomTextStyles.text12Neutral4Weight400.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.weight(0.35f))
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The account id is capped at half the row. The spacer is the only weighted
                    // child, so it takes all leftover width whatever its 0.4 value, which pushes
                    // the image and amount to the right edge.
                    Text(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        text = result.accountId ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = CustomTextStyles.text14Neutral3Weight500.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.weight(0.4f))
                    result.transactionTypeImg?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = ""
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    // The amount and currency are joined with one space, so a credit of 1500 with
                    // currency X reads "1500 X".
                    Text(
                        text = "${result.credit} ${result.currency}",
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = CustomTextStyles.text14Neutral3Weight600.textStyleWithColor()
                    )
                }
            }
        }
        DrawLine()
    }
    Spacer(modifier = Modifier.height(2.dp))
}

/**
 * Combo payment body: the header card, then one item per payment source, then 150dp of bottom
 * space, all inside the Column that carries the shared picture modifier.
 */
@Composable
fun ComboFuelView(
    transactionViewModel: TransactionViewModel,
    picture: Picture,
    onItemClick: (ComboPaymentSource) -> Unit,
) {
    // Observed as State so the list recomposes when comboTransactionData is replaced.
    val result = transactionViewModel.comboTransactionData.observeAsState()
    val pictureModifier = Modifier.fillMaxWidth().drawInPicture(picture)

    Column(modifier = pictureModifier) {
        ComboFuelHeaderView(transactionViewModel)
        // A null paymentSources list draws no items. With three sources, lastIndex is 2, so only
        // index 2 counts as last and skips its divider.
        result.value?.paymentSources?.forEachIndexed { index, item ->
            val isLastItem = (index == result.value?.paymentSources?.lastIndex)
            ComboTransactionsItem(item, onItemClick, isLastItem)
        }
        Spacer(Modifier.height(150.dp))
    }
}

/**
 * One payment source row: icon, source name, amount, then a label/value row for each detail pair.
 * A divider follows every item except the last. Only IDRAM sources react to taps and show a
 * trailing arrow.
 */
@Composable
fun ComboTransactionsItem(
    item: ComboPaymentSource,
    onItemClick: (ComboPaymentSource) -> Unit,
    lastItem: Boolean,
) {
    // Every item gets the click modifier, but the lambda forwards only IDRAM sources; taps on
    // other types do nothing.
    val modifier = Modifier
        .background(colorResource(R.color.static_1))
        .onClick {
            if (item.sourceTypeEnum == ComboPaymentSourceEnum.IDRAM)
                onItemClick(item)
        }
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(start = 12.dp, top = 15.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to two static_5 stops when iconAndColor or its color part is null, so the
            // gradient always has two colors.
            val colors = item.iconAndColor?.second?.toColorList()
                ?: listOf(R.color.static_5, R.color.static_5).toColorList()
            // The icon resource comes from the first half of the same pair and defaults to
            // ic_mn_qr.
            Icon(
                painter = painterResource(
                    id = item.iconAndColor?.first ?: R.drawable.ic_mn_qr
                ),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.linearGradient(colors = colors),
                        shape = RoundedCornerShape(3.dp)
                    )
                    .padding(4.dp),
                tint = colorResource(id = R.color.static_1)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                verticalArrangement = Arrangement.Center,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        modifier = Modifier.fillMaxWidth(0.5f),
                        text = item.sourceTypeName ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = CustomTextStyles.text14Neutral3Weight500.textStyleWithColor()
                    )
                    // As in the header card, this is the only weighted child, so it takes all free
                    // width and right-aligns the image and amount.
                    Spacer(modifier = Modifier.weight(0.4f))
                    item.transactionTypeImg?.let {
                        Image(
                            painter = painterResource(id = it),
                            contentDescription = ""
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "${item.amount} ${item.currency}",
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = CustomTextStyles.text14Neutral3Weight600.textStyleWithColor()
                    )
                    // The arrow is shown under the same condition the click handler checks, so
                    // only tappable rows show it.
                    if (item.sourceTypeEnum == ComboPaymentSourceEnum.IDRAM) {
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(painter = painterResource(
                            id = R.drawable.arrow_right
                        ), contentDescription = "")
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Each detail is a pair of a string resource id and a nullable value; a null value is
        // shown as empty text.
        item.details.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both texts are weighted, so they split the row 35:65. On a 300dp row that is
                // 105dp for the label and 195dp for the value.
                Text(
                    modifier = Modifier.weight(0.35f),
                    text = stringResource(id = it.first),
                    style = CustomTextStyles.text13Neutral4Weight500.textStyleWithColor(),
                    textAlign = TextAlign.Start
                )
                Text(
                    modifier = Modifier.weight(0.65f),
                    text = it.second.orEmpty(),
                    style = CustomTextStyles.text13Neutral4Weight500.textStyleWithColor(),
                    textAlign = TextAlign.End
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

        }
        Spacer(modifier = Modifier.height(15.dp))
        // The caller sets lastItem, so the list ends without a trailing divider.
        if (!lastItem) {
            CustomDivider(16.dp)
        }
    }
}

/**
 * One labelled field of the local check, with a bottom line. A tap anywhere on it copies the
 * value, not the title, to the clipboard.
 */
@Composable
fun LocalCheckItem(
    title: String = "",
    value: String = "",
    textStyle: CustomTextStyle = CustomTextStyles.text17Neutral3
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.onClick {
            // The click captures this composition's value, so it copies whatever string was passed
            // on the last recomposition.
            context.copyTextToClipboard(value)
        }
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = title, style = CustomTextStyles.text12Neutral5.textStyleWithColor()
        )
        Text(
            modifier = Modifier,
            text = value,
            style = textStyle.textStyleWithColor()
        )

        Spacer(modifier = Modifier.height(10.dp))
        DrawLine()
    }
}

/**
 * Local check body: a neutral_21 panel listing the view model's check fields, then a 60dp strip
 * that ends in the rectangle1 image, then 150dp of space, all inside the picture modifier.
 */
@Composable
fun LocalCheckView(transactionViewModel: TransactionViewModel, picture: Picture) {
    val pictureModifier = Modifier.fillMaxWidth().drawInPicture(picture)
    Column(modifier = pictureModifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.neutral_21))
                .padding(horizontal = 16.dp)
        ) {
            // getLocalCheckData is called on every recomposition. Entries with a null or empty
            // value are skipped, so missing fields leave no row or divider.
            transactionViewModel.getLocalCheckData().forEach {
                if (!it.value.isNullOrEmpty()) {
                    LocalCheckItem(
                        stringResource(it.title),
                        it.value,
                        it.style
                    )
                }
            }
            Spacer(modifier = Modifier.height(22.dp))
        }
        // Bottom edge of the panel: the weighted spacer is the only weighted child, so it fills
        // all width beside the image with the panel color, 60dp tall.
        Row(
            modifier = Modifier.height(60.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(0.8f)
                    .background(colorResource(id = R.color.neutral_21))
            )
            Image(
                painter = painterResource(id = R.drawable.rectangle1),
                contentDescription = ""
            )
        }
        Spacer(Modifier.height(150.dp))
    }
}

/**
 * Shows "powered by" with the partner logo pinned to the bottom, followed by 200dp of space. Draws
 * nothing when getPartnerLogo gives null or blank.
 */
@Composable
fun TransactionDetailPartnerLogoView(transactionViewModel: TransactionViewModel, historyModel: TransactionHistoryResponseModel?) {
    val context = LocalContext.current
    val partnerLogo =
        transactionViewModel.getPartnerLogo(historyModel, context)
    if (!partnerLogo.isNullOrBlank()) {
        // fillMaxHeight with Arrangement.Bottom pushes the logo row to the bottom of whatever
        // height this Column is given.
        Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Bottom) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
                Text(
                    text = stringResource(id = R.string.powered_by_key),
                    style = CustomTextStyles.text11Neutral5Weight400.textStyleWithColor()
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The logo string goes to Glide as the image model, with the height fixed at 16dp
                // and the width left to the image.
                GlideImage(
                    model = partnerLogo,
                    contentDescription = "",
                    modifier = Modifier.height(16.dp)
                )
            }
            Spacer(Modifier.height(200.dp))
        }
    }
}

/**
 * Receipt header: a centered row of logos, the optional amount with its type image, and the status
 * image with status text and date. A null model draws nothing.
 */
@Composable
fun TransactionDetailsHeader(model: TransactionHeaderModel?) {
    if (model == null) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // Each logo has 8dp on both sides, so two neighbouring logos sit 16dp apart.
            for (logo in model.logoList) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = logo),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(0.35f),
                    tint = colorResource(id = R.color.block_stroke)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The amount row is drawn only when transactionAmount is non-null. The type image
            // inside is optional on its own, but the 6dp spacer is always drawn.
            model.transactionAmount?.let {
                model.transactionTypeImg?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.size(14.dp)
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // This it is the amount from the outer let, because the inner let that shadows it
                // has already closed.
                Text(
                    text = it,
                    style = CustomTextStyles.text24Neutral3Weight700.textStyleWithColor()
                )
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = model.transactionStatusImg),
                contentDescription = "",
                modifier = Modifier.size(14.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The status string and dateAndTime are joined with no separator, so any spacing has
            // to come from the resource text or the date string.
            Text(
                text = stringResource(id = model.transactionStatusValue).plus(
                    model.dateAndTime ?: ""
                ),
                style = CustomTextStyles.text14Neutral3.textStyleWithColor()
            )
        }
    }
}

/**
 * Top bar with a back arrow, the receipt title and an optional share button on a gradient circle.
 */
@Composable
fun TransactionDetailsToolbar(
    onBack: () -> Unit,
    onShare: () -> Unit = {},
    showShare: Boolean = true
) {
    val gradient =
        listOf(
            colorResource(id = R.color.icon_gradient_start),
            colorResource(id = R.color.icon_gradient_end)
        )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = "",
            modifier = Modifier.onClick { onBack() }
        )
        Spacer(modifier = Modifier.width(26.dp))
        Text(
            text = stringResource(id = R.string.transaction_receipt_key),
            style = CustomTextStyles.text17Neutral2Weight600.textStyleWithColor()
        )
        // The weighted spacer takes the free width, which puts the share icon at the far end of
        // the row.
        Spacer(modifier = Modifier.weight(0.5f))
        // When showShare is false the spacer still fills the row, and onShare can't be triggered.
        if (showShare) {
            Icon(
                painter = painterResource(id = R.drawable.ic_nb_share),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .background(
                        brush = Brush.linearGradient(colors = gradient),
                        shape = CircleShape
                    )
                    .padding(6.dp)
                    .onClick(onShare),
                tint = colorResource(id = R.color.static_1)
            )
        }
    }
}

/**
 * Screen entry point. It observes the loader and header state, picks the body from the first half
 * of transactionDetailsOpenModel, and puts a loading overlay over the scrolling content while
 * loaderState is true.
 */
@Composable
fun TransactionDetailsView(
    navController: NavHostController,
    transactionViewModel: TransactionViewModel,
    onShareClick: (Picture) -> Unit
) {
    val loaderState = transactionViewModel.loaderState.observeAsState()
    // remember reads the open model once for this composition. Later changes to that property are
    // not picked up by this screen.
    val details = remember { transactionViewModel.transactionDetailsOpenModel }
    val headerModel = transactionViewModel.transactionHeaderModel.observeAsState()
    // One Picture lives for the whole composition. The body draws into it and the share button
    // passes the same instance out.
    val picture = remember { Picture() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.main_background)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            // The share button appears only when a detail type is set, which matches the branches
            // that hand the picture to drawInPicture.
            TransactionDetailsToolbar(
                {
                    navController.popBackStack()
                },
                {
                    onShareClick(picture)
                },
                details?.first != null
            )
            Spacer(modifier = Modifier.height(40.dp))
            TransactionDetailsHeader(headerModel.value)
            Spacer(modifier = Modifier.height(32.dp))
            when (details?.first) {
                TransactionDetailsViewEnum.COMBO_FUEL_TYPE -> {
                    // The view model is told about the tap before navigation to the combo detail
                    // destination starts.
                    ComboFuelView(transactionViewModel, picture) {
                        transactionViewModel.onComboTransactionItemClick()
                        navController.navigate(TransactionNavigationEnum.COMBO_TRANSACTION_DETAIL_VIEW.graph)
                    }
                }

                TransactionDetailsViewEnum.LOCAL_CHECK_TYPE -> {
                    LocalCheckView(transactionViewModel, picture)
                }

                TransactionDetailsViewEnum.WEB_CHECK_TYPE -> {
                    WebCheckView(transactionViewModel, picture, details?.second?.id)
                }

                else -> {
                    Spacer(modifier = Modifier.weight(1f))
                    TransactionDetailPartnerLogoView(transactionViewModel, details?.second)
                }
            }
        }
        // Declared after the Column inside the Box, so the loading view is drawn on top of the
        // content.
        if (loaderState.value == true) {
            SetLoadingView(loaderState.value)
        }
    }
}

/**
 * Web check body: a WebView loads the receipt page for transactionId with the view model's
 * headers. The loader stays on until the page first draws, and then the partner logo line may
 * appear.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebCheckView(
    transactionViewModel: TransactionViewModel,
    picture: Picture,
    transactionId: String?
) {
    // Remembered flag that turns true once the WebView reports a completed visual state. It gates
    // the logo row below.
    val changed = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val viewModifier = Modifier.drawInPicture(picture)
    // Read straight from the view model on each recomposition, not from TransactionDetailsView's
    // remembered copy.
    val historyModel =
        transactionViewModel.transactionDetailsOpenModel?.second
    // The Unit key runs this once when WebCheckView enters composition, turning the loader on
    // before the page loads.
    LaunchedEffect(key1 = Unit) {
        transactionViewModel.loaderState.postValue(true)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(200.dp)
            .padding(horizontal = 14.dp)
    ) {
        // The factory runs when the view is created, not on recomposition, so the URL and headers
        // are read only at that point. It returns the inflated layout root, which holds the
        // WebView.
        AndroidView(
            factory = { it ->
                val inflater =
                    LayoutInflater.from(it).inflate(R.layout.transaction_web_view, null)
                val webView = inflater.findViewById<WebView>(R.id.webView)
                webView.settings.javaScriptEnabled = true
                webView.isVerticalScrollBarEnabled = false
                webView.loadUrl(
                    transactionViewModel.getUrl(transactionId ?: ""),
                    transactionViewModel.getHeaders()
                )
                // Once the page has been drawn, hide the loader and allow the partner logo to show
                webView.postVisualStateCallback(
                    0,
                    object : WebView.VisualStateCallback() {
                        // postValue queues the change for the main thread. Setting changed then
                        // recomposes this view so the logo row can show.
                        override fun onComplete(requestId: Long) {
                            transactionViewModel.loaderState.postValue(false)
                            changed.value = true
                        }
                    }
                )
                return@AndroidView inflater
            }, modifier = viewModifier
        )
        // getPartnerLogo runs on every recomposition, including the one caused by changed.
        val partnerLogo =
            transactionViewModel.getPartnerLogo(historyModel, context)
        // The 30dp gap appears whenever the logo is non-null, even while the page is loading or
        // the logo is blank.
        partnerLogo?.let {
            Spacer(modifier = Modifier.height(30.dp))
            // The logo shows only after the page has drawn and only when the logo string has
            // non-blank content.
            if (changed.value && !partnerLogo.isBlank()) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(id = R.string.powered_by_key),
                        style = CustomTextStyles.text11Neutral5Weight400.textStyleWithColor()
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    GlideImage(
                        model = partnerLogo,
                        contentDescription = "",
                        modifier = Modifier.height(16.dp)
                    )
                }
            }
        }
    }
    // Placed outside the Column, so the 150dp of space goes into the caller's layout below the web
    // check.
    Spacer(Modifier.height(150.dp))
}
