/*
 * Shows vehicle and owner details from a CmptlCarInfoModel taken from the launching intent, and
 * lets the user pick a use type, a period and a start date, plus a bank and account when banks are
 * offered, before opening CmtplCompaniesActivity with all of it. setupView fills the option lists
 * and wires the fields. Each chooser click stores in chooserPos which list is open, so that
 * onItemsChoose, the callback shared by every SlideUpChooserFragment, knows which field and index
 * to update. When the next button builds the intent, useTypePos, periodPos and bankPos index back
 * into appaUseTypes, the fixed period list and the model's bank list. A RESULT_OK from the next
 * screen is passed on and this screen closes; handleResponse can also append use types from an API
 * result.
 */
package am.imwallet.android.activity;

import am.idram.library.service_new.data.cmptl.CmptlBank;
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel;
import am.idram.library.service_new.data.cmptl.CmptlType;
import am.idram.library.service_new.data.cmptl.VehicleUseType;
import am.imwallet.android.R;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.fragments.SlideUpBaseFragment;
import am.imwallet.android.fragments.SlideUpChooserFragment;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.InfoField;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmtplTypeActivity extends ApiClient<PaymentApiManager> implements SlideUpBaseFragment.OnActionListener {

    /**
     * Extra keys written by the next button: the use type extra carries the chosen VehicleUseType
     * id, and the period extra carries a month count from getCurrentMontCount.
     */
    public static final String EXTRA_PERIOD = "period_extra";
    public static final String EXTRA_BANK_NAME = "bank_name_extra";
    public static final String EXTRA_BANK_ID = "bank_id_extra";
    public static final String EXTRA_BANK_ACCOUNT = "bank_account_extra";

    public static final String EXTRA_USE_TYPE = "use_type_extra";
    public static final String EXTRA_USE_TYPE_TEXT = "use_type_text_extra";

    /**
     * Use types behind the type chooser; setupView replaces this with the model's list and builds
     * arrTypeOptions from it in order, so a chooser index selects the matching entry here.
     */
    private List<VehicleUseType> appaUseTypes = new ArrayList<>();

    private EditText txtPeriod;
    private EditText txtType;
    private EditText txtBank;
    private EditText startDateField;

    /**
     * Display labels handed to the chooser fragments; arrBanks follows the order of
     * carInfoModel.getBanks(), which bankPos indexes when the bank id is sent.
     */
    private final ArrayList<String> arrTypeOptions = new ArrayList<>();
    private final ArrayList<String> arrBanks = new ArrayList<>();
    private String selectedPeriod, selectedType, selectedBank;
    private ArrayList<String> arrPeriodOptions;
    /**
     * Which chooser is open: 0 is use type, 1 is period, 2 is bank; each layout click sets it
     * before showing the fragment, and onItemsChoose reads it.
     */
    private int chooserPos;
    /**
     * Selected indexes start at 0 to match the first entries shown by default in each field.
     */
    private int useTypePos = 0;
    private int periodPos = 0;
    private int bankPos = 0;

    /**
     * Chosen start as epoch milliseconds; it is seeded from the suggested start stamp, updated by
     * the date picker and sent as the start date extra.
     */
    private long startDateLong;

    /**
     * A textColor of -1 keeps the InfoField's own value colour; any other value is applied to its
     * R.id.value text view.
     */
    private void addInfoField(LinearLayout layout, String label, String value, int textColor) {
        InfoField field = createInfoField();
        field.setLabel(label);
        field.setValue(value);
        if (textColor != -1) {
            final AppCompatTextView tvValue = field.findViewById(R.id.value);
            tvValue.setTextColor(textColor);
        }
        layout.addView(field);
    }

    /**
     * Full parent width with a 4dp bottom margin, so stacked rows stay apart.
     */
    private InfoField createInfoField() {
        final InfoField infoField = new InfoField(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, Helper.dpToPx(4));
        infoField.setLayoutParams(layoutParams);
        return infoField;
    }

    /**
     * Called by the chooser fragment with the tapped index; chooserPos decides which list, index
     * field and text field receive it, and onBackPressed then pops the fragment that was added to
     * the back stack.
     */
    @Override
    public void onItemsChoose(int selectedPos) {
        switch (chooserPos) {
            case 0:
                useTypePos = selectedPos;
                selectedType = arrTypeOptions.get(selectedPos);
                txtType.setText(selectedType);
                break;
            case 1:
                periodPos = selectedPos;
                selectedPeriod = arrPeriodOptions.get(selectedPos);
                txtPeriod.setText(selectedPeriod);
                break;
            case 2:
                bankPos = selectedPos;
                selectedBank = arrBanks.get(selectedPos);
                txtBank.setText(selectedBank);
                break;
        }
        onBackPressed();
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    /**
     * 109 is the request code used when starting CmtplCompaniesActivity; only RESULT_OK from it is
     * passed up, with an empty intent, and closes this screen, while any other result leaves it
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    /**
     * For request code 145 each element of the Result array is parsed into a VehicleUseType and
     * appended to appaUseTypes, then a label for every entry in appaUseTypes is appended to
     * arrTypeOptions and the first label is shown; other codes only close the progress dialog.
     */
    @Override
    protected void handleResponse(int requestCode, JSONObject result) throws JSONException {
        dismissProgressDialog();
        if (requestCode == 145) {
            // optJSONArray returns null when Result is missing or not an array, so nothing is
            // parsed then.
            JSONArray res = result.optJSONArray("Result");
            if (res != null) {
                int length = res.length();
                for (int i = 0; i < length; i++) {
                    VehicleUseType selectedUseType = new Gson().fromJson(res.get(i).toString(), VehicleUseType.class);
                    appaUseTypes.add(selectedUseType);
                }
            }
            if (appaUseTypes.size() > 0) {
                for (VehicleUseType useType : appaUseTypes) {
                    arrTypeOptions.add(getUseTypeText(useType));
                }
            }

            if (arrTypeOptions.size() > 0) {
                selectedType = arrTypeOptions.get(0);
                txtType.setText(selectedType);
            }

        }
    }

    /**
     * Returns true only when the intent carries car info; without it only the header, the period
     * list and an empty bonus-malus text are set, and no listeners are attached.
     */
    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_cmtpl_type);
        findViewById(R.id.btn_back).setOnClickListener((v) -> onBackPressed());
        TextView serviceTitle = findViewById(R.id.service_title);
        serviceTitle.setText(getString(R.string.cmtpl_key));

        CmptlCarInfoModel carInfoModel = getIntent().getParcelableExtra("appa_car_info_extra");
        if (carInfoModel != null) {
            TextView txtPlateNumber = findViewById(R.id.txt_plate_number);
            txtPlateNumber.setText(carInfoModel.getVehicleInfo().getPlateNumber());

            TextView txtVehicle = findViewById(R.id.txt_vehicle);
            // Model and horse power are appended only when present; with mark X, model Y and power
            // 90 the text is "X Y, 90 " plus the hp label, and with neither only the mark and a
            // trailing space remain.
            String model = "";
            String hp = "";
            if (!TextUtils.isEmpty(carInfoModel.getVehicleInfo().getVehicleModel())) {
                model = carInfoModel.getVehicleInfo().getVehicleModel() + ", ";
            }
            if (!TextUtils.isEmpty(carInfoModel.getVehicleInfo().getHorsePower())) {
                hp = carInfoModel.getVehicleInfo().getHorsePower() + " " + getString(R.string.hp_key);
            }
            txtVehicle.setText(carInfoModel.getVehicleInfo().getVehicleMark() + " " + model + hp);
        }

        TextView txtBonusMalus = findViewById(R.id.txt_bonus_malus);

        txtType = findViewById(R.id.type_field);
        txtPeriod = findViewById(R.id.period_field);
        txtBank = findViewById(R.id.bank_field);

        startDateField = findViewById(R.id.start_date_field);

        // Labels in the same order as the values from getCurrentMontCount, so index 1 shows 6
        // months and sends 6.
        arrPeriodOptions = new ArrayList<>();
        arrPeriodOptions.add("3 " + getString(R.string.months_key));
        arrPeriodOptions.add("6 " + getString(R.string.months_key));
        arrPeriodOptions.add("12 " + getString(R.string.months_key));

        selectedPeriod = arrPeriodOptions.get(0);
        txtPeriod.setText(selectedPeriod);

        if (carInfoModel != null) {
            final TextView txtAccountName = findViewById(R.id.txt_account_name);
            // The name row is hidden when Helper.isEmpty(first, last) is true.
            if (!Helper.isEmpty(carInfoModel.getVehicleInfo().getFirstName(), carInfoModel.getVehicleInfo().getLastName())) {
                txtAccountName.setText(carInfoModel.getVehicleInfo().getFirstName() + " " + carInfoModel.getVehicleInfo().getLastName());
            } else {
                txtAccountName.setVisibility(View.GONE);
            }
        }

        txtBonusMalus.setText(carInfoModel != null ? carInfoModel.getVehicleInfo().getBonusMalus() : "");

        // One formatter in the user's locale serves both the initial text and the date picker
        // callback.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", new UserSettings(this).getLocale());
        if (carInfoModel != null) {
            // The suggested start arrives as a string of epoch milliseconds; parseLong throws
            // NumberFormatException if it is not numeric.
            startDateLong = Long.parseLong(carInfoModel.getVehicleInfo().getSuggestedStartDateStamp());
            String fStartDate = sdf.format(new Date(startDateLong));
            startDateField.setText(fStartDate);

            LinearLayout container = findViewById(R.id.customer_info_container);
            addInfoField(container, getString(R.string.document_key) + ":", carInfoModel.getVehicleInfo().getIdNumber(), -1);
            addInfoField(container, getString(R.string.email_key) + ":", carInfoModel.getVehicleInfo().getEmail(), -1);

            // Touches on these fields are consumed by returning true, so they never reach the
            // EditText's own handling; a finger lift is forwarded as a click on the surrounding
            // layout, which opens the matching chooser.
            txtType.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    findViewById(R.id.type_lay).performClick();
                return true;
            });
            txtPeriod.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    findViewById(R.id.period_lay).performClick();
                return true;
            });
            txtBank.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    findViewById(R.id.bank_lay).performClick();
                return true;
            });

            startDateField.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    findViewById(R.id.start_date_lay).performClick();
                return true;
            });

            // The chooser is added over frame_container and put on the back stack, so that
            // onItemsChoose or the back button removes it.
            findViewById(R.id.type_lay).setOnClickListener(v -> {
                Helper.closeKeyboard(CmtplTypeActivity.this, txtType);
                chooserPos = 0;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                SlideUpBaseFragment fragment = SlideUpChooserFragment.newInstance(" ", getString(R.string.select_use_type_key), arrTypeOptions, false);
                fragment.setOnActionListener(CmtplTypeActivity.this);
                transaction.add(R.id.frame_container, fragment);
                transaction.addToBackStack("suff");
                transaction.commit();
            });

            findViewById(R.id.period_lay).setOnClickListener(v -> {
                Helper.closeKeyboard(CmtplTypeActivity.this, txtPeriod);
                chooserPos = 1;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                SlideUpBaseFragment fragment = SlideUpChooserFragment.newInstance("", getString(R.string.select_insurance_period_key), arrPeriodOptions, false);
                fragment.setOnActionListener(CmtplTypeActivity.this);
                transaction.add(R.id.frame_container, fragment);
                transaction.addToBackStack("suff");
                transaction.commit();
            });

            findViewById(R.id.bank_lay).setOnClickListener(v -> {
                Helper.closeKeyboard(CmtplTypeActivity.this, txtBank);
                chooserPos = 2;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
                SlideUpBaseFragment fragment = SlideUpChooserFragment.newInstance("", getString(R.string.select_bank_key), arrBanks, false);
                fragment.setOnActionListener(CmtplTypeActivity.this);
                transaction.add(R.id.frame_container, fragment);
                transaction.addToBackStack("suff");
                transaction.commit();
            });

            // The picker opens at the current startDateLong; only year, month and day are set on
            // pick, so the time of day of the current value is kept.
            findViewById(R.id.start_date_lay).setOnClickListener(v -> {
                Helper.closeKeyboard(CmtplTypeActivity.this, txtBank);

                final Calendar startDate = Calendar.getInstance();
                startDate.setTimeInMillis(startDateLong);

                DatePickerDialog datePickerDialog = new DatePickerDialog(CmtplTypeActivity.this,
                        (view, dYear, dMonth, dayOfMonth) -> {
                            startDate.set(dYear, dMonth, dayOfMonth);

                            startDateLong = startDate.getTimeInMillis();

                            String tilleStr = sdf.format(new Date(startDateLong));
                            startDateField.setText(tilleStr);
                        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                // The minimum is the suggested start date, so a later choice can still be moved
                // back to it.
                datePickerDialog.getDatePicker().setMinDate(Long.parseLong(carInfoModel.getVehicleInfo().getSuggestedStartDateStamp()));
                datePickerDialog.show();
            });

            // Validates and forwards the selections; nothing happens when no use type is loaded or
            // useTypePos is past the end of appaUseTypes.
            findViewById(R.id.btn_next).setOnClickListener((v) -> {

                if (appaUseTypes == null || appaUseTypes.isEmpty() || appaUseTypes.size() <= useTypePos)
                    return;

                EditText bankAccountEt = findViewById(R.id.txt_bank_account);
                String bankAccount = bankAccountEt.getText().toString().trim();

                // A LEGAL policy holder must give a bank account whether or not the bank section
                // is visible.
                if (carInfoModel.getVehicleInfo().getPolicyHolderType() != null && carInfoModel.getVehicleInfo().getPolicyHolderType() == CmptlType.LEGAL.getType()) {
                    if (Helper.isEmpty(bankAccount)) {
                        showInfoMessage(getString(R.string.fill_all_fields_key));
                        return;
                    }
                }

                // The original extras, including the car info, are copied so
                // CmtplCompaniesActivity receives them along with the new ones.
                Bundle bundle = getIntent().getExtras();

                Intent intent = new Intent(CmtplTypeActivity.this, CmtplCompaniesActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }

                intent.putExtra(EXTRA_USE_TYPE, appaUseTypes.get(useTypePos).getId());
                intent.putExtra(EXTRA_USE_TYPE_TEXT, selectedType);

                intent.putExtra(EXTRA_PERIOD, getCurrentMontCount());

                intent.putExtra("start_date_extra", startDateLong);

                // The bank section is visible only when the model lists banks; then a bank label
                // and an account are required, and the id comes from getBanks() at bankPos, the
                // order arrBanks was built in.
                if (findViewById(R.id.bank_account_parent_lay).getVisibility() == View.VISIBLE) {
                    if (selectedBank == null || TextUtils.isEmpty(bankAccount)) {
                        showInfoMessage(getString(R.string.fill_all_fields_key));
                        return;
                    }
                    intent.putExtra(EXTRA_BANK_NAME, selectedBank);
                    intent.putExtra(EXTRA_BANK_ID, String.valueOf(carInfoModel.getBanks().get(bankPos).getId()));
                    intent.putExtra(EXTRA_BANK_ACCOUNT, bankAccount);
                }

                startActivityForResult(intent, 109);
            });

            // The model's list becomes the backing list, and labels are built in the same order so
            // useTypePos indexes both.
            appaUseTypes = carInfoModel.getVehicleUseTypeList();
            if (appaUseTypes.size() > 0) {
                for (VehicleUseType useType : appaUseTypes) {
                    arrTypeOptions.add(getUseTypeText(useType));
                }
            }
            if (arrTypeOptions.size() > 0) {
                selectedType = arrTypeOptions.get(0);
                txtType.setText(selectedType);
            }

            // With no banks both bank layouts are hidden, which also turns off the bank checks in
            // the next button.
            if (carInfoModel.getBanks() != null && !carInfoModel.getBanks().isEmpty()) {
                for (CmptlBank bank : carInfoModel.getBanks()) {
                    arrBanks.add(getBankText(bank));
                }
            } else {
                findViewById(R.id.bank_chooser_parent_lay).setVisibility(View.GONE);
                findViewById(R.id.bank_account_parent_lay).setVisibility(View.GONE);
            }
            if (!arrBanks.isEmpty()) {
                selectedBank = arrBanks.get(0);
                txtBank.setText(selectedBank);
            }

            return true;
        }
        return false;
    }

    /**
     * hy matches the AM translation, ru and en match their own codes, and any other language falls
     * back to en; the last matching entry wins, and the result is empty when none matches.
     */
    private String getBankText(CmptlBank bank) {
        final String languageCode = new UserSettings(CmtplTypeActivity.this).getLanguage();
        String bankName = "";
        switch (languageCode) {
            case "en":
            default:
                for (int i = 0; i < bank.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(bank.getTranslations().get(i).getLang())) {
                        bankName = bank.getTranslations().get(i).getValue();
                    }
                }
                break;
            case "hy":
                for (int i = 0; i < bank.getTranslations().size(); i++) {
                    if ("AM".equalsIgnoreCase(bank.getTranslations().get(i).getLang())) {
                        bankName = bank.getTranslations().get(i).getValue();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < bank.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(bank.getTranslations().get(i).getLang())) {
                        bankName = bank.getTranslations().get(i).getValue();
                    }
                }
                break;
        }
        return bankName;
    }

    /**
     * Same language lookup as getBankText, applied to a use type's translations.
     */
    private String getUseTypeText(VehicleUseType useType) {
        final String languageCode = new UserSettings(CmtplTypeActivity.this).getLanguage();
        String text = "";
        switch (languageCode) {
            case "en":
            default:
                for (int i = 0; i < useType.getTranslations().size(); i++) {
                    if ("en".equalsIgnoreCase(useType.getTranslations().get(i).getLang())) {
                        text = useType.getTranslations().get(i).getValue();
                    }
                }
                break;
            case "hy":
                for (int i = 0; i < useType.getTranslations().size(); i++) {
                    if ("AM".equalsIgnoreCase(useType.getTranslations().get(i).getLang())) {
                        text = useType.getTranslations().get(i).getValue();
                    }
                }
                break;
            case "ru":
                for (int i = 0; i < useType.getTranslations().size(); i++) {
                    if ("ru".equalsIgnoreCase(useType.getTranslations().get(i).getLang())) {
                        text = useType.getTranslations().get(i).getValue();
                    }
                }
                break;
        }
        return text;
    }

    /**
     * Maps periodPos to the month count sent as EXTRA_PERIOD: 0 gives 3, 1 gives 6, 2 gives 12,
     * anything else 0.
     */
    private int getCurrentMontCount() {
        switch (periodPos) {
            case 0:
                return 3;
            case 1:
                return 6;
            case 2:
                return 12;
            default:
                return 0;
        }
    }
}
