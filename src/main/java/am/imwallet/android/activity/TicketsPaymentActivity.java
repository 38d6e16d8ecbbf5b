/*
 * Runs the purchase of tickets for a single event. The event arrives as an intent extra. Its name
 * and location are shown in the app language, and the total is recomputed as the ticket count
 * changes. On pay, the count and email are validated and the user confirms in a dialog. Payment
 * then goes either through PIN authentication or the saved PIN, or through the rocket line path of
 * the base class. The fields eventChild, txtCount and txtEmail are filled in setupView, and every
 * later handler reads them, so setupView must run first.
 */
package am.imwallet.android.activity;

import am.idram.library.service_new.data.Child;
import am.imwallet.android.R;
import am.imwallet.android.activity.banking.LoanInfoActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.payment.PaymentBaseActivity;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineDate;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Formatter;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public class TicketsPaymentActivity extends PaymentBaseActivity<PaymentApiManager> implements TextWatcher {

    /**
     * Intent key whose value must be a serialized Child; setupView reads it and every price, name
     * and location shown comes from it.
     */
    public static final String EXTRA_TICKET_FOR_PAY = "ticket_for_pay_extra";
    /**
     * Set once in setupView; its ticket price is multiplied by the count both for the displayed
     * total and for the amount sent to payEvent.
     */
    private Child eventChild;

    private EditText txtCount, txtEmail;

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected void onPinConfirmed(String pin) {
        // An empty PIN sends no request at all; the first attempt always carries an empty OTP
        // string.
        if (!Helper.isEmpty(pin)) {
            makePaymentWithPinAndOtp(pin, "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is trimmed, so surrounding spaces are accepted here; an empty field shows a
        // zero total.
        String countStr = s.toString().trim();
        if (Helper.isEmpty(countStr)) {
            getPaymentView().setTotalAmount(Helper.getFormattedValue(0.0), getString(R.string.amd_key));
        } else {

            // Starting at -1 sends any parse failure into the clearing branch below, including
            // text too long to fit in a long.
            long countNum = -1;
            try {
                countNum = Long.parseLong(countStr);
            } catch (NumberFormatException e) {
            }

            // Zero and negative counts are cleared; the setText call re-enters this watcher with
            // empty text, which then shows a zero total.
            if (countNum <= 0) {
                txtCount.setText("");
            } else {
                // Total and debt amount both get price times count, e.g. price 2500 and count 3
                // give 7500; the debt row is hidden in setupView but its value is still kept equal
                // to the total.
                getPaymentView().setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(eventChild.getTicketPrice() * countNum)), getString(R.string.amd_key));
                getPaymentView().setDebtAmount(Helper.getFormattedValue(Formatter.formatMoney(eventChild.getTicketPrice() * countNum)));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int getPaymentViewContainerId() {
        return R.id.scroll_main_lay;
    }

    @Override
    public void makePaymentWithPinAndOtp(@NonNull String pin, @NonNull String otp) {
        String countStr = txtCount.getText().toString();
        // An empty count gives 0 tickets and therefore a price of 0.
        long countNum = Helper.isEmpty(countStr) ? 0 : Long.parseLong(countStr);
        // The cast truncates toward zero, so a product of 99.9 is sent as 99.
        long price = (long) (eventChild.getTicketPrice() * countNum);

        // The progress dialog stays up until paymentSuccess dismisses it.
        showProgressDialog();
        // The email is sent untrimmed here, although validation and the confirmation dialog use
        // the trimmed text; the server reply comes back through handleResponse.
        apiManager.payEvent(String.valueOf(eventChild.getID()), String.valueOf(price), txtEmail.getText().toString(),
                getPaymentMethod(), pin, Helper.getAuthToken(this), otp, getRocketLinePaymentRequestData());
    }

    @Override
    public void onPaymentActionClick() {
        // The base handler runs before validation; if validation fails, no confirmation dialog is
        // shown.
        super.onPaymentActionClick();
        if (!validatePaymentDetails()) {
            return;
        }
        String email = txtEmail.getText().toString().trim();
        // After confirmation, the saved PIN path goes straight to onPinConfirmed, which still
        // skips the payment if that PIN is empty.
        showInfoBeforePay(getString(R.string.tickets_will_sent_msg_key) + "\n" + email, (dialogInterface, i) -> {
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        });
    }

    @Override
    public void onRocketClick(RocketLineDate rocketLineDate) {
        if (!validatePaymentDetails()) {
            return;
        }
        String email = txtEmail.getText().toString().trim();
        // Uses the same validation and confirmation as onPaymentActionClick, but confirming hands
        // off to the base rocket line flow instead of the PIN flow.
        showInfoBeforePay(getString(R.string.tickets_will_sent_msg_key) + "\n" + email, (dialog, which) -> super.onRocketClick(rocketLineDate));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject jsonObject) {
        // Only request code 153 is handled. The reply counts as a successful purchase only when
        // neither the OTP handler nor the HTML handler consumes it.
        if (requestCode == 153) {
            if (!handleOtpResponse(jsonObject) && !handleHtmlResponse(jsonObject)) {
                paymentSuccess();
            }
        }
    }

    @Override
    public void paymentSuccess() {
        dismissProgressDialog();
        Helper.hideKeyboard(this);
        // A rocket line purchase opens LoanInfoActivity with the close-to-dashboard flag and does
        // not finish this screen. Otherwise MainActivity is brought forward with CLEAR_TOP and
        // this activity finishes.
        if (isPaidByRocketLine()) {
            showAlert(getString(R.string.info_key), getString(R.string.rocket_line_tickets_bought_successfully_msg_key),
                    (dialog, which) ->
                            startActivity(new Intent(TicketsPaymentActivity.this, LoanInfoActivity.class).putExtra("close_to_dashboard_extra", true))
            );
        } else {
            showAlert(getString(R.string.info_key), getString(R.string.tickets_bought_successfully_msg_key),
                    (dialog, which) -> {
                        startActivity(new Intent(TicketsPaymentActivity.this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    });
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_tickets_payment);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        updateBalanceAndRocketLine();

        // Debt and total-due rows are hidden, so the user sees only the total amount for the
        // tickets.
        getPaymentView().showHideDebtAmountLay(false);
        getPaymentView().showHideTotalDueLay(false);
        getPaymentView().showHidePaymentDivider(true);

        getPaymentView().addDebtAmountChangeListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The extra must be present and hold a Child, because the next lines dereference it
        // without a check.
        eventChild = (Child) getIntent().getSerializableExtra(EXTRA_TICKET_FOR_PAY);
        txtCount = findViewById(R.id.txt_count);
        txtEmail = findViewById(R.id.txt_email);

        ((TextView) findViewById(R.id.service_title)).setText(getEventName(eventChild));
        ((TextView) findViewById(R.id.txt_ticket_price)).setText(getString(R.string.dram_sign, Helper.getFormattedValue(eventChild.getTicketPrice().floatValue())));

        String eventDate = eventChild.getEventDateTime();

        LinearLayout customerInfoContainer = findViewById(R.id.customer_info_container);
        // Passing a real colour makes addInfoField restyle both label and value; -1 would keep the
        // InfoField defaults.
        addInfoField(customerInfoContainer, getString(R.string.date_key), eventDate, ContextCompat.getColor(this, R.color.gray_1_op_75));
        addInfoField(customerInfoContainer, getString(R.string.location_key), getEventLocation(eventChild), ContextCompat.getColor(this, R.color.gray_1_op_75));

        // The listener is attached before setText("1") so that the initial total for one ticket is
        // computed; reversing the two lines would leave the total unset until the user edits the
        // count.
        txtCount.addTextChangedListener(this);
        txtCount.setText("1");
        return true;
    }

    /**
     * Appends a colon to the label and adds the row to the container in call order, so date
     * appears above location.
     */
    private void addInfoField(LinearLayout infoContainer, String label, String value, int textColor) {
        InfoField infoField = createInfoField();
        infoField.setLabel(label + ":");
        infoField.setValue(value);
        if (textColor != -1) {
            TextView valueTxt = infoField.getValueView();
            TextView labelTxt = infoField.getLabelView();
            valueTxt.setTextColor(textColor);
            valueTxt.setTypeface(Helper.getDefaultTypeface());
            labelTxt.setTextColor(textColor);
            labelTxt.setTypeface(Helper.getDefaultTypeface());
        }
        infoContainer.addView(infoField);
    }

    private InfoField createInfoField() {
        InfoField infoField = new InfoField(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 4 dp bottom margin separates consecutive info rows.
        layoutParams.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(layoutParams);
        return infoField;
    }

    /**
     * Picks the translation whose language code matches the app language: "en", "ru", and "am" for
     * any other setting. If several entries match, the last one wins, and if none match the name
     * is an empty string.
     */
    private String getEventName(Child eventChild) {
        String language = new UserSettings(this).getLanguage();
        String name = "";
        switch (language) {
            case "en":
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("en".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        name = eventChild.getEventChildTrnaslations().get(i).getName();
                    }
                }
                break;

            case "ru":
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        name = eventChild.getEventChildTrnaslations().get(i).getName();
                    }
                }
                break;

            default:
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("am".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        name = eventChild.getEventChildTrnaslations().get(i).getName();
                    }
                }
                break;
        }

        return name;
    }

    /**
     * Same language selection as getEventName but returns the location; an unmatched language
     * again yields an empty string.
     */
    private String getEventLocation(Child eventChild) {
        String language = new UserSettings(this).getLanguage();
        String location = "";
        switch (language) {
            case "en":
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("en".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        location = eventChild.getEventChildTrnaslations().get(i).getLocation();
                    }
                }
                break;

            case "ru":
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        location = eventChild.getEventChildTrnaslations().get(i).getLocation();
                    }
                }
                break;

            default:
                for (int i = 0; i < eventChild.getEventChildTrnaslations().size(); i++) {
                    if ("am".equalsIgnoreCase(eventChild.getEventChildTrnaslations().get(i).getLanguageCode())) {
                        location = eventChild.getEventChildTrnaslations().get(i).getLocation();
                    }
                }
                break;
        }

        return location;
    }

    @Override
    public boolean validatePaymentDetails() {
        // Only emptiness and email format are checked here, because afterTextChanged already
        // clears zero, negative and unparseable counts.
        String countStr = txtCount.getText().toString().trim();
        String txtEmailStr = txtEmail.getText().toString().trim();

        if (Helper.isEmpty(countStr) || Helper.isEmpty(txtEmailStr)) {
            showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key));
            return false;
        }

        if (Helper.isInvalidEmail(txtEmailStr)) {
            showErrorAlert(getString(R.string.invalid_email_alert_key));
            return false;
        }

        return true;
    }

    /**
     * Cancel does nothing. Confirm invokes the listener with a null dialog and -1 as the button,
     * and both callers ignore those arguments.
     */
    private void showInfoBeforePay(String message, DialogInterface.OnClickListener listener) {
        DialogUtils.showCustomDialog(this, DialogUtils.DialogType.DIALOG_INFO, message,
                getString(R.string.cancel_key), getString(R.string.confirm_key),
                v -> {
                }, v -> {
                    if (listener != null) {
                        listener.onClick(null, -1);
                    }
                });
    }
}
