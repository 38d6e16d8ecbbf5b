/*
 * Binds one expandable group row: a title, an arrow icon, a clickable header area and a nested
 * vertical list whose rows come from a BankingItemAdapter. Child events raised by that adapter are
 * passed up to the ItemClickListener given to the constructor, with this group's current adapter
 * position added as the last argument. Header taps go to a separately set ItemClick callback, and
 * setEnableExpand both hides the arrow and blocks those taps. The caller drives expansion itself,
 * calling animateExpand or animateCollapse to turn the arrow.
 */
package am.imwallet.android.view.viewHolder;

import am.imwallet.android.R;
import am.imwallet.android.data.banking.BankingGroup;
import am.imwallet.android.data.banking.BaseBankingType;
import am.imwallet.android.view.adapter.BankingItemAdapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.ViewBinderHelper;

public class BankingGroupViewHolder extends RecyclerView.ViewHolder {

    private TextView txtTitle;
    private ImageView imgArrow;
    /**
     * Public; this is the view handed to ItemClick when the header area is tapped.
     */
    public LinearLayout layMain;
    private BankingItemAdapter bankingItemAdapter;
    private FrameLayout frameLayout;
    private BankingGroup bankingGroup;
    private RecyclerView recyclerView;
    private ItemClick itemClick;
    /**
     * Starts true, so header taps work and the arrow shows until setEnableExpand(false) is called.
     */
    private boolean isEnableExpand = true;

    public interface ItemClick {
        void onItemClick(View view, int position);
    }

    public interface ItemClickListener {
        /**
         * Same arguments as the child adapter's callback plus groupAdapterPosition, the position
         * of this group row in the outer list.
         */
        void itemClick(boolean isChild, int groupViewHolderPosition, BaseBankingType bankingType, int childAdapterPosition, int groupAdapterPosition);

        void deleteItem(int groupViewHolderPosition, BaseBankingType bankingType, int childAdapterPosition, int groupAdapterPosition);

        void addAliasOrChange(int groupViewHolderPosition, boolean isAlias, BaseBankingType bankingType, int childAdapterPosition, int groupAdapterPosition);
    }

    public BankingGroupViewHolder(View itemView, Context context, ItemClickListener listener, ViewBinderHelper binderHelper) {
        super(itemView);
        txtTitle = itemView.findViewById(R.id.txt_title);
        imgArrow = itemView.findViewById(R.id.img_arrow);
        layMain = itemView.findViewById(R.id.lay_main);
        frameLayout = itemView.findViewById(R.id.lay_group);
        recyclerView = itemView.findViewById(R.id.item_recycler_view);
        // Each group holder gets its own layout manager and child adapter, created once and reused
        // across binds.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        bankingItemAdapter = new BankingItemAdapter(binderHelper, context, new BankingItemAdapter.ItemClickListener() {
            @Override
            public void itemClick(boolean isChild, int groupViewHolderPosition, BaseBankingType bankingType, int childAdapterPosition) {
                // getAdapterPosition() is read when the event fires, not when the holder is built,
                // so it reflects where the group sits now; RecyclerView reports NO_POSITION (-1)
                // if the row is no longer bound.
                listener.itemClick(isChild, groupViewHolderPosition, bankingType, childAdapterPosition, getAdapterPosition());
            }

            @Override
            public void deleteItem(int groupViewHolderPosition, BaseBankingType bankingType, int childAdapterPosition) {
                listener.deleteItem(groupViewHolderPosition, bankingType, childAdapterPosition, getAdapterPosition());
            }

            @Override
            public void addAliasOrChange(int groupViewHolderPosition, boolean isAlias, BaseBankingType bankingType, int childAdapterPosition) {
                listener.addAliasOrChange(groupViewHolderPosition, isAlias, bankingType, childAdapterPosition, getAdapterPosition());
            }
        });
        recyclerView.setAdapter(bankingItemAdapter);

        frameLayout.setOnClickListener(v -> {
            // Both a callback and the enabled flag are needed; with expand disabled the tap is
            // silently ignored.
            if (itemClick != null && isEnableExpand) {
                itemClick.onItemClick(layMain, getAdapterPosition());
            }
        });
    }

    public void setGenreTitle(String title) {
        txtTitle.setText(title);
    }

    public void setBankingGroup(BankingGroup genre) {
        bankingGroup = genre;
        // Replaces the nested list with this group's children and redraws every child row, since a
        // recycled holder may still show another group's items.
        bankingItemAdapter.setBankingTypeList(bankingGroup.getChildList());
        bankingItemAdapter.notifyDataSetChanged();
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void animateExpand() {
        // Zero duration with fillAfter makes the rotation instant and lasting: the arrow ends at
        // 180 degrees, pointing opposite to its resting direction.
        RotateAnimation rotate = new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setFillAfter(true);
        imgArrow.startAnimation(rotate);
    }

    public void animateCollapse() {
        // Ends at 360 degrees, which draws the arrow in its original orientation again.
        RotateAnimation rotate = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(0);
        rotate.setFillAfter(true);
        imgArrow.startAnimation(rotate);
    }

    public void setEnableExpand(boolean enableExpand) {
        // GONE rather than INVISIBLE, so the arrow takes no space while expansion is off.
        if (enableExpand) {
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            imgArrow.setVisibility(View.GONE);
        }
        isEnableExpand = enableExpand;
    }

    public boolean getEnableExpand() {
        return isEnableExpand;
    }

}
