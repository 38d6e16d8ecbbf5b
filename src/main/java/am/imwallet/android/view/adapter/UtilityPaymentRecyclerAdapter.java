/*
 * Shows parallel arrays of labels and icon resource IDs as selectable rows, with one selected row
 * tracked by selectedPos. The selected row is drawn with a gray background and bold typeface, the
 * others with a white background and the default typeface. A click restyles the tapped holder
 * directly, moves selectedPos, re-binds the previously selected row so it loses its highlight, and
 * then reports the position to the listener. The row count comes from items alone, so icons must
 * be at least as long as items.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.util.Helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class UtilityPaymentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String[] items;
    private int[] icons;
    private ItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first row shows as selected before any click. setSelectedPos does not
     * redraw anything, so the change appears only on the next bind.
     */
    private int selectedPos = 0;

    public UtilityPaymentRecyclerAdapter(String[] items, int[] icons) {
        this.items = items;
        this.icons = icons;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public String[] getItems() {
        return items;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.utility_payment_item, parent, false);
        return new UtilityPaymentRecyclerAdapter.MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;

        String item = items[position];
        // Indexed by the same position as items; an icons array shorter than items throws
        // ArrayIndexOutOfBoundsException here.
        int icon = icons[position];

        mainHolder.txtItem.setText(item);
        mainHolder.imgItem.setImageResource(icon);
        // Both branches set the background and the typeface, so a recycled holder never keeps the
        // previous row's selection styling.
        if (position == selectedPos){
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
            return items.length;
        } else {
            return 0;
        }
    }

    private class MainHolder extends RecyclerView.ViewHolder {
        private ImageView imgItem;
        private TextView txtItem;
        private View itemLay;

        MainHolder(View view) {
            super(view);
            itemLay = view.findViewById(R.id.lay_item);
            imgItem = view.findViewById(R.id.img_item);
            txtItem = view.findViewById(R.id.txt_item);
            itemLay.setOnClickListener(v -> {
                int adapterPosition = getLayoutPosition();
                // With no listener set, a tap changes neither the styling nor selectedPos.
                if (itemClickListener != null && adapterPosition !=-1) {
                    // The tapped holder styles itself at once, and only the old row is re-bound.
                    // For example, with 0 selected, tapping row 3 sets selectedPos to 3 and
                    // notifyItemChanged(0) redraws row 0 as unselected. Tapping the already
                    // selected row simply re-binds it as selected.
                    itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                    txtItem.setTypeface(Helper.getDefaultBoldTypeface());
                    int lastSelectedPos = selectedPos;
                    selectedPos = adapterPosition;
                    notifyItemChanged(lastSelectedPos);
                    itemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
