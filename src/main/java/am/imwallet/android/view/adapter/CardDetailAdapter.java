/*
 * Binds a list of banking items into card-detail rows: a Glide-loaded card image, expiry date,
 * embossed name, card number, a masked or revealed CVV, and a status banner chosen from the card's
 * status. The list is set through setBankCardModelList. The eye-icon click handler in each view
 * holder reads the same list by adapter position. Tapping the eye on a shown CVV hides it by
 * clearing the item's show flag. Otherwise the tap hands the position to the registered
 * CvvClickListener. onBindViewHolder reads that same flag, so the revealed or hidden state
 * survives rebinding and view recycling.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.banking.BankCardModel;
import am.imwallet.android.data.banking.BaseBankingType;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class CardDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements are cast to BankCardModel both in onBindViewHolder and in the click handler, so the
     * list must hold only that subtype. It stays null until setBankCardModelList is called.
     */
    private List<BaseBankingType> bankCardModelList;
    private Context context;
    private CvvClickListener cvvClickListener;

    public CardDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // While no list has been set, the count is 0, so RecyclerView never asks onBindViewHolder
        // to read from a null list.
        if (bankCardModelList != null) {
            return bankCardModelList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BankCardModel item = (BankCardModel) bankCardModelList.get(position);
        CardDetailViewHolder viewHolder = (CardDetailViewHolder) holder;

        if (item.getImageUrl() != null) {
            // The width is fixed at 300dp, converted to pixels, while Target.SIZE_ORIGINAL keeps
            // the source height. RoundedCorners takes its radius in pixels, so the 16 is not
            // density-scaled. DiskCacheStrategy.RESOURCE caches the resized, rounded result rather
            // than the downloaded original.
            RequestOptions options = new RequestOptions()
                    .override(Helper.dpToPx(300), Target.SIZE_ORIGINAL)
                    .transforms(new RoundedCorners(16));
            RequestOptions requestCachingStrategy = options
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(item.getImageUrl())
                    .apply(requestCachingStrategy)
                    .into(viewHolder.cardImage);
        } else {
            // A recycled holder may still have a pending request or a bitmap from another card.
            // Clearing both keeps an image-less card from showing a previous card's picture.
            Glide.with(context).clear(viewHolder.cardImage);
            viewHolder.cardImage.setImageDrawable(null);
        }

        // Helper converts the expiry date from the first pattern to the second, with the patterns
        // passed exactly as written here.
        viewHolder.txtCardExpDate.setText(Helper.formatDateFromOneToAnother(item.getExpiryDate(), "dd.mm.YYYY", "mm/YY"));
        viewHolder.txtCardUserName.setText(item.getEmbossedName());

        // Only virtual cards show the eye icon and the CVV row. INVISIBLE rather than GONE keeps
        // their space, so the card layout does not shift between virtual and physical cards.
        if(item.isVirtual()){
            viewHolder.txtCardNumber.setText(item.getVirtualCardNumber());
            viewHolder.imgShowCardNumber.setVisibility(View.VISIBLE);
            viewHolder.layCvv.setVisibility(View.VISIBLE);
        }else{
            viewHolder.txtCardNumber.setText(item.getNumber());
            viewHolder.imgShowCardNumber.setVisibility(View.INVISIBLE);
            viewHolder.layCvv.setVisibility(View.INVISIBLE);
        }

        // The CVV is revealed only when the item's show flag is set and a CVV value is present;
        // every other case shows "***" with the closed eye. Each branch sets both the text and the
        // icon, because a recycled holder may carry the other state.
        if (item.isShowCvv()) {
            if (TextUtils.isEmpty(item.getCardCvv())) {
                viewHolder.txtCvv.setText("***");
                viewHolder.imgShowCardNumber.setImageDrawable(context.getDrawable(R.drawable.orange_eye_close));
            } else {
                viewHolder.imgShowCardNumber.setImageDrawable(context.getDrawable(R.drawable.orange_eye_open));
                viewHolder.txtCvv.setText(item.getCardCvv());
            }
        } else {
            viewHolder.txtCvv.setText("***");
            viewHolder.imgShowCardNumber.setImageDrawable(context.getDrawable(R.drawable.orange_eye_close));
        }

        // Every status except the two active ones and the default shows the banner and dims the
        // image to half opacity. Those three hide the banner and restore full opacity. Every
        // branch sets the alpha explicitly, so a recycled holder never keeps a dimmed image.
        switch (item.getCardStatusValue()) {
            case STATUS_TO_ACTIVATED: {
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.green_4));
                viewHolder.txtOrderCardStatus.setText(context.getString(R.string.your_card_has_been_issued_and_is_ready_to_activate_key));
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }

            case STATUS_DELIVERED: {
                // The text is the ready-to-activate string plus a space. For corporation "277" the
                // label comes from get_the_card_key, and for "278" from card_delivery_key. If a
                // date D is present, the label, D and a comma are appended. If an address A is
                // present, it is appended too, with the label added first only when no date
                // preceded it. With both present the text ends "label D,A"; with only A it ends
                // "label A". Any other corporation value gets the base text alone.
                String orderStatusText = context.getString(R.string.your_card_has_been_issued_and_is_ready_to_activate_key) + " ";
                if (item.getCorporation().equals("277")) {
                    if (!TextUtils.isEmpty(item.getDeliveryDate())) {
                        orderStatusText
                                = orderStatusText
                                .concat(context.getString(R.string.get_the_card_key))
                                .concat(item.getDeliveryDate()).concat(",");
                    }
                    if (!TextUtils.isEmpty(item.getDeliveryAddress())) {
                        if (TextUtils.isEmpty(item.getDeliveryDate())) {
                            orderStatusText = orderStatusText.concat(context.getString(R.string.get_the_card_key));
                        }
                        orderStatusText = orderStatusText.concat(item.getDeliveryAddress());
                    }
                } else if (item.getCorporation().equals("278")) {
                    if (!TextUtils.isEmpty(item.getDeliveryDate())) {
                        orderStatusText
                                = orderStatusText
                                .concat(context.getString(R.string.card_delivery_key))
                                .concat(item.getDeliveryDate()).concat(",");
                    }
                    if (!TextUtils.isEmpty(item.getDeliveryAddress())) {
                        if (TextUtils.isEmpty(item.getDeliveryDate())) {
                            orderStatusText = orderStatusText.concat(context.getString(R.string.card_delivery_key));
                        }
                        orderStatusText = orderStatusText.concat(item.getDeliveryAddress());
                    }
                }
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.green_4));
                viewHolder.txtOrderCardStatus.setText(orderStatusText);
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }


            case STATUS_IN_PROCESS: {

                // The text is assembled the same way as in the delivered case, but starts from the
                // in-process string and uses an orange rather than a green background.
                String orderStatusText = context.getString(R.string.your_card_is_in_process_of_issuance_key) + " ";

                if (item.getCorporation().equals("277")) {
                    if (!TextUtils.isEmpty(item.getDeliveryDate())) {
                        orderStatusText = orderStatusText.concat(context.getString(R.string.get_the_card_key))
                                .concat(item.getDeliveryDate()).concat(",");
                    }
                    if (!TextUtils.isEmpty(item.getDeliveryAddress())) {
                        if (TextUtils.isEmpty(item.getDeliveryDate())) {
                            orderStatusText = orderStatusText.concat(context.getString(R.string.get_the_card_key));
                        }
                        orderStatusText = orderStatusText.concat(item.getDeliveryAddress());
                    }

                } else if (item.getCorporation().equals("278")) {
                    if (!TextUtils.isEmpty(item.getDeliveryDate())) {
                        orderStatusText = orderStatusText.concat(context.getString(R.string.card_delivery_key))
                                .concat(item.getDeliveryDate()).concat(",");
                    }
                    if (!TextUtils.isEmpty(item.getDeliveryAddress())) {
                        if (TextUtils.isEmpty(item.getDeliveryDate())) {
                            orderStatusText = orderStatusText.concat(context.getString(R.string.card_delivery_key));
                        }
                        orderStatusText = orderStatusText.concat(item.getDeliveryAddress());
                    }
                }
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.orange_1));
                viewHolder.txtOrderCardStatus.setText(orderStatusText);
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }

            case STATUS_UNDEFINED: {
                viewHolder.txtOrderCardStatus.setText(context.getString(R.string.card_status_undefined_key));
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.red_1));
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }

            case STATUS_BLOCKED_TEMPORARY: {
                viewHolder.txtOrderCardStatus.setText(context.getString(R.string.card_status_blocked_temporary_key));
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.red_1));
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }

            case STATUS_BLOCKED_PERMANENTLY: {
                viewHolder.txtOrderCardStatus.setText(context.getString(R.string.card_status_blocked_permanently_key));
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.red_1));
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }

            // Both active statuses share the same branch: no banner and full opacity.
            case STATUS_ACTIVE_FIRST_CASE:
            case STATUS_ACTIVE_SECOND_CASE: {
                viewHolder.txtOrderCardStatus.setVisibility(View.INVISIBLE);
                viewHolder.cardImage.setAlpha(1f);
                break;
            }
            case STATUS_BLOCKED_BY_IDBANK: {
                viewHolder.txtOrderCardStatus.setText(context.getString(R.string.card_status_blocked_by_idbank_key));
                viewHolder.txtOrderCardStatus.setBackgroundColor(context.getResources().getColor(R.color.red_1));
                viewHolder.txtOrderCardStatus.setVisibility(View.VISIBLE);
                viewHolder.cardImage.setAlpha(0.5f);
                break;
            }
            // Any status not listed above is treated like an active card.
            default: {
                viewHolder.txtOrderCardStatus.setVisibility(View.INVISIBLE);
                viewHolder.cardImage.setAlpha(1f);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_detail_item, parent, false);
        return new CardDetailViewHolder(view);
    }

    /**
     * No notify call happens here, so the RecyclerView shows the new list only after the caller
     * notifies the adapter.
     */
    public void setBankCardModelList(List<BaseBankingType> bankCardModelList) {
        this.bankCardModelList = bankCardModelList;
    }

    public void setCvvClickListener(CvvClickListener cvvClickListener) {
        this.cvvClickListener = cvvClickListener;
    }

    /**
     * Receives the adapter position of a row whose CVV is hidden when its eye icon is tapped.
     */
    public interface CvvClickListener {
        void getCvv(int index);
    }

    /**
     * The holder is a non-static inner class so its click handler can read the adapter's list,
     * context and listener.
     */
    public class CardDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView cardImage;
        private TextView txtCardExpDate, txtCardNumber, txtCardUserName, txtOrderCardStatus;
        private ImageView imgShowCardNumber;
        private RelativeLayout layCvv;
        private TextView txtCvv;

        CardDetailViewHolder(View itemView) {
            super(itemView);

            this.cardImage = itemView.findViewById(R.id.img_card);
            this.txtCardExpDate = itemView.findViewById(R.id.txt_card_exp_date);
            this.txtCardNumber = itemView.findViewById(R.id.txt_card_number);
            this.txtCardUserName = itemView.findViewById(R.id.txt_card_username);
            this.txtOrderCardStatus = itemView.findViewById(R.id.txt_order_card_status);
            this.imgShowCardNumber = itemView.findViewById(R.id.img_eye);
            this.layCvv = itemView.findViewById(R.id.lay_cvv);
            this.txtCvv = itemView.findViewById(R.id.txt_cvv_value_key);

            this.imgShowCardNumber.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // the next layout pass, so the tap is ignored then.
                if (pos != RecyclerView.NO_POSITION) {
                    BankCardModel item = (BankCardModel) bankCardModelList.get(pos);
                    // Hiding happens locally: the views are updated in place and the flag is
                    // cleared, without rebinding the row.
                    if(item.isShowCvv()){
                        txtCvv.setText("***");
                        item.setShowCvv(false);
                        imgShowCardNumber.setImageDrawable(context.getDrawable(R.drawable.orange_eye_close));
                    }else{
                        // With no listener registered, tapping a hidden CVV does nothing.
                        if (cvvClickListener != null) {
                            cvvClickListener.getCvv(pos);
                        }
                    }
                }
            });
        }
    }

}
