/*
 * Shows service entries as rows with a localized title and a logo, and highlights one selected
 * row. onCreateViewHolder inflates each row and MainHolder attaches its click handler once.
 * onBindViewHolder fills in the text and image, then chooses the selected or plain style by
 * comparing the position with selectedPos. A click restyles the tapped row at once, moves
 * selectedPos, rebinds the previously selected row so it turns plain, and then reports the
 * position to the listener. setItems only replaces the list reference and sends no change
 * notification.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.ServiceModel;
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

public class EmoneyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<ServiceModel> items;
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. A value outside 0..size-1, such as -1, matches no position, so
     * every row binds plain.
     */
    private int selectedPos;

    public EmoneyRecyclerAdapter(Context context, List<ServiceModel> items, int selectedPos) {
        this.context = context;
        this.items = items;
        this.selectedPos = selectedPos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public List<ServiceModel> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        ServiceModel item = items.get(position);

        mainHolder.txtItem.setText(getServiceName(item));

        // TextUtils.isEmpty treats null and "" alike, so the generic logo is used whenever the
        // mobile logo is missing in either form.
        if (TextUtils.isEmpty(item.getMobileLogo())) {
            Gallery.loadImage(mainHolder.imgItem, item.getLogo(), 50);
        } else {
            Gallery.loadImage(mainHolder.imgItem, item.getMobileLogo(), 50);
        }

        // Both branches set the background and the typeface because holders are recycled. Without
        // the else branch, a reused row could stay bold from an earlier position.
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

    public void setItems(List<ServiceModel> items) {
        this.items = items;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    private String getServiceName (ServiceModel service) {
        String translatableName;
        // The casts require context to be an Activity whose application is IdramApp; otherwise a
        // ClassCastException is thrown here. Any language code other than "en" or "ru" uses
        // getTitleAM.
        switch (((IdramApp) ((Activity) context).getApplication()).getUserLanguage()) {
            case "en":
                translatableName = service.getTitleEN();
                break;
            case "ru":
                translatableName = service.getTitleRU();
                break;
            default:
                translatableName = service.getTitleAM();
                break;
        }
        // Example: with language "ru" and an empty getTitleRU, the result is getTitleAM, which may
        // itself be null or empty.
        if (translatableName == null || translatableName.length() == 0) {
            return service.getTitleAM();
        }
        return translatableName;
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
                    // getLayoutPosition returns NO_POSITION while the holder is not laid out.
                    // Without a listener the click changes nothing, not even the selection.
                    int itemPosition = getLayoutPosition();
                    if (itemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
                        // Only this row is restyled directly; rebinding is requested only for the
                        // old selection. Tapping the row that is already selected rebinds that
                        // same position, which is now selectedPos, so it stays highlighted.
                        itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                        txtItem.setTypeface(Helper.getDefaultBoldTypeface());

                        int prevSelectedPos = selectedPos;
                        selectedPos = itemPosition;
                        // Example: with row 2 selected, tapping row 5 sets selectedPos to 5 and
                        // rebinds row 2 in the plain style.
                        notifyItemChanged(prevSelectedPos);

                        // The listener runs after selectedPos has been updated, so it sees the new
                        // selection if it reads the adapter.
                        itemClickListener.onItemClick(itemPosition);
                    }
                });
        }
    }
}
