/*
 * Reuses the police-fine search screen for parking fines. It retitles the screen, relabels the
 * input hint, and sends the entered code through the parking-fine search call. It also adds two
 * extras to the details intent that the parent's response handler builds and then hands to
 * prepareIntent.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.widget.TextView;

public class SearchParkingFineActivity extends SearchPoliceFineActivity {


    @Override
    protected boolean setupView() {
        // The parent inflates the layout and binds infoFieldLayout, so this call must come before
        // the hint is set.
        super.setupView();
        infoFieldLayout.setHint(getString(R.string.pin_code_key));
        ((TextView)findViewById(R.id.service_title)).setTypeface(Helper.getDefaultBoldTypeface());
        ((TextView)findViewById(R.id.service_title)).setText(getString(R.string.fine_payment_key));
        return true;
    }

    @Override
    protected void prepareIntent(Intent intent) {
        super.prepareIntent(intent);
        intent.putExtra("is_search_parking",true);
        intent.putExtra("inputed__pin_code",getPinCode());
    }

    @Override
    protected void startSearch() {
        showProgressDialog();
        AuthToken authToken = TokenManager.getAuthToken(this);
        apiManager.searchParkingFine(authToken, getPinCode());
    }
}
