/*
 * Binds a list of EducationService entries to rows that show a title and a logo, and keeps one row
 * marked as selected through the selectedPos index. That index starts at 0, so the first row is
 * highlighted before any tap. A tap restyles the tapped row at once and moves selectedPos. It then
 * asks RecyclerView to rebind the previously selected row so that row falls back to the plain
 * style, and finally reports the position to the registered listener.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.data.EducationService;
import am.imwallet.android.R;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SchoolsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up on the next
     * bind; setItems swaps it without notifying the RecyclerView.
     */
    private ArrayList<EducationService> items;
    private ItemClickListener itemClickListener;
    private int selectedPos = 0;



    public SchoolsRecyclerAdapter(ArrayList<EducationService> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        EducationService item = items.get(position);
        mainHolder.txtItem.setText(item.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so the mobile logo is used only when it has
        // text, and the generic logo is the fallback.
        if (TextUtils.isEmpty(items.get(position).getLogoMobile())){
            Gallery.loadImage(mainHolder.imgItem, items.get(position).getLogo(), 50);
        }else {
            Gallery.loadImage(mainHolder.imgItem, items.get(position).getLogoMobile(), 50);
        }

        // Both branches set the background and the typeface because holders are recycled; a holder
        // last bound as the selected row would otherwise keep the gray bold style.
        if (position == selectedPos){
            mainHolder.itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultBoldTypeface());

        }else {
            mainHolder.itemLay.setBackgroundResource(R.drawable.white_round_bg);
            mainHolder.txtItem.setTypeface(Helper.getDefaultTypeface());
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

            itemLay.setOnClickListener(view -> {
                int pos = getLayoutPosition();
                // With no listener set, taps neither change the selection nor restyle the row.
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemLay.setBackgroundResource(R.drawable.selected_gray_round_bg);
                    txtItem.setTypeface(Helper.getDefaultBoldTypeface());
                    int selectedPos2 = selectedPos;
                    selectedPos = pos;
                    // Only the old row is rebound, because the tapped row was styled directly
                    // above. Tapping the selected row again rebinds that same position, so it
                    // stays selected.
                    notifyItemChanged(selectedPos2);
                    itemClickListener.onItemClick(pos);
                }

            });

        }

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItems(ArrayList<EducationService> items) {
        this.items = items;
    }


}
