/*
 * Collects the last details needed to order a bank card: a bank code that must meet three visible
 * rules, an SMS notification threshold, two accepted terms, and the client's email and phone
 * fetched from the bank. onCreate builds the form and then either shows an info alert or requests
 * client info, and handleResponse fills the contact fields from that reply. The order model and
 * selections from earlier steps come from the OrderCardData singleton. When the card has an
 * opening amount, the entered values are written back to that singleton and the payment screen
 * opens. Otherwise a PIN is obtained and setCard sends the order directly.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.banking_new.data.orerNewCard.OrderCardType;
import am.idram.library.service_new.data.OrderBankCardModel;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.AuthorizationManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.OrderCardApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.banking.ApplyLoanClientInfo;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;
import am.imwallet.android.util.TextAnimationHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCardBankInformation extends ApiClient<AuthorizationManager> {

    /**
     * Read from OrderCardData in initData, and expected to be non-null after that. It supplies
     * currency, opening amount, SMS minimum and price, and the profile sent in setCard.
     */
    private OrderBankCardModel orderBankCardModel;
    private LinearLayout layMain;
    private TextView txtUpperCase;
    private TextView txtAnimateUpperCase;
    private TextView txtDigitCase;
    private TextView txtAnimateDigitCase;
    private TextView txtSymbolCase;
    private TextView txtAnimateSymbolCase;
    private EditText txtBankCode;
    private EditText txtMinAmount;
    private TextView txtMinAmountCurrency;
    private TextView txtPhoneNumber;
    private TextView txtEmailValue;
    private AppCompatTextView txtSmsPriceInfo;
    private Button btnNext;
    private TextView txtTermsFirst;
    private CheckBox checkBoxTermFirst;
    private CheckBox checkBoxTermSecond;
    /**
     * Each flag records whether one bank code rule is currently met and its hint has been
     * animated. The flags are set in onTextChanged and read by enableButton.
     */
    private boolean upperLetterAnimated = false;
    private boolean digitAnimated = false;
    private boolean symbolAnimated = false;
    private OrderCardType orderCardType;
    public static final String EXTRA_AFTER_SYNC = "extraAfterSync";
    /**
     * When true, going back reopens OrderBankCardInfoActivity and clears the task instead of
     * simply returning.
     */
    private boolean extraAfterSync = false;
    /**
     * Requires at least one digit and one uppercase Latin letter, no whitespace, and six or more
     * characters. For example "AB12CD" matches, while "abc123" and "AB 12CD" do not.
     */
    public static final String BANK_CODE_PATTERN = "((?=.*\\d)(?=.*[A-Z])(?=\\S+$).{6,})";
    /**
     * True when the model's opening amount is above zero. It decides whether Next leads to payment
     * or signs the order with a PIN.
     */
    private boolean isCardHasPayment;

    /**
     * Next is enabled only when both terms are checked and all three bank code rules hold. Any
     * unchecked box or failing rule disables it and gives it the inactive background.
     */
    private void enableButton() {
        if (checkBoxTermFirst.isChecked() && checkBoxTermSecond.isChecked() &&
                symbolAnimated && digitAnimated && upperLetterAnimated) {
            btnNext.setBackground(getResources().getDrawable(R.drawable.cashback_button_bg_normal));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(getResources().getDrawable(R.drawable.button_background_inactive));
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    /**
     * With extraAfterSync set, this passes IS_FROM_BANKING_PAGE as false and forwards the same
     * card type. finishAffinity then removes this activity and the ones below it.
     */
    @Override
    public void onBackPressed() {
        if (extraAfterSync) {
            Intent intent = new Intent(this, OrderBankCardInfoActivity.class);
            intent.putExtra(OrderCardInformationActivity.IS_FROM_BANKING_PAGE, false);
            intent.putExtra("orderCardType", orderCardType);
            startActivity(intent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * initView runs before the account check, so the listeners and the model data are in place
     * before any alert or network reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_card_bank_info);
        getWindow().setStatusBarColor(getColor(R.color.black_3));
        Intent intent = getIntent();
        // A missing extra falls back to OrderCardType.ALL, which gives the plastic card title in
        // initView.
        if (intent.hasExtra("orderCardType")) {
            orderCardType = (OrderCardType) intent.getSerializableExtra("orderCardType");
        } else {
            orderCardType = OrderCardType.ALL;
        }
        extraAfterSync = intent.getBooleanExtra(EXTRA_AFTER_SYNC, false);
        initView();
        Account account = Helper.getAccount(this);
        // When an account exists and isUserExpiredDocument returns false, the user sees only an
        // alert that leads to the main screen. In every other case, including a null account, the
        // progress dialog is shown and client info is requested; handleResponse dismisses it.
        if (account != null && !account.isUserExpiredDocument()) {

            showInfoAlert(getString(R.string.expired_document_info_key),
                    view -> {
                        startActivity(new Intent(this, MainActivity.class)
                                .putExtra("selectedTabIndex", 1));
                        finishAffinity();
                    });
        } else {
            showProgressDialog();
            new BankClientApiManger(this, this).getClientInfo(Helper.getAuthToken(this));
        }
    }

    /**
     * Initialize user interface
     */
    private void initView() {
        ImageView imgBack = findViewById(R.id.btn_back);
        imgBack.setOnClickListener(view -> onBackPressed());
        TextView title = findViewById(R.id.txt_title);
        // Only the two virtual card types get the virtual title; every other type, ALL included,
        // gets the plastic one.
        if (orderCardType == OrderCardType.VIRTUAL_CARD || orderCardType == OrderCardType.VIRTUAL_CARD_WITH_CREDIT_LINE) {
            title.setText(getString(R.string.order_virtual_card_title_key));
        } else {
            title.setText(getString(R.string.order_plastic_card_title_key));
        }

        layMain = findViewById(R.id.lay_main);

        txtAnimateUpperCase = findViewById(R.id.txt_animate_upper_letter);
        txtUpperCase = findViewById(R.id.txt_upper_letter);

        txtAnimateDigitCase = findViewById(R.id.txt_animate_digit);
        txtDigitCase = findViewById(R.id.txt_digit);

        txtAnimateSymbolCase = findViewById(R.id.txt_animate_more_symbol);
        txtSymbolCase = findViewById(R.id.txt_more_symbol);

        txtTermsFirst = findViewById(R.id.txt_terms_and_condition_first);
        setFirstTermSpannable();
        setCreditBureauSpannable();

        txtBankCode = findViewById(R.id.txt_bank_code);
        // AllCaps uppercases typed Latin letters, so any such letter already satisfies the
        // uppercase rule checked below.
        txtBankCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        txtBankCode.addTextChangedListener(new TextWatcher() {
            // This runs after onTextChanged has updated the three flags, so the button state
            // always reflects the current text.
            public void afterTextChanged(Editable editable) {
                enableButton();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // A digit anywhere in the text meets this rule. Its hint is animated only on the
                // change from unmet to met, so further typing does not replay it.
                if (TextAnimationHelper.isPatternSuccess("(.)*(\\d)(.)*", s.toString())) {
                    if (!digitAnimated) {
                        TextAnimationHelper.animateView(txtAnimateDigitCase, txtDigitCase, OrderCardBankInformation.this);
                        digitAnimated = true;
                    }
                } else {
                    // Losing the digit greys both hint views and clears the flag, so adding a
                    // digit later animates the hint again.
                    txtDigitCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                    txtAnimateDigitCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                    digitAnimated = false;
                }

                if (TextAnimationHelper.isPatternSuccess("(.)*([A-Z])(.)*", s.toString())) {
                    if (!upperLetterAnimated) {
                        TextAnimationHelper.animateView(txtAnimateUpperCase, txtUpperCase, OrderCardBankInformation.this);
                        upperLetterAnimated = true;
                    }
                } else {
                    txtAnimateUpperCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                    txtUpperCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                    upperLetterAnimated = false;
                }

                // The third rule counts only length: six characters of any kind meet it. Unlike
                // the other two rules, its hint is greyed only if it was met before.
                if (s.length() >= 6) {
                    if (!symbolAnimated) {
                        TextAnimationHelper.animateView(txtAnimateSymbolCase, txtSymbolCase, OrderCardBankInformation.this);
                        symbolAnimated = true;
                    }
                } else {
                    if (symbolAnimated) {
                        txtAnimateSymbolCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                        txtSymbolCase.setTextColor(OrderCardBankInformation.this.getResources().getColor(R.color.gray_1_op_50));
                        symbolAnimated = false;
                    }
                }
            }
        });
        txtSmsPriceInfo = findViewById(R.id.txt_sms_price_info);
        txtMinAmount = findViewById(R.id.txt_min_amount);
        // Amount input goes through MinMaxFilter with bounds 0 and 99999999, then through Helper's
        // stake format filter.
        txtMinAmount.setFilters(new InputFilter[]{new MinMaxFilter(0d, 99999999d), new Helper.StakeFormatInputFilter()});
        txtMinAmountCurrency = findViewById(R.id.txt_min_amount_currency);
        txtPhoneNumber = findViewById(R.id.txt_user_phone);
        txtEmailValue = findViewById(R.id.txt_user_email);
        btnNext = findViewById(R.id.btn_next);
        // Disabled until enableButton finds all terms and bank code rules satisfied.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(view -> {
            // Both paths first require a non-empty email and phone, which come from the client
            // info reply, and then a valid SMS threshold.
            if (isCardHasPayment) {
                if (TextUtils.isEmpty(txtEmailValue.getText()) || TextUtils.isEmpty(txtPhoneNumber.getText())) {
                    showErrorAlert(getString(R.string.empty_email_mobile_error_message_key));
                } else if (isCorrectMinAmount()) {
                    // The paid path does not send the order here. It stores the bank code,
                    // threshold and contacts in OrderCardData for OrderCardPaymentActivity.
                    OrderCardData.getInstance().setBankCode(txtBankCode.getText().toString());
                    OrderCardData.getInstance().setMinAmountGetNotification(txtMinAmount.getText().toString());
                    OrderCardData.getInstance().setUserEmail(txtEmailValue.getText().toString());
                    OrderCardData.getInstance().setUserPhone(txtPhoneNumber.getText().toString());
                    startActivity(new Intent(this, OrderCardPaymentActivity.class));
                }
            } else {
                if (TextUtils.isEmpty(txtEmailValue.getText()) || TextUtils.isEmpty(txtPhoneNumber.getText())) {
                    showErrorAlert(getString(R.string.empty_email_mobile_error_message_key));
                } else if (isCorrectMinAmount()) {
                    // If PIN payment is enabled, the PIN comes back through onActivityResult;
                    // otherwise the saved PIN goes straight to onPinConfirmed.
                    if (isPayWithPinEnabled()) {
                        startPaymentAuthentication();
                    } else {
                        onPinConfirmed(getSavedPin());
                    }
                }
            }
        });

        checkBoxTermFirst = findViewById(R.id.checkbox_term_first);
        checkBoxTermFirst.setOnCheckedChangeListener((buttonView, isChecked) -> enableButton());
        checkBoxTermSecond = findViewById(R.id.checkbox_term_second);
        checkBoxTermSecond.setOnCheckedChangeListener((buttonView, isChecked) -> enableButton());
        initData();
    }

    /**
     * Fills the currency, default threshold, fee text and button label from the model. If the
     * model is null, none of this happens and isCardHasPayment stays false.
     */
    private void initData() {
        orderBankCardModel = OrderCardData.getInstance().getOrderBankCardModel();
        if (orderBankCardModel != null) {
            String currency = orderBankCardModel.getCurrency();
            // Thousands separators are stripped before parsing. For example "1,500" becomes
            // 1500.0, which is above zero, so the card has a payment and Next is labelled
            // next_key; "0" leads to sign_key.
            isCardHasPayment = Double.parseDouble(orderBankCardModel.getOpenAmount().replace(",", "")) > 0;
            txtMinAmountCurrency.setText(currency);
            txtMinAmount.setText(orderBankCardModel.getSmsMinAmount());
            // Without an SMS price the generic service fee text is shown. With one, the price is
            // formatted together with the AMD label.
            if (TextUtils.isEmpty(orderBankCardModel.getSmsPrice())) {
                txtSmsPriceInfo.setText(getString(R.string.service_fee_key));
            } else {
                txtSmsPriceInfo.setText(getString(R.string.sms_notification_service_fee_info_key,
                        orderBankCardModel.getSmsPrice(),
                        getString(R.string.amd_key)));
            }

            if (isCardHasPayment) {
                btnNext.setText(getResources().getString(R.string.next_key));

            } else {
                btnNext.setText(getResources().getString(R.string.sign_key));
            }
        }
    }

    /**
     * The threshold must not be below the model's SMS minimum. With a minimum of "500", an entry
     * of "300" shows the alert and returns false, "500" returns true, and an empty field always
     * shows the alert.
     */
    private boolean isCorrectMinAmount() {
        String currency = orderBankCardModel.getCurrency();
        if (!TextUtils.isEmpty(txtMinAmount.getText())) {
            if (Double.parseDouble(txtMinAmount.getText().toString()) < Double.parseDouble(orderBankCardModel.getSmsMinAmount())) {
                showInfoAlert(getString(R.string.sms_min_amount_necessity_for_currency_key,
                        orderBankCardModel.getSmsMinAmount(), currency));
                return false;
            } else {
                return true;
            }
        } else {
            showInfoAlert(getString(R.string.sms_min_amount_necessity_for_currency_key,
                    orderBankCardModel.getSmsMinAmount(), currency));
            return false;
        }
    }

    @Override
    protected void onPinConfirmed(String pin) {
        if (!Helper.isEmpty(pin)) {
            setCard(pin);
        }
    }

    @Override
    protected AuthorizationManager createApiManager() {
        return new AuthorizationManager(this, this);
    }

    @Override
    protected void handleResponse(int statusCode, JSONObject response) throws JSONException {
        switch (statusCode) {
            case OrderCardApiManager.ID_SET_ORDER_CARD:
                dismissProgressDialog();
                // After a successful order, dismissing the alert opens the main screen on tab
                // index 1 and clears the task, so the order flow cannot be returned to.
                showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.card_order_success_message_key),
                        (dialog, which) -> {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("selectedTabIndex", 1);
                            startActivity(intent);
                            finishAffinity();
                        });
                break;
            case BankClientApiManger.ID_GET_CLIENT_INFO:
                // The "Result" object is mapped to ApplyLoanClientInfo with Gson. Only its email
                // and mobile number are used, and the main layout is made visible only after they
                // are filled.
                JSONObject object = response.getJSONObject("Result");
                ApplyLoanClientInfo loanClientInfo = new Gson().fromJson(object.toString(), ApplyLoanClientInfo.class);
                txtEmailValue.setText(loanClientInfo.getEmail());
                txtPhoneNumber.setText(loanClientInfo.getMobileNumber());
                dismissProgressDialog();
                layMain.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds the order from the model, the color and delivery choices in OrderCardData, and the
     * form fields. The bank code is sent under "password" and the confirmed PIN under "Pin".
     */
    private void setCard(String pinCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("profile", orderBankCardModel.getProfile());
        params.put("crdcolor", OrderCardData.getInstance().getCardColor());
        params.put("corporation", OrderCardData.getInstance().getDeliveryOption());
        params.put("currency", orderBankCardModel.getCurrency());
        params.put("smsamountlimit", txtMinAmount.getText().toString());

        // When no delivery date was chosen, an empty string is sent instead of leaving the key
        // out.
        if (!TextUtils.isEmpty(OrderCardData.getInstance().getDeliveryDate())) {
            params.put("delivery", OrderCardData.getInstance().getDeliveryDate());
        } else {
            params.put("delivery", "");
        }

        params.put("sendemail", "1");
        params.put("password", txtBankCode.getText().toString());
        // This path always sends iscreditline as false and sourceProductId as an empty string,
        // whatever the card type.
        params.put("iscreditline", false);
        params.put("sourceProductId", "");
        params.put("phone", txtPhoneNumber.getText().toString());
        params.put("email", txtEmailValue.getText().toString());
        params.put("Pin", pinCode);
        showProgressDialog();
        new OrderCardApiManager(this, this)
                .setOrderCard(Helper.getAuthToken(this), params);
    }

    /**
     * Replaces two placeholder tokens in the consent text with localized link labels, then makes
     * each label a clickable span that opens the matching PDF in WebViewActivity.
     */
    private void setCreditBureauSpannable() {

        String creditBureauSpannable =
                getResources().getString(R.string.personal_data_processing_consent_text_key)
                        .replace("passive_products_opening_consent_key", getString(R.string.passive_products_opening_consent_key))
                        .replace("personal_data_processing_consent_key", getString(R.string.personal_data_processing_consent_key));

        // The span bounds are the found index plus the label length. For example, a label of
        // length 20 found at 35 gives the span [35, 55).
        int firstClickablePartStart = creditBureauSpannable
                .indexOf(getResources().getString(R.string.passive_products_opening_consent_key));
        int firstClickablePartEnd = firstClickablePartStart +
                getResources().getString(R.string.passive_products_opening_consent_key).length();

        Spannable sp = new SpannableString(creditBureauSpannable);
        // The link text is drawn in the link color, bold and underlined.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(OrderCardBankInformation.this, WebViewActivity.class);
                // Wraps the language-specific PDF path under Helper.APP_URL in an embedded
                // document viewer URL. The language lookup runs on click, so the current setting
                // is used.
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url="
                        + Helper.APP_URL + getPassiveProductOpeningConsent());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        };
        sp.setSpan(clickableSpan,
                firstClickablePartStart,
                firstClickablePartEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The search starts after the first label, so text matching the second label cannot be
        // found inside the first one.
        int secondClickablePartStart = creditBureauSpannable
                .indexOf(getResources().getString(R.string.personal_data_processing_consent_key), firstClickablePartEnd);
        int secondClickablePartEnd = secondClickablePartStart +
                getResources().getString(R.string.personal_data_processing_consent_key).length();
        // Copying into a new SpannableString keeps the first clickable span, so the final text
        // carries both links.
        SpannableString spannableString = new SpannableString(sp);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intentPersonalDataProcessingConsent = new Intent(OrderCardBankInformation.this, WebViewActivity.class);
                intentPersonalDataProcessingConsent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url="
                        + Helper.APP_URL + getCreditBureauUri());
                startActivity(intentPersonalDataProcessingConsent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }
        }, secondClickablePartStart, secondClickablePartEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView txtTermTwo = findViewById(R.id.txt_terms_and_condition_second);
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach onClick.
        txtTermTwo.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermTwo.setText(spannableString);
    }

    /**
     * Builds the card terms text in the same way: two placeholder tokens become localized labels,
     * and each label is styled bold and made clickable to open its PDF.
     */
    private void setFirstTermSpannable() {
        String s = getResources().getString(R.string.card_terms_conditions_confirmation_key)
                .replace("card_service_fees_key", getString(R.string.card_service_fees_key))
                .replace("payment_card_service_agreements_key", getString(R.string.payment_card_service_agreements_key));
        final int servicePaymentRatesStartWith = s.indexOf(getResources().getString(R.string.card_service_fees_key));
        final int servicePaymentRatesEndsWith = servicePaymentRatesStartWith +
                getResources().getString(R.string.card_service_fees_key).length();

        Spannable sp = new SpannableString(s);
        // A flags value of 0 gives a plain bold StyleSpan. The ClickableSpan added next on the
        // same range provides the tap.
        sp.setSpan((new StyleSpan(Typeface.BOLD)),
                servicePaymentRatesStartWith,
                servicePaymentRatesEndsWith,
                0);
        ClickableSpan clickableServicePaymentRates = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(OrderCardBankInformation.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url="
                        + Helper.APP_URL + getCardServiceFee());
                startActivity(intent);
            }
        };
        sp.setSpan(clickableServicePaymentRates, servicePaymentRatesStartWith,
                servicePaymentRatesEndsWith,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        final int paymentCardServiceAgreementsStartWith = s
                .indexOf(getResources().getString(R.string.payment_card_service_agreements_key));
        final int paymentCardServiceAgreementsEndsWith = paymentCardServiceAgreementsStartWith +
                getResources().getString(R.string.payment_card_service_agreements_key).length();

        // The copy keeps the first label's bold and clickable spans before the second label's
        // spans are added.
        SpannableString strExchangePointsLinkSpannable = new SpannableString(sp);
        strExchangePointsLinkSpannable.setSpan((new StyleSpan(Typeface.BOLD)),
                paymentCardServiceAgreementsStartWith,
                paymentCardServiceAgreementsEndsWith,
                0);
        ClickableSpan clickablePaymentCardServiceAgreements = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(OrderCardBankInformation.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url="
                        + Helper.APP_URL + getCardServiceRule());
                startActivity(intent);
            }
        };
        strExchangePointsLinkSpannable.setSpan(clickablePaymentCardServiceAgreements, paymentCardServiceAgreementsStartWith,
                paymentCardServiceAgreementsEndsWith,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtTermsFirst.setText(strExchangePointsLinkSpannable);
        txtTermsFirst.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 only sets Foreground's flag to skip the PIN page; it does not go on to
        // onPinConfirmed.
        if (requestCode == 99) {
            Foreground.setDoNotShowPinPage(true);
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == Activity.RESULT_OK) {
            String pin = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(pin);
        }
    }

    /**
     * Each of the four document lookups maps the UI language to one PDF path. "hy", "ru" and "en"
     * are the only accepted values, and any other language throws IllegalStateException when its
     * link is tapped.
     */
    private String getCreditBureauUri() {
        UserSettings settings = new UserSettings(this);
        String language = settings.getLanguage();
        switch (language) {
            case "hy":
                return "/Templates/Personal_data_processing_consent_AM.pdf";
            case "ru":
                return "/Templates/Personal_data_processing_consent_RU.pdf";
            case "en":
                return "/Templates/Personal_data_processing_consent_EN.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Gives the path for the first link in the consent text.
     */
    private String getPassiveProductOpeningConsent() {
        UserSettings settings = new UserSettings(this);
        String language = settings.getLanguage();
        switch (language) {
            case "hy":
                return "/Templates/Passive_products_opening_consent_AM.pdf";
            case "ru":
                return "/Templates/Passive_products_opening_consent_RU.pdf";
            case "en":
                return "/Templates/Passive_products_opening_consent_EN.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Gives the path for the service fee link in the card terms text.
     */
    private String getCardServiceFee() {
        UserSettings settings = new UserSettings(this);
        String language = settings.getLanguage();
        switch (language) {
            case "hy":
                return "/Templates/unified_bulletin_of_bank_cards_AM.pdf";
            case "ru":
                return "/Templates/unified_bulletin_of_bank_cards_RU.pdf";
            case "en":
                return "/Templates/unified_bulletin_of_bank_cards_EN.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }

    /**
     * Gives the path for the service agreement link in the card terms text.
     */
    private String getCardServiceRule() {
        UserSettings settings = new UserSettings(this);
        String language = settings.getLanguage();
        switch (language) {
            case "hy":
                return "/Templates/card_service_rules_AM.pdf";
            case "ru":
                return "/Templates/card_service_rules_RU.pdf";
            case "en":
                return "/Templates/card_service_rules_EN.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + language);
        }
    }
}
