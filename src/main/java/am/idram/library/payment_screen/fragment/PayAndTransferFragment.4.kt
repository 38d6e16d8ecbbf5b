package am.idram.library.payment_screen.fragment

import am.idram.library.base.CommonLibrary
import am.idram.library.group.data.NavigationEnum
import am.idram.library.groups_new.compose.view.EditGroupView
import am.idram.library.groups_new.compose.view.PayAndTransferView
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.RenameFavoriteRequestModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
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
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/**
 * Hosts the groups and pay-and-transfer screens as a Compose NavHost. Most screen state lives in
 * view models taken from CommonLibrary rather than in this fragment, so flags set here are also
 * visible to other screens that read the same instances.
 */
class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    private var serviceBasePaymentItem: BasePaymentItem? = null
    private var groupBasePaymentItem: BasePaymentItem? = null
    private var showBackArrow = false

    private lateinit var navController: NavHostController

     internal lateinit var navControllerForCreateGroup: NavHostController
    /**
     * Resolved once on first access. Later reassignment of the CommonLibrary property is not seen
     * through this reference.
     */
    private val groupsComposeViewModel: GroupsComposeViewModel by lazy { CommonLibrary.groupServiceComposeViewModel }
    override val payAndTransferViewModel: PayAndTransferViewModel by lazy { CommonLibrary.payAndTransferViewModel }
    companion object {

        fun newInstance(
            showBackArrow: Boolean,
            isForGroup: Boolean,
            groupBasePaymentItem: BasePaymentItem?
        ):
            PayAndTransferFragment {
            val payAndTransferFragment = PayAndTransferFragment()
            val args = Bundle()
            // A null group item is allowed and stored as null.
            args.putParcelable(GROUP_TYPE, groupBasePaymentItem)
            args.putBoolean(SERVICE_GROUP_ARROW, showBackArrow)
            args.putBoolean(IS_FOR_GROUP, isForGroup)
            payAndTransferFragment.arguments = args
            return payAndTransferFragment

        }

    }


    @Composable
    private fun InitNavigation(paddingValues: PaddingValues, navController: NavHostController) {

        val context = LocalContext.current

        // Decides whether a picked service goes straight into the group being created or opens the dialog first
        val isGroupCreated by groupsComposeViewModel.isGroupCreated.observeAsState()

        NavHost(
            navController = navController,
            startDestination = NavigationEnum.MY_GROUPS.graph,
            Modifier.padding(paddingValues)
        ) {


            composable(
                route = NavigationEnum.MY_GROUPS.graph,
                enterTransition = { EnterTransition.None },
                exitTransition = { slideOutVertically { -it } },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { slideOutVertically { it } }
            ) {
                // This runs on every composition of this destination, not only on first entry.
                // Screens opened from here therefore start with no selected service and are
                // treated as coming from a group rather than a favorite.
                CommonLibrary.payAndTransferViewModel.serviceDataModel = null
                CommonLibrary.payAndTransferViewModel.addView = false
                CommonLibrary.payAndTransferViewModel.isFromGroup = true
                CommonLibrary.payAndTransferViewModel.fromFavorite = false
                PayAndTransferView(
                    ComponentActivity(),
                    groupsComposeViewModel,
                    groupsViewModel,
                    showBackArrow,
                    {
                        this@PayAndTransferFragment.onDestroy()
                    },
                    {
                        // Starts group creation from an empty model. The back arrow is forced on
                        // so the user can leave the creation graph.
                        groupsComposeViewModel.editGroup = MyGroupModel()
                        this@PayAndTransferFragment.showBackArrow =
                            true
                        groupsComposeViewModel.setGraph(NavigationEnum.CREATE_GROUP.graph)
                    },
                    { groupsComposeViewModel.defaultPaymentSource.postValue(null) },
                    {
                        Toast.makeText(context, "GG", Toast.LENGTH_SHORT).show()
                        Log.e("bla", "bla")
                    },
                    navController,
                    payAndTransferViewModel,
                    {
                        val addViewModel =
                            CommonLibrary.payAndTransferViewModel
                        // Payments go straight to the add-page confirmation. Otherwise, adding a
                        // favorite is allowed and the origin is recorded as My Groups before
                        // opening the base graph.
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
                        val bundle = Bundle()
                        // Opens recurring payment in group mode for the given id.
                        bundle.putBoolean("isForGroup", true)
                        bundle.putSerializable("id", it)
                        bundle.putSerializable("isBiometricIntent", providesBiometricIntent())
                        openFragmentListener.openFragment(
                            RecurringPaymentBaseFragment.newInstance(bundle),
                            FRAGMENT_RECURRING_PAYMENT_TAG
                        )
                    }
                ) {
                    CommonLibrary.groupServiceComposeViewModel.setSelectedFavoriteItem(
                        MyMemoModel().apply {
                            // Reuses the favorite-rename flow for groups by wrapping the group as
                            // a memo. RenameFavoriteView reads the id back from
                            // selectedFavoriteItem. Throws if the group has no name.
                            this.memoName = it.groupName!!
                            this.memoId = it.groupId
                        }
                    )

                    navController.navigate(RENAME_ROUTE)
                }

            }
            composable(NAVIGATION_CHOOSE_PROVIDER) {
                ShowLoading()
            }

            composable(
                NAVIGATION_LOAN_REPAYMENT,
                exitTransition = { slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth }) },
                popEnterTransition = {
                    slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth })
                }
            ) {

                // Loaded from a bundled JSON asset on each composition of this destination. It may
                // be null, which is why titleKey falls back to an empty string below.
                val dataModel = getModelFromJsonAsObject(
                    requireContext(),
                    GroupDataModel::class.java,
                    "common-json-resources/Services/Other Payments/LoanRepayment/LoanRepayment.json"
                )

                // Clears earlier pay-and-transfer state before the loan screen uses the view
                // model.
                payAndTransferViewModel.reset()

                PayAndTransferView(
                    openFragmentListener,
                    groupsComposeViewModel,
                    groupsViewModel,
                    (showBackArrow || CommonLibrary.applicationTye != ApplicationTye.CORPORATE),
                    this@PayAndTransferFragment::onGroupClick,
                    {

                        searchPaymentViewModel.addFunction = true
                        // Adding a service from here should add it to a group, not open the
                        // payment page or allow editing the amount.
                        groupsComposeViewModel.openPaymentPage = false
                        groupsComposeViewModel.editAmount = false

                        payAndTransferViewModel.openGroupServiceView(dataModel, true)
                    },
                    this@PayAndTransferFragment::clearDefaultPaymentSource,
                    {
                        loan ->
                            val searchPaymentViewModel = searchPaymentViewModel
                            // Clears the previous mapped result so the loan flow does not see
                            // stale data.
                            searchPaymentViewModel.getMappedLiveData().postValue(null)
                            groupsComposeViewModel.editAmount = true

                            val payAndTransferViewModel = payAndTransferViewModel
                            val serviceDataModel =
                                ServiceDataModel(
                                    loan.serviceId,
                                    loan.title,
                                    loan.imageUrl,
                                    isService = true,
                                    serviceType = ServiceType.LOAN_SERVICE
                                )
                            serviceDataModel.serviceInfo =
                                BankLoanRepaymentModel(
                                    loan.bankId.toIntOrNull() ?: 0,
                                    loan.title,
                                    loan.imageUrl,
                                    loan.serviceName,
                                    loan.serviceId ?: -1
                                )
                            // Marks the service as built from a backend loan record rather than
                            // picked from the local catalogue.
                            serviceDataModel.fromBackend = true
                            payAndTransferViewModel.selectedServiceModel = serviceDataModel
                            // A null memoId sends -1 as the check id. The filter drops empty
                            // values, so a loan with no passport and no phone sends only
                            // AgreementCode, never an empty "Passport" or "Phone" key.
                            payAndTransferViewModel.checkMemoPayment(
                                MemeoCheckRequestModel(loan.memoId?.toInt() ?: -1),
                                mapOf(
                                    "AgreementCode" to payAndTransferViewModel.getAgreementCode(loan),
                                    "Passport" to (loan.passport ?: ""),
                                    "Phone" to (loan.phone ?: ""),
                                ).filter { it.value.toString().isNotEmpty() },
                                loan.serviceId,
                                dataModel?.titleKey ?: "",
                                linkedMapOf(),
                                loan.memoId?.toIntOrNull()
                            )


                    },

                    this@PayAndTransferFragment.navController,
                    payAndTransferViewModel,
                    this@PayAndTransferFragment::openRecurringPayment,
                    this@PayAndTransferFragment::onFavoriteClick,
                    {
                        groupsViewModel.loaderState.postValue(false)
                        // Kept so the add-to-group screens can find the service the user picked.
                        serviceBasePaymentItem = it
                        val openPaymentPage = groupsComposeViewModel.openPaymentPage
                        // openPaymentPage has three states. Null does nothing. True opens a
                        // payment screen for the picked item. False adds the item to a group.
                        if (openPaymentPage != null) {
                            if (openPaymentPage) {
                                openFragmentListener.openFragment(
                                    PaymentFragment.newInstance(it),
                                    "fragmentPayAndTransferTag"
                                )
                            } else {
                                // If the group already exists, this navigates inside the
                                // create-group graph directly, which needs
                                // navControllerForCreateGroup to be assigned. Otherwise it
                                // switches the graph and shows the dialog first.
                                if (isGroupCreated == true) {
                                    navControllerForCreateGroup.navigate(NavigationEnum.ADD_ITEM_TO_GROUP.graph)

                                } else {
                                    groupsComposeViewModel.setGraph(NavigationEnum.ADD_ITEM_TO_GROUP.graph)
                                    groupsComposeViewModel.showDialog.postValue(true)

                                }

                            }
                        }
                    }
                )

            }
            composable(NAVIGATION_TRANSFER_ROUTE)
            {
                ShowLoading()
            }
            composable(IDRAM_TRANSFER_ROUTE)
            {
                ShowLoading()
            }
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


            composable(EDIT_GROUP_SERVICE_ROUTE) {
                val paymentViewModel = paymentViewModel

                // Groups with a forced default use their own default source request. Other groups
                // use their regular source request. With no group item at all, an empty request
                // model is sent.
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


                payAndTransferViewModel.reset()
                EditGroupView(
                    this@PayAndTransferFragment.navController,
                    groupsComposeViewModel,
                    groupsViewModel,
                    payAndTransferViewModel,
                    paymentViewModel,
                    {
                        onDestroy()
                        // Set before navigating so the edit-group screen treats the group as
                        // already created.
                        CommonLibrary.isGroupCreated = true
                        navController.navigate(NavigationEnum.EDIT_GROUP.graph)
                        Toast.makeText(context, "Group created", Toast.LENGTH_SHORT).show()
                    },
                    openFragmentListener,
                    searchPaymentViewModel,
                    this@PayAndTransferFragment::onAddServiceClick,
                    groupBasePaymentItem,
                    {

                        onDestroy()
                        openFragmentListener.openFragment(
                            PaymentFragment.newInstance(
                                basePaymentItem = it,
                                groupBasePaymentItem = groupBasePaymentItem
                            ), FRAGMENT_PAY_AND_TRANSFER_TAG
                        )
                    },
                    this@PayAndTransferFragment::openRecurringPayment,
                    this@PayAndTransferFragment::onGroupServiceClick,
                    {
                        val bundle = Bundle()
                        bundle.putBoolean("isForGroup", true)
                        // The current default source is passed so the selection screen can show it
                        // as chosen.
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
                    serviceBasePaymentItem = it
                    groupsComposeViewModel.setGraph(EDIT_GROUP_SERVICE_DETAILS)
                }
            }
            composable(EDIT_GROUP_SERVICE_DETAILS) {
                val navBackStackEntry =
                    it
                ServiceDetailsView(
                    navController,
                    payAndTransferViewModel,
                    groupsComposeViewModel,
                    path = null,
                    navBackStackEntry.savedStateHandle[BASE_PAYMENT_ITEM_ARGUMENT_KEY]!!
                )
            }
            composable(RENAME_ROUTE) {
                RenameFavoriteView(
                    {
                        this@PayAndTransferFragment.navController.popBackStack()
                    },
                    { name ->
                        groupsViewModel.renameFavorite(
                            RenameFavoriteRequestModel(
                                name,
                                groupsComposeViewModel.selectedFavoriteItem?.memoId?.toString() ?: ""
                            )
                        )
                    }
                )
            }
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

    /**
     * Consumes only a Back key-down while the current route is NAVIGATION_ADD_PAGE, so Back does
     * nothing on that page. Key-up events, other keys, and Back on any other route return false
     * and pass through. It reads navController, which must already be assigned.
     */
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


}
