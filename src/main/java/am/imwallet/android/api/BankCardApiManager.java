/*
 * Turns card-related screen actions into server requests: each public method fills a fresh HashMap
 * with the server's key names and the caller's values, then passes it with a path, a request id
 * and the AuthToken to the inherited executePostWithMap. Nothing is checked or formatted here, and
 * every method is void. The public getPaymentSources overloads only fill in defaults and meet in
 * one private builder. bankCardRefill is the single call that goes through the payment path, with
 * its own fields nested under Params. The class keeps no state of its own.
 */
package am.imwallet.android.api;

import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.orderCard.CardFiltredData;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attached (bound) bank cards, the user's bank cards and payment sources. Extends
 * PaymentApiManager, so screens holding this manager also reach the payment calls. The ids are the
 * values the screens' handleResponse code tests.
 */
public class BankCardApiManager extends PaymentApiManager {

    /**
     * Sent as plain JSON (listed in ApiManager's no-encryption paths).
     */
    public static final String GET_CARD_BY_NUMBER_PATH = "/Banks/GetCardByNumber";
    /**
     * These paths are private, so only the methods below build requests to them. Each method pairs
     * its path with one fixed id, except getPaymentSources, whose id a caller may choose.
     */
    private static final String GET_BANK_CARD_LIST_PATH = "/CardBind/GetCardBind";
    private static final String ATTACH_CARD_PATH = "/CardBind/Attach";
    private static final String GET_CLIENT_CARD_FILTERED_PATH = "/MyInfo/GetClientCardFiltered";
    private static final String GET_PAYMENT_SOURCES_PATH = "/MyInfo/GetPaymentSource";
    private static final String VALIDATE_AND_SEND_SMS_PATH = "/MyInfo/ValidateAndSendSms";
    private static final String SET_SYNC_BY_CARD_PATH = "/MyInfo/SetSyncByCard";
    private static final String VALIDATE_CARD_PATH = "/MyInfo/ValidateCard";
    private static final String BLOCK_CARD_PATH = "/MyInfo/BlockCard";
    private static final String UNBLOCK_CARD_PATH = "/MyInfo/UnblockCard";
    private static final String GET_BLOCK_CARD_REASONS_PATH = "/MyInfo/GetBlockCardReasons";

    /**
     * Service id of a top-up from an attached bank card (its limits come from getCommission(60)).
     */
    private static final String SERVICE_BANK_CARD_REFILL = "60";

    /**
     * The ids are distinct within this class; ID_BANK_CARD_REFILL pairs with the payment path
     * rather than a path of its own.
     */
    public static final int ID_GET_CARD_BY_NUMBER = 61;
    public static final int ID_GET_CLIENT_CARD_FILTERED = 62;
    public static final int ID_VALIDATE_CARD = 63;
    public static final int ID_ATTACH_CARD = 64;
    public static final int ID_GET_PAYMENT_SOURCES = 65;
    public static final int ID_SET_SYNC_BY_CARD = 66;
    public static final int ID_VALIDATE_AND_SEND_SMS = 67;
    public static final int ID_BLOCK_CARD = 72;
    public static final int ID_UNBLOCK_CARD = 73;
    public static final int ID_GET_BLOCK_CARD_REASONS = 74;
    public static final int ID_BANK_CARD_REFILL = 148;
    public static final int ID_GET_BANK_CARD_LIST = 1110000001;

    public BankCardApiManager(Context context, ApiListener listener) {
        super(context, listener);
    }

    /**
     * Looks up the bank and card type by the first digits (BIN) of a card number.
     */
    public void getCardByNUmber(String cardNumber, AuthToken authToken) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The number is sent whole and unformatted under CardNumber.
        params.put("CardNumber", cardNumber);
        executePostWithMap(GET_CARD_BY_NUMBER_PATH, ID_GET_CARD_BY_NUMBER, params, authToken);
    }

    public void getBankCardList(AuthToken authToken) {
        // No filters: an empty map is sent rather than null, and the request carries
        // ID_GET_BANK_CARD_LIST.
        executePostWithMap(GET_BANK_CARD_LIST_PATH, ID_GET_BANK_CARD_LIST, new HashMap<String, Object>(), authToken);
    }

    /**
     * Unlike setSyncByCard, this takes month before year. Both go through as strings, so their
     * format is whatever the caller supplies.
     */
    public void attachCard(AuthToken authToken, String bankName, String cardNumber, String month,
                           String year, String holderName, String cvc) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("BankName", bankName);
        params.put("CardNumber", cardNumber);
        params.put("Month", month);
        params.put("Year", year);
        params.put("HolderName", holderName);
        params.put("CVC", cvc);
        executePostWithMap(ATTACH_CARD_PATH, ID_ATTACH_CARD, params, authToken);
    }

    /**
     * The user's cards at the bank.
     */
    public void getClientCardFiltered(AuthToken authToken) {
        // Like getBankCardList, this sends an empty map.
        executePostWithMap(GET_CLIENT_CARD_FILTERED_PATH, ID_GET_CLIENT_CARD_FILTERED, new HashMap<String, Object>(), authToken);
    }

    public void getPaymentSources(boolean demandAccountsEnabled, boolean currentAccountsEnabled,
                                  boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled,
                                  AuthToken authToken, List<String> currencies) {
        // Keeps all card types (cardTypes null) and uses the default id ID_GET_PAYMENT_SOURCES.
        getPaymentSources(demandAccountsEnabled, currentAccountsEnabled, cardsEnabled, bindingEnabled,
                walletEnabled, authToken, currencies, null, ID_GET_PAYMENT_SOURCES);
    }

    /**
     * The reply comes back under the given request id.
     */
    public void getPaymentSources(boolean demandAccountsEnabled, boolean currentAccountsEnabled,
                                  boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled,
                                  AuthToken authToken, List<String> currencies, int requestId) {
        // A caller-chosen id lets two source lists be requested side by side and still be told
        // apart; cardTypes stays null.
        getPaymentSources(demandAccountsEnabled, currentAccountsEnabled, cardsEnabled, bindingEnabled,
                walletEnabled, authToken, currencies, null, requestId);
    }

    /**
     * cardTypes, when given, keeps only cards of those types.
     */
    public void getPaymentSources(boolean demandAccountsEnabled, boolean currentAccountsEnabled,
                                  boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled,
                                  AuthToken authToken, List<String> currencies, List<String> cardTypes) {
        // Uses the default id, so its request cannot be told apart by id from one made with the
        // first overload.
        getPaymentSources(demandAccountsEnabled, currentAccountsEnabled, cardsEnabled, bindingEnabled,
                walletEnabled, authToken, currencies, cardTypes, ID_GET_PAYMENT_SOURCES);
    }

    private void getPaymentSources(boolean demandAccountsEnabled, boolean currentAccountsEnabled,
                                   boolean cardsEnabled, boolean bindingEnabled, boolean walletEnabled,
                                   AuthToken authToken, List<String> currencies, List<String> cardTypes,
                                   int requestId) {
        // Currency and CardTypeId are put even when null, since HashMap accepts null values. The
        // five flags use camelCase keys while the rest are PascalCase, and both spellings go to
        // the server as written. For example, the first overload called with flags true, false,
        // true, false, true gives cardsEnabled true, bindingEnabled false, CardTypeId null and id
        // 65.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("Currency", currencies);
        params.put("demandAccountsEnabled", demandAccountsEnabled);
        params.put("currentAccountsEnabled", currentAccountsEnabled);
        params.put("cardsEnabled", cardsEnabled);
        params.put("bindingEnabled", bindingEnabled);
        params.put("walletEnabled", walletEnabled);
        params.put("CardTypeId", cardTypes);
        executePostWithMap(GET_PAYMENT_SOURCES_PATH, requestId, params, authToken);
    }

    /**
     * Tops the wallet up from an attached card (bankCard) or from one of the user's bank cards
     * (cardFiltredData); only one of them is set.
     */
    public void bankCardRefill(AuthToken authToken, BankCardModel bankCard, CardFiltredData cardFiltredData,
                               int amount, String pinCode) {
        // The outer map is the generic payment request: Pin and ServiceId "60" (a string, not a
        // number) sit at top level, and the service's own fields are nested under Params.
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("Pin", pinCode);
        parameterMap.put("ServiceId", SERVICE_BANK_CARD_REFILL);

        Map<String, Object> para = new HashMap<String, Object>();
        // bankCard takes precedence when both are given; with neither, Params carries only Amount.
        if (bankCard != null) {
            para.put("BindingId", bankCard.getBindingId());
        } else if (cardFiltredData != null) {
            para.put("CardNumber", cardFiltredData.getCardNumber());
        }
        // Amount is an int, so fractional sums cannot be sent through this method.
        para.put("Amount", amount);
        parameterMap.put("Params", para);

        // MAKE_PAYMENT_RESOURCE_PATH is inherited. The refill reuses the payment endpoint and is
        // told apart by the ServiceId in its body and by its own request id.
        executePostWithMap(MAKE_PAYMENT_RESOURCE_PATH, ID_BANK_CARD_REFILL, parameterMap, authToken);
    }

    /**
     * First step of the synchronization by card: the bank sends a code to the phone it knows; the
     * reply carries that phone.
     */
    public void validateAndSendSms(AuthToken authToken, String cardNumber) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CardNumber", cardNumber);
        executePostWithMap(VALIDATE_AND_SEND_SMS_PATH, ID_VALIDATE_AND_SEND_SMS, params, authToken);
    }

    /**
     * Takes year before month, the reverse of attachCard, so a positional call copied from one to
     * the other swaps them.
     */
    public void setSyncByCard(AuthToken authToken, String cardNumber, String year, String month, String holderName) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CardNumber", cardNumber);
        params.put("Year", year);
        params.put("Month", month);
        params.put("HolderName", holderName);
        executePostWithMap(SET_SYNC_BY_CARD_PATH, ID_SET_SYNC_BY_CARD, params, authToken);
    }

    /**
     * Activates a card; expiryDate is "YYYYmm".
     */
    public void setValidateCardPath(AuthToken authToken, String cardNumber, String expiryDate, String pinCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CardNumber", cardNumber);
        // The expiry goes as one ExpiryDate string, unlike the separate Month and Year of
        // attachCard and setSyncByCard.
        params.put("ExpiryDate", expiryDate);
        params.put("Pin", pinCode);
        executePostWithMap(VALIDATE_CARD_PATH, ID_VALIDATE_CARD, params, authToken);
    }

    public void getBlockCardReasons(AuthToken authToken, boolean unblock) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The boolean is sent as IsUnblock. The request id is the same whichever way it is set, so
        // the caller has to keep track of which list it asked for.
        params.put("IsUnblock", unblock);
        executePostWithMap(GET_BLOCK_CARD_REASONS_PATH, ID_GET_BLOCK_CARD_REASONS, params, authToken);
    }

    public void blockCard(AuthToken authToken, String cardNumber, String pinCode, int reasonId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CardNumber", cardNumber);
        params.put("Pin", pinCode);
        // reasonId is sent as an int; unblockCard sends no reason at all.
        params.put("ReasonId", reasonId);
        executePostWithMap(BLOCK_CARD_PATH, ID_BLOCK_CARD, params, authToken);
    }

    public void unblockCard(AuthToken authToken, String cardNumber, String pinCode) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("CardNumber", cardNumber);
        params.put("Pin", pinCode);
        executePostWithMap(UNBLOCK_CARD_PATH, ID_UNBLOCK_CARD, params, authToken);
    }
}
