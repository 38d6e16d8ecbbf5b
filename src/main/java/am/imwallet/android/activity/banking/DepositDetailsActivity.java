/*
 * Shows one bank deposit's details and starts a top-up from it. onCreate binds the views and, when
 * the intent carries a deposit id, requests that deposit. handleResponse turns the reply to
 * request 218 into currentDeposit and hands it to initData, which fills the labels and reveals the
 * main layout. Tapping the top-up icon requests payment sources in the deposit's currency. That
 * reply is sorted, and the first source goes with currentDeposit to DepositTopUpActivity. A
 * progress dialog is opened around each request and dismissed once its reply has been handled.
 */
package am.imwallet.android.activity.banking;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.banking.BankingDepositModel;
import am.imwallet.android.data.banking.BankingDepositResponseModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.util.Helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositDetailsActivity extends ApiClient<BankClientApiManger> {

    /**
     * Intent extra key read in onCreate; without it no deposit is requested, so initData never
     * runs and layMain is never revealed.
     */
    public static final String CURRENT_DEPOSIT_ID = "currentDepositId";
    /**
     * getIncrem values of "1" or "3" make the top-up icon visible in initData; any other value,
     * null included, leaves the icon as the layout set it.
     */
    private static final String TOP_UP_INCREM_1 = "1";
    private static final String TOP_UP_INCREM_3 = "3";
    /**
     * Set from the request-218 reply just before initData runs; the top-up click and the
     * payment-source reply both read it, so both depend on that reply having arrived first.
     */
    private BankingDepositModel currentDeposit;
    private TextView txtContractCode;
    private TextView txtInitialAmount;
    private TextView txtCurrentBalance;
    private TextView txtAnnualInterest;
    private TextView txtDate;
    private TextView txtDepositCategoryName;
    private String currentDepositId;
    private ImageView imgTopUp;
    private LinearLayout layMain;
    private TextView txtAccruedInterest;
    private TextView txtInterestPaymentUpcomingDate;
    private TextView txtInterestPaymentUpcomingDateValue;
    private TextView txtInterestPaymentAccount;
    private String language;

    /**
     * Copies the deposit's fields into the views. Amounts get the currency appended after a space,
     * and the rate gets " %", so an amount "500.00" in USD shows as "500.00 USD". It ends by
     * showing layMain and dismissing the dialog opened in onCreate.
     */
    private void initData(BankingDepositModel currentDeposit) {

        txtDepositCategoryName.setText(currentDeposit.getTypeModel());
        txtContractCode.setText(currentDeposit.getId());
        txtInitialAmount.setText(currentDeposit.getContamount().concat(" ").concat(currentDeposit.getCurrency()));
        txtCurrentBalance.setText(currentDeposit.getAmount().concat(" ").concat(currentDeposit.getCurrency()));
        txtAnnualInterest.setText(currentDeposit.getInterestRate().concat(" ").concat("%"));
        txtDate.setText(currentDeposit.getOpenDate().concat("-").concat(currentDeposit.getEndDate()));
        if (TOP_UP_INCREM_1.equals(currentDeposit.getIncrem()) || TOP_UP_INCREM_3.equals(currentDeposit.getIncrem())) {
            imgTopUp.setVisibility(View.VISIBLE);
        }
        txtAccruedInterest.setText(currentDeposit.getIntPaymant().concat(" ").concat(currentDeposit.getCurrency()));
        txtInterestPaymentUpcomingDateValue.setText(currentDeposit.getInterestPaymentDate());
        RelativeLayout layInterestPaymentAccount = findViewById(R.id.lay_interest_payment_account);
        // A compound value of "1" hides the interest-payment account row and labels the upcoming
        // date as an accumulation date; any other value, null included, fills and shows the
        // account and labels the date as a payment date.
        if("1".equals(currentDeposit.getCompound())){
            layInterestPaymentAccount.setVisibility(View.GONE);
            txtInterestPaymentUpcomingDate.setText(getString(R.string.interest_accumulation_date_key));
        }else{
            txtInterestPaymentAccount.setText(currentDeposit.getIntAcnt());
            layInterestPaymentAccount.setVisibility(View.VISIBLE);
            txtInterestPaymentUpcomingDate.setText(getString(R.string.interest_payment_date_key));
        }

        // layMain is revealed only here, after every field has been filled.
        layMain.setVisibility(View.VISIBLE);
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_details);

        txtContractCode = findViewById(R.id.txt_contract_code_value);

        // Tapping the contract code copies its text under the clip label "id"; the toast appears
        // only when the clipboard service was obtained.
        txtContractCode.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", txtContractCode.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        txtInitialAmount = findViewById(R.id.txt_initial_amount_value);
        txtCurrentBalance = findViewById(R.id.txt_current_balance_value);
        txtAnnualInterest = findViewById(R.id.txt_annual_interest_value);
        txtDate = findViewById(R.id.txt_date_value);
        txtDepositCategoryName = findViewById(R.id.txt_deposit_category_name);
        imgTopUp = findViewById(R.id.img_topup);
        layMain = findViewById(R.id.lay_main);
        txtAccruedInterest = findViewById(R.id.txt_accrued_interest_value);
        txtInterestPaymentUpcomingDate = findViewById(R.id.txt_payment_upcoming_date);
        txtInterestPaymentUpcomingDateValue = findViewById(R.id.txt_payment_upcoming_date_value);
        txtInterestPaymentAccount = findViewById(R.id.txt_interest_payment_account_value);
        // Asks for payment sources limited to the deposit's single currency; the reply returns
        // through handleResponse as BankCardApiManager.ID_GET_PAYMENT_SOURCES. This reads
        // currentDeposit, which is assigned before initData makes this icon visible.
        imgTopUp.setOnClickListener(view -> {
            ArrayList<String> currencies = new ArrayList<>();
            currencies.add(currentDeposit.getCurrency());
            BankCardApiManager bankCardApiManager = new BankCardApiManager(this, this);
            bankCardApiManager.getPaymentSources(false, true, true, false, false, Helper.getAuthToken(DepositDetailsActivity.this), currencies);
            showProgressDialog();
        });

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        // A stored language of "hy" is replaced by "am"; other values are kept as they are.
        language = new UserSettings(this).getLanguage();
        if ("hy".equals(language)) {
            language = "am";
        }

        if (getIntent() != null && getIntent().hasExtra(CURRENT_DEPOSIT_ID)) {
            currentDepositId = getIntent().getStringExtra(CURRENT_DEPOSIT_ID);
            showProgressDialog();
            apiManager.getClientCurrentDeposit(Helper.getAuthToken(DepositDetailsActivity.this), currentDepositId);
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected void handleResponse(int requestId, JSONObject clientResult) throws JSONException {
        // Request 218 carries a deposit list, and only its first element is used, so the reply is
        // expected to hold at least one deposit.
        if (requestId == 218) {
            BankingDepositResponseModel bankingDepositResponseModel = new Gson().fromJson(clientResult.toString(), BankingDepositResponseModel.class);
            currentDeposit = bankingDepositResponseModel.getBankingDepositModelList().get(0);
            initData(currentDeposit);

        } else if (requestId == BankCardApiManager.ID_GET_PAYMENT_SOURCES) {
            // Each element of the "Result" array is parsed on its own; a missing array leaves the
            // list empty, which leads to the info alert below.
            JSONArray paymentPoints = clientResult.optJSONArray("Result");
            List<PaymentSource> paymentSources = new ArrayList<>();
            if (paymentPoints != null) {
                for (int i = 0, size = paymentPoints.length(); i < size; i++) {
                    PaymentSource paymentSource = new Gson().fromJson(paymentPoints.get(i).toString(), PaymentSource.class);
                    paymentSources.add(paymentSource);
                }
            }

            // With no source, the dialog is closed and an info alert is shown instead of opening
            // the top-up screen.
            if (paymentSources.size() < 1) {
                String message = getString(R.string.bank_account_min_info_key);
                dismissProgressDialog();
                showInfoAlert(message);
                return;
            }

            // Sorts by PaymentSource's natural ordering, so whichever source sorts first becomes
            // the outgoing account.
            Collections.sort(paymentSources);



            dismissProgressDialog();
            Intent intent = new Intent(this, DepositTopUpActivity.class);
            intent.putExtra("extraOutgoingAccount", (Parcelable) paymentSources.get(0));
            intent.putExtra("extraCurrentDeposit", currentDeposit);
            startActivity(intent);
        }
    }

    /**
     * Supplies the BankClientApiManger used for the deposit request, built with this activity as
     * both constructor arguments.
     */
    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }
}
