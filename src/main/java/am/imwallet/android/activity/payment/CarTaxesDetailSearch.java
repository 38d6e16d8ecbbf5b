/*
 * Looks up vehicle taxes by plate number and technical passport number for the period chosen on
 * the previous screen, then opens TaxesPaymentEditor with the result. setupView reads the period
 * and binds the inputs, and the search button runs getTaxes, which stores the trimmed inputs in
 * fields and sends an annual-period request. handleResponse later uses those stored values to
 * build the car model extra, so they must stay as sent. How the response is read depends on its
 * request id: id 16 becomes a TaxesModel with reordered items, while ID_GET_TAXES_2021 becomes a
 * TaxListResponseModel.
 */
package am.imwallet.android.activity.payment;

import am.idram.library.payment_screen.data.TaxTypeEnum;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.payment.property_tax.PeriodByYearEnum;
import am.imwallet.android.activity.payment.property_tax.PeriodTypeEnum;
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPaymentModel;
import am.imwallet.android.activity.payment.property_tax.TaxListResponseModel;
import am.imwallet.android.activity.payment.property_tax.TaxPayerCarModel;
import am.imwallet.android.activity.payment.property_tax.TaxesPaymentEditor;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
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

public class CarTaxesDetailSearch extends ApiClient<PaymentApiManager> implements ApiManager.ApiListener {
    private EditText plateNumber;
    private String plateNumberValue;
    private EditText techPassportNumber;
    private String techNumberValue;
    /**
     * Read from the "taxPeriod" extra in setupView; it picks the screen title and is passed with
     * every tax request.
     */
    private PeriodByYearEnum taxPeriod;
    private String title;

    /**
     * Goes through the org.json object's string form because Gson cannot map an org.json object
     * directly onto TaxesModel.
     */
    private TaxesModel getTaxesObject(JSONObject jsonObject) {
        String s = jsonObject.toString();
        Gson gson = new Gson();
        return gson.fromJson(s, TaxesModel.class);
    }

    private void getTaxes(View view) {
        // Trimmed before both the emptiness check and the request, so surrounding spaces never
        // reach the server or the car model extra.
        plateNumberValue = plateNumber.getText().toString().trim();
        techNumberValue = techPassportNumber.getText().toString().trim();
        if (Helper.isEmpty(new String[]{plateNumberValue, techNumberValue})) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
        } else {
            Helper.closeKeyboard(this, view);
            showProgressDialog();
            AuthToken authToken = Helper.getAuthToken(this);
            // The period type is always ANNUAL here; taxPeriod only selects the year range.
            apiManager.getTaxes(authToken, plateNumberValue, techNumberValue, PeriodTypeEnum.ANNUAL.getType(), taxPeriod);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.search_button) {
            getTaxes(view);
        }
    }

    @Override
    protected void handleResponse(int requestId, JSONObject jsonResponse) {
        TaxesModel taxesModel;
        Intent intent = new Intent(this, TaxesPaymentEditor.class);
        if (requestId == 16) {
            taxesModel = getTaxesObject(jsonResponse);

            List<TaxesItemModel> items = taxesModel.getItems();

            // Group consecutive items with the same description, then sort each group in reverse order
            List<List<TaxesItemModel>> allMatchedItems = new ArrayList<>();

            // Only adjacent items are merged, so descriptions A, A, B, A give the groups [A, A],
            // [B], [A]. An empty item list produces no groups and leaves the model with an empty
            // list.
            if (items.size() >= 1) {
                List<TaxesItemModel> matchedItems = new ArrayList<>();
                matchedItems.add(items.get(0));
                for (int i = 1; i < items.size(); i++) {
                    if (items.get(i - 1).getDescription().equals(items.get(i).getDescription())) {
                        matchedItems.add(items.get(i));
                    } else {
                        allMatchedItems.add(matchedItems);
                        matchedItems = new ArrayList<>();
                        matchedItems.add(items.get(i));
                    }
                }
                allMatchedItems.add(matchedItems);
            }

            List<TaxesItemModel> sortedTaxesItemModels = new ArrayList<>();
            for (int i = 0; i < allMatchedItems.size(); i++) {
                // reverseOrder relies on TaxesItemModel's natural ordering, so each group is
                // sorted by descending compareTo while the groups keep their response order.
                Collections.sort(allMatchedItems.get(i), Collections.reverseOrder());
                sortedTaxesItemModels.addAll(allMatchedItems.get(i));
            }
            taxesModel.setItems(sortedTaxesItemModels);
            intent.putExtra("payment_object", taxesModel);
        } else if (requestId == PaymentApiManager.ID_GET_TAXES_2021) {
            intent.putExtra(TaxesPaymentEditor.EXTRA_PAYMENT_OBJECT_2021,
                    new Gson().fromJson(jsonResponse.toString(), TaxListResponseModel.class));
            intent.putExtra(TaxesPaymentEditor.EXTRA_PROPERTY_TAX_PAYMENT_MODEL,
                    new PropertyTaxPaymentModel(null, null, PeriodTypeEnum.ANNUAL.getType()));
        }
        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        // This runs for either response shape and checks the raw response text for installment
        // availability.
        boolean rocketLineCheckEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(jsonResponse.toString());
        intent.putExtra("search_by_personal_code", false);
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineCheckEnabled);
        Gson gson = new Gson();

        RocketLineData rocketLineData = null;
        JSONObject rocketLineJson = jsonResponse.optJSONObject("InstallmentLimits");
        // Without an "InstallmentLimits" object rocketLineData stays null, and that null is still
        // put as the extra.
        if (rocketLineJson != null) {
            rocketLineData = gson.fromJson(rocketLineJson.toString(), RocketLineData.class);
        }
        dismissProgressDialog();
        intent.putExtra("car_model", new TaxPayerCarModel(plateNumberValue, techNumberValue));
        intent.putExtra("rocket_line_data_extra", rocketLineData);
        intent.putExtra("tax_type", TaxTypeEnum.VEHICLE);
        startActivity(intent);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.car_taxes_detal_search);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        taxPeriod = (PeriodByYearEnum) getIntent().getSerializableExtra("taxPeriod");
        // Any other period value leaves title null.
        if (taxPeriod == PeriodByYearEnum.TAX_FOR_2020_PREVIOUS) {
            title = getString(R.string.car_tax_key);
        } else if (taxPeriod == PeriodByYearEnum.TAX_FOR_2021_BEYOND) {
            title = getString(R.string.tax_for_2021_and_later_years_key);
        }
        TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setText(title);
        plateNumber = findViewById(R.id.plate_number);
        techPassportNumber = findViewById(R.id.tech_passport_number);
        plateNumber.requestFocus();
        return true;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }
}
