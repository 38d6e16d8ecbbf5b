/*
 * Collects a plate number, a document id, a phone number and an email, checks them, and asks the
 * server for the car's info under request code 143. The parsed reply is stored in carInfo.
 * Depending on the from_groups_extra and subscribed_extra flags, the screen then either opens
 * CmtplTypeActivity at once or first runs one or two subscription calls, which are answered under
 * code 149. isSubscribed carries that state between responses, and the screen finishes when
 * CmtplTypeActivity returns RESULT_OK.
 */
package am.imwallet.android.activity;

import am.idram.library.service_new.data.cmptl.CarRequestType;
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel;
import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;

public class CmtplSearchActivity extends ApiClient<PaymentApiManager> {
    /**
     * Request code for CmtplTypeActivity; onActivityResult closes this screen when this code comes
     * back with RESULT_OK.
     */
    public static final int REQUEST_CODE_CMTPL = 109;

    private EditText txtPlateNum;
    private EditText txtPassportOrId;
    private EditText txtPhoneNum;
    private EditText txtEmail;

    /**
     * Trimmed values captured on each search click. The requests and isSomethingChanged use these,
     * and by then phoneNum already carries the +374 prefix.
     */
    private String plateNum;
    private String passportOrId;
    private String phoneNum;
    private String email;

    private CmptlCarInfoModel carInfo;

    private boolean isFromGroups = false;
    /**
     * Whether the car is already subscribed; it starts from subscribed_extra and is flipped by
     * code 149 replies during the remove-then-subscribe sequence.
     */
    private boolean isSubscribed = false;

    public static final String EXTRA_APPA_CAR_INFO = "appa_car_info_extra";

    /**
     * Phone text captured before each edit, used to restore the field when an edit would drop the
     * prefix.
     */
    private String beforeTextChange = "";
    private final String ARMENIAN_CODE = "+374";

    // Keeps the country code prefix in the phone field: edits that remove it are reverted
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextChange = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: with "+3745", deleting the plus gives "3745", which is replaced by the
            // saved "+3745", and the cursor moves to the end.
            if (!s.toString().startsWith(ARMENIAN_CODE)) {
                txtPhoneNum.setText(beforeTextChange);
                txtPhoneNum.setSelection(txtPhoneNum.getText().length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Anything shorter than the four-character prefix is reset to just "+374", for example
            // when the field is cleared.
            if (s.length() < ARMENIAN_CODE.length()) {
                txtPhoneNum.setText(ARMENIAN_CODE);
                txtPhoneNum.setSelection(txtPhoneNum.getText().length());
            }
        }
    };

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * Compares the email, phone and document id with the subscribed model. The plate is not
     * compared, since its field is disabled in the subscribed mode. Needs a prior search click so
     * that the three values are set.
     */
    private boolean isSomethingChanged(CmptlCarInfoModel oldModel) {
        return !email.equals(oldModel.getVehicleInfo().getEmail()) || !phoneNum.equals(oldModel.getVehicleInfo().getPhone()) ||
                !passportOrId.equals(oldModel.getVehicleInfo().getIdNumber());
    }

    private void openNextPage() {
        // Email, plate and phone are copied from the fields as currently shown, not from the
        // trimmed copies, before carInfo is passed to CmtplTypeActivity.
        carInfo.getVehicleInfo().setEmail(txtEmail.getText().toString());
        carInfo.getVehicleInfo().setPlateNumber(txtPlateNum.getText().toString());
        carInfo.getVehicleInfo().setPhone(txtPhoneNum.getText().toString());
        startActivityForResult(new Intent(this, CmtplTypeActivity.class).putExtra(EXTRA_APPA_CAR_INFO, carInfo), REQUEST_CODE_CMTPL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result from the next screen closes this one, so back navigation skips the
        // search form.
        if (requestCode == REQUEST_CODE_CMTPL) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        switch (requestCode) {
            case 143:
                JSONObject result = response.optJSONObject("Result");
                if (result != null) {
                    // The reply's Result object is parsed with Gson into carInfo, which
                    // openNextPage later fills with the entered contact details.
                    carInfo = new Gson().fromJson(result.toString(), CmptlCarInfoModel.class);

                    // Outside the groups mode the car info is shown right away. In groups mode a
                    // new car is subscribed first, and a subscribed car is removed and subscribed
                    // again only if its contact details changed.
                    if (!isFromGroups) {
                        dismissProgressDialog();
                        openNextPage();
                    } else {
                        if (!isSubscribed) {
                            apiManager.subscribeCar(plateNum, passportOrId, phoneNum, email, CarRequestType.SUBSCRIBE, Helper.getAuthToken(this));
                        } else {
                            CmptlCarInfoModel oldModel = getIntent().getParcelableExtra(EXTRA_APPA_CAR_INFO);
                            if (oldModel != null) {
                                if (isSomethingChanged(oldModel)) {
                                    apiManager.subscribeCar(plateNum, passportOrId, phoneNum, email, CarRequestType.REMOVE, Helper.getAuthToken(this));
                                } else {
                                    dismissProgressDialog();
                                    openNextPage();
                                }
                            }
                        }
                    }
                }
                break;
            case 149:
                // Trace for a subscribed car whose phone changed: code 143 sends REMOVE; its 149
                // reply finds isSubscribed true, clears it and sends SUBSCRIBE; that 149 reply
                // finds it false, sets it true and opens the next page. A new car skips the first
                // step.
                if (isSubscribed) {
                    isSubscribed = false;
                    apiManager.subscribeCar(plateNum, passportOrId, phoneNum, email, CarRequestType.SUBSCRIBE, Helper.getAuthToken(this));
                } else {
                    isSubscribed = true;
                    dismissProgressDialog();
                    openNextPage();
                }
                break;
        }
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cmtpl_search);
        findViewById(R.id.btn_back).setOnClickListener(l -> onBackPressed());
        ((TextView) findViewById(R.id.service_title)).setText(getString(R.string.cmtpl_key));
        Intent intent = getIntent();
        // Three modes: groups without a subscription prefills only the plate from
        // _violation_number. Groups with a subscription locks the plate and prefills all fields
        // from the passed model. Opened from the payment screen, all fields are prefilled but the
        // plate stays editable.
        isFromGroups = intent.getBooleanExtra("from_groups_extra", false);
        isSubscribed = intent.getBooleanExtra("subscribed_extra", false);
        boolean isFromCmtplPayment = intent.getBooleanExtra(CmtplPaymentActivity.EXTRA_FROM_CMTPL_PAYMENT, false);
        txtPlateNum = findViewById(R.id.txt_plate_num);
        txtPassportOrId = findViewById(R.id.txt_passport_or_id);
        txtPhoneNum = findViewById(R.id.txt_phone_number);
        txtEmail = findViewById(R.id.txt_email);
        // Attached before any prefill, so prefilled phone numbers also pass through the prefix
        // watcher.
        txtPhoneNum.addTextChangedListener(textWatcher);
        if (isFromGroups) {
            if (!isSubscribed) {
                plateNum = intent.getStringExtra("_violation_number");
                txtPlateNum.setText(plateNum);
            } else {
                txtPlateNum.setEnabled(false);
                CmptlCarInfoModel carInfoModel = getIntent().getParcelableExtra(EXTRA_APPA_CAR_INFO);
                if (carInfoModel != null) {
                    String plateNumber = carInfoModel.getVehicleInfo().getPlateNumber();
                    String document = carInfoModel.getVehicleInfo().getIdNumber();
                    String number = carInfoModel.getVehicleInfo().getPhone();
                    String email = carInfoModel.getVehicleInfo().getEmail();
                    txtPlateNum.setText(plateNumber);
                    txtPassportOrId.setText(document);
                    txtPhoneNum.setText(number);
                    txtEmail.setText(email);
                }
            }
        } else if (isFromCmtplPayment) {
            CmptlCarInfoModel carInfoModel = getIntent().getParcelableExtra(EXTRA_APPA_CAR_INFO);
            if (carInfoModel != null) {
                String plateNumber = carInfoModel.getVehicleInfo().getPlateNumber();
                String document = carInfoModel.getVehicleInfo().getIdNumber();
                String number = carInfoModel.getVehicleInfo().getPhone();
                String email = carInfoModel.getVehicleInfo().getEmail();
                txtPlateNum.setText(plateNumber);
                txtPassportOrId.setText(document);
                txtPhoneNum.setText(number);
                txtEmail.setText(email);
            }
        }

        findViewById(R.id.btn_search).setOnClickListener(v -> {
            plateNum = txtPlateNum.getText().toString().trim();
            passportOrId = txtPassportOrId.getText().toString().trim();
            phoneNum = txtPhoneNum.getText().toString().trim();
            email = txtEmail.getText().toString().trim();

            // A phone field that holds only the prefix counts as empty.
            if (Helper.isEmpty(plateNum, passportOrId, phoneNum, email) || phoneNum.equals(ARMENIAN_CODE)) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            } else if (Helper.isInvalidEmail(email)) {
                showInfoAlertByResId(R.string.invalid_email_alert_key);
            } else {
                // Example: "91234567" becomes "+37491234567" before it is sent.
                if (!phoneNum.startsWith(ARMENIAN_CODE)) {
                    phoneNum = ARMENIAN_CODE + phoneNum;
                }
                // In the shown branches, the dialog stays up through the 143 and 149 replies and
                // is dismissed just before openNextPage.
                showProgressDialog();
                apiManager.getAswaByCar(plateNum, passportOrId, phoneNum, email, Helper.getAuthToken(this));
            }
        });
        return true;
    }
}
