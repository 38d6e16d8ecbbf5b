/*
 * Shows a mixed list of banking items in a RecyclerView: attached cards, bank cards, accounts,
 * deposits, loans, the user's loans, bonds and "add" entries. The integer from each item's getType
 * picks both the layout and holder in onCreateViewHolder and the binding branch in
 * onBindViewHolder, so the two switches must stay in step. Binding copies model fields into the
 * holder and, for swipeable rows, registers the row's swipe layout with the shared
 * ViewBinderHelper under an item id. Holder callbacks look up the item at the position they report
 * and pass it, with its type, to the adapter's ItemClickListener. The list comes from
 * setBankingTypeList, which sends no change notification, so the caller must notify the
 * RecyclerView after swapping it.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.idram.library.payment_screen.data.BankingAccountCategory;
import am.imwallet.android.data.Account;
import am.imwallet.android.data.banking.AttachCardBankingModel;
import am.imwallet.android.data.banking.BankAddItem;
import am.imwallet.android.data.banking.BankCardModel;
import am.imwallet.android.data.banking.BankingAccountModel;
import am.imwallet.android.data.banking.BankingBondsModel;
import am.imwallet.android.data.banking.BankingDepositModel;
import am.imwallet.android.data.banking.BankingLoanModel;
import am.imwallet.android.data.banking.BankingMyLoanModel;
import am.imwallet.android.data.banking.BaseBankingType;
import am.imwallet.android.util.Gallery;
import am.imwallet.android.util.Helper;
import am.imwallet.android.view.viewHolder.AddItemViewHolder;
import am.imwallet.android.view.viewHolder.AttachBankCardViewHolder;
import am.imwallet.android.view.viewHolder.BankCardViewHolder;
import am.imwallet.android.view.viewHolder.BankingAccountViewHolder;
import am.imwallet.android.view.viewHolder.BankingBondsViewHolder;
import am.imwallet.android.view.viewHolder.BankingDepositViewHolder;
import am.imwallet.android.view.viewHolder.BankingLoanViewHolder;
import am.imwallet.android.view.viewHolder.LoanViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.List;

public class BankingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setBankingTypeList is called. Until then getItemCount reports 0, so no other
     * method reads it.
     */
    private List<BaseBankingType> list;
    /**
     * Shared helper that tracks each swipe-reveal layout's open or locked state by an item id, so
     * a recycled holder shows the state of the item it is now bound to.
     */
    private ViewBinderHelper viewBinderHelper;
    private final Account account;
    /**
     * May be null. Every forwarded callback checks it first, so events are dropped silently when
     * no listener is set.
     */
    private ItemClickListener listener;

    /**
     * The account is read once here, and the list stays null, so the adapter shows nothing until a
     * list is set.
     */
    public BankingItemAdapter(ViewBinderHelper viewBinderHelper, Context context, ItemClickListener listener) {
        this.context = context;
        account = Helper.getAccount(context);
        this.listener = listener;
        this.viewBinderHelper = viewBinderHelper;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * RecyclerView only asks about positions below getItemCount, so the list is non-null whenever
     * this runs.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        // Maps each supported type (4, 5, 6, 7, 8, 9, 10, 14) to a layout and holder. Any other
        // type throws IllegalArgumentException, so a new kind of item needs a case here and one in
        // onBindViewHolder.
        switch (viewType) {
            case 6: // bank card
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_card_item, parent, false);
                viewHolder = new BankCardViewHolder(view, context);
                break;
            case 7: // account
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banking_account_item, parent, false);
                viewHolder = new BankingAccountViewHolder(view, context);
                break;
            case 8: // deposit
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banking_deposit_item, parent, false);
                viewHolder = new BankingDepositViewHolder(view, context);
                break;
            case 9: // loan
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banking_loan_item, parent, false);
                viewHolder = new BankingLoanViewHolder(view, context);
                break;
            case 10: // my loan
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_loan_item, parent, false);
                viewHolder = new LoanViewHolder(view, context);
                break;
            case 5: // add item
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item, parent, false);
                viewHolder = new AddItemViewHolder(view);
                break;
            case 4: // attached card
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_new, parent, false);
                viewHolder = new AttachBankCardViewHolder(view, context);
                break;
            case 14: // bonds
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banking_bonds_item, parent, false);
                viewHolder = new BankingBondsViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each branch casts both the holder and the model. This relies on onCreateViewHolder
        // having built the holder for the same type, and on every item of that type being the
        // matching model class. A mismatch throws ClassCastException.
        switch (getItemViewType(position)) {
            case 4:
                AttachBankCardViewHolder cardAttachmentViewHolder = (AttachBankCardViewHolder) holder;
                AttachCardBankingModel attachCardBankingModel = (AttachCardBankingModel) list.get(position);

                cardAttachmentViewHolder.setCardImage(attachCardBankingModel.getCardType());
                cardAttachmentViewHolder.setCardName(attachCardBankingModel.getCardName());
                cardAttachmentViewHolder.setCardNumber(attachCardBankingModel.getCardNumberTail());
                cardAttachmentViewHolder.setExpDate(attachCardBankingModel.getExpiry());
                cardAttachmentViewHolder.setCardVerificationType(attachCardBankingModel.getCardVerificationType());
                // Keying the swipe layout by the card's binding id lets ViewBinderHelper restore
                // that card's open or closed state when the holder is reused for another row.
                viewBinderHelper.bind(cardAttachmentViewHolder.getSwipeRevealLayout(), attachCardBankingModel.getBindingId());

                // The callbacks re-read the list at the position the holder reports instead of
                // capturing this model, so they act on whatever item sits at that position when
                // the event fires.
                cardAttachmentViewHolder.setItemClickListener(new AttachBankCardViewHolder.ItemClickListener() {
                    @Override
                    public void deleteItem(int pos) {
                        if (listener != null) {
                            listener.deleteItem(list.get(pos).getType(), list.get(pos), pos);
                        }
                    }

                    @Override
                    public void itemClick(int pos) {
                        if (listener != null) {
                            listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                        }
                    }
                });
                break;
            case 5:
                BankAddItem bankAddItem = (BankAddItem) list.get(position);
                AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
                addItemViewHolder.setTitle(bankAddItem.getItemTitle());
                // Add entries are the only ones sent with addingItem true. They pass
                // getAddingItemType instead of getType, which tells the listener which kind of
                // item to add.
                addItemViewHolder.setItemClickListener(pos -> {
                    if (listener != null) {
                        listener.itemClick(true, ((BankAddItem) list.get(pos)).getAddingItemType(), list.get(pos), pos);
                    }
                });
                break;

            case 6:
                BankCardModel bankCardModel = (BankCardModel) list.get(position);
                BankCardViewHolder bankCardViewHolder = (BankCardViewHolder) holder;
                // String.concat throws NullPointerException on a null argument, so ctype,
                // description, balance and currency must be non-null. For example, "VISA", "Gold",
                // "1000" and "AMD" display as "VISA Gold" and "1000 AMD".
                bankCardViewHolder.setTxtCardName(bankCardModel.getCtype().concat(" ").concat(bankCardModel.getDescription()));
                bankCardViewHolder.setTxtCardNumber(bankCardModel.getNumber());
                bankCardViewHolder.setTxtBalance(bankCardModel.getBalance().concat(" ").concat(bankCardModel.getCurrency()));
                bankCardViewHolder.setTxtCardStatus(bankCardModel.getCardStatusValue());
                bankCardViewHolder.checkGooglePayStatus(bankCardModel);
                bankCardViewHolder.setCardImg(bankCardModel.getImageUrl());
                bankCardViewHolder.configureSwipe(bankCardModel);

                viewBinderHelper.bind(bankCardViewHolder.getSwipeRevealLayout(), bankCardModel.getId());
                // Swipe is unlocked only when the card allows an alias. The lock and unlock calls
                // use the same id as the bind above, so they apply to this row's layout.
                if (bankCardModel.getIsAliasAllowed()) {
                    viewBinderHelper.unlockSwipe(bankCardModel.getId());
                } else {
                    viewBinderHelper.lockSwipe(bankCardModel.getId());
                }

                // addOrChange passes its isAdd flag on to addAliasOrChange. Delete maps to
                // deleteItem and a plain tap to itemClick with addingItem false.
                bankCardViewHolder.setItemClickListener(new BankCardViewHolder.ItemClickListener() {
                    @Override
                    public void addOrChange(int pos, boolean isAdd) {
                        if (listener != null) {
                            listener.addAliasOrChange(list.get(pos).getType(), isAdd, list.get(pos), pos);
                        }
                    }

                    @Override
                    public void delete(int pos) {
                        if (listener != null) {
                            listener.deleteItem(list.get(pos).getType(), list.get(pos), pos);
                        }
                    }

                    @Override
                    public void itemClickListener(int pos) {
                        if (listener != null) {
                            listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                        }
                    }

                });
                break;

            case 7:
                BankingAccountModel bankingAccountModel = (BankingAccountModel) list.get(position);
                BankingAccountViewHolder bankingAccountViewHolder = (BankingAccountViewHolder) holder;

                BankingAccountCategory accountName;
                accountName = bankingAccountModel.getAccountCategoryName();
                bankingAccountViewHolder.setTxtAccountCategoryName(accountName);
                bankingAccountViewHolder.setTxtAccountNumber(bankingAccountModel.getAccountNumber());
                bankingAccountViewHolder.setAccountBalance(bankingAccountModel.getBalance(), bankingAccountModel.getCodeCurrency());
                bankingAccountViewHolder.configureSwipe(bankingAccountModel);
                // Accounts follow the same swipe rule as bank cards but are keyed by account id,
                // so each account id must be unique within ViewBinderHelper.
                viewBinderHelper.bind(bankingAccountViewHolder.getSwipeRevealLayout(), bankingAccountModel.getAccountId());
                if (bankingAccountModel.getIsAliasAllowed()) {
                    viewBinderHelper.unlockSwipe(bankingAccountModel.getAccountId());
                } else {
                    viewBinderHelper.lockSwipe(bankingAccountModel.getAccountId());
                }
                bankingAccountViewHolder.setItemClickListener(new BankingAccountViewHolder.ItemClickListener() {
                    @Override
                    public void addOrChange(int pos, boolean isAdd) {
                        if (listener != null) {
                            listener.addAliasOrChange(list.get(pos).getType(), isAdd, list.get(pos), pos);
                        }
                    }

                    @Override
                    public void deleteAlias(int pos) {
                        if (listener != null) {
                            listener.deleteItem(list.get(pos).getType(), list.get(pos), pos);
                        }
                    }

                    @Override
                    public void itemClickListener(int pos) {
                        if (listener != null) {
                            listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                        }
                    }
                });
                break;
            case 8:
                BankingDepositModel bankingDepositModel = (BankingDepositModel) list.get(position);
                BankingDepositViewHolder bankingDepositViewHolder = (BankingDepositViewHolder) holder;
                bankingDepositViewHolder.setDepositCategoryName(bankingDepositModel.getAccountType());
                bankingDepositViewHolder.setDepositId(bankingDepositModel.getId());
                bankingDepositViewHolder.setDepositBalance(bankingDepositModel.getAmount(), bankingDepositModel.getCurrencyIsoCode());
                bankingDepositViewHolder.setIncreaseRate(bankingDepositModel.getInterestRate());
                bankingDepositViewHolder.setNewLabel(bankingDepositModel.getOpenDate());
                // Deposits register no swipe layout and only forward taps.
                bankingDepositViewHolder.setItemClickListener(pos -> {
                    if (listener != null) {
                        listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                    }
                });
                break;
            case 9:
                BankingLoanModel bankingLoanModel = (BankingLoanModel) list.get(position);
                BankingLoanViewHolder bankingLoanViewHolder = (BankingLoanViewHolder) holder;
                bankingLoanViewHolder.setLoanAccNum(bankingLoanModel.getAccNum());
                bankingLoanViewHolder.setLoanName(bankingLoanModel.getDestination());
                bankingLoanViewHolder.setDueDate(bankingLoanModel.getDueDate());
                bankingLoanViewHolder.setNewLabel(bankingLoanModel.getTermStart());
                // Three cases pick the next-payment text. When destId is "9" and nextPaymentAmount
                // is non-empty, that amount is shown. Otherwise an empty VETCUR shows "0", and
                // anything else shows VETCUR. Each is followed by a space and the currency. For
                // example, destId "9", amount "15000" and "AMD" give "15000 AMD", while destId "3"
                // with an empty VETCUR gives "0 AMD". destId must be non-null because equals is
                // called on it.
                if (bankingLoanModel.getDestId().equals("9") && !TextUtils.isEmpty(bankingLoanModel.getNextPaymentAmount())){
                    bankingLoanViewHolder.setLoanNextPayment(bankingLoanModel.getNextPaymentAmount().concat(" ").concat(bankingLoanModel.getCurrency()));
                } else if (TextUtils.isEmpty(bankingLoanModel.getVETCUR()))
                    bankingLoanViewHolder.setLoanNextPayment("0 ".concat(bankingLoanModel.getCurrency()));
                else {
                    bankingLoanViewHolder.setLoanNextPayment(bankingLoanModel.getVETCUR().concat(" ").concat(bankingLoanModel.getCurrency()));
                }
                bankingLoanViewHolder.setItemClickListener(pos -> {
                    if (listener != null) {
                        listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                    }
                });

                // Recolours the due date for every dayLeft value except exactly "-1". Because the
                // literal is the receiver, a null dayLeft also counts as not "-1".
                if (!"-1".equals(bankingLoanModel.getDayLeft())){
                    bankingLoanViewHolder.changeDueDateColor();
                }

                // Applies the full recolour only when isTimed is exactly "1". Comparing from the
                // literal makes a null value safe.
                if ("1".equals(bankingLoanModel.getIsTimed())) {
                    bankingLoanViewHolder.chengeAllColor();
                }
                break;
            case 10:
                BankingMyLoanModel bankingMyLoanModel = (BankingMyLoanModel) list.get(position);
                LoanViewHolder loanViewHolder = (LoanViewHolder) holder;

                // All row text comes from getCurrentItem(). The numeric next payment is turned
                // into text with String.valueOf, and the swipe layout is keyed by its memo id.
                loanViewHolder.setLoanId(bankingMyLoanModel.getCurrentItem().getAgreementCode());
                loanViewHolder.setAmount(String.valueOf(bankingMyLoanModel.getCurrentItem().getNextPayment()));
                loanViewHolder.setBankName(bankingMyLoanModel);
                loanViewHolder.setDate(bankingMyLoanModel.getCurrentItem().getNextPaymentDate());
                viewBinderHelper.bind(loanViewHolder.getSwipeRevealLayout(), bankingMyLoanModel.getCurrentItem().getMemoId());
                Gallery.loadImage(loanViewHolder.imgIcon, bankingMyLoanModel.getLogoMobile());

                // Two separate listeners send a delete and a plain tap to deleteItem and
                // itemClick.
                loanViewHolder.setDeleteItemClickListener(pos -> {
                    if (listener != null) {
                        listener.deleteItem(list.get(pos).getType(), list.get(pos), pos);
                    }
                });
                loanViewHolder.setItemClickListener(pos -> {
                    if (listener != null) {
                        listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                    }
                });
                break;
            case 14:
                BankingBondsModel bankingBondsModel = (BankingBondsModel) list.get(position);
                BankingBondsViewHolder bankingBondsViewHolder = (BankingBondsViewHolder) holder;

                bankingBondsViewHolder.setBondsId(bankingBondsModel.getSecurity());
                bankingBondsViewHolder.setBondBalance(bankingBondsModel.getBalance(), bankingBondsModel.getCurrency());
                // The percent symbol comes from string resources and is handed to the holder along
                // with the rate.
                bankingBondsViewHolder.setBondRate(bankingBondsModel.getRate(), context.getString(R.string.percent_simbol));

                bankingBondsViewHolder.setItemClickListener(pos -> {
                    if (listener != null) {
                        listener.itemClick(false, list.get(pos).getType(), list.get(pos), pos);
                    }
                });
                break;

        }

    }

    /**
     * Stores the caller's list by reference, so later changes to it show up here. No notify call
     * is made, so the caller must trigger a refresh.
     */
    public void setBankingTypeList(List<BaseBankingType> list) {
        this.list = list;
    }

    /**
     * Position is the holder-reported index into the current list. Type is the item's own type,
     * except for add entries, which send the type to be added.
     */
    public interface ItemClickListener {
        void itemClick(boolean addingItem, int type, BaseBankingType item, int position);

        void deleteItem(int type, BaseBankingType item, int position);

        void addAliasOrChange(int type, boolean isAdd, BaseBankingType item, int position);
    }
}
