/*
 * Shows the important-information screen, where each row opens a related page: the branch list,
 * the public agreement screen, or a web page in WebViewActivity. Web addresses are built when the
 * row is tapped, from the language currently stored in UserSettings.
 */
package am.imwallet.android.activity.personal;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.Contract;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.refill.IdramLocationActivity;
import am.imwallet.android.data.UserSettings;

import android.content.Intent;
import android.widget.TextView;

public class ImportantInformationActivity extends BaseActivity {


    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_important_information);

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.important_information_title_key));
        findViewById(R.id.branches_lay).setOnClickListener(v -> IdramLocationActivity.showIdramBranches(this));
        findViewById(R.id.public_agreement_lay).setOnClickListener(v -> startActivity(new Intent(this, Contract.class)));
        findViewById(R.id.limits_lay).setOnClickListener(v -> {
            Intent intentWeb = new Intent(ImportantInformationActivity.this, WebViewActivity.class);
            // The language is read on each tap, so a language change takes effect without
            // recreating the screen; for example "hy" becomes "am" in the path, while "en" passes
            // through unchanged.
            String lang = new UserSettings(this).getLanguage();
            // The site uses "am" for the Armenian locale "hy"
            intentWeb.putExtra("url",
                    "https://web.wallet.example/" + (lang.equals("hy") ? "am" : lang) + "/documents/transactionLimits.htm");
            startActivity(intentWeb);
        });
        findViewById(R.id.cashback_agreement_lay).setOnClickListener(v -> {
            Intent intentWeb = new Intent(ImportantInformationActivity.this, WebViewActivity.class);
            // Unlike the limits page, this address takes the stored language code unchanged, so
            // "hy" is sent as "hy".
            intentWeb.putExtra("url", "https://cashback.wallet.example/TermsAndConditions/" + new UserSettings(this).getLanguage());
            startActivity(intentWeb);
        });

        return true;
    }
}
