/*
 * Shows a Compose screen for choosing a parking zone inside a fragment. Callers build it with
 * newInstance, which stores the tariffs and an optional preselected zone in the arguments bundle.
 * onCreateView reads them back and passes them, with a shared view model and openFragmentListener,
 * to the composable.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.compose.view.SelectParkingZoneFragmentView
import am.idram.library.payment_screen.data.ParkingZone
import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParkingZoneChooserFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments there see the
     * same state.
     */
    private val searchPaymentViewModel: SearchPaymentViewModel by sharedViewModel()

    companion object {
        private const val EXTRA_TARIFF_MODEL = "tariffModelExtra"
        private const val EXTRA_SELECTED_ZONE = "selectedZoneExtra"
        const val FRAGMENT_SELECT_PARING_ZONE_TAG = "fragmentSelectParkingZoneTag"

        fun newInstance(tariffs: TariffsModel, selectedParkingZone: ParkingZone? = null): ParkingZoneChooserFragment {
            return ParkingZoneChooserFragment().also {
                // A null zone is stored as a null entry, so reading it later simply yields null.
                it.arguments = bundleOf(EXTRA_TARIFF_MODEL to tariffs, EXTRA_SELECTED_ZONE to selectedParkingZone)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
           setContent {
               // If the fragment was created without newInstance, arguments is null and both
               // values passed here are null.
               SelectParkingZoneFragmentView(
                   openFragmentListener = openFragmentListener,
                   searchPaymentViewModel,
                   arguments?.getParcelable<TariffsModel>(EXTRA_TARIFF_MODEL),
                   arguments?.getParcelable<ParkingZone>(EXTRA_SELECTED_ZONE)
               )
           }
        }
    }
}
