/*
 * Builds the request bodies for the app's bank-side calls (cards, accounts, deposits, loans, phone
 * aliases, card notifications) and hands each one to a request helper inherited from ApiManager.
 * Each public method fills a fresh HashMap with the keys one endpoint expects. It then calls
 * executeOtherServerPost, executeWithServerFlag, executeWithServerFlags or executeGetOrPost,
 * passing an endpoint path, an int request id and the caller's AuthToken. The paths are static
 * constants built once, and most are prefixed with Helper.APP_URL. The class declares no instance
 * fields, so no state carries from one call to the next and the methods can be called in any
 * order.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds no response handling or fields of its own; the Context and ApiListener go straight to
 * ApiManager, and every method here only assembles a map and delegates.
 */
public class BankClientApiManger extends ApiManager {
    /**
     * Request ids passed to a helper alongside the path. Several methods share one id:
     * getClientCard and updateCardInfo both use ID_CLIENT_MOBILE_SINGLE_CARD, and both
     * individual-sheet calls use ID_INDIVIDUAL_SHEET. The id alone therefore does not tell which
     * method issued a request.
     */
    public static final int ID_CLIENT_PASSPORT_INFO = 200;
    public static final int ID_CLIENT_COUNTRY = 201;
    public static final int ID_CLIENT_REGION = 202;
    public static final int ID_CLIENT_CITY = 203;
    public static final int ID_CLIENT_STREET = 204;
    public static final int ID_CLIENT_MARITAL_STATUS = 205;
    public static final int ID_CLIENT_EDUCATION = 206;
    public static final int ID_SET_CUSTOMER = 207;
    public static final int ID_BANK_BRANCH_LIST = 208;
    public static final int ID_BANK_WORKING_DAYS = 209;
    public static final int ID_CLIENT_INCOME_SOURCE = 210;
    public static final int ID_CLIENT_INCOME_VALUE = 211;
    public static final int ID_CLIENT_BUSINESS_RELATION_TYPE = 212;
    public static final int ID_CLIENT_MOBILE_CARDS = 213;
    public static final int ID_CLIENT_ACCOUNTS = 214;
    public static final int ID_CLIENT_DEPOSIT = 215;
    public static final int ID_CLIENT_LOAN = 216;
    public static final int ID_CLIENT_ACCOUNT_INFO = 217;
    public static final int ID_CLIENT_DEPOSIT_INFO = 218;
    public static final int ID_CLIENT_LOAN_INFO = 219;
    public static final int ID_DELETE_BANK_CARD = 220;
    public static final int ID_CLIENT_CREDIT_LINE_INFO = 221;
    public static final int ID_OPEN_BANK_ACCOUNT = 222;
    public static final int ID_LOAN_PRODUCT_INFO = 223;
    public static final int ID_GET_CLIENT_INFO = 224;
    public static final int ID_UPDATE_CLIENT_INFO = 225;
    public static final int ID_CREATE_LOAN_PROCESS = 226;
    public static final int ID_GET_LOAN_PROCESS = 227;
    public static final int ID_CALCULATE_LOAN_INFO = 228;
    public static final int ID_DELETE_LOAN_PROCESS = 229;
    public static final int ID_SET_LOAN_DATA = 230;
    public static final int ID_INVOKE_LOAN_PROCESS = 231;
    public static final int ID_INDIVIDUAL_SHEET = 232;
    public static final int ID_LOAN_OFFERTA = 233;
    public static final int ID_FINALIZE_LOAN = 234;
    public static final int ID_DEPOSIT_FILTER_DATA = 235;
    public static final int ID_AGREEMENT_SIGN_MESSAGE = 235;
    public static final int ID_DEPOSIT_OPEN = 236;
    public static final int ID_CLIENT_ROCKET_LINE = 237;
    public static final int ID_GET_ROCKET_LINE_PROCESS = 238;
    public static final int ID_SEND_VERIFICATION_CODE_SMS = 239;
    public static final int ID_LINK_ALIAS = 240;
    public static final int ID_LINK_ALIAS_CONFIRM = 241;
    public static final int ID_LINK_ALIAS_CONFIRM_SMS = 242;
    public static final int ID_REMOVE_ALIAS = 243;
    public static final int ID_CLIENT_BONDS = 244;
    public static final int ID_CLIENT_CREDIT_LINE = 245;
    public static final int ID_CREDIT_LINE_INFO = 246;
    public static final int ID_CLIENT_CREDIT_CARDS = 247;
    public static final int ID_ORDER_CARD_DELIVERY_DATE = 248;
    public static final int ID_GET_CVV = 249;
    public static final int ID_CLIENT_MOBILE_SINGLE_CARD = 250;
    public static final int ID_CLIENT_CARD_NOTIFICATION = 251;
    public static final int ID_CHANGE_CLIENT_CARD_NOTIFICATION = 252;
    public static final int ID_DELETE_AND_ATTACH_BANK_CARD = 253;
    public static final int ID_REQUEST_ROCKET_LINE_PROCESS = 254;
    public static final int ID_GET_GOOGLE_PAY_INFO = 255;

    /**
     * Endpoint URLs, each concatenated once during class initialisation. Whatever Helper.APP_URL
     * holds at that moment is fixed into every constant that uses it. CLIENT_CITY_INFO and the two
     * SEND_VERIFICATION_CODE_SMS constants are public; the rest are private.
     */
    private static final String CLIENT_PASSPORT_INFO_PATH = Helper.APP_URL + "/UserAccount/GetUserEkengData";
    private static final String CLIENT_COUNTRY_INFO = Helper.APP_URL + "/MyInfo/getCountries";
    /**
     * Shared by getRegionInfo, getMaritalStatusInfo and getEducationInfo; only the ctable/ccolumn
     * pair in the body and the request id differ between those three calls.
     */
    private static final String CLIENT_REGION_INFO = Helper.APP_URL + "/MyInfo/getDictions";
    private static final String CLIENT_STREET_INFO = Helper.APP_URL + "/MyInfo/getStreetList";
    private static final String BANK_BRANCH_LIST_PATH = Helper.APP_URL + "/Misc/GetBranchList";
    private static final String BANK_WORKING_DAYS = Helper.APP_URL + "/MyInfo/getCalendarList";
    private static final String CLIENT_INCOME_SOURCE = Helper.APP_URL + "/Misc/GetIncomeSource";
    private static final String CLIENT_INCOME_VALUE = Helper.APP_URL + "/Misc/GetIncomeVolume";
    private static final String CLIENT_BUSINESS_RELATION_TYPE = Helper.APP_URL + "/Misc/GetBankService";
    /**
     * Public, so code outside this class can refer to the city endpoint; inside, getCityInfo posts
     * to it with a single regionid field.
     */
    public static final String CLIENT_CITY_INFO = Helper.APP_URL + "/Misc/getCityList";
    private static final String SET_CUSTOMER_PATH = Helper.APP_URL + "/UserAccount/setCustomer";
    private static final String CLIENT_MOBILE_CARD_PATH = Helper.APP_URL + "/MyInfo/getClientCardsMobile";
    private static final String CLIENT_MOBILE_SINGLE_CARD_PATH = Helper.APP_URL + "/MyInfo/getCardInfoMobile";
    private static final String CLIENT_ACCOUNT_PATH = Helper.APP_URL + "/MyInfo/getClientAccountsMobile";
    private static final String CLIENT_DEPOSIT_PATH = Helper.APP_URL + "/MyInfo/getClientDepositsMobile";
    private static final String CLIENT_LOAN_PATH = Helper.APP_URL + "/MyInfo/getClientLoansMobile";
    private static final String CLIENT_ACCOUNT_INFO_PATH = Helper.APP_URL + "/MyInfo/getClientAccountsInfoMobile";
    private static final String CLIENT_DEPOSIT_INFO_PATH = Helper.APP_URL + "/MyInfo/getClientDepositInfoMobile";
    private static final String CLIENT_LOAN_INFO_PATH = Helper.APP_URL + "/MyInfo/getClientLoansInfoMobile";
    private static final String CLIENT_CREDIT_LINE_INFO_PATH = Helper.APP_URL + "/MyInfo/getCreditLineInfoMobile";
    /**
     * The only path here without the Helper.APP_URL prefix. It is used solely by removeBankCard,
     * which passes it to executeGetOrPost rather than to the helpers the other methods use.
     */
    private static final String DELETE_BANK_CARD_RESOURCE_PATH = "/CardBind/Delete";
    private static final String BANK_OPEN_ACCOUNT_PATH = Helper.APP_URL + "/MyInfo/SetBankAccount";
    private static final String BANK_LOAN_PRODUCT_INFO = Helper.APP_URL + "/Conveyor/GetLoanProductsInfo";
    private static final String BANK_CLIENT_INFO = Helper.APP_URL + "/Conveyor/GetClientInfo";
    private static final String UPDATE_BANK_CLIENT_INFO = Helper.APP_URL + "/Conveyor/UpdateClientInfo";
    private static final String CREATE_LOAN_PROCESS = Helper.APP_URL + "/Conveyor/CreateLoanProcess";
    private static final String GET_LOAN_PROCESS = Helper.APP_URL + "/Conveyor/GetLoanProcess";
    private static final String CALCULATE_LOAN_INFO = Helper.APP_URL + "/Conveyor/CalculateLoanPaymentParameter";
    private static final String DELETE_LOAN_PROCESS = Helper.APP_URL + "/Conveyor/DeleteProcess";
    private static final String SET_LOAN_DATA = Helper.APP_URL + "/Conveyor/SetLoanDataTerm";
    private static final String INVOKE_LOAN_PROCESS = Helper.APP_URL + "/Conveyor/InvokeFlowShortcut";
    private static final String FINALIZE_LOAN = Helper.APP_URL + "/Conveyor/LoanFinalization";
    private static final String INDIVIDUAL_SHEET = Helper.APP_URL + "/Conveyor/IndividualLeaflet";
    private static final String LOAN_OFFERTA = Helper.APP_URL + "/Conveyor/LoanOfferta";
    private static final String DEPOSIT_FILTER_DATA = Helper.APP_URL + "/MyInfo/getDepositPatternFiltered";
    private static final String DEPOSIT_OPEN = Helper.APP_URL + "/MyInfo/setDeposit";
    /**
     * The rocket-line paths are split: the process lookup sits under Conveyor, while the sheet,
     * offerta and sign-message paths below sit under LoanPipeLine. Each has its own method,
     * separate from the matching plain-loan call.
     */
    private static final String GET_ROCKET_LINE_PROCESS = Helper.APP_URL + "/Conveyor/GetInstallmentLoanProcess";
    private static final String INDIVIDUAL_SHEET_ROCKET_LINE = Helper.APP_URL + "/LoanPipeLine/IndividualLeaflet";
    private static final String LOAN_OFFERTA_ROCKET_LINE = Helper.APP_URL + "/LoanPipeLine/LoanOfferta";
    private static final String AGREEMENT_SIGN_MESSAGE_ROCKET_LINE = Helper.APP_URL + "/LoanPipeLine/GetAppAgreementSignMessage";
    /**
     * Not referenced inside this class: sendVerificationCode takes its URL from the caller. This
     * public constant is one value a caller can pass there, whereas the rocket-line variant below
     * is used directly by sendVerificationCodeRocketLine.
     */
    public static final String SEND_VERIFICATION_CODE_SMS = Helper.APP_URL + "/Conveyor/SendSMS";
    public static final String SEND_VERIFICATION_CODE_SMS_ROCKET_LINE = Helper.APP_URL + "/LoanPipeLine/SendConveyorOtp";
    private static final String REMOVE_ALIAS = Helper.APP_URL + "/Alias/Remove";
    private static final String LINK_ALIAS = Helper.APP_URL + "/Alias/LinkPhone";
    private static final String LINK_ALIAS_CONFIRM = Helper.APP_URL + "/Alias/LinkPhoneConfirm";
    private static final String LINK_ALIAS_CONFIRM_SMS = Helper.APP_URL + "/Alias/LinkPhoneConfirmSMS";
    private static final String CLIENT_BONDS_PATH = Helper.APP_URL + "/MyInfo/getSecurityInfo";
    private static final String CLIENT_CREDIT_CARD_PATH = Helper.APP_URL + "/MyInfo/GetClientCreditLineCards";
    private static final String ORDER_CARD_DELIVERY_DATE_PATH = Helper.APP_URL + "/MyInfo/GetDeliveryDates";
    private static final String GET_CVV_PATH = Helper.APP_URL + "/MyInfo/GetCardCVV";
    private static final String GET_CLIENT_CARD_NOTIFICATION = Helper.APP_URL + "/InvokeService/Run/DataRequest";
    private static final String CHANGE_CLIENT_CARD_NOTIFICATION = Helper.APP_URL + "/InvokeService/Run/Set";
    private static final String REQUEST_ROCKET_LINE_PROCESS = Helper.APP_URL + "/LoanPipeLine/RequestRocketLineLimitReview";
    private static final String GET_GOOGLE_PAY_INFO = Helper.APP_URL + "/myinfo/GetGooglePayDigitizationRequest";
    /**
     * Sent under ServiceId by all three notification methods, so changing it retargets the read
     * and both update overloads together.
     */
    private static final int NOTIFICATIONS_SERVICE_ID = 197;

    /**
     * Only forwards both arguments to ApiManager; with no fields here, nothing else has to be set
     * up before the request methods are used.
     */
    public BankClientApiManger(Context pContext, ApiListener pApiListener) {
        super(pContext, pApiListener);
    }

    /**
     * Sends an empty map, so only the path, id and AuthToken vary. getClientCountryInfo,
     * getClientCards, getClientAccount, getClientDeposit and getOrderCardDeliveryDates follow the
     * same shape through executeOtherServerPost.
     */
    public void getClientPassportInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(CLIENT_PASSPORT_INFO_PATH, ID_CLIENT_PASSPORT_INFO, map, pAuthData, true);
    }

    public void getClientCountryInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(CLIENT_COUNTRY_INFO, ID_CLIENT_COUNTRY, map, pAuthData, true);
    }

    /**
     * Queries the shared dictionary path with ctable and ccolumn both set to REGION. Marital
     * status reuses the path with CUSTOMER/MARITAL and education with COMMON/EDUCATION, so adding
     * a new lookup of this kind means a new pair and a new id.
     */
    public void getRegionInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctable", "REGION");
        map.put("ccolumn", "REGION");
        executeOtherServerPost(CLIENT_REGION_INFO, ID_CLIENT_REGION, map, pAuthData, true);
    }

    /**
     * The region id goes under the key regionid here but under region in getStreetInfo. The keys
     * are literal strings the endpoint reads, so each must keep its exact spelling and case.
     */
    public void getCityInfo(AuthToken pAuthData, String pRegionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("regionid", pRegionId);
        executeOtherServerPost(CLIENT_CITY_INFO, ID_CLIENT_CITY, map, pAuthData, true);
    }

    /**
     * Needs both ids: the region under region and the city under city. Nothing checks either
     * value, so a null is placed in the map as is, since HashMap accepts null values.
     */
    public void getStreetInfo(AuthToken pAuthData, String pRegionId, String pCityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("region", pRegionId);
        map.put("city", pCityId);
        executeOtherServerPost(CLIENT_STREET_INFO, ID_CLIENT_STREET, map, pAuthData, true);
    }

    public void getMaritalStatusInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctable", "CUSTOMER");
        map.put("ccolumn", "MARITAL");
        executeOtherServerPost(CLIENT_REGION_INFO, ID_CLIENT_MARITAL_STATUS, map, pAuthData, true);
    }

    public void getEducationInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("ctable", "COMMON");
        map.put("ccolumn", "EDUCATION");
        executeOtherServerPost(CLIENT_REGION_INFO, ID_CLIENT_EDUCATION, map, pAuthData, true);
    }

    /**
     * Passes the caller's map through with no added or checked keys, so every customer field must
     * already be in it under the names the endpoint expects.
     */
    public void setCustomer(AuthToken pAuthData, Map<String, Object> information) {
        executeOtherServerPost(SET_CUSTOMER_PATH, ID_SET_CUSTOMER, information, pAuthData, true);
    }

    /**
     * Calls executeWithServerFlag with the method string "get", as do the income source, income
     * value and business relation lookups; every other executeWithServerFlag call in this class
     * passes "post".
     */
    public void getBankBranchList(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<String, Object>();
        executeWithServerFlag(BANK_BRANCH_LIST_PATH, ID_BANK_BRANCH_LIST, map, pAuthData, "get", true);
    }

    /**
     * The bank key is fixed at the string "1", and workdays goes in as an int. The two dates are
     * forwarded as the strings given, so their format must already match what the endpoint reads.
     * Each call yields exactly four keys.
     */
    public void getBankWorkingDays(AuthToken pAuthData, String pFromDate, String pToDate, int pCountOfDays) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("fromdate", pFromDate);
        map.put("todate", pToDate);
        map.put("bank", "1");
        map.put("workdays", pCountOfDays);
        executeOtherServerPost(BANK_WORKING_DAYS, ID_BANK_WORKING_DAYS, map, pAuthData, true);
    }

    public void getIncomeSourceInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeWithServerFlag(CLIENT_INCOME_SOURCE, ID_CLIENT_INCOME_SOURCE, map, pAuthData, "get", true);
    }

    public void getIncomeValueInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeWithServerFlag(CLIENT_INCOME_VALUE, ID_CLIENT_INCOME_VALUE, map, pAuthData, "get", true);
    }

    public void getBusinessRelationType(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeWithServerFlag(CLIENT_BUSINESS_RELATION_TYPE, ID_CLIENT_BUSINESS_RELATION_TYPE, map, pAuthData, "get", true);
    }

    public void getClientCards(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(CLIENT_MOBILE_CARD_PATH, ID_CLIENT_MOBILE_CARDS, map, pAuthData, true);
    }

    public void getClientCard(AuthToken pAuthData, String pCardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", pCardId);
        executeOtherServerPost(CLIENT_MOBILE_SINGLE_CARD_PATH, ID_CLIENT_MOBILE_SINGLE_CARD, map, pAuthData, true);
    }

    public void getClientAccount(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(CLIENT_ACCOUNT_PATH, ID_CLIENT_ACCOUNTS, map, pAuthData, true);
    }

    public void getClientDeposit(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(CLIENT_DEPOSIT_PATH, ID_CLIENT_DEPOSIT, map, pAuthData, true);
    }

    /**
     * The request id comes from the caller instead of a constant, so one loan-list path can serve
     * several callers under different ids. getRocketLine posts to this same path with loanType "1"
     * and ID_CLIENT_ROCKET_LINE.
     */
    public void getClientLoan(AuthToken pAuthData, String pLoanType, int pRequestId) {
        Map<String, Object> map = new HashMap<>();
        map.put("loanType", pLoanType);
        executeOtherServerPost(CLIENT_LOAN_PATH, pRequestId, map, pAuthData, true);
    }

    /**
     * Wraps a single object in a one-element JSON array under Account, giving a body shaped like
     * Account: [{accointId: id}]. The key is sent as accointId. The deposit and loan detail calls
     * below use the same wrapping with the key id.
     */
    public void getClientCurrentAccount(AuthToken pAuthData, String pAccountId) {
        Map<String, Object> map = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accointId", pAccountId);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        map.put("Account", jsonArray);
        executeOtherServerPost(CLIENT_ACCOUNT_INFO_PATH, ID_CLIENT_ACCOUNT_INFO, map, pAuthData, true);
    }

    /**
     * Same one-element array shape as the account call, but the outer key is Deposit and the inner
     * key is id.
     */
    public void getClientCurrentDeposit(AuthToken pAuthData, String pAccountId) {
        Map<String, Object> map = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", pAccountId);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        map.put("Deposit", jsonArray);
        executeOtherServerPost(CLIENT_DEPOSIT_INFO_PATH, ID_CLIENT_DEPOSIT_INFO, map, pAuthData, true);
    }

    /**
     * Mirrors the deposit call, with Loan as the outer key; the loan id goes under id inside the
     * single array element.
     */
    public void getClientCurrentLoan(AuthToken pAuthData, String pLoanId) {
        Map<String, Object> map = new HashMap<>();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", pLoanId);
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(jsonObject);
        map.put("Loan", jsonArray);
        executeOtherServerPost(CLIENT_LOAN_INFO_PATH, ID_CLIENT_LOAN_INFO, map, pAuthData, true);
    }

    /**
     * The only method using executeGetOrPost, with the relative delete path, the method string
     * "post" and a request id chosen by the caller; the card is named by its bindingId.
     */
    public void removeBankCard(AuthToken pAuthData, String bindingId, int requestId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bindingId", bindingId);
        executeGetOrPost(DELETE_BANK_CARD_RESOURCE_PATH, requestId, map, pAuthData, "post");
    }

    /**
     * Unlike the account, deposit and loan detail calls, the array holds the bare id string rather
     * than an object, so the body is shaped like id: [creditLineId].
     */
    public void getClientCurrentCreditLine(AuthToken pAuthData, String pCreditLineId) {
        Map<String, Object> map = new HashMap<>();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(pCreditLineId);
        map.put("id", jsonArray);
        executeOtherServerPost(CLIENT_CREDIT_LINE_INFO_PATH, ID_CLIENT_CREDIT_LINE_INFO, map, pAuthData, true);
    }

    /**
     * The confirmation code pCode is sent under Pin. category and currency are forwarded
     * unchanged, and none of the three values is checked for null or empty here.
     */
    public void openNewAccount(AuthToken pAuthData, String pCategory, String pCurrency, String pCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", pCategory);
        map.put("currency", pCurrency);
        map.put("Pin", pCode);
        executeWithServerFlag(BANK_OPEN_ACCOUNT_PATH, ID_OPEN_BANK_ACCOUNT, map, pAuthData, "post", true);
    }

    public void getLoanInfo(AuthToken pAuthData, String productKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("productKey", productKey);
        executeWithServerFlag(BANK_LOAN_PRODUCT_INFO, ID_LOAN_PRODUCT_INFO, map, pAuthData, "post", true);
    }

    /**
     * Always sends productKey CONSUMER_LOAN, whereas getLoanInfo posts the caller's productKey to
     * a different path.
     */
    public void getClientInfo(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("productKey", "CONSUMER_LOAN");
        executeWithServerFlag(BANK_CLIENT_INFO, ID_GET_CLIENT_INFO, map, pAuthData, "post", true);
    }

    /**
     * The AuthToken comes last in this parameter list, unlike most methods here. University is
     * always sent as an empty string, and the family member count travels as a String, not a
     * number.
     */
    public void updateClientInfo(String pMaritalType, String pEducationType, String pFamilyMemberCount, String pPin, AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("MaritalStatusCode", pMaritalType);
        map.put("EducationCode", pEducationType);
        map.put("FamilyMembers", pFamilyMemberCount);
        map.put("University", "");
        map.put("Pin", pPin);
        executeWithServerFlag(UPDATE_BANK_CLIENT_INFO, ID_UPDATE_CLIENT_INFO, map, pAuthData, "post", true);
    }

    public void createLoanProcess(AuthToken pAuthData, String productKey, String pPin, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("productKey", productKey);
        map.put("Pin", pPin);
        // TextUtils.isEmpty is true for both null and "", so either leaves smsCode out of the body
        // entirely rather than sending an empty value. The same pattern guards every optional
        // field in this class.
        if (!TextUtils.isEmpty(smsCode))
            map.put("smsCode", smsCode);
        executeWithServerFlag(CREATE_LOAN_PROCESS, ID_CREATE_LOAN_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * Here the optional key is MaskedNumber with a capital M, while setLoanData, invokeLoanProcess
     * and the plain sheet and offerta calls use maskedNumber.
     */
    public void getLoanProcess(AuthToken pAuthData, String pProcessId, String pMaskednumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        if (!TextUtils.isEmpty(pMaskednumber))
            map.put("MaskedNumber", pMaskednumber);
        executeWithServerFlag(GET_LOAN_PROCESS, ID_GET_LOAN_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * All six fields are required and sent as strings, with no empty checks. A null argument is
     * put into the map as a null value rather than being left out.
     */
    public void calculateLoanInfo(AuthToken pAuthData, String pOptionId, String pLoanAmount, String pLoanDuration, String pCurrency, String pInterestRate, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("OptionId", pOptionId);
        map.put("Amount", pLoanAmount);
        map.put("Duration", pLoanDuration);
        map.put("Currency", pCurrency);
        map.put("InterestRate", pInterestRate);
        map.put("Pin", pPin);
        executeWithServerFlag(CALCULATE_LOAN_INFO, ID_CALCULATE_LOAN_INFO, map, pAuthData, "post", true);
    }

    public void deleteLoanProcess(AuthToken pAuthData, String pProcessId, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        map.put("Pin", pPin);
        executeWithServerFlag(DELETE_LOAN_PROCESS, ID_DELETE_LOAN_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * ProcessId, OptionId, Amount, Duration and Pin are always sent, and four more keys are added
     * only when non-empty. pOfferId goes under PartnerId. For example, with pOfferId "",
     * pInterestRate "12", and pMessage and pMaskednumber null, the map ends with six keys: the
     * five fixed ones plus interestRate.
     */
    public void setLoanData(AuthToken pAuthData, String pProcessId, String pOptionId, String pLoanAmount, String pLoanDuration, String pOfferId, String pInterestRate, String pMessage, String pMaskednumber, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        map.put("OptionId", pOptionId);
        map.put("Amount", pLoanAmount);
        map.put("Duration", pLoanDuration);
        if (!TextUtils.isEmpty(pOfferId))
            map.put("PartnerId", pOfferId);
        if (!TextUtils.isEmpty(pInterestRate))
            map.put("interestRate", pInterestRate);
        if (!TextUtils.isEmpty(pMessage))
            map.put("Message", pMessage);
        if (!TextUtils.isEmpty(pMaskednumber))
            map.put("maskedNumber", pMaskednumber);
        map.put("Pin", pPin);
        executeWithServerFlag(SET_LOAN_DATA, ID_SET_LOAN_DATA, map, pAuthData, "post", true);
    }

    /**
     * Only ProcessId is mandatory; even Pin is optional here, unlike the other loan calls. The
     * verification code is sent under smsCode when present.
     */
    public void invokeLoanProcess(AuthToken pAuthData, String pProcessId, String pMaskedNumber, String pPin, String pVerificationCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        if (!TextUtils.isEmpty(pMaskedNumber))
            map.put("maskedNumber", pMaskedNumber);
        if (!TextUtils.isEmpty(pPin))
            map.put("Pin", pPin);
        if (!TextUtils.isEmpty(pVerificationCode))
            map.put("smsCode", pVerificationCode);
        executeWithServerFlag(INVOKE_LOAN_PROCESS, ID_INVOKE_LOAN_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * isMobile goes in as the int 1. This method and the other four sheet, offerta and
     * sign-message calls use executeWithServerFlags with two true flags instead of
     * executeWithServerFlag.
     */
    public void getIndividualSheet(AuthToken pAuthData, String pLoanAmount, String pCurrency, String pInterestRate, String pLoanDuration, String maskedNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("isMobile", 1);
        map.put("amount", pLoanAmount);
        map.put("currency", pCurrency);
        map.put("interestRate", pInterestRate);
        map.put("duration", pLoanDuration);
        if (!TextUtils.isEmpty(maskedNumber))
            map.put("maskedNumber", maskedNumber);
        executeWithServerFlags(INDIVIDUAL_SHEET, ID_INDIVIDUAL_SHEET, map, pAuthData, "post", true, true);
    }

    /**
     * Reuses ID_INDIVIDUAL_SHEET but posts to the LoanPipeLine path. It drops maskedNumber and
     * adds ApplicationType ROCKET_LINE, with PaymentType taken from the int pMonthlyPaymentAmount,
     * so PaymentType is serialised from an Integer.
     */
    public void getIndividualSheetRocketLine(AuthToken pAuthData, String defaultLoanAmount, String defaultCurrency, String defaultInterestRate, String defaultLoanDuration, int pMonthlyPaymentAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("isMobile", 1);
        map.put("amount", defaultLoanAmount);
        map.put("currency", defaultCurrency);
        map.put("interestRate", defaultInterestRate);
        map.put("duration", defaultLoanDuration);
        map.put("ApplicationType", "ROCKET_LINE");
        map.put("PaymentType", pMonthlyPaymentAmount);
        executeWithServerFlags(INDIVIDUAL_SHEET_ROCKET_LINE, ID_INDIVIDUAL_SHEET, map, pAuthData, "post", true, true);
    }

    /**
     * Builds exactly the same body as getIndividualSheet; only the path and the request id differ.
     */
    public void getLoanOferrta(AuthToken pAuthData, String pLoanAmount, String pCurrency, String pInterestRate, String pLoanDuration, String maskedNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("isMobile", 1);
        map.put("amount", pLoanAmount);
        map.put("currency", pCurrency);
        map.put("interestRate", pInterestRate);
        map.put("duration", pLoanDuration);
        if (!TextUtils.isEmpty(maskedNumber))
            map.put("maskedNumber", maskedNumber);
        executeWithServerFlags(LOAN_OFFERTA, ID_LOAN_OFFERTA, map, pAuthData, "post", true, true);
    }

    /**
     * Sends no isMobile field. PaymentType here comes from a String parameter, while the two other
     * rocket-line calls pass an int. The partner id is sent as ConvPartnerId, not PartnerId, and
     * only when non-empty.
     */
    public void getAgreementSignMessage(AuthToken authData, String defaultLoanAmount, String defaultCurrency, String defaultInterestRate, String defaultLoanDuration, String pPartnerId, String pMonthlyPaymentAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("amount", defaultLoanAmount);
        map.put("currency", defaultCurrency);
        map.put("interestRate", defaultInterestRate);
        map.put("duration", defaultLoanDuration);
        map.put("ApplicationType", "ROCKET_LINE");
        if (!TextUtils.isEmpty(pPartnerId))
            map.put("ConvPartnerId", pPartnerId);
        map.put("PaymentType", pMonthlyPaymentAmount);
        executeWithServerFlags(AGREEMENT_SIGN_MESSAGE_ROCKET_LINE, ID_AGREEMENT_SIGN_MESSAGE, map, authData, "post", true, true);
    }

    /**
     * Mirrors getIndividualSheetRocketLine key for key, differing only in path and in using
     * ID_LOAN_OFFERTA.
     */
    public void getLoanOferrtaRocketLine(AuthToken pAuthData, String defaultLoanAmount, String defaultCurrency, String defaultInterestRate, String defaultLoanDuration, int pMonthlyPaymentAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("isMobile", 1);
        map.put("amount", defaultLoanAmount);
        map.put("currency", defaultCurrency);
        map.put("interestRate", defaultInterestRate);
        map.put("duration", defaultLoanDuration);
        map.put("ApplicationType", "ROCKET_LINE");
        map.put("PaymentType", pMonthlyPaymentAmount);
        executeWithServerFlags(LOAN_OFFERTA_ROCKET_LINE, ID_LOAN_OFFERTA, map, pAuthData, "post", true, true);
    }

    /**
     * PartnerId is added only when non-empty, so finalizing without a partner sends just
     * ProcessId.
     */
    public void finalizeLoan(AuthToken pAuthData, String pProcessId, String pPartnerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        if (!TextUtils.isEmpty(pPartnerId))
            map.put("PartnerId", pPartnerId);
        executeWithServerFlag(FINALIZE_LOAN, ID_FINALIZE_LOAN, map, pAuthData, "post", true);
    }

    /**
     * The two flags are stored as Boolean values, so they serialise as true/false; openDeposit
     * instead turns its flag into 1 or 0. Term and amount are forwarded as strings.
     */
    public void getDepositFilteredData(AuthToken pAuthData, String pCurrency, String pShMode, boolean isCapitalizable, boolean isIncremental, String pTerm, String pAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("Currency", pCurrency);
        map.put("Shmode", pShMode);
        map.put("isCapitalizable", isCapitalizable);
        map.put("isIncremental", isIncremental);
        map.put("term", pTerm);
        map.put("amount", pAmount);
        executeWithServerFlag(DEPOSIT_FILTER_DATA, ID_DEPOSIT_FILTER_DATA, map, pAuthData, "post", true);
    }

    public void openDeposit(AuthToken pAuthData, String patternId, String bankAccount, String amount, String perCount, boolean isCapitalize, String pin) {
        Map<String, Object> map = new HashMap<>();
        map.put("PatternId", patternId);
        map.put("BankAccount", bankAccount);
        map.put("PerCount", perCount);
        map.put("amount", amount);
        // The boolean becomes the int 1 or 0, so a capitalised deposit sends isCapitalize 1. The
        // PIN key on the next line is lowercase pin, unlike the Pin used by the loan calls.
        map.put("isCapitalize", isCapitalize ? 1 : 0);
        map.put("pin", pin);
        executeWithServerFlag(DEPOSIT_OPEN, ID_DEPOSIT_OPEN, map, pAuthData, "post", true);
    }

    /**
     * Posts to the same loan-list path as getClientLoan, with loanType fixed at "1" and its own
     * request id.
     */
    public void getRocketLine(AuthToken authData) {
        Map<String, Object> map = new HashMap<>();
        map.put("loanType", "1");
        executeOtherServerPost(CLIENT_LOAN_PATH, ID_CLIENT_ROCKET_LINE, map, authData, true);
    }

    /**
     * The target URL is a parameter, so the caller decides which endpoint receives the SMS
     * request. The PIN, under the lowercase key pin, is included only when non-empty.
     */
    public void sendVerificationCode(String pActionUrl, AuthToken pAuthData, String pProductKey, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("productKey", pProductKey);
        if (!TextUtils.isEmpty(pPin)) {
            map.put("pin", pPin);
        }
        executeWithServerFlag(pActionUrl, ID_SEND_VERIFICATION_CODE_SMS, map, pAuthData, "post", true);
    }

    /**
     * Shares ID_SEND_VERIFICATION_CODE_SMS with sendVerificationCode but uses the fixed
     * LoanPipeLine OTP path, sending ApplicationType in place of productKey.
     */
    public void sendVerificationCodeRocketLine(AuthToken pAuthData, String pApplicationType, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("ApplicationType", pApplicationType);
        if (!TextUtils.isEmpty(pPin)) {
            map.put("pin", pPin);
        }
        executeWithServerFlag(SEND_VERIFICATION_CODE_SMS_ROCKET_LINE, ID_SEND_VERIFICATION_CODE_SMS, map, pAuthData, "post", true);
    }

    /**
     * Only ProcessId is always present. partner, amount, duration and interest rate are each added
     * only when non-empty, with lowercase keys apart from PartnerId.
     */
    public void getRocketLineProcess(AuthToken pAuthData, String pProcessId, String pPartnerId, String pAmount, String pDuration, String pInterestRate) {
        Map<String, Object> map = new HashMap<>();
        map.put("ProcessId", pProcessId);
        if (!TextUtils.isEmpty(pPartnerId))
            map.put("PartnerId", pPartnerId);
        if (!TextUtils.isEmpty(pAmount))
            map.put("amount", pAmount);
        if (!TextUtils.isEmpty(pDuration))
            map.put("duration", pDuration);
        if (!TextUtils.isEmpty(pInterestRate))
            map.put("interestRate", pInterestRate);
        executeWithServerFlag(GET_ROCKET_LINE_PROCESS, ID_GET_ROCKET_LINE_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * The three link methods share the accountId and phone keys. This one adds pin, the confirm
     * call sends no PIN, and the SMS confirm sends the code under smscode, all lowercase.
     */
    public void setAlias(AuthToken pAuthData, String pAccountId, String pPhoneNumber, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", pAccountId);
        map.put("phone", pPhoneNumber);
        map.put("pin", pPin);
        executeWithServerFlag(LINK_ALIAS, ID_LINK_ALIAS, map, pAuthData, "post", true);
    }

    public void setAliasConfirm(AuthToken pAuthData, String pAccountId, String pPhoneNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", pAccountId);
        map.put("phone", pPhoneNumber);
        executeWithServerFlag(LINK_ALIAS_CONFIRM, ID_LINK_ALIAS_CONFIRM, map, pAuthData, "post", true);
    }

    public void setAliasConfirmSms(AuthToken pAuthData, String pAccountId, String pPhoneNumber, String pCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", pAccountId);
        map.put("phone", pPhoneNumber);
        map.put("smscode", pCode);
        executeWithServerFlag(LINK_ALIAS_CONFIRM_SMS, ID_LINK_ALIAS_CONFIRM_SMS, map, pAuthData, "post", true);
    }

    /**
     * Sends the account id and PIN only; the phone number is not part of the removal body.
     */
    public void removeAlias(AuthToken pAuthData, String pAccountId, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", pAccountId);
        map.put("pin", pPin);
        executeWithServerFlag(REMOVE_ALIAS, ID_REMOVE_ALIAS, map, pAuthData, "post", true);
    }

    /**
     * Empty body through executeWithServerFlag with "post". getClientCreditLineCards is identical
     * apart from its path and id.
     */
    public void getClientBonds(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeWithServerFlag(CLIENT_BONDS_PATH, ID_CLIENT_BONDS, map, pAuthData, "post", true);
    }

    public void getClientCreditLineCards(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeWithServerFlag(CLIENT_CREDIT_CARD_PATH, ID_CLIENT_CREDIT_CARDS, map, pAuthData, "post", true);
    }

    public void getOrderCardDeliveryDates(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        executeOtherServerPost(ORDER_CARD_DELIVERY_DATE_PATH, ID_ORDER_CARD_DELIVERY_DATE, map, pAuthData, true);
    }

    /**
     * The card id argument is sent under the key cardNumber, and unlike most methods here the
     * AuthToken is the second parameter.
     */
    public void getCardCvv(String pCardId, AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNumber", pCardId);
        executeWithServerFlag(GET_CVV_PATH, ID_GET_CVV, map, pAuthData, "post", true);
    }

    /**
     * Posts to the same path with the same id as getClientCard, adding checkGooglePay true. Both
     * calls therefore share ID_CLIENT_MOBILE_SINGLE_CARD.
     */
    public void updateCardInfo(AuthToken pAuthData, String pCardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", pCardId);
        map.put("checkGooglePay", true);
        executeOtherServerPost(CLIENT_MOBILE_SINGLE_CARD_PATH, ID_CLIENT_MOBILE_SINGLE_CARD, map, pAuthData, true);
    }

    /**
     * Nests the fields: the outer map holds Params (an inner map) and ServiceId. The body is
     * shaped like {Params: {IsBankAccount: false}, ServiceId: 197}, and no PIN is sent for this
     * read.
     */
    public void getGetClientCardNotification(AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsBankAccount", false);
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("Params", map);
        requestParamMap.put("ServiceId", NOTIFICATIONS_SERVICE_ID);
        executeWithServerFlag(GET_CLIENT_CARD_NOTIFICATION, ID_CLIENT_CARD_NOTIFICATION, requestParamMap, pAuthData, "post", true);
    }

    /**
     * Same nesting as the read, with Pin added to the outer map; the inner Params carries only
     * IsBankAccount false, with no limits or switches.
     */
    public void updateClientCardNotification(AuthToken pAuthData, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("IsBankAccount", false);
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("Params", map);
        requestParamMap.put("Pin", pPin);
        requestParamMap.put("ServiceId", NOTIFICATIONS_SERVICE_ID);
        executeWithServerFlag(CHANGE_CLIENT_CARD_NOTIFICATION, ID_CHANGE_CLIENT_CARD_NOTIFICATION, requestParamMap, pAuthData, "post", true);
    }

    /**
     * Overloads the method above by argument list; both post to the same path under the same id.
     * id goes in as an int, the two limits as strings and the two switches as booleans, all inside
     * Params, with ServiceId and Pin outside.
     */
    public void updateClientCardNotification(int id, String smsLimit, String pushLimit, boolean isSmsEnabled, boolean isPushEnabled, AuthToken pAuthData, String pPin) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("smsLimit", smsLimit);
        map.put("pushLimit", pushLimit);
        map.put("isSmsEnabled", isSmsEnabled);
        map.put("isPushEnabled", isPushEnabled);
        Map<String, Object> requestParamMap = new HashMap<>();
        requestParamMap.put("Params", map);
        requestParamMap.put("ServiceId", NOTIFICATIONS_SERVICE_ID);
        requestParamMap.put("Pin", pPin);
        executeWithServerFlag(CHANGE_CLIENT_CARD_NOTIFICATION, ID_CHANGE_CLIENT_CARD_NOTIFICATION, requestParamMap, pAuthData, "post", true);
    }

    /**
     * Pin is always sent; the OTP is added under Otp only when non-empty, so a first call without
     * a code sends Pin alone.
     */
    public void requestRocketLineProcess(AuthToken pAuthData, String pPin, String pOtpCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("Pin", pPin);
        if (!TextUtils.isEmpty(pOtpCode)) {
            map.put("Otp", pOtpCode);
        }
        executeWithServerFlag(REQUEST_ROCKET_LINE_PROCESS, ID_REQUEST_ROCKET_LINE_PROCESS, map, pAuthData, "post", true);
    }

    /**
     * Forwards the card reference, device id and wallet account id unchanged under cardRef,
     * clientDeviceId and clientWalletAccountId, with no empty checks.
     */
    public void getGooglePayInfo(String pCardRef, String pDeviceId, String pClientWalletAccountId, AuthToken pAuthData) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardRef", pCardRef);
        map.put("clientDeviceId", pDeviceId);
        map.put("clientWalletAccountId", pClientWalletAccountId);
        executeWithServerFlag(GET_GOOGLE_PAY_INFO, ID_GET_GOOGLE_PAY_INFO, map, pAuthData, "post", true);
    }
}
