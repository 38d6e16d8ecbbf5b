/*
 * Collects bank card details to pay the opening amount of a card order, then submits the order
 * itself. Pressing pay checks that all four fields are filled and obtains a PIN, either from the
 * confirmation screen or the saved one. `onPinConfirmed` stores the PIN and sends the card
 * payment. A successful payment either opens returned HTML in a web view, whose OK result leads to
 * `setCard`, or calls `setCard` at once. `setCard` sends the order built from the shared
 * `OrderCardData` singleton. Scanning a card or typing its number triggers a lookup whose response
 * fills in the bank name and brand icon.
 */
package am.imwallet.android.activity.ordercard;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.OrderCardApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.orderCard.OrderCardData;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.FourDigitCardFormatWatcher;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCardBankPaymentActivity extends ApiClient<BankCardApiManager> {

    /**
     * Request code for the card.io scan; `onActivityResult` matches it to tell scan results from
     * other results.
     */
    private static final int MY_SCAN_REQUEST_CODE = 2004;
    private ImageView imgCardType;
    private TextView txtTotalAmount;
    private TextView txtBankName;
    private EditText txtCvc;
    private EditText txtNameSurname;
    private EditText txtCardNumber;
    private EditText txtValidity;
    /**
     * Edit counts captured by the validity field's watcher in `beforeTextChanged` and
     * `onTextChanged`, then read together in `afterTextChanged`.
     */
    private int beforeC, afterC;
    /**
     * PIN kept by `onPinConfirmed` so that `payment` can send it with the card details.
     */
    private String userPin;

    @Override
    protected BankCardApiManager createApiManager() {
        // The same manager instance is handed to the card number watcher and used for the lookup
        // after a scan, so both lookups reply through `handleResponse`.
        return new BankCardApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_order_card_bank_payment);
        this.getWindow().setStatusBarColor(getColor(R.color.black_3));
        scaleBitmap();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_pay).setOnClickListener(v -> {

            // Validation only checks that fields are non-empty; the card number, CVC and validity
            // formats are left for the server to judge.
            if (isValidate()) {
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                    return;
                }
                // With pay-with-PIN disabled the saved PIN is used directly; if it is empty,
                // `onPinConfirmed` does nothing and no payment is sent.
                onPinConfirmed(getSavedPin());
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        imgCardType = findViewById(R.id.img_card_type);
        txtTotalAmount = findViewById(R.id.txt_total_amount_value);
        // Shows the order's open amount followed by a space and the currency label from resources.
        txtTotalAmount.setText(OrderCardData.getInstance().getOrderBankCardModel().getOpenAmount().concat(" ").concat(getString(R.string.amd_key)));
        txtBankName = findViewById(R.id.txt_bank_name);

        txtCvc = findViewById(R.id.txt_cvc);
        txtNameSurname = findViewById(R.id.txt_name_surname);
        txtCardNumber = findViewById(R.id.txt_card_number);
        txtCardNumber.addTextChangedListener(new FourDigitCardFormatWatcher(this, txtCardNumber,
                apiManager));

        // Consuming the long click stops the default long-press selection on the card number.
        txtCardNumber.setOnLongClickListener(view -> true);

        // Returning false from `onCreateActionMode` prevents the selection toolbar (copy, paste
        // and the like) from appearing for this field.
        txtCardNumber.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });

        txtCardNumber.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Index 2 of the compound drawables is the right-hand drawable, so a touch inside
                // its width opens the scanner; for example, with a field 600 px wide and a 48 px
                // icon, any touch at x ≥ 552 opens it.
                if (event.getX() >= (txtCardNumber.getWidth() - txtCardNumber.getCompoundDrawables()[2].getBounds().width())) {
                    openCardReader();
                    return true;
                }
            }
            // Returning false for other touches lets the field handle focus and cursor placement
            // as usual.
            return false;
        });

        TextView txtCvc_info = findViewById(R.id.txt_cvc_info);
        // The CVC length limit is set each time the field gains focus, from the card number typed
        // at that moment; editing the number afterwards changes the limit only on the next focus.
        txtCvc.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // A number starting with 3 allows a 4-digit code; any other start allows 3 digits.
                if (txtCardNumber.getText().toString().startsWith("3")) {
                    txtCvc_info.setText(getString(R.string._4_digits_key));
                    txtCvc_info.setVisibility(View.VISIBLE);
                    txtCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    txtCvc_info.setText(getString(R.string._3_digits_key));
                    txtCvc_info.setVisibility(View.VISIBLE);
                    txtCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
            } else {
                txtCvc_info.setVisibility(View.INVISIBLE);
            }
        });

        txtValidity = findViewById(R.id.txt_validity);
        txtValidity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                afterC = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beforeC = before;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String t = txtValidity.getText().toString();

                // A slash is appended only when a single character was inserted with nothing
                // deleted and the text is now two characters long; typing "1" then "2" gives "12/"
                // with the cursor at the end. Backspacing "12/" to "12" has a nonzero deleted
                // count, so the slash is not re-added. The nested `setText` re-runs this watcher,
                // but the text is then three characters long, so it does not recurse.
                if (t.length() == 2 && beforeC == 0 && afterC == 1 && !t.contains("/")) {
                    txtValidity.setText(t + "/");
                    txtValidity.setSelection(txtValidity.getText().toString().length());
                }
            }
        });
        return false;
    }

    /**
     * True only when card number, CVC, name and validity all contain text.
     */
    private boolean isValidate() {
        return !TextUtils.isEmpty(txtCardNumber.getText()) && !TextUtils.isEmpty(txtCvc.getText())
                && !TextUtils.isEmpty(txtNameSurname.getText()) && !TextUtils.isEmpty(txtValidity.getText());
    }

    /**
     * Starts a card.io scan that asks only for the number: expiry, CVV and postal code are not
     * required, manual entry is suppressed and the logo is hidden.
     */
    private void openCardReader() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.rgb(248, 116, 36));
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every returned result, before the request code is checked.
        Foreground.setDoNotShowPinPage(true);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            String resultDisplayStr;
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                Helper.sendFirebaseEventForCreditCard(getApplicationContext(), scanResult, AttachCardActivity.class.getSimpleName());
                String cardNumber = scanResult.getFormattedCardNumber();
                resultDisplayStr = "Card Number: " + cardNumber + "\n";
                txtCardNumber.setText(cardNumber);
                // The first seven characters of the formatted number include one space, so the
                // lookup gets six digits; "4111 1111 1111 1111" gives "4111 11", sent as "411111".
                apiManager.getCardByNUmber(cardNumber.substring(0, 7).replace(" ", ""), Helper.getAuthToken(this));

                if (scanResult.isExpiryValid()) {
                    resultDisplayStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }

                if (scanResult.cvv != null) {
                    // Never log or display a CVV
                    resultDisplayStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
            }
            // Scan results return here whatever the result code, so they never reach the PIN or
            // web view branches.
            return;
        }
        // The PIN confirmation screen returned successfully; its PIN goes through the same path as
        // a saved PIN.
        if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == RESULT_OK) {
            String userPin = data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY());
            onPinConfirmed(userPin);
            return;
        }
        // 12 is the request code used when the payment's HTML page is opened in `WebViewActivity`;
        // an OK result from it submits the card order.
        if (requestCode == 12) {
            if (RESULT_OK == resultCode) {
                showProgressDialog();
                setCard();
            }
        }
    }

    @Override
    protected void onPinConfirmed(String pinCode) {
        // An empty PIN stops here, so no payment is sent without one.
        if (!Helper.isEmpty(pinCode)) {
            userPin = pinCode;
            payment();
        }
    }

    private void payment() {
        // Spaces added by the format watcher are stripped from the card number. The validity is
        // sent exactly as typed, including the slash.
        String card = txtCardNumber.getText().toString().replace(" ", "");
        new PaymentApiManager(this, this).refillFromCard(Helper.getAuthToken(this), txtValidity.getText().toString(), txtCvc.getText().toString(),
                card, txtNameSurname.getText().toString(), OrderCardData.getInstance().getOrderBankCardModel().getOpenAmount(), userPin);
    }

    /**
     * Widens the main layout when the screen is wider than the card background bitmap. With a 1080
     * px display and a 720×400 bitmap, scale is 1.5, so the layout gets a minimum height of 600 px
     * and a width of 1080 px minus 44 dp in pixels.
     */
    private void scaleBitmap() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.card_shape_big);
        float bitmapWidth = bitmapDrawable.getBitmap().getWidth();
        float bitmapHeight = bitmapDrawable.getBitmap().getHeight();
        float scale = displayWidth / bitmapWidth;
        if (scale > 1) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lay_main);
            int width = (int) (bitmapWidth * scale) - Helper.dpToPx(44);//added additional dimension
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (width, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setMinimumHeight((int) (bitmapHeight * scale));
            params.topMargin = Helper.dpToPx(16);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.setLayoutParams(params);
        }
    }

    /**
     * Builds the order request from values gathered on earlier screens and held in
     * `OrderCardData`. The PIN sent here comes from `getSavedPin`, not from `userPin`.
     */
    private void setCard() {
        Map<String, Object> map = new HashMap<>();
        map.put("profile", OrderCardData.getInstance().getOrderBankCardModel().getProfile());
        map.put("crdcolor", OrderCardData.getInstance().getCardColor());
        map.put("corporation", OrderCardData.getInstance().getDeliveryOption());
        map.put("currency", OrderCardData.getInstance().getOrderBankCardModel().getCurrency());
        map.put("smsamountlimit", OrderCardData.getInstance().getMinAmountGetNotification());

        // A missing delivery date is sent as an empty string rather than being left out of the
        // request.
        if (!TextUtils.isEmpty(OrderCardData.getInstance().getDeliveryDate())) {
            map.put("delivery", OrderCardData.getInstance().getDeliveryDate());
        } else {
            map.put("delivery", "");
        }

        map.put("sendemail", "1");
        map.put("password", OrderCardData.getInstance().getBankCode());
        map.put("iscreditline", false);
        map.put("sourceProductId", "");
        map.put("phone", OrderCardData.getInstance().getUserPhone());
        map.put("email", OrderCardData.getInstance().getUserEmail());
        map.put("Pin", getSavedPin());
        showProgressDialog();
        new OrderCardApiManager(this, this).setOrderCard(Helper.getAuthToken(this), map);

    }

    @Override
    protected void handleResponse(int tag, JSONObject object) throws JSONException {
        switch (tag) {
            // Card lookup reply: with no card object, the bank name and icon are cleared.
            // Otherwise the bank name is shown, or blank if absent, and the icon is chosen from
            // the first digit of the returned number.
            case BankCardApiManager.ID_GET_CARD_BY_NUMBER: {
                JSONObject cardObj = object.optJSONObject("card");
                if (cardObj == null) {
                    txtBankName.setText("");
                    imgCardType.setImageDrawable(null);
                    break;
                }
                JSONObject bankObj = cardObj.optJSONObject("Bank");
                String bankName = bankObj == null ? "" : bankObj.optString("Name");
                txtBankName.setText(TextUtils.isEmpty(bankName) ? "" : bankName);
                String number = cardObj.optString("Number");
                // An empty number maps to a space, which falls to the default case and clears the
                // icon.
                char startChar = number.isEmpty() ? ' ' : number.charAt(0);
                switch (startChar) {
                    case '9':
                        imgCardType.setImageResource(R.drawable.ic_arca);
                        break;
                    case '4':
                        imgCardType.setImageResource(R.drawable.visa_big);
                        break;
                    case '5':
                        imgCardType.setImageResource(R.drawable.master_card_big);
                        break;
                    case '3':
                        imgCardType.setImageResource(R.drawable.american_express_big);
                        break;
                    default:
                        imgCardType.setImageDrawable(null);
                        break;
                }
                break;
            }
            case PaymentApiManager.ID_REFILL_FROM_CARD:
                // Only OpCode 0 is handled; any other code takes neither branch and the order is
                // not submitted.
                if (object.getInt("OpCode") == 0) {
                    dismissProgressDialog();
                    // Each backslash in the returned HTML is removed before the page is handed
                    // to the web view.
                    String html = object.optString("Html").replaceAll("\\\\", "");

                    // Non-empty HTML is passed to the web view under the "url" extra with type
                    // "html". Its result comes back with request code 12. With no HTML, the order
                    // is submitted straight away.
                    if (!TextUtils.isEmpty(html)) {
                        dismissProgressDialog();
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", html);
                        intent.putExtra("type", "html");
                        startActivityForResult(intent, 12);
                    } else {
                        setCard();
                    }
                }
                break;
            case OrderCardApiManager.ID_SET_ORDER_CARD:
                // After the order is accepted, confirming the alert opens the main screen on tab
                // index 1. `finishAffinity` closes this activity and the ones below it in the
                // task.
                dismissProgressDialog();
                showAlert(getResources().getString(R.string.info_key), getResources().getString(R.string.card_order_success_message_key),
                        (dialogInterface, i) -> {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("selectedTabIndex", 1);
                            startActivity(intent);
                            finishAffinity();
                        });
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Exception exception) {
        // For request code 61 the error only clears the bank name and shows nothing more; every
        // other error goes to the base handler.
        if (requestCode == 61) {
            txtBankName.setText("");
        } else {
            super.onError(requestCode, errorCode, exception);
        }
    }
}
