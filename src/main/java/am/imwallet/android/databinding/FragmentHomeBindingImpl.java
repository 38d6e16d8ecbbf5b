/*
 * Concrete binding for fragment_home, and it has no binding variables. The public constructor maps
 * the root's view tree into a 38-slot array and passes the slots, cast, to the FragmentHomeBinding
 * constructor. It then clears the tags of the slot 0 to 9 views, records itself on the root and
 * requests one rebind. That rebind runs executeBindings, which calls setLayoutHeight on seven
 * views with fixed arguments. A dirty-flag long guarded by synchronized(this) is the only mutable
 * state. invalidateAll sets bit 0, hasPendingBindings tests it, and executeBindings reads and
 * clears it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null, so no include is mapped through the IncludedLayouts table. The included layouts are
     * instead found by id through sViewsWithIds and bound with their own bind methods in the
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slot indices in the bindings array, covering slots 10 to 37. Slots 0 to
     * 9 are absent here; those are the views whose tags the constructor clears. For example,
     * R.id.toolbar maps to slot 10, which the constructor binds as ToolbarUserInfoBinding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.layout_rocket_line, 11);
        sViewsWithIds.put(R.id.layout_wallet, 12);
        sViewsWithIds.put(R.id.layout_rocket_card, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.main_scroll_view, 15);
        sViewsWithIds.put(R.id.padding_story_layout, 16);
        sViewsWithIds.put(R.id.stories_section_recycler, 17);
        sViewsWithIds.put(R.id.story_error_view, 18);
        sViewsWithIds.put(R.id.error_linear_lay, 19);
        sViewsWithIds.put(R.id.error_tv, 20);
        sViewsWithIds.put(R.id.card_type_radio_group, 21);
        sViewsWithIds.put(R.id.banking_radio_btn, 22);
        sViewsWithIds.put(R.id.bonus_cards_radio_btn, 23);
        sViewsWithIds.put(R.id.id_plus_info_field_tv, 24);
        sViewsWithIds.put(R.id.view_all_banking_tv, 25);
        sViewsWithIds.put(R.id.id_plus_cards_recycler, 26);
        sViewsWithIds.put(R.id.banking_scroll_view, 27);
        sViewsWithIds.put(R.id.pay_transfer_scroll_view, 28);
        sViewsWithIds.put(R.id.pay_transfer_radio_group, 29);
        sViewsWithIds.put(R.id.pay_transfer_btn, 30);
        sViewsWithIds.put(R.id.pay_favorites_btn, 31);
        sViewsWithIds.put(R.id.pay_groups_btn, 32);
        sViewsWithIds.put(R.id.pay_car_btn, 33);
        sViewsWithIds.put(R.id.pay_partners_btn, 34);
        sViewsWithIds.put(R.id.view_all_pay_transfer_tv, 35);
        sViewsWithIds.put(R.id.info_field_tv, 36);
        sViewsWithIds.put(R.id.compose_view, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Together with mboundView0 and mboundView6, this holds a slot (0, 1 or 6) that has no public
     * field in FragmentHomeBinding. They are kept only so their tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the slot count, indices 0 through 37, matching the highest index 37 in
        // sViewsWithIds. mapBindings walks the root and returns the filled array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked. Each argument casts one
        // slot; bankingLayout, for example, comes from slot 5. The included layouts at slots 13,
        // 11, 12, 14 and 10 are bound only when mapBindings found a view there; otherwise null is
        // passed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[27]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[23]
            , (android.widget.RadioGroup) bindings[21]
            , (androidx.compose.ui.platform.ComposeView) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , bindings[13] != null ? am.imwallet.android.databinding.LayoutRocketCardBinding.bind((android.view.View) bindings[13]) : null
            , bindings[11] != null ? am.imwallet.android.databinding.LayoutRocketLineBinding.bind((android.view.View) bindings[11]) : null
            , bindings[12] != null ? am.imwallet.android.databinding.LayoutWalletBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.ScrollView) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[33]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[30]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.RadioGroup) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[28]
            , bindings[14] != null ? am.idram.library.databinding.LoaderViewBinding.bind((android.view.View) bindings[14]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , bindings[10] != null ? am.imwallet.android.databinding.ToolbarUserInfoBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            );
        // Clears the tags on the views taken from slots 0 to 9, the tags mapBindings used to place
        // them. This leaves the tag free for other code.
        this.bankingLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.paddingBankingBottomLayout.setTag(null);
        this.paddingStoryBottomLayout.setTag(null);
        this.payTransferLayout.setTag(null);
        this.payTransferRecycler.setTag(null);
        this.storiesRecycler.setTag(null);
        this.storiesTitleTv.setTag(null);
        // Stores this binding on the root view, so the library can find the existing binding for
        // that view later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, so the height calls in executeBindings
        // run before the views are drawn or when executePendingBindings is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock, so a bit set here cannot be lost
        // while executeBindings snapshots and clears it.
        synchronized(this) {
                // Assigns rather than ORs; with bit 0 as the only flag, both give the same value.
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means invalidateAll has run since the last executeBindings cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true without storing anything for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (the local field count is 0), so no change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, then works on the copy outside it. An
        // invalidateAll that arrives during the pass sets a fresh bit for the next pass instead of
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag, set by invalidateAll, so this block runs once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            // The seven target views come from slots 5, 7, 4, 8, 9, 3 and 2, which are the
            // cleared-tag views other than 0, 1 and 6. Each call gets a fixed constant, so the
            // results change only if the views themselves change.
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.bankingLayout, 0.1822094692);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.paddingBankingBottomLayout, 0.02008608321);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.paddingStoryBottomLayout, 0.03443328551);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.payTransferLayout, 0.0487804878);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.payTransferRecycler, 0.175035868);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.storiesRecycler, 0.2984218077);
            am.imwallet.android.util.BindingAdaptersKt.setLayoutHeight(this.storiesTitleTv, 0.04591104735);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
