/*
 * Shows the details of a prepared vehicle policy and pays for it. setupView reads the car info
 * model and the policy details from the launching intent, fills the labels and info rows, and
 * stores the id from icid_extra and the amount. The payment base class then drives the flow and
 * calls makePaymentWithPinAndOtp once a PIN is confirmed. handleResponse turns the reply to
 * request code 147 into an error alert, an OTP or HTML step, or the success dialog, whose button
 * leaves this screen.
 */
package am.imwallet.android.activity;

import am.idram.library.bookmark_manager.Memo;
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel;
import am.idram.library.service_new.data.cmptl.CmptlType;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CmtplPaymentActivity extends PaymentBaseActivity<PaymentApiManager> implements View.OnClickListener {
    /**
     * Set from the bookmark_id extra; a non-null value means the screen was opened from a saved
     * favorite, so the star starts active.
     */
    private String bookmarkId;
    private ImageView imgFavorite;
    private boolean isAddedToFavorite = false;

    /**
     * Amount to pay, read from amount_extra; stays 0 if the intent carries no extras, and is sent
     * unchanged with the payment request.
     */
    private double amount = 0d;
    private CmptlCarInfoModel appaCarInfo;

    /**
     * Sent as the first payment argument; stays -1 until setupView reads icid_extra, and is also
     * -1 when that extra is absent.
     */
    private Integer icId = -1;

    /**
     * Boolean extra key that CmtplSearchActivity checks so it can prefill its fields from the
     * passed car info.
     */
    public static final String EXTRA_FROM_CMTPL_PAYMENT = "from_cmtpl_payment_extra";

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * Adds one label/value row to the container. A valueColor of -1 keeps the row's default text
     * color, so the opaque-white color int, which also equals -1, can't be applied through this
     * parameter.
     */
    private void addInfoField(LinearLayout container, String label, String value, int valueColor) {
        InfoField infoField = createInfoField();
        infoField.setLabel(label);
        infoField.setValue(value);
        if (valueColor!=-1) {
            ((AppCompatTextView) infoField.findViewById(R.id.value)).setTextColor(valueColor);
        }
        container.addView(infoField);
    }

    /**
     * Builds a full-width, content-height row with a 4 dp bottom margin so that stacked rows stay
     * slightly apart.
     */
    private InfoField createInfoField() {
        InfoField result = new InfoField(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, Helper.dpToPx(4));
        result.setLayoutParams(layoutParams);

        return result;
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN is ignored and no request is sent; the first payment attempt passes an
        // empty OTP.
        if (!Helper.isEmpty(pin))
        makePaymentWithPinAndOtp(pin,"");
    }

    protected void addToSelected() {
        Memo memo = new Memo();
        memo.setParameters(new HashMap<>());
        showProgressDialog();
    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        // handleResponse dismisses this dialog as soon as any response arrives.
        showProgressDialog();
        // Needs appaCarInfo and its vehicle info, both set by setupView. Sends the vehicle token,
        // plate and email together with icId, amount, the chosen payment method and the base
        // class's extra request data.
        apiManager.makeAswaPayment(icId, amount, pin, appaCarInfo.getVehicleInfo().getToken(), appaCarInfo.getVehicleInfo().getPlateNumber(),
                appaCarInfo.getVehicleInfo().getEmail(), getPaymentMethod(), Helper.getAuthToken(this), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void onClick(View v) {
        // Only the star view is handled; any other id falls through with no effect.
        switch (v.getId()){
            case R.id.img_favorite:
                if (!isAddedToFavorite) {
                    addToSelected();
                } else {
                    removeFromSelected();
                }
                // The flag and the activated look flip right after the add or remove call, without
                // waiting for a response, so the star shows the new state at once.
                isAddedToFavorite = !isAddedToFavorite;
                imgFavorite.setActivated(isAddedToFavorite);
                break;
        }

    }

    @Override
    public void onPaymentActionClick() {
        // The base class handler runs first, then the payment starts.
        super.onPaymentActionClick();
        startPayment();
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        // Dismissed before the request code is checked, so the dialog closes for every response,
        // including codes this screen ignores.
        dismissProgressDialog();
        switch (requestCode){
            case 147:
                if (response.getInt("OpCode") == 0) {
                    // A successful reply may still need an OTP or an HTML step. The success dialog
                    // is shown only when neither handler takes the response.
                    if (!handleOtpResponse(response) && !handleHtmlResponse(response)) {
                        paymentSuccess();
                    }
                } else {
                    // A failing reply without OpDesc shows nothing.
                    if (response.has("OpDesc")) {
                        showErrorAlert(response.getString("OpDesc"));
                    }
                }
        }
    }

    @Override
    public void paymentSuccess() {
        // When isPaidByRocketLine() is true, the dialog button opens LoanInfoActivity with
        // close_to_dashboard_extra set and leaves this screen open. Otherwise it returns to
        // MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_appa_payment_success_message_key), (dialog, which) -> startActivity(
                    new Intent(CmtplPaymentActivity.this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true)));
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.appa_payment_success_message_key), (dialog, which) -> {
                startActivity(new Intent(CmtplPaymentActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            });
        }
    }

    protected void removeFromSelected() {
        if (bookmarkId!=null) {
            showProgressDialog();
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cmtpl_payment);
        findViewById(R.id.btn_back).setOnClickListener(l -> onBackPressed());
        updateBalanceAndRocketLine();
        // The total-due and debt rows are hidden, yet the total amount and debt value are still
        // filled further down from the same amount.
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().showHideDebtAmountLay(false);

        TextView txtBonusMalus = findViewById(R.id.txt_bonus_malus);
        TextView txtUseType = findViewById(R.id.txt_use_type);
        TextView txtStartDate = findViewById(R.id.txt_start_date);
        TextView txtExpireDate = findViewById(R.id.txt_expire_date);
        imgFavorite = findViewById(R.id.img_favorite);
        TextView txtCompanyName = findViewById(R.id.txt_company);
        TextView txtAccountName = findViewById(R.id.txt_account_name);

        // The favorite star starts active only when a bookmark id is passed.
        bookmarkId = getIntent().getStringExtra("bookmark_id");
        if (bookmarkId != null) {
            isAddedToFavorite = true;
            imgFavorite.setActivated(true);
        }
        imgFavorite.setOnClickListener(this);

        // Must be present, because every later vehicle field is read from it without a null check.
        appaCarInfo = getIntent().getParcelableExtra("appa_car_info_extra");

        ((TextView)findViewById(R.id.txt_plate_number)).setText(appaCarInfo.getVehicleInfo().getPlateNumber());

        TextView txtVehicle = findViewById(R.id.txt_vehicle);
        // Example: mark "A", model "B" and horse power "90" give "A B, 90 " followed by the hp
        // label; with an empty model and an empty power, only "A " remains.
        String model = !TextUtils.isEmpty(appaCarInfo.getVehicleInfo().getVehicleModel()) ? appaCarInfo.getVehicleInfo().getVehicleModel() + ", " : "";
        String horsePower = !TextUtils.isEmpty(appaCarInfo.getVehicleInfo().getHorsePower()) ?
                appaCarInfo.getVehicleInfo().getHorsePower() + " " + getString(R.string.hp_key) : "";
        txtVehicle.setText(appaCarInfo.getVehicleInfo().getVehicleMark() + " " + model + horsePower);

        // The null check keeps the comparison from running on a missing holder type. Only legal
        // holders get the bank account row, filled with the account and the bank name on two
        // lines.
        if (appaCarInfo.getVehicleInfo().getPolicyHolderType() != null &&
                appaCarInfo.getVehicleInfo().getPolicyHolderType() == CmptlType.LEGAL.getType()) {
            findViewById(R.id.bank_account_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.bank_account_div).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.txt_bank_account)).setText(getIntent().getStringExtra("bank_account_extra")
             + "\n" + getIntent().getStringExtra("bank_name_extra"));
        } else {
            findViewById(R.id.bank_account_lay).setVisibility(View.GONE);
            findViewById(R.id.bank_account_div).setVisibility(View.GONE);
        }

        BaseBundle extras = getIntent().getExtras();
        // Without extras the screen keeps icId at -1 and amount at 0, and leaves the company, the
        // dates and the info rows empty.
        if (extras != null) {
            icId = extras.getInt("icid_extra", -1);
            String companyName = extras.getString("company_name_extra");
            txtCompanyName.setText(companyName);
            // The name row is hidden when Helper.isEmpty reports the names empty; otherwise it
            // shows the first and last name separated by a space.
            if (Helper.isEmpty(appaCarInfo.getVehicleInfo().getFirstName(), appaCarInfo.getVehicleInfo().getLastName())) {
                txtAccountName.setVisibility(View.GONE);
            } else {
                txtAccountName.setText(appaCarInfo.getVehicleInfo().getFirstName() + " " + appaCarInfo.getVehicleInfo().getLastName());
            }
            txtBonusMalus.setText(appaCarInfo.getVehicleInfo().getBonusMalus());
            txtUseType.setText(extras.getString("use_type_text_extra", ""));
            txtStartDate.setText(extras.getString("start_date_extra", ""));
            txtExpireDate.setText(extras.getString("end_date_extra", ""));

            LinearLayout customerInfoContainer = findViewById(R.id.customer_info_container);
            addInfoField(customerInfoContainer, getString(R.string.document_key) + ":", appaCarInfo.getVehicleInfo().getIdNumber(), -1);
            addInfoField(customerInfoContainer, getString(R.string.email_key) + ":", appaCarInfo.getVehicleInfo().getEmail(), -1);

            // The same amount is shown formatted as the total and written to the debt field
            // through Formatter.formatMoney.
            amount = extras.getDouble("amount_extra", 0);
            getPaymentView().setTotalAmount(Helper.getFormattedValue(amount), getString(R.string.amd_key));

            getPaymentView().addDebtAmountChangeListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            getPaymentView().setDebtAmount(Formatter.formatMoney(amount));
        }
        return true;
    }

    @Override
    public boolean validatePaymentDetails() {

        return true;
    }
}
