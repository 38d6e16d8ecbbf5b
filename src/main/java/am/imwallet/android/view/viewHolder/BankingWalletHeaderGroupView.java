/*
 * Shows the wallet header: the balance and user ID text views are looked up once in the
 * constructor, and each setter writes the given string straight into its view.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BankingWalletHeaderGroupView extends RecyclerView.ViewHolder {

    private TextView txtUserBalance;
    private TextView txtUserId;

    public BankingWalletHeaderGroupView(View itemView) {
        super(itemView);
        txtUserBalance = itemView.findViewById(R.id.txt_balance);
        txtUserId = itemView.findViewById(R.id.txt_id);
    }

    public void setUserId(String userId) {
        txtUserId.setText(userId);
    }

    public void setUserBalance(String userBalance) {
        txtUserBalance.setText(userBalance);
    }

}
