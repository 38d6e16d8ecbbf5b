/*
 * Asks the payment API to check a parking payment for a code the user types. On the reply it opens
 * ParkingPayment with the parsed model, optional installment-limit data and an availability flag.
 * The click handler validates the input and shows a progress dialog. handleResponse dismisses that
 * dialog and forwards the extras this screen was started with, so the next screen keeps them.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.ParkingPaymentDataModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

public class SearchParkingPaymentActivity extends ApiClient<PaymentApiManager> implements View.OnClickListener {

    private EditText pinCodeField;

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_search_parking_payment);
        findViewById(R.id.btn_back).setOnClickListener((view) -> onBackPressed());
        ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.parking_key));
        pinCodeField = findViewById(R.id.pin_code_field);
        pinCodeField.requestFocus();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so input made only of spaces counts as empty and is rejected before any request
        // is sent.
        String pinCode = pinCodeField.getText().toString().trim();
        if (Helper.isEmpty(pinCode)) {
            showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
            return;
        }

        showProgressDialog();
        // The second argument is always an empty string here; the progress dialog shown above is
        // closed in handleResponse.
        apiManager.checkParkingPayment(pinCode, "", Helper.getAuthToken(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {
        // Dismissed for every request id, but only the parking check id opens the next screen; any
        // other reply just closes the dialog.
        dismissProgressDialog();
        // 229: parking payment check response
        if (requestId == 229) {
            RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
            // The flag is derived from the whole raw JSON text, separately from the
            // InstallmentLimits object read below.
            boolean rocketlineEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(response.toString());
            Gson gson = new Gson();
            ParkingPaymentDataModel paymentModel = gson.fromJson(response.toString(), ParkingPaymentDataModel.class);
            RocketLineData rocketLineData;

            JSONObject rocketLineJson = response.optJSONObject("InstallmentLimits");

            // When InstallmentLimits is absent or not an object, optJSONObject yields null, so the
            // extra below is sent as null and the next screen must accept that.
            if (rocketLineJson != null) {
                rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
            } else {
                rocketLineData = null;
            }
            Intent intent = new Intent(this, ParkingPayment.class);

            // Incoming extras are copied first, so the keys put below overwrite any incoming
            // extras with the same names.
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){
                intent.putExtras(bundle);
            }

            // The field is re-read when the reply arrives, so editing it while the request runs
            // changes the value sent under car_num_extra.
            intent.putExtra("car_num_extra", pinCodeField.getText().toString().trim());
            intent.putExtra("parkingDataModelExtra", paymentModel);
            intent.putExtra("rocket_line_data_extra", rocketLineData);
            intent.putExtra("rocket_line_check_enabled_extra", rocketlineEnabled);
            startActivity(intent);
        }
    }
}
