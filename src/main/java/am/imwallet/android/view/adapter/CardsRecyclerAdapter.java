/*
 * Shows saved bank cards as swipeable rows with the card number tail, the card name and a network
 * icon. Delete taps are reported by position to an ItemActionListener. A ViewBinderHelper tracks
 * each row's open or closed swipe state under the card's binding id. It is set so that opening one
 * row closes any other open row. The list given to the constructor or to setBankCards is read
 * directly by getItemCount and onBindViewHolder.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.BankCardModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class CardsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<BankCardModel> bankCards;

    /**
     * Swipe state is stored under each card's binding id rather than on the view, so it follows
     * the card when views are recycled.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();

    private ItemActionListener itemActionListener;

    public CardsRecyclerAdapter(List<BankCardModel> bankCards) {
        this.bankCards = bankCards;
        // With this setting, only one row can be swiped open at a time.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so onBindViewHolder is never reached with no list.
        if (bankCards != null) {
            return bankCards.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item_new, parent, false);
        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;

        BankCardModel item = bankCards.get(position);

        // bind runs on every bind so that a recycled SwipeRevealLayout shows this card's open or
        // closed state rather than the previous card's.
        viewBinderHelper.bind(mainHolder.swipeRevealLayout, item.getBindingId());

        mainHolder.txtNumber.setText(item.getCardNumberTail());
        mainHolder.txtBankName.setText(item.getCardName());

        // The icon is picked from the card's network type. Only these four types set an image
        // here.
        switch (item.getCardType()) {
            case AMEX:
                mainHolder.imgIcon.setImageResource(R.drawable.amex);
                break;
            case VISA:
                mainHolder.imgIcon.setImageResource(R.drawable.visa_mid);
                break;
            case MASTER_CARD:
                mainHolder.imgIcon.setImageResource(R.drawable.master_mid);
                break;
            case ARCA:
                mainHolder.imgIcon.setImageResource(R.drawable.arca_small_one);
                break;
        }
    }


    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public interface ItemActionListener {
        void onItemDelete(int pos);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private SwipeRevealLayout swipeRevealLayout;
        private TextView txtNumber;
        private ImageView imgIcon;
        private TextView txtBankName;

        MainHolder(View itemView) {
            super(itemView);

            this.swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
            this.txtNumber = itemView.findViewById(R.id.txt_number);
            this.imgIcon = itemView.findViewById(R.id.img_icon);
            this.txtBankName = itemView.findViewById(R.id.txt_bank_name);

            itemView.findViewById(R.id.delete_lay).setOnClickListener(view -> {
                int pos = getAdapterPosition();
                // Taps are dropped while the row has no position or when no listener has been
                // registered.
                if (pos != RecyclerView.NO_POSITION && itemActionListener != null) {
                    itemActionListener.onItemDelete(pos);
                }
            });
        }
    }

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<BankCardModel> getBankCards() {
        return bankCards;
    }

    /**
     * Like the constructor, this only swaps the reference; the RecyclerView refreshes only after
     * the caller notifies the adapter.
     */
    public void setBankCards(List<BankCardModel> bankCards) {
        this.bankCards = bankCards;
    }
}
