package am.idram.library.generalQrPayment.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.CountryCodeModel
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.base.BaseViewModel
import am.idram.library.generalQrPayment.data.CheckUmpRequestModel
import am.idram.library.generalQrPayment.data.GeneralQrNavigationEnum
import am.idram.library.generalQrPayment.data.GeneratedQrData
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.generalQrPayment.data.QrPartnerCheckFullResponse
import am.idram.library.generalQrPayment.data.QrRegion
import am.idram.library.generalQrPayment.data.QrRegionViewEnum
import am.idram.library.generalQrPayment.data.QrSuccessDialogModel
import am.idram.library.generalQrPayment.data.QrTypeEnum
import am.idram.library.generalQrPayment.data.SelectedQrRegionData
import am.idram.library.generalQrPayment.data.UpmConsentResponseModel
import am.idram.library.generalQrPayment.data.SocketAmountReadyDataResponse
import am.idram.library.generalQrPayment.repository.GeneralQrRepo
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.settings.data.AppMode
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getModelFromJson
import am.idram.library.util.launchOnIO
import am.idram.library.util.launchOnUi

import android.content.Context
import android.content.res.Configuration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.microsoft.signalr.HubConnection

import kotlinx.coroutines.launch

import org.json.JSONObject

class GeneralQrViewModel(
    private val generalQrRepo: GeneralQrRepo,
    private val preferencesManager: PreferencesManager,
    private var networkSystemManager: NetworkSystemManager,
) : BaseViewModel() {


    val selectedQrRegion: MutableLiveData<SelectedQrRegionData> = MutableLiveData() // Selected Qr region.
    val selectedQrType: MutableLiveData<QrTypeEnum> =
        MutableLiveData(QrTypeEnum.SCAN_TO_PAY)  // selected Qr Type.
    val errorLiveData: MutableLiveData<IdramErrorModel> = MutableLiveData()
    val qrCodeLiveData: MutableLiveData<GeneratedQrData?> =
        MutableLiveData() // Live data for qr code information.
    val selectedFormat: MutableLiveData<BarcodeFormat> =
        MutableLiveData()  //  selected format of the code.
    val regionLoader = MutableLiveData<Boolean>()
    val navigationLiveData = MutableLiveData<String>()
    val umpQrSuccessLiveData =
        MutableLiveData<IdramResult<QrPartnerCheckFullResponse>>()
    val checkOneQrInfo = MutableLiveData<IdramResult<CheckOneQrResponse>>()
    val upmConsentData = MutableLiveData<UpmConsentResponseModel>()
    val showUpmConsentDialog = MutableLiveData<Boolean>()
    val umpConsentSuccessLiveData = MutableLiveData<Boolean>()
    var openWebPageLiveData: MutableLiveData<WebViewDataClass> = MutableLiveData()
    var showWebView: MutableLiveData<Boolean> = MutableLiveData()

    @Volatile
    var needToReconnect = true

    private var qrRegionList: List<QrRegion>? = null //  The list holding available Qr Regions.
    var checkRequest: PfoCheckRequest? = null //  Used for PfoCheck requests.
    var defaultPartner: QrOrganization? = null //  Represents the default partner organization.
    var selectedQrOrganization: QrOrganization? = null //  The selected organization for the QR.
    private var selectedRegionCode: String? = null //  The selected region's code.

    private var hubConnection: HubConnection? = null


    /**
     * Adds flags to each QR region by mapping the country code to a flag image.
     *
     * This function retrieves a list of country codes from a JSON file and assigns corresponding flags to each region in the provided list.
     * It also sets the translated name of each region.
     *
     * @param data A list of `QrRegion` objects to which the flags will be added.
     * @param context The application context used to load the JSON file.
     * @return The provided list of `QrRegion` objects with flags added.
     */
    private fun addFlagsToRegions(data: List<QrRegion>, context: Context): List<QrRegion> {
        // If the JSON file is missing or fails to load, every region ends up with a null flag, but
        // names are still translated.
        val jsonList = context.getModelFromJson(Array<CountryCodeModel>::class.java, "country.json")?.asList()
            ?: run { emptyList() } //  List of country codes loaded from a JSON file
        for (item in data) { // Find the flag for each region using its code
            item.finalName = getTranslation(item.translation, preferencesManager.getLanguage())
            // The match is case-insensitive and takes the first entry with that code. The items
            // are changed in place, and the same list is returned.
            item.flag =
                jsonList.firstOrNull { x -> x.code.equals(other = item.code ?: "", ignoreCase = true) }?.flag
        }
        return data
    }

    /**
     * Encodes data into a barcode (QR code or Code128) matrix.
     *
     * This function generates a barcode matrix based on the provided data, barcode format, and dimensions.
     *
     * @param data The data to encode into the barcode.
     * @param barcodeFormat The barcode format to use (e.g., QR_CODE or CODE_128).
     * @param width The desired width of the barcode image.
     * @param height The desired height of the barcode image.
     * @return A `BitMatrix` containing the generated barcode matrix.
     */
    private fun encodeData(
        data: String, barcodeFormat: BarcodeFormat, width: Int, height: Int,
    ): BitMatrix = MultiFormatWriter().encode(
        data,
        barcodeFormat,
        width,
        height,
        mapOf(EncodeHintType.MARGIN to 0)
    )


    /**
     * Generates Qr code from the given string info.
     * */
    internal fun generateQr(info: String?) {
        // A null info returns at once and leaves qrCodeLiveData unchanged, so the previous code
        // stays on screen.
        info ?: return
        launchOnIO {
            try {
                val barcodeEncoder = BarcodeEncoder() // create barcode encoder
                val bitmap = barcodeEncoder.createBitmap(
                    encodeData(
                        info,
                        BarcodeFormat.QR_CODE,
                        2048,
                        2048
                    )   //  convert data to QR code bitmap
                )
                // Both encodings run inside the same try, so if the Code128 encoding throws,
                // nothing is posted, not even the QR bitmap that was already built.
                val barcodeBitmap =
                    barcodeEncoder.createBitmap(
                        encodeData(
                            info,
                            BarcodeFormat.CODE_128,
                            2048,
                            2048
                        )
                    ) // generate a barcode in code128 format
                launchOnUi {
                    qrCodeLiveData.postValue(
                        GeneratedQrData(
                            info, barcodeBitmap,
                            bitmap
                        )
                    )  //  Post the generated data to LiveData
                }
            } catch (e: Exception) {
                //  Encoding failures are ignored.
            }
        }
    }

    /**
     * Creates a [CheckUmpRequestModel] based on the given [PaymentSource].
     *
     * This function generates a request model for checking UMP details.
     * It handles different payment source types such as IDRAM wallet, bank accounts, and attached cards.
     *
     * @param c The [PaymentSource] containing payment account details.
     * @return A [CheckUmpRequestModel] populated with relevant account information.
     */
    private fun getCheckUmpRequestModel(c: PaymentSource?): CheckUmpRequestModel {
        //  Initialize model with RegionCode set to selectedRegionCode
        val model = CheckUmpRequestModel(region = selectedRegionCode)

        //  Check the account type of the payment source
        when (c?.accountType) {
            //  If the account is an IDRAM wallet, no extra account data is needed
            PaymentSourceEnum.IDRAM_WALLET.id -> {
            }
            //  If the account is an attached card (using bindingId)
            PaymentSourceEnum.ATTACHED_CARD.id -> {
                // Each account type fills only its own field. A null source, a wallet or an
                // unknown type sends just the region code.
                model.bindingId = c.bindingId  //  Use the binding ID from the payment source
            }
            //  If the account is a bank account or ID bank card (using accountNumber)
            PaymentSourceEnum.ID_BANK_ACCOUNT.id, PaymentSourceEnum.ID_BANK_CARD.id -> {
                model.bankAccount =
                    c.accountNumber     //  Use the account number from the payment source
            }
        }
        return model
    }

    /**
     * Checks the Qr information for the selected region.
     * Sends a PfoCheck request and posts the result to the corresponding LiveData.
     * If the response points to a partner list, the check is repeated with the first partner.
     *
     * @param qrInfo  The Qr info to be validated.
     */
    fun checkQrInfo(qrInfo: String?) {
        // This overwrites the request shared with checkQrInfoWithPartner, so the partner retry
        // always resends the most recent QR info and region.
        checkRequest =
            PfoCheckRequest(qrInfo, selectedRegionCode)   //  Set the request parameters
        viewModelScope.launch {
            val response = generalQrRepo.pfoCheck(checkRequest)  //  Sending the request.
            when (response) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: ""))
                }
                is ApiSuccess -> {
                    when (response.data.opCode) {
                        272 -> {
                            // On 272 the result is parsed straight into CheckOneQrResponse here.
                            // The partner path posts its result without this parsing step.
                            val checkOneQrResponse: CheckOneQrResponse =
                                Gson().fromJson(
                                    response.data.result,
                                    CheckOneQrResponse::class.java
                                )
                            checkOneQrInfo.postValue(IdramSuccess(checkOneQrResponse))
                        }
                        // 374 means the result is a list of partners rather than a check result,
                        // so a second request with a chosen partner is needed.
                        374 -> {
                            try {
                                val myType = object : TypeToken<List<QrOrganization>>() {}.type
                                response.data.result?.let {
                                    val lst: List<QrOrganization> = Gson().fromJson(
                                        it.toString(),
                                        myType
                                    )
                                    // An empty partner list makes this index throw. The catch
                                    // below turns that into a backend error built from opDesc.
                                    defaultPartner = lst[0]  //   Use the first partner as default.
                                    // The follow-up request reuses checkRequest, which was set
                                    // above, and sends this partner's id.
                                    checkQrInfoWithPartner()
                                }
                            } catch (e: Exception) {
                                loaderState.postValue(false)
                                errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR,response.data.opDesc ?: ""))
                            }
                        }
                        else -> {
                            loaderState.postValue(false)
                            errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""))
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the Qr information for a selected partner organization.
     * Sends a PfoCheck request and posts the result to the corresponding LiveData.
     */
    fun checkQrInfoWithPartner() {
        viewModelScope.launch {
            // This relies on checkRequest from the last checkQrInfo call. If no default partner
            // was chosen, the partner id sent is 0.
            val response = generalQrRepo.pfoCheckWithPartner(         //   sending the request.
                checkRequest,
                defaultPartner?.id ?: 0
            )
            when (response) {
                is ApiError -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: ""))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                }
                is ApiSuccess -> {
                    when (response.data.opCode) {
                        272 -> {  //  valid
                            val checkOneQrResponse = response.data.result
                            checkOneQrInfo.postValue(IdramSuccess(checkOneQrResponse))
                        }
                        else -> {
                            loaderState.postValue(false)
                            errorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the UMP details for the selected partner organization.
     * Sends a request to generate a QR code and listens for payment updates via a socket connection.
     *
     * @param c The payment source information to be used in the UMP check request.
     */
    fun checkUmpQr(c: PaymentSource?) {
        // The loader is shown before the coroutine starts. Every branch below clears it, except a
        // connection error that arrives without a message.
        loaderState.postValue(true)
        viewModelScope.launch {
            // Any connection left from an earlier call is closed before the new check, with the
            // reconnect flag cleared first. The flag goes back to true only on a 272 response, so
            // after an error it stays false until the next successful check.
            hubConnection?.run {
                needToReconnect = false
                close()
            }
            val id = selectedQrOrganization?.id
                ?: 0   //  Get the ID of the selected organization.
            val model = getCheckUmpRequestModel(c)   //  Define request model.
            when (val response =
                generalQrRepo.checkUpmQr(id, model)) {  //  Get plain result pf socket request.
                is ApiError -> {
                    loaderState.postValue(false)
                    // Failures in the UMP check use NAVIGATE_BACK rather than BACKEND_ERROR, so
                    // the error also leaves the screen.
                    errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.NAVIGATE_BACK, response.message ?: ""))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.NAVIGATE_BACK,
                            R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    when (response.data.opCode) {
                        272 -> { // valid
                            // The reconnect flag is set before connect reads it, so the new
                            // connection is created with reconnecting enabled.
                            needToReconnect = true
                            val eventHandler: MutableList<SocketMethodClass> =
                                mutableListOf()     //  Define eventHandler for notify ampunt ready
                            eventHandler.add(SocketMethodClass("NotifyAmountReady") { result ->
                                launchOnUi {    //  Updating ui every time.
                                    // Every socket message clears the loader, whatever its OpCode,
                                    // and so does a message that fails to parse.
                                    loaderState.postValue(false)
                                    try {
                                        val resultObject = JSONObject(result.toString())   //  get Json object of the response.
                                        when (resultObject.optInt("OpCode")) {     //  Getting opcode.
                                            0 -> {
                                                resultObject.optJSONObject("Result")?.let {             //  Generating Qr using given payment code
                                                    val paymentCode =
                                                        it.optString("PaymentCode")   //  Get paymentCode from response.
                                                    // optString returns an empty string when PaymentCode
                                                    // is missing, so a message without a code is skipped
                                                    // rather than rendered as a blank QR.
                                                    if (paymentCode.isNullOrEmpty().not()) {
                                                        generateQr(paymentCode)    //  Generate Qr with given payment code.
                                                    }
                                                }
                                            }
                                            else -> {
                                                errorLiveData.postValue(
                                                    IdramErrorModel(IdramErrorEnum.BACKEND_ERROR,resultObject.optString("OpDesc"))
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        //  Malformed socket messages are ignored.
                                    }
                                }

                            })
                            eventHandler.add(SocketMethodClass("NotifyPaymentCompleted") { result ->  //  Define eventHandler for notify payment completed.
                                launchOnUi {    //  Update ui
                                    loaderState.postValue(false)
                                    try {
                                        val socketAmountInsufficientResultResponse =
                                            Gson().fromJson(
                                                result,
                                                SocketAmountReadyDataResponse::class.java
                                            )  //  Get SocketAmountResponse.
                                        // Only OpCode 0 reaches the success LiveData. Any other
                                        // code is dropped without an error being shown.
                                        when (socketAmountInsufficientResultResponse.opCode) {
                                            0 -> {
                                                umpQrSuccessLiveData.postValue(
                                                    IdramSuccess(
                                                        socketAmountInsufficientResultResponse.socketAmountReadyResultResponse
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        //  Malformed socket messages are ignored.
                                    }
                                }
                            })
                            val socketInfo = response.data.result  //  Get socketInfo from response
                            // The new connection replaces the reference, so the next checkUmpQr
                            // call closes this one.
                            hubConnection =
                                connect(    //  Connecting to SignalR socket
                                    list = eventHandler,
                                    invokeGroupName = "JoinGroup",
                                    error = { method ->
                                        method ?: return@connect
                                        loaderState.postValue(false)
                                        launchOnUi {
                                            errorLiveData.postValue(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, method))
                                        }
                                    },
                                    argumentFirst = socketInfo?.context.orEmpty(),
                                    argumentSecond = socketInfo?.refNumber.orEmpty(),
                                    errorMessage = R.string.no_network_payment_error_key,
                                    needToReconnect = needToReconnect  //  Autoconnection of communication.
                                )
                        }
                        else -> {
                            loaderState.postValue(false)
                            errorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.NAVIGATE_BACK,
                                    response.data.opDesc ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Generates a success dialog model containing the payment details.
     * This function constructs the formatted amount, original amount, merchant name, rate, and discount,
     * as well as the organization's logo.
     *
     * @param qrPartnerCheckFullResponse The response containing payment and merchant details.
     * @param context The application context used to retrieve resources.
     * @return A [QrSuccessDialogModel] containing the formatted payment details.
     */
    fun getDialogInfo(
        qrPartnerCheckFullResponse: QrPartnerCheckFullResponse,
        context: Context,
    ): QrSuccessDialogModel {
        // The amount is always labelled AMD, whatever the response currency. The original amount
        // and the rate use the response currency. A null field shows up as the text null in these
        // templates.
        val formatedAmount = "${qrPartnerCheckFullResponse.amount} AMD"   //  Formated amount.
        val formatedOriginalAmount =
            "(${qrPartnerCheckFullResponse.originalAmount}  ${qrPartnerCheckFullResponse.currency})"  //  Formated origin amount.
        val merchantName =
            qrPartnerCheckFullResponse.merchantName   //  Getting merchant name from response.
        val formatedRate =
            "1 ${qrPartnerCheckFullResponse.currency} = ${qrPartnerCheckFullResponse.rate.toString()} AMD"  //  Generate Formated rate.
        val discount = getDiscount(qrPartnerCheckFullResponse)  //  Generate Formated discount.
        val logo =
            getQrOrganizationLogo(selectedQrOrganization, context)      //  Get organization Logo.
        return QrSuccessDialogModel(
            amount = formatedAmount,
            originalAmount = formatedOriginalAmount,
            merchantName = merchantName,
            rate = formatedRate,
            discount = discount,
            logoUrl = logo
        )
    }

    private fun getDiscount(qrPartnerCheckFullResponse: QrPartnerCheckFullResponse?): String {
        //  get Discount
        val discount = (qrPartnerCheckFullResponse?.promos?.sumOf { promo ->
            if (promo.promoAmount.isNullOrEmpty().not()) {
                // Thousands separators are removed before parsing, and a value that still doesn't
                // parse counts as zero. For example, promos "1,500" and "200" sum to 1700.0, which
                // becomes -1700.0 before formatting.
                promo.promoAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.00
            } else {
                0.00
            }
        } ?: 0.00).times(-1)
        return "${discount.formatMoney().getFormattedValue()} AMD" //  Formatted discount.
    }

    /**
     * Retrieves the logo for the specified QR organization based on the user's app mode and system settings.
     * This function selects the appropriate logo (dark or light) based on the current app mode setting
     * (System, Light, or Dark) and checks if the system is in dark mode when the app mode is set to System.
     *
     * @param item The QR organization item containing the logos.
     * @param context The application context used to check the current system night mode.
     * @return The URL or resource string for the selected logo (light or dark).
     */
    fun getQrOrganizationLogo(item: QrOrganization?, context: Context): String? {
        var result: String? = null  //  initialize logo.
        // When no settings are stored, getString returns an empty string. Gson then returns null,
        // and the default UserSettings app mode is used.
        val userSelectedSettings = Gson().fromJson(     //  Get userSelectedSettings.
            preferencesManager.sharedPreferences.getString(
                "userSelectedSettings",
                ""
            ),
            UserSettings::class.java
        )
        when (AppMode.getFromId(
            userSelectedSettings?.appModeId ?: UserSettings().appModeId
        )
        ) {
            AppMode.SYSTEM -> {     //  In case of system theme.
                // In system mode the logo follows the device night flag at the time of the call,
                // not a cached theme.
                result = when (isDarkMode(context)) {
                    true -> {
                        item?.logoDark
                    }
                    false -> {
                        item?.logoLight
                    }
                }
            }
            AppMode.LIGHT -> {      //   In case of light theme.
                result = item?.logoLight
            }
            AppMode.DARK -> {       //   In case of dark theme.
                result = item?.logoDark
            }
        }
        return result
    }

    /**
     * Checks whether the current system is in dark mode.
     *
     * @param context The application context used to access the system's configuration.
     * @return `true` if the system is in dark mode, otherwise `false`.
     */
    private fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES


    /**
     * Processes a list of `QrOrganization` items and returns a list of lists, where each sublist contains
     * the dark mode logo URLs, chunked into groups of 3.
     *
     * @param data The list of `QrOrganization` items. If null, an empty list is used.
     * @return A list of lists of dark mode logo URLs, each chunked into groups of 3.
     */
    fun getQrPartnerLogoLists(data: List<QrOrganization>?): List<List<String>> {
        val result = (data ?: listOf())
            .map { it.logoDark.orEmpty() }
            .chunked(3)
        return result
    }


    /**
     * Generates a request model for payment sources, the model contains flags indicating
     * whether various account types are available: IdramWallet, AttachedCards, IdBankCard, and IdBankAccount.
     *
     * @return A `PaymentSourceRequestModel` with these account types set to `true`.
     */
    fun getQrPaymentSourceRequestModel(): PaymentSourceRequestModel {
        //  Create a new PaymentSourceRequestModel with these flags set to true.
        val result = PaymentSourceRequestModel(
            walletEnabled = true,
            bindingEnabled = true,
            cardsEnabled = true,
            currentAccountsEnabled = true
        )
        return result
    }

    /**
     * Fetches the list of available QR regions and updates the LiveData with the results.
     * If a region is selected, it initializes the QR image based on the selected region type.
     */
    fun getRegions(context: Context) {
        // setValue throws when called off the main thread, so getRegions must be called from the
        // main thread. The postValue after it repeats the same value.
        regionLoader.value = true    //  Startloader.
        regionLoader.postValue(true)
        viewModelScope.launch {
            val response = generalQrRepo.getPfoRegion()   //  Sending a request.
            when (response) {
                is NoNetwork -> {     //  stop loader. Error handeling.
                    regionLoader.postValue(false)
                    selectedQrRegion.postValue(
                        SelectedQrRegionData(
                            QrRegionViewEnum.ERROR_CASE
                        )
                    )
                }
                is ApiError -> {      //  stop loader.
                    regionLoader.postValue(false)
                    selectedQrRegion.postValue(
                        SelectedQrRegionData(
                            QrRegionViewEnum.ERROR_CASE
                        )
                    )
                }
                is ApiSuccess -> {    //  stop loder. Success handeling.
                    regionLoader.postValue(false)
                    when (response.data.opCode) {
                        0 -> {          // valid
                            // The list is kept for setSelectedRegion and
                            // parseRegionsToChooserData. Both see null until this succeeds.
                            qrRegionList =
                                addFlagsToRegions(
                                    (response.data.result),
                                    context
                                )   //  Changing data model for qr region list.
                            // Only the first region flagged isSelected becomes the selection. If
                            // none is flagged, no selection is posted and selectedRegionCode keeps
                            // its old value.
                            qrRegionList?.firstOrNull { region -> region.isSelected == true }
                                ?.let { region ->   //   selection of region.
                                    selectedRegionCode = region.code      //  Get selected region`s code.
                                    selectedQrRegion.postValue(
                                        SelectedQrRegionData(
                                            getRegionEnumType(region),
                                            region
                                        )
                                    )           /*   Update selected region.
                                            user choice region
                                            initializing QrImageUI (given region based on selected type)
                                             */
                                }
                        }
                        else -> {
                            // The loader was already cleared above, so a non-zero opCode shows the
                            // error state without a loader.
                            selectedQrRegion.postValue(
                                SelectedQrRegionData(
                                    QrRegionViewEnum.ERROR_CASE
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Constructs a URL by appending the provided path to the app's base URL.
     *
     * @param url The relative path to be appended to the base URL.
     * @return The full URL by concatenating the base URL and the provided relative path.
     */
    fun getUrl(url: String): String =
        "${networkSystemManager.getAppBaseUrl()}/${url}"



    /**
     * Determines the type of QR region based on available QR partners.
     *
     * @param region The `QrRegion` for which to determine the region type.
     * @return The type of QR region:
     *  - `MPM_UPM_CASE` if any QR partner has UPM enabled.
     *  - `MPM_CASE` if there are QR partners but none has UPM enabled.
     *  - `NO_COVERAGE_CASE` if there are no QR partners available.
     */
    private fun getRegionEnumType(region: QrRegion): QrRegionViewEnum {
        //  Get the list of QR partners for the region
        val list = region.qrOrganizations
        return if (!list.isNullOrEmpty()) {
            //  Check if any QR partner has UPM enabled
            if (list.any { it.hasUpm }) {
                //  UPM is enabled for at least one QR partner
                QrRegionViewEnum.MPM_UPM_CASE
            } else if (list.any { it.hasUpm }) {
                //  Same check as above, so this branch is never taken
                QrRegionViewEnum.ERROR_CASE
            } else {
                //  QR partners exist, but none has UPM enabled
                QrRegionViewEnum.MPM_CASE
            }
        } else {
            //  No QR partners available in the region
            QrRegionViewEnum.NO_COVERAGE_CASE
        }
    }

    /**
     * Checks the selected tab and performs an action based on it.
     *
     * @param selectedTab The selected tab to act upon.
     */
    fun checkPartnerOnTabSwitch(selectedTab: QrTypeEnum) {
        when (selectedTab) {
            QrTypeEnum.SCAN_TO_PAY -> {
                selectedQrType.postValue(selectedTab)
            }
            QrTypeEnum.PAYMENT_QR -> {
                val isPaymentQrConsent =
                    UserAccount.instance?.isUpmConsentAccepted ?: false  //   check accept info.
                // Without consent, the tab selection is left unchanged, and the consent dialog
                // data is loaded instead. A missing account counts as no consent.
                if (isPaymentQrConsent) {
                    selectedQrType.postValue(selectedTab)
                    openPaymentQr()
                } else {
                    loadUpmConsentData()
                }
            }
        }
    }

    /**
     * Opens the partner info view when exactly one partner of the selected region supports UPM,
     * and makes that partner the selected QR organization.
     */
    fun openPaymentQr() {
        // The payment QR view opens only when exactly one partner in the selected region has UPM.
        // With zero or several such partners, nothing happens.
        val partner = selectedQrRegion.value?.qrRegionData?.qrOrganizations?.filter { it.hasUpm }  //   get upm partner.
        partner?.let{  //  check that partner isn`t null.
            if (partner.size == 1){    //  check eligibility.
                navigationLiveData.postValue(GeneralQrNavigationEnum.QR_PARTNER_INFO_VIEW.graph)
                loaderState.postValue(true)
                // postValue delivers on a later main-thread pass. When this runs on the main
                // thread, the selected organization is set and the old code is cleared before the
                // navigation observer runs.
                selectedQrOrganization = partner.first()  //  Update selected QrOrganization.
                qrCodeLiveData.postValue(null)  //   Clean up qr code value.
            }
        }
    }


    /**
     * This method returns a list of available regions
     * in a format suitable for use in the chooser dialog.
     *
     * @return A list of ChooserDataClass objects or null if the list of regions is null.
     */
    fun parseRegionsToChooserData() = qrRegionList?.map {
        // The label is the flag, a space and the translated name. A region without a flag gets a
        // leading space.
        ChooserDataClass(
            it.code,  "${it.flag.orEmpty()} ${it.finalName}"
        )
    }

    /**
     * Sets the selected region based on the provided region code.
     *
     * This function searches the list of QR regions for a region with the given code.
     * If found, it updates the selected region code and sets the QR image view type for the region.
     * The function also posts the updated QR region data to be observed by other parts of the application.
     *
     * @param regionCode The code of the region to be selected.
     */
    fun setSelectedRegion(regionCode: String) {
        qrRegionList?.firstOrNull {
            it.code.equals(regionCode, ignoreCase = true) == true
        }
            ?.let {
                // The code is stored exactly as passed, which may differ in case from region.code.
                // Later requests send this value.
                selectedRegionCode = regionCode
                // A region without any UPM partner cannot show the payment QR tab, so the tab is
                // forced back to scan-to-pay before the new region is posted.
                if (getRegionEnumType(it) != QrRegionViewEnum.MPM_UPM_CASE) {
                    selectedQrType.postValue(QrTypeEnum.SCAN_TO_PAY)
                }
                selectedQrRegion.postValue(SelectedQrRegionData(getRegionEnumType(it), it))
            }
    }

    /**
     * Signs the UPM consent by sending the user's PIN
     * to the repository. Handles network errors, API success, and API errors.
     *
     * @param pin The user's PIN used for authentication and consent signing.
     */
    fun signUmpConsent(pin: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            val response = generalQrRepo.setUmpConsent(pin = pin)

            when (response) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.message ?: ""
                        )
                    )

                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    when (response.data.opCode) {
                        0 -> { // valid
                            // Success is only signalled through the LiveData. This method does not
                            // change the account's consent flag.
                            umpConsentSuccessLiveData.postValue(true)
                        }

                        else -> {
                            errorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        }
                    }

                }

            }
        }
    }

    /**
     * Loads UPM consent data from the repository and updates the corresponding live data
     * based on the response received. Handles network errors, API success, and API errors.
     */
    private fun loadUpmConsentData() {
        loaderState.postValue(true)
        viewModelScope.launch {
            val response = generalQrRepo.getUpmConsentData()

            when (response) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    errorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            response.message ?: ""
                        )
                    )
                }

                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        loaderState.postValue(false)
                        // The dialog flag and its data are posted together, but only after opCode
                        // 0. Any other code shows the error instead.
                        showUpmConsentDialog.postValue(true)
                        upmConsentData.postValue(getFormatedUmpConsentData(response.data.result))
                    } else {
                        loaderState.postValue(false)
                        errorLiveData.postValue(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Formats localized UPM consent data based on the user's preferred language.
     *
     * @param data The UPM consent data containing texts in multiple languages.
     * @return The updated UpmConsentResponseModel with formatted texts.
     */
    private fun getFormatedUmpConsentData(data: UpmConsentResponseModel): UpmConsentResponseModel {
        //  Get the user's preferred language.
        val lang = preferencesManager.getLanguage()
        //  Assign the formatted title based on the preferred language.
        data.formatedTitle = getTranslation(data.termTitle, lang)
        //  Assign the formatted main text based on the preferred language.
        data.formatedText = getTranslation(data.termText, lang)
        //  Assign the formatted consent text based on the preferred language.
        data.formatedConsentText = getTranslation(data.consentText, lang)
        //  Return the updated data model.
        return data
    }

    /**
     * Formats and optionally hides a payment code.
     * - Keeps the first `visibleChars` characters visible (4 by default).
     * - Every remaining character is replaced with " •".
     * - If `show` is true, the original string is returned unchanged.
     *
     * @param code The string to be formatted.
     * @param show If true, the full string is shown without modifications.
     * @param visibleChars The number of characters to keep visible at the start (if `show` is false).
     * @return A formatted string with part of the original value hidden.
     */
    fun getPaymentCode(code: String?, show: Boolean, visibleChars: Int = 4): String? = code?.let {
        // empty or short strings are returned as they are
        if (code.isEmpty() || code.length <= visibleChars) return@let code

        // For example, "123456789" with 4 visible characters keeps "1234" and adds five " •"
        // pairs, giving "1234  • • • • •".
        val start = code.take(visibleChars)
        val dotsCount = code.length - visibleChars
        val end = " •".repeat(dotsCount)

        // When show is true, takeIf discards the masked value and the elvis operator returns the
        // code unchanged. A null code stays null.
        return@let "$start ${end}"
    }.takeIf { show.not() } ?: code

    override fun onCleared() {
        hubConnection?.run {
            needToReconnect = false
            close()
        }
        hubConnection = null
        super.onCleared()
    }
}
