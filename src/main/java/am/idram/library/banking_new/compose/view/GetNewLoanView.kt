/*
 * Builds the loan application screen in Compose. GetNewLoanView lays out a header, an optional
 * restriction warning, a table of one product's limits, and a consent section whose button reports
 * whether both boxes are ticked. Data comes in as a nullable LoanInfoResponseModel, and only the
 * first access entry and the first product are read. Any missing value renders as an empty string.
 * Document paths are handed up through openPDFView unchanged, so the caller resolves their {{...}}
 * markers. The loader and the restriction dialog are emitted inside the same Box after the
 * content, so they are drawn over it.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.R
import am.idram.library.banking_new.compose.RestrictionDialog
import am.idram.library.banking_new.compose.SetCloseIcon
import am.idram.library.banking_new.compose.WarningAlertView
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.Product
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.payment_screen.compose.composeUtil.CheckBoxWithText
import am.idram.library.payment_screen.compose.composeUtil.OrangeButton
import unnamed.SelectionRowWithLabel
import am.idram.library.payment_screen.compose.composeUtil.getResourceName
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.CustomCheckBox
import am.idram.library.util.SetLoadingView
import am.idram.library.util.SpannableText
import am.idram.library.util.SpannableTextView
import am.idram.library.util.columnWithBorder

import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Shows the two consent checkboxes and the next button. It emits the bordered Column, a Spacer and
 * the button at the caller's level, so the parent layout decides how they stack; in GetNewLoanView
 * that parent is a Column. The button stays clickable while either box is unchecked and hands
 * onBtnClick the combined result, so the caller must act on a false. Only restricted disables the
 * button.
 */
@Composable
fun CheckboxSectionWithBtn(
    modifier: Modifier = Modifier,
    openWebView: (getDocumentName: String) -> Unit,
    onBtnClick: (Boolean) -> Unit,
    restricted: Boolean = false
) {
    val context = LocalContext.current
    // The key placeholders in the template are swapped for the localized link texts
    val splitText = stringResource(R.string.acra_agreement_info_key)
        .replace("acra_agreement_key",
            stringResource(R.string.acra_agreement_key))
        .replace("personal_data_processing_consent_key",
            stringResource(R.string.personal_data_processing_consent_key))
    // Builds two clickable parts, one for each link text inserted into splitText, and each opens
    // its own PDF path. The paths keep their {{base_with_api_url}} and {{lang}} markers and are
    // passed to openWebView as they are.
    val spanList = listOf(
        SpannableText(
            spannableText = context.getResourceName(R.string.acra_agreement_key),
            "acra_agreement_key",
            LocalContext.current.resources.getColor(R.color.link),
            {
                openWebView("{{base_with_api_url}}/Templates/Online_credit_line_agreement_{{lang}}.pdf")
            },
            false,
            true
        ),
        SpannableText(
            spannableText = context.getResourceName(R.string.personal_data_processing_consent_key),
            "personal_data_processing_consent_key",
            LocalContext.current.resources.getColor(R.color.link),
            {
                openWebView("{{base_with_api_url}}/Templates/Personal_data_processing_consent_{{lang}}.pdf")
            },
            false,
            true
        ),
    )
    // Both flags use rememberSaveable, so the ticks survive configuration changes such as
    // rotation. They start unchecked each time this composable first enters composition.
    var summaryChecked by rememberSaveable {
        mutableStateOf(false)
    }
    var consentChecked by rememberSaveable {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier.columnWithBorder(
            verticalPadding = 15.dp,
            horizontalPadding = 15.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first agreement uses the shared CheckBoxWithText, which takes its own link key and
        // PDF path. The second agreement is built by hand below because its text holds two
        // separate links.
        CheckBoxWithText(
            checked = summaryChecked,
            onClick = {
                summaryChecked = it
            },
            title = stringResource(R.string.loan_terms_info_key),
            linkText = "loan_info_summary_key",
            style = textStyleWithColor(CustomTextStyles.text13Neutral5),
            openWebViewActivity = {
                openWebView("{{base_with_api_url}}/Templates/Online_consumer_loans_terms_and_conditions_{{lang}}.pdf")
            }
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(Modifier.width(3.dp))
            CustomCheckBox(
                checked = consentChecked,
                onCheckedChange = {
                    consentChecked = it
                }
            )
            Spacer(Modifier.width(15.dp))
            SpannableTextView(
                spannableParts = spanList,
                text = splitText
            )
        }
    }
    Spacer(Modifier.height(30.dp))
    // For example, with the summary box ticked and the consent box not, a tap calls
    // onBtnClick(false); with both ticked, it calls onBtnClick(true). When restricted is true, the
    // button is disabled and onBtnClick is never reached.
    OrangeButton(
        onClick = {
            onBtnClick(summaryChecked && consentChecked)
        },
        text = stringResource(R.string.next_key),
        enabled = !restricted
    )
}

/**
 * Full-screen loan request view. onBtnClick goes to the consent section untouched, openPDFView
 * receives that section's document paths, and idBankBranchesClick is called only from the
 * restriction dialog. loaderState.value switches the loading overlay on and off.
 */
@Composable
fun GetNewLoanView(
    loanInfo: LoanInfoResponseModel?,
    onBtnClick: (Boolean) -> Unit,
    loaderState: State<Boolean>,
    onDismiss: () -> Unit,
    openPDFView: (String) -> Unit,
    loanViewModel: LoanViewModel,
    idBankBranchesClick: () -> Unit
) {
    val context = LocalContext.current
    // firstOrNull yields null when loanInfo, its list, or the list's first slot is missing. Every
    // later use goes through ?., so a missing entry hides the warning and blanks the detail values
    // instead of throwing.
    val access = loanInfo?.accesses?.firstOrNull()
    val product = loanInfo?.products?.firstOrNull()
    // This uses plain remember rather than rememberSaveable, so an open restriction dialog is
    // hidden again if the screen is recreated.
    var showRestriction by remember {
        mutableStateOf(
           false
        )
    }
    Box(contentAlignment = Alignment.Center) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.static_2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    text = stringResource(R.string.apply_for_loan_key),
                    style = textStyleWithColor(CustomTextStyles.text17Static1Weight600),
                    modifier = Modifier.weight(1f)
                )
                SetCloseIcon(onClick = onDismiss)
            }
            // Scrollable sheet with rounded top corners over the static_2 header background.
            // Padding is applied after clip and background, so it spaces the content inside the
            // sheet.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .clip(
                        RoundedCornerShape(
                            topStart = 20.dp, topEnd = 20.dp
                        )
                    )
                    .background(colorResource(R.color.main_background))
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 140.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Comparing with true treats a null access or a null restricted flag as not
                // restricted. Inside the block, access is smart-cast to non-null, which is why
                // access.title needs no ?. here.
                if (access?.restricted == true)
                {
                    WarningAlertView(
                        false,
                        title = loanViewModel.getFinalString(access.title) ?: "",
                        text = loanViewModel.getFinalString(access.description) ?: "",
                        onInfoIconClick = {
                                          showRestriction = true
                        }
                    )
                    Spacer(Modifier.height(30.dp))
                }

                Text(
                    text = stringResource(R.string.loan_detail_title_key),
                    style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
                )
                Spacer(Modifier.height(20.dp))
                LoanDetailsInfo(product = product)
                Spacer(Modifier.height(20.dp))
                // The same restricted test disables the next button, so a restricted user sees the
                // warning and cannot proceed from this screen.
                CheckboxSectionWithBtn(
                    openWebView = openPDFView,
                    onBtnClick = onBtnClick,
                    restricted = if (access?.restricted == true) true else false
                )

            }

        }

        // Emitted after the content Column, so the loading view covers the content while
        // loaderState is true. The Box centres it.
        if (loaderState.value){
            SetLoadingView(loaderState.value)
        }

        // access is read through ?. again because this branch is outside the smart-cast block.
        // showRestriction only turns true from the warning, which is shown only for a non-null,
        // restricted access.
        if (showRestriction)
        {
            RestrictionDialog(
                dismiss = {
                    showRestriction = false
                },
                title = loanViewModel.getFinalString(access?.title) ?: "",
                date = access?.dateFrom ?: "",
                description = loanViewModel.getFinalString(access?.description) ?: "",
                onPhoneNumberClick = {
                    context.startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:+1 555 0100")))
                },
                idBankBranchesClick = {
                    idBankBranchesClick()
                }
            )
        }
    }
}

/**
 * Shows five label and value rows describing one product's ranges as a grouped list. When product
 * or its productParams is null, every value, the loan type included, is an empty string.
 */
@Composable
fun LoanDetailsInfo(modifier: Modifier = Modifier, product: Product?) {

    val rows = listOf(
        Pair(stringResource(R.string.loan_type_key), product?.productParams?.finalName ?: ""),
        Pair(
            stringResource(R.string.contract_amount_key),
            if (product?.productParams == null) "" else "${product?.productParams?.minAmount} - ${product?.productParams?.maxAmount} ${product?.currency}"
        ),
        Pair(
            stringResource(R.string.loan_term_key),
            if (product?.productParams == null) "" else "${product?.productParams?.minLoanDuration} - ${product?.productParams?.maxLoanDuration} ${
                stringResource(
                    R.string.rocket_loan_months_key
                )
            }"
        ),
        Pair(
            stringResource(R.string.annual_nominal_interest_rate_key),
            if (product?.productParams == null) "" else "${product?.productParams?.minAnnualInterestRate} - ${product?.productParams?.maxAnnualInterestRate} %"
        ),
        Pair(
            stringResource(R.string.effective_annual_interest_rate_key),
            if (product?.productParams == null) "" else "${product?.productParams?.minInterestRate} - ${product?.productParams?.maxInterestRate} %"
        )
    )
    // A row's position is found by comparing the pair with rows.first() and rows.last(). The first
    // row gets rounded top corners, the last gets rounded bottom corners and no divider, and every
    // other row gets a divider.
    rows.forEach {

        SelectionRowWithLabel(
            label = it.first,
            value = it.second,
            roundTop = it == rows.first(),
            roundBottom = it == rows.last(),
            showDivider = it != rows.last(),
            showChevron = false,
            labelStyle = textStyleWithColor(CustomTextStyles.text14Neutral4),
            valueStyle = textStyleWithColor(CustomTextStyles.text17Neutral3Weight700)
        )
    }
}
