/*
 * Builds the about-QR-payments screen in Compose: a toolbar above a scrolling, rounded panel that
 * holds a title and a two-button selector. The selector's choice lives in saveable state in
 * MainPage, and a `when` on that state picks whether QrPaymentDetails or Benefits fills the rest
 * of the panel. Navigation leaves through the one NavHostController that MainPage owns. It goes
 * directly to the tutorials route from LearnMoreTable, and through a lambda to the rocket line
 * route from Benefits. The IdPlus item instead calls openIdPlusApp with the current context.
 * QrPaymentDetails and Benefits emit their children straight into the caller's Column, so their
 * vertical order comes from that Column.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.view

import am.idram.library.R
import am.idram.library.generalQrPayment.aboutQrPayments.ComposeItems.BenefitItem
import am.idram.library.generalQrPayment.aboutQrPayments.ComposeItems.LearnMoreItem
import am.idram.library.generalQrPayment.aboutQrPayments.ComposeItems.openIdPlusApp
import am.idram.library.generalQrPayment.aboutQrPayments.navigation.AboutQrPaymentNavGraph
import am.idram.library.payment_screen.compose.composeUtil.CustomDivider
import am.idram.library.payment_screen.compose.composeUtil.SelectorButtons
import am.idram.library.payment_screen.compose.composeUtil.borderRadius
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.payment_screen.data.SelectorButtonType
import am.idram.library.util.SpannableText
import am.idram.library.util.SpannableTextView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

@Preview
@Composable
fun MainPage(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    onBackPressed: () -> Unit = {},
) {

    // rememberSaveable keeps the chosen tab across recomposition and saved-state restoration. It
    // starts at FIRST_POSITION, so the how-to-pay details show first.
    val selectedButtonType = rememberSaveable {
        mutableStateOf(SelectorButtonType.FIRST_POSITION)
    }
    Box(contentAlignment = Alignment.Center) {
        // The static_2 background of this outer column is what shows behind the rounded top
        // corners of the inner panel.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ToolbarWithBackPressedAndClose(
                onBackPressed = onBackPressed,
                onClose = null,
                showCloseButton = false,
            )

            // Because clip and background come after verticalScroll, they belong to the scrolled
            // content, so the rounded top edge moves with it. Padding placed after background
            // insets the content inside the coloured area and leaves 140dp of empty space below
            // the last item.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(colorResource(R.color.main_background))
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                        bottom = 140.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

            ) {
                Text(
                    text = stringResource(R.string.about_qr_payments_key),
                    style = textStyleWithColor(
                        CustomTextStyles.text18Neutral3Weight500
                    ),
                )
                Spacer(modifier = Modifier.height(17.dp))
                // The click handler writes the clicked type into the saved state, which recomposes
                // this screen and switches the section chosen below.
                SelectorButtons(
                    firstBtnText = stringResource(R.string.how_to_pay_with_qr_key),
                    secondBtnText = stringResource(R.string.benefits_section_title_key),
                    type = selectedButtonType.value,
                    selectedBgRes = R.color.neutral_11,
                    selectedTextRes = R.color.neutral_2,
                    unselectedBgRes = R.color.neutral_7,
                    onClick = { clickedType ->
                        selectedButtonType.value = clickedType
                    },
                    textStyle = CustomTextStyles.text14Neutral2Weight600,
                )
                Spacer(modifier = Modifier.height(20.dp))
                // FIRST_POSITION matches the first button (how to pay with QR), and
                // SECOND_POSITION matches the second (benefits).
                when (selectedButtonType.value) {
                    SelectorButtonType.FIRST_POSITION -> {
                        QrPaymentDetails(navController = controller)
                    }

                    SelectorButtonType.SECOND_POSITION -> {
                        // Benefits receives navigation as a lambda, not the controller, and only
                        // its rocket line item uses it.
                        Benefits(
                            onClick = {
                                controller.navigate(AboutQrPaymentNavGraph.PAY_WITH_ROCKET.route)
                            }
                        )
                    }
                }
            }
        }
    }
}

//Screen when how to pay with QR is selected
@Composable
fun QrPaymentDetails(modifier: Modifier = Modifier, navController: NavHostController) {
    // One bold 14sp neutral_4 style is shared by both highlighted parts of the description.
    val spanStyle = SpanStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        color = colorResource(R.color.neutral_4),
    )
    // The keys are literal strings rather than R.string ids, so renaming those resources is not
    // caught at compile time.
    val spans = listOf(
        SpannableText(
            spannableKey = "about_QR_payment_description_section_1_key",
            spanStyle = spanStyle
        ),
        SpannableText(
            spannableKey = "about_QR_payment_description_section_2_key",
            spanStyle = spanStyle
        )
    )
    SpannableTextView(
        text = stringResource(R.string.about_QR_payment_description_key),
        style = textStyleWithColor(CustomTextStyles.text14Neutral4Weight400),
        spannableParts = spans,
    )
    Spacer(modifier = Modifier.height(30.dp))
    // The same controller is passed down so that the tutorials row navigates within this screen's
    // graph.
    LearnMoreTable(navController = navController)
}


//Screen when benefits is selected
@Composable
fun Benefits(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The context is read here during composition because LocalContext cannot be read inside the
    // click callback where openIdPlusApp runs.
    val context = LocalContext.current
    // linearGradient offsets are in pixels, not dp, so the visible blend depends on item size and
    // density. Here the colour runs from transparent toward rocket_line_gradient_end along a line
    // that goes up and slightly right, from (-100,100) to (-10,-300).
    val gradientForRocketLine = Brush.linearGradient(
        colors = listOf(
            Color.Transparent,
            colorResource(R.color.rocket_line_gradient_end),
        ),
        start = Offset(-100f, 100f),
        end = Offset(-10f, -300f),
    )

    // This blend runs from (100,-100) to (-10,100), a line that goes down and to the left, between
    // the two IdPlus gradient colours.
    val gradientForIdPlus = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.id_plus_2_gradient_start),
            colorResource(R.color.id_plus_2_gradient_end),
        ),
        start = Offset(100f, -100f),
        end = Offset(-10f, 100f),
    )
    Text(
        stringResource(R.string.benefits_section_description_key),
        style = textStyleWithColor(
            CustomTextStyles.text14Neutral4
        )
    )
    Spacer(modifier = Modifier.height(20.dp))
    // This item opens the external IdPlus app rather than navigating inside the graph.
    BenefitItem(
        background = gradientForIdPlus,
        icon = painterResource(id = R.drawable.ic_background_idplus),
        title = stringResource(R.string.id_plus_key),
        description = stringResource(R.string.earn_idcoins_with_every_payment_key),
        onClick = {
            openIdPlusApp(context = context)
        },
    )
    Spacer(modifier = Modifier.height(12.dp))
    // The onClick passed in from MainPage is what navigates to the PAY_WITH_ROCKET route.
    BenefitItem(
        background = gradientForRocketLine,
        icon = painterResource(id = R.drawable.ic_background_rocket_line_large),
        title = stringResource(R.string.rocket_line_title_key),
        description = stringResource(R.string.get_now_pay_later_roket_line_key),
        onClick = onClick
    )
    Spacer(modifier = Modifier.height(12.dp))
    // Neither background nor onClick is passed, so this item relies on BenefitItem's default
    // values for both.
    BenefitItem(
        icon = painterResource(id = R.drawable.ic_background_alipay_rewards),
        title = stringResource(R.string.a_plus_title_key),
        description = stringResource(R.string.a_plus_rewards_in_one_place_key),
    )
}

/**
 * It takes the NavController supertype, so the NavHostController from MainPage or any other
 * controller can be passed.
 */
@Composable
fun LearnMoreTable(modifier: Modifier = Modifier, navController: NavController) {
    // Padding after background keeps the 15dp inset inside the neutral_11 card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .borderRadius(12)
            .background(colorResource(R.color.neutral_11))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.learn_more_key),
            style = textStyleWithColor(CustomTextStyles.text16Neutral2Weight700)
        )
        Spacer(modifier = Modifier.height(12.dp))
        CustomDivider()
        Spacer(modifier = Modifier.height(10.dp))
        // Tapping this row navigates to the TUTORIALS route. It is the only entry below the
        // divider.
        LearnMoreItem(
            icon = painterResource(id = R.drawable.ic_tutorial),
            title = stringResource(R.string.tutorials_key),
            onClick = {
                navController.navigate(AboutQrPaymentNavGraph.TUTORIALS.route)
            }
        )
    }
}
