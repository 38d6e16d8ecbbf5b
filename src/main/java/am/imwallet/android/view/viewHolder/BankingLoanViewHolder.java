/*
 * Fills a loan row with name, account number, due date and next payment text, and reports taps on
 * the whole row with its adapter position. setNewLabel decides from a creation date whether the
 * new label is shown, and the two colour methods switch text to orange_1, either for the due date
 * and payment lines or for all four lines.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BankingLoanViewHolder extends RecyclerView.ViewHolder {
    
    private TextView txtLoanName;
    private TextView txtLoanAccNum;
    private TextView txtLoanDueDate;
    private TextView txtLoanNextPayment;
    public TextView txtNewLabel;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClickListener(int position);
    }


    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172800000.
     */
    private long twoDayMilisecond = 172800000;
    private Context context;

    public BankingLoanViewHolder(View itemView, Context context) {
        super(itemView);

        txtLoanName = itemView.findViewById(R.id.txt_category_name);
        txtLoanAccNum = itemView.findViewById(R.id.txt_account_number);
        txtLoanDueDate = itemView.findViewById(R.id.txt_balance);
        txtLoanNextPayment = itemView.findViewById(R.id.txt_info);
        // Forced visible here because this line carries the next payment text.
        txtLoanNextPayment.setVisibility(View.VISIBLE);
        txtNewLabel = itemView.findViewById(R.id.txt_new_label);
        this.context = context;
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClickListener(getAdapterPosition());
            }
        });
    }


    public void setLoanName(String loanName) {
        txtLoanName.setText(loanName);
    }

    public void setLoanAccNum(String loanAccNum) {
        txtLoanAccNum.setText(loanAccNum);
    }

    public void setDueDate(String loanDueDate) {
        // A null or empty date leaves the due line with whatever text it already had; otherwise it
        // reads the due_key string, a space, then the date.
        if (!TextUtils.isEmpty(loanDueDate)) {
            String dueString = context.getString(R.string.due_key).concat(" ").concat(loanDueDate);
            txtLoanDueDate.setText(dueString);
        }
    }

    public void setLoanNextPayment(String loanNextPayment) {
        txtLoanNextPayment.setText(loanNextPayment);
    }


    public void changeDueDateColor() {
        txtLoanDueDate.setTextColor(context.getResources().getColor(R.color.orange_1));
        txtLoanNextPayment.setTextColor(context.getResources().getColor(R.color.orange_1));
    }

    public void chengeAllColor() {
        txtLoanDueDate.setTextColor(context.getResources().getColor(R.color.orange_1));
        txtLoanNextPayment.setTextColor(context.getResources().getColor(R.color.orange_1));
        txtLoanAccNum.setTextColor(context.getResources().getColor(R.color.orange_1));
        txtLoanName.setTextColor(context.getResources().getColor(R.color.orange_1));
    }

    public void setNewLabel(String createDate) {
        try {
            // Parsed with the dd.MM.yyyy pattern, so the result is midnight of that day in the
            // device's default time zone.
            Date cDate = new SimpleDateFormat("dd.MM.yyyy").parse(createDate);
            if (cDate != null) {
                Date curDate = Calendar.getInstance().getTime();
                // The label shows while at most two days have passed since that midnight: a loan
                // created on day D keeps it through D+2 at 00:00:00 and loses it one millisecond
                // later. A future date gives a negative difference and also shows it.
                if (curDate.getTime() - cDate.getTime() > twoDayMilisecond) {
                    txtNewLabel.setVisibility(View.GONE);
                } else {
                    txtNewLabel.setVisibility(View.VISIBLE);
                }
            }
        } catch (ParseException e) {
            // On a parse failure the label's visibility is left as it was.
            e.printStackTrace();
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }
}
