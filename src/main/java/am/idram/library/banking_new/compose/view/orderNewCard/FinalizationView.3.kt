package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.data.orerNewCard.OrderBankCardTypeModelNew
import am.idram.library.banking_new.data.orerNewCard.OrderCardDeliveryOption
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.payment_screen.compose.composeUtil.GreenButton
import am.idram.library.payment_screen.compose.composeUtil.LabelValueInfoColumn
import am.idram.library.payment_screen.compose.textStyle.CustomTextStyles
import am.idram.library.payment_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.service_new.data.OrderBankCardModelNew
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.SetLoadingView
import am.idram.library.util.adaptiveBottomPaddingModifier
import am.idram.library.util.borderRadius
import am.idram.library.util.formattedDateType
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getIdramString
import am.idram.library.util.offsetShadow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import org.koin.androidx.compose.koinViewModel

/**
 * This is the summary step of ordering a card. It shows the card image, name and currency, the
 * handoff details, and the fee with a payment source choice when a fee applies. Two consent
 * sentences with links follow, then the sign button.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FinalizationView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    feeAmount: Double,
    bankCard: OrderBankCardModelNew?,
    isHandoffDone: Boolean,
    bankCardType: OrderBankCardTypeModelNew?,
    deliveryInfoMap: HashMap<String, Any>,
    orderCardViewModel: OrderCardViewModel,
    onButtonClick: (isFirstTime: Boolean, isDoubleAuth: Boolean, deliverInfoMap: HashMap<String, String>) -> Unit,
    openWebView: (url: String) -> Unit,
    source: PaymentSource?,
    getPaymentSource: () -> Unit,
) {
    // The same instance goes to FromCardPayment and to onSignClick, so the card data entered in
    // the form is what signing receives.
    val fromBankCardViewModel: FromBankCardViewModel = koinViewModel()

    // The state holds null until the LiveData emits, and the overlay below treats null as not
    // loading.
    val loaderState = orderCardViewModel.loaderState.observeAsState()
    val hasFee = feeAmount > 0

    // The key is Unit, so hasFee is copied to the view model once, on first composition. If
    // feeAmount changes on a later recomposition, the view model keeps the first value.
    LaunchedEffect(Unit){
        orderCardViewModel.hasFee = hasFee
    }

    // remember, not rememberSaveable, is used here, so both checkboxes start unchecked and reset
    // when the composable is recreated.
    val isCheckedFee = remember {
        mutableStateOf(false)
    }

    val isCheckedDataProcess = remember {
        mutableStateOf(false)
    }

    // A missing "corporation" entry passes an empty string to the lookup. Any result other than
    // DELIVERY or BRANCH_DELIVERY falls to the else branches below.
    val deliveryOption = deliveryInfoMap["corporation"]?.toString().orEmpty()
        .let { OrderCardDeliveryOption.getByOptionCode(it) }

    // The first currency marked selected is used. With no selection or no list, the currency row
    // shows an empty value.
    val cardCurrency = bankCardType?.currencyList?.firstOrNull { it.isSelected }

    val configuration = LocalConfiguration.current
    val boxWidth = configuration.screenWidthDp.dp
    val boxHeight = (boxWidth * 205) / 325

    // The URL is remembered without a key, so it is fixed at first composition. The image of the
    // selected colour variant wins, and the card type's own image is the fallback. The URL is null
    // when bankCardType is null.
    val imageUrl = remember {
        mutableStateOf(bankCardType?.let { cardType ->
            cardType.orderBankCardColorModelList?.firstOrNull { color -> color.isSelected }?.imageUrl
                ?: cardType.imageUrl
        })
    }

    // The first tab, the Idram payment source, is selected by default.
    val selectedTabFee = remember {
        mutableStateOf(SelectorButtonType.FIRST_POSITION)
    }

    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsToolbar(stringResource(R.string.order_card_title_key), onBack, onClose, true)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background))
                    .adaptiveBottomPaddingModifier()
            ) {
                Spacer(modifier = Modifier.height(22.dp))
                StepProgressBar(isHandoffDone = isHandoffDone, orderStep = 9)

                Spacer(modifier = Modifier.height(16.dp))

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(R.string.summ_up_key),
                        style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Modifier order matters here. The border sits inside the 14dp horizontal
                    // inset, and the trailing 4.4dp padding keeps the image from drawing under the
                    // border. FillBounds stretches the image to the fixed aspect box whatever its
                    // own proportions.
                    GlideImage(
                        model = selectedImageUrl(imageUrl),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .offsetShadow(
                                color = colorResource(id = R.color.inner_shadow_color),
                                offsetY = 6.dp,
                                blurRadius = 15.dp,
                                spreadRadius = 16.dp,
                                corners = 16.dp,
                                paddingHorizontal = 16.dp,
                                paddingVertical = 16.dp
                            )
                            .aspectRatio(1.6685715f)
                            .borderRadius(12)
                            .padding(horizontal = 14.dp)
                            .border(
                                width = 4.4f.dp,
                                color = colorResource(id = R.color.main_background),
                                shape = RoundedCornerShape(12.dp)
                            )
                            .padding(4.4f.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = bankCardType?.bankCardTypeName.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    DeliveryDetailsItem(
                        label = stringResource(R.string.card_currency_key),
                        value = cardCurrency?.currency.orEmpty()
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Handoff details are shown only while the handoff step is not done.
                    if (isHandoffDone.not()) {
                        Text(
                            text = stringResource(R.string.handoffdetails_key),
                            style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor()
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        LabelValueInfoColumn(
                            label = stringResource(R.string.handoff_method_key),
                            value = stringResource(
                                when (deliveryOption) {
                                    // Any option other than DELIVERY and BRANCH_DELIVERY is
                                    // labelled as pickup at HayPost.
                                    OrderCardDeliveryOption.DELIVERY ->
                                        R.string.delivery_key

                                    OrderCardDeliveryOption.BRANCH_DELIVERY ->
                                        R.string.pickup_at_idbank_key

                                    else ->
                                        R.string.pickup_at_haypost_key
                                }
                            )
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        if (deliveryOption == OrderCardDeliveryOption.BRANCH_DELIVERY) {
                            // The branch row is shown only if the map holds a branch, and it
                            // leaves out bottom padding so the address row follows it directly.
                            deliveryInfoMap["deliveryBranch"]?.let { branch ->
                                LabelValueInfoColumn(
                                    label = stringResource(R.string.branch_key),
                                    value = branch.toString(),
                                    paddingBottom = false,
                                    isNextColumnPresent = true
                                )
                            }
                        } else if (deliveryOption == OrderCardDeliveryOption.DELIVERY) {
                            // The date row and the fixed time window appear only when a date is
                            // present. The date is rewritten from the dd/MM/yyyy pattern to
                            // dd.MM.yyyy.
                            deliveryInfoMap["deliveryDate"]?.let { deliveryDate ->
                                DeliveryDetailsItem(
                                    label = stringResource(R.string.delivery_date_key),
                                    value = deliveryDate.toString()
                                        .formattedDateType(
                                            "dd/MM/yyyy",
                                            "dd.MM.yyyy"
                                        ),
                                    paddingTop = true,
                                    paddingBottom = false,
                                    isNextColumnPresent = true
                                )
                                DeliveryDetailsItem(
                                    label = stringResource(R.string.delivery_time_key),
                                    value = "09:30 - 22:00",
                                    paddingTop = false
                                )
                            }
                        }

                        // A branch handoff already joins its branch row to the address row through
                        // paddingBottom = false and the address row's paddingTop = false. Only
                        // home delivery needs this gap between the time row and the address.
                        if (deliveryOption == OrderCardDeliveryOption.DELIVERY) {
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // The address row is shown only when the map has an address. For a branch
                        // handoff it drops its top padding so it reads as a continuation of the
                        // branch row.
                        deliveryInfoMap["deliveryAddress"]?.let { deliveryAddress ->
                            LabelValueInfoColumn(
                                label = stringResource(R.string.address_key),
                                value = deliveryAddress.toString(),
                                paddingTop = deliveryOption != OrderCardDeliveryOption.BRANCH_DELIVERY
                            )

                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }

                    // The fee title depends on bankCard through the view model. The amount is
                    // shown in the warning colour when there is a fee and in the success colour
                    // when it is zero or less.
                    DeliveryDetailsItem(
                        label = LocalContext.current.getIdramString(
                            orderCardViewModel.getFeeTitle(
                                bankCard
                            )
                        ),
                        value = feeAmount.getFormattedMoney() + " " + stringResource(R.string.amd_key),
                        color = if (hasFee) R.color.warning_3 else R.color.success
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icon tint and the note below switch on the same hasFee flag as the
                        // amount colour, so the three stay consistent.
                        Icon(
                            painter = painterResource(R.drawable.ic_info_tiny),
                            contentDescription = "",
                            modifier = Modifier.sizeIn(minWidth = 12.dp),
                            tint = colorResource(
                                id =
                                if (hasFee)
                                    R.color.warning
                                else
                                    R.color.success
                            )
                        )

                        Spacer(modifier = Modifier.width(4.dp))

                        Text(
                            text = stringResource(
                                if (hasFee)
                                    R.string.fee_will_be_charged_key
                                else
                                    R.string.annual_card_service_free_key
                            ),
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor()
                        )
                    }
                }

                // The payment source choice appears only for a positive fee. A zero or negative
                // fee hides the tabs entirely.
                if (hasFee) {

                    Spacer(modifier = Modifier.height(20.dp))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {

                        val context = LocalContext.current

                        // The indicator and divider are emptied, so a selected tab is told apart
                        // only by its text colour and weight.
                        TabRow(
                            selectedTabIndex = selectedTab(selectedTabFee).position,
                            containerColor = Color.Transparent,
                            contentColor = colorResource(R.color.main_background),
                            indicator = {},
                            divider = {}
                        ) {

                            // There is one tab per SelectorButtonType entry. A new entry also
                            // needs a branch in the when below, or its tab would show no payment
                            // form.
                            SelectorButtonType.entries.forEach { type ->

                                val selected = selectedTab(selectedTabFee) == type

                                Tab(
                                    selected = selected,
                                    onClick = {
                                        selectedTabFee.value = type
                                    },
                                    text = {
                                        Text(
                                            text = context.getString(type.label),
                                            color = if (selected) colorResource(id = R.color.main_background)
                                            else
                                                colorResource(id = R.color.main_background_2),
                                            style = if (selected) CustomTextStyles.text14Neutral3Weight700.textStyleWithColor()
                                            else CustomTextStyles.text14Neutral3Weight400.textStyleWithColor()
                                        )
                                    }
                                )
                            }
                        }


                        // This is the payment form for the chosen tab. The first tab shows the
                        // Idram source and can request it through getPaymentSource, and the second
                        // tab shows card entry, which can open the saved card list.
                        when (selectedTab(selectedTabFee)) {
                            SelectorButtonType.FIRST_POSITION ->
                                IdramPayment(paymentSource = source) { getPaymentSource() }

                            SelectorButtonType.SECOND_POSITION -> {
                                // selectedTextFieldValue is observed only while the card tab is
                                // shown. It is null until the LiveData emits, and then the card
                                // field gets no preset number.
                                val number = orderCardViewModel.selectedTextFieldValue
                                    .observeAsState().value
                                FromCardPayment(fromCardViewModel = fromBankCardViewModel, predefinedNumber = number) {
                                    orderCardViewModel.openCards()
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.neutral_9),
                            shape = RoundedCornerShape(13.dp)
                        )
                        .padding(
                            horizontal = 15.dp,
                            vertical = 12.dp
                        )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        CustomCheckBox(
                            isChecked = isFeeChecked(isCheckedFee),
                            onCheckedChange = {
                                isCheckedFee.value = it
                            }
                        )
                        val textStart= stringResource(R.string.card_terms_conditions_confirmation_key)

                        val cardServiceFees = stringResource(R.string.card_service_fees_key)
                        val paymentCardService = stringResource(R.string.payment_card_service_agreements_key)
                     // The localized sentence carries the literal tokens "card_service_fees_key"
                     // and "payment_card_service_agreements_key", which are swapped for their own
                     // resource texts. A translation that drops a token gets no link for it,
                     // because indexOf below returns -1 and the styling is skipped.
                     val textStartWithPlaceholders = textStart.replace(
                            "card_service_fees_key",
                            cardServiceFees
                        ).replace(
                            "payment_card_service_agreements_key",
                            paymentCardService
                        )
                        val annotatedString = androidx.compose.ui.text.buildAnnotatedString {
                            append(textStartWithPlaceholders)



                            // indexOf takes the first occurrence, so the link lands on the
                            // earliest match of the inserted text in the sentence.
                            val feesStart = textStartWithPlaceholders.indexOf(cardServiceFees)
                            if (feesStart >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), feesStart, feesStart + cardServiceFees.length
                                )
                                addStringAnnotation(
                                    tag = "CARD_FEES",
                                    annotation = "card_fees",
                                    start = feesStart,
                                    end = feesStart + cardServiceFees.length
                                )
                            }
                            val rulesStart = textStartWithPlaceholders.indexOf(paymentCardService)
                            if (rulesStart >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), rulesStart, rulesStart + paymentCardService.length
                                )
                                addStringAnnotation(
                                    tag = "CARD_RULES",
                                    annotation = "card_rules",
                                    start = rulesStart,
                                    end = rulesStart + paymentCardService.length
                                )
                            }
                        }

                        // Only the first annotation under the tap is used, and taps outside a link
                        // do nothing. Both links open the same card rules page.
                        ClickableText(
                            text = annotatedString,
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor(),
                            onClick = { offset ->
                                annotatedString.getStringAnnotations(offset, offset)
                                    .firstOrNull()?.let { annotation ->
                                        when (annotation.tag) {
                                            "CARD_FEES", "CARD_RULES" ->
                                                openWebView(
                                                    WebType.CARD_RULES.url
                                                )
                                        }
                                    }
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(15.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        CustomCheckBox(
                            isChecked = isDataProcessChecked(isCheckedDataProcess),
                            onCheckedChange = {
                                isCheckedDataProcess.value = it
                            }
                        )
                        val personalDataProcessingConsentText = stringResource(R.string.personal_data_processing_consent_text_key)

                        val passiveProductsOpeningConsent = stringResource(R.string.passive_products_opening_consent_key)
                        val personalDataProcessingConsent = stringResource(R.string.personal_data_processing_consent_key)
                        // This uses the same token scheme as the terms sentence:
                        // "passive_products_opening_consent_key" and
                        // "personal_data_processing_consent_key" are replaced before the link
                        // spans are located.
                        val consentText = personalDataProcessingConsentText.replace(
                            "passive_products_opening_consent_key",
                            passiveProductsOpeningConsent
                        ).replace(
                            "personal_data_processing_consent_key",
                            personalDataProcessingConsent
                        )
                        val consentAnnotated = androidx.compose.ui.text.buildAnnotatedString {
                            append(consentText)

                            val termsIndex = consentText.indexOf(passiveProductsOpeningConsent)
                            if (termsIndex >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), termsIndex, termsIndex + passiveProductsOpeningConsent.length
                                )
                                addStringAnnotation(
                                    tag = "PASSIVE_PROD",
                                    annotation = "passiveProd",
                                    start = termsIndex,
                                    end = termsIndex + passiveProductsOpeningConsent.length
                                )
                            }

                            // The search starts after the end of the first link, so the second
                            // link never overlaps the first span when both texts match in the same
                            // place.
                            val policyIndex =
                                consentText.indexOf(
                                    personalDataProcessingConsent,
                                    startIndex = termsIndex + passiveProductsOpeningConsent.length
                                )
                            if (policyIndex >= 0) {
                                addStyle(
                                    style = SpanStyle(
                                        color = colorResource(id = R.color.link),
                                        fontWeight = FontWeight.Medium,
                                        textDecoration = TextDecoration.Underline
                                    ), policyIndex, policyIndex + personalDataProcessingConsent.length
                                )
                                addStringAnnotation(
                                    tag = "PERSONAL_DATA",
                                    annotation = "personalData",
                                    start = policyIndex,
                                    end = policyIndex + personalDataProcessingConsent.length
                                )
                            }
                        }
                        // Each tag maps to its own page, and an unknown tag does nothing.
                        ClickableText(
                            text = consentAnnotated,
                            style = CustomTextStyles.text13Neutral5.textStyleWithColor(),
                            onClick = { offset ->
                                consentAnnotated.getStringAnnotations(offset, offset).firstOrNull()
                                    ?.let { span ->
                                        when (span.tag) {
                                            "PASSIVE_PROD" -> openWebView(WebType.PASSIVE_PRODUCT_OPENING_CONSENT.url)
                                            "PERSONAL_DATA" -> openWebView(WebType.POLICY.url)
                                        }
                                    }
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))

                // The button is always enabled whatever the checkboxes hold. Both consent states,
                // the selected tab and the fee go to onSignClick, so any gating has to happen
                // there.
                GreenButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        onSignClick(
                            orderCardViewModel,
                            onButtonClick,
                            fromBankCardViewModel,
                            feeAmount,
                            selectedTabFee,
                            isCheckedFee,
                            isCheckedDataProcess
                        )
                    },
                    text = stringResource(R.string.sign_key),
                    enabled = true,
                )
            }
        }

        // The overlay is drawn last inside the Box, so it covers the content. It appears only when
        // the state is exactly true.
        if (loaderStateValue(loaderState) == true) {
            SetLoadingView(isLoading = loaderStateValue(loaderState))
        }
    }
}
