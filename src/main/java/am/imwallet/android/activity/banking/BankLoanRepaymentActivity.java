/*
 * Shows the payment breakdown of a bank loan passed in the intent and lets the user repay it from
 * an account or card, with a rate line when the currencies differ. onCreate fills the breakdown
 * and asks for payment sources. handleResponse sorts them, takes the first as the default,
 * pre-fills the amount and calls initRateView. initRateView either hides the rate block or
 * requests exchange rates, and the rate response feeds initRateData. The chooser fragment can
 * later swap the source. Pressing pay either goes through PIN authentication, which returns
 * through onActivityResult, or uses the saved PIN, and both paths end in transfer.
 */
package am.imwallet.android.activity.banking;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.Tabs;
import am.imwallet.android.activity.bankcard.BankCardListFragment;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.PaymentMethod;
import am.imwallet.android.data.RateInfo;
import am.imwallet.android.data.RateItemInfo;
import am.imwallet.android.data.banking.BankingLoanModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;
import am.imwallet.android.util.PaymentSourceHelper;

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

import androidx.annotation.Nullable;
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

public class BankLoanRepaymentActivity extends ApiClient<PaymentApiManager> implements BankCardListFragment.OnBankCardActionListener {

    public static final String CURRENT_LOAN = "currentLoan";
    /**
     * Loan destination id whose total due is summed from its parts in initData, and whose computed
     * total becomes the pre-filled amount; other loans use their VETCUR and VETAMD values.
     */
    private static final String ROCKET_LINE_DEST_ID = "75";

    private TextView txtDefaultCurrency;
    private TextView txtTotalAmount;
    private LinearLayout layMain;
    private TextInputLayout txtLayCurrency;
    private EditText txtAmount;
    private TextView txtCalculatedAmount;
    private EditText txtCurrency;
    private TextView txtRateInfo;

    private TextView txtPrincipalAmount;
    private TextView txtInterestAmount;
    private TextView txtAccountMonthlyServiceFee;
    private TextView txtPastDueAmount;
    private TextView txtOverdueInterestAmount;
    private TextView txtPenalty;
    private TextView txtTotalDuePay;
    private TextView txtOutgoingAccountNumber;
    private TextView txtOutgoingAccountBalance;
    private ImageView imgPaymentType;
    private LinearLayout layCalculateRate;


    private BankingLoanModel currentLoan;
    private BankCardListFragment bankCardListFragment;
    private PaymentSource currentPaymentSource;
    private RateInfo currentRateInfo;
    /**
     * Currency filter shared by the first payment-source request and the chooser fragment. It
     * holds AMD first, then the loan currency if that currency is not AMD.
     */
    private ArrayList<String> currencyList;
    /**
     * Starts true. The amount watcher clears it on any text change, including the programmatic
     * setText in initPaymentView. So only the first source shown gets the plain pre-fill branch.
     */
    private boolean isFirstChange = true;
    /**
     * Computed only for the ROCKET_LINE_DEST_ID loan; for other loans it stays 0.0 and is not
     * read.
     */
    private double totalDueAmount;

    private static final String AMD_KEY = "AMD";
    private static final String CUREENCY_1 = "1";

    /**
     * Only the PIN screen's request code with RESULT_OK starts a transfer; a cancelled PIN leaves
     * the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the PIN entry screen
        if (requestCode == 14543) {
            if (resultCode == RESULT_OK) {
                String pin = data.getStringExtra("pin_key_extra");
                onPinConfirmed(pin);
            }
        }
    }

    /**
     * Without the CURRENT_LOAN extra nothing is loaded and no request is sent, so currentLoan
     * stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_loan_repayment);
        initView();
        // Created before the extra check so that openChooserFragment always receives a list, which
        // is empty if no loan was passed.
        currencyList = new ArrayList<>();
        if (getIntent() != null && getIntent().hasExtra(CURRENT_LOAN)) {
            currentLoan = getIntent().getParcelableExtra(CURRENT_LOAN);
            initData(currentLoan);
            // The dialog stays up until handleResponse finds no sources, initRateView sees
            // matching currencies, or the rate response arrives.
            showProgressDialog();
            BankCardApiManager manager = new BankCardApiManager(this, this);
            // AMD is always requested, and the loan currency is added only when it differs, so
            // there is no duplicate. For example, a USD loan gives [AMD, USD] and an AMD loan
            // gives [AMD].
            currencyList.add(AMD_KEY);
            if (!currentLoan.getCurrency().equals(AMD_KEY))
                currencyList.add(currentLoan.getCurrency());
            // Uses the same five flags and currency list that openChooserFragment passes to the
            // chooser; the reply arrives in handleResponse under ID_GET_PAYMENT_SOURCES.
            manager.getPaymentSources(false, true,
                    true, false, false,
                    Helper.getAuthToken(this), currencyList);
        }
    }

    /**
     * Each breakdown row shows the loan value, then a space and the loan currency. The monthly fee
     * row uses the commission currency instead.
     */
    private void initData(BankingLoanModel currentLoan) {
        String currency = " ".concat(currentLoan.getCurrency());
        txtPrincipalAmount.setText(currentLoan.getNextPaymant().concat(currency));
        txtInterestAmount.setText(currentLoan.getInterestsAmount().concat(currency));
        txtAccountMonthlyServiceFee.setText((currentLoan.getMonthlycommission()).concat(" ").concat(currentLoan.getCommissionCur()));
        txtPastDueAmount.setText(currentLoan.getPastDueAmount().concat(currency));
        txtOverdueInterestAmount.setText(currentLoan.getPastDueInterestsAmount().concat(currency));
        txtPenalty.setText(currentLoan.getPenaltyAmount().concat(currency));

        // Thousands separators are stripped before Double.parseDouble, which would throw on a
        // comma or an empty string. For example, "1,000.00" + "50.00" + "2.50" with three "0"
        // parts gives 1052.5.
        if (ROCKET_LINE_DEST_ID.equals(currentLoan.getDestId())) {
            totalDueAmount = Double.parseDouble(currentLoan.getNextPaymant().replace(",", ""))
                    + Double.parseDouble(currentLoan.getInterestsAmount().replace(",", ""))
                    + Double.parseDouble(currentLoan.getMonthlycommission().replace(",", ""))
                    + Double.parseDouble(currentLoan.getPastDuePrincipalAmount().replace(",", ""))
                    + Double.parseDouble(currentLoan.getPastDueInterestsAmount().replace(",", ""))
                    + Double.parseDouble(currentLoan.getPenaltyAmount().replace(",", ""));
            txtTotalDuePay.setText(Helper.getFormattedValue(totalDueAmount).concat(currency));
        } else
            txtTotalDuePay.setText(currentLoan.getVETCUR().concat(currency));

    }

    /**
     * Repackages a payment source for PaymentSourceHelper. For a card the card number field gets
     * the card id; for an account it gets the account number again.
     */
    private CardFiltredData getCardFilterData(PaymentSource paymentSource, boolean isCard) {
        CardFiltredData cardFiltredData = new CardFiltredData();
        cardFiltredData.setBalance(paymentSource.getBalance());
        cardFiltredData.setBankAccount(paymentSource.getAccountNumber());
        cardFiltredData.setCardNumber(isCard ? paymentSource.getCardId() : paymentSource.getAccountNumber());
        cardFiltredData.setExpiryDate(paymentSource.getExpiryDate());
        cardFiltredData.setUrl(paymentSource.getImageUrl());
        cardFiltredData.setCurrency(paymentSource.getCurrency());
        return cardFiltredData;
    }

    /**
     * Account type 3 gives isCard false, and every other type gives true. This choice drives both
     * the card-number field and the PaymentMethod passed on.
     */
    private void initPaymentView(PaymentSource paymentSource) {
        this.currentPaymentSource = paymentSource;
        boolean isCard = paymentSource.getAccountType() != 3;

        txtDefaultCurrency.setText(paymentSource.getCurrency());
        PaymentSourceHelper.initPaymentSource(this,
                txtOutgoingAccountNumber,
                imgPaymentType, txtOutgoingAccountBalance,
                new PaymentMethod(getCardFilterData(paymentSource, isCard), isCard));
        // First fill: the ROCKET_LINE_DEST_ID loan uses totalDueAmount. Other loans use VETAMD for
        // an AMD source and VETCUR for any other currency.
        if (isFirstChange) {
            if (ROCKET_LINE_DEST_ID.equals(currentLoan.getDestId()))
                txtAmount.setText(Formatter.formatMoney(totalDueAmount));
            else if (paymentSource.getCurrency().equals(AMD_KEY)) {
                // Commas are removed before parsing, and any comma in Formatter.formatMoney's
                // output becomes a dot. The later comparison with the field text relies on this
                // exact format.
                String formattedAMDAmount = Formatter.formatMoney(Double.parseDouble(currentLoan.getVETAMD()
                        .replaceAll(",", ""))).replace(",", ".");
                txtAmount.setText(formattedAMDAmount);
            } else {
                String formattedAmountCurrency = Formatter.formatMoney(Double.parseDouble(currentLoan.getVETCUR().replaceAll(",", ""))).replace(",", ".");
                txtAmount.setText(formattedAmountCurrency);
            }
        } else {
            // On later source changes the amount is swapped only while it still equals one of the
            // two pre-fill strings, so an amount the user typed is kept. For example, a field
            // holding the VETAMD value becomes the VETCUR value when a USD source is chosen.
            String balance = txtAmount.getText().toString();
            String formattedAMDAmount = Formatter.formatMoney(Double.parseDouble(currentLoan.getVETAMD()
                    .replaceAll(",", ""))).replace(",", ".");

            String formattedAmountCurrency = Formatter.formatMoney(Double.parseDouble(currentLoan.getVETCUR().replaceAll(",", ""))).replace(",", ".");
            if (!TextUtils.isEmpty(balance)) {
                if (balance.equals(formattedAMDAmount) || balance.equals(formattedAmountCurrency)) {
                    if (paymentSource.getCurrency().equals(AMD_KEY))
                        txtAmount.setText(formattedAMDAmount);
                    else
                        txtAmount.setText(formattedAmountCurrency);
                }
            }
        }
    }

    @Override
    protected PaymentApiManager createApiManager() {
        // Supplies the apiManager that transfer and initRateView call.
        return new PaymentApiManager(this, this);
    }

    @Override
    public void onBankCardSelected(BankCardModel card) {
        // Only a null card closes the chooser; a non-null card is ignored here.
        if (card == null) {
            closeChooserFragment();
        }
    }


    @Override
    public void onItemSelected(PaymentSource paymentSource) {
        currentPaymentSource = paymentSource;
        initPaymentView(paymentSource);
        initRateView();
        closeChooserFragment();
    }

    @Override
    public void onIDBankCardSelected(CardFiltredData cardFiltredData, boolean isCard) {

    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void handleResponse(int method, JSONObject response) throws JSONException {
        switch (method) {
            case BankCardApiManager.ID_GET_PAYMENT_SOURCES:
                // optJSONArray returns null when Result is missing or is not an array, which
                // leaves the list empty.
                JSONArray data = response.optJSONArray("Result");
                List<PaymentSource> paymentSourceList = new ArrayList<>();
                PaymentSource paymentSource;
                if (data != null) {
                    for (int i = 0, size = data.length(); i < size; i++) {
                        paymentSource = new Gson().fromJson(data.get(i).toString(), PaymentSource.class);
                        paymentSourceList.add(paymentSource);
                    }
                }
                if (paymentSourceList.size() > 0) {
                    // The natural order of PaymentSource decides which source becomes the default.
                    Collections.sort(paymentSourceList);
                    initPaymentView(paymentSourceList.get(0));
                    initRateView();
                } else {
                    // With no sources, currentPaymentSource stays null. The amount watcher then
                    // returns early, and the layout is still made visible below.
                    dismissProgressDialog();
                }
                layMain.setVisibility(View.VISIBLE);
                break;
            // Id 158 gets the success alert. Its button opens Tabs on tab index 2, and
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            case 158: {
                dismissProgressDialog();
                showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.transfer_has_been_done_successfully_key), (dialogInterface, i) -> {
                    Intent intent = new Intent(this, Tabs.class);
                    intent.putExtra("selectedTabIndex", 2);
                    startActivity(intent);
                    finishAffinity();
                });
                break;
            }
            case PaymentApiManager.ID_CURRENCY_RATE_PATH: {
                // getJSONObject throws JSONException when Result is missing, and handleResponse
                // passes that exception on.
                JSONObject result = response.getJSONObject("Result");
                Gson gson = new Gson();
                // Kept so that later amount edits in the watcher can rebuild the rate line without
                // a new request.
                currentRateInfo = gson.fromJson(result.toString(), RateInfo.class);
                initRateData();
                layCalculateRate.setVisibility(View.VISIBLE);
                txtDefaultCurrency.setVisibility(View.VISIBLE);
                dismissProgressDialog();
                break;
            }
        }
    }


    private void closeChooserFragment() {
        // Needs bankCardListFragment to have been set by openChooserFragment. It removes that
        // fragment with a slide-down animation, then pops the back stack.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        fragmentTransaction.remove(bankCardListFragment);
        fragmentTransaction.commit();
        fm.popBackStack();
    }

    /**
     * Runs before currentLoan is read from the intent. The amount watcher is safe meanwhile
     * because it returns while currentPaymentSource is null, before it touches currentLoan.
     */
    private void initView() {
        layMain = findViewById(R.id.lay_main);
        txtPrincipalAmount = findViewById(R.id.txt_principal_amount);
        txtInterestAmount = findViewById(R.id.txt_interest_amount);
        txtAccountMonthlyServiceFee = findViewById(R.id.txt_account_monthly_service_fee);
        txtPastDueAmount = findViewById(R.id.txt_past_due_amount);
        txtOverdueInterestAmount = findViewById(R.id.txt_overdue_interest_amount);
        txtPenalty = findViewById(R.id.txt_penalty);
        txtTotalDuePay = findViewById(R.id.txt_total_due_pay);
        txtOutgoingAccountNumber = findViewById(R.id.txt_outgoing_account_number);
        txtOutgoingAccountBalance = findViewById(R.id.outgoing_account_balance);
        txtDefaultCurrency = findViewById(R.id.txt_default_currency);
        imgPaymentType = findViewById(R.id.img_payment_type);
        txtAmount = findViewById(R.id.txt_amount);
        txtTotalAmount = findViewById(R.id.txt_total_amount);
        layCalculateRate = findViewById(R.id.lay_calculate_rate);
        txtLayCurrency = findViewById(R.id.lay_currency);
        txtRateInfo = findViewById(R.id.txt_rate_info);
        txtCalculatedAmount = findViewById(R.id.txt_calculated_amount);
        txtCurrency = findViewById(R.id.txt_currency);
        findViewById(R.id.lay_outgoing_choose).setOnClickListener(view -> {
            openChooserFragment();
        });

        // The amount is held by MinMaxFilter to 0..999999999, and DigitsKeyListener(false, true)
        // allows digits and a decimal point but no sign.
        txtAmount.setFilters(new InputFilter[]{new MinMaxFilter(0, 999999999.00000000)});
        txtAmount.setKeyListener(DigitsKeyListener.getInstance(false, true));
        txtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                isFirstChange = false;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (currentPaymentSource == null) {
                    return;
                }
                // A currency mismatch also rebuilds the rate line from the cached rates and shows
                // the rate block.
                if (!currentLoan.getCurrency().equals(currentPaymentSource.getCurrency())) {
                    initRateData();
                    layCalculateRate.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(s.toString())) {
                        txtTotalAmount.setText(Helper.getFormattedValue(s.toString())
                                .concat(" ")
                                .concat(currentPaymentSource.getCurrency()));
                    } else {
                        txtTotalAmount.setText("0.00".concat(" ").concat(currentPaymentSource.getCurrency()));
                    }

                } else {
                    if (!TextUtils.isEmpty(s.toString())) {
                        txtTotalAmount.setText(Helper.getFormattedValue(s.toString()).concat(" ").concat(currentPaymentSource.getCurrency()));
                    } else {
                        txtTotalAmount.setText("0.00".concat(" ").concat(currentPaymentSource.getCurrency()));
                    }
                }
            }
        });

        findViewById(R.id.btn_pay).setOnClickListener(v -> {
            // Pay does nothing while the amount is empty.
            if (!TextUtils.isEmpty(txtAmount.getText())) {
                // With PIN payment on, the PIN comes back through onActivityResult; otherwise the
                // saved PIN is used directly.
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * A new chooser is built on each open and replaces bankCardListFragment, which
     * closeChooserFragment later removes. Its flags and currencyList match the first sources
     * request.
     */
    private void openChooserFragment() {
        Helper.hideKeyboard(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        bankCardListFragment = BankCardListFragment.newInstance(false, true, true, false, false, currencyList, "", null, true);
        bankCardListFragment.setOnBankCardActionListener(this);
        fragmentTransaction.add(R.id.frame_container, bankCardListFragment);
        fragmentTransaction.commit();
        // Closes any dialog still showing so that it does not cover the chooser.
        dismissProgressDialog();
    }

    private void transfer(String pin) {
        // The method is LoanTransfer when the source and loan currencies match, and
        // internalTransfer otherwise.
        String method = currentPaymentSource.getCurrency().equals(currentLoan.getCurrency())
                ? "LoanTransfer" : "internalTransfer";

        // The amount is sent as the raw field text, not the formatted total, along with both
        // currencies so the server gets the pair.
        apiManager.loanRepayment(
                currentPaymentSource.getAccountNumber(),
                currentLoan.getContract(),
                txtAmount.getText().toString(),
                "",
                currentPaymentSource.getCurrency(),currentLoan.getCurrency(),
                pin,
                Helper.getAuthToken(this), method
        );
    }


    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN, as judged by Helper.isEmpty, stops here; otherwise the dialog is shown
        // before the request goes out.
        if (!Helper.isEmpty(pin)) {
            showProgressDialog();
            transfer(pin);
        }
    }

    /**
     * Shows the source currency and the current total, for example "0.00 AMD" for an empty field.
     * Matching currencies hide the rate block and end loading. Otherwise rates are requested, and
     * the dialog stays up until the ID_CURRENCY_RATE_PATH reply.
     */
    private void initRateView() {
        String totalAmountText = TextUtils.isEmpty(txtAmount.getText()) ? "0.00" + " " : Helper.getFormattedValue(txtAmount.getText().toString()) + " ";
        txtDefaultCurrency.setText(currentPaymentSource.getCurrency());
        txtDefaultCurrency.setVisibility(View.VISIBLE);
        txtTotalAmount.setText(totalAmountText.concat(txtDefaultCurrency.getText().toString()));
        if (currentPaymentSource.getCurrency().equals(currentLoan.getCurrency())) {
            dismissProgressDialog();
            layCalculateRate.setVisibility(View.GONE);
        } else {
            apiManager.getCurrencyRateInfo();
            showProgressDialog();
        }
    }

    /**
     * Looks for the rate whose external id equals the loan currency. If no rates are loaded or
     * none match, the rate line is left unchanged. An empty amount clears txtCalculatedAmount
     * instead.
     */
    private void initRateData() {
        if (!TextUtils.isEmpty(txtAmount.getText())) {
            if (currentRateInfo != null) {
                List<RateItemInfo> rateItemInfoList = currentRateInfo.getRateInfo();
                RateItemInfo currentRate = null;
                for (int i = 0; i < rateItemInfoList.size(); i++) {
                    if (rateItemInfoList.get(i).getExternalId().equals(currentLoan.getCurrency())) {
                        currentRate = rateItemInfoList.get(i);
                        break;
                    }
                }
                if (currentRate != null) {
                    // Built as one unit of the loan currency priced in the source currency. For
                    // example, a USD loan, sell "390.5" and an AMD source give "1USD = 390.5 AMD".
                    String rateInfo = CUREENCY_1.concat(currentLoan.getCurrency()).concat(" = ")
                            .concat(currentRate.getSell()).concat(" ").concat(currentPaymentSource.getCurrency());
                    txtRateInfo.setText(rateInfo);
                }
            }
        } else {
            txtCalculatedAmount.setText("");
        }
    }
}
