/*
 * Holds integer request codes and endpoint path strings as public static final constants, with no
 * methods and no state. The int values use two naming groups, ID_* and *_SERVICE_ID, and some
 * numbers appear more than once, either across the groups or within one, so a value alone does not
 * identify the constant it came from. The path strings start with a slash and have no scheme or
 * host, so they form a full address only after being joined to a base URL kept elsewhere.
 * VIOLATION_DETAILS_URL is the only absolute address here. These are compile-time constants, so
 * Java inlines them into any class that reads them, and changing a value means rebuilding those
 * classes.
 */
package am.imwallet.android.util;

public class ServicePathDataProvider {
    /**
     * The values 101 and 102 here also appear among the *_SERVICE_ID constants below. A switch
     * that uses both constants of such a pair as case labels will not compile, because the labels
     * would be duplicates.
     */
    public static final int ID_GET_BANNERS = 101;
    public static final int ID_CHECK_UPDATE = 102;
    public static final int ID_GET_STORES = 104;

    public static final int ONEX_SERVICE_ID = 189;
    public static final int LIST_AM_SERVICE_ID = 190;
    public static final int NAME_AM_SERVICE_ID = 191;

    public static final int ID_LOAN_COMPANIES_SEARCH = 142;
    public static final int ID_LOAN_REPAYMENT_SEARCH = 105;
    public static final int ID_MARY_KAY_SEARCH = 106;
    public static final int ID_GG_SEARCH = 107;
    public static final int ID_ORIFLAME_SEARCH = 131;
    public static final int ID_LOAN_REPAYMENT_CURRENT_SEARCH = 1410;
    public static final int ID_TAXOLINE_SEARCH = 10800;
    public static final int FABERLIC_SERVICE_ID = 118;
    public static final int ID_FABERLIC_SEARCH = 119;
    /**
     * This has the same value, 106, as an ID_* search constant above.
     */
    public static final int TAXOLINE_SERVICE_ID = 106;

    public static final int EDUCATION_SERVICE_ID = 126;

    public static final int ID_INECO_AGREEMENT_SMS_REQUEST = 130;

    public static final int ADD_LOAN_SERVICE_ID = 109;
    /**
     * This has the same value, 110, as a *_SERVICE_ID constant further down.
     */
    public static final int REMOVE_LOAN_SERVICE_ID = 110;
    public static final int GG_SERVICE_ID = 102;
    public static final int ORIFLAME_SERVICE_ID = 108;
    public static final int MARY_KAY_SERVICE_ID = 101;

    public static final int SMART_SOLUTIONS_SERVICE_ID  = 137;
    public static final int SMART_SOLUTIONS_GET_SERVICE_ID = 13700;
    public static final int CONDOMINIUM_SERVICE_ID = 79;


    public static final String BANNERS_REOURCE_PATH = "/Misc/GetBanners";
    public static final String CHECK_UPDATE_RESOURCE_PATH = "/Misc/GetAndroidVersion";
    public static final String PATH_GET_STORES = "/Misc/GetOnlineStores";
    public static final String INECO_AGREEMENT_SMS_CODE = "/Misc/InecoBankSmsAgreementCode";
    public static final String GET_EDUCATIONS_RESOURCE_PATH = "/Misc/GetEduServices";
    public static final String LOAN_GET_BANKS = "/Misc/GetLoanBanks";
    public static final String LOAN_GET_COMPANIES = "/InvokeService/GetServices";
    public static final String LOAN_GET_ONLINE_COMPANIES = "/Misc/GetLoanCompany";
    public static final String LOAN_GET_ULC_COMPANIES = "/Misc/GetULCCompany";
    public static final String LOAN_POST_ADD_LOAN = "/Group/AddPaymentToBox";
    public static final String LOAN_POST_REMOVE_LOAN = "/Group/DeleteMemo";
    public static final String LOAN_POST_GET_MY_LOAN = "/Group/GetLoanBoxPayment";

    public static final int EKENG_SERVICE_ID = 110;
    public static final int IBOLIT_SERVICE_ID = 122;

    public static final String GET_USER_ALL_GROUPS_PATH = "/Group/GetUserUtilityGroups";
    public static final int ID_GET_USER_ALL_GROUPS = 132;

    public static final String GET_USER_TRANSFER_GROUPS_PATH = "/Group/GetUserTransferGroups";
    public static final int ID_GET_USER_TRANSFER_GROUPS = 133;

    /**
     * GET_CARS_RESOURCE_PATH below holds this exact path string, so only their paired ids, 114 and
     * 111, tell the two constants apart.
     */
    public static final String GET_VIOLATION_RESOURCE_PATH = "/PoliceViolations/GetViolationsInfo";
    public static final int    GET_VIOLATION_ID             = 114;
    public static final String GET_CARS_RESOURCE_PATH       = "/PoliceViolations/GetViolationsInfo";
    public static final int    GET_CARS_ID                  = 111;

    public static final int ADD_CAR_SERVICE_ID = 112;
    public static final int REMOVE_CAR_SERVICE_ID = 113;

    /**
     * This is a single path string, while the add and remove ids above have different values, 112
     * and 113.
     */
    public static final String ADD_REMOVE_CARS_RESOURCE_PATH = "/PoliceViolations/SubscribeVehicleRP";

    /**
     * This is an absolute address that ends in a query parameter with no value, so the string is
     * complete only after a value is appended to its end.
     */
    public static final String VIOLATION_DETAILS_URL         = "https://offense.roadpolice.am/violation?pin=";

    public static final int GLOBBING_SERVICE_ID = 188;

    public static final int TWO_PARK_SERVICE_ID = 158;
    public static final int ANI_PLUS_SERVICE_ID = 129;
    public static final int INGO_ARMENIA_SERVICE_ID = 212;
    public static final int YANDEX_SERVICE_ID = 198;
}
