/*
 * Shows a list in one of two modes, with one row per element. In main mode each element of items
 * is a row, and the row's icon and title come from whether it is a MyCar or a Group. Loan mode
 * starts when setLoanMode(true) is called. It treats every element as a MyLoan and flattens each
 * loan's detail models into one row per detail, keeping a parallel list of the owning loan's
 * index. Rows swipe to reveal a delete area, and ViewBinderHelper keeps at most one row open.
 * Clicks reach ItemClickListener with the element index, and in loan mode with the loan index and
 * the detail's index inside that loan. setLoanMode builds its lists from the items present when it
 * is called, so it must run again after items change.
 */
package am.imwallet.android.activity.groups;

import am.idram.library.group.data.response_model.Group;

import am.idram.library.group.data.response_model.MyCar;
import am.imwallet.android.IdramApp;
import am.imwallet.android.R;
import am.imwallet.android.data.MyLoan;
import am.imwallet.android.data.OnlineLoanDetailsModel;
import am.imwallet.android.util.Gallery;

import android.content.Context;
import android.os.Parcelable;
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

/**
 * RecyclerView adapter
 * Contains two types of items
 * </p>
 * {@link MyCar}
 * {@link Group}
 *
 * @param <T> Item type
 */
public class MyGroupsRecyclerAdapter<T extends Parcelable> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * True if loan mode is activated
     */
    private boolean isLoanItem = false;
    /**
     * Context, needed for resources and user language
     */
    private Context context;
    /**
     * Callback for click listening
     * (Item click/remove click)
     */
    private ItemClickListener itemClickListener;
    /**
     * List of {@link MyLoan} indexes corresponding to {@link OnlineLoanDetailsModel} positions
     */
    private List<Integer> loanIndexList;

    /**
     * List of loan items, needed in loan item clicks
     */
    private List<OnlineLoanDetailsModel> onlineLoanDetailsModels;

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter. A
     * null list becomes an empty one, so getItemCount and the click bounds checks never see null
     * items. Loan mode stays off until setLoanMode is called.
     */
    MyGroupsRecyclerAdapter(Context context, List<T> items) {
        this.context = context;

        initBindItems();

        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
    }

    /**
     * Interface for click listeners
     */
    public interface ItemClickListener {
        void onCarItemClick(int index);

        void onCarItemRemove(int index);

        void onGroupClick(int index);

        void onGroupRemoved(int index);

        void onLoanItemClick(int index, int itemIndex);

        void onLoanItemRemove(int index, int itemIndex);
    }

    /**
     * May be null or left unset; every click handler checks for null and then does nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the open or closed state of each swipe row, keyed by the string passed to bind.
     * initBindItems replaces it, which forgets every open row.
     */
    private ViewBinderHelper viewBinderHelper;
    private void initBindItems() {
        viewBinderHelper = new ViewBinderHelper();
        // open only one row at a time
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * List of items
     */
    private List<T> items;

    /**
     * MainItem layout id
     */
    private final int MAIN_ITEM_TYPE = R.layout.my_group_item;
    /**
     * Loan item layout id
     */
    private final int LOAN_ITEM_TYPE = R.layout.my_group_loan_item;

    /**
     * Loan mode needs every element to be a MyLoan; any other element makes the cast throw
     * ClassCastException. For example, items [A with 2 details, B with 1 detail] give
     * onlineLoanDetailsModels [a0, a1, b0] and loanIndexList [0, 0, 1]. A loan with no details
     * adds no row. Turning the mode off keeps both lists, but getItemCount and getItemViewType
     * then ignore them.
     */
    void setLoanMode(boolean isLoanItem) {
        this.isLoanItem = isLoanItem;
        if (isLoanItem) {
            onlineLoanDetailsModels = new ArrayList<>();
            loanIndexList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                MyLoan loanGroup = (MyLoan) items.get(i);
                for (OnlineLoanDetailsModel loanDetailsModel : loanGroup.getItems()) {
                    onlineLoanDetailsModels.add(loanDetailsModel);
                    loanIndexList.add(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // In loan mode the count is the number of flattened detail rows, not of loans, and it
        // relies on setLoanMode having built that list.
        if(isLoanItem) {
            return onlineLoanDetailsModels.size();
        } else if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout resource id itself, so onCreateViewHolder can inflate it
        // directly. All rows share one type within a mode.
        if (isLoanItem) {
            return LOAN_ITEM_TYPE;
        } else {
            return MAIN_ITEM_TYPE;
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change the
     * adapter's data without any notify call.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == MAIN_ITEM_TYPE) {
            MainHolder mainHolder = (MainHolder) holder;

            Object item = items.get(i);

            // Divider rule: only the first row shows the top divider, and only the last row shows
            // the bottom divider instead of the center one. A list with one element shows both top
            // and bottom. Every branch sets every divider, because recycled holders keep the
            // visibility from their previous row.
            if (i == 0) {
                mainHolder.topDiv.setVisibility(View.VISIBLE);
            } else {
                mainHolder.topDiv.setVisibility(View.GONE);
            }

            if (i == items.size() - 1) {
                mainHolder.bottomDiv.setVisibility(View.VISIBLE);
                mainHolder.centerDiv.setVisibility(View.GONE);
            } else {
                mainHolder.bottomDiv.setVisibility(View.GONE);
                mainHolder.centerDiv.setVisibility(View.VISIBLE);
            }

            if (item instanceof MyCar) {
                MyCar car = (MyCar) item;
                // The swipe state is keyed by violator number, so two cars with the same number
                // share one open or closed state.
                viewBinderHelper.bind(mainHolder.swipeRevealLayout, car.getViolatorNumber());
                mainHolder.imgIcon.setImageResource(R.drawable.car_orange);
                mainHolder.txtTitle.setText(car.getViolatorNumber());
            } else if (item instanceof Group) {
                Group group = (Group) item;
                viewBinderHelper.bind(mainHolder.swipeRevealLayout, group.getId());
                // Only the type "utility" gets the utility icon. Any other type, including null,
                // gets the transfer icon.
                if ("utility".equals(group.getType())) {
                    mainHolder.imgIcon.setImageResource(R.drawable.utility_payments_orange);
                } else {
                    mainHolder.imgIcon.setImageResource(R.drawable.transfer_orange);
                }
                mainHolder.txtTitle.setText(group.getName());
            }
        } else {
            /* Loan item */
            LoanHolder loanHolder = (LoanHolder) holder;

            // Here i is a position in the flattened detail list. loanIndexList maps it back to the
            // owning MyLoan, which supplies the logo and the bank name.
            OnlineLoanDetailsModel onlineLoanDetailsModel = onlineLoanDetailsModels.get(i);
            int loanItemIndex = loanIndexList.get(i);
            MyLoan myLoan = (MyLoan) items.get(loanItemIndex);

            // Loan rows are keyed by the detail's memo id, so each detail row opens and closes on
            // its own.
            viewBinderHelper.bind(loanHolder.swipeRevealLayout, onlineLoanDetailsModel.getMemoId());
            if (i == 0) {
                loanHolder.topDiv.setVisibility(View.VISIBLE);
            } else {
                loanHolder.topDiv.setVisibility(View.GONE);
            }

            // loanIndexList has one entry per row, so its size equals the row count.
            if (i == loanIndexList.size() - 1) {
                loanHolder.bottomDiv.setVisibility(View.VISIBLE);
                loanHolder.centerDiv.setVisibility(View.GONE);
            } else {
                loanHolder.bottomDiv.setVisibility(View.GONE);
                loanHolder.centerDiv.setVisibility(View.VISIBLE);
            }

            String agreementNumber = "";
            // For service id 143 the title shows the account number; for every other service it
            // shows the agreement code.
            if (onlineLoanDetailsModel.getServiceId() == 143) {
                agreementNumber = onlineLoanDetailsModel.getAccountNumber();
            } else {
                agreementNumber = onlineLoanDetailsModel.getAgreementCode();
            }
            String bankName = getServiceName(myLoan);

            Gallery.loadImage(loanHolder.imgIcon, myLoan.getLogoMobile());
            loanHolder.txtTitle.setText(agreementNumber);
            loanHolder.txtBankName.setText(bankName);
            loanHolder.txtDate.setText(onlineLoanDetailsModel.getNextPaymentDate());
            loanHolder.txtAmount.setText(onlineLoanDetailsModel.getNextPaymentStr());

            // Colors are chosen in order. Any overdue fee, principal or interest above zero turns
            // all four texts orange. Otherwise, exactly one day left turns only the date and
            // amount orange. In all other cases everything is gray. Each branch sets all four
            // colors so that a recycled holder does not keep the colors of an earlier row.
            if (onlineLoanDetailsModel.getOverdueFeeDouble() > 0 ||
                    onlineLoanDetailsModel.getOverduePrinsipalDouble() > 0 ||
                    onlineLoanDetailsModel.getOverdueInterestDouble() > 0) {
                loanHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.orange_1));
                loanHolder.txtBankName.setTextColor(context.getResources().getColor(R.color.orange_1));
                loanHolder.txtDate.setTextColor(context.getResources().getColor(R.color.orange_1));
                loanHolder.txtAmount.setTextColor(context.getResources().getColor(R.color.orange_1));
            } else if (onlineLoanDetailsModel.getDayLeft() == 1) {
                loanHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.gray_1));
                loanHolder.txtBankName.setTextColor(context.getResources().getColor(R.color.gray_1));
                loanHolder.txtDate.setTextColor(context.getResources().getColor(R.color.orange_1));
                loanHolder.txtAmount.setTextColor(context.getResources().getColor(R.color.orange_1));
            } else {
                loanHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.gray_1));
                loanHolder.txtBankName.setTextColor(context.getResources().getColor(R.color.gray_1));
                loanHolder.txtDate.setTextColor(context.getResources().getColor(R.color.gray_1));
                loanHolder.txtAmount.setTextColor(context.getResources().getColor(R.color.gray_1));
            }
        }
    }

    /**
     * Returns localized loan name based on locale language,
     * falling back to the Armenian name when the localized one is empty
     *
     * @param myLoan Loan model
     * @return localized loan name
     */
    private String getServiceName(MyLoan myLoan) {
        // Get app locale
        String localeCode = ((IdramApp) context.getApplicationContext()).getUserLanguage();

        String title;
        // The "am" code and any unlisted language code both take the default branch. For example,
        // "fr" gets getTitleAm().
        switch (localeCode) {
            case "ru":
                title = myLoan.getTitleRu();
                break;
            case "en":
                title = myLoan.getTitleEn();
                break;
            case "am":
            default:
                title = myLoan.getTitleAm();
                break;
        }

        // For example, language "ru" with an empty Russian title returns getTitleAm(), even if
        // that title is empty too.
        if (title == null || title.length() == 0) {
            return myLoan.getTitleAm();
        }
        return title;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parameter i is the view type, not a position. getItemViewType ignores its argument
        // and answers by mode, so calling it with i still gives the same layout id.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(getItemViewType(i), viewGroup, false);

        if (getItemViewType(i) == MAIN_ITEM_TYPE) {
            return new MainHolder(v);
        } else {
            return new LoanHolder(v);
        }
    }

    /**
     * A null list also clears the loan detail rows. A non-null list leaves both loan lists as they
     * were, so in loan mode setLoanMode must be called again to rebuild them. This method does not
     * notify the RecyclerView; the caller must. Recreating the binder helper forgets which rows
     * were swiped open.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            this.items = new ArrayList<>();
            onlineLoanDetailsModels = new ArrayList<>();
        } else {
            this.items = new ArrayList<>(items);
        }
        initBindItems();
    }

    /**
     * ViewHolder for main items (Car/Group)
     */
    private class MainHolder extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView txtTitle;

        private View topDiv;
        private View centerDiv;
        private View bottomDiv;

        private SwipeRevealLayout swipeRevealLayout;

        MainHolder(@NonNull View itemView) {
            super(itemView);

            swipeRevealLayout = itemView.findViewById(R.id.swipe_container);

            txtTitle = itemView.findViewById(R.id.txt_title);
            imgIcon = itemView.findViewById(R.id.img_icon);

            topDiv = itemView.findViewById(R.id.top_div);
            centerDiv = itemView.findViewById(R.id.center_div);
            bottomDiv = itemView.findViewById(R.id.bottom_div);

            // getLayoutPosition can be NO_POSITION while a layout change is pending, and the size
            // check stops a stale position from indexing past items. An element that is neither a
            // MyCar nor a Group is ignored.
            itemView.findViewById(R.id.main_item_lay).setOnClickListener(v -> {
                int index = getLayoutPosition();
                if (index == RecyclerView.NO_POSITION || index >= items.size()) {
                    return;
                }

                if (MyGroupsRecyclerAdapter.this.itemClickListener != null) {
                    if (items.get(index) instanceof MyCar) {
                        MyGroupsRecyclerAdapter.this.itemClickListener.onCarItemClick(index);
                    } else if (items.get(index) instanceof Group) {
                        MyGroupsRecyclerAdapter.this.itemClickListener.onGroupClick(index);
                    }
                }
            });

            // Delete taps follow the same position checks and type dispatch as row taps, but they
            // call the remove callbacks.
            itemView.findViewById(R.id.delete_lay).setOnClickListener(v -> {
                int index = getLayoutPosition();
                if (index == RecyclerView.NO_POSITION || index >= items.size()) {
                    return;
                }

                if (MyGroupsRecyclerAdapter.this.itemClickListener != null) {
                    if (items.get(index) instanceof MyCar) {
                        MyGroupsRecyclerAdapter.this.itemClickListener.onCarItemRemove(index);
                    } else if (items.get(index) instanceof Group) {
                        MyGroupsRecyclerAdapter.this.itemClickListener.onGroupRemoved(index);
                    }
                }
            });
        }
    }

    /**
     * ViewHolder for loan items
     */
    private class LoanHolder extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView txtTitle;
        private TextView txtDate;
        private TextView txtAmount;
        private TextView txtBankName;

        private View topDiv;
        private View centerDiv;
        private View bottomDiv;

        private SwipeRevealLayout swipeRevealLayout;

        LoanHolder(@NonNull View itemView) {
            super(itemView);

            swipeRevealLayout = itemView.findViewById(R.id.swipe_container);

            txtBankName = itemView.findViewById(R.id.txt_bank_name);
            txtDate = itemView.findViewById(R.id.txt_date);
            txtAmount = itemView.findViewById(R.id.txt_amount);
            txtTitle = itemView.findViewById(R.id.txt_title);
            imgIcon = itemView.findViewById(R.id.img_icon);

            topDiv = itemView.findViewById(R.id.top_div);
            centerDiv = itemView.findViewById(R.id.center_div);
            bottomDiv = itemView.findViewById(R.id.bottom_div);

            // Turns a flattened row into the pair the listener expects. loanIndexList gives the
            // owning loan, and a search over that loan's details finds the tapped detail's index.
            // The search matches account numbers for service id 143 and agreement codes otherwise,
            // the first match wins, and the index stays 0 if nothing matches. For example, rows
            // [a0, a1, b0] and a tap on row 1 give loanIndex 0 and a match at detail 1, so the
            // call is onLoanItemClick(0, 1).
            itemView.findViewById(R.id.main_item_lay).setOnClickListener(v -> {
                int index = getLayoutPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }

                if (MyGroupsRecyclerAdapter.this.itemClickListener != null) {
                    int loanIndex = loanIndexList.get(index); //MyLoan index
                    OnlineLoanDetailsModel model = onlineLoanDetailsModels.get(index);

                    int loanMemoIndex = 0;
                    MyLoan myLoan = (MyLoan) items.get(loanIndex);
                    if (model.getServiceId() == 143) {
                        for (int i = 0; i < myLoan.getItems().size(); i++) {
                            if (model.getAccountNumber().equals(myLoan.getItems().get(i).getAccountNumber())) {
                                loanMemoIndex = i;
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < myLoan.getItems().size(); i++) {
                            if (model.getAgreementCode().equals(myLoan.getItems().get(i).getAgreementCode())) {
                                loanMemoIndex = i;
                                break;
                            }
                        }
                    }
                    MyGroupsRecyclerAdapter.this.itemClickListener.onLoanItemClick(loanIndex, loanMemoIndex);
                }
            });

            // Only the NO_POSITION check guards here. The row index is used directly on both
            // flattened lists, which hold one entry per row.
            itemView.findViewById(R.id.delete_lay).setOnClickListener(v -> {
                int index = getLayoutPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }

                if (MyGroupsRecyclerAdapter.this.itemClickListener != null) {
                    int loanIndex = loanIndexList.get(index);
                    OnlineLoanDetailsModel model = onlineLoanDetailsModels.get(index);

                    // Matches by account number for service id 143 and by agreement code otherwise.
                    // The detail index stays 0 if nothing matches, and the first match wins.
                    int loanMemoIndex = 0;
                    MyLoan myLoan = (MyLoan) items.get(loanIndex);
                    for (int i = 0; i < myLoan.getItems().size(); i++) {
                        if (model.getServiceId() == 143
                                ? model.getAccountNumber().equals(myLoan.getItems().get(i).getAccountNumber())
                                : model.getAgreementCode().equals(myLoan.getItems().get(i).getAgreementCode())) {
                            loanMemoIndex = i;
                            break;
                        }
                    }
                    MyGroupsRecyclerAdapter.this.itemClickListener.onLoanItemRemove(loanIndex, loanMemoIndex);
                }
            });
        }
    }
}
