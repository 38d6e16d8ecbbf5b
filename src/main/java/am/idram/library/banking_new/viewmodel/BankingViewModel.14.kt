package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingSectionConfigModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.BANKING_JSON
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getModelFromJsonAsObject

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import java.util.Locale
import kotlin.math.abs

/**
 * Holds the banking section list, the saved section order and expand states, and the per-section
 * detail data. That data is built from raw `List<Any>` payloads by round-tripping them through
 * Gson.
 */
class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()
    val userLiveData = MutableLiveData<UserAccount>()
    private val bankingMainLiveData = MutableLiveData<SnapshotStateList<BankingMainModel>>()
    private val bondsLiveData = MutableLiveData<List<BankingBondsResponseModel>>()
    private val navigateToBankingInnerViewLiveData = MutableLiveData<Boolean>()

    var isFromHomePgae = false

    private var bankingSectionsList: List<BankingSectionModel> = emptyList()

    fun initDefaultPositions(context: Context) {
        val user = UserAccount.getInstance()
        val bankingConfig = getModelFromJsonAsObject(context, BankingModel::class.java, BANKING_JSON)
        val bankingSectionsListFromJson = bankingConfig?.sections ?: emptyList()
        val bankingSections = bankingSectionsListFromJson.filter { it.isServiceEnabled == true }
            .sortedBy { section -> section.getDefaultPosition(user) }

        // Reads the saved section config. An absent key yields "", and Gson returns null for empty
        // input, so the null check below covers a first launch.
        val sectionData = Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "bankingSectionModel",
                ""
            ), Array<BankingSectionConfigModel>::class.java
        )

        // Only the first call fills the list. Later calls keep it even if the enabled sections
        // have changed.
        if (bankingSectionsList.isEmpty())
            bankingSectionsList = bankingSections

        // A different count of enabled sections drops the saved order. Every section then returns
        // to default order, enabled and STACKED, and any custom ordering is lost.
        if (sectionData == null || sectionData.isEmpty() || bankingSections.size != sectionData.size) {
            saveBankingSectionPositions(bankingSections)
        }
    }

    fun saveBankingSectionPositions(sectionTypeList: List<BankingSectionModel>) {
        // The list index becomes `order`, so the list must already be in display order. A section
        // with a null type is stored with a null `sectionType`.
        val sections =
            (sectionTypeList.mapIndexed { index, bankingSectionModel ->
                BankingSectionConfigModel(
                    sectionType = bankingSectionModel.type?.name,
                    isEnabled = true,
                    order = index,
                    expandedState = BankingExpandStateEnum.STACKED.type
                )
            }).toTypedArray()
        preferencesManager.insert(
            "bankingSectionModel", sections
        )
    }

    fun isBalanceVisible() = preferencesManager.sharedPreferences.getBoolean("bankingShowBalance", true)

    fun isGridLayout() = preferencesManager.sharedPreferences.getBoolean("isGridLayout", false)

    /**
     * Reports false when no section data has been posted yet.
     */
    fun isRefreshing() = bankingMainLiveData.value?.any { it.mainData is Loading } ?: false

    /**
     * Credit lines show no balance. Other loans and overdue show principal plus off-balance. All
     * remaining types show `loanAmount`, or "0.00" when there is no loan.
     */
    fun getUserLoanBalance(sectionType: BankingSectionType?, userLoan: BankingLoanResponseModel?) = when (sectionType) {
        BankingSectionType.CREDITS_LINES -> null
        BankingSectionType.OTHER_LOANS, BankingSectionType.OVERDUE ->
            remainingLoanBalance(userLoan)
        else -> {
            userLoan?.loanAmount ?: "0.00"
        }
    }

    /**
     * A loan whose `destId` is exactly "9" gets no overdue balance.
     */
    fun getUserOverdueLoanBalance(userLoan: BankingLoanResponseModel?) =
            if (userLoan?.destId == "9") null else remainingLoanBalance(userLoan)

    /**
     * Commas are stripped before parsing, and text that cannot be parsed counts as 0. The
     * principal's sign is dropped. For example, principal "-1,200.50" and off-balance "300" give
     * 1200.5 + 300 = 1500.50, formatted to two decimals before `getFormattedValue`.
     */
    fun remainingLoanBalance(loanModel: BankingLoanResponseModel?): String {
        val loanEntireAmount =
                abs(loanModel?.principalAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0)
        val restLoanAmount =
                loanModel?.offBalanceAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val remainingLoanBalance =
                if (loanEntireAmount != 0.0) restLoanAmount + loanEntireAmount else restLoanAmount
        return getFormattedValue(String.format("%.2f", remainingLoanBalance))
    }


    lateinit var sectionToUpdate: BankingSectionType

    var accountId: String? = null



    /**
     * `sectionToUpdate` must be set before this is called. On success it is read to refetch that
     * section, and an unset lateinit throws there. A null `accountId` is sent as "".
     */
    fun removeAlias(pin: String, context: Context?) {
        viewModelScope.launch {
            // Every result branch below hides the loader again.
            loaderState.postValue(true)
            when(val response = bankingRepo.removeAlias(accountId?:"", pin)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Only `opCode` 0 counts as success. Any other code surfaces `opDesc`, or ""
                    // when it is absent.
                    if (response.data.opCode == 0) {
                        removeAliasLiveData.postValue(IdramSuccess(true))
                        getBankingDataBySection(sectionToUpdate, context)
                    } else {
                        removeAliasLiveData.postValue(
                                IdramError(
                                        IdramErrorModel(
                                                IdramErrorEnum.BACKEND_ERROR,
                                                response.data.opDesc ?: ""
                                        )
                                )
                        )
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    removeAliasLiveData.postValue(
                            IdramError(
                                    IdramErrorModel(
                                            IdramErrorEnum.BACKEND_ERROR,
                                            response.message ?: ""
                                    )
                            )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    removeAliasLiveData.postValue(
                            IdramError(
                                    IdramErrorModel(
                                            IdramErrorEnum.LOCAL_ERROR,
                                            R.string.no_internet_error_key
                                    )
                            )
                    )
                }
            }
        }
    }


    /**
     * Any error except BANKING_EMPTY_ERROR and BANKING_CLOSE_SECTION forces the section OPEN.
     * Other errors, success and loading results keep the given state, which may be null.
     */
    fun needToForceOpenSection(expandState: BankingExpandStateEnum?, meinData: IdramResult<BankingItemModel>): BankingExpandStateEnum? {
        var isChildExpanded = expandState
        if (meinData is IdramError) {
            val error = meinData as IdramError<BankingItemModel>
            isChildExpanded = if(error.errorModel.action != IdramErrorEnum.BANKING_EMPTY_ERROR && error.errorModel.action != IdramErrorEnum.BANKING_CLOSE_SECTION)
                BankingExpandStateEnum.OPEN
            else
                expandState
        }

        return isChildExpanded
    }

    /**
     * Does nothing when no config has been saved. Otherwise it edits the parsed array in place and
     * writes it back.
     */
    fun resetExpandState() {
        Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "bankingSectionModel",
                ""
            ), Array<BankingSectionConfigModel>::class.java
        )?.let {
            it.forEach { bankingSectionConfigModel ->
                val currentExpandState =
                    BankingExpandStateEnum.getFromType(bankingSectionConfigModel.expandedState)

                // CLOSED sections stay closed. WALLET returns to OPEN, and every other state of
                // every other section returns to STACKED.
                val resetExpandState = when (currentExpandState) {
                    BankingExpandStateEnum.CLOSED -> {
                        BankingExpandStateEnum.CLOSED.type
                    }
                    else -> if (bankingSectionConfigModel.sectionType == "WALLET") {
                        BankingExpandStateEnum.OPEN.type
                    } else {
                        BankingExpandStateEnum.STACKED.type
                    }
                }

                bankingSectionConfigModel.expandedState = resetExpandState


            }
            preferencesManager.insert(
                "bankingSectionModel",
                it
            )
        }
    }

    /**
     * Detail data is always posted and navigation always triggered. This happens even when `data`
     * is null, the payload fails to parse, or the section type is unhandled; in those cases the
     * slider list is empty.
     */
    fun parseBankingModelToSliderData(data: List<Any>?, sectionType: BankingSectionType?, context: Context) {

        val bankingSliderObjects = mutableListOf<BankingInnerSliderData>()

        when (sectionType) {
            BankingSectionType.BANK_ACCOUNTS -> {
                data?.also {
                    val gson = Gson()
                    // `data` holds loosely typed objects. Serializing it back to JSON and parsing
                    // it with an explicit element type turns it into typed models.
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        BankingAccountModel::class.java
                    ).type
                    // A payload that does not match the model gives null, so nothing is added
                    // rather than the call throwing.
                    val accountsList: List<BankingAccountModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingAccountModel>?
                    } catch (e: Exception) {
                        null
                    }
                    if(accountsList != null)

                        accountsList.forEach { account ->
                            bankingSliderObjects.add(
                                parseAccountToBankingSliderData(
                                    account,
                                    context
                                )
                            )
                        }


                }

            }
            BankingSectionType.DEPOSIT -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        BankDepositResponseModel::class.java
                    ).type
                    val depositsList: List<BankDepositResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankDepositResponseModel>?
                    } catch (e: Exception) {
                        null
                    }

                    if(depositsList != null)
                        depositsList.forEach { deposit ->
                            bankingSliderObjects.add(
                                parseDepositToBankingSliderData(
                                    deposit,
                                    context
                                )
                            )
                        }
                }

            }
            BankingSectionType.CREDITS_LINES -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingLoanResponseModel::class.java
                    ).type
                    val creditLinesList: List<BankingLoanResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingLoanResponseModel>?
                    } catch (e: Exception) {
                        null
                    }

                    if(creditLinesList != null)
                        creditLinesList.forEach { creditLine ->
                            bankingSliderObjects.add(
                                parseCreditLineToBankingSliderData(
                                    creditLine,
                                    context
                                )
                            )
                        }
                }
            }
            // Overdue loans go through the same parser and are tagged OTHER_LOANS in the result.
            BankingSectionType.OTHER_LOANS, BankingSectionType.OVERDUE -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingLoanResponseModel::class.java
                    ).type
                    val loansList: List<BankingLoanResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingLoanResponseModel>?
                    } catch (e: Exception) {
                        null
                    }
                    if(loansList != null)
                        loansList.forEach { loan ->
                            bankingSliderObjects.add(
                                parseLoanToBankingSliderData(
                                    loan,
                                    context
                                )
                            )
                        }
                }
            }
            BankingSectionType.SECURITIES -> {
                val bondsList: List<BankingBondsResponseModel>? = data?.let {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingBondsResponseModel::class.java
                    ).type
                    try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingBondsResponseModel>?
                    } catch (e: Exception) {
                        null
                    }
                }
                if(bondsList != null)
                    bondsList.forEach { bond ->
                        bankingSliderObjects.add(
                            parseBondToBankingSliderData(
                                bond,
                                context
                            )
                        )
                    }
                // Bonds are also published on their own, and this may be null when there was no
                // data or it failed to parse.
                bondsLiveData.postValue(bondsList)
            }
            else -> {

            }
        }

        selectedSliderData.postValue(bankingSliderObjects)
        navigateToBankingInnerViewLiveData.postValue(true)
    }

    /**
     * The logo file is named after the first two characters of the ISIN, upper-cased. For example,
     * "US1234567890" gives ".../US.svg". A null ISIN gives an empty name.
     */
    fun getBondImageUrl(isin: String?): String {
        //isin starts with two capital letters
        val companyAlias = isin?.substring(0, 2)?.uppercase(Locale.getDefault()) ?: ""
        return "$BANKING_ISIN_LOGOS_URL/$companyAlias.svg"
    }


    private fun parseAccountToBankingSliderData(
        account: BankingAccountModel,
        context: Context
    ): BankingInnerSliderData {
        val itemList = account.filterInnerSliderData()
        val accountTitle = getAccountTitle(
                account.accountAlias,
                account.cardMask
        )

        val accountSubtitle = getAccountSubtitle(account.cardMask)

        // `acctId` falls back to "" when the account has none.
        val itemModel = BankingItemModel(
            acctId = account.acctId ?: "",
            imageSvgUrl = resolveAccountSvg(context, account),
            chevronEnabled = false,
            title = accountTitle,
            subtitle = getAccountSubtitle(account.cardMask),
            subtitleSide = "",
            items = itemList,
            mobileNumberRequired = null
        )

        return BankingInnerSliderData(
            sectionType = BankingSectionType.BANK_ACCOUNTS,
            itemModel = itemModel
        )
    }

    private fun parseDepositToBankingSliderData(
        deposit: BankDepositResponseModel,
        context: Context
    ): BankingInnerSliderData {
        val itemList = deposit.filterInnerSliderData()

        val depositItem =
            BankingItemModel(
                imageSvgUrl = resolveBankingAccountSvg(context.resources.getString(R.string.deposits_svg_url), "deposits")
                    ?: "",
                title = deposit.depositAccount,
                subtitle = deposit.interestRate,
                subtitleSide = deposit.dueDate,
                items = itemList,
                mobileNumberRequired = null
            )
        return BankingInnerSliderData(BankingSectionType.DEPOSIT, depositItem)
    }

    private fun parseCreditLineToBankingSliderData(
        creditLine: BankingLoanResponseModel,
        context: Context
    ): BankingInnerSliderData {
        val currency = creditLine.currency ?: ""
        val itemList = creditLine.filterInnerSliderData(currency)
        val creditLineItem =
            BankingItemModel(
                imageSvgUrl = resolveBankingAccountSvg(context.resources.getString(R.string.credit_lines_svg_url), "credits")
                    ?: "",
                chevronEnabled = false,
                title = creditLine.aacct,
                items = itemList,
                mobileNumberRequired = null
            )
        return BankingInnerSliderData(BankingSectionType.CREDITS_LINES, creditLineItem)
    }

    private fun parseLoanToBankingSliderData(
        loan: BankingLoanResponseModel,
        context: Context
    ): BankingInnerSliderData {
        val currency = loan.currency ?: ""
        // Only the exact text "0.00" counts as a zero amount. Values such as "0" or "0.0" are
        // treated as non-zero here and below.
        val itemList = loan.filterInnerSliderData(currency,loan.loanAmount == "0.00")
        val itemModel =
            BankingItemModel(
                imageSvgUrl = resolveBankingAccountSvg(context.resources.getString(R.string.loans_svg_url), "loan")
                    ?: "",
                title = loan.aacct,
                subtitle = if(loan.endBalance == "0.00") "" else "${loan.filterFormatedValue(loan.endBalance)} $currency",
                subtitleSide = loan.filterLoanStatus(loan.endBalance == "0.00").second.orEmpty(),
                items = itemList,
                mobileNumberRequired = null
            )

        // Always tagged OTHER_LOANS, including for loans from the OVERDUE section.
        return BankingInnerSliderData(BankingSectionType.OTHER_LOANS, itemModel)
    }

    private fun parseBondToBankingSliderData(
        bond: BankingBondsResponseModel,
        context: Context
    ): BankingInnerSliderData {
        val currency = bond.nominalCurrency ?: ""
        val itemList = bond.filterInnerSliderData(currency)
        val itemModel =  BankingItemModel(
            imageSvgUrl = getBondImageUrl(bond.isin),
            chevronEnabled = false,
            title = bond.aacct,
            subtitle = "${getFormattedValue(bond.amount)} $currency",
            subtitleSide = context.getString(R.string.currency_sign) + if (bond.priceRelative.isNullOrEmpty()) "0.00" else bond.priceRelative,
            items = itemList,
            mobileNumberRequired = null
        )

        return BankingInnerSliderData(BankingSectionType.SECURITIES, itemModel)
    }
}
