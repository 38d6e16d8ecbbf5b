/*
 * Binds one deposit row with its category name, id, balance and rate, shows the rate line, and
 * forwards row taps as adapter positions. Tapping the id copies the text currently shown in it.
 * setNewLabel shows a label for deposits whose date falls within a fixed window before now.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BankingDepositViewHolder extends RecyclerView.ViewHolder {

    /**
     * Window for the new label, in milliseconds; 259200000 ms is 72 hours.
     */
    private long twoDayMilisecond = 259200000;

    private ItemClickListener itemClickListener;

    private TextView txtDepositName;

    private TextView txtDepositId;

    private TextView txtDepositBalance;

    private TextView txtDepositInfo;

    public TextView txtNewLabel;

    private Context context;

    public BankingDepositViewHolder(View itemView, Context context) {
        super(itemView);
        txtDepositName = itemView.findViewById(R.id.txt_category_name);
        txtDepositId = itemView.findViewById(R.id.txt_account_number);
        // Copies the id text as displayed, which is whatever setDepositId last set.
        txtDepositId.setOnClickListener((view) -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("id", txtDepositId.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        txtDepositBalance = itemView.findViewById(R.id.txt_balance);
        txtDepositInfo = itemView.findViewById(R.id.txt_info);
        // The info line is made visible once here, and setIncreaseRate fills it on each bind.
        txtDepositInfo.setVisibility(View.VISIBLE);
        txtNewLabel = itemView.findViewById(R.id.txt_new_label);
        this.context = context;
        itemView.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.itemClickListener(getAdapterPosition());
        });
    }

    public void setDepositBalance(String depositBalance, String currencyType) {
        String result = depositBalance.concat(" ").concat(currencyType);
        txtDepositBalance.setText(result);
    }

    public void setDepositCategoryName(String name) {
        this.txtDepositName.setText(name);
    }

    public void setDepositId(String depositId) {
        this.txtDepositId.setText(depositId);
    }

    /**
     * Joins the rate, a space and a percent sign: "7.5" gives "7.5 %".
     */
    public void setIncreaseRate(String increaseRate) {
        String rate = increaseRate.concat(" ").concat("%");
        txtDepositInfo.setText(rate);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Parses the date as dd.MM.yyyy, taken as midnight in the default time zone, and shows the
     * label unless more than the window has passed since then. A future date gives a negative
     * difference and also shows it. For example, a deposit dated two days ago is 48 to 72 hours
     * old and shows the label, while one dated four days ago hides it. On a parse error the stack
     * trace is printed and the visibility is left unchanged.
     */
    public void setNewLabel(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
            Date dateFormating = sdf.parse(date);
            if (dateFormating != null) {
                long milisecond = dateFormating.getTime();
                if ((Calendar.getInstance().getTime().getTime() - milisecond) > twoDayMilisecond) {
                    txtNewLabel.setVisibility(View.GONE);
                } else {
                    txtNewLabel.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public interface ItemClickListener {
        void itemClickListener(int position);
    }

}
