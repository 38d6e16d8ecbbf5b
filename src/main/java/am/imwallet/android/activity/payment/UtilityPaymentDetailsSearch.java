/*
 * Lets the user look up a utility debt by phone number or customer id. The service id in the
 * inherited paymentRequest picks the title, and two toggle buttons switch
 * utilityPaymentSearchPolicy and the search field hint, starting in phone mode. onClick copies the
 * field text into exactly one of the request's phone or customer id, then calls getUtilityDebt
 * behind a progress dialog. handleResponse parses the reply into a UtilityDebt and opens
 * UtilityPaymentEditor with it, plus the group and installment extras.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.UtilityPaymentSearchPolicy;
import am.imwallet.android.view.Button;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.json.JSONObject;

public class UtilityPaymentDetailsSearch extends UtilityPaymentFlowActivity implements ApiManager.ApiListener, View.OnClickListener {
    /**
     * Intent extra key for the PaymentSearchRequestModel, which UtilityPaymentFlowActivity
     * requires when this screen starts.
     */
    public static final String EXTRA_SEARCH_PAYMENT_REQUEST = "payment_request";

    /**
     * The current search mode; onClick uses it to decide which request field receives the typed
     * text.
     */
    private UtilityPaymentSearchPolicy utilityPaymentSearchPolicy;

    private Button btnSearchByPhone;
    private Button btnSearchByCode;
    private EditText searchField;

    /**
     * Maps the request's service id to a localized title; ids 7 and 9 share one title, and an id
     * outside the listed cases yields an empty string.
     */
    private String getServiceTitle() {
        switch (paymentRequest.getServiceId()) {
            case 1:
                return getString(R.string.electricity_key);
            case 2:
                return getString(R.string.telephone_armentel_key);
            case 3:
                return getString(R.string.water_key);
            case 4:
                return getString(R.string.gas_of_armenia_key);
            case 6:
                return getString(R.string.vivacellmts_key);
            case 7:
            case 9:
                return getString(R.string.ucom_key);
            case 8:
                return getString(R.string.karabagh_telecom_key);
            case 127:
                return getString(R.string.artsakh_energo_electricity_key);
            case 134:
                return getString(R.string.artsakgaz_key);
        }
        return "";
    }

    /**
     * Switches the mode and hint, then styles the two buttons oppositely: the button of the chosen
     * mode becomes plain grey text and the other becomes underlined bold orange, so isPhone false
     * underlines the phone button.
     */
    private void setSelectedSearchType(boolean isPhone) {
        if (!isPhone) {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.CUSTOMER_ID;
            searchField.setHint(R.string.customer_id_key);

            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());

            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
            searchField.setHint(R.string.fix_phone_key);

            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());

            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());
        }

    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        // Runs after the superclass has loaded paymentRequest, which throws when it is missing;
        // every new screen starts in phone mode, which setupView then applies to the buttons.
        utilityPaymentSearchPolicy = UtilityPaymentSearchPolicy.PHONE;
    }

    @Override
    public void onClick(View v) {
        // Exactly one identifier is sent: the field text goes into the chosen one and the other is
        // set to null, so switching modes between searches cannot leave a stale value in the
        // request.
        switch (utilityPaymentSearchPolicy) {
            case CUSTOMER_ID:
                paymentRequest.setPhone(null);
                paymentRequest.setCustomerId(searchField.getText().toString());
                break;
            case PHONE:
                paymentRequest.setCustomerId(null);
                paymentRequest.setPhone(searchField.getText().toString());
                break;
        }

        AuthToken authToken = TokenManager.getAuthToken(this);
        // The dialog shown here is dismissed first thing in handleResponse.
        showProgressDialog();
        apiManager.getUtilityDebt(authToken, paymentRequest);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        dismissProgressDialog();

        // requestCode is not checked, so any reply is read as a debt.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Reply numbers may contain thousands separators, so primitive double fields are parsed
        // after removing commas, turning 12,500.50 into 12500.5; boxed Double fields keep Gson's
        // default handling.
        JsonDeserializer<Double> deserializer = (json, typeOfT, context) -> Double.parseDouble(json.getAsString().replaceAll(",", ""));
        gsonBuilder.registerTypeAdapter(double.class, deserializer);

        UtilityDebt debt = gsonBuilder.create().fromJson(response.toString(), UtilityDebt.class);
        Intent intent = new Intent(this, UtilityPaymentEditor.class);
        intent.putExtra(UtilityPaymentDetails.EXTRA_PAYMENT_OBJECT, debt);
        // The group extras are passed on unchanged from this screen's own intent, defaulting to
        // false and null.
        intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
        // Installment availability is computed from the raw reply, and the InstallmentLimits
        // object, when present, is parsed into RocketLineData; when it is absent the extra holds
        // null, because Gson returns null for null input.
        intent.putExtra("rocket_line_check_enabled_extra", new RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString()));
        intent.putExtra("rocket_line_data_extra", new Gson().fromJson(
                response.optJSONObject("InstallmentLimits") != null ? response.optJSONObject("InstallmentLimits").toString() : null, RocketLineData.class));
        startActivity(intent);
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.payment_detail_search);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);
        btnSearchByPhone.setOnClickListener(v -> setSelectedSearchType(true));
        btnSearchByCode.setOnClickListener(v -> setSelectedSearchType(false));

        searchField = findViewById(R.id.info_field);
        searchField.requestFocus();

        // Applies the mode set in beforeViewCreated, so the button styling and hint match
        // utilityPaymentSearchPolicy from the start.
        UtilityPaymentSearchPolicy searchPolicy = utilityPaymentSearchPolicy;
        switch (searchPolicy) {
            case CUSTOMER_ID:
                setSelectedSearchType(false);
                break;
            case PHONE:
                setSelectedSearchType(true);
                break;
        }

        final TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setTypeface(Helper.getDefaultBoldTypeface());
        serviceTitle.setText(getServiceTitle());

        return true;
    }
}
