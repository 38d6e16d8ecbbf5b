/*
 * Supplies empty ApiClient hooks: `createApiManager` returns null, responses are ignored, and
 * `setupView` returns false.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;

import org.json.JSONObject;

public class ElectronicMoneyExchange extends ApiClient<PaymentApiManager> {

    @Override
    protected PaymentApiManager createApiManager() {
        return null;
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject json) {

    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
