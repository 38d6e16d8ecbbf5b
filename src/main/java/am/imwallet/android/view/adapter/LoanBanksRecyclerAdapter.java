/*
 * Lists banks by name and logo and keeps one row highlighted. Rows are inflated in
 * onCreateViewHolder. MainHolder's click handler marks the tapped row selected, records it in
 * selectedPos, rebinds the old row, and then notifies the listener. onBindViewHolder styles each
 * row by comparing its position with selectedPos. setItems swaps the list without notifying the
 * RecyclerView.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.Bank;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LoanBanksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Bank> items;
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. A value outside the list range, such as -1, highlights
     * nothing.
     */
    private int selectedPos;

    public LoanBanksRecyclerAdapter(List<Bank> items, int selectedPos) {
        this.items = items;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public List<Bank> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        Bank bank = items.get(position);

        // Unlike the partner and service adapters, the name is shown as given and only one logo
        // field is used.
        mainHolder.txtItem.setText(bank.getName());
        Gallery.loadImage(mainHolder.imgItem, bank.getLogo(), 50);

        // Every bind sets both style properties so that recycled holders do not keep a stale
        // highlight.
        if (position == selectedPos) {
            mainHolder.itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            mainHolder.itemLay.setBackgroundResource(R.drawable.white_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultTypeface());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.utility_payment_item, parent, false);
        return new MainHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<Bank> items) {
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    private class MainHolder extends RecyclerView.ViewHolder {
        private View itemLay;
        private ImageView imgItem;
        private TextView txtItem;

        MainHolder(View itemView) {
            super(itemView);
            itemLay = itemView.findViewById(R.id.lay_item);
            imgItem = itemView.findViewById(R.id.img_item);
            txtItem = itemView.findViewById(R.id.txt_item);
            itemLay.setOnClickListener(view -> {
                    // Clicks that happen while the holder has no layout position, or while no
                    // listener is set, are ignored.
                    int itemPosition = getLayoutPosition();
                    if (itemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                        // Example: with row 1 selected, tapping row 4 bolds row 4 immediately,
                        // sets selectedPos to 4, and rebinds row 1 as plain.
                        itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                        txtItem.setTypeface(Helper.getDefaultBoldTypeface());

                        int prevSelectedPos = selectedPos;
                        selectedPos = itemPosition;
                        notifyItemChanged(prevSelectedPos);

                        itemClickListener.onItemClick(itemPosition);
                    }
                });
        }
    }
}
