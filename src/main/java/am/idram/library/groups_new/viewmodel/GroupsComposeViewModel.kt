/*
 * Holds the shared state for the group and payment screens and the calculations those screens run
 * over saved payments (memos). Some fields are plain variables and others are LiveData holders
 * that the methods post to: the active-flag toggles post to updateData, and reordering posts a
 * fresh list to groupListMemo. calculateEnteredAmount counts only memos whose isActive flag is
 * true, so toggling a memo changes the next total. getGroupBaseItem reads selectedCategory, so the
 * category must be set before a group payment item is built. checkCardType returns nothing and
 * stores its result in cardIcon, which callers read afterwards.
 */
package am.idram.library.groups_new.viewmodel

import am.idram.library.R
import am.idram.library.base.BaseViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.GetGroupByTypeRequestModel
import am.idram.library.group.data.GroupPaymentItem
import am.idram.library.group.data.IconDataClass
import am.idram.library.group.data.NavigationEnum
import am.idram.library.group.data.NewGroupTypeEnum
import am.idram.library.group.data.response_model.GetGroupByIdResponseModel
import am.idram.library.group.data.response_model.GetAllGroupsResponseModel
import am.idram.library.group.data.response_model.MyCar
import am.idram.library.group.data.response_model.ViolationResponseModel
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.CardTypes
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.OpenType
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.util.ACBA_BANK_SERVICE_ID
import am.idram.library.util.AEB_BANK_ACCOUNT_SERVICE_ID
import am.idram.library.util.ANI_PLUS_SERVICE_ID
import am.idram.library.util.ARMCOM_SERVICE_ID
import am.idram.library.util.ARPINET_SERVICE_ID
import am.idram.library.util.ARTSAKHENERGO_SERVICE_ID
import am.idram.library.util.ARTSAKHGAS_SERVICE_ID
import am.idram.library.util.ARTSAKHKAP_SERVICE_ID
import am.idram.library.util.ARTSAKH_TELECOM_SERVICE_ID
import am.idram.library.util.ApplicationTye
import am.idram.library.util.BANK_ACCOUNT_WITHDRAW_SERVICE_ID
import am.idram.library.util.BEELINE_MOBILE_SERVICE_ID
import am.idram.library.util.CAR_TAX_FOR_2021_AND_LATER
import am.idram.library.util.CONDOMINIUM_SERVICE_ID
import am.idram.library.util.CONVERSE_BANK_SERVICE_ID
import am.idram.library.util.DOMOFON_ARMATIS_SERVICE_ID
import am.idram.library.util.DOMOFON_DOMICILE_SERVICE_ID
import am.idram.library.util.DOMOFON_STROY_MASTER_SERVICE_ID
import am.idram.library.util.EDUCATION_SERVICE_ID
import am.idram.library.util.EDUCATION_SERVICE_ID_WITHOUT_COMMISSION
import am.idram.library.util.ELECTRICITY_SERVICE_ID
import am.idram.library.util.FABERLIC_SERVICE_ID
import am.idram.library.util.FIXED_PHONE_TEAM_SERVICE_ID
import am.idram.library.util.FNET_SERVICE_ID
import am.idram.library.util.GAS_SERVICE_ID
import am.idram.library.util.GE_GEOCELL_MOBILE_SERVICE_ID
import am.idram.library.util.GG_SERVICE_ID
import am.idram.library.util.GLOBBING_SERVICE_ID
import am.idram.library.util.HI_LINE_SERVICE_ID
import am.idram.library.util.IDPAY_SERVICE_ID
import am.idram.library.util.IDPAY_SERVICE_NEW_ID
import am.idram.library.util.INECO_BANK_ACCOUNT_SERVICE_ID
import am.idram.library.util.INTERACTIVE_TV_SERVICE_ID
import am.idram.library.util.KIBERNET_SERVICE_ID
import am.idram.library.util.LIST_AM_SERVICE_ID
import am.idram.library.util.LOAN_REPAYMENT_SERVICE_ID
import am.idram.library.util.MAGTI_MOBILE_SERVICE_ID
import am.idram.library.util.MARY_KAY_SERVICE_ID
import am.idram.library.util.ONEX_SERVICE_ID
import am.idram.library.util.ORIFLAME_SERVICE_ID
import am.idram.library.util.PARKING_PAYMENT_SERVICE_ID
import am.idram.library.util.PARKING_SERVICE_ID
import am.idram.library.util.PROPERTY_TAX_FOR_2020_AND_BEFORE
import am.idram.library.util.PROPERTY_TAX_FOR_2021_AND_LATER
import am.idram.library.util.ROSTELEKOM_SERVICE_ID
import am.idram.library.util.SWIFT_SERVICE_ID
import am.idram.library.util.TO_BANK_ACCOUNT_SERVICE_ID
import am.idram.library.util.TO_ID_BANK_ACCOUNT
import am.idram.library.util.TO_ID_BANK_ACCOUNT_BY_PHONE
import am.idram.library.util.TO_OTHER_IDRAM_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID
import am.idram.library.util.TRANSFER_TO_RA_BUDGET_SERVICE_ID
import am.idram.library.util.UCOM_FIXED_SERVICE_ID
import am.idram.library.util.UCOM_MOBILE_SERVICE_ID
import am.idram.library.util.VIRUSNET_SERVICE_ID
import am.idram.library.util.VIVACELL_MTS_SERVICE_ID
import am.idram.library.util.VTB_BANK_SERVICE_ID
import am.idram.library.util.VTB_SERVICE_ID
import am.idram.library.util.WATER_SERVICE_ID
import am.idram.library.util.YANDEX_SERVICE_ID
import am.idram.library.util.YOURNET_SERVICE_ID

import androidx.lifecycle.MutableLiveData
import am.idram.library.network.base.IdramResult

/**
 * Extends BaseViewModel and keeps its state in public mutable fields, so any screen sharing this
 * instance can read or overwrite them between calls.
 */
class GroupsComposeViewModel : BaseViewModel() {

    var serviceScrollPosition = 0
    var selectedMainServiceDataModel: MainServiceDataModel? = null
    var selectedServiceDataModel = MutableLiveData<ServiceDataModel>()
    var selectedTextFieldValue = MutableLiveData<String?>()
    var greenButtonClicked: Boolean = false
    var basePaymentItem = MutableLiveData<BasePaymentItem>()
    var paymentParam: Map<String, Any>? = null
    var clearData: Boolean = false
    var editAmount: Boolean = false
    var bookMarksList = MutableLiveData<List<Memo>>()
    var selectedIcon: IconDataClass? = null
    var selectedBackground: ColorDataClass? = null
    var selectedFavoriteItem: Memo? = null
    /**
     * Set only by checkCardType and null until the first call; it holds a drawable resource id,
     * not a card type.
     */
    var cardIcon: Int? = null
    /**
     * Receives a new list copy each time moveBookmarks reorders a group, so observers get a list
     * separate from the one being edited.
     */
    val groupListMemo = MutableLiveData<List<Memo>>()
    var selectedChooserClass = MutableLiveData<ChooserDataClass?>()
    /**
     * Posted false when a memo is switched off and true when one is switched back on; the value
     * tells which toggle happened last.
     */
    var updateData = MutableLiveData<Boolean>()
    var createGroupModel = MutableLiveData<GetGroupByTypeRequestModel?>()
    var showDialog = MutableLiveData<Boolean>()
    var showAddCarDialog = MutableLiveData<Boolean>()
    val violationInfo = MutableLiveData<List<ViolationResponseModel>?>()
    var carInfo: MyCar? = null
    var selectedMemoId: Int? = null
    /**
     * Read by getGroupBaseItem. The default UTILITY is not TRANSFERS, so until it changes, group
     * items get the pay-now texts.
     */
    var selectedCategory = CategoriesEnum.UTILITY
    var groupType = NewGroupTypeEnum.SERVICES
    var groupId: Int? = null
    var groupTitle: String? = null
    var isEditingGroupName = false
    var graph = NavigationEnum.CREATE_GROUP.graph
    var onAddIconClick: () -> Unit = {}
    var openPaymentPage: Boolean? = false
    var needToUpdateGroups = true
    var isGetCarsRequestNeeded = true
    var selectedOpenType = OpenType.OPEN_FRAGMENT
    val isGroupCreated = MutableLiveData<Boolean>()
    val orderCardResultLive = MutableLiveData<IdramResult<Void?>?>()
    val paymentDoneAgain = MutableLiveData<Boolean>()
    val removeLoanFromMyLoans = MutableLiveData<Boolean>()
    val needToScroll = MutableLiveData<Boolean>()
    val groupsListFromAPI = MutableLiveData<List<GetAllGroupsResponseModel>>()
    var forceToUpdate = false

    /**
     * Sums only positive debts, so a credit in one memo never lowers the group total. A null list
     * returns 0.0.
     */
    fun calculateDept(group: List<Memo>?): Double {
        var debt = 0.0
        // map is used only for its side effect of adding to debt, and its result list is
        // discarded.
        group?.map {
            // For debts 100.0, -20.0 and 50.0, the -20.0 is skipped and the method returns 150.0.
            if (it.getDebtAmount() > 0.0) {
                debt += it.getDebtAmount()
            }
        }
        return debt
    }

    /**
     * Adds the payment amounts of memos that are switched on and have a positive amount; a null
     * list returns 0.0.
     */
    fun calculateEnteredAmount(group: List<Memo>?): Double {
        var enteredAmount = 0.0
        group?.map {
            // isActive == true leaves out memos whose flag is false or null. For amounts 300
            // (active), 200 (inactive) and 0 (active), the result is 300.0.
            if (it.isActive == true && it.getPaymentAmount() > 0) {
                enteredAmount += it.getPaymentAmount()
            }
        }
        return enteredAmount
    }

    /**
     * A memo switched off in edit mode is left out of the entered amount (only isActive == true
     * counts there); listeners of updateData recompute the totals.
     */
    fun addToInactive(memo: Memo) {
        memo.isActive = false
        // postValue hands the value to the main thread later, so if several toggles happen before
        // it runs, observers may see only the last value.
        updateData.postValue(false)
    }

    /** Switches the memo back on, so it counts in the entered amount again. */
    fun removeFromInactive(memo: Memo) {
        memo.isActive = true
        updateData.postValue(true)
    }

    /**
     * Moves the memo at fromIndex to toIndex in the group's list and publishes the new order. A
     * drag past either end of the list stops at that end.
     */
    fun moveBookmarks(list: MutableList<Memo>, fromIndex: Int, toIndex: Int) {
        // Kotlin evaluates arguments left to right, so the clamp uses lastIndex from before
        // removeAt shrinks the list. That old lastIndex equals the new size, which makes it a
        // valid slot for appending. For [a, b, c] moved from 0 to 5: the clamp gives 2, the list
        // becomes [b, c], and a goes to index 2, giving [b, c, a].
        list.add(toIndex.coerceIn(0, list.lastIndex), list.removeAt(fromIndex))
        // toList posts a snapshot, so later edits to the caller's mutable list do not change the
        // value observers already hold.
        groupListMemo.postValue(list.toList())
    }

    /**
     * Maps a card type code to a drawable and stores it in cardIcon. Null or any unmatched code
     * falls through to the generic bank card icon.
     */
    fun checkCardType(cardType: Int?) {
        when (cardType) {
            CardTypes.CardTypeAMEX.type -> {
                cardIcon = R.drawable.ic_amex
            }

            CardTypes.CardTypeArCa.type -> {
                cardIcon = R.drawable.ic_arca
            }

            // Both MasterCard type codes share one icon, so the two cannot be told apart by
            // cardIcon.
            CardTypes.CardTypeSecondMasterCard.type, CardTypes.CardTypeMasterCard.type -> {
                cardIcon = R.drawable.ic_mastercard
            }

            CardTypes.CardTypeVisa.type -> {
                cardIcon = R.drawable.ic_visa_white
            }

            else -> {
                // Reached for a null cardType as well as for unknown codes.
                cardIcon = R.drawable.ic_to_bank_card_medium
            }
        }
    }

    /**
     * Builds a new GroupPaymentItem on each call. Only its button text, rocket line data and
     * success message are set here, and both texts depend on selectedCategory: TRANSFERS gets the
     * transfer strings and every other category gets the payment strings.
     */
    fun getGroupBaseItem(data: GetGroupByIdResponseModel): BasePaymentItem {
        val basePaymentItem = GroupPaymentItem()
        basePaymentItem.buttonText =
            if (selectedCategory == CategoriesEnum.TRANSFERS) R.string.transfer_key else R.string.pay_now_key
        basePaymentItem.rocketLineData = data.rocketLineData
        basePaymentItem.successMessage =
            if (this.selectedCategory == CategoriesEnum.TRANSFERS) R.string.transfer_successfully_done_group_message_key else R.string.payment_successfully_done_group_message_key
        return basePaymentItem
    }

    /**
     * Builds label/value pairs from a memo's "service_local_id" parameter. A null memo, a missing
     * id or an id outside the listed cases gives an empty list. Missing parameter values become
     * "", and this method does not drop them.
     */
    fun getMemoDetailFromLocalServiceId(memo: Memo?): List<Pair<Int, String>> =
        mutableListOf<Pair<Int, String>>().apply {
            memo?.let { item ->
                val serviceLocalId = item.parameters["service_local_id"].toString().toIntOrNull()
                // The id is read with toString() and toIntOrNull(). A missing key turns into the
                // text "null", which does not parse, so no branch matches.
                when (serviceLocalId) {
                    10001 -> add(
                        Pair(
                            R.string.tin_key,
                            item.parameters["CustomerId"]?.toString() ?: ""
                        )
                    )

                    // Both ids produce the same three rows, in the order recipient, phone,
                    // account.
                    10005, 10004 -> {
                        add(
                            Pair(
                                R.string.recipient_key,
                                item.parameters["ReceiverName"]?.toString() ?: ""
                            )
                        )
                        add(
                            Pair(
                                R.string.phone_number_key,
                                item.parameters["Phone"]?.toString() ?: ""
                            )
                        )
                        add(
                            Pair(
                                R.string.account_number_key,
                                item.parameters["ReceiverAccount"]?.toString() ?: ""
                            )
                        )
                    }

                    10006 -> {
                        // The borrower row is added only when the key exists. A key that exists
                        // but holds an empty value still yields a row with "".
                        if (item.parameters.containsKey("CustomerName")) {
                            add(
                                Pair(
                                    R.string.borrower_key,
                                    item.parameters["CustomerName"]?.toString() ?: ""
                                )
                            )
                        }
                        add(
                            Pair(
                                R.string.agreement_code_key,
                                item.parameters["AgreementCode"]?.toString() ?: ""
                            )
                        )
                    }

                }
            }
        }

    // Label/value pairs describing a saved payment, chosen by service id; pairs with empty values are dropped.
    fun getMemoDetailsList(memo: Memo?): List<Pair<Int, String>> {
        // A null memo or a missing key also gives "null" here, which does not parse, so the
        // fallback -1 sends the memo down the serviceId branches below.
        val localServiceId = memo?.parameters?.get("service_local_id").toString().toIntOrNull() ?: -1
        if (localServiceId != -1) {
            // Any parsed id other than -1 returns early, even one that
            // getMemoDetailFromLocalServiceId does not handle (that gives an empty list). The
            // empty-value filter at the end is also skipped on this path.
            return getMemoDetailFromLocalServiceId(memo)
        }
        val list = mutableListOf<Pair<Int, String>>()
        memo?.apply {
            // The first matching condition wins, so a memo with serviceType "crm-support" gets the
            // TIN row even if its serviceId matches a later branch. If no branch matches, the list
            // stays empty.
            when {
                serviceType == "crm-support" -> {
                    list.add(Pair(R.string.tin_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == TO_OTHER_IDRAM_ID -> {
                    if (parameters.containsKey("CustomerName")) list.add(
                        Pair(
                            R.string.recipient_key,
                            parameters["CustomerName"]?.toString() ?: ""
                        )
                    )
                    list.add(
                        Pair(
                            R.string.idram_account_key,
                            parameters["AccountId"]?.toString() ?: ""
                        )
                    )
                }

                serviceId == VTB_BANK_SERVICE_ID -> {
                    list.add(Pair(R.string.account_number, parameters["AgreementCode"]?.toString() ?: ""))
                }

                serviceId == 167 -> {
                    if (parameters.containsKey("CustomerName")) {
                        list.add(
                            Pair(
                                R.string.borrower_key,
                                parameters["CustomerName"]?.toString() ?: ""
                            )
                        )
                    }
                    list.add(Pair(R.string.agreement_code_key, parameters["AgreementCode"]?.toString() ?: ""))
                }

                serviceId == LOAN_REPAYMENT_SERVICE_ID -> {
                    list.add(
                        Pair(
                            R.string.account_number,
                            parameters["AgreementId"]?.toString() ?: ""
                        )
                    )
                    // The memo's own customerName field takes priority, and the CustomerName
                    // parameter is used only when that field is null.
                    list.add(
                        Pair(
                            R.string.borrower_key,
                            customerName ?: parameters["CustomerName"]?.toString() ?: ""
                        )
                    )
                }

                // These services all show the CustomerId parameter under the customer id label.
                // The mobile and internet groups below read the same parameter but use other
                // labels.
                serviceId == ELECTRICITY_SERVICE_ID || serviceId == WATER_SERVICE_ID || serviceId == GAS_SERVICE_ID || serviceId == DOMOFON_STROY_MASTER_SERVICE_ID
                        || serviceId == ARTSAKHENERGO_SERVICE_ID || serviceId == DOMOFON_DOMICILE_SERVICE_ID || serviceId == DOMOFON_ARMATIS_SERVICE_ID
                        || serviceId == ARTSAKHGAS_SERVICE_ID || serviceId == ONEX_SERVICE_ID || serviceId == FIXED_PHONE_TEAM_SERVICE_ID
                        || serviceId == VIRUSNET_SERVICE_ID || serviceId == ARMCOM_SERVICE_ID || serviceId == FNET_SERVICE_ID -> {
                    list.add(Pair(R.string.customer_id_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == BEELINE_MOBILE_SERVICE_ID || serviceId == VIVACELL_MTS_SERVICE_ID || serviceId == UCOM_MOBILE_SERVICE_ID || serviceId == ARTSAKH_TELECOM_SERVICE_ID || serviceId == UCOM_FIXED_SERVICE_ID -> {
                    list.add(Pair(R.string.customer_number_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == PARKING_SERVICE_ID || serviceId == PARKING_PAYMENT_SERVICE_ID -> {
                    list.add(
                        Pair(
                            R.string.car_plate_number_key,
                            parameters["CustomerId"]?.toString() ?: ""
                        )
                    )
                }

                serviceId == MAGTI_MOBILE_SERVICE_ID || serviceId == GE_GEOCELL_MOBILE_SERVICE_ID || serviceId == GG_SERVICE_ID || serviceId == ANI_PLUS_SERVICE_ID -> {
                    list.add(Pair(R.string.phone_number_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == YOURNET_SERVICE_ID || serviceId == INTERACTIVE_TV_SERVICE_ID || serviceId == HI_LINE_SERVICE_ID || serviceId == ROSTELEKOM_SERVICE_ID ||
                        serviceId == ARPINET_SERVICE_ID || serviceId == ARTSAKHKAP_SERVICE_ID || serviceId == KIBERNET_SERVICE_ID -> {
                    list.add(
                        Pair(
                            R.string.customer_number_key,
                            parameters["CustomerId"]?.toString() ?: ""
                        )
                    )
                }

                serviceId == ORIFLAME_SERVICE_ID || serviceId == FABERLIC_SERVICE_ID || serviceId == MARY_KAY_SERVICE_ID -> {
                    list.add(Pair(R.string.consultant_number_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == GLOBBING_SERVICE_ID -> {
                    list.add(Pair(R.string.address_line_2_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == LIST_AM_SERVICE_ID -> {
                    list.add(Pair(R.string.account_number_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == YANDEX_SERVICE_ID -> {
                    list.add(Pair(R.string.taxopark_key, parameters["Taxopark"]?.toString() ?: ""))
                    list.add(Pair(R.string.account_number_key, parameters["CustomerId"]?.toString() ?: ""))
                }

                serviceId == PROPERTY_TAX_FOR_2021_AND_LATER -> {
                    list.add(
                        Pair(
                            R.string.taxpayers_credential_key,
                            parameters["PersonalCode"]?.toString() ?: ""
                        )
                    )
                }

                serviceId == TO_ID_BANK_ACCOUNT_BY_PHONE -> {
                    list.add(Pair(R.string.recipient_key, parameters["ReceiverName"]?.toString() ?: ""))
                    list.add(Pair(R.string.phone_number_key, parameters["Phone"]?.toString() ?: ""))
                }

                serviceId == CAR_TAX_FOR_2021_AND_LATER -> {
                    list.add(
                        Pair(
                            R.string.car_plate_number_key,
                            parameters["PlateNumber"]?.toString() ?: ""
                        )
                    )
                    list.add(Pair(R.string.tech_passport_key, parameters["TechId"]?.toString() ?: ""))
                }

                serviceId == PROPERTY_TAX_FOR_2020_AND_BEFORE -> {
                    // Picks the first non-empty value in the order CustomerId, PersonalCode,
                    // PlateNumber. Only the last of these uses the plate label. The tech passport
                    // row is added in every case and is later dropped if empty.
                    if (!parameters["CustomerId"]?.toString().isNullOrEmpty()) {
                        list.add(
                            Pair(
                                R.string.taxpayer_key,
                                parameters["CustomerId"]?.toString() ?: ""
                            )
                        )
                    } else if (!parameters["PersonalCode"]?.toString().isNullOrEmpty()) {
                        list.add(
                            Pair(
                                R.string.taxpayer_key,
                                parameters["PersonalCode"]?.toString() ?: ""
                            )
                        )
                    } else {
                        list.add(
                            Pair(
                                R.string.car_plate_number_key,
                                parameters["PlateNumber"]?.toString() ?: ""
                            )
                        )
                    }
                    list.add(Pair(R.string.tech_passport_key, parameters["TechId"]?.toString() ?: ""))
                }

                serviceId == BANK_ACCOUNT_WITHDRAW_SERVICE_ID || serviceId == TO_BANK_ACCOUNT_SERVICE_ID || serviceId == TO_ID_BANK_ACCOUNT || serviceId == VTB_SERVICE_ID || serviceId == ACBA_BANK_SERVICE_ID || serviceId == CONVERSE_BANK_SERVICE_ID || serviceId == INECO_BANK_ACCOUNT_SERVICE_ID || serviceId == AEB_BANK_ACCOUNT_SERVICE_ID -> {
                    list.add(Pair(R.string.recipient_key, parameters["ReceiverName"]?.toString() ?: ""))
                    list.add(Pair(R.string.account_number_key, parameters["ReceiverAccount"]?.toString() ?: ""))
                }

                serviceId == EDUCATION_SERVICE_ID_WITHOUT_COMMISSION || serviceId == EDUCATION_SERVICE_ID -> {
                    list.add(Pair(R.string.organization_key, parameters["title"]?.toString() ?: ""))
                    // The full name is used only when all three parts are non-empty, and it is
                    // built in the order last, first, father: "A", "B" and "C" give "A B C".
                    // Otherwise PupilName is used, and failing that the lowercase customerName
                    // key.
                    if (!parameters["firstName"]?.toString().isNullOrEmpty() && !parameters["lastName"]?.toString().isNullOrEmpty() && !parameters["fatherName"]?.toString().isNullOrEmpty()) {
                        list.add(Pair(R.string.customer_pupil_name_key, parameters["lastName"].toString() + " " + parameters["firstName"].toString() + " " + parameters["fatherName"].toString()))
                    } else if (!parameters["PupilName"]?.toString().isNullOrEmpty()) {
                        list.add(Pair(R.string.customer_pupil_name_key, parameters["PupilName"]?.toString() ?: ""))
                    } else {
                        list.add(Pair(R.string.customer_pupil_name_key, parameters["customerName"]?.toString() ?: ""))
                    }
                    list.add(Pair(R.string.account_number_key, parameters["ReceiverAccount"]?.toString() ?: ""))
                }

                serviceId == CONDOMINIUM_SERVICE_ID -> {
                    list.add(Pair(R.string.organization_key, parameters["title"]?.toString() ?: ""))
                    list.add(Pair(R.string.condominium_customer_name_key, parameters["customerName"]?.toString() ?: ""))
                }

                serviceId == IDPAY_SERVICE_ID || serviceId == IDPAY_SERVICE_NEW_ID -> {
                    list.add(Pair(R.string.recipient_key, parameters["Name"]?.toString() ?: ""))
                    list.add(Pair(R.string.phone_number_key, parameters["Phone"]?.toString() ?: ""))
                }

                serviceId == TRANSFER_TO_RA_BUDGET_SERVICE_ID || serviceId == TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID -> {
                    // The ?: fallback applies only when ReceiverAccount is missing or null. An
                    // empty ReceiverAccount string blocks the fallback, and the row is then
                    // removed by the final filter.
                    list.add(
                        Pair(
                            R.string.treasury_account_number_key,
                            parameters["ReceiverAccount"]?.toString()
                                ?: parameters["DestinationProductId"]?.toString()
                                ?: "")
                    )
                    list.add(
                        Pair(
                            R.string.treasury_account_name_key,
                            parameters["CustomerName"]?.toString()
                                ?: parameters["recipient_visual"]?.toString()
                                ?: "")
                    )
                    list.add(Pair(R.string.full_name_key, parameters["ThirdPerson"]?.toString() ?: ""))
                }

                serviceId == SWIFT_SERVICE_ID -> {
                    list.add(Pair(R.string.name_key, parameters["ReceiverNameLegal"]?.toString() ?: ""))
                    list.add(Pair(R.string.account_number_key, parameters["ReceiverAccount"]?.toString() ?: ""))
                }
            }
        }
        // Rows with empty values are removed, so a condominium memo without customerName shows
        // only the organization row. This filter applies only to the serviceId path.
        return list.filter {
            it.second.isNotEmpty()
        }
    }

    /**
     * Corporate builds get two tabs, SERVICES and FAVORITE. Every other application type also gets
     * GROUPS and GARAGE, in the fixed order shown.
     */
    fun getPayAndTransferTabs(): List<NewGroupTypeEnum> {
        return if(CommonLibrary.applicationTye == ApplicationTye.CORPORATE){
            listOf(NewGroupTypeEnum.SERVICES, NewGroupTypeEnum.FAVORITE)
        } else {
            listOf(NewGroupTypeEnum.SERVICES, NewGroupTypeEnum.FAVORITE, NewGroupTypeEnum.GROUPS, NewGroupTypeEnum.GARAGE)
        }
    }
}
