/*
 * Shows a transaction history in which each run of same-day transactions is preceded by a date
 * header row. Headers are not a separate data type. setItems and addItems splice extra
 * TransactionHistoryData objects into the adapter's own list, each carrying the next transaction's
 * date plus " null", and getItemViewType recognises them by that suffix. checkItemPos carries the
 * scan point between calls, so each later page is scanned only from where the previous scan
 * stopped. Row taps and search submissions leave through ItemClickListener.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.TransactionHistoryData;
import am.imwallet.android.util.Helper;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types are layout resource ids, so onCreateViewHolder can inflate the view type
     * directly.
     */
    private final int ITEM_TYPE_MAIN = R.layout.history_details_list_item;
    private final int ITEM_TYPE_DATE = R.layout.date_item;
    /**
     * After a header is placed at index 0, index 1 is the first real item, so the first pair worth
     * comparing is index 2 against index 1.
     */
    private final int FIRST_ITEM_TO_CHECK_WITH_PREVIOUS = 2;

    private List<TransactionHistoryData> items;
    private ItemClickListener itemClickListener;
    /**
     * This is the index where the next header scan starts comparing with the previous item.
     * Keeping it across addItems calls stops a rescan of rows that are already grouped.
     */
    private int checkItemPos;
    /**
     * This holds the trimmed search text last submitted from SearchHolder.
     */
    private String searchedText = "";
    /**
     * When false, every row's type icon is hidden.
     */
    private boolean isWithLogos = true;

    public TransactionHistoryRecyclerAdapter(List<TransactionHistoryData> items, boolean isWithLogos) {
        this.isWithLogos = isWithLogos;

        setItems(items);
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows are told apart only by the trailing "null" that addTmpItemInPos appends to
        // the date string.
        return items.get(position).getTransactionDate().endsWith("null") ?
                ITEM_TYPE_DATE : ITEM_TYPE_MAIN;
    }

    /**
     * This inserts a header before the given position using that item's own date, so every later
     * item shifts up by one.
     */
    private void addTmpItemInPos(int position) {
        TransactionHistoryData tmpDateItem = new TransactionHistoryData();
        tmpDateItem.setTransactionDate(items.get(position).getTransactionDate() + " null");
        items.add(position, tmpDateItem);
    }

    /**
     * Worked example with dates d1 and d2 and the items "d1 t1", "d1 t2", "d2 t3". First a header
     * "d1 t1 null" goes in at index 0. At i=2 the two d1 items match. At i=3 d1 differs from d2,
     * so "d2 t3 null" is inserted at 3. At i=4 the new header and "d2 t3" share d2, so nothing is
     * added. The loop re-reads size() each pass, so inserted headers are compared too and never
     * doubled.
     */
    private void checkItemsForDateType() {
        if (items == null) {
            return;
        }

        if (items.size() <= 0) {
            return;
        }

        // An empty list returns early above, and checkItemPos then stays at 2, so the first
        // addItems batch still gets its leading header here.
        if (!items.get(0).getTransactionDate().endsWith("null")) {
            addTmpItemInPos(0);
        }

        for (int i = checkItemPos; i < items.size(); i++) {
            if (!getOnlyDate(items.get(i - 1).getTransactionDate()).equals(getOnlyDate(items.get(i).getTransactionDate()))) {
                addTmpItemInPos(i);
            }
        }

        // The next addItems scan starts at the first appended index. It compares that item with
        // the last old row, so a page that continues the same day adds no new header.
        checkItemPos = getItemCount();
    }

    /**
     * This returns the text before the first space, which is the day part shared by a transaction
     * and its header. A date with no space is returned whole.
     */
    private String getOnlyDate(String transactionDate) {
        return transactionDate.contains(" ") ?
                transactionDate.substring(0, transactionDate.indexOf(" ")) : transactionDate;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Header rows show only the day part of their stored date.
        if (getItemViewType(position) == ITEM_TYPE_DATE) {

            DateHolder dateHolder = (DateHolder) holder;
            TransactionHistoryData historyData = items.get(position);
            dateHolder.txtDate.setText(getOnlyDate(historyData.getTransactionDate()));
        } else {

            MainHolder mainHolder = (MainHolder) holder;
            TransactionHistoryData historyData = items.get(position);
            mainHolder.refNum.setText(historyData.getId());
            mainHolder.provider.setText(historyData.getAccountName());
            String transactionDate = historyData.getTransactionDate();
            // This shows everything from the first space on, leading space included, which is the
            // part after the day. With no space the field is blanked.
            mainHolder.date.setText(transactionDate.contains(" ") ?
                    transactionDate.substring(historyData.getTransactionDate().indexOf(" ")) : "");
            String opName;
            // The reference number is shown only when it is present and differs from the id;
            // otherwise the account id is used.
            if (TextUtils.isEmpty(historyData.getRefNumber()) || historyData.getRefNumber().equals(historyData.getId())) {
                opName = historyData.getAccountId();
            } else {
                opName = historyData.getRefNumber();
            }
            mainHolder.txtOperationName.setText(opName);


            // Both the colour and the typeface are set in every branch, so a recycled row never
            // keeps cashback styling.
            if ("cashback".equalsIgnoreCase(opName)) {
                mainHolder.txtOperationName.setTextColor(ContextCompat.getColor(mainHolder.txtOperationName.getContext(), R.color.orange_1));
                mainHolder.txtOperationName.setTypeface(Helper.getDefaultBoldTypeface());
            } else {
                mainHolder.txtOperationName.setTextColor(ContextCompat.getColor(mainHolder.txtOperationName.getContext(), R.color.gray_1));
                mainHolder.txtOperationName.setTypeface(Helper.getDefaultTypeface());
            }

            // Incoming rows show the debit amount with a hidden arrow; all others show the credit
            // amount with a visible arrow.
            if (historyData.getType().equals(TransactionHistoryData.TransactionType.TYPE_IN)) {
                mainHolder.imgStatus.setImageResource(R.drawable.plus);
                mainHolder.paymentInfoValue.setText(Helper.getFormattedValue(historyData.getDebit()).concat(" ").concat(historyData.getCurrency()));
                mainHolder.arrowRightLay.setVisibility(View.INVISIBLE);
            } else {
                mainHolder.imgStatus.setImageResource(R.drawable.minus);
                mainHolder.paymentInfoValue.setText(Helper.getFormattedValue(historyData.getCredit()).concat(" ").concat(historyData.getCurrency()));
                mainHolder.arrowRightLay.setVisibility(View.VISIBLE);

            }

            // For rows that are not isIdr, the text set above is replaced below.
            if (historyData.isIdr()) {
                mainHolder.imgTypeIcon.setImageResource(R.drawable.wallet_history);
                mainHolder.imgStatus.setVisibility(View.VISIBLE);

            } else {
                // Equal debit and credit is treated as a transfer between the user's own accounts.
                // The row shows both account names on two lines and hides the plus/minus icon.
                if (historyData.getDebit() == historyData.getCredit()) {
                    mainHolder.imgTypeIcon.setImageResource(R.drawable.between_accounts_history);
                    String secondaryLabel = historyData.getCreditAccount() + "\n" + historyData.getDebtAccount();
                    mainHolder.txtOperationName.setText(secondaryLabel);
                    mainHolder.provider.setText(mainHolder.provider.getContext().getString(R.string.between_my_accounts_key));
                    mainHolder.imgStatus.setVisibility(View.GONE);
                } else {
                    mainHolder.imgTypeIcon.setImageResource(R.drawable.idbank_logo_history);


                    // This overwrites the operation name and provider chosen above. It also forces
                    // the arrow visible even for incoming rows.
                    mainHolder.txtOperationName.setText(historyData.getDebtAccount());
                    mainHolder.provider.setText(historyData.getOperationName());

                    mainHolder.imgStatus.setVisibility(View.VISIBLE);

                    mainHolder.arrowRightLay.setVisibility(View.VISIBLE);
                }
            }


            // Status 0 shows completed, 2 and 3 show in process, and every other value, negatives
            // included, shows cancelled.
            switch (historyData.getSrcStatus()) {
                case 0:
                    mainHolder.txtStatus.setTextColor(ContextCompat.getColor(mainHolder.txtStatus.getContext(), R.color.gray_1_op_75));
                    mainHolder.txtStatus.setText(mainHolder.txtStatus.getContext().getString(R.string.completed_key));

                    break;

                case 2:
                case 3:
                    mainHolder.txtStatus.setTextColor(ContextCompat.getColor(mainHolder.txtStatus.getContext(), R.color.orange_1));
                    mainHolder.txtStatus.setText(mainHolder.txtStatus.getContext().getString(R.string.in_process_key));

                    break;

                default:
                    mainHolder.txtStatus.setTextColor(ContextCompat.getColor(mainHolder.txtStatus.getContext(), R.color.red_1));
                    mainHolder.txtStatus.setText(mainHolder.txtStatus.getContext().getString(R.string.cancelled_key));

                    break;
            }


            // The divider appears only between two transactions of the same day. It is hidden
            // before a header and on the last row.
            if (items.size() > position + 1 && getItemViewType(position + 1) != ITEM_TYPE_DATE) {
                mainHolder.itemDivider.setVisibility(View.VISIBLE);
            } else {
                mainHolder.itemDivider.setVisibility(View.GONE);
            }

            if (isWithLogos) {
                mainHolder.imgTypeIcon.setVisibility(View.VISIBLE);
            } else {
                mainHolder.imgTypeIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is itself a layout id, as set by getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Any type other than the main layout gets a DateHolder.
        return (viewType == ITEM_TYPE_MAIN) ? new MainHolder(view) : new DateHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The list is copied so that header insertions never change the caller's list. Null becomes an
     * empty list.
     */
    public void setItems(List<TransactionHistoryData> items) {
        if (items != null) {
            this.items = new ArrayList<>(items);
        } else {
            this.items = new ArrayList<>();
        }

        // This resets the scan because the whole list is new.
        checkItemPos = FIRST_ITEM_TO_CHECK_WITH_PREVIOUS;

        checkItemsForDateType();
    }

    /**
     * New rows are appended and only the part from checkItemPos on is scanned, so the pages must
     * arrive in date order for the grouping to hold.
     */
    public void addItems(List<TransactionHistoryData> items) {
        this.items.addAll(items);

        // Headers are inserted here, but RecyclerView is not notified, so the caller must notify
        // after this call.
        checkItemsForDateType();
    }

    /**
     * The position counts header rows, the same as the adapter positions. Out-of-range positions
     * give null.
     */
    public TransactionHistoryData getCurrentItem(int pos) {
        if (items != null && items.size() > pos) {
            return items.get(pos);
        }

        return null;
    }

    public interface ItemClickListener {

        void onItemClick(int position);

        void onSearchAction(String searchText);

    }


    private class MainHolder extends RecyclerView.ViewHolder {

        private TextView refNum;
        private TextView provider;
        private TextView date;
        private TextView paymentInfoValue;
        private TextView txtOperationName;
        private TextView txtStatus;
        private ImageView imgStatus;
        private ImageView imgTypeIcon;
        private View itemDivider;
        private View arrowRightLay;

        MainHolder(@NonNull View itemView) {
            super(itemView);

            arrowRightLay = itemView.findViewById(R.id.arrow_right_lay);
            refNum = itemView.findViewById(R.id.ref_num);
            provider = itemView.findViewById(R.id.provider);
            date = itemView.findViewById(R.id.date);
            paymentInfoValue = itemView.findViewById(R.id.payment_info_value);
            txtOperationName = itemView.findViewById(R.id.txt_op_name);
            itemDivider = itemView.findViewById(R.id.item_divider);
            txtStatus = itemView.findViewById(R.id.txt_status);
            imgStatus = itemView.findViewById(R.id.img_status);
            imgTypeIcon = itemView.findViewById(R.id.img_type_icon);

            itemView.setOnClickListener(view -> {
                int position = getLayoutPosition();

                // The position indexes the list with headers, which only holds MainHolder rows, so
                // this always resolves to a real transaction.
                TransactionHistoryData transactionHistoryData = items.get(position);
                // incoming wallet transactions are not clickable
                boolean isClickEnabled = !(!transactionHistoryData.getType().equals(TransactionHistoryData.TransactionType.TYPE_OUT)
                        && transactionHistoryData.isIdr());

                if (itemClickListener != null && isClickEnabled) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * This holder wires an EditText's editor action to ItemClickListener.onSearchAction through
     * the enclosing adapter it points to.
     */
    private class SearchHolder extends RecyclerView.ViewHolder {
        private EditText searchField;
        TransactionHistoryRecyclerAdapter adapter;

        protected SearchHolder() {
            super(null);
        }

        /**
         * The action is handled only when a listener is set. True is returned either way, so the
         * editor action counts as consumed.
         */
        private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (adapter.itemClickListener != null) {
                // The trimmed text is kept on the adapter in searchedText as well as passed on.
                adapter.searchedText = searchField.getText().toString().trim();
                adapter.itemClickListener.onSearchAction(adapter.searchedText);
            }

            return true;
        }


    }

    private class DateHolder extends RecyclerView.ViewHolder {

        private TextView txtDate;

        DateHolder(@NonNull View itemView) {
            super(itemView);

            txtDate = itemView.findViewById(R.id.txt_date);
        }
    }

}
