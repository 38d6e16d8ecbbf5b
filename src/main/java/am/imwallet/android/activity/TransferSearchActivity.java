/*
 * Lets the user enter the recipient of a transfer and checks it with the server before opening the
 * next screen. The incoming service model picks the mode: an internal transfer takes an account id
 * or phone number, with a contact picker to fill it, and a bank card transfer takes a formatted
 * card number, with a card scanner to fill it. The Next button sends a check request through the
 * PaymentApiManager, and handleResponse receives the answer. For cards it makes a second lookup by
 * the card's leading digits before starting BankCardTransfer, while account checks go straight to
 * Transfer. Picker and scanner results come back through onActivityResult and are written into the
 * same search field that the check reads.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.activity.bankcard.AttachCardActivity;
import am.imwallet.android.activity.transfer.Transfer;
import am.imwallet.android.activity.withdraw.BankCardTransfer;
import am.imwallet.android.api.BankCardApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.api.TransferManager;
import am.imwallet.android.data.InternalTransferServiceModel;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.ServiceCommissionModel;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.FourDigitCardFormatWatcher;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.Button;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * searchField is shared by every flow: the pickers write it, and the Next button and both response
 * handlers read it, so its text when a response arrives decides which account or card is
 * forwarded.
 */
public class TransferSearchActivity extends ApiClient<PaymentApiManager> {

    private Button btnSearchByPhone;
    private Button btnSearchByCode;
    private EditText searchField;
    private TextInputLayout searchFieldLay;
    private ImageView iconSearch;

    /**
     * Set from the "service" extra, or replaced by an internal transfer model when
     * EXTRA_ACCOUNT_ID is present; its service id drives both getServiceTitle and the Next button.
     */
    private ServiceCommissionModel serviceCommissionModel;
    private boolean isGroupItem;
    private String groupId;
    /**
     * When this extra is present, setupView ignores the incoming service, forces an internal
     * transfer and prefills the field with the given id.
     */
    private final String EXTRA_ACCOUNT_ID = "extra_account_id";

    /**
     * The scan code comes back in onActivityResult, which compares against the literal 2005; the
     * contact permission code comes back in onRequestPermissionsResult, which compares against 1.
     */
    private final int MY_SCAN_REQUEST_CODE = 2005;
    private final int RC_CONTACT_PERMISSION = 1;
    private final int CONTACTS_REQUEST_CODE = 101;
    /**
     * Set only by getServiceTitle for bank card transfers; it switches the icon click from the
     * contact picker to the card scanner.
     */
    private boolean isBankCardCase = false;
    /**
     * Holder name from the bank card check, kept until the card lookup response forwards it; it is
     * empty when the server sends JSON null.
     */
    private String customerName;

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * Configures the screen for the service as a side effect and returns the title, which is empty
     * for any service besides the two handled. It must run after the views are looked up and after
     * setSelectedSearchType, because the card case overwrites the hint that call set.
     */
    private String getServiceTitle(ServiceCommissionModel serviceCommissionModel) {

        String title = "";
        switch (serviceCommissionModel.getServiceId()) {
            case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                findViewById(R.id.search_options_lay).setVisibility(View.GONE);
                title = getString(R.string.other_idram_id_key);
                break;
            case TransferManager.BANK_CARD_TRANSFER_SERVICE_ID:
                isBankCardCase = true;
                findViewById(R.id.bank_card_lay).setVisibility(View.VISIBLE);
                iconSearch.setColorFilter(ContextCompat.getColor(this, R.color.gray_1), android.graphics.PorterDuff.Mode.MULTIPLY);
                iconSearch.setImageResource(R.drawable.photo_white);

                findViewById(R.id.search_options_lay).setVisibility(View.GONE);

                searchField.setInputType(InputType.TYPE_CLASS_NUMBER);
                searchFieldLay.setHint(getString(R.string.card_number_key));
                searchField.setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
                title = getString(R.string.bank_card_id_key);

                // 19 characters fit, for example, 16 digits in four groups plus 3 separating
                // spaces; the key listener above allows only digits and spaces.
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(19);
                searchField.setFilters(FilterArray);

                // Spaces in the field are stripped again before the card check and the card lookup
                // send the number.
                searchField.addTextChangedListener(new FourDigitCardFormatWatcher(this, searchField, null));
                break;

            default:
                findViewById(R.id.search_options_lay).setVisibility(View.GONE);
                break;
        }
        return title;
    }

    @Override
    protected boolean setupView() {

        setContentView(R.layout.activity_transfer_search);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        serviceCommissionModel = getIntent().getParcelableExtra("service");

        searchFieldLay = findViewById(R.id.info_field_lay);
        searchField = findViewById(R.id.info_field);

        btnSearchByPhone = findViewById(R.id.btn_phone);
        btnSearchByCode = findViewById(R.id.btn_code);

        iconSearch = findViewById(R.id.img_contacts);

        searchField.requestFocus();

        if (getIntent().hasExtra(EXTRA_ACCOUNT_ID)) {
            serviceCommissionModel = new ServiceCommissionModel();
            serviceCommissionModel.setServiceId(PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID);
            searchField.setText(getIntent().getStringExtra(EXTRA_ACCOUNT_ID));
        }

        // Starts in phone/id mode, which also makes the icon visible; the card branch in
        // getServiceTitle then turns that icon into the scan button.
        setSelectedSearchType(true);

        TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setTypeface(Helper.getDefaultBoldTypeface());
        serviceTitle.setText(getServiceTitle(serviceCommissionModel));

        btnSearchByPhone.setOnClickListener(v -> {
            setSelectedSearchType(true);
        });

        btnSearchByCode.setOnClickListener(v -> {
            setSelectedSearchType(false);
        });

        // These group extras are only forwarded to Transfer after an account check.
        isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
        groupId = getIntent().getStringExtra("group_id");

        findViewById(R.id.btn_next).setOnClickListener(v -> {

            // Only an empty field is rejected here; whitespace-only text passes and is trimmed to
            // empty for the account check.
            if (TextUtils.isEmpty(searchField.getText().toString())) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
                return;
            }

            switch (serviceCommissionModel.getServiceId()) {
                case PaymentApiManager.INTERNAL_TRANSFER_SERVICE_ID:
                    showProgressDialog();
                    apiManager.checkIdramAccount(Helper.getAuthToken(this), searchField.getText().toString().trim());
                    break;

                case TransferManager.BANK_CARD_TRANSFER_SERVICE_ID:
                    // Card transfers ask for confirmation first, showing the number as typed. The
                    // check is sent only on the positive button, with every space removed, e.g.
                    // "4111 1111 1111 1111" becomes "4111111111111111".
                    showConfirmDialogTwoMessage(getString(R.string.transfer_will_be_made_key),
                            searchField.getText().toString(),
                            getString(R.string.confirm_key),
                            getString(R.string.cancel_key), (dialog, which) -> {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    showProgressDialog();
                                    apiManager.checkBankCard(Helper.getAuthToken(this),serviceCommissionModel ,searchField.getText().toString().replaceAll(" ", ""));

                                }
                            });
                    break;
                default:
                    break;
            }
        });

        // In card mode the icon opens the scanner. Otherwise it opens the contact picker,
        // requesting READ_CONTACTS first when it is not granted; onRequestPermissionsResult
        // reopens the picker once it is granted.
        iconSearch.setOnClickListener(v -> {

            if (isBankCardCase)
                openCardReader();
            else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    showContactChooser();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RC_CONTACT_PERMISSION);
                }
            }
        });

        return true;
    }

    /**
     * Starts the card.io scanner with only the number required: expiry, CVV and postal code are
     * not asked for, the logo and manual entry are hidden, and the guide frame is drawn in orange.
     * The result arrives in onActivityResult under MY_SCAN_REQUEST_CODE.
     */
    private void openCardReader() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);

        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);

        // hides the manual entry button
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, Color.rgb(248, 116, 36));

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) throws JSONException {
        // The progress dialog opened for the card check is not dismissed in this branch; for
        // OpCode 0 it stays up until the card lookup answer reaches the next branch.
        if (requestCode == PaymentApiManager.ID_CHECK_BANK_CARD) {

            switch (response.getInt("OpCode")) {
                case 0:
                    // isNull is checked first because optString turns a JSON null into the text
                    // "null" instead of the fallback.
                    if (response.isNull("CustomerName"))
                        customerName = "";
                    else
                        customerName = response.optString("CustomerName", "");
                    // Looks the card up by its first seven characters with spaces removed: for
                    // "4111 1111 1111 1111", substring(0,7) is "4111 11", which becomes "411111".
                    // The field must hold at least seven characters, or substring throws.
                    new BankCardApiManager(this, this).getCardByNUmber(searchField.getText().toString().substring(0,7).replace(" ",""), Helper.getAuthToken(this));
                    break;
                // For this code the server's OpDesc is shown with "later" and "now" choices. Only
                // "now" sets the customer name and runs the same card lookup; "later" does
                // nothing.
                case 221:
                    showInfoAlert(response.getString("OpDesc"), getString(R.string.later_key), getString(R.string.now_key), (new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (response.isNull("CustomerName"))
                                customerName = "";
                            else
                                customerName = response.optString("CustomerName", "");
                            new BankCardApiManager(TransferSearchActivity.this, TransferSearchActivity.this).getCardByNUmber(searchField.getText().toString().substring(0,7).replace(" ",""), Helper.getAuthToken(TransferSearchActivity.this));
                        }
                    }), (v) -> {

                    });
                    break;

                default:
                    showErrorAlert(response.getString("OpDesc"));
                    break;
            }
        } else if (requestCode == BankCardApiManager.ID_GET_CARD_BY_NUMBER) {
            dismissProgressDialog();
            // The bank name falls back to an empty string when the card, its Bank object or the
            // Name is missing.
            JSONObject card = response.optJSONObject("card");
            JSONObject bank = card == null ? null : card.optJSONObject("Bank");
            String bankName = bank == null ? "" : bank.optString("Name");
            Intent bankCardTransfer = new Intent(this, BankCardTransfer.class);
            bankCardTransfer.putExtra("service", serviceCommissionModel);
            bankCardTransfer.putExtra("account_id", searchField.getText().toString());
            bankCardTransfer.putExtra("customer_name_extra", customerName);
            bankCardTransfer.putExtra("bank_name_extra", bankName);
            // The checker receives the whole response text. The InstallmentLimits object, if
            // present, is parsed into RocketLineData; without it a null extra is sent.
            boolean isRocketLineCheckEnabled = (new RocketLineAvailabilityChecker()).getRocketLineAvailability(response.toString());
            bankCardTransfer.putExtra("rocket_line_check_enabled_extra", isRocketLineCheckEnabled);
            RocketLineData rocketLineData = null;
            Gson gson = new Gson();
            JSONObject installment = response.optJSONObject("InstallmentLimits");
            if (installment != null)
                rocketLineData = gson.fromJson(installment.toString(), RocketLineData.class);
            bankCardTransfer.putExtra("rocket_line_data_extra", rocketLineData);
            startActivity(bankCardTransfer);
        } else if (requestCode == PaymentApiManager.ID_CHECK_IDRAM_ACCOUNT) {
            dismissProgressDialog();
            Type internalTransferServiceModelType = new TypeToken<InternalTransferServiceModel>() {
            }.getType();
            Gson gson = new Gson();
            // The whole check response becomes the service model handed to Transfer, replacing the
            // one this screen received.
            InternalTransferServiceModel internalTransferServiceModel = gson.fromJson(response.toString(), internalTransferServiceModelType);
            Intent toPayOtherIntent = new Intent(this, Transfer.class);
            toPayOtherIntent.putExtra("service", internalTransferServiceModel);
            toPayOtherIntent.putExtra("account_id_extra", searchField.getText().toString().trim());
            toPayOtherIntent.putExtra("is_group_item", isGroupItem);
            toPayOtherIntent.putExtra("group_id", groupId);
            boolean isRocketLineCheckEnabled = (new RocketLineAvailabilityChecker()).getRocketLineAvailability(response.toString());
            toPayOtherIntent.putExtra("rocket_line_check_enabled_extra", isRocketLineCheckEnabled);
            RocketLineData rocketLineData = null;
            JSONObject installment = response.optJSONObject("InstallmentLimits");
            Gson gson1 = new Gson();
            if (installment != null)
                rocketLineData = gson1.fromJson(installment.toString(), RocketLineData.class);
            toPayOtherIntent.putExtra("rocket_line_data_extra", rocketLineData);

            startActivity(toPayOtherIntent);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Normalizes a picked phone number before writing it to the field: whitespace, dashes and
     * parentheses are removed, then a leading 00 is cut and every plus sign is dropped. For
     * example, "+1 (555) 010-0199" becomes "+15550100199" and then "15550100199", and
     * "0015550100199" ends the same way.
     */
    private void parsePhone(String phoneNumber) {

        String mobileNumber = phoneNumber.replaceAll("\\s+", "");
        mobileNumber = mobileNumber.replaceAll("\\-", "");
        mobileNumber = mobileNumber.replaceAll("\\(", "");
        mobileNumber = mobileNumber.replaceAll("\\)", "");

        if (mobileNumber.startsWith("00")) {
            mobileNumber = mobileNumber.substring(2);
        }

        if (mobileNumber.startsWith("+")) {
            mobileNumber = mobileNumber.replace("+", "");
        }

        searchField.setText(mobileNumber);
    }


    /**
     * true selects phone/id mode, which shows the icon and makes the phone button underlined, bold
     * and orange. false selects customer id mode, which hides the icon and styles the code button
     * instead. Only the hint and styling change; the Next button reads the field the same way in
     * both modes.
     */
    private void setSelectedSearchType(boolean customerId) {
        if (!customerId) {
            iconSearch.setVisibility(View.GONE);
            searchFieldLay.setHint(getString(R.string.customer_id_key));

            btnSearchByPhone.setPaintFlags(0);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(TransferSearchActivity.this, R.color.gray_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultTypeface());

            btnSearchByCode.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByCode.setTextColor(ContextCompat.getColor(TransferSearchActivity.this, R.color.orange_1));
            btnSearchByCode.setTypeface(Helper.getDefaultBoldTypeface());

        } else {
            iconSearch.setVisibility(View.VISIBLE);
            searchFieldLay.setHint(getString(R.string.mobile_number_or_idram_id_key));

            btnSearchByCode.setPaintFlags(0);
            btnSearchByCode.setTextColor(ContextCompat.getColor(TransferSearchActivity.this, R.color.gray_1));
            btnSearchByCode.setTypeface(Helper.getDefaultTypeface());

            btnSearchByPhone.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByPhone.setTextColor(ContextCompat.getColor(TransferSearchActivity.this, R.color.orange_1));
            btnSearchByPhone.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    /**
     * Picks a phone entry rather than a whole contact, so the returned URI can be queried directly
     * for its NUMBER column.
     */
    private void showContactChooser() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
                Uri.parse("content://contacts"));
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(contactPickerIntent, CONTACTS_REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every returned request, whatever the result code.
        Foreground.setDoNotShowPinPage(true);

        // The contact result is read only on RESULT_OK; the first row's number is passed to
        // parsePhone.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == CONTACTS_REQUEST_CODE) {
                Uri contactData = data.getData();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};

                Cursor c = getContentResolver().query(contactData,
                        projection, null, null, null);

                c.moveToFirst();

                int column = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                String number = c.getString(column);
                c.close();

                parsePhone(number);
            }

        // The scan branch does not check the result code; it relies on the scan result extra being
        // present and writes the formatted card number into the field.
        if (requestCode == 2005) {
            if (data != null && data.hasExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(io.card.payment.CardIOActivity.EXTRA_SCAN_RESULT);
                Helper.sendFirebaseEventForCreditCard(getApplicationContext(), scanResult, AttachCardActivity.class.getSimpleName());

                // Never log a raw card number. Avoid displaying it, but if necessary use getFormattedCardNumber()
                String resultString = "Card Number: " + scanResult.getRedactedCardNumber() + "\n";
                searchField.setText(scanResult.getFormattedCardNumber());

                if (scanResult.isExpiryValid()) {
                    resultString += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
                }

                if (scanResult.cvv != null) {
                    // Never log or display a CVV
                    resultString += "CVV has " + scanResult.cvv.length() + " digits.\n";
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, int secretKey) {
        // Reopens the contact picker once READ_CONTACTS is granted; a denial leaves the screen
        // unchanged.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showContactChooser();
            }
        }
    }
}
