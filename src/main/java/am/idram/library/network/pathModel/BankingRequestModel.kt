package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Paths of the "Banking" section; each property reads the key in its annotation.
 */
data class BankingRequestModel(
    @SerializedName("BlockCard")
    val blockCard: String,
    @SerializedName("CalculateLoan")
    val calculateLoan: String,
    @SerializedName("ConfirmCardBindTerms")
    val confirmCardBindTerms: String,
    @SerializedName("CreateLoanProcess")
    val createLoanProcess: String,
    @SerializedName("CreateRocketLineExtension")
    val createRocketLineExtension: String,
    @SerializedName("CreateRocketLineGrouping")
    val createRocketLineGrouping: String,
    @SerializedName("DataRequest")
    val dataRequest: String,
    @SerializedName("DeleteCardBind")
    val deleteCardBind: String,
    @SerializedName("DeleteLoanProcess")
    val deleteLoanProcess: String,
    @SerializedName("DisableLoanProduct")
    val disableLoanProduct: String,
    @SerializedName("FinalizeLoanProcess")
    val finalizeLoanProcess: String,
    @SerializedName("GetBankAccountRequisites")
    val getBankAccountRequisites: String,
    @SerializedName("GetBankAccountRequisitesPdf")
    val getBankAccountRequisitesPdf: String,
    @SerializedName("GetBranchList")
    val getBranchList: String,
    @SerializedName("GetCardBind")
    val getCardBind: String,
    @SerializedName("GetCardBindByBindingId")
    val getCardBindByBindingId: String,
    @SerializedName("GetCardBlockUnlockInfo")
    val getCardBlockUnlockInfo: String,
    @SerializedName("GetCardByNumber")
    val getCardByNumber: String,
    @SerializedName("GetCardCvv")
    val getCardCvv: String,
    @SerializedName("GetCardInfoMobile")
    val getCardInfoMobile: String,
    @SerializedName("GetClientAccountsInfoMobile")
    val getClientAccountsInfoMobile: String,
    @SerializedName("GetClientAccountsMobile")
    val getClientAccountsMobile: String,
    @SerializedName("GetClientBonds")
    val getClientBonds: String,
    @SerializedName("GetClientCardsMobile")
    val getClientCardsMobile: String,
    @SerializedName("GetClientDepositsInfoMobile")
    val getClientDepositsInfoMobile: String,
    @SerializedName("GetClientDepositsMobile")
    val getClientDepositsMobile: String,
    @SerializedName("GetClientLoansInfoMobile")
    val getClientLoansInfoMobile: String,
    @SerializedName("GetClientLoansMobile")
    val getClientLoansMobile: String,
    @SerializedName("GetCombineRocketLoans")
    val getCombineRocketLoans: String,
    @SerializedName("GetCreditLinesInfo")
    val getCreditLinesInfo: String,
    @SerializedName("GetDataForGooglePay")
    val getDataForGooglePay: String,
    @SerializedName("GetDeliveryDates")
    val getDeliveryDates: String,
    @SerializedName("GetExtensionTermDetails")
    val getExtensionTermDetails: String,
    @SerializedName("GetExtensionTerms")
    val getExtensionTerms: String,
    @SerializedName("GetGroupingTermDetails")
    val getGroupingTermDetails: String,
    @SerializedName("GetGroupingTerms")
    val getGroupingTerms: String,
    @SerializedName("GetIdPlusBalance")
    val getIdPlusBalance: String,
    @SerializedName("GetLoanLeaflet")
    val getLoanLeaflet: String,
    @SerializedName("GetLoanOffertaConveyor")
    val getLoanOffertaConveyor: String,
    @SerializedName("GetLoanOffertaLoanPipeLine")
    val getLoanOffertaLoanPipeLine: String,
    @SerializedName("GetLoanOptionData")
    val getLoanOptionData: String,
    @SerializedName("GetLoanPersonalData")
    val getLoanPersonalData: String,
    @SerializedName("GetLoanProcess")
    val getLoanProcess: String,
    @SerializedName("GetLoanProductsAccessibility")
    val getLoanProductsAccessibility: String,
    @SerializedName("GetLoanProductsInfo")
    val getLoanProductsInfo: String,
    @SerializedName("GetOnlineCardProductTypes")
    val getOnlineCardProductTypes: String,
    @SerializedName("GetOrderCardInfo")
    val getOrderCardInfo: String,
    @SerializedName("GetPaymentSourceByBindingId")
    val getPaymentSourceByBindingId: String,
    @SerializedName("GetPostalBranches")
    val getPostalBranches: String,
    @SerializedName("GetPostalBranchesByCityData")
    val getPostalBranchesByCityData: String,
    @SerializedName("GetPostalCitiesByRegionData")
    val getPostalCitiesByRegionData: String,
    @SerializedName("GetPostalRegions")
    val getPostalRegions: String,
    @SerializedName("GetRocketCard")
    val getRocketCard: String,
    @SerializedName("GetRocketLineExtensionInfo")
    val getRocketLineExtensionInfo: String,
    @SerializedName("GetRocketLineGroupingInfo")
    val getRocketLineGroupingInfo: String,
    @SerializedName("GetRocketLineInfo")
    val getRocketLineInfo: String,
    @SerializedName("GetRocketLineLeaflet")
    val getRocketLineLeaflet: String,
    @SerializedName("GetRocketLineLimits")
    val getRocketLineLimits: String,
    @SerializedName("GetStatement")
    val getStatement: String,
    @SerializedName("GetStreetList")
    val getStreetList: String,
    @SerializedName("InitRocketLineExtension")
    val initRocketLineExtension: String,
    @SerializedName("InitRocketLineGrouping")
    val initRocketLineGrouping: String,
    @SerializedName("InvokeLoanProcess")
    val invokeLoanProcess: String,
    @SerializedName("RemoveAlias")
    val removeAlias: String,
    @SerializedName("SetCard")
    val setCard: String,
    @SerializedName("SetClientCardNotification")
    val setClientCardNotification: String,
    @SerializedName("SetLoanPersonalDataConsent")
    val setLoanPersonalDataConsent: String,
    @SerializedName("SetLoanTermData")
    val setLoanTermData: String,
    @SerializedName("SetUsePaymentLimit")
    val setUsePaymentLimit: String,
    @SerializedName("UnBlockCard")
    val unBlockCard: String,
    @SerializedName("ValidateCard")
    val validateCard: String
)
