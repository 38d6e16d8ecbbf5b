/*
 * Loads the user's passport data from the server, shows it read-only, and passes it on to the
 * personal-info step. onCreate sends the request and records in ClientData which flow opened the
 * screen. Because the response in handleResponse is parsed into the clientPassportInfo field,
 * initData can fill the views. The confirm button copies that object into ClientData for
 * ClientFactaActivity and later screens; until the response arrives, it does nothing.
 */
package am.imwallet.android.activity;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.ClientData;
import am.imwallet.android.data.ClientPassportInfo;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ClientPassportInfoActivity extends ApiClient<BankClientApiManger> {

    /**
     * Null until the server reply is parsed; both the confirm handler and initData check it before
     * use.
     */
    private ClientPassportInfo clientPassportInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_client_passport_information);
         getWindow().setStatusBarColor(getColor(R.color.black_3));

        TextView txtTitle = findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(getResources().getString(R.string.become_idbank_client_key));

        ImageView imgBack = findViewById(R.id.btn_back);
        imgBack.setOnClickListener(v-> onBackPressed());

        // The request is sent before the progress dialog is shown. The reply is handled
        // asynchronously in handleResponse.
        apiManager.getClientPassportInfo(Helper.getAuthToken(this));
        showProgressDialog();

        Intent intent = getIntent();
        // A provided open source is stored; otherwise BECOME_CLIENT is stored, which routes to the
        // default case of the success dialog in ClientFactaActivity.
        if (intent != null && intent.hasExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE)) {
            ClientData.getInstance().setSynchronizationOpenSource((SynchronizationOpenSource) intent.getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE));
        } else {
            ClientData.getInstance().setSynchronizationOpenSource(SynchronizationOpenSource.BECOME_CLIENT);
        }

        findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            // Taps before the passport data has loaded are ignored, so ClientData never receives a
            // null passport from here.
            if (clientPassportInfo != null) {
                ClientData.getInstance().setClientPassportInfo(clientPassportInfo);
                Intent clientPersonalInfoIntent = new Intent(this, ClientPersonalInfoActivity.class);
                startActivity(clientPersonalInfoIntent);
            }
        });
    }

    public void initData() {
        if (clientPassportInfo != null) {
            UserSettings userSettings = new UserSettings(this);

            String lang = userSettings.getLanguage();
            // Language "hy" shows the native name fields; every other value, including null, shows
            // the English spellings.
            if ("hy".equals(lang)) {

                TextView first_name_value = findViewById(R.id.first_name_value);
                first_name_value.setText(clientPassportInfo.getFirstName());

                TextView last_name_value = findViewById(R.id.last_name_value);
                last_name_value.setText(clientPassportInfo.getLastName());

                TextView middle_name_value = findViewById(R.id.middle_name_value);
                middle_name_value.setText(clientPassportInfo.getMiddleName());
            } else {
                TextView first_name_value = findViewById(R.id.first_name_value);
                first_name_value.setText(clientPassportInfo.getEnglishFirstName());

                TextView last_name_value = findViewById(R.id.last_name_value);
                last_name_value.setText(clientPassportInfo.getEnglishLastName());

                TextView middle_name_value = findViewById(R.id.middle_name_value);
                middle_name_value.setText(clientPassportInfo.getEnglishMiddleName());
            }

            TextView date_of_birth_value = findViewById(R.id.date_of_birth_value);
            date_of_birth_value.setText(clientPassportInfo.getBirthDate());

            TextView passport_number_value = findViewById(R.id.passport_number_value);
            passport_number_value.setText(clientPassportInfo.getDocumentNumber());

            TextView date_of_issue_value = findViewById(R.id.date_of_issue_value);
            date_of_issue_value.setText(clientPassportInfo.getIssuanceDate());

            TextView issuing_authority_value = findViewById(R.id.issuing_authority_value);
            issuing_authority_value.setText(clientPassportInfo.getDocumentDepartment());

            TextView date_of_expiry_value = findViewById(R.id.date_of_expiry_value);
            date_of_expiry_value.setText(clientPassportInfo.getValidityDate());

            TextView citizenship_value = findViewById(R.id.citizenship_value);
            citizenship_value.setText(clientPassportInfo.getCitizenship());

            TextView residency_value = findViewById(R.id.residency_value);
            residency_value.setText(clientPassportInfo.getResidency());

            TextView ssn_value = findViewById(R.id.ssn_value);
            ssn_value.setText(clientPassportInfo.getSSN());

            TextView registration_address_value = findViewById(R.id.registration_address_value);
            // Displays the address object's toString output as one line.
            registration_address_value.setText(clientPassportInfo.getAddress().toString());

            // The dialog is dismissed and the content revealed only when parsing produced an
            // object; a null result leaves the spinner showing and the layout hidden.
            dismissProgressDialog();
            findViewById(R.id.lay_main).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleResponse(int method, JSONObject response){
        Gson gson = new Gson();
        clientPassportInfo = gson.fromJson(response.toString(), ClientPassportInfo.class);

        initData();
    }

    @Override
    protected boolean setupView() {
        return false;
    }


    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }
}
