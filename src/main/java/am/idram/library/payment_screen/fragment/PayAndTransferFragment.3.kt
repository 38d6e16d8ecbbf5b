package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.groups_new.compose.view.CarServicesView
import am.idram.library.groups_new.compose.view.EditFavorite
import am.idram.library.groups_new.compose.view.GroupItemPaymentDetailsView
import am.idram.library.groups_new.compose.view.RoadPoliceAndOtherFinesView
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

// Navigation destinations that open the payment, car services, fines and favourite editing screens.
// Members used here but declared elsewhere in the class:
//   AnimatedContentScope.PayAndTransferScreen(state: State<Boolean>, entry: NavBackStackEntry)
//   AnimatedContentScope.EditGroupScreen(entry: NavBackStackEntry)
//   closeEditFavorite(), editFavorite(name: String)
//   onCloseService, onDeleteService, onAddCarServiceClick, onCopyCardNum
//   groupsComposeViewModel, payAndTransferViewModel
//   companion object
class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    /**
     * Every destination below reads this, so it must be assigned before the NavHost first
     * composes. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    /**
     * Stays null until assigned elsewhere. It is handed as is to the payment details view, which
     * receives null in that case.
     */
    private var serviceBasePaymentItem: BasePaymentItem? = null

    // Destinations of the NavHost set up in InitNavigation, which observes and passes in state.
    private fun NavGraphBuilder.buildNavigationGraph(state: State<Boolean>) {
        composable(NavigationEnum.PAY_AND_TRANSFER.graph) {
            PayAndTransferScreen(state, it)
        }
        composable(NavigationEnum.EDIT_GROUP.graph) {
            EditGroupScreen(it)
        }
        composable(NavigationEnum.GROUP_ITEM_PAYMENT_DETAILS_VIEW.graph) {
            // This runs each time the destination composes, not only on first entry. It clears any
            // earlier mapped search result before the details view reads it.
            searchPaymentViewModel.getMappedLiveData().postValue(null)
            GroupItemPaymentDetailsView(
                navController = navController,
                groupsComposeViewModel = groupsComposeViewModel,
                paymentViewModel = paymentViewModel,
                searchPaymentViewModel = searchPaymentViewModel,
                openFragmentListener = openFragmentListener,
                onTaxesClick = {
                    payAndTransferViewModel.checkRepaymentType(
                        IdramServiceCheckRequestModel(
                            it.paymentParam,
                            false,
                            it.serviceId
                        )
                    )
                },
                serviceBasePaymentItem = serviceBasePaymentItem,
                onCloseService = ::onCloseService,
                onDeleteService = ::onDeleteService
            )
        }
        composable(NavigationEnum.CAR_SERVICES_VIEW.graph) {
            // This runs on every composition of this destination, so the view model is reset
            // before CarServicesView reads it.
            payAndTransferViewModel.reset()
            // The scroll-back flag is true only when the fragment arguments hold a MyCar under
            // "extraCarInfo". A taxes payment opens TaxesPaymentFragment and any other payment
            // opens PaymentFragment. Deleting a registration number replaces carInfo with the
            // value the view passes back.
            CarServicesView(
                navController = navController,
                openFragmentListener = openFragmentListener,
                payAndTransferViewModel = payAndTransferViewModel,
                groupsViewModel = groupsViewModel,
                openPaymentFragment = { basePaymentItem, isTaxesPayment ->
                    openFragmentListener.openFragment(
                        if (!isTaxesPayment) PaymentFragment.newInstance(basePaymentItem)
                        else TaxesPaymentFragment.newInstance(basePaymentItem),
                        "fragmentPayAndTransferTag"
                    )
                },
                onAddCarServiceClick = ::onAddCarServiceClick,
                forceScrollBack = arguments?.getParcelable<MyCar>("extraCarInfo") != null,
                carInfo = groupsComposeViewModel.carInfo,
                onCopyCardNum = ::onCopyCardNum,
                groupsComposeViewModel = groupsComposeViewModel,
                onDeleteRegNumber = {
                    groupsComposeViewModel.carInfo = it
                }
            )
        }
        composable(NavigationEnum.POLICE_AND_FINES_VIEW.graph) {
            // The fine check stores the selected service model before starting checkPayment, so
            // that model is already set when the check runs. Both use the same road police name
            // and paymentId.
            RoadPoliceAndOtherFinesView(
                navController = navController,
                loaderState = payAndTransferViewModel.loaderState,
                groupsComposeViewModel = groupsComposeViewModel,
                payAndTransferViewModel = payAndTransferViewModel,
                onPaymentClick = {
                    val fragment = PaymentFragment.newInstance(it)
                    openFragmentListener.openFragment(
                        fragment,
                        PaymentFragment.FRAGMENT_PAYMENT_TAG
                    )
                },
                openErrorDialog = {
                    showErrorDialog(it)
                },
                onCheckService = { paymentParam, paymentId ->
                    payAndTransferViewModel.setSelectedServiceModel(
                        ServiceDataModel(
                            serviceName = requireContext().getString(R.string.road_police_key),
                            serviceTitle = "",
                            isHTMLTitle = true,
                            serviceType = ServiceType.OTHER,
                            serviceId = paymentId
                        )
                    )
                    payAndTransferViewModel.checkPayment(
                        requestModel = IdramServiceCheckRequestModel(
                            paymentParam = paymentParam,
                            serviceId = paymentId,
                            isPrepaid = false
                        ),
                        serviceFields = payAndTransferViewModel.parseToSavedFields(paymentParam),
                        serviceName = requireContext().getString(R.string.road_police_key),
                        serviceActionType = ServiceActionType.CHECK_ITEM.actionType,
                        isPrepaid = true
                    )
                },
                carInfo = groupsComposeViewModel.carInfo
            )
        }
        composable(NavigationEnum.EDIT_FAVORITE.graph) {
            // Clearing openPaymentPage on entry stops a pending payment page from opening while
            // favourites are being edited. The name is null when no favourite is selected.
            groupsComposeViewModel.openPaymentPage = null
            val name = groupsComposeViewModel.selectedFavoriteItem?.memoName
            // observeAsState gives null until loaderState holds a value. After that it recomposes
            // EditFavorite on each change.
            val state = groupsViewModel.loaderState.observeAsState()
            EditFavorite(
                name = name,
                onClose = {
                    closeEditFavorite()
                },
                onEditFavorite = {
                    editFavorite(it)
                },
                state = state,
            )
        }
    }
}
