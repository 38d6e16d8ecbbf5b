/*
 * Runs a screen that sends money to a bank account, or to a phone number for service id 185, that
 * an earlier screen passes in through intent extras. setupView reads the extras, builds the info
 * rows and calls initPaymentInfo, which may send the first commission check. Each commission reply
 * reaches handleResponse, which parses a TransferCommissionModel, fills the recipient name, shows
 * bank-specific alerts and, when a bank commission applies, loads the sources that can pay it.
 * Amount edits either ask the server again or recompute the total locally. The action button
 * validates limits, then either adds the item to a group or goes through PIN and OTP to
 * withdrawBankAccount, while the star icon saves or deletes a bookmark through the same api
 * manager.
 */
package am.imwallet.android.activity.withdraw;

import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BookmarkApiManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.PaymentSourceType;
import am.imwallet.android.data.TransferCommissionModel;
import am.imwallet.android.data.WithdrawBank;
import am.imwallet.android.paymentmanagment.PaymentManager;
import am.imwallet.android.paymentmanagment.PaymentView;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UserPaymentUtilKt;
import am.imwallet.android.view.InfoField;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, payment-action listener and amount TextWatcher; of the
 * TextWatcher methods only afterTextChanged does any work.
 */
public class BankAccount extends PaymentBaseActivity<WithdrawManager> implements View.OnClickListener,
    PaymentManager.PaymentActionListener, TextWatcher{

    /**
     * Intent extra keys a caller fills before starting this screen; setupView and initPaymentInfo
     * read them back.
     */
    public final static String EXTRA_BANK = "bank";
    public final static String EXTRA_ACCOUNT = "account";
    public final static String EXTRA_AMOUNT = "amount";
    public static final String EXTRA_COMMENTS = "comments_extra";
    public static final String EXTRA_CURRENCY = "currency_extra";
    public static final String EXTRA_EXCHANGE_RATE = "exchange_rate_extra";
    public static final String EXTRA_RECEIVER_ACCOUNT_NUMBER = "receiver_account_number_extra";
    public final static String EXTRA_RECIPMENT_DATA = "recipment_data";
    public final static String EXTRA_SERVICE = "service";
    public final static String ID_BANK_ACCOUNT = "118";
    /**
     * Prefix constants are compared with selectedBank.getPrefix() in checkAndShowAlertInfo, except
     * VTB_BANK_ACCOUNT, which is matched against the start of bankAccount.
     */
    private final static String CONVERSE_BANK_ACCOUNT = "193";
    private final static String INECO_BANK_ACCOUNT = "205";
    private final static String ACBA_BANK_ACCOUNT = "220";
    private final static String VTB_BANK_ACCOUNT = "160";
    /**
     * When onError gets this code, the screen falls back to the wallet balance as payment method.
     */
    public final static int OUTGOING_ACCOUNT_CURRENCY_ERROR_CODE = 194;
    private ImageView imgFavorite;
    private TextView txtAccountId;
    private EditText txtNotes;

    /**
     * Read from EXTRA_BANK in setupView and used by almost every request, so it must be present
     * before any other method runs.
     */
    private WithdrawBank selectedBank;
    /**
     * Never null after setupView, which turns a missing extra into "".
     */
    private String bankAccount;
    private String  nameSurname;
    private boolean isAddedToFavorite = false;
    private String groupId;
    private String bookmarkId;
    private boolean isGroupItem;
    /**
     * Currency of the transfer, sent with every commission check and with the withdrawal;
     * checkAndShowAlertInfo overwrites it from the chosen payment source.
     */
    private String currency = "AMD";
    /**
     * Set by onError so that the next onBackPressed call is swallowed once.
     */
    private boolean shouldIgnoreBackPressCall = false;
    /**
     * Limits the non-online alerts to the first commission reply, except for the INECO prefix.
     */
    private boolean isFirstTime = true;
    /**
     * Both flags stop the same alert from stacking while a reply arrives again; the dialog's
     * dismiss callback sets them back to true.
     */
    private boolean delayInfoAlertNotShown = true;
    private boolean vtbInfoAlertNotShown = true;
    private boolean isFromDefaultMethodCase = false;

    /**
     * Stays null until the first commission reply, so afterTextChanged and validatePaymentDetails
     * both check for null before using it.
     */
    private TransferCommissionModel transferCommissionModel;
    private BankCardApiManager bankCardApiManager;


    /**
     * A color of -1 keeps the default value color; every caller in this class passes -1.
     */
    private void addInfoField(LinearLayout containerView, String title, String value, int color) {
        InfoField infoField = createInfoField();
        infoField.setLabel(title);
        infoField.setValue(value);
        if (color != -1) {
            AppCompatTextView tv = infoField.findViewById(R.id.value);
            tv.setTextColor(color);
        }
        containerView.addView(infoField);
    }

    /**
     * Full-width row with a 4dp bottom margin, so stacked rows stay apart.
     */
    private InfoField createInfoField() {
        InfoField infoField = new InfoField(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(params);
        return infoField;
    }

    /**
     * Builds a group memo keyed by CustomerName, BankId, BankName and BankAccount. Because
     * isGroupItem is true on this path, the ID_ADD_ITEM_INTO_GROUP reply loads the group and opens
     * its editor.
     */
    private void addToGroup() {
        String groupTitle = getString(R.string.bank_account_key) + " " + selectedBank.getName();
        Memo memo = new Memo();
        memo.setServiceId(selectedBank.getServiceId());

        HashMap<String, Object> params = new HashMap<>();
        params.put("CustomerName", nameSurname);
        params.put("BankId", selectedBank.getId());
        params.put("BankName", selectedBank.getName());
        params.put("BankAccount", bankAccount);
        memo.setParameters(params);
        memo.setMemoName(groupTitle);
        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, memo);

    }

    /**
     * Saves the current recipient as a bookmark. The account goes under Phone for service 185 and
     * under ReceiverAccount otherwise, which are the two keys initSelectedCheckbox later matches
     * on.
     */
    protected void addToSelected() {
        String groupTitle = getString(R.string.bank_account_key) + " " + selectedBank.getName();
        Memo memo = new Memo();
        memo.setServiceId(selectedBank.getServiceId());
        memo.setCustomerId(bankAccount);
        HashMap<String, Object> params = new HashMap<>();
        if (selectedBank.getServiceId() == 185) {
            params.put("Phone", bankAccount);
        } else {
            params.put("ReceiverAccount", bankAccount);
        }
        params.put("ReceiverName", nameSurname);
        params.put("TransferToBankAccount", true);
        // Purpose is added only when the notes are non-blank after trimming, so an empty purpose
        // is never stored.
        if (!Helper.isEmpty(txtNotes.getText().toString().trim())) {
            params.put("Purpose", txtNotes.getText().toString().trim());
        }
        memo.setParameters(params);
        memo.setMemoName(groupTitle);
        showProgressDialog();
        apiManager.addBankItemToSaved(Helper.getAuthToken(this), null, memo);
    }

    /**
     * Classifies the payment source and then picks which info alert, if any, to show for the bank
     * and transfer type. handleResponse calls it on every full commission reply.
     */
    private void checkAndShowAlertInfo(boolean isInitialCase){
        // 1 for ID Bank card/account sources, 0 otherwise
        int paymentMethodType;
        // Balance and plain card sources force AMD. ID bank card or account sources take the
        // currency of their card data and set paymentMethodType to 1. Any other type leaves
        // currency as it was.
        if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE) {
            currency = "AMD";
            paymentMethodType = 0;
        } else if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {

            currency = "AMD";
            paymentMethodType = 0;

        } else {
            if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD) {
                paymentMethodType = 1;
                currency = getPaymentMethod().getCardFiltredData().getCurrency();
            } else {
                if (getPaymentMethod().getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
                    paymentMethodType = 1;
                    currency = getPaymentMethod().getCardFiltredData().getCurrency();
                } else {
                    paymentMethodType = 0;
                }
            }

        }

        // With isInitialCase only the online alert can appear, and the method returns before any
        // bank-specific check.
        if (isInitialCase){
            if (selectedBank.getTransferType().equals("online")) {
                showInfoAlert(getString(R.string.vtbbank_payment_alert_key));
            }
            return;
        } else {
            // Transfers of type fullOnline never show an alert.
            if (selectedBank.getTransferType().equals("fullOnline")) {
                return;
            }
            if (selectedBank.getTransferType().equals("online")) {
                // The VTB alert needs both an account starting with VTB_BANK_ACCOUNT and a
                // non-ID-bank source, and it stays suppressed until the user dismisses it.
                if (bankAccount.startsWith(VTB_BANK_ACCOUNT) && paymentMethodType == 0) {

                    if (vtbInfoAlertNotShown){
                        showInfoAlert(getString(R.string.vtbbank_payment_alert_key), view -> {
                                    vtbInfoAlertNotShown = true;
                        });
                        vtbInfoAlertNotShown = false;
                    }
                }

                // For ID bank sources on online transfers, the delay alert appears for every
                // service except 185. The return skips the prefix alerts, so only one dialog is
                // shown. Example: online, ACBA prefix, ID_BANK_CARD source, flag true gives the
                // delay alert only.
                if (paymentMethodType != 0 && selectedBank.getTransferType().equals("online")) {
                    if (selectedBank.getServiceId() != 185 && delayInfoAlertNotShown) {
                        showInfoAlert(getString(R.string.transfer_to_account_delay_info_key), view -> {
                            delayInfoAlertNotShown = true;
                        });
                        delayInfoAlertNotShown = false;
                        return;
                    }

                }

                // Prefix alert for online transfers. The INECO prefix with an ID bank source shows
                // the delay alert in place of the bank-specific one.
                switch (selectedBank.getPrefix()) {
                    case CONVERSE_BANK_ACCOUNT:
                        showInfoAlert(getString(R.string.conversebank_payment_alert_key));
                        break;
                    case INECO_BANK_ACCOUNT:
                        if (paymentMethodType != 0) {
                            showInfoAlert(getString(R.string.transfer_to_account_delay_info_key));
                            return;
                        }
                        showInfoAlert(getString(R.string.inecobank_payment_alert_key));
                        break;
                    case ACBA_BANK_ACCOUNT:
                        showInfoAlert(getString(R.string.acbabank_payment_alert_key));
                        break;
                }
            } else {
                // For other transfer types, alerts show only while isFirstTime holds. The flag is
                // cleared for every prefix except INECO, so the INECO alert repeats on each
                // commission reply, and unknown prefixes get the delay alert.
                if (isFirstTime) {
                    if (!INECO_BANK_ACCOUNT.equals(selectedBank.getPrefix())) {
                        isFirstTime = false;
                    }

                    switch (selectedBank.getPrefix()) {
                        case CONVERSE_BANK_ACCOUNT:
                            showInfoAlert(getString(R.string.conversebank_payment_alert_key));
                            break;
                        case INECO_BANK_ACCOUNT:
                            if (paymentMethodType != 0) {
                                showInfoAlert(getString(R.string.transfer_to_account_delay_info_key));
                                return;
                            }
                            showInfoAlert(getString(R.string.inecobank_payment_alert_key));
                            break;
                        case ACBA_BANK_ACCOUNT:
                            showInfoAlert(getString(R.string.acbabank_payment_alert_key));
                            break;
                        default:
                            showInfoAlert(getString(R.string.transfer_to_account_delay_info_key));
                            break;
                    }
                }

            }
        }

    }


    /**
     * Returns the account the bank commission is charged to: the card binding id for BANK_CARD,
     * the bank account for ID bank sources, and "" when there is no commission method, no bank
     * commission or another source type. It reads transferCommissionModel, so a commission reply
     * must already have arrived.
     */
    private String getCommissionAccount() {
        PaymentMethod commissionPaymentMethod = getCommissionPaymentMethod();
        if (commissionPaymentMethod == null) {
            return "";
        }
        if (transferCommissionModel.isHasBankCommission()) {
            if (commissionPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
                return commissionPaymentMethod.getBankCard().getBindingId();
            }
            if (commissionPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD ||
                commissionPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
                return commissionPaymentMethod.getCardFiltredData().getBankAccount();
            }

        }
        return "";
    }

    @Override
    protected WithdrawManager createApiManager() {
        // Passes this activity as both context and listener, so WithdrawManager replies come back
        // to handleResponse and onError.
        return new WithdrawManager(this, this);
    }

    /**
     * Picks the EN or RU name fields by user language, with AM as the fallback. It joins first,
     * last and patronymic with single spaces and skips fields that are null or absent. Example:
     * FirstNameEN "A", LastNameEN null, PatrNameEN "C" gives "A C".
     */
    private String getNameFromResponse(JSONObject data) {

        String nameSurname = "";
        switch (((IdramApp)getApplicationContext()).getUserLanguage()) {
            case "en":

                if (!data.isNull("FirstNameEN")) {
                    nameSurname = data.optString("FirstNameEN", "");
                }
                if (!data.isNull("LastNameEN")) {
                    nameSurname = nameSurname + " " + data.optString("LastNameEN", "");
                }
                if (!data.isNull("PatrNameEN")) {
                    nameSurname = nameSurname + " " + data.optString("PatrNameEN", "");
                }
                break;

            case "ru":

                if (!data.isNull("FirstNameRU")) {
                    nameSurname = data.optString("FirstNameRU", "");
                }
                if (!data.isNull("LastNameRU")) {
                    nameSurname = nameSurname + " " + data.optString("LastNameRU", "");
                }
                if (!data.isNull("PatrNameRU")) {
                    nameSurname = nameSurname + " " + data.optString("PatrNameRU", "");
                }
                break;

            default:

                if (!data.isNull("FirstNameAM")) {
                    nameSurname = data.optString("FirstNameAM", "");
                }
                if (!data.isNull("LastNameAM")) {
                    nameSurname = nameSurname + " " + data.optString("LastNameAM", "");
                }
                if (!data.isNull("PatrNameAM")) {
                    nameSurname = nameSurname + " " + data.optString("PatrNameAM", "");
                }
                break;
        }
        return nameSurname;
    }

    /**
     * After the base class stores the method, a full commission check runs with an empty amount so
     * the limits and commission match the new source.
     */
    @Override
    public void initPaymentMethod(@NonNull PaymentMethod paymentMethod) {
        super.initPaymentMethod(paymentMethod);
        showProgressDialog();
        apiManager.checkBankCommission(selectedBank.getServiceId(), Helper.getAuthToken(this), bankAccount, "", currency, paymentMethod, WithdrawManager.ID_CHECK_BANK_COMMISSION);
    }

    private void initPaymentInfo() {
        // The maximum is 1000000000 and the total starts at 0 AMD. The button stays disabled until
        // a commission reply enables it in handleResponse.
        getPaymentView().setDebtAmountMaxValue(1000000000);

        String amdCurrency = getString(R.string.amd_key);
        getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), amdCurrency);
        getPaymentView().addDebtAmountChangeListener(this);
        getPaymentView().setDisableProgressView(false);

        // -1 marks a missing amount extra, so only a passed amount prefills the field.
        int amount = getIntent().getIntExtra(EXTRA_AMOUNT, -1);
        if (amount != -1) {
            getPaymentView().setDebtAmount(String.valueOf(amount));
        }

        getPaymentView().enableDisableActionButton(false);

        // If the account has a default payment whose value is null or not the wallet, no
        // commission check is sent from here.
        Account account = Helper.getAccount(this);
        if (account != null && UserPaymentUtilKt.isUserHasDefaultPayment(account, this)
            && (UserPaymentUtilKt.getUserPaymentDefaultValue(account, this) == null
            || UserPaymentUtilKt.getUserPaymentDefaultValue(account, this).getPaymentSourceType() != PaymentSourceType.TYPE_WALLET)) {
            return;
        }
        showProgressDialog();
        apiManager.checkBankCommission(selectedBank.getServiceId(), Helper.getAuthToken(this), bankAccount,
            "", currency, getPaymentMethod(), WithdrawManager.ID_CHECK_BANK_COMMISSION);

    }

    /**
     * Scans cached bookmarks of the same service. The first one whose ReceiverAccount or Phone
     * equals bankAccount marks the star and supplies bookmarkId for a later delete.
     */
    private void initSelectedCheckbox() {
        if (!Helper.isEmpty(bankAccount)) {
            for (Memo memo : BookmarkManager.getInstance().getMemos()) {
                if (memo.getServiceId() == selectedBank.getServiceId()) {
                    if (bankAccount.equals(memo.getParameters().get("ReceiverAccount")) ||
                        bankAccount.equals(memo.getParameters().get("Phone"))) {
                        bookmarkId = String.valueOf(memo.getMemoId());
                        isAddedToFavorite = true;
                        imgFavorite.setActivated(true);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends nothing. Payments started here carry an empty OTP.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    /**
     * Does nothing before the first commission reply. With a bank commission the server recomputes
     * using the typed amount, and the button stays disabled until that reply; otherwise the total
     * is recomputed locally.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (transferCommissionModel != null) {
            if (transferCommissionModel.isHasBankCommission()) {
                getPaymentView().enableDisableActionButton(false);
                apiManager.checkBankCommission(selectedBank.getServiceId(), Helper.getAuthToken(this), bankAccount,
                    s.toString(), currency, getPaymentMethod(), WithdrawManager.ID_CHECK_BANK_COMMISSION_WITH_AMOUNT);
            } else {
                updateCommission();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    /**
     * Dispatches each reply by request code. It is shared by WithdrawManager and
     * bankCardApiManager, which both use this activity as listener.
     */
    @Override
    protected void handleResponse(int requestCode, JSONObject data) throws JSONException {
        switch (requestCode) {

            case WithdrawManager.ID_WITHDRAW_BANK_ACCOUNT:
                dismissProgressDialog();
                // OTP and HTML steps are handled by the base class; only a reply that is neither
                // counts as a finished transfer.
                if (handleOtpResponse(data)) {
                    return;
                }
                if (handleHtmlResponse(data)) {
                    return;
                } else {
                    dismissProgressDialog();
                    paymentSuccess();
                    return;
                }

            case WithdrawManager.ID_CHECK_BANK_COMMISSION:
                Type transactionModelDetailsType = new TypeToken<TransferCommissionModel>() {
                }.getType();
                Gson gson = new Gson();
                String transactionModelDetailsString = data.toString();

                // The first reply enables the action button, which initPaymentInfo left disabled.
                getPaymentView().enableDisableActionButton(true);

                transferCommissionModel = gson.fromJson(transactionModelDetailsString, transactionModelDetailsType);
                ArrayList<String> currencyTypeList = new ArrayList<>();

                // The name comes from the reply only when no name came through the intent, so a
                // passed name is never overwritten.
                if (Helper.isEmpty(nameSurname)) {
                    nameSurname = getNameFromResponse(data);
                    txtAccountId.setText(nameSurname);
                }
                getPaymentView().resetDebtAmount();
                getPaymentView().showHideDebtAmountCurrency(true);
                // Must run before setDebtAmountCurrency, because it sets currency from the payment
                // source.
                checkAndShowAlertInfo(false);
                getPaymentView().setDebtAmountCurrency(currency);

                // Residents get only AMD as the commission currency, while non-residents get AMD
                // plus the transfer currency; that list also filters the sources requested with
                // code 688.
                if (transferCommissionModel.isHasBankCommission()) {
                    if (Helper.getAccount(this).isBankResident()) {
                        currencyTypeList.add("AMD");
                    } else {
                        currencyTypeList.add("AMD");
                        currencyTypeList.add(currency);
                    }
                    updateCommission();
                    getPaymentView().setCommissionCurrencyList(currencyTypeList);
                    showProgressDialog();
                    bankCardApiManager.getPaymentSources(false, true, true, true, false, Helper.getAuthToken(this), currencyTypeList, 688);
                } else {
                    dismissProgressDialog();
                    getPaymentView().showCommissionAccountChooseLay(false);
                    getPaymentView().setTotalAmount(getPaymentView().getTotalAmountWithoutCurrency(), currency);
                    getPaymentView().showTotalLay(true);
                }
                return;

            // Sent from afterTextChanged; it updates only the commission model and the total,
            // leaving alerts and the name untouched.
            case WithdrawManager.ID_CHECK_BANK_COMMISSION_WITH_AMOUNT:
                Type transactionModelDetailsType1 = new TypeToken<TransferCommissionModel>() {
                }.getType();
                Gson gson1 = new Gson();
                String transactionModelDetailsString1 = data.toString();
                getPaymentView().enableDisableActionButton(true);
                transferCommissionModel = gson1.fromJson(transactionModelDetailsString1, transactionModelDetailsType1);
                updateCommission();
                return;

            // Reply to the source request above. The first parsed source becomes the default
            // commission payer, and the chooser is shown only when a bank commission applies.
            case 688:

                    List<PaymentMethod> methods = parsePaymentMethods(data);

                    setCommissionPaymentMethod(methods.get(0));

                    getPaymentView().initCommissionPaymentSource(methods.get(0));
                    getPaymentView().showCommissionAccountChooseLay(transferCommissionModel.isHasBankCommission());

                    getPaymentView().showTotalLay(false);
                    getPaymentView().showHideDebtAmountCurrency(true);
                    getPaymentView().setDebtAmountCurrency(currency);

                dismissProgressDialog();

                break;

            case BookmarkApiManager.ID_GET_BOOKMARK_LIST:
                dismissProgressDialog();
                // Refreshes the bookmark cache that initSelectedCheckbox reads.
                BookmarkManager.getInstance().bookmarksFromJSON(data);
                return;

            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP:
                // A group item opens the group after reloading it. A plain bookmark keeps the new
                // MemoId so the star can delete it later. Both paths then reload the bookmark
                // list.
                if (isGroupItem) {
                    apiManager.getGroupById(Helper.getAuthToken(this), groupId);
                } else {
                    bookmarkId = data.getString("MemoId");
                }
                apiManager.getBookmarkList(Helper.getAuthToken(this));
                return;

            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                dismissProgressDialog();
                // Drops the deleted bookmark from the cache and clears bookmarkId, so another tap
                // on the star will add it again.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                bookmarkId = null;
                return;

            case GroupsApiManager.ID_GROUP_BY_ID:
                dismissProgressDialog();
                GroupManager.getInstance().groupDetailsFromJSON(groupId, data);
                // CLEAR_TOP brings back an existing editor rather than stacking a new one.
                Intent intent = new Intent(this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
        }
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        double debtAmount = getPaymentView().getDebtAmountDouble();
        AuthToken authToken = Helper.getAuthToken(this);
        showProgressDialog();
        apiManager.withdrawBankAccount(selectedBank.getServiceId(), debtAmount, bankAccount, nameSurname,
            txtNotes.getText().toString().trim(), currency, pin, getPaymentMethod(), authToken, otp, getCommissionAccount());
    }

    /**
     * Total is amount plus commission, but only when an amount has been entered. Example: amount
     * 10000 with commission 150 gives 10150, while amount 0 shows a total of 0.
     */
    private void updateCommission(){
        double debtInputAmount = getPaymentView().getDebtAmountDouble();
        double commissionAmount = getPaymentView().setAndCalculate(transferCommissionModel.getCommission(), transferCommissionModel.getStepRatingModel());
        double totalAmount = 0;
        if (debtInputAmount != 0) {
            totalAmount = debtInputAmount + commissionAmount;
        }
        getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(totalAmount)), currency);

    }

    @Override
    public void onBackPressed() {
        // When the flag is set, this one back call is swallowed and the flag reset, so only the
        // next call reaches the base class.
        if (!shouldIgnoreBackPressCall) {
            super.onBackPressed();
        }
        shouldIgnoreBackPressCall = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_favorite:
                // Flips the star before the server answers; the reply only updates bookmarkId and
                // the cache.
                if (!isAddedToFavorite) {
                    addToSelected();
                } else {
                    removeFromSelected();
                }
                isAddedToFavorite = !isAddedToFavorite;
                imgFavorite.setActivated(isAddedToFavorite);
                break;
        }
    }



    @Override
    public void onError(int requestCode, int errorCode, Exception exception) {
        // On the currency error, the back-press guard is set and the wallet balance is selected,
        // which sends a fresh commission check through onPaymentMethodSelected.
        if (errorCode == OUTGOING_ACCOUNT_CURRENCY_ERROR_CODE) {
            shouldIgnoreBackPressCall = true;
            onPaymentMethodSelected(new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null));
        } else if (requestCode == 100008){
            getPaymentView().enableDisableActionButton(true);
        }
    }

    @Override
    public void onPaymentActionClick() {
        // Order matters: the base click runs first, then validation, then group items return
        // early, and only transfers reach PIN entry or the saved PIN.
        super.onPaymentActionClick();

        if (!validatePaymentDetails()) {
            return;
        }

        if (isGroupItem) {
            addToGroup();
            return;
        }

        if (isPayWithPinEnabled()) {
            startPaymentAuthentication();
        } else {
            onPinConfirmed(getSavedPin());
        }
    }

    @Override
    public void onPaymentMethodSelected(@NonNull PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        // Choosing the commission source needs no new check. Any other choice sends a full check
        // and clears the entered amount.
        if (getPaymentView().isCommissionPaymentViewSelected()) {
            return;
        }
        showProgressDialog();
        apiManager.checkBankCommission(selectedBank.getServiceId(), Helper.getAuthToken(this), bankAccount, "", currency, paymentMethod, WithdrawManager.ID_CHECK_BANK_COMMISSION);

        getPaymentView().resetDebtAmount();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void paymentSuccess() {
        // Rocket line payments go on to the loan screen. Others return to the main screen with
        // CLEAR_TOP and close this one.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.transfer_has_been_done_successfully_key),
                (dialog, which) -> startActivity(new Intent(this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.transfer_has_been_done_successfully_key),
                (dialog, which) -> {
                    startActivity(new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                });
        }
    }

    protected void removeFromSelected() {
        // Without a known bookmarkId, no request is sent.
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    /**
     * The base class calls this to build the screen. bankCardApiManager must exist before
     * initPaymentInfo, since the reply with code 688 comes from it.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.bank_account);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        updateBalanceAndRocketLine();
        getPaymentView().changeActionButtonText(getString(R.string.transfer_key));
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().initializeCommissionLayout();
        getPaymentView().setPaymentMethodCurrencyTypes(PaymentView.PaymentMethodCurrencyTypes.ALL_ACCOUNTS);


        bankCardApiManager = new BankCardApiManager(this, this);

        imgFavorite = findViewById(R.id.img_favorite);
        txtAccountId = findViewById(R.id.txt_account_id);
        txtNotes = findViewById(R.id.txt_notes);

        Intent intent = getIntent();
        String comment = intent.getStringExtra(EXTRA_COMMENTS);

        if (!Helper.isEmpty(comment)) {
            txtNotes.setText(comment);
        }

        selectedBank = intent.getParcelableExtra(EXTRA_BANK);

        TextView title = findViewById(R.id.service_title);
        title.setText(selectedBank.getName());

        bankAccount = intent.getStringExtra(EXTRA_ACCOUNT);
        nameSurname = intent.getStringExtra(EXTRA_RECIPMENT_DATA);
        // This local value only feeds the currency and rate rows; the field currency keeps its
        // default until the first commission reply.
        String currency = intent.getStringExtra(EXTRA_CURRENCY);
        String receiverAccount = intent.getStringExtra(EXTRA_RECEIVER_ACCOUNT_NUMBER);

        LinearLayout customerInfoContainer = findViewById(R.id.customer_info_container);
        String title2;
        // Service 185 labels its identifier as a phone number, matching the Phone key used in
        // addToSelected.
        if (selectedBank.getServiceId() == 185) {
            title2 = getString(R.string.phone_number_key) + ":";
        } else {
            title2 = getString(R.string.account_number_key) + ":";
        }
        addInfoField(customerInfoContainer, title2, bankAccount, -1);
        if (!Helper.isEmpty(receiverAccount)) {
            addInfoField(customerInfoContainer, getString(R.string.account_number_key) + ":", receiverAccount, -1);
        }

        if (!Helper.isEmpty(currency)) {
            addInfoField(customerInfoContainer, getString(R.string.currency_key) + ":", currency, -1);
        }

        String exchangeRate = intent.getStringExtra(EXTRA_EXCHANGE_RATE);

        // The rate row shows only when a rate was passed and the currency differs from the AMD
        // label text.
        if (!Helper.isEmpty(exchangeRate) && !getString(R.string.amd_key).equalsIgnoreCase(currency)) {
            addInfoField(customerInfoContainer, getString(R.string.rate_key) + ":", Formatter.formatMoney(Double.parseDouble(exchangeRate)), -1);
        }

        // Normalized before initPaymentInfo sends it and before startsWith and equals calls in
        // later methods.
        if (bankAccount == null) {
            bankAccount = "";
        }

        if (!TextUtils.isEmpty(nameSurname)) {
            txtAccountId.setText(nameSurname);
        }

        initPaymentInfo();


        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);

        // Group mode turns the button into an add action and hides the payment details and rocket
        // line.
        if (isGroupItem) {
            getPaymentView().changeActionButtonText(getString(R.string.add_key));
            getPaymentView().showHideRocketLine(false);
            getPaymentView().showHidePaymentDetailsLay(false);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        }

        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");

        // A bookmark id passed in marks the star directly; otherwise the cache is searched for a
        // match.
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        } else {
            initSelectedCheckbox();
        }

        imgFavorite.setOnClickListener(this);
        return true;
    }

    /**
     * Runs before any payment or group add. It rejects missing fields, then checks the amount
     * against the server range when the model has one. Example: minimum 1000 and amount 500 shows
     * the minimum message and returns false.
     */
    @Override
    public boolean validatePaymentDetails() {
        if (Helper.isEmpty(bankAccount, txtNotes.getText().toString()) || getPaymentView().isEmptyDebtAmount()) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }

        double amount = getPaymentView().getDebtAmountDouble();
        if (transferCommissionModel != null && transferCommissionModel.getAmountRange() != null) {
            double minAmount = transferCommissionModel.getAmountRange().getMINAMOUNT();
            if (amount < minAmount) {
                showInfoMessage(getString(R.string.minimum_amount_key, Formatter.formatMoney(minAmount), currency));
                return false;
            }

            double maxAmount = transferCommissionModel.getAmountRange().getMAXAMOUNT();
            if (amount > maxAmount) {
                showInfoMessage(getString(R.string.maximum_amount_key, Formatter.formatMoney(maxAmount), currency));
                return false;
            }
        }

        return true;
    }
}
