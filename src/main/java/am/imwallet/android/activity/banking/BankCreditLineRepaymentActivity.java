/*
 * Shows the details of one bank credit line and lets the user repay it from a chosen payment
 * source, converting between currencies when needed. onCreate asks for the credit line, and its
 * response fills the summary and requests payment sources. That response picks a source and calls
 * initRateInfoView, which requests exchange rates only when the source currency differs from the
 * loan currency. The rates response then feeds initRateData. The pay button leads through PIN
 * confirmation to onPinConfirmed and transfer, and the transfer response sends the user back to
 * MainActivity. currentPaymentSource, currentLoanCurrency, currentRateInfo and currencyList are
 * shared by these steps.
 */
package am.imwallet.android.activity.banking;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.bankcard.BankCardListFragment;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RateInfo;
import am.imwallet.android.data.RateItemInfo;
import am.imwallet.android.data.UserDefaultPayment;
import am.imwallet.android.data.banking.BankingCreditLineModel;
import am.imwallet.android.data.banking.BankingCreditLineResponceModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;
import am.imwallet.android.util.PaymentSourceHelper;
import am.imwallet.android.util.UserPaymentUtilKt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCreditLineRepaymentActivity extends ApiClient<PaymentApiManager> implements BankCardListFragment.OnBankCardActionListener, SlideUpBaseFragment.OnActionListener {

    /**
     * Intent extra keys a caller sets: the credit line id to load and the loan currency code,
     * which labels every amount on this screen.
     */
    public static final String CURRENT_CREDIT_LINE_ID = "currentCreditLineId";
    public static final String CURRENT_LOAN_CURRENCY = "currentLoanCurrency";
    /**
     * Prefix for the rate caption, so a rate reads like "1USD = 400AMD".
     */
    private static final String CUREENCY_1 = "1";
    /**
     * Rates are quoted against AMD. The rate list is searched only for the non-AMD side of a pair,
     * and a pair with neither side in AMD is crossed through both rates.
     */
    private static final String AMD_KEY = "AMD";


    private LinearLayout layMain;
    private TextView txtAccountReceivable;
    private TextView txtMinimumBalanceReplenishment;
    private TextView txtCurrentPayable;
    private TextView txtMandatoryCirculation;
    private TextView txtOverdueInterestAmount;
    private TextView txtOverduePrincipalAmount;
    private TextView txtFinesPenalty;
    private TextView txtUnusedPenalty;
    private TextView txtPaymentTerm;
    private TextView txtTotalDebt;
    /**
     * First credit line from the info response; its account number is the transfer destination.
     */
    private BankingCreditLineModel currentCreditLine;
    private ImageView imgPaymentType;
    private TextView txtOutgoingAccountNumber;
    private TextView txtDefaultCurrency;
    /**
     * Source the money is taken from. It is set by the payment-sources response or by
     * onItemSelected, and the amount watcher and transfer read it afterwards.
     */
    private PaymentSource currentPaymentSource;
    private EditText txtAmount;
    private TextView txtTotalAmount;
    private TextView txtOutgoingAccountBalance;
    private EditText txtCurrency;
    private String currentCreditLineId;
    private String currentLoanCurrency;
    private BankCardApiManager bankCardApiManager;
    private TextInputLayout txtLayCurrency;
    private LinearLayout layCalculateRate;
    /**
     * Rates from the last currency-rate response; initRateData reads it and needs it loaded first.
     */
    private RateInfo currentRateInfo;
    /**
     * Holds the source currency then the loan currency, rebuilt by initRateInfoView; the currency
     * chooser indexes into it by position.
     */
    private ArrayList<String> currencyList;
    private TextView txtRateInfo;
    private TextView txtCalculatedAmount;
    private SlideUpChooserFragment slideUpChooserFragment;
    private BankCardListFragment bankCardListFragment;


    @Override
    protected PaymentApiManager createApiManager() {
        // PaymentApiManager is the apiManager used here for the rate request and the transfer.
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN does nothing, so no progress dialog is left showing.
        if (!Helper.isEmpty(pin)) {
            showProgressDialog();
            transfer(pin);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result of the PIN confirmation screen starts the transfer; any other
        // result or a cancel is ignored.
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK) {
            String pin = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pin);
        }
    }


    @Override
    public void onBankCardSelected(BankCardModel bankCardModel) {
        // Only a null card closes the list; a non-null card is not handled here, and a chosen
        // source arrives through onItemSelected instead.
        if (bankCardModel == null) {
            closeChooserFragment(bankCardListFragment);
        }
    }

    @Override
    public void onIDBankCardSelected(CardFiltredData bankCardModel, boolean isChecked) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_credit_line_repayment);
        initView();
        // Created before any request or listener can use it, since initRateInfoView clears and
        // refills it.
        currencyList = new ArrayList<>();
        if (getIntent() != null && getIntent().hasExtra(CURRENT_CREDIT_LINE_ID)) {
            currentCreditLineId = getIntent().getStringExtra(CURRENT_CREDIT_LINE_ID);
            currentLoanCurrency = getIntent().getStringExtra(CURRENT_LOAN_CURRENCY);

        }
        showProgressDialog();
        bankCardApiManager = new BankCardApiManager(this, this);
        // The credit line info response continues the load in handleResponse; the progress dialog
        // shown above stays up until the rate or source handling dismisses it.
        new BankClientApiManger(this, this).getClientCurrentCreditLine(Helper.getAuthToken(this), currentCreditLineId);
    }

    @Override
    public void onItemSelected(PaymentSource item) {
        currentPaymentSource = item;
        initPaymentView(item);
        initRateInfoView();
        closeChooserFragment(bankCardListFragment);
    }

    @Override
    public void onItemsChoose(int position) {
        txtCurrency.setText(currencyList.get(position));
        if (TextUtils.isEmpty(txtAmount.getText())) {
            // The total repeats the raw typed text unformatted, unlike the amount watcher, which
            // formats it.
            txtTotalAmount.setText("0.00".concat(" ").concat(txtCurrency.getText().toString()));
        } else {
            String total = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString());
            txtTotalAmount.setText(total);
        }
        // Recomputes the conversion in the direction of the newly chosen currency; needs
        // currentRateInfo already loaded.
        initRateData();
        closeChooserFragment(slideUpChooserFragment);
    }


    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        switch (requestCode) {
            // current credit line
            case BankClientApiManger.ID_CLIENT_CREDIT_LINE_INFO:
                BankingCreditLineResponceModel bankingCreditLineResponceModel = new Gson().fromJson(response.toString(), BankingCreditLineResponceModel.class);
                // Only the first credit line in the response is used.
                currentCreditLine = bankingCreditLineResponceModel.getBankingCreditLineModelList().get(0);
                initData(currentCreditLine);
                // Uses the same filter flags and currency list as the card chooser, so both offer
                // the same kind of sources.
                bankCardApiManager.getPaymentSources(false, true, true, false, false, Helper.getAuthToken(this), getCurrencyList());
                break;
            // payment sources
            case BankCardApiManager.ID_GET_PAYMENT_SOURCES:
                JSONArray result = response.optJSONArray("Result");
                List<PaymentSource> currentCards = new ArrayList<>();
                Account account = Helper.getAccount(this);
                UserDefaultPayment userPaymentDefaultValue = null;
                // The stored default is read only if one exists; otherwise defaultPayment stays
                // null and the first sorted source is used.
                if (UserPaymentUtilKt.isUserHasDefaultPayment(account, this)) {
                    userPaymentDefaultValue = UserPaymentUtilKt.getUserPaymentDefaultValue(account, this);
                }
                PaymentSource defaultPayment = null;
                if (result != null) {
                    int length = result.length();
                    PaymentSource paymentSource;
                    for (int i = 0; i < length; i++) {
                        paymentSource = new Gson().fromJson(result.get(i).toString(), PaymentSource.class);
                        currentCards.add(paymentSource);

                        // For account type 3 the default is matched by account number, for any
                        // other type by card id. A null default never matches. If several sources
                        // match, the last one wins.
                        if (userPaymentDefaultValue != null && paymentSource.getAccountType() != 3 ?
                                userPaymentDefaultValue.getPaymentSourceId().equals(paymentSource.getCardId())
                                : userPaymentDefaultValue != null && userPaymentDefaultValue.getPaymentSourceId().equals(paymentSource.getAccountNumber())) {
                            defaultPayment = paymentSource;
                        }
                    }
                }
                if (currentCards.size() > 0) {
                    // Sorts in PaymentSource's own order, so with no saved default the fallback is
                    // the first source in that order, not the first one returned.
                    Collections.sort(currentCards);
                    if (defaultPayment == null) {
                        currentPaymentSource = currentCards.get(0);
                    } else {
                        currentPaymentSource = defaultPayment;
                    }
                    initPaymentView(currentPaymentSource);
                    txtTotalAmount.setText("0.00".concat(" ").concat(currentPaymentSource.getCurrency()));
                    initRateInfoView();
                } else {
                    // With no sources, the progress dialog is closed here because initRateInfoView
                    // is never reached, yet the main layout is still shown.
                    dismissProgressDialog();
                }
                layMain.setVisibility(View.VISIBLE);
                break;
            // currency rates
            case PaymentApiManager.ID_CURRENCY_RATE_PATH:
                JSONObject jsonObject = response.getJSONObject("Result");
                currentRateInfo = new Gson().fromJson(jsonObject.toString(), RateInfo.class);
                // The conversion is drawn only if an amount is already typed; otherwise the amount
                // watcher draws it on the next edit.
                if (!TextUtils.isEmpty(txtAmount.getText())) {
                    initRateData();
                    layCalculateRate.setVisibility(View.VISIBLE);
                }
                // Now that rates exist, the fixed currency label gives way to the selectable
                // currency field.
                txtDefaultCurrency.setVisibility(View.GONE);
                txtLayCurrency.setVisibility(View.VISIBLE);
                dismissProgressDialog();
                break;
            // transfer done
            case PaymentApiManager.ID_TRANSFER_BETWEEN_BANK_ACCOUNT:
                dismissProgressDialog();
                showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.transfer_has_been_done_successfully_key), (dialog, which) -> {
                    Intent intent = new Intent(this, MainActivity.class);
                    // Restarts MainActivity on tab index 1 and clears this task's stack, so back
                    // does not return to the repayment screen.
                    intent.putExtra("selectedTabIndex", 1);
                    startActivity(intent);
                    finishAffinity();
                });

                break;
            default:
                break;
        }
    }

    /**
     * Slides the given chooser out downward and also pops the back stack, which undoes the
     * back-stack entry the currency chooser adds.
     */
    private void closeChooserFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();
    }

    /**
     * Adapts a PaymentSource for PaymentSourceHelper. isIdCard decides whether the card number
     * slot holds the card id or the account number.
     */
    private CardFiltredData getCardFilterData(PaymentSource paymentSource, boolean isIdCard) {
        CardFiltredData paymentMethod = new CardFiltredData();
        paymentMethod.setBalance(paymentSource.getBalance());
        paymentMethod.setBankAccount(paymentSource.getAccountNumber());
        paymentMethod.setCardNumber(isIdCard ? paymentSource.getCardId() : paymentSource.getAccountNumber());
        paymentMethod.setExpiryDate(paymentSource.getExpiryDate());
        paymentMethod.setUrl(paymentSource.getImageUrl());
        paymentMethod.setCurrency(paymentSource.getCurrency());
        return paymentMethod;
    }

    private void initRateInfoView() {
        String s;
        // Prefix for the total, e.g. "0.00 " when nothing is typed yet, or the formatted amount
        // plus a space.
        if (TextUtils.isEmpty(txtAmount.getText())) {
            s = "0.00 ";
        } else {
            s = Helper.getFormattedValue(txtAmount.getText().toString()).concat(" ");
        }
        // Same currency: no conversion is needed, so the rate block and currency field are hidden,
        // the loan currency shows as fixed text and loading ends here.
        if (currentLoanCurrency.equals(currentPaymentSource.getCurrency())) {
            dismissProgressDialog();
            layCalculateRate.setVisibility(View.GONE);
            txtLayCurrency.setVisibility(View.GONE);
            txtDefaultCurrency.setVisibility(View.VISIBLE);
            txtDefaultCurrency.setText(currentLoanCurrency);

            txtTotalAmount.setText(s.concat(txtDefaultCurrency.getText().toString()));
        } else {
            // Different currency: the amount starts in the source currency, the chooser is offered
            // source then loan currency, and rates are requested; the progress dialog stays up
            // until the rate response dismisses it.
            txtCurrency.setText(currentPaymentSource.getCurrency());
            currencyList.clear();
            currencyList.add(currentPaymentSource.getCurrency());
            currencyList.add(currentLoanCurrency);
            txtTotalAmount.setText(s.concat(txtCurrency.getText().toString()));
            apiManager.getCurrencyRateInfo();
            showProgressDialog();
        }
    }

    /**
     * Computes the converted amount and rate caption from currentRateInfo. Results are rounded to
     * two decimals by Math.round(x * 100.0) / 100.0, e.g. 2.456 becomes 245.6, then 246, then
     * 2.46. With no amount or no currency nothing changes.
     */
    private void initRateData() {

        List<RateItemInfo> rateInfoList = currentRateInfo.getRateInfo();
        double calculatedAmount;

        if (!TextUtils.isEmpty(txtAmount.getText()) && !TextUtils.isEmpty(txtCurrency.getText())) {
            RateItemInfo userCurrentfRateItem = null;
            RateItemInfo currentLoanRateItem = null;
            // Finds rate items whose external id matches the loan currency and the source
            // currency; a later duplicate replaces an earlier one.
            for (int i = 0; i < rateInfoList.size(); i++) {
                if (rateInfoList.get(i).getExternalId().equals(currentLoanCurrency)) {
                    currentLoanRateItem = rateInfoList.get(i);
                }
                if (rateInfoList.get(i).getExternalId().equals(currentPaymentSource.getCurrency())) {
                    userCurrentfRateItem = rateInfoList.get(i);
                }
            }

            // Loan in AMD with a foreign source uses the source currency's buy rate. With buy 400:
            // typing 1000 AMD gives 1000 / 400 = 2.50 in the source currency, and typing 10 in the
            // source currency gives 10 * 400 = 4000 AMD.
            if (AMD_KEY.equals(currentLoanCurrency)) {
                if (userCurrentfRateItem != null) {
                    // Without a rate item for the source currency nothing is shown, and the
                    // previous caption stays.
                    String rate = CUREENCY_1.concat(currentPaymentSource.getCurrency()).concat(" = ").concat(userCurrentfRateItem.getBuy()).concat(currentLoanCurrency);
                    txtRateInfo.setText(rate);
                    if (AMD_KEY.equals(txtCurrency.getText().toString())) {

                        calculatedAmount = Math.round((Float.valueOf(txtAmount.getText().toString()) / Float.valueOf(userCurrentfRateItem.getBuy())) * 100.0) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(userCurrentfRateItem.getExternalId());
                        txtCalculatedAmount.setText(calculatedString);
                    } else {
                        calculatedAmount = Math.round((Float.valueOf(txtAmount.getText().toString()) * Float.valueOf(userCurrentfRateItem.getBuy())) * 100.0) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(currentLoanCurrency);
                        txtCalculatedAmount.setText(calculatedString);
                    }
                }
            } else if (!AMD_KEY.equals(currentLoanCurrency)) {
                // Foreign loan paid from AMD uses the loan currency's sell rate. With sell 440:
                // 880 AMD gives 880 / 440 = 2.00 in the loan currency, and 2 in the loan currency
                // gives 2 * 440 = 880 AMD.
                if (currentPaymentSource.getCurrency().equals(AMD_KEY)) {
                    if (currentLoanRateItem == null) {
                        return;
                    }
                    String rate = CUREENCY_1.concat(currentLoanCurrency).concat(" = ").concat(currentLoanRateItem.getSell()).concat(currentPaymentSource.getCurrency());
                    txtRateInfo.setText(rate);
                    if (AMD_KEY.equals(txtCurrency.getText().toString())) {
                        calculatedAmount = Math.round((Float.valueOf(txtAmount.getText().toString()) / Float.valueOf(currentLoanRateItem.getSell())) * 100.0) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(currentLoanRateItem.getExternalId());
                        txtCalculatedAmount.setText(calculatedString);
                    } else {
                        calculatedAmount = Math.round((Float.valueOf(txtAmount.getText().toString()) * Float.valueOf(currentLoanRateItem.getSell())) * 100.0) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(currentPaymentSource.getCurrency());
                        txtCalculatedAmount.setText(calculatedString);
                    }
                } else {
                    // Neither side is AMD, so both rates are needed and the result is crossed
                    // through AMD; if either is missing, nothing updates.
                    if (userCurrentfRateItem == null || currentLoanRateItem == null) {
                        return;
                    }
                    if (txtCurrency.getText().toString().equals(currentPaymentSource.getCurrency())) {
                        // Source buy over loan sell, e.g. 400 / 440 ≈ 0.909, so 100 in the source
                        // currency becomes 90.91 in the loan currency. The caption prints the
                        // unrounded Float.
                        Float rate = (Float.valueOf(userCurrentfRateItem.getBuy()) / Float.valueOf(currentLoanRateItem.getSell()));
                        String rateItem = CUREENCY_1.concat(currentPaymentSource.getCurrency()).concat(" = ").concat(rate.toString()).concat(currentLoanCurrency);
                        txtRateInfo.setText(rateItem);
                        calculatedAmount = (Math.round((Float.valueOf(txtAmount.getText().toString()) * rate) * 100.0)) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(currentLoanCurrency);
                        txtCalculatedAmount.setText(calculatedString);
                    } else if (txtCurrency.getText().toString().equals(currentLoanCurrency)) {
                        // Inverse cross rate, e.g. 440 / 400 = 1.1, so 100 in the loan currency
                        // becomes 110.00 in the source currency. If the chosen currency matches
                        // neither side, nothing updates.
                        Float rate = (Float.valueOf(currentLoanRateItem.getSell()) / Float.valueOf(userCurrentfRateItem.getBuy()));
                        String rateItem = CUREENCY_1.concat(currentLoanCurrency).concat(" = ").concat(rate.toString()).concat(currentPaymentSource.getCurrency());
                        txtRateInfo.setText(rateItem);
                        calculatedAmount = (Math.round((Float.valueOf(txtAmount.getText().toString()) * rate) * 100.0)) / 100.0;
                        String calculatedString = txtAmount.getText().toString().concat(" ").concat(txtCurrency.getText().toString()).concat(" = ").concat(Helper.getFormattedValue(calculatedAmount)).concat(" ").concat(currentPaymentSource.getCurrency());
                        txtCalculatedAmount.setText(calculatedString);
                    }
                }
            }
        }
    }


    /**
     * Each amount is suffixed with a space and the loan currency from the intent, e.g. "1500.00
     * AMD". The payment term is shown as is.
     */
    private void initData(BankingCreditLineModel creditLine) {
        String s = " ".concat(currentLoanCurrency);
        txtAccountReceivable.setText(creditLine.getDebitor().concat(s));
        txtMinimumBalanceReplenishment.setText(creditLine.getReducedBalanceAmount().concat(s));
        txtCurrentPayable.setText(creditLine.getInterestsCurrentAmount().concat(s));
        txtMandatoryCirculation.setText(creditLine.getMainAmountRequiredCir().concat(s));
        txtOverdueInterestAmount.setText(creditLine.getPastDueInterestsAmount().concat(s));
        txtOverduePrincipalAmount.setText(creditLine.getPastDueAmount().concat(s));
        txtFinesPenalty.setText(creditLine.getPenaltyAmount().concat(s));
        txtUnusedPenalty.setText(creditLine.getPenaltyUnusedAmount().concat(s));
        txtPaymentTerm.setText(creditLine.getPayPeriod());
        txtTotalDebt.setText(creditLine.getVetcur().concat(s));
    }

    private void initView() {
        layMain = findViewById(R.id.lay_main);
        txtAccountReceivable = findViewById(R.id.txt_account_receivable_value);
        txtMinimumBalanceReplenishment = findViewById(R.id.txt_minimum_balance_replenishment_value);
        txtCurrentPayable = findViewById(R.id.txt_current_payable_amount_value);
        txtMandatoryCirculation = findViewById(R.id.txt_mandatory_principal_amount_value);
        txtOverdueInterestAmount = findViewById(R.id.txt_overdue_interest_amount_value);
        txtOverduePrincipalAmount = findViewById(R.id.txt_overdue_principal_amount_value);
        txtFinesPenalty = findViewById(R.id.txt_penalty_amount_value);
        txtUnusedPenalty = findViewById(R.id.txt_penalty_unused_value);
        txtPaymentTerm = findViewById(R.id.txt_payment_term_value);
        txtTotalDebt = findViewById(R.id.txt_total_debt_value);

        txtOutgoingAccountNumber = findViewById(R.id.txt_outgoing_account_number);
        txtOutgoingAccountBalance = findViewById(R.id.outgoing_account_balance);
        txtDefaultCurrency = findViewById(R.id.txt_default_currency);
        imgPaymentType = findViewById(R.id.img_payment_type);
        txtAmount = findViewById(R.id.txt_amount);
        txtTotalAmount = findViewById(R.id.txt_total_money);
        layCalculateRate = findViewById(R.id.lay_calculate_rate);
        txtLayCurrency = findViewById(R.id.lay_currency);
        txtRateInfo = findViewById(R.id.txt_rate_info);
        txtCalculatedAmount = findViewById(R.id.txt_calculated_amount);
        txtCurrency = findViewById(R.id.txt_currency);
        findViewById(R.id.lay_outgoing_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooserFragment();
            }
        });

        // Limits typed values to 0 through 999999999, and the key listener allows digits and a
        // decimal point but no sign.
        txtAmount.setFilters(new InputFilter[]{new MinMaxFilter(0.0, 999999999.0)});
        txtAmount.setKeyListener(DigitsKeyListener.getInstance(false, true));
        txtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Relies on currentPaymentSource and currentLoanCurrency being set. When the
                // currencies differ, each edit recomputes the conversion, so currentRateInfo must
                // be loaded too.
                if (!currentLoanCurrency.equals(currentPaymentSource.getCurrency())) {
                    initRateData();
                    layCalculateRate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // The total is labelled with the chosen currency here, which may be the
                        // loan currency, while the same-currency branch below uses the source's
                        // currency.
                        txtTotalAmount.setText(Helper.getFormattedValue(editable.toString()).concat(" ").concat(txtCurrency.getText().toString()));
                    } else {
                        txtTotalAmount.setText("0.00".concat(" ").concat(txtCurrency.getText().toString()));
                    }
                } else {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        txtTotalAmount.setText(Helper.getFormattedValue(editable.toString()).concat(" ").concat(currentPaymentSource.getCurrency()));
                    } else {
                        txtTotalAmount.setText("0.00"
                                .concat(" ")
                                .concat(currentPaymentSource.getCurrency()));
                    }

                }
            }
        });
        txtCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooserFragment(currencyList, BankCreditLineRepaymentActivity.this);
            }
        });
        // An empty amount makes the button do nothing. Otherwise the PIN comes back through
        // onActivityResult, or the saved PIN is used directly when PIN entry is off.
        findViewById(R.id.btn_pay).setOnClickListener(view -> {
            if (!TextUtils.isEmpty(txtAmount.getText())) {
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
    }

    /**
     * Opens the currency chooser over frame_container with a slide-up animation and puts it on the
     * back stack, so back or closeChooserFragment removes it.
     */
    private void openChooserFragment(ArrayList<String> cList, SlideUpBaseFragment.OnActionListener listener) {
        Helper.hideKeyboard(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);

        slideUpChooserFragment = SlideUpChooserFragment.newInstance("Select Currency", "", cList, true);
        slideUpChooserFragment.setOnActionListener(listener);
        fragmentTransaction.add(R.id.frame_container, slideUpChooserFragment);
        fragmentTransaction.addToBackStack("suff");
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    /**
     * Opens the payment source list with the same filter flags and currency list as the source
     * request, so the list offers the same kind of sources; unlike the currency chooser, it is not
     * put on the back stack.
     */
    private void openChooserFragment() {
        Helper.hideKeyboard(this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);


        bankCardListFragment = BankCardListFragment.newInstance(false, true, true, false, false, getCurrencyList(), "", null, true);
        bankCardListFragment.setOnBankCardActionListener(this);
        fragmentTransaction.add(R.id.frame_container, bankCardListFragment);
        fragmentTransaction.commit();
        dismissProgressDialog();
    }

    private void initPaymentView(PaymentSource currentDefaultPayment) {
        // Any account type other than 3 is treated as a card, which selects the card id for
        // display through getCardFilterData.
        boolean isIdCard = currentDefaultPayment.getAccountType() != 3;
        txtDefaultCurrency.setText(currentDefaultPayment.getCurrency());
        PaymentSourceHelper.initPaymentSource(this, txtOutgoingAccountNumber, imgPaymentType, txtOutgoingAccountBalance, new PaymentMethod(getCardFilterData(currentDefaultPayment, isIdCard), isIdCard));
        if (TextUtils.isEmpty(txtAmount.getText())) {
            txtTotalAmount.setText("0.00".concat(" ").concat(currentDefaultPayment.getCurrency()));
        } else {
            // Shows the raw typed text with the new source's currency; initRateInfoView, called
            // after this in both callers, rewrites it formatted.
            txtTotalAmount.setText(txtAmount.getText().toString().concat(" ").concat(currentDefaultPayment.getCurrency()));
        }
    }

    /**
     * Returns a new list of the four currency codes each time, used to filter both the source
     * request and the card list.
     */
    private ArrayList<String> getCurrencyList() {
        ArrayList<String> currenyList = new ArrayList<>();
        currenyList.add("AMD");
        currenyList.add("USD");
        currenyList.add("RUR");
        currenyList.add("EUR");
        return currenyList;
    }

    /**
     * Picks where the typed amount goes in the request. In the first two branches it is the fourth
     * argument, after the empty string, while the amount is either already in the loan currency or
     * typed in it. In the third branch it is the third argument because it was typed in the source
     * currency. If the chosen currency matches neither case, no request is sent.
     */
    private void transfer(String pinCode) {
        if (currentLoanCurrency.equals(currentPaymentSource.getCurrency())) {
            apiManager.transferBetweenBankAccount(currentPaymentSource.getAccountNumber(),
                    currentCreditLine.getAccountNumber(),
                    "",
                    txtAmount.getText().toString(),
                    currentPaymentSource.getCurrency(),
                    currentLoanCurrency,
                    pinCode,
                    Helper.getAuthToken(this));
        } else if (currentLoanCurrency.equals(txtCurrency.getText().toString())) {
            apiManager.transferBetweenBankAccount(currentPaymentSource.getAccountNumber(),
                    currentCreditLine.getAccountNumber(),
                    "",
                    txtAmount.getText().toString(),
                    currentPaymentSource.getCurrency(),
                    currentLoanCurrency,
                    pinCode,
                    Helper.getAuthToken(this));
        } else if (currentPaymentSource.getCurrency().equals(txtCurrency.getText().toString())) {
            apiManager.transferBetweenBankAccount(currentPaymentSource.getAccountNumber(),
                    currentCreditLine.getAccountNumber(),
                    txtAmount.getText().toString(),
                    "",
                    currentPaymentSource.getCurrency(),
                    currentLoanCurrency,
                    pinCode,
                    Helper.getAuthToken(this));
        }
    }
}
