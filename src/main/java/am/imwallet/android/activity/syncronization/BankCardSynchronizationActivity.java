/*
 * Links the wallet to a bank card: the user types or scans the card number, enters the holder name
 * and an MM/YY validity, ticks the terms box, and the details go to the server through
 * BankCardApiManager. When a card is scanned, the server is asked which bank issued it, and the
 * reply fills the bank name and a card-type logo. The OpCode in the sync reply picks the next
 * step: SMS verification, an e-mail change screen whose OK result re-sends validation, or an
 * upgrade offer. setupView assigns the views that the result and response callbacks later read.
 */
package am.imwallet.android.activity.syncronization;

import am.idram.library.authorization.data.OpenFrom;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.bankcard.AttachCardInfo;
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity;
import am.imwallet.android.activity.personal.EmailChange;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.FourDigitCardFormatWatcher;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ApiClient, which supplies apiManager through createApiManager and hands server replies
 * to handleResponse and errors to onError, keyed by request code.
 */
public class BankCardSynchronizationActivity extends ApiClient<BankCardApiManager> {

    /**
     * Request code for the card.io scanner; onActivityResult uses it to tell a scan result apart
     * from the e-mail change result.
     */
    private static final int MY_SCAN_REQUEST_CODE = 2004;
    /**
     * Intent extra key under which a caller can pass an AttachCardInfo to prefill the number, name
     * and validity.
     */
    public static String EXTRA_CARD_INFO = "cardInfoExtra";
    /**
     * Request code for EmailChange, which is opened on OpCode 20; an OK result from it re-runs
     * validateAndSendSms with the current card number.
     */
    public final static int EMAIL_REQUEST_CODE = 1;

    private CheckBox termsCheckBox;
    private ImageView imgCardType;
    private TextView txtBankName;
    private EditText txtNameSurname;
    private EditText txtCardNumber;
    private EditText txtValidity;
    /**
     * Optional prefill data read from the launching intent; while it is null, the fields start
     * empty.
     */
    private AttachCardInfo attachCardInfo = null;
    /**
     * Set by the validity watcher from onTextChanged's before, the count of old characters
     * replaced. Paired with afterC, it lets afterTextChanged detect a single typed character.
     */
    private int beforeC;
    /**
     * Set by the validity watcher from beforeTextChanged's after, the count of characters about to
     * be inserted.
     */
    private int afterC;
    /**
     * Where the sync flow was entered from, read from the intent. It changes the title for
     * ORDER_CARD and is forwarded to the verification and upgrade screens.
     */
    private SynchronizationOpenSource synchronizationOpenSource;

    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(this, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning result, whatever the request code, so coming back from the
        // scanner or the e-mail screen sets Foreground's do-not-show-PIN flag.
        Foreground.setDoNotShowPinPage(true);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            String resultDisplayStr;
            // The scan is read only when card.io returned a card; with no scanResult extra, the
            // fields keep their current text.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");

                Helper.sendFirebaseEventForCreditCard(getApplicationContext(), scanResult, AttachCardActivity.class.getSimpleName());

                // Never log a raw card number. Avoid displaying it, but if necessary use getFormattedCardNumber()
                resultDisplayStr = "Card Number: " + scanResult.getFormattedCardNumber() + "\n";
                txtCardNumber.setText(scanResult.getFormattedCardNumber());
                // The first 7 characters of the formatted number, such as "4111 11" for a number
                // grouped 4-4-4-4, lose their space, giving six digits. Those digits are sent to
                // look up the bank, and the reply arrives as ID_GET_CARD_BY_NUMBER.
                apiManager.getCardByNUmber(scanResult.getFormattedCardNumber().substring(0, 7).replace(" ", ""), Helper.getAuthToken(this));

                if (scanResult.isExpiryValid()) {
                    resultDisplayStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }

                if (scanResult.cvv != null) {
                    // Never log or display a CVV
                    resultDisplayStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
            }
        } else if (requestCode == EMAIL_REQUEST_CODE) {
            // Only an OK result from the e-mail screen retries. The card number is read from the
            // field with its grouping spaces removed, the same way setCardSyncronization reads it.
            if (resultCode == Activity.RESULT_OK) {
                showProgressDialog();
                String cardNumber = txtCardNumber.getText().toString().replace(" ", "");
                apiManager.validateAndSendSms(Helper.getAuthToken(this), cardNumber);
            }
        }
    }

    @Override
    public void onError(int requestCode, int code, Exception e) {
        // Errors for request 61 skip the base handler and only clear the bank name; every other
        // request code goes to the base handler.
        if (requestCode != 61) {
            super.onError(requestCode, code, e);
        } else {
            txtBankName.setText("");
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject arg) throws JSONException {
        int code;
        switch (requestCode) {
            case BankCardApiManager.ID_GET_CARD_BY_NUMBER:
                // The lookup reply holds a card object with a nested Bank. A non-empty bank name
                // is shown; otherwise the label is cleared.
                JSONObject cardJsonObject = arg.optJSONObject("card");
                JSONObject bankObject = cardJsonObject.optJSONObject("Bank");
                String bankName = bankObject.optString("Name");
                txtBankName.setText(!TextUtils.isEmpty(bankName) ? bankName : "");
                String firstNumber = cardJsonObject.optString("Number");
                // The logo is chosen from the first character of the returned Number. Each of 4,
                // 5, 3 and 9 maps to its own network drawable, and any other character clears the
                // image.
                switch (firstNumber.charAt(0)) {
                    case '4':
                        imgCardType.setImageResource(am.imwallet.android.R.drawable.visa_big);
                        break;
                    case '5':
                        imgCardType.setImageResource(am.imwallet.android.R.drawable.master_card_big);
                        break;
                    case '3':
                        imgCardType.setImageResource(am.imwallet.android.R.drawable.american_express_big);
                        break;
                    case '9':
                        imgCardType.setImageResource(am.imwallet.android.R.drawable.ic_arca);
                        break;
                    default:
                        imgCardType.setImageDrawable(null);
                        break;
                }
                break;
            case BankCardApiManager.ID_VALIDATE_AND_SEND_SMS:
                dismissProgressDialog();
                // Replies without an OpCode change nothing. OpCode 0 opens SMS verification with
                // the returned phone, the flow source and the space-free card number. Any other
                // code reopens the sync chooser and calls finishAffinity, which finishes this
                // task's activities down to the root.
                if (arg.has("OpCode")) {
                    code = arg.getInt("OpCode");
                    switch (code) {
                        case 0:
                            Intent verificationIntent = new Intent(BankCardSynchronizationActivity.this, VerificationCodeSynchronizationActivity.class);
                            verificationIntent.putExtra("phoneNumber", arg.getString("Phone"));
                            verificationIntent.putExtra("isFromCardSymc", true);
                            verificationIntent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                            verificationIntent.putExtra("cardNumber", txtCardNumber.getText().toString().replace(" ", ""));
                            startActivity(verificationIntent);
                            dismissProgressDialog();
                            break;
                        default:
                            startActivity(new Intent(BankCardSynchronizationActivity.this, SynchronizationChooserActivity.class));
                            finishAffinity();
                            break;
                    }
                }
                break;
            // Reply to the setSyncByCard request sent from the Next button.
            case BankCardApiManager.ID_SET_SYNC_BY_CARD:
                dismissProgressDialog();
                if (arg.has("OpCode")) {
                    code = arg.getInt("OpCode");
                    // The default label sits before cases 20 and 67 but applies only when no other
                    // case matches. 0 goes to SMS verification as above, 20 opens EmailChange for
                    // a result, 67 offers an upgrade, and any other code shows OpDesc in an alert.
                    switch (code) {
                        case 0:
                            Intent verificationIntent = new Intent(BankCardSynchronizationActivity.this, VerificationCodeSynchronizationActivity.class);
                            verificationIntent.putExtra("phoneNumber", arg.getString("Phone"));
                            verificationIntent.putExtra("isFromCardSymc", true);
                            verificationIntent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, synchronizationOpenSource);
                            verificationIntent.putExtra("cardNumber", txtCardNumber.getText().toString().replace(" ", ""));
                            startActivity(verificationIntent);
                            dismissProgressDialog();
                            break;
                        default:
                            showInfoAlert(arg.getString("OpDesc"), view -> {
                            });
                            break;
                        case 20:
                            Intent intent = new Intent(BankCardSynchronizationActivity.this, EmailChange.class);
                            intent.putExtra("isFromSync", true);
                            startActivityForResult(intent, EMAIL_REQUEST_CODE);
                            dismissProgressDialog();
                            break;
                        case 67:
                            showInfoAlert(arg.getString("OpDesc"),
                                    getString(am.imwallet.android.R.string.cancel_key),
                                    getString(am.imwallet.android.R.string.continue_key),
                                    view -> {
                                        Intent intent1 = new Intent(BankCardSynchronizationActivity.this, BecomePremiumOrPlusActivity.class);
                                        // Tells the upgrade screen whether it was reached from the
                                        // payment sync flow or from bank card sync; the cancel
                                        // handler passed next does nothing.
                                        if (synchronizationOpenSource == SynchronizationOpenSource.PAYMENT_SYNC_FLOW) {
                                            intent1.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.PAYMENT_SYNC_FLOW);
                                        } else {
                                            intent1.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.BANK_CARD_SYNC);
                                        }
                                        startActivity(intent1);
                                    }, view -> {
                            });
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(am.imwallet.android.R.layout.activity_bank_card_synchronization);
        getWindow().setStatusBarColor(getColor(am.imwallet.android.R.color.black_3));

        // Must follow setContentView, because scaleBitmap looks up lay_main.
        scaleBitmap();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null if the caller passed no source; only ORDER_CARD changes the title.
            synchronizationOpenSource = (SynchronizationOpenSource) intent.getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE);
            if (synchronizationOpenSource == SynchronizationOpenSource.ORDER_CARD) {
                ((TextView) findViewById(am.imwallet.android.R.id.txt_title)).setText(getString(am.imwallet.android.R.string.order_card_title_key));
            }
            if (intent.hasExtra(EXTRA_CARD_INFO)) {
                attachCardInfo = intent.getParcelableExtra(EXTRA_CARD_INFO);
            }
        }

        findViewById(am.imwallet.android.R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(am.imwallet.android.R.id.btn_next).setOnClickListener(v -> {
            // All three fields must be non-empty, and then the terms box must be ticked, before
            // the sync request is sent.
            if (isValidate()) {
                if (termsCheckBox.isChecked()) {
                    setCardSyncronization();
                } else {
                    showInfoAlert(getString(am.imwallet.android.R.string.select_checkbox_alert_key));
                }
            } else {
                showInfoAlertByResId(am.imwallet.android.R.string.fill_all_fields_key);
            }
        });

        imgCardType = findViewById(am.imwallet.android.R.id.img_card_type);
        termsCheckBox = findViewById(am.imwallet.android.R.id.checkbox_confirm_terms);
        txtBankName = findViewById(am.imwallet.android.R.id.txt_bank_name);
        txtNameSurname = findViewById(am.imwallet.android.R.id.txt_name_surname);

        txtCardNumber = findViewById(am.imwallet.android.R.id.txt_card_number);
        // The watcher is given apiManager along with the field it formats.
        txtCardNumber.addTextChangedListener(new FourDigitCardFormatWatcher(this, txtCardNumber, apiManager));
        // A long press is consumed, and onCreateActionMode returns false to refuse the selection
        // action mode, so no copy/paste menu appears on this field.
        txtCardNumber.setOnLongClickListener(v -> true);
        txtCardNumber.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode actionMode) {

            }
        });

        // A touch-down on the right compound drawable opens the scanner. Index 2 of
        // getCompoundDrawables is the right-hand drawable, and its hit area starts at the field
        // width minus the right padding minus the drawable width. Other touches return false and
        // fall through to normal editing.
        txtCardNumber.setOnTouchListener((v, event) -> {
            final int DRAWABLE_RIGHT = 2;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (txtCardNumber.getWidth() - txtCardNumber.getPaddingRight() - txtCardNumber.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    openCardReader();
                    return true;
                }
            }
            return false;
        });
        txtValidity = findViewById(am.imwallet.android.R.id.txt_validity);
        // Inserts the slash in MM/YY. It fires when exactly one character was inserted and nothing
        // was replaced, and the text is now two characters with no slash: typing "1" after "0"
        // gives "01", which becomes "01/" with the cursor at the end. Deleting never fires it,
        // because afterC is then 0. The setText call re-enters this watcher, but the text is then
        // 3 characters long, so it does not repeat.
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
                String str = txtValidity.getText().toString();
                if (str.length() == 2 && beforeC == 0 && afterC == 1 && !str.contains("/")) {
                    txtValidity.setText(str + "/");
                    txtValidity.setSelection(txtValidity.getText().toString().length());
                }
            }
        });

        if (attachCardInfo != null) {
            txtCardNumber.setText(attachCardInfo.getCardNumber());
            txtNameSurname.setText(attachCardInfo.getNameSurname());
            txtValidity.setText(attachCardInfo.getCardValidDate());
        }

        setPublicAgreementSpannable();

        return false;
    }

    /**
     * Checks only that the three fields are non-empty; the date format is checked later in
     * setCardSyncronization.
     */
    private boolean isValidate() {
        return !TextUtils.isEmpty(txtCardNumber.getText()) &&
                !TextUtils.isEmpty(txtNameSurname.getText()) &&
                !TextUtils.isEmpty(txtValidity.getText());
    }

    /**
     * Launches card.io asking only for the number: expiry, CVV and postal code are not required,
     * manual entry is suppressed, the logo is hidden and the guide frame is a fixed orange. The
     * result returns to onActivityResult under MY_SCAN_REQUEST_CODE.
     */
    private void openCardReader() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra("io.card.payment.requireExpiry", false);
        scanIntent.putExtra("io.card.payment.requireCVV", false);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.guideColor", Color.rgb(248, 116, 36));
        // MY_SCAN_REQUEST_CODE is arbitrary and is only used within this activity.
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Sizes the card header from the card_shape_big bitmap scaled to the screen width. Only when
     * the screen is wider than the bitmap (scale > 1) does lay_main get a width of screen width
     * minus 44dp, a minimum height of bitmap height × scale, a 16dp top margin and horizontal
     * centring. For example, a 360px-wide bitmap on a 1080px screen gives scale 3, so the minimum
     * height is three times the bitmap height.
     */
    private void scaleBitmap() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(am.imwallet.android.R.drawable.card_shape_big);
        float scaleWidth = (float) bitmapDrawable.getBitmap().getWidth();
        float scaleHeight = (float) bitmapDrawable.getBitmap().getHeight();
        float scale = (float) width / scaleWidth;

        if (scale > 1) {
            LinearLayout headerLayout = findViewById(am.imwallet.android.R.id.lay_main);
            int realWidth = (int) (scaleWidth * scale) - Helper.dpToPx(44);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(realWidth,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            headerLayout.setMinimumHeight((int) (scaleHeight * scale));
            layoutParams.topMargin = Helper.dpToPx(16);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            headerLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Splits the validity on '/' into month and year and rejects anything other than exactly two
     * parts; "12/" splits to a single part and is rejected. A year of 1 or 3 characters is
     * rejected, a 4-character year keeps only its last two digits, and other lengths pass
     * unchanged. The month is not checked, and the request sends the year before the month.
     */
    private void setCardSyncronization() {
        String[] cardValidDate = txtValidity.getText().toString().split("/");// MM/YY
        if (cardValidDate.length != 2) {
            showInfoMessage(getString(am.imwallet.android.R.string.please_enter_valid_date_message_key));
            return;
        }
        String cardNumber = txtCardNumber.getText().toString().replace(" ", "");
        if (cardValidDate[1].length() == 1 || cardValidDate[1].length() == 3) {
            showInfoMessage(getString(am.imwallet.android.R.string.please_enter_valid_date_message_key));
            return;
        } else if (cardValidDate[1].length() == 4) {
            cardValidDate[1] = cardValidDate[1].substring(2);
        }
        showProgressDialog();
        apiManager.setSyncByCard(Helper.getAuthToken(this),
                cardNumber,
                cardValidDate[1],
                cardValidDate[0],
                txtNameSurname.getText().toString());
    }

    /**
     * Replaces the idbank_public_agreement_key placeholder in the confirmation text with the
     * localized agreement title, then makes that title clickable. The span bounds come from
     * indexOf, so they cover the first occurrence of the title in the final text.
     * LinkMovementMethod is what lets the span receive clicks.
     */
    private void setPublicAgreementSpannable() {
        String textNoFormat = getResources().getString(R.string.sync_terms_confirmation_info_key);
        textNoFormat = textNoFormat.replace("idbank_public_agreement_key", getString(R.string.idbank_public_agreement_key));
        int startSpan = textNoFormat.indexOf(getResources().getString(R.string.idbank_public_agreement_key));
        int endSpan = startSpan + getResources().getString(R.string.idbank_public_agreement_key).length();

        Spannable spannableString = new SpannableString(textNoFormat);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the agreement PDF for the current language in WebViewActivity, through an
                // embedding document-viewer URL built from Helper.APP_URL.
                Intent intent = new Intent(BankCardSynchronizationActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://docs.google.com/viewer?embedded=true&url=" + Helper.APP_URL + getPublicAgreementUri());
                startActivity(intent);
            }
        };

        spannableString.setSpan(clickableSpan, startSpan, endSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView txtTermsAndConditions = findViewById(am.imwallet.android.R.id.txt_terms_and_condition);
        txtTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        txtTermsAndConditions.setText(spannableString);
    }

    /**
     * Maps the saved UI language (en, hy, ru) to the agreement PDF path on the app server. Any
     * other language throws IllegalStateException, which is raised inside the link's onClick.
     */
    private String getPublicAgreementUri() {
        String lang = new UserSettings(this).getLanguage();
        switch (lang) {
            case "en":
                return "/Templates/idbank_public_agreement_EN.pdf";
            case "hy":
                return "/Templates/idbank_public_agreement_AM.pdf";
            case "ru":
                return "/Templates/idbank_public_agreement_RU.pdf";
            default:
                throw new IllegalStateException("Unexpected value: " + lang);
        }
    }
}
