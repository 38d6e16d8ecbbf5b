/*
 * Shows the card order's terms and, once both checkboxes are ticked and a PIN is available,
 * submits the order. onCreate binds the views, builds the first terms text with tappable links
 * that open PDFs in WebViewActivity, and reads the delivery option from the shared OrderCardData
 * singleton. The next button leads to onPinConfirmed, either through startPaymentAuthentication or
 * directly with the saved PIN. A PIN returned by ConfirmPinActivity to onActivityResult also leads
 * there. setCard then sends the values collected in OrderCardData, and a reply with result code
 * 301 returns the user to MainActivity.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.OrderCardApiManager;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OrderCardTermsAndCondition extends ApiClient<AuthorizationManager> {

    private LinearLayout layMain;
    private TextView txtTermsFirst;
    private TextView txtTermsSecond;
    private CheckBox checkBoxConfirmOrderCardFirst;
    private CheckBox checkBoxConfirmOrderCardSecond;
    /**
     * Affects only the next button's label and is set once in onCreate.
     */
    private boolean isDeliverCard;

    /**
     * Reads the order values from the OrderCardData singleton filled by earlier screens, e.g. the
     * "AMD" currency set by OrderCardInformationActivity. The "Pin" entry comes from
     * getSavedPin(), not from the argument given to onPinConfirmed.
     */
    private void setCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_branch", "000");
        params.put("profile", "672");
        params.put("corporation", OrderCardData.getInstance().getDeliveryOption());
        params.put("currency", OrderCardData.getInstance().getCurrency());
        params.put("smskind", "M");
        params.put("smsamountlimit", OrderCardData.getInstance().getMinAmountGetNotification());
        // TextUtils.isEmpty treats null and "" alike, so "delivery" is never null; a missing date
        // is sent as an empty string.
        if (!TextUtils.isEmpty(OrderCardData.getInstance().getDeliveryDate()))
            params.put("delivery", OrderCardData.getInstance().getDeliveryDate());
        else
            params.put("delivery", "");
        params.put("sendemail", "1");
        params.put("password", OrderCardData.getInstance().getBankCode());
        params.put("cardState", "1");
        params.put("iscreditline", OrderCardData.getInstance().isCheckedCreditLine());
        params.put("sourceProductId", "");
        params.put("Pin", getSavedPin());
        // The dialog opens before the request, and handleResponse closes it for result code 301.
        showProgressDialog();
        new OrderCardApiManager(this, this).setOrderCard(Helper.getAuthToken(this), params);
    }

    private void setCreditLineSpannable() {
        String termsOfConditionsText = getResources().getString(R.string.credit_line_terms_conditions_confirmation_key).replace("credit_line_key", getString(R.string.credit_line_key)).replace("general_bulletin_key", getString(R.string.general_bulletin_key)).replace("financial_obligations_agreement_key", getString(R.string.financial_obligations_agreement_key));
        SpannableString spannable = new SpannableString(termsOfConditionsText);
        int start = termsOfConditionsText.indexOf(getResources().getString(R.string.credit_line_key));
        int end = start + getResources().getString(R.string.credit_line_key).length();
        spannable = new SpannableString(spannable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.APP_URL + "/Templates/credit_line_terms_AM.pdf"));
                startActivityForResult(intent, 99);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = termsOfConditionsText.indexOf(getResources().getString(R.string.general_bulletin_key));
        end = start + getResources().getString(R.string.general_bulletin_key).length();
        spannable = new SpannableString(spannable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.APP_URL + "/Templates/general_bulletin_AM.pdf"));
                startActivityForResult(intent, 99);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = termsOfConditionsText.indexOf(getResources().getString(R.string.financial_obligations_agreement_key));
        end = start + getResources().getString(R.string.financial_obligations_agreement_key).length();
        spannable = new SpannableString(spannable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.APP_URL + "/Templates/credit_line_agreement_AM.pdf"));
                startActivityForResult(intent, 99);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void setFirstTermSpannable() {
        String termsOfConditionsText = getResources().getString(R.string.card_terms_conditions_confirmation_key).replace("card_service_fees_key", getString(R.string.card_service_fees_key)).replace("payment_card_service_agreements_key", getString(R.string.payment_card_service_agreements_key));
        SpannableString spannable = new SpannableString(termsOfConditionsText);
        int start = termsOfConditionsText.indexOf(getResources().getString(R.string.card_service_fees_key));
        int end = start + getResources().getString(R.string.card_service_fees_key).length();
        // Copying into a new SpannableString keeps the spans already set, so links added one after
        // another accumulate.
        spannable = new SpannableString(spannable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(OrderCardTermsAndCondition.this, WebViewActivity.class);
                // The PDF opens inside WebViewActivity through an embedded viewer URL that wraps
                // Helper.APP_URL plus the template path.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + "/Templates/card_fees_AM.pdf");
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        start = termsOfConditionsText.indexOf(getResources().getString(R.string.payment_card_service_agreements_key));
        end = start + getResources().getString(R.string.payment_card_service_agreements_key).length();
        spannable = new SpannableString(spannable);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(OrderCardTermsAndCondition.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + "/Templates/card_service_rules_AM.pdf");
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtTermsFirst.setText(spannable);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        txtTermsFirst.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A PIN that Helper.isEmpty rejects ends here, so no request is sent and no dialog is shown.
     */
    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            setCard();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 is the one given to the ACTION_VIEW PDF intents. Returning from them
        // only sets Foreground's do-not-show-PIN-page flag.
        if (requestCode == 99) {
            Foreground.setDoNotShowPinPage(true);
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == Activity.RESULT_OK) {
            String pinCode = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pinCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_card_terms_and_condition);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        ImageView btnHome = (ImageView) findViewById(R.id.btn_back);
        btnHome.setOnClickListener(v -> onBackPressed());

        checkBoxConfirmOrderCardFirst = (CheckBox) findViewById(R.id.checkbox_confirm_order_card_first);
        checkBoxConfirmOrderCardSecond = (CheckBox) findViewById(R.id.checkbox_confirm_order_card_second);
        // txtTermsFirst must be bound before setFirstTermSpannable runs, because that method
        // writes the linked text into it.
        txtTermsFirst = (TextView) findViewById(R.id.txt_first_terms_and_condition);
        txtTermsSecond = (TextView) findViewById(R.id.txt_second_terms_and_condition);
        txtTermsSecond.setText(getResources().getString(R.string.personal_data_usage_confirmation_key));

        setFirstTermSpannable();
        setCreditLineSpannable();

        // Precondition: the delivery option must already be set in OrderCardData, since equals is
        // called on it. Any value other than "278" keeps the layout's own button label.
        isDeliverCard = OrderCardData.getInstance().getDeliveryOption().equals("278");

        layMain = (LinearLayout) findViewById(R.id.lay_main);

        Button btnNext = (Button) findViewById(R.id.btn_next);
        if (isDeliverCard)
            btnNext.setText(R.string.next_key);
        btnNext.setOnClickListener(v -> {
            // With either checkbox unticked, only an alert appears. The credit-line flag is
            // cleared before the order path starts, so the order sent after this tap carries
            // iscreditline false.
            if (checkBoxConfirmOrderCardFirst.isChecked() && checkBoxConfirmOrderCardSecond.isChecked()) {
                OrderCardData.getInstance().setCheckedCreditLine(false);
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            } else {
                showInfoAlert(getString(R.string.select_checkbox_alert_key));
            }
        });
        layMain.setVisibility(View.VISIBLE);
    }

    /**
     * Only result code 301 is acted on. MainActivity opens on tab index 1, the dialog closes, and
     * finishAffinity finishes this activity and those below it that share its affinity.
     */
    @Override
    protected void handleResponse(int resultCode, JSONObject result) {
        if (resultCode == 301) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("selectedTabIndex", 1);
            startActivity(intent);
            dismissProgressDialog();
            finishAffinity();
        }
    }


    /**
     * The screen's apiManager is an AuthorizationManager, while setCard builds a separate
     * OrderCardApiManager for the order request.
     */
    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected boolean setupView() {
        return false;
    }
}
