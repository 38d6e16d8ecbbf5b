/*
 * Shows a list of banking groups in a RecyclerView, using three row kinds picked by each group's
 * type: a plain header (1), a wallet header with user id and balance (2), and an expandable group
 * row (3). For group rows, an open or closed flag is kept per adapter position in a shared map.
 * Binding, reattaching and clicks read or flip that flag, then animate the row's main view between
 * a collapsed height and an open height that grows with the child count. The list is empty until
 * setBankingGroupList supplies one.
 */
package am.imwallet.android.view.adapter;

import am.imwallet.android.R;
import am.imwallet.android.data.banking.BankAddItem;
import am.imwallet.android.data.banking.BankinWalletGroup;
import am.imwallet.android.data.banking.BankingGroup;
import am.imwallet.android.view.viewHolder.BankingGroupViewHolder;
import am.imwallet.android.view.viewHolder.BankingHeaderGroupView;
import am.imwallet.android.view.viewHolder.BankingWalletHeaderGroupView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Open height per child, in dp; the closed height below is also in dp and is turned into
     * pixels only inside largeViewAnim.
     */
    private static final int ITEM_MAX_HEIGHT = 62;
    private static final int ITEM_MIN_HEIGHT = 30;
    private List<BankingGroup> bankingGroupList;
    private Context context;
    private BankingGroupViewHolder.ItemClickListener itemClickListener;
    /**
     * One helper is passed to every group holder, so the open-only-one setting below applies
     * across all swipe rows at once.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Keys are adapter positions and values mean open (true) or closed (false); an entry stays
     * tied to its position number, not to a particular group.
     */
    private Map<Integer,Boolean> state;
    public BankinAdapter(Context context, BankingGroupViewHolder.ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        state = new HashMap<Integer,Boolean>();
        viewBinderHelper.setOpenOnlyOne(true);
    }

    /**
     * Picks the target height, animates the view's layout height from its current value over 200
     * ms, then starts the holder's own collapse or expand animation. Open target: more than one
     * child gives number*62+18 dp (3 children give 204 dp); one or zero children give 80 dp. The
     * closed target is always 30 dp.
     */
    private void largeViewAnim(View mainView, boolean isOpen, int number, BankingGroupViewHolder holder){
        int oldHeight;
        if (number > 1) {
            oldHeight = number * ITEM_MAX_HEIGHT + 18;
        }else{
            oldHeight = 80;
        }
        ValueAnimator va = ValueAnimator.ofInt(mainView.getLayoutParams().height,isOpen ? dpToPx(oldHeight):dpToPx(ITEM_MIN_HEIGHT));
        va.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
            layoutParams.height = animatedValue;
            mainView.setLayoutParams(layoutParams);
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        va.setDuration(200);

        va.start();
        // The holder animation runs only for expandable rows. isOpen true calls animateCollapse
        // and false calls animateExpand, and both run alongside the height animation.
        if(holder.getEnableExpand()){
            if(isOpen){
                holder.animateCollapse();
            }else {
                holder.animateExpand();
            }
        }

    }
    /**
     * Uses the system display density rather than the adapter's context and truncates the product,
     * e.g. 30 dp at density 2.75 gives 82.5, stored as 82 px.
     */
    public int dpToPx(int dp) {
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no bind or create calls happen before a list is set.
        if (bankingGroupList != null){
            return bankingGroupList.size();
        }
        return 0;

    }
    /**
     * The group's own type number is the view type, and it must be 1, 2 or 3 or onCreateViewHolder
     * throws.
     */
    public int getItemViewType(int position){
        return bankingGroupList.get(position).getGroupType();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 3:
            // Any child count other than one makes the row expandable; a saved flag is replayed,
            // otherwise the row starts open and true is recorded.
            if (bankingGroupList.get(position).getChildList().size() != 1){
                ((BankingGroupViewHolder) holder).setEnableExpand(true);
                if (state.containsKey(position)){
                    largeViewAnim(((BankingGroupViewHolder) holder).layMain,state.get(position),bankingGroupList.get(position).getChildList().size(),((BankingGroupViewHolder) holder));
                }else {
                    state.put(position,true);
                    largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(position).getChildList().size(),((BankingGroupViewHolder) holder));
                }
            }else {
                // A lone BankAddItem child turns expansion off and always opens the row to the
                // fixed 80 dp height without writing to the state map.
                if (bankingGroupList.get(position).getChildList().get(0) instanceof BankAddItem) {
                    ((BankingGroupViewHolder) holder).setEnableExpand(false);
                    largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(position).getChildList().size(),((BankingGroupViewHolder) holder));
                }else {
                    ((BankingGroupViewHolder) holder).setEnableExpand(true);
                    if (state.containsKey(position)){
                        largeViewAnim(((BankingGroupViewHolder) holder).layMain,state.get(position),bankingGroupList.get(position).getChildList().size(),((BankingGroupViewHolder) holder));
                    }else {
                        state.put(position,true);
                        largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(position).getChildList().size(),((BankingGroupViewHolder) holder));
                    }
                }
            }



                ((BankingGroupViewHolder) holder).setBankingGroup(bankingGroupList.get(position));
                ((BankingGroupViewHolder) holder).setGenreTitle(bankingGroupList.get(position).getTitle());
                ((BankingGroupViewHolder) holder).setItemClick((view, position1) -> {
                   // Toggles using the position and view the holder passes in: a known flag
                   // animates to the opposite state and is then inverted, and an unknown position
                   // opens and records true. The holder captured from this bind is the one whose
                   // expand animation runs.
                   if (state.containsKey(position1)){
                       if (state.get(position1)){
                           largeViewAnim(view,false,bankingGroupList.get(position1).getChildList().size(),((BankingGroupViewHolder) holder));
                       }else {
                           largeViewAnim(view,true,bankingGroupList.get(position1).getChildList().size(),((BankingGroupViewHolder) holder));
                       }
                        state.put(position1,!state.get(position1));
                    }else{
                        largeViewAnim(view,true,bankingGroupList.get(position1).getChildList().size(),((BankingGroupViewHolder) holder));
                        state.put(position1,true);
                   }
                });
                break;
            case 2:
                // Type-2 entries are cast to BankinWalletGroup, so any group reporting type 2 must
                // be that subclass.
                BankinWalletGroup walletGroup = (BankinWalletGroup) bankingGroupList.get(position);
                ((BankingWalletHeaderGroupView) holder).setUserId(walletGroup.getUserId());
                ((BankingWalletHeaderGroupView) holder).setUserBalance(walletGroup.getUserBalance());
                break;
            case 1:
                ((BankingHeaderGroupView) holder).setItemClickListener(new BankingHeaderGroupView.ItemClickListener() {
                    @Override
                    public void itemClick(int position) {
                        // Forwards a header tap to the outer listener with false, the group's
                        // type, null, -1 and the tapped position.
                        itemClickListener.itemClick(false,bankingGroupList.get(position).getGroupType(),null,
                                -1,position);
                    }
                });
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each type inflates its own layout without attaching it to the parent, and only group
        // rows get the context, the outer listener and the shared swipe helper.
        switch (viewType) {
            case 3:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_banking, parent, false);
                holder = new BankingGroupViewHolder(v1,context,itemClickListener,viewBinderHelper);
                break;
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_wallet_item, parent,
                        false);
                holder = new BankingWalletHeaderGroupView(v2);
                break;
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
                holder = new BankingHeaderGroupView(v);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return holder;
    }
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Replays the stored flag when a group row comes back on screen, so its height matches the
        // saved state and not whatever the recycled view last showed.
        switch (getItemViewType(holder.getAdapterPosition())){
            case 3:
                // Mirrors the bind logic, except that in the single non-add child case expansion
                // is not re-enabled here and keeps the value the last bind set.
                if (bankingGroupList.get(holder.getAdapterPosition()).getChildList().size()!= 1){
                    ((BankingGroupViewHolder) holder).setEnableExpand(true);
                    if (state.containsKey(holder.getAdapterPosition())){
                        if (state.get(holder.getAdapterPosition())){
                            largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));

                        }else {
                            largeViewAnim(((BankingGroupViewHolder) holder).layMain,false,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));

                        }
                    }else {
                        // A row reaching the window with no entry is recorded as open, the same
                        // default that bind uses.
                        state.put(holder.getAdapterPosition(),true);
                        largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));
                    }
                }else {
                    if (bankingGroupList.get(holder.getAdapterPosition()).getChildList().get(0) instanceof BankAddItem) {
                        ((BankingGroupViewHolder) holder).setEnableExpand(false);
                        largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));
                    }else {
                        if (state.containsKey(holder.getAdapterPosition())){
                            if (state.get(holder.getAdapterPosition())){
                                largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));
                            }else {
                                largeViewAnim(((BankingGroupViewHolder) holder).layMain,false,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));
                            }
                        }else {
                            state.put(holder.getAdapterPosition(),true);
                            largeViewAnim(((BankingGroupViewHolder) holder).layMain,true,bankingGroupList.get(holder.getAdapterPosition()).getChildList().size(),((BankingGroupViewHolder) holder));
                        }
                    }
                }
                break;
            case 2:
                break;
            case 1:
                break;
        }
    }
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only delegates; no animation or state change happens when a row leaves the window.
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Stores the reference only. No notify call is made here, and state map entries from an
     * earlier list stay keyed by the same positions.
     */
    public void setBankingGroupList(List<BankingGroup> bankingGroupList) {
        this.bankingGroupList = bankingGroupList;
    }
}
