/*
 * Drives the Compose screens for payment groups, favourites, loans, cars and fines inside one
 * fragment, along with a bottom-sheet flow that creates or renames a group and a card-ordering
 * flow. onCreate copies the fragment arguments into fields and into the activity-scoped
 * GroupsComposeViewModel, then registers observers tied to the fragment lifecycle. onCreateView
 * and initViews set Compose content, and its first composition creates the three navigation
 * controllers. Views call view-model methods, and their LiveData results come back to observers
 * that navigate, open other fragments through openFragmentListener, or show dialogs and loaders.
 * Some results reach both an onCreate observer and a view-lifecycle handler. Shared flags such as
 * showDialog, graph, groupId and editAmount carry state between these steps, and onDestroy resets
 * part of it.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.compose.view.CreateGroupView
import am.idram.library.groups_new.compose.view.GroupIconChooserView
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.RedirectionType
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import am.idram.library.groups_new.compose.view.AddItemToGroupView
import am.idram.library.groups_new.compose.view.GroupPaymentSearchView
import am.idram.library.groups_new.compose.view.GroupServiceChooserView
import am.idram.library.groups_new.compose.view.ServiceCategoryChooserView
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material3.MaterialTheme
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavBackStackEntry
import am.idram.library.R
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.groups_new.compose.view.CarServicesView
import am.idram.library.groups_new.compose.view.EditFavorite
import am.idram.library.groups_new.compose.view.GroupItemPaymentDetailsView
import am.idram.library.groups_new.compose.view.RoadPoliceAndOtherFinesView
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavGraphBuilder
import am.idram.library.base.CommonLibrary
import am.idram.library.groups_new.compose.view.EditGroupView
import am.idram.library.groups_new.compose.view.PayAndTransferView
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.RenameFavoriteRequestModel
import am.idram.library.payment_screen.data.request_model.MemeoCheckRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.service_new.data.BankLoanRepaymentModel
import am.idram.library.util.ApplicationTye
import am.idram.library.util.PARKING_PAYMENT_SERVICE_ID
import am.idram.library.util.getModelFromJsonAsObject
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.GetGroupByIdResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.viewmodel.GroupServiceSharedLiveData
import am.idram.library.transactions.viewmodel.CalendarViewModel
import am.idram.library.util.BiometricAuthenticator
import am.idram.library.util.ForegroundBase
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.getIdramString
import am.idram.library.util.openPageFromCommonIntent
import android.app.Activity
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupPaymentResponseModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PaymentFieldModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.group.data.response_model.AddGroupResponseModel
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.imwallet.android.activity.groups.GroupItem
import am.idram.library.payment_screen.data.PayWayFromItem
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.service_new.data.cmptl.VehicleInfo
import am.idram.library.util.checkAndRequestPermission
import am.idram.library.util.observeNonNull
import android.Manifest
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.activityViewModels
import androidx.navigation.compose.rememberNavController
import am.idram.library.banking_new.compose.view.OrderNewCardFlow
import am.idram.library.util.AppLanguage
import am.idram.library.util.GAS_SERVICE_ID
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getFullUrl
import am.idram.library.util.getLocalNumber
import am.idram.library.util.removeSpaces
import am.idram.library.util.ORDER_NEW_CARD
import android.database.Cursor
import android.provider.ContactsContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import am.idram.library.chooser.data.ChooserCallBeckType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController

/**
 * Hosts the groups and pay-and-transfer screens as a Compose NavHost. Most screen state lives in
 * view models taken from CommonLibrary rather than in this fragment, so flags set here are also
 * visible to other screens that read the same instances.
 *
 * Payment screen that turns IdramResult callbacks for groups, loans, services, cars and fines into
 * view-model updates, dialogs and navigation. Each handler takes the fragment explicitly and
 * ignores Loading unless it says otherwise.
 *
 * Hosts the Compose navigation for payments, groups and card ordering, and turns results from the
 * shared view models into dialogs, loaders and fragment transitions.
 */
private fun Modifier.safeTop() = statusBarsPadding()

private val Color.Companion.CoreGreenRegular get() = Color(0xFF28B749)

private val Color.Companion.CoreWhiteRegular get() = Color(0xFFFAFAFA)

class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    companion object {

        /**
         * The EXTRA_ keys hold the same strings that the third newInstance writes and onCreate
         * reads as plain literals, so renaming one value means changing the matching literal in
         * both places as well.
         */
        const val EXTRA_SHOW_BACK_ARROW: String = "extraShowBackArrow"

        const val EXTRA_START_DESTINATION: String = "extraStartDestination"

        const val EXTRA_OPEN_ADD_CAR = "extraOpenAddCarView"

        internal const val EXTRA_GROUP_TYPE = "extraGroupType"

        internal const val EXTRA_PAYMENT_ITEM: String = "extraPaymentItem"

        internal const val EXTRA_CAR_INFO = "extraCarInfo"

        internal const val EXTRA_SELECTED_POSITION: String = "extraSelectedPosition"

        /**
         * The car services destination passes this same string, written out as a literal, as the
         * tag when it opens PaymentFragment or TaxesPaymentFragment.
         */
        const val PAY_AND_TRANSFER_FRAGMENT_TAG: String = "fragmentPayAndTransferTag"

        // Content of the create-group bottom sheet: a navigation host for the group creation screens.
        @Composable
        private fun ColumnScope.initCreateGroupNavigationContent(
            fragment: PayAndTransferFragment,
            onCloseSheet: () -> Unit
        ) {
            // The start destination is read from groupsComposeViewModel.graph when this host is
            // first composed. handleCreateGroupResult sets graph to CREATE_GROUP or RENAME_GROUP
            // before it posts showDialog as true, so the sheet opens on the screen that was
            // chosen. Every transition is None, so screens inside the sheet switch without
            // animation.
            NavHost(
                navController = fragment.navControllerForCreateGroup,
                startDestination = fragment.groupsComposeViewModel.graph,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                // The trailing lambda is the close callback of CreateGroupView. It runs
                // onCloseSheet, which hides the sheet and then posts showDialog as false once the
                // sheet is no longer visible.
                composable(NavigationEnum.CREATE_GROUP.graph) {
                    CreateGroupView(
                        groupsComposeViewModel = fragment.groupsComposeViewModel,
                        navHostController = fragment.navControllerForCreateGroup,
                        groupsViewModel = fragment.groupsViewModel,
                        showDialog = fragment::openInfoDialog
                    ) {
                        onCloseSheet.invoke()
                    }
                }
                composable(NavigationEnum.GROUP_ICON_CHOOSER.graph) {
                    GroupIconChooserView(fragment.navControllerForCreateGroup, fragment.groupsComposeViewModel)
                }
                // Reached from handleGroupCreated after the server returns the new groupId. The
                // route clears the previously selected service and payment parameters before the
                // chooser is drawn.
                composable(NavigationEnum.GROUP_SERVICE_CHOOSER.graph) {
                    fragment.groupServiceChooserRoute(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                composable(NavigationEnum.SERVICE_CATEGORY_CHOOSER.graph) {
                    fragment.serviceCategoryRoute(
                        this@composable,
                        it
                    )
                }
                // Reached from handleServiceSearchResult when openGroupSearchChooser was set,
                // after selectedMainServiceDataModel has been filled with the search result.
                composable(NavigationEnum.PAYMENT_SEARCH.graph) {
                    fragment.groupPaymentSearchRoute(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                // Reached from onServiceItemSelected when editAmount is false. The item it shows
                // is the one stored in serviceBasePaymentItem just before the navigation.
                composable(NavigationEnum.ADD_ITEM_TO_GROUP.graph) {
                    fragment.addItemToGroupRoute(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
                // Used as the start destination when handleCreateGroupResult finds
                // isEditingGroupName set. The same CreateGroupView is shown, but prefilled with
                // the current groupTitle.
                composable(NavigationEnum.RENAME_GROUP.graph) {
                    fragment.createGroupRoute(
                        onCloseSheet,
                        this@composable,
                        it
                    )
                }
            }
        }

        /**
         * Its value matches the literal that the third newInstance writes and onCreate checks with
         * containsKey.
         */
        private const val REDIRECTION_TYPE = "redirectionTypeSearch"

        private const val NAVIGATION_ADD_PAGE = "addPage"

        /**
         * The first newInstance stores a BasePaymentItem under this key, and onCreate reads it
         * back into groupBasePaymentItem.
         */
        private const val GROUP_TYPE = "groupType"

        private const val SERVICE_GROUP_ARROW = "serviceGroupArrow"

        private const val IS_FOR_GROUP = "isForGroup"

        /**
         * Builds the fragment with only the three keys below. onCreate reads GROUP_TYPE into
         * groupBasePaymentItem and SERVICE_GROUP_ARROW into showBackArrow. Every other argument is
         * absent, so onCreate falls back to its defaults: the group type already in the view
         * model, the UTILITY category and the PAY_AND_TRANSFER start destination.
         */
        fun newInstance(
            showBackArrow: Boolean,
            isForGroup: Boolean,
            groupBasePaymentItem: BasePaymentItem?
        ):
            PayAndTransferFragment {
            val payAndTransferFragment = PayAndTransferFragment()
            val args = Bundle()
            args.putParcelable(GROUP_TYPE, groupBasePaymentItem)
            args.putBoolean(SERVICE_GROUP_ARROW, showBackArrow)
            args.putBoolean(IS_FOR_GROUP, isForGroup)
            payAndTransferFragment.arguments = args
            return payAndTransferFragment

        }

        /**
         * Returns a fragment with no arguments. onCreate then keeps the view model's group type
         * and car, selects the UTILITY category, sets showBackArrow to false and posts a null
         * showAddCarDialog.
         */
        fun newInstance(): PaymentFragment {
            return PayAndTransferFragment()
        }

        /**
         * Null values are still written for categoriesEnum, data, carInfo and startDestination,
         * and onCreate maps each null to a fallback. A null category becomes UTILITY, a null car
         * keeps the view model's car, and a null destination becomes PAY_AND_TRANSFER in
         * InitNavigation.
         */
        @JvmStatic
        fun newInstance(
            groupTypeEnum: NewGroupTypeEnum,
            categoriesEnum: CategoriesEnum? = null,
            data: BasePaymentItem? = null,
            carInfo: MyCar? = null,
            startDestination: String? = null,
            redirectionType: RedirectionType? = null,
            openAddCarView: Boolean = false,
            showBackArrow: Boolean = false
        ) =
            PayAndTransferFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extraGroupType", groupTypeEnum)
                    putSerializable("extraSelectedPosition", categoriesEnum)
                    putParcelable("extraPaymentItem", data)
                    putParcelable("extraCarInfo", carInfo)
                    putString("extraStartDestination", startDestination)
                    // The redirection type is written only when it is given. onCreate checks for
                    // the key first, so without it the field keeps RedirectionType.MAIN.
                    redirectionType?.let { type ->
                        putSerializable("redirectionTypeSearch", type)
                    }
                    putBoolean("extraOpenAddCarView", openAddCarView)
                    putBoolean("extraShowBackArrow", showBackArrow)
                }
            }
    }

    // The group currently being paid or edited. onGroupItemSelected, onGroupLoaded and onCreate
    // set it. handleGroupPaymentResult reads it for the OTP parameters and the CVV screen, and the
    // commission observer writes into it.
    private var groupBasePaymentItem: BasePaymentItem? = null

    // The service item in focus. onCreate fills it from the arguments and onServiceItemSelected
    // replaces it. addItemToGroupRoute builds its request from it, and the payment details
    // destination shows it.
    private var serviceBasePaymentItem: BasePaymentItem? = null

    // Obtained with Koin's sharedViewModel, so the instance belongs to the activity. Values
    // written here outlive this fragment, which is why onDestroy clears several of them.
    val groupsComposeViewModel by sharedViewModel<GroupsComposeViewModel>()

    override val payAndTransferViewModel by viewModel<PayAndTransferViewModel>()

    private val userViewModel by inject<UserViewModel>()

    private val bankingViewModel by inject<BankingViewModel>()

    private val preferencesManager by inject<PreferencesManager>()

    private val groupServiceSharedLiveData by sharedViewModel<GroupServiceSharedLiveData>()

    // Scoped to this fragment, so card-ordering state starts fresh with each new fragment
    // instance. calendarViewModel below is scoped to the activity instead.
    private val orderCardViewModel by viewModel<OrderCardViewModel>()

    private val calendarViewModel by activityViewModel<CalendarViewModel>()

    // Set in onCreate when either extraShowBackArrow or SERVICE_GROUP_ARROW is true, and passed to
    // PayAndTransferView.
    private var showBackArrow = false

    // Null unless the extraStartDestination argument is given. InitNavigation then starts at
    // PAY_AND_TRANSFER.
    private var startDestination: String? = null

    // Assigned in ComposeNavigationSetup during composition. Callbacks that navigate before the
    // first composition would fail with an uninitialized-property error. rememberNavController
    // returns the same controller on each recomposition, so reassigning it keeps the back stack.
    private lateinit var navController: NavHostController

    private lateinit var orderCardNavController: NavHostController

    // Passed on to PaymentFragment, SearchChooserFragment, PaymentSearchFragment and
    // GroupServiceChooserFragment so they know how the payment flow was entered.
    private var redirectionType: RedirectionType = RedirectionType.MAIN

    // The dialling prefix of the field that asked for a contact. onServiceIconClick stores it
    // before the picker opens, and parseResult reads it when the chosen number comes back.
    private var prefix: String? = null

    // Registered in a field initializer, so registration happens while the fragment is
    // constructed. AndroidX requires that, since registerForActivityResult may not be called once
    // the fragment is past CREATED. The lambda reads onContactResult only when a result arrives,
    // so it does not matter that this property is declared later.
    private var contactResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactResult(result)
        }

    private var htmlLauncer: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onHtmlResult(result)
        }

    // Created on first use, because requireActivity() would throw during construction.
    // requestPinConfirmation sets its requestType before asking for the PIN, and submitPayment
    // reads that type back.
    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(
            requireActivity(),
            this,
        )
    }

    private val contactPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        onContactPermissionResult(isGranted)
    }

    // Public because the companion's sheet content reads it. InitNavigation replaces it with a new
    // controller each time the sheet opens, so the create-group flow does not keep the back stack
    // of an earlier sheet.
    lateinit var navControllerForCreateGroup: NavHostController

    // The body runs on every recomposition of this destination, not only on entry. Each run posts
    // a null selected service and replaces paymentParam with an empty map.
    @Composable
    private fun groupServiceChooserRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Start the chooser with no selected service and no payment parameters
        groupsComposeViewModel.selectedServiceDataModel.postValue(null)
        groupsComposeViewModel.paymentParam = emptyMap<String, Any>().toMutableMap()
        GroupServiceChooserView(
            groupsComposeViewModel, navControllerForCreateGroup, payAndTransferViewModel, remember(onClose) { { onClose() } }
        )
    }

    @Composable
    private fun serviceCategoryRoute(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ServiceCategoryChooserView(
            navControllerForCreateGroup, groupsComposeViewModel.selectedMainServiceDataModel, groupsComposeViewModel,
            groupsComposeViewModel.selectedOpenType
        )
    }

    @Composable
    private fun groupPaymentSearchRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // paymentParam is passed as a copy made by toMutableMap, so edits inside the view leave
        // the view-model map untouched. A null map passes null. The last callback does nothing.
        GroupPaymentSearchView(
            groupsComposeViewModel, navControllerForCreateGroup,
            userViewModel, ::openWebViewActivity, payAndTransferViewModel, ::onServiceIconClick,
            groupsComposeViewModel.paymentParam?.toMutableMap(),
            ::payAction,
            remember(onClose) { { onClose() } },
            remember { {} }
        )
    }

    @Composable
    private fun addItemToGroupRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The first callback cancels adding the item. It pops the sheet's back stack, clears the
        // checked payment and the base item, and then closes the sheet.
        AddItemToGroupView(
            serviceBasePaymentItem, groupsViewModel.loaderState,
            remember(this, onClose) {{
                navControllerForCreateGroup.popBackStack()
                payAndTransferViewModel.checkPaymentLiveData.postValue(null)
                groupsComposeViewModel.basePaymentItem.postValue(null)
                onClose()
            }},
            remember(onClose) { { onClose() } },
            remember(this) {
                {
                    // Builds the add request from serviceBasePaymentItem. A missing item gives
                    // serviceId 0, customerId is the CustomerId parameter as text or null, and
                    // params is a copy of all parameters. For example, {CustomerId=12345,
                    // Amount=500} gives customerId "12345" with both keys in params. groupId is
                    // the text of the current group id.
                    val serviceId = serviceBasePaymentItem?.serviceId ?: 0
                    val customerId = serviceBasePaymentItem?.paymentParam?.get("CustomerId")?.toString()
                    val properties = hashMapOf<String, Any?>().apply {
                        putAll(serviceBasePaymentItem?.paymentParam ?: mutableMapOf())
                    }
                    val groupId = groupsComposeViewModel.groupId?.toString()
                    val requestModel = AddItemToGroupRequestModel(serviceId, customerId, params = properties, groupId = groupId)
                    // The result arrives in the addItemGroupLiveData observer in onCreate, which
                    // marks the groups for update and stops the loader. A missing local service id
                    // is sent as -1.
                    groupsViewModel.addItemToGroup(requestModel, serviceBasePaymentItem?.localServiceId ?: -1)
                }
            }
        )
    }

    @Composable
    private fun createGroupRoute(
        onClose: () -> Unit,
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The rename screen. A null groupTitle is shown as an empty text, while the CREATE_GROUP
        // destination always starts without a title.
        CreateGroupView(
            groupsComposeViewModel, navControllerForCreateGroup,
            groupsViewModel,
            groupsComposeViewModel.groupTitle ?: "",
            ::openInfoDialog,
            remember(onClose) { { onClose() } }
        )
    }

    // Navigation destinations that open the payment, car services, fines and favourite editing screens.
    // Members used here but declared elsewhere in the class:
    //   AnimatedContentScope.PayAndTransferScreen(state: State<Boolean>, entry: NavBackStackEntry)
    //   AnimatedContentScope.EditGroupScreen(entry: NavBackStackEntry)
    //   closeEditFavorite(), editFavorite(name: String)
    //   onCloseService, onDeleteService, onAddCarServiceClick, onCopyCardNum
    //   groupsComposeViewModel, payAndTransferViewModel
    //   companion object

    // Destinations of the NavHost set up in InitNavigation, which observes and passes in state.
    private fun NavGraphBuilder.buildNavigationGraph(state: State<Boolean>) {
        // state is a new Boolean state built by InitNavigation from the current showDialog value.
        composable(NavigationEnum.PAY_AND_TRANSFER.graph) {
            PayAndTransferScreen(state, it)
        }
        composable(NavigationEnum.EDIT_GROUP.graph) {
            EditGroupScreen(it)
        }
        composable(NavigationEnum.GROUP_ITEM_PAYMENT_DETAILS_VIEW.graph) {
            // Clears the mapped search data on each composition of this destination, so the
            // details screen does not show data left from an earlier search.
            searchPaymentViewModel.getMappedLiveData().postValue(null)
            // item is serviceBasePaymentItem, which onServiceItemSelected sets just before it
            // navigates here. checkRepaymentType sends that item's parameters and service id with
            // the flag set to false.
            GroupItemPaymentDetailsView(
                navHostController = navController,
                groupsComposeViewModel = groupsComposeViewModel,
                paymentViewModel = paymentViewModel,
                searchPaymentViewModel = searchPaymentViewModel,
                openFragmentListener = openFragmentListener,
                checkRepaymentType = {
                    payAndTransferViewModel.checkRepaymentType(
                        IdramServiceCheckRequestModel(
                            it.paymentParam,
                            false,
                            it.serviceId
                        )
                    )
                },
                item = serviceBasePaymentItem,
                openWebViewActivity = ::openWebViewActivity,
                showDialog = ::openInfoDialog
            )
        }
        composable(NavigationEnum.CAR_SERVICES_VIEW.graph) {
            // payAndTransferViewModel.reset() runs on each composition of this destination.
            // closeFragment is true only when the fragment was created with a car argument. Taxes
            // payments open TaxesPaymentFragment and all others open PaymentFragment.
            payAndTransferViewModel.reset()
            CarServicesView(
                navHostController = navController,
                openFragmentListener = openFragmentListener,
                payAndTransferViewModel = payAndTransferViewModel,
                groupsViewModel = groupsViewModel,
                onSuccess = { basePaymentItem, isTaxesPayment ->
                    openFragmentListener.openFragment(
                        if (!isTaxesPayment) PaymentFragment.newInstance(basePaymentItem)
                        else TaxesPaymentFragment.newInstance(basePaymentItem),
                        "fragmentPayAndTransferTag"
                    )
                },
                showErrorDialog = ::showErrorDialog,
                closeFragment = arguments?.getParcelable<MyCar>("extraCarInfo") != null,
                car = groupsComposeViewModel.carInfo,
                showSuccessDialog = ::showSuccess,
                groupsComposeViewModel = groupsComposeViewModel,
                onDataUpdated = {
                    groupsComposeViewModel.carInfo = it
                }
            )
        }
        composable(NavigationEnum.POLICE_AND_FINES_VIEW.graph) {
            // handlePoliceAndFinesResult posts violationInfo before it navigates here.
            // checkPayment first selects a synthetic OTHER service named with the road police
            // string and the given id, then checks the payment with the parameters parsed into
            // saved fields and saving allowed.
            RoadPoliceAndOtherFinesView(
                navHostController = navController,
                loaderState = payAndTransferViewModel.loaderState,
                groupsComposeViewModel = groupsComposeViewModel,
                payAndTransferViewModel = payAndTransferViewModel,
                onSuccess = {
                    val fragment = PaymentFragment.newInstance(it)
                    openFragmentListener.openFragment(
                        fragment,
                        PaymentFragment.FRAGMENT_PAYMENT_TAG
                    )
                },
                onError = {
                    showErrorDialog(it)
                },
                checkPayment = { paymentParam, paymentId ->
                    payAndTransferViewModel.setSelectedServiceModel(
                        ServiceDataModel(
                            nameKey = requireContext().getString(R.string.road_police_key),
                            imageName = "",
                            isServiceEnabled = true,
                            serviceType = ServiceType.OTHER,
                            serviceId = paymentId
                        )
                    )
                    payAndTransferViewModel.checkPayment(
                        requestModel = IdramServiceCheckRequestModel(
                            otherIdramIdParam = paymentParam,
                            serviceId = paymentId,
                            showLimits = false
                        ),
                        savedServices = payAndTransferViewModel.parseToSavedFields(paymentParam),
                        memoName = requireContext().getString(R.string.road_police_key),
                        actionType = ServiceActionType.CHECK_ITEM.actionType,
                        saveServiceEnabled = true
                    )
                },
                car = groupsComposeViewModel.carInfo
            )
        }
        composable(NavigationEnum.EDIT_FAVORITE.graph) {
            // Clears openPaymentPage on each composition. Saving goes through editFavorite and
            // renameFavorite, and the renameFavoriteLiveData observer then reloads the groups and
            // pops this screen.
            groupsComposeViewModel.openPaymentPage = null
            val name = groupsComposeViewModel.selectedFavoriteItem?.memoName
            val state = groupsViewModel.loaderState.observeAsState(false)
            EditFavorite(
                name = name,
                onCloseClick = {
                    closeEditFavorite()
                },
                onSave = {
                    editFavorite(it)
                },
                isLoading = state,
            )
        }
    }

    @Composable
    private fun ShowLoading() {
        CircularProgressIndicator(
            modifier = Modifier
                .size(4.dp, 4.dp)
                .width(64.dp)
                .safeTop(),
            color = Color.CoreGreenRegular,
            trackColor = Color.CoreWhiteRegular
        )
    }

    private fun PaymentFragmentKeyEvent(event: KeyEvent): Boolean {
        return if (event.type == KeyEventType.KeyDown) {
            if (event.key == Key.Back && navController.currentDestination?.route == NAVIGATION_ADD_PAGE) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    // Marks the next PIN entry as a card order, so submitPayment sends the PIN to
    // orderCardViewModel.collectParam instead of the inherited payment submission.
    private fun requestPinConfirmation() {
        biometricAuthenticator.requestType = ORDER_NEW_CARD
        showPinConfirmation()
    }

    // Opens the synchronization chooser only after the user accepts the verify-identity dialog.
    // The intent is built from the fragment's context cast to FragmentActivity.
    internal fun navigateToSyncFlow() {
        val titleDialog = getString(R.string.info_key)
        val verifyIdentityText = getString(R.string.verify_identity_info_key)
        showInfoDialog(
            verifyIdentityText,
            onPositiveButtonClick = {
                val intent = openPageFromCommonIntent(
                    context as FragmentActivity,
                    SYNCHRONIZATION_CHOOSER_ACTION,
                )
                if (!TextUtils.isEmpty(userViewModel.getUserSocialId())) {
                    // The social id is attached only when it is non-empty. syncOpenSource is
                    // always ORDER_CARD.
                    intent.putExtra("userSsn", userViewModel.getUserSocialId())
                }
                intent.putExtra("syncOpenSource", SynchronizationOpenSource.ORDER_CARD)
                startActivity(intent)
            },
            title = titleDialog,
        )
    }

    // Setting editAmount to true before the check makes onServiceItemSelected open the payment
    // details screen instead of the add-to-group screen when the checked item comes back. The memo
    // name is localized with the stored language. The memo parameters are cast to a mutable map
    // for the request.
    private val onMemoSelected: (Memo) -> Unit = { memo ->
        groupsComposeViewModel.selectedMemoId = memo.memoId
        groupsComposeViewModel.editAmount = true
        payAndTransferViewModel.parseMemoToServiceModel(memo, requireContext())
        payAndTransferViewModel.checkPayment(
            IdramServiceCheckRequestModel(
                memo.parameters as MutableMap<String, Any>,
                serviceId = memo.serviceId,
            ),
            memoName = memo.getFinalMemoName(preferencesManager.getLanguage()).toString(),
            actionType = ServiceActionType.CHECK_ITEM.actionType,
        )
    }

    // The group is stored before startPayment runs, so handleGroupPaymentResult can use its
    // collectedParam or pass it to the CVV screen once the payment result arrives.
    private val onGroupItemSelected: (BasePaymentItem) -> Unit = { item ->
        groupBasePaymentItem = item
        startPayment(item)
    }

    // Nothing is deleted until the user confirms the warning dialog. The delete result reaches the
    // deleteItemFromGroupLiveData observer, which sets needToUpdateGroups and stops the loader.
    private val onDeleteMemoClicked: (Memo) -> Unit = { memo ->
        val message = requireContext().getString(
            R.string.delete_group_service_message_key,
        )
        val ok = requireContext().getString(R.string.yes_key)
        val cancel = requireContext().getString(R.string.no_key)
        showWarningDialog(
            message,
            ok,
            cancel,
            {
                // The request combines the memo's delete model with the current groupId from the
                // shared view model, turned into text.
                groupsViewModel.deleteItemFromGroup(
                    groupsViewModel.getDeleteMemoModel(
                        memo.memoId,
                    ),
                    groupsComposeViewModel.groupId.toString(),
                )
            },
            null,
            requireContext().getString(R.string.warning_key),
        )
    }

    // editAmount decides the target. When true, for example after onMemoSelected, the details
    // screen opens on the main controller. Otherwise the add-item screen opens inside the
    // create-group sheet.
    private val onServiceItemSelected: (BasePaymentItem) -> Unit = { item ->
        serviceBasePaymentItem = item
        if (groupsComposeViewModel.editAmount) {
            // handled once: back from the item's amount, the group's page must not open it again
            payAndTransferViewModel.checkPaymentLiveData.postValue(null)
            navController.navigate(NavigationEnum.GROUP_ITEM_PAYMENT_DETAILS_VIEW.graph)
        } else {
            navControllerForCreateGroup.navigate(
                NavigationEnum.ADD_ITEM_TO_GROUP.graph,
            )
        }
    }

    // A denied permission does nothing here. The denied path of checkAndRequestPermission opens
    // the settings dialog instead.
    private val onContactPermissionResult: (Boolean) -> Unit = { isGranted ->
        if (isGranted) showContactChooser()
    }

    // doNotShowPinPage is set for every result, including a cancelled pick. The number is parsed
    // only when the result is RESULT_OK.
    private val onContactResult: (ActivityResult) -> Unit = { result ->
        ForegroundBase.doNotShowPinPage = true
        if (result.resultCode == Activity.RESULT_OK) {
            parseResult(result.data)
        }
    }

    // Only RESULT_OK continues the card order. It does the same as a payment result without OTP,
    // CVV or HTML: payFromCardCase is cleared and setCard runs with the user's PIN. Any other
    // result code leaves the state as it is.
    private val onHtmlResult: (ActivityResult) -> Unit = { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                orderCardViewModel.payFromCardCase = false
                orderCardViewModel.setCard(userViewModel.getUserPin())
            }
        }
    }

    // All four transitions return None, so the main NavHost switches and pops destinations without
    // animation.
    private val enterTransitionA: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { EnterTransition.None }

    private val exitTransitionA: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { ExitTransition.None }

    private val enterTransitionB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { EnterTransition.None }

    private val exitTransitionB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { ExitTransition.None }

    // Acts only while the LOANS category is selected. Otherwise the result is left to the onCreate
    // observer of the same LiveData.
    private val onLoanGroupsResult: (IdramResult<List<MyLoanDetailModel>>) -> Unit = { result ->
        if (groupsComposeViewModel.selectedCategory == CategoriesEnum.LOANS) {
            when (result) {
                is IdramSuccess -> {
                    val currentList = result.data.toMutableList()
                    // A model built from null is appended at the end, so two loans become a list
                    // of three with the extra tile last. Utility and transfer groups put their
                    // null tile first instead.
                    currentList.add(MyLoanDetailModel(null))
                    groupsViewModel.allGroups
                        .postValue(IdramSuccess(currentList.toMutableList()))
                }

                is IdramError -> {
                    groupsViewModel.allGroups
                        .postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.errorModel.message.toString(),
                                ),
                            ),
                        )
                }

                is Loading -> {
                    groupsViewModel.allGroups.postValue(Loading())
                }
            }
        }
    }

    private val onGroupCreated: (IdramResult<Boolean>) -> Unit = { result ->
        when (result) {
            is IdramSuccess -> {
                if (result.data) {
                    groupsComposeViewModel.groupType = NewGroupTypeEnum.GROUPS
                    groupsViewModel.loadAllGroups()
                    navController.popBackStack(
                        NavigationEnum.PAY_AND_TRANSFER.graph,
                        false,
                    )
                    navController.popBackStack()
                    navController.navigate(NavigationEnum.PAY_AND_TRANSFER.graph)
                    groupsComposeViewModel.showDialog.postValue(false)
                    groupsViewModel.updateGroupLiveData.postValue(null)
                } else {
                    val message = requireContext().getString(
                        R.string.norrilin_unknown_error_key,
                    )
                    showErrorDialog(message)
                }
            }

            else -> {}
        }
    }

    private val onGroupUpdated: (IdramResult<Boolean>) -> Unit = { result ->
        when (result) {
            is IdramSuccess -> {
                if (result.data) {
                    groupsComposeViewModel.needToUpdateGroups = true
                    navController.popBackStack()
                } else {
                    val message = requireContext().getString(
                        R.string.norrilin_unknown_error_key,
                    )
                    showErrorDialog(message)
                }
            }

            is IdramError -> {}
            is Loading -> {}
        }
    }

    // Runs when a group arrives through selectedGroup. It stores the group as
    // groupBasePaymentItem, marks searches as group services, fills the memos for display and
    // opens the edit screen.
    private val onGroupLoaded: (IdramResult<GetGroupByIdResponseModel>) -> Unit = { result ->
        when (result) {
            is IdramSuccess -> {
                searchPaymentViewModel.isGroupService = true
                groupBasePaymentItem = groupsComposeViewModel.getGroupBaseItem(result.data)
                val items = result.data.items

                // A missing group id is stored as 0.
                groupsComposeViewModel.groupId = result.data.groupId ?: 0

                items?.forEach { memo ->
                    memo.finalMemoName = memo.getFinalMemoName(preferencesManager.getLanguage())
                    memo.isActive = true
                    // Gas memos show only their debt amount. Every other memo shows debt plus
                    // sub-debt: a debt of 1000 and a sub-debt of 250 show 1250 as text.
                    when (memo.serviceId) {
                        GAS_SERVICE_ID -> {
                            memo.paymentAmount = memo.debtAmount.toString()
                        }

                        else -> {
                            memo.paymentAmount =
                                (memo.getDebtAmount() + memo.getSubDebtAmount()).toString()
                        }
                    }
                }

                groupsComposeViewModel.apply {
                    selectedBackground = result.data.color
                    selectedIcon = result.data.icon
                    groupListMemo.postValue(items)
                }

                // When greenButtonClicked is set, the stack is first cut back to the main screen,
                // keeping it, so the edit screen opens directly above PAY_AND_TRANSFER.
                if (groupsComposeViewModel.greenButtonClicked) {
                    navController.popBackStack(
                        NavigationEnum.PAY_AND_TRANSFER.graph, false,
                    )
                }
                groupsComposeViewModel.showDialog.postValue(false)
                // The sheet is asked to close first, and then the edit screen is pushed on the
                // main controller.
                navController.navigate(NavigationEnum.EDIT_GROUP.graph)
            }

            is IdramError -> {
                showErrorDialog(
                    requireContext().getIdramString(
                        result.errorModel.message,
                    ),
                )
            }

            is Loading -> {
                // Do nothing
            }
        }
    }

    private val onGroupSaveClicked: (IdramResult<*>) -> Unit = { result ->

        when (result) {
            is IdramSuccess -> {
                if (groupsComposeViewModel.groupType.index != NewGroupTypeEnum.FAVORITE.index) {
                    groupsComposeViewModel.greenButtonClicked = true
                    groupsViewModel.getGroupById(
                        GetGroupByIdRequestModel(
                            groupsComposeViewModel.groupId.toString(),
                            true,
                        ),
                    )
                }
            }

            is IdramError -> {
                showErrorDialog(returnItOrResourceString(R.string.system_unavailable_view_info_message_key))
            }

            is Loading -> {
                // Do nothing
            }
        }
    }

    private fun readState(state: State<Boolean>) = state.value

    // Stores the group form model and opens the create-group sheet. The isEditingGroupName flag
    // picks the rename screen or the new-group screen, and it is cleared once it has been used.
    private fun handleCreateGroupResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        if (result is IdramSuccess) {
            fragment.groupsComposeViewModel.createGroupModel.postValue(result.data as GetGroupByTypeRequestModel)
            if (fragment.groupsComposeViewModel.isEditingGroupName) {
                fragment.groupsComposeViewModel.isEditingGroupName = false
                fragment.groupsComposeViewModel.graph = NavigationEnum.RENAME_GROUP.graph
                fragment.groupsComposeViewModel.showDialog.postValue(true)
            } else {
                // The first icon and the first colour marked isDefault are preselected. If none is
                // marked, or a list is null, the selection becomes null.
                fragment.groupsComposeViewModel.selectedIcon = (result.data as GetGroupByTypeRequestModel).icons?.firstOrNull {
                    it.isDefault == true
                }
                fragment.groupsComposeViewModel.selectedBackground = (result.data as GetGroupByTypeRequestModel).colors?.firstOrNull {
                    it.isDefault == true
                }
                // graph must be set before showDialog is posted, because the sheet's NavHost reads
                // it as its start destination when it is composed.
                fragment.groupsComposeViewModel.graph = NavigationEnum.CREATE_GROUP.graph
                fragment.groupsComposeViewModel.groupTitle = null
                fragment.groupsComposeViewModel.showDialog.postValue(true)
            }

        } else if (result is IdramError) {
            fragment.showErrorDialog(
                fragment.returnItOrResourceString((R.string.system_unavailable_view_info_message_key))
            )

        }
    }

    // Builds the grid for the selected category from the full group list. No list is posted for
    // any category other than UTILITY, LOANS or TRANSFERS.
    private fun handleGroupsLoaded(fragment: PayAndTransferFragment, result: IdramResult<*>) {

        if (result is IdramSuccess) {
            when (fragment.groupsComposeViewModel.selectedCategory) {
                CategoriesEnum.UTILITY -> {
                    // Keeps only groups with groupTypeId 1. For example, A (type 1), B (type 2)
                    // and C (type 1) give [add tile, A, C].
                    val groups: MutableList<Group> = mutableListOf()
                    (result.data as List<GetAllGroupsResponseModel>).forEach { groupResponse ->
                        if (groupResponse.groupTypeId == 1) {
                            val group = Group(
                                groupResponse.groupId?.toString(),
                                groupResponse.groupName,
                                type = groupResponse.type
                            )
                            group.color = groupResponse.colors
                            group.icon = groupResponse.icons
                            groups.add(group)
                        }
                    }
                    // A Group with a null id always comes first (the grid draws it as the add tile). The
                    // posted list is never empty, even when no response item has groupTypeId 1.
                    groups.add(0, Group(null))
                    if (fragment.groupsComposeViewModel.selectedCategory == CategoriesEnum.UTILITY) {
                        fragment.groupsViewModel.allGroups.postValue(IdramSuccess(groups.toMutableList()))
                    }
                }

                // Loans are not part of this response. getLoans fetches them, and
                // onLoanGroupsResult posts them with the trailing tile.
                CategoriesEnum.LOANS -> fragment.groupsViewModel.getLoans()

                CategoriesEnum.TRANSFERS -> {
                    val groupTransfers: MutableList<MyTransferModel> = mutableListOf()
                    (result.data as List<GetAllGroupsResponseModel>).forEach { groupResponse ->
                        if (groupResponse.groupTypeId == 2) {
                            val group = MyTransferModel(
                                groupResponse.groupId?.toString(),
                                groupResponse.groupName,
                                type = groupResponse.type
                            )
                            group.color = groupResponse.colors
                            group.icon = groupResponse.icons
                            groupTransfers.add(group)
                        }
                    }
                    // As with utility groups, a null-id entry always opens the transfer list.
                    groupTransfers.add(0, MyTransferModel(null))
                    if (fragment.groupsComposeViewModel.selectedCategory == CategoriesEnum.TRANSFERS) {
                        fragment.groupsViewModel.allGroups.postValue(IdramSuccess(groupTransfers.toMutableList()))
                    }
                }

            }
        } else if (result is IdramError) {
            // The error is posted to the grid and also shown as a dialog. Loading, and any other
            // result, post Loading.
            fragment.groupsViewModel.allGroups.postValue(IdramError(IdramErrorModel(
                message = result.errorModel.message
            )))
            fragment.showErrorDialog(fragment.requireContext().getIdramString(result.errorModel.message))

        } else if (result is Loading) {
            fragment.groupsViewModel.allGroups.postValue(Loading())
        } else {
            fragment.groupsViewModel.allGroups.postValue(Loading())
        }
    }

    // The payment response is checked in order: OTP first, then CVV, then an HTML page, and
    // otherwise the success dialog. A response needing both OTP and CVV therefore goes to the OTP
    // page, which receives the group's collected parameters and the phone, or an empty text.
    private fun handleGroupPaymentResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                if ((result.data as GroupPaymentResponseModel).needOtp == true) {
                    fragment.openVerificationPage(
                        fragment.groupBasePaymentItem?.collectedParam,
                        (result.data as GroupPaymentResponseModel).phone.orEmpty()
                    )
                } else if ((result.data as GroupPaymentResponseModel).needCvv==true){
                    fragment.paymentSourceViewModel.loaderState.postValue(false)
                    fragment.openFragmentListener.openFragment(
                        CheckCVVFragment.newInstance(fragment.groupBasePaymentItem),
                        FRAGMENT_PAYMENT_TAG
                    )
                } else {
                    fragment.paymentSourceViewModel.loaderState.postValue(false)
                    (result.data as GroupPaymentResponseModel).html?.let { fragment.openHtmlPage(it) }
                        ?: fragment.successDialog()
                }

            }

            is IdramError -> {
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {

            }
        }
    }

    private fun handleLoansResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                fragment.groupsViewModel.getLoans()
            }

            is IdramError -> {
                fragment.paymentViewModel.loaderState.postValue(false)
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {
                fragment.paymentViewModel.loaderState.postValue(true)

            }
        }
    }

    // Keeps the returned GroupDataModel in the shared groupServiceSharedLiveData, then opens the
    // chooser. The chooser is told whether the request came from openLoanChooser, because
    // isFromLoanChooserValue is compared with true.
    private fun handleGroupServiceResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                fragment.stopLoader()
                fragment.groupServiceSharedLiveData.groupDataModel =
                    result.data as GroupDataModel
                fragment.openFragmentListener.openFragment(
                    GroupServiceChooserFragment.newInstance(
                        fragment.payAndTransferViewModel.isFromLoanChooserValue == true,
                        fragment.redirectionType
                    ), PayAndTransferOpenAction.OPEN_GROUP_SERVICE_VIEW.actionType
                )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {

            }
        }
    }

    // Serves two callers. When openGroupSearchChooser is set, the result feeds the create-group
    // sheet and the flag is cleared, so the next search opens a fragment again. Otherwise a search
    // or payment fragment is opened and the group type becomes SERVICES.
    private fun handleServiceSearchResult(
        fragment: PayAndTransferFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramSuccess -> {
                if (fragment.payAndTransferViewModel.openGroupSearchChooser) {
                    fragment.groupsComposeViewModel.selectedMainServiceDataModel =
                        result.data as MainServiceDataModel
                    fragment.payAndTransferViewModel.openGroupSearchChooser = false
                    fragment.navControllerForCreateGroup.navigate(NavigationEnum.PAYMENT_SEARCH.graph)
                } else {
                    var fragmentContainer: Fragment
                    // A null service list counts as size 0. Three services with nothing selected
                    // open the chooser, while one service, or any existing selection, goes
                    // straight to the payment search.
                    if ((result.data as MainServiceDataModel).services?.size
                            ?: 0 > 1 && fragment.payAndTransferViewModel.selectedService == null
                    ) {
                        fragmentContainer = SearchChooserFragment.newInstance(
                            result.data as MainServiceDataModel, OpenType.OPEN_FRAGMENT, null,
                            redirectionType = fragment.redirectionType
                        )
                    } else {
                        // The first service, or null for an empty list, is handed to
                        // setSelectedServiceModel. The fragment then gets selectedService, falling
                        // back to the first service.
                        fragment.payAndTransferViewModel.setSelectedServiceModel(
                            (result.data as MainServiceDataModel).services?.let {
                                it.firstOrNull()
                            })
                        fragmentContainer = PaymentSearchFragment.newInstance(
                            fragment.payAndTransferViewModel.selectedService
                                ?: (result.data as MainServiceDataModel).services?.firstOrNull(),
                                result.data as MainServiceDataModel, redirectionType = fragment.redirectionType
                        )
                    }
                    fragment.groupsComposeViewModel.groupType = NewGroupTypeEnum.SERVICES
                    fragment.stopLoader()
                    fragment.openFragmentListener.openFragment(
                        fragmentContainer,
                        fragmentContainer.tag.toString()
                    )
                }
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {

            }
        }
    }

    // Handles results of removing a car. A success reloads the car list with getCars(false, true),
    // and Loading posts Loading to getCarsLiveData so the car list shows progress.
    private fun handleCarsResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                fragment.groupsViewModel.getCars(false, true)
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {
                fragment.groupsViewModel.getCarsLiveData.postValue(Loading())
            }
        }
    }

    // Handles results of adding a car. On success the list is reloaded only after the user accepts
    // the success dialog, through handleCarAddedSuccess, which also closes the add-car dialog.
    private fun handleAddCarResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                fragment.showSuccess(

                    message = fragment.getString(R.string.car_has_been_successfully_added_key),
                    "",
                    onPositiveButtonClick = { handleCarAddedSuccess(fragment) }
                )
            }

            is IdramError -> {
                fragment.stopLoader()
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message.toString()
                    )
                )
            }

            is Loading -> {
                fragment.groupsViewModel.getCarsLiveData.postValue(Loading())
            }
        }
    }

    private fun handleCarAddedSuccess(fragment: PayAndTransferFragment) {
        fragment.groupsViewModel.getCars(false, true)
        fragment.groupsComposeViewModel.showAddCarDialog.postValue(false)
    }

    // Posts the violation data, cast to a MutableLiveData of Any, into violationInfo, then opens
    // the fines screen that reads it.
    private fun handlePoliceAndFinesResult(
        fragment: PayAndTransferFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramSuccess -> {
                (fragment.groupsComposeViewModel.violationInfo as MutableLiveData<Any?>).postValue(
                    result.data
                )
                fragment.navController.navigate(NavigationEnum.POLICE_AND_FINES_VIEW.graph)
            }

            is IdramError -> {
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {

            }
        }
    }

    private fun handleParkingPaymentResult(
        fragment: PayAndTransferFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramSuccess -> {
                fragment.payAndTransferViewModel.setSelectedServiceModel(
                    ServiceDataModel(
                        serviceId = PARKING_PAYMENT_SERVICE_ID,
                        nameKey = fragment.requireContext().getString(R.string.parking_payment_key),
                        null,
                        isServiceEnabled = true,
                        serviceType = ServiceType.OTHER
                    )
                )
                fragment.payAndTransferViewModel.checkPayment(
                    IdramServiceCheckRequestModel(
                        otherIdramIdParam = java.util.Map.of("CustomerId", (fragment.groupsComposeViewModel.carInfo?.violatorNumber?:"")),
                        serviceId = PARKING_PAYMENT_SERVICE_ID
                    ),
                    java.util.Map.of("CustomerId", PaymentFieldModel(
                        key = "CustomerId",
                        value = fragment.groupsComposeViewModel.carInfo?.violatorNumber?:""
                    )),
                    memoName = fragment.getString(R.string.parking_payment_key),
                    actionType = ServiceActionType.CHECK_ITEM.actionType,
                    true
                )
            }

            is IdramError -> {
                fragment.showErrorDialog(
                    fragment.requireContext().getIdramString(
                        result.errorModel.message
                    )
                )
            }

            is Loading -> {

            }
        }
    }

    override fun getScreenTitle(): String = ""

    // Sets the Compose content again, replacing what onCreateView set, then attaches the result
    // handlers. initRemoteObservable comes first, so view-model listeners are registered before
    // any navigation happens.
    override fun initViews() {

        initRemoteObservable()

        binding.apply {
            composeView.setContent {
                ComposeNavigationSetup()
            }
            // Each handle method below registers one observer on the LiveData it is given, so
            // calling one twice would handle each result twice.
            handlePaymentResult(payAndTransferViewModel.paymentResult)

            payAndTransferViewModel.cmptlResult.observeNonNull(this@PayAndTransferFragment) {
                when (it) {
                    is IdramError<*> -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    is IdramSuccess<*> -> {}
                    is Loading -> {}
                }
            }
            // Besides the handlers, the cmptlResult observer shows only errors, and the
            // open-order-card observer passes its Boolean straight into the card loader state.
            handlePaymentSourceResult(payAndTransferViewModel.paymentSourceListResult)
            handleBankAccountResult(payAndTransferViewModel.bankAccountResult)
            handleErrorNotification(orderCardViewModel.setCardResult)
            handleCardOrderSuccess(orderCardViewModel.orderCardResult)

            orderCardViewModel.openOrderCardLiveData.observe(this@PayAndTransferFragment) {
                handleOrderCardButtonClickState(it)
            }

            handleGroupCreated(groupsViewModel.addGroupResponseModel)
            handleGroupLoaded(groupsViewModel.getGroupByIdResult)
            handlePaymentOrderResult(payAndTransferViewModel.getOrderResult)
            handleCmtplResult(groupsViewModel.checkSubscriptionLiveData)
            handleOrderCardNavigation(groupsComposeViewModel.orderCardResultLive)
        }
    }

    // Every emission of authRepository.loaderState pops the main back stack, rebuilds the Compose
    // content and shows a generic error. The emitted value itself is not read.
    private fun initRemoteObservable() {
        payAndTransferViewModel.apply {
            authRepository.loaderState.observe(viewLifecycleOwner) {
                navController.popBackStack()
                binding.composeView.setContent {
                    ComposeNavigationSetup()
                }
                showErrorDialog(getString(R.string.sorry_error_key))
            }

            initViewModelListeners()
        }

    }

    // These view models outlive the fragment, so the groups list, memos, bookmarks and base item
    // are cleared and the scroll position reset. Otherwise the next screen would start from this
    // screen's data. clearData is set to true before super.onDestroy().
    override fun onDestroy() {
        groupsComposeViewModel.serviceScrollPosition = 0
        groupsComposeViewModel.clearData = true
        searchPaymentViewModel.isGroupService = false
        searchPaymentViewModel.isAddFunction = false
        groupsComposeViewModel.basePaymentItem.postValue(null)
        groupsComposeViewModel.bookMarksList.postValue(null)
        groupsViewModel.allGroups.postValue(null)
        groupsComposeViewModel.groupListMemo.postValue(null)
        super.onDestroy()
    }

    // Handles a CMTPL subscription check. A VehicleInfo is built from the current car's plate and
    // the returned contact details, and PaymentSearchFragment opens prefilled. The subscription
    // flag, negated, is passed on to openFragment.
    private fun handleCmtplResult(result: MutableLiveData<IdramResult<CheckSubscribeResponseModel>>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    val vehicleInfo = VehicleInfo(
                        plateNumber = groupsComposeViewModel.carInfo?.violatorNumber,
                        phone = it.data.carSubscriptionInfo?.phone,
                        email = it.data.carSubscriptionInfo?.email,
                        idNumber = it.data.carSubscriptionInfo?.idNumber
                    )

                    val cmtplService = payAndTransferViewModel.getCMTPLService(requireContext())

                    // The first service of the CMTPL group is selected and is also given to
                    // setCMTPLAutofillData.
                    payAndTransferViewModel.selectedServiceModel = cmtplService?.services?.get(0)

                    openFragmentListener.openFragment(
                        PaymentSearchFragment.newInstance(
                            payAndTransferViewModel.setCMTPLAutofillData(
                                vehicleInfo,
                                cmtplService?.services?.get(0)
                            ),
                            cmtplService,
                            getString(R.string.cmtpl_key),
                            RedirectionType.MAIN_FROM_OTHER_PLACE,
                            it.data
                        ),
                        PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG,
                        !it.data.isSubscribed,
                        false,
                        false
                    )
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                is Loading -> {}
            }
        }
    }

    // A loaded payment order opens PaymentFragment with the current redirection type. Loading
    // starts the loader, and both outcomes stop it.
    private fun handlePaymentOrderResult(result: MutableLiveData<IdramResult<BasePaymentItem>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    stopLoader()
                   openFragmentListener.openFragment(
                        PaymentFragment.newInstance(
                            it.data,
                            redirectionType
                        ),
                        PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
                }
                is IdramError -> {
                    stopLoader()

                    when(it.errorModel.action){
                        // INFO_ERROR means no suitable card: the info dialog's negative-button
                        // callback posts openOrderCardDialog as true. Every other error shows the
                        // server message.
                        IdramErrorEnum.INFO_ERROR -> showInfoDialog(
                            getString(R.string.you_dont_have_id_bank_card_msg_key),
                            getString(R.string.order_key),
                            getString(R.string.ok_key),
                            onNegativeButtonClick = {
                                openOrderCardDialog(this)
                            }
                        )
                        else -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    }
                }
                is Loading -> startLoader()
            }
        }
    }

    private fun openOrderCardDialog(fragment: PayAndTransferFragment) {
        fragment.orderCardViewModel.openOrderCardDialog.postValue(true)
    }

    // Same flow as the payment order result, except that an INFO_ERROR shows a notification with a
    // fixed minimum-balance text instead of the server message.
    private fun handleBankAccountResult(result: MutableLiveData<IdramResult<BasePaymentItem>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    stopLoader()
                    openFragmentListener.openFragment(
                        PaymentFragment.newInstance(
                            it.data,
                            redirectionType
                        ),
                        PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG
                    )
                }
                is IdramError -> {
                    stopLoader()

                    when(it.errorModel.action){
                        IdramErrorEnum.INFO_ERROR -> showNotification(getString(R.string.bank_account_min_info_key))
                        else -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    }

                }
                is Loading -> startLoader()
            }
        }
    }

    // Handles the setCard result. INFO_ERROR messages are shown as a notification, and other
    // errors as an error dialog.
    private fun handleErrorNotification(result: MutableLiveData<IdramResult<Void?>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> stopLoader()
                is IdramError -> {
                    when(it.errorModel.action){
                        IdramErrorEnum.INFO_ERROR -> showNotification(getIdramString(requireContext(), it.errorModel.message))
                        else -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    }
                }
                is Loading -> startLoader()
            }
        }
    }

    // Once the card order succeeds, the card flow moves on to its notification settings screen.
    private fun handleOrderCardNavigation(result: MutableLiveData<IdramResult<Void?>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    orderCardNavController.navigate(BankingNavigationEnum.NOTIFICATION_SETTINGS.graph)
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                else -> {}
            }
        }
    }

    // Preselects the first returned source as both the payment source and the commission source.
    // An empty list posts null to both. Loading and errors change nothing.
    private fun handlePaymentSourceResult(result: MutableLiveData<IdramResult<List<PayWayFromItem>>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    paymentViewModel.selectedPaymentSourceLiveData.postValue( it.data.firstOrNull())
                    (paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<PayWayFromItem>).postValue( it.data.firstOrNull())
                }
                else -> {}
            }
        }
    }

    private fun handleOrderCardButtonClickState(isClickable: Boolean) {
        orderCardViewModel.loaderState.postValue(isClickable)
    }

    // The order state is reset and the card flow returns to its options screen only after the user
    // accepts the success dialog.
    private fun handleCardOrderSuccess(result: MutableLiveData<IdramResult<Void?>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    showSuccess(
                        message = getString(R.string.card_order_success_message_key),
                        onPositiveButtonClick = { finishCardOrder(this) })
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                else -> {}
            }
        }
    }

    // Pops back to CARD_OPTIONS, keeping it on the stack and without saving the state of the
    // popped screens.
    private fun finishCardOrder(fragment:PayAndTransferFragment) {
        fragment.orderCardViewModel.resetOrderCardState()
        orderCardNavController.popBackStack(BankingNavigationEnum.CARD_OPTIONS.graph, false, false)
    }

    // Handles the card-order payment. OTP opens verification with no collected parameters. CVV
    // opens the check screen with a null item. An HTML answer opens the web page, and onHtmlResult
    // finishes after it. Otherwise setCard runs at once.
    private fun handlePaymentResult(result: MutableLiveData<IdramResult<PaymentResponseModel>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                is IdramSuccess -> {

                    if (it.data.needOtp == true) openVerificationPage(null, it.data.phone ?: "")
                    else if (it.data.needCvv == true) openFragmentListener.openFragment(CheckCVVFragment.newInstance(null), "BankingFragmentTag")
                    else {
                        val html = it.data.html
                        if (html != null) openHtmlPageForOrderingCard(html)
                        else {
                            orderCardViewModel.payFromCardCase = false
                            orderCardViewModel.setCard(userViewModel.getUserPin())
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleSetCardError(e: IdramError<Void?>?){
        e?.let {
            showErrorDialog(getIdramString(requireContext(), it.errorModel.message), onPositiveButtonClick = {
                resetOrderCardStateAction(this)
            })
        }
    }

    private fun resetOrderCardStateAction(fragment: PayAndTransferFragment) {
        fragment.orderCardViewModel.resetOrderCardState()
    }

    // A created group moves the sheet on to choosing services. The group id is stored first
    // because later add-item requests read it.
    private fun handleGroupCreated(result: MutableLiveData<IdramResult<AddGroupResponseModel>>) {
        result.observeNonNull(this) {
            when(it){
                is IdramSuccess -> {
                    groupsComposeViewModel.groupId = it.data.groupId
                    groupsComposeViewModel.groupType = NewGroupTypeEnum.GROUPS
                    navControllerForCreateGroup.navigate(NavigationEnum.GROUP_SERVICE_CHOOSER.graph)
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                is Loading -> { }
            }
        }
    }

    // Any success reloads the current group by groupsComposeViewModel.groupId with limits shown.
    // The returned list itself is not used.
    private fun handleGroupLoaded(result: MutableLiveData<IdramResult<List<GroupItem?>?>?>) {
        result.observeNonNull(this) {
            when(it){
                is IdramSuccess -> {
                    groupsViewModel.getGroupById(getGroupByIdRequestModel = GetGroupByIdRequestModel(
                        groupId = groupsComposeViewModel.groupId.toString(),
                        showLimits = true
                    ))
                }
                else -> {}
            }
        }
    }

    // Runs inside composition and must run before InitNavigation, which reads navController and
    // orderCardNavController.
    @Composable
    private fun ComposeNavigationSetup() {
        navController = rememberNavController()
        navControllerForCreateGroup = rememberNavController()
        orderCardNavController = rememberNavController()

        InitNavigation()
    }

    // Only the contacts action is handled. The prefix is stored even for other actions. With the
    // permission already granted the picker opens at once, and a denial leads to the settings
    // dialog.
    internal fun onServiceIconClick(actionType: ServiceIconActionType?, prefix: String?){
        this.prefix = prefix
        when(actionType) {
            ServiceIconActionType.REQUEST_CONTACTS_ACTION -> {
                requireActivity().checkAndRequestPermission(
                    requestPermissionLauncher = contactPermissionLauncher,
                    permission = Manifest.permission.READ_CONTACTS,
                    permissionGranted = ::showContactChooser,
                    permissionDenied =  ::openApplicationSettingsDialog
                )

            }

            else -> {}
        }
    }

    // onClose runs only when the user confirms the dialog.
    internal fun onSumUpClose(onClose:() -> Unit) {
        showInfoDialog(
            title = getString(R.string.card_summ_up_pop_up_title_key),
            message = getString(R.string.card_summ_up_pop_up_info_key),
            negativeBtnText = getString(R.string.no_key),
            positiveBtnText = getString(R.string.yes_key),
            onPositiveButtonClick = onClose)
    }

    internal fun onVerificationSeeBranchClick() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userViewModel.getBranchUrl()))
        startActivity(intent)
    }

    // The app settings open from the dialog's negative-button callback.
    internal fun openApplicationSettingsDialog() {
        showInfoDialog(
            message = getString(R.string.open_contact_settings_key),
            onNegativeButtonClick = {
                openAppSettings(this)
            })
    }

    // Opens the system details page for this package, where the user can grant the contacts
    // permission by hand.
    internal fun openAppSettings(fragment: PayAndTransferFragment) {
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = uri
        }
        fragment.startActivity(intent)
    }

    // Opens card-order HTML in the web view and waits for onHtmlResult.
    private fun openHtmlPageForOrderingCard(htmlText: String) {
        // Each backslash is removed, so \" turns into " before the text is handed over.
        val html = htmlText.replace(Regex("\\\\"), "")
        // Text that is empty once the backslashes are removed opens nothing and leaves
        // refillCardLiveData as it was. Otherwise the refill result is reset to null after
        // launching, so the refill observer ignores it.
        if (!TextUtils.isEmpty(html)) {
            htmlLauncer.launch(
                openPageFromCommonIntent(
                    requireActivity(),
                    WEVIEW_ACTION
                ).putExtra("url", html).putExtra("type", "html")
            )
            orderCardViewModel.refillCardLiveData.postValue(null)
        }
    }

    // Builds the full URL from the API base URL, the action path and the app language. The page
    // then opens either in an external browser or in the in-app web view.
    internal fun openWebViewActivity(actionUrl: String, openBrowser: Boolean) {
        // The language is stored as JSON. A missing key reads as an empty text, which Gson turns
        // into null, and null falls back to ENGLISH.
        val language = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH
        val fullUrl = getFullUrl(networkSystemManager.getAppBaseUrlWithApi(), actionUrl, language)
        // In the web view the full URL is not loaded directly: it is appended as the url query
        // parameter of a fixed document-viewer address.
        if (openBrowser) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)))
        } else {
            startActivity(
                openPageFromCommonIntent(
                    requireActivity(),
                    WEVIEW_ACTION
                ).putExtra(
                    "url", "https://docs.google.com/viewer?embedded=true&url=" + fullUrl
                )
            )
        }
    }

    // Reads the picked contact's number and posts it to selectedTextFieldValue. With no returned
    // Uri the cursor stays null, and the number becomes an empty text.
    private fun parseResult(data: Intent?) {
        var phoneNumber: String? = ""
        val contactData: Uri? = data?.data
        var c: Cursor? = null
        contactData?.let {
            c = requireActivity().contentResolver.query(it, arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER),null,null,null)
        }
        c?.moveToFirst()
        val number = c?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)?.let {
            c?.getString(it)
        } ?: ""
        c?.close()
        // Numbers starting with + or 0 go through getLocalNumber when a prefix other than "+" is
        // set. All other numbers only lose their spaces, so "091 23 45 67" without a prefix
        // becomes "091234567".
        phoneNumber = if (number.startsWith("+") || number.startsWith("0")) {
            if (!prefix.isNullOrEmpty() && prefix != "+") {
                getLocalNumber(number, prefix.orEmpty())
            } else {
                number.removeSpaces()
            }
        } else {
            number.removeSpaces()
        }

        groupsComposeViewModel.selectedTextFieldValue.postValue(phoneNumber)
    }

    // Picking with the phone content type returns the Uri of a phone row, which is why parseResult
    // can query its NUMBER column.
    internal fun showContactChooser() {
        contactResultLauncher.launch(
            Intent(
                Intent.ACTION_PICK,
                Uri.parse("content://contacts")
            ).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
        )
    }

    // Shows the create-group sheet fully expanded, with back-press dismissal turned off, so
    // closing goes only through the sheet's own callbacks or a tap outside.
    @Composable
    fun InitCreateGroupNavigation() {
        val scope = rememberCoroutineScope()
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The callback is remembered with the scope, the sheet state and the fragment, so the
        // content receives a stable lambda across recompositions.
        val onDismiss = remember(scope, state, this) {
            {
                scope.createGroupSheetOpen(state, this)
            }
        }
        val closeSheet = remember(onDismiss) { { createGroupSheetDismiss(onDismiss) } }

        // Both a dismiss request and the content's close callback end in createGroupSheetOpen,
        // which hides the sheet and then posts showDialog as false.
        ModalBottomSheet(
            onDismissRequest = closeSheet,
            modifier = Modifier.fillMaxSize(),
            sheetState = state,
            shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ),
            containerColor = colorResource(id = R.color.static_2),
            properties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.Inherit,
                shouldDismissOnBackPress = false,
            )
        ) {
            initCreateGroupNavigationContent(this@PayAndTransferFragment, onDismiss)
        }
    }

    // Composes the main NavHost, the create-group sheet while showDialog is true, and the
    // card-order flow. showDialog is observed here, so each post from the handlers recomposes this
    // function.
    @Composable
    fun InitNavigation() {
        val isShowDialog by groupsComposeViewModel.showDialog.observeAsState()
        // A null startDestination starts at PAY_AND_TRANSFER. The builder wraps the current
        // showDialog value in a new state.
        NavHost(
            navController = navController,
            startDestination = startDestination ?: NavigationEnum.PAY_AND_TRANSFER.graph,
            enterTransition = { enterTransitionA() },
            exitTransition = { exitTransitionA() },
            popEnterTransition = { enterTransitionB() },
            popExitTransition = { exitTransitionB() },
            builder = { buildNavigationGraph(mutableStateOf(isShowDialog == true)) }
        )

        // The controller is remembered inside this condition, so it is discarded when the sheet
        // leaves composition, and each opening starts a new flow at groupsComposeViewModel.graph.
        if (isShowDialog == true) {
            navControllerForCreateGroup = rememberNavController()
            InitCreateGroupNavigation()
        }

        // The card-order flow is composed on every pass and starts at CARD_OPTIONS. Its PIN
        // request goes through requestPinConfirmation, so submitPayment can route the PIN to the
        // card order.
        OrderNewCardFlow(
            orderCardViewModel = orderCardViewModel,
            navController = orderCardNavController,
            userViewModel = userViewModel,
            showNotification = ShowNotificationFunction(this),
            context = requireContext(),
            navigateToSyncFlow = NavigateToSyncFlowFunction(this),
            selectedDate = calendarViewModel.singleSelectedDate,
            showPinConfirmation = ::requestPinConfirmation,
            startDestination = BankingNavigationEnum.CARD_OPTIONS.graph,
            getPaymentSource = GetOrderCardPaymentSourceFunction(paymentViewModel),
            selectedPaymentSource = paymentViewModel.selectedPaymentSourceLiveData,
            paymentViewModel = paymentViewModel,
            searchPaymentViewModel = searchPaymentViewModel,
            onSumUpClose = SumUpCloseAction(this),
            showNotificationWithTitle = NotificationWithTitleAction(this)
        )
    }

    // The request type decides where the PIN goes. For a card order it is combined with the
    // selected payment source in collectParam. Every other PIN goes to the inherited
    // submitPayment.
    override fun submitPayment(pin: String, isVerifiedFromDs: Boolean?) {
        // 110 is the request type used while ordering a card
        if (biometricAuthenticator.requestType == ORDER_NEW_CARD) {
            orderCardViewModel.collectParam(
                paymentViewModel.selectedPaymentSourceLiveData.value,
                pin,
                requireContext()
            )
        } else {
            super.submitPayment(pin, isVerifiedFromDs)
        }
    }

    // Copies the arguments into fields and the shared view model, then registers the observers
    // tied to the fragment lifecycle. These stay active across view re-creation, unlike those in
    // initViewModelListeners.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The builder writes this key only for a non-null type, so the default MAIN remains when
        // it was not given.
        if (arguments?.containsKey("redirectionTypeSearch") == true) {
            redirectionType = arguments?.getSerializable("redirectionTypeSearch") as RedirectionType
        }
        // A missing "extraGroupType" argument keeps the group type already held in the view model.
        groupsComposeViewModel.groupType = arguments?.getSerializable("extraGroupType") as NewGroupTypeEnum?
            ?: groupsComposeViewModel.groupType
        // The service item comes from the third builder and the group item from the first. Each is
        // null when its builder was not used.
        serviceBasePaymentItem = arguments?.getParcelable("extraPaymentItem")
        groupBasePaymentItem = arguments?.getParcelable(GROUP_TYPE)

        // A car argument replaces the view model's car. Without one, the car already in the view
        // model stays.
        groupsComposeViewModel.carInfo = arguments?.getParcelable("extraCarInfo") ?: groupsComposeViewModel.carInfo

        startDestination = arguments?.getString("extraStartDestination")

        // With no arguments at all this posts null. With arguments but no key it posts false.
        groupsComposeViewModel.showAddCarDialog
            .postValue(arguments?.getBoolean("extraOpenAddCarView"))

        groupsComposeViewModel.needToUpdateGroups = true
        groupsComposeViewModel.serviceScrollPosition = 0
        // True when either builder asked for the back arrow.
        showBackArrow = arguments?.getBoolean("extraShowBackArrow") == true ||
            arguments?.getBoolean(SERVICE_GROUP_ARROW) == true
        // A loans item is posted as an already checked payment. The category read here is the
        // value still in the view model, because this fragment's category argument is applied only
        // below; moving that assignment above this block changes which items get posted.
        serviceBasePaymentItem?.let { basePaymentItem ->
            when (groupsComposeViewModel.selectedCategory) {
                CategoriesEnum.LOANS -> payAndTransferViewModel.checkPaymentLiveData.postValue(
                    IdramSuccess(basePaymentItem)
                )

                else -> {

                }
            }
        }

        // A missing or null category argument selects UTILITY.
        groupsComposeViewModel.selectedCategory = arguments?.getSerializable("extraSelectedPosition") as CategoriesEnum?
                ?: CategoriesEnum.UTILITY

        // This observes the same LiveData as handleGroupCreated, so a new group also marks the
        // groups for update and stops the loader while the sheet moves on.
        groupsViewModel.addGroupResponseModel.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.needToUpdateGroups = true
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Successes from adding an item mark the groups for update and stop the loader. Errors
        // stop it and show a dialog.
        groupsViewModel.addItemGroupLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.needToUpdateGroups = true
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // On success outside the loans category, the full group list is refetched and its result
        // arrives through getMyAllGroupsLiveData. On error, only the loader is stopped and no
        // dialog is shown.
        groupsViewModel.myLoansLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    if (groupsComposeViewModel.selectedCategory != CategoriesEnum.LOANS) {
                        groupsViewModel.loadAllGroups()
                    } else {
                        onSuccess()
                    }
                }

                is IdramError -> {
                    onSuccess()
                }
            }
        }

        // Updating a group forces a full reload of all groups. The reloaded list comes back
        // through myAllGroupsLiveData.
        groupsViewModel.updateGroupLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.needToUpdateGroups = true
                    groupsComposeViewModel.forceToUpdate = true
                    groupsViewModel.loadAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // A rename clears groupBasePaymentItem, reloads every group and leaves the edit-favourite
        // screen.
        groupsViewModel.renameFavoriteLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupBasePaymentItem = null
                    groupsComposeViewModel.needToUpdateGroups = true
                    groupsViewModel.loadAllGroups()
                    // back to the list, which reloads the favourites (needToUpdateGroups)
                    closeEditFavorite()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Errors from deleting a memo stop the loader and show the server message.
        groupsViewModel.deleteItemFromGroupLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.needToUpdateGroups = true
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // handleCreateGroupResult also observes this LiveData. One success therefore both opens
        // the create-group sheet and reloads the groups.
        groupsViewModel.createGroupResponseModel.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.needToUpdateGroups = true
                    groupsComposeViewModel.forceToUpdate = true
                    groupsViewModel.loadAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // The raw list goes to groupsListFromAPI here, while handleGroupsLoaded, observing the
        // same LiveData, builds the per-category grid.
        groupsViewModel.myAllGroupsLiveData.observe(this) {

            when (it) {
                is IdramSuccess -> {
                    groupsComposeViewModel.groupsListFromAPI.postValue(it.data)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Loads the commission source for a group passed in the arguments, so it is ready when the
        // group is paid.
        groupBasePaymentItem?.let {
            it.commissionSourceRequestModel?.let { item ->
                paymentViewModel.getPaymentSource(item, ChooserCallBeckType.COMMISSION_SOURCE)
            }
        }

        // Both success and error post paymentDoneAgain as true. handleGroupPaymentResult,
        // observing the same LiveData, decides between OTP, CVV, HTML or the success dialog.
        groupsViewModel.makeGroupPayment.observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    groupsComposeViewModel.paymentDoneAgain.postValue(true)
                    onSuccess()
                }

                is IdramError -> {
                    groupsComposeViewModel.paymentDoneAgain.postValue(true)
                    onError(result.errorDescription)
                }
            }
        }

        // Only success is forwarded, as removeLoanFromMyLoans set to true. Errors change nothing.
        groupsViewModel.removeLoanFromMyLoansLiveData.observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    groupsComposeViewModel.removeLoanFromMyLoans.postValue(true)
                }

                is IdramError -> {
                }
            }
        }
        // Removing or adding a car reloads all groups here, while handleCarsResult and
        // handleAddCarResult reload the car list itself.
        groupsViewModel.removeCarLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.loadAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        groupsViewModel.addCarLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.loadAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        // The returned commission is copied into the current group item. Nothing is stored when no
        // group item is set.
        groupsViewModel.getCommissionLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    it.data.let { commituinonresponce ->
                        groupBasePaymentItem?.commission = commituinonresponce.commission

                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // This observer only stops or reports the loader, while handleCmtplResult, registered in
        // initViews, opens the CMTPL screen for the same result.
        groupsViewModel.checkSubscriptionLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        // Bookmarks are shown through the same allGroups LiveData as the groups grid.
        groupsViewModel.bookmarksLiveData.observe(this@PayAndTransferFragment) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.allGroups.postValue(IdramSuccess(it.data))
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // The payment view model's loader flag drives the fragment loader directly.
        paymentViewModel.loaderState.observe(this@PayAndTransferFragment) { isLoading ->
            if (isLoading) startLoader() else stopLoader()
        }

        // A successful refill shows a toast and goes up one screen on the main controller. Null
        // values, such as the reset posted after the HTML page opens, match no branch.
        orderCardViewModel.refillCardLiveData.observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    showToast(getString(R.string.anb_card_topup_success))
                    navController?.navigateUp()
                }

                is IdramError -> {
                    showErrorToast(result.errorDescription)
                }
            }
        }

        orderCardViewModel.orderCardsInfoErrorModel.observe(this@PayAndTransferFragment) { error ->
            onError(error.errorDescription)
        }
    }

    // Returns a ComposeView, which composeView later casts requireView() back to. initViews
    // replaces this content with ComposeNavigationSetup, without the theme wrapper.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PaymentTheme {
                PaymentNavGraphs(
                    payAndTransferFragment = this@PayAndTransferFragment,
                    groupViewModel = groupsViewModel,
                    groupsComposeViewModel = groupsComposeViewModel,
                    payAndTransferViewModel = payAndTransferViewModel,
                    paymentViewModel = paymentViewModel,
                    orderCardViewModel = orderCardViewModel,
                    showBackArrow = showBackArrow,
                    startDestination = startDestination
                )
            }
        }
    }

    // Hides the sheet in a coroutine. The completion handler also runs when hiding is cancelled,
    // which is why it checks isVisible before posting showDialog as false.
    private fun CoroutineScope.createGroupSheetOpen(state: SheetState, fragment: PayAndTransferFragment) {
        launch { state.hide() }.invokeOnCompletion {
            if (!state.isVisible) fragment.groupsComposeViewModel.showDialog.postValue(false)
        }
    }

    // Passes the dismiss request straight to the hide callback.
    private fun createGroupSheetDismiss(onDismiss: () -> Unit) = onDismiss()

    // Adapts the view's dialog callback to openInfoDialog, turning a null button text into an
    // empty one.
    private fun payAction(
        message: String,
        firstButtonText: String?,
        btnText: String?,
        secondButtonText: String?,
        secondButtonButtonEvent: (() -> Unit)?,
        thirdButtonButtonEvent: (() -> Unit)?
    ) = openInfoDialog(message, firstButtonText, btnText.orEmpty(), secondButtonText, secondButtonButtonEvent, thirdButtonButtonEvent)

    // The groups screen. A checked payment comes back through onSuccess to onServiceItemSelected.
    @Composable
    private fun AnimatedContentScope.PayAndTransferScreen(state: State<Boolean>, entry: NavBackStackEntry) {
        // The last callback forwards only non-null items to onServiceItemSelected.
        PayAndTransferView(
            openFragmentListener, groupsComposeViewModel, groupsViewModel, showBackArrow,
            ::showInfoDialogAction, ::openLoanChooser, ::onVerificationSeeBranchClick, ::openLoanPayment,
            navController, payAndTransferViewModel, ::showErrorDialogAction, ::warningDialogAction,
            { it?.let(onServiceItemSelected) }
        )
    }

    // Reorders the view's arguments for showInfoDialog, moving the title to the end, and turns
    // null texts into empty ones.
    private fun showInfoDialogAction(
        message: String?,
        title: String?,
        buttonText: String?,
        secondButtonText: String?,
        action: (() -> Unit)?,
        secondButtonAction: (() -> Unit)?
    ) = showInfoDialog(message.orEmpty(), buttonText.orEmpty(), secondButtonText.orEmpty(), action, secondButtonAction, title)

    private fun showErrorDialogAction(message: String?) = showErrorDialog(message.orEmpty())

    // Same adaptation for warnings. A null second button text becomes empty, and the header is
    // passed last.
    private fun warningDialogAction(
        message: String,
        buttonText: String,
        secondButtonText: String?,
        action: (() -> Unit)?,
        secondButtonAction: (() -> Unit)?,
        header: String
    ) = showWarningDialog(message, buttonText, secondButtonText.orEmpty(), action, secondButtonAction, header)

    // Opens the loan repayment services; handleGroupServiceResult opens the chooser.
    private fun openLoanChooser() {
        // The flag is set before the services are loaded from the bundled JSON file. If the file
        // gives no model, only the flag changes.
        payAndTransferViewModel.setFromLoanChooserValue(true)
        requireContext().getModelFromJsonAsObject(
            GroupDataModel::class.java,
            "common-json-resources/Services/Other Payments/LoanRepayment/LoanRepayment.json"
        )?.let { payAndTransferViewModel.openGroupServiceView(it, true) }
    }

    // A saved loan is checked by its memo; the tile without a memo opens the loan chooser.
    private fun openLoanPayment(loan: MyLoanDetailModel?) {
        // A loan without a numeric memo id, such as the trailing tile or an id like "abc", opens
        // the loan chooser. Otherwise its service is selected and the memo is checked directly.
        val memoId = loan?.memoId?.toIntOrNull() ?: return openLoanChooser()
        payAndTransferViewModel.selectedServiceModel = ServiceDataModel(
            loan.serviceId, loan.title, loan.imageUrl, isServiceEnabled = true, serviceType = ServiceType.LOAN_SERVICE
        )
        // Null or empty values are dropped from the saved fields: agreement code "A1" with an
        // empty passport sends only AgreementCode.
        payAndTransferViewModel.checkMemoPayment(
            MemeoCheckRequestModel(memoId),
            mapOf("AgreementCode" to loan.agreementCode, "Passport" to loan.passport).filterValues { !it.isNullOrEmpty() },
            loan.serviceId, loan.title, linkedMapOf(), memoId, false, null
        )
    }

    @Composable
    private fun AnimatedContentScope.EditGroupScreen(entry: NavBackStackEntry) {
        // The item callbacks ignore nulls. Null message and button texts passed to openInfoDialog
        // become empty, and a checked item returns through onServiceItemSelected.
        EditGroupView(
            navController, groupsComposeViewModel, groupsViewModel, payAndTransferViewModel, paymentViewModel,
            onMemoSelected, openFragmentListener, searchPaymentViewModel, ::makeRocketLinePayment, groupBasePaymentItem,
            { it?.let(onGroupItemSelected) }, { showErrorDialog(it) }, { a, b, c, d, e, f -> openInfoDialog(a.orEmpty(), b, c.orEmpty(), d, e, f) }, onDeleteMemoClicked,
            onSuccess = { it?.let(onServiceItemSelected) }
        )
    }

    // Wraps the content in the default MaterialTheme.
    @Composable
    private fun PaymentTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

    // The fragment's own fields already hold showBackArrow and startDestination, which
    // InitNavigation reads; the navigation is set up from the fragment.
    @Composable
    private fun PaymentNavGraphs(
        payAndTransferFragment: PayAndTransferFragment,
        groupViewModel: GroupsViewModel,
        groupsComposeViewModel: GroupsComposeViewModel,
        payAndTransferViewModel: PayAndTransferViewModel,
        paymentViewModel: PaymentViewModel,
        orderCardViewModel: OrderCardViewModel,
        showBackArrow: Boolean,
        startDestination: String?
    ) {
        payAndTransferFragment.ComposeNavigationSetup()
    }

    // Hands the results of the shared view models to the handlers above.
    private fun initViewModelListeners() {
        // Registered on the view lifecycle, so these run only while the view exists. Several of
        // these LiveData objects also have observers from onCreate, so one result can drive two
        // handlers.
        groupsViewModel.myLoansLiveData.observe(viewLifecycleOwner) { onLoanGroupsResult(it) }
        groupsViewModel.selectedGroup.observe(viewLifecycleOwner) { onGroupLoaded(it) }
        groupsViewModel.createGroupResponseModel.observe(viewLifecycleOwner) { handleCreateGroupResult(this, it) }
        groupsViewModel.myAllGroupsLiveData.observe(viewLifecycleOwner) { handleGroupsLoaded(this, it) }
        groupsViewModel.makeGroupPayment.observe(viewLifecycleOwner) { handleGroupPaymentResult(this, it) }
        groupsViewModel.addCarLiveData.observe(viewLifecycleOwner) { handleAddCarResult(this, it) }
        groupsViewModel.removeCarLiveData.observe(viewLifecycleOwner) { handleCarsResult(this, it) }
        groupsViewModel.getViolationLiveData.observe(viewLifecycleOwner) { handlePoliceAndFinesResult(this, it) }
        payAndTransferViewModel.groupServiceLiveData.observe(viewLifecycleOwner) { handleGroupServiceResult(this, it) }
        payAndTransferViewModel.serviceLiveData.observe(viewLifecycleOwner) { handleServiceSearchResult(this, it) }
        // A loaded between-accounts payment opens PaymentFragment with the current redirection
        // type. Errors show the server message, and Loading is ignored.
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(viewLifecycleOwner) {
            if (it is IdramSuccess) openFragmentListener.openFragment(PaymentFragment.newInstance(it.data as BasePaymentItem, redirectionType), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG)
            else if (it is IdramError) showErrorDialog(requireContext().getIdramString(it.errorModel.message))
        }
    }

    // Short toast, used for the successful top-up.
    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    // Long toast, used for top-up errors so the message stays visible longer.
    private fun showErrorToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    // Leaves the edit-favourite screen by popping the main controller one step.
    private fun closeEditFavorite() {
        navController.popBackStack()
    }

    // Sends the new name with the selected favourite's memo id as text, or an empty id when no
    // favourite is selected.
    private fun editFavorite(name: String) {
        groupsViewModel.renameFavorite(
            RenameFavoriteRequestModel(name, groupsComposeViewModel.selectedFavoriteItem?.memoId?.toString() ?: "")
        )
    }

    // The server message localized through getIdramString, used by the onError calls in the
    // observers.
    private val IdramError<*>.errorDescription: String
        get() = requireContext().getIdramString(errorModel.message)

    // Lets the binding.apply block in initViews reach this fragment's own members.
    private val binding get() = this

    // Valid only once the view exists. It relies on onCreateView having returned a ComposeView.
    private val composeView get() = requireView() as ComposeView

    // Used by the result observers: stops the loader before showing the error dialog.
    override fun onError(message: String) {
        stopLoader()
        showErrorDialog(message)
    }

    // Only stops the loader. Every success observer that calls it does its own navigation or
    // updates itself.
    override fun onSuccess() {
        stopLoader()
    }
}
