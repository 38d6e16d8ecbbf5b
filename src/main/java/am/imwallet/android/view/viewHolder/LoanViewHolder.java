/*
 * Binds a swipeable loan row inside a SwipeRevealLayout: the main layout reports taps and the
 * delete layout reports delete requests, each with the row's adapter position, to listeners set
 * after construction. setBankName picks the bank title matching the user's language, read from the
 * application object, and falls back to the "am" title.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.banking.BankingMyLoanModel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class LoanViewHolder extends RecyclerView.ViewHolder {

    private TextView txtBankName, txtLoanId;
    private TextView txtDate;
    private TextView txtAmount;
    public ImageView imgIcon;
    private Context context;
    private ItemClickListener itemClickListener;
    private DeleteItemClickListener deleteItemClickListener;
    private SwipeRevealLayout swipeRevealLayout;

    public interface ItemClickListener {
        void itemClickListener(int position);
    }

    public interface DeleteItemClickListener {
        void deleteItem(int position);
    }

    public LoanViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
        txtBankName = itemView.findViewById(R.id.txt_bank_name);
        txtDate = itemView.findViewById(R.id.txt_due_date);
        txtAmount = itemView.findViewById(R.id.txt_balance);
        txtLoanId = itemView.findViewById(R.id.txt_loan_id);
        imgIcon = itemView.findViewById(R.id.img_icon);

        // The position is passed on as is, so this listener must handle NO_POSITION (-1) itself.
        itemView.findViewById(R.id.main_lay).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClickListener(getAdapterPosition());
            }
        });

        itemView.findViewById(R.id.delete_lay).setOnClickListener(view -> {
            // Delete uses the adapter position and is dropped on NO_POSITION, so a row that is
            // being removed never reports -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && deleteItemClickListener != null) {
                deleteItemClickListener.deleteItem(position);
            }
        });

    }

    /**
     * Returns the swipe container found in the constructor.
     */
    public SwipeRevealLayout getSwipeRevealLayout() {
        return swipeRevealLayout;
    }

    public void setBankName(BankingMyLoanModel bankName) {
        // The application context must be the app's own Application subclass, or this cast throws
        // ClassCastException.
        IdramApp app = (IdramApp) context.getApplicationContext();

        String bankTitle;
        switch (app.getUserLanguage()) {
            // default falls through into "am", so any language other than "en" or "ru" uses the
            // "am" title.
            default:
            case "am":
                bankTitle = bankName.getTitleAm();
                break;
            case "en":
                bankTitle = bankName.getTitleEn();
                break;
            case "ru":
                bankTitle = bankName.getTitleRu();
                break;
        }

        // A missing or empty translation also falls back: with language "ru" and an empty Russian
        // title, the "am" title is shown.
        if (bankTitle == null || bankTitle.length() == 0) {
            bankTitle = bankName.getTitleAm();
        }

        txtBankName.setText(bankTitle);
    }

    public void setDate(String date) {
        txtDate.setText(date);
    }

    public void setAmount(String amount) {
        txtAmount.setText(amount);
    }

    public void setLoanId(String loanId) {
        txtLoanId.setText(loanId);
    }


    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Replaces any earlier delete listener; passing null turns delete taps into no-ops.
     */
    public void setDeleteItemClickListener(DeleteItemClickListener listener) {
        this.deleteItemClickListener = listener;
    }
}
