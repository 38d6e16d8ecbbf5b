/*
 * Turns a saved bookmark (Memo) into the matching payment or transfer screen in two stages. First
 * an openBookmark overload stores the bookmark's id, service type and service id in static fields
 * and starts a check request chosen by service type. Later, response handlers such as
 * processOpenBookmark, processBank, processLoadBank and openWithdrawBank read those fields, fetch
 * the Memo again from BookmarkManager, parse the JSON response with Gson and start the matching
 * activity with extras. Because this state is static and shared, openBookmark must run before its
 * response is handled, and opening another bookmark in between overwrites it.
 */
package am.imwallet.android.activity.bookmarks;

import am.idram.library.base.BaseActivity;
import am.idram.library.base.OpenFragmentListener;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.idram.library.payment_screen.adapter.OtherServiceBranch;
import am.idram.library.payment_screen.data.BookmarkHelperInterface;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.data.RocketLineData;
import am.idram.library.payment_screen.data.ServiceActionType;
import am.idram.library.payment_screen.data.TaxTypeEnum;
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel;
import am.idram.library.payment_screen.data.request_model.MemeoCheckRequestModel;
import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.idram.library.payment_screen.fragment.PaymentSearchFragment;
import am.idram.library.payment_screen.fragment.SinglePairMapFactory;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.payment.CellPhonePaymentEditor;
import am.imwallet.android.activity.payment.InternetPaymentEditor;
import am.imwallet.android.activity.payment.ParkingPayment;
import am.imwallet.android.activity.payment.UtilityPaymentEditor;
import am.imwallet.android.activity.payment.cash_registers.CashRegisterPaymentModel;
import am.imwallet.android.activity.payment.cash_registers.CashRegistersPaymentActivity;
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentDetailsActivity;
import am.imwallet.android.activity.payment.other.OtherPaymentActivity;
import am.imwallet.android.activity.payment.other.OtherServicePaymentDataModel;
import am.imwallet.android.activity.payment.property_tax.TaxPayerCarModel;
import am.imwallet.android.activity.payment.property_tax.TaxesPaymentEditor;
import am.imwallet.android.activity.transfer.Transfer;
import am.imwallet.android.activity.withdraw.BankAccount;
import am.imwallet.android.activity.withdraw.BankDepositAccount;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BanksManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AmountRangeModel;
import am.imwallet.android.data.Bank;
import am.imwallet.android.data.DebtDetailsModel;
import am.imwallet.android.data.GlobbingModel;
import am.imwallet.android.data.NameAmModel;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.data.ParkingPaymentDataModel;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.SmartSolutionsModel;
import am.imwallet.android.data.TaxesItemModel;
import am.imwallet.android.data.TaxesModel;
import am.imwallet.android.data.TransferCommissionModel;
import am.imwallet.android.data.TransferDepositDataModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.data.WithdrawBank;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.ServicePathDataProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the fields act as one global record of the bookmark currently being
 * opened, shared by all overloads and handlers below.
 */
public class BookmarkOpenHelper {
    /**
     * Service-type strings are compared with Memo.getServiceType() or a passed mServiceType. The
     * openBookmark overloads compare with equals, which is case-sensitive, while
     * processOpenBookmark uses equalsIgnoreCase.
     */
    public static final String SERVICE_TYPE_CRM_SUPPORT = "crm-support";
    public static final String SERVICE_TYPE_DEPOSIT_PHONE = "depositphone";
    public static final String SERVICE_TYPE_TRANSFER = "internaltransfer";
    public static final String SERVICE_TYPE_LOAN = "loan";
    public static final String SERVICE_TYPE_ULC = "ulc";
    public static final String SERVICE_TYPE_PARKING = "parking";
    public static final String SERVICE_TYPE_WITHDRAW_BANK_CASH = "withdrawbankcash";
    /**
     * Service type of the bookmark most recently passed to an openBookmark overload; every call
     * overwrites it.
     */
    public static String serviceType;
    /**
     * Service id of that bookmark. The Activity openDeposit request and the taxes branch of
     * processOpenBookmark read it, so an openBookmark overload must have stored it before they
     * run.
     */
    public static int serviceId;
    /**
     * Memo id of the current bookmark as a string. Each response handler looks the Memo up with it
     * through BookmarkManager, and it is passed on as EXTRA_BOOKMARK_ID.
     */
    public static String bookmarkId;
    /**
     * Used to find the group whose items are searched when a transfer bookmark is missing from
     * BookmarkManager, and sent with the default etc/taxopark screen. No method here assigns it,
     * so callers must store it beforehand.
     */
    public static String groupId;
    /**
     * Name and type of the matched loan bank. processLoadBank writes them and the loan branch of
     * processOpenBookmark reads them; when no bank matches they keep their earlier values.
     */
    public static String bankName;
    public static String bankType;
    private static GroupsApiManager apiManager;
    /**
     * CustomerId parameter of the current bookmark, or "" if reading the parameters threw.
     * openOtherPaymentActivity prefers it over the response's CustomerId whenever it is not empty.
     */
    private static String customerId;
    private static final String SERVICE_TYPE_UTILITY = "utility";
    private static final String SERVICE_TYPE_TV = "tv";
    private static final String SERVICE_TYPE_INET = "inet";
    private static final String SERVICE_TYPE_TAXES = "taxes";
    private static final String SERVICE_TYPE_TAXES_2021 = "taxes_2021";
    private static final String SERVICE_TYPE_DEPOSIT = "deposit";
    private static final String SERVICE_TYPE_ETC = "etc";
    private static final String SERVICE_TYPE_TAXOPARK = "taxopark";
    private static final String SERVICE_TYPE_MOBILE = "mobile";
    private static final String SERVICE_TYPE_FORA_TRANSFER = "transfer";
    public static final String SERVICE_TYPE_WITHDRAW = "withdraw";
    /**
     * Boolean extra set to true whenever a screen is started for result, which happens when
     * extraValueCode is not -1. Screens started for a normal payment never carry it.
     */
    public static final String EXTRA_CHANGE_VALUE = "change_value_extra";

    /**
     * Intent extra keys for the bookmark and group ids; both ids are sent as strings.
     */
    public static final String EXTRA_BOOKMARK_ID = "bookmark_id";
    public static final String EXTRA_GROUP_ID = "group_id";

    /**
     * Tells the loan screen whether notes may be shown. Only processLoadBank sets it: false when
     * no bank matches or the bank type is one of the four loan types listed there, true otherwise.
     */
    private static boolean notesAvailable;


    /**
     * Stores the bookmark in the static fields, then picks a request by service type. Loans fetch
     * the bank list, withdrawals other than the education and condominium ids check the receiver,
     * "transfer" only closes the progress UI, "depositphone" starts the deposit check here, and
     * every other type sends checkItem with the whole Memo. The method always returns true, and it
     * starts no screen itself except through the deposit listener.
     */
    public static boolean openBookmark(Memo memo, GroupsApiManager groupApi, Activity activity, ApiManager.ApiListener apiListener) {
        bookmarkId = String.valueOf(memo.getMemoId());
        serviceType = memo.getServiceType();
        serviceId = memo.getServiceId();

        // A null parameter map or a non-String CustomerId throws here. Resetting customerId to ""
        // in the catch keeps a value from the previous bookmark from being reused.
        try {
            Map<String, Object> parameters = memo.getParameters();
            customerId = (String) parameters.get("CustomerId");
        } catch (Exception e) {
            customerId = "";
            e.getMessage();
        }
        // A loan bookmark needs its bank resolved first, so only the bank list is requested here.
        // processLoadBank is the method in this class that matches such a list against the memo's
        // BankId and then sends checkItem.
        if (SERVICE_TYPE_LOAN.equals(serviceType)) {
            groupApi.getBanks(Helper.getAuthToken(activity));
        } else if (SERVICE_TYPE_WITHDRAW.equals(serviceType) && memo.getServiceId() != ServicePathDataProvider.EDUCATION_SERVICE_ID && memo.getServiceId() != ServicePathDataProvider.CONDOMINIUM_SERVICE_ID) {
            // Service id 185 is checked by phone number instead of by account. A missing or empty
            // Phone parameter means no request is sent.
            if (BookmarkOpenHelper.serviceId == 185) {
                String phone = (String) memo.getParameters().get("Phone");
                if (!Helper.isEmpty(phone)) {
                    groupApi.checkTransferToIDBankAccount(Helper.getAuthToken(activity), serviceId, phone);
                }
            } else {
                // Other withdrawals send the first three characters of ReceiverAccount to look up
                // the bank, so the account must have at least three characters. An empty or
                // missing account sends nothing.
                String receiverAccount = (String) memo.getParameters().get("ReceiverAccount");
                if (!Helper.isEmpty(receiverAccount)) {
                    groupApi.getBankInfoByAccount(receiverAccount.substring(0, 3), Helper.getAuthToken(activity));
                }
            }
        } else if (SERVICE_TYPE_FORA_TRANSFER.equals(serviceType)) {
            // No request is made for "transfer"; only the loading UI is closed. Both the library
            // and the app BaseActivity are checked because the activity may extend either one.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).stopLoader();
            }
            if (activity instanceof am.imwallet.android.activity.BaseActivity) {
                ((am.imwallet.android.activity.BaseActivity) activity).dismissProgressDialog();
            }
        } else if (SERVICE_TYPE_DEPOSIT_PHONE.equals(serviceType)) {
            // Passing null as the helper interface makes openDeposit skip its onSuccess callback.
            openDeposit(activity, memo, null);
        } else {
            // Every type not matched above, including utility, taxes, etc and the others handled
            // later in processOpenBookmark, goes through this single checkItem call with the full
            // Memo.
            groupApi.checkItem(Helper.getAuthToken(activity), memo);
        }
        return true;
    }

    /**
     * Gets required details to handle deposit type of bookmark
     *
     * @param memo
     * @param activity
     */
    private static void openDeposit(Activity activity, Memo memo, BookmarkHelperInterface bookmarkHelperInterface) {
        // The contract number comes from ContractNumber when that key exists, otherwise from
        // AgreementCode. For example, parameters holding only AgreementCode "A1" give "A1", while
        // a ContractNumber key mapped to null gives null even if AgreementCode is set.
        String passportId = (String) memo.getParameters().get("Passport");
        String phoneNumber = (String) memo.getParameters().get("Phone");
        String contractNumber;
        if (memo.getParameters().containsKey("ContractNumber")) {
            contractNumber = (String) memo.getParameters().get("ContractNumber");
        } else {
            contractNumber = (String) memo.getParameters().get("AgreementCode");
        }

        // The anonymous listener keeps references to activity and memo. On a response it parses
        // the whole JSON into TransferDepositDataModel and opens BankDepositAccount with the bank
        // name, bank id, passport, phone and service type taken from the memo, calling onSuccess
        // before the screen starts.
        PaymentApiManager paymentApiManager = new PaymentApiManager(activity, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int apiID, JSONObject jsonObject) {
                Type depositAccountType = new TypeToken<TransferDepositDataModel>() {
                }.getType();
                String jsonString = jsonObject.toString();
                TransferDepositDataModel transferDepositDataModel = new Gson().fromJson(jsonString, depositAccountType);
                Intent intent = new Intent(activity, BankDepositAccount.class);
                intent.putExtra("deposit_data_model_extra", transferDepositDataModel);
                intent.putExtra("bank_name_extra", (String) memo.getParameters().get("BankName"));
                intent.putExtra("bank_id_extra", (String) memo.getParameters().get("BankId"));
                intent.putExtra("passport_id_extra", (String) memo.getParameters().get("Passport"));
                intent.putExtra("service_type_extra", memo.getServiceType());
                intent.putExtra("phone_number_extra", (String) memo.getParameters().get("Phone"));
                if (bookmarkHelperInterface != null) {
                    bookmarkHelperInterface.onSuccess();
                }
                activity.startActivity(intent);
            }

            @Override
            public void onError(int apiId, int code, Exception ex) {
            }
        });
        // The request uses the static serviceId rather than the memo's, so the caller must have
        // stored the bookmark's id first, as openBookmark does before calling here.
        paymentApiManager.checkBankDepositAccount(Helper.getAuthToken(activity), serviceId, contractNumber, passportId, phoneNumber);

    }

    /**
     * Builds the BankAccount screen for a withdraw bookmark from a receiver-check response. The
     * account number, exchange rate and currency come from the response, the purpose comes from
     * the memo, and the receiver name comes from the localized response names with the memo's
     * ReceiverName as fallback. Rocket-line extras are attached only on a normal start.
     */
    public static void openWithdrawBank(WithdrawBank bank, JSONObject jsonObject, Activity activity, String mMemoId, int extraValueCode) {

        // Availability and InstallmentLimits are read from the same response. rocketLineData stays
        // null when InstallmentLimits is absent or is not a JSON object.
        boolean rocketLineAvailable = new RocketLineAvailabilityChecker().getRocketLineAvailability(jsonObject.toString());
        Gson gson = new Gson();
        JSONObject installmentLimits = jsonObject.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = null;
        if (installmentLimits != null) {
            rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
        }


        // The memo is looked up by the static bookmarkId, so the bookmark must still be present in
        // BookmarkManager when this response arrives.
        Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);

        String receiverAccount = jsonObject.optString("AccountNumber");
        String comments = (String) mMemo.getParameters().get("Purpose");


        // Gson maps the whole response into TransferCommissionModel, which supplies the rate, the
        // currency and the three localized name sets.
        TransferCommissionModel result = new Gson().fromJson(jsonObject.toString(), TransferCommissionModel.class);
        Intent intent = new Intent(activity, BankAccount.class);
        intent.putExtra("bank", bank);
        intent.putExtra("account", receiverAccount);

        if (result != null && result.getRate() != null) {
            intent.putExtra("exchange_rate_extra", String.valueOf(result.getRate()));
        }

        // If the localized name is empty, for example when the response carries no name fields in
        // any language, the memo's ReceiverName is shown instead.
        String fullName = getName(result, activity);
        if (Helper.isEmpty(fullName)) {
            fullName = (String) mMemo.getParameters().get("ReceiverName");
        }
        // The purpose and currency extras are added only when not empty, so the screen sees them
        // as absent rather than as empty strings.
        if (!Helper.isEmpty(comments)) {
            intent.putExtra("comments_extra", comments);
        }
        String currency = "";
        if (result != null) {
            currency = result.getCurrency();
        }

        intent.putExtra("recipment_data", fullName);
        if (!Helper.isEmpty(currency)) {
            intent.putExtra("currency_extra", currency);
        }
        intent.putExtra(EXTRA_BOOKMARK_ID, String.valueOf(mMemo.getMemoId()));
        // A code other than -1 opens the screen for result, with EXTRA_CHANGE_VALUE set and no
        // rocket-line extras. The value -1 means a plain start that carries the rocket-line
        // availability and data.
        if (extraValueCode != -1) {
            intent.putExtra(EXTRA_CHANGE_VALUE, true);
            activity.startActivityForResult(intent, extraValueCode);
        } else {
            intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
            intent.putExtra("rocket_line_data_extra", rocketLineData);
            activity.startActivity(intent);
        }
    }

    /**
     * Finds the first bank in the response's Result array whose BankId equals the memo's BankId
     * and opens BankAccount prefilled with the memo's receiver account, receiver name and purpose,
     * plus the commission model from the same response. If no bank matches, or the array can't be
     * read, nothing is opened.
     */
    public static void processBank(JSONObject jsonObject, Activity activity) {

        WithdrawBank bank = null;
        Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
        try {
            JSONArray array = jsonObject.getJSONArray("Result");
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject item = array.getJSONObject(i);
                WithdrawBank bankItem = new WithdrawBank(item.getString("Name"), item.getString("BankId"));
                // equals compares the item's String id with the raw Object from the parameters, so
                // the stored BankId must be a String with the same text to match.
                if (bankItem.getId().equals(mMemo.getParameters().get("BankId"))) {
                    bank = bankItem;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bank != null) {
            String receiverAccount = (String) mMemo.getParameters().get("ReceiverAccount");
            String receiverName = (String) mMemo.getParameters().get("ReceiverName");
            String comments = (String) mMemo.getParameters().get("Purpose");

            // This is null when Commission or AmountRange is missing, and the "service" extra then
            // carries null.
            ServiceCommissionModel services = getServiceCommission(jsonObject);
            Intent intent = new Intent(activity, BankAccount.class);
            intent.putExtra("bank", bank);
            intent.putExtra("account", receiverAccount);
            intent.putExtra("recipment_data", receiverName);
            intent.putExtra(EXTRA_BOOKMARK_ID, String.valueOf(mMemo.getMemoId()));

            intent.putExtra("service", services);
            if (!TextUtils.isEmpty(comments)) {
                intent.putExtra("comments_extra", comments);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Scans the loan bank list for the memo's BankId, stores the matched bank's name and type in
     * the static fields for the loan screen, sets notesAvailable, and only then sends checkItem
     * for the memo. It does not stop at the first match, so when several entries share the id the
     * last one is kept.
     */
    public static void processLoadBank(JSONObject jsonObject, Activity activity, GroupsApiManager groupApi) {
        Bank requestBank = null;
        Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
        try {
            JSONArray array = jsonObject.getJSONArray("Result");
            int count = array.length();
            for (int i = 0; i < count; i++) {
                JSONObject item = array.getJSONObject(i);
                // Each item must carry Name, BankId, SERVICE_TYPE and SERVICE_ID; a missing key
                // throws and ends the scan, keeping any bank matched before it. LOGO_MOBILE is
                // optional, and SERVICE_TYPE is written a second time through setType.
                Bank bankItem = new Bank(item.getString("Name"), item.getString("BankId"),
                        item.getString("SERVICE_TYPE"), item.getInt("SERVICE_ID"));
                if (item.has("LOGO_MOBILE")) {
                    bankItem.setLogo(item.getString("LOGO_MOBILE"));
                }
                if (item.has("SERVICE_TYPE")) {

                    bankItem.setType(item.getString("SERVICE_TYPE"));

                }

                if (bankItem.getId().equals(mMemo.getParameters().get("BankId"))) {
                    requestBank = bankItem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a matching bank no check is sent and notesAvailable becomes false, but bankName
        // and bankType keep the values of an earlier call.
        if (requestBank != null) {
            bankName = requestBank.getName();
            bankType = requestBank.getType();
            // The comparison ignores case, so a type of "LOANBANK" disables notes just as
            // "loanbank" does, while any other type such as "card" enables them.
            String type = requestBank.getType();
            // Notes are not available for loan bank types
            notesAvailable = !"loanbank".equalsIgnoreCase(type) && !"loanbankextphone".equalsIgnoreCase(type)
                    && !"loanbankpassport".equalsIgnoreCase(type) && !"loanbanktransfer".equalsIgnoreCase(type);
            groupApi.checkItem(Helper.getAuthToken(activity), mMemo);
        } else {
            notesAvailable = false;
        }
    }

    /**
     * Picks the first, last and patronymic names in the user's language: "en" and "ru" select
     * their own fields, and any other language uses the AM fields. Non-empty parts are joined with
     * single spaces, and a null result gives "". For example, first "A", empty last and patronymic
     * "C" give "A C".
     */
    private static String getName(TransferCommissionModel result, Context context) {

        if (result == null) {
            return "";
        }
        String firstName;
        String lastName;
        String patrName;
        String fullName;
        String lang = new UserSettings(context).getLanguage();
        switch (lang) {
            case "en":
                firstName = result.getFirstNameEN();
                lastName = result.getLastNameEN();
                patrName = result.getPatrNameEN();
                break;
            case "ru":
                firstName = result.getFirstNameRU();
                lastName = result.getLastNameRU();
                patrName = result.getPatrNameRU();
                break;
            default:
                firstName = result.getFirstNameAM();
                lastName = result.getLastNameAM();
                patrName = result.getPatrNameAM();
                break;
        }
        fullName = Helper.isEmpty(firstName) ? "" : firstName;
        fullName = Helper.isEmpty(lastName) ? fullName : (fullName + " " + lastName);
        fullName = Helper.isEmpty(patrName) ? fullName : (fullName + " " + patrName);
        if (!Helper.isEmpty(fullName)) {
            return fullName;
        }
        return "";
    }

    /**
     * Returns the memo's service name in the user's language, using the AM name for any language
     * other than "en" and "ru", and "" for a null memo.
     */
    private static String getServiceName(Memo result, Context context) {
        if (result == null) {
            return "";
        }

        String lang = new UserSettings(context).getLanguage();
        switch (lang) {
            case "en":
                return result.getServiceNameEN();
            case "ru":
                return result.getServiceNameRU();
            default:
                return result.getServiceNameAM();
        }
    }

    /**
     * Combines the Commission array and the AmountRange object of a response into one
     * ServiceCommissionModel, copying the minimum and maximum from AmountRangeModel. If either key
     * is missing, the JSONException leaves the result null rather than a half-filled model.
     */
    private static ServiceCommissionModel getServiceCommission(JSONObject jsonObject) {
        ServiceCommissionModel commissionModel = null;
        try {
            List<CommissionModel> commissionList;
            Type commissionType = new TypeToken<List<CommissionModel>>() {
            }.getType();
            Gson gson = new Gson();
            commissionList = gson.fromJson(jsonObject.getJSONArray("Commission").toString(), commissionType);
            AmountRangeModel range = gson.fromJson(jsonObject.getJSONObject("AmountRange").toString(), AmountRangeModel.class);
            commissionModel = new ServiceCommissionModel();
            commissionModel.setCommission(commissionList);
            commissionModel.setMinAmount(range.getMinAmount());
            commissionModel.setMaxAmount(range.getMaxAmount());
        } catch (JSONException e) {
        }
        return commissionModel;
    }

    /**
     * Overload that passes an amount of -1. Every caller below uses it except the one that has a
     * debt amount to prefill.
     */
    private static void openOtherPaymentActivity(Activity activity, JSONObject jsonObject, int extraValueCode, boolean showDebt, int serviceId, ArrayList<DebtDetailsModel> items) {
        openOtherPaymentActivity(activity, jsonObject, extraValueCode, showDebt, serviceId, -1, items);
    }

    /**
     * Builds an OtherServicePaymentDataModel from the check response and opens
     * OtherPaymentActivity. The customer id, the optional Taxopark branch, the bookmark id, the
     * commission list, the service id and the amount are always set. Rocket-line data, debt rows,
     * the pay title and the amount limits are added only on a normal start, while a change-value
     * start only marks the model with setChangeValue.
     */
    private static void openOtherPaymentActivity(Activity activity, JSONObject jsonObject, int extraValueCode, boolean showDebt, int serviceId, double amount, ArrayList<DebtDetailsModel> items) {

        boolean rocketLineAvailable = new RocketLineAvailabilityChecker().getRocketLineAvailability(jsonObject.toString());

        Gson gson = new Gson();
        JSONObject installmentLimits = jsonObject.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = null;
        if (installmentLimits != null) {
            rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
        }
        Intent intent = new Intent(activity, OtherPaymentActivity.class);

        OtherServicePaymentDataModel data = new OtherServicePaymentDataModel();

        // The bookmark's own CustomerId wins over the response's. For example, memo "123" and
        // response "456" give "123". With an empty memo value the response's value is used, or ""
        // when the response has none.
        String customerIDText = jsonObject.optString("CustomerId");
        if (!TextUtils.isEmpty(customerId)) {
            customerIDText = customerId;
        }
        data.setCustomerID(customerIDText);
        data.setCustomerName(jsonObject.optString("CustomerName", ""));
        // When the Taxopark key exists, ServiceAccountId is required too. If it is missing, the
        // exception is printed and a branch with only the company set is still stored.
        if (jsonObject.has("Taxopark")) {
            OtherServiceBranch branch = null;
            try {
                branch = new OtherServiceBranch();
                branch.setCompany(jsonObject.getString("Taxopark"));
                branch.setServiceAccountId(jsonObject.getString("ServiceAccountId"));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            data.setSelectedBranchModel(branch);
        }
        // The data model is flagged as coming from a saved bookmark and carries the static
        // bookmarkId, not an id from the response.
        data.setBookmarkID(bookmarkId);
        data.setFromSaved(true);
        // Without a Commission array, String.valueOf gives "null" and Gson returns null, so the
        // commission list is null rather than empty.
        JSONArray commissionJson = jsonObject.optJSONArray("Commission");
        List<CommissionModel> commissionList;
        Type commissionType = new TypeToken<List<CommissionModel>>() {
        }.getType();
        commissionList = gson.fromJson(String.valueOf(commissionJson), commissionType);
        data.setCommissionList(commissionList);
        data.setServiceID(serviceId);
        data.setAmount(amount);

        if (extraValueCode != -1) {
            data.setChangeValue(true);
            intent.putExtra("extraPaymentDataModel", data);
            activity.startActivityForResult(intent, extraValueCode);
        } else {
            data.setRocketLineData(rocketLineData);
            data.setRocketLineIsAvailable(rocketLineAvailable);
            data.setDebtDetailsList(items);
            // The pay_key action title is set for exactly three services, the ones compared by
            // constant here.
            if (serviceId == ServicePathDataProvider.NAME_AM_SERVICE_ID || serviceId == ServicePathDataProvider.GLOBBING_SERVICE_ID || serviceId == ServicePathDataProvider.LIST_AM_SERVICE_ID) {
                data.setActionTitle(activity.getString(R.string.pay_key));
            }
            // A missing MIN_AMOUNT or MAX_AMOUNT defaults to 0, and an AmountRange value that is
            // not an object leaves both limits unset.
            if (jsonObject.has("AmountRange")) {
                JSONObject amountRange = jsonObject.optJSONObject("AmountRange");
                if (amountRange != null) {
                    double minAmount = amountRange.optDouble("MIN_AMOUNT", 0);
                    double maxAmount = amountRange.optDouble("MAX_AMOUNT", 0);
                    data.setMinAmount(minAmount);
                    data.setMaxAmount(maxAmount);
                }
            }
            // The same rocket-line values go both into the data model and into separate intent
            // extras.
            intent.putExtra("extraPaymentDataModel", data);
            intent.putExtra("rocket_line_data_extra", rocketLineData);
            intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
            activity.startActivity(intent);
        }
    }


    /**
     * Opens the payment screen matching the given service type for the checked bookmark
     *
     * @param jsonObject
     * @param activity
     * @param mServiceType
     * @param extraValueCode
     * @throws Exception
     */

    public static void processOpenBookmark(JSONObject jsonObject, Activity activity, String mServiceType, int extraValueCode) throws JSONException {
        // A non-zero OpCode shows OpDesc in an error dialog and opens nothing. A missing OpCode or
        // OpDesc throws JSONException to the caller.
        if (jsonObject.getInt("OpCode") != 0) {
            DialogUtils.showCustomDialog(activity, DialogUtils.DialogType.DIALOG_ERROR, "", jsonObject.getString("OpDesc"), null, null);
            return;
        }
        // The rocket-line values are computed once and shared by every branch. Only normal starts
        // attach them, and the deposit and crm-support branches never do.
        boolean rocketLineAvailable = new RocketLineAvailabilityChecker().getRocketLineAvailability(jsonObject.toString());

        Gson gson = new Gson();
        JSONObject installmentLimits = jsonObject.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = null;
        if (installmentLimits != null) {
            rocketLineData = gson.fromJson(installmentLimits.toString(), RocketLineData.class);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Amounts may contain thousands separators
        JsonDeserializer<Double> deserializer = (json, typeOfT, context) -> {
            // For example, "1,250.75" becomes "1250.75" and parses to 1250.75. A value that is
            // still not a number after the commas are removed makes parseDouble throw.
            String amount = json.getAsString();
            amount = amount.replaceAll(",", "");
            return Double.parseDouble(amount);
        };
        // Only fields of primitive type double go through this deserializer, and only for models
        // parsed with gsonBuilder.create(). The plain gson and the new GsonBuilder() instances
        // below use Gson's default parsing.
        gsonBuilder.registerTypeAdapter(double.class, deserializer);
        // Branches are tried in order and compared ignoring case, and the first match wins. A type
        // that matches none of them opens nothing.
        if (SERVICE_TYPE_UTILITY.equalsIgnoreCase(mServiceType)) {
            UtilityDebt utilityDebt = gsonBuilder.create().fromJson(jsonObject.toString(), UtilityDebt.class);
            Intent intent = new Intent(activity, UtilityPaymentEditor.class);
            intent.putExtra("payment_object", utilityDebt);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_TV.equalsIgnoreCase(mServiceType)) {
            UtilityDebt utilityDebt = gsonBuilder.create().fromJson(jsonObject.toString(), UtilityDebt.class);
            Intent intent = new Intent(activity, UtilityPaymentEditor.class);
            intent.putExtra("payment_object", utilityDebt);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_MOBILE.equalsIgnoreCase(mServiceType)) {
            UtilityDebt utilityDebt = gsonBuilder.create().fromJson(jsonObject.toString(), UtilityDebt.class);

            Intent intent = new Intent(activity, CellPhonePaymentEditor.class);
            // Mobile bookmarks also pass the response's customer id as the phone number extra.
            intent.putExtra("phone_number", utilityDebt.getCustomerId());
            intent.putExtra("payment_object", utilityDebt);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_INET.equalsIgnoreCase(mServiceType)) {
            UtilityDebt utilityDebt = gsonBuilder.create().fromJson(jsonObject.toString(), UtilityDebt.class);
            Intent intent;
            // An inet response with ServiceId 9 goes to UtilityPaymentEditor along with its
            // payment_type, and every other inet service goes to InternetPaymentEditor.
            if (utilityDebt.getServiceId() == 9) {
                intent = new Intent(activity, UtilityPaymentEditor.class);
                intent.putExtra("payment_type", utilityDebt.getServiceId());
            } else {
                intent = new Intent(activity, InternetPaymentEditor.class);
            }
            intent.putExtra("payment_object", utilityDebt);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_PARKING.equalsIgnoreCase(mServiceType)) {

            // The commission list is an ArrayList so it can go through
            // putParcelableArrayListExtra. The Commission array and CustomerId are required,
            // otherwise a JSONException reaches the caller. CustomerId is sent as the car number.
            ArrayList<CommissionModel> commissionList;
            Type commissionType = new TypeToken<ArrayList<CommissionModel>>() {
            }.getType();

            ParkingPaymentDataModel parkingDataModel = gson.fromJson(jsonObject.toString(), ParkingPaymentDataModel.class);
            commissionList = gson.fromJson(jsonObject.getJSONArray("Commission").toString(), commissionType);

            Intent intent = new Intent(activity, ParkingPayment.class);
            intent.putExtra("parkingDataModelExtra", parkingDataModel);
            intent.putExtra("parking_payment_option", "parking");
            intent.putExtra("extra_tab", "parking");
            intent.putExtra("extra_car_number", jsonObject.getString("CustomerId"));
            intent.putParcelableArrayListExtra("commission", commissionList);
            intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);

            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_LOAN.equalsIgnoreCase(mServiceType)) {
            // The loan screen relies on bankName, bankType and notesAvailable left by
            // processLoadBank, and on the memo's BankId, CustomerName, BankAccount and AgreementId
            // parameters. bankName also serves as the screen's service name.
            ServiceCommissionModel services = getServiceCommission(jsonObject);
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
            Intent intent = new Intent(activity, OnlineLoanRepaymentDetailsActivity.class);
            intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);
            intent.putExtra("bank_id", (String) mMemo.getParameters().get("BankId"));
            intent.putExtra("bank_name", bankName);
            intent.putExtra("bank_type_extra", bankType);
            intent.putExtra("borrower", (String) mMemo.getParameters().get("CustomerName"));
            intent.putExtra("bank_account_number", (String) mMemo.getParameters().get("BankAccount"));
            intent.putExtra("contract_number", (String) mMemo.getParameters().get("AgreementId"));
            intent.putExtra("service", mMemo.getServiceId());
            // This flag is always true on this path, whatever extraValueCode is.
            intent.putExtra("isFromGroupsLoans", true);

            intent.putExtra("notes_extra", notesAvailable);
            intent.putExtra("serviceName", bankName);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_TRANSFER.equalsIgnoreCase(mServiceType)) {
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);

            // Fall back to the items of the current group
            if (mMemo == null) {
                // getGroupById(groupId) is used directly, so the static groupId must name an
                // existing group. Memo ids are compared as text, for example 42 matches bookmarkId
                // "42".
                for (Memo item : GroupManager.getInstance().getGroupById(groupId).getItems()) {
                    if (String.valueOf(item.getMemoId()).equalsIgnoreCase(bookmarkId)) {
                        mMemo = item;
                        break;
                    }
                }
            }


            Intent intent = new Intent(activity, Transfer.class);

            intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);
            // If the memo is still not found, only the bookmark id is sent and account_id_extra is
            // left out.
            if (mMemo != null) {
                intent.putExtra("account_id_extra", (String) mMemo.getParameters().get("AccountId"));
            }
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_WITHDRAW.equalsIgnoreCase(mServiceType)) {
            int serviceId = jsonObject.getInt("ServiceId");
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
            // The bank is built from the memo's BankName and BankId, an empty third value and the
            // memo's service id, so this path needs no bank-list request, unlike processBank.
            WithdrawBank bank = new WithdrawBank((String) mMemo.getParameters().get("BankName"), (String) mMemo.getParameters().get("BankId"), "", (int) mMemo.getServiceId());

            String receiverAccount = jsonObject.optString("AccountNumber");
            String comments = (String) mMemo.getParameters().get("Purpose");

            TransferCommissionModel result = new Gson().fromJson(jsonObject.toString(), TransferCommissionModel.class);
            Intent intent = new Intent(activity, BankAccount.class);
            intent.putExtra("bank", bank);
            intent.putExtra("account", receiverAccount);

            String currency = "";
            // The receiver name falls back to the memo's ReceiverName exactly as in
            // openWithdrawBank, and the remaining extras follow the same rules.
            String fullName = getName(result, activity);
            if (Helper.isEmpty(fullName)) {
                fullName = (String) mMemo.getParameters().get("ReceiverName");
            }
            if (!Helper.isEmpty(comments)) {
                intent.putExtra("comments_extra", comments);
            }
            if (result != null && result.getRate() != null) {
                intent.putExtra("exchange_rate_extra", String.valueOf(result.getRate()));
            }
            if (result != null) {
                currency = result.getCurrency();
            }


            intent.putExtra("recipment_data", fullName);
            if (!Helper.isEmpty(currency)) {
                intent.putExtra("currency_extra", currency);
            }
            intent.putExtra(EXTRA_BOOKMARK_ID, String.valueOf(mMemo.getMemoId()));
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_ULC.equalsIgnoreCase(mServiceType) || (BookmarkManager.getInstance().getBookmarkById(bookmarkId) != null) && BookmarkManager.getInstance().getBookmarkById(bookmarkId).getServiceId() == PaymentApiManager.PROMETEY_SERVICE_ID) {
            OnlineLoanDetailsModel loanDetailsModel = gsonBuilder.create().fromJson(jsonObject.toString(), OnlineLoanDetailsModel.class);
            Intent intent = new Intent(activity, OnlineLoanRepaymentDetailsActivity.class);
            intent.putExtra("loan_details", loanDetailsModel);
            intent.putExtra("serviceName", Helper.getMemoServiceName(activity, BookmarkManager.getInstance().getBookmarkById(bookmarkId)));
            intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);
            }
        } else if (SERVICE_TYPE_ETC.equalsIgnoreCase(mServiceType) || SERVICE_TYPE_TAXOPARK.equalsIgnoreCase(mServiceType)) {
            // Here the response's ServiceId, not the static one, picks the screen. The default
            // label comes first in the text, but a Java switch still tries every case label, so
            // only ids without a case reach the utility editor, which also receives the group and
            // bookmark ids.
            int serviceId = jsonObject.getInt("ServiceId");
            Intent intent = new Intent();
            switch (serviceId) {
                default: {
                    UtilityDebt utilityDebt = gsonBuilder.create().fromJson(jsonObject.toString(), UtilityDebt.class);
                    intent.setClass(activity, UtilityPaymentEditor.class);
                    intent.putExtra(EXTRA_GROUP_ID, groupId);
                    intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);
                    intent.putExtra("payment_object", utilityDebt);
                    if (extraValueCode != -1) {
                        intent.putExtra(EXTRA_CHANGE_VALUE, true);
                        activity.startActivityForResult(intent, extraValueCode);
                    } else {
                        intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                        intent.putExtra("rocket_line_data_extra", rocketLineData);
                        activity.startActivity(intent);
                    }
                    break;
                }
                case ServicePathDataProvider.MARY_KAY_SERVICE_ID: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.MARY_KAY_SERVICE_ID, null);
                    break;
                }
                case ServicePathDataProvider.GG_SERVICE_ID:
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.GG_SERVICE_ID, null);
                    break;
                case ServicePathDataProvider.ORIFLAME_SERVICE_ID:
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.ORIFLAME_SERVICE_ID, null);
                    break;
                case ServicePathDataProvider.FABERLIC_SERVICE_ID: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.FABERLIC_SERVICE_ID, null);
                    break;
                }
                // Ids 129 and 158 are the only ones in this switch passed false for showDebt.
                case 129: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, false, 129, null);
                    break;
                }
                // The debt amount becomes the prefilled amount. If parsing gives null, -1 is
                // passed, the same value the short overload uses.
                case ServicePathDataProvider.SMART_SOLUTIONS_SERVICE_ID: {
                    SmartSolutionsModel smartSolutionsModel = new GsonBuilder().create().fromJson(jsonObject.toString(), SmartSolutionsModel.class);
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.SMART_SOLUTIONS_SERVICE_ID, smartSolutionsModel != null ? smartSolutionsModel.getDebtAmount() : -1, null);
                    break;
                }
                case 158: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, false, 158, null);
                    break;
                }
                case ServicePathDataProvider.GLOBBING_SERVICE_ID: {
                    GlobbingModel globbingModel = new GsonBuilder().create().fromJson(jsonObject.toString(), GlobbingModel.class);
                    ArrayList<DebtDetailsModel> items = new ArrayList<>();
                    // Two detail rows are added: the parcel count, and the balance with the
                    // amd_key text appended, so a balance of 1500 shows as "1500 " followed by
                    // that text. A null balance keeps the row but with a null value.
                    items.add(new DebtDetailsModel(activity.getString(R.string.parcels_key), globbingModel.getParcels()));
                    items.add(new DebtDetailsModel(activity.getString(R.string.balance_key), globbingModel.getBalance() != null ? globbingModel.getBalance() + " " + activity.getString(R.string.amd_key) : null));
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.GLOBBING_SERVICE_ID, items);
                    break;
                }
                case ServicePathDataProvider.LIST_AM_SERVICE_ID:
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.LIST_AM_SERVICE_ID, null);
                    break;
                case ServicePathDataProvider.NAME_AM_SERVICE_ID: {
                    NameAmModel nameAmModel = new GsonBuilder().create().fromJson(jsonObject.toString(), NameAmModel.class);
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.NAME_AM_SERVICE_ID, null);
                    break;
                }
                // Same two detail rows as the branch above, built from the same GlobbingModel
                // shape.
                case ServicePathDataProvider.ONEX_SERVICE_ID: {
                    GlobbingModel globbingModel = new GsonBuilder().create().fromJson(jsonObject.toString(), GlobbingModel.class);
                    ArrayList<DebtDetailsModel> items = new ArrayList<>();
                    items.add(new DebtDetailsModel(activity.getString(R.string.parcels_key), globbingModel.getParcels()));
                    items.add(new DebtDetailsModel(activity.getString(R.string.balance_key), globbingModel.getBalance() != null ? globbingModel.getBalance() + " " + activity.getString(R.string.amd_key) : null));
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.ONEX_SERVICE_ID, items);
                    break;
                }
                case ServicePathDataProvider.INGO_ARMENIA_SERVICE_ID: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.INGO_ARMENIA_SERVICE_ID, null);
                    break;
                }
                case ServicePathDataProvider.YANDEX_SERVICE_ID: {
                    openOtherPaymentActivity(activity, jsonObject, extraValueCode, true, ServicePathDataProvider.YANDEX_SERVICE_ID, null);
                    break;
                }
            }

        } else if (SERVICE_TYPE_TAXES.equalsIgnoreCase(mServiceType)) {
            // The memo must exist here, because its TechId and PlateNumber are read below.
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);

            Intent intent = new Intent(activity, TaxesPaymentEditor.class);
            intent.putExtra(EXTRA_BOOKMARK_ID, bookmarkId);

            // Only service 64, the static serviceId stored by openBookmark, gets a parsed
            // TaxesModel. Other tax services open without payment_object.
            if (serviceId == 64) {
                TaxesModel taxesModel = gsonBuilder.create().fromJson(jsonObject.toString(), TaxesModel.class);

                List<TaxesItemModel> taxesModels = taxesModel.getItems();
                List<List<TaxesItemModel>> itemsBySameDescription = new ArrayList<>();

                // Items are split into runs of consecutive equal descriptions. For example, [X, X,
                // Y, X] becomes [[X, X], [Y], [X]], so only adjacent duplicates merge and the runs
                // keep their order. An empty list gives no runs, and descriptions must be non-null
                // for the equals call.
                if (taxesModels.size() >= 1) {
                    List<TaxesItemModel> itemsSameDescription = new ArrayList<>();
                    itemsSameDescription.add(taxesModels.get(0));
                    for (int i = 1; i < taxesModels.size(); i++) {
                        String previous = taxesModels.get(i - 1).getDescription();
                        String current = taxesModels.get(i).getDescription();
                        if (previous.equals(current)) {
                            itemsSameDescription.add(taxesModels.get(i));
                        } else {
                            itemsBySameDescription.add(itemsSameDescription);
                            itemsSameDescription = new ArrayList<>();
                            itemsSameDescription.add(taxesModels.get(i));
                        }
                    }
                    itemsBySameDescription.add(itemsSameDescription);
                }
                List<TaxesItemModel> sortedTaxesList = new ArrayList<>();
                for (int i = 0; i < itemsBySameDescription.size(); i++) {
                    List<TaxesItemModel> itemsList = itemsBySameDescription.get(i);
                    // Each run is sorted by TaxesItemModel's natural ordering reversed, then the
                    // runs are joined in their original order. A run [a, b] with a before b
                    // becomes [b, a], while items never move across runs.
                    Collections.sort(itemsList, Collections.reverseOrder());
                    sortedTaxesList.addAll(itemsList);
                }
                taxesModel.setItems(sortedTaxesList);
                intent.putExtra("payment_object", taxesModel);
            }

            // A vehicle tax search with a car model is chosen only when both TechId and
            // PlateNumber are present. With either one missing, the screen searches real estate
            // and land by personal code.
            if (mMemo.getParameters().get("TechId") != null && mMemo.getParameters().get("PlateNumber") != null) {
                intent.putExtra("search_by_personal_code", false);
                intent.putExtra("tax_type", TaxTypeEnum.VEHICLE);
                intent.putExtra("car_model", new TaxPayerCarModel((String) mMemo.getParameters().get("PlateNumber"), (String) mMemo.getParameters().get("TechId")));
            } else {
                intent.putExtra("search_by_personal_code", true);
                intent.putExtra("tax_type", TaxTypeEnum.REAL_ESTATE_AND_LAND);
            }
            if (extraValueCode != -1) {
                intent.putExtra(EXTRA_CHANGE_VALUE, true);
                activity.startActivityForResult(intent, extraValueCode);
            } else {
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineAvailable);
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                activity.startActivity(intent);

            }
        } else if (SERVICE_TYPE_DEPOSIT.equalsIgnoreCase(mServiceType)) {

            // Opens the deposit screen with the same extras as the listener in the Activity
            // openDeposit. It always uses startActivity, ignores extraValueCode and attaches no
            // rocket-line data.
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
            Type depositAccountType = new TypeToken<TransferDepositDataModel>() {
            }.getType();
            String jsonString = jsonObject.toString();
            TransferDepositDataModel transferDepositDataModel = new Gson().fromJson(jsonString, depositAccountType);
            Intent intent = new Intent(activity, BankDepositAccount.class);
            intent.putExtra("deposit_data_model_extra", transferDepositDataModel);
            intent.putExtra("bank_name_extra", (String) mMemo.getParameters().get("BankName"));
            intent.putExtra("bank_id_extra", (String) mMemo.getParameters().get("BankId"));
            intent.putExtra("passport_id_extra", (String) mMemo.getParameters().get("Passport"));
            intent.putExtra("phone_number_extra", (String) mMemo.getParameters().get("Phone"));
            intent.putExtra("service_type_extra", mMemo.getServiceType());
            activity.startActivity(intent);
            return;
        } else if (SERVICE_TYPE_CRM_SUPPORT.equalsIgnoreCase(mServiceType)) {
            Memo mMemo = BookmarkManager.getInstance().getBookmarkById(bookmarkId);
            // The cash-register screen opens only when parsing gives a model. Its service name is
            // the memo's localized name from getServiceName, and extraValueCode is ignored.
            CashRegisterPaymentModel cashRegistersPaginationModel = new Gson().fromJson(jsonObject.toString(), CashRegisterPaymentModel.class);

            if (cashRegistersPaginationModel != null) {
                cashRegistersPaginationModel.setServiceName(getServiceName(mMemo, activity));
                Intent intent = new Intent(activity, CashRegistersPaymentActivity.class);
                intent.putExtra("cashPaymentModelExtra", cashRegistersPaginationModel);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Keeps the same static bookmark state, but sends requests through PayAndTransferViewModel and
     * opens a fragment through openFragmentListener in one case. The selected main service is
     * cleared first so a selection from an earlier bookmark does not carry over, and the withdraw
     * branches set it again. The method always returns true.
     */
    public static boolean openBookmark(Memo memo, BookmarkHelperInterface bookmarkHelperInterface, PayAndTransferViewModel viewModel, OpenFragmentListener openFragmentListener, Context context) {
        bookmarkId = String.valueOf(memo.getMemoId());
        serviceType = memo.getServiceType();
        serviceId = memo.getServiceId();
        viewModel.setSelectedMainService(null);

        try {
            Map<String, Object> parameters = memo.getParameters();
            customerId = (String) parameters.get("CustomerId");
        } catch (Exception exception) {
            customerId = "";
            if (exception.getMessage() != null) {
                bookmarkHelperInterface.onError(exception.getMessage());
            } else {
                bookmarkHelperInterface.onError("");
            }

        }
        if (BookmarkOpenHelper.SERVICE_TYPE_LOAN.equals(serviceType)) {
            viewModel.checkLoanForBookmark(memo);
        } else if (BookmarkOpenHelper.SERVICE_TYPE_WITHDRAW.equals(serviceType) && memo.getServiceId() != ServicePathDataProvider.EDUCATION_SERVICE_ID && memo.getServiceId() != 112 && memo.getServiceId() != 147 && memo.getServiceId() != ServicePathDataProvider.CONDOMINIUM_SERVICE_ID) {
            // For this phone-based transfer id, the main service is loaded from its JSON asset and
            // only the Phone pair is checked. An empty phone leaves the selection cleared and
            // sends nothing.
            if (serviceId == PaymentApiManager.IDBANK_ACCOUNT_TRANSFER_WITH_MOBILE_SERVICE_ID) {
                String phone = (String) memo.getParameters().get("Phone");
                if (!Helper.isEmpty(phone)) {
                    viewModel.setSelectedMainService(viewModel.getBankAccountModel(context, "Services/Transfers/ToIDBankAccount.json"));
                    viewModel.checkPayment(new IdramServiceCheckRequestModel(SinglePairMapFactory.ofPair("Phone", phone), true, memo.getServiceId(), null, null, null, null), viewModel.parseToSavedFields(memo.getParameters()), viewModel.getTitle(memo.getServiceNameAM(), memo.getServiceNameRU(), memo.getServiceNameEN()), ServiceActionType.CHECK_ITEM.getActionType(), true);
                }
            } else {
                // Other withdrawals set the bank-account main service even when ReceiverAccount is
                // empty, and look up the bank by the account's first three characters.
                viewModel.setSelectedMainService(viewModel.getBankAccountModel(context, "Services/Transfers/ToBankAccount.json"));
                String receiverAccount = (String) memo.getParameters().get("ReceiverAccount");
                if (!Helper.isEmpty(receiverAccount)) {
                    viewModel.getBankInfoByAccountNumber(receiverAccount.substring(0, 3), memo);
                }
            }
        } else if (serviceId == PaymentApiManager.ID_IDPAY_SERVICE || serviceId == 233) {
            openFragmentListener.openFragment(PaymentSearchFragment.newInstance(viewModel.getSelectedServiceModel(), viewModel.getIdPayServiceModel(context), "transfer_to_idpay_accounts_key", RedirectionType.MAIN_FROM_OTHER_PLACE, null), PaymentSearchFragment.FRAGMENT_PAYMENT_SEARCH_TAG, false, false, false);
        } else if (SERVICE_TYPE_DEPOSIT_PHONE.equals(serviceType)) {
            openDeposit(memo, viewModel);
        } else if (memo.getServiceId() != PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID) {
            viewModel.checkMemoPayment(new MemeoCheckRequestModel(memo.getMemoId(), true), memo.getParameters(), memo.getServiceId(), viewModel.getTitle(memo.getServiceNameAM(), memo.getServiceNameRU(), memo.getServiceNameEN()), viewModel.parseToSavedFields(memo.getParameters()), memo.getMemoId(), false, null);
        } else {
            viewModel.checkPayment(new IdramServiceCheckRequestModel(memo.getParameters(), true, memo.getServiceId(), null, null, null, null), viewModel.parseToSavedFields(memo.getParameters()), viewModel.getTitle(memo.getServiceNameAM(), memo.getServiceNameRU(), memo.getServiceNameEN()), ServiceActionType.CHECK_ITEM.getActionType(), true);
        }

        return true;
    }

    /**
     * Builds the name the same way as the two-argument getName, but falls back to the memo's
     * ReceiverName, replaced by "" when that text contains "null". For example, "null null" gives
     * "" while "A B" is returned as is. ReceiverName must be non-null whenever the fallback is
     * reached.
     */
    private static String getName(TransferCommissionModel result, Context context, Memo mMemo) {

        if (result == null) {
            return ((String) mMemo.getParameters().get("ReceiverName")).contains("null") ? "" : (String) mMemo.getParameters().get("ReceiverName");
        }
        String firstName;
        String lastName;
        String patrName;
        String fullName;
        String lang = new UserSettings(context).getLanguage();
        switch (lang) {
            case "en":
                firstName = result.getFirstNameEN();
                lastName = result.getLastNameEN();
                patrName = result.getPatrNameEN();
                break;
            case "ru":
                firstName = result.getFirstNameRU();
                lastName = result.getLastNameRU();
                patrName = result.getPatrNameRU();
                break;
            default:
                firstName = result.getFirstNameAM();
                lastName = result.getLastNameAM();
                patrName = result.getPatrNameAM();
                break;
        }
        fullName = Helper.isEmpty(firstName) ? "" : firstName;
        fullName = Helper.isEmpty(lastName) ? fullName : (fullName + " " + lastName);
        fullName = Helper.isEmpty(patrName) ? fullName : (fullName + " " + patrName);
        if (!Helper.isEmpty(fullName)) {
            return fullName;
        }
        return ((String) mMemo.getParameters().get("ReceiverName")).contains("null") ? "" : (String) mMemo.getParameters().get("ReceiverName");
    }

    /**
     * Gets required details to handle deposit type of bookmark
     *
     * @param memo
     * @param viewModel
     */
    private static void openDeposit(Memo memo, PayAndTransferViewModel viewModel) {
        // Applies the same contract-number rule as the Activity overload, but sends
        // ContractNumber, Passport and Phone through the view model as a CHECK_ITEM request
        // instead of calling PaymentApiManager.
        String passportId = (String) memo.getParameters().get("Passport");
        String phoneNumber = (String) memo.getParameters().get("Phone");
        String contractNumber;
        if (memo.getParameters().containsKey("ContractNumber")) {
            contractNumber = (String) memo.getParameters().get("ContractNumber");
        } else {
            contractNumber = (String) memo.getParameters().get("AgreementCode");
        }
        viewModel.checkPayment(new IdramServiceCheckRequestModel(PairMapFactory.pairsToMap("ContractNumber", contractNumber, "Passport", passportId, "Phone", phoneNumber), true, memo.getServiceId(), null, null, null, null), viewModel.parseToSavedFields(memo.getParameters()), viewModel.getTitle(memo.getServiceNameAM(), memo.getServiceNameRU(), memo.getServiceNameEN()), ServiceActionType.CHECK_ITEM.getActionType(), true);

    }

    /**
     * Only records the bookmark's id, type and service id and requests the bank list, then always
     * returns true. customerId is not touched, so it keeps the previous bookmark's value.
     */
    public static boolean openBookmark(Memo memo, BanksManager banksManager, Context context) {
        bookmarkId = String.valueOf(memo.getMemoId());
        serviceType = memo.getServiceType();
        serviceId = memo.getServiceId();

        banksManager.getBanksList(Helper.getAuthToken(context));
        return true;
    }
}
