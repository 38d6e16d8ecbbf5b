/*
 * Runs the screen where the user pays into a bank deposit account, from either the wallet balance
 * or another payment source. beforeViewCreated reads the deposit data and bank details from the
 * intent, and setupView renders them and asks the server for fee rules. As the amount is typed,
 * afterTextChanged recomputes the fee and total from those rules. Choosing a payment source, or
 * loading the saved default one in the background, goes through initPaymentMethod, which sets
 * `currency` and requests the fee rules again. The transfer button validates the amount, gets a
 * PIN and sends the withdrawal; the same screen also adds or removes bookmarks, or adds the item
 * to a group.
 */
package am.imwallet.android.activity.withdraw;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.bookmark_manager.BookmarkManager;
import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.SelectPaymentMethodHelper;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.groups.GroupEditorActivity;
import am.imwallet.android.activity.groups.GroupManager;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.BookmarkApiManager;
import am.imwallet.android.api.GroupsApiManager;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.BankCardListResponseModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.CommissionModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.TransferDepositDataModel;
import am.imwallet.android.data.UserDefaultPayment;
import am.imwallet.android.data.banking.BankingAccountModel;
import am.imwallet.android.data.banking.BankingAccountResponseModel;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;
import am.imwallet.android.util.UserPaymentUtilKt;
import am.imwallet.android.view.Button;
import am.imwallet.android.view.InfoField;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, for the favorite icon and the transfer button, and as the amount
 * field's text watcher. Server replies for every request made through `apiManager` come back in
 * handleResponse, keyed by method id.
 */
public class BankDepositAccount extends ApiClient<WithdrawManager> implements
        View.OnClickListener, TextWatcher {

    /**
     * Intent keys read in beforeViewCreated. The deposit data model extra is used without a null
     * check in setupView, so callers have to supply it.
     */
    public static final String EXTRA_DEPOSIT_DATA_MODEL = "deposit_data_model_extra";
    public static final String EXTRA_SERVICE_TYPE = "service_type_extra";
    public static final String EXTRA_BANK_NAME = "bank_name_extra";
    public static final String EXTRA_BANK_ID = "bank_id_extra";
    public static final String EXTRA_PASSPORT_ID = "passport_id_extra";
    public static final String EXTRA_PHONE_NUMBER = "phone_number_extra";

    /**
     * Stored in every bookmark or group memo as "BankId", next to "BankName".
     */
    private String bankId;

    /**
     * Service ids compared with transferDepositDataModel.getServiceId() to choose which info alert
     * setupView shows. The VTB_BANK_ACCOUNT id also brings its alert back each time a payment
     * source is applied.
     */
    private final int VTB_BANK_ACCOUNT = 167;
    private final int INECO_BANK_ACCOUNT = 222;
    /**
     * serviceType value that switches the screen to contract-number mode. In that mode the
     * contract number, passport and phone are used; in every other mode the agreement code
     * (creditId) is used.
     */
    private final String DEPOSIT_PHONE_SERVICE_TYPE = "depositphone";
    /**
     * Currency label appended to the total. It is "AMD" for the wallet balance and for attached
     * cards, and for the other sources it is taken from the source's own data.
     */
    private String currency;

    private TextView txtCommission;
    private EditText txtAmount;
    private TextView txtTotalMoney;
    private TextView txtBalance;

    private String bankName;
    /**
     * Trimmed PIN from the last confirmation, kept so the withdrawal can be sent again after the
     * 3D Secure page returns.
     */
    private String pin;
    private ImageView imgFavorite;
    /**
     * Mirrors the activated state of imgFavorite and decides whether a tap adds or removes the
     * bookmark.
     */
    private boolean isAddedToFavorite = false;
    /**
     * Memo id of this deposit's bookmark. It comes from the intent, a matching cached memo or the
     * add response, and it is cleared when the delete succeeds.
     */
    private String bookmarkId;
    /**
     * Group mode, set from the "is_group_item" and "group_id" extras. In this mode the transfer
     * button adds the item to groupId instead of paying.
     */
    private String groupId;
    private boolean isGroupItem;
    private ImageView imgPaymentType;
    private TextView txtPaymentType;
    /**
     * Starts as ACCOUNT_BALANCE in setupView and is replaced by initPaymentMethod. It is sent with
     * every fee check and every withdrawal.
     */
    private PaymentMethod selectedPaymentMethod;
    /**
     * Holds the deposit details and, after each fee check, the fee tiers that getCommission
     * searches.
     */
    private TransferDepositDataModel transferDepositDataModel;
    private String serviceType;
    private String passportId;
    private String phoneNumber;

    /**
     * Builds a group memo that always carries the agreement code, even in contract-number mode,
     * together with the bank id and name. The reply arrives as
     * GroupsApiManager.ID_ADD_ITEM_INTO_GROUP; there, group mode loads the group and then opens
     * its editor.
     */
    private void addToGroup() {
        Memo memo = new Memo();
        memo.setServiceId(transferDepositDataModel.getServiceId());
        HashMap<String, Object> parameters = new HashMap<>();

        parameters.put("AgreementCode", transferDepositDataModel.getCreditId());
        parameters.put("BankId", bankId);
        parameters.put("BankName", bankName);
        memo.setParameters(parameters);

        showProgressDialog();
        apiManager.addItemToGroup(Helper.getAuthToken(this), groupId, memo);
    }

    /**
     * Each customer detail row spans the full width, wraps its height and keeps a 4dp bottom gap
     * from the next row.
     */
    private InfoField createInfoField() {
        InfoField infoField = new InfoField(this);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        viewParams.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(viewParams);
        return infoField;
    }

    /**
     * Returns the first fee tier whose range contains the amount. If there are no tiers, or none
     * matches, it returns a fresh CommissionModel instead of null, so callers never need a null
     * check.
     */
    private CommissionModel getCommission(double amount) {
        if (transferDepositDataModel == null || transferDepositDataModel.getCommission() == null || transferDepositDataModel.getCommission().size() <= 0) {
            return new CommissionModel();
        }
        for (CommissionModel item : transferDepositDataModel.getCommission()) {
            // Both ends of a range are inclusive. With tiers 0–1000 and 1000–5000, an amount of
            // 1000 matches the first tier because the list is scanned in order.
            if (amount >= item.getRangeFrom() && amount <= item.getRangeTo()) {
                return item;
            }
        }
        return new CommissionModel();
    }

    /**
     * Loads the attached card list and applies the card whose binding id equals the saved
     * default's source id.
     */
    private void getDefaultCard(UserDefaultPayment userDefaultPayment) {
        BankCardApiManager apiManager1 = new BankCardApiManager(BankDepositAccount.this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int methodId, JSONObject result) {
                GsonBuilder builder = new GsonBuilder();
                // The card type field needs the custom BankCardType serializer to map onto the
                // enum that initPaymentMethod switches on.
                builder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
                Gson gson = builder.create();
                BankCardListResponseModel cardModels = gson.fromJson(result.toString(), BankCardListResponseModel.class);
                for (int i = 0; i < cardModels.getBankCards().size(); i++) {
                    // On a match, initPaymentMethod starts a fee check, which shows its own
                    // progress dialog; the dialog is dismissed when that check replies.
                    if (userDefaultPayment.getPaymentSourceId().equals(cardModels.getBankCards().get(i).getBindingId())) {
                        initPaymentMethod(new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, cardModels.getBankCards().get(i)));
                        return;
                    }
                }
                // Reached only when no attached card matches the saved default, so the wallet
                // balance stays selected.
                dismissProgressDialog();
            }

            @Override
            public void onError(int methodId, int errorCode, Exception exception) {
                dismissProgressDialog();
            }
        });
        apiManager1.getBankCardList(Helper.getAuthToken(this));
    }

    /**
     * Loads the saved default bank account and turns it into CardFiltredData. The account number
     * fills both the account and card-number slots, because initPaymentMethod displays
     * getCardNumber().
     */
    private void getDefaultIdBankAccount(UserDefaultPayment userDefaultPayment) {
        BankClientApiManger bankClientApiManger = new BankClientApiManger(BankDepositAccount.this, new ApiManager.ApiListener() {

            @Override
            public void onResponse(int apiCode, JSONObject json) {
                Gson gson = new Gson();
                List<BankingAccountModel> accounts = gson.fromJson(json.toString(), BankingAccountResponseModel.class).getBankingAccountModelList();
                // An empty account list leaves the wallet balance selected.
                if (accounts.isEmpty()) {
                    dismissProgressDialog();
                    return;
                }
                // Only the first account in the reply is used.
                BankingAccountModel bankCard = accounts.get(0);
                CardFiltredData cardFiltredData = new CardFiltredData();
                cardFiltredData.setBalance(bankCard.getBalance());
                cardFiltredData.setBankAccount(bankCard.getAccountNumber());
                cardFiltredData.setCardNumber(bankCard.getAccountNumber());
                cardFiltredData.setCurrency(UserPaymentUtilKt.getCurrency(bankCard.getCodeCurrency(), BankDepositAccount.this));
                initPaymentMethod(new PaymentMethod(cardFiltredData, false));
                dismissProgressDialog();
            }

            @Override
            public void onError(int apiCode, int errorCode, Exception e) {
                dismissProgressDialog();
            }
        });
        bankClientApiManger.getClientCurrentAccount(Helper.getAuthToken(this), userDefaultPayment.getPaymentSourceId());
    }

    /**
     * Loads the saved default bank card. A reply with no "Result" object only dismisses the dialog
     * and keeps the current source.
     */
    private void getDefaultIdBankCard(UserDefaultPayment userDefaultPayment) {

        BankClientApiManger bankClientApiManger = new BankClientApiManger(BankDepositAccount.this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int apiCode, JSONObject json) {

                if (json != null && !json.isNull("Result")) {
                    Gson gson = new Gson();
                    am.imwallet.android.data.banking.BankCardModel bankCard = gson.fromJson(json.optJSONObject("Result").toString(),
                            am.imwallet.android.data.banking.BankCardModel.class);
                    CardFiltredData cardFiltredData = new CardFiltredData();
                    // When the main balance string is empty, the balance is taken from the card's
                    // currency-balance object instead of from getBalance().
                    cardFiltredData.setBalance(!TextUtils.isEmpty(bankCard.getMainBalance()) ? bankCard.getBalance()
                            : bankCard.getBankCurrencyBalance().getBalance());
                    cardFiltredData.setBankAccount(bankCard.getAccountNumber());
                    cardFiltredData.setCardNumber(bankCard.getNumber());
                    cardFiltredData.setCurrency(bankCard.getCurrency());
                    // The card image URL comes from the saved default, not from the server reply,
                    // and Glide loads it in initPaymentMethod.
                    cardFiltredData.setUrl(userDefaultPayment.getCardImageUrl());
                    initPaymentMethod(new PaymentMethod(cardFiltredData, true));
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(int apiCode, int errorCode, Exception e) {
                dismissProgressDialog();
            }
        });
        bankClientApiManger.getClientCard(Helper.getAuthToken(this), userDefaultPayment.getPaymentSourceId());
    }

    /**
     * Preselects the user's saved default payment source, but only when one exists and its
     * currency is "AMD". Each card or account type is loaded asynchronously, and its callback
     * calls initPaymentMethod.
     */
    private void initDefaultPayment() {
        Account account = Helper.getAccount(this);
        if (!UserPaymentUtilKt.isUserHasDefaultPayment(account, this)) {
            return;
        }
        UserDefaultPayment userPaymentDefaultValue = UserPaymentUtilKt.getUserPaymentDefaultValue(account, this);
        // A default in any other currency is ignored, and the wallet balance chosen in setupView
        // stays.
        if (userPaymentDefaultValue == null || !"AMD".equals(userPaymentDefaultValue.getPaymentSourceCurrency())) {
            return;
        }
        switch (userPaymentDefaultValue.getPaymentSourceType()) {
            case TYPE_ATTACH_CARD:
                showProgressDialog();
                getDefaultCard(userPaymentDefaultValue);
                return;
            case TYPE_IDBANK_CARD:
                showProgressDialog();
                getDefaultIdBankCard(userPaymentDefaultValue);
                return;
            case TYPE_IDBANK_ACCOUNT:
                showProgressDialog();
                getDefaultIdBankAccount(userPaymentDefaultValue);
                return;
            // The wallet is already selected, so only the progress dialog is closed. Types not
            // listed in this switch do nothing.
            case TYPE_WALLET:
                dismissProgressDialog();
                return;
        }
    }

    /**
     * Binds the amount and fee views, shows a zero fee and a zero total, and sends the first fee
     * check for the wallet balance selected in setupView.
     */
    private void initPaymentInfo() {
        String formattedAmount;

        txtAmount = findViewById(R.id.txt_amount);
        InputFilter[] filters = new InputFilter[1];
        // The filter is built with bounds of 0.0 and 1,000,000.0. validate checks the server's own
        // minimum and maximum separately.
        filters[0] = new MinMaxFilter(0.0, 1000000.0);
        txtAmount.setFilters(filters);
        txtCommission = findViewById(R.id.txt_commission);
        txtTotalMoney = findViewById(R.id.txt_total_money);
        txtCommission.setText("0%");
        // The watcher is attached before the text is cleared, so clearing it runs afterTextChanged
        // once with an amount of 0.
        txtAmount.addTextChangedListener(this);
        formattedAmount = Helper.getFormattedValue(0.0);
        txtTotalMoney.setText(getString(R.string.dram_sign, formattedAmount));
        txtAmount.setText("");

        showProgressDialog();
        // The amount sent here is the field's current text with commas removed; on first load that
        // text is empty. The reply (ID_CHECK_BANK_COMMISSION) fills the fee tiers used by
        // getCommission.
        apiManager.checkBankCommission(
                transferDepositDataModel.getServiceId(),
                Helper.getAuthToken(this),
                transferDepositDataModel.getAccountNumber(),
                txtAmount.getText().toString().replace(",", ""),
                currency, selectedPaymentMethod,
                WithdrawManager.ID_CHECK_BANK_COMMISSION);
    }

    /**
     * Applies a payment source. It restyles the source row for that source type, sets `currency`,
     * and requests the fee tiers again for the new source.
     */
    private void initPaymentMethod(PaymentMethod paymentMethod) {
        UserPaymentUtilKt.getUserPaymentDefaultValue(Helper.getAccount(this), this);
        selectedPaymentMethod = paymentMethod;
        // The wallet balance shows the app icon with no frame, the account balance, and AMD as the
        // currency.
        if (selectedPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE) {
            txtPaymentType.setText(getString(R.string.idram_wallet_key));
            imgPaymentType.setImageResource(R.mipmap.app_icon);
            imgPaymentType.setBackground(null);
            imgPaymentType.getLayoutParams().width = Helper.dpToPx(40);
            imgPaymentType.getLayoutParams().height = Helper.dpToPx(40);
            ((LinearLayout.LayoutParams) imgPaymentType.getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgPaymentType.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            txtBalance.setVisibility(View.VISIBLE);
            Account account = Helper.getAccount(this);
            txtBalance.setText(getString(R.string.dram_sign, account != null ? account.getFormattedBalance() : "0"));
            currency = "AMD";
        } else if (selectedPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.BANK_CARD) {
            String cardNumberTail = selectedPaymentMethod.getBankCard().getCardName() + "\n" + selectedPaymentMethod.getBankCard().getCardNumberTail();
            txtPaymentType.setText(cardNumberTail);
            imgPaymentType.setBackgroundResource(R.drawable.card_shape_middle);
            imgPaymentType.getLayoutParams().width = Helper.dpToPx(56);
            imgPaymentType.getLayoutParams().height = Helper.dpToPx(36);
            imgPaymentType.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((LinearLayout.LayoutParams) imgPaymentType.getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgPaymentType.setPadding(Helper.dpToPx(14), Helper.dpToPx(8), Helper.dpToPx(14), Helper.dpToPx(8));
            txtBalance.setVisibility(View.GONE);
            currency = "AMD";
            // A null card type leaves whatever image was set before; a card type not listed here
            // clears the image.
            if (selectedPaymentMethod.getBankCard().getCardType() != null) {
                switch (selectedPaymentMethod.getBankCard().getCardType()) {
                    case ARCA:
                        imgPaymentType.setImageResource(R.drawable.arca_small_one);
                        break;
                    case VISA:
                        imgPaymentType.setImageResource(R.drawable.visa_mid);
                        break;
                    case MASTER_CARD:
                        imgPaymentType.setImageResource(R.drawable.master_mid);
                        break;
                    case AMEX:
                        imgPaymentType.setImageResource(R.drawable.amex);
                        break;
                    default:
                        imgPaymentType.setImageDrawable(null);
                        break;
                }
            }
        } else if (selectedPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_CARD) {
            // Bank cards show their number and a rounded 56×36dp image loaded from the URL in
            // their data. Their balance and currency come from the card data.
            String cardNumberTail = selectedPaymentMethod.getCardFiltredData().getCardNumber();
            txtPaymentType.setText(cardNumberTail);
            imgPaymentType.setBackgroundResource(R.drawable.shadow_item);
            imgPaymentType.getLayoutParams().width = Helper.dpToPx(56);
            imgPaymentType.getLayoutParams().height = Helper.dpToPx(36);
            imgPaymentType.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ((LinearLayout.LayoutParams) imgPaymentType.getLayoutParams()).setMargins(Helper.dpToPx(2), Helper.dpToPx(4), Helper.dpToPx(4), Helper.dpToPx(4));
            imgPaymentType.setElevation(Helper.dpToPx(4));
            imgPaymentType.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            // The image is resized to the same 56×36dp box as the view, and only the transformed
            // resource is cached on disk.
            Glide.with(this)
                    .load(paymentMethod.getCardFiltredData().getUrl())
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(Helper.dpToPx(4)))
                            .override(Helper.dpToPx(56), Helper.dpToPx(36)).
                                    diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(imgPaymentType);
            txtBalance.setVisibility(View.VISIBLE);
            currency = selectedPaymentMethod.getCardFiltredData().getCurrency();
            String balance = selectedPaymentMethod.getCardFiltredData().getBalance() + " " + currency;
            txtBalance.setText(balance);
        } else if (selectedPaymentMethod.getPaymentMethodType() == PaymentMethod.PaymentMethodType.ID_BANK_ACCOUNT) {
            // Bank accounts hide the image by giving it zero width and a -10dp end margin, which
            // pulls the text left into its place.
            String cardNumberTail = selectedPaymentMethod.getCardFiltredData().getCardNumber();
            txtPaymentType.setText(cardNumberTail);
            imgPaymentType.setBackground(null);
            imgPaymentType.getLayoutParams().width = Helper.dpToPx(0);
            imgPaymentType.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
            imgPaymentType.setImageDrawable(null);
            ((LinearLayout.LayoutParams) imgPaymentType.getLayoutParams()).setMargins(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(-10), Helper.dpToPx(0));
            txtBalance.setVisibility(View.VISIBLE);
            currency = selectedPaymentMethod.getCardFiltredData().getCurrency();
            String balance = selectedPaymentMethod.getCardFiltredData().getBalance() + " " + currency;
            txtBalance.setText(balance);
        }
        // Each source change refetches the fee tiers, because the tiers depend on the source and
        // on `currency`. The reply then recomputes the fee and total for the amount already typed.
        showProgressDialog();
        apiManager.checkBankCommission(transferDepositDataModel.getServiceId(), Helper.getAuthToken(this),
                transferDepositDataModel.getAccountNumber(), txtAmount.getText().toString().replace(",", ""),
                currency, selectedPaymentMethod, WithdrawManager.ID_CHECK_BANK_COMMISSION);

        if (transferDepositDataModel.getServiceId() == VTB_BANK_ACCOUNT) {
            showInfoAlert(getString(R.string.vtbbank_payment_alert_key));
        }
    }

    /**
     * Marks the favorite icon when a cached memo already matches this deposit. In contract-number
     * mode a memo matches on service id and "ContractNumber"; in every other mode it matches on
     * "AgreementCode".
     */
    private void initSelectedCheckbox() {
        String key, value;
        if (DEPOSIT_PHONE_SERVICE_TYPE.equals(serviceType)) {
            key = "ContractNumber";

            // With no value to compare, the scan is skipped and the icon stays off.
            if (TextUtils.isEmpty(transferDepositDataModel.getContractNumber())) {
                return;
            }
            value = transferDepositDataModel.getContractNumber();
        } else {
            key = "AgreementCode";
            if (TextUtils.isEmpty(transferDepositDataModel.getCreditId())) {
                return;
            }
            value = transferDepositDataModel.getCreditId();
        }
        List<Memo> memoList = BookmarkManager.getInstance().getMemos();
        // Memos with a null service id are skipped. The first match sets bookmarkId, which
        // removeFromSelected later needs in order to delete the bookmark.
        for (Memo memo : memoList) {
            if (memo.getServiceId() != null && Objects.equals(transferDepositDataModel.getServiceId(), memo.getServiceId())
                    && value.equals(memo.getParameters().get(key))) {
                bookmarkId = String.valueOf(memo.getMemoId());
                isAddedToFavorite = true;
                imgFavorite.setActivated(true);
                break;
            }
        }
    }

    /**
     * After the success alert is confirmed, the screen returns to MainActivity with CLEAR_TOP and
     * this activity finishes.
     */
    private void showResult() {
        dismissProgressDialog();
        showAlertByResId(R.string.info_key, R.string.transfer_has_been_done_successfully_key, (dialogInterface, i) -> {
            Intent intent = new Intent(BankDepositAccount.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Rejects an empty amount. Otherwise it checks the amount against the server's range, when a
     * range exists, and both bounds are inclusive: with a minimum of 1000, an amount of 999 fails
     * and 1000 passes.
     */
    private boolean validate() {
        if (Helper.isEmpty(txtAmount.getText().toString())) {
            showInfoAlert(getString(R.string.fill_all_fields_key));
            return false;
        }

        // Thousands separators are stripped before the amount is parsed, for example "12,500"
        // becomes 12500.0.
        double amount = Double.parseDouble(txtAmount.getText().toString().replace(",", ""));
        if (transferDepositDataModel.getAmountRange() != null) {
            double minimumAmount = transferDepositDataModel.getAmountRange().getMINAMOUNT();
            if (amount < minimumAmount) {
                showInfoAlert(getString(R.string.minimum_amount_key,
                        String.valueOf(minimumAmount), getString(R.string.amd_key)));
                return false;
            }
            double maximumAmount = transferDepositDataModel.getAmountRange().getMAXAMOUNT();
            if (amount > maximumAmount) {
                showInfoAlert(getString(R.string.maximum_amount_key,
                        String.valueOf(maximumAmount), getString(R.string.amd_key)));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the withdrawal with the given PIN. It is called from the PIN screen's result, with the
     * saved PIN when PIN entry is off, and again after 3D Secure.
     */
    @Override
    protected void onPinConfirmed(String pin) {
        // An empty or null PIN sends nothing, and no progress dialog appears.
        if (!Helper.isEmpty(pin)) {
            double amount = Double.parseDouble((txtAmount.getText().toString().replace(",", "")));

            this.pin = pin.trim();

            AuthToken token = Helper.getAuthToken(this);

            showProgressDialog();
            // Contract-number mode sends the contract number, passport and phone. Every other mode
            // sends the agreement code. Both replies are handled as ID_WITHDRAW_BANK_ACCOUNT.
            if (DEPOSIT_PHONE_SERVICE_TYPE.equals(serviceType)) {
                apiManager.withdrawDepositAccount(token, amount,
                        transferDepositDataModel.getServiceId(), transferDepositDataModel.getContractNumber(),
                        passportId, phoneNumber, this.pin, selectedPaymentMethod);
            } else {

                apiManager.withdrawBankDepositAccount(amount,
                        transferDepositDataModel.getCreditId(), this.pin,
                        transferDepositDataModel.getServiceId(), selectedPaymentMethod, token);
            }
        }
    }

    /**
     * Recomputes the fee label and the total each time the amount changes, and also when a fee
     * check reply arrives. An empty field counts as 0.
     */
    @Override
    public void afterTextChanged(Editable s) {
        double amount;
        if (!TextUtils.isEmpty(txtAmount.getText().toString())) {
            amount = Double.parseDouble(txtAmount.getText().toString());
        } else {
            amount = 0d;
        }
        // An amount with a leading zero and more than one character is reset to "0", so "05"
        // becomes "0". That setText runs this method again with "0", and the second run computes
        // the fee.
        if (txtAmount.getText().toString().length() > 1 && txtAmount.getText().toString().startsWith("0")) {
            txtAmount.setText("0");
            return;
        }
        CommissionModel commission = getCommission(amount);
        double commissionValue = commission.getCommissionValue(amount);
        // A fee of type 0 is shown as its raw rate followed by " %". Any other type shows the fee
        // computed for this amount, formatted and followed by " AMD".
        String commissionText = (commission.getCommissionType() == 0 ? commission.getCommissionValue() : Helper.getFormattedValue(commissionValue))
                + (commission.getCommissionType() == 0 ? " %" : " AMD");
        txtCommission.setText(commissionText);

        // The total is the amount plus the computed fee: an amount of 10000 with a fee of 50 gives
        // 10050, formatted and followed by `currency`.
        String v = Formatter.formatMoney(amount + commissionValue);
        String formattedValue = Helper.getFormattedValue(v) + ' ' + currency;
        txtTotalMoney.setText(formattedValue);
    }

    /**
     * Saves this deposit as a bookmark. In contract-number mode the memo holds the contract
     * number, plus the passport and phone only when they are non-empty; in every other mode it
     * holds the agreement code. The bank id and name are always added.
     */
    protected void addToSelected() {
        Memo memo = new Memo();
        memo.setServiceId(transferDepositDataModel.getServiceId());
        HashMap<String, Object> parameters = new HashMap<>();

        if (DEPOSIT_PHONE_SERVICE_TYPE.equals(serviceType)) {
            parameters.put("ContractNumber", transferDepositDataModel.getContractNumber());
            if (!TextUtils.isEmpty(passportId)) {
                parameters.put("Passport", passportId);
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                parameters.put("Phone", phoneNumber);
            }
        } else {
            parameters.put("AgreementCode", transferDepositDataModel.getCreditId());
        }

        parameters.put("BankId", bankId);
        parameters.put("BankName", bankName);
        memo.setParameters(parameters);

        showProgressDialog();
        // The null group id makes this a plain bookmark rather than a group entry.
        apiManager.addBankItemToSaved(Helper.getAuthToken(this), null, memo);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Reads the deposit model and its context before setupView runs, because setupView uses all of
     * them.
     */
    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        Intent intent = getIntent();
        transferDepositDataModel = intent.getParcelableExtra(EXTRA_DEPOSIT_DATA_MODEL);
        serviceType = intent.getStringExtra(EXTRA_SERVICE_TYPE);

        bankName = intent.getStringExtra(EXTRA_BANK_NAME);
        bankId = intent.getStringExtra(EXTRA_BANK_ID);
        passportId = intent.getStringExtra(EXTRA_PASSPORT_ID);
        phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER);
    }

    /**
     * The activity serves as both the context and the listener, so replies reach handleResponse.
     */
    @Override
    protected WithdrawManager createApiManager() {
        return new WithdrawManager(this, this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Sends each server reply to its case by method id. Most cases close the progress dialog that
     * the matching request opened.
     */
    @Override
    protected void handleResponse(int methodId, JSONObject response) throws JSONException {

        switch (methodId) {
            // bookmark list loaded
            case BookmarkApiManager.ID_GET_BOOKMARK_LIST:
                dismissProgressDialog();
                BookmarkManager.getInstance().bookmarksFromJSON(response);
                break;
            // bookmark added
            case GroupsApiManager.ID_ADD_ITEM_INTO_GROUP:
                // Group mode reloads the group so its editor opens with fresh data. A plain
                // bookmark keeps the new MemoId so that a later tap can delete it. In both modes
                // the bookmark list is then reloaded, which closes the dialog.
                if (isGroupItem) {
                    apiManager.getGroupById(Helper.getAuthToken(this), groupId);
                } else {
                    bookmarkId = response.getString("MemoId");
                }
                apiManager.getBookmarkList(Helper.getAuthToken(this));
                break;
            // bookmark deleted
            case GroupsApiManager.ID_DELETE_ITEM_FROM_GROUP:
                dismissProgressDialog();
                // Removes the deleted memo from the cache and clears the id, so the next tap adds
                // the bookmark again.
                BookmarkManager.getInstance().deleteMemoById(bookmarkId);
                bookmarkId = null;
                break;
            // group details loaded
            case GroupsApiManager.ID_GROUP_BY_ID:
                dismissProgressDialog();
                // The group details are cached before the editor opens, and CLEAR_TOP reuses an
                // editor already on the stack.
                GroupManager.getInstance().groupDetailsFromJSON(groupId, response);
                Intent intent = new Intent(this, GroupEditorActivity.class);
                intent.putExtra("group_id", groupId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // withdrawal result, may require a 3D Secure page
            case WithdrawManager.ID_WITHDRAW_BANK_ACCOUNT:
                dismissProgressDialog();
                // Escaping backslashes are stripped from the "Html" field. A non-empty page is
                // shown in WebViewActivity under request code 12; an empty one means the transfer
                // is done.
                String htmlData3d = response.optString("Html").replaceAll("\\\\", "");
                if (!TextUtils.isEmpty(htmlData3d)) {
                    dismissProgressDialog();
                    Intent intent2 = new Intent(this, WebViewActivity.class);
                    intent2.putExtra("url", htmlData3d);
                    intent2.putExtra("type", "html");
                    startActivityForResult(intent2, 12);
                } else {
                    showResult();
                }
                return;
            // the fee check for the chosen source: its fee rules, then the fee and the total for the amount typed
            case WithdrawManager.ID_CHECK_BANK_COMMISSION:
                dismissProgressDialog();
                // Only the fee list is taken from a reply parsed as a deposit model, and it
                // replaces the old tiers. The total is then recomputed for the current amount.
                transferDepositDataModel.setCommission(new Gson().fromJson(response.toString(), TransferDepositDataModel.class).getCommission());
                afterTextChanged(txtAmount.getText());
                break;
        }
    }

    /**
     * Does nothing until a bookmark id is known. The reply (ID_DELETE_ITEM_FROM_GROUP) removes the
     * memo from the cache.
     */
    protected void removeFromSelected() {
        if (bookmarkId != null) {
            showProgressDialog();
            apiManager.deleteItemFromGroup(Helper.getAuthToken(this), bookmarkId);
        }
    }

    /**
     * The order of steps matters here. txtBalance, selectedPaymentMethod and the payment-source
     * views are set up before initPaymentInfo and initDefaultPayment, because the fee request and
     * the default-source callbacks use them.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.bank_deposit_account);

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        txtBalance = findViewById(R.id.txt_balance);
        Account account = Helper.getAccount(BankDepositAccount.this);
        // With no account stored, `currency` stays unset until a payment source is applied.
        if (account != null) {
            currency = "AMD";
            txtBalance.setText(getString(R.string.dram_sign, account.getFormattedBalance()));
        }
        imgFavorite = findViewById(R.id.img_favorite);
        TextView txtAccountId = findViewById(R.id.txt_account_id);
        TextView txtBankName = findViewById(R.id.txt_bank_name);
        txtBankName.setText(bankName);

        // The holder's name line is hidden unless both the English first and last names are
        // present. The patronymic is appended as is.
        if (TextUtils.isEmpty(transferDepositDataModel.getFirstNameEN()) || TextUtils.isEmpty(transferDepositDataModel.getLastNameEN())) {
            txtAccountId.setVisibility(View.GONE);
        } else {
            txtAccountId.setText(transferDepositDataModel.getFirstNameEN() + ' ' + transferDepositDataModel.getLastNameEN() + ' ' + transferDepositDataModel.getPatrNameEN());
        }

        InfoField infoField = createInfoField();

        LinearLayout container = findViewById(R.id.customer_info_container);
        // Contract-number mode lists the contract number, and the passport and phone when present.
        // It also reuses the account-number and deposit-currency slots for the currency and the
        // replenishment end date, and shows the rate row only when a rate exists.
        if (DEPOSIT_PHONE_SERVICE_TYPE.equals(serviceType)) {
            infoField.setLabel(getString(R.string.deposit_contract_number_key) + ": ");
            infoField.setValue(transferDepositDataModel.getContractNumber());
            container.addView(infoField);

            if (!TextUtils.isEmpty(passportId)) {
                InfoField passportField = createInfoField();
                passportField.setLabel(getString(R.string.passport_number_id_card_number_key) + ": ");
                passportField.setValue(passportId);
                container.addView(passportField);
            }
            if (!TextUtils.isEmpty(phoneNumber)) {
                InfoField phoneField = createInfoField();
                phoneField.setLabel(getString(R.string.mobile_phone_number_key) + ": ");
                phoneField.setValue(phoneNumber);
                container.addView(phoneField);
            }

            if (!TextUtils.isEmpty(transferDepositDataModel.getCurrency())) {
                ((AppCompatTextView) findViewById(R.id.txt_account_number_info)).setText(getString(R.string.currency_key));
                ((AppCompatTextView) findViewById(R.id.txt_account_number)).setText(transferDepositDataModel.getCurrency());
            }

            if (!TextUtils.isEmpty(transferDepositDataModel.getRate())) {
                ((AppCompatTextView) findViewById(R.id.txt_currency_rate_value)).setText(transferDepositDataModel.getRate());
                findViewById(R.id.lay_currency_rate).setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(transferDepositDataModel.getReplenishmentEndDate())) {
                ((AppCompatTextView) findViewById(R.id.txt_deposit_currency_info)).setText(getString(R.string.deposit_replenishment_end_date_key));
                ((AppCompatTextView) findViewById(R.id.txt_deposit_currency)).setText(transferDepositDataModel.getReplenishmentEndDate());
            }
        } else {
            // Every other mode lists the agreement code and fills the account number and deposit
            // currency directly.
            infoField.setLabel(getString(R.string.agreement_number_key) + ": ");
            infoField.setValue(transferDepositDataModel.getCreditId());
            container.addView(infoField);

            TextView txtAccountNumber = findViewById(R.id.txt_account_number);
            TextView txtDepositCurrency = findViewById(R.id.txt_deposit_currency);
            txtAccountNumber.setText(transferDepositDataModel.getAccountNumber());
            txtDepositCurrency.setText(transferDepositDataModel.getCurrencyCode());
        }

        // The wallet balance is the starting source and is sent with the first fee check. The
        // selector opened from the source row reports back through onPaymentMethodSelected.
        selectedPaymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        findViewById(R.id.choose_payment_type_lay).setOnClickListener(v -> SelectPaymentMethodHelper.selectRcPaymentMethodWithoutIdBankCard(BankDepositAccount.this, getSupportFragmentManager(), R.id.frame_container, ""));

        txtPaymentType = findViewById(R.id.txt_payment_type);
        imgPaymentType = findViewById(R.id.img_payment_type);

        initPaymentInfo();

        // Read after initPaymentInfo. Group mode relabels the transfer button as "add" and hides
        // the bookmark title field.
        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        if (isGroupItem) {
            ((Button) findViewById(R.id.transfer_button)).setText(R.string.add_key);
            findViewById(R.id.bookmark_title_field_container).setVisibility(View.GONE);
        }
        groupId = getIntent().getStringExtra("group_id");
        bookmarkId = getIntent().getStringExtra("bookmark_id");
        // A bookmark id from the intent marks the favorite as already set. Otherwise the memo
        // cache is searched for a match.
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        } else {
            initSelectedCheckbox();
        }
        imgFavorite.setOnClickListener(this);
        // Runs after the views are bound, so its asynchronous callbacks can restyle the source row
        // safely.
        initDefaultPayment();

        // Every visit shows exactly one info alert, chosen by service id; service ids not listed
        // get the general transfer-delay notice.
        switch (transferDepositDataModel.getServiceId()) {
            case INECO_BANK_ACCOUNT:
                showInfoAlert(getResources().getString(R.string.inecobank_deposit_alert_key));
                break;
            case VTB_BANK_ACCOUNT:
                showInfoAlert(getString(R.string.vtbbank_payment_alert_key));
                break;
            default:
                showInfoAlert(getResources().getString(R.string.transfer_to_account_delay_info_key));
                break;
        }

        return true;
    }

    /**
     * Handles the two result sources only when the result is RESULT_OK; a cancelled page or PIN
     * prompt sends nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 12 is the 3D Secure page. The withdrawal is resent with the stored PIN and a
            // wallet-balance payment marked as having passed 3D Secure.
            if (requestCode == 12) {//html
                selectedPaymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
                selectedPaymentMethod.setPassed3dSecure(true);
                onPinConfirmed(pin);
            } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE()) {
                // The PIN entered on the confirmation screen is passed to onPinConfirmed, which
                // ignores an empty value.
                String stringExtra = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
                onPinConfirmed(stringExtra);
            }
        }
    }

    /**
     * The favorite icon toggles the bookmark. The transfer button pays, or in group mode adds the
     * item to the group, after validate passes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_favorite:
                if (!isAddedToFavorite) {
                    addToSelected();
                } else {
                    removeFromSelected();
                }
                // The flag and the icon flip right away, before the server replies.
                isAddedToFavorite = !isAddedToFavorite;
                imgFavorite.setActivated(isAddedToFavorite);
                break;

            case R.id.transfer_button:
                if (validate()) {
                    if (isGroupItem) {
                        addToGroup();
                    } else {
                        // When PIN entry is on, the PIN screen is started and its result returns
                        // through onActivityResult. Otherwise the saved PIN is used directly.
                        if (isPayWithPinEnabled()) {
                            startPaymentAuthentication();
                        } else {
                            onPinConfirmed(getSavedPin());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called by the payment selector. The base class handles the choice first, then the choice is
     * applied here and the fee tiers are refetched.
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        super.onPaymentMethodSelected(paymentMethod);
        initPaymentMethod(paymentMethod);
    }
}
