/*
 * Holds the state and hooks behind one payment screen item. Abstract subclasses override the open
 * methods, and the screen reads the many flags to decide which rows, labels and checks to show.
 * Only the constructor's serviceDataModel is parcelable state: every property declared in the body
 * is marked @IgnoredOnParcel, so after a parcel round trip it is back at its default. paymentParam
 * gathers request parameters through addNotes and processPrice. processPrice then calls
 * collectAdditionalData before makePayment, so a subclass can add its own entries before the item
 * is sent.
 */
package am.idram.library.payment_screen.data

import am.idram.library.R
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.request_model.RocketLinePaymentRequestData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.StepRatingModel

import android.content.Context
import android.os.Parcelable

import com.google.gson.JsonObject

import kotlinx.parcelize.IgnoredOnParcel

import java.math.BigDecimal

/**
 * serviceDataModel is open, so a subclass can redeclare it as a constructor property of its own
 * parcelable type.
 */
abstract class BasePaymentItem(
    open val serviceDataModel: ServiceDataModel?
) : Parcelable {

    /**
     * -1 means no service was assigned; isRegularTotalAmount compares this value against 18.
     */
    @IgnoredOnParcel
    var serviceId: Int = -1

    @IgnoredOnParcel
    var localServiceId: Int = -1

    @IgnoredOnParcel
    var title: Any? = null

    /**
     * Request parameters keyed by name. In this class addNotes writes "Comments" and processPrice
     * writes "Amount" and "Currency", each overwriting any earlier value.
     */
    @IgnoredOnParcel
    var paymentParam: MutableMap<String, Any> = mutableMapOf()

    @IgnoredOnParcel
    var accountTitleRes: Int = R.string.out_account_key

    @IgnoredOnParcel
    var accountChooserTitleRes: Int = R.string.select_payment_method_key

    @IgnoredOnParcel
    var favoriteButtonEnabled: Boolean = true

    @IgnoredOnParcel
    var isShowServiceCommissionTitle: Boolean = true

    /**
     * showAlertDialogCommission passes this template to openWebViewActivity unchanged, with its
     * double-brace placeholders still in place.
     */
    @IgnoredOnParcel
    var webPageUrl: String = "{{base_with_api_url}}/Templates/Idram_service_commissions_{{lang}}.pdf"

    /**
     * Default bounds for the entered amount, from 1.0 up to one billion.
     */
    @IgnoredOnParcel
    var maxAmount: Double = 1000000000.0

    @IgnoredOnParcel
    var minAmount: Double = 1.0

    @IgnoredOnParcel
    var collectedParam: String? = null

    @IgnoredOnParcel
    var totalDebtKey: Int = R.string.total_debt_key

    @IgnoredOnParcel
    var inputType: FieldInputType? = null

    @IgnoredOnParcel
    var isGeorgianNumberService: Boolean = false

    @IgnoredOnParcel
    var showAmountField: Boolean = true

    @IgnoredOnParcel
    var isAmountEditable: Boolean = true

    @IgnoredOnParcel
    var taxServiceName: Int? = null

    @IgnoredOnParcel
    var showTotalRow: Boolean = true

    @IgnoredOnParcel
    var allowEnterRussianCharacters: Boolean = false

    @IgnoredOnParcel
    var isGasPayment: Boolean? = false

    @IgnoredOnParcel
    var isOrderingNewCard: Boolean? = false

    @IgnoredOnParcel
    var isDepositReplenishment: Boolean? = false

    @IgnoredOnParcel
    var notesTitle: Int? = R.string.notes_key

    @IgnoredOnParcel
    var defaultAmountForCheck: Int = 0

    @IgnoredOnParcel
    var needToCalcualteTotalAmount: Boolean = false

    @IgnoredOnParcel
    var needToUpdateDataAfterPaymentSource: Boolean = false

    @IgnoredOnParcel
    var showCommisionPercentCalculated: Boolean = false

    @IgnoredOnParcel
    var checkAfterAmountChange: Boolean = false

    @IgnoredOnParcel
    var needMinMaxValidation: Boolean = true

    @IgnoredOnParcel
    var amountServiceGas: String? = null

    @IgnoredOnParcel
    var hasForceDefaultPayment: Boolean = false

    @IgnoredOnParcel
    var activeParkingPackages: List<ActiveParkingPackagesDataModel>? = null

    @IgnoredOnParcel
    var commissionSourceRequestModel: PaymentSourceRequestModel? = null

    @IgnoredOnParcel
    var incomePaymentSourceRequestModel: PaymentSourceRequestModel? = null

    @IgnoredOnParcel
    var incomePaymentSource: PaymentSource? = null

    @IgnoredOnParcel
    var bonusCardDataClass: List<GiftAndBonusCardDataClass>? = null

    @IgnoredOnParcel
    var fuelCards: List<GiftAndBonusCardDataClass>? = null

    @IgnoredOnParcel
    var betweenAccountTransferCase: Boolean = false

    /**
     * isEmptyCurrencyList and getChooserListFromCurrency read this list; an empty list or one with
     * a single entry offers no choice.
     */
    @IgnoredOnParcel
    var currencyChooser: List<String> = mutableListOf()

    @IgnoredOnParcel
    var agreementList: List<ChooserDataClass>? = null

    @IgnoredOnParcel
    var repaymentList: List<ChooserDataClass>? = null

    @IgnoredOnParcel
    var isNotesRequired: Boolean = false

    @IgnoredOnParcel
    var selectedRockedLineMonthPosition: Int = -1

    @IgnoredOnParcel
    var needSaveNote: Boolean = false

    @IgnoredOnParcel
    var notesCharacterCount: Int? = null

    /**
     * processPrice falls back to this currency when no currency source is given.
     */
    @IgnoredOnParcel
    var chosedCurrency: String = "AMD"

    @IgnoredOnParcel
    var payWithKey: Int? = R.string.pay_with_key

    @IgnoredOnParcel
    var changeButtonText: Boolean = true

    @IgnoredOnParcel
    var buttonText: Int = R.string.pay_now_key

    @IgnoredOnParcel
    var successMessage: Any = R.string.payment_has_been_done_successfully_key

    /**
     * processPrice sets this, and canSwitchPaymentSource reads its account type.
     */
    @IgnoredOnParcel
    var selectedPaymentSource: PaymentSource? = null

    @IgnoredOnParcel
    var tipAmount: Double = 0.0

    @IgnoredOnParcel
    var loanCurrency: String? = null

    @IgnoredOnParcel
    var rate: Double? = null

    @IgnoredOnParcel
    var isFromWebPage: Boolean = false

    @IgnoredOnParcel
    var needAmountInCheck: Boolean = true

    /**
     * isEnableRocketLine reads this; while it is null, rocket line is reported as unusable.
     */
    @IgnoredOnParcel
    var rocketLineData: RocketLineData? = null

    @IgnoredOnParcel
    var selectedRocketLineInfo: RocketLinePaymentRequestData? = null

    @IgnoredOnParcel
    var selectedRocketLineDate: RocketLineDate? = null

    @IgnoredOnParcel
    var isExchangeCurrency: Boolean = false

    @IgnoredOnParcel
    var parkingTariffModel: TariffsModel? = null

    @IgnoredOnParcel
    var externalPayment: Boolean = false

    @IgnoredOnParcel
    var hasCallBackUrl: Boolean = false

    @IgnoredOnParcel
    var isCalculateTotal: Boolean = true

    @IgnoredOnParcel
    var showCommissionDetails: Boolean = false

    @IgnoredOnParcel
    var loadingText: Int = R.string.please_wait_key

    @IgnoredOnParcel
    var showContent: Boolean = true

    @IgnoredOnParcel
    var alwaysCalculateTotalInButton: Boolean = false

    /**
     * When this is non-null, getCommissionInfo builds its summary from it and the commission
     * dialog gains a second button.
     */
    @IgnoredOnParcel
    var stepRating: StepRatingModel? = null

    @IgnoredOnParcel
    var infoMessage: Any? = null

    @IgnoredOnParcel
    var checkAfterPaymentSourceChange: Boolean = false

    @IgnoredOnParcel
    var warningInfoRowValue: Int? = null

    @IgnoredOnParcel
    var calculateWithoutAnything: Boolean = false

    @IgnoredOnParcel
    var memberCode: String? = null

    @IgnoredOnParcel
    var refNumber: String? = null

    @IgnoredOnParcel
    var taxesPayment: Boolean = false

    @IgnoredOnParcel
    var redirectionUrl: String? = null

    @IgnoredOnParcel
    var paymentSourceRequestModel: PaymentSourceRequestModel = PaymentSourceRequestModel()

    @IgnoredOnParcel
    var defaultPaymentSourceRequestModel: PaymentSourceRequestModel = PaymentSourceRequestModel()

    @IgnoredOnParcel
    var showCalucatedRate: Boolean = false

    @IgnoredOnParcel
    var isTotalDebtBold: Boolean = false

    /**
     * addNotes writes nothing unless this is true.
     */
    @IgnoredOnParcel
    var hasNotes: Boolean = false

    @IgnoredOnParcel
    var hasNotesSuggestion: Boolean = false

    @IgnoredOnParcel
    var isTicketPayment: Boolean = false

    /**
     * When this is false, canSwitchPaymentSource returns false for any input.
     */
    @IgnoredOnParcel
    var canChangeIncomePaymentSource: Boolean = true

    @IgnoredOnParcel
    var checkFullParamsForFavorite: Boolean = false

    /**
     * Sent as "MemoId" by removeLoanModel and removeItem; it may still be null there.
     */
    @IgnoredOnParcel
    var memoId: Int? = null

    /**
     * processPrice stores the total string here unchanged, null included.
     */
    @IgnoredOnParcel
    var totalAMount: String? = null

    @IgnoredOnParcel
    var rocketLineBestOption: RocketLineBestOptionModel = RocketLineBestOptionModel()

    @IgnoredOnParcel
    var deptInfo: List<DebtDetailModel>? = null

    @IgnoredOnParcel
    var totalDept: TotalDeptModel? = null

    @IgnoredOnParcel
    private var isGroupAdded: Boolean = false

    @IgnoredOnParcel
    var totalCurrency: String? = null

    // Shown with the currency sign in the payment details header; null shows the minimum amount.
    @IgnoredOnParcel
    var balance: String? = null

    // Status text of the payment details header; null shows the invoice status.
    @IgnoredOnParcel
    var paymentStatus: String? = null

    @IgnoredOnParcel
    var successfullyRedirection: Boolean? = false

    @IgnoredOnParcel
    var commission: List<CommissionModel>? = null

    /**
     * When true, the commission details action opens webPageUrl directly and shows no dialog.
     */
    @IgnoredOnParcel
    var showDetailsActionOpenWebPage: Boolean = false

    @IgnoredOnParcel
    var loanRepaymentType: String? = null

    /**
     * getDefaultNotes looks up the "notes" entry here.
     */
    @IgnoredOnParcel
    var savedParams: MutableMap<String, PaymentFieldModel> = mutableMapOf()

    @IgnoredOnParcel
    var deptAmount: BigDecimal? = null

    @IgnoredOnParcel
    var deptAmountLoanCurrency: BigDecimal? = null

    @IgnoredOnParcel
    var deptAmountInAMD: BigDecimal? = null

    @IgnoredOnParcel
    var amountRange: AmountRange? = null

    @IgnoredOnParcel
    var pinCode: String? = null

    @IgnoredOnParcel
    var setSavedNotesCount: Boolean = false

    // No item sets it yet; while false, a tap on the amount field's currency opens the chooser.
    @IgnoredOnParcel
    var isAWSupportedPayment: Boolean = false

    /**
     * Writes the note only when hasNotes is true, replacing any earlier "Comments" value.
     */
    open fun addNotes(notes: String) {
        if (hasNotes) {
            paymentParam["Comments"] = notes
        }
    }

    open fun saveNotes(notes: String) {}

    /**
     * Never returns null. A missing "notes" entry, or one whose value is null, gives "". For
     * example, an entry holding 123 gives "123".
     */
    open fun getDefaultNotes(): String? {
        return savedParams["notes"]?.value?.toString() ?: ""
    }

    open fun serviceTitle(): ServiceInfoDataModel? = null

    /**
     * Both sources must be set. processPrice sets incomePaymentSource but not the request model,
     * so this can still be false after it runs.
     */
    fun isBetweenAccount(): Boolean =
        incomePaymentSource != null && incomePaymentSourceRequestModel != null

    fun isEmptyCurrencyList(): Boolean = currencyChooser.size <= 1

    /**
     * Each currency string goes in as both constructor arguments, and order is kept: ["AMD","USD"]
     * gives two entries, AMD then USD.
     */
    fun getChooserListFromCurrency(): List<ChooserDataClass> {
        val list = mutableListOf<ChooserDataClass>()
        for (currency in currencyChooser) {
            list.add(ChooserDataClass(currency, currency))
        }
        return list
    }

    // Rocket line is usable only when its available limit exceeds the minimum amount limit
    fun isEnableRocketLine(): Boolean {
        // A missing limit counts as 0.0 on both sides, and 0.0 > 0.0 is false. With an available
        // limit of 5000 and a minimum of 1000 the result is true; with equal values it is false.
        if (rocketLineData != null) {
            val rocketLineLimit = rocketLineData?.rocketLineLimit
            val availableLimit = rocketLineLimit?.availableLimit ?: 0.0
            val minAmountLimit = rocketLineLimit?.minAmountLimit ?: 0.0
            if (availableLimit > minAmountLimit) {
                return true
            }
        }
        return false
    }

    /**
     * serviceId 18 is the only id treated as not regular; the unset default of -1 counts as
     * regular.
     */
    open fun isRegularTotalAmount(): Boolean = this.serviceId != 18

    open fun hasCommissionLayout(): Boolean = false

    open fun addItemModel(): AddItemToGroupRequestModel? = null

    open fun isAddedToFavoriteModel(): HashMap<String, Any?>? = null

    open fun updateFullData(jsonObject: JsonObject?) {}

    open fun getFuelVolume(): Double = 0.0

    open fun getUnitPrice(): Double = 0.0

    open fun getFuelCurrency(): String = ""

    open fun saveLoanModel(): SaveLoanRequestModel? = null

    /**
     * memoId is sent as-is, even when null, together with the fixed box type "loan".
     */
    open fun removeLoanModel(): HashMap<String, Any?>? =
        hashMapOf(
            "MemoId" to memoId,
            "BoxType" to "loan"
        )

    open fun removeItem(): HashMap<String, Any?> =
        hashMapOf(
            "MemoId" to memoId
        )

    open fun isAddedToGroup(): Boolean? = true

    /**
     * title is untyped, so callers get whatever was assigned, such as a resource id or a string,
     * or "" when nothing was set.
     */
    open fun mainServiceTitle(): Any = title ?: ""

    open fun serviceInfo(): List<ServiceInfoModel> = listOf()

    open fun getCustomerName(): String? = null

    open fun getTariffPlanAndTermChooser(): List<TvPlanModel>? = null

    open fun getDebtDetails(): List<DebtDetailModel> = listOf()

    open fun getMoreDetailsList(): List<Pair<List<DebtDetailModel>, Pair<Any, String>?>> = listOf()

    open fun getDebtDetailsTitle(): Pair<Any, String> = Pair("", "")

    open fun getAdditionInfoModel(): PaymentAdditionalInfoModel? = null

    open fun collectAdditionalData() {}

    /**
     * False for both a null list and an empty one; hasBonusCard below works the same way.
     */
    open fun hasFuelCard(): Boolean = !fuelCards.isNullOrEmpty()

    open fun hasBonusCard(): Boolean = !bonusCardDataClass.isNullOrEmpty()

    open fun hasTip(): Boolean = false

    /**
     * Returns null unless stepRating is set, and the base version does not use the rest of the
     * item's state.
     */
    open fun getCommissionInfo(
        context: Context
    ): String? {
        if (stepRating != null) {
            return context.getString(
                R.string.step_rating_commission_information_summary_key,
                stepRating?.amount.toString()
            )
        }
        return null
    }

    /**
     * The commission "show details" action: an item with a web page opens it, a step rating shows
     * the commission info with a second button to that page, anything else shows the info alone.
     */
    fun showAlertDialogCommission(
        context: Context,
        showDialog: (String, String, String, String, () -> Unit, () -> Unit) -> Unit,
        openWebViewActivity: (String) -> Unit
    ) {
        // The web page flag is checked first, so it wins over a set stepRating.
        if (showDetailsActionOpenWebPage) {
            openWebViewActivity(webPageUrl)
        } else if (stepRating != null) {
            // Passes the show-details label paired with a lambda that opens webPageUrl, and the ok
            // label paired with a lambda that does nothing. A null commission info becomes "".
            showDialog(
                getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key),
                context.getString(R.string.show_details_key),
                context.getString(R.string.ok_got_it_key),
                { openWebViewActivity(webPageUrl) },
                {}
            )
        } else {
            // Only one button label is given; the fourth label is "" and both lambdas do nothing.
            showDialog(
                getCommissionInfo(context) ?: "",
                context.getString(R.string.let_read_key),
                context.getString(R.string.ok_got_it_key),
                "",
                {},
                {}
            )
        }
    }

    /**
     * Pay action of a between-account transfer. Both sources must be chosen; the amount and the
     * currency go into paymentParam, the sources and the total onto the item, and the item is then
     * handed to makePayment.
     */
    open fun processPrice(
        total: String?,
        enteredAmount: String?,
        paymentSource: PaymentSource?,
        incomePaymentSource: PaymentSource?,
        bonus: String,
        makePayment: (BasePaymentItem) -> Unit,
        currencySourceLiveData: PaymentSource?,
        showDialog: (String, String, String, String, () -> Unit, () -> Unit) -> Unit
    ) {
        // If either source is missing, the method returns without touching any state and
        // makePayment is never called.
        if (paymentSource == null || incomePaymentSource == null) return
        selectedPaymentSource = paymentSource
        this.incomePaymentSource = incomePaymentSource
        // A null entered amount is stored as "", so the "Amount" key is always present once this
        // line runs.
        paymentParam["Amount"] = enteredAmount ?: ""
        // The currency of currencySourceLiveData takes priority, and chosedCurrency (default
        // "AMD") is used only when that source or its currency is null.
        paymentParam["Currency"] = currencySourceLiveData?.currency ?: chosedCurrency
        totalAMount = total
        // This runs after all fields are set and before makePayment, so any parameters a subclass
        // adds here are part of the item that gets sent.
        collectAdditionalData()
        makePayment(this)
    }

    /**
     * Result is false when switching is disabled or the selected source is a wallet or attached
     * card. Otherwise it is true only when accountType maps to ELSE. For example, with no source
     * selected, an accountType that maps to ELSE gives true.
     */
    open fun canSwitchPaymentSource(accountType: String?): Boolean {
        if (canChangeIncomePaymentSource) {
            // A selected source with a null account type passes both of these checks.
            selectedPaymentSource?.accountType?.let { type ->
                if (type == PaymentSourceEnum.IDRAM_WALLET.id) {
                    return false
                }
            }

            selectedPaymentSource?.accountType?.let { type ->
                if (type == PaymentSourceEnum.ATTACHED_CARD.id) {
                    return false
                }
            }

            if (PaymentSourceTypeEnum.getAccountType(accountType) == PaymentSourceTypeEnum.ELSE) {
                return true
            }
        }

        return false
    }
}
