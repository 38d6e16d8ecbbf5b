/*
 * Lets the user confirm an SSN and the bank's public agreement, then asks the server whether that
 * SSN has bank data and opens the next screen according to the reply. onCreate takes the SSN from
 * the intent, or from the stored account when the intent's value is empty, and shows either a
 * read-only label or a text input. The sync button needs the terms checkbox ticked and sends the
 * SSN through apiManager.checkBankData. handleResponse then routes on OpCode, using the userSsn,
 * isSsnEmpty and synchronizationOpenSource fields that onCreate and the button handler filled in.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.Account;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SsnSynchronizationActivity extends ApiClient<AuthorizationManager> {

    /**
     * Intent extra key for the incoming SSN; SynchronizationChooserActivity writes it, and
     * handleResponse passes the SSN on under the same literal "userSsn".
     */
    public static String USER_SSN = "userSsn";
    private String userSsn;
    private CheckBox checkBoxTermsAndCondition;

    /**
     * When true, the SSN must be typed into the input; the button handler uses it to choose
     * between the typed text and userSsn.
     */
    private boolean isSsnEmpty = false;

    private SynchronizationOpenSource synchronizationOpenSource;

    /**
     * Maps the UI language to the agreement PDF path; it is called only when the agreement link is
     * tapped, so an unsupported language fails at that tap and not when the screen opens.
     */
    private String getPublicAgreementUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/idbank_public_agreement_EN.pdf";
            case "hy":
                return "/Templates/idbank_public_agreement_AM.pdf";
            case "ru":
                return "/Templates/idbank_public_agreement_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssn_synchronization);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        TextInputLayout inputSsn = findViewById(R.id.input_lay_ssn);
        TextView txtSsnInfo = findViewById(R.id.txt_ssn_info);
        RelativeLayout laySsnInfo = findViewById(R.id.lay_ssn_info);


        // Without the USER_SSN extra, none of this runs: isSsnEmpty stays false, userSsn and
        // synchronizationOpenSource stay null, and both SSN views keep their layout visibility.
        if (getIntent() != null && getIntent().hasExtra(USER_SSN)) {
            userSsn = getIntent().getStringExtra(USER_SSN);
            isSsnEmpty = TextUtils.isEmpty(userSsn);

            Account account = Helper.getAccount(this);

            // The stored account's social card is used only when the intent gave an empty SSN; if
            // it is also empty, the user must type one.
            if (account != null && isSsnEmpty && !TextUtils.isEmpty(account.getSocialCard())) {
                isSsnEmpty = false;
                userSsn = account.getSocialCard();
            }


            // This is null if the extra is absent, so none of the source-specific branches below
            // or in handleResponse match except the ROCKET_LINE inequality.
            synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE);

            if (synchronizationOpenSource == SynchronizationOpenSource.ORDER_CARD) {
                TextView txtTitle = findViewById(R.id.txt_title);
                txtTitle.setText(getString(R.string.order_card_title_key));
            }

            if (isSsnEmpty) {
                inputSsn.setVisibility(View.VISIBLE);
                laySsnInfo.setVisibility(View.GONE);
                findViewById(R.id.view_line).setVisibility(View.GONE);
            } else {
                laySsnInfo.setVisibility(View.VISIBLE);
                inputSsn.setVisibility(View.GONE);
                txtSsnInfo.setText(userSsn);
                txtSsnInfo.setVisibility(View.VISIBLE);
            }
        }

        checkBoxTermsAndCondition = findViewById(R.id.checkbox_confirm_terms);
        EditText txtSsn = findViewById(R.id.txt_ssn);
        findViewById(R.id.btn_syn).setOnClickListener(v -> {
            if (isSsnEmpty) {
                // Exactly 10 characters are required; for example, 9 or 11 characters show the
                // invalid-SSN error, and no request is sent.
                if (TextUtils.isEmpty(txtSsn.getText()) || txtSsn.getEditableText().length() != 10) {
                    showErrorAlert(getString(R.string.please_enter_valid_ssn_message_key));
                } else {
                    // userSsn is stored before the checkbox test so that a later successful reply
                    // forwards the typed value to BanCodeSynchronizationActivity.
                    userSsn = txtSsn.getEditableText().toString();
                    if (checkBoxTermsAndCondition.isChecked()) {
                        showProgressDialog();
                        apiManager.checkBankData(Helper.getAuthToken(this), txtSsn.getEditableText().toString());
                    } else {
                        showInfoAlertByResId(R.string.select_checkbox_alert_key);
                    }
                }
            } else {
                // A known SSN skips the length check and is sent as it stands.
                if (checkBoxTermsAndCondition.isChecked()) {
                    showProgressDialog();
                    apiManager.checkBankData(Helper.getAuthToken(this), userSsn);
                } else {
                    showInfoAlertByResId(R.string.select_checkbox_alert_key);
                }
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        setPublicAgreementSpannable();
    }

    @Override
    protected void handleResponse(int requestId, JSONObject jsonResponse) throws JSONException {
        // The progress dialog shown by the button stays up until this reply. Replies for other
        // request ids are ignored here.
        if (requestId == AuthorizationManager.ID_CHECK_BANK_DATA) {
            if (jsonResponse.has("OpCode")) {
                int code = jsonResponse.getInt("OpCode");

                // OpCode 0 continues to the next sync step, carrying both the SSN and the open
                // source.
                if (code == 0) {
                    Intent intent = new Intent(this, BanCodeSynchronizationActivity.class);
                    intent.putExtra("userSsn", userSsn);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                    startActivity(intent);
                    dismissProgressDialog();
                }
                else if (code == 83) {
                    Intent intent = new Intent(this, TermsAndConditionSynchronizationActivity.class);
                    intent.putExtra("userClientStatus", true);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                    startActivity(intent);
                    dismissProgressDialog();
                    return;
                } else if (code == 84) {
                    Intent intent = new Intent(this, TermsAndConditionSynchronizationActivity.class);
                    intent.putExtra("userClientStatus", false);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                    startActivity(intent);
                    dismissProgressDialog();
                } else if (code == 85) {
                    // With 85 but no OpDesc, no alert is shown, and only the dismissal below runs.
                    if (jsonResponse.has("OpDesc")) {
                        showErrorAlert(jsonResponse.getString("OpDesc"), view -> {
                            // When the alert is dismissed, every source except ROCKET_LINE goes to
                            // MainActivity on tab 1, and finishAffinity clears this task's
                            // activities. ROCKET_LINE simply stays on this screen.
                            if (synchronizationOpenSource != SynchronizationOpenSource.ROCKET_LINE) {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("selectedTabIndex", 1);
                                startActivity(intent);
                                finishAffinity();
                            }
                        });
                    }
                } else {
                    // Any other code shows OpDesc. getString throws JSONException if OpDesc is
                    // absent, and that exception propagates out of this method.
                    showErrorAlert(jsonResponse.getString("OpDesc"), view -> {
                        // do nothing
                    });
                }
            }


            // This also runs when the reply has no OpCode, so the dialog never stays open for an
            // unrecognised reply shape.
            dismissProgressDialog();
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    /**
     * Replaces the literal placeholder "idbank_public_agreement_key" in the confirmation text with
     * the localised agreement name and makes the first occurrence of that name tappable.
     */
    private void setPublicAgreementSpannable() {
        String termAndConditionByLanguage = getResources().getString(R.string.sync_terms_confirmation_info_key)
                .replace("idbank_public_agreement_key", getString(R.string.idbank_public_agreement_key));

        // The span range is the first match of the agreement name. For example, a name of 16
        // characters found at index 20 spans 20 to 36. The name must actually appear in the text,
        // or the start index is -1.
        int startIndexPublicAgreement = termAndConditionByLanguage.indexOf(getResources().getString(R.string.idbank_public_agreement_key));
        int endIndexPublicAgreement = startIndexPublicAgreement + getResources().getString(R.string.idbank_public_agreement_key).length();

        SpannableString str = new SpannableString(termAndConditionByLanguage);

        ClickableSpan publicAgreementSpannable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SsnSynchronizationActivity.this, WebViewActivity.class);
                // The PDF at Helper.APP_URL plus the language path is wrapped in the Google Docs
                // viewer's embedded mode, so WebViewActivity renders it as a page.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getPublicAgreementUri());
                startActivity(intent);
            }
        };

        // INCLUSIVE_EXCLUSIVE means text inserted at the start would join the link, while text
        // inserted at the end would not.
        str.setSpan(publicAgreementSpannable, startIndexPublicAgreement, endIndexPublicAgreement, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView txtTermsConfirmation = findViewById(R.id.txt_terms_and_condition);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        txtTermsConfirmation.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsConfirmation.setText(str);
    }
}
