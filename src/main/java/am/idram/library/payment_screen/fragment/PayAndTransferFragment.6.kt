package am.idram.library.payment_screen.fragment

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.group.data.response_model.Group
import am.idram.library.group.data.response_model.GroupPaymentResponseModel
import am.idram.library.group.data.response_model.MyTransferModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BookmarkHelperInterface
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.PayAndTransferOpenAction
import am.idram.library.payment_screen.data.PaymentFieldModel
import am.idram.library.payment_screen.data.RedirectionType
import am.idram.library.payment_screen.data.ServiceActionType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.util.getIdramString

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController

/**
 * Payment screen that turns IdramResult callbacks for groups, loans, services, cars and fines into
 * view-model updates, dialogs and navigation. Each handler takes the fragment explicitly and
 * ignores Loading unless it says otherwise.
 */
class PayAndTransferFragment : PaymentFragment(), BookmarkHelperInterface {
    private var groupBasePaymentItem: BasePaymentItem? = null
    private lateinit var navController: NavHostController
    private lateinit var redirectionType: RedirectionType
    lateinit var navControllerForCreateGroup: NavHostController


    private fun handleCreateGroupResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        if (result is IdramSuccess) {
            // The response is posted before branching, so observers get it on both the rename and
            // the create path.
            fragment.groupsComposeViewModel.createGroupModel.postValue(result.data)
            if (fragment.groupsComposeViewModel.isEditingGroupName) {
                // The flag is reset here so the next successful result takes the create path
                // unless editing is started again.
                fragment.groupsComposeViewModel.isEditingGroupName = false
                fragment.groupsComposeViewModel.graph = NavigationEnum.RENAME_GROUP.graph
                fragment.groupsComposeViewModel.showDialog.postValue(true)
            } else {
                // The default icon and background are the first entries flagged isDefault. Each is
                // null when its list is null or has no default.
                fragment.groupsComposeViewModel.selectedIcon = (result.data as GetGroupByTypeRequestModel).icons?.firstOrNull {
                    it.isDefault == true
                }
                fragment.groupsComposeViewModel.selectedBackground = (result.data as GetGroupByTypeRequestModel).colors?.firstOrNull {
                    it.isDefault == true
                }
                fragment.groupsComposeViewModel.graph = NavigationEnum.CREATE_GROUP.graph
                fragment.groupsComposeViewModel.groupTitle = null
                fragment.groupsComposeViewModel.showDialog.postValue(true)
            }

        } else if (result is IdramError) {
            // Errors here show a fixed resource message, not the server message.
            fragment.showErrorDialog(
                fragment.returnItOrResourceString((R.string.system_unavailable_view_info_message_key))
            )

        }
    }

    private fun handleGroupsLoaded(fragment: PayAndTransferFragment, result: IdramResult<*>) {

        if (result is IdramSuccess) {
            when (fragment.groupsComposeViewModel.selectedCategory) {
                CategoriesEnum.UTILITY -> {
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
                    // A Group with a null id is always appended after the real groups. The posted
                    // list is never empty, even when no response item has groupTypeId 1.
                    groups.add(Group(null))
                    // selectedCategory is read again before posting, so the list is posted only if
                    // the category is still UTILITY at this point.
                    if (fragment.groupsComposeViewModel.selectedCategory == CategoriesEnum.UTILITY) {
                        fragment.groupsViewModel.allGroups.postValue(IdramSuccess(groups.toMutableList()))
                    }
                }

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
                    // As with utility groups, a null-id entry always closes the transfer list.
                    groupTransfers.add(MyTransferModel(null))
                    if (fragment.groupsComposeViewModel.selectedCategory == CategoriesEnum.TRANSFERS) {
                        fragment.groupsViewModel.allGroups.postValue(IdramSuccess(groupTransfers.toMutableList()))
                    }
                }

            }
        } else if (result is IdramError) {
            // The list LiveData is replaced by an error that carries only the message, so
            // observers leave the loading state.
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

    private fun handleGroupPaymentResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                // needOtp is checked before needCvv, so when both are true the verification page
                // wins.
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
                // A successful loan result triggers getLoans again to refresh the list. The loader
                // is hidden only on error here.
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

    private fun handleServiceSearchResult(
        fragment: PayAndTransferFragment,
        result: IdramResult<*>
    ) {
        when (result) {
            is IdramSuccess -> {
                // openGroupSearchChooser works once. It is cleared here so the next search result
                // takes the normal fragment path.
                if (fragment.payAndTransferViewModel.openGroupSearchChooser) {
                    fragment.groupsComposeViewModel.selectedMainServiceDataModel =
                        result.data as MainServiceDataModel
                    fragment.payAndTransferViewModel.openGroupSearchChooser = false
                    fragment.navControllerForCreateGroup.navigate(NavigationEnum.PAYMENT_SEARCH.graph)
                } else {
                    var fragmentContainer: Fragment
                    // Elvis binds tighter than ">", so this reads (size ?: 0) > 1. The chooser
                    // opens only for two or more services with none already selected. A null
                    // services list counts as 0 and takes the else path.
                    if ((result.data as MainServiceDataModel).services?.size
                            ?: 0 > 1 && fragment.payAndTransferViewModel.selectedService == null
                    ) {
                        fragmentContainer = SearchChooserFragment.newInstance(
                            result.data as MainServiceDataModel, OpenType.OPEN_FRAGMENT, null,
                            redirectionType = fragment.redirectionType
                        )
                    } else {
                        // The first service is stored as the selection, or null when the list is
                        // null or empty.
                        fragment.payAndTransferViewModel.setSelectedServiceModel(
                            (result.data as MainServiceDataModel).services?.let {
                                it.firstOrNull()
                            })
                        fragmentContainer = PaymentSearchFragment.newInstance(
                            fragment.payAndTransferViewModel.selectedService
                                ?: (result.data as MainServiceDataModel).services?.get(
                                    0
                                ), result.data as MainServiceDataModel, redirectionType = fragment.redirectionType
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

    private fun handleCarsResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                // A successful result reloads cars with getCars(false, true).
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
                // Loading is mirrored into getCarsLiveData so the car list shows its loading
                // state.
                fragment.groupsViewModel.getCarsLiveData.postValue(Loading<Any>())
            }
        }
    }

    private fun handleAddCarResult(fragment: PayAndTransferFragment, result: IdramResult<*>) {
        when (result) {
            is IdramSuccess -> {
                // Reloading cars and closing the add-car dialog wait until the user taps OK in
                // handleCarAddedSuccess.
                fragment.showSuccess(

                    message = fragment.getString(R.string.car_has_been_successfully_added_key),
                    "",
                    onOkClicked = { handleCarAddedSuccess(fragment) }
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
                fragment.groupsViewModel.getCarsLiveData.postValue(Loading<Any>())
            }
        }
    }

    private fun handleCarAddedSuccess(fragment: PayAndTransferFragment) {
        fragment.groupsViewModel.getCars(false, true)
        fragment.groupsComposeViewModel.showAddCarDialog.postValue(false)
    }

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
                // The service id 229 must match the serviceId in the check request below.
                fragment.payAndTransferViewModel.setSelectedServiceModel(
                    ServiceDataModel(
                        id = 229,
                        title = fragment.requireContext().getString(R.string.parking_payment_key),
                        null,
                        initiallyChecked = true,
                        serviceType = ServiceType.OTHER
                    )
                )
                // The same "CustomerId" key is used in the input map and the field map.
                // java.util.Map.of rejects null values, so a missing carInfo or violatorNumber is
                // sent as an empty string.
                fragment.payAndTransferViewModel.checkPayment(
                    IdramServiceCheckRequestModel(
                        input = java.util.Map.of("CustomerId", (fragment.groupsComposeViewModel.carInfo?.violatorNumber?:"")),
                        serviceId = 229
                    ),
                    java.util.Map.of("CustomerId", PaymentFieldModel(
                        id = "CustomerId",
                        value = fragment.groupsComposeViewModel.carInfo?.violatorNumber?:""
                    )),
                    comServiceTitle = fragment.getString(R.string.parking_payment_key),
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

}
