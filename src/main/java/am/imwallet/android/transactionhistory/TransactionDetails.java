/*
 * Shows one transaction passed in through the launching intent, filling labels for the amount,
 * both accounts, the name, id and date, plus an optional reference, and lets the user copy each of
 * six labels to the clipboard by tapping it. setupView reads the parcelable item first, so
 * everything below depends on the EXTRA_SELECTED_ITEM extra being present. The direction from
 * getTransactionType then decides which amount field is shown and whether the type label reads
 * sender or recipient. A flag extra swaps the from and to accounts depending on which history list
 * opened the screen.
 */
package am.imwallet.android.transactionhistory;

import am.imwallet.android.R;
import am.imwallet.android.activity.BaseActivity;
import am.imwallet.android.util.Helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class TransactionDetails extends BaseActivity {

    public static final String EXTRA_SELECTED_ITEM = "selected_item_extra";
    public static final String EXTRA_TRANSACTION_TIME = "time_extra";
    public static final String EXTRA_ITEM_FROM_ONLINE_HISTORY = "item_from_history_extra";

    private TransactionHistoryData data;

    /**
     * Direction is inferred from the credit alone: exactly zero counts as incoming, and any other
     * value, including a negative one, counts as outgoing. For example, credit 0 and debit 1500
     * gives incoming, and the amount label shows the formatted debit followed by a space and the
     * currency; credit 1500 shows the formatted credit instead.
     */
    private TransactionType getTransactionType() {
        return data.getCredit() == 0 ? TransactionType.TYPE_IN : TransactionType.TYPE_OUT;
    }

    @Override
    protected boolean setupView() {
        setContentView(R.layout.history_item_details);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());

        ((TextView)findViewById(R.id.txt_toolbar_title)).setText(getResources().getString(R.string.transaction_details_key));

        Intent intent = getIntent();

        // getting transaction data from extra
        data = intent.getParcelableExtra(EXTRA_SELECTED_ITEM);
        // The time extra overwrites the item's own time; if the extra is missing, getStringExtra
        // yields null and that null is stored.
        data.setTransactionTime(intent.getStringExtra(EXTRA_TRANSACTION_TIME));
        // Defaults to true when the extra is absent, so callers that do not set it get the
        // online-history account order.
        boolean isFromOnlineHistory = intent.getBooleanExtra(EXTRA_ITEM_FROM_ONLINE_HISTORY, true);

        TextView txtAmount = (TextView) findViewById(R.id.txt_amount);
        TextView txtFrom = (TextView) findViewById(R.id.txt_out_account);
        TextView txtTo = (TextView) findViewById(R.id.txt_in_account);
        TextView txtSender = (TextView) findViewById(R.id.txt_recipient);
        TextView txtId = (TextView) findViewById(R.id.txt_transaction_id);
        TextView txtTransactionDate = (TextView) findViewById(R.id.txt_date);
        TextView txtTransactionType = (TextView) findViewById(R.id.txt_transaction_type);
        // Looked up once and shared by every copy listener below; if the manager is null, each tap
        // does nothing.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // formatted amount followed by the currency
        txtAmount.setText(new StringBuilder().append((getTransactionType() == TransactionType.TYPE_IN ? Helper.getFormattedValue(data.getDebit()) : Helper.getFormattedValue(data.getCredit())))
                .append(" ").append(data.getCurrency()).toString());


        // fill details view with transaction data
        if (isFromOnlineHistory) {
            // Online items put the credit account under from and the debit account under to; other
            // items use the reverse order and highlight one side.
            txtFrom.setText(data.getCreditAccount());
            txtTo.setText(data.getDebtAccount());
        } else {
            txtFrom.setText(data.getDebtAccount());
            txtTo.setText(data.getCreditAccount());
            // Here the direction comes from the item's isTypeIn value compared with TYPE_IN, not
            // from the credit check used elsewhere. Incoming bolds the to account in orange;
            // otherwise the from account is bolded.
            if (TransactionType.TYPE_IN.equals(data.isTypeIn())) {
                txtTo.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
                txtTo.setTypeface(Helper.getDefaultBoldTypeface());
            } else {
                txtFrom.setTextColor(ContextCompat.getColor(this, R.color.orange_1));
                txtFrom.setTypeface(Helper.getDefaultBoldTypeface());
            }
        }
        txtSender.setText(data.getAccountName());
        txtId.setText(data.getId());
        // Date and time are joined with no separator, so any spacing must already be part of one
        // of the two strings.
        txtTransactionDate.setText(data.getTransactionDate() + data.getTransactionTime());

        // The reference row keeps the visibility the layout defines unless a non-empty reference
        // exists.
        if (!TextUtils.isEmpty(data.getRefNumber())) {
            findViewById(R.id.purpose_lay).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_purpose)).setText(data.getRefNumber());
        }


        //filling recipient or sender
        if (getTransactionType() == TransactionType.TYPE_IN) {
            // Incoming shows the sender caption and outgoing the recipient caption, both chosen by
            // the credit check in getTransactionType.
            txtTransactionType.setText(getString(R.string.sender_key));
        } else {
            txtTransactionType.setText(getString(R.string.recipient_key));
        }

        //duplicate for the clipboard
        txtAmount.setOnClickListener(v -> {
            // Copies the label's current text, which for the amount includes the currency suffix;
            // the toast appears only when the clipboard service was found.
            ClipData clip = ClipData.newPlainText("Amount", txtAmount.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //duplicate for the clipboard
        txtFrom.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText("OutAccount", txtFrom.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //duplicate for the clipboard
        txtTo.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText("InAccount", txtTo.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //duplicate for the clipboard
        txtSender.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText("Recipient", txtSender.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //duplicate for the clipboard
        txtId.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText("TransactionId", txtId.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        //duplicate for the clipboard
        txtTransactionDate.setOnClickListener(v -> {
            ClipData clip = ClipData.newPlainText("Date", txtTransactionDate.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(TransactionDetails.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
