package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.AccountRequisitesResponseModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.AppLanguage
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankingViewModel(private val bankingRepo: BankingRepo) : BaseViewModel() {

    private var bankingSectionsList: MutableList<BankingSectionModel> = mutableListOf()

    @Volatile
    private var bankingData: MutableList<BankingMainModel> = mutableListOf()

    val activateBankCardLiveData = MutableLiveData<IdramResult<Any>>()

    /**
     * The bond currency is used for both the nominal price and the next coupon amount.
     */
    private fun parseBondToBankingSliderData(
        bondModel: BankingBondsResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        mainText = mContext.getString(R.string.coupon_bond_key),
        loanPercentage = bondModel.rate,
        accountNumber = bondModel.security,
        detail1Key = mContext.getString(R.string.total_nominal_price_of_bonds_key),
        detail1Val = bondModel.balance,
        currency = bondModel.currency,
        detail2Key = mContext.getString(R.string.coupons_next_payment_date_key),
        detail2Val = bondModel.nextPayDate,
        detail3Key = mContext.getString(R.string.coupons_next_payment_amount_key),
        detail3Val = bondModel.nextPayAmount,
        currency3 = bondModel.currency
    )

    /**
     * Unlike a regular loan, a credit line shows the initial amount and the payment term rather
     * than the remaining balance and the next due date.
     */
    private fun parseCreditLineToBankingSliderData(
        loanModel: BankingLoanResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        mainText = loanModel.destination,
        loanPercentage = loanModel.rate,
        accountNumber = if (loanModel.bmid.isNullOrBlank()) {
            // The account number prefers bmid and falls back to accNum only when bmid is null or
            // blank.
            loanModel.accNum
        } else {
            loanModel.bmid
        },
        detail1Key = mContext.getString(R.string.initial_amount_key),
        detail1Val = loanModel.loanAmount,
        currency = loanModel.currency,
        detail2Key = if (loanModel.isTimed == "1") mContext.getString(R.string.overdue_key) else mContext.getString(
            R.string.payment_term_key
        ),
        detail2Val = loanModel.payPeriod,
        detail3Key = mContext.getString(R.string.due_amount_key),
        detail3Val = loanModel.vETCUR,
        currency3 = loanModel.currency,
        overdue = loanModel.isTimed == "1",
        iconColorInt = getLoanIconColor(loanModel),
        parentId = loanModel.id
    )

    private fun parseDepositToBankingSliderData(
        depositModel: BankDepositResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        mainText = if (depositModel.type.isNullOrBlank()) {
            // The title prefers type and falls back to accountType when type is null or blank.
            depositModel.accountType
        } else {
            depositModel.type
        },
        loanPercentage = depositModel.interestRate,
        accountNumber = depositModel.contractNumber,
        detail1Key = mContext.getString(R.string.balance_key),
        detail1Val = depositModel.amount,
        currency = depositModel.currency,
        // "1" means the interest is accumulated, "0" means it is paid out
        detail2Key = when (depositModel.compound) {
            "1" -> mContext.getString(R.string.interest_accumulation_date_key)
            "0" -> mContext.getString(R.string.interest_payment_date_key)
            else -> null
        },
        detail2Val = depositModel.interestPaymentDate,
        detail3Key = mContext.getString(R.string.accrued_interest_key),
        detail3Val = depositModel.intPaymant,
        currency3 = depositModel.currency,
        parentId = depositModel.id
    )

    private fun parseLoanToBankingSliderData(
        loanModel: BankingLoanResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        mainText = loanModel.destination,
        loanPercentage = loanModel.rate,
        accountNumber = if (loanModel.bmid.isNullOrBlank()) {
            loanModel.accNum
        } else {
            loanModel.bmid
        },
        detail1Key = mContext.getString(R.string.balance_key),
        detail1Val = remainingLoanBalance(loanModel),
        currency = loanModel.currency,
        detail2Key = if (loanModel.isTimed == "1") mContext.getString(R.string.overdue_key) else mContext.getString(
            R.string.due_date_key
        ),
        detail2Val = if (loanModel.nextPaymentDate.isNullOrEmpty()) "-" else loanModel.nextPaymentDate,
        detail3Key = mContext.getString(R.string.due_amount_key),
        detail3Val = loanModel.vETCUR,
        currency3 = loanModel.currency,
        overdue = loanModel.isTimed == "1",
        iconColorInt = getLoanIconColor(loanModel),
        parentId = loanModel.id
    )

    /**
     * Keys are 1-based positions as strings; for example, three requisite lists give "1", "2" and
     * "3". The keys are unique, so toMap drops nothing and order is kept.
     */
    private fun parseRequisiteList(it: List<List<AccountRequisitesResponseModel>>) =
        it.mapIndexed { index, any ->
            "${index + 1}" to any
        }
            .toMap().toList().toMutableList()

    internal fun postBankingData(
        type: BankingSectionType,
        sectionResult: IdramResult<BankingItemModel>?,
    ) {
        // A null result is ignored and nothing is posted.
        if (sectionResult == null) return

        // Sections with no known position are skipped.
        getSectionPosition(type)?.let { index ->
            this@BankingViewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    postBankingDataOnMain(
                        index,
                        type,
                        sectionResult
                    )
                }
            }
        }
    }

    internal fun postRocketLineData(rocketLineData: IdramResult<RocketLineWIthUiSettingsData>) {
        val sectionType = BankingSectionType.ROCKET_LINES
        val index = this.getSectionPosition(sectionType) ?: return

        // The stored index can be stale or out of range, so it is used only if it exists and still
        // holds the ROCKET_LINES section; otherwise the entry is located by section type.
        if (bankingData.indices.contains(index) && bankingData[index].sectionData.sectionType == sectionType) {
            bankingData[index] = bankingData[index].copy(
                rocketLineData = rocketLineData
            )
        } else {
            // Without a ROCKET_LINES section config, nothing is stored, but the current list is
            // still posted below.
            val sectionData = bankingSectionsList.firstOrNull {
                it.sectionType == BankingSectionType.ROCKET_LINES
            }

            sectionData?.let {
                // Reuses any rocket-lines entry found by type; if none exists, a placeholder with
                // an empty success state is created to carry the rocket line data.
                val bankingMainModel = bankingData.firstOrNull {
                    it.sectionData.sectionType == BankingSectionType.ROCKET_LINES
                } ?: BankingMainModel(
                    sectionData = sectionData,
                    dataState = IdramSuccess(BankingItemModel(null))
                )

                // contains and indexOf compare by equality, so the first entry equal to the model
                // is replaced; a new placeholder is appended instead.
                if (bankingData.contains(bankingMainModel)) {
                    bankingData[bankingData.indexOf(bankingMainModel)] = bankingMainModel.copy(
                        rocketLineData = rocketLineData
                    )
                } else {
                    bankingData.add(
                        bankingMainModel.copy(
                            rocketLineData = rocketLineData
                        )
                    )
                }
            }

        }

        // A copy of bankingData is posted, so later in-place updates do not change the list the
        // main-thread consumer already holds.
        this@BankingViewModel.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                postRocketLineDataOnMain(
                    bankingData.toMutableList()
                )
            }
        }
    }


    /**
     * Bank Card
     */

    private fun parseBlockReasonToChooser(
        it: List<BlockBankCardInfoModel>,
        appLanguage: AppLanguage
    ): MutableList<ChooserListDataModel?> {
        // Builds one chooser entry per block reason, in input order, with none marked as default.
        val context = mutableListOf<ChooserListDataModel?>()

        it.map { item ->
            val title: String = when (appLanguage) {
                AppLanguage.ENGLISH -> item.reasonEn.orEmpty()
                AppLanguage.ARMENIAN -> item.reasonAm.orEmpty()
                AppLanguage.RUSSIAN -> item.reasonRu.orEmpty()
            }

            val description = when (appLanguage) {
                AppLanguage.ENGLISH -> item.reasonDescriptionEn.orEmpty()
                AppLanguage.ARMENIAN -> item.reasonDescriptionAm.orEmpty()
                AppLanguage.RUSSIAN -> item.reasonDescriptionRu.orEmpty()
            }

            ChooserListDataModel(
                id = item.id,
                title = title,
                description = description,
                isDefault = false
            )
        }.forEach {
            context.add(it)
        }
        return context
    }

    fun activateBankCard(validateCardRequestModel: ValidateCardRequestModel) {
        // The loader and the Loading state are posted before the request starts; each result
        // branch below clears the loader.
        loaderState.postValue(true)
        activateBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            // Result states are posted with postValue, which can be called from any thread.
            when (val result = bankingRepo.activateCard(validateCardRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    activateBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message.orEmpty()
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    // A missing network is reported as a local error with a string resource
                    // instead of a server message.
                    loaderState.postValue(false)
                    activateBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // opCode 0 counts as success; any other code is reported as an error carrying
                    // opDesc, which is empty when absent.
                    if (result.data.opCode == 0) {
                        activateBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        activateBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
