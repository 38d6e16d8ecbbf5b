/*
 * Shows a mixed list of payment sources in a RecyclerView: an Idram wallet balance row, ID bank
 * cards and accounts, and attached cards, each group under a generated title row. The constructor
 * and setBankCards copy the incoming list, then initListWithTitles inserts a title entry (account
 * type 12, 13 or 14) wherever a run of type 2, 3 or 4 starts. getItemViewType maps each entry's
 * account type to a layout resource id, which onCreateViewHolder inflates and onBindViewHolder
 * fills. When a row is clicked, its holder turns the layout position back into an index of the
 * title-free list through getRealPos and reports it to the ItemChooseListener. A title is added at
 * every change of type, so if types are interleaved rather than grouped, the same title appears
 * more than once.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.BankCardType;
import am.imwallet.android.data.banking.PaymentSource;
import am.imwallet.android.util.Helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each view type constant is also a layout resource id, so onCreateViewHolder can pass the
     * view type straight to inflate.
     */
    private final int MAIN_ITEM_TYPE = R.layout.bank_card_list_item;
    private final int IDRAM_ITEM_TYPE = R.layout.account_balance_header;
    private final int ID_BANK_ITEM_TYPE = R.layout.id_bank_card_item;
    private final int TITLE_ITEM_TYPE = R.layout.payment_type_title_item;
    private Context context;
    /**
     * Holds the caller's sources with the title entries mixed in, so indexes here are adapter
     * positions, not positions in the caller's list.
     */
    private List<PaymentSource> paymentSources;
    /**
     * Can stay null, so every click handler checks it before calling.
     */
    private ItemChooseListener itemChooseListener;
    private boolean isDefaultEnable;
    private final Account account;

    public BankCardRecyclerAdapter(Context context, List<PaymentSource> arrayList, boolean isDefaultEnable) {
        this.context = context;
        this.isDefaultEnable = isDefaultEnable;
        account = Helper.getAccount(context);
        // The list is copied so that inserting title entries changes only the adapter's copy,
        // never the caller's list.
        if (arrayList != null && arrayList.size() > 0) {
            paymentSources = new ArrayList<>(arrayList);
            initListWithTitles();
        } else {
            paymentSources = new ArrayList<>();
        }
    }

    public void setItemChooseListener(ItemChooseListener itemChooseListener) {
        this.itemChooseListener = itemChooseListener;
    }

    @Override
    public int getItemCount() {
        if (paymentSources != null) {
            return paymentSources.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Account types above 10 mark the inserted title rows
        if (paymentSources.get(position).getAccountType() > 10) {
            return TITLE_ITEM_TYPE;
        } else {
            // Type 1 is the Idram balance header, and types 2 (cards) and 3 (accounts) share one
            // layout. Everything else, including type 4 and any type of 10 or less not listed,
            // uses the main card layout.
            switch (paymentSources.get(position).getAccountType()) {
                case 1:
                    return IDRAM_ITEM_TYPE;
                case 2:
                case 3:
                    return ID_BANK_ITEM_TYPE;
                default:
                    return MAIN_ITEM_TYPE;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the same view type as onCreateViewHolder, so each cast matches the
        // holder class created for that layout.
        switch (getItemViewType(position)) {
            case IDRAM_ITEM_TYPE:
                IdramBalanceHolder itemHolder = (IdramBalanceHolder) holder;
                // The account is read again on each bind. If it is null, the row shows "0" as the
                // balance and an empty id.
                Account account = Helper.getAccount(context);
                String amount = "0";
                if (account != null) {
                    amount = account.getFormattedBalance();
                }
                // dram_sign is a format string that takes the formatted amount as its argument.
                String dramSign = context.getString(R.string.dram_sign, amount);
                itemHolder.getTxtBalance().setText(dramSign);
                itemHolder.getTxtIdramId().setText(account != null ? account.getAccountId() : "");
                break;
            case ID_BANK_ITEM_TYPE:
                IdBankHolder idBankHolder = (IdBankHolder) holder;
                PaymentSource paymentSource = paymentSources.get(position);
                String balance = paymentSource.getBalance();
                // A null or empty balance clears the text, so a recycled holder does not keep
                // another row's balance.
                if (!TextUtils.isEmpty(balance)) {
                    idBankHolder.getTxtBalance().setText(balance.concat(" ").concat(paymentSource.getCurrency()));
                } else {
                    idBankHolder.getTxtBalance().setText("");
                }
                idBankHolder.getTxtAccountName().setText(paymentSource.getAccountCategoryName());
                // Type 3 accounts show an account number and no card image. Type 2 cards show the
                // card id and an image loaded by Glide.
                if (paymentSource.getAccountType() == 3) {
                    idBankHolder.getIdBankCardIcon().setVisibility(View.GONE);
                    idBankHolder.getLineShort().setVisibility(View.GONE);
                    idBankHolder.getLineLong().setVisibility(View.VISIBLE);
                    idBankHolder.getTxtCardInfo().setText(paymentSource.getAccountNumber());
                } else {
                    idBankHolder.getTxtCardInfo().setText(paymentSource.getCardId());
                    idBankHolder.getIdBankCardIcon().setVisibility(View.VISIBLE);
                    idBankHolder.getLineShort().setVisibility(View.VISIBLE);
                    idBankHolder.getLineLong().setVisibility(View.GONE);
                    // Glide rounds the image corners by 4dp and resizes it to 56x36dp.
                    // DiskCacheStrategy.RESOURCE stores the transformed image on disk.
                    RequestOptions cardImageOptions = new RequestOptions()
                            .transform(new RoundedCorners(Helper.dpToPx(4)))
                            .override(Helper.dpToPx(56),
                                    Helper.dpToPx(36));
                    Glide.with(idBankHolder.getIdBankCardIcon().getContext())
                            .load(paymentSource.getImageUrl())
                            .apply(cardImageOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(idBankHolder.getIdBankCardIcon());
                }
                // This divider logic overrides the visibility set above. If the next row has a
                // different account type, both lines are hidden. For example, with [T12, 2, 2,
                // T13, 3], position 2 is followed by type 13, so it gets no divider before the
                // next title.
                if (paymentSources.size() > position + 1) {
                    if (!paymentSources.get(position + 1).getAccountType().equals(paymentSources.get(position).getAccountType())) {
                        idBankHolder.getLineShort().setVisibility(View.GONE);
                        idBankHolder.getLineLong().setVisibility(View.GONE);
                    }
                } else {
                    // Reached only when this is the last row, which then gets the long divider.
                    if (paymentSources.size() - 1 == position) {
                        idBankHolder.getLineShort().setVisibility(View.GONE);
                        idBankHolder.getLineLong().setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TITLE_ITEM_TYPE:
                TitleItemHolder titleItemHolder = (TitleItemHolder) holder;
                PaymentSource source = paymentSources.get(position);
                titleItemHolder.getTxtTitle().setText(source.getAccountCategoryName());
                break;
            default:
                MainHolder mainHolder = (MainHolder) holder;
                PaymentSource bankCard = paymentSources.get(position);
                // A null entry leaves the recycled views untouched.
                if (bankCard != null) {
                    mainHolder.getTxtCardName().setText(bankCard.getAccountCategoryName());
                    mainHolder.getTxtCardInfo().setText(bankCard.getCardId());
                    BankCardType cardType = bankCard.getCardType();
                    // An unrecognised card type clears the icon, so a recycled holder does not
                    // show the previous card's logo.
                    if (cardType == BankCardType.ARCA) {
                        mainHolder.getImgCardType().setImageResource(R.drawable.ic_arca);
                    } else if (cardType == BankCardType.VISA) {
                        mainHolder.getImgCardType().setImageResource(R.drawable.visa_big);
                    } else if (cardType == BankCardType.AMEX) {
                        mainHolder.getImgCardType().setImageResource(R.drawable.american_express_big);
                    } else if (cardType == BankCardType.MASTER_CARD) {
                        mainHolder.getImgCardType().setImageResource(R.drawable.master_card_big);
                    } else {
                        mainHolder.getImgCardType().setImageDrawable(null);
                    }

                    // Only the last row in the list gets the full-width line. Every other main row
                    // gets the short one, whatever type follows it.
                    if (paymentSources.size() - 1 == position) {
                        mainHolder.getLineLong().setVisibility(View.VISIBLE);
                        mainHolder.getLineShort().setVisibility(View.GONE);
                    } else {
                        mainHolder.getLineLong().setVisibility(View.GONE);
                        mainHolder.getLineShort().setVisibility(View.VISIBLE);
                    }

                    // INVALID shows a red label and NOT_VERIFIED an orange one. Any other state
                    // hides both views. Each case sets visibility explicitly because holders are
                    // reused.
                    switch (bankCard.getCardVerificationType()) {
                        case INVALID:
                            mainHolder.getTxtVerificationType().setVisibility(View.VISIBLE);
                            mainHolder.getImgVerificationType().setVisibility(View.VISIBLE);
                            mainHolder.getTxtVerificationType().setText(context.getString(R.string.invalid_key));
                            mainHolder.getTxtVerificationType().setTextColor(context.getResources().getColor(R.color.red_1));
                            mainHolder.getImgVerificationType().setImageResource(R.drawable.invalid_card_info);
                            break;
                        case NOT_VERIFIED:
                            mainHolder.getTxtVerificationType().setVisibility(View.VISIBLE);
                            mainHolder.getImgVerificationType().setVisibility(View.VISIBLE);
                            mainHolder.getTxtVerificationType().setTextColor(context.getResources().getColor(R.color.orange_1));
                            mainHolder.getTxtVerificationType().setText(context.getString(R.string.not_verified_key));
                            mainHolder.getImgVerificationType().setImageResource(R.drawable.not_verified_card_info);
                            break;
                        default:
                            mainHolder.getTxtVerificationType().setVisibility(View.GONE);
                            mainHolder.getImgVerificationType().setVisibility(View.GONE);
                            break;
                    }
                }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the layout resource id returned by getItemViewType.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(i, viewGroup, false);
        switch (i) {
            case IDRAM_ITEM_TYPE:
                return new IdramBalanceHolder(view);
            case ID_BANK_ITEM_TYPE:
                return new IdBankHolder(view);
            case TITLE_ITEM_TYPE:
                return new TitleItemHolder(view);
            default:
                return new MainHolder(view);
        }

    }

    /**
     * Replaces the data and rebuilds the title rows the same way the constructor does. It does not
     * notify the adapter, so the caller must trigger a refresh for the change to show.
     */
    public void setBankCards(List<PaymentSource> paymentSourceList) {
        if (paymentSourceList != null && paymentSourceList.size() > 0) {
            paymentSources = new ArrayList<>(paymentSourceList);
            initListWithTitles();
        } else {
            paymentSources = new ArrayList<>();
        }
    }

    // Converts an adapter position to an index that skips the title rows
    private int getRealPos(int position) {
        // A list with a single entry has no title row before it, so position 0 maps to itself.
        if (paymentSources.size() == 1 && position == 0) {
            return 0;
        }
        int mapPosInc = 0;
        // Counts the title rows (type above 10) before the position and subtracts them. With [1,
        // T12, 2, 2, T14, 4], position 5 passes two titles and maps to 3, the type 4 entry in [1,
        // 2, 2, 4]. The Idram row is not a title, so it counts as index 0.
        for (int i = 0; i < position; i++) {
            if (paymentSources.get(i).getAccountType() > 10)
                mapPosInc++;
        }
        // When position is RecyclerView.NO_POSITION (-1), the loop does not run and -1 is
        // returned, which the click handlers check for.
        return position - mapPosInc;
    }

    // Inserts a title row before each group of payment sources with the same account type
    private void initListWithTitles() {
        if (paymentSources != null && paymentSources.size() > 0) {
            Map<Integer, PaymentSource> map = new HashMap<>();
            // The Idram row (type 1) never gets a title. A first entry of type 2, 3 or 4 gets one
            // at index 0, and any other type gets none.
            if (paymentSources.get(0).getAccountType() != 1) {
                PaymentSource source = new PaymentSource();
                switch (paymentSources.get(0).getAccountType()) {
                    case 2:
                        source.setAccountType(12);
                        source.setAccountCategoryName(context.getString(R.string.idbank_cards_key));
                        map.put(0, source);
                        break;
                    case 3:
                        source.setAccountType(13);
                        source.setAccountCategoryName(context.getString(R.string.idbank_accounts_key));
                        map.put(0, source);
                        break;
                    case 4:
                        source.setAccountType(14);
                        source.setAccountCategoryName(context.getString(R.string.attached_cards_key));
                        map.put(0, source);
                        break;
                }
            }
            // Looks for each point where the account type changes from the entry before. The
            // title's type is the source type plus 10, so getItemViewType treats it as a title and
            // the divider check sees a type change.
            for (int i = 1; i < paymentSources.size(); i++) {
                if (!paymentSources.get(i).getAccountType().equals(paymentSources.get(i - 1).getAccountType())) {
                    PaymentSource source = new PaymentSource();
                    switch (paymentSources.get(i).getAccountType()) {
                        case 2:
                            source.setAccountType(12);
                            source.setAccountCategoryName(context.getString(R.string.idbank_cards_key));
                            // The key is the title's index in the finished list. i is the entry's
                            // index in the original list, and map.size() counts the titles already
                            // queued, each of which pushes the entry one step later. For [1, 2, 2,
                            // 4], the titles get keys 0+1=1 and 1+3=4, giving [1, T12, 2, 2, T14,
                            // 4].
                            map.put(map.size() + i, source);
                            break;
                        case 3:
                            source.setAccountType(13);
                            source.setAccountCategoryName(context.getString(R.string.idbank_accounts_key));
                            map.put(map.size() + i, source);
                            break;
                        case 4:
                            source.setAccountType(14);
                            source.setAccountCategoryName(context.getString(R.string.attached_cards_key));
                            map.put(map.size() + i, source);
                            break;
                    }
                }
            }
            if (map.size() > 0) {
                // A HashMap has no key order, so the keys are sorted first. Inserting in ascending
                // order keeps each key correct, because every key already allows for the titles
                // placed before it.
                List<Integer> list = new ArrayList<>(map.keySet());
                Collections.sort(list);
                for (Integer i : list) {
                    paymentSources.add(i, map.get(i));
                }
            }
        }

    }

    /**
     * pos is an index into the source list without titles, from getRealPos. onMainItemChoose gets
     * -1 when the Idram balance row is tapped.
     */
    public interface ItemChooseListener {
        void onMainItemChoose(int pos);
        void onIdBankCardChoose(int pos, boolean isBankCard);
    }

    /**
     * Holder for the main card layout: card name, card id, card-brand logo, dividers and
     * verification status.
     */
    private class MainHolder extends RecyclerView.ViewHolder {
        private TextView txtCardName;
        private TextView txtCardInfo;
        private AppCompatImageView imgCardType;
        private View lineShort;
        private View lineLong;
        private TextView txtDefault;
        private AppCompatTextView txtVerificationType;
        private AppCompatImageView imgVerificationType;

        MainHolder(View itemView) {
            super(itemView);
            txtCardName = itemView.findViewById(R.id.bank_card_name);
            txtCardInfo = itemView.findViewById(R.id.bank_card_info);
            imgCardType = itemView.findViewById(R.id.bank_card_icon);
            lineShort = itemView.findViewById(R.id.line_short);
            lineLong = itemView.findViewById(R.id.line_long);
            txtDefault = itemView.findViewById(R.id.txt_default_label);
            txtVerificationType = itemView.findViewById(R.id.txt_verification_type);
            imgVerificationType = itemView.findViewById(R.id.img_verification_type);

            itemView.setOnClickListener(v -> {
                // getLayoutPosition can return NO_POSITION during layout changes. getRealPos
                // passes it on as -1, and the check below then skips the callback.
                int pos = getRealPos(getLayoutPosition());
                if (itemChooseListener != null && pos != -1)
                    itemChooseListener.onMainItemChoose(pos);
            });
        }

        TextView getTxtCardName() {
            return txtCardName;
        }

        TextView getTxtCardInfo() {
            return txtCardInfo;
        }

        AppCompatImageView getImgCardType() {
            return imgCardType;
        }

        View getLineShort() {
            return lineShort;
        }

        View getLineLong() {
            return lineLong;
        }

        public AppCompatTextView getTxtVerificationType() {
            return txtVerificationType;
        }

        AppCompatImageView getImgVerificationType() {
            return imgVerificationType;
        }
    }

    private class IdramBalanceHolder extends RecyclerView.ViewHolder {
        private TextView txtBalance;
        private TextView txtIdramId;
        private TextView txtDefault;

        IdramBalanceHolder(View itemView) {
            super(itemView);
            txtBalance = itemView.findViewById(R.id.txt_balance);
            txtIdramId = itemView.findViewById(R.id.txt_idram_id);
            txtDefault = itemView.findViewById(R.id.txt_default_label);
            // The balance row reports -1 instead of a position, since it is not tied to a card.
            itemView.setOnClickListener(view -> {
                if (itemChooseListener != null)
                    itemChooseListener.onMainItemChoose(-1);
            });
        }

        TextView getTxtBalance() {
            return txtBalance;
        }

        TextView getTxtIdramId() {
            return txtIdramId;
        }
    }

    private class IdBankHolder extends RecyclerView.ViewHolder {
        private TextView txtAccountName;
        private TextView txtBalance;
        private TextView txtCardInfo;
        private ImageView idBankCardIcon;
        private View lineShort;
        private View lineLong;
        private TextView txtDefault;

        IdBankHolder(View itemView) {
            super(itemView);
            txtAccountName = itemView.findViewById(R.id.id_bank_account_name);
            txtBalance = itemView.findViewById(R.id.txt_balance);
            txtCardInfo = itemView.findViewById(R.id.id_bank_card_info);
            idBankCardIcon = itemView.findViewById(R.id.id_bank_card_icon);
            lineShort = itemView.findViewById(R.id.line_short);
            lineLong = itemView.findViewById(R.id.line_long);
            txtDefault = itemView.findViewById(R.id.txt_default_label);

            itemView.setOnClickListener(v -> {
                // isBankCard is true for type 2 cards and false for type 3 accounts. The type is
                // read at the raw layout position, while the listener gets the index returned by
                // getRealPos.
                int pos = getRealPos(getLayoutPosition());
                if (itemChooseListener != null && pos != -1)
                    itemChooseListener.onIdBankCardChoose(pos,
                            paymentSources.get(getLayoutPosition()).getAccountType() != 3);
            });
        }

        TextView getTxtAccountName() {
            return txtAccountName;
        }

        TextView getTxtBalance() {
            return txtBalance;
        }

        TextView getTxtCardInfo() {
            return txtCardInfo;
        }

        ImageView getIdBankCardIcon() {
            return idBankCardIcon;
        }

        View getLineShort() {
            return lineShort;
        }

        View getLineLong() {
            return lineLong;
        }
    }

    /**
     * Holder for the inserted title rows. It has no click listener, so tapping a title reports
     * nothing.
     */
    private class TitleItemHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;

        TitleItemHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_title);
        }

        TextView getTxtTitle() {
            return txtTitle;
        }
    }

}
