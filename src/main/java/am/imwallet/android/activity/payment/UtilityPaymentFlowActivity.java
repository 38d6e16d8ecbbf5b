/*
 * Shared base for the utility payment screens. beforeViewCreated loads the
 * PaymentSearchRequestModel from the intent into paymentRequest and fails fast with
 * IllegalArgumentException when it is absent. handleResponse ignores responses, and
 * createApiManager builds a PaymentApiManager on this activity.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.PaymentSearchRequestModel;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UtilityPaymentFlowActivity extends ApiClient<PaymentApiManager> {
    /**
     * Package-private, so same-package subclasses such as UtilityPaymentDetailsSearch can read and
     * fill it; it is assigned only in beforeViewCreated.
     */
    PaymentSearchRequestModel paymentRequest;

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        paymentRequest = getIntent().getParcelableExtra(UtilityPaymentDetailsSearch.EXTRA_SEARCH_PAYMENT_REQUEST);

        if (paymentRequest == null) {
            throw new IllegalArgumentException("Payment search request is required");
        }
    }

    @Override
    protected void handleResponse(int requestType, JSONObject response) throws JSONException {
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }
}
