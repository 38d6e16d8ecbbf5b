/*
 * Shows one loan or credit line and starts its repayment. onCreate binds the views and requests
 * the loan named in the intent. The reply to request 219 becomes currentBankingLoanModel, and
 * initData fills either the credit-line block (destination id "9") or the loan block. For a credit
 * line, the repayment button opens BankCreditLineRepaymentActivity directly. For a loan, it runs a
 * repayment check and then a payment-source lookup in sequence before opening
 * LoanRepaymentActivity with both results. currentBankingLoanModel and bankingLoanModel carry
 * state between these replies, so each step relies on the previous one having completed.
 */
package am.imwallet.android.activity.banking;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.payment.loanpayments.LoanRepaymentActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.banking.BankingLoanModel;
import am.imwallet.android.data.loanRepayment.BankingLoanRepaymentModel;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailsActivity extends ApiClient<BankClientApiManger> {

    /**
     * Key under which callers put the loan id; without it onCreate makes no request and the screen
     * is never filled.
     */
    public static final String CURRENT_LOAN_ID = "currentAccountID";
    private TextView txtBmid;
    private TextView txtBalance;
    private TextView txtLoanAmount;
    private TextView txtPaymentDate;
    private TextView txtAmountToPay;
    private Button btnLoanRepayment;
    private TextView txtLoanCategoryName;
    private TextView txtLoanInterestRate;
    private TextView txtLoanContractTerm;
    private RelativeLayout layStatus;
    private String currentLoanId;
    private LinearLayout layMain;
    private BankingLoanModel currentBankingLoanModel;
    /**
     * Result of the repayment check, kept until the payment-source reply arrives and then passed
     * to LoanRepaymentActivity.
     */
    private BankingLoanRepaymentModel bankingLoanModel;
    private LinearLayout layLoanMain;
    private LinearLayout layCreditMain;
    private TextView txtCreditLine;
    private TextView txtUsedCreditLine;
    private TextView txtCreditBmid;
    private TextView txtInterestRate;
    private TextView txtMinPerc;
    private TextView txtDate;

    private void initData(BankingLoanModel currentBankingLoanModel) {
        // Destination id "9" selects the credit-line layout and relabels the repayment button;
        // every other value, null included, uses the loan layout.
        if ("9".equals(currentBankingLoanModel.getDestId())) {
            txtLoanCategoryName.setText(getString(R.string.credit_line_details_key));
            btnLoanRepayment.setText(getString(R.string.credit_line_repayment_key));
            txtCreditLine.setText(currentBankingLoanModel.getLoanAmount().concat(" ").concat(currentBankingLoanModel.getCurrency()));
            // Used credit, like the minimum percent below, is set only when present; otherwise the
            // view keeps its layout text.
            if (!TextUtils.isEmpty(currentBankingLoanModel.getNextPaymant()))
                txtUsedCreditLine.setText(currentBankingLoanModel.getNextPaymant().concat(" ").concat(currentBankingLoanModel.getCurrency()));
            txtCreditBmid.setText(currentBankingLoanModel.getBmid());
            txtInterestRate.setText(currentBankingLoanModel.getRate().concat(" ").concat("%"));
            if (currentBankingLoanModel.getDueMinPerc() != null)
                txtMinPerc.setText(currentBankingLoanModel.getDueMinPerc().concat(" ").concat("%"));
            txtDate.setText(currentBankingLoanModel.getPayPeriod());

            layCreditMain.setVisibility(View.VISIBLE);
            layMain.setVisibility(View.VISIBLE);
        } else {
            txtLoanCategoryName.setText(currentBankingLoanModel.getDestination());
            txtBmid.setText(currentBankingLoanModel.getBmid());
            txtLoanAmount.setText(currentBankingLoanModel.getLoanAmount().concat(" ").concat(currentBankingLoanModel.getCurrency()));
            // Balance is principal plus off-balance amount, shown only when both are non-empty.
            // Thousands separators are stripped before parsing, so "1,200.50" and "300" give
            // 1500.50, which Helper.getFormattedValue formats before the currency is appended.
            if (!TextUtils.isEmpty(currentBankingLoanModel.getPrincipalAmount()) && !TextUtils.isEmpty(currentBankingLoanModel.getOffBalanceAmount())) {
                String principalAmount = currentBankingLoanModel.getPrincipalAmount().replace(",", "");
                String offBalanceAmount = currentBankingLoanModel.getOffBalanceAmount().replace(",", "");
                BigDecimal total = BigDecimal.valueOf(Double.parseDouble(principalAmount)).add(BigDecimal.valueOf(Double.parseDouble(offBalanceAmount)));
                txtBalance.setText(Helper.getFormattedValue(total).concat(" ").concat(currentBankingLoanModel.getCurrency()));
            }
            txtPaymentDate.setText(currentBankingLoanModel.getNextPaymentDate().concat(" "));
            txtLoanInterestRate.setText(currentBankingLoanModel.getRate().concat(" ").concat(getString(R.string.percent_simbol)));
            // The term is built from whichever ends exist: both give "start - end", only a start
            // gives "start", only an end gives " - end", and neither gives an empty string.
            String loanContractDate = "";
            loanContractDate = (!TextUtils.isEmpty(currentBankingLoanModel.getTermStart())) ? currentBankingLoanModel.getTermStart() : loanContractDate;
            loanContractDate = (!TextUtils.isEmpty(currentBankingLoanModel.getTermEnd())) ? loanContractDate.concat(" - ").concat(currentBankingLoanModel.getTermEnd()) : loanContractDate;
            txtLoanContractTerm.setText(loanContractDate);
            if (currentBankingLoanModel.getVETCUR() != null)
                txtAmountToPay.setText(currentBankingLoanModel.getVETCUR().concat(" ").concat(currentBankingLoanModel.getCurrency()));
            // lay_status is shown when isTimed is "1"; it is never hidden here, so other values
            // keep the layout's visibility.
            if ("1".equals(currentBankingLoanModel.getIsTimed())) {
                layStatus.setVisibility(View.VISIBLE);
            }

            layLoanMain.setVisibility(View.VISIBLE);
            layMain.setVisibility(View.VISIBLE);
        }

        // Closes the dialog opened in onCreate, whichever branch ran.
        dismissProgressDialog();
    }

    /**
     * Binds the views of both the loan and credit-line blocks up front, since which block is used
     * is known only after the reply.
     */
    private void initView() {
        txtBmid = findViewById(R.id.txt_bmid_value);
        txtBalance = findViewById(R.id.txt_balance_value);
        txtLoanAmount = findViewById(R.id.txt_loan_amount_value);
        txtPaymentDate = findViewById(R.id.txt_payment_date_value);
        txtAmountToPay = findViewById(R.id.txt_amount_to_pay_value);
        txtLoanCategoryName = findViewById(R.id.txt_loan_category_name);
        txtLoanInterestRate = findViewById(R.id.txt_interest_rate_value);
        txtLoanContractTerm = findViewById(R.id.txt_contract_term_value);
        layStatus = findViewById(R.id.lay_status);
        layLoanMain = findViewById(R.id.lay_main_loan);
        layCreditMain = findViewById(R.id.lay_main_credit_line);
        txtCreditLine = findViewById(R.id.txt_credit_line_value);
        txtUsedCreditLine = findViewById(R.id.txt_used_credit_line_value);
        txtCreditBmid = findViewById(R.id.txt_credit_bmid_value);
        txtInterestRate = findViewById(R.id.txt_crdeit_interest_rate_value);
        txtMinPerc = findViewById(R.id.txt_min_perc_value);
        txtDate = findViewById(R.id.txt_credit_date_value);
        btnLoanRepayment = findViewById(R.id.btn_loan_repayment);
        layMain = findViewById(R.id.lay_main);

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        // Relies on currentBankingLoanModel from the request-219 reply. A credit line opens its
        // repayment screen with its id and currency; a loan shows the dialog and checks repayment
        // for its contract, continuing in handleResponse.
        btnLoanRepayment.setOnClickListener(view -> {
            if ("9".equals(currentBankingLoanModel.getDestId())) {
                Intent intent = new Intent(this, BankCreditLineRepaymentActivity.class);
                intent.putExtra("currentCreditLineId", currentBankingLoanModel.getId());
                intent.putExtra("currentLoanCurrency", currentBankingLoanModel.getCurrency());
                startActivity(intent);
            } else {
                showProgressDialog();
                PaymentApiManager paymentApiManager = new PaymentApiManager(this, this);
                paymentApiManager.checkIdbankLoanRepayment(Helper.getAuthToken(this), currentBankingLoanModel.getContract(), "0");
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);

        initView();

        if (getIntent() != null && getIntent().hasExtra(CURRENT_LOAN_ID)) {
            currentLoanId = getIntent().getStringExtra(CURRENT_LOAN_ID);
            showProgressDialog();
            apiManager.getClientCurrentLoan(Helper.getAuthToken(LoanDetailsActivity.this), currentLoanId);
        }
    }

    @Override
    protected void handleResponse(int requestId, JSONObject clientResult) throws JSONException {
        if (requestId == 219) {
            // Request 219 holds a single loan object under "Result".
            JSONObject jsonArray = clientResult.getJSONObject("Result");
            currentBankingLoanModel = new Gson().fromJson(jsonArray.toString(), BankingLoanModel.class);

            initData(currentBankingLoanModel);
        } else if (requestId == PaymentApiManager.ID_IDBANK_LOAN_REPAYMENT_CHECK) {
            // The whole check reply is parsed into the repayment model. The lookup that follows
            // asks for AMD sources plus the loan's own currency, so a USD loan requests ["AMD",
            // "USD"] and an AMD loan only ["AMD"].
            bankingLoanModel = new Gson().fromJson(clientResult.toString(), BankingLoanRepaymentModel.class);
            ArrayList<String> currencies = new ArrayList<>();
            currencies.add("AMD");
            if (!"AMD".equals(bankingLoanModel.getCurrency()))
                currencies.add(bankingLoanModel.getCurrency());
            BankCardApiManager bankCardApiManager = new BankCardApiManager(this, this);
            bankCardApiManager.getPaymentSources(false, true, true, false, false, Helper.getAuthToken(LoanDetailsActivity.this), currencies);

        } else if (requestId == BankCardApiManager.ID_GET_PAYMENT_SOURCES) {

            // Payment sources are not parsed here; the raw reply goes on as a JSON string,
            // alongside the checked loan and its contract code.
            dismissProgressDialog();
            Intent intent = new Intent(this, LoanRepaymentActivity.class);
            intent.putExtra("extraCurrentLoan", bankingLoanModel);
            intent.putExtra("extraCurrentLoanAgreementCode", currentBankingLoanModel.getContract());
            intent.putExtra("extraOutgoingAccount", clientResult.toString());
            startActivity(intent);
        }
    }

    /**
     * Supplies the BankClientApiManger behind getClientCurrentLoan, built with this activity as
     * both arguments.
     */
    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
