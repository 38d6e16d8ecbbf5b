/*
 * Collects the act number, badge number and name for a fine given by a policeman, then forwards
 * them to PoliceFines. This screen makes no API request, so handleResponse does nothing.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

public class SearchByPolicemenActivity extends ApiClient<PaymentApiManager> implements View.OnClickListener {
    private EditText txtActNumber;
    private EditText txtBadgeNumber;
    private EditText txtNameSurname;

    @Override
    public void onClick(View v) {
        // The values are trimmed, so input made only of spaces counts as empty in the check below.
        String actNumber = txtActNumber.getText().toString().trim();
        String badgeNumber = txtBadgeNumber.getText().toString().trim();
        String nameSurname = txtNameSurname.getText().toString().trim();

        // When Helper.isEmpty returns true for the three values, a message is shown and the screen
        // does not navigate.
        if (Helper.isEmpty(new String[]{actNumber, badgeNumber, nameSurname})) {
            showInfoMessage(getString(R.string.please_fill_all_fields_correctly_key));
            return;
        }

        Intent intent = new Intent(this, PoliceFines.class);
        // Copies every extra from the launching intent, then sets the three form values
        // afterwards, so these override any extras with the same keys.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(PoliceFines.EXTRA_ACT_NUMBER, actNumber);
        intent.putExtra(PoliceFines.EXTRA_BADGE_NUMBER, badgeNumber);
        intent.putExtra(PoliceFines.EXTRA_NAME_SURNAME, nameSurname);
        startActivity(intent);
    }

    @Override
    protected void handleResponse(int requestId, JSONObject response) {

    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_search_by_policemen);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.by_a_policeman_key));
        txtActNumber = findViewById(R.id.txt_act_num);
        txtBadgeNumber = findViewById(R.id.txt_badge_num);
        txtNameSurname = findViewById(R.id.txt_name_surname);
        return true;
    }
}
