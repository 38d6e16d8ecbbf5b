package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Helper;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up, login, user data, profile image, bank-data synchronization and car-draw calls of the
 * legacy screens. Each call hands the base class a resource path, a request id and a map whose key
 * names are the wire names. The ids are the values the screens' handleResponse switches test.
 */
public class AuthorizationManager extends ApiManager {

    public static final String REGISTER_RESOURCE_PATH = "/UserAccount/SignUp";
    public static final String VERIFY_CODE_RESOURCE_PATH = "/UserAccount/SignUpConfirm";
    public static final String LOGIN_RESOURCE_PATH = "/UserAccount/Login";
    public static final String SEND_FINGER_PRINT_OTP_RESOURCE_PATH = "/UserAccount/SendFingerPrintOtp";
    public static final String PRE_SIGN_UP_RESOURCE_PATH = "/UserAccount/PreSignUp";
    public static final String CONFIRM_PIN_CODE_RESOURCE_PATH = "/UserAccount/PinConfirm";
    public static final String RESET_PASSWORD_RESOURCE_PATH = "/UserAccount/PassReset";
    public static final String CONFIRM_RESET_PASSWORD_RESOURCE_PATH = "/UserAccount/PassResetConfirm";
    public static final String USER_DATA_RESOURCE_PATH = "/UserAccount/UserData";
    public static final String LOGOUT_RESOURCE_PATH = "/UserAccount/Logout";
    public static final String GET_USER_PROFILE_IMAGE_PATH = "/UserAccount/GetProfileImg";
    public static final String UPDATE_USER_PROFILE_IMAGE_PATH = "/UserAccount/UpdateProfileImg";
    public static final String USER_IDENTIFICATION_PATH = "/UserAccount/UserIdentification";
    public static final String UPDATE_IDENTIFICATION_TRY_COUNT_PATH = "/UserAccount/UpdateIdentificationTryCount";
    public static final String APPLICATION_CONFIG_PATH = "/CommonConfig/ApplicationConfiguration";
    public static final String CASHBACK_ATTACH_ID_PATH = "/Cashback/AttachId";
    public static final String CHECK_BANK_DATA_PATH = "/MyInfo/CheckBankData";
    public static final String CHECK_CLIENT_EMAIL_PATH = "/MyInfo/CheckClientEmail";
    public static final String CHECK_CONFIRM_MOBILE_NUMBER_PATH = "/MyInfo/CheckConfirmMobileNumber";
    public static final String CONFIRM_SYNC_BY_CARD_PATH = "/MyInfo/ConfirmSyncByCard";
    public static final String GET_DRAW_CONTENT_PATH = "/LotteryTicket/GetDrawContent";
    public static final String GET_DRAW_STATE_PATH = "/LotteryTicket/GetDrawState";
    public static final String CONFIRM_DRAW_PARTICIPATION_PATH = "/LotteryTicket/ConfirmDrawParticipation";
    public static final String GET_DRAW_COUPONS_PATH = "/LotteryTicket/GetDrawCoupons";

    public static final int ID_REGISTER = 1;
    public static final int ID_VERIFY_CODE = 2;
    public static final int ID_LOGIN = 3;
    public static final int ID_SEND_FINGER_PRINT_OTP = 4;
    public static final int ID_CONFIRM_PIN_CODE = 6;
    public static final int ID_RESET_PASSWORD = 7;
    public static final int ID_GET_USER_DATA = 8;
    public static final int ID_LOGOUT = 9;
    public static final int ID_CASHBACK_ATTACH_ID = 11;
    public static final int ID_PRE_SIGN_UP = 12;
    public static final int ID_CHECK_CONFIRM_MOBILE_NUMBER = 16;
    public static final int ID_CONFIRM_RESET_PASSWORD = 17;
    public static final int ID_UPDATE_PROFILE_IMAGE = 18;
    public static final int ID_GET_PROFILE_IMAGE = 19;
    public static final int ID_USER_IDENTIFICATION = 20;
    public static final int ID_UPDATE_IDENTIFICATION_TRY_COUNT = 21;
    public static final int ID_CONFIRM_SYNC_BY_CARD = 1999;
    public static final int ID_GET_DRAW_CONTENT = 2001;
    public static final int ID_GET_DRAW_STATE = 2002;
    public static final int ID_CONFIRM_DRAW_PARTICIPATION = 2003;
    public static final int ID_GET_DRAW_COUPONS = 2004;
    public static final int ID_CHECK_BANK_DATA = 13331;
    public static final int ID_CHECK_CLIENT_EMAIL = 15331;
    public static final int ID_GET_APPLICATION_CONFIG = 111111;

    public AuthorizationManager(Context context, ApiListener listener) {
        super(context, listener);
    }

    /**
     * Asks whether the number is already registered; no token yet.
     */
    public void preSignUp(String number) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("u", number);
        executePostWithMap(PRE_SIGN_UP_RESOURCE_PATH, ID_PRE_SIGN_UP, params, null);
    }

    public void login(String number, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("u", number);
        params.put("p", password);
        executePostWithMap(LOGIN_RESOURCE_PATH, ID_LOGIN, params, null);
    }

    /**
     * Also used to send the sign-up code again.
     */
    public void register(String number, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("u", number);
        params.put("p", password);
        executePostWithMap(REGISTER_RESOURCE_PATH, ID_REGISTER, params, null);
    }

    /**
     * Confirms the sign-up with the code sent by SMS.
     */
    public void verifyCode(AuthToken authToken, String code) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Code", code);
        executePostWithMap(VERIFY_CODE_RESOURCE_PATH, ID_VERIFY_CODE, params, authToken);
    }

    /**
     * Asks for a one-time code for a new device, sent over the chosen channel (phone or email).
     */
    public void sendFingerPrintOpt(long accountId, int channelType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("AccountId", accountId);
        params.put("ChannelType", channelType);
        executePostWithMap(SEND_FINGER_PRINT_OTP_RESOURCE_PATH, ID_SEND_FINGER_PRINT_OTP, params, null);
    }

    public void resetPassword(String number) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("u", number);
        executePostWithMap(RESET_PASSWORD_RESOURCE_PATH, ID_RESET_PASSWORD, params, null);
    }

    public void confirmResetPassword(String number, String code, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("u", number);
        params.put("Password", password);
        params.put("Code", code);
        executePostWithMap(CONFIRM_RESET_PASSWORD_RESOURCE_PATH, ID_CONFIRM_RESET_PASSWORD, params, null);
    }

    public void confirmPinCode(AuthToken authToken, String pinCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pincode", pinCode);
        executePostWithMap(CONFIRM_PIN_CODE_RESOURCE_PATH, ID_CONFIRM_PIN_CODE, params, authToken);
    }

    public void getUserData(AuthToken authToken) {
        executePostWithMap(USER_DATA_RESOURCE_PATH, ID_GET_USER_DATA, new HashMap<String, Object>(), authToken);
    }

    public void logout(AuthToken authToken) {
        executePostWithMap(LOGOUT_RESOURCE_PATH, ID_LOGOUT, new HashMap<String, Object>(), authToken);
    }

    /**
     * The token may be null: the config is read before login too.
     */
    public void getApplicationConfig(AuthToken authToken) {
        executePostWithMap(APPLICATION_CONFIG_PATH, ID_GET_APPLICATION_CONFIG, new HashMap<String, Object>(), authToken);
    }

    /**
     * Links the signed-in user's phone to the cashback program; the reply carries "succeeded".
     */
    public void cashbackAttachId(String phone) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Phone", phone);
        executePostWithMap(CASHBACK_ATTACH_ID_PATH, ID_CASHBACK_ATTACH_ID, params, Helper.getAuthToken(context));
    }

    public void getProfileImage(AuthToken authToken) {
        executePostWithMap(GET_USER_PROFILE_IMAGE_PATH, ID_GET_PROFILE_IMAGE, new HashMap<String, Object>(), authToken);
    }

    /**
     * The image is sent as Base64 in plain JSON (the path is in ApiManager's no-encryption list).
     */
    public void updateProfileImage(String imageBase64, AuthToken authToken) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Image", imageBase64);
        executePostWithMap(UPDATE_USER_PROFILE_IMAGE_PATH, ID_UPDATE_PROFILE_IMAGE, params, authToken);
    }

    /**
     * Looks the user up in the bank's records by the social card number stored on the account.
     */
    public void checkBankData(AuthToken authToken) {
        executePostWithMap(CHECK_BANK_DATA_PATH, ID_CHECK_BANK_DATA, new HashMap<String, Object>(), authToken);
    }

    /**
     * Looks the user up in the bank's records by the given social card number.
     */
    public void checkBankData(AuthToken authToken, String ssn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Ssn", ssn);
        executePostWithMap(CHECK_BANK_DATA_PATH, ID_CHECK_BANK_DATA, params, authToken);
    }

    public void checkClientEmail(AuthToken authToken, String ssn, String bankCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Ssn", ssn);
        params.put("BankCode", bankCode);
        executePostWithMap(CHECK_CLIENT_EMAIL_PATH, ID_CHECK_CLIENT_EMAIL, params, authToken);
    }

    /**
     * Confirms the synchronization with the code sent to the phone the bank knows.
     */
    public void checkConfirmMobileNumber(AuthToken authToken, String code, String phoneNumber, String ssn) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Code", code);
        params.put("Phone", phoneNumber);
        params.put("Ssn", ssn);
        executePostWithMap(CHECK_CONFIRM_MOBILE_NUMBER_PATH, ID_CHECK_CONFIRM_MOBILE_NUMBER, params, authToken);
    }

    /**
     * Confirms the synchronization through a bank card with the code sent for it.
     */
    public void confirmSyncByCard(AuthToken authToken, String code, String cardNumber) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Code", code);
        params.put("CardNumber", cardNumber);
        executePostWithMap(CONFIRM_SYNC_BY_CARD_PATH, ID_CONFIRM_SYNC_BY_CARD, params, authToken);
    }

    /**
     * Sends the identification document images (Base64); backImage is empty for an ID card.
     */
    public void userIdentification(String documentNumber, String accountId, String selfieImage,
                                   String frontImage, String backImage, String bvn, AuthToken authToken) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("DocumentNumber", documentNumber);
        params.put("AccountId", accountId);
        params.put("SelfieImage", selfieImage);
        params.put("FrontImage", frontImage);
        params.put("BackImage", backImage);
        params.put("Bvn", bvn);
        executePostWithMap(USER_IDENTIFICATION_PATH, ID_USER_IDENTIFICATION, params, authToken);
    }

    /**
     * Counts one more failed face match on the server.
     */
    public void updateIdentificationTryCount(AuthToken authToken) {
        executePostWithMap(UPDATE_IDENTIFICATION_TRY_COUNT_PATH, ID_UPDATE_IDENTIFICATION_TRY_COUNT, new HashMap<String, Object>(), authToken);
    }

    public void getDrawContent(AuthToken authToken) {
        executePostWithMap(GET_DRAW_CONTENT_PATH, ID_GET_DRAW_CONTENT, new HashMap<String, Object>(), authToken);
    }

    /**
     * The reply's Result.IsConfirmed tells whether the user already takes part in the draw.
     */
    public void getDrawState(AuthToken authToken) {
        executePostWithMap(GET_DRAW_STATE_PATH, ID_GET_DRAW_STATE, new HashMap<String, Object>(), authToken);
    }

    public void confirmDrawParticipation(AuthToken authToken) {
        executePostWithMap(CONFIRM_DRAW_PARTICIPATION_PATH, ID_CONFIRM_DRAW_PARTICIPATION, new HashMap<String, Object>(), authToken);
    }

    /**
     * One page of the user's coupons; a null status asks for all of them.
     */
    public void getDrawCoupons(String search, int offset, int limit, Integer status, AuthToken authToken) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Search", search);
        params.put("Offset", offset);
        params.put("Limit", limit);
        params.put("Status", status);
        executePostWithMap(GET_DRAW_COUPONS_PATH, ID_GET_DRAW_COUPONS, params, authToken);
    }
}
