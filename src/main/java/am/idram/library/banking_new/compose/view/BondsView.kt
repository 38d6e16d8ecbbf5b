/*
 * Shows one bond's screen as a fixed tab row above a scrolling body whose content depends on the
 * selected section. The bond is picked by position from the view model's observed bonds list, so
 * the screen recomposes whenever that LiveData emits. The detail section raises a flag through its
 * callback, and the flag makes a payment-info dialog appear until that dialog dismisses itself.
 */
package am.idram.library.banking_new.compose.view

import am.idram.library.banking_new.data.SelectedSectionEnum
import am.idram.library.banking_new.data.SelectedSectionEnum.DETAILS
import am.idram.library.banking_new.data.SelectedSectionEnum.MAIN
import am.idram.library.banking_new.data.SelectedSectionEnum.MORE
import am.idram.library.banking_new.viewmodel.BankingViewModel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

@Composable
fun BondsView(bankingViewModel: BankingViewModel, isBalanceVisible: Boolean, index: Int) {
    // Starts on DETAILS, and remember keeps the chosen section across recompositions.
    val (selectedSection, setSection) = remember { mutableStateOf(DETAILS) }
    // Only DETAILS gets a tab, so titles has one entry and the tabs can never select MAIN or MORE.
    val titles = listOf(DETAILS).map { it.titleRes }
    val bonds by bankingViewModel.bondsLiveData.observeAsState()
    // Null until the LiveData first emits; get(index) throws if index is outside the list.
    val bond = bonds?.get(index)
    // Set to true by the detail section's callback and back to false by the dialog's dismiss
    // lambda.
    var showPaymentInfo by remember { mutableStateOf(false) }
    val localContext = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTabs(
                titles.indexOf(selectedSection.titleRes),
                {
                    // Maps the tapped tab position back to the enum constant whose titleRes
                    // matches that title; first throws if none matches.
                    setSection(SelectedSectionEnum.values().first { sec -> sec.titleRes == titles[it] })
                },
                titles
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Only this inner column scrolls, so the tabs and spacer above stay in place.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // MAIN and MORE render nothing here.
                when (selectedSection) {
                    DETAILS -> BondsDetailSectionView(bond, localContext, bankingViewModel, { showPaymentInfo = true }, isBalanceVisible)
                    MAIN -> {}
                    MORE -> {}
                }
            }
        }
        // Composed only while the flag is true; resetting it in the lambda removes the dialog on
        // the next recomposition.
        if (showPaymentInfo) PaymentInfoDialog {
            showPaymentInfo = false
        }
    }
}
