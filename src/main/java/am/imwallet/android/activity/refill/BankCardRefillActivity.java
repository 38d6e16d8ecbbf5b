/*
 * Lets the user top up the wallet from a bank card. On setup it requests the saved card list and
 * the service's minimum and maximum amounts, and handleResponse tells the replies apart by request
 * code. The payment source is either a saved card (bankCard) or a card picked in the slide-in list
 * (cardFiltredData), and each selection callback clears the other field. On transfer the amount is
 * checked against the limits and a PIN is taken from the confirm screen or the saved PIN before
 * bankCardRefill is sent. A reply with HTML opens a web page whose OK result shows success; error
 * code 7 offers to remove the card and attach a new one.
 */
package am.imwallet.android.activity.refill;

import am.idram.library.authorization.activity.ConfirmPinActivity;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.WebViewActivity;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.bankcard.BankCardListFragment;
import am.imwallet.android.activity.main.MainActivity;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.BankCardListResponseModel;
import am.imwallet.android.data.BankCardModel;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.data.banking.AttachCardBankingModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.data.orderCard.CardFiltredData;
import am.imwallet.android.data.serializer.BankCardTypeSerializer;
import am.imwallet.android.util.DialogUtils;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardRefillActivity
        extends ApiClient<BankCardApiManager>
        implements BankCardListFragment.OnBankCardActionListener {
    /**
     * Intent key for a parcelable BankCardModel read in beforeViewCreated as the starting card; if
     * it is absent bankCard stays null until the card list reply or a selection sets it.
     */
    public static final String EXTRA_BANK_CARD = "am.imwallet.android.extra.BANK_CARD";

    private EditText txtAmount;
    private TextView txtBankName;
    private TextView txtCardNumber;
    private ImageView imgPaymentType;

    /**
     * Both fields are passed to bankCardRefill; onBankCardSelected and onIDBankCardSelected each
     * set one and null the other.
     */
    private BankCardModel bankCard;
    private CardFiltredData cardFiltredData;
    /**
     * Both stay 0 until the limits reply is handled, so until then any amount above 0 fails the
     * maximum check in validate.
     */
    private double minAmount;
    private double maxAmount;

    @Override
    protected BankCardApiManager createApiManager() {
        return new BankCardApiManager(this, this);
    }

    @Override
    protected void beforeViewCreated(Bundle savedInstanceState) {
        super.beforeViewCreated(savedInstanceState);
        bankCard = getIntent().getParcelableExtra(EXTRA_BANK_CARD);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_refill_from_bank_card);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        ((TextView)findViewById(R.id.txt_toolbar_title)).setText(getString(R.string.from_attach_bank_card_key));
        txtAmount = findViewById(R.id.money_field);
        txtBankName = findViewById(R.id.txt_bank_name);
        txtCardNumber = findViewById(R.id.txt_card_number);
        imgPaymentType = findViewById(R.id.img_payment_type);
        // Styles the card logo as 56dp wide with 14dp and 8dp padding; onIDBankCardSelected sets
        // the padding to zero for a remote image and onBankCardSelected restores these values.
        imgPaymentType.setBackgroundResource(R.drawable.card_shape_middle);
        imgPaymentType.getLayoutParams().width = Helper.dpToPx(56);
        imgPaymentType.setPadding(Helper.dpToPx(14), Helper.dpToPx(8), Helper.dpToPx(14), Helper.dpToPx(8));
        // Each request shows the progress dialog, and handleResponse dismisses it at the start of
        // every reply.
        loadBankCards();
        loadServiceValues();
        findViewById(R.id.choose_payment_type_lay).setOnClickListener(view1 -> {
            Helper.hideKeyboard(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
            // Only AMD is passed as an allowed currency, so the slider is limited to AMD cards.
            ArrayList<String> allowedCurrencies = new ArrayList<>();
            allowedCurrencies.add("AMD");
            // The fragment is added and put on the back stack under the same tag, which
            // closeSlider uses to find and remove it.
            fragmentTransaction.add(R.id.frame_container, BankCardListFragment.newInstance(false, false, false, true, false, allowedCurrencies, "", null, false), "selectPaymentMethodFragment");
            fragmentTransaction.addToBackStack("selectPaymentMethodFragment");
            fragmentTransaction.commit();
        });
        return true;
    }

    private void loadBankCards() {
        showProgressDialog();
        apiManager.getBankCardList(Helper.getAuthToken(this));
    }

    private void loadServiceValues() {
        showProgressDialog();
        // The handleResponse branch for request code 27 reads the minimum and maximum amounts from
        // a ServiceCommissionModel.
        new PaymentApiManager(this, this).getCommission(Helper.getAuthToken(this), 60);
    }

    /**
     * Fills the card details shown in the invalid card dialog; when no saved card is selected, for
     * example after picking a CardFiltredData card, it returns an empty model.
     */
    private AttachCardBankingModel getAttachCardInfo() {
        AttachCardBankingModel attachCardBankingModel = new AttachCardBankingModel();
        if (bankCard != null) {
            attachCardBankingModel.setBindingId(bankCard.getBindingId());
            attachCardBankingModel.setCardName(bankCard.getCardName());
            attachCardBankingModel.setCardNumberTail(bankCard.getCardNumberTail());
            attachCardBankingModel.setExpiry(bankCard.getExpiry());
            attachCardBankingModel.setCardType(bankCard.getCardType());
            attachCardBankingModel.setCardVerificationType(bankCard.getCardVerificationType().getValue());
        }
        return attachCardBankingModel;
    }

    /**
     * Example: with limits 100 and 50000, "50" shows the minimum message, "60000" the maximum
     * message and "500" passes. Text that is not a whole number becomes 0 through getAmount, which
     * fails whenever minAmount is above 0.
     */
    private boolean validate() {
        if (Helper.isEmpty(txtAmount.getText().toString())) {
            showInfoAlertByResId(R.string.fill_all_fields_key);
            return false;
        }
        double amount = getAmount();
        if (amount < minAmount) {
            showInfoMessage(getString(R.string.minimum_amount_key, String.valueOf(minAmount), getString(R.string.amd_key)));
            return false;
        }
        if (amount > maxAmount) {
            showInfoMessage(getString(R.string.maximum_amount_key, String.valueOf(maxAmount), getString(R.string.amd_key)));
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent unless validate passes. With PIN payment on, the PIN comes back later
     * through onActivityResult; otherwise the saved PIN goes straight to onPinConfirmed.
     */
    public void onTransferButtonClick(View view) {
        Helper.closeKeyboard(this, view);
        if (validate()) {
            if (isPayWithPinEnabled()) {
                startPaymentAuthentication();
            } else {
                onPinConfirmed(getSavedPin());
            }
        }
    }

    @Override
    protected void onPinConfirmed(String pinCode) {
        // A null or empty PIN sends nothing and leaves the screen as it is.
        if (!Helper.isEmpty(pinCode)) {
            showProgressDialog();
            int amount = getAmount();
            // Whichever of bankCard and cardFiltredData the last selection set is the non-null
            // one, and the other is null.
            apiManager.bankCardRefill(Helper.getAuthToken(this), bankCard, cardFiltredData, amount, pinCode);
        }
    }

    /**
     * Only whole numbers parse: "250" gives 250, while "12.5", empty text or a value past the int
     * range gives 0.
     */
    private int getAmount() {
        try {
            return Integer.parseInt(txtAmount.getText().toString());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12 is the WebViewActivity started for an HTML reply. Only RESULT_OK shows the
        // success alert, and its button returns to MainActivity with CLEAR_TOP, which drops the
        // activities above it.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                showAlertByResId(R.string.info_key, R.string.topup_has_been_done_successfully_key,
                        (dialog, which) -> {
                            startActivity(new Intent(BankCardRefillActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        });
            }
        } else if (requestCode == ConfirmPinActivity.getREQUEST_CODE() && resultCode == Activity.RESULT_OK) {
            // A PIN from the confirm screen follows the same path as the saved PIN.
            onPinConfirmed(data.getStringExtra(ConfirmPinActivity.getEXTRA_PIN_KEY()));
        }
    }

    @Override
    public void onBankCardSelected(BankCardModel bankCard) {
        // The slider is removed first, and cardFiltredData is cleared so that only this saved card
        // is sent.
        closeSlider();
        cardFiltredData = null;
        this.bankCard = bankCard;
        if (bankCard != null) {
            txtBankName.setText(bankCard.getCardName());
            txtCardNumber.setText(bankCard.getCardNumberTail());
            imgPaymentType.setPadding(Helper.dpToPx(14), Helper.dpToPx(8), Helper.dpToPx(14), Helper.dpToPx(8));
            // Card types other than these four keep whatever image was shown before.
            switch (bankCard.getCardType()) {
                case ARCA:
                    imgPaymentType.setImageResource(R.drawable.arca_small_one);
                    break;
                case VISA:
                    imgPaymentType.setImageResource(R.drawable.visa_mid);
                    break;
                case AMEX:
                    imgPaymentType.setImageResource(R.drawable.amex);
                    break;
                case MASTER_CARD:
                    imgPaymentType.setImageResource(R.drawable.master_mid);
                    break;
            }
        }
    }

    @Override
    public void onIDBankCardSelected(CardFiltredData cardFiltredData, boolean isNewCard) {
        closeSlider();
        // This is the opposite of onBankCardSelected: the saved card is cleared and the label
        // becomes a fixed string rather than a card name.
        this.bankCard = null;
        this.cardFiltredData = cardFiltredData;
        txtBankName.setText(getString(R.string.visa_classic_key));
        txtCardNumber.setText(cardFiltredData.getCardNumber());
        imgPaymentType.setPadding(Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0), Helper.dpToPx(0));
        RequestOptions options = new RequestOptions().override(Helper.dpToPx(56));
        // Glide loads the card image from its URL at 56dp and keeps the decoded resource in the
        // disk cache.
        Glide.with(this).load(cardFiltredData.getUrl()).apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imgPaymentType);
    }

    /**
     * Returns early when the slider is not shown. Otherwise it removes the fragment with a
     * slide-down animation and pops the back stack entry added when the slider opened, so Back
     * does not try to return to it.
     */
    private void closeSlider() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("selectPaymentMethodFragment");
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_down);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
        fragmentManager.popBackStack();
    }

    @Override
    public void onError(int requestCode, int responseCode, Exception e) {
        // For response code 7 the dialog gets the current card details, and its callback passes a
        // binding id to deleteBankCard. All other errors go to the base handler.
        if (responseCode == 7) {
            DialogUtils.showInvalidCardDialog(this, getAttachCardInfo(), this::deleteBankCard);
        } else {
            super.onError(requestCode, responseCode, e);
        }
    }

    private void deleteBankCard(String bindingId) {
        // Any reply opens AttachCardActivity with isFromPaymentPage set to true, and errors are
        // ignored, so a failed removal leaves the user on this screen.
        ApiManager.ApiListener apiListener = new ApiManager.ApiListener() {
            @Override
            public void onResponse(int code, JSONObject responseObject) {
                startActivity(new Intent(BankCardRefillActivity.this, AttachCardActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("isFromPaymentPage", true));
            }
            @Override
            public void onError(int requestCode, int responseCode, Exception e) {
            }
        };
        new BankClientApiManger(this, apiListener).removeBankCard(Helper.getAuthToken(this), bindingId, 253);
    }

    @Override
    public void onItemSelected(PaymentSource paymentSource) {
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject responseObj) throws JSONException {
        dismissProgressDialog();
        // A card list reply makes the first card the current source, replacing the card from the
        // intent. A null or empty list leaves the current selection as it was.
        if (requestCode == 1110000001) {
            BankCardListResponseModel bankCardList = parseResponse(responseObj);
            if (bankCardList != null && bankCardList.getBankCards() != null && bankCardList.getBankCards().size() > 0) {
                bankCard = bankCardList.getBankCards().get(0);
                txtBankName.setText(bankCard.getCardName());
                txtCardNumber.setText(bankCard.getCardNumberTail());
                switch (bankCard.getCardType()) {
                    case ARCA:
                        imgPaymentType.setImageResource(R.drawable.arca_small_one);
                        break;
                    case VISA:
                        imgPaymentType.setImageResource(R.drawable.visa_mid);
                        break;
                    case AMEX:
                        imgPaymentType.setImageResource(R.drawable.amex);
                        break;
                    case MASTER_CARD:
                        imgPaymentType.setImageResource(R.drawable.master_mid);
                        break;
                }
            }
        } else if (requestCode == 27) {
            // The limits reply reads the "Result" object into a ServiceCommissionModel, then
            // focuses the amount field and forces the soft keyboard open.
            Type listType = new TypeToken<ServiceCommissionModel>() {}.getType();
            Gson gson = new Gson();
            ServiceCommissionModel serviceCommission = gson.fromJson(responseObj.getJSONObject("Result").toString(), listType);
            minAmount = serviceCommission.getMinAmount();
            maxAmount = serviceCommission.getMaxAmount();
            txtAmount.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            // Any other request code is treated as a refill reply. Each backslash is removed, so
            // \" turns into ".
            String html_page = responseObj.optString("Html").replaceAll("\\\\", "");
            // Non-empty HTML is shown in WebViewActivity as type "html" under request 12, and its
            // outcome is handled in onActivityResult. An empty or missing "Html" value means the
            // top-up finished and the success alert is shown directly.
            if (!TextUtils.isEmpty(html_page)) {
                dismissProgressDialog();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", html_page);
                intent.putExtra("type", "html");
                startActivityForResult(intent, 12);
            } else {
                showAlertByResId(R.string.info_key, R.string.topup_has_been_done_successfully_key,
                        (dialog, which) -> {
                            startActivity(new Intent(BankCardRefillActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            finish();
                        });
            }
        }
    }

    /**
     * The whole response object goes to Gson, and BankCardTypeSerializer turns card type fields
     * into BankCardType values so the card type switches above can match them.
     */
    private BankCardListResponseModel parseResponse(JSONObject responseObject) {
        BankCardListResponseModel response = null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(BankCardType.class, new BankCardTypeSerializer());
        Gson customGson = gsonBuilder.create();
        response = customGson.fromJson(responseObject.toString(), BankCardListResponseModel.class);
        return response;
    }
}
