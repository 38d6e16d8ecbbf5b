/*
 * Shows the card-attachment conditions screen and sends the user on to AddCardActivity. setupView
 * reads launch extras into two flags, formats several resource strings by highlighting a fixed
 * phrase in each, and wires the confirm button. That button first opens an email-required fragment
 * when the stored account has an empty email. In the top-up flow, AddCardActivity is started for a
 * result, and a RESULT_OK from it is passed back to this activity's caller before it finishes.
 * Back navigation, or a new intent carrying the payment-sync flag, can also end the screen.
 */
package am.imwallet.android.activity.bankcard;

import am.idram.library.authorization.fragments.EmailRequiredSuggestionFragment;
import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

public class AttachCardActivity extends BaseActivity implements EmailRequiredSuggestionFragment.CloseFragmentSuggestion {

    /**
     * These extra keys are shared with other screens; EXTRA_IS_FROM_PAYMENT_SYNC_FLOW is also the
     * key this activity writes for AddCardActivity and checks in onNewIntent.
     */
    public static final String EXTRA_IS_FROM_PAYMENT_SYNC_FLOW = "isFromSyncFlow";
    public static final String EXTRA_IS_FROM_TOP_UP_FLOW = "isFromTopUpFlow";
    public static final String EXTRA_IS_FROM_SUGGEST_PAGE = "isFromSuggestPageExtra";
    public static final String EXTRA_IS_FROM_PAYMENT_PAGE = "isFromPaymentPage";
    /**
     * Matched in onActivityResult to recognise the result of the top-up launch.
     */
    public static final int ATTACH_CARD_REQUEST_CODE = 2024;

    /**
     * Each of these phrases must appear verbatim in its resource text, because setTextSpannable
     * finds it with indexOf.
     */
    private final String AMOUNT_500_AMD = "500";
    private final String COMMISSION_0 = "0 %";
    private final String COMMISSION_1 = "1 %";
    private final String PSI_DATA = "PCI DSS (Payment Card Industry Data)";
    /**
     * Assigned only by openEmailRequiredPage, and closeFragment relies on it being non-null.
     */
    private EmailRequiredSuggestionFragment suggestFragment;
    private boolean isFromSuggestPage = false;
    private boolean isFromPaymentPage = false;

    /**
     * Removes the fragment instance last created by openEmailRequiredPage; it is reached both from
     * the fragment's own close callback and from closeSuggestionPage.
     */
    private void closeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(suggestFragment);
        transaction.commit();
    }

    private void openEmailRequiredPage() {
        suggestFragment = EmailRequiredSuggestionFragment.newInstance();
        suggestFragment.setCloseFragmentSuggestion(() -> this.closeFragment());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, suggestFragment);
        // When isFromSuggestPage is false, the back stack entry lets super.onBackPressed pop this
        // fragment before the activity itself is left.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // Highlights spannableText inside fullText, either as a link or in bold orange
    private void setTextSpannable(TextView tv, String fullText, String spannableText, String link, boolean isClickable) {
        // Only the first occurrence is styled, and spannableText must be present, since a start of
        // -1 gives setSpan an invalid range. For example, "Fee 1 %" with "1 %" gives start 4 and
        // end 7.
        int indexStart = fullText.indexOf(spannableText);

        int indexEnd = indexStart + spannableText.length();

        SpannableString spanString = new SpannableString(fullText);
        if (isClickable && !TextUtils.isEmpty(link)) {
            URLSpan urlSpan = new URLSpan(link);
            spanString.setSpan(urlSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_2)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_1)), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spanString);
        // LinkMovementMethod makes a URLSpan respond to taps; it is also set in the non-link
        // branch, where it has no spans to act on.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_attach_card);
        getWindow().setStatusBarColor(AttachCardActivity.this.getColor(R.color.black_3));
        // Both flags are read once here, but the top-up flag is read again from the intent each
        // time confirm is tapped.
        isFromSuggestPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_SUGGEST_PAGE, false);
        isFromPaymentPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_PAYMENT_PAGE, false);
        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            Account account = Helper.getAccount(AttachCardActivity.this);
            // A null account skips the email prompt and goes straight to the card screen.
            if (account != null && TextUtils.isEmpty(account.getEmail())) {
                openEmailRequiredPage();
            } else if (getIntent().getBooleanExtra(EXTRA_IS_FROM_TOP_UP_FLOW, false)) {
                // Started for a result so that a RESULT_OK can travel back through
                // onActivityResult; the top-up flag is forwarded unchanged.
                startActivityForResult(new Intent(AttachCardActivity.this, AddCardActivity.class)
                               .putExtra(EXTRA_IS_FROM_PAYMENT_SYNC_FLOW, isFromPaymentPage)
                               .putExtra(EXTRA_IS_FROM_TOP_UP_FLOW, getIntent().getBooleanExtra(EXTRA_IS_FROM_TOP_UP_FLOW, false)),
                        ATTACH_CARD_REQUEST_CODE);
            } else {
                // A plain start, so no result comes back to this activity on this path.
                startActivity(new Intent(AttachCardActivity.this, AddCardActivity.class)
                        .putExtra(EXTRA_IS_FROM_PAYMENT_SYNC_FLOW, isFromPaymentPage));
            }
        });

        String generalFullText = getString(R.string.security_info_key);
        TextView tvSecurity = findViewById(R.id.security_description);
        setTextSpannable(tvSecurity, generalFullText, PSI_DATA, "https://en.m.wikipedia.org/wiki/Payment_Card_Industry_Data_Security_Standard", true);

        tvSecurity = findViewById(R.id.deposit_tv);
        generalFullText = getString(R.string.attachment_conditions_acknowledgement_second_info_key);
        setTextSpannable(tvSecurity, generalFullText, AMOUNT_500_AMD, "", false);

        tvSecurity = findViewById(R.id.commission_first_tv);
        generalFullText = getString(R.string.attached_bank_card_topup_service_commission_first_info_key);
        setTextSpannable(tvSecurity, generalFullText, COMMISSION_0, "", false);

        tvSecurity = findViewById(R.id.commission_second_tv);
        generalFullText = getString(R.string.attached_bank_card_topup_service_commission_second_info_key);
        setTextSpannable(tvSecurity, generalFullText, COMMISSION_1, "", false);

        generalFullText = getString(R.string.attachment_conditions_premium_plus_info_key);
        tvSecurity = findViewById(R.id.txt_premium_plus);
        // The resource text holds a literal placeholder token, which is replaced here so the
        // phrase to highlight actually exists in fullText.
        generalFullText = generalFullText.replace("premium_plus_user_key", getString(R.string.premium_plus_user_key));
        setTextSpannable(tvSecurity, generalFullText, getString(R.string.premium_plus_user_key), "", false);

        generalFullText = getString(R.string.attachment_conditions_cba_info_key);
        tvSecurity = findViewById(R.id.txt_cba_decision_info);
        generalFullText = generalFullText.replace("cba_decision_key", getString(R.string.cba_decision_key));
        String link = "https://www.arlis.am/DocumentView.aspx?docid=161732";
        setTextSpannable(tvSecurity, generalFullText, getString(R.string.cba_decision_key), link, true);
        // The info layout is shown only when this config flag is true; otherwise it keeps the
        // visibility it has in the layout.
        if (Helper.getApplicationConfig(this).isJuly1Active()) {
            findViewById(R.id.lay_card_attach_info).setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void closeSuggestionPage() {
        closeFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ATTACH_CARD_REQUEST_CODE) {
            // Any other result code leaves this screen open so the user can try again.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a new intent with the sync flag set to true closes this screen; a missing or false
        // flag keeps it open.
        if (intent.hasExtra(EXTRA_IS_FROM_PAYMENT_SYNC_FLOW) && intent.getBooleanExtra(EXTRA_IS_FROM_PAYMENT_SYNC_FLOW, false)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromSuggestPage) {
            // Coming from the suggest page, back opens MainActivity with selectedTabIndex 1, and
            // CLEAR_TOP removes the activities above an existing MainActivity in the task.
            startActivity(new Intent(AttachCardActivity.this, MainActivity.class)
                    .putExtra("selectedTabIndex", 1)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            // Returning here skips the default back handling, including popping any email fragment
            // on the back stack.
            return;
        }
        super.onBackPressed();
    }

}
