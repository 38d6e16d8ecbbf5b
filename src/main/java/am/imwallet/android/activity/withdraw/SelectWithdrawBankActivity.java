/*
 * Lets the user enter an account number for a withdrawal, recognises the bank from it, then checks
 * the account before opening the next screen. Once the field holds at least three characters, a
 * TextWatcher asks the server for the bank matching the text, and the reply (request code 180)
 * fills selectedBank, shows its logo, reveals the name field for offline banks and sets canCheck.
 * The Next button validates the active mode (bank account or deposit agreement) and calls
 * checkBankAccount with the bank's matching service id. The reply with request code 172 is packed
 * into extras for BankAccount or BankDepositAccount, which is then started.
 */
package am.imwallet.android.activity.withdraw;

import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.api.PaymentApiManager;
import am.imwallet.android.data.RocketLineData;
import am.imwallet.android.data.TransferCommissionModel;
import am.imwallet.android.data.TransferDepositDataModel;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.WithdrawBank;
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class SelectWithdrawBankActivity extends ApiClient<PaymentApiManager> {

    private Button btnSearchByBankAccount, btnSearchByDeposit, btnNext;
    private EditText txtAccountNumber, txtName, txtAgreementNumber;
    private View bankAccountLay, depositAccountLay, searchTypeLay, nameSurnameLay, bankLogoLay;
    private ImageView imgBank;
    private String beforeChange = "";
    /**
     * True while the bank-account form is shown and false for the deposit-agreement form; set only
     * through setSelectedSearchType and read again when the 172 reply arrives to choose the next
     * screen.
     */
    private boolean isToBankAccount;
    /**
     * True only after a lookup reply returned a bank whose prefix the current text starts with;
     * cleared before every new lookup and whenever the text drops below three characters.
     */
    private boolean canCheck = false;
    /**
     * Bank resolved from the account prefix; null until a lookup reply carries a Result object,
     * and reset to null when the text is shorter than three characters.
     */
    private WithdrawBank selectedBank;

    /**
     * Joins the first name, last name and patronymic in the user's language, skipping parts
     * Helper.isEmpty rejects, e.g. "Anna", "Petrosyan" and an empty patronymic give "Anna
     * Petrosyan"; a missing first name leaves a leading space. A null model, or one with no usable
     * parts, falls back to the trimmed text of the name field.
     */
    private String getName(TransferCommissionModel data) {
        if (data == null) {
            return txtName.getText().toString().trim();
        }

        String language = new UserSettings(this).getLanguage();
        String name = "";

        // "en" and "ru" read the EN and RU fields; any other language value uses the AM fields.
        switch (language) {
            case "en":
                String firstnameEn = data.getFirstNameEN();
                String lastnameEn = data.getLastNameEN();
                String patrname = data.getPatrNameEN();

                if (!Helper.isEmpty(firstnameEn)) {
                    name = firstnameEn;
                }

                if (!Helper.isEmpty(lastnameEn)) {
                    name += " " + lastnameEn;
                }

                if (!Helper.isEmpty(patrname)) {
                    name += " " + patrname;
                }
                break;
            case "ru":
                String firstnameRu = data.getFirstNameRU();
                String lastnameRu = data.getLastNameRU();
                String patrnameRu = data.getPatrNameRU();
                if (!Helper.isEmpty(firstnameRu)) {
                    name = firstnameRu;
                }

                if (!Helper.isEmpty(lastnameRu)) {
                    name += " " + lastnameRu;
                }

                if (!Helper.isEmpty(patrnameRu)) {
                    name += " " + patrnameRu;
                }
                break;
            default:
                String firstnameAm = data.getFirstNameAM();
                String lastnameAM = data.getLastNameAM();
                String patrnameAm = data.getPatrNameAM();
                if (!Helper.isEmpty(firstnameAm)) {
                    name = firstnameAm;
                }

                if (!Helper.isEmpty(lastnameAM)) {
                    name += " " + lastnameAM;
                }

                if (!Helper.isEmpty(patrnameAm)) {
                    name += " " + patrnameAm;
                }
                break;
        }

        // name starts as "", so it is still empty only when every part was skipped.
        return Helper.isEmpty(name) ? txtName.getText().toString().trim() : name;
    }

    @Override
    protected PaymentApiManager createApiManager() {
        return new PaymentApiManager(this, this);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_withdraw_bank);

        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        TextView txtToolbarTitle = findViewById(R.id.txt_toolbar_title);
        txtToolbarTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtToolbarTitle.setText(R.string.bank_account_key);

        txtAccountNumber = findViewById(R.id.txt_account_number);
        txtName = findViewById(R.id.txt_name);
        txtAgreementNumber = findViewById(R.id.txt_agreement_number);

        btnSearchByBankAccount = findViewById(R.id.btn_bank_account);
        btnSearchByDeposit = findViewById(R.id.btn_deposit_account);

        bankAccountLay = findViewById(R.id.bank_account_lay);
        depositAccountLay = findViewById(R.id.deposit_account_lay);
        searchTypeLay = findViewById(R.id.search_type_lay);
        nameSurnameLay = findViewById(R.id.name_surname_lay);
        bankLogoLay = findViewById(R.id.bank_logo_lay);
        btnNext = findViewById(R.id.btn_next);

        imgBank = findViewById(R.id.img_bank);

        // Starting in bank-account mode also applies the matching layout and button styles before
        // any bank is known.
        btnSearchByBankAccount.setOnClickListener(v -> setSelectedSearchType(true));
        btnSearchByDeposit.setOnClickListener(v -> setSelectedSearchType(false));
        setSelectedSearchType(true);

        txtAccountNumber.requestFocus();

        // Checks run in order: a matching lookup reply must exist, then the per-mode fields must
        // be filled; only then is the progress dialog shown and the request sent.
        btnNext.setOnClickListener(v -> {
            if (!canCheck) {
                showInfoMessage(getString(R.string.please_fill_in_correct_account_number_key));
                return;
            }

            // Returns silently when the bank is unknown or the text was edited away from the
            // resolved prefix.
            if (selectedBank == null || !txtAccountNumber.getText().toString().startsWith(selectedBank.getPrefix())) {
                return;
            }

            if (isToBankAccount) {
                // The number must have characters beyond the prefix, e.g. with a three-character
                // prefix "220" is rejected and "2201" is accepted.
                if (Helper.isEmpty(txtAccountNumber.getText().toString())
                        || txtAccountNumber.getText().toString().length() <= selectedBank.getPrefix().length()) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                    return;
                }
                // Offline banks need a recipient name typed by hand, since only then is the name
                // field shown.
                if ("offline".equals(selectedBank.getTransferType()) && Helper.isEmpty(txtName.getText().toString().trim())) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                    return;
                }

                showProgressDialog();
                // Bank-account mode sends the account number with the bank's serviceId and false
                // as the last argument.
                apiManager.checkBankAccount(Helper.getAuthToken(this), selectedBank.getServiceId(),
                        txtAccountNumber.getText().toString(), false);
            } else {
                if (Helper.isEmpty(txtAgreementNumber.getText().toString())) {
                    showInfoAlertByResId(R.string.fill_all_fields_key);
                    return;
                }

                showProgressDialog();
                // Deposit mode sends the agreement number with the bank's deposit replenishment
                // service id and true as the last argument.
                apiManager.checkBankAccount(Helper.getAuthToken(this), selectedBank.getDepositReplenishmentServiceId(),
                        txtAgreementNumber.getText().toString(), true);
            }
        });

        txtAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Below three characters there is nothing to look up, so the bank, logo, name
                // field and canCheck are all reset.
                if (s.length() < 3) {
                    canCheck = false;
                    selectedBank = null;
                    imgBank.setImageDrawable(null);
                    bankLogoLay.setVisibility(View.GONE);
                    nameSurnameLay.setVisibility(View.GONE);
                    txtName.setText("");

                    return;
                }

                // the already resolved bank still matches the typed prefix
                if (selectedBank != null && s.toString().startsWith(selectedBank.getPrefix())) {
                    return;
                }

                // canCheck is cleared before the asynchronous lookup, so Next shows the info
                // message until the 180 reply confirms a bank; if that request fails, onError
                // stays silent and canCheck remains false.
                canCheck = false;
                apiManager.getBankInfoByAccount(s.toString(), Helper.getAuthToken(SelectWithdrawBankActivity.this));
            }
        });

        return true;
    }

    /**
     * Setting the text to the prefix fires the TextWatcher; because selectedBank is assigned first
     * and the text starts with its prefix, the watcher returns early for prefixes of three or more
     * characters instead of starting a new lookup. Deposit switching is offered only when the bank
     * enables it, and the form is reset to bank-account mode.
     */
    private void initSelectedBank(WithdrawBank selectedBank) {
        this.selectedBank = selectedBank;
        String prefix = this.selectedBank.getPrefix();

        txtAccountNumber.setText(prefix);
        txtAccountNumber.setSelection(txtAccountNumber.getText().length());

        if (this.selectedBank.isDepositEnabled()) {
            searchTypeLay.setVisibility(View.VISIBLE);
        } else {
            searchTypeLay.setVisibility(View.GONE);
        }

        // Online banks hide the name field and label the button as a search; every other transfer
        // type shows the field and labels it Next.
        if ("online".equals(this.selectedBank.getTransferType())) {
            nameSurnameLay.setVisibility(View.GONE);
            btnNext.setText(getString(R.string.search_key));
        } else {
            nameSurnameLay.setVisibility(View.VISIBLE);
            btnNext.setText(getString(R.string.next_key));
        }

        setSelectedSearchType(true);
    }

    /**
     * Shows the form for the chosen mode and styles the buttons so that the active option is plain
     * gray text and the other is bold, underlined orange.
     */
    private void setSelectedSearchType(boolean isBankAccount) {
        this.isToBankAccount = isBankAccount;
        if (!isBankAccount) {
            bankAccountLay.setVisibility(View.GONE);
            depositAccountLay.setVisibility(View.VISIBLE);

            btnSearchByDeposit.setPaintFlags(0);
            btnSearchByDeposit.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByDeposit.setTypeface(Helper.getDefaultTypeface());

            btnSearchByBankAccount.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByBankAccount.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByBankAccount.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            depositAccountLay.setVisibility(View.GONE);
            bankAccountLay.setVisibility(View.VISIBLE);


            btnSearchByBankAccount.setPaintFlags(0);
            btnSearchByBankAccount.setTextColor(ContextCompat.getColor(this, R.color.gray_1));
            btnSearchByBankAccount.setTypeface(Helper.getDefaultTypeface());

            btnSearchByDeposit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            btnSearchByDeposit.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
            btnSearchByDeposit.setTypeface(Helper.getDefaultBoldTypeface());
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Exception e) {
        // Failures of the bank lookup (180) are dropped without any message, since it runs on each
        // keystroke; every other request code gets the base class handling.
        if (requestCode != 180) {
            super.onError(requestCode, errorCode, e);
        }
    }

    @Override
    protected void handleResponse(int requestCode, JSONObject response) {
        // The progress dialog is dismissed for every reply, including lookups that never showed
        // one.
        dismissProgressDialog();
        // 180: bank info for the entered account prefix
        if (requestCode == 180) {
            Gson gson = new Gson();
            // A reply without a "Result" object means no bank matches, which clears selectedBank
            // and takes the else branch below.
            JSONObject resultObj = response.optJSONObject("Result");
            if (resultObj != null) {
                this.selectedBank = gson.fromJson(resultObj.toString(), WithdrawBank.class);
            } else {
                this.selectedBank = null;
            }

            if (this.selectedBank != null) {
                bankLogoLay.setVisibility(View.VISIBLE);
                Gallery.loadImage(imgBank, this.selectedBank.getLogo());

                // getTransferType must not be null here, since switching on a null String throws;
                // values other than the three listed leave the name field's visibility as it was.
                switch (this.selectedBank.getTransferType()) {
                    case "offline":
                        nameSurnameLay.setVisibility(View.VISIBLE);
                        break;
                    case "online":
                    case "fullOnline":
                        nameSurnameLay.setVisibility(View.GONE);
                        txtName.setText("");
                        break;
                }

                // The text may have changed while the lookup was in flight, so the check is only
                // enabled if it still starts with the returned prefix.
                canCheck = txtAccountNumber.getText().toString().startsWith(this.selectedBank.getPrefix());
            } else {
                imgBank.setImageDrawable(null);
                bankLogoLay.setVisibility(View.GONE);
                nameSurnameLay.setVisibility(View.GONE);
                txtName.setText("");

                canCheck = false;
            }
        } else if (requestCode == 172) {
            // The mode current when the reply arrives picks the screen, which is why
            // isToBankAccount is a field rather than passed with the request.
            if (isToBankAccount) {
                Gson gson = new Gson();
                TransferCommissionModel transferCommissionModel = gson.fromJson(response.toString(), TransferCommissionModel.class);
                // A null model gives an empty currency, and the currency extra is then left out
                // entirely.
                String currency = transferCommissionModel != null ? transferCommissionModel.getCurrency() : "";

                Intent intent = new Intent(SelectWithdrawBankActivity.this, BankAccount.class);
                if (!Helper.isEmpty(currency)) {
                    intent.putExtra("currency_extra", currency);
                }
                intent.putExtra("bank", selectedBank);
                intent.putExtra("account", txtAccountNumber.getText().toString().trim());
                // The rate extra is sent as a String and only when the model carries a rate.
                if (transferCommissionModel != null && transferCommissionModel.getRate() != null) {
                    intent.putExtra("exchange_rate_extra", String.valueOf(transferCommissionModel.getRate()));
                }
                // Uses the localized name from the reply, or the typed name when the reply has
                // none.
                intent.putExtra("recipment_data", getName(transferCommissionModel));
                // The group id and group flag this activity was started with are passed on
                // unchanged; the id may be null.
                boolean isGroupItem = getIntent().getBooleanExtra("is_group_item", false);
                String groupID = getIntent().getStringExtra("group_id");
                intent.putExtra("group_id", groupID);
                intent.putExtra("is_group_item", isGroupItem);
                // The availability flag is computed from the raw reply text, separately from the
                // parsed model.
                boolean rocketLineCheckEnabled = new RocketLineAvailabilityChecker()
                        .getRocketLineAvailability(response.toString());
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineCheckEnabled);
                RocketLineData rocketLineData = null;
                // InstallmentLimits is optional; without it the extra is put as null.
                JSONObject installmentLimitsModel = response.optJSONObject("InstallmentLimits");
                if (installmentLimitsModel != null) {
                    rocketLineData = gson.fromJson(
                            installmentLimitsModel.toString(),
                            RocketLineData.class);
                }
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                startActivity(intent);
            } else {
                Type data = new TypeToken<TransferDepositDataModel>() {}.getType();

                Gson gson = new Gson();
                TransferDepositDataModel transferDepositDataModel = gson.fromJson(response.toString(), data);

                // Unlike the bank-account branch, the deposit screen gets the whole parsed model
                // plus the bank's name and id, and relies on selectedBank still being set from the
                // lookup.
                Intent intent = new Intent(this, BankDepositAccount.class);
                intent.putExtra("deposit_data_model_extra", transferDepositDataModel);
                intent.putExtra("bank_name_extra", selectedBank.getName());
                intent.putExtra("bank_id_extra", selectedBank.getId());
                // Same rocket-line flag and InstallmentLimits handling as the bank-account branch,
                // taken from this reply.
                boolean rocketLineCheckEnabled = new RocketLineAvailabilityChecker()
                        .getRocketLineAvailability(response.toString());
                intent.putExtra("rocket_line_check_enabled_extra", rocketLineCheckEnabled);
                RocketLineData rocketLineData = null;
                JSONObject installmentLimitsModel = response.optJSONObject("InstallmentLimits");
                if (installmentLimitsModel != null) {
                    rocketLineData = gson.fromJson(
                            installmentLimitsModel.toString(),
                            RocketLineData.class);
                }
                intent.putExtra("rocket_line_data_extra", rocketLineData);
                startActivity(intent);
            }
        }
    }
}
