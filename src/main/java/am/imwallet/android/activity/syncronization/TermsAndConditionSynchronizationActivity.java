/*
 * Shows a consent screen before account synchronization: two text blocks whose embedded document
 * titles become tappable links, and two checkboxes that must both be ticked to go on. onCreate
 * reads a premium flag and an open-source value from the launching intent, wires the buttons, then
 * builds both link texts once the layout is set. Each link opens WebViewActivity with a "url"
 * extra that points an embedded document viewer at a PDF chosen by the user's language setting.
 * The confirm button passes the open-source value on to either the passport-info screen or the
 * upgrade screen, depending on the flag.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.ClientPassportInfoActivity;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Activity built on ApiClient that only shows consent links and routes onward; its ApiClient hooks
 * are left with empty or default results.
 */
public class TermsAndConditionSynchronizationActivity extends ApiClient<AuthorizationManager> {

    /**
     * Ticked state of the first consent block; read only when the confirm button is pressed.
     */
    private CheckBox checkBoxTerms;
    /**
     * Ticked state of the second consent block; confirm requires this one as well as
     * checkBoxTerms.
     */
    private CheckBox checkBoxSecond;
    /**
     * Copied from the launching intent in onCreate and false when the extra is absent, so callers
     * that omit it send the user to the upgrade screen.
     */
    private boolean isPremiumPlusUser;
    /**
     * Intent extra key that callers set to a boolean; its text differs from the constant name, so
     * senders must use this constant rather than retyping the string.
     */
    public static final String IS_PREMIUM_PLUS_USER = "userClientStatus";
    /**
     * Value received from the previous screen and forwarded unchanged to whichever screen confirm
     * opens; it may be null if the extra was not sent.
     */
    private SynchronizationOpenSource synchronizationOpenSource;

    /**
     * Returns a complete viewer address, not a path: the viewer prefix and Helper.APP_URL are
     * joined here, so the click handler passes it through as is. Only "en", "hy" and "ru" are
     * handled; any other language throws IllegalStateException, and a null language throws
     * NullPointerException from the string switch.
     */
    private String getBulletinUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + "/Templates/bank_account_bulletin_EN.pdf";
            case "hy":
                return "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + "/Templates/bank_account_bulletin_AM.pdf";
            case "ru":
                return "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + "/Templates/bank_account_bulletin_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Returns only a path under Helper.APP_URL; the offer link's click handler adds the viewer
     * prefix and base URL. Each of the four sibling path getters below follows the same pattern
     * and throws for any language outside en, hy and ru.
     */
    private String getOfferUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/bank_account_offer_EN.pdf";
            case "hy":
                return "/Templates/bank_account_offer_AM.pdf";
            case "ru":
                return "/Templates/bank_account_offer_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Path for the acceptance PDF, joined to the viewer prefix and Helper.APP_URL by the third
     * link in setPublicAgreementSpannable.
     */
    private String getAccepatanceUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/bank_account_acceptance_EN.pdf";
            case "hy":
                return "/Templates/bank_account_acceptance_AM.pdf";
            case "ru":
                return "/Templates/bank_account_acceptance_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Path for the notification PDF, used by the fourth link of the first consent text.
     */
    private String getNotificationUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/bank_account_notification_EN.pdf";
            case "hy":
                return "/Templates/bank_account_notification_AM.pdf";
            case "ru":
                return "/Templates/bank_account_notification_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Path for the personal data consent PDF, used by the second link of
     * setSecondTermsAndCondition.
     */
    private String getCreditBureauUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/Personal_data_processing_consent_EN.pdf";
            case "hy":
                return "/Templates/Personal_data_processing_consent_AM.pdf";
            case "ru":
                return "/Templates/Personal_data_processing_consent_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Path for the passive products consent PDF, used by the first link of
     * setSecondTermsAndCondition.
     */
    private String getPassiveProductOpeningConsent() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "/Templates/Passive_products_opening_consent_EN.pdf";
            case "hy":
                return "/Templates/Passive_products_opening_consent_AM.pdf";
            case "ru":
                return "/Templates/Passive_products_opening_consent_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Unlike the path getters, this returns a full viewer address to an external host, not one
     * under Helper.APP_URL, so the caller adds nothing.
     */
    private String getTarrifUri() {
        String language = new UserSettings(this).getLanguage();
        switch (language) {
            case "en":
                return "https://docs.google.com/viewer?embedded=true&url=https://www.bank.example/upload/iblock/a09/5ulp16xrfng0x2v1fl8w7yz5y15nrtaj/ENG_RL_0312_0101_03.pdf";
            case "hy":
                return "https://docs.google.com/viewer?embedded=true&url=https://www.bank.example/upload/iblock/6fc/9s84akrg51kgmo0qf12htpy942qnrn4o/RL_0312_0101_03.pdf";
            case "ru":
                return "https://docs.google.com/viewer?embedded=true&url=https://www.bank.example/upload/iblock/7df/8j7sve04j79gka0uhh5cxyw8ncg6reu9/RU_RL_0312_0101_03.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Builds the first consent text with five links. The language getters run inside onClick, so
     * an unsupported language only throws when a link is tapped, not while the text is built.
     */
    private void setPublicAgreementSpannable() {

        // The template holds literal placeholder words that are swapped for localized titles; the
        // title strings are then searched for to find where each link goes.
        String textForSpannable = getResources().getString(R.string.sync_banking_bulletin_confirmation_info_key)
                .replace("banking_information_bulletin_key",
                        getString(R.string.banking_information_bulletin_key))
                .replace("banking_account_offer_key",
                        getString(R.string.banking_account_offer_key))
                .replace("banking_account_acceptance_key",
                        getString(R.string.banking_account_acceptance_key))
                .replace("banking_account_notification_key",
                        getString(R.string.banking_account_notification_key))
                .replace("the_rules_key",
                        getString(R.string.the_rules_key));

        // Span bounds come from the first occurrence of the title. For example, a title of length
        // 8 found at index 10 gives a span over 10 to 18. If the title is missing, indexOf returns
        // -1 and setSpan throws.
        int startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.banking_information_bulletin_key));
        int endIndexOfLink = startIndexOfLink + getResources().getString(R.string.banking_information_bulletin_key).length();
        SpannableString spannableString = new SpannableString(textForSpannable);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", getBulletinUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.banking_account_offer_key));
        endIndexOfLink = startIndexOfLink + getResources().getString(R.string.banking_account_offer_key).length();
        // The SpannableString copy constructor keeps the spans of its source, so each copy adds
        // one link on top of the earlier ones and spannableString5 carries all five.
        SpannableString spannableString2 = new SpannableString(spannableString);
        spannableString2.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                // Builds the viewer address from the relative path; the same prefix-plus-base
                // pattern is repeated for the acceptance and notification links.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getOfferUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.banking_account_acceptance_key));
        endIndexOfLink = startIndexOfLink + getResources().getString(R.string.banking_account_acceptance_key).length();
        SpannableString spannableString3 = new SpannableString(spannableString2);
        spannableString3.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getAccepatanceUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.banking_account_notification_key));
        endIndexOfLink = startIndexOfLink + getResources().getString(R.string.banking_account_notification_key).length();
        SpannableString spannableString4 = new SpannableString(spannableString3);
        spannableString4.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getNotificationUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The last link is found by searching the whole text from the start, like the earlier
        // four, so a title that also appears earlier in the text would receive the span at that
        // earlier spot.
        startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.the_rules_key));
        endIndexOfLink = startIndexOfLink + getResources().getString(R.string.the_rules_key).length();
        SpannableString spannableString5 = new SpannableString(spannableString4);
        spannableString5.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                // getTarrifUri already returns a full address, so nothing is prefixed here.
                intent.putExtra("url", getTarrifUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView txtTermsAndCondition = findViewById(R.id.txt_terms_and_condition);
        // LinkMovementMethod is what forwards taps to the ClickableSpan objects; without it the
        // links would render but not respond.
        txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsAndCondition.setText(spannableString5);
    }

    /**
     * Builds the second consent text with two links, drawn bold and underlined in the link color
     * by overriding updateDrawState.
     */
    private void setSecondTermsAndCondition() {

        // Fills both placeholder words with localized titles before the titles are located, as in
        // the first text.
        String textForSpannable = getResources().getString(R.string.personal_data_processing_consent_text_key)
                .replace("passive_products_opening_consent_key",
                        getString(R.string.passive_products_opening_consent_key)).replace("personal_data_processing_consent_key",
                        getString(R.string.personal_data_processing_consent_key));

        int startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.passive_products_opening_consent_key));
        int endIndexOfLink = startIndexOfLink + getResources().getString(R.string.passive_products_opening_consent_key).length();
        SpannableString spannableString = new SpannableString(textForSpannable);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                ds.setTypeface(tf);
                ds.setUnderlineText(true);

            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getPassiveProductOpeningConsent());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The search starts at the end of the first link, so if the second title also occurs
        // inside or before the first one, only an occurrence after it is linked.
        startIndexOfLink = textForSpannable.indexOf(getResources().getString(R.string.personal_data_processing_consent_key), endIndexOfLink);
        endIndexOfLink = startIndexOfLink + getResources().getString(R.string.personal_data_processing_consent_key).length();
        SpannableString spannableString2 = new SpannableString(spannableString);
        spannableString2.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                ds.setTypeface(tf);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getCreditBureauUri());
                startActivity(intent);
            }

        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // This text goes into a different TextView from the first block and needs its own movement
        // method for taps to work.
        TextView txtTermsAndCondition = findViewById(R.id.txt_terms_and_condition_second);
        txtTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsAndCondition.setText(spannableString2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_synchronization);
        // Sets the status bar color after the layout is in place.
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        isPremiumPlusUser = getIntent().getBooleanExtra(IS_PREMIUM_PLUS_USER, false);
        // Read with a cast; a value of any other serializable type would throw ClassCastException
        // here.
        synchronizationOpenSource = (SynchronizationOpenSource) getIntent().getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE);

        checkBoxTerms = findViewById(R.id.checkbox_confirm_terms);
        checkBoxSecond = findViewById(R.id.checkbox_confirm_second);

        Button btnConfirm = findViewById(R.id.btn_confirm);
        // All routing happens in this listener; nothing is sent to the server from this screen in
        // the shown code.
        btnConfirm.setOnClickListener(v -> {
            // Both boxes must be ticked; if either is clear, an alert is shown and the user stays
            // on this screen.
            if (checkBoxTerms.isChecked() && checkBoxSecond.isChecked()) {
                // Premium or plus users go straight to passport entry; everyone else is sent to
                // the upgrade screen, each carrying the same open-source value.
                if (isPremiumPlusUser) {
                    Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, ClientPassportInfoActivity.class);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TermsAndConditionSynchronizationActivity.this, BecomePremiumOrPlusActivity.class);
                    intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                    startActivity(intent);
                }
            } else {
                showInfoAlert(getString(R.string.select_checkbox_alert_key));
            }
        });

        // The back button reuses the system back behavior rather than finishing with a result.
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        // Link texts are built after setContentView because both methods look up their TextViews
        // by id.
        setPublicAgreementSpannable();
        setSecondTermsAndCondition();
    }

    @Override
    protected AuthorizationManager createApiManager() {
        // Supplies no manager to the ApiClient base; no method in this class uses one.
        return null;
    }

    /**
     * Left empty, so any response delivered by the base class is ignored.
     */
    @Override
    protected void handleResponse(int command, JSONObject data) {

    }

    @Override
    protected boolean setupView() {
        // Returns false to the ApiClient base; view setup for this screen is done directly in
        // onCreate.
        return false;
    }
}
