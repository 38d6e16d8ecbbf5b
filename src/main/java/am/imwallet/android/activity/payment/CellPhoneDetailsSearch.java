/*
 * Finds the mobile-connection debt for a phone number and opens CellPhonePaymentEditor with it.
 * Choosing a provider button stores its view id in selectedProviderId, which sets the country code
 * prefix shown and the service id sent with the request. The number is either typed or taken from
 * a contact, which parsePhone cleans up and uses to pick the matching provider. On submit,
 * getMobileUtilityDebt is called, and handleResponse parses amounts that may contain commas,
 * forwards the result with the entered fields, and closes this screen.
 */
package am.imwallet.android.activity.payment;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.ApiManager;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.AuthToken;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.UtilityDebt;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.security.utils.TokenManager;
import am.imwallet.android.util.Foreground;
import am.imwallet.android.util.Helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class CellPhoneDetailsSearch extends ApiClient<PaymentApiManager> implements ApiManager.ApiListener, View.OnClickListener {

    /**
     * Holds the view id of the chosen provider, or -1 before the first selection; getCountryCode,
     * getServiceId and setSelectedProvider all depend on it.
     */
    private int selectedProviderId = -1;
    private EditText countryCode, mobileNumber;
    private TextView txtArm, txtRus, txtGeo, txtGoodline;
    private View addressBook;

    /**
     * Request code for the READ_CONTACTS permission, matched again in onRequestPermissionsResult.
     */
    public static final int RC_CONTACT_PERMISSION = 1;

    private String getCountryCode() {
        switch (selectedProviderId) {
            case R.id.phone_provider_armenia:
                return "+374";
            case R.id.phone_provider_georgia:
                return "+995";
            case R.id.phone_provider_goodline:
                return "+372";
            case R.id.phone_provider_russia:
                return "+7";
        }
        // Any id outside the four providers, including -1, yields an empty prefix.
        return "";
    }

    private int getServiceId(){
        switch (selectedProviderId) {
            case R.id.phone_provider_georgia:
                return 70;
            case R.id.phone_provider_goodline:
                return 99;
            case R.id.phone_provider_russia:
                return 54;
            default:
               // Used for phone_provider_armenia and for any unmatched id, including -1.
               return 24;
        }
    }

    private void parsePhone(String phone) {
        // Example: "+7 (912) 345-67-89" loses its spaces, dashes and brackets to become
        // "+79123456789", then "79123456789" once the plus is removed, and then splits into "+7"
        // and "9123456789".
        phone = phone.replaceAll("\\s+", "");
        phone = phone.replaceAll("\\-", "");
        phone = phone.replaceAll("\\(", "");
        phone = phone.replaceAll("\\)", "");
        // The "00" international prefix is removed before the plus check, so "00374…" is handled
        // like "+374…".
        if (phone.startsWith("00")) {
            phone = phone.substring(2);
        }
        if (phone.startsWith("+")) {
            phone = phone.replace("+", "");
        }
        // The "7" test comes first, so any cleaned number starting with 7 is treated as +7 before
        // the three-digit codes are tried.
        if (phone.startsWith("7")) {
            countryCode.setText("+7");
            mobileNumber.setText(phone.substring(1));
            // Simulates a tap on the provider view so that its click handling runs as if the user
            // had chosen it.
            findViewById(R.id.phone_provider_russia).performClick();
        } else if (phone.startsWith("995")) {
            countryCode.setText("+995");
            mobileNumber.setText(phone.substring(3));
            findViewById(R.id.phone_provider_georgia).performClick();
        } else if (phone.startsWith("374")) {
            countryCode.setText("+374");
            mobileNumber.setText(phone.substring(3));
            findViewById(R.id.phone_provider_armenia).performClick();
        } else if (phone.startsWith("372")) {
            countryCode.setText("+372");
            mobileNumber.setText(phone.substring(3));
            findViewById(R.id.phone_provider_goodline).performClick();
        } else if (phone.startsWith("0")) {
            mobileNumber.setText(phone.substring(1));
        } else {
            mobileNumber.setText(phone);
        }
    }

    private void setSelectedProvider(int newSelectedProviderId) {
        // Skipped on the first call, when there is no earlier highlight to clear.
        if (selectedProviderId != -1) {
            findViewById(selectedProviderId).setBackgroundResource(R.drawable.white_round_bg);
        }
        // All four labels are reset first, so only the matching one ends up bold; an unmatched id
        // leaves all of them regular.
        txtArm.setTypeface(Helper.getDefaultTypeface());
        txtRus.setTypeface(Helper.getDefaultTypeface());
        txtGeo.setTypeface(Helper.getDefaultTypeface());
        txtGoodline.setTypeface(Helper.getDefaultTypeface());
        switch (newSelectedProviderId) {
            case R.id.phone_provider_armenia:
                txtArm.setTypeface(Helper.getDefaultBoldTypeface());
                break;
            case R.id.phone_provider_georgia:
                txtGeo.setTypeface(Helper.getDefaultBoldTypeface());
                break;
            case R.id.phone_provider_goodline:
                txtGoodline.setTypeface(Helper.getDefaultBoldTypeface());
                break;
            case R.id.phone_provider_russia:
                txtRus.setTypeface(Helper.getDefaultBoldTypeface());
        }
        selectedProviderId = newSelectedProviderId;
        findViewById(selectedProviderId).setBackgroundResource(R.drawable.selected_gray_round_bg);

        // The prefix is rewritten on every selection, replacing whatever was typed into the
        // country code field.
        countryCode.setText(getCountryCode());
    }

    private void showContactChooser() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, Uri.parse("content://contacts"));
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        // Request code 101 is matched in onActivityResult to read the picked number.
        startActivityForResult(contactPickerIntent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is set for every result, including cancelled ones and other request codes.
        Foreground.setDoNotShowPinPage(true);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Takes the prefix returned in "country_code" by the activity started with
                    // request code 100.
                    String countryCode = data.getStringExtra("country_code");
                    this.countryCode.setText(countryCode);
                    break;
                case 101:
                    //the selected contact
                    Uri contactUri = data.getData();
                    //define the list of columns you want to return
                    String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
                    //query the content provider
                    @SuppressLint("Recycle") Cursor cursor = getContentResolver().query(contactUri, projection,
                            null, null, null);
                    //move to first row in cursor
                    cursor.moveToFirst();
                    //get the column index for the phone number
                    int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    //get the phone number from the query
                    String contactNumber = cursor.getString(column);
                    cursor.close();
                    // Only the first row's NUMBER column is used, and it then goes through the
                    // same cleanup and provider matching as a typed number.
                    parsePhone(contactNumber);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the address book that is routed here is treated as the search
        // action.
        if (view == addressBook) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                showContactChooser();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RC_CONTACT_PERMISSION);
                // The flag is set when the permission dialog appears, matching what
                // onActivityResult does when returning from the picker.
                Foreground.setDoNotShowPinPage(true);
            }
        } else {
            // Only an exactly empty string is rejected; the number is sent as typed without the
            // prefix, and the provider only chooses the service id.
            if ("".equals(mobileNumber.getText().toString())) {
                showInfoAlertByResId(R.string.fill_all_fields_key);
            } else {
                showProgressDialog();
                String phoneNumber = mobileNumber.getText().toString();
                AuthToken auth = TokenManager.getAuthToken(this);
                apiManager.getMobileUtilityDebt(getServiceId(), phoneNumber, auth);
            }
        }
    }

    public void onProviderButtonClick(View v) {
        setSelectedProvider(v.getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults, int requestId) {
        switch (requestCode) {
            case RC_CONTACT_PERMISSION:
                // The picker opens only when the first result is granted; a denial or an empty
                // result array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showContactChooser();
                }
            default:
        }
    }


    @Override
    protected void handleResponse(int requestId, JSONObject jsonResponse) {
        dismissProgressDialog();
        GsonBuilder builder = new GsonBuilder();

        // Amounts may come with thousands separators
        JsonDeserializer<Double> doubleDeserializer = new JsonDeserializer<Double>() {
            @Override
            public Double deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
                // The adapter is registered for primitive double only, so "12,500.50" in such a
                // field becomes 12500.5, while fields declared as boxed Double use Gson's default
                // parsing.
                return Double.parseDouble(json.getAsString().replaceAll(",", ""));
            }
        };

        builder.registerTypeAdapter(double.class, doubleDeserializer);
        Gson gson = builder.create();
        UtilityDebt utilityDebt = gson.fromJson(jsonResponse.toString(), UtilityDebt.class);

        Intent intent = new Intent(CellPhoneDetailsSearch.this, CellPhonePaymentEditor.class);
        // The number and prefix are forwarded as currently shown in the fields, and the group
        // flags are passed through from this activity's own intent.
        intent.putExtra("phone_number", mobileNumber.getText().toString());
        intent.putExtra("payment_object", utilityDebt);
        intent.putExtra("country_code", countryCode.getText().toString());
        intent.putExtra("is_group_item", getIntent().getBooleanExtra("is_group_item", false));
        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
        RocketLineAvailabilityChecker rocketLineAvailabilityChecker = new RocketLineAvailabilityChecker();
        boolean rocketLineCheckEnabled = rocketLineAvailabilityChecker.getRocketLineAvailability(jsonResponse.toString());
        intent.putExtra("rocket_line_check_enabled_extra", rocketLineCheckEnabled);

        RocketLineData rocketLineData = null;
        JSONObject rocketLineJson = jsonResponse.optJSONObject("InstallmentLimits");
        if (rocketLineJson != null) {
            rocketLineData = new Gson().fromJson(rocketLineJson.toString(), RocketLineData.class);
        }
        intent.putExtra("rocket_line_data_extra", rocketLineData);

        startActivity(intent);
        // Finishing removes the search screen, so going back from the editor does not return here.
        finish();
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cell_phone_details_search);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        TextView title = findViewById(R.id.service_title);
        title.setText(getString(R.string.mobile_connection_key));

        txtArm = findViewById(R.id.txt_arm);
        txtRus = findViewById(R.id.txt_rus);
        txtGeo = findViewById(R.id.txt_geo);
        txtGoodline = findViewById(R.id.txt_goodline);
        countryCode = findViewById(R.id.mobile_country_code);
        mobileNumber = findViewById(R.id.mobile_number);
        addressBook = findViewById(R.id.address_book);
        addressBook.setOnClickListener(this);

        // The initial selection sets the "+374" prefix and the default service id before focus
        // moves to the number field.
        setSelectedProvider(R.id.phone_provider_armenia);
        mobileNumber.requestFocus();

        return true;
    }
}
