/*
 * Shows cash service options as a single-choice list, with each row showing a localized title and
 * a logo, and highlights the row at selectedPos. A tap restyles the tapped row, moves selectedPos,
 * rebinds the previously selected row and then reports the position to the listener. The list is
 * held by reference, so the caller and the adapter share it.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.ServiceModelCommission;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CachServicesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ServiceModelCommission> items;

    private ItemClickListener itemClickListener;

    /**
     * Index of the highlighted row; a value outside 0..size-1 highlights none.
     */
    private int selectedPos;

    public CachServicesRecyclerAdapter(Context context, List<ServiceModelCommission> items, int selectedPos) {
        this.context = context;
        this.items = items;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Picks the title for the app's language: "en" and "ru" use their own titles, and any other
     * code uses the AM title. A null or empty result also falls back to AM, so language "ru" with
     * an empty RU title shows the AM one. The context must be an Activity whose application is
     * IdramApp, or the casts throw.
     */
    private String getServiceName(ServiceModelCommission model) {
        String lang = ((IdramApp) ((Activity) context).getApplication()).getUserLanguage();
        String name =  null;
        switch (lang) {
            case "en":
                name = model.getTitleEN();
                break;
            case "ru":
                name = model.getTitleRU();
                break;
            default:
                name = model.getTitleAM();
        }
        if (name == null || name.length() == 0) {
            name = model.getTitleAM();
        }
        return name;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder myHolder = (MainHolder) holder;
        ServiceModelCommission item = items.get(position);
        myHolder.getTxtItem().setText(getServiceName(item));
        // The mobile logo is preferred; the general logo is used only when the mobile one is null
        // or empty.
        if (TextUtils.isEmpty(items.get(position).getMobileLogo())) {
            Gallery.loadImage(myHolder.getImgItem(), items.get(position).getLogo(), 50);

        } else {
            Gallery.loadImage(myHolder.getImgItem(), items.get(position).getMobileLogo(), 50);
        }
        // Both branches set the background and the typeface, since a recycled holder keeps the
        // styling of its last row.
        if (position == selectedPos) {
            myHolder.getItemLay().setBackgroundResource(R.drawable.selected_gray_round_bg);
            myHolder.getTxtItem().setTypeface(Helper.getDefaultBoldTypeface());
        } else {
            myHolder.getItemLay().setBackgroundResource(R.drawable.white_round_bg);
            myHolder.getTxtItem().setTypeface(Helper.getDefaultTypeface());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.utility_payment_item, parent, false);
        return new MainHolder(view);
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

            // Selection moves only when a listener is set. The tapped row is styled directly
            // instead of being notified, and notifyItemChanged(oldPos) rebinds the old row as
            // unselected. With row 2 selected, tapping row 5 bolds row 5, sets selectedPos to 5
            // and redraws row 2 plain.
            itemLay.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                    txtItem.setTypeface(Helper.getDefaultBoldTypeface());

                    int oldPos = selectedPos;
                    selectedPos = pos;
                    notifyItemChanged(oldPos);
                    itemClickListener.onItemClick(pos);

                }
            });

        }

        public ImageView getImgItem() {
            return imgItem;
        }

        public View getItemLay() {
            return itemLay;
        }

        public TextView getTxtItem() {
            return txtItem;
        }
    }

    public List<ServiceModelCommission> getItems() {
        return items;
    }

    /**
     * Replaces the list by reference without notifying or resetting selectedPos, so the caller
     * must notify the adapter.
     */
    public void setItems(List<ServiceModelCommission> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
