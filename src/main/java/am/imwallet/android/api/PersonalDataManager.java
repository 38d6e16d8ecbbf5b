/*
 * Builds request parameter maps for account security, contact details, notifications and
 * credit-line lookups, and hands each map to an inherited execute method together with a resource
 * path constant and an integer request id. Every method is a void call that makes a fresh HashMap,
 * so no request state is shared between calls. Most calls go through executePostWithMap with an
 * AuthToken. The credit-line and notification-category calls use executeGetOrPost with an explicit
 * "get" or "post" verb, and verify2stage uses executeRequest with no path or token. The
 * constructor only passes the context and listener to the superclass.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDataManager extends ApiManager {

    /**
     * These four paths are private and used only inside this class, unlike the public path
     * constants below.
     */
    private static final String CHECK_DAHK               = "/Conveyor/GetClientDAHK";
    private static final String GET_ROCKET_LINE_LIMIT = "/LoanPipeLine/GetRocketLineLimits";
    private static final String GET_ROCKET_LINE_LIMIT_INFO = "/LoanPipeLine/GetRocketLineInfo";
    private static final String SET_USE_PAYMENT_LIMIT = "/UserAccount/SetUsePaymentLimit";

    public static final String RESET_PIN_CODE_RESOURCE_PATH = "/UserAccount/PinReset";
    public static final String RESTORE_PIN_CODE_RESOURCE_PATH = "/UserAccount/PinResetConfirm";
    public static final String CHANGE_PASSWORD_RESOURCE_PATH = "/UserAccount/PasswdChange";
    public static final String CHANGE_PIN_CODE_RESOURCE_PATH = "/UserAccount/PinChange";
    public static final String CHANGE_EMAAIL_RESOURCE_PATH = "/UserAccount/ChangeEmail";
    public static final String CHANGE_EMAIL_CODE_RESOURCE_PATH = "/UserAccount/ChangeEmailCode";
    public static final String CONFIRM_CHANGE_EMAIL_CODE_RESOURCE_PATH = "/UserAccount/ConfirmChangeEmailCode";
    public static final String CHANGE_MOBILE_NUMBER_RESOURCE_PATH = "/UserAccount/ChangeMobileNumber";
    public static final String CONFIRM_CHANGE_MOBILE_NUMBER_RESOURCE_PATH = "/UserAccount/ConfirmMobileNumber";
    public static final String SET_EMAIL_NOTIFY_RESOURCE_PATH = "/UserAccount/SetEmailNotify";
    public static final String GENERATE_PIN_CODE_RESOURCE_PATH = "/UserAccount/PinGeneration";
    public static final String GET_NOTIFICATIONS_RESOURCE_PATH = "/History/Notifications";
    public static final String DELETE_NOTIFICATION_RESOURCE_PATH = "/History/DeleteNotifications";
    public static final String GET_NOTIFICATION_DETAILS_RESOURCE_PATH = "/History/GetNotificationDetails";
    public static final String UPDATE_NOTIFICATION_RESOURCE_PATH = "/History/UpdateNotification";

    public static final String GET_NOTIFICATION_GATEGORY = "/History/GetCategories";

    public static final String CHANGE_NOTIFICATION_STATUS_RESOURCE_PATH = "/History/ChangeNotificationStatus";

    /**
     * Each request id is handed unchanged to the inherited execute method beside the request's
     * path and parameters.
     */
    public static final int ID_RESET_PIN                = 1000001;
    public static final int ID_GET_ROCKET_LINE_LIMIT    = 2001;
    public static final int ID_GET_ROCKET_LINE_LIMIT_INFO    = 2004;
    public static final int ID_CHECK_DAHK               = 2003;
    public static final int ID_SET_USE_PAYMENT_LIMIT               = 2002;

    public static final int ID_CHANGE_PASSWORD          = 1000003;
    public static final int ID_CHANGE_PIN               = 1000004;
    public static final int ID_VERIFY_2_STAGE           = 1000005;
    public static final int ID_VERIFY_3_STAGE           = 1000005;
    public static final int ID_CONFIRM_PIN_RESET        = 1000002;
    public static final int ID_VERIFY_PHONE             = 1000008;
    public static final int ID_CHANGE_NUMBER            = 1000007;
    public static final int ID_PIN_GENERATION          = 1000009;
    public static final int ID_CHANGE_EMAIL             = 1000010;
    public static final int ID_CHANGE_EMAIL_CODE        = 1000015;
    public static final int ID_EMAIL_NOTIFICATION_CHANGE= 1000011;
    public static final int ID_GET_NOTIFICATIONS        = 1000012;
    public static final int ID_DELETE_NOTIFICATIONS     = 1000017;
    public static final int ID_GET_NOTIFICATION_DETAILS = 1000014;
    public static final int ID_UPDATE_NOTIFICATION      = 1000013;
    public static final int ID_CONFIRM_CHANGE_EMAIL_CODE= 1000016;

    public static final int ID_GET_NOTIFICATION_CATEGORY= 100005;
    public static final int ID_CHANGE_NOTIFICATION_STATUS = 1000018;

    public PersonalDataManager(Context context, ApiListener callback) {
        super(context, callback);
    }

    /**
     * Sends an empty parameter map, so the token alone identifies the account; confirmPinReset
     * sends the received code to the confirmation path under "restcode".
     */
    public void resetPin(AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        executePostWithMap(RESET_PIN_CODE_RESOURCE_PATH, ID_RESET_PIN, params, token);
    }

    public void confirmPinReset(AuthToken token, String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("restcode", code);
        executePostWithMap(RESTORE_PIN_CODE_RESOURCE_PATH, ID_CONFIRM_PIN_RESET, params, token);
    }

    /**
     * The current and new passwords are put into the map unchecked, under "password" and
     * "newpassword".
     */
    public void chengePassword(AuthToken token, String currentPassword, String newPassword) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("password", currentPassword);
        params.put("newpassword", newPassword);
        executePostWithMap(CHANGE_PASSWORD_RESOURCE_PATH, ID_CHANGE_PASSWORD, params, token);
    }

    public void changePinCode(AuthToken token, String oldPin, String newPin) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pincode", oldPin);
        params.put("newpincode", newPin);
        executePostWithMap(CHANGE_PIN_CODE_RESOURCE_PATH, ID_CHANGE_PIN, params, token);
    }

    /**
     * Unlike the token-based calls, this one carries "login", "password" and "pin" inside the map
     * and goes through executeRequest with no resource path. The "verify2stage" key is sent with
     * an empty-string value beside the personal and passport fields. The region argument is sent
     * under the "country" key.
     */
    public void verify2stage(String username, String password, String pin, String firstname,
                             String lastname, String birthDate, String document,
                             String region, String city, String adress, String expireDate) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("verify2stage", "");
        params.put("login", username);
        params.put("password", password);
        params.put("pin", pin);
        params.put("firstname", firstname);
        params.put("lastname", lastname);
        params.put("birthdate", birthDate);
        params.put("Passport", document);
        params.put("country", region);
        params.put("city", city);
        params.put("address", adress);
        params.put("passportexpdate", expireDate);

        executeRequest(ID_VERIFY_2_STAGE, params);
    }

    /**
     * Posts the SMS code to the mobile-number confirmation path, which pairs this call with
     * changeNumber below, the call that sends the new number.
     */
    public void verifyPhone(AuthToken token, String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("smscode", code);

        executePostWithMap(CONFIRM_CHANGE_MOBILE_NUMBER_RESOURCE_PATH, ID_VERIFY_PHONE, params, token);
    }

    /**
     * The notify argument is sent under the "pin" key, next to the new number under
     * "newmobnumber".
     */
    public void changeNumber(AuthToken token, String changePhoneNumber, String notify) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pin", notify);
        params.put("newmobnumber", changePhoneNumber);

        executePostWithMap(CHANGE_MOBILE_NUMBER_RESOURCE_PATH, ID_CHANGE_NUMBER, params, token);
    }

    public void generatePinCode(AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        executePostWithMap(GENERATE_PIN_CODE_RESOURCE_PATH, ID_PIN_GENERATION, params, token);
    }

    public void changeEmail(AuthToken token, String email) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        executePostWithMap(CHANGE_EMAAIL_RESOURCE_PATH, ID_CHANGE_EMAIL, params, token);
    }

    /**
     * The flag is sent as the string "true" or "false", whereas setUsePaymentLimit sends its
     * "Active" flag as a Boolean object.
     */
    public void setEmailNotificationSettings(AuthToken token, boolean isEnabled) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Active", String.valueOf(isEnabled));
        executePostWithMap(SET_EMAIL_NOTIFY_RESOURCE_PATH, ID_EMAIL_NOTIFICATION_CHANGE, params, token);
    }

    /**
     * Paging values are sent as strings under the capitalised keys "Offset" and "Limit". The
     * overload below sends ints under lower-case keys to the same path with the same request id.
     */
    public void getNotifications(String skip, String take, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Offset", skip);
        params.put("Limit", take);
        executePostWithMap(GET_NOTIFICATIONS_RESOURCE_PATH, ID_GET_NOTIFICATIONS, params, token);
    }

    /**
     * Builds the filtered query. "categories" is left out of the map when null, while an empty
     * list is still sent. "channel" is always the int 1, and the dates and text go in as given.
     */
    public void getNotifications(int skip, int take, String dateFrom, String dateTo, List<Integer> categories, String text, boolean showRemove, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("offset", skip);
        params.put("limit", take);
        params.put("startDate", dateFrom);
        params.put("endDate", dateTo);
        if(categories!=null)
        params.put("categories", categories);
        params.put("text", text);
        params.put("channel", 1);

        executePostWithMap(GET_NOTIFICATIONS_RESOURCE_PATH, ID_GET_NOTIFICATIONS, params, token);
    }

    /**
     * Sends the listed ids with "ShouldDeleteAll" fixed to false, plus the same filter fields as
     * the filtered query, with categories again omitted when null.
     */
    public void deleteNotifications(List<Integer> notificationsIds, String dateFrom, String dateTo, List<Integer> categories, String text, boolean isRead, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("NotificationIds", notificationsIds);
        params.put("ShouldDeleteAll", false);
        params.put("startDate", dateFrom);
        params.put("endDate", dateTo);
        if(categories!=null)
            params.put("categories", categories);
        params.put("text", text);
        params.put("channel", 1);

        executePostWithMap(DELETE_NOTIFICATION_RESOURCE_PATH, ID_DELETE_NOTIFICATIONS, params, token);
    }

    /**
     * notificationsIds must not be null, because isEmpty is called on it. An empty list leaves
     * "NotificationIds" out of the map rather than sending an empty list. "SetRead" is fixed to
     * true and "ShouldChangeAll" to false, so this call only ever marks notifications as read.
     */
    public void readNotifications(List<Integer> notificationsIds, String dateFrom, String dateTo, List<Integer> categories, String text, boolean isRead, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!notificationsIds.isEmpty()) {
            params.put("NotificationIds", notificationsIds);
        }
        params.put("ShouldChangeAll", false);
        params.put("SetRead", true);
        params.put("startDate", dateFrom);
        params.put("endDate", dateTo);
        if(categories!=null)
            params.put("categories", categories);
        params.put("text", text);
        params.put("channel", 1);

        executePostWithMap(CHANGE_NOTIFICATION_STATUS_RESOURCE_PATH, ID_CHANGE_NOTIFICATION_STATUS, params, token);
    }


    /**
     * The details and update calls both send the id as a string under "NOTIFICATION_ID"; they
     * differ only in path and request id.
     */
    public void getNotificationDetails(String noticationId, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("NOTIFICATION_ID", noticationId);
        executePostWithMap(GET_NOTIFICATION_DETAILS_RESOURCE_PATH, ID_GET_NOTIFICATION_DETAILS, params, token);
    }

    public void updateNotification(String noticationId, AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("NOTIFICATION_ID", noticationId);
        executePostWithMap(UPDATE_NOTIFICATION_RESOURCE_PATH, ID_UPDATE_NOTIFICATION, params, token);
    }

    /**
     * Sends the new address. confirmChangeEmailCode then sends that same address together with the
     * received code to a separate path.
     */
    public void changeEmailCode(AuthToken token, String email) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        executePostWithMap(CHANGE_EMAIL_CODE_RESOURCE_PATH, ID_CHANGE_EMAIL_CODE, params, token);
    }

    public void confirmChangeEmailCode(AuthToken token, String email, String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("email", email);
        params.put("code", code);
        executePostWithMap(CONFIRM_CHANGE_EMAIL_CODE_RESOURCE_PATH, ID_CONFIRM_CHANGE_EMAIL_CODE, params, token);
    }

    /**
     * Both credit-line calls carry an empty map and use the "get" verb through executeGetOrPost
     * instead of executePostWithMap.
     */
    public void getRocketLineLimit(AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_ROCKET_LINE_LIMIT, ID_GET_ROCKET_LINE_LIMIT, params, token,"get");
    }

    public void getRocketLineLimitInfo(AuthToken token) {
        Map<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_ROCKET_LINE_LIMIT_INFO, ID_GET_ROCKET_LINE_LIMIT_INFO, params, token,"get");
    }

    /**
     * "productKey" is added only when productCode is neither null nor empty, because
     * TextUtils.isEmpty treats both cases as empty. Null and "" therefore both produce an empty
     * map.
     */
    public void checkKDAHK(AuthToken token, String productCode) {
        Map<String, Object> params = new HashMap<String, Object>();

        if(!TextUtils.isEmpty(productCode)) {
            params.put("productKey",  productCode);
        }
        executePostWithMap(CHECK_DAHK, ID_CHECK_DAHK, params, token);
    }
    /**
     * "Active" goes in as a Boolean object here, not as the string form used by
     * setEmailNotificationSettings.
     */
    public void setUsePaymentLimit(AuthToken token, boolean isSet) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Active", isSet);
        executePostWithMap(SET_USE_PAYMENT_LIMIT, ID_SET_USE_PAYMENT_LIMIT, params, token);
    }



    /**
     * Sends an empty map like the credit-line calls, but with the "post" verb.
     */
    public void getNotificationFilter(AuthToken token)
    {
        Map<String, Object> params = new HashMap<String, Object>();
        executeGetOrPost(GET_NOTIFICATION_GATEGORY, ID_GET_NOTIFICATION_CATEGORY, params, token,"post");

    }

}
