/*
 * Shows the terms-and-conditions screen: a toolbar whose back action pops the navigation stack, a
 * heading, and two tappable rows that each open a document. A tap does not navigate inside
 * Compose. Instead it hands a new PublicAgreementFragment to openFragmentListener under
 * MoreFragment.MORE_PAYMENT_TAG. The fragment gets a URL built by getFullUrl from the app base
 * URL, a path template with {{base_with_api_url}} and {{lang}} placeholders, and the appLanguage
 * given to the composable. Text styles come from CustomTextStyles through the composable
 * textStyleWithColor.
 */
package am.idram.library.more_screen.compose.view

import am.idram.library.R
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.getFullUrl
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import unnamed.SelectionRowWithLabel
import unnamed.SettingsToolbarView

@Composable
fun TermsAndConditionView(
    navController: NavHostController,
    openFragmentListener: OpenFragmentListener,
    moreViewModel: MoreViewModel,
    appLanguage: AppLanguage,
) {

    // The horizontal 16 dp padding sits on the outer column, so the toolbar and the scrolling
    // content share the same side insets.
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.main_background))
            .padding(horizontal = 16.dp)
    ) {

        // Back calls popBackStack on the passed NavHostController, and its Boolean result is
        // discarded.
        SettingsToolbarView(
            title = stringResource(R.string.more_terms_and_conditions_key),
            onBackPressed = { navController.popBackStack() }
        )

        // Modifiers after verticalScroll apply to the scrolled content. The 140 dp bottom padding
        // therefore adds space after the last row that scrolls with it, instead of shrinking the
        // visible area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 140.dp)
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // The heading is drawn at 16 sp, weight 700, in the neutral3 colour, resolved during
            // composition by textStyleWithColor.
            Text(
                text = stringResource(R.string.idbank_agreements_title_key),
                style = textStyleWithColor(CustomTextStyles.text16Neutral3Weight700)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // roundTop marks the top of the row group, and the last row turns its divider off.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.digital_banking_public_agreement_key),
                onClick = {
                    openFragmentListener.openFragment(
                        PublicAgreementFragment.newInstance(
                            getFullUrl(
                                CommonLibrary.getAppBaseUrl(),
                                "{{base_with_api_url}}//docs/cb/Terms_and_conditions_{{lang}}.pdf",
                                appLanguage
                            ),
                            ""
                        ),
                        MoreFragment.MORE_PAYMENT_TAG
                    )
                },
                showChevron = false,
                roundTop = true
            )

            // Like the first row, this builds its URL inside the click lambda, so
            // CommonLibrary.getAppBaseUrl() is read when the row is tapped, not when the screen
            // composes. Unlike the first row, it leaves showChevron at the component's default.
            SelectionRowWithLabel(
                label = "",
                value = stringResource(R.string.consent_to_the_processing_of_personal_data_agreement_key),
                onClick = {
                    openFragmentListener.openFragment(
                        PublicAgreementFragment.newInstance(
                            getFullUrl(
                                CommonLibrary.getAppBaseUrl(),
                                "{{base_with_api_url}}//api/Templates/Consent_for_Client_Data_Processing_{{lang}}.pdf",
                                appLanguage
                            ),
                            ""
                        ),
                        MoreFragment.MORE_PAYMENT_TAG
                    )
                },
                showDivider = false
            )

        }

    }
}
