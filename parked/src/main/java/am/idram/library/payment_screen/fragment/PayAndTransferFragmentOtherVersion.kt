/*
 * Builds the pay-and-transfer screen's Compose navigation host and ties the fragment's view-model
 * results to navigation, as extension functions on PayAndTransferFragment. InitNavigation maps
 * string routes to views for the group list, loan repayment, group editing, service details and
 * renaming. Each route seeds or resets view-model state when it composes, then hands the view
 * fragment callbacks that open fragments, switch graphs or navigate. otherVersionObservers
 * subscribes to result LiveData: on IdramSuccess it builds BasePaymentItem values or navigation
 * actions toward payment and payment-source screens, and on IdramError it passes the description
 * to an error handler. Routes and observers share state through fragment fields such as
 * groupBasePaymentItem and serviceBasePaymentItem, and through groupsComposeViewModel.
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
import am.idram.library.util.WEVIEW_ACTION
import am.idram.library.util.getFullUrl
import am.idram.library.util.getLocalNumber
import am.idram.library.util.removeSpaces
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

// Another version's part of the pay-and-transfer screen, kept parked: it refers to classes, navigation
// (PayAndTransferFragmentDirections, a nav graph) and fields declared nowhere in the project (MyGroupModel,
// MyMemoModel, MyCandidates, RecurringPaymentBaseFragment, SelectPaymentSourceFragment, ServiceDetailsView,
// LiveMonitor, MainActivity.drawer, the BasePaymentItem.get*BasePaymentItem factories ...).

// Routes of the NavHost in InitNavigation(paddingValues, navController).
private const val NAVIGATION_ADD_PAGE_CONFIRM = "addPageConfirm"
/**
 * Route that the group list's add callback navigates to when the shared view model is not in
 * payment mode, after it sets allowAddFavorite and fromMyGroups.
 */
private const val BASE_GRAPH = "baseGraph"
/**
 * Route of the EditFavorite screen. The group list's rename callback sets the selected favorite
 * item before it navigates here.
 */
private const val RENAME_ROUTE = "rename"
/**
 * Destination that composes only the loading indicator.
 */
private const val NAVIGATION_CHOOSE_PROVIDER = "chooseProvider"
/**
 * Route of the loan-repayment list. It loads its GroupDataModel from a bundled JSON asset each
 * time it composes.
 */
private const val NAVIGATION_LOAN_REPAYMENT = "loanRepayment"
/**
 * Destination that composes only the loading indicator.
 */
private const val NAVIGATION_TRANSFER_ROUTE = "transfer"
/**
 * Destination that composes only the loading indicator.
 */
private const val IDRAM_TRANSFER_ROUTE = "idramTransfer"
/**
 * Loader-only destination with the same vertical slide transitions as the group list.
 */
private const val NAVIGATION_SELECT_TRANSFER_TYPE_ROUTE = "selectTransferType"
/**
 * Loader-only destination with the same horizontal slide transitions as the loan-repayment route.
 */
private const val NAVIGATION_REGISTER_ROUTE = "register"
/**
 * Route of EditGroupView. Composing it also requests the group's default payment source.
 */
private const val EDIT_GROUP_SERVICE_ROUTE = "editGroupService"
/**
 * Route of ServiceDetailsView. The edit screen's service click reaches it by setting
 * groupsComposeViewModel.graph to this string, not by calling navigate.
 */
private const val EDIT_GROUP_SERVICE_DETAILS = "editGroupServiceDetails"
/**
 * Key that ServiceDetailsView's destination reads from its back-stack entry's savedStateHandle
 * with !!, so the entry must hold a value under this key before the route composes.
 */
private const val BASE_PAYMENT_ITEM_ARGUMENT_KEY = "basePaymentItem"
/**
 * Fragment tag used when the group list opens RecurringPaymentBaseFragment through
 * openFragmentListener.
 */
private const val FRAGMENT_RECURRING_PAYMENT_TAG = "fragmentRecurringPaymentTag"
/**
 * Bundle key under which the edit screen passes its current payment source item to
 * SelectPaymentSourceFragment.
 */
private const val RECURRING_DEFAULT_PAYMENT_SOURCE_ITEM = "recurringDefaultPaymentSourceItem"
/**
 * Fragment tag used when SelectPaymentSourceFragment is opened from the edit-group route.
 */
private const val SELECT_PAYMENT_SOURCE_FRAGMENT_TAG = "selectPaymentSourceFragmentTag"

/**
 * Composes the fragment's NavHost. It starts at the MY_GROUPS graph and is padded by the caller's
 * paddingValues. Code inside a composable destination runs on each recomposition of that
 * destination. The flag assignments, reset() calls and payment-source requests in the bodies below
 * therefore run again whenever the destination recomposes, not only on first entry. Routes are
 * plain strings, so a navigate call must use exactly the string that a composable registers.
 */
@Composable
private fun PayAndTransferFragment.InitNavigation(paddingValues: PaddingValues, navController: NavHostController) {

        // Read here in composable scope because the callbacks below run outside composition and
        // cannot read LocalContext themselves.
        val context = LocalContext.current

        // Decides whether a picked service goes straight into the group being created or opens the dialog first
        val isGroupCreated by groupsComposeViewModel.isGroupCreated.observeAsState()

        // Only navController, the parameter, drives this host. Some callbacks use the fragment's
        // own navController property instead, so which controller a lambda uses decides which back
        // stack it changes.
        NavHost(
            navController = navController,
            startDestination = NavigationEnum.MY_GROUPS.graph,
            Modifier.padding(paddingValues)
        ) {


            // Group-list destination. It appears with no animation and slides up out of view when
            // something is pushed over it. On pop it slides down and out.
            composable(
                route = NavigationEnum.MY_GROUPS.graph,
                enterTransition = { EnterTransition.None },
                exitTransition = { slideOutVertically { -it } },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { slideOutVertically { it } }
            ) {
                // Clears the shared service selection and add/favorite flags, and marks the flow
                // as started from a group. A later route then does not inherit the service picked
                // in an earlier flow.
                CommonLibrary.payAndTransferViewModel.serviceDataModel = null
                CommonLibrary.payAndTransferViewModel.addView = false
                CommonLibrary.payAndTransferViewModel.isFromGroup = true
                CommonLibrary.payAndTransferViewModel.fromFavorite = false
                // PayAndTransferView takes its callbacks by position. Reordering these lambdas
                // silently wires a click to the wrong action.
                PayAndTransferView(
                    openFragmentListener,
                    groupsComposeViewModel,
                    groupsViewModel,
                    showBackArrow,
                    {
                        this@PayAndTransferFragment.onDestroy()
                    },
                    {
                        // Starting a new group: puts a fresh MyGroupModel into editGroup, shows
                        // the back arrow and switches the compose view model's graph to
                        // CREATE_GROUP.
                        groupsComposeViewModel.editGroup = MyGroupModel()
                        this@PayAndTransferFragment.showBackArrow =
                            true
                        groupsComposeViewModel.graph = NavigationEnum.CREATE_GROUP.graph
                    },
                    { groupsComposeViewModel.defaultPaymentSource.postValue(null) },
                    {
                        Toast.makeText(context, "GG", Toast.LENGTH_SHORT).show()
                        Log.e("bla", "bla")
                    },
                    navController,
                    payAndTransferViewModel,
                    {
                        // Add-item callback. In payment mode it goes to the add-confirmation
                        // route. Otherwise it enables adding favorites, sets fromMyGroups and goes
                        // to BASE_GRAPH.
                        val addViewModel =
                            CommonLibrary.payAndTransferViewModel
                        if (addViewModel.isForPayment) {
                            navController.navigate(NAVIGATION_ADD_PAGE_CONFIRM)
                        } else {
                            searchPaymentViewModel.allowAddFavorite = true

                            CommonLibrary.payAndTransferViewModel.fromMyGroups =
                                true
                            navController.navigate(BASE_GRAPH)
                        }
                    },
                    {
                        // Opens the recurring-payment fragment for the group whose id the view
                        // passes as the argument. isForGroup is true and the biometric intent
                        // comes from providesBiometricIntent().
                        val bundle = Bundle()
                        bundle.putBoolean("isForGroup", true)
                        bundle.putSerializable("id", it)
                        bundle.putSerializable("isBiometricIntent", providesBiometricIntent())
                        openFragmentListener.openFragment(
                            RecurringPaymentBaseFragment.newInstance(bundle),
                            FRAGMENT_RECURRING_PAYMENT_TAG
                        )
                    }
                ) {
                    // Trailing rename callback. It copies the group's name and id into a
                    // MyMemoModel on CommonLibrary.groupServiceComposeViewModel. groupName!!
                    // throws if the group has no name.
                    CommonLibrary.groupServiceComposeViewModel.selectedFavoriteItem = MyMemoModel().apply {
                            this.memoName = it.groupName!!
                            this.memoId = it.groupId
                        }

                    // Navigates only after the selection is stored, so the rename screen composes
                    // with it already set.
                    navController.navigate(RENAME_ROUTE)
                }

            }
            // Loader-only destination.
            composable(NAVIGATION_CHOOSE_PROVIDER) {
                ShowLoading()
            }

            // Loan-repayment destination. It slides out to the left when another screen is pushed
            // and slides back in from the left on pop.
            composable(
                NAVIGATION_LOAN_REPAYMENT,
                exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
                popEnterTransition = {
                    slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth })
                }
            ) {

                // Parses the bundled LoanRepayment.json into a GroupDataModel. A null result makes
                // the add callback return without doing anything and makes the memo check send an
                // empty title key.
                val dataModel = requireContext().getModelFromJsonAsObject(
                    GroupDataModel::class.java,
                    "common-json-resources/Services/Other Payments/LoanRepayment/LoanRepayment.json"
                )

                // Resets the pay-and-transfer view model each time this destination composes,
                // before the view reads it.
                payAndTransferViewModel.reset()

                // The back arrow shows when the fragment asks for it or when the application type
                // is anything other than CORPORATE, so the non-corporate app always shows it here.
                PayAndTransferView(
                    openFragmentListener,
                    groupsComposeViewModel,
                    groupsViewModel,
                    (showBackArrow || CommonLibrary.applicationTye != ApplicationTye.CORPORATE),
                    this@PayAndTransferFragment::showInfoDialogAction,
                    {

                        // Sets add mode, turns off opening the payment page and turns off amount
                        // editing. When the service result later reaches the callback at the end
                        // of this call, openPaymentPage == false sends it into the add-to-group
                        // branch instead of PaymentFragment.
                        searchPaymentViewModel.isAddFunction = true
                        groupsComposeViewModel.openPaymentPage = false
                        groupsComposeViewModel.editAmount = false

                        // The elvis return leaves this lambda when the JSON did not load, so
                        // openGroupServiceView is never called with a null model.
                        payAndTransferViewModel.openGroupServiceView(dataModel ?: return@PayAndTransferView, true)
                    },
                    this@PayAndTransferFragment::onVerificationSeeBranchClick,
                    {
                        // Callback for a saved loan. A null loan is ignored. Otherwise it clears
                        // mapped data, enables amount editing and starts a memo payment check.
                        loan ->
                            loan ?: return@PayAndTransferView
                            val searchPaymentViewModel = searchPaymentViewModel
                            searchPaymentViewModel.getMappedLiveData().postValue(null)
                            groupsComposeViewModel.editAmount = true

                            val payAndTransferViewModel = payAndTransferViewModel
                            // Wraps the loan as an enabled ServiceDataModel of type LOAN_SERVICE,
                            // using its service id, title and image.
                            val serviceDataModel =
                                ServiceDataModel(
                                    loan.serviceId,
                                    loan.title,
                                    loan.imageUrl,
                                    isServiceEnabled = true,
                                    serviceType = ServiceType.LOAN_SERVICE
                                )
                            // Non-numeric bank ids become 0 and a null service id becomes -1.
                            // Example: bankId "12" gives 12, while bankId "x" gives 0.
                            serviceDataModel.serviceInfo =
                                BankLoanRepaymentModel(
                                    loan.bankId.toIntOrNull() ?: 0,
                                    loan.title,
                                    loan.imageUrl,
                                    loan.serviceName,
                                    loan.serviceId ?: -1
                                )
                            // The model is flagged as coming from the backend and stored as
                            // selectedServiceModel before checkMemoPayment runs, so the view model
                            // already holds it when the check starts.
                            serviceDataModel.isFromBackend = true
                            payAndTransferViewModel.selectedServiceModel = serviceDataModel
                            // The memo id is parsed once for the request model and again as a
                            // later argument; null or non-numeric becomes -1 in both. The field
                            // map drops empty values. Example: agreementCode "A1", passport null,
                            // phone "" leaves only AgreementCode=A1.
                            payAndTransferViewModel.checkMemoPayment(
                                MemeoCheckRequestModel(loan.memoId?.toIntOrNull() ?: -1),
                                mapOf(
                                    "AgreementCode" to (loan.agreementCode ?: ""),
                                    "Passport" to (loan.passport ?: ""),
                                    "Phone" to (loan.phone ?: ""),
                                ).filter { it.value.toString().isNotEmpty() },
                                loan.serviceId,
                                dataModel?.titleKey ?: "",
                                linkedMapOf(),
                                loan.memoId?.toIntOrNull() ?: -1, false, null
                            )


                    },

                    this@PayAndTransferFragment.navController,
                    payAndTransferViewModel,
                    this@PayAndTransferFragment::showErrorDialogAction,
                    this@PayAndTransferFragment::warningDialogAction,
                    {
                        // Result callback for a built payment item. It hides the loader and stores
                        // the item in serviceBasePaymentItem. If openPaymentPage is null it stops
                        // there. If true it opens PaymentFragment. If false it goes to
                        // add-to-group, either directly or through the dialog.
                        groupsViewModel.loaderState.postValue(false)
                        serviceBasePaymentItem = it
                        val openPaymentPage = groupsComposeViewModel.openPaymentPage
                        if (openPaymentPage != null) {
                            if (openPaymentPage) {
                                openFragmentListener.openFragment(
                                    PaymentFragment.newInstance(it),
                                    "fragmentPayAndTransferTag"
                                )
                            } else {
                                // With a group already created, the create-group nav controller
                                // moves straight to ADD_ITEM_TO_GROUP. Otherwise the graph is set
                                // first and the dialog is shown to create the group.
                                if (isGroupCreated == true) {
                                    navControllerForCreateGroup.navigate(NavigationEnum.ADD_ITEM_TO_GROUP.graph)

                                } else {
                                    groupsComposeViewModel.graph = NavigationEnum.ADD_ITEM_TO_GROUP.graph
                                    groupsComposeViewModel.showDialog.postValue(true)

                                }

                            }
                        }
                    }
                )

            }
            // Loader-only destination.
            composable(NAVIGATION_TRANSFER_ROUTE)
            {
                ShowLoading()
            }
            // Loader-only destination.
            composable(IDRAM_TRANSFER_ROUTE)
            {
                ShowLoading()
            }
            // Loader-only destination with the group list's vertical transitions.
            composable(
                NAVIGATION_SELECT_TRANSFER_TYPE_ROUTE,
                enterTransition = { EnterTransition.None },
                exitTransition = { slideOutVertically { -it } },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { slideOutVertically { it } }

            )
            {

                ShowLoading()

            }


            // Loader-only destination with the loan route's horizontal transitions.
            composable(
                NAVIGATION_REGISTER_ROUTE,
                exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
                popEnterTransition = {
                    slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth })
                }
            )
            {

                ShowLoading()

            }


            // Edit-group destination. On composition it requests a default payment source, resets
            // the pay-and-transfer view model and composes EditGroupView.
            composable(EDIT_GROUP_SERVICE_ROUTE) {
                val paymentViewModel = paymentViewModel

                // Groups with hasForceDefaultPayment use their defaultPaymentSourceRequestModel;
                // all others use paymentSourceRequestModel. If groupBasePaymentItem is null, the
                // check is false and the else branch sends an empty PaymentSourceRequestModel().
                if (groupBasePaymentItem?.hasForceDefaultPayment == true) {
                    paymentViewModel.getDefaultPaymentSource(
                        groupBasePaymentItem?.defaultPaymentSourceRequestModel
                            ?: PaymentSourceRequestModel()
                    )
                } else {
                    paymentViewModel.getDefaultPaymentSource(
                        groupBasePaymentItem?.paymentSourceRequestModel
                            ?: PaymentSourceRequestModel()
                    )
                }


                // Resets the view model on every composition of this route, after the
                // payment-source request has been issued.
                payAndTransferViewModel.reset()
                // EditGroupView, like PayAndTransferView, takes its callbacks by position. The
                // trailing lambda handles a click on a service in the group.
                EditGroupView(
                    this@PayAndTransferFragment.navController,
                    groupsComposeViewModel,
                    groupsViewModel,
                    payAndTransferViewModel,
                    paymentViewModel,
                    {
                        // Group-created callback. It sets the global CommonLibrary.isGroupCreated
                        // flag, navigates the host to the EDIT_GROUP graph and shows a short
                        // toast.
                        onDestroy()
                        CommonLibrary.isGroupCreated = true
                        navController.navigate(NavigationEnum.EDIT_GROUP.graph)
                        Toast.makeText(context, "Group created", Toast.LENGTH_SHORT).show()
                    },
                    openFragmentListener,
                    searchPaymentViewModel,
                    this@PayAndTransferFragment::makeRocketLinePayment,
                    groupBasePaymentItem,
                    {

                        onDestroy()
                        // Opens PaymentFragment for the clicked item, with the current group item
                        // as context, under PAY_AND_TRANSFER_FRAGMENT_TAG.
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(
                                basePaymentItem = it,
                                groupBasePaymentItem = groupBasePaymentItem
                            ), PAY_AND_TRANSFER_FRAGMENT_TAG
                        )
                    },
                    this@PayAndTransferFragment::showErrorDialogAction,
                    this@PayAndTransferFragment::showInfoDialogAction,
                    {
                        // Opens the payment-source chooser in group mode and passes the item the
                        // view supplies under RECURRING_DEFAULT_PAYMENT_SOURCE_ITEM.
                        val bundle = Bundle()
                        bundle.putBoolean("isForGroup", true)
                        bundle.putSerializable(RECURRING_DEFAULT_PAYMENT_SOURCE_ITEM, it)
                        openFragmentListener.openFragment(
                            SelectPaymentSourceFragment.newInstance(bundle),
                            SELECT_PAYMENT_SOURCE_FRAGMENT_TAG
                        )
                    },
                    this@PayAndTransferFragment::openServiceDetails,
                    this@PayAndTransferFragment::onPaymentSourceChanged,
                    this@PayAndTransferFragment::onRenameGroupClick
                ) {
                    // Stores the clicked service in serviceBasePaymentItem, then points
                    // groupsComposeViewModel.graph at the details route.
                    serviceBasePaymentItem = it
                    groupsComposeViewModel.graph = EDIT_GROUP_SERVICE_DETAILS
                }
            }
            composable(EDIT_GROUP_SERVICE_DETAILS) {
                // The back-stack entry of this destination; its savedStateHandle supplies the item
                // ServiceDetailsView shows.
                val navBackStackEntry =
                    it
                // The item comes from savedStateHandle[BASE_PAYMENT_ITEM_ARGUMENT_KEY] with !!, so
                // entering this route without that key set throws.
                ServiceDetailsView(
                    navController,
                    payAndTransferViewModel,
                    groupsComposeViewModel,
                    path = null,
                    navBackStackEntry.savedStateHandle[BASE_PAYMENT_ITEM_ARGUMENT_KEY]!!
                )
            }
            // Rename screen. Saving sends a RenameFavoriteRequestModel with the selected item's
            // memo id as a string, or "" when no item is selected. The loader state starts as
            // false until groupsViewModel.loaderState emits.
            composable(RENAME_ROUTE) {
                EditFavorite(
                    null, {
                        // Back pops the fragment's navController property, not the navController
                        // parameter that drives this NavHost.
                        this@PayAndTransferFragment.navController.popBackStack()
                    },
                    { name ->
                        groupsViewModel.renameFavorite(
                            RenameFavoriteRequestModel(
                                name,
                                groupsComposeViewModel.selectedFavoriteItem?.memoId?.toString() ?: ""
                            )
                        )
                    }, groupsViewModel.loaderState.observeAsState(false)
                )
            }
        }
    }

/**
 * Registers every result observer, with the fragment as lifecycle owner, so each runs only while
 * the fragment is at least started. Each call adds new lambdas, so calling this twice in one
 * lifecycle delivers every result twice.
 */
private fun PayAndTransferFragment.otherVersionObservers() {
        // Clears the previous group item before handling the result, so an error leaves no stale
        // item behind. Both postValue calls run in one main-thread callback. LiveData then
        // delivers only the last posted value, so on success observers see the new item, not null.
        groupsViewModel.selectedGroup.observe(this) {
            groupsComposeViewModel.basePaymentItem.postValue(null)
            groupBasePaymentItem = null
            when (it) {
                is IdramSuccess -> {
                    onSuccess()
                    // Chooses a BasePaymentItem factory by group type. GOVERNMENT_SERVICES and
                    // TAX_EVASION share the state-service factory. Any unlisted type gets an empty
                    // BasePaymentItem().
                    val basePaymentItem = when (it.data.paymentGroupType) {
                        NewGroupTypeEnum.FINE -> BasePaymentItem.getFineBasePaymentItem(it.data)
                        NewGroupTypeEnum.BUCHALTER -> BasePaymentItem.getBuchalterBasePaymentItem(it.data)
                        NewGroupTypeEnum.UTILITY_SERVICES -> BasePaymentItem.getUtilityServicesBasePaymentItem(it.data)
                        NewGroupTypeEnum.MOBILE_OPERATOR -> BasePaymentItem.getMobileOperatorBasePaymentItem(it.data)
                        NewGroupTypeEnum.INTERNET_OPERATOR -> BasePaymentItem.getInternetOperatorBasePaymentItem(it.data)
                        NewGroupTypeEnum.TV -> BasePaymentItem.getTVBasePaymentItem(it.data)
                        NewGroupTypeEnum.GOVERNMENT_SERVICES -> BasePaymentItem.getStateServiceBasePaymentItem(it.data)
                        NewGroupTypeEnum.TAX_EVASION -> BasePaymentItem.getStateServiceBasePaymentItem(it.data)
                        NewGroupTypeEnum.INSURANCE_SERVICES -> BasePaymentItem.getInsuranceServiceBasePaymentItem(it.data)
                        NewGroupTypeEnum.VEHICLE_TAX -> BasePaymentItem.getVehicleTaxBasePaymentItem(it.data)
                        NewGroupTypeEnum.LOANS -> BasePaymentItem.getLoansBasePaymentItem(it.data)
                        NewGroupTypeEnum.TRANSPORT_ENERGY_COMPANION -> BasePaymentItem.getTransportEnergyCompanionBasePaymentItem(
                            it.data
                        )

                        NewGroupTypeEnum.TRANSPORT_ENERGY_VIOLATION -> BasePaymentItem.getTransportEnergyViolationBasePaymentItem(
                            it.data
                        )

                        NewGroupTypeEnum.REICHSRAT -> BasePaymentItem.getReichsratBasePaymentItem(it.data)
                        else -> BasePaymentItem()
                    }
                    // Publishes the item, keeps it in groupBasePaymentItem for the edit route,
                    // selects its car and asks the list to scroll. A commission source is fetched
                    // only when the item carries a commissionSourceRequestModel.
                    groupsComposeViewModel.basePaymentItem.postValue(basePaymentItem)
                    groupBasePaymentItem = basePaymentItem
                    groupsComposeViewModel.setGroupSelectedCar(basePaymentItem.car)
                    groupsComposeViewModel.needToScroll.postValue(true)
                    groupBasePaymentItem?.commissionSourceRequestModel?.let { item ->
                        paymentViewModel.getPaymentSource(item, ChooserCallBeckType.COMMISSION_SOURCE, false)
                    }
                }

                is IdramError -> {
                    // On error, groupBasePaymentItem stays null from the reset above, and the
                    // description goes to onError.
                    onError(it.errorDescription)
                }
            }
        }

        // On success, a BasePaymentItem whose serviceId equals 20121 opens the payment screen with
        // its add request, extra info and allowed actions. Any other success reloads the loan
        // list.
        payAndTransferViewModel.groupServiceLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    if (it.data is BasePaymentItem && (it.data as BasePaymentItem).serviceId == 20121) {

                        val action =
                            PayAndTransferFragmentDirections.actionGoToPaymentScreen(
                                addItemRequestModel = (it.data as BasePaymentItem).addItemRequestModel,
                                additionalInfoForServices = (it.data as BasePaymentItem).additionalInfoForServices,
                                allowedActions = (it.data as BasePaymentItem).allowedActions
                            )
                        findNavController().navigate(action)
                    } else {
                        groupsViewModel.getLoans()
                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Routes a service result by its runtime type. A BasePaymentItem goes to the payment
        // screen with the selected category. MyCandidates goes to payment sources. Any other type
        // falls through the when and does nothing.
        payAndTransferViewModel.serviceLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    when (it.data) {
                        is BasePaymentItem -> {
                            val action =
                                PayAndTransferFragmentDirections.actionGoToPaymentScreen(
                                    addItemRequestModel = (it.data as BasePaymentItem).addItemRequestModel,
                                    categoriesEnum = groupsComposeViewModel.selectedCategory,
                                    additionalInfoForServices = (it.data as BasePaymentItem).additionalInfoForServices,
                                    basePaymentItem = it.data as BasePaymentItem,
                                    allowedActions = (it.data as BasePaymentItem).allowedActions
                                )
                            findNavController().navigate(action)
                        }

                        is MyCandidates -> {
                            // Stores the candidates in the fragment field and removes this screen
                            // from the stack before navigating.
                            groupMyCandidatesDetail = it.data as MyCandidates
                            removeFromStack()
                            // The group key is values[0][0] and the service id is values[0][1].
                            // The ?. calls guard only against null, so an empty outer or inner
                            // list throws an IndexOutOfBoundsException here.
                            val action =
                                PayAndTransferFragmentDirections.actionGlobalToPaymentSourcesFragment(
                                    redirectionType = RedirectionType.CANDIDATE_PAYMENT,
                                    type = PaymentSourceType.SERVICE_PAYMENT,
                                    basePaymentItem = BasePaymentItem(
                                        from = SourceFrom.SERVICES,
                                        paymentSourceRequestModel = PaymentSourceRequestModel(
                                            groupTypeEnum = NewGroupTypeEnum.CANDIDATES,
                                            groupsKey = arrayListOf(FieldInfo(groupMyCandidatesDetail?.values?.get(0)?.get(0)))
                                        ),
                                        serviceId = groupMyCandidatesDetail?.values?.get(0)?.get(1)
                                    ),
                                    bundle = bundleOf().apply {
                                        // Passes the CANDIDATES group type in the bundle under
                                        // EXTRA_GROUP_TYPE for the payment-sources screen.
                                        putSerializable(
                                            ExtraTags.EXTRA_GROUP_TYPE,
                                            NewGroupTypeEnum.CANDIDATES
                                        )
                                    }
                                )
                            findNavController().navigate(action)
                        }
                    }

                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Navigates only when checksource() returns a request model. It first requests that
        // payment source, then opens payment sources as a commission source with
        // TRANSPORT_ENERGY_VIOLATION redirection.
        groupsViewModel.getViolationLiveData.observe(this) {
            when (it) {
                is IdramSuccess -> {
                    it.data.checksource()?.let { coomisionrequstmodel ->
                        paymentViewModel.getPaymentSource(coomisionrequstmodel)
                        findNavController().navigate(
                            PayAndTransferFragmentDirections.actionGlobalToPaymentSourcesFragment(
                                redirectionType = RedirectionType.TRANSPORT_ENERGY_VIOLATION,
                                basePaymentItem = it.data,
                                type = PaymentSourceType.COMMISSION_SOURCE
                            )
                        )
                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // Navigates only when the result is a BasePaymentItem. redirectionType and groupTypeEnum
        // are read from the fragment at the moment the result arrives, so they must already hold
        // this flow's values.
        payAndTransferViewModel.visaRocketLiveData.observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    if (result.data is BasePaymentItem) {
                        val action =
                            PayAndTransferFragmentDirections.actionGlobalToPaymentSourcesFragment(
                                basePaymentItem = result.data,
                                redirectionType = redirectionType,
                                type = PaymentSourceType.SERVICE_PAYMENT,
                                bundle = bundleOf().apply {
                                    putSerializable(ExtraTags.EXTRA_GROUP_TYPE, groupTypeEnum)
                                }
                            )
                        findNavController().navigate(action)
                    }
                }

                is IdramError -> {
                    onError(result.errorDescription)
                }
            }
        }

        // Passes the item together with its paymentScreenInfo to the payment-sources screen. A
        // result that is not a BasePaymentItem is ignored.
        payAndTransferViewModel.betWeenAccountPaymentSourcesLiveData.observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    if (result.data is BasePaymentItem) {
                        val action =
                            PayAndTransferFragmentDirections.actionGlobalToPaymentSourcesFragment(
                                basePaymentItem = result.data,
                                paymentScreenInfo = result.data.paymentScreenInfo,
                                type = PaymentSourceType.SERVICE_PAYMENT
                            )
                        findNavController().navigate(action)
                    }
                }

                is IdramError -> {
                    onError(result.errorDescription)
                }
            }
        }

        // Passes the returned payment-source list straight through, with the fragment's current
        // redirection type and group type.
        payAndTransferViewModel.requiredPaymentSourcesLiveData.observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    findNavController().navigate(
                        PayAndTransferFragmentDirections.actionGlobalToPaymentSourcesFragment(
                            paymentSourterpes = result.data,
                            redirectionType = redirectionType,
                            type = PaymentSourceType.SERVICE_PAYMENT,
                            bundle = bundleOf().apply {
                                putSerializable(ExtraTags.EXTRA_GROUP_TYPE, groupTypeEnum)
                            }
                        )

                    )
                }

                is IdramError -> {
                    onError(result.errorDescription)
                }
            }
        }

        // On success, opens the card-order screen. On error, shows a toast rather than the error
        // dialog used by most other observers here.
        orderCardViewModel.clientInfoLiveData.observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    findNavController().navigate(PayAndTransferFragmentDirections.actionAnbCardOrderFragment())
                }

                is IdramError -> {
                    showErrorToast(result.errorDescription)
                }
            }
        }

        // Shows a success alert with the message from the result bundle, falling back to
        // thank_c_paying. Both buttons pop the back stack through moreFragment inclusive, then
        // open mainFragment. Only the positive button also calls finishPaymentProcess, which casts
        // the activity and throws if it does not implement LiveMonitor.FinishPayment.
        paymentViewModel.responseLiveData.observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    showAlertDialog(
                        message = result.data.getString(ExtraTags.EXTRA_SUCCESS_MESSAGE) ?: getString(
                            R.string.thank_c_paying
                        ),
                        showNegativeButton = true,
                        isNegativeButtonFilled = true,
                        isPositiveButtonFilled = true,
                        negativeButtonText = getString(R.string.home),
                        negativeButtonClickListener = { alert, _ ->
                            alert.dismiss()
                            findNavController().popBackStack(R.id.moreFragment, true)
                            findNavController().navigate(R.id.mainFragment)
                        },
                        positiveButtonClickListener = { alert, _ ->
                            alert.dismiss()
                            findNavController().popBackStack(R.id.moreFragment, true)
                            findNavController().navigate(R.id.mainFragment)
                            (requireActivity() as LiveMonitor.FinishPayment).finishPaymentProcess(PAY_SITE_IDRAM)
                        }
                    )
                }

                is IdramError -> onError(result.errorDescription)
            }
        }

        // On success, opens the card-success screen with the result's expandable and pinInfo
        // values. The ?. call skips navigation when navController is null.
        orderCardViewModel.setCardLiveData.observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    navController?.navigate(
                        PayAndTransferFragmentDirections.actionAnbCardOrderFragmentToAnbCardSuccessFragment(
                            expandable = result.data.expandable,
                            pinInfo = result.data.pinInfo
                        )
                    )
                }

                is IdramError -> {
                    // Errors here go to the error dialog, not to onError.
                    showErrorDialog(result.errorDescription)
                }
            }
        }
}

// Cut from the observers that stay in onCreate (addGroupResponseModel, addItemGroupLiveData,
// renameFavoriteLiveData, deleteItemFromGroupLiveData, createGroupResponseModel).
private fun PayAndTransferFragment.otherVersionObserverStatements(it: IdramSuccess<Any>) {
                    // Copies the success data's name, group list and description into
                    // groupsComposeViewModel, and posts the whole response to
                    // groupsViewModel.allGroups.
                    groupsComposeViewModel.setSelectedGroupName(it.data.name)
                    groupsComposeViewModel.getGroupsNewListFromNavigationLiveData().postValue(it.data.groups)
                    groupsComposeViewModel.getGroupsNewListFromNavigationLiveData().postValue(it.data.groups)
                    groupsComposeViewModel.setSelectedGroupName(it.data.description)
                    groupsViewModel.allGroups.postValue(it.data)
                    groupsComposeViewModel.setSelectedGroupName(it.data.description)
}

private fun PayAndTransferFragment.otherVersionInitViews() {
        // Asks groupsComposeViewModel to load contacts while the views are being set up.
        groupsComposeViewModel.populateContacts()
}

/**
 * Composes OrderNewCardFlow, wired to fragment methods for external payment, request submission
 * and PIN entry, followed by PaymentNavGraphs. The drawer callback casts the activity to
 * MainActivity and opens its drawer from the START edge; any other host activity makes the cast
 * throw.
 */
@Composable
private fun PayAndTransferFragment.otherVersionArguments() {
        OrderNewCardFlow(
            onExternalPayment = ::openExternalPayment,
            submitRequest = ::submitOrderCardRequest,
            requestPin = ::openPinPage,
        )
                PaymentNavGraphs(
                    openDrawer = {
                        (requireActivity() as MainActivity).drawer.openDrawer(GravityCompat.START)
                    },
                )
}
