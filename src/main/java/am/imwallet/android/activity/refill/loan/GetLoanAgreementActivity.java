/*
 * Shows the loan agreement screen: the signed-in user's name, passport number and loan text, plus
 * an email that can be changed on a separate screen. Continue requires the acceptance checkbox and
 * a non-empty email, then asks for confirmation and opens the agreement url in an authorized web
 * view. The url and email come from the launching intent. The email is replaced when the
 * email-change screen returns RESULT_OK.
 */
package am.imwallet.android.activity.refill.loan;

import am.imwallet.android.R;
import am.imwallet.android.activity.AuthorizedWebViewActivity;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

public class GetLoanAgreementActivity extends BaseActivity
{
    private String url;
    private String email;
    boolean checkboxChecked;

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        email = intent.getStringExtra("email");
    }

    /**
     * Stores the checkbox state that onContinueButtonClick checks.
     */
    public void onAcceptCheckboxClicked(View view) {
        checkboxChecked = ((Checkable) view).isChecked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one openEmailSettingsScreen uses.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                email = data.getStringExtra("enail");
                ((TextView)findViewById(R.id.email)).setText(email);
            }
        }
    }

    public void onChangeEmailClick(View view) {
        openEmailSettingsScreen();
    }

    public void onContinueButtonClick(View view)
    {
        // Checks run in order, the checkbox first and then the email. The confirmation dialog is
        // shown only when both pass.
        if (!checkboxChecked) {
            showInfoAlert(getString(R.string.select_checkbox_alert_key));
        } else if (TextUtils.isEmpty(email)) {
            // The alert's action opens the email screen directly.
            showInfoAlert(getString(R.string.email_requirement_key), v -> openEmailSettingsScreen());
        } else {
            // The cancel action does nothing of its own. The confirm action opens the url from the
            // launching intent.
            DialogUtils.showCustomDialog(GetLoanAgreementActivity.this, DialogUtils.DialogType.DIALOG_INFO, getString(R.string.get_loan_final_alert_key),
                    getString(R.string.cancel_key), getString(R.string.confirm_key),
                    v -> { },
                    v -> {

                        Intent intent = new Intent(this, AuthorizedWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
            );
        }
    }

    public void openEmailSettingsScreen() {
        Intent intent = new Intent(this, EmailChange.class);
        startActivityForResult(intent, 0);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_get_loan_agreement);

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        TextView txtTitle = (TextView) findViewById(R.id.txt_toolbar_title);
        txtTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtTitle.setText(R.string.by_loan_title_key);

        Account account = Helper.getAccount(this);

        TextView name = (TextView)findViewById(R.id.name);
        TextView passport = (TextView)findViewById(R.id.passport_id);
        // This local variable shadows the email field, which is why the field is read as
        // this.email below.
        TextView email = (TextView)findViewById(R.id.email);
        TextView loanInfo = (TextView)findViewById(R.id.loan_info);

        // The name is blank when no account is stored.
        name.setText( (!(account == null)) ? (account.getFirstName() + " " + account.getLastName()) : "");
        if (account != null) {
            passport.setText(account.getPassportNumber());
            loanInfo.setText(getString(R.string.get_loan_info_key, account.getPassportNumber()));
        }
        // With no email, the field shows the prompt text in lowercase instead.
        email.setText(!TextUtils.isEmpty(this.email) ? this.email : getString(R.string.enter_email_key).toLowerCase());
        return true;
    }
}
