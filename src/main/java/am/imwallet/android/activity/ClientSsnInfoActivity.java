/*
 * Collects a 10-character SSN and a terms-acceptance checkbox, then asks AuthorizationManager to
 * check bank data for that SSN with the current auth token. The confirm button guards the request:
 * it shows an alert for a wrong length or an unchecked box, and opens a progress dialog before the
 * call. The reply arrives in handleResponse, which routes by OpCode to the ban-code
 * synchronization screen, to the passport info screen, or to an alert that returns to the main
 * screen. The terms text carries a clickable span that opens the language-specific public
 * agreement PDF in a web view.
 */
package am.imwallet.android.activity;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.syncronization.BanCodeSynchronizationActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSsnInfoActivity extends ApiClient<AuthorizationManager> {

    private CheckBox checkBoxTermsAndCondition;
    private EditText txtSsn;

    /**
     * Maps the stored UI language to a PDF path appended to the app URL. Only "ru", "hy" and "en"
     * are handled, so any other language throws IllegalStateException when the agreement link is
     * tapped.
     */
    private String getPublicAgreementUri() {
        String language = new UserSettings(ClientSsnInfoActivity.this).getLanguage();
        switch (language) {
            case "ru":
                return "/Templates/idbank_public_agreement_RU.pdf";
            case "hy":
                return "/Templates/idbank_public_agreement_AM.pdf";
            case "en":
                return "/Templates/idbank_public_agreement_EN.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_ssn_info);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        checkBoxTermsAndCondition = findViewById(R.id.checkbox_confirm_terms);
        txtSsn = findViewById(R.id.txt_ssn);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked on the raw editable text, so exactly 10 characters are
                // required, spaces included; for example, a 9-digit entry shows the invalid-SSN
                // alert and no request is sent.
                if (TextUtils.isEmpty(txtSsn.getText()) || txtSsn.getEditableText().length() != 10) {
                    showInfoAlert(getString(R.string.please_enter_valid_ssn_message_key));
                } else if (!checkBoxTermsAndCondition.isChecked()) {
                    showInfoAlert(getString(R.string.select_checkbox_alert_key));
                } else {

                    // The progress dialog opened here is closed in handleResponse once the reply
                    // arrives.
                    showProgressDialog();
                    apiManager.checkBankData(Helper.getAuthToken(ClientSsnInfoActivity.this), txtSsn.getEditableText().toString());
                }
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        setPublicAgreementSpannable();
    }

    private void setPublicAgreementSpannable() {
        // The placeholder token is replaced with the localized agreement title, and the span range
        // is found by locating that title in the final text: start is its first index and end is
        // start plus its length, so a 16-character title at index 30 gives a span of 30 to 46.
        String termsConfirmation = getResources().getString(R.string.sync_terms_confirmation_info_key).replace("idbank_public_agreement_key", getString(R.string.idbank_public_agreement_key));

        int spanStart = termsConfirmation.indexOf(getResources().getString(R.string.idbank_public_agreement_key));
        int spanEnd = spanStart + getResources().getString(R.string.idbank_public_agreement_key).length();
        Spannable spannable = new SpannableString(termsConfirmation);

        spannable.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(ClientSsnInfoActivity.this, WebViewActivity.class);
                        // The agreement address (the app URL plus the language path) is appended
                        // to an embedded document viewer URL, and the result is passed to
                        // WebViewActivity under the "url" extra.
                        intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getPublicAgreementUri());
                        startActivity(intent);
                    }
                },
                spanStart,
                spanEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );

        TextView terms = this.findViewById(R.id.txt_terms_and_condition);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // still renders but clicks are ignored.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setText(spannable);
    }

    @Override
    protected void handleResponse(int eventCode, JSONObject response) throws JSONException {
        switch (eventCode) {
            case AuthorizationManager.ID_CHECK_BANK_DATA:
                // A reply without OpCode, or with an OpCode not listed below, falls through to the
                // dismissal at the end with no navigation or message.
                if (response.has("OpCode")) {
                    switch (response.getInt("OpCode")) {
                        case 0:
                            Intent intent = new Intent(ClientSsnInfoActivity.this, BanCodeSynchronizationActivity.class);
                            // On OpCode 0 the synchronization screen receives the become-client
                            // open source and the entered SSN as "userSsn".
                            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.BECOME_CLIENT);
                            intent.putExtra("userSsn", txtSsn.getText().toString());
                            startActivity(intent);
                            dismissProgressDialog();
                            break;
                        case 79:
                        case 85:
                        case 89:
                        case 99:
                            // For OpCodes 79, 85, 89 and 99 the server's OpDesc is shown.
                            // Confirming the alert opens MainActivity on tab index 3, and
                            // finishAffinity closes this activity and those below it in the task.
                            showAlert(getString(R.string.info_key), response.getString("OpDesc"), (dialog, which) -> {
                                Intent i = new Intent(ClientSsnInfoActivity.this, MainActivity.class);
                                i.putExtra("selectedTabIndex", 3);
                                startActivity(i);
                                finishAffinity();
                            });
                            break;
                        case 83:
                            startActivity(new Intent(ClientSsnInfoActivity.this, ClientPassportInfoActivity.class));
                            dismissProgressDialog();
                            break;
                    }
                }
                // Reached after every branch, so the progress dialog is closed even when no OpCode
                // matched.
                dismissProgressDialog();
                break;
        }
    }


    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
