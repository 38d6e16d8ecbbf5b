/*
 * Shows a scrollable information screen made of a toolbar, a heading and a body text in which one
 * part is a styled, clickable link. Tapping the link navigates through the given NavHostController
 * to the tutorials route of AboutQrPaymentNavGraph. The toolbar's back action pops that same
 * controller's back stack, while close is left to the caller's onClose. All parameters have
 * defaults, so @Preview can render the screen with a fresh controller and a no-op close.
 */
package am.idram.library.generalQrPayment.aboutQrPayments.view

import am.idram.library.R
import am.idram.library.generalQrPayment.aboutQrPayments.navigation.AboutQrPaymentNavGraph
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.payment_screen.compose.view.ToolbarWithBackPressedAndClose
import am.idram.library.util.SpannableText
import am.idram.library.util.SpannableTextView

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import kotlin.collections.listOf

@Composable
@Preview
fun RocketLineInfo(
    modifier: Modifier = Modifier,
    onClose: () -> Unit = {},
    navController: NavHostController = rememberNavController()
) {

    // The link is set apart from the neutral body text by the link color and an underline, with
    // normal weight.
    val clickableStyle = SpanStyle(
        color = colorResource(id = R.color.link),
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )

    // Keying remember on navController keeps one lambda instance across recompositions and builds
    // a new one only when a different controller is passed, so the link always navigates with the
    // current controller.
    val onTutorialClick = remember(navController) {
        {
            navController.navigate(AboutQrPaymentNavGraph.TUTORIALS.route)
        }
    }
    // The link is identified by its resource key inside the text
    val spannable = SpannableText(
        spannableKey = "watch_tutorial_key",
        listener = onTutorialClick,
        isClickable = true,
        spanStyle = clickableStyle
    )

    Box(
        contentAlignment = Alignment.Center
    ) {
        // The outer column's static_2 background shows behind the inner column's rounded top
        // corners, under the toolbar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(id = R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // popBackStack does nothing and returns false when there is no entry to pop.
            ToolbarWithBackPressedAndClose(
                title = stringResource(id = R.string.rocket_line_title_key),
                onBackPressed = {
                    navController.popBackStack()
                },
                onClose = onClose
            )

            // clip and background come after verticalScroll, so they apply to the scrolled content
            // and the rounded corners move with it; the 140 dp bottom padding leaves empty space
            // below the text at the end of the scroll.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp))
                    .background(colorResource(id = R.color.main_background))
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.partner_info_title_key),
                    style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                )
                Spacer(modifier = Modifier.height(20.dp))
                // spannableParts holds a single part, so at most the one tutorial link is styled
                // and clickable in this text.
                SpannableTextView(
                    text = stringResource(id = R.string.how_to_pay_with_rocket_line_text_key),
                    style = CustomTextStyles.text14Neutral4.textStyleWithColor(),
                    spannableParts = listOf(spannable)
                )
            }
        }
    }
}
