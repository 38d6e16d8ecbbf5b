/*
 * Screen for topping up the wallet from a bank card that is typed in or scanned with card.io.
 * setupView wires the fields: card-number formatting and touch-to-scan, a CVC length that depends
 * on the first digit, and an auto-inserted slash in the expiry. The submit button validates, then
 * gets a PIN either from the confirm-PIN screen or from storage, and sends the refill through
 * apiManager. Responses arrive in handleResponse keyed by request code: 61 fills the bank name and
 * card icon after a BIN lookup, and 140 handles the refill result, which may open an HTML page for
 * a further step.
 */
package am.imwallet.android.activity.bankcard;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.idram.library.authorization.data.OpenFrom;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.FourDigitCardFormatWatcher;
import am.imwallet.android.util.Helper;
import am.imwallet.android.util.MinMaxFilter;

import android.app.Activity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RefillCardActivity extends ApiClient<BankCardApiManager> {

    /**
     * Request code for the card.io scan; onActivityResult matches it against the returned
     * requestCode.
     */
    private static final int MY_SCAN_REQUEST_CODE = 2004;

    private EditText txtAmount;
    private EditText txtValidity;
    private EditText txtCvc;
    private EditText txtNameSurname;
    private EditText txtCardNumber;
    private TextView txtBankName;
    private ImageView imgCardType;

    /**
     * Shared between the expiry TextWatcher callbacks: afterC is the number of inserted characters
     * from beforeTextChanged, and beforeC is the number of replaced characters from onTextChanged.
     * afterTextChanged reads both.
     */
    private int afterC, beforeC;


    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_refill_card);
        scaleBitmap();
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txt_toolbar_title)).setText(getString(R.string.from_bank_card_title_key));
        txtBankName = findViewById(R.id.txt_bank_name);
        txtAmount = findViewById(R.id.txt_amount);
        txtValidity = findViewById(R.id.txt_validity);
        txtCvc = findViewById(R.id.txt_cvc);
        txtNameSurname = findViewById(R.id.txt_name_surname);
        txtCardNumber = findViewById(R.id.txt_card_number);
        imgCardType = findViewById(R.id.img_card_type);

        // MinMaxFilter accepts values up to 1e9. The tighter range of 100 to 5,000,000 is enforced
        // only in validate().
        txtAmount.setFilters(new InputFilter[]{new MinMaxFilter(0.0, 1e9)});
        txtCardNumber.addTextChangedListener(new FourDigitCardFormatWatcher(this, txtCardNumber, apiManager));

        // The scan opens only when a press lands on the right-hand compound drawable. For example,
        // with a field 600 px wide and a 48 px icon, any touch at x >= 552 opens the scanner and
        // consumes the event, so no cursor is placed.
        txtCardNumber.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (txtCardNumber.getWidth() - txtCardNumber.getCompoundDrawables()[2].getBounds().width())) {
                    openCardReader();
                    return true;
                }
            }
            return false;
        });
        // Consuming the long click, together with a selection callback whose onCreateActionMode
        // returns false, keeps the copy/paste action bar from appearing on the card number field.
        txtCardNumber.setOnLongClickListener(v -> true);
        txtCardNumber.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        TextView cvcInfo = findViewById(R.id.txt_cvc_info);
        // The CVC length limit is recalculated only when the CVC field gains focus. A number
        // starting with "3" allows 4 digits and any other number allows 3, so editing the card
        // number afterwards takes effect on the next focus.
        txtCvc.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (txtCardNumber.getText().toString().startsWith("3")) {
                    cvcInfo.setText(getString(R.string._4_digits_key));
                    cvcInfo.setVisibility(View.VISIBLE);
                    txtCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    cvcInfo.setText(getString(R.string._3_digits_key));
                    cvcInfo.setVisibility(View.VISIBLE);
                    txtCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
            } else {
                cvcInfo.setVisibility(View.INVISIBLE);
            }
        });

        EditText editText = findViewById(R.id.txt_validity);
        editText.addTextChangedListener(new TextWatcher() {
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
                String text = editText.getText().toString();
                if (text.length() == 2 && beforeC == 0 && afterC == 1) {
                    if (!text.contains("/")) {
                        String slashString = text + "/";
                        editText.setText(slashString);
                        editText.setSelection(editText.getText().toString().length());
                    }
                }
            }
        });

        findViewById(R.id.btn_attach).setOnClickListener(view -> {
            // When pay-with-PIN is on, the PIN comes back later through onActivityResult with
            // ConfirmPinActivity's request code. Otherwise the saved PIN is used directly.
            if (validate()) {
                if (isPayWithPinEnabled()) {
                    startPaymentAuthentication();
                } else {
                    onPinConfirmed(getSavedPin());
                }
            }
        });
        return true;
    }

    /**
     * Returns 0 when the text is not a whole number. Decimal input such as "150.5" also fails
     * parseInt, so validate() reports it as below the minimum.
     */
    private int getAmount() {
        int amount = 0;
        try {
            amount = Integer.parseInt(txtAmount.getText().toString());
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return amount;
    }

    private String getCardNumber() {
        return txtCardNumber.getText().toString().replace(" ", "");
    }

    /**
     * Checks in order that all five fields are non-empty, then that the amount is between 100 and
     * 5,000,000 inclusive. Empty fields trigger an alert, while out-of-range amounts trigger an
     * info message.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(txtAmount.getText().toString())
                || TextUtils.isEmpty(txtCardNumber.getText().toString().trim())
                || TextUtils.isEmpty(txtValidity.getText().toString().trim())
                || TextUtils.isEmpty(txtCvc.getText().toString())
                || TextUtils.isEmpty(txtNameSurname.getText().toString().trim())) {
            showInfoAlert(getString(R.string.fill_all_fields_key));
            return false;
        }

        final int amount = getAmount();

        if (amount < 100) {
            showInfoMessage(getString(R.string.minimum_amount_key, String.valueOf(100), getString(R.string.amd_key)));
            return false;
        }
        if (amount > 5_000_000) {
            showInfoMessage(getString(R.string.maximum_amount_key, String.valueOf(5_000_000), getString(R.string.amd_key)));
            return false;
        }

        return true;
    }

    private void openCardReader() {
        // Expiry, CVV and postal code are not required, and manual entry inside card.io is
        // suppressed, so the scan returns only the card number.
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
    protected void onPinConfirmed(final String pin) {
        // The progress dialog opened here is dismissed in handleResponse case 140, when the refill
        // response arrives.
        showProgressDialog();
        final AuthToken authToken = Helper.getAuthToken(this);
        apiManager.refillFromCard(authToken, txtValidity.getText().toString(), txtCvc.getText().toString(), getCardNumber(),
                txtNameSurname.getText().toString(), String.valueOf(getAmount()), pin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every returning activity result, before the request code is checked.
        Foreground.setDoNotShowPinPage(true);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                Helper.sendFirebaseEventForCreditCard(getApplicationContext(), scanResult, AttachCardActivity.class.getSimpleName());

                String cardNumber = scanResult.getFormattedCardNumber();
                // setText also runs FourDigitCardFormatWatcher on the scanned number.
                txtCardNumber.setText(cardNumber);
                // The first seven characters of the formatted number are trimmed of spaces to form
                // the lookup prefix. For example, "4111 1111 1111 1111" gives "4111 11", which
                // becomes "411111". The lookup answer arrives as request code 61.
                String bin = cardNumber.substring(0, 7).replace(" ", "");
                AuthToken authToken = Helper.getAuthToken(this);
                apiManager.getCardByNUmber(bin, authToken);
            }
        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            // Request code 12 is the WebViewActivity started from the refill response. A RESULT_OK
            // from it shows the success alert, then returns to MainActivity with CLEAR_TOP and
            // finishes this screen.
            showAlert(getResources().getString(R.string.info_key), getString(R.string.topup_has_been_done_successfully_key),
                    (dialog, which) -> {
                        startActivity(new Intent(this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    });
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == Activity.RESULT_OK) {
            onPinConfirmed(data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY()));
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Exception e) {
        // card info lookup failed
        if (requestCode == 61) {
            // A failed card lookup only clears the bank name and shows no error. All other request
            // codes go to the base class handler.
            txtBankName.setText("");
        } else {
            super.onError(requestCode, statusCode, e);
        }
    }

    @Override
    protected void handleResponse(int code, JSONObject value) throws JSONException {
        switch (code) {
            case 61: // card info by card number
                // With no "card" object, both the bank name and the card icon are cleared.
                // Otherwise the icon is chosen by the first digit of the returned Number: 3, 4, 5
                // and 9 map to the four drawables. An empty Number is mapped to a space, so it
                // falls to default and the icon is cleared.
                JSONObject card = value.optJSONObject("card");
                if (card == null) {
                    txtBankName.setText("");
                    imgCardType.setImageDrawable(null);
                    break;
                }
                JSONObject bank = card.optJSONObject("Bank");
                String name = bank == null ? "" : bank.optString("Name");
                txtBankName.setText(TextUtils.isEmpty(name) ? "" : name);
                String number = card.optString("Number");
                switch (number.isEmpty() ? ' ' : number.charAt(0)) {
                    case '3':
                        imgCardType.setImageResource(R.drawable.american_express_big);
                        break;
                    case '4':
                        imgCardType.setImageResource(R.drawable.visa_big);
                        break;
                    case '5':
                        imgCardType.setImageResource(R.drawable.master_card_big);
                        break;
                    case '9':
                        imgCardType.setImageResource(R.drawable.arca_big);
                        break;
                    default:
                        imgCardType.setImageDrawable(null);
                }
                break;
            case 140: // refill from card
                dismissProgressDialog();
                // getInt throws JSONException when OpCode is missing, and that exception leaves
                // this method. OpCodes other than 0, 67, 241 and 244 only dismiss the progress
                // dialog.
                final int opCode = value.getInt("OpCode");
                if (opCode == 0) {
                    // Each backslash in Html is removed before the text is passed as page
                    // content.
                    String html = value.optString("Html").replaceAll("\\\\", "");
                    if (!TextUtils.isEmpty(html)) {
                        dismissProgressDialog();
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.putExtra("url", html);
                        intent.putExtra("type", "html");
                        // The HTML is passed in the "url" extra with type "html". The outcome
                        // comes back as request code 12 in onActivityResult.
                        startActivityForResult(intent, 12);
                    } else {
                        showAlert(getResources().getString(R.string.info_key),
                                getResources().getString(R.string.topup_has_been_done_successfully_key),
                                (dialog, which) -> {
                                    startActivity(new Intent(RefillCardActivity.this, MainActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                    finish();
                                });
                    }
                } else if (opCode == 67) {
                    // Shows OpDesc with two buttons. One callback opens
                    // BecomePremiumOrPlusActivity marked as opened from card attachment, and the
                    // other does nothing.
                    showInfoAlert(value.getString("OpDesc"), getResources().getString(R.string.cancel_key),
                            getResources().getString(R.string.continue_key),
                            v -> {
                                Intent premiumIntent = new Intent(RefillCardActivity.this, BecomePremiumOrPlusActivity.class);
                                premiumIntent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.ATTACH_CARD);
                                startActivity(premiumIntent);
                            },
                            v -> {
                            });
                } else if (opCode == 241 || opCode == 244) {
                    // Shows OpDesc with two buttons. One callback does nothing, and the other
                    // starts AttachCardActivity in a new task with isFromPaymentPage set to false.
                    showInfoAlert(value.getString("OpDesc"),
                            getString(R.string.continue_key),
                            getResources().getString(R.string.cancel_key),
                            v -> {
                            },
                            v -> startActivity(new Intent(this, AttachCardActivity.class)
                                    .putExtra("isFromPaymentPage", false)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

                }
                break;
        }
    }

    /**
     * Widens the main layout only when the screen is wider than the card bitmap. For example, with
     * a 1080 px screen and a 720x450 bitmap, the ratio is 1.5, the width becomes 1080 px minus 44
     * dp, and the minimum height becomes 675 px. The layout is also centered with a 16 dp top
     * margin. At a ratio of 1 or less, the inflated layout is left unchanged.
     */
    private void scaleBitmap() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        BitmapDrawable bitmapDrawable = ((BitmapDrawable) getResources().getDrawable(R.drawable.card_shape_big));
        float BITMAP_WIDTH = bitmapDrawable.getBitmap().getWidth();
        float BITMAP_HEIGHT = bitmapDrawable.getBitmap().getHeight();
        float ratio = screenWidth / BITMAP_WIDTH;
        if (ratio > 1) {
            LinearLayout linearLayout = findViewById(R.id.lay_main);
            screenWidth = (int) (BITMAP_WIDTH * ratio) - Helper.dpToPx(44);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setMinimumHeight((int) (BITMAP_HEIGHT * ratio));
            layoutParams.topMargin = Helper.dpToPx(16);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            linearLayout.setLayoutParams(layoutParams);
        }
    }
}
