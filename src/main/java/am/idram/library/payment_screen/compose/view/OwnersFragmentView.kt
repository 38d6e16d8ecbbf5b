/*
 * Renders the owner-information screen for either a garbage-collection payment or a property tax
 * payment, choosing each branch from the view model's isScavengingPayment flag. It first builds a
 * two-line header from the property type and the address, taken from the scavenging item or the
 * tax result. The header is shown under the payment-type title, followed by the matching owner
 * column. Taps on the scrolling body clear focus, and the toolbar's back action closes the
 * fragment through the listener.
 */
package am.idram.library.payment_screen.compose.view

import am.idram.library.R
import am.idram.library.base.OpenFragmentListener
import am.idram.library.payment_screen.compose.composeUtil.ColumnForGarbageInOwnersFragment
import am.idram.library.payment_screen.compose.composeUtil.ColumnForTaxInOwnersFragment
import am.idram.library.payment_screen.compose.composeUtil.SetCustomerInfoColumnInOwners
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun OwnersFragmentView(
    openFragmentListener: OpenFragmentListener,
    taxesPaymentViewModel: TaxesPaymentViewModel,
) {
    val focusManager = LocalFocusManager.current
    // Keying pointerInput on Unit installs the tap detector once and keeps it across
    // recompositions; each tap clears focus from any focused field in the body.
    val dismissKeyboard = Modifier.pointerInput(Unit) {
        detectTapGestures(onTap = { focusManager.clearFocus() })
    }
    // Only the nested property is null-checked: a missing type or address becomes an empty string.
    // For example, "House" and "Main 5" give "House" and "Main 5" on separate lines, and a null
    // property gives just a line break.
    val addressAndPropertyType = if (taxesPaymentViewModel.isScavengingPayment) {
        val type = taxesPaymentViewModel.scavengingItem.property?.propertyType.orEmpty()
        val address = taxesPaymentViewModel.scavengingItem.property?.address.orEmpty()
        "$type\n$address"
    } else {
        // For tax payments, the property's name fills the type line and its description fills the
        // address line.
        val type = taxesPaymentViewModel.taxResult.property?.name.orEmpty()
        val address = taxesPaymentViewModel.taxResult.property?.description.orEmpty()
        "$type\n$address"
    }
    // The body's top padding is the scaffold's top inset plus 16 dp, so the content starts below
    // the toolbar.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.main_background)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The favourite button is hidden, marked not favourite and given a no-op click.
                ToolbarView(
                    title = stringResource(id = R.string.owner_information_key),
                    isFavoriteButtonVisible = false,
                    onBackPressed = {
                        openFragmentListener.closeFragment()
                    },
                    onClickFavoriteButton = {},
                    isFavorite = false
                )

            }
        },
    ) { paddings ->
        Column(
            modifier = dismissKeyboard
                .fillMaxSize()
                .background(colorResource(R.color.main_background))
                .verticalScroll(rememberScrollState())
                .padding(
                    start = 15.dp,
                    top = paddings.calculateTopPadding() + 16.dp,
                    end = 15.dp,
                    bottom = 140.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The combined type and address text is passed as the id argument, not as an
            // identifier.
            SetCustomerInfoColumnInOwners(
                name = stringResource(
                    id = if (taxesPaymentViewModel.isScavengingPayment) R.string.garbage_collection_key
                    else R.string.property_and_land_tax_key
                ),
                id = addressAndPropertyType)
            Spacer(modifier = Modifier.height(20.dp))
            // This reads the same flag as the title and header, so the owner column matches the
            // payment kind shown above it.
            if (taxesPaymentViewModel.isScavengingPayment) {
                ColumnForGarbageInOwnersFragment(
                    taxesPaymentViewModel = taxesPaymentViewModel
                )
            } else {
                ColumnForTaxInOwnersFragment(
                    taxesPaymentViewModel = taxesPaymentViewModel
                )
            }
        }
    }
}
