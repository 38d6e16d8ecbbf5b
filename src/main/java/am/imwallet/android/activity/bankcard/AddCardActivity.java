/*
 * Collects a card's number, expiry, holder name and CVC, looks up the issuing bank and card type,
 * and submits the card for attachment. Replies arrive in handleResponse: a lookup fills the bank
 * name, IDBank flag and icon, while an attach reply may open a web page whose result comes back
 * through onActivityResult into showResult. IDBank cards from non-bank-clients are first offered
 * synchronization through a suggestion fragment that calls back into this activity. After success,
 * the next screen depends on the sync and top-up flags from the intent and, when balance use is
 * allowed, on a follow-up fetch observed in onCreate.
 */
package am.imwallet.android.activity.bankcard;

import am.idram.library.authorization.data.OpenFrom;
import am.idram.library.banking_new.activity.AttachCardTermsActivity;
import am.idram.library.banking_new.data.AttachCardRedirectionType;
import am.idram.library.banking_new.fragment.SuggestionFragmentNew;
import am.idram.library.banking_new.viewmodel.BankingViewModel;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramResult;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.AttachCardModel;
import am.idram.library.util.SuggestionData;
import am.idram.library.util.SynchronizationOpenSource;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.activity.personal.BecomePremiumOrPlusActivity;
import am.imwallet.android.activity.personal.VerificationOptionsActivity;
import am.imwallet.android.activity.syncronization.BankCardSynchronizationActivity;
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.FourDigitCardFormatWatcher;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class AddCardActivity extends ApiClient<BankCardApiManager> implements SuggestionFragmentNew.CloseFragmentSuggestion {

    /**
     * Request codes keep the returning screens apart in onActivityResult; the web page opened for
     * attaching uses the literal 12 instead.
     */
    private static final int MY_SCAN_REQUEST_CODE = 2004;
    private static final int BECOME_PREMIUM_PLUS_REQUEST_CODE = 2005;
    private static final int REQUEST_CODE_SHOW_VERIFICATION_TERMS = 2024;

    private TextView txtBankName;
    private ImageView imgCardType;
    private EditText txtCardNumber, txtValidity, txtCardHolderName, txtCardCvc;
    /**
     * Set only by the lookup reply in handleResponse and reset by clearCardInfo; the attach button
     * reads it to choose between the IDBank route and the account status check.
     */
    private boolean isIdbankCard;
    private SuggestionFragmentNew suggestionFragment;
    private boolean isFromTopUpFlow;
    private Account userAccount;
    /**
     * Resolved from the Koin container when the activity object is constructed, before onCreate
     * runs.
     */
    private final BankingViewModel bankingViewModel = KoinJavaComponent.get(BankingViewModel.class);
    private boolean isFromPaymentSyncFlow;
    private boolean isBalanceAllowed;
    /**
     * Filled from the web page's result together with isBalanceAllowed, and read later in
     * showResult's dialog callback to fetch the attached card.
     */
    private String bindingId;
    /**
     * Shared by the expiry watcher: afterC holds how many characters the edit inserts and beforeC
     * how many it replaced, both recorded before afterTextChanged runs.
     */
    private int beforeC, afterC;

    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observed with the activity as lifecycle owner, so results of the
        // getAttachCardByBindingId call made in showResult are delivered while this screen is
        // active.
        bankingViewModel.getAttachCardByBindingIdLiveData().observe(this, new Observer<IdramResult<AttachCardModel>>() {
            @Override
            public void onChanged(IdramResult<AttachCardModel> attachCardModelIdramResult) {
                if (attachCardModelIdramResult instanceof IdramSuccess) {
                    dismissProgressDialog();
                    AttachCardModel attachCardModel = ((IdramSuccess<AttachCardModel>) attachCardModelIdramResult).getData();
                    // Only a card that allows balance use and is not yet signed leads to the terms
                    // screen; any other success just closes the progress dialog and stays here.
                    if (Boolean.TRUE.equals(attachCardModel.isBalanceAllowed()) && Boolean.FALSE.equals(attachCardModel.isSigned())) {
                        // Payment sync wins over top-up when both flags are set; with neither, the
                        // terms screen gets the banking route.
                        AttachCardRedirectionType redirectionType = AttachCardRedirectionType.BANKING;
                        if (isFromPaymentSyncFlow) {
                            redirectionType = AttachCardRedirectionType.VERIFICATION;
                        } else if (isFromTopUpFlow) {
                            redirectionType = AttachCardRedirectionType.TOP_UP;
                        }

                        Intent intent = new Intent(getApplicationContext(), AttachCardTermsActivity.class);
                        intent.putExtra("redirectionTypeExtra", redirectionType);
                        intent.putExtra("cardDataModelExtra", attachCardModel);
                        // Its OK result comes back to onActivityResult, which then finishes this
                        // screen with OK as well.
                        startActivityForResult(intent, REQUEST_CODE_SHOW_VERIFICATION_TERMS);
                        return;
                    }
                } else if (attachCardModelIdramResult instanceof IdramError) {
                    dismissProgressDialog();
                    showErrorAlert(((IdramError) attachCardModelIdramResult).getErrorModel().getMessage().toString());
                }
            }
        });
    }

    /**
     * Sends the typed fields plus the displayed bank name with the auth token; the reply is
     * handled under the attach-card case, 64, in handleResponse.
     */
    private void attachCard(String cardFormattedNumber, String month, String year) {
        showProgressDialog();

        apiManager.attachCard(Helper.getAuthToken(AddCardActivity.this), txtBankName.getText().toString(), cardFormattedNumber
                , month, year, txtCardHolderName.getText().toString(),
                txtCardCvc.getText().toString());
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.add_new_card);
        getWindow().setStatusBarColor(getColor(R.color.black_3));

        // Must run after setContentView, since it looks up lay_main in the inflated layout.
        scaleBitmap();

        findViewById(R.id.btn_back).setOnClickListener(view -> onBackPressed());

        isFromPaymentSyncFlow = getIntent().getBooleanExtra("isFromSyncFlow", false);
        isFromTopUpFlow = getIntent().getBooleanExtra("isFromTopUpFlow", false);

        userAccount = Helper.getAccount(this);

        txtBankName = findViewById(R.id.txt_bank_name);
        imgCardType = findViewById(R.id.img_card_type);
        txtCardNumber = findViewById(R.id.txt_card_number);
        // Besides handling the typed number, the watcher receives the API manager and the icon and
        // bank-name views that the lookup case of handleResponse also writes.
        FourDigitCardFormatWatcher moneyFormattingTextWatcher = new FourDigitCardFormatWatcher(this, txtCardNumber, apiManager, imgCardType, txtBankName);
        txtCardNumber.addTextChangedListener(moneyFormattingTextWatcher);
        // a tap on the right drawable opens the card scanner
        txtCardNumber.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables is the right drawable, in left, top, right, bottom
            // order.
            final int DRAWABLE_RIGHT = 2;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A press counts as a tap on the icon when it falls within the drawable's width
                // from the right edge: with a 600 px field and a 48 px icon, any x from 552 up
                // opens the scanner and consumes the event.
                if (event.getX() >= (txtCardNumber.getWidth() - txtCardNumber.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    openCardReader();
                    return true;
                }
            }
            return false;
        });

        // Consuming long presses and refusing to create the selection action mode keeps the copy
        // and paste menu from appearing on the number field.
        txtCardNumber.setOnLongClickListener(view -> true);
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

        txtValidity = (EditText) findViewById(R.id.txt_validity);
        txtValidity.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String enteredCardValidity = txtValidity.getText().toString();
                // Adds the slash only after a single typed character brings the text to two
                // characters, so typing 1 then 2 gives 12/. A backspace from 12/ to 12 has afterC
                // 0, so the slash is not added back and deletion works.
                if (enteredCardValidity.length() == 2 && beforeC == 0 && afterC == 1 && !enteredCardValidity.contains("/")) {
                    // setText runs this watcher again, but the text is then three characters long
                    // so it stops there; the cursor is then moved to the end.
                    txtValidity.setText(enteredCardValidity + "/");
                    txtValidity.setSelection(txtValidity.getText().toString().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                afterC = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                beforeC = before;
            }


        });

        txtCardHolderName = (EditText) findViewById(R.id.txt_card_holder_name);
        txtCardCvc = (EditText) findViewById(R.id.txt_card_cvc);
        TextView txtCvcInfo = (TextView) findViewById(R.id.txt_cvc_info);
        txtCardCvc.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // A number starting with 3, which the lookup shows with the American Express icon,
                // gets a four-digit limit and hint, any other a three-digit one; setFilters
                // replaces the filter set on an earlier focus.
                if (txtCardNumber.getText().toString().startsWith("3")) {
                    txtCvcInfo.setText(getString(R.string._4_digits_key));
                    txtCvcInfo.setVisibility(View.VISIBLE);
                    txtCardCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else {
                    txtCvcInfo.setText(getString(R.string._3_digits_key));
                    txtCvcInfo.setVisibility(View.VISIBLE);
                    txtCardCvc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }
            } else {
                // INVISIBLE keeps the hint's space in the layout, so the form does not shift as
                // focus moves.
                txtCvcInfo.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.btn_attach).setOnClickListener(view -> {
            // isConfirmed only checks that all four fields are non-empty; the expiry is the only
            // field whose format is checked here.
            if (isConfirmed()) {
                // split drops trailing empty parts, so 12/25 gives two parts but 12/ gives one and
                // is rejected; text without a slash also gives one part.
                String[] validity = txtValidity.getText().toString().split("/");
                if (validity.length != 2) {
                    showInfoAlertByResId(R.string.please_enter_valid_date_message_key);
                } else {
                    // Spaces shown for display are stripped, so 4111 1111 1111 1111 is sent as 16
                    // digits.
                    String cardFormattedNumber = txtCardNumber.getText().toString().replace(" ", "");
                    // IDBank cards need the user to be a bank client, otherwise synchronization is
                    // offered first; other cards need account status 1, otherwise the premium
                    // screen opens.
                    if (isIdbankCard) {
                        if (userAccount.isBankClient()) {
                            attachCard(cardFormattedNumber, validity[0], validity[1]);
                        } else {
                            openIdBankSuggestionView();
                        }
                    } else {
                        if (userAccount.getStatus() == 1) {
                            attachCard(cardFormattedNumber, validity[0], validity[1]);

                        } else {
                            Intent intent = new Intent(this, BecomePremiumOrPlusActivity.class);
                            intent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.ATTACH_CARD);
                            startActivityForResult(intent, BECOME_PREMIUM_PLUS_REQUEST_CODE);
                        }
                    }
                }
            } else {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            }
        });

        return false;
    }

    private void openIdBankSuggestionView() {
        // Registering this activity as the fragment's listener below is how closeSuggestionPage,
        // confirmButtonAction and moreButtonAction get called.
        SuggestionData sg = new SuggestionData(getString(R.string.synchronization_title_key), getString(R.string.synchronization_description_key),
                "", new ArrayList<>(),
                R.drawable.synchronization_verifacation, getString(R.string.ok_i_agree_key), getString(R.string.no_lets_continue_card_attachment_key), true, "", false, null, null, null);
        suggestionFragment = SuggestionFragmentNew.newInstance(sg);
        suggestionFragment.setCloseFragmentSuggestion(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, suggestionFragment);
        transaction.addToBackStack(null);
        // Allowing state loss lets the transaction go through even after the activity state has
        // been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void closeSuggestionPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // suggestionFragment is assigned only in openIdBankSuggestionView, so this removes the
        // fragment shown there.
        transaction.remove(suggestionFragment);
        transaction.commit();
    }

    @Override
    public void confirmButtonAction() {
        // Fields are read before the page is closed and packed for the synchronization screen; the
        // number keeps its display spaces here, unlike in attachCard.
        AttachCardInfo info = new AttachCardInfo(txtCardHolderName.getText().toString(),
                txtCardNumber.getText().toString(), txtCardCvc.getText().toString(), txtValidity.getText().toString()
        );
        closeSuggestionPage();
        Intent intent = new Intent(AddCardActivity.this, BankCardSynchronizationActivity.class);
        // The open source tells the synchronization screen whether it came from the payment sync
        // flow or the general one.
        if (isFromPaymentSyncFlow) {
            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.PAYMENT_SYNC_FLOW);
        } else {
            intent.putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.SYNC_FLOW);
        }
        intent.putExtra(BankCardSynchronizationActivity.EXTRA_CARD_INFO, info);
        startActivity(intent);
    }

    @Override
    public void moreButtonAction() {
        closeSuggestionPage();
        // Same expiry split as the attach button; if it does not give two parts, the page just
        // closes without attaching.
        String[] validity = txtValidity.getText().toString().split("/");
        if (validity.length == 2) {
            attachCard(txtCardNumber.getText().toString().replace(" ", ""), validity[0], validity[1]);
        }
    }

    private void openCardReader() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // The scanner is asked only for the number, with manual entry suppressed, so the user
        // cannot type the number inside the scanner.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_PAYPAL_ACTIONBAR_ICON, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.rgb(248, 116, 36));

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Stretches the card area when the screen is wider than the card bitmap: the width becomes
     * screen width minus 44dp and the minimum height the bitmap height times the same factor. A
     * 1080 px screen and a 540 by 340 bitmap give factor 2, minimum height 680 and width 1080
     * minus 44dp in pixels. On narrower or equal screens the layout is left alone.
     */
    private void scaleBitmap() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.card_shape_big);
        float originalWidth = drawable.getBitmap().getWidth();
        float originalHeight = drawable.getBitmap().getHeight();
        float multiplier = (float) width / originalWidth;
        if (multiplier > 1.0) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.lay_main);
            int layWidth = (int) (originalWidth * multiplier) - Helper.dpToPx(44);
            LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(layWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setMinimumHeight((int) (multiplier * originalHeight));
            paramss.topMargin = Helper.dpToPx(16);
            paramss.gravity = Gravity.CENTER_HORIZONTAL;
            layout.setLayoutParams(paramss);
        }
    }

    private boolean isConfirmed() {
        return (!TextUtils.isEmpty(txtCardNumber.getText()) && !TextUtils.isEmpty(txtValidity.getText()) &&
                !TextUtils.isEmpty(txtCardHolderName.getText()) && !TextUtils.isEmpty(txtCardCvc.getText()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every returning result, before the request code is checked.
        Foreground.setDoNotShowPinPage(true);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                Helper.sendFirebaseEventForCreditCard(getApplicationContext(), scanResult, AttachCardActivity.class.getSimpleName());
                // Putting the number in the field also runs the number watcher attached in
                // setupView.
                String cardNum = scanResult.getFormattedCardNumber();
                String resultDisplayStr = "Card Number: " + cardNum + "\n";
                txtCardNumber.setText(cardNum);
                // Sends the first seven characters with spaces removed: for a number grouped in
                // fours, such as 4111 1111 1111 1111, that is 4111 11, sent as 411111.
                apiManager.getCardByNUmber(cardNum.substring(0, 7).replace(" ", ""), Helper.getAuthToken(AddCardActivity.this));
                if (scanResult.isExpiryValid()) {
                    resultDisplayStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }
                if (scanResult.cvv != null) {
                    // Never log or display a CVV
                    resultDisplayStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            isBalanceAllowed = data.getBooleanExtra("IsBalanceAllowed", false);
            bindingId = data.getStringExtra("bindingId");
            showResult();
        }

        // Checked apart from the chain above, so the terms screen's OK finishes this screen with
        // OK for its own caller.
        if (requestCode == REQUEST_CODE_SHOW_VERIFICATION_TERMS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The success dialog's button picks the next step: fetch the card by binding id when balance
     * use is allowed, whose reply the onCreate observer handles, or else open verification options
     * in the payment sync flow, return OK to a top-up caller, or open MainActivity on tab index 1.
     */
    private void showResult() {
        showNewSuccess(getString(R.string.succesfuly_card_attach_message_key), (dialog, which) -> {
            if (isBalanceAllowed){
                showProgressDialog();
                bankingViewModel.getAttachCardByBindingId(bindingId);
            } else {
                if (isFromPaymentSyncFlow) {
                    Intent intent = new Intent(getApplicationContext(), VerificationOptionsActivity.class);
                    intent.putExtra(VerificationOptionsActivity.getEXTRA_FROM_SYNC_FLOW(), true);
                    // CLEAR_TOP reuses an existing VerificationOptionsActivity in the task and
                    // closes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (isFromTopUpFlow) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showProgressDialog();

                    Intent intent = new Intent(AddCardActivity.this, MainActivity.class);
                    intent.putExtra("selectedTabIndex", 1);
                    AddCardActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onError(int requestedApiCode, int requestedObjectId, Exception exception) {
        // card BIN lookup
        if (requestedApiCode == 61) {
            clearCardInfo();
            return;
        }

        super.onError(requestedApiCode, requestedObjectId, exception);
    }

    @Override
    protected void handleResponse(int method, JSONObject jsonObject) throws JSONException {

        switch (method) {
            // attach card
            case 64:
                dismissProgressDialog();

                // getInt throws JSONException when OpCode is missing, which leaves handleResponse
                // through its throws clause.
                int opCode = jsonObject.getInt("OpCode");
                if (opCode == 0) {
                    /*
                        Response has html attr
                    */
                    String html = jsonObject.optString("Html").replaceAll("\\\\", "");
                    if (!TextUtils.isEmpty(html)) {
                        dismissProgressDialog();
                        Intent htmlIntent = new Intent(AddCardActivity.this, WebViewActivity.class);
                        htmlIntent.putExtra("url", html);
                        htmlIntent.putExtra("type", "html");
                        // Its result returns with request code 12 to onActivityResult; without
                        // markup, success is shown straight away.
                        startActivityForResult(htmlIntent, 12);
                        return;
                    }
                    /*
                        If response has not html attr
                     */
                    showResult();
                } else if (opCode == 240) {
                    Intent intent = new Intent(AddCardActivity.this, BecomePremiumOrPlusActivity.class);
                    intent.putExtra(BecomePremiumOrPlusActivity.EXTRA_OPEN_FROM, OpenFrom.ATTACH_CARD);
                    startActivity(intent);
                } else {
                    showErrorAlert(jsonObject.getString("OpDesc"));
                }
                break;
            // card BIN lookup
            case 61:
                // A reply without a card object clears what an earlier lookup showed rather than
                // leaving stale bank data.
                jsonObject = jsonObject.optJSONObject("card");
                if (jsonObject == null) {
                    clearCardInfo();
                    break;
                }
                JSONObject bank = jsonObject.optJSONObject("Bank");
                // A missing Bank object or name gives an empty bank name, which also clears the
                // IDBank flag.
                String bankName = bank == null ? "" : bank.optString("Name");
                txtBankName.setText(!TextUtils.isEmpty(bankName) ? bankName : "");
                // Case-insensitive, so IDBANK or idbank also mark the card as IDBank.
                isIdbankCard = "IDBank".equalsIgnoreCase(bankName);
                String number = jsonObject.optString("Number");
                // The icon follows the first digit of the returned number: 4 Visa, 5 MasterCard, 9
                // ArCa, 3 American Express; an empty number maps to a space and clears the icon
                // like any other digit.
                char c = number.isEmpty() ? ' ' : number.charAt(0);
                switch (c) {
                    case '4':
                        imgCardType.setImageResource(R.drawable.visa_big);
                        break;
                    case '5':
                        imgCardType.setImageResource(R.drawable.master_card_big);
                        break;
                    case '9':
                        imgCardType.setImageResource(R.drawable.ic_arca);
                        break;
                    case '3':
                        imgCardType.setImageResource(R.drawable.american_express_big);
                        break;
                    default:
                        imgCardType.setImageDrawable(null);
                }
                break;
        }
    }

    /** Clears what a BIN lookup shows: the bank name, the IDBank flag and the card-type icon. */
    private void clearCardInfo() {
        txtBankName.setText("");
        isIdbankCard = false;
        imgCardType.setImageDrawable(null);
    }
}
