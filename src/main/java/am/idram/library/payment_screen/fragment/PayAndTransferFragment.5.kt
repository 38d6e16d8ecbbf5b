package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.GetGroupByIdResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    private lateinit var navControllerForCreateGroup: NavHostController
    private lateinit var navController: NavHostController

    private var groupBasePaymentItem: BasePaymentItem? = null
    private var serviceBasePaymentItem: BasePaymentItem? = null

    /**
     * Activity-scoped [GroupsComposeViewModel] that holds the group flow state (group type,
     * group id, selected icon and background) shared by the group composables.
     */
    private val groupsComposeViewModel: GroupsComposeViewModel by lazy {
        // Activity-scoped, so every fragment in the same activity shares one instance. Reading it
        // before the fragment is attached throws instead of returning null.
        activity?.let { ViewModelProvider(it).get(GroupsComposeViewModel::class.java) }
            ?: error("Expected fragment to be attached")
    }

    /**
     * Launchers are registered as property initializers because the Activity Result API only
     * accepts registration before the fragment reaches STARTED.
     */
    private val contactPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        onContactPermissionResult(isGranted)
    }
    private val contactResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onContactResult(result)
        }
    private val htmlLauncer = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onHtmlResult(result) }

    private val userViewModel: UserViewModel by lazy { UserViewModel() }

    private fun requestPinConfirmation() {
        // The request type must be set before showPinConfirmation so the authenticator already
        // carries 110 when the confirmation runs.
        biometricAuthenticator.setRequestType(110)
        showPinConfirmation()
    }

    private val bankingViewModel: BankingViewModel by lazy { BankingViewModel() }

    private val biometricAuthenticator: BiometricAuthenticator by lazy {
        BiometricAuthenticator(
            requireActivity(),
            this,
        )
    }

    private val calendarViewModel: CalendarViewModel by lazy { CalendarViewModel() }

    private val preferencesManager: PreferencesManager by lazy {
        PreferencesManager.getInstance(requireContext())
    }

    internal fun navigateToSyncFlow() {
        val titleDialog = getString(R.string.info_key)
        val verifyIdenityText = getString(R.string.verify_identity_info_key)
        showInfoDialog(
            verifyIdenityText,
            okClick = {
                val intent = openPageFromCommonIntent(
                    context as FragmentActivity,
                    SYNCHRONIZATION_CHOOSER_ACTION,
                )
                if (!TextUtils.isEmpty(userViewModel.getUserSocialId())) {
                    // TextUtils.isEmpty treats null as empty, so the extra is left out when there
                    // is no social id rather than sent blank.
                    intent.putExtra("userSsn", userViewModel.getUserSocialId())
                }
                intent.putExtra("syncOpenSource", SynchronizationOpenSource.ORDER_CARD)
                startActivity(intent)
            },
            title = titleDialog,
        )
    }

    private val onMemoSelected: (Memo) -> Unit = { memo ->
        groupsComposeViewModel.setSelectedMemoId(memo.memoId)
        groupsComposeViewModel.setEditAmount(true)
        payAndTransferViewModel.parseMemoToServiceModel(memo, requireContext())
        payAndTransferViewModel.checkPayment(
            IdramServiceCheckRequestModel(
                memo.parameters as MutableMap<String, Any>,
                serviceId = memo.serviceId,
            ),
            memoName = memo.getFinalMemoName().toString(),
            actionType = ServiceActionType.CHECK_ITEM.getActionType(),
        )
    }

    private val onGroupItemSelected: (BasePaymentItem) -> Unit = { item ->
        groupBasePaymentItem = item
        startPayment(item)
    }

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
                // Deletion runs only from the confirm button. The group id is passed as a string
                // and the memo id is wrapped by getDeleteMemoModel.
                getGroupsViewModel().deleteItemFromGroup(
                    getGroupsViewModel().getDeleteMemoModel(
                        memo.memoId,
                    ),
                    groupsComposeViewModel.getGroupId().toString(),
                )
            },
            null,
            requireContext().getString(R.string.warning_key),
        )
    }

    private val onServiceItemSelected: (BasePaymentItem) -> Unit = { item ->
        serviceBasePaymentItem = item
        if (groupsComposeViewModel.getEditAmount()) {
            navController.navigate(NavigationEnum.GROUP_ITEM_PAYMENT_DETAILS_VIEW.getGraph())
        } else {
            navControllerForCreateGroup.navigate(
                NavigationEnum.ADD_ITEM_TO_GROUP.getGraph(),
            )
        }
    }

    private val onContactPermissionResult: (Boolean) -> Unit = { isGranted ->
        if (isGranted) showContactChooser()
    }
    private val onContactResult: (ActivityResult) -> Unit = { result ->
        ForegroundBase.setDoNotShowPinPage(true)
        if (result.resultCode == Activity.RESULT_OK) {
            parseResult(result.data)
        }
    }

    private val onHtmlResult: (ActivityResult) -> Unit = { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Only RESULT_OK from the HTML page switches pay-from-card off and sets the card.
                // Other result codes leave the order state unchanged.
                orderCardViewModel.setPayFromCardCase(false)
                orderCardViewModel.setCard(userViewModel.getUserPin())
            }
        }
    }

    private val enterTransitionA: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { EnterTransition.None }

    private val exitTransitionA: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { ExitTransition.None }

    private val enterTransitionB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
        { EnterTransition.None }

    private val exitTransitionB: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
        { ExitTransition.None }

    private val groupServiceSharedLiveData: GroupServiceSharedLiveData by lazy {
        GroupServiceSharedLiveData.getSharedInstance(
            this,
        )
    }

    private val orderCardViewModel: OrderCardViewModel by lazy { OrderCardViewModel() }
    private val onLoanGroupsResult: (IdramResult<List<MyLoanDetailModel>>) -> Unit = { result ->
        if (groupsComposeViewModel.getSelectedCategory() == CategoriesEnum.LOANS) {
            when (result) {
                is IdramSuccess -> {
                    val currentList = result.data.toMutableList()
                    // An extra MyLoanDetailModel(null) is appended after the server items, so
                    // three loans post four entries.
                    currentList.add(MyLoanDetailModel(null))
                    getGroupsViewModel().getAllGroups()
                        .postValue(IdramSuccess(currentList.toMutableList()))
                }

                is IdramError -> {
                    getGroupsViewModel().getAllGroups()
                        .postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.errorModel.message.toString(),
                                ),
                            ),
                        )
                }

                is Loading -> {
                    getGroupsViewModel().getAllGroups().postValue(Loading())
                }
            }
        }
    }

    private val onGroupCreated: (IdramResult<Boolean>) -> Unit = { result ->
        when (result) {
            is IdramSuccess -> {
                // A success whose data is false is treated as a failure and shows the generic
                // error.
                if (result.data) {
                    groupsComposeViewModel.setGroupType(NewGroupTypeEnum.GROUPS)
                    getGroupsViewModel().getAllGroups_2()
                    // First trim the stack down to PAY_AND_TRANSFER, then pop it too and navigate
                    // again. This recreates the screen instead of stacking a second copy.
                    navController.popBackStack(
                        NavigationEnum.PAY_AND_TRANSFER.getGraph(),
                        false,
                    )
                    navController.popBackStack()
                    navController.navigate(NavigationEnum.PAY_AND_TRANSFER.getGraph())
                    // The dialog is hidden and the update value is reset to null only after
                    // navigation has been issued.
                    groupsComposeViewModel.getShowDialog().postValue(false)
                    getGroupsViewModel().getUpdateGroupLiveData().postValue(null)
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
                    groupsComposeViewModel.setNeedToUpdateGroups(true)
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

    private val onGroupLoaded: (IdramResult<GetGroupByIdResponseModel>) -> Unit = { result ->
        when (result) {
            is IdramSuccess -> {
                searchPaymentViewModel.setGroupService(true)
                groupBasePaymentItem = groupsComposeViewModel.getGroupBaseItem(result.data)
                val items = result.data.items

                // A missing group id is stored as 0.
                groupsComposeViewModel.setGroupId(result.data.groupId ?: 0)

                items?.forEach { memo ->
                    memo.setFinalMemoName(memo.getFinalMemoName(preferencesManager.getLanguage()))
                    memo.isActive = true
                    // Service 4 pays debtAmount alone. Every other service pays debtAmount plus
                    // subDebtAmount, e.g. 1000 and 200 give 1200. Either way the amount is stored
                    // as a string.
                    when (memo.serviceId) {
                        4 -> {
                            memo.paymentAmount = memo.debtAmount.toString()
                        }

                        else -> {
                            memo.paymentAmount =
                                (memo.debtAmount + memo.subDebtAmount).toString()
                        }
                    }
                }

                groupsComposeViewModel.apply {
                    setSelectedBackground(result.data.color)
                    setSelectedIcon(result.data.icon)
                    getGroupListMemo().postValue(items)
                }

                // The flag is set by onGroupSaveClicked. After a save, the stack is cut back to
                // PAY_AND_TRANSFER so EDIT_GROUP is pushed directly on top of it.
                if (groupsComposeViewModel.getGreenButtonClicked()) {
                    navController.popBackStack(
                        NavigationEnum.PAY_AND_TRANSFER.getGraph(), false,
                    )
                }
                groupsComposeViewModel.getShowDialog().postValue(false)
                navController.navigate(NavigationEnum.EDIT_GROUP.getGraph())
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
                // FAVORITE groups are not reloaded after saving. Other types set the flag and
                // re-fetch the group, which onGroupLoaded then handles.
                if (groupsComposeViewModel.getGroupType().getIndex() != NewGroupTypeEnum.FAVORITE.getIndex()) {
                    groupsComposeViewModel.setGreenButtonClicked(true)
                    getGroupsViewModel().getGroupById(
                        GetGroupByIdRequestModel(
                            groupsComposeViewModel.getGroupId().toString(),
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

}
