/*
 * Moves money from an outgoing source (wallet balance, attached card, bank account or bank card)
 * into an income account or card, previews any currency conversion, and sends the transfer after
 * PIN confirmation. onCreate reads the income source and mode flags from the intent, builds the
 * views, then resolves the outgoing side from the user's saved default payment; that default may
 * load asynchronously and falls back to the wallet on error. Each time either side changes,
 * initRateInfoView compares the two currencies: equal currencies hide the conversion, different
 * ones request rates, and the rate reply in handleResponse drives initRateData. Chooser fragments
 * report back through listener callbacks that read accountChoose to know which side is being
 * edited. The transfer call reads currentIncomePaymentSource, currentOutgoingPaymentSource and
 * lastSelectedPaymentMethod.
 */
package am.imwallet.android.activity;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.BankCardListFragment;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.WithdrawManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardListResponseModel;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.CommissionModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RateInfo;
import am.imwallet.android.data.RateItemInfo;
import am.imwallet.android.data.ServiceCommissionModelNew;
import am.imwallet.android.data.StepRatingModel;
import am.imwallet.android.data.UserDefaultPayment;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.banking.BankingAccountModel;
import am.imwallet.android.data.banking.BankingAccountResponseModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;
import am.imwallet.android.util.PaymentSourceHelper;
import am.imwallet.android.util.UserPaymentUtilKt;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies to apiManager requests (rates, transfer) arrive in handleResponse, dispatched by request
 * id. The two listener interfaces receive picks from the card-list chooser and from the slide-up
 * currency chooser.
 */
public class TransferBankAccountActivity extends ApiClient<PaymentApiManager> implements BankCardListFragment.OnBankCardActionListener, SlideUpBaseFragment.OnActionListener {

    /**
     * Intent extra keys read in onCreate; the income and outgoing extras are expected to hold
     * PaymentSource parcelables.
     */
    public static final String INCOME_ACCOUNT_INFO = "incomeAccount";
    public static final String OUTGOING_ACCOUNT_INFO = "outgoingAccount";
    /**
     * Mode flags. When any of the three is true, the income side is locked and the title and
     * button text are changed in initView.
     */
    public static final String IS_TOP_UP_ACCOUNT = "isTopUpAccount";
    public static final String IS_TOP_UP_CARD = "isTopUpCard";
    public static final String IS_TOP_UP_IDRAM_VISA_CARD = "isTopUpIdram";
    /**
     * Placeholder total shown while the amount field is empty.
     */
    private static final String ZERO_AMOUNT = "0.00";
    /**
     * Currency code that initRateData compares against each side's currency to decide which rate
     * direction to use.
     */
    private static final String AMD_KEY = "AMD";
    /**
     * Prefix of the rate label; concatenated with no space, it gives text like "1USD = 400AMD" for
     * a buy rate of 400.
     */
    private static final String CUREENCY_1 = "1";

    private TextView txtOutgoingAccountNumber;
    private TextView txtIncomeAccountNumber;
    private TextView txtIncomeAccountBalance;
    private TextView txtOutgoingAccountBalance;
    private EditText txtCurrency;
    private TextView txtDefaultCurrency;
    private EditText txtAmount;
    private TextView txtCalculatedAmount;
    private TextView txtRateInfo;
    private LinearLayout layCalculateRate;
    private TextView txtTotalAmount;
    private TextView txtCommissionAmount;
    private ImageView imgInPaymentType;
    private ImageView imgFromPaymentType;
    private LinearLayout layCommisionStepRatingInfo;
    private ImageView imgArrowDown;

    /**
     * Destination of the transfer. Its getAccountNumber is what transfer sends, and its currency
     * is compared with the outgoing one.
     */
    private PaymentSource currentIncomePaymentSource;
    /**
     * Source side. Most code reads only its currency, which drives the rate logic and the fallback
     * transfer currency.
     */
    private PaymentSource currentOutgoingPaymentSource;
    /**
     * Method passed to transfer and to the commission check. It is kept separately from
     * currentOutgoingPaymentSource and updated by the selection callbacks.
     */
    private PaymentMethod lastSelectedPaymentMethod;

    /**
     * Set just before the card chooser opens, so onItemSelected, onIDBankCardSelected and
     * onBankCardSelected know which side the pick applies to.
     */
    private boolean accountChoose; //true income false outgoing

    /**
     * Options for the currency chooser. initRateInfoView rebuilds it as [income currency, outgoing
     * currency], and onItemsChoose indexes into it by position.
     */
    private ArrayList<String> currencyList;
    /**
     * Stays null until the rate reply arrives; initRateData does nothing while it is null.
     */
    private RateInfo currentRateInfo;
    private TextInputLayout txtLayCurrency;
    private boolean isTopUpAccount;
    private boolean isTopUpCard;
    private boolean isIdramVisaCard;
    /**
     * Constructed with this activity in onCreate; used only for the commission check of the
     * selected outgoing method.
     */
    private WithdrawManager withdrawManager;
    private SlideUpChooserFragment slideUpChooserFragment;
    private BankCardListFragment bankCardListFragment;
    /**
     * Set from the commission reply. It stays null until then, and the transfer button enforces
     * the min/max range only when it is non-null.
     */
    private ServiceCommissionModelNew serviceCommissionModel;

    @Override
    protected PaymentApiManager createApiManager() {
        // Supplies the PaymentApiManager that serves as apiManager for the rate and transfer
        // requests below.
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_transfer_bank_account);
        currencyList = new ArrayList<>();
        // Must exist before initOutgoingDefaultAccount runs, because the wallet path calls
        // checkIdramVisaCardCall, which uses it.
        withdrawManager = new WithdrawManager(this, this);

        Intent incomeAccountIntent = getIntent();
        // All view setup and both sides are initialised only inside this branch.
        if (incomeAccountIntent != null) {
            // Either extra may be absent and leave a null. The outgoing value is replaced whenever
            // a default or wallet path below assigns a new source.
            currentIncomePaymentSource = incomeAccountIntent.getParcelableExtra(INCOME_ACCOUNT_INFO);
            currentOutgoingPaymentSource = incomeAccountIntent.getParcelableExtra(OUTGOING_ACCOUNT_INFO);

            // A flag is read only when its extra is present; otherwise it keeps the default false.
            if (incomeAccountIntent.hasExtra(IS_TOP_UP_ACCOUNT)) {
                isTopUpAccount = getIntent().getBooleanExtra(IS_TOP_UP_ACCOUNT, false);
            }
            if (incomeAccountIntent.hasExtra(IS_TOP_UP_CARD)) {
                isTopUpCard = getIntent().getBooleanExtra(IS_TOP_UP_CARD, false);
            }
            if (incomeAccountIntent.hasExtra(IS_TOP_UP_IDRAM_VISA_CARD)) {
                isIdramVisaCard = getIntent().getBooleanExtra(IS_TOP_UP_IDRAM_VISA_CARD, false);
            }

            // Runs after the flags are read, because initView uses them for the title, button text
            // and locking of the income chooser.
            initView();

            // account type 3 is a bank account, anything else is treated as a card
            if (currentIncomePaymentSource != null)
                initIncomeAccountInfo(getCardFilterData(currentIncomePaymentSource, currentIncomePaymentSource.getAccountType() != 3), currentIncomePaymentSource.getAccountType() != 3);

            // Runs after the income side is shown, because each outgoing path ends in
            // initRateInfoView, which reads the income currency.
            initOutgoingDefaultAccount();

        }


    }

    /**
     * Maps an attached card to a PaymentSource. The bindingId is kept, the card tail becomes the
     * card id, and the currency is always the amd_key string, so rate logic treats attached cards
     * as that currency.
     */
    private PaymentSource createPaymentSource(BankCardModel model) {
        PaymentSource paymentSource = new PaymentSource();
        paymentSource.setBindingId(model.getBindingId());
        paymentSource.setAccountCategoryName(model.getCardName());
        paymentSource.setCardId(model.getCardNumberTail());
        paymentSource.setExpiryDate(model.getExpiry());
        paymentSource.setCurrency(getString(R.string.amd_key));
        return paymentSource;
    }

    /**
     * A null model selects the wallet balance and a non-null model selects that card. Only
     * lastSelectedPaymentMethod is updated; nothing is displayed.
     */
    private void createPaymentMethod(BankCardModel model) {
        PaymentMethod paymentMethod;
        if (model == null) {
            paymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        } else {
            paymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, model);
        }
        lastSelectedPaymentMethod = paymentMethod;
    }


    /**
     * Outgoing side becomes the wallet with the amd_key currency. The commission check uses
     * lastSelectedPaymentMethod, not the local method built here, so callers run
     * createPaymentMethod(null) first.
     */
    private void initOutgoingWallet() {
        currentOutgoingPaymentSource = new PaymentSource();
        currentOutgoingPaymentSource.setCurrency(getString(R.string.amd_key));
        PaymentMethod paymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null);
        PaymentSourceHelper.initPaymentSource(this, txtOutgoingAccountNumber, imgFromPaymentType, txtOutgoingAccountBalance, paymentMethod);
        checkIdramVisaCardCall(lastSelectedPaymentMethod);
    }

    /**
     * Picks the outgoing side from the saved default. The wallet case completes synchronously; the
     * three remote cases show progress and finish in their callbacks with initRateInfoView. With
     * no account or no saved default, the wallet is used. A default whose value is null leaves the
     * outgoing side unchanged.
     */
    private void initOutgoingDefaultAccount() {
        Account userAccount = Helper.getAccount(this);
        if (userAccount != null && UserPaymentUtilKt.isUserHasDefaultPayment(userAccount, this)) {
            UserDefaultPayment paymentSource = UserPaymentUtilKt.getUserPaymentDefaultValue(userAccount, this);
            if (paymentSource != null) {
                switch (paymentSource.getPaymentSourceType()) {
                    case TYPE_WALLET:
                        createPaymentMethod(null);
                        initOutgoingWallet();
                        // The dialog is dismissed before initRateInfoView, which may show it again
                        // while rates load.
                        dismissProgressDialog();
                        initRateInfoView();
                        break;
                    case TYPE_IDBANK_ACCOUNT:
                        showProgressDialog();
                        getDefaultIdBankAccount(paymentSource);
                        break;
                    case TYPE_ATTACH_CARD:
                        showProgressDialog();
                        getDefaultCard(paymentSource);
                        break;
                    case TYPE_IDBANK_CARD:
                        showProgressDialog();
                        getDefaultIdBankCard(paymentSource);
                        break;
                }
            }
        } else {
            createPaymentMethod(null);
            initOutgoingWallet();
            initRateInfoView();
        }
    }


    /**
     * Loads the saved bank account and shows it as the outgoing side, using its account number for
     * both displayed fields. The display currency goes through UserPaymentUtilKt.getCurrency,
     * while the PaymentSource keeps the raw getCodeCurrency value; currency comparisons read that
     * raw value.
     */
    private void getDefaultIdBankAccount(UserDefaultPayment paymentSource) {
        BankClientApiManger bankClientApiManger = new BankClientApiManger(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                BankingAccountResponseModel responseModel = new Gson().fromJson(response.toString(), BankingAccountResponseModel.class);
                // Only the first account in the reply is used.
                BankingAccountModel bankingAccount = responseModel.getBankingAccountModelList().get(0);
                CardFiltredData cardFiltredData = new CardFiltredData();
                cardFiltredData.setBalance(bankingAccount.getBalance());
                cardFiltredData.setBankAccount(bankingAccount.getAccountNumber());
                cardFiltredData.setCardNumber(bankingAccount.getAccountNumber());
                cardFiltredData.setCurrency(UserPaymentUtilKt.getCurrency(bankingAccount.getCodeCurrency(), TransferBankAccountActivity.this));
                currentOutgoingPaymentSource = new PaymentSource();
                currentOutgoingPaymentSource.setCurrency(bankingAccount.getCodeCurrency());
                // false marks this as an account rather than a card, and also stores
                // lastSelectedPaymentMethod and runs the commission check.
                initOutgoingAccountInfo(cardFiltredData, false);
                initRateInfoView();
                dismissProgressDialog();
            }

            @Override
            public void onError(int requestCode, int errorId, Exception ex) {
                fallBackToWallet();
            }
        });
        bankClientApiManger.getClientCurrentAccount(Helper.getAuthToken(this), paymentSource.getPaymentSourceId());
    }

    /** Shows the wallet as the outgoing side when the saved default source cannot be loaded. */
    private void fallBackToWallet() {
        // Order matters: the wallet method is stored before initOutgoingWallet so the commission
        // check sees it, and rates are refreshed last.
        dismissProgressDialog();
        createPaymentMethod(null);
        initOutgoingWallet();
        initRateInfoView();
    }

    /**
     * Loads every attached card and matches the saved default by bindingId. When no card matches,
     * the outgoing side falls back to the wallet.
     */
    private void getDefaultCard(UserDefaultPayment paymentSource) {
        BankCardApiManager bankCardApiManager = new BankCardApiManager(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                // The custom BankCardType adapter is registered so the card type field parses into
                // BankCardType.
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
                Gson gson = gsonBuilder.create();
                BankCardListResponseModel responseModel = gson.fromJson(response.toString(), BankCardListResponseModel.class);
                for (int i = 0; i < responseModel.getBankCards().size(); i++) {
                    // Compares the saved source id with each card's bindingId; the first match
                    // wins.
                    if (paymentSource.getPaymentSourceId().equals(responseModel.getBankCards().get(i).getBindingId())) {
                        currentOutgoingPaymentSource = createPaymentSource(responseModel.getBankCards().get(i));
                        PaymentSourceHelper.initPaymentSource(TransferBankAccountActivity.this, txtOutgoingAccountNumber, imgFromPaymentType, txtOutgoingAccountBalance, new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, responseModel.getBankCards().get(i)));
                        lastSelectedPaymentMethod = new PaymentMethod(PaymentMethod.PaymentMethodType.BANK_CARD, responseModel.getBankCards().get(i));
                        checkIdramVisaCardCall(lastSelectedPaymentMethod);
                        initRateInfoView();
                        dismissProgressDialog();
                        // The return skips the fallback below once a card has matched.
                        return;
                    }
                }
                fallBackToWallet();

            }

            @Override
            public void onError(int requestCode, int errorId, Exception ex) {
                fallBackToWallet();
            }
        });
        bankCardApiManager.getBankCardList(Helper.getAuthToken(TransferBankAccountActivity.this));
    }

    /**
     * Loads the saved bank card. When the reply or its Result is null, only the dialog is
     * dismissed and the outgoing side stays as it was.
     */
    private void getDefaultIdBankCard(UserDefaultPayment paymentSource) {
        BankClientApiManger bankClientApiManger = new BankClientApiManger(this, new ApiManager.ApiListener() {
            @Override
            public void onResponse(int requestCode, JSONObject response) {
                if (response != null && !response.isNull("Result")) {
                    am.imwallet.android.data.banking.BankCardModel responseModel = new Gson().fromJson(response.optJSONObject("Result").toString(), am.imwallet.android.data.banking.BankCardModel.class);
                    CardFiltredData cardFiltredData = new CardFiltredData();
                    // When main balance is empty, the balance is taken from the bank currency
                    // balance; otherwise getBalance is used.
                    cardFiltredData.setBalance(TextUtils.isEmpty(responseModel.getMainBalance()) ? responseModel.getBankCurrencyBalance().getBalance() : responseModel.getBalance());
                    cardFiltredData.setBankAccount(responseModel.getAccountNumber());
                    cardFiltredData.setCardNumber(responseModel.getNumber());
                    cardFiltredData.setCurrency(responseModel.getCurrency());
                    // The card image comes from the saved default, not from the reply.
                    cardFiltredData.setUrl(paymentSource.getCardImageUrl());
                    currentOutgoingPaymentSource = new PaymentSource();
                    currentOutgoingPaymentSource.setCurrency(cardFiltredData.getCurrency());
                    // true marks this as a card; the call also stores lastSelectedPaymentMethod
                    // and runs the commission check.
                    initOutgoingAccountInfo(cardFiltredData, true);
                    initRateInfoView();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(int requestCode, int errorId, Exception ex) {
                fallBackToWallet();
            }
        });
        bankClientApiManger.getClientCard(Helper.getAuthToken(this), paymentSource.getPaymentSourceId());
    }


    /**
     * Converts a PaymentSource for display. For cards the shown number is getCardId; for accounts
     * (account type 3 in the callers) it is the account number.
     */
    private CardFiltredData getCardFilterData(PaymentSource paymentSource, boolean isBankCardModel) {
        CardFiltredData cardFiltredData = new CardFiltredData();
        cardFiltredData.setBalance(paymentSource.getBalance());
        cardFiltredData.setBankAccount(paymentSource.getAccountNumber());
        cardFiltredData.setCardNumber(isBankCardModel ? paymentSource.getCardId() : paymentSource.getAccountNumber());
        cardFiltredData.setExpiryDate(paymentSource.getExpiryDate());
        cardFiltredData.setUrl(paymentSource.getImageUrl());
        cardFiltredData.setCurrency(paymentSource.getCurrency());
        return cardFiltredData;
    }

    private void initView() {
        layCalculateRate = findViewById(R.id.lay_calculate_rate);
        txtLayCurrency = findViewById(R.id.lay_currency);

        LinearLayout layIncomeChoose = findViewById(R.id.lay_income_choose);
        LinearLayout layOutgoingChoose = findViewById(R.id.lay_outgoing_choose);
        txtDefaultCurrency = findViewById(R.id.txt_default_currency);
        txtIncomeAccountNumber = findViewById(R.id.txt_income_account_number);
        txtIncomeAccountBalance = findViewById(R.id.income_account_balance);
        txtOutgoingAccountNumber = findViewById(R.id.txt_outgoing_account_number);
        txtOutgoingAccountBalance = findViewById(R.id.outgoing_account_balance);
        txtCurrency = findViewById(R.id.txt_currency);
        txtAmount = findViewById(R.id.txt_amount);
        // Rejects any value outside 0 to 1.0E9.
        txtAmount.setFilters(new InputFilter[]{new MinMaxFilter(0.0, 1.0E9)});
        txtCalculatedAmount = findViewById(R.id.txt_calculated_amount);
        txtRateInfo = findViewById(R.id.txt_rate_info);
        txtTotalAmount = findViewById(R.id.txt_total_money);
        imgInPaymentType = findViewById(R.id.img_payment_income_type);
        imgFromPaymentType = findViewById(R.id.img_payment_outgoing_type);
        imgArrowDown = findViewById(R.id.img_arrow_down);
        layCommisionStepRatingInfo = findViewById(R.id.lay_commision_step_rating_info);

        // Opens the currency chooser, which offers the two side currencies once initRateInfoView
        // has filled currencyList.
        txtCurrency.setOnClickListener(view -> openChooserFragment(currencyList, TransferBankAccountActivity.this));

        txtCommissionAmount = findViewById(R.id.txt_debt_commission);

        TextView serviceTitle = findViewById(R.id.service_title);
        // When several flags are true, the later blocks overwrite the title, so the
        // isIdramVisaCard title wins.
        if (isTopUpAccount) {
            serviceTitle.setText(getResources().getString(R.string.account_topup_key));
            imgArrowDown.setVisibility(View.GONE);
        }
        if (isTopUpCard) {
            serviceTitle.setText(getResources().getString(R.string.card_topup_key));
            imgArrowDown.setVisibility(View.GONE);
        }
        // In this mode the currency picker is disabled: its drawable is cleared and its click
        // listener removed, so the currency stays as initRateInfoView set it.
        if (isIdramVisaCard) {
            serviceTitle.setText(getResources().getString(R.string.topup_idram_visacard_key));
            imgArrowDown.setVisibility(View.GONE);
            txtCurrency.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txtCurrency.setOnClickListener(null);
        }
        // In top-up modes the destination is fixed by the intent, so the income side cannot be
        // re-chosen.
        if (isTopUpAccount || isTopUpCard || isIdramVisaCard) {
            layIncomeChoose.setOnClickListener(null);
        } else {
            layIncomeChoose.setOnClickListener(view -> {
                accountChoose = true;
                openChooserFragment(true);
            });
        }

        // The outgoing side can always be changed.
        layOutgoingChoose.setOnClickListener(view -> {
            accountChoose = false;
            openChooserFragment(false);
        });

        // Accepts unsigned input with a decimal point.
        txtAmount.setKeyListener(android.text.method.DigitsKeyListener.getInstance(false, true));
        txtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing is recalculated until both sides are known.
                if (currentIncomePaymentSource == null || currentOutgoingPaymentSource == null)
                    return;

                // With different currencies, the conversion line is recomputed and shown, and the
                // total is labelled with the currency chosen in txtCurrency. With equal
                // currencies, the total uses the outgoing currency.
                if (!currentIncomePaymentSource.getCurrency().equals(currentOutgoingPaymentSource.getCurrency())) {
                    initRateData();
                    layCalculateRate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(editable.toString())) {
                        txtTotalAmount.setText(Helper.getFormattedValue(editable.toString()).concat(" ").concat(txtCurrency.getText().toString()));
                    } else {
                        txtTotalAmount.setText(ZERO_AMOUNT.concat(" ").concat(txtCurrency.getText().toString()));
                    }

                } else {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        txtTotalAmount.setText(Helper.getFormattedValue(editable.toString()).concat(" ").concat(currentOutgoingPaymentSource.getCurrency()));
                    } else {
                        txtTotalAmount.setText(ZERO_AMOUNT.concat(" ").concat(" ").concat(currentOutgoingPaymentSource.getCurrency()));
                    }
                }
                // Runs on every edit with the latest commission model, which may still be null.
                updateCommission(serviceCommissionModel);
            }
        });

        Button btnTransfer = findViewById(R.id.btn_transfer);
        if (isTopUpAccount || isTopUpCard || isIdramVisaCard) {
            btnTransfer.setText(getResources().getString(R.string.top_up_key));
        }
        // An empty amount shows an alert. In the isIdramVisaCard mode with a loaded commission
        // model, the amount must lie within the reply's range; a bound of 0 means that side has no
        // limit. For example, a minimum of 1000 and an amount of 500 shows the minimum alert.
        // Otherwise PIN authentication starts, or the saved PIN is used directly when pay-with-PIN
        // is off.
        btnTransfer.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(txtAmount.getText())) {
                if (isIdramVisaCard && serviceCommissionModel != null) {
                    double amount = Double.parseDouble(txtAmount.getText().toString());
                    double minimumAmount = serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null ? serviceCommissionModel.getAmountRange().getMINAMOUNT() : 0;
                    double maximumAmount = serviceCommissionModel != null && serviceCommissionModel.getAmountRange() != null ? serviceCommissionModel.getAmountRange().getMAXAMOUNT() : 0;
                    if (minimumAmount > 0 && amount < minimumAmount) {
                        showInfoAlert(getString(R.string.minimum_amount_key, String.valueOf(minimumAmount), getString(R.string.amd_key)));
                    } else if (maximumAmount > 0 && amount > maximumAmount) {
                        showInfoAlert(getString(R.string.maximum_amount_key, String.valueOf(maximumAmount), getString(R.string.amd_key)));
                    } else if (isPayWithPinEnabled()) {
                        startPaymentAuthentication();
                    } else {
                        onPinConfirmed(getSavedPin());
                    }

                } else if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            } else {
                showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Opens the card list over frame_container. true configures it for choosing the income
     * account, false for the payment method. In top-up modes the income account number is passed
     * as accountId, otherwise an empty string, and a fixed four-currency list is passed. The
     * back-stack entry lets back close it.
     */
    private void openChooserFragment(boolean choose) {
        Helper.hideKeyboard(this);
        ArrayList<String> currencyList = new ArrayList<>();
        currencyList.add("AMD");
        currencyList.add("USD");
        currencyList.add("EUR");
        currencyList.add("RUR");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(am.imwallet.android.R.anim.slide_in_up, am.imwallet.android.R.anim.slide_out_up);
        // In top-up modes this reads currentIncomePaymentSource, so the income extra must be
        // present.
        String accountId = (isTopUpAccount || isTopUpCard || isIdramVisaCard) ? currentIncomePaymentSource.getAccountNumber() : "";
        if (choose) {
            bankCardListFragment = BankCardListFragment.newInstance(false, true, true, false, false, currencyList, accountId, getString(R.string.select_incoming_account_key), false);
        } else {
            bankCardListFragment = BankCardListFragment.newInstance(true, true, true, true, true, currencyList, accountId, getString(R.string.select_payment_method_key), true);
        }
        bankCardListFragment.setOnBankCardActionListener(TransferBankAccountActivity.this);
        fragmentTransaction.add(R.id.frame_container, bankCardListFragment);
        fragmentTransaction.addToBackStack("suff");
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    /**
     * Opens the slide-up currency chooser with the given list; the chosen position comes back
     * through onItemsChoose.
     */
    private void openChooserFragment(ArrayList<String> currencyList, SlideUpBaseFragment.OnActionListener onActionListener) {
        Helper.hideKeyboard(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(am.imwallet.android.R.anim.slide_in_up, am.imwallet.android.R.anim.slide_out_up);
        slideUpChooserFragment = SlideUpChooserFragment.newInstance("Select Currency", "", currencyList, true);
        slideUpChooserFragment.setOnActionListener(onActionListener);
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment);
        fragmentTransaction.addToBackStack("suff");
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    /**
     * Only updates the income display; callers set currentIncomePaymentSource themselves.
     */
    private void initIncomeAccountInfo(CardFiltredData cardFiltredData, boolean isBankCardModel) {
        PaymentMethod paymentMethod = new PaymentMethod(cardFiltredData, isBankCardModel);
        PaymentSourceHelper.initPaymentSource(this, txtIncomeAccountNumber, imgInPaymentType, txtIncomeAccountBalance, paymentMethod);
    }

    /**
     * Displays the given method and runs the commission check without changing
     * lastSelectedPaymentMethod.
     */
    private void initOutgoingAccountInfo(PaymentMethod paymentMethod) {
        PaymentSourceHelper.initPaymentSource(this, txtOutgoingAccountNumber, imgFromPaymentType, txtOutgoingAccountBalance, paymentMethod);
        checkIdramVisaCardCall(paymentMethod);
    }

    /**
     * Builds one method for display and a second equal one that it stores as
     * lastSelectedPaymentMethod before the commission check.
     */
    private void initOutgoingAccountInfo(CardFiltredData cardFiltredData, boolean isBankCardModel) {
        PaymentMethod paymentMethod = new PaymentMethod(cardFiltredData, isBankCardModel);
        PaymentSourceHelper.initPaymentSource(this, txtOutgoingAccountNumber, imgFromPaymentType, txtOutgoingAccountBalance, paymentMethod);
        lastSelectedPaymentMethod = new PaymentMethod(cardFiltredData, isBankCardModel);
        checkIdramVisaCardCall(lastSelectedPaymentMethod);
    }

    /**
     * Sends the selected method to withdrawManager.checkBetweenBankAccount. handleResponse stores
     * the reply for ID_CHECK_BETWEEN_COMMISSION_WITH_AMOUNT in serviceCommissionModel.
     */
    private void checkIdramVisaCardCall(PaymentMethod paymentMethod) {
        withdrawManager.checkBetweenBankAccount(Helper.getAuthToken(this), paymentMethod);
    }

    /**
     * Account type 3 is handled as an account, any other type as a card. accountChoose decides
     * which side is replaced; rates are then refreshed and the card list is closed.
     */
    @Override
    public void onItemSelected(PaymentSource paymentSource) {
        boolean isBankCardModel = paymentSource.getAccountType() != 3;
        if (accountChoose) {
            currentIncomePaymentSource = paymentSource;
            initIncomeAccountInfo(getCardFilterData(paymentSource, isBankCardModel), isBankCardModel);
        } else {
            currentOutgoingPaymentSource = paymentSource;
            initOutgoingAccountInfo(getCardFilterData(paymentSource, isBankCardModel), isBankCardModel);
        }
        initRateInfoView();
        closeChooserFragment(bankCardListFragment);
    }

    @Override
    public void onIDBankCardSelected(CardFiltredData cardFiltredData, boolean isBankCard) {
        // Only an outgoing pick records the method; for the income side this call does nothing.
        if (!accountChoose) {
            lastSelectedPaymentMethod = new PaymentMethod(cardFiltredData, isBankCard);
        }
    }

    /**
     * A null card model means the wallet. initOutgoingWallet then sets the amd_key currency;
     * otherwise the outgoing source is built from the card. The display and commission check then
     * use lastSelectedPaymentMethod, rates are refreshed and the list is closed.
     */
    @Override
    public void onBankCardSelected(BankCardModel cardModel) {
        if (!accountChoose) {
            createPaymentMethod(cardModel);
        }
        if (cardModel == null) {
            initOutgoingWallet();
        } else {
            currentOutgoingPaymentSource = createPaymentSource(cardModel);
        }
        initOutgoingAccountInfo(lastSelectedPaymentMethod);
        initRateInfoView();
        closeChooserFragment(bankCardListFragment);
    }


    /**
     * Removes the chooser with the slide-down animation and pops the back-stack entry added when
     * it opened. Any exception from these steps is caught and ignored; a null fragment is skipped.
     */
    private void closeChooserFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(am.imwallet.android.R.anim.slide_in_down, am.imwallet.android.R.anim.slide_out_down);
            try {
                transaction.remove(fragment);
                transaction.commit();
                manager.popBackStack();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Fills the rate label and conversion line once rates and a chosen currency exist. AMD on the
     * income side uses the outgoing buy rate, and AMD on the outgoing side uses the income sell
     * rate. When neither side is AMD, a cross rate is built in the direction of the entered
     * currency. A missing rate item, or an entered currency matching neither side in the cross
     * case, leaves the labels unchanged.
     */
    private void initRateData() {
        if (currentRateInfo != null) {
            List<RateItemInfo> rateItemInfo = currentRateInfo.getRateInfo();
            RateItemInfo incomeRateInfo = null;
            RateItemInfo outgoingRateInfo = null;
            // txtCurrency is filled only by initRateInfoView when the currencies differ or by
            // onItemsChoose, so nothing is computed before that.
            if (TextUtils.isEmpty(txtCurrency.getText()))
                return;
            // Does not break, so the last item matching each currency wins.
            for (int i = 0; i < rateItemInfo.size(); i++) {
                if (rateItemInfo.get(i).getExternalId().equals(currentIncomePaymentSource.getCurrency())) {
                    incomeRateInfo = rateItemInfo.get(i);
                }
                if (rateItemInfo.get(i).getExternalId().equals(currentOutgoingPaymentSource.getCurrency())) {
                    outgoingRateInfo = rateItemInfo.get(i);
                }
            }
            if (AMD_KEY.equals(currentIncomePaymentSource.getCurrency())) {
                if (outgoingRateInfo != null) {
                    String rtxt = CUREENCY_1.concat(currentOutgoingPaymentSource.getCurrency()).concat(" = ").concat(outgoingRateInfo.getBuy()).concat(currentIncomePaymentSource.getCurrency());
                    txtRateInfo.setText(rtxt);
                    if (TextUtils.isEmpty(txtAmount.getText())) {
                        txtCalculatedAmount.setText("");
                        return;
                    }
                    if (AMD_KEY.equals(txtCurrency.getText().toString())) {
                        // An amount entered in AMD is divided by the buy rate. For example, 4000
                        // AMD with a buy rate of 400 shows 10 in the outgoing currency.
                        double total = Double.parseDouble(txtAmount.getText().toString()) / Double.parseDouble(outgoingRateInfo.getBuy());
                        txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(outgoingRateInfo.getExternalId()));
                    } else {
                        // An amount in the outgoing currency is multiplied by the buy rate. For
                        // example, 10 at 400 shows 4000 in the income currency.
                        double total = Double.parseDouble(txtAmount.getText().toString()) * Float.parseFloat(outgoingRateInfo.getBuy());
                        txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(currentIncomePaymentSource.getCurrency()));
                    }
                }
            } else if (currentOutgoingPaymentSource.getCurrency().equals(AMD_KEY)) {
                if (incomeRateInfo != null) {
                    String rtxt = CUREENCY_1.concat(currentIncomePaymentSource.getCurrency()).concat(" = ").concat(incomeRateInfo.getSell()).concat(currentOutgoingPaymentSource.getCurrency());
                    txtRateInfo.setText(rtxt);
                    if (TextUtils.isEmpty(txtAmount.getText())) {
                        txtCalculatedAmount.setText("");
                        return;
                    }
                    if (AMD_KEY.equals(txtCurrency.getText().toString())) {
                        // Same pattern with the income sell rate: 5000 AMD at 500 gives 10 in the
                        // income currency, and the else branch multiplies instead.
                        double total = Double.parseDouble(txtAmount.getText().toString()) / Double.parseDouble(incomeRateInfo.getSell());

                        txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(incomeRateInfo.getExternalId()));

                    } else {
                        double total = Double.parseDouble(txtAmount.getText().toString()) * Double.parseDouble(incomeRateInfo.getSell());
                        txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(currentOutgoingPaymentSource.getCurrency()));
                    }
                }
            } else if (txtCurrency.getText().toString().equals(currentOutgoingPaymentSource.getCurrency())) {
                if (incomeRateInfo != null && outgoingRateInfo != null) {
                    // Cross rate in float. For example, outgoing buy 400 over income sell 500
                    // gives 0.8, so 100 of the outgoing currency shows as 80 of the income
                    // currency.
                    float rate = Float.parseFloat(outgoingRateInfo.getBuy()) / Float.parseFloat(incomeRateInfo.getSell());
                    // Float.toString shows the rate without money formatting.
                    String rtxt = CUREENCY_1.concat(currentOutgoingPaymentSource.getCurrency()).concat(" = ").concat(Float.toString(rate)).concat(currentIncomePaymentSource.getCurrency());
                    txtRateInfo.setText(rtxt);

                    if (TextUtils.isEmpty(txtAmount.getText())) {
                        txtCalculatedAmount.setText("");
                        return;
                    }
                    double total = Double.parseDouble(txtAmount.getText().toString()) * rate;
                    txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(currentIncomePaymentSource.getCurrency()));
                }
            } else {
                if (txtCurrency.getText().toString().equals(currentIncomePaymentSource.getCurrency())) {
                    if (incomeRateInfo != null && outgoingRateInfo != null) {
                        // Inverse cross rate: income sell 500 over outgoing buy 400 gives 1.25, so
                        // 100 of the income currency shows as 125 of the outgoing currency.
                        float rate = Float.parseFloat(incomeRateInfo.getSell()) / Float.parseFloat(outgoingRateInfo.getBuy());
                        String rtxt = CUREENCY_1.concat(currentIncomePaymentSource.getCurrency()).concat(" = ").concat(Float.toString(rate)).concat(currentOutgoingPaymentSource.getCurrency());
                        txtRateInfo.setText(rtxt);
                        if (TextUtils.isEmpty(txtAmount.getText())) {
                            txtCalculatedAmount.setText("");
                            return;
                        }
                        double total = Double.parseDouble(txtAmount.getText().toString()) * rate;

                        txtCalculatedAmount.setText(txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(Formatter.formatMoney(total))).concat(" ").concat(currentOutgoingPaymentSource.getCurrency()));
                    }
                }
            }
        }
    }

    /**
     * Refreshes the conversion area after either side changes. Equal currencies hide the rate row
     * and currency input and show a fixed currency label. Different currencies preselect the
     * outgoing currency and rebuild the chooser list. For example, income USD and outgoing AMD
     * give ["USD","AMD"] with "AMD" selected.
     */
    private void initRateInfoView() {
        String totalAmount = TextUtils.isEmpty(txtAmount.getText()) ? ZERO_AMOUNT.concat(" ") : Helper.getFormattedValue(txtAmount.getText().toString()).concat(" ");
        if (currentIncomePaymentSource.getCurrency().equals(currentOutgoingPaymentSource.getCurrency())) {
            layCalculateRate.setVisibility(View.GONE);
            txtLayCurrency.setVisibility(View.GONE);
            txtDefaultCurrency.setVisibility(View.VISIBLE);
            txtDefaultCurrency.setText(currentIncomePaymentSource.getCurrency());
            txtTotalAmount.setText(totalAmount.concat(txtDefaultCurrency.getText().toString()));
        } else {
            txtCurrency.setText(currentOutgoingPaymentSource.getCurrency());
            currencyList.clear();
            currencyList.add(currentIncomePaymentSource.getCurrency());
            currencyList.add(currentOutgoingPaymentSource.getCurrency());
            txtTotalAmount.setText(totalAmount.concat(txtCurrency.getText().toString()));
            // Rates are requested on every refresh with differing currencies; the rate branch of
            // handleResponse dismisses this progress dialog.
            apiManager.getCurrencyRateInfo();
            showProgressDialog();
        }
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) throws JSONException {
        // Each branch that dismisses progress closes a dialog opened for that request.
        switch (requestId) {
            case PaymentApiManager.ID_TRANSFER_BETWEEN_BANK_ACCOUNT:
                dismissProgressDialog();
                // After a successful transfer, OK opens MainActivity on tab 1 for card or account
                // top-ups and on tab 0 otherwise. finishAffinity then closes the activities of
                // this task.
                if (isTopUpCard | isTopUpAccount) {
                    showAlert(
                            getResources().getString(R.string.info_key),
                            getResources().getString(R.string.topup_has_been_done_successfully_key),
                            (dialog, which) -> {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("selectedTabIndex", 1);
                                startActivity(intent);
                                finishAffinity();
                            }
                    );
                } else {
                    showAlert(
                            getResources().getString(R.string.info_key),
                            getResources().getString(R.string.transfer_has_been_done_successfully_key),
                            (dialog, which) -> {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("selectedTabIndex", 0);
                                startActivity(intent);
                                finishAffinity();
                            }
                    );
                }
                break;
            case PaymentApiManager.ID_CURRENCY_RATE_PATH:
                // Parses Result into RateInfo. The rate row is shown only if an amount is already
                // typed, and the currency input replaces the fixed label.
                JSONObject resultApi = response.getJSONObject("Result");
                currentRateInfo = new Gson().fromJson(resultApi.toString(), RateInfo.class);
                if (!TextUtils.isEmpty(txtAmount.getText()))
                    layCalculateRate.setVisibility(View.VISIBLE);
                initRateData();
                txtDefaultCurrency.setVisibility(View.GONE);
                txtLayCurrency.setVisibility(View.VISIBLE);
                dismissProgressDialog();
                break;
            // This request id ends like the transfer branch, with the top-up message and tab index
            // 0.
            case 100003:
                dismissProgressDialog();
                showAlert(
                        getResources().getString(R.string.info_key),
                        getResources().getString(R.string.topup_has_been_done_successfully_key),
                        (dialog, which) -> {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("selectedTabIndex", 0);
                            startActivity(intent);
                            finishAffinity();
                        }
                );
                break;
            case WithdrawManager.ID_CHECK_BETWEEN_COMMISSION_WITH_AMOUNT:
                dismissProgressDialog();
                // The whole reply is parsed into ServiceCommissionModelNew. The model is stored
                // even when its commission list is empty, so the transfer button's range check
                // still uses it.
                Type stringResponseType = new TypeToken<ServiceCommissionModelNew>() {
                }.getType();
                serviceCommissionModel =
                        new Gson().fromJson(response.toString(), stringResponseType);
                if (!serviceCommissionModel.getCommission().isEmpty()) {
                    updateCommission(serviceCommissionModel);
                }
                break;
        }
    }


    private void updateCommission(ServiceCommissionModelNew serviceCommissionModel) {
    }

    /**
     * Returns 0 for a null or empty range list. With a step model, the ranges are tiered. Every
     * range entirely below the amount adds its full width at its percent (type 0) or its flat
     * value (type 1). The range containing the amount adds the part from rangeFrom and stops. For
     * example, 0–10000 at 1% plus 10000–50000 at 0.5% for 20000 gives 100 + 50 = 150.
     */
    private Double setAndCalculate(List<CommissionModel> commissionModel, StepRatingModel stepRatingModel, double amount) {
        if (commissionModel == null || commissionModel.isEmpty())
            return 0.0;
        double totalCommission = 0.0;
        CommissionModel cm = null;
        if (stepRatingModel != null) {
            initStepCommissionInfo(String.valueOf(stepRatingModel.getAmount()));
            layCommisionStepRatingInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < commissionModel.size(); i++) {
                // Both range ends are inclusive, so an amount equal to one range's rangeTo is
                // charged in that range.
                if (amount >= commissionModel.get(i).getRangeFrom() && amount <= commissionModel.get(i).getRangeTo()) {
                    double minus = amount - commissionModel.get(i).getRangeFrom();
                    if (commissionModel.get(i).getCommissionType() == 0) {
                        totalCommission += minus * commissionModel.get(i).getCommissionValue() / 100;
                    } else if (commissionModel.get(i).getCommissionType() == 1) {
                        totalCommission += commissionModel.get(i).getCommissionValue();
                    }
                    cm = commissionModel.get(i);
                    break;
                } else {
                    if (amount > commissionModel.get(i).getRangeTo()) {
                        double minus = commissionModel.get(i).getRangeTo() - commissionModel.get(i).getRangeFrom();
                        if (commissionModel.get(i).getCommissionType() == 0) {
                            totalCommission += minus * commissionModel.get(i).getCommissionValue() / 100;
                        } else if (commissionModel.get(i).getCommissionType() == 1) {
                            totalCommission += commissionModel.get(i).getCommissionValue();
                        }
                    }
                }
            }
            // The commission currency comes from the matched range when it has one, else the
            // amd_key string.
            String commissionCurrency = getString(R.string.amd_key);
            if (cm != null && !TextUtils.isEmpty(cm.getCommissionCurrency())) {
                commissionCurrency = cm.getCommissionCurrency();
            }
            setDebtCommission(Helper.getFormattedValue(totalCommission), commissionCurrency);
        } else {
            layCommisionStepRatingInfo.setVisibility(View.GONE);
            // Without a step model, only the first range containing the amount counts. No match
            // returns 0 and leaves the label unchanged.
            for (int i = 0; i < commissionModel.size(); i++) {
                if (amount >= commissionModel.get(i).getRangeFrom() && amount <= commissionModel.get(i).getRangeTo()) {
                    cm = commissionModel.get(i);
                    break;
                }
            }
            if (cm != null && cm.getCommissionType() == 1) {
                totalCommission = cm.getCommissionValue();
                // A flat fee is shown as its value with the amd_key currency.
                setDebtCommission(String.valueOf(cm.getCommissionValue()), getString(R.string.amd_key));

            } else if (cm != null && cm.getCommissionType() == 0) {
                // For a percent fee the returned amount comes from getCommissionValue(amount),
                // while the label shows the percentage itself.
                totalCommission = cm.getCommissionValue(amount);
                setDebtCommission(String.valueOf(cm.getCommissionValue()), " %");

            }
        }
        return totalCommission;
    }

    private void setDebtCommission(String amount, String currency) {
        // Joined with no separator, so the " %" suffix gives text like "1.5 %".
        String comText = amount + currency;
        txtCommissionAmount.setText(comText);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data from the PIN screen proceeds. The extra read here holds
        // the PIN, despite the variable name.
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK && data != null) {
            String viewAmount = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(viewAmount);
        }
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN is ignored; otherwise progress is shown until the transfer reply arrives.
        if (!Helper.isEmpty(pin)) {
            showProgressDialog();
            transfer(pin);
        }
    }

    private void transfer(String pin) {
        // The currency chosen in txtCurrency is used when the sides differ. When it is empty,
        // because the currencies were equal, the outgoing currency is used instead.
        String currency = !TextUtils.isEmpty(txtCurrency.getText()) ? txtCurrency.getText().toString() : currentOutgoingPaymentSource.getCurrency();
        // The amount field is parsed here; the button handler has already rejected an empty field.
        // The destination is the income account number and the source is
        // lastSelectedPaymentMethod.
        apiManager.transferBankAccount(Helper.getAuthToken(this), pin, Double.parseDouble(txtAmount.getText().toString()), currentIncomePaymentSource.getAccountNumber(), currency, lastSelectedPaymentMethod, "");
    }

    @Override
    public void onItemsChoose(int position) {
        // position indexes currencyList, which holds the income and outgoing currencies in that
        // order.
        txtCurrency.setText(currencyList.get(position));
        if (TextUtils.isEmpty(txtAmount.getText())) {
            txtTotalAmount.setText(ZERO_AMOUNT.concat(" ").concat(txtCurrency.getText().toString()));
        } else {
            txtTotalAmount.setText(Helper.getFormattedValue(txtAmount.getText().toString()).concat(" ").concat(txtCurrency.getText().toString()));
        }
        // Recomputes the conversion for the new currency before the chooser closes.
        initRateData();
        closeChooserFragment(slideUpChooserFragment);
    }

    private String getStepRatingUri() {
        // Supported languages are "en", "hy" and "ru"; any other language throws
        // IllegalStateException.
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/Idram_service_commissions_EN.pdf";
            case "hy":
                return "/Templates/Idram_service_commissions_AM.pdf";
            case "ru":
                return "/Templates/Idram_service_commissions_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Shows the step-commission summary with the formatted step amount and makes the appended
     * details text a link. Tapping it opens WebViewActivity on a document-viewer address built
     * from Helper.APP_URL and the language's path.
     */
    private void initStepCommissionInfo(String stepRatingAmount) {
        String stepRatingCommissionInformation = getString(R.string.step_rating_commission_information_summary_key, Helper.getFormattedValue(stepRatingAmount));
        // Appending the token and replacing it is equivalent to appending a space plus the
        // localized details text.
        stepRatingCommissionInformation = stepRatingCommissionInformation.concat(" step_rating_commission_more_detail_key").replace("step_rating_commission_more_detail_key", getString(R.string.step_rating_commission_more_detail_key));
        String stepRatingMoreDetails = getString(R.string.step_rating_commission_more_detail_key);
        // indexOf finds the first occurrence of the details text, and the clickable span covers
        // that range.
        int startIndex = stepRatingCommissionInformation.indexOf(stepRatingMoreDetails);
        int endIndex = startIndex + stepRatingMoreDetails.length();
        SpannableString spannableString = new SpannableString(stepRatingCommissionInformation);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(TransferBankAccountActivity.this, WebViewActivity.class)
                        .putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getStepRatingUri())
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in the link colour, bold and underlined.
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView txtStepRatingCommissionInfo = findViewById(R.id.txt_step_rating_commission_info);
        txtStepRatingCommissionInfo.setText(spannableString);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        txtStepRatingCommissionInfo.setMovementMethod(new LinkMovementMethod());
    }
}
