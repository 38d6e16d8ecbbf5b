/*
 * Renders the card-order step that shows the user's email address for monthly statements and lets
 * them continue. A toolbar with back and close actions sits above a scrollable panel with rounded
 * top corners. The panel holds a step indicator, heading and info text, the email shown as a
 * labelled value, and a Next button. The screen keeps no state of its own: email and noBranches
 * come from the caller, and Next hands that same email to navigateNextPage.
 */
package am.idram.library.banking_new.compose.view.orderNewCard

import am.idram.library.R
import am.idram.library.banking_new.compose.SettingsToolbar
import am.idram.library.banking_new.compose.StepProgressBar
import am.idram.library.banking_new.compose.DisabledLabelValue
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Stateless screen: onBack and onClose go straight to the toolbar, and navigateNextPage is only
 * called from the Next button.
 */
@Composable
fun ConfirmEmailView(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    email: String,
    noBranches: Boolean,
    navigateNextPage: (String) -> Unit
) {
    // The outer column paints static_2 behind everything, so that colour shows around the inner
    // panel's rounded top corners.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.static_2))
    ) {

        SettingsToolbar(
            stringResource(R.string.order_card_title_key),
            onBack,
            onClose,
            alignTitleToStart = true
        )

        // Clip comes before background, so the main_background fill itself gets the 20dp rounded
        // top corners. The 140dp bottom padding sits inside the scrollable area and adds empty
        // space below the button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .clip(
                    RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 20.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(colorResource(id = R.color.main_background))
                .padding(bottom = 140.dp)
        ) {

            Spacer(modifier = Modifier.height(22.dp))

            // The step shown depends on the flow: noBranches = true marks this screen as step 3,
            // and false marks it as step 5.
            StepProgressBar(
                noBranches = noBranches,
                currentStep = if (noBranches) 3 else 5
            )

            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            ) {

                Text(
                    text = stringResource(id = R.string.monthly_statements_key),
                    style = CustomTextStyles.text20Neutral3Weight700.textStyleWithColor()
                )

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )

                Text(
                    text = stringResource(id = R.string.statements_info_key),
                    style = CustomTextStyles.text12Neutral5.textStyleWithColor()
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                DisabledLabelValue(
                    labelValue = email,
                    label = stringResource(id = R.string.email_address_key)
                )

                Spacer(
                    modifier = Modifier
                        .height(32.dp)
                )

                // Forwards the email parameter exactly as received, the same value displayed in
                // the field above.
                OrangeButton(
                    onClick = { navigateNextPage(email) },
                    text = stringResource(id = R.string.next_key)
                )

            }

        }

    }

}
