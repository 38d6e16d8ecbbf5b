/*
 * Shows a searchable list of loan partners under a toolbar and reports the partner the user taps
 * through onItemClick. Typing in the search field re-filters the full input list and stores the
 * result in local state, which drives the list rows below it. When that state holds an empty list,
 * a no-results message that includes the typed query replaces the rows. Tapping outside the field
 * drops keyboard focus, and the back button pops the navigation stack.
 */
package am.idram.library.loan_topup.compose

import am.idram.library.R
import am.idram.library.loan_topup.data.response_model.LoanPartnerResponseModel
import am.idram.library.payment_screen.compose.composeUtil.CustomTextField
import am.idram.library.payment_screen.compose.composeUtil.RowWithSelectedButton
import am.idram.library.payment_screen.compose.composeUtil.buildAnnotatedString
import am.idram.library.payment_screen.compose.composeUtil.filterLoanCompaniesByNameList
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.util.ToolbarView
import am.idram.library.util.getIdramString

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Only the first tap on any row is forwarded, so a caller that needs a second selection must
 * recreate this composable.
 */
@Composable
fun ChooserServiceView(
    list: List<LoanPartnerResponseModel>?,
    navHostController: NavHostController,
    onItemClick: (LoanPartnerResponseModel) -> Unit
) {

    // Holds the list from the first composition. After that it changes only in the search
    // callback, so a new list argument shows up only once the user types.
    val loanPartners = remember { mutableStateOf(list) }

    // Guards against handling more than one item click
    val hasSelected = remember { mutableStateOf(false) }

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Clears the focus when tapping outside the search field
    val clearFocusModifier = Modifier
        .pointerInput(Unit) {
            detectTapGestures(
                onTap = {
                    focusManager.clearFocus()
                }
            )
        }
    // The query is kept apart from the filtered list because the empty-state message below shows
    // it back to the user.
    val searchText = remember { mutableStateOf("") }
    Column(
        modifier = clearFocusModifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.main_background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar gets the focus-clearing modifier too, so a tap on it also hides the
        // keyboard.
        ToolbarView(
            modifier = clearFocusModifier,
            title = LocalContext.current.getIdramString(R.string.by_loan_title_key),
            onBackPressed = {
                navHostController.popBackStack()
            },
            showFavoriteButton = false,
            onClickFavoriteButton = {

            },
            isFavorite = false
        )
        Spacer(modifier = Modifier.height(28.dp))
        Column(
            modifier = clearFocusModifier
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Each keystroke filters the original list argument rather than the last result, so
            // deleting characters widens the matches again. A null filter result becomes an empty
            // list, which triggers the no-results message.
            CustomTextField(
                placeholder = stringResource(id = R.string.search_key),
                value = searchText.value,
                onValueChange = {
                    searchText.value = it
                    loanPartners.value = filterLoanCompaniesByNameList(
                        query = it,
                        list = list,
                        context = context
                    ) ?: listOf()
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // The list is clipped to 8dp rounded corners so the first and last rows share one rounded
        // card outline.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(8.dp))

        ) {
            // A null list yields zero rows, and the lambda parameter is the row position within
            // the current filtered list.
            items(loanPartners.value?.size ?: 0) {
                // Despite its name, this holds the partner model at that position, not a number.
                val index = loanPartners.value?.get(it)
                // The first and last flags come from comparing this row's model with the current
                // list's ends. They pass top spacing to the first row and a rounded bottom to the
                // last.
                val isFirst = index == loanPartners.value?.first()
                val isLast = index == loanPartners.value?.last()
                RowWithSelectedButton(
                    onClick = {
                        if (!hasSelected.value) {
                            // The flag is set after the callback runs, so taps that arrive later
                            // are ignored for as long as this composable stays in composition.
                            index?.let { it1 -> onItemClick.invoke(it1) }
                            hasSelected.value = true
                        }
                    },
                    image = index?.mainLogo,
                    label = index?.partnerName ?: "",
                    subtitle = null,
                    showChevron = true,
                    isNetworkImage = true,
                    showTopSpacing = isFirst,
                    roundedBottom = isLast
                )
                // The extra 140dp after the last row lets it scroll clear of anything drawn over
                // the bottom of the screen.
                if (index == loanPartners.value?.last()) {
                    Spacer(modifier = Modifier.height(140.dp))
                }
            }
        }
        // This section appears only for a non-null empty list, so a null input shows neither rows
        // nor this message.
        if(loanPartners.value?.isEmpty() == true) {
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = stringResource(id = R.string.no_results_found_key),
                modifier = clearFocusModifier
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text20Neutral3Weight700)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The typed query is passed as the text after the message and gets the bold weight-700
            // style, so the user sees which search found nothing.
            Text(
                text = buildAnnotatedString(
                    defaultStyle = textStyleWithColor(CustomTextStyles.text14Neutral4),
                    text = stringResource(id = R.string.no_results_info_key),
                    textAfterClickable = searchText.value,
                    changeableStyle = textStyleWithColor(CustomTextStyles.text14Neutral4Weight700)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = textStyleWithColor(CustomTextStyles.text14Neutral4)
            )

        }
    }
}
