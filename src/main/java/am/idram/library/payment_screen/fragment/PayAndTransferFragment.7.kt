package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.viewmodel.OrderCardViewModel
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.AddGroupResponseModel
import am.idram.library.group.data.response_model.CheckSubscribeResponseModel
import am.idram.library.group.data.response_model.GroupItem
import am.idram.library.group.viewmodel.GroupsComposeViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.data.PayWayFromItem
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceIconActionType
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.service_new.data.cmptl.VehicleInfo
import am.idram.library.util.checkAndRequestPermission
import am.idram.library.util.getIdramString
import am.idram.library.util.observeNonNull

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * Hosts the Compose navigation for payments, groups and card ordering, and turns results from the
 * shared view models into dialogs, loaders and fragment transitions.
 */
class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    private lateinit var navController: NavHostController

    lateinit var navControllerForCreateGroup: NavHostController

    private lateinit var orderCardNavController: NavHostController

    /**
     * Activity-scoped, so this state is shared with the activity and any other fragment that asks
     * for the same view model.
     */
    val groupsComposeViewModel: GroupsComposeViewModel by activityViewModels()
    private lateinit var redirectionType: RedirectionType
    private val orderCardViewModel: OrderCardViewModel by activityViewModels()
    private val userViewModel: UserViewModel by activityViewModels()
    /**
     * Holds the prefix from the last onServiceIconClick, so the asynchronous permission callback
     * can pass it back to the view model.
     */
    private var prefix: String? = null
    /**
     * Registered as a property initializer because AndroidX requires registerForActivityResult
     * before the fragment reaches STARTED. Either outcome goes back through onServiceIconClick
     * with the stored prefix.
     */
    private val contactPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                groupsComposeViewModel.onServiceIconClick(ServiceIconActionType.CONTACTS_GRANTED_ACTION, prefix)
            } else {
                groupsComposeViewModel.onServiceIconClick(ServiceIconActionType.CONTACTS_DENIED_ACTION, prefix)
            }
        }

    override fun getScreenTitle(): String = ""

    override fun initViews() {

        groupsComposeViewModel.populateContacts()

        initRemoteObservable()

        binding.apply {
            // The three lateinit nav controllers are assigned only when this content composes.
            // Handlers that navigate rely on that having happened.
            composeView.setContent {
                ComposeNavigationSetup()
            }
            handlePaymentResult(payAndTransferViewModel.paymentResult)

            payAndTransferViewModel.cmptlResult.observeNonNull(this@PayAndTransferFragment) {
                when (it) {
                    is IdramError<*> -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    is IdramSuccess<*> -> {}
                    is Loading -> {}
                }
            }
            handlePaymentSourceResult(payAndTransferViewModel.paymentSourceListResult)
            handleBankAccountResult(payAndTransferViewModel.bankAccountResult)
            handleErrorNotification(orderCardViewModel.setCardResult)
            handleCardOrderSuccess(orderCardViewModel.orderCardResult)

            orderCardViewModel.openOrderCardLiveData.observe(this@PayAndTransferFragment) {
                handleOrderCardButtonClickState(it)
            }

            handleGroupCreated(groupsComposeViewModel.addGroupResult)
            handleGroupLoaded(groupsViewModel.getGroupByIdResult)
            handlePaymentOrderResult(payAndTransferViewModel.getOrderResult)
            handleCmtplResult(groupsComposeViewModel.getCheckSubscribeResult)
            handleOrderCardNavigation(groupsComposeViewModel.orderCardResultLive)
        }
    }

    private fun initRemoteObservable() {
        payAndTransferViewModel.apply {
            // Each emission pops the current back stack, rebuilds the Compose content, which
            // assigns fresh nav controllers, and then shows a generic error. The pop runs on the
            // old controller before it is replaced.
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

    override fun onDestroy() {
        super.onDestroy()
        navController.popBackStack()
        contactPermissionLauncher.unregister()
    }

    private fun handleCmtplResult(result: MutableLiveData<IdramResult<CheckSubscribeResponseModel>?>) {
        // Observers registered with the fragment as owner follow the fragment's lifecycle, not its
        // view's, unlike the loaderState observer above.
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    // Joins the violator number kept in the view model with the contact and ID
                    // fields from the subscription response. Any of them may be null.
                    val vehicleInfo = VehicleInfo(
                        violatorNumber = groupsComposeViewModel.carInfo?.violatorNumber,
                        phone = it.data.carSubscriptionInfo?.phone,
                        mail = it.data.carSubscriptionInfo?.email,
                        regNumber = it.data.carSubscriptionInfo?.idNumber
                    )

                    val cmtplService = payAndTransferViewModel.getCMTPLService(requireContext())

                    // The first service of the CMTPL group becomes both the selected service and
                    // the target of the autofill data.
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

                    // INFO_ERROR offers to order a card instead of showing the server message. The
                    // order option is wired to the negative button.
                    when(it.errorModel.action){
                        IdramErrorEnum.INFO_ERROR -> showInfoDialog(
                            getString(R.string.you_dont_have_id_bank_card_msg_key),
                            getString(R.string.order_key),
                            getString(R.string.ok_key),
                            onNegativeAction = {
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
        // postValue lets this be called from any thread. The value is delivered later on the main
        // thread.
        fragment.orderCardViewModel.openOrderCardDialog.postValue(true)
    }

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
                        // For INFO_ERROR a fixed local message is shown, not the server text.
                        IdramErrorEnum.INFO_ERROR -> showNotification(getString(R.string.bank_account_min_info_key))
                        else -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    }

                }
                is Loading -> startLoader()
            }
        }
    }

    private fun handleErrorNotification(result: MutableLiveData<IdramResult<Void?>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {}
                is IdramError -> {
                    when(it.errorModel.action){
                        // Here INFO_ERROR shows the server message as a notification. Every other
                        // action shows it as a dialog.
                        IdramErrorEnum.INFO_ERROR -> showNotification(getIdramString(requireContext(), it.errorModel.message))
                        else -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                    }
                }
                is Loading -> startLoader()
            }
        }
    }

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

    private fun handlePaymentSourceResult(result: MutableLiveData<IdramResult<List<PayWayFromItem>>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    // The first source becomes both the payment source and the commission source.
                    // The cast is needed because the commission field is exposed through a type
                    // that is not MutableLiveData.
                    paymentViewModel.selectedPaymentSourceLiveData.postValue( it.data[0])
                    (paymentViewModel.selectedCommissionSourceLiveData as MutableLiveData<PayWayFromItem>).postValue( it.data[0])
                }
                else -> {}
            }
        }
    }

    private fun handleOrderCardButtonClickState(isClickable: Boolean) {
        // The clickable flag is forwarded unchanged as the order-card loader state.
        orderCardViewModel.loaderState.postValue(isClickable)
    }

    private fun handleCardOrderSuccess(result: MutableLiveData<IdramResult<Void?>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramSuccess -> {
                    showSuccess(
                        subTitle = getString(R.string.card_order_success_message_key),
                        backAction = { finishCardOrder(this) })
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                else -> {}
            }
        }
    }

    private fun finishCardOrder(fragment:PayAndTransferFragment) {
        fragment.orderCardViewModel.resetOrderCardState()
        // Pops back to CARD_OPTIONS, keeping it on the stack (inclusive = false) and without
        // saving the popped state.
        orderCardNavController.popBackStack(BankingNavigationEnum.CARD_OPTIONS.graph, false, false)
    }

    private fun handlePaymentResult(result: MutableLiveData<IdramResult<PaymentResponseModel>?>) {
        result.observeNonNull(this) {
            when(it) {
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                is IdramSuccess -> {

                    // Checks run in order: OTP, then CVV, then an HTML page. Only when none is
                    // needed is the card set directly. A missing phone is passed as an empty
                    // string.
                    if (it.data.needOtp == true) openVerificationPage(null, it.data.phone ?: "")
                    else if (it.data.needCvv == true) openFragmentListener.openFragment(CheckCVVFragment.newInstance(null), "BankingFragmentTag")
                    else {
                        val html = it.data.html
                        if (html != null) openHtmlPageForOrderingCard(html)
                        else {
                            // Reset before setCard so that this path is not treated as the
                            // pay-from-card case.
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
            showErrorDialog(getIdramString(requireContext(), it.errorModel.message), action = {
                resetOrderCardStateAction(this)
            })
        }
    }

    private fun resetOrderCardStateAction(fragment: PayAndTransferFragment) {
        fragment.orderCardViewModel.resetOrderCardState()
    }

    private fun handleGroupCreated(result: MutableLiveData<IdramResult<AddGroupResponseModel>?>) {
        result.observeNonNull(this) {
            when(it){
                is IdramSuccess -> {
                    // Id and type are stored before navigating so the service chooser screen can
                    // read them.
                    groupsComposeViewModel.groupId = it.data.groupId
                    groupsComposeViewModel.groupType = NewGroupTypeEnum.GROUPS
                    navControllerForCreateGroup.navigate(NavigationEnum.GROUP_SERVICE_CHOOSER.graph)
                }
                is IdramError -> showErrorDialog(getIdramString(requireContext(), it.errorModel.message))
                is Loading -> { }
            }
        }
    }

    private fun handleGroupLoaded(result: MutableLiveData<IdramResult<List<GroupItem?>?>?>) {
        result.observeNonNull(this) {
            when(it){
                is IdramSuccess -> {
                    // Requests the group using the id saved when the group was created, with
                    // container set to true.
                    groupsViewModel.getGroupById(getGroupByIdRequestModel = GetGroupByIdRequestModel(
                        id = groupsComposeViewModel.groupId.toString(),
                        container = true
                    ))
                }
                else -> {}
            }
        }
    }

    @Composable
    private fun ComposeNavigationSetup() {
        // rememberNavController keeps the same instance across recompositions of one composition.
        // A new setContent creates new controllers, so the fields always point at the latest ones.
        navController = rememberNavController()
        navControllerForCreateGroup = rememberNavController()
        orderCardNavController = rememberNavController()

        InitNavigation()
    }

    internal fun onServiceIconClick(actionType: ServiceIconActionType, prefix: String?){
        // Stored before any permission request, since the launcher result arrives later and reads
        // this field.
        this.prefix = prefix
        when(actionType) {
            ServiceIconActionType.REQUEST_CONTACTS_ACTION -> {
                requireActivity().checkAndRequestPermission(
                    permissionLauncher = contactPermissionLauncher,
                    permission = Manifest.permission.READ_CONTACTS,
                    onGranted = ::onContactsGranted,
                    onDenied =  ::onContactsDenied
                )

            }

            else -> {}
        }
    }

    /**
     * onClose runs only on the positive ("yes") button. "No" just dismisses the dialog.
     */
    internal fun onSumUpClose(onClose:() -> Unit) {
        showInfoDialog(
            title = getString(R.string.card_summ_up_pop_up_title_key),
            infoMessage = getString(R.string.card_summ_up_pop_up_info_key),
            negativeBtnTitleKey = getString(R.string.no_key),
            positiveBtnTitleKey = getString(R.string.yes_key),
            onPositiveAction = onClose)
    }

    internal fun onVerificationSeeBranchClick() {
        // Opens the URL held by userViewModel in whatever app handles ACTION_VIEW for it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(userViewModel.branchUrl))
        startActivity(intent)
    }

    /**
     * The settings screen opens from the dialog's negative action.
     */
    internal fun openApplicationSettingsDialog() {
        showInfoDialog(
            infoMessage = getString(R.string.open_contact_settings_key),
            onNegativeAction = {
                openAppSettings(this)
            })
    }

    internal fun openAppSettings(fragment: PayAndTransferFragment) {
        // A "package:<name>" URI makes ACTION_APPLICATION_DETAILS_SETTINGS open this app's own
        // details page.
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = uri
        }
        fragment.startActivity(intent)
    }

    companion object {
        /**
         * Returned as the PaymentFragment base type.
         */
        fun newInstance(): PaymentFragment {
            return PayAndTransferFragment()
        }
    }
}
