/*
 * Binds a list of saved payment memos to swipeable rows, each showing the service name and one
 * identifying parameter chosen by the memo's service type. The adapter keeps its own copy of the
 * list. Rows report taps and delete taps to an ItemClickListener as positions into that list, so
 * the listener can look the memo up through getItems. One ViewBinderHelper, shared by all rows,
 * tracks which row's swipe layout is open and allows only one open at a time.
 */
package am.imwallet.android.view.adapter;

import am.idram.library.bookmark_manager.Memo;
import am.imwallet.android.R;
import am.imwallet.android.util.Helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.ArrayList;
import java.util.List;

public class BookmarkRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String SERVICE_TYPE_UTILITY = "utility";
    public static final String SERVICE_TYPE_MOBILE = "mobile";
    public static final String SERVICE_TYPE_INET = "inet";
    public static final String SERVICE_TYPE_PARKING = "parking";
    public static final String SERVICE_TYPE_ULC = "ulc";
    public static final String SERVICE_TYPE_LOAN = "loan";
    public static final String SERVICE_TYPE_TAXOPARK = "taxopark";
    public static final String SERVICE_TYPE_TAXES = "taxes";
    public static final String SERVICE_TYPE_DEPOSIT = "deposit";
    public static final String SERVICE_TYPE_WITHDRAW = "withdraw";
    public static final String SERVICE_TYPE_TV = "tv";

    public static final String SERVICE_TYPE_UCOM = "ucom";
    public static final String SERVICE_TYPE_TRANSFER = "internaltransfer";
    private static final String SERVICE_TYPE_FORA_TRANSFER = "transfer";
    public static final String SERVICE_TYPE_ETC = "etc";

    /**
     * Layout resource ids double as view types: onCreateViewHolder inflates whatever id
     * getItemViewType returned.
     */
    private final int main_item_id = R.layout.bookmarks_list_item;
    private final int title_item_id = R.layout.bookmark_list_title_item;

    /**
     * Row positions passed to the listener index into this list.
     */
    private List<Memo> items;

    private Activity context;

    private final ViewBinderHelper viewBinderHelper;
    private ItemClickListener itemClickListener;

    /**
     * The list is copied into a new ArrayList, so later adds or removes on the caller's list do
     * not reach the adapter; the Memo objects themselves are shared.
     */
    public BookmarkRecyclerAdapter(Activity context, List<Memo> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
        viewBinderHelper = new ViewBinderHelper();
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Every position reports the main row layout, so onCreateViewHolder builds a MainHolder for
     * each row.
     */
    @Override
    public int getItemViewType(int position) {
        return main_item_id;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true given getItemViewType; the check keeps the MainHolder cast tied to the view
        // type.
        if (main_item_id == getItemViewType(position)) {
            MainHolder myHolder = (MainHolder) holder;
            Memo memo = items.get(position);
            // Swipe state is keyed by memo id rather than by holder, so when a holder is recycled
            // for another memo, the open or closed state follows the memo.
            viewBinderHelper.bind(myHolder.swipeRevealLayout, String.valueOf(memo.getMemoId()));
            myHolder.getTitle().setText(Helper.getMemoServiceName(context, memo));
            // The chain below picks which parameter to show. Because equalsIgnoreCase is called on
            // the constant, a null or unmatched type falls through to the final Phone branch.
            // Every branch sets the text, even to empty, so a recycled row never keeps the
            // previous memo's identifier. Values are cast to String, so a non-String value under a
            // looked-up key throws ClassCastException.
            String type = memo.getServiceType();
            // Utility memos show CustomerId, falling back to Phone when CustomerId is missing or
            // empty.
            if (BookmarkRecyclerAdapter.SERVICE_TYPE_UTILITY.equalsIgnoreCase(type)) {
                String customerId = (String) memo.getParameters().get("CustomerId");
                if (TextUtils.isEmpty(customerId)) {
                    customerId = (String) memo.getParameters().get("Phone");
                }
                myHolder.getCustomerId().setText(customerId);
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_MOBILE.equalsIgnoreCase(type)) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_INET.equalsIgnoreCase(type)) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_PARKING.equalsIgnoreCase(type)) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_ULC.equalsIgnoreCase(type) || memo.getServiceId() == 46) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("AgreementCode"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_LOAN.equalsIgnoreCase(type)) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("AgreementId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_TRANSFER.equalsIgnoreCase(type)) {
                String value =  (String) memo.getParameters().get("AccountId");
                myHolder.getCustomerId().setText(value);
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_WITHDRAW.equalsIgnoreCase(memo.getServiceType())) {
                // Service ids 126 and 79 show the stored title. Other withdraw memos try
                // ReceiverAccount, then Phone, then BankAccount, testing whether the key is
                // present rather than whether the value is set.
                if(memo.getServiceId() == 126 || memo.getServiceId() == 79){
                    String value =  (String) memo.getParameters().get("title");
                    myHolder.getCustomerId().setText(value);
                }else{
                    if (memo.getParameters().containsKey("ReceiverAccount")) {
                        myHolder.getCustomerId().setText((String) memo.getParameters().get("ReceiverAccount"));
                    } else if (memo.getParameters().containsKey("Phone")) {
                        myHolder.getCustomerId().setText((String) memo.getParameters().get("Phone"));
                    } else {
                        myHolder.getCustomerId().setText((String) memo.getParameters().get("BankAccount"));
                    }
                }
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_ETC.equalsIgnoreCase(memo.getServiceType())) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_TAXOPARK.equalsIgnoreCase(memo.getServiceType())) {
                String taxopark = (String) memo.getParameters().get("Taxopark");
                String customerId = (String) memo.getParameters().get("CustomerId");
                // Both parts must be non-empty to be joined: Taxopark "A" with CustomerId "12"
                // shows "A 12", while an empty Taxopark shows CustomerId alone, which may itself
                // be null.
                String value = (!TextUtils.isEmpty(taxopark) && !TextUtils.isEmpty(customerId))
                        ? taxopark.concat(" ").concat(customerId)
                        : (String) memo.getParameters().get("CustomerId");
                myHolder.getCustomerId().setText(value);
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_TV.equalsIgnoreCase(memo.getServiceType())) {
                myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_TAXES.equalsIgnoreCase(memo.getServiceType())) {
                // Falls back from CustomerId to PersonalCode to PlateNumber, testing each value
                // for null.
                if (memo.getParameters().get("CustomerId") != null) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
                } else {
                    if (memo.getParameters().get("PersonalCode") != null) {
                        myHolder.getCustomerId().setText((String) memo.getParameters().get("PersonalCode"));
                    } else {
                        myHolder.getCustomerId().setText((String) memo.getParameters().get("PlateNumber"));
                    }
                }
            } else if (BookmarkRecyclerAdapter.SERVICE_TYPE_DEPOSIT.equalsIgnoreCase(memo.getServiceType())
                    || "depositphone".equalsIgnoreCase(memo.getServiceType())) {
                // Deposit and depositphone memos show ContractNumber when that key exists,
                // otherwise AgreementCode.
                if (memo.getParameters().containsKey("ContractNumber")) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("ContractNumber"));
                } else {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("AgreementCode"));

                }
            } else if(BookmarkRecyclerAdapter.SERVICE_TYPE_FORA_TRANSFER.equalsIgnoreCase(type)){
                if (memo.getParameters().containsKey("ReceiverAccount")) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("ReceiverAccount"));
                } else if (memo.getParameters().containsKey("Phone")) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("Phone"));
                } else {
                    myHolder.getCustomerId().setText("");
                }
            }else if("crm-support".equalsIgnoreCase(type)){
                if (memo.getParameters().get("CustomerId") != null) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("CustomerId"));
                } else {
                    myHolder.getCustomerId().setText("");
                }
            }
            else {
                if (memo.getParameters().containsKey("Phone")) {
                    myHolder.getCustomerId().setText((String) memo.getParameters().get("Phone"));
                } else {
                    myHolder.getCustomerId().setText("");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is a layout resource id, so it is inflated directly; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == main_item_id) {
            return new MainHolder(view);
        } else {
            return new TitleHolder(view);
        }
    }

    /**
     * Holder for the title layout; built only for a view type other than the main row id.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView title;

        public TitleHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.txt_title);
        }
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private SwipeRevealLayout swipeRevealLayout;
        private TextView title;
        private TextView customerId;

        MainHolder(View itemView) {
            super(itemView);
            swipeRevealLayout = itemView.findViewById(R.id.swipe_container);
            title = itemView.findViewById(R.id.title);
            customerId = itemView.findViewById(R.id.customer_id);

            // Row taps report the layout position. The NO_POSITION check skips taps that arrive
            // while the holder has no position, such as during removal, and nothing is reported
            // when no listener is set.
            itemView.findViewById(R.id.main_item_lay).setOnClickListener(v -> {
                int pos = getLayoutPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos);
                }
            });

            // Delete taps report the adapter position, which already reflects pending adapter
            // changes.
            itemView.findViewById(R.id.delete_lay).setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemDelete(pos);
                }
            });

        }

        public TextView getCustomerId() {
            return customerId;
        }

        public TextView getTitle() {
            return title;
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter what is shown.
     */
    public List<Memo> getItems() {
        return items;
    }

    /**
     * Copies the new list as the constructor does. No change is notified here, so callers must
     * notify the adapter for the rows to refresh.
     */
    public void setItems(List<Memo> items) {
        this.items = new ArrayList<>(items);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Both callbacks receive positions into getItems(), not memo ids.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }
}
