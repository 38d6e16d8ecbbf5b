/*
 * Binds one bond row with its id, balance and rate, and forwards taps on the whole row as adapter
 * positions.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BankingBondsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Typed as the deposit holder's listener, so the adapter can pass one listener to both bond
     * and deposit rows; setItemClickListener takes that type as well.
     */
    private BankingDepositViewHolder.ItemClickListener itemClickListener;

    private TextView txtBondsId;

    private TextView txtBondsBalance;

    private TextView txtBondsRate;

    public BankingBondsViewHolder(@NonNull View itemView) {
        super(itemView);
        txtBondsId = itemView.findViewById(R.id.txt_bonds_id);
        txtBondsBalance = itemView.findViewById(R.id.txt_bonds_balance);
        txtBondsRate = itemView.findViewById(R.id.txt_bonds_rate);
        itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.itemClickListener(getAdapterPosition());
            }
        });
    }

    /**
     * Joins balance and currency with a space: ("200", "USD") gives "200 USD".
     */
    public void setBondBalance(String bondBalance, String currencyType) {
        String result = bondBalance.concat(" ").concat(currencyType);
        txtBondsBalance.setText(result);
    }

    /**
     * Joins rate and sign with no space: ("5.5", "%") gives "5.5%".
     */
    public void setBondRate(String bondRate, String sign) {
        String result = bondRate.concat(sign);
        txtBondsRate.setText(result);
    }

    public void setBondsId(String bondsId) {
        this.txtBondsId.setText(bondsId);
    }

    public void setItemClickListener(BankingDepositViewHolder.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClickListener(int position);
    }
}
