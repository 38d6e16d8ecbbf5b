/*
 * Searches property and land taxes by a typed personal code, or by the stored account's passport
 * number, then opens the payment editor with the result. onClick shows a progress dialog and
 * starts a getTaxes request. handleResponse parses the response into a TaxesModel with Gson and
 * regroups its items so each run with the same description is sorted in reverse order. It then
 * starts TaxesPaymentEditor with the model and the installment data.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.TaxesItemModel;
import am.imwallet.android.data.TaxesModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class PropertyTaxesDetailSearch extends ApiClient<PaymentApiManager> implements ApiManager.ApiListener {


    private EditText personalCode;

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * The search button sends the typed code; any other view id sends the stored account's
     * passport number, and does nothing when no account is stored.
     */
    public void onClick(View v) {

        Account account = Helper.getAccount(this);
        AuthToken token = Helper.getAuthToken(this);

        switch (v.getId()) {
            case R.id.search_button:
                String personalCodeText = personalCode.getText().toString();

                // An empty code shows an alert and sends no request.
                if (Helper.isEmpty(personalCodeText)) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                } else {
                    Helper.closeKeyboard(this, v);
                    showProgressDialog();
                    // The progress dialog is dismissed in handleResponse once the reply has been
                    // parsed.
                    apiManager.getTaxes(token, personalCodeText);
                }
                break;
            default:
                if (account != null) {
                    showProgressDialog();
                    apiManager.getTaxes(token, account.getPassportNumber());
                }
                break;
        }
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.taxes_detal_search);
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        TextView title = findViewById(R.id.toolbarTitle);
        title.setText(getString(R.string.property_and_land_tax_title_key));

        personalCode = (EditText) findViewById(R.id.personal_code);
        personalCode.requestFocus();

        return true;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        TaxesModel object = getTaxesObject(response);
        List<TaxesItemModel> items = object.getItems();
        List<List<TaxesItemModel>> result = new ArrayList<>();
        // group consecutive items with the same description
        if (items.size() >= 1) {
            List<TaxesItemModel> tempList = new ArrayList<>();
            tempList.add(items.get(0));

            for (int i = 1; i < items.size(); i++) {
                if (items.get(i - 1).getDescription().equals(items.get(i).
                        getDescription())) {
                    tempList.add(items.get(i));
                } else {
                    result.add(tempList);
                    tempList = new ArrayList<>();
                    tempList.add(items.get(i));
                }
            }
            result.add(tempList);
        }

        List<TaxesItemModel> sortedList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            // Each group is sorted in place into descending natural order, which needs
            // TaxesItemModel to be Comparable; groups keep their original order.
            Collections.sort(result.get(i), Collections.reverseOrder());
            sortedList.addAll(result.get(i));
        }

        object.setItems(sortedList);

        Intent intent = new Intent(this, TaxesPaymentEditor.class);
        intent.putExtra("payment_object", object);
        // This flag is set to true on every path, including the passport-number search.
        intent.putExtra("search_by_personal_code", true);

        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        boolean isRocketLineCheckEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(response.toString());

        Gson gson = new Gson();
        JSONObject rocketLineDataJson = response.optJSONObject("InstallmentLimits");

        RocketLineData rocketLineData = null;

        if (rocketLineDataJson != null) {
            rocketLineData = gson.fromJson(rocketLineDataJson.toString(), RocketLineData.class);
        }

        // The dialog closes only after parsing, just before the editor is started.
        dismissProgressDialog();
        intent.putExtra("rocket_line_check_enabled_extra", isRocketLineCheckEnabled);
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        startActivity(intent);
    }

    /**
     * The whole response object is mapped to TaxesModel by Gson field names.
     */
    private TaxesModel getTaxesObject(JSONObject response) {
        TaxesModel object;
        String jsonString = response.toString();

        Gson gson = new Gson();

        object = gson.fromJson(jsonString, TaxesModel.class);

        return object;
    }
}
