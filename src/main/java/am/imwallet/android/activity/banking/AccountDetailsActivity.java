/*
 * Shows one bank account's details, using an account id passed in the launching Intent. onCreate
 * binds the views, maps the language setting, and requests the account. handleResponse parses the
 * type 217 reply into currentAccountModel before calling initData, which fills the texts and shows
 * or hides the alias, top-up and pay/transfer controls. Type 65 replies split a list of payment
 * sources into the current account and the others, and open the transfer screen only when at least
 * one other account exists. A shared view model's check-payment result opens PaymentFragment, and
 * openFragment adds it on top of the screen.
 */
package am.imwallet.android.activity.banking;

import am.idram.library.banking_new.activity.RequisiteActivity;
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel;
import am.idram.library.base.OpenFragmentListener;
import am.idram.library.network.base.IdramError;
import am.idram.library.network.base.IdramResult;
import am.idram.library.network.base.IdramSuccess;
import am.idram.library.payment_screen.data.BasePaymentItem;
import am.idram.library.payment_screen.data.RedirectionType;
import am.idram.library.payment_screen.fragment.PaymentFragment;
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel;
import am.idram.library.transactions.data.TransactionOpenTypeEnum;
import am.imwallet.android.R;
import am.imwallet.android.activity.ApiClient;
import am.imwallet.android.activity.TemproraryActivity;
import am.imwallet.android.activity.TransferBankAccountActivity;
import am.imwallet.android.api.BankClientApiManger;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.data.banking.BankingAccountModel;
import am.imwallet.android.data.banking.BankingAccountResponseModel;
import am.imwallet.android.data.banking.PaymentSource;
import am.idram.library.payment_screen.data.TranslationModel;
import am.imwallet.android.transactionhistory.TransactionHistoryActivity;
import am.imwallet.android.util.Helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

public class AccountDetailsActivity extends ApiClient<BankClientApiManger> implements OpenFragmentListener {

    /**
     * Intent extra key for the account id; without it onCreate sends no request and the main
     * layout stays as inflated.
     */
    public static final String CURRENT_ACCOUNT_ID = "currentAccountID";


    private TextView txtAccountNumber;
    private TextView txtBalance;
    private TextView txtAvailableBalance;
    private TextView txtBlocked;
    private TextView txtAccountCategoryName;
    private TextView txtPhone;
    private LinearLayout layMain;
    private BankingAccountModel currentAccountModel;
    private String currentAccountId;
    private RelativeLayout layAlias;
    private String language;
    /**
     * Taken from Koin rather than built here; onCreate observes its check-payment LiveData to open
     * the payment screen or show an error.
     */
    private final PayAndTransferViewModel payAndTransferViewModel = KoinJavaComponent.get(PayAndTransferViewModel.class);

    /**
     * Relies on currentAccountModel already being set, because the alias, top-up and transfer
     * flags are read from that field, not from the argument; handleResponse assigns it just before
     * the call.
     */
    private void initData(BankingAccountModel data) {
        String currencyName = getCurrency(data.getCodeCurrency());
        List<TranslationModel> list = data.getAccountCategoryName().getTranslation();
        // Uses the first translation whose language matches; if none match, the category text
        // keeps whatever the layout gave it.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLang().equals(language)) {
                txtAccountCategoryName.setText(list.get(i).getValue());
                break;
            }
        }
        txtAccountNumber.setText(data.getAccountNumber());
        // Example: balance "1000.00" with currency code "840" shows "1000.00 USD"; an unknown code
        // leaves "1000.00 " with a trailing space.
        txtBalance.setText(data.getBalance().concat(" ").concat(currencyName));
        txtAvailableBalance.setText(data.getMaxDebit().concat(" ").concat(currencyName));
        txtBlocked.setText(data.getBalLimit().concat(" ").concat(currencyName));
        layMain.setVisibility(View.VISIBLE);
        if (currentAccountModel.getIsAliasEnabled()) {
            txtPhone.setText(currentAccountModel.getPhone());
            layAlias.setVisibility(View.VISIBLE);
        } else {
            layAlias.setVisibility(View.GONE);
        }

        ImageView imgTopUp = findViewById(R.id.img_topup);
        if (currentAccountModel.isTopUpAllowed()) {
            imgTopUp.setVisibility(View.VISIBLE);
        } else {
            imgTopUp.setVisibility(View.GONE);
        }
        AppCompatButton btnPayOrTransfer = findViewById(R.id.btn_pay_or_transfer);
        if (currentAccountModel.isTransferAllowed()) {
            btnPayOrTransfer.setVisibility(View.VISIBLE);
        } else {
            btnPayOrTransfer.setVisibility(View.GONE);
        }
        // Closes the progress dialog that onCreate opened before requesting the account.
        dismissProgressDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_account_details);

        txtAccountNumber = findViewById(R.id.txt_account_number_value);
        // Copies the visible account number, so before the data loads it copies the layout's
        // placeholder text.
        txtAccountNumber.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cm.setText(txtAccountNumber.getText());
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        });
        txtBalance = findViewById(R.id.txt_balance_value);
        txtAvailableBalance = findViewById(R.id.txt_available_balance_value);
        txtBlocked = findViewById(R.id.txt_blocked_value);
        txtAccountCategoryName = findViewById(R.id.txt_account_category_name);
        layMain = findViewById(R.id.lay_main);
        layAlias = findViewById(R.id.lay_alias);
        txtPhone = findViewById(R.id.txt_idbank_alias_value);
        txtPhone.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the alias phone text and shows a toast only when the clipboard service is
            // available.
            ClipData clip = ClipData.newPlainText("id", txtPhone.getText().toString());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Phone copied", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());


        language = new UserSettings(this).getLanguage();
        // Maps the "hy" setting to "am", so that an Armenian setting matches translations tagged
        // "am"; other codes pass through unchanged.
        language = "hy".equals(language) ? "am" : language;
        if (getIntent() != null && getIntent().hasExtra(CURRENT_ACCOUNT_ID)) {
            currentAccountId = getIntent().getStringExtra(CURRENT_ACCOUNT_ID);
            // The dialog shown here is dismissed in initData or in an error path.
            showProgressDialog();
            apiManager.getClientCurrentAccount(Helper.getAuthToken(this), currentAccountId);
        }

        // Success dismisses the progress dialog and opens PaymentFragment with BANKING redirection
        // through openFragment; error shows the returned message in an alert.
        payAndTransferViewModel.getCheckPaymentLiveData().observe(this, idramResult -> {
            if (idramResult instanceof IdramSuccess) {
                dismissProgressDialog();
                openFragment(PaymentFragment.newInstance((BasePaymentItem) ((IdramSuccess) idramResult).getData(), RedirectionType.BANKING), PaymentFragment.getFRAGMENT_PAYMENT_TAG(), true, true, false);
            } else if (idramResult instanceof IdramError) {
                dismissProgressDialog();
                showErrorAlert(((IdramError) idramResult).getErrorModel().getMessage().toString(), null);
            }
        });


        findViewById(R.id.img_topup).setOnClickListener(v -> {
            showProgressDialog();
        });
        // Opens TemproraryActivity with a string extra naming the pay/transfer page to open.
        findViewById(R.id.btn_pay_or_transfer).setOnClickListener(v -> {
            Intent intent = new Intent(AccountDetailsActivity.this, TemproraryActivity.class);
            intent.putExtra("openFragmentPage", "openPayTransferPage");
            startActivity(intent);
        });
        // Passes the trimmed account number as currently shown, together with the ACCOUNT open
        // type.
        findViewById(R.id.lay_transaction_history).setOnClickListener(v ->
                startActivity(new Intent(this, TransactionHistoryActivity.class)
                        .putExtra("account_number_extra", txtAccountNumber.getText().toString().trim())
                        .putExtra("open_type_extra", TransactionOpenTypeEnum.ACCOUNT.name())));

        // Builds the requisites request from the same trimmed on-screen account number.
        findViewById(R.id.lay_requisites).setOnClickListener(v ->
                startActivity(new Intent(this, RequisiteActivity.class)
                        .putExtra("requisiteRequestModel", new RequisitesRequestModel(txtAccountNumber.getText().toString().trim()))));
    }

    @Override
    public void openRootFragment() {

    }

    /**
     * Back press pops the back-stack entry that openFragment added, or leaves the activity when
     * there is none.
     */
    @Override
    public void closeFragment() {
        onBackPressed();
    }

    /**
     * Maps a three-digit numeric currency code to its label, e.g. "978" gives "EUR". "051" uses a
     * localized string resource, an unmatched code gives "", and a null code makes the String
     * switch throw NullPointerException.
     */
    public String getCurrency(String currencyCode) {
        String currencyStr = "";
        switch (currencyCode) {
            case "051":
                currencyStr = getString(R.string.amd_key);
                break;
            case "348":
                currencyStr = "HUF";
                break;
            case "398":
                currencyStr = "KZT";
                break;
            case "554":
                currencyStr = "NZD";
                break;
            case "578":
                currencyStr = "NOK";
                break;
            case "643":
                currencyStr = "RUR";
                break;
            case "752":
                currencyStr = "SEK";
                break;
            case "840":
                currencyStr = "USD";
                break;
            case "959":
                currencyStr = "XAU";
                break;
            case "961":
                currencyStr = "XAG";
                break;
            case "962":
                currencyStr = "XPT";
                break;
            case "978":
                currencyStr = "EUR";
                break;
            case "985":
                currencyStr = "PLN";
                break;
        }
        return currencyStr;
    }

    @Override
    public void switchTab(int position) {

    }

    /**
     * Only the title is used, as the back-stack name; the three flags are ignored. add() keeps the
     * activity's views under the fragment in frame_container.
     */
    @Override
    public void openFragment(Fragment fragment, String title, boolean isFromOptionMenu, boolean isSaveInBackStack, boolean isAddFragmentWithoutRemove) {
        dismissProgressDialog();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_container, fragment);
        transaction.addToBackStack(title);
        transaction.commit();
    }

    @Override
    public void recreateFragment(String title) {
    }

    /**
     * Type 217 takes element 0 of the parsed list, so an empty list throws. Type 65 compares each
     * account number with currentAccountModel, so the 217 reply must have arrived first, or a
     * NullPointerException follows.
     */
    @Override
    protected void handleResponse(int type, JSONObject obj) throws JSONException {
        // 217: current account details, 65: top-up account list
        if (type == 217) {
            BankingAccountModel model = new Gson().fromJson(obj.toString(), BankingAccountResponseModel.class).getBankingAccountModelList().get(0);
            currentAccountModel = model;
            initData(model);
        } else if (type == 65) {
            JSONArray array = obj.optJSONArray("Result");
            List<PaymentSource> accountList = new ArrayList<>();
            PaymentSource currentAccount = null;
            if (array != null) {
                for (int i = 0, n = array.length(); i < n; ++i) {
                    // Example: three sources, one matching the current number, leave two in
                    // accountList and the match in currentAccount, so the transfer screen opens.
                    PaymentSource payment = new Gson().fromJson(array.get(i).toString(), PaymentSource.class);
                    if (!payment.getAccountNumber().equals(currentAccountModel.getAccountNumber())) {
                        accountList.add(payment);
                    } else {
                        currentAccount = payment;
                    }
                }
            }
            int size = accountList.size();
            if (size >= 1) {
                Collections.sort(accountList);
                dismissProgressDialog();
                Intent transferIntent = new Intent(this, TransferBankAccountActivity.class);
                // currentAccount is null when no returned source matched the current account
                // number.
                transferIntent.putExtra("incomeAccount", currentAccount);
                transferIntent.putExtra("isTopUpAccount", true);
                startActivity(transferIntent);
            } else {
                // Reached when the array is missing, empty, or holds only the current account.
                showInfoAlert(getString(R.string.bank_account_min_info_key));
                dismissProgressDialog();
            }
        }
    }

    @Override
    protected boolean setupView() {
        return false;
    }

    @Override
    protected BankClientApiManger createApiManager() {
        return new BankClientApiManger(this, this);
    }
}
