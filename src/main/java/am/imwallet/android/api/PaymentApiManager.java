/*
 * Builds the request bodies for the wallet's service lookups, pre-payment checks and payments, and
 * hands each one to a send method inherited through BookmarkApiManager together with a numeric id
 * and, in most cases, the caller's AuthToken. Most methods nest a per-service field map under
 * "Params" inside an outer map that carries "ServiceId"; checks go to CHECK_PAYMENT_RESOURCE_PATH
 * and usually set "ShowLimits", while payments go to MAKE_PAYMENT_RESOURCE_PATH with "Pin". Most
 * payment bodies end with the same steps, all writing into that outer map: addRocketLineParams
 * when rocket-line data is given, then addOtpCode, then addPaymentMethodParams. Relative paths are
 * sent through executePostWithMap, executeGetOrPost or executePost, and the full URLs built from
 * Helper through executeOtherServerPost or executeWithServerFlag. Each call builds fresh maps, so
 * nothing is carried from one request to the next.
 */
package am.imwallet.android.api;

import am.idram.library.payment_screen.data.request_model.TaxPaymentRequestModel;
import am.idram.library.service_new.data.cmptl.CarRequestType;
import am.imwallet.android.activity.payment.property_tax.PeriodByYearEnum;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPaymentModel;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.PaymentSearchRequestModel;
import am.imwallet.android.data.RocketLinePaymentRequestData;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.ServiceModel;
import am.imwallet.android.data.TaxesItemModel;
import am.imwallet.android.data.loanRepayment.RepayType;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;
import am.imwallet.android.visa_direct_transfer_screen.data.VisaDirectCheckRequestParam;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds no instance fields of its own; the context read by addPaymentMethodParams and
 * refillFromCard comes from the superclass. The public constants serve as endpoint paths, as
 * "ServiceId" values inside bodies, or as the id argument of a send call, and callers can
 * reference them statically without an instance.
 */
public class PaymentApiManager extends BookmarkApiManager {

    /**
     * Sent as "BoxType" by addLoanToMyLoans, getMyLoans and removeLoanFromMyLoans, so all three
     * loan box calls name the same box; changing it changes all three together.
     */
    public static final String LOAN = "loan";
    /**
     * Sent as "ServiceId" by every car request that goes to a full APP_URL path (checkSubscribe,
     * getAswaByCar, getAswaCompanies, makeAswaPayment, subscribeCar), and used as the id argument
     * of getCarViolation.
     */
    public static final int CMPT_SERVICE_ID = 114;
    public static final int KIBERNET_SERVICE_ID = 227;
    /**
     * The relative paths below are joined to a base inside the inherited send methods; GetServices
     * takes a "ServiceType" filter, Run/Check validates before paying, and Run/Payment performs
     * the payment.
     */
    public static final String GET_SERVICES_RESOURCE_PATH = "/InvokeService/GetServices";
    public static final String MAKE_PAYMENT_RESOURCE_PATH = "/InvokeService/Run/Payment";
    /**
     * Used only by getCommission, whose body holds nothing but "ServiceId".
     */
    public static final String GET_COMMISSION_RESOURCE_PATH = "/InvokeService/GetService";
    public static final String CHECK_PAYMENT_RESOURCE_PATH = "/InvokeService/Run/Check";
    /**
     * Used by receiveMoney, which sends a flat body with no "Params" nesting and no "ServiceId".
     */
    public static final String RECEIVE_ONLINE_MONEY_PATH = "/MyInfo/ReceiveOnlineMoneyRemittances";
    /**
     * Relative counterpart of GET_CURRENCY_RATE_PATH; getCurrencies sends it through
     * executePostWithMap with an empty body and a null token.
     */
    private static final String GET_CURRENCIES = "/MyInfo/getCurrencyRateMobile";

    /**
     * Passes context and listener straight to the superclass; the methods here read the inherited
     * context when adding device info.
     */
    public PaymentApiManager(Context context, ApiListener listener) {
        super(context, listener);
    }

    /**
     * The full-URL constants below are built from Helper when the class is initialised, so they
     * keep the base values seen at that moment even if Helper's base later changes.
     */
    public static final String GET_CASHBACK_PAYMENT_INFO_PATH = Helper.CASHBACK_URL + "/Cashback/AddPayerInfoQr";

    public static final String CHECK_ORDER_INFO = Helper.CASHBACK_URL + "/Idram/CheckOrderInfo";

    /**
     * Shared by checkSubscribe and getAswaByCar, which differ only in the "RequestType" taken from
     * CarRequestType and in the id passed.
     */
    public static final String GET_ASWA_BY_CAR = Helper.APP_URL + "/InvokeService/Run/DataRequest";

    /**
     * Used by subscribeCar, which sends whatever CarRequestType the caller chose as "RequestType".
     */
    public static final String UPDATE_ASWA_BY_CAR = Helper.APP_URL + "/InvokeService/Run/Set";

    /**
     * Sent with an empty body by getShatTvCountries.
     */
    private static final String GET_SHANT_TV_COUNTRIES_PATH = "/TVService/GetShantTVCountries";

    /**
     * Fetched by getVehicleUseTypes with an empty body through executeOtherServerPost.
     */
    public static final String GET_ASWA_VEHICLE_USE_TYPES = Helper.getBaseUrl() + "/api/appa/VehicleUseType";

    /**
     * Same path text as CHECK_PAYMENT_RESOURCE_PATH but prefixed with Helper.APP_URL, so
     * getAswaCompanies reaches it through executeOtherServerPost instead of the relative send
     * methods.
     */
    public static final String GET_ASWA_COMPANIES = Helper.APP_URL + "/InvokeService/Run/Check";

    /**
     * Full-URL form of the payment path, used by makeAswaPayment through executeOtherServerPost.
     */
    public static final String MAKE_ASWA_PAYMENT = Helper.APP_URL + "/InvokeService/Run/Payment";

    /**
     * Read by getEvent with a GET request carrying "eventID".
     */
    public static final String GET_EVENT_RESOURCE_PATH = Helper.getBaseUrl() + "/Events/GetEvent";

    /**
     * Read by getCurrencyRateInfo with an empty body and no token.
     */
    public static final String GET_CURRENCY_RATE_PATH = Helper.getBaseUrl() + "/api/MyInfo/getCurrencyRateMobile";

    /**
     * Shared by loanRepayment and transferBetweenBankAccount; both send flat bodies with product
     * ids, sums and ISO currency codes.
     */
    public static final String TRANSFER_BETWEEN_BANK_ACCOUNT_PATH = Helper.getBaseUrl() + "/api/MyInfo/internalTransfer";

    /**
     * Used by bankDepositTopUp through executeWithServerFlag with fixed "serviceType" and product
     * type strings.
     */
    public static final String DEPOSIT_TOP_UP_PATH = Helper.APP_URL + "/MyInfo/depositTransfer";

    /**
     * Same path text as the suffix of GET_ASWA_BY_CAR, but relative, so getOtherPaymentBranches
     * sends it through executePostWithMap.
     */
    private static final String GET_OTHER_SERVICE_BRANCH_LIST = "/InvokeService/Run/DataRequest";

    /**
     * Takes a flat body holding only "AccountNumber", sent by getBankInfoByAccount.
     */
    private static final String GET_BANK_INFO_BY_ACCOUNT = "/Banks/GetBankInfoByAccountNumber";

    /**
     * The ID_ constants below are passed as the id argument of send calls; some are also placed in
     * bodies as "ServiceId".
     */
    public static final int ID_GET_EVENT = 151;

    public static final int ID_PAY_EVENT = 153;

    public static final int ID_CHECK_EVENT = 152;

    public static final int ID_CURRENCY_RATE_PATH = 155;

    public static final int ID_TRANSFER_BETWEEN_BANK_ACCOUNT = 213;

    /**
     * Sent as "ServiceId" by checkIdramAccount and used as the id argument of
     * checkInternalTransferAccountId.
     */
    public static final int INTERNAL_TRANSFER_SERVICE_ID = 63;

    public static final int ID_DEPOSIT_TOP_UP = 175;

    /**
     * Picked by getTaxes for the TAX_FOR_2021_BEYOND period and by the PropertyTaxPaymentModel
     * overload of getTaxes.
     */
    public static final int ID_GET_TAXES_2021 = 2021;

    public static final int ID_CHECK_LOAN_REPAY_TYPE = 173;

    public static final int ID_GET_CURRENCIES = 10004;

    public static final int ID_GET_OTHER_SERVICE_BRANCH = 194;

    public static final int ID_GET_BANK_INFO_BY_ACCOUNT = 180;

    public static final int INTERACTIVE_SERVICE_ID = 81;

    public static final int ID_GET_ASWA_BY_CAR = 143;

    public static final int ID_GET_ASWA_COMPANIES = 146;

    public static final int ID_MAKE_ASWA_PAYMENT = 147;

    /**
     * Id for makePaymentGlobal, whose body arrives already serialised as a string.
     */
    public static final int ID_MAKE_PAYMENT_GLOBAL = 2011111;

    public static final int ID_ASWA_VEHICLE_USE_TYPES = 145;

    public static final int ARCAKH_GAS_SERVICE_PAYMENT_SERVICE_ID = 173;

    public static final int GAS_SERVICE_ID = 4;

    public static final int ARCAKH_GAS_SERVICE_ID = 134;

    public static final int GOODLINE_SERVICE_ID = 99;

    public static final int IDBANK_ACCOUNT_TRANSFER_WITH_ACCOUNT_SERVICE_ID = 178;

    /**
     * checkTransferToIDBankAccount compares against this value to send the account as "Phone"
     * rather than "ReceiverAccount".
     */
    public static final int IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID = 185;

    public static final int EXTERNAL_PAYMENT_SERVICE_ID = 115;

    public static final int DOMICILE_SERVICE_ID = 130;

    public static final int UNIBANK_SERVICE_ID = 162;

    public static final int FORA_BANK_SERVICE_ID = 172;

    public static final int REALTIME_SERVICE_ID = 176;

    /**
     * Id used by checkTransferToIDBankAccount for both the mobile and the account variants.
     */
    public static final int ID_CHECK_IDBANK_ACCOUNT_TRANSFER = 100185;

    public static final int ID_CHECK_BANK_ACCOUNT = 172;

    /**
     * Id for checkForaBank; the matching payment in transferForaBank uses FORA_BANK_SERVICE_ID as
     * both ServiceId and id.
     */
    public static final int ID_FORA_BANK_CHECK = 10005;

    public static final int ID_REFILL_FROM_CARD = 140;

    public static final int ID_RECEIVE_ONLINE_MONEY = 176;

    /**
     * Used as both ServiceId and id by checkRefillFromIDBankAccountCard and
     * refillFromIDBankAccountCard.
     */
    public static final int ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD = 181;

    public static final int ID_CHECK_BANK_CARD = 141;

    public static final int UCOM_SERVICE_ID = 9;

    public static final int KAMURJ_SERVICE_ID = 91;

    public static final int ARMATIS_SERVICE_ID = 133;

    public static final int K_TELEKOM_SERVIE_ID = 8;

    public static final int YOURNET_SERVICE_ID = 76;

    public static final int ARPINET_SERVICE_ID = 144;

    public static final int ROSTELEKOM_SERVICE_ID = 85;

    public static final int BEELINE_FIXED_SERVICE_ID = 2;

    public static final int MOBILE_SERVICE_ID = 24;

    public static final int GOOD_CREDIT_SERVICE_ID = 44;

    public static final int ARARAT_BANK_SERVICE_ID = 48;

    /**
     * Fixed ServiceId of the payLoan overload that sends agreement, bank and comment fields.
     */
    public static final int LOAN_REPAYMENT_SERVICE_ID = 16;

    /**
     * ServiceId for searchPoliceFine; the fine payment methods take their ServiceId from the
     * caller instead.
     */
    public static final int POLICE_FINE_SERVICE_ID = 61;

    public static final int PROMETEY_SERVICE_ID = 46;

    public static final int FARM_CREDIT_SERVICE_ID = 93;

    public static final int ELECTRICITY_ARTSAKH_ENERGO_SERVICE_ID = 127;

    public static final int NTV_PLUS_SERVICE_ID = 80;

    /**
     * ServiceId chosen by the vehicle branch of getTaxes; TAXES_SERVICE_ID_2021 is its counterpart
     * for property taxes keyed by personal code.
     */
    public static final int CAR_TAXES_SERVICE_ID_2021 = 58;

    public static final int TAXES_SERVICE_ID_2021 = 57;

    public static final int HI_LINE_SERVICE_ID = 82;

    public static final int CTV_SERVICE_ID = 75;

    public static final int SHANT_SERVICE_ID = 174;

    public static final int RUSSIAN_MOBILE_SERVICE_ID = 54;

    public static final int GEORGIAN_MOBILE_SERVICE_ID = 70;

    public static final int ARMCOM_SERVICE_ID = 217;

    public static final int ARTMEDIA_SERVICE_ID = 164;

    public static final int ARTSAKHKAP_SERVICE_ID = 180;

    public static final int QR_CASHBACK_PAYMENT_SERVICE_ID = 142;

    public static final int QR_PAYMENT_SERVICE_ID = 90;

    public static final int ID_AIRTICKETS_GET = 14;

    public static final int ID_AIRTICKETS_PAY = 15;

    public static final int ID_CHECK_SUBSCRIBED = 148;

    public static final int FNET_SERVICE_ID = 231;

    public static final int ID_CHECK_GAME_ACCOUNT = 171;

    public static final int ID_CHECK_EXTERNAL_PAYMENT = 10003;

    public static final int ID_SUBSCRIBE_CAR = 149;

    /**
     * ServiceId for both checkIDPayAccount and transferIDPayAccount; the payment is told apart by
     * ID_IDPAY_SERVICE_PAY as its id.
     */
    public static final int ID_IDPAY_SERVICE = 187;

    public static final int ID_IDPAY_SERVICE_PAY = 1871;

    public static final int VIRUSNET_SERVICE_ID = 151;

    public static final int ARMBUSINESSBAANK_SERVICE_ID = 92;

    public static final int ID_CHECK_E_MONEY = 186;

    public static final int ID_CHECK_IDRAM_ACCOUNT = 174;

    public static final int ANELILBANK_SERIVCE_ID = 124;

    /**
     * Id for searchPatrolPoliceFine whatever ServiceId the caller passes.
     */
    public static final int PATROL_POLICE_FINE_SERVICE_ID = 196;

    /**
     * Id for payEMoney; the ServiceId comes from the ServiceModel.
     */
    public static final int ID_PAY_E_MONEY = 1870;

    public static final int ID_VISA_DIRECT_TRANSFER_SERVICE_CHECK = 195;

    /**
     * payVisaDirectInfo adds device info only when its serviceId equals this value.
     */
    public static final int ID_VISA_DIRECT_TRANSFER_SERVICE_PAY = 2195;

    public static final int ID_VISA_DIRECT_TRANSFER_SERVICE_CVV_CHECK = 1195;

    public static final int ID_OTHER_TRANSFER_PAYMENT = 1002;

    public static final int ORANGE_ARMENIA_SERVIE_ID = 7;

    public static final int BEELINE_MOBILE_SERVIE_ID = 5;

    public static final int VIVACELL_MTS_SERVIE_ID = 6;

    public static final int ID_GET_UTILITY_DEBT = 11;

    public static final int ID_PAY_UTILITY_DEBT = 12;

    public static final int ID_LOAN_REPAYMENT = 13;

    public static final int ID_GET_TAXES = 16;

    public static final int ID_PAY_TAXES = 17;

    public static final int ID_PAY_POLICE_FINES = 18;

    public static final int ID_PAY_PARKING_FINES = 19;

    public static final int ID_GET_EMONEY_SERVICES_LIST = 20;

    public static final int ID_TRANSFER_EMONEY = 21;

    public static final int ID_GET_BOOKMAKERS = 22;

    public static final int ID_PAY_BOOKMAKER = 23;

    public static final int ID_GET_SERVICES = 26;

    public static final int ID_GET_COMMISSION = 27;

    public static final int ID_GET_GAME_SERVICES = 28;

    public static final int ID_GET_SOCIAL_MEDIA_SERVICES = 29;

    public static final int ID_GET_CASH_REGISTERS_SERVICES = 30;

    public static final int ID_EMONEY_LIST_ADD_FUND = 24;

    public static final int ID_PAY_EMONEY_ADD_FUND = 25;

    public static final int HELLO_SIM_SERVICE_ID = 105;

    public static final int STROY_MASTER_SERVICE_ID = 107;

    /**
     * Sent as "ServiceId" by both checkCesInfo and cesPayment, which are told apart by the ids
     * ID_CES_SERVICE_CHECK and ID_CES_SERVICE_PAY.
     */
    public static final int ID_CES_SERVICE_BACCKEND = 228;

    /**
     * ServiceId for checkParkingPayment and payParkingFine; searchParkingFine uses
     * PARKING_FINE_SERVICE_ID instead.
     */
    public static final int PARKING_PAYMENT_SERVICE_ID = 229;

    public static final int ELECTRICITY_SERVICE_ID = 1;

    public static final int WATER_SERVICE_ID = 3;

    public static final int PARKING_FINE_SERVICE_ID = 62;

    /**
     * ServiceId for the older tax lookups (getTaxes by personal code, and the non-2021 branch of
     * the vehicle getTaxes) and for the payTaxes overload that takes a TaxesItemModel list.
     */
    public static final int TAXES_SERVICE_ID = 64;

    public static final int ID_IDBANK_LOAN_REPAYMENT_CHECK = 192;

    /**
     * Id for idBankLoanRepayment, whose body still carries ID_IDBANK_LOAN_REPAYMENT_CHECK as its
     * ServiceId.
     */
    public static final int ID_IDBANK_LOAN_REPAYMENT = 1922;

    public static final int ID_CES_SERVICE_CHECK = 845;

    public static final int ID_CES_SERVICE_PAY = 846;

    public static final int ID_GET_PROMO_CODE_COLA = 193;

    /**
     * Id for getPrizeByPromoCode; the ServiceId comes from the caller.
     */
    public static final int ID_GET_PROMO_CODE_REQUEST = 9193;

    /**
     * Adds "OtpCode" to the outer map only when Helper.isEmpty rejects the code, so a request made
     * without an OTP carries no such key. Takes a raw Map so it can write into any of the
     * String-to-Object maps built here; being final, subclasses cannot change it.
     */
    protected final void addOtpCode(Map request, String otpCode) {
        if (!Helper.isEmpty(otpCode)) {
            request.put("OtpCode", otpCode);
        }
    }

    /**
     * Pays a loan under the caller's serviceId and reports under ID_LOAN_REPAYMENT. The loan
     * fields go in the inner map and the wallet fields (ServiceId, Pin, OtpCode, payment method)
     * in the outer one. Passport is omitted only when null, so an empty string is still sent,
     * while invoice is omitted when null or empty via TextUtils.isEmpty. paymentMethod must not be
     * null because addPaymentMethodParams reads it without a check.
     */
    public void payLoan(AuthToken authToken, int serviceId, String pin, String accountNumber, String passportNum,
                        double amount, PaymentMethod paymentMethod,
                        RepayType repayType, String invoice, String otpCode,
                        RocketLinePaymentRequestData rocketLinePaymentRequestData) {

        Map<String, Object> request = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // service 143 is identified by account number instead of agreement code
        if (serviceId != 143) {
            request.put("AgreementCode", accountNumber);
        } else {
            request.put("AccountNumber", accountNumber);
        }
        if (passportNum != null)
            request.put("Passport", passportNum);
        request.put("Amount", amount);
        if (repayType != null) {
            // Sends the RepayType's id, not the enum itself; a null repayType leaves the key out.
            request.put("RepayType", repayType.getId());
        }
        if (!TextUtils.isEmpty(invoice)) {
            // Lower-case "invoice", unlike the capitalised keys around it.
            request.put("invoice", invoice);
        }
        params.put("ServiceId", serviceId);
        params.put("Pin", pin);
        params.put("Params", request);
        // Rocket-line fields go into the outer map before the OTP and payment method fields, so
        // any key written twice keeps the value written later.
        if (null != rocketLinePaymentRequestData) {
            addRocketLineParams(rocketLinePaymentRequestData, params);
        }
        addOtpCode(params, otpCode);
        addPaymentMethodParams(params, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_LOAN_REPAYMENT, params, authToken);
    }

    /**
     * Looks up vehicle taxes by plate and technical certificate. periodByYear must be non-null
     * since equals is called on it. For TAX_FOR_2021_BEYOND the body uses
     * CAR_TAXES_SERVICE_ID_2021 (58) and id ID_GET_TAXES_2021 (2021) and adds "Period"; any other
     * period uses TAXES_SERVICE_ID (64) with id ID_GET_TAXES (16) and no "Period".
     */
    public void getTaxes(AuthToken authToken, String plateNumber, String certificateNumber,
                         String tin, PeriodByYearEnum periodByYear) {
        Map<String, Object> request = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("PlateNumber", plateNumber);
        // certificateNumber is sent under "TechId".
        params.put("TechId", certificateNumber);
        int serviceType;
        if (periodByYear.equals(PeriodByYearEnum.TAX_FOR_2021_BEYOND)) {
            // The value passed as tin is what fills "Period", and only on this branch.
            params.put("Period", tin);
            request.put("ServiceId", CAR_TAXES_SERVICE_ID_2021);
            serviceType = ID_GET_TAXES_2021;
        } else {
            serviceType = ID_GET_TAXES;
            request.put("ServiceId", TAXES_SERVICE_ID);
        }
        request.put("Params", params);
        request.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, serviceType, request, authToken);
    }

    /**
     * Pays property or vehicle taxes; serviceType becomes the body's "ServiceId" while the id
     * argument is always ID_PAY_TAXES. requestBody is turned into one JSON string by Gson and sent
     * as "Data", so the server receives a string field rather than a nested array. model must be
     * non-null since "Period" is read from it on every path.
     */
    public void payTaxes(AuthToken authToken, String pin, PropertyTaxPaymentModel model, double amount,
                         ArrayList<ArrayList<TaxPaymentRequestModel>> requestBody, PaymentMethod paymentMethod,
                         String otpCode, RocketLinePaymentRequestData rocketLinePaymentRequestData, String plateNumber,
                         String techId, int serviceType) {

        Map<String, Object> params = new HashMap<>();
        Map<String, Object> rparams = new HashMap<>();
        String jsonString2 = new Gson().toJson(requestBody);
        rparams.put("Period", model.getPeriod());
        rparams.put("Amount", amount);
        rparams.put("Data", jsonString2);
        // Vehicle fields are used only when both plate and techId are non-empty; if either is null
        // or empty the body falls back to the model's personal code and entity type, e.g. a plate
        // with an empty techId still takes the personal-code branch.
        if (!TextUtils.isEmpty(plateNumber) && !TextUtils.isEmpty(techId)) {
            rparams.put("PlateNumber", plateNumber);
            rparams.put("TechId", techId);
        } else {
            rparams.put("PersonalCode", model.getPersonalCode());
            rparams.put("Entity", model.getEntityType());
        }
        params.put("ServiceId", serviceType);
        params.put("Pin", pin);
        params.put("Params", rparams);

        if (null != rocketLinePaymentRequestData) {
            addRocketLineParams(rocketLinePaymentRequestData, params);
        }

        addOtpCode(params, otpCode);
        addPaymentMethodParams(params, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_TAXES, params, authToken);
    }

    /**
     * Requests currency rates with an empty body and a null token; getCurrencyRateInfo reaches a
     * similar endpoint by full URL instead.
     */
    public void getCurrencies() {
        Map<String, Object> request = new HashMap<>();
        executePostWithMap(GET_CURRENCIES, ID_GET_CURRENCIES, request, null);
    }

    /**
     * Lists branches of a service; "Params" is an empty map rather than absent, so the body always
     * has the same two-key shape.
     */
    public void getOtherPaymentBranches(int serviceId, AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();

        request.put("ServiceId", serviceId);
        request.put("Params", new HashMap<>());

        executePostWithMap(GET_OTHER_SERVICE_BRANCH_LIST, ID_GET_OTHER_SERVICE_BRANCH, request, authToken);
    }

    /**
     * Flat body with only "AccountNumber", no ServiceId or Params.
     */
    public void getBankInfoByAccount(String accountNumber, AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();

        request.put("AccountNumber", accountNumber);

        executePostWithMap(GET_BANK_INFO_BY_ACCOUNT, ID_GET_BANK_INFO_BY_ACCOUNT, request, authToken);
    }

    /**
     * Id for getShatTvCountries.
     */
    public static final int ID_SHAT_TV_COUNTRIES = 1001;

    /**
     * Id for getTicketDebt, also sent as ServiceId by payEvent.
     */
    public static final int ID_GET_TICKET_DEBT = 155;

    /**
     * Copies the chosen payment source into the outer map: a bound bank card gives "BindingId"
     * plus device info as "CJSInfo" when Helper.getDeviceInfo returns a non-empty string, and an
     * ID bank card or account gives "BankAccount". Any other type adds no source key.
     * "LoanAgreementId" and "FromDS" are added independently of the type. paymentMethod must be
     * non-null; some callers guard this and others pass it straight through.
     */
    void addPaymentMethodParams(Map<String, Object> paramsMap, PaymentMethod paymentMethod) {
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
            String deviceInfo = Helper.getDeviceInfo(context);
            if (!TextUtils.isEmpty(deviceInfo)) {
                paramsMap.put("CJSInfo", deviceInfo);
            }
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD ||
                paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT)
            paramsMap.put("BankAccount", paymentMethod.getCardFiltredData().getBankAccount());
        // Applies to every payment method type, so a bank card payment can still carry a loan
        // agreement id.
        if (!Helper.isEmpty(paymentMethod.getLoanAgreementId())) {
            paramsMap.put("LoanAgreementId", paymentMethod.getLoanAgreementId());
        }
        // Sends "FromDS" only as true; a method that has not passed 3-D Secure sends no key at all
        // rather than false.
        if (paymentMethod.isPassed3dSecure()) {
            paramsMap.put("FromDS", true);
        }
    }

    /**
     * Checks a cash register service; serviceId is both the body's "ServiceId" and the id
     * argument. An empty TIN (per Helper.isEmpty) leaves "Params" as an empty map.
     */
    public void cashRegisterServiceCheck(int serviceId, String TIN, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();

        if (!Helper.isEmpty(TIN)) {
            realParamsMap.put("CustomerId", TIN);
        }
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, serviceId, paramsMap, authToken);
    }

    /**
     * Each of customerId and partnerId is sent only when non-empty, so with both empty the check
     * carries an empty "Params"; serviceId doubles as the id argument.
     */
    public void otherPaymentServiceCheck(int serviceId, String customerId, String partnerId,
                                         AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();

        if (!Helper.isEmpty(customerId)) {
            realParamsMap.put("CustomerId", customerId);
        }

        if (!Helper.isEmpty(partnerId)) {
            realParamsMap.put("PartnerId", partnerId);
        }

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, serviceId, paramsMap, authToken);
    }

    /**
     * Pays an arbitrary service under ID_OTHER_TRANSFER_PAYMENT. The amount is sent as text:
     * 2500.0 becomes "2500.0". The TIN argument fills "CustomerName", agreementId goes out as
     * "ServiceAccountId" only when non-empty, and notes as "Notes" only when non-empty.
     */
    public void payOtherPaymentService(int serviceId, String pin, String customerId, String agreementId,
                                       String TIN, double paymentAmount, AuthToken authToken,
                                       PaymentMethod paymentMethod, String otpCode,
                                       RocketLinePaymentRequestData requestData, String notes) {

        Map<String, Object> request = new HashMap<>();

        request.put("ServiceId", serviceId);
        request.put("Pin", pin);

        Map<String, Object> payParams = new HashMap<>();
        payParams.put("CustomerId", customerId);
        payParams.put("CustomerName", TIN);
        payParams.put("Amount", String.valueOf(paymentAmount));
        if (!Helper.isEmpty(agreementId)) {
            payParams.put("ServiceAccountId", agreementId);
        }

        if (!Helper.isEmpty(notes)) {
            payParams.put("Notes", notes);
        }

        request.put("Params", payParams);

        if (null != requestData) {
            addRocketLineParams(requestData, request);
        }

        addOtpCode(request, otpCode);
        addPaymentMethodParams(request, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_OTHER_TRANSFER_PAYMENT, request, authToken);
    }

    /**
     * Pays a cash register service through executeGetOrPost with "post", using serviceID as both
     * ServiceId and id; Amount stays numeric here, unlike payOtherPaymentService.
     */
    public void payCashRegistersService(AuthToken authToken, PaymentMethod paymentMethod,
                                        String pinCode, String otpCode, int serviceID, String customerId,
                                        double amount, RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CustomerId", customerId);
        paramsMap.put("Amount", amount);

        realParamsMap.put("ServiceId", serviceID);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);
        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, serviceID, realParamsMap, authToken, "post");
    }

    /**
     * Same body as cashRegisterServiceCheck, but the id argument is fixed to
     * ServicePathDataProvider.EDUCATION_SERVICE_ID whatever serviceId is passed.
     */
    public void educationServiceCheck(int serviceId, String TIN, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();

        if (!Helper.isEmpty(TIN)) {
            realParamsMap.put("CustomerId", TIN);
        }
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.EDUCATION_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Lists services filtered by ServiceType "crm-support"; getOnlineGameServices,
     * getEmoneyServices, getBookmakerServices and getSocialMediaServices send the same shape with
     * other filters.
     */
    public void getCashRegisterServices(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceType", "crm-support");
        executePostWithMap(GET_SERVICES_RESOURCE_PATH, ID_GET_CASH_REGISTERS_SERVICES, paramsMap,
                authToken);
    }

    /**
     * Checks a transfer to FORA_BANK_SERVICE_ID with recipient account, card and full name; amount
     * stays a string. The amount is also put in a separate extras map handed to
     * executeGetOrPostWithExtras, apart from the request body.
     */
    public void checkForaBank(String amount, String account, String cardNum, String firstName,
                              String lastName, String patronymicName, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", FORA_BANK_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("Amount", amount);
        realParamsMap.put("RecipientAccount", account);
        realParamsMap.put("RecipientCard", cardNum);
        realParamsMap.put("RecipientName", firstName);
        realParamsMap.put("RecipientSurname", lastName);
        realParamsMap.put("RecipientPatrName", patronymicName);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        Map<String, Object> myExtra = new HashMap<>();
        myExtra.put("amount", amount);

        executeGetOrPostWithExtras(CHECK_PAYMENT_RESOURCE_PATH, ID_FORA_BANK_CHECK, paramsMap,
                authToken, "post", myExtra);
    }

    /**
     * Completes the transfer by sending hash as "RequestId" and account as "CommissionAccount". No
     * OTP or rocket-line fields are added, and FORA_BANK_SERVICE_ID is both ServiceId and id.
     */
    public void transferForaBank(String hash, String account, String pinCode,
                                 AuthToken authToken, PaymentMethod paymentMethod) {
        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("RequestId", hash);
        realParamsMap.put("CommissionAccount", account);

        paramsMap.put("ServiceId", FORA_BANK_SERVICE_ID);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, FORA_BANK_SERVICE_ID, paramsMap,
                authToken, "post");
    }

    /**
     * Empty body; the country list is selected by the path alone.
     */
    public void getShatTvCountries(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        executePostWithMap(GET_SHANT_TV_COUNTRIES_PATH, ID_SHAT_TV_COUNTRIES, paramsMap, authToken);
    }

    /**
     * CES check: "ServiceId" is ID_CES_SERVICE_BACCKEND (228) while the id argument is
     * ID_CES_SERVICE_CHECK (845).
     */
    public void checkCesInfo(AuthToken authToken, String socialId, String phoneNumber) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("SocialId", socialId);
        realParamsMap.put("PhoneNumber", phoneNumber);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ShowLimits", true);
        parameterMap.put("ServiceId", ID_CES_SERVICE_BACCKEND);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CES_SERVICE_CHECK, parameterMap, authToken);
    }

    /**
     * CES payment; the payment method is optional here and skipped when null, no OTP is added, and
     * "Pin" is set after the other outer fields, so it overwrites any "Pin" those steps may have
     * written.
     */
    public void cesPayment(AuthToken authToken, double amount, String debtId, String phoneNumber,
                           PaymentMethod paymentMethod, String pinCode,
                           RocketLinePaymentRequestData requestData) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("Amount", amount);
        realParamsMap.put("DebtId", debtId);
        realParamsMap.put("PhoneNumber", phoneNumber);
        parameterMap.put("ServiceId", ID_CES_SERVICE_BACCKEND);
        parameterMap.put("Params", realParamsMap);

        if (null != paymentMethod) {
            addPaymentMethodParams(parameterMap, paymentMethod);
        }

        if (null != requestData) {
            addRocketLineParams(requestData, parameterMap);
        }

        parameterMap.put("Pin", pinCode);
        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_CES_SERVICE_PAY, parameterMap, authToken);
    }

    /**
     * Finds a Shant TV debt: CustomerId wins over Phone, so when both are set only CustomerId is
     * sent and when neither is set the body has no customer key. The model's gas branch id is sent
     * as "CountryId". requestModel must be non-null.
     */
    public void getShantTvDebt(AuthToken authToken, PaymentSearchRequestModel requestModel) {
        Map<String, Object> realParamsMap = new HashMap<>();

        if (requestModel.getCustomerId() != null) {
            realParamsMap.put("CustomerId", requestModel.getCustomerId());
        } else if (requestModel.getPhone() != null) {
            realParamsMap.put("Phone", requestModel.getPhone());
        }

        if (null != requestModel.getGasBranchId()) {
            realParamsMap.put("CountryId", requestModel.getGasBranchId());
        }

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", requestModel.getServiceId());
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * Same as getShantTvDebt except that the gas branch id goes out as "BranchId"; both report
     * under ID_GET_UTILITY_DEBT.
     */
    public void getUtilityDebt(AuthToken authToken, PaymentSearchRequestModel requestModel) {
        Map<String, Object> realParamsMap = new HashMap<>();

        if (requestModel.getCustomerId() != null) {
            realParamsMap.put("CustomerId", requestModel.getCustomerId());
        } else if (requestModel.getPhone() != null) {
            realParamsMap.put("Phone", requestModel.getPhone());
        }

        if (null != requestModel.getGasBranchId()) {
            realParamsMap.put("BranchId", requestModel.getGasBranchId());
        }

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", requestModel.getServiceId());
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * ServiceId and id come from two different ServicePathDataProvider constants.
     */
    public void getSmartSolutions(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.SMART_SOLUTIONS_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.SMART_SOLUTIONS_GET_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Looks up event ticket debt; accountId and eventId are ints sent as "AccountId" and
     * "EventChildID", and the id argument is ID_GET_TICKET_DEBT whatever serviceId is.
     */
    public void getTicketDebt(int serviceId, int accountId, int eventId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AccountId", accountId);
        realParamsMap.put("EventChildID", eventId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_TICKET_DEBT, paramsMap, authToken);
    }

    /**
     * Empty POST; the groups are chosen by the path.
     */
    public void getUserAllGroups(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        executeGetOrPost("/Group/GetUserUtilityGroups", ServicePathDataProvider.ID_GET_USER_ALL_GROUPS, paramsMap,
                authToken, "post");
    }

    /**
     * Empty POST to the transfer-groups path, mirroring getUserAllGroups.
     */
    public void getUserTransferGroups(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        executeGetOrPost("/Group/GetUserTransferGroups", ServicePathDataProvider.ID_GET_USER_TRANSFER_GROUPS, paramsMap,
                authToken, "post");
    }

    /**
     * Pays an e-money wallet; serviceModel must be non-null since its id is read for "ServiceId",
     * and the result is tagged ID_PAY_E_MONEY.
     */
    public void payEMoney(AuthToken authToken, String pinCode, ServiceModel serviceModel,
                          String customerName, String customerId, double amount,
                          PaymentMethod paymentMethod, String otpCode,
                          RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Amount", amount);
        paramsMap.put("CustomerId", customerId);
        // customerName is sent under receiverName.
        paramsMap.put("receiverName", customerName);

        realParamsMap.put("ServiceId", serviceModel.getServiceId());
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);
        addPaymentMethodParams(realParamsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_E_MONEY, realParamsMap, authToken);
    }

    /**
     * Pays Shant TV. Null customerId or phone become "" so both keys are always present, while
     * countryId, planId and a null sum are sent as given. The result uses ID_PAY_UTILITY_DEBT, the
     * same id as the utility payments.
     */
    public void payShantTv(AuthToken authToken, String pinCode, int serviceId, String customerId,
                           String phoneNumber, String countryId, String planId, int devices,
                           Double sum, PaymentMethod paymentMethod, String otpCode,
                           RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();

        realParamsMap.put("CustomerId", customerId == null ? "" : customerId);
        realParamsMap.put("Phone", phoneNumber == null ? "" : phoneNumber);
        realParamsMap.put("Amount", sum);
        realParamsMap.put("CountryId", countryId);
        realParamsMap.put("PlanId", planId);
        realParamsMap.put("DeviceCount", devices);

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, paramsMap);
        }
        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * Lists services with ServiceType "GAMES".
     */
    public void getOnlineGameServices(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceType", "GAMES");
        executePostWithMap(GET_SERVICES_RESOURCE_PATH, ID_GET_GAME_SERVICES, paramsMap, authToken);
    }

    /**
     * Checks an e-money recipient; customerName goes out as "receiverName" as in payEMoney.
     */
    public void checkEMoney(int serviceId, String customerId, String customerName,
                            AuthToken authToken) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);
        realParamsMap.put("receiverName", customerName);

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_E_MONEY, paramsMap, authToken);
    }

    /**
     * Lists services with ServiceType "emoney".
     */
    public void getEmoneyServices(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceType", "emoney");
        executePostWithMap(GET_SERVICES_RESOURCE_PATH, ID_GET_EMONEY_SERVICES_LIST, paramsMap, authToken);
    }

    /**
     * serviceId is a String here, so "ServiceId" is sent as text, and customerName fills
     * "CustomerId".
     */
    public void getGameAccountDetails(String customerName, String serviceId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerName);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_GAME_ACCOUNT, paramsMap, authToken);
    }

    /**
     * eAccount is sent as "AccountId" and TIN as "MemberCode", each only when non-empty; both
     * empty yields an empty "Params".
     */
    public void checkExternalPayment(String eAccount, String TIN, int serviceId, AuthToken authToken) {
        Map<String, Object> realParamsMap = new HashMap<>();
        if (!Helper.isEmpty(eAccount)) {
            realParamsMap.put("AccountId", eAccount);
        }
        if (!Helper.isEmpty(TIN)) {
            realParamsMap.put("MemberCode", TIN);
        }

        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_EXTERNAL_PAYMENT, paramsMap, authToken);
    }

    /**
     * Searches parking fines under PARKING_FINE_SERVICE_ID (62) but reports under
     * ID_PAY_POLICE_FINES, the same id as the police fine search.
     */
    public void searchParkingFine(AuthToken authToken, String pinCode) {
        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("PinCode", pinCode);
        paramsMap.put("ServiceId", PARKING_FINE_SERVICE_ID);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, paramsMap, authToken);
    }

    /**
     * Pays a parking fine under PARKING_PAYMENT_SERVICE_ID. Amount is turned into text with
     * String.valueOf: 5000.0 becomes "5000.0", and a null Double becomes the string "null". fineId
     * is sent as "Id".
     */
    public void payParkingFine(AuthToken authToken, String pinCode, String customerId,
                               String fineId, Double amount, PaymentMethod paymentMethod,
                               String otpCode, RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CustomerId", customerId);
        paramsMap.put("Id", fineId);
        paramsMap.put("Amount", String.valueOf(amount));

        realParamsMap.put("ServiceId", PARKING_PAYMENT_SERVICE_ID);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);


        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_PARKING_FINES, realParamsMap, authToken, "post");
    }

    /**
     * Searches police fines by PinCode under POLICE_FINE_SERVICE_ID; the search and every
     * payPoliceFine overload share ID_PAY_POLICE_FINES as id.
     */
    public void searchPoliceFine(AuthToken authToken, String pinCode) {
        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("PinCode", pinCode);

        paramsMap.put("ServiceId", POLICE_FINE_SERVICE_ID);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, paramsMap, authToken);
    }

    /**
     * Pays a fine where violationNumber is sent as "PinCode" and plateNumber as "Number"; the
     * pinCode argument is the wallet Pin in the outer map, not the inner "PinCode".
     */
    public void payPoliceFine(AuthToken authToken, int serviceId, String userName, String pinCode,
                              String plateNumber, String violationNumber, double amount,
                              PaymentMethod paymentMethod, String otpCode,
                              RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("PinCode", violationNumber);
        paramsMap.put("Amount", amount);
        paramsMap.put("Number", plateNumber);
        paramsMap.put("CustomerName", userName);

        realParamsMap.put("ServiceId", serviceId);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);


        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, realParamsMap, authToken, "post");
    }

    /**
     * Lists education services by GET; any non-zero serviceId adds a fixed "typeId" of 2 rather
     * than the id itself, and 0 sends an empty query.
     */
    public void getEducations(AuthToken authToken, int serviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        if (serviceId != 0)
            paramsMap.put("typeId", 2);
        executeGetOrPost("/Misc/GetEduServices", ServicePathDataProvider.EDUCATION_SERVICE_ID, paramsMap,
                authToken, "get");
    }

    /**
     * Pays an education service. agreementId is sent as "BankAccount" inside "Params", which is a
     * different map from the outer "BankAccount" that addPaymentMethodParams may add. A null
     * amount becomes "null" through String.valueOf, and notes go out as "Comments" even when null.
     */
    public void educationService(String pinCode, String customerName, int serviceId,
                                 Double amount, String notes, String agreementId,
                                 AuthToken authToken, PaymentMethod paymentMethod, String otpCode,
                                 RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("ServiceId", serviceId);
        realParamsMap.put("Pin", pinCode);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("BankAccount", agreementId);
        paramsMap.put("CustomerName", customerName);
        paramsMap.put("Amount", String.valueOf(amount));

        paramsMap.put("Comments", notes);

        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.EDUCATION_SERVICE_ID, realParamsMap, authToken);
    }

    /**
     * Same path and empty GET as getEducations with serviceId 0, but tagged with the id 126.
     */
    public void getCondominium(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        executeGetOrPost("/Misc/GetEduServices", 126, paramsMap,
                authToken, "get");
    }

    /**
     * A non-empty pinCode is sent as "Id"; a null or empty one leaves only "CustomerId".
     */
    public void checkParkingPayment(String id, String pinCode, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", PARKING_PAYMENT_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", id);

        if (!TextUtils.isEmpty(pinCode))
            realParamsMap.put("Id", pinCode);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        // PARKING_PAYMENT_SERVICE_ID is used here as both ServiceId and request id.
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, PARKING_PAYMENT_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Checks a bookmaker account under the ServiceModel's id and reports under ID_PAY_BOOKMAKER,
     * the same id payBookmaker and payForService use.
     */
    public void checkBookmaker(AuthToken authToken, ServiceModel serviceModel, String customerId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceModel.getServiceId());

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_PAY_BOOKMAKER, paramsMap, authToken);
    }

    /**
     * Ekeng lookup using EKENG_SERVICE_ID as both ServiceId and id.
     */
    public void getEkeng(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.EKENG_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.EKENG_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Same single-CustomerId check shape as getEkeng, with Faberlic service and search ids.
     */
    public void getFaberlic(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.FABERLIC_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_FABERLIC_SEARCH, paramsMap, authToken);
    }

    /**
     * Same shape with the Mary Kay service and search ids.
     */
    public void getMaryKay(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.MARY_KAY_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_MARY_KAY_SEARCH, paramsMap, authToken);
    }

    /**
     * Same shape with the Oriflame service and search ids.
     */
    public void getOriflame(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.ORIFLAME_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_ORIFLAME_SEARCH, paramsMap, authToken);
    }

    /**
     * Checks a card number under the ServiceCommissionModel's service id; serviceModel must be
     * non-null.
     */
    public void checkBankCard(AuthToken authToken, ServiceCommissionModel serviceModel, String cardNumber) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CardNum", cardNumber);
        paramsMap.put("ServiceId", serviceModel.getServiceId());
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_BANK_CARD, paramsMap, authToken);
    }

    /**
     * Checks a wallet account under INTERNAL_TRANSFER_SERVICE_ID, reporting under
     * ID_CHECK_IDRAM_ACCOUNT.
     */
    public void checkIdramAccount(AuthToken authToken, String accountNumber) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AccountId", accountNumber);

        paramsMap.put("ServiceId", INTERNAL_TRANSFER_SERVICE_ID);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_IDRAM_ACCOUNT, paramsMap, authToken);
    }

    /**
     * Same CustomerId check shape with the GG service and search ids.
     */
    public void getGgTaxyDetails(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.GG_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_GG_SEARCH, paramsMap, authToken);
    }

    /**
     * LIST_AM_SERVICE_ID is both ServiceId and id.
     */
    public void getListAmDetails(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.LIST_AM_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.LIST_AM_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * NAME_AM_SERVICE_ID is both ServiceId and id.
     */
    public void getNameAM(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.NAME_AM_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.NAME_AM_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * GLOBBING_SERVICE_ID is both ServiceId and id.
     */
    public void getGlobbing(String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", ServicePathDataProvider.GLOBBING_SERVICE_ID);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.GLOBBING_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Receives an online remittance with a flat body: transfer fields and "Pin" sit at the top
     * level with no "Params" and no ServiceId. The payment source goes through
     * setWithdrawBankPaymentMethodParams, so an ID bank source is sent as "SourceProductId" and no
     * device info, OTP or 3-D Secure flag is added.
     */
    public void receiveMoney(AuthToken authToken, String pinCode, String transferSystem,
                             String transferCode, String senderName, String sourceCountry,
                             double amount, String currency, PaymentMethod paymentMethod) {
        Map<String, Object> parameterMap = new HashMap<>();

        parameterMap.put("transferSystem", transferSystem);
        parameterMap.put("transferCode", transferCode);
        parameterMap.put("senderName", senderName);
        parameterMap.put("sourceCountry", sourceCountry);
        parameterMap.put("Amount", amount);
        parameterMap.put("currency", currency);
        parameterMap.put("Pin", pinCode);

        setWithdrawBankPaymentMethodParams(parameterMap, paymentMethod);

        executePostWithMap(RECEIVE_ONLINE_MONEY_PATH, ID_RECEIVE_ONLINE_MONEY, parameterMap, authToken);
    }

    /**
     * Tops up from an external card. cardExpDate is split on "/", so "09/27" gives Month "09" and
     * Year "27", "0927" gives only Month "0927", and a null date throws before any request is
     * built. "ServiceId" is the string "150", not an int. Device info is added directly because no
     * PaymentMethod is involved.
     */
    public void refillFromCard(AuthToken authToken, String cardExpDate, String cardCVV,
                               String cardNumber, String cardHolder, String amount,
                               String pinCode) {
        String[] arrr = cardExpDate.split("/");
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("Pin", pinCode);
        parameterMap.put("ServiceId", "150");

        Map<String, Object> para = new HashMap<>();

        para.put("CVC", cardCVV);
        para.put("FromCardNum", cardNumber);
        para.put("HolderName", cardHolder);
        if (arrr.length >= 1) {
            para.put("Month", arrr[0]);
        }
        if (arrr.length >= 2) {
            para.put("Year", arrr[1]);
        }
        para.put("Amount", amount);
        parameterMap.put("Params", para);

        String deviceInfo = Helper.getDeviceInfo(context);
        if (!TextUtils.isEmpty(deviceInfo)) {
            parameterMap.put("CJSInfo", deviceInfo);
        }

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_REFILL_FROM_CARD, parameterMap, authToken);
    }

    /**
     * Pre-check for refilling from an ID bank account or card; "Params" is sent empty and the same
     * constant is ServiceId and id.
     */
    public void checkRefillFromIDBankAccountCard(AuthToken authToken) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("ServiceId", ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD);

        Map<String, Object> paramsMap = new HashMap<>();

        realParamsMap.put("Params", paramsMap);
        realParamsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD, realParamsMap,
                authToken);
    }

    /**
     * Refill payment with the amount as a string; pinCode2 is what addOtpCode receives, so it
     * becomes "OtpCode" while pinCode is the "Pin".
     */
    public void refillFromIDBankAccountCard(String amount, String pinCode,
                                            AuthToken authToken, PaymentMethod paymentMethod,
                                            String pinCode2,
                                            RocketLinePaymentRequestData requestData) {

        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("Amount", amount);

        paramsMap.put("ServiceId", ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, paramsMap);
        }

        addOtpCode(paramsMap, pinCode2);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_SERVICE_REFILL_FROM_ID_BANK_ACCOUNT_CARD, paramsMap,
                authToken);
    }

    /**
     * For IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID (185) the account string is sent as
     * "Phone"; any other serviceId, including 178, sends it as "ReceiverAccount".
     */
    public void checkTransferToIDBankAccount(AuthToken authToken, int serviceId, String account) {
        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> realParamsMap = new HashMap<>();
        if (serviceId == IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID) {
            realParamsMap.put("Phone", account);
        } else {
            realParamsMap.put("ReceiverAccount", account);
        }

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_IDBANK_ACCOUNT_TRANSFER, paramsMap, authToken);
    }

    /**
     * Transfers to an account under ID_TRANSFER_BETWEEN_BANK_ACCOUNT as both ServiceId and id;
     * intID is the receiver account and ccode the currency code. No rocket-line data is added.
     */
    public void transferBankAccount(AuthToken authToken, String pinCode, double amount,
                                    String intID, String ccode, PaymentMethod paymentMethod, String otpCode) {
        Map<String, Object> paramsMap = new HashMap<>();

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("Amount", amount);
        realParamsMap.put("ReceiverAccount", intID);
        realParamsMap.put("CurrencyCode", ccode);

        paramsMap.put("ServiceId", ID_TRANSFER_BETWEEN_BANK_ACCOUNT);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        addOtpCode(paramsMap, otpCode);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_TRANSFER_BETWEEN_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * Sends a Visa Direct payment with "ServiceId" fixed at 169; serviceId only picks the id
     * argument and whether device info is added. With serviceId
     * ID_VISA_DIRECT_TRANSFER_SERVICE_PAY (2195) and non-empty device info, "CJSInfo" is set; with
     * 1195 this step skips, though a BANK_CARD method still gets "CJSInfo" from
     * addPaymentMethodParams. A null requestParam sends an empty "Params".
     */
    public void payVisaDirectInfo(AuthToken authToken, VisaDirectCheckRequestParam requestParam,
                                  PaymentMethod paymentMethod, String pinCode, int serviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        if (null != requestParam) {
            realParamsMap.put("CardNumber", requestParam.getCardNumber());
            realParamsMap.put("FirstName", requestParam.getFirstName());
            realParamsMap.put("LastName", requestParam.getLastName());
            realParamsMap.put("Amount", requestParam.getAmount());
            realParamsMap.put("Currency", requestParam.getCurrency());
            // CVV and RefNumber are optional and omitted when null; the check variant never sends
            // them.
            if (requestParam.getCvv() != null) {
                realParamsMap.put("CVV", requestParam.getCvv());
            }
            if (requestParam.getRefNumber() != null) {
                realParamsMap.put("RefNumber", requestParam.getRefNumber());
            }
        }

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("ShowLimits", true);
        paramsMap.put("ServiceId", 169);

        addPaymentMethodParams(paramsMap, paymentMethod);

        String deviceInfo = Helper.getDeviceInfo(context);
        if (!TextUtils.isEmpty(deviceInfo) && serviceId == ID_VISA_DIRECT_TRANSFER_SERVICE_PAY) {
            paramsMap.put("CJSInfo", deviceInfo);
        }
        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, serviceId, paramsMap, authToken);
    }

    /**
     * IDPay transfer: paymentMethod2, when given, supplies only the "CommissionAccount" from its
     * bank account, while paymentMethod is the debited source and is skipped when null. "Pin" is
     * put last, after the payment method and rocket-line steps.
     */
    public void transferIDPayAccount(AuthToken authToken, String phone, String amount,
                                     PaymentMethod paymentMethod, PaymentMethod paymentMethod2,
                                     String pinCode, RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Phone", phone);
        paramsMap.put("Amount", amount);

        if (paymentMethod2 != null)
            paramsMap.put("CommissionAccount", paymentMethod2.getCardFiltredData().getBankAccount());

        realParamsMap.put("ServiceId", ID_IDPAY_SERVICE);
        realParamsMap.put("Params", paramsMap);

        if (paymentMethod != null)
            addPaymentMethodParams(realParamsMap, paymentMethod);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        realParamsMap.put("Pin", pinCode);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_IDPAY_SERVICE_PAY, realParamsMap, authToken);
    }

    /**
     * Property tax lookup by personal code, entity and period from the model, under
     * TAXES_SERVICE_ID_2021 and id ID_GET_TAXES_2021; payTaxes with the same model sends these
     * fields back.
     */
    public void getTaxes(AuthToken authToken, PropertyTaxPaymentModel model) {
        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("PersonalCode", model.getPersonalCode());
        paramsMap.put("Entity", model.getEntityType());
        paramsMap.put("Period", model.getPeriod());

        realParamsMap.put("ServiceId", TAXES_SERVICE_ID_2021);
        realParamsMap.put("ShowLimits", true);
        realParamsMap.put("Params", paramsMap);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_TAXES_2021, realParamsMap, authToken);
    }

    /**
     * Fine payment keyed by act number and badge id, sent under the caller's serviceId.
     */
    public void payPoliceFine(AuthToken authToken, String pinCode, String actNumber, String badgeId,
                              String userName, double amount, PaymentMethod paymentMethod, int serviceId,
                              String otpCode, RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ActNum", actNumber);
        paramsMap.put("BadgeId", badgeId);
        paramsMap.put("CustomerName", userName);
        paramsMap.put("Amount", amount);

        realParamsMap.put("ServiceId", serviceId);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, realParamsMap, authToken, "post");
    }

    /**
     * Utility payment without an OTP step. "AgreementId" is always present even when null, while
     * "ServiceAmount" (filled from fine) and "BranchId" are added only when non-null. debt goes
     * out as "Amount".
     */
    public void payUtilityDebt(AuthToken authToken, String pinCode, int serviceId, String customerId,
                               String agreementId, String branchId, Double debt, Double fine,
                               PaymentMethod paymentMethod, RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);
        realParamsMap.put("Amount", debt);
        realParamsMap.put("AgreementId", agreementId);

        if (fine != null) {
            realParamsMap.put("ServiceAmount", fine);
        }
        if (branchId != null) {
            realParamsMap.put("BranchId", branchId);
        }
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, paramsMap);
        }

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * Asks whether a plate is subscribed, using CarRequestType.IS_SUBSCRIBED under CMPT_SERVICE_ID
     * on the full APP_URL path.
     */
    public void checkSubscribe(String plateNumber, AuthToken authToken) {

        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("RequestType", CarRequestType.IS_SUBSCRIBED.getType());
        realParamsMap.put("PlateNumber", plateNumber);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ServiceId", CMPT_SERVICE_ID);
        executeOtherServerPost(GET_ASWA_BY_CAR, ID_CHECK_SUBSCRIBED, parameterMap,
                authToken, true);
    }

    /**
     * isParishPay is sent as the string "1" for true and "0" for false under "RepayType".
     */
    public void checkLoanRepayType(int serviceId, String accountNumber, boolean isParishPay, AuthToken authToken) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AgreementCode", accountNumber);
        realParamsMap.put("RepayType", isParishPay ? "1" : "0");
        parameterMap.put("ServiceId", serviceId);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_LOAN_REPAY_TYPE, parameterMap, authToken);
    }

    /**
     * For serviceId 143 the number is sent as "AccountNumber", otherwise as "AgreementCode"; a
     * non-empty leaseNumber is sent as "RepayType". All three repayment searches report under
     * ID_LOAN_REPAYMENT_CURRENT_SEARCH.
     */
    public void getRepaymentByAgreementCode(String number, int serviceId, AuthToken authToken,
                                            String leaseNumber) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);
        Map<String, Object> realParamsMap = new HashMap<>();
        if (serviceId == 143)
            realParamsMap.put("AccountNumber", number);
        else
            realParamsMap.put("AgreementCode", number);

        if (!TextUtils.isEmpty(leaseNumber)) {
            realParamsMap.put("RepayType", leaseNumber);
        }
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH, paramsMap, authToken);
    }

    /**
     * Like getRepaymentByAgreementCode, but for any serviceId other than 143 it also sends
     * "Passport"; for 143 the passport is not sent at all.
     */
    public void getRepaymentByAgreementCodeAndPassport(String number, String passport,
                                                       int serviceId, AuthToken authToken,
                                                       String leaseNumber) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);
        Map<String, Object> realParamsMap = new HashMap<>();
        if (serviceId == 143) {
            realParamsMap.put("AccountNumber", number);
        } else {
            realParamsMap.put("AgreementCode", number);
            realParamsMap.put("Passport", passport);
        }
        if (!TextUtils.isEmpty(leaseNumber))
            realParamsMap.put("RepayType", leaseNumber);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH, paramsMap, authToken);
    }

    /**
     * Always sends "AgreementCode", even for 143. Passport and phone are added only when
     * non-empty, and payType -1 means no "RepayType"; e.g. payType 2 sends the integer 2, whereas
     * the other searches send RepayType as a string.
     */
    public void getRepaymentByAgreementCodeAndPhone(String number, String phone, String passport,
                                                    int serviceId, int payType, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AgreementCode", number);
        if (!TextUtils.isEmpty(passport))
            realParamsMap.put("Passport", passport);
        if (!TextUtils.isEmpty(phone))
            realParamsMap.put("Phone", phone);

        if (payType != -1)
            realParamsMap.put("RepayType", payType);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ServicePathDataProvider.ID_LOAN_REPAYMENT_CURRENT_SEARCH, paramsMap, authToken);
    }

    /**
     * Loan repayment by agreement and bank details under the fixed LOAN_REPAYMENT_SERVICE_ID (16),
     * sharing the id ID_LOAN_REPAYMENT with the other payLoan overload.
     */
    public void payLoan(AuthToken authToken, String pinCode, String agreement,
                        String userName, String bankId, String bankAccount, double amount,
                        String comments, PaymentMethod paymentMethod, String otpCode,
                        RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("AgreementId", agreement);
        paramsMap.put("CustomerName", userName);
        paramsMap.put("BankId", bankId);
        paramsMap.put("BankAccount", bankAccount);
        paramsMap.put("Amount", amount);
        paramsMap.put("Comments", comments);

        realParamsMap.put("ServiceId", LOAN_REPAYMENT_SERVICE_ID);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_LOAN_REPAYMENT, realParamsMap, authToken);
    }

    /**
     * Phone-based loan payment: passport is sent only when non-empty, and RepayType, when given,
     * is sent as its id. The caller's serviceId is the ServiceId.
     */
    public void payPhoneLoan(AuthToken authToken, String pin, String agreement,
                             String phone, String passport, double amount,
                             RepayType repayType, PaymentMethod paymentMethod,
                             String otpCode, int serviceId, RocketLinePaymentRequestData requestData) {

        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AgreementCode", agreement);
        realParamsMap.put("Phone", phone);
        if (!TextUtils.isEmpty(passport))
            realParamsMap.put("Passport", passport);
        realParamsMap.put("Amount", amount);
        if (repayType != null)
            realParamsMap.put("RepayType", repayType.getId());
        parameterMap.put("ServiceId", serviceId);
        parameterMap.put("Pin", pin);
        parameterMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, parameterMap);
        }

        addOtpCode(parameterMap, otpCode);

        addPaymentMethodParams(parameterMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_LOAN_REPAYMENT, parameterMap, authToken);
    }

    /**
     * Checks an IDPay transfer under ID_IDPAY_SERVICE as both ServiceId and id; no "ShowLimits" is
     * sent, and a null paymentMethod is skipped.
     */
    public void checkIDPayAccount(AuthToken authToken, String phone, String amount, PaymentMethod paymentMethod) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("Phone", phone);
        realParamsMap.put("Amount", amount);

        parameterMap.put("ServiceId", ID_IDPAY_SERVICE);
        parameterMap.put("Params", realParamsMap);

        if (paymentMethod != null)
            addPaymentMethodParams(parameterMap, paymentMethod);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_IDPAY_SERVICE, parameterMap, authToken);
    }

    /**
     * Flat request to the violations endpoint with RequestType "getviolations"; CMPT_SERVICE_ID is
     * the id argument only and is not in the body.
     */
    public void getCarViolation(AuthToken authToken, String accountNumber) {
        Map<String, Object> request = new HashMap<>();
        request.put("RequestType", "getviolations");
        request.put("ViolatorNumber", accountNumber);

        executeGetOrPost("/PoliceViolations/GetViolationsInfo", CMPT_SERVICE_ID, request, authToken,
                "post");
    }

    /**
     * Withdraw-side counterpart of addPaymentMethodParams: a bank card gives "BindingId" and an ID
     * bank card or account gives "SourceProductId" instead of "BankAccount". It adds no device
     * info, loan agreement or 3-D Secure flag, and paymentMethod must be non-null.
     */
    private void setWithdrawBankPaymentMethodParams(Map<String, Object> paramsMap,
                                                    PaymentMethod paymentMethod) {
        if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            paramsMap.put("BindingId", paymentMethod.getBankCard().getBindingId());
        } else if (paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD ||
                paymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            paramsMap.put("SourceProductId", paymentMethod.getCardFiltredData().getBankAccount());
        }
    }

    /**
     * ID bank loan check; both ServiceId and id are ID_IDBANK_LOAN_REPAYMENT_CHECK, payType is
     * sent as given under "RepayType", and no "ShowLimits" is added.
     */
    public void checkIdbankLoanRepayment(AuthToken authToken, String agreementCode, String payType) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();

        realParamsMap.put("AgreementCode", agreementCode);
        realParamsMap.put("RepayType", payType);

        parameterMap.put("ServiceId", ID_IDBANK_LOAN_REPAYMENT_CHECK);
        parameterMap.put("Params", realParamsMap);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_IDBANK_LOAN_REPAYMENT_CHECK, parameterMap, authToken);
    }

    /**
     * Payment for the loan checked above; the body keeps ServiceId 192 and only the id argument
     * changes to ID_IDBANK_LOAN_REPAYMENT (1922). There is no OTP step, and "Pin" is set after the
     * payment method.
     */
    public void idBankLoanRepayment(AuthToken authToken, String agreementCode, String repayType,
                                    String amount, PaymentMethod paymentMethod, String pinCode) {

        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();

        realParamsMap.put("AgreementCode", agreementCode);
        realParamsMap.put("RepayType", repayType);
        realParamsMap.put("Amount", amount);

        parameterMap.put("ServiceId", ID_IDBANK_LOAN_REPAYMENT_CHECK);
        parameterMap.put("Params", realParamsMap);

        if (paymentMethod != null)
            addPaymentMethodParams(parameterMap, paymentMethod);

        parameterMap.put("Pin", pinCode);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_IDBANK_LOAN_REPAYMENT, parameterMap, authToken);
    }

    /**
     * Pays for an event ticket with ServiceId ID_GET_TICKET_DEBT and id ID_PAY_EVENT; amount is a
     * string and eventChildId is sent as "EventChildID".
     */
    public void payEvent(String eventChildId, String amount, String email, PaymentMethod paymentMethod,
                         String pinCode, AuthToken authToken, String otpCode,
                         RocketLinePaymentRequestData requestData) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();

        realParamsMap.put("EventChildID", eventChildId);
        realParamsMap.put("Amount", amount);
        realParamsMap.put("Email", email);

        parameterMap.put("ServiceId", ID_GET_TICKET_DEBT);
        parameterMap.put("Pin", pinCode);
        parameterMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, parameterMap);
        }

        addOtpCode(parameterMap, otpCode);

        addPaymentMethodParams(parameterMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_EVENT, parameterMap, authToken);
    }

    /**
     * The caller's map is placed in the body as "Params" by reference, so its keys are whatever
     * the caller built; the id argument is fixed to PATROL_POLICE_FINE_SERVICE_ID.
     */
    public void searchPatrolPoliceFine(AuthToken authToken, Map<String, Object> realParamsMap, int serviceId) {
        Map<String, Object> parameterMap = new HashMap<>();

        parameterMap.put("ServiceId", serviceId);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, PATROL_POLICE_FINE_SERVICE_ID, parameterMap, authToken);
    }

    /**
     * Subscribes a vehicle with RequestType "subscribe"; removeCarFromMyCars sends the same body
     * to the same path with "remove".
     */
    public void addCarToMyCars(AuthToken authToken, String certNumber, String violatorNumber) {
        Map<String, Object> request = new HashMap<>();
        request.put("CertNum", certNumber);
        request.put("ViolatorNumber", violatorNumber);
        request.put("RequestType", "subscribe");

        executeGetOrPost("/PoliceViolations/SubscribeVehicleRP", ServicePathDataProvider.ADD_CAR_SERVICE_ID, request, authToken, "post");
    }

    /**
     * Adds a loan to the LOAN box: service 143 sends the number as "AccountNumber", others as
     * "AgreementCode". Passport and phone are skipped only when null, so empty strings are still
     * sent.
     */
    public void addLoanToMyLoans(AuthToken authToken, String agreementCode, String passport, String phone,
                                 int serviceId) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        if (143 == serviceId) {
            realParamsMap.put("AccountNumber", agreementCode);
        } else {
            realParamsMap.put("AgreementCode", agreementCode);
        }
        if (passport != null) {
            realParamsMap.put("Passport", passport);
        }
        if (phone != null) {
            realParamsMap.put("Phone", phone);
        }
        parameterMap.put("ServiceId", serviceId);
        parameterMap.put("BoxType", LOAN);
        parameterMap.put("Params", realParamsMap);

        executeGetOrPost("/Group/AddPaymentToBox", ServicePathDataProvider.ADD_LOAN_SERVICE_ID, parameterMap, authToken, "post");
    }

    /**
     * Deposit top-up with a flat, lower-case body: serviceType "2", commissionOnly "0" and
     * sourceProductType "0" are fixed strings, and no PaymentMethod is involved.
     */
    public void bankDepositTopUp(AuthToken authToken, String depositCurrency, String amount, String contract,
                                 String sourceProductId, String pinCode) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("serviceType", "2");
        parameterMap.put("commissionOnly", "0");
        parameterMap.put("depositCurrency", depositCurrency);
        parameterMap.put("amount", amount);
        parameterMap.put("contract", contract);
        parameterMap.put("sourceProductType", "0");
        parameterMap.put("sourceProductId", sourceProductId);
        parameterMap.put("Pin", pinCode);

        executeWithServerFlag(DEPOSIT_TOP_UP_PATH, ID_DEPOSIT_TOP_UP, parameterMap, authToken, "post", true);
    }

    /**
     * When isAgreement is false the check sends the account with a fixed "Amount" of "1000" and
     * "CurrencyCode" "AMD"; when true only "AgreementCode" is sent.
     */
    public void checkBankAccount(AuthToken authToken, int serviceId, String account, boolean isAgreement) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        if (!isAgreement) {
            realParamsMap.put("ReceiverAccount", account);
            realParamsMap.put("Amount", "1000");
            realParamsMap.put("CurrencyCode", "AMD");
        } else {
            realParamsMap.put("AgreementCode", account);
        }
        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * ContractNumber is always sent; passport and phone only when non-empty. Shares
     * ID_CHECK_BANK_ACCOUNT as id with checkBankAccount.
     */
    public void checkBankDepositAccount(AuthToken authToken, int serviceId, String contractNumber,
                                        String passport, String phone) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("ContractNumber", contractNumber);
        if (!TextUtils.isEmpty(passport)) {
            realParamsMap.put("Passport", passport);
        }
        if (!TextUtils.isEmpty(phone)) {
            realParamsMap.put("Phone", phone);
        }
        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_CHECK_BANK_ACCOUNT, paramsMap, authToken);
    }

    /**
     * serviceId goes into the body, but the id argument is always INTERNAL_TRANSFER_SERVICE_ID.
     */
    public void checkInternalTransferAccountId(int serviceId, String accountId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("AccountId", accountId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, INTERNAL_TRANSFER_SERVICE_ID, paramsMap, authToken);
    }

    /**
     * Visa Direct check with the fixed ServiceId 169, sending card, name, amount and currency but
     * never CVV or RefNumber; paymentMethod must be non-null.
     */
    public void checkVisaDirectInfo(AuthToken authToken, VisaDirectCheckRequestParam requestParam,
                                    PaymentMethod paymentMethod) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        if (null != requestParam) {
            realParamsMap.put("CardNumber", requestParam.getCardNumber());
            realParamsMap.put("FirstName", requestParam.getFirstName());
            realParamsMap.put("LastName", requestParam.getLastName());
            realParamsMap.put("Amount", requestParam.getAmount());
            realParamsMap.put("Currency", requestParam.getCurrency());
        }

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);
        paramsMap.put("ServiceId", 169);

        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_VISA_DIRECT_TRANSFER_SERVICE_CHECK, paramsMap, authToken);
    }

    /**
     * Pays a road police fine whose inner fields are entirely the caller's fineParams map,
     * inserted by reference.
     */
    public void fineByRoadPolice(AuthToken authToken, String pinCode, int serviceId, PaymentMethod paymentMethod,
                                 String otpCode, Map<String, Object> fineParams,
                                 RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("ServiceId", serviceId);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", fineParams);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, realParamsMap, authToken, "post");
    }

    /**
     * Looks up insurance data for a car with CarRequestType.ASWA_BY_CAR, sending "RequestType",
     * "PlateNumber" and "IdNumber" under CMPT_SERVICE_ID.
     */
    public void getAswaByCar(String plateNumber, String idNumber, String phone, String email,
                             AuthToken authToken) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("RequestType", CarRequestType.ASWA_BY_CAR.getType());
        realParamsMap.put("PlateNumber", plateNumber);
        realParamsMap.put("IdNumber", idNumber);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ServiceId", CMPT_SERVICE_ID);
        executeOtherServerPost(GET_ASWA_BY_CAR, ID_GET_ASWA_BY_CAR, parameterMap, authToken, true);
    }

    /**
     * Fetches insurance offers; policyHolderType is an Integer sent as given, even when null,
     * while BankId and BankAccountNumber are added only when non-empty. aswaToken is sent as
     * "Token", and makeAswaPayment sends a token under the same key.
     */
    public void getAswaCompanies(String useTypeId, String phone, String email, String startDateStamp,
                                 String duration, String aswaToken, Integer policyHolderType, String bankId,
                                 String bankAccountNumber, AuthToken authToken) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("UseTypeId", useTypeId);
        realParamsMap.put("Phone", phone);
        realParamsMap.put("Email", email);
        realParamsMap.put("StartDateStamp", startDateStamp);
        realParamsMap.put("Duration", duration);
        realParamsMap.put("Token", aswaToken);
        realParamsMap.put("PolicyHolderType", policyHolderType);
        if (!TextUtils.isEmpty(bankId)) {
            realParamsMap.put("BankId", bankId);
        }
        if (!TextUtils.isEmpty(bankAccountNumber)) {
            realParamsMap.put("BankAccountNumber", bankAccountNumber);
        }
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ServiceId", CMPT_SERVICE_ID);
        parameterMap.put("ShowLimits", true);
        executeOtherServerPost(GET_ASWA_COMPANIES, ID_GET_ASWA_COMPANIES, parameterMap, authToken, true);
    }

    /**
     * Empty GET for loan banks, tagged with the id 105, the same id getLoanOnlineCompanies uses.
     */
    public void getBanks(AuthToken authToken) {
        executeGetOrPost("/Misc/GetLoanBanks", 105, new HashMap<>(), authToken, "get");
    }

    /**
     * Lists services with ServiceType "bookmaker" under ID_GET_SERVICES.
     */
    public void getBookmakerServices(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceType", "bookmaker");
        executePostWithMap(GET_SERVICES_RESOURCE_PATH, ID_GET_SERVICES, paramsMap, authToken);
    }

    /**
     * Requests a single service's details by ServiceId from the GetService path.
     */
    public void getCommission(AuthToken authToken, int serviceId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);
        executePostWithMap(GET_COMMISSION_RESOURCE_PATH, ID_GET_COMMISSION, paramsMap, authToken);
    }

    /**
     * Full-URL currency rate request with an empty body and a null token.
     */
    public void getCurrencyRateInfo() {
        Map<String, Object> request = new HashMap<>();
        executeWithServerFlag(GET_CURRENCY_RATE_PATH, ID_CURRENCY_RATE_PATH, request, null, "post", true);
    }

    /**
     * GET with "eventID" (lower-case "event") as its only field.
     */
    public void getEvent(int eventId, AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();
        request.put("eventID", eventId);
        executeWithServerFlag(GET_EVENT_RESOURCE_PATH, ID_GET_EVENT, request, authToken, "get", true);
    }

    /**
     * Empty GET for loan companies with the id 105.
     */
    public void getLoanOnlineCompanies(AuthToken authToken) {
        executeGetOrPost("/Misc/GetLoanCompany", 105, new HashMap<>(), authToken, "get");
    }

    /**
     * Single-CustomerId debt lookup under the caller's serviceId, sharing ID_GET_UTILITY_DEBT as
     * id with getUtilityDebt and getShantTvDebt.
     */
    public void getMobileUtilityDebt(int serviceId, String customerId, AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceId", serviceId);

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);

        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * Flat request with RequestType "getcars" to the same violations path getCarViolation uses.
     */
    public void getMyCars(AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();
        request.put("RequestType", "getcars");
        executeGetOrPost("/PoliceViolations/GetViolationsInfo", ServicePathDataProvider.GET_CARS_ID, request, authToken, "post");
    }

    /**
     * Reads the LOAN box with the literal id 109.
     */
    public void getMyLoans(AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();
        request.put("BoxType", LOAN);
        executeGetOrPost("/Group/GetLoanBoxPayment", 109, request, authToken, "post");
    }

    /**
     * Goes to the check path yet includes "Pin"; code and eventId are sent as strings, and no
     * "ShowLimits" is set.
     */
    public void getPrizeByPromoCode(AuthToken authToken, String code, String eventId, String pinCode,
                                    int serviceId) {
        Map<String, Object> parameterMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("EventId", eventId);
        realParamsMap.put("Code", code);
        parameterMap.put("ServiceId", serviceId);
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("Pin", pinCode);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_PROMO_CODE_REQUEST, parameterMap, authToken);
    }

    /**
     * Lists services with ServiceType "SOC".
     */
    public void getSocialMediaServices(AuthToken authToken) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ServiceType", "SOC");
        executePostWithMap(GET_SERVICES_RESOURCE_PATH, ID_GET_SOCIAL_MEDIA_SERVICES, paramsMap, authToken);
    }

    /**
     * Tax lookup by personal code alone under TAXES_SERVICE_ID (64) and ID_GET_TAXES, the same
     * pair used by the non-2021 branch of the vehicle getTaxes.
     */
    public void getTaxes(AuthToken authToken, String personalCode) {
        Map<String, Object> request = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("PersonalCode", personalCode);
        request.put("ServiceId", TAXES_SERVICE_ID);
        request.put("Params", params);
        request.put("ShowLimits", true);

        executePostWithMap(CHECK_PAYMENT_RESOURCE_PATH, ID_GET_TAXES, request, authToken);
    }

    /**
     * Empty GET for ULC companies.
     */
    public void getULCCompanies(AuthToken authToken) {
        executeGetOrPost("/Misc/GetULCCompany", ServicePathDataProvider.ID_LOAN_COMPANIES_SEARCH, new HashMap<>(), authToken, "get");
    }

    /**
     * Empty body sent to the full-URL vehicle use type endpoint.
     */
    public void getVehicleUseTypes(AuthToken authToken) {
        Map<String, Object> request = new HashMap<>();
        executeOtherServerPost(GET_ASWA_VEHICLE_USE_TYPES, ID_ASWA_VEHICLE_USE_TYPES, request, authToken, true);
    }

    /**
     * Repays a loan from an account: destinationProductType is "3" and "transferType" is
     * "Repayment", and the caller chooses "page". transferBetweenBankAccount uses the same path
     * with destination type "0" and a fixed page.
     */
    public void loanRepayment(String sourceProductId, String destinationProductId, String withdrawSum,
                              String depositSum, String withdrawCurrency, String depositCurrency,
                              String pinCode, AuthToken authToken, String page) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("sourceProductType", "0");
        parameterMap.put("destinationProductType", "3");
        parameterMap.put("sourceProductId", sourceProductId);
        parameterMap.put("destinationProductId", destinationProductId);
        parameterMap.put("withdrawSum", withdrawSum);
        parameterMap.put("withdrawCurrencyISOCode", withdrawCurrency);
        parameterMap.put("depositSum", depositSum);
        parameterMap.put("depositCurrencyISOCode", depositCurrency);
        parameterMap.put("page", page);
        parameterMap.put("transferType", "Repayment");
        parameterMap.put("Pin", pinCode);

        executeWithServerFlag(TRANSFER_BETWEEN_BANK_ACCOUNT_PATH, ID_TRANSFER_BETWEEN_BANK_ACCOUNT,
                parameterMap, authToken, "post", true);
    }

    /**
     * Pays for an insurance policy. The amount is cast to int before becoming text, so 12345.67 is
     * sent as "12345" and the fraction is dropped. "IsTcAccepted" is always true.
     */
    public void makeAswaPayment(Integer companyId, double amount, String pinCode, String aswaToken,
                                String plateNumber, String email, PaymentMethod paymentMethod,
                                AuthToken authToken, String otpCode, RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("IcId", companyId);
        realParamsMap.put("Amount", String.valueOf((int) amount));
        realParamsMap.put("Token", aswaToken);
        realParamsMap.put("PlateNumber", plateNumber);
        realParamsMap.put("Email", email);
        realParamsMap.put("IsTcAccepted", true);

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ServiceId", CMPT_SERVICE_ID);
        parameterMap.put("Pin", pinCode);

        if (null != requestData) {
            addRocketLineParams(requestData, parameterMap);
        }

        addOtpCode(parameterMap, otpCode);

        addPaymentMethodParams(parameterMap, paymentMethod);

        executeOtherServerPost(MAKE_ASWA_PAYMENT, ID_MAKE_ASWA_PAYMENT, parameterMap, authToken, true);
    }

    /**
     * requestBody is already a serialised string, so none of the map-building steps apply and
     * executePost sends it as is.
     */
    public void makePaymentGlobal(String requestBody, AuthToken authToken) {
        executePost(MAKE_PAYMENT_RESOURCE_PATH, ID_MAKE_PAYMENT_GLOBAL, requestBody, authToken);
    }

    /**
     * Bookmaker payment under the ServiceModel's id with a numeric Amount, reported under
     * ID_PAY_BOOKMAKER.
     */
    public void payBookmaker(AuthToken authToken, String pinCode, ServiceModel serviceModel, String customerId,
                             double amount, PaymentMethod paymentMethod, String otpCode,
                             RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Amount", amount);
        paramsMap.put("CustomerId", customerId);

        realParamsMap.put("ServiceId", serviceModel.getServiceId());
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);
        addPaymentMethodParams(realParamsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_BOOKMAKER, realParamsMap, authToken);
    }

    /**
     * Builds exactly the same body as payBookmaker and sends it with the same path and id.
     */
    public void payForService(AuthToken authToken, String pinCode, ServiceModel serviceModel, String customerId,
                              double amount, PaymentMethod paymentMethod, String otpCode,
                              RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Amount", amount);
        paramsMap.put("CustomerId", customerId);

        realParamsMap.put("ServiceId", serviceModel.getServiceId());
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);
        addPaymentMethodParams(realParamsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_BOOKMAKER, realParamsMap, authToken);
    }

    /**
     * Fine payment keyed by act number and customer name, without the badge id of the other
     * act-number overload.
     */
    public void payPoliceFine(AuthToken authToken, String pinCode, int serviceId, String actNumber,
                              String customerName, double amount, PaymentMethod paymentMethod, String otpCode,
                              RocketLinePaymentRequestData requestData) {
        Map<String, Object> realParamsMap = new HashMap<>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ActNum", actNumber);
        paramsMap.put("CustomerName", customerName);
        paramsMap.put("Amount", amount);

        realParamsMap.put("ServiceId", serviceId);
        realParamsMap.put("Pin", pinCode);
        realParamsMap.put("Params", paramsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, realParamsMap);
        }

        addOtpCode(realParamsMap, otpCode);

        addPaymentMethodParams(realParamsMap, paymentMethod);

        executeGetOrPost(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_POLICE_FINES, realParamsMap, authToken, "post");
    }

    /**
     * Pays older taxes: one map per TaxesItemModel with Tin, Oin, Year, DebtAmount and FineAmount
     * goes into "ParamsArray", a sibling of "Params" in the outer map rather than inside it. An
     * empty list sends an empty array, and a null list throws at taxes.size().
     */
    public void payTaxes(AuthToken authToken, String pinCode, String customerId, double debtTotal,
                         double payTotal, List<TaxesItemModel> taxes, PaymentMethod paymentMethod,
                         String otpCode, RocketLinePaymentRequestData requestData) {
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> realParamsMap = new HashMap<>();
        // Presized to the item count, since exactly one map is added per item.
        List<Map<String, Object>> paramsArray = new ArrayList<>(taxes.size());
        for (TaxesItemModel item : taxes) {
            Map<String, Object> itemMap = new HashMap<>();
            itemMap.put("Tin", item.getTin());
            itemMap.put("Oin", item.getOin());
            itemMap.put("Year", item.getYear());
            itemMap.put("DebtAmount", item.getDebt());
            itemMap.put("FineAmount", item.getFine());
            paramsArray.add(itemMap);
        }
        realParamsMap.put("CustomerId", customerId);
        realParamsMap.put("DebtTotal", debtTotal);
        realParamsMap.put("PayTotal", payTotal);

        paramsMap.put("ServiceId", TAXES_SERVICE_ID);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);
        paramsMap.put("ParamsArray", paramsArray);

        if (null != requestData) {
            addRocketLineParams(requestData, paramsMap);
        }

        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_TAXES, paramsMap, authToken);
    }

    /**
     * Utility payment with an OTP step; unlike the other payUtilityDebt overload it sends no
     * "AgreementId", and serviceAmount and branchId are added only when non-null.
     */
    public void payUtilityDebt(AuthToken authToken, String pinCode, int serviceId, String customerId,
                               String branchId, Double amount, Double serviceAmount,
                               PaymentMethod paymentMethod, String otpCode,
                               RocketLinePaymentRequestData requestData) {

        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("CustomerId", customerId);
        realParamsMap.put("Amount", amount);

        if (serviceAmount != null) {
            realParamsMap.put("ServiceAmount", serviceAmount);
        }
        if (branchId != null) {
            realParamsMap.put("BranchId", branchId);
        }
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("ServiceId", serviceId);
        paramsMap.put("Pin", pinCode);
        paramsMap.put("Params", realParamsMap);

        if (null != requestData) {
            addRocketLineParams(requestData, paramsMap);
        }

        addOtpCode(paramsMap, otpCode);
        addPaymentMethodParams(paramsMap, paymentMethod);

        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_PAY_UTILITY_DEBT, paramsMap, authToken);
    }

    /**
     * Counterpart of addCarToMyCars: same body fields and path, with RequestType "remove" and its
     * own id.
     */
    public void removeCarFromMyCars(AuthToken authToken, String certNumber, String violatorNumber) {
        Map<String, Object> request = new HashMap<>();
        request.put("CertNum", certNumber);
        request.put("ViolatorNumber", violatorNumber);
        request.put("RequestType", "remove");

        executeGetOrPost("/PoliceViolations/SubscribeVehicleRP", ServicePathDataProvider.REMOVE_CAR_SERVICE_ID, request, authToken, "post");
    }

    /**
     * Removes a loan box entry by memo id, naming the LOAN box as getMyLoans does.
     */
    public void removeLoanFromMyLoans(AuthToken authToken, String memoId) {
        Map<String, Object> request = new HashMap<>();
        request.put("MemoId", memoId);
        request.put("BoxType", LOAN);

        executeGetOrPost("/Group/DeleteMemo", ServicePathDataProvider.REMOVE_LOAN_SERVICE_ID, request, authToken, "post");
    }

    /**
     * Sends the car subscription update with whatever CarRequestType the caller passes;
     * requestType must be non-null, and all five fields are sent even when null.
     */
    public void subscribeCar(String plateNumber, String idNumber, String phone, String email,
                             CarRequestType requestType, AuthToken authToken) {
        Map<String, Object> realParamsMap = new HashMap<>();
        realParamsMap.put("RequestType", requestType.getType());
        realParamsMap.put("PlateNumber", plateNumber);
        realParamsMap.put("IdNumber", idNumber);
        realParamsMap.put("Phone", phone);
        realParamsMap.put("Email", email);

        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("Params", realParamsMap);
        parameterMap.put("ServiceId", CMPT_SERVICE_ID);
        executeOtherServerPost(UPDATE_ASWA_BY_CAR, ID_SUBSCRIBE_CAR, parameterMap, authToken, true);
    }

    /**
     * Moves money between two accounts with both product types "0" and page "internalTransfer";
     * sums and currency codes are passed through as strings without conversion.
     */
    public void transferBetweenBankAccount(String sourceProductId, String destinationProductId,
                                           String withdrawSum, String depositSum, String withdrawCurrency,
                                           String depositCurrency, String pinCode, AuthToken authToken) {
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("sourceProductType", "0");
        parameterMap.put("destinationProductType", "0");
        parameterMap.put("sourceProductId", sourceProductId);
        parameterMap.put("destinationProductId", destinationProductId);
        parameterMap.put("withdrawSum", withdrawSum);
        parameterMap.put("withdrawCurrencyISOCode", withdrawCurrency);
        parameterMap.put("depositSum", depositSum);
        parameterMap.put("depositCurrencyISOCode", depositCurrency);
        parameterMap.put("page", "internalTransfer");
        parameterMap.put("Pin", pinCode);

        executeWithServerFlag(TRANSFER_BETWEEN_BANK_ACCOUNT_PATH, ID_TRANSFER_BETWEEN_BANK_ACCOUNT,
                parameterMap, authToken, "post", true);
    }

    public enum AppaSubscribeRequestType {
        SUBSCRIBE,
        REMOVE
    }

}
