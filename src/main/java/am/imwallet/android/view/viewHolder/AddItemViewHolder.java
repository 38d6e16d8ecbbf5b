/*
 * A row holder with a single title text that forwards whole-row clicks to an optional listener
 * along with the row's adapter position.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AddItemViewHolder extends RecyclerView.ViewHolder {
    private TextView txtTitle;
    private ItemClickListener itemClickListener;

    public AddItemViewHolder(View itemView) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txt_title);

        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is passed unchecked, so the listener can receive -1 (NO_POSITION)
                // if the row is tapped while it is being removed.
                itemClickListener.itemClickListener(getAdapterPosition());
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setTitle(String title) {
        this.txtTitle.setText(title);
    }

    public interface ItemClickListener {
        void itemClickListener(int pos);
    }
}
