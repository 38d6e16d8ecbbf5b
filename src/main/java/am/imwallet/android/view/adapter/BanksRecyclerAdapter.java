/*
 * Shows withdrawal banks as rows with a name and logo and highlights one selected row. selectedPos
 * starts from the constructor and is changed only by a tap in MainHolder. The tapped row is
 * restyled at once, the previous row is rebound through notifyItemChanged so onBindViewHolder
 * restores its plain style, and then the listener gets the position. Taps do nothing until a
 * listener is set.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.WithdrawBank;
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

public class BanksRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WithdrawBank> items;
    /**
     * Index into items of the highlighted row. A value outside the list, such as -1, highlights
     * nothing.
     */
    private int selectedPos;
    private ItemClickListener itemClickListener;

    public BanksRecyclerAdapter(List<WithdrawBank> items, int selectedPos) {
        this.items = items;
        this.selectedPos = selectedPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.utility_payment_item, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        WithdrawBank item = items.get(position);
        mainHolder.txtItem.setText(item.getName());
        Gallery.loadImage(mainHolder.imgItem, item.getLogo(), 50);

        // Both branches set the background and typeface because holders are reused. Without the
        // else branch, a recycled row would keep an earlier highlight.
        if (position == selectedPos) {
            mainHolder.itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            mainHolder.itemLay.setBackgroundResource(R.drawable.white_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultTypeface());
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Replaces the list without notifying and without resetting selectedPos, so the highlight
     * stays on the same index in the new list.
     */
    public void setItems(List<WithdrawBank> items) {
        this.items = items;
    }

    public List<WithdrawBank> getItems() {
        return items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private View itemLay;
        private ImageView imgItem;
        private TextView txtItem;

        MainHolder(View v) {
            super(v);
            itemLay = v.findViewById(R.id.lay_item);
            imgItem = v.findViewById(R.id.img_item);
            txtItem = v.findViewById(R.id.txt_item);

            // A layout position of -1 means the holder has no position yet, so the tap is ignored.
            // If old and new positions are equal, for example 2 and 2, notifyItemChanged(2)
            // rebinds that row and it stays highlighted because selectedPos already equals 2.
            itemLay.setOnClickListener(view -> {
                int position = getLayoutPosition();
                if (itemClickListener != null && position != -1) {
                    itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                    txtItem.setTypeface(Helper.getDefaultBoldTypeface());
                    int oldPos = selectedPos;
                    selectedPos = position;
                    notifyItemChanged(oldPos);
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }
}
