/*
 * Shows the phone number passed in the "number" extra and a sign-up agreement sentence in which
 * the agreement phrase is a link that opens Contract. The send button opens VerifyNewPassActivity,
 * tagged "from_reg" and carrying the same number, where the password is chosen. handleResponse
 * only closes the progress dialog and acts on no command id.
 */
package am.imwallet.android.activity.authorisation;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.Contract;
import am.imwallet.android.api.AuthorizationManager;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class RegistrationInfoActivity extends ApiClient<AuthorizationManager> {

    private String number;

    @Override
    protected void handleResponse(int commandId, JSONObject json) {
        dismissProgressDialog();
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_registration_info);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(getResources().getColor(R.color.white));
        // The extra is read once here and kept in the field, so the send listener forwards the
        // same value that is shown, including null when the extra is absent.
        number = getIntent().getStringExtra("number");
        ((TextView)findViewById(R.id.txt_number)).setText(number);
        findViewById(R.id.btn_send).setOnClickListener(v -> startActivity(new Intent(RegistrationInfoActivity.this, VerifyNewPassActivity.class).putExtra("where", "from_reg").putExtra("number", number)));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtAgreement = findViewById(R.id.txt_public_agreement);
        // The template holds the literal placeholder "sign_up_public_agreement_key", which is
        // replaced by the localized agreement phrase so the link text and the rest of the sentence
        // come from separate resources.
        String required_contract_text = getString(R.string.sign_up_public_agreement_info_key).replace("sign_up_public_agreement_key", getString(R.string.sign_up_public_agreement_key));
        // The span bounds are found by searching for the same phrase in the finished text, so the
        // link covers exactly the inserted words; for example, a phrase of 16 characters starting
        // at index 20 gives the range 20 to 36.
        int startIndex = required_contract_text.indexOf(getResources().getString(R.string.sign_up_public_agreement_key));
        int endIndex = startIndex + getResources().getString(R.string.sign_up_public_agreement_key).length();
        Spannable spannableMessage = new SpannableString(required_contract_text);
        // INCLUSIVE_EXCLUSIVE makes the span include its start index and end just before endIndex,
        // matching the substring found above.
        spannableMessage.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(RegistrationInfoActivity.this, Contract.class));
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod; without this
        // line the phrase would look like a link but do nothing.
        txtAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        txtAgreement.setText(spannableMessage);
        return true;
    }

}
