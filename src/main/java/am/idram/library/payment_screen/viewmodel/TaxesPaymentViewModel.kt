/*
 * Checks a tax or scavenging payment through the repository, parses the JSON reply into a
 * TaxResponseModel or a ScavengingModel, marks every item as selected, and keeps the resulting
 * list for the screen. isScavengingPayment picks the branch in almost every method, and it is read
 * when the reply is processed, so it must be set before checkTaxesType completes. The top-level
 * per-year items are rebuilt from the per-payer selections by subtractOwnerTaxesFromTaxes, and the
 * sums and the request JSON are then read from these lists. taxResult and scavengingItem must be
 * assigned before the name-list and property-icon methods are called.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.TaxTypeEnum
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.TaxPaymentRequestModel
import am.idram.library.payment_screen.repositories.PayAndTransferRepo
import am.idram.library.service_new.data.ScavengingItem
import am.idram.library.service_new.data.ScavengingModel
import am.idram.library.service_new.data.ScavengingPayer
import am.idram.library.service_new.data.TaxModel
import am.idram.library.service_new.data.TaxPayer
import am.idram.library.service_new.data.TaxResponseModel
import am.idram.library.service_new.data.TaxResult
import am.idram.library.service_new.data.TaxesModel2020Prior

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.launch

class TaxesPaymentViewModel(
    private val payAndTransferRepo: PayAndTransferRepo,

    ) : BaseViewModel() {
    /**
     * Filled by handleTaxesType with the same list object that is posted in taxesCheckLiveData, so
     * changes to its items show through both.
     */
    var taxList: List<TaxResult>? = null
    var taxisBefore2020: TaxesModel2020Prior? = null
    val taxesCheckLiveData = MutableLiveData<IdramResult<TaxResponseModel>>()
    val scavengingCheckLiveData = MutableLiveData<IdramResult<ScavengingModel>>()
    /**
     * Chooses between the scavenging lists/models and the tax lists/models in processing, sums,
     * aggregation and JSON building.
     */
    var isScavengingPayment: Boolean = false
    var scavengingList: List<ScavengingItem>? = null
    var needUpdate: Boolean = false
    /**
     * The currently shown tax result; getActiveTaxpayerNameList matches payers against it and
     * getPropertyType reads its property.
     */
    var taxResult: TaxResult = TaxResult()
    /**
     * The currently shown scavenging item; getActiveScavengingNameList matches persons against it
     * by personToken.
     */
    var scavengingItem: ScavengingItem = ScavengingItem()
    var updateList: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Parses the raw success JSON, preselects every top-level and per-person payment, stores the
     * results and publishes the model.
     */
    private fun handleScavengingType(jsonData: String) {
        val gson = Gson()
        val taxResponse: ScavengingModel = gson.fromJson(jsonData, ScavengingModel::class.java)

        taxResponse.result?.forEach { taxResult ->
            taxResult.payments?.forEach { payment ->
                payment.selected = true
            }
            taxResult.persons?.forEach { personData ->
                personData.payments?.forEach { payment ->
                    payment.selected = true
                }
            }
        }

        // toMutableList copies only the list; the ScavengingItem objects are shared with the
        // posted model, so later selection changes are visible through both.
        scavengingList = taxResponse.result?.toMutableList()

        // Update LiveData with the taxResponse object

        taxResponse.let {
            scavengingCheckLiveData.postValue(IdramSuccess(it!!))

        }
    }

    /**
     * Same flow as the scavenging handler, but it reads taxes and taxPayers and publishes to
     * taxesCheckLiveData.
     */
    private fun handleTaxesType(jsonData: String) {
        val gson = Gson()
        val taxResponse: TaxResponseModel = gson.fromJson(jsonData, TaxResponseModel::class.java)

        taxResponse.result?.forEach { taxResult ->
            taxResult.taxes?.forEach { tax ->
                tax.selected = true
            }
            taxResult.taxPayers?.forEach { taxPayer ->
                taxPayer.taxes?.forEach { tax ->
                    tax.selected = true
                }
            }
        }

        taxList = taxResponse.result

        // Update LiveData with the taxResponse object
        taxesCheckLiveData.postValue(IdramSuccess(taxResponse))
    }

    /**
     * Routes on the flag's value at the moment the reply arrives, not when the request was sent.
     */
    private fun processResponse(responseData: String) {
        if (isScavengingPayment) {
            handleScavengingType(responseData)
        } else {
            handleTaxesType(responseData)
        }
    }

    /**
     * For each aggregate TaxModel, sums tax, debt, penalty, overpay and total over every selected
     * payer entry with the same year, across all payers, and overwrites the aggregate with these
     * sums. Example: payer A has 2021 selected with total 100, and payer B has 2021 selected with
     * total 50 and 2022 unselected. The 2021 aggregate becomes total 150 and selected; the 2022
     * aggregate becomes 0 and unselected. Null amounts count as 0.
     */
    private fun updateTaxModels(
        taxModels: List<TaxModel>?,
        payerTaxesList: List<List<TaxModel>?>
    ) {
        taxModels?.forEach { taxModel ->
            var yearSelected = false
            var totalTax = 0.0
            var totalDebt = 0.0
            var totalPenalty = 0.0
            var totalOverpay = 0.0
            var overallTotal = 0.0

            payerTaxesList.forEach { payerTaxes ->
                taxModel.selected = false// Initialize selected to false
                payerTaxes?.forEach { payerTax ->
                    if (payerTax.selected && payerTax.year == taxModel.year) {
                        totalTax += payerTax.tax ?: 0.0
                        totalDebt += payerTax.debt ?: 0.0
                        totalPenalty += payerTax.penalty ?: 0.0
                        totalOverpay += payerTax.overpay ?: 0.0
                        overallTotal += payerTax.total ?: 0.0
                        taxModel.selected = true // Set selected to true if condition matches
                        yearSelected = true

                    }
                }
            }

            // Update the taxModel's values
            taxModel.tax = totalTax
            taxModel.total = overallTotal
            taxModel.penalty = totalPenalty
            taxModel.overpay = totalOverpay
            taxModel.debt = totalDebt
            taxModel.selected = yearSelected


        }
    }


    /**
     * Adds only the top-level payments or taxes that are selected, not the per-payer lists, so
     * payer selections count here only after subtractOwnerTaxesFromTaxes has rebuilt the top
     * level. Null totals count as 0.
     */
    fun calculateTaxes(): Double {
        var sumSelectedTotals = 0.0

        if (isScavengingPayment) {
            scavengingList?.forEach { taxResult ->
                taxResult.payments?.forEach { payment ->
                    if (payment.selected) {
                        sumSelectedTotals += payment.total ?: 0.0
                    }
                }
            }
        } else {
            taxList?.forEach { taxResult ->
                taxResult.taxes?.forEach { tax ->
                    if (tax.selected) {
                        sumSelectedTotals += tax.total ?: 0.0
                    }
                }
            }
        }

        return sumSelectedTotals
    }

    /**
     * Debt and fine are strings; any value that does not parse counts as 0, e.g. debt "120.5" with
     * an unparsable fine gives 120.5 for that item.
     */
    fun calculateTaxesBefore2020(): Double {
        var sumOfActiveTotals = 0.0

        taxisBefore2020?.items?.forEach { taxItem ->
            if (taxItem.isActive) {
                val total = taxItem.debt.toDoubleOrNull() ?: 0.0
                val fine = taxItem.fine.toDoubleOrNull() ?: 0.0
                sumOfActiveTotals += total + fine
            }
        }

        return sumOfActiveTotals
    }

    /**
     * Posts Loading, then runs the repository check in viewModelScope and maps the result onto
     * taxesCheckLiveData. Errors always go to taxesCheckLiveData, even in scavenging mode, while a
     * successful scavenging reply is published on scavengingCheckLiveData.
     */
    fun checkTaxesType(idramServiceCheckRequestModel: IdramServiceCheckRequestModel) {
        taxesCheckLiveData.postValue(Loading())
        viewModelScope.launch {
            val response =
                payAndTransferRepo.checkPayment(idramServiceCheckRequestModel)
            when (response) {
                is ApiError -> {
                    loaderState.postValue(false)
                    taxesCheckLiveData
                        .postValue(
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
                    taxesCheckLiveData
                        .postValue(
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
                    val jsonObject = response.data
                    // When OpCode is absent, nothing further is posted after Loading.
                    if (jsonObject.has("OpCode")) {
                        val code = jsonObject["OpCode"].asInt
                        // OpCode 0 passes the whole reply object, as a JSON string, to
                        // processResponse; any other code shows OpDesc, or an empty message, as a
                        // LOCAL_ERROR.
                        if (code == 0) {
                            processResponse(response.data.toString())
                        } else {
                            taxesCheckLiveData
                                .postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.LOCAL_ERROR,
                                            jsonObject["OpDesc"]?.asString
                                                ?: ""
                                        )
                                    )
                                )
                        }
                    }
                }
            }

        }
    }


    // Returns the shared-taxpayer key unless a matched payer has no selected payments
    fun getActiveScavengingNameList(persons: List<ScavengingPayer>?): String {
        // Joins the names of the persons found in scavengingItem.persons whose payments are null
        // or include at least one selected payment. flag turns false as soon as any matched person
        // has a non-null payment list with nothing selected.
        var particlestr = ""
        var flag = true

        persons?.forEachIndexed { index, person ->
            val isPersonSelected = scavengingItem.persons?.any { personn ->
                personn.personToken.equals(person.personToken)
            } == true
            if (isPersonSelected) {
                val hasSelectedPayments =
                    person.payments?.filter { payment ->
                        payment.selected
                    }

                // A null payment list counts as having selections, so that person's name is added.
                if (hasSelectedPayments != null && hasSelectedPayments.isEmpty()) {
                    flag = false
                } else {
                    // Comma placement compares the index within persons against the last index of
                    // persons.
                    if (index == persons.lastIndex) {
                        particlestr += " ${person.name}"
                    } else {
                        particlestr += " ${person.name},"
                    }
                }
            }
        }

        if (flag) {
            return "all_shared_taxpayer_key"
        }
        // Example: A, B and C all match and only C has nothing selected. The string builds up as "
        // A, B,", and trim plus removeSuffix give "A, B". If persons is null or no matched person
        // is fully deselected, the key is returned.
        return particlestr.trim().removeSuffix(",")

    }
    // Returns the shared-taxpayer key unless a matched payer has no selected taxes
    fun getActiveTaxpayerNameList(persons: List<TaxPayer>?): String {
        var particlestr = ""
        var flag = true

        persons?.forEachIndexed { index, person ->
            val isPersonSelected = taxResult.taxPayers?.any { personn ->
                personn.propertyTaxCode.equals(person.propertyTaxCode)
            } == true
            if (isPersonSelected) {
                val hasSelectedPayments =
                    person.taxes?.filter { payment ->
                        payment.selected
                    }

                if (hasSelectedPayments != null && hasSelectedPayments.isEmpty()) {
                    flag = false
                } else {
                    if (index == persons.lastIndex) {
                        particlestr += " ${person.taxPayerName}"
                    } else {
                        particlestr += " ${person.taxPayerName},"
                    }
                }
            }
        }

         if (flag) {
             return "all_shared_taxpayer_key"
        }
        return particlestr.trim().removeSuffix(",")

    }

    /**
     * Gives a fixed drawable in scavenging mode. Otherwise it gives the iconId of the first
     * TaxTypeEnum entry whose typeId equals taxResult.property's typeId, or null when the property
     * is null or no entry matches.
     */
    fun getPropertyType(): Int? {
        if (isScavengingPayment) {
            return R.drawable.ic_condominium_fees
        } else {
            return TaxTypeEnum.entries.firstOrNull { taxType ->
                taxResult.property?.let { property ->
                    taxType.typeId == property.typeId
                } ?: false
            }?.iconId
        }

    }


    /**
     * Builds one request map per item in taxisBefore2020, whether active or not; a null year is
     * sent as 0, and debt and fine are passed on as their stored values.
     */
    fun paymentTaxBefore2020(): MutableList<Map<String, Any>> {
        val list = mutableListOf<Map<String, Any>>()
        taxisBefore2020?.items?.forEach { taxesItemModel ->
            val map = mutableMapOf<String, Any>()
            map["Tin"] = taxesItemModel.tin
            map["Oin"] = taxesItemModel.oin
            map["Year"] = taxesItemModel.year ?: 0
            map["DebtAmount"] = taxesItemModel.debt
            map["FineAmount"] = taxesItemModel.fine
            list.add(map)
        }
        return list
    }

    /**
     * Builds the payment request from per-payer selections only; the top-level aggregates are
     * ignored. A payer is included only if at least one entry is selected, and a null year is sent
     * as "".
     */
    fun paymentTaxModelWithoutEmpty(): String {
        if (isScavengingPayment) {
            val paymenyTaxList = mutableListOf<TaxPaymentRequestModel>()
            scavengingList?.forEach { taxResult ->
                taxResult.persons?.forEach { person ->
                    val years = mutableListOf<String>()
                    person.payments?.forEach { tax ->
                        if (tax.selected) {
                            years.add(tax.year ?: "")
                        }
                    }
                    if (years.isNotEmpty()) {
                        paymenyTaxList.add(
                            TaxPaymentRequestModel(
                                person.personToken.orEmpty(),
                                person.serviceToken.orEmpty(),
                                years

                            )
                        )
                    }
                }
            }
            // Scavenging mode serializes a flat list with one request per person, carrying
            // personToken, serviceToken and the selected years.
            return Gson().toJson(paymenyTaxList)

        } else {
            // Tax mode nests the requests, one inner list per TaxResult, keyed by propertyTaxCode
            // without a serviceToken.
            val paymenyTaxList = mutableListOf<MutableList<TaxPaymentRequestModel>>()
            taxList?.forEach { taxResult ->
                val paymenyTaxPersonList = mutableListOf<TaxPaymentRequestModel>()

                taxResult.taxPayers?.forEach { person ->
                    val years = mutableListOf<String>()
                    person.taxes?.forEach { tax ->
                        if (tax.selected) {
                            years.add(tax.year ?: "")
                        }
                    }
                    if (years.isNotEmpty()) {
                        paymenyTaxPersonList.add(
                            TaxPaymentRequestModel(
                                personToken = person.propertyTaxCode.orEmpty(),
                                years = years

                            )
                        )
                    }
                }
                paymenyTaxList.add(paymenyTaxPersonList)
            }
            // Drops the results in which no payer had a selection, so a result with nothing chosen
            // adds no empty array to the JSON.
            paymenyTaxList.removeIf { it.isEmpty() }
            val json = Gson().toJson(paymenyTaxList)

            return json

        }

    }


    /**
     * Empties the lists and posts null to both LiveData objects, so observers must accept null.
     * isScavengingPayment, taxResult and scavengingItem are not reset.
     */
    fun resetState() {
        scavengingList = mutableListOf()
        taxesCheckLiveData.postValue(null)

        taxList = mutableListOf()
        taxisBefore2020 = null
        scavengingCheckLiveData.postValue(null)
    }


    /**
     * Rebuilds each result's top-level per-year entries as sums of the selected per-payer entries
     * through updateTaxModels. A result with null persons or taxPayers passes an empty list, so
     * all of its top-level entries become 0 and unselected.
     */
    fun subtractOwnerTaxesFromTaxes() {
        if (isScavengingPayment) {
            scavengingList?.forEach { taxResult ->
                val payments: List<TaxModel>? = taxResult.payments
                val personPayments: List<List<TaxModel>?> =
                    taxResult.persons?.map { person -> person.payments } ?: emptyList()
                updateTaxModels(payments, personPayments)
            }
        } else {
            taxList?.forEach { taxResult ->
                val taxes: List<TaxModel>? = taxResult.taxes
                val taxPayersTaxes: List<List<TaxModel>?> =
                    taxResult.taxPayers?.map { taxPayer -> taxPayer.taxes } ?: emptyList()
                updateTaxModels(taxes, taxPayersTaxes)
            }
        }
    }
}
