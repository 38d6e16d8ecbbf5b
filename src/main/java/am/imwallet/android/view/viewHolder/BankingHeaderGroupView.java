/*
 * Holds a header row whose only interactive view is the order-card button; a tap reports the row's
 * adapter position to the listener set through setItemClickListener and is ignored while no
 * listener is set.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BankingHeaderGroupView extends RecyclerView.ViewHolder {

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public BankingHeaderGroupView(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.btn_order_card).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(getAdapterPosition());
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
