/*
 * Builds the banking settings screen as one scrolling column: a switch for balance visibility, a
 * loan-restrictions entry shown only for the IDRAM application type, and entries that open the
 * grid-type and section-order screens. The switch keeps a local state copy and writes each change
 * to `bankingViewModel`. LiveData from `loanViewModel` is observed for two things: a successful
 * loan-accessibility result navigates to the loan restriction screen, and a true loader state
 * draws a loading view. Each change in keyboard height scrolls the column by the same amount, so
 * the content moves along with the keyboard.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.util.CustomSwitchButton
import am.idram.library.R
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.compose.BankingSettingsItem
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.more_screen.compose.textStyle.textStyleWithColor
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.util.ApplicationTye
import am.idram.library.util.SetLoadingView

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import kotlinx.coroutines.launch

/**
 * `isGridView` only picks the label shown next to the grid-type entry, and null counts as list.
 * `showLoanRestrictionDialog` gets two strings already resolved from resources and a flag, and it
 * is called only when the user is not a bank client.
 */
@Composable
fun BankingSettingsView(
    controller: NavController = rememberNavController(),
    isGridView: Boolean? = true,
    bankingViewModel: BankingViewModel,
    loanViewModel: LoanViewModel,
    userViewModel: UserViewModel,
    showLoanRestrictionDialog: (String, String, Boolean) -> Unit
) {
    // Read from the view model once, when the screen enters composition. After that only the
    // switch below changes it, so a change made elsewhere while the screen is shown does not reach
    // the switch.
    var isBalanceVisible by remember { mutableStateOf(bankingViewModel.isBalanceVisible()) }
    // Resolved again on every composition from `isGridView`, so the label follows that parameter.
    var currentGridOrderType = stringResource(
        if (isGridView == true)
            R.string.grid_key
        else R.string.list_key
    )
    val coroutineScope = rememberCoroutineScope()

    val insets = WindowInsets.ime
    val density = LocalDensity.current
    // Bottom inset in pixels. It is read during composition, so when the keyboard opens or closes,
    // the new value restarts the scroll effect below.
    val imeBottom = insets.getBottom(density)

    val getLoanProductsAccessibilityLiveData =
        loanViewModel.getLoanProductsAccessibilityLiveData.observeAsState()
    // Drives the loading view at the end of this function. Null and false both leave it hidden.
    val loaderState = loanViewModel.loaderState.observeAsState()
    // The result already stored when this screen enters composition is not acted on, so
    // returning here does not navigate again.
    val initialLoanAccessibilityResult = remember { getLoanProductsAccessibilityLiveData.value }
    // Restarts whenever the observed result changes. Only `IdramSuccess` navigates. `Loading` and
    // `IdramError` do nothing, and the `!==` check skips the exact object that was already stored
    // at entry.
    LaunchedEffect(getLoanProductsAccessibilityLiveData.value) {
        getLoanProductsAccessibilityLiveData.value?.takeIf { it !== initialLoanAccessibilityResult }?.let { result ->
            when (result) {
                is Loading -> {}
                is IdramSuccess -> {
                    controller.navigate(BankingNavigationEnum.LOAN_RESTRICTION_VIEW.graph)
                }

                is IdramError -> {
                }
            }
        }
    }

    val scrollState = rememberScrollState()
    // Starts at 0, so the first inset reading is treated as a full change. An inset of 250 on
    // first composition scrolls by 250.
    val previousImeBottom = remember { mutableStateOf(0) }
    // Scroll the content by the keyboard height whenever it changes
    LaunchedEffect(imeBottom) {
        // imeBottom is in pixels and only the change since the last value is added to the
        // current scroll. Insets reported as 100 and then 300 scroll by 300 in total, and a value
        // of 0 when the keyboard hides scrolls back. scrollBy stops at the ends of the scroll
        // range.
        val delta = imeBottom - previousImeBottom.value
        // Saved before the scroll is launched, so the next delta is measured from this value and
        // not from a later one.
        previousImeBottom.value = imeBottom
        // Launched in the composition scope, not the effect's own coroutine. The scroll therefore
        // keeps running when `imeBottom` changes again and the effect restarts.
        coroutineScope.launch {
            scrollState.scrollBy(delta.toFloat())
        }
    }

    // Captured here so the click handler can resolve the dialog strings when it is clicked,
    // outside composition.
    val context = LocalContext.current

    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        // `verticalScroll` comes before `clip`, `background` and `padding`, so the rounded top
        // corners, the background and the 16 dp inset belong to the scrolled content and move with
        // it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .clip(
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(colorResource(id = R.color.main_background))
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Text(
                text = stringResource(R.string.banking_settings_info_key),
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
            )
            Spacer(
                modifier = Modifier.height(30.dp)
            )
            Text(
                text = stringResource(R.string.privacy_key),
                modifier = Modifier.padding(horizontal = 5.dp),
                style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // The background with the 13 dp rounded shape is applied before the padding, so the
            // colored area includes the padding around the label and the switch.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .background(
                        colorResource(id = R.color.table_bg),
                        RoundedCornerShape(13.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 12.dp,
                        bottom = 16.dp
                    )
            ) {
                Text(
                    text = stringResource(R.string.show_balance_key),
                    style = CustomTextStyles.text17Neutral3Weight400.textStyleWithColor()
                )
                // The weighted spacer takes the free width of the row and pushes the switch to the
                // end.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // `onClick` gets the new checked value. It updates the local state that redraws
                // the switch, saves the value through the view model, and logs the change with
                // this screen and no section type.
                CustomSwitchButton(
                    onClick = {
                        isBalanceVisible = it
                        bankingViewModel.setBalanceVisibility(isBalanceVisible = it)
                        bankingViewModel.balanceChangeLogFirebaseEvent(
                            sectionType = null,
                            currentScreen = BankingNavigationEnum.BANKING_SETTINGS_VIEW,
                            isBalanceVisible = it
                        )
                    },
                    checked = isBalanceVisible,
                    width = 38.dp,
                    height = 24.dp
                )
            }
            Spacer(
                modifier = Modifier.height(10.dp)
            )
            Text(
                text = stringResource(R.string.privacy_info_key),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
            )
            // The restrictions heading, entry and info text appear only when the library runs as
            // the IDRAM application type.
            if(CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
                Spacer(
                    modifier = Modifier.height(35.dp)
                )
                Text(
                    text = stringResource(R.string.restrictions_key),
                    modifier = Modifier.padding(horizontal = 5.dp),
                    style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                // Bank clients go straight to the loan restriction screen. Anyone else gets the
                // identity-verification dialog with the attention title and `true` as the flag.
                BankingSettingsItem(
                    onClick = {
                        if (userViewModel.isBankClient()) {
                        controller.navigate(BankingNavigationEnum.LOAN_RESTRICTION_VIEW.graph)
                        } else {
                            showLoanRestrictionDialog.invoke(
                                context.getString(R.string.verify_identity_restrictions_key),
                                context.getString(R.string.attention_key),
                                true
                            )
                        }
                    },
                    R.string.loan_restrictions_key
                )
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Text(
                    text = stringResource(R.string.loan_settings_info_key),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
                )
            }
            Spacer(
                modifier = Modifier.height(35.dp)
            )
            Text(
                text = stringResource(R.string.grid_and_order_key),
                modifier = Modifier.padding(horizontal = 5.dp),
                style = CustomTextStyles.text16Neutral3Weight700.textStyleWithColor(),
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )

            // The only entry given a trailing value: the grid or list label resolved from
            // `isGridView`.
            BankingSettingsItem(
                onClick = {
                    controller.navigate(BankingNavigationEnum.GRID_TYPE_VIEW.graph)
                },
                R.string.grid_type_key,
                currentGridOrderType
            )

            Spacer(
                modifier = Modifier.height(10.dp)
            )

            Text(
                text = stringResource(R.string.grid_type_info_key),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
            )

            Spacer(
                modifier = Modifier.height(20.dp)
            )
            // Has no trailing value, so only the title and the click target are shown.
            BankingSettingsItem(
                onClick = {
                    controller.navigate(BankingNavigationEnum.SECTION_ORDER_VIEW.graph)
                },
                R.string.sections_order_key
            )

            Spacer(
                modifier = Modifier.height(10.dp)
            )

            Text(
                text = stringResource(R.string.sections_order_info_key),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = CustomTextStyles.text12Neutral5Weight400.textStyleWithColor(),
            )

        }
    }
    // Emitted after the `Box`, so it is drawn over the settings content while the loader state is
    // true.
    if (loaderState.value == true) {
        SetLoadingView(loaderState.value)
    }
}
