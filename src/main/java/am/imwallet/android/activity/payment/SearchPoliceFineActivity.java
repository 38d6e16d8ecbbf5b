/*
 * Base screen for searching fines by an entered code. The search button calls startSearch, which
 * shows a progress dialog and sends the API search. handleResponse parses the reply into a details
 * model and opens PoliceFinePaymentDetailsActivity with installment-limit data and an availability
 * flag. Subclasses replace the request through startSearch, add extras through prepareIntent, and
 * read the input through getPinCode and the protected infoFieldLayout.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.PoliceFinePaymentDetailsActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.SearchFinePaymentResponseModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SearchPoliceFineActivity extends ApiClient<PaymentApiManager> {

    private EditText pinCodeField;
    /**
     * Protected so subclasses can relabel the input hint; it is only usable after setupView has
     * bound it.
     */
    protected TextInputLayout infoFieldLayout;
    private Button searchButton;

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_search_police_fine);
        findViewById(R.id.btn_back).setOnClickListener((view) -> {
            onBackPressed();
        });
        searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener((view)->{
            startSearch();
        });
        ((TextView) findViewById(R.id.service_title))
                .setText(getString(R.string.through_technical_devices_key));
        pinCodeField = findViewById(R.id.pin_code_field);
        pinCodeField.requestFocus();
        // Bound last, so a subclass override must call super.setupView before touching
        // infoFieldLayout.
        infoFieldLayout = findViewById(R.id.info_field_lay);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        // No requestId check is made here, so any reply routed to this screen opens the details
        // screen.
        dismissProgressDialog();
        String js = response.toString();
        Gson gson = new Gson();
        SearchFinePaymentResponseModel paymentModel = gson.fromJson(js, SearchFinePaymentResponseModel.class);
        Intent intent = new Intent(this, PoliceFinePaymentDetailsActivity.class);
        intent.putExtra("payment_details", paymentModel);
        // This screen's title string is sent even from subclasses that retitle the view, unless
        // prepareIntent overwrites this key.
        intent.putExtra("service_title_extra", getString(R.string.through_technical_devices_key));
        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        boolean rocketLineraceEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(response.toString());
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineraceEnabled);

        JSONObject rocketLineJson = response.optJSONObject("InstallmentLimits");
        RocketLineData rocketLineData = null;

        if (rocketLineJson != null) {
            rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
        }

        intent.putExtra("rocket_line_data_extra", rocketLineData);
        // Runs after every base extra is set, so a subclass hook can add keys or replace any of
        // them just before launch.
        prepareIntent(intent);
        startActivity(intent);
    }

    protected String getPinCode() {
        // Returned untrimmed, so surrounding spaces go into the request and into any extra built
        // from it.
        return pinCodeField.getText().toString();
    }

    /**
     * Empty hook that handleResponse calls just before startActivity; subclasses override it to
     * add extras to the details intent.
     */
    protected void prepareIntent(Intent intent) {

    }

    protected void startSearch() {
        // The progress dialog shown here is dismissed at the start of handleResponse.
        showProgressDialog();
        AuthToken authToken = TokenManager.getAuthToken(this);
        apiManager.searchPoliceFine(authToken, pinCodeField.getText().toString());
    }
}
