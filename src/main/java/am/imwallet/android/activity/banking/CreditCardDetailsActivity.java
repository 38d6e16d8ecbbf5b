/*
 * Shows a credit card's account number and rates, using a BankCardModel passed as a parcelable
 * Intent extra. onCreate binds the views through initView and then hands the model to initData.
 * initData shows each row only when its value is present. The class sends no network request of
 * its own.
 */
package am.imwallet.android.activity.banking;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.banking.BankCardModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class CreditCardDetailsActivity extends ApiClient<BankClientApiManger> {

    /**
     * Intent extra key for the parcelable card; when it is missing or the card is null, initData
     * is skipped and every row stays as inflated.
     */
    public static final String CURRENT_CREDIT_CARD = "currentCreditCard";

    private TextView txtAnnualRate;
    private TextView txtCashBack;
    private TextView txtCashout;
    private TextView txtAtmCashOut;
    private TextView txtAccountNumber;
    private LinearLayout layCashOut;
    private LinearLayout layAtmCashOut;
    private LinearLayout layAccountNumber;
    private LinearLayout layInterestRate;
    private BankCardModel bankCardModel;

    /**
     * Each of the four rows is hidden when its value is null or empty, because TextUtils.isEmpty
     * treats both alike. Otherwise the row is shown and rates get a " %" suffix, e.g. year rate
     * "18" shows "18 %".
     */
    private void initData(BankCardModel bankCardModel) {
        if (TextUtils.isEmpty(bankCardModel.getAccount())) {
            layAccountNumber.setVisibility(View.GONE);
        } else {
            layAccountNumber.setVisibility(View.VISIBLE);
            txtAccountNumber.setText(bankCardModel.getAccount());
        }
        if (TextUtils.isEmpty(bankCardModel.getYearrate())) {
            layInterestRate.setVisibility(View.GONE);
        } else {
            layInterestRate.setVisibility(View.VISIBLE);
            txtAnnualRate.setText(bankCardModel.getYearrate().concat(" %"));
        }
        if (TextUtils.isEmpty(bankCardModel.getCommissionRate())) {
            layCashOut.setVisibility(View.GONE);
        } else {
            layCashOut.setVisibility(View.VISIBLE);
            txtCashout.setText(bankCardModel.getCommissionRate().concat(" %"));
        }
        if (TextUtils.isEmpty(bankCardModel.getComAtmRate())) {
            layAtmCashOut.setVisibility(View.GONE);
        } else {
            layAtmCashOut.setVisibility(View.VISIBLE);
            txtAtmCashOut.setText(bankCardModel.getComAtmRate().concat(" %"));
        }
    }

    /**
     * Must run before initData, which writes to these fields; onCreate calls it right after
     * setContentView.
     */
    private void initView() {
        txtAccountNumber = findViewById(R.id.txt_account_number_value);
        txtAnnualRate = findViewById(R.id.txt_annual_interest_value);
        txtCashBack = findViewById(R.id.txt_cashback_value);
        txtCashout = findViewById(R.id.txt_cashout_value);
        txtAtmCashOut = findViewById(R.id.txt_cashout_atm_value);
        layAtmCashOut = findViewById(R.id.lay_atm_cashout);
        layCashOut = findViewById(R.id.lay_cashout);
        layAccountNumber = findViewById(R.id.lay_account_number);
        layInterestRate = findViewById(R.id.lay_annual_interest_rate);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_details);
        initView();
        if (getIntent() != null && getIntent().hasExtra(CURRENT_CREDIT_CARD)) {
            BankCardModel bankCardModel = getIntent().getParcelableExtra(CURRENT_CREDIT_CARD);
            // Stored in the field even when null, before the null check below.
            this.bankCardModel = bankCardModel;
            if (bankCardModel != null) {
                initData(bankCardModel);
            }
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void handleResponse(int type, JSONObject obj) {

    }

    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }
}
