/*
 * Holds the views of a swipeable bank-card row and offers setters that fill in the card number,
 * bank name, expiry, balance texts, default label, brand icon and verification status. Delete taps
 * and main-area taps go to ItemClickListener. Taps on the balance-reveal text and the "balance not
 * available" area are wired by the caller through onDisplayBalanceClick and onLearnMoreClick with
 * plain View.OnClickListener instances. The stored Context is used only by setCardVerificationType
 * to resolve strings and colors. The swipe container is handed out through getSwipeRevealLayout.
 */
package am.imwallet.android.view.viewHolder;

import am.idram.library.payment_screen.data.CardVerificationType;
import am.imwallet.android.R;
import am.imwallet.android.data.BankCardType;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class AttachBankCardViewHolder extends RecyclerView.ViewHolder {
    private TextView txtNumber;
    private TextView txtBalance;
    private TextView txtBalanceStatus;
    private LinearLayoutCompat balanceNotAvailableLay;
    private TextView displayBalance;
    private AppCompatImageView imgIcon;
    private TextView txtExpDate;
    private TextView txtDefault;
    private TextView txtBankName;
    private RelativeLayout layMain;
    /**
     * Returned as the same object by getSwipeRevealLayout so the caller can open or close the
     * swipe for this row.
     */
    private SwipeRevealLayout swipeRevealLayout;
    /**
     * Optional; while it is null, delete and main-area taps do nothing.
     */
    private ItemClickListener itemClickListener;
    /**
     * Read only in setCardVerificationType, to resolve the status text and its color.
     */
    private Context context;
    private AppCompatTextView txtVerificationType;
    private AppCompatImageView imgVerificationType;


    public AttachBankCardViewHolder(View itemView, Context context) {
        super(itemView);
        swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
        this.context = context;

        txtNumber = itemView.findViewById(R.id.txt_number);
        txtBalance = itemView.findViewById(R.id.txt_balance);
        txtBalanceStatus = itemView.findViewById(R.id.txt_balance_status);
        balanceNotAvailableLay = itemView.findViewById(R.id.lay_balance_not_available);
        displayBalance = itemView.findViewById(R.id.txt_display_balance);
        imgIcon = itemView.findViewById(R.id.img_icon);
        txtBankName = itemView.findViewById(R.id.txt_bank_name);
        txtExpDate = itemView.findViewById(R.id.txt_exp_date);
        txtDefault = itemView.findViewById(R.id.txt_default_label);
        txtVerificationType = itemView.findViewById(R.id.txt_verification_type);
        imgVerificationType = itemView.findViewById(R.id.img_verification_type);
        layMain = itemView.findViewById(R.id.lay_main);

        // The delete action and the main area report separate callbacks. Delete uses the adapter
        // position, the main area the layout position; both skip -1, so the listener never
        // receives NO_POSITION.
        itemView.findViewById(R.id.delete_lay).setOnClickListener(view -> {
            int pos = getAdapterPosition();
            if (pos != -1) {
                if (itemClickListener != null) {
                    itemClickListener.deleteItem(pos);
                }
            }
        });
        layMain.setOnClickListener(view -> {
            int pos = getLayoutPosition();
            if (pos != -1) {
                if (itemClickListener != null) {
                    itemClickListener.itemClick(pos);
                }
            }
        });
    }

    public SwipeRevealLayout getSwipeRevealLayout() {
        return swipeRevealLayout;
    }

    /**
     * Each call replaces whatever listener the balance-reveal text had before.
     */
    public void onDisplayBalanceClick(View.OnClickListener onClickListener) {
        displayBalance.setOnClickListener(onClickListener);
    }

    /**
     * Each call replaces the listener on the whole "balance not available" layout, not just its
     * text.
     */
    public void onLearnMoreClick(View.OnClickListener onClickListener) {
        balanceNotAvailableLay.setOnClickListener(onClickListener);
    }

    public void setBalance(String balance) {
        txtBalance.setText(balance);
    }

    public void setBalanceStatus(String balanceStatus) {
        txtBalanceStatus.setText(balanceStatus);
    }

    /**
     * A null or unlisted type clears the image, so a reused row does not keep the previous
     * card's icon.
     */
    public void setCardImage(BankCardType cardType) {
        imgIcon.setImageDrawable(null);
        if (cardType != null) {
            switch (cardType) {
                case AMEX:
                    imgIcon.setImageResource(R.drawable.amex);
                    break;
                case VISA:
                    imgIcon.setImageResource(R.drawable.visa_mid);
                    break;
                case MASTER_CARD:
                    imgIcon.setImageResource(R.drawable.master_mid);
                    break;
                case ARCA:
                    imgIcon.setImageResource(R.drawable.arca_small_one);
                    break;
            }
        }
    }

    public void setCardName(String cardName) {
        txtBankName.setText(cardName);
    }

    /**
     * Expects one of View.VISIBLE, View.INVISIBLE or View.GONE, passed straight through.
     */
    public void showDisplayBalance(int visibility) {
        displayBalance.setVisibility(visibility);
    }

    public void showBalanceNotAvailableLay(int visibility) {
        balanceNotAvailableLay.setVisibility(visibility);
    }

    public void setExpDate(String date) {
        txtExpDate.setText(date);
    }

    public void setDefault(boolean isDefault) {
        // GONE rather than INVISIBLE, so a non-default card frees the label's space in the row.
        if (isDefault) {
            txtDefault.setVisibility(View.VISIBLE);
        } else {
            txtDefault.setVisibility(View.GONE);
        }
    }

    public void setCardNumber(String number) {
        txtNumber.setText(number);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * type must be non-null, because a switch on a null enum throws NullPointerException.
     */
    public void setCardVerificationType(CardVerificationType type) {
        switch (type) {
            // INVALID and NOT_VERIFIED set the same views, differing only in text, color and icon,
            // so every change to one case should be mirrored in the other.
            case INVALID:
                txtVerificationType.setVisibility(View.VISIBLE);
                imgVerificationType.setVisibility(View.VISIBLE);
                txtVerificationType.setText(context.getString(R.string.invalid_key));
                txtVerificationType.setTextColor(context.getResources().getColor(R.color.red_1));
                imgVerificationType.setImageResource(R.drawable.invalid_card_info);
                break;
            case NOT_VERIFIED:
                txtVerificationType.setVisibility(View.VISIBLE);
                imgVerificationType.setVisibility(View.VISIBLE);
                txtVerificationType.setTextColor(context.getResources().getColor(R.color.orange_1));
                txtVerificationType.setText(context.getString(R.string.not_verified_key));
                imgVerificationType.setImageResource(R.drawable.not_verified_card_info);
                break;
            // Any other verification type hides both views, which also clears a status left over
            // from a recycled row.
            default:
                txtVerificationType.setVisibility(View.GONE);
                imgVerificationType.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * deleteItem receives the adapter position and itemClick receives the layout position; both
     * are already filtered to exclude -1.
     */
    public interface ItemClickListener {
        void deleteItem(int pos);

        void itemClick(int pos);
    }
}
