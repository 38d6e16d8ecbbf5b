package am.idram.library.payment_screen.fragment

import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.findNavController

class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {

    private var serviceBasePaymentItem: BasePaymentItem? = null
    private var groupBasePaymentItem: BasePaymentItem? = null
    /**
     * Set only when the arguments carry "redirectionTypeSearch", which newInstance adds only for a
     * non-null redirectionType. The visa-rocket and required-payment-sources observers read it, so
     * reaching them without that argument throws UninitializedPropertyAccessException.
     */
    private lateinit var redirectionType: RedirectionType
    private var showBackArrow: Boolean = false
    private var startDestination: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments?.containsKey("redirectionTypeSearch") == true) {
            redirectionType = arguments?.getSerializable("redirectionTypeSearch") as RedirectionType
        }
        // The cast is to a non-null type, so a missing "extraGroupType" argument throws here.
        // newInstance always puts it.
        getGroupsComposeViewModel().setGroupType(arguments?.getSerializable("extraGroupType") as NewGroupTypeEnum)
        serviceBasePaymentItem = arguments?.getParcelable("extraPaymentItem")

        // If no car was passed, the view model's current car is written back unchanged rather than
        // cleared.
        getGroupsComposeViewModel().setCarInfo(
            arguments?.getParcelable("extraCarInfo") ?: getGroupsComposeViewModel().getCarInfo()
        )

        startDestination = arguments?.getString("extraStartDestination")

        // With arguments present, a missing key gives false. With no arguments at all, null is
        // posted.
        getGroupsComposeViewModel().getShowAddCarDialog()
            .postValue(arguments?.getBoolean("extraOpenAddCarView"))

        getGroupsComposeViewModel().setNeedToUpdateGroups(true)
        getGroupsComposeViewModel().setServiceScrollPosition(0)
        showBackArrow = arguments?.getBoolean("extraShowBackArrow") == true
        // This runs before setSelectedCategory below, so it checks the category already held in
        // the view model, not the one passed in the arguments. Moving the setSelectedCategory call
        // above this block would change which screens post the LOANS check.
        serviceBasePaymentItem?.let { basePaymentItem ->
            when (getGroupsComposeViewModel().getSelectedCategory()) {
                CategoriesEnum.LOANS -> getPayAndTransferViewModel().getCheckPaymentLiveData().postValue(
                    IdramSuccess(basePaymentItem)
                )

                else -> {

                }
            }
        }

        // newInstance stores a null categoriesEnum as a null entry, so both a missing key and a
        // null value fall back to UTILITY.
        getGroupsComposeViewModel().setSelectedCategory(
            arguments?.getSerializable("extraSelectedPosition") as CategoriesEnum?
                ?: CategoriesEnum.UTILITY
        )

        // All observers are bound to the fragment's own lifecycle, not the view's. They are
        // registered once in onCreate, stay active across view recreation without being added
        // twice, and are removed in onDestroy.
        groupsViewModel.getAddGroupResponseModel().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    getGroupsComposeViewModel().setSelectedGroupName(it.data.name)
                    getGroupsComposeViewModel().getGroupsNewListFromNavigationLiveData().postValue(it.data.groups)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        groupsViewModel.getAddItemGroupLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    getGroupsComposeViewModel().getGroupsNewListFromNavigationLiveData().postValue(it.data.groups)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // On success, the full group list is refetched and its result arrives through
        // getMyAllGroupsLiveData. On error, only the loader is stopped and no dialog is shown.
        groupsViewModel.getMyLoansLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.getMyAllGroups()
                }

                is IdramError -> {
                    onSuccess()
                }
            }
        }

        // A successful update forces a refresh and refetches every group. The new list reaches the
        // UI through the getMyAllGroupsLiveData observer.
        groupsViewModel.getUpdateGroupLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    getGroupsComposeViewModel().setForceToUpdate(true)
                    groupsViewModel.getMyAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        groupsViewModel.getRenameFavoriteLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // Dropping the held item means commission responses are ignored until a group
                    // is selected again.
                    groupBasePaymentItem = null
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    groupsViewModel.getMyAllGroups()
                    getGroupsComposeViewModel().setSelectedGroupName(it.data.description)
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // The previous selection is cleared before the result is examined. After an error, no
        // stale item stays on screen and no commission is applied to it.
        groupsViewModel.getSelectedGroup().observe(this) {
            getGroupsComposeViewModel().getBasePaymentItem().postValue(null)
            groupBasePaymentItem = null
            when (it) {
                is IdramSuccess -> {
                    onSuccess()
                    // GOVERNMENT_SERVICES and TAX_EVASION share the state-service builder. Any
                    // group type not listed here gets an empty BasePaymentItem.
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
                    getGroupsComposeViewModel().getBasePaymentItem().postValue(basePaymentItem)
                    groupBasePaymentItem = basePaymentItem
                    // The selected car is taken from the item just built, so it always matches the
                    // group on screen.
                    getGroupsComposeViewModel().setGroupSelectedCar(basePaymentItem.getCar())
                    getGroupsComposeViewModel().getNeedToScroll().postValue(true)
                    // The commission source is requested only for groups whose item carries a
                    // commissionSourceRequestModel.
                    groupBasePaymentItem?.commissionSourceRequestModel?.let { item ->
                        getPaymentViewModel().getPaymentSource(item, ChooserCallBeckType.COMMISSION_SOURCE, false)
                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // The delete response already contains the full group list, so it is posted directly
        // instead of being refetched.
        groupsViewModel.getDeleteItemFromGroupLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    groupsViewModel.getAllGroups().postValue(it.data)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        // The group name is set right after the refetch is started, so the refreshed list can
        // select the newly created group by name.
        groupsViewModel.getCreateGroupResponseModel().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().setNeedToUpdateGroups(true)
                    getGroupsComposeViewModel().setForceToUpdate(true)
                    groupsViewModel.getMyAllGroups()
                    getGroupsComposeViewModel().setSelectedGroupName(it.data.description)
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        groupsViewModel.getMyAllGroupsLiveData().observe(this) {

            when (it) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().getGroupsListFromAPI().postValue(it.data)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        groupBasePaymentItem?.let {
            it.commissionSourceRequestModel?.let { item ->
                getPaymentViewModel().getPaymentSource(item, ChooserCallBeckType.COMMISSION_SOURCE)
            }
        }

        groupsViewModel.getMakeGroupPayment().observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    // The flag is posted on both success and failure, so the screen is told the
                    // payment attempt ended either way.
                    getGroupsComposeViewModel().getPaymentDoneAgain().postValue(true)
                    onSuccess()
                }

                is IdramError -> {
                    getGroupsComposeViewModel().getPaymentDoneAgain().postValue(true)
                    onError(result.errorDescription)
                }
            }
        }

        // A failed removal is ignored: no dialog is shown and the loan stays in the list.
        groupsViewModel.getRemoveLoanFromMyLoansLiveData().observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    getGroupsComposeViewModel().getRemoveLoanFromMyLoans().postValue(true)
                }

                is IdramError -> {
                }
            }
        }
        getPayAndTransferViewModel().getGroupServiceLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // Only a result with serviceId "20121" goes straight to the payment screen.
                    // Any other result reloads the loans list, and the groups refresh follows
                    // through the my-loans observer.
                    if (it.data is BasePaymentItem && (it.data as BasePaymentItem).serviceId == "20121") {

                        val action =
                            PayAndTransferFragmentDirections.actionGoToPaymentScreen(
                                addItemRequestModel = (it.data as BasePaymentItem).addItemRequestModel,
                                additionalInfoForServices = (it.data as BasePaymentItem).additionalInfoForServices,
                                allowedActions = (it.data as BasePaymentItem).allowedActions
                            )
                        findNavController().navigate(action)
                    } else {
                        groupsViewModel.getMyLoans()
                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        getPayAndTransferViewModel().getServiceLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    when (it.data) {
                        is BasePaymentItem -> {
                            val action =
                                PayAndTransferFragmentDirections.actionGoToPaymentScreen(
                                    addItemRequestModel = (it.data as BasePaymentItem).addItemRequestModel,
                                    categoriesEnum = getGroupsComposeViewModel().getSelectedCategory(),
                                    additionalInfoForServices = (it.data as BasePaymentItem).additionalInfoForServices,
                                    basePaymentItem = it.data as BasePaymentItem,
                                    allowedActions = (it.data as BasePaymentItem).allowedActions
                                )
                            findNavController().navigate(action)
                        }

                        is MyCandidates -> {
                            // The first row of values supplies the group key (column 0) and the
                            // service id (column 1). An empty values list, or a first row with
                            // fewer than two entries, throws IndexOutOfBoundsException even with
                            // the safe calls.
                            groupMyCandidatesDetail = it.data as MyCandidates
                            removeFromStack()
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
        getGroupsViewModel().getRemoveCarLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.getMyAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        getGroupsViewModel().getAddCarLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.getMyAllGroups()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        getGroupsViewModel().getGetViolationLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // Navigation to payment sources happens only when checksource() returns a
                    // request model. A null result leaves the user on this screen without any
                    // message.
                    it.data.checksource()?.let { coomisionrequstmodel ->
                        getPaymentViewModel().getPaymentSource(coomisionrequstmodel)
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

        getGroupsViewModel().getGetCommissionLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    // Commissions are applied only to the item of the currently selected group. If
                    // no group is selected, they are dropped.
                    it.data.let { commituinonresponce ->
                        groupBasePaymentItem?.setCommision(commituinonresponce.commissions)

                    }
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        getGroupsViewModel().getCheckSubscriptionLiveData().observe(this) {
            when (it) {
                is IdramSuccess -> {
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }
        getPayAndTransferViewModel().getVisaRocketLiveData().observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    // Results that are not a BasePaymentItem are ignored without navigation or
                    // error.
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

        getPayAndTransferViewModel().getBetWeenAccountPaymentSourcesLiveData().observe(this) { result ->
            when (result) {
                is IdramSuccess -> {
                    // Results that are not a BasePaymentItem are ignored here as well.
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

        groupsViewModel.getBookmarksLiveData().observe(this@PayAndTransferFragment) {
            when (it) {
                is IdramSuccess -> {
                    groupsViewModel.getAllGroups().postValue(it.data)
                    onSuccess()
                }

                is IdramError -> {
                    onError(it.errorDescription)
                }
            }
        }

        getPayAndTransferViewModel().getRequiredPaymentSourcesLiveData().observe(this@PayAndTransferFragment) { result ->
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

        getOrderCardViewModel().getClientInfoLiveData().observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    findNavController().navigate(PayAndTransferFragmentDirections.actionAnbCardOrderFragment())
                }

                is IdramError -> {
                    // A failed client-info lookup shows a toast rather than the error dialog used
                    // elsewhere.
                    showErrorToast(result.errorDescription)
                }
            }
        }

        getPaymentViewModel().getResponseLiveData().observe(this@PayAndTransferFragment) { result ->
            when (result) {
                is IdramSuccess -> {
                    // The fallback message is used when the response bundle has no success
                    // message. Both buttons pop back to and including moreFragment and then open
                    // mainFragment. Only the positive button also finishes the payment process.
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

        // The payment view model drives the loader directly. Every other observer only stops it,
        // through onSuccess or onError.
        getPaymentViewModel().getLoaderState().observe(this@PayAndTransferFragment) { isLoading ->
            if (isLoading) startLoader() else stopLoader()
        }

        getOrderCardViewModel().getSetCardLiveData().observe(this) { result ->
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
                    showErrorDialog(result.errorDescription)
                }
            }
        }

        getOrderCardViewModel().getRefillCardLiveData().observe(this@PayAndTransferFragment) { result ->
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

        getOrderCardViewModel().getOrderCardsInfoErrorModel().observe(this@PayAndTransferFragment) { error ->
            onError(error.errorDescription)
        }
    }

    /**
     * showBackArrow and startDestination are read when setContent runs, after onCreate has filled
     * them from the arguments.
     */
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
                    groupsComposeViewModel = getGroupsComposeViewModel(),
                    payAndTransferViewModel = getPayAndTransferViewModel(),
                    paymentViewModel = getPaymentViewModel(),
                    orderCardViewModel = getOrderCardViewModel(),
                    openDrawer = {
                        (requireActivity() as MainActivity).drawer.openDrawer(GravityCompat.START)
                    },
                    showBackArrow = showBackArrow,
                    startDestination = startDestination
                )
            }
        }
    }

    /**
     * Resets the state this screen left in the view models before super.onDestroy. postValue
     * delivers on a later main-thread pass, so observers still attached elsewhere see the nulls
     * after this fragment is gone.
     */
    override fun onDestroy() {
        getGroupsComposeViewModel().setServiceScrollPosition(0)
        getGroupsComposeViewModel().setClearData(true)
        getSearchPaymentViewModel().setGroupService(false)
        getSearchPaymentViewModel().setAddFunction(false)
        getGroupsComposeViewModel().getBasePaymentItem().postValue(null)
        getGroupsComposeViewModel().getBookMarksList().postValue(null)
        groupsViewModel.getAllGroups().postValue(null)
        getGroupsComposeViewModel().getGroupListMemo().postValue(null)
        super.onDestroy()
    }

    /**
     * The loader is stopped first so the error dialog is not left behind a running loader.
     */
    override fun onError(message: String) {
        stopLoader()
        showErrorDialog(message)
    }

    override fun onSuccess() {
        stopLoader()
    }

    companion object {

        /**
         * The keys written here must match the ones read in onCreate. A null redirectionType is
         * left out entirely, which leaves the lateinit field unset. A null categoriesEnum is
         * stored and then resolved to UTILITY.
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
                    redirectionType?.let { type ->
                        putSerializable("redirectionTypeSearch", type)
                    }
                    putBoolean("extraOpenAddCarView", openAddCarView)
                    putBoolean("extraShowBackArrow", showBackArrow)
                }
            }
    }
}
