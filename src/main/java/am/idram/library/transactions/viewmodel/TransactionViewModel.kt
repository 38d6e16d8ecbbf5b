/*
 * Backs a transaction history screen by turning server records into grouped, display-ready lists
 * and per-transaction check data. initTransactions builds a shared TransactionRequestModel from
 * the opening context, and filter, search, date and card-type calls each change that model and
 * then call getTransactions again. Fetched items are decorated in place, sorted newest first,
 * grouped by day and posted to transactionData. Clicking an item stores it in
 * transactionDetailsOpenModel and posts a header; for gift, combo and fuel items it also starts
 * getComboTransactions, which reads that stored pair. openTypeModel is lateinit, so
 * initTransactions must run before getLocalCheckData builds a deposit check.
 */
package am.idram.library.transactions.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.BaseViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.more_screen.compose.textStyle.CustomTextStyle
import am.idram.library.more_screen.compose.textStyle.CustomTextStyles
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.NoNetwork
import am.idram.library.network.pathModel.MainRequestModel
import am.idram.library.payment_screen.data.FuelTypeEnum
import am.idram.library.settings.data.AppMode
import am.idram.library.transactions.data.CardTransactionTypeEnum
import am.idram.library.transactions.data.ComboPaymentSourceEnum
import am.idram.library.transactions.data.LocalCheckModel
import am.idram.library.transactions.data.PaymentType
import am.idram.library.transactions.data.RefundTypeEnum
import am.idram.library.transactions.data.SelectedDateModel
import am.idram.library.transactions.data.TransactionDetailsViewEnum
import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionHeaderModel
import am.idram.library.transactions.data.TransactionHistoryParentModel
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionOpenTypeEnum
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeEnum
import am.idram.library.transactions.data.TransactionTypeIdEnum
import am.idram.library.transactions.data.requestmodel.ComboTransactionRequestModel
import am.idram.library.transactions.data.requestmodel.TransactionRequestModel
import am.idram.library.transactions.data.responsemodel.ComboPaymentSource
import am.idram.library.transactions.data.responsemodel.ComboTransactionResponseModel
import am.idram.library.transactions.data.responsemodel.TransactionHistoryResponseModel
import am.idram.library.transactions.repositories.TransactionRepo
import am.idram.library.util.ApplicationTye
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.formatCalendarDate
import am.idram.library.util.formattedDateToTimeStamp
import am.idram.library.util.formattedDateType
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.setDateText

import android.content.Context
import android.content.res.Configuration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class TransactionViewModel(
    private val transactionRepo: TransactionRepo,
    private val networkSystemManager: NetworkSystemManager,
    private val mainRequestModel: MainRequestModel,
    private val preferencesManager: PreferencesManager
) :
    BaseViewModel() {

    /**
     * Set only by the first initTransactions call; getLocalCheckData reads its title for deposit
     * checks, so using it before initialization throws.
     */
    lateinit var openTypeModel: TransactionOpenModel

    /**
     * Holds the item the user opened and the detail layout chosen for it. getDetailIcons,
     * getLocalCheckData, getComboTransactions and onComboTransactionItemClick all read the item
     * from here rather than taking it as a parameter.
     */
    var transactionDetailsOpenModel: Pair<TransactionDetailsViewEnum?, TransactionHistoryResponseModel>? =
        null

    val calendarSelectedDate = MutableLiveData<SelectedDateModel>()
    val errorLiveData = MutableLiveData<IdramErrorModel>()
    val transactionData = MutableLiveData<List<TransactionHistoryParentModel>>()
    val comboTransactionsLiveData = MutableLiveData<IdramResult<ComboTransactionResponseModel>>()
    val comboTransactionData = MutableLiveData<ComboTransactionResponseModel>()
    val formatedDate = MutableLiveData<String>()
    /**
     * Starts as true; it is switched off while the card view shows LAST_7_DAYS and back on for
     * SETTLED.
     */
    var enableDateChooser = MutableLiveData(true)
    var transactionHeaderModel = MutableLiveData<TransactionHeaderModel>()
    /**
     * Filled by onComboTransactionItemClick; unlike transactionHeaderModel, it is a plain field
     * and is not observed.
     */
    var comboTransactionHeaderModel: TransactionHeaderModel? = null
    /**
     * Single mutable request shared by every fetch; each setter below changes a field here and
     * then refetches, so filters, search and dates add up across calls.
     */
    private var transactionRequestModel = TransactionRequestModel()
    private var openTypeEnum = TransactionOpenTypeEnum.ALL_TRANSACTIONS
    var cardTransactionType = CardTransactionTypeEnum.SETTLED
    /**
     * One-shot switch read by initTransactions: false skips the next fetch and resets itself to
     * true.
     */
    var canGetData = true
    /**
     * Formats a date as dd/MM/yyyy in the user's chosen language, which is the form dateFrom and
     * dateTo are sent in.
     */
    private fun formatDate(date: Date): String {

        return date.formatCalendarDate(
            "dd/MM/yyyy",
            Locale(preferencesManager.getLanguage().localeName)
        )
    }

    /**
     * Mutates each item in place and returns the same list. The order of assignments matters:
     * later setters read fields set by earlier ones in this loop.
     */
    private fun formatTransactionList(list: List<TransactionHistoryResponseModel>): List<TransactionHistoryResponseModel> {
        return list.apply {
            forEach { item ->
                item.transactionTypeIdEnum = setTransactionTypeId(item)
                // Needed before setRecipientId and setOperationName, which both switch on
                // paymentType.
                item.paymentType = setPaymentType(item)
                item.finalRecipientId = setRecipientId(item)
                item.finalOperationName = setOperationName(item)
                item.iconColorRes = setIconColorRes(item)
                item.transactionAmount = setTransactionAmount(item)
                // Needed before the status image, which is derived from this status.
                item.transactionStatus = setTransactionStatus(item.srcStatus)
                item.transactionStatusImg = setStatusImageRes(item.transactionStatus)
                item.transactionTypeImg = setTransactionTypeImageRes(item.type)
                item.transactionTime = setTransactionTime(item.transactionDate)
            }
        }
    }

    /**
     * Maps a type to one colour or a start/end gradient pair; for example, COMBO yields two
     * gradient colours, while REGULAR yields primary_accent_1 twice after the padding step below.
     */
    private fun getColorListFromTransactionType(transactionTypeIdEnum: TransactionTypeIdEnum): List<Int> {
        val colorList = mutableListOf<Int>()
        when (transactionTypeIdEnum) {
            TransactionTypeIdEnum.REGULAR -> {
                colorList.add(R.color.primary_accent_1)
            }

            TransactionTypeIdEnum.GIFT_BONUS -> {
                colorList.add(R.color.id_plus)
            }

            TransactionTypeIdEnum.COMBO -> {
                colorList.add(R.color.id_plus_3_gradient_start)
                colorList.add(R.color.id_plus_3_gradient_end)
            }

            TransactionTypeIdEnum.FUEL_1, TransactionTypeIdEnum.FUEL_2 -> {
                colorList.add(R.color.static_global_fuel_gradient_start)
                colorList.add(R.color.static_global_fuel_gradient_end)
            }

            TransactionTypeIdEnum.NONE -> colorList.add(R.color.success_2)
        }

        // single colors are doubled so the result is always a gradient pair
        if (colorList.size == 1) {
            colorList.add(colorList.first())
        }

        return colorList
    }

    /**
     * Builds key/value rows for one combo payment source in a fixed order: fuel name, equivalent
     * volume, card number, then id. Any row whose value is null or empty is left out, so an empty
     * list is possible.
     */
    private fun getComboPaymentSourceDetails(item: ComboPaymentSource): List<Pair<Int, String?>> {
        val list: MutableList<Pair<Int, String?>> = mutableListOf()
        // The fuel name row appears only for FUEL sources, even when other source types carry a
        // productName.
        if (item.productName.isNullOrEmpty().not() && item.sourceTypeEnum == ComboPaymentSourceEnum.FUEL
        ) {
            list.add(Pair(R.string.fuel_key, item.productName))
        }

        // The volume is joined with its currency by a space; a null currency becomes an empty
        // string, so "10" with no currency renders as "10 " with a trailing space.
        if (item.equivalentLiters.isNullOrEmpty().not()) {
            list.add(
                Pair(
                    R.string.equivalent_fuel_volume_key,
                    "${item.equivalentLiters} ${item.equivalentCurrency.orEmpty()}"
                )
            )
        }

        if (item.cardNumber.isNullOrEmpty().not()) {
            list.add(Pair(R.string.card_number_key, item.cardNumber))
        }

        // A null id gives a null string, which counts as empty and skips the row.
        if (item.id?.toString().isNullOrEmpty().not()) {
            list.add(Pair(R.string.transaction_id_key, item.id?.toString().orEmpty()))
        }

        return list

    }


    /**
     * Returns an icon together with a two-entry colour list, matching the gradient-pair shape used
     * for list items.
     */
    private fun getComboPaymentSourceIcon(item: ComboPaymentSource): Pair<Int, List<Int>> {
        if (item.sourceTypeEnum == ComboPaymentSourceEnum.FUEL) {
            // For fuel, both icon and colour come from the product-name lookup; the single colour
            // is repeated to form the pair.
            val typeColorPair = FuelTypeEnum.getTypeByProductName(item.productName)
            val color = typeColorPair.second

            return typeColorPair.first.icon to listOf(color, color)
        }
        // Non-fuel sources use their enum's colour and drawable, falling back to static_5 and
        // ic_id_plus when sourceTypeEnum is null.
        val color = item.sourceTypeEnum?.colorRes ?: R.color.static_5
        return (item.sourceTypeEnum?.drawableRes ?: R.drawable.ic_id_plus) to listOf(color, color)
    }

    /**
     * Returns header logos for the opened item, or an empty list when nothing is opened. A
     * non-null typeIdEnum overrides the item's own type; onComboTransactionItemClick passes NONE
     * so it always gets a single logo.
     */
    private fun getDetailIcons(typeIdEnum: TransactionTypeIdEnum?): List<Int> {
        val list = mutableListOf<Int>()
        transactionDetailsOpenModel?.second?.let { item ->
            if (openTypeEnum == TransactionOpenTypeEnum.JUNIOR_TRANSACTION) {
                list.add(R.drawable.ic_logo_main_junior_horizontal)
                return list
            }
            when (typeIdEnum ?: item.transactionTypeIdEnum) {
                // Only an explicit isIdr of false selects the bank logo; true or null both give
                // the main logo.
                TransactionTypeIdEnum.NONE, TransactionTypeIdEnum.REGULAR -> if (item.isIdr == false) list.add(R.drawable.ic_logo_main_idbank_horizontal)
                else list.add(R.drawable.ic_logo_main)

                TransactionTypeIdEnum.GIFT_BONUS -> list.add(R.drawable.ic_logo_main_id_plus_horizontal)
                // These types show two logos, the main one followed by the id-plus one.
                TransactionTypeIdEnum.COMBO, TransactionTypeIdEnum.FUEL_1, TransactionTypeIdEnum.FUEL_2 -> {
                    list.add(R.drawable.ic_logo_main)
                    list.add(R.drawable.ic_logo_main_id_plus_horizontal)
                }
            }
        }
        return list

    }

    /**
     * Chooses the detail layout: any item whose isIdr is not true (false or null) gets
     * LOCAL_CHECK_TYPE, and incoming items with isIdr true return null.
     */
    private fun getTransactionDetailsViewType(item: TransactionHistoryResponseModel): TransactionDetailsViewEnum? {
        if (item.isIdr == true) {
            return when (TransactionTypeEnum.fromType(item.type)) {
                TransactionTypeEnum.TYPE_IN -> null
                else -> {
                    when (item.transactionTypeIdEnum) {
                        TransactionTypeIdEnum.NONE, TransactionTypeIdEnum.REGULAR -> TransactionDetailsViewEnum.WEB_CHECK_TYPE

                        // Besides choosing the layout, this branch starts the combo request, whose
                        // result handler reads transactionDetailsOpenModel. It therefore relies on
                        // onTransactionItemClick having stored the pair by the time the response
                        // is handled.
                        TransactionTypeIdEnum.GIFT_BONUS, TransactionTypeIdEnum.COMBO, TransactionTypeIdEnum.FUEL_1, TransactionTypeIdEnum.FUEL_2 -> {
                            getComboTransactions(item.id.orEmpty())
                            TransactionDetailsViewEnum.COMBO_FUEL_TYPE
                        }
                    }
                }
            }

        }
        return TransactionDetailsViewEnum.LOCAL_CHECK_TYPE
    }

    /**
     * Omitted arguments reset that filter to its ALL value instead of keeping the previous choice,
     * so passing only a status also clears the type filter.
     */
    fun applyFilterModel(status: String? = null, type: String? = null) {
        transactionRequestModel.status = status ?: TransactionStatus.ALL.id
        transactionRequestModel.type = type ?: TransactionFilterEnum.TYPE_ALL.id
        getTransactions()
    }

    /**
     * Shows the loader, fetches with the current request model and posts the result. Every failure
     * path posts an empty list so the screen does not keep stale rows.
     */
    private fun getTransactions() {
        loaderState.postValue(true)
        viewModelScope.launch {
            // Junior screens use a separate repository call with the same request model.
            val result = if (openTypeEnum == TransactionOpenTypeEnum.JUNIOR_TRANSACTION) {
                transactionRepo.getJuniorTransactions(
                    transactionRequestModel
                )
            } else {
                transactionRepo.getTransactions(
                    transactionRequestModel
                )
            }

            when (result) {
                is ApiError -> {
                    transactionData.postValue(emptyList())
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message.orEmpty()
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Code 0 runs the decorate, sort and group pipeline; code 9 empties the list
                    // and shows opDesc. Any other code only hides the loader and leaves the last
                    // posted list in place.
                    when (result.data.opCode) {
                        0 -> {
                            transactionData.postValue(
                                parseTransactionDate(
                                    sortTransactions(
                                        formatTransactionList(
                                            result.data.result
                                        )
                                    )
                                )
                            )
                        }

                        9 -> {
                            transactionData.postValue(emptyList())
                            errorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    transactionData.postValue(emptyList())
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
            }
        }
    }

    /**
     * Masks uiMode down to its night bits so only the night-mode setting is compared.
     */
    private fun isDarkMode(context: Context): Boolean {
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Groups items by the day part of their timestamp, reformatting dd/MM/yyyy HH:mm to
     * dd/MM/yyyy. groupBy keeps first-seen order, so on sorted input the days stay newest first
     * and so do the items within each day.
     */
    private fun parseTransactionDate(list: List<TransactionHistoryResponseModel>): List<TransactionHistoryParentModel> {
        val parentsList = arrayListOf<TransactionHistoryParentModel>()
        list.groupBy { item ->
            formattedDateType(item.transactionDate.orEmpty(), "dd/MM/yyyy HH:mm", "dd/MM/yyyy")

        }.forEach { (parentDate, data) ->
            parentsList.add(
                TransactionHistoryParentModel(
                    parentDate,
                    data
                )
            )
        }
        return parentsList


    }

    /**
     * Items whose isIdr is not true get a neutral static_5 pair; others use the type colours,
     * which depend on transactionTypeIdEnum being set first.
     */
    private fun setIconColorRes(item: TransactionHistoryResponseModel): List<Int> {
        val list: MutableList<Int> = arrayListOf()
        if (item.isIdr == true) {
            return getColorListFromTransactionType(item.transactionTypeIdEnum)
        } else {
            list.add(R.color.static_5)
            list.add(R.color.static_5)
            return list
        }
    }

    // returns either a string resource id or the plain operation/account name
    private fun setOperationName(item: TransactionHistoryResponseModel): Any {
        // Deposit and unknown types show operationName directly. Other types depend on
        // paymentType: between-accounts shows a string resource, bank transfers show operationName
        // and the rest show accountName, with null becoming an empty string.
        return when (TransactionTypeEnum.fromType(item.type.orEmpty())) {
            TransactionTypeEnum.TYPE_DEPOSIT, TransactionTypeEnum.TYPE_NONE -> {
                item.operationName ?: ""
            }

            else -> {
                when (item.paymentType) {
                    PaymentType.TYPE_BETWEEN -> R.string.between_my_accounts_key
                    PaymentType.TYPE_OUT_ID_BANK, PaymentType.TYPE_IN_ID_BANK -> item.operationName
                        ?: ""

                    else -> item.accountName ?: ""
                }
            }
        }

    }

    /**
     * A non-null transactionTypeId makes an item QR_PAYMENT before its type is examined at all.
     */
    private fun setPaymentType(item: TransactionHistoryResponseModel): PaymentType {

        if (item.transactionTypeId != null) {
            return PaymentType.QR_PAYMENT
        }

        return when (TransactionTypeEnum.fromType(item.type.orEmpty())) {
            TransactionTypeEnum.TYPE_IN -> {
                // Only isIdr true reads refNumber as a refund, bonus or cashback code, with
                // unmatched values becoming WALLET_IN; false or null counts as a bank transfer in.
                if (item.isIdr == true) {
                    when (item.refNumber) {
                        RefundTypeEnum.REFUND_TYPE.id -> PaymentType.REFUND
                        RefundTypeEnum.BONUS_TYPE.id -> PaymentType.TYPE_BONUS_SALE
                        RefundTypeEnum.CASHBACK_TYPE.id -> PaymentType.CASHBACK
                        else -> PaymentType.WALLET_IN
                    }
                } else {
                    PaymentType.TYPE_IN_ID_BANK
                }
            }

            TransactionTypeEnum.TYPE_OUT -> {
                if (item.isIdr == true) {
                    PaymentType.WALLET_OUT
                } else {
                    PaymentType.TYPE_OUT_ID_BANK
                }
            }

            TransactionTypeEnum.TYPE_DEPOSIT -> {
                // TYPE_DEPOSIT yields PaymentType.TYPE_DEPOSIT whatever isIdr holds.
                when (item.isIdr == false) {
                    true -> PaymentType.TYPE_DEPOSIT
                    false -> PaymentType.TYPE_DEPOSIT
                }
            }

            else -> {
                // For remaining types, only isIdr false means a transfer between own accounts;
                // true or null gives WALLET_OUT.
                when (item.isIdr == false) {
                    true -> PaymentType.TYPE_BETWEEN
                    false -> PaymentType.WALLET_OUT
                }
            }
        }

    }


    /**
     * Picks the line shown as the counterpart, based on the paymentType already set.
     */
    private fun setRecipientId(item: TransactionHistoryResponseModel): String {
        if (TransactionTypeEnum.fromType(item.type.orEmpty()) == TransactionTypeEnum.TYPE_NONE) {
            return item.accountName ?: ""
        }

        return when (item.paymentType) {
            // Between-accounts items show both accounts on two lines, credit first and debit
            // second.
            PaymentType.TYPE_BETWEEN -> "${item.creditAccount.orEmpty()}\n${item.debtAccount.orEmpty()}"
            PaymentType.TYPE_OUT_ID_BANK, PaymentType.TYPE_IN_ID_BANK -> item.accountName ?: ""
            else -> {
                // A blank refNumber falls back to accountId, and a null refNumber gives an empty
                // string; for example, a refNumber of spaces shows the accountId.
                item.refNumber?.let { if (it.isBlank()) item.accountId.orEmpty() else it } ?: ""
            }
        }
    }

    /**
     * IN_PROCESS and any other status, ALL included, share the grey checkmark.
     */
    private fun setStatusImageRes(status: TransactionStatus): Int {

        return when (status) {
            TransactionStatus.CANCELED -> R.drawable.ic_error_tiny
            TransactionStatus.COMPLETED -> R.drawable.ic_checkmark_tiny
            TransactionStatus.IN_PROCESS -> R.drawable.ic_checkmark_tiny_gray
            else -> R.drawable.ic_checkmark_tiny_gray
        }
    }

    /**
     * Incoming items show the debit field and all others the credit field; the value is formatted
     * as money and followed by a space and the currency.
     */
    private fun setTransactionAmount(item: TransactionHistoryResponseModel): String {
        return "${
            (if (item.type == TransactionTypeEnum.TYPE_IN.id) item.debit else item.credit).formatToDecimal()
                .getFormattedMoney()
        } ${item.currency}"
    }

    /**
     * Both the IN_PROCESS id and the literal "2" map to IN_PROCESS; null and unknown codes fall
     * back to ALL.
     */
    private fun setTransactionStatus(status: String?): TransactionStatus {
        return when (status) {
            TransactionStatus.IN_PROCESS.id, "2" -> TransactionStatus.IN_PROCESS
            TransactionStatus.CANCELED.id -> TransactionStatus.CANCELED
            TransactionStatus.COMPLETED.id -> TransactionStatus.COMPLETED
            else -> TransactionStatus.ALL
        }
    }

    /**
     * Keeps only the HH:mm part of a dd/MM/yyyy HH:mm timestamp; a null or empty date gives an
     * empty string, which the click handlers test to leave the time out.
     */
    private fun setTransactionTime(transactionDate: String?): String {
        return transactionDate.takeIf { !it.isNullOrEmpty() }
            ?.let { formattedDateType(it, "dd/MM/yyyy HH:mm", "HH:mm") } ?: ""
    }

    /**
     * Only items with isIdr true look up their type id; false or null gives NONE.
     */
    private fun setTransactionTypeId(item: TransactionHistoryResponseModel): TransactionTypeIdEnum {
        return when (item.isIdr) {
            true -> TransactionTypeIdEnum.getFromId(item.transactionTypeId)
            else -> TransactionTypeIdEnum.NONE
        }
    }

    /**
     * Only incoming and outgoing types get a plus or minus image; all others return null.
     */
    private fun setTransactionTypeImageRes(type: String?): Int? {
        return when (TransactionTypeEnum.fromType(type)) {
            TransactionTypeEnum.TYPE_IN -> R.drawable.image_plus
            TransactionTypeEnum.TYPE_OUT -> R.drawable.minus
            else -> null
        }

    }

    /**
     * Sorts by timestamp parsed from dd/MM/yyyy HH:mm, newest first, returning a new list.
     */
    private fun sortTransactions(list: List<TransactionHistoryResponseModel>): List<TransactionHistoryResponseModel> {
        return list.sortedByDescending {
            it.transactionDate.orEmpty().formattedDateToTimeStamp("dd/MM/yyyy HH:mm")
        }
    }


    /**
     * Fetches the breakdown of a combo transaction and decorates it with values taken from the
     * opened list item, since the response alone lacks the type image and currency.
     */
    fun getComboTransactions(transactionId: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            // Unlike getTransactions, failures here post an error without clearing
            // comboTransactionData.
            when (val result = transactionRepo.getComboTransactions(
                ComboTransactionRequestModel(transactionId)
            )) {
                is ApiError -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message.orEmpty()
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    when (result.data.opCode) {
                        0 -> {
                            result.data.result.apply {
                                this.iconColorRes =
                                    getColorListFromTransactionType(this.transactionTypeIdEnum)
                                this.transactionStatus =
                                    setTransactionStatus(this.status)
                                this.transactionTypeImg =
                                    setTransactionTypeImageRes(transactionDetailsOpenModel?.second?.type)
                                this.currency =
                                    transactionDetailsOpenModel?.second?.currency.orEmpty()

                                this.transactionStatusImg =
                                    setStatusImageRes(this.transactionStatus)
                                // Every payment source inherits the parent's type image and gets
                                // its own detail rows and icon pair.
                                this.paymentSources?.forEach {
                                    it.transactionTypeImg = this.transactionTypeImg
                                    it.details = getComboPaymentSourceDetails(it)
                                    it.iconAndColor = getComboPaymentSourceIcon(it)
                                }
                                // For fuel transactions, the header already posted gains the
                                // response's displayInfo through a copy of its current value, so
                                // its other fields stay as they were.
                                if (transactionDetailsOpenModel?.second?.isFuelTransaction == true) {
                                    transactionHeaderModel.postValue(
                                        transactionHeaderModel.value?.copy(
                                            displayInfo = this.displayInfo
                                        )
                                    )
                                }
                                comboTransactionData.postValue(this)


                            }
                        }

                        9 -> {
                            errorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
            }
        }

    }

    /**
     * Returns now shifted by the current card type's daysCount days; Calendar.add moves backwards
     * for negative counts. This is why cardTransactionType must be set before this is called.
     */
    fun getDefaultDateModel(): SelectedDateModel {
        return Calendar.getInstance(Locale.getDefault()).let {
            it.add(Calendar.DATE, cardTransactionType.daysCount)
            SelectedDateModel(it.time)
        }
    }

    /**
     * Returns null for LAST_7_DAYS so no status filter is offered; otherwise returns the current
     * selection with every status.
     */
    fun getFilterStatusList(): Pair<String?, List<TransactionStatus>>? {
        if (cardTransactionType == CardTransactionTypeEnum.LAST_7_DAYS) {
            return null
        }
        return transactionRequestModel.status to TransactionStatus.entries
    }

    /**
     * Loan and deposit screens get no type filter; all others get the current type and every
     * filter entry.
     */
    fun getFilterTypeList(): Pair<String?, List<TransactionFilterEnum>>? {
        return when (openTypeEnum) {
            TransactionOpenTypeEnum.LOAN, TransactionOpenTypeEnum.DEPOSIT -> {
                null
            }

            else -> {
                transactionRequestModel.type to TransactionFilterEnum.entries
            }
        }

    }

    /**
     * Builds user agent, language and session headers from networkSystemManager, reading fresh
     * values on each call.
     */
    fun getHeaders(): HashMap<String, String> {
        val headers = hashMapOf<String, String>()
        headers["User-Agent"] = networkSystemManager.getUserAgent()
        headers["Lang"] = networkSystemManager.getAppLanguage()
        headers["_SessionId_"] = networkSystemManager.getSessionId()
        return headers
    }

    /**
     * Builds the local check rows for the opened item. Each row carries an order id, and the list
     * is sorted by it at the end, so rows can be added in any order. A null item yields rows with
     * null values.
     */
    fun getLocalCheckData(): List<LocalCheckModel> {
        val item = transactionDetailsOpenModel?.second
        val list = arrayListOf<LocalCheckModel>()
        var recipientTitle: Int = R.string.recipient_key
        var senderTitle: Int = R.string.out_account_key
        var senderTypeFace: CustomTextStyle = CustomTextStyles.text17Neutral3
        var recipientTypeFace: CustomTextStyle = CustomTextStyles.text17Neutral3
        list.add(LocalCheckModel(R.string.amount_key, item?.transactionAmount, 0))
        list.add(LocalCheckModel(R.string.transaction_id_key, item?.id, 5))
        list.add(LocalCheckModel(R.string.execution_date_key, item?.transactionDate, 6))
        var sender: String? = null
        var recipient: String? = null
        var purpose: String? = null
        var settlementDate: String? = null
        // SETTLED fills purpose and settlement date and picks accounts by direction. LAST_7_DAYS
        // leaves both null, uses the request's accountId as sender and changes only the titles.
        when (cardTransactionType) {
            CardTransactionTypeEnum.SETTLED -> {
                purpose = item?.refNumber
                settlementDate = item?.settlementDate
                when (item?.type) {
                    TransactionTypeEnum.TYPE_OUT.id -> {
                        senderTypeFace = CustomTextStyles.text17Neutral3Weight700
                        when (openTypeEnum) {
                            TransactionOpenTypeEnum.ACCOUNT, TransactionOpenTypeEnum.CARD -> {
                                sender = transactionRequestModel.accountId
                                // accountId is set from openTypeModel.accountId.orEmpty(), so an
                                // empty one falls back to the item's debit account on account and
                                // card screens, and to its credit account on other screens.
                                sender = sender.ifEmpty { item.debtAccount }
                                recipient = item.creditAccount
                            }

                            else -> {
                                sender = transactionRequestModel.accountId
                                sender = sender.ifEmpty { item.creditAccount }
                                recipient = item.debtAccount
                            }
                        }

                    }

                    // For incoming items, the screen's own account is the recipient, and the
                    // counterpart row is titled as sender.
                    TransactionTypeEnum.TYPE_IN.id -> {
                        recipientTypeFace = CustomTextStyles.text17Neutral3Weight700
                        recipient = transactionRequestModel.accountId
                        sender = item.debtAccount
                        recipientTitle = R.string.sender_key
                    }

                    TransactionTypeEnum.TYPE_BETWEEN.id -> {
                        sender = item.creditAccount
                        recipient = item.debtAccount
                    }
                }
            }

            CardTransactionTypeEnum.LAST_7_DAYS -> {

                sender = transactionRequestModel.accountId

                when (TransactionTypeEnum.fromType(item?.type.orEmpty())) {
                    TransactionTypeEnum.TYPE_IN -> {
                        senderTitle = R.string.in_account_key
                        recipientTitle = R.string.sender_key

                    }

                    TransactionTypeEnum.TYPE_OUT -> {
                        recipientTitle = R.string.in_account_key

                    }

                    TransactionTypeEnum.TYPE_DEPOSIT -> {
                        recipientTitle = R.string.transaction_name_key
                        sender = item?.operationName
                    }

                    TransactionTypeEnum.TYPE_NONE -> {
                        recipientTitle = R.string.in_account_key
                        senderTitle = R.string.card_account_key
                    }

                    TransactionTypeEnum.TYPE_BETWEEN -> {
                        recipientTitle = R.string.in_account_key
                    }
                }

            }
        }
        // Deposits use their own layout: order ids 1, 2 and 7 hold the operation name, the
        // contract number from openTypeModel and the settlement date. Other items use ids 1 to 4
        // and 7; every layout also has the amount, id and date rows at 0, 5 and 6.
        if (item?.paymentType == PaymentType.TYPE_DEPOSIT) {
            list.add(LocalCheckModel(R.string.transaction_name_key, item.operationName, 1))
            list.add(
                LocalCheckModel(
                    R.string.contract_number_key,
                    openTypeModel.title.toString(),
                    2,
                    CustomTextStyles.text17Neutral3Weight700
                )
            )
            list.add(LocalCheckModel(R.string.settlement_date_key, settlementDate, 7))

        } else {
            list.add(LocalCheckModel(senderTitle, sender, 1, senderTypeFace))
            list.add(LocalCheckModel(R.string.in_account_key, recipient, 2, recipientTypeFace))
            // Slot 3 always shows accountName, under whichever title the direction chose.
            list.add(LocalCheckModel(recipientTitle, item?.accountName, 3))
            list.add(LocalCheckModel(R.string.purpose_key, purpose, 4))
            list.add(LocalCheckModel(R.string.settlement_date_key, settlementDate, 7))
        }

        return list.sortedBy {
            it.oderId
        }
    }

    /**
     * Reads the stored settings JSON to choose a logo variant. A missing or unparsed entry falls
     * back to a default UserSettings' appModeId; SYSTEM mode follows the current night mode.
     */
    fun getPartnerLogo(item: TransactionHistoryResponseModel?, context: Context): String? {
        val gson = Gson()
        val userSettings =
            gson.fromJson(
                preferencesManager.sharedPreferences.getString(
                    "userSelectedSettings",
                    ""
                ),
                UserSettings::class.java
            )
        val appMode = userSettings?.appModeId ?: UserSettings().appModeId
        return when (AppMode.getFromId(appMode)) {
            AppMode.SYSTEM -> {
                when (isDarkMode(context)) {
                    true -> item?.logoDark
                    false -> item?.logoLight
                }
            }

            AppMode.LIGHT -> item?.logoLight
            AppMode.DARK -> item?.logoDark
        }

    }


    /**
     * LAST_7_DAYS always shows the bank card icon with neutral colours, whatever the item holds;
     * otherwise the icon comes from paymentType and the colours from the item, each with a
     * fallback.
     */
    fun getTransactionItemImageAndColor(item: TransactionHistoryResponseModel?): Pair<Int, List<Int>> {
        val defaultColorList: List<Int> = listOf(R.color.static_5, R.color.static_5)

        val colorList: List<Int> = item?.iconColorRes ?: defaultColorList
        if (cardTransactionType == CardTransactionTypeEnum.LAST_7_DAYS) {
            return R.drawable.ic_mn_bank_card to defaultColorList
        }
        return (item?.paymentType?.iconRes ?: R.drawable.ic_mn_bank_card) to colorList

    }

    /**
     * Builds the cheque URL for a transaction, adding JuniorAccountId from the request model only
     * when the application type matches and a junior id is set.
     */
    fun getUrl(transactionId: String): String {
        return networkSystemManager.getRequestUrl(
            "${mainRequestModel.history?.transactionCheque}?TransactionId=$transactionId".let {
                if (CommonLibrary.applicationTye == ApplicationTye.IDRAM && !transactionRequestModel.juniorAccountId.isNullOrBlank()) {
                    "$it&JuniorAccountId=${transactionRequestModel.juniorAccountId}"
                } else {
                    it
                }
            }, true
        )
    }

    /**
     * Setup runs only on the first call, so later calls such as returning to the screen keep
     * filters and dates and just refetch, unless canGetData was cleared.
     */
    fun initTransactions(openTypeModel: TransactionOpenModel) {

        if (!this::openTypeModel.isInitialized) {
            this.openTypeModel = openTypeModel
            openTypeEnum = openTypeModel.openTypeEnum
            transactionRequestModel = TransactionRequestModel()
            when (openTypeEnum) {
                TransactionOpenTypeEnum.ACCOUNT -> {
                    transactionData.postValue(emptyList())
                }

                // Card screens start in LAST_7_DAYS. This is set before getDefaultDateModel runs
                // below, so the first range uses that type's daysCount.
                TransactionOpenTypeEnum.CARD -> {
                    transactionRequestModel.isOnline = true
                    transactionData.postValue(emptyList())
                    cardTransactionType = CardTransactionTypeEnum.LAST_7_DAYS
                    enableDateChooser.postValue(false)
                }

                TransactionOpenTypeEnum.JUNIOR_TRANSACTION -> {
                    transactionData.postValue(emptyList())
                    transactionRequestModel.juniorAccountId = openTypeModel.juniorAccountId.orEmpty()
                }

                else -> {}
            }

            // Every screen type, including ones that skip the when branches, gets the default
            // range, account id and account type written into the request.
            getDefaultDateModel().let { dateModel ->
                transactionRequestModel.dateFrom = formatDate(dateModel.startDate)
                transactionRequestModel.dateTo = formatDate(dateModel.endDate)
                transactionRequestModel.accountId = openTypeModel.accountId.orEmpty()
                transactionRequestModel.accountType = openTypeEnum.accountType
                formatedDate.postValue(
                    setDateText(
                        dateModel.startDate,
                        dateModel.endDate,
                        Locale(preferencesManager.getLanguage().localeName)
                    )
                )
            }
        }
        // canGetData false skips this one fetch and re-arms itself, so the next call fetches
        // again.
        if (canGetData) {
            getTransactions()
        } else {
            canGetData = true
        }

    }

    /**
     * The query is lowercased and trimmed into refNumber; null clears the search. The other
     * filters stay as set.
     */
    fun makeSearch(query: String?) {
        transactionRequestModel.refNumber = query?.lowercase()?.trim() ?: ""
        getTransactions()
    }

    /**
     * Ignores repeated taps on the active type. The type is stored before the date model is
     * chosen, so getDefaultDateModel uses the new type's daysCount.
     */
    fun onCardTransactionTypeClick(type: CardTransactionTypeEnum) {
        if (cardTransactionType != type) {
            cardTransactionType = type
            with(
                when (type) {
                    CardTransactionTypeEnum.LAST_7_DAYS -> {
                        enableDateChooser.postValue(false)
                        transactionRequestModel.isOnline = true
                        getDefaultDateModel()
                    }

                    CardTransactionTypeEnum.SETTLED -> {
                        enableDateChooser.postValue(true)
                        transactionRequestModel.isOnline = false
                        // SETTLED reuses the calendar range picked earlier, if any, and otherwise
                        // uses the default range.
                        calendarSelectedDate.value ?: getDefaultDateModel()
                    }
                }
            ) {

                // Inside with, startDate and endDate belong to the chosen SelectedDateModel.
                transactionRequestModel.dateFrom = formatDate(startDate)
                transactionRequestModel.dateTo = formatDate(endDate)

                formatedDate.postValue(
                    setDateText(
                        startDate,
                        endDate,
                        Locale(preferencesManager.getLanguage().localeName)
                    )
                )

                getTransactions()
            }


        }

    }

    /**
     * Builds the header for the combo breakdown view from the opened item. It forces NONE logos so
     * only one logo shows, and it keeps the date and time.
     */
    fun onComboTransactionItemClick() {
        transactionDetailsOpenModel?.second?.apply {
            val date = " ${
                formattedDateType(this.transactionDate.orEmpty(), "dd/MM/yyyy HH:mm", "dd.MM.yy")
            }"
            val time = ", ${this.transactionTime}".takeIf { this.transactionTime.isNotEmpty() }
                ?: ""
            comboTransactionHeaderModel = TransactionHeaderModel(
                getDetailIcons(TransactionTypeIdEnum.NONE),
                this.transactionTypeImg,
                this.transactionAmount,
                this.transactionStatusImg,
                this.transactionStatus.value,
                "$date$time"
            )
        }
    }

    /**
     * Stores the opened item first because getDetailIcons(null) below reads it. It also clears old
     * combo data before the new header is posted.
     */
    fun onTransactionItemClick(item: TransactionHistoryResponseModel) {
        transactionDetailsOpenModel = getTransactionDetailsViewType(item) to item
        comboTransactionData.postValue(null)
        // Produces " dd.MM.yy" with a leading space, followed by ", HH:mm" when a time exists, so
        // the two join into one label.
        val date = " ${
            formattedDateType(item.transactionDate.orEmpty(), "dd/MM/yyyy HH:mm", "dd.MM.yy")
        }"
        val time = ", ${item.transactionTime}".takeIf { item.transactionTime.isNotEmpty() } ?: ""
        val transactionHeaderModel = TransactionHeaderModel(
            getDetailIcons(null),
            item.transactionTypeImg,
            item.transactionAmount,
            item.transactionStatusImg,
            item.transactionStatus.value,
            "$date$time"
        )
        // Local check views drop the date from the header, and fuel transactions drop the amount.
        if (this@TransactionViewModel.transactionDetailsOpenModel?.first == TransactionDetailsViewEnum.LOCAL_CHECK_TYPE) {
            transactionHeaderModel.dateAndTime = null
        }
        if (item.isFuelTransaction) {
            transactionHeaderModel.transactionAmount = null
        }
        // The local val shadows the LiveData field, so this qualifier is needed to post to the
        // field.
        this.transactionHeaderModel.postValue(transactionHeaderModel)
    }


    fun showBackArrow(): Boolean {
        return openTypeEnum != TransactionOpenTypeEnum.ALL_TRANSACTIONS
    }

    fun showHorizontalChooser(): Boolean {
        return openTypeEnum == TransactionOpenTypeEnum.CARD
    }

    /**
     * A call with one argument resolves to the single-parameter overload above, so this one is
     * used only when accountId is passed. A null or blank accountId adds no junior parameter.
     */
    fun getUrl(transactionId: String, accountId: String? = ""): String {
        return networkSystemManager.getRequestUrl(
            "${mainRequestModel.history?.transactionCheque}?TransactionId=$transactionId".let {
                if (CommonLibrary.applicationTye == ApplicationTye.IDRAM && !accountId.isNullOrBlank()) {
                    "$it&JuniorAccountId=$accountId"
                } else {
                    it
                }
            }, true
        )
    }

    /**
     * A null model does nothing. A single-day pick only posts the calendar selection and refetches
     * with the existing dateFrom and dateTo.
     */
    fun setSelectedDate(selectedDateModel: SelectedDateModel?, isSingleDay: Boolean = false) {
        selectedDateModel?.let {
            if (isSingleDay) {
                calendarSelectedDate.postValue(it)
            } else {
                // Set synchronously, not posted, so onCardTransactionTypeClick can read
                // calendarSelectedDate.value straight away when switching back to SETTLED.
                calendarSelectedDate.value = it
                // Unlike the other date texts in this class, this one is built without passing the
                // user's locale.
                formatedDate.postValue(setDateText(it.startDate, it.endDate))
                transactionRequestModel.dateFrom = formatDate(it.startDate)
                transactionRequestModel.dateTo = formatDate(it.endDate)
            }
            getTransactions()
        }

    }
}
