/*
 * Shows a horizontal strip of banks for refilling from a bank account, and below it the details
 * for the chosen bank: its name, a payment purpose built from the signed-in account's phone, the
 * bank's account lines and its transfer-duration text. setupView builds the strip and renders
 * position 0. Each later tap calls onItemClick, which re-renders the same details for the tapped
 * position.
 */
package am.imwallet.android.activity.refill;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.data.Account;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SelectRefillBankActivity extends BaseActivity implements UtilityPaymentRecyclerAdapter.ItemClickListener {
    private UtilityPaymentRecyclerAdapter adapter;

    /**
     * Icons are indexed by list position alongside the uppercased bank names. Positions 0 to 5
     * also pick the account array in initAccounts and the duration text in initSelectedItemView,
     * so all four orders must stay aligned.
     */
    public static final int[] ICONS = {
            R.drawable.convers,
            R.drawable.abb,
            R.drawable.inecobank,
            R.drawable.ashib,
            R.drawable.aeb,
            R.drawable.uni,
    };

    private TextView txtBank, txtPurpose, txtRequisites;

    /**
     * Builds one right-aligned gray 16sp label per account line. A new view is made for each call
     * because an Android view can have only one parent.
     */
    private View getAccountLabel(String accountDescription) {
        TextView accountLabel = new TextView(this);
        accountLabel.setTypeface(Helper.getDefaultTypeface());
        accountLabel.setTextColor(getResources().getColor(R.color.gray_1));
        accountLabel.setTextSize(16);
        accountLabel.setText(accountDescription);
        accountLabel.setGravity(Gravity.END);
        return accountLabel;
    }

    /**
     * Fills the accounts container with one label per string of the chosen bank's array. A
     * position outside 0 to 5 returns early and leaves the previous labels in place.
     */
    private void initAccounts(int selectedBankPos) {
        String[] array = new String[]{};
        switch (selectedBankPos) {
            case 4:
                array = getResources().getStringArray(R.array.armeconombank_account);
                break;
            case 5:
                array = getResources().getStringArray(R.array.unibank_accounts);
                break;
            case 3:
                array = getResources().getStringArray(R.array.ardshininvestbank_accounts);
                break;
            case 2:
                array = getResources().getStringArray(R.array.inecobank_accounts);
                break;
            case 1:
                array = getResources().getStringArray(R.array.abb_bank_accounts);
                break;
            case 0:
                array = getResources().getStringArray(R.array.converse_bank_accounts);
                break;
            default:
                return;
        }

        LinearLayout accsLayout = (LinearLayout) findViewById(R.id.accounts_lay);
        // Cleared first so that switching banks replaces the old labels rather than appending to
        // them.
        accsLayout.removeAllViews();
        if (array.length > 0)
            for (String item : array) {
                accsLayout.addView(getAccountLabel(item));
            }
    }

    private void initSelectedItemView(int selectedBankPos) {
        // Assumes the position is a valid index into the adapter's items. The name shown is the
        // uppercased string from setupView.
        txtBank.setText((adapter.getItems()[selectedBankPos]));

        Account account = Helper.getAccount(this);
        // With no stored account, the purpose text keeps whatever it showed before.
        if (account != null) {
            txtPurpose.setText(getString(R.string.payment_to_idram_wallet_key, account.getPhone()));
        }

        initAccounts(selectedBankPos);

        // Stays empty for a position outside 0 to 5, which blanks the requisites text.
        String s = "";
        switch (selectedBankPos) {
            case 0:
                s = getString(R.string.converse_transfer_duration_info_key);
                break;
            case 1:
                s = getString(R.string.armbusinessbank_transfer_duration_info_key);
                break;
            case 2:
                s = getString(R.string.inecobank_transfer_duration_info_key);
                break;
            case 3:
                s = getString(R.string.ardshininvestbank_transfer_duration_info_key);
                break;
            case 4:
                s = getString(R.string.armeconombank_transfer_duration_info_key);
                break;
            case 5:
                s = getString(R.string.unibank_transfer_duration_info_key);
                break;
        }
        txtRequisites.setText(s);
    }

    @Override
    public void onItemClick(int position) {
        initSelectedItemView(position);
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.activity_select_refill_bank);
        findViewById(R.id.btn_back).setOnClickListener(v -> {
            onBackPressed();
        });

        TextView txtTitle = (TextView) findViewById(R.id.txt_toolbar_title);
        txtTitle.setTypeface(Helper.getDefaultBoldTypeface());
        txtTitle.setText(R.string.from_bank_account_title_key);

        txtBank = (TextView) findViewById(R.id.txt_bank);
        txtPurpose = (TextView) findViewById(R.id.txt_purpose);
        txtRequisites = (TextView) findViewById(R.id.txt_bank_requisites);

        String[] array = getResources().getStringArray(R.array.activity_bank_transfer__banks_list);
        // Uppercased in place, so the strip and txtBank both show capitals; for example, "abc"
        // becomes "ABC".
        for (int i = 0; i < array.length; i++) array[i] = array[i].toUpperCase();

        RecyclerView recyclerView = findViewById(R.id.bank_accounts_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        adapter = new UtilityPaymentRecyclerAdapter(array, ICONS);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Renders the first bank so the details are filled before any tap. The text views above
        // must already be bound, because this call writes to them.
        initSelectedItemView(0);

        return true;
    }
}
