/*
 * Concrete binding for item_pay_transfer_home that declares no variables. The constructor has
 * mapBindings collect seven views into an array, passes them to the base constructor in the
 * required order, then marks everything dirty. The only binding work is in executeBindings: on the
 * first pass after invalidation it sizes iconImg through two BindingAdaptersKt adapters using one
 * fixed factor. Dirty state lives in mDirtyFlags and is always read or written under the instance
 * lock.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.util.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPayTransferHomeBindingImpl extends ItemPayTransferHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are not listed; the
        // constructor reads them as the root ConstraintLayout and the icon image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.padding_pay_transfer_top_layout, 2);
        sViewsWithIds.put(R.id.lay_pay_transfer_home, 3);
        sViewsWithIds.put(R.id.new_item_tv, 4);
        sViewsWithIds.put(R.id.name_tv, 5);
        sViewsWithIds.put(R.id.padding_banking_title_bottom_layout, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemPayTransferHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the bindings array length, covering slots 0 to 6; any slot number above 6 in
        // sViewsWithIds would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPayTransferHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing observable is bound. The casts map slots
        // to base parameters: 1 is the icon, 3 the layout, 5 the name, 4 the new-item text, and 6
        // and 2 the padding views.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[6]
            , (View) bindings[2]
            );
        // The icon's and the root's tags are reset to null once the views are mapped.
        this.iconImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first executeBindings applies the icon sizing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is ever used, because the one binding block has no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means an invalidateAll that runs during
        // the adapter calls leaves a fresh flag behind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. A later pass with flags at 0 does nothing, so the sizing
        // is applied once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
                // The same factor goes to both the width-height and the height adapter; how it
                // becomes a size is decided inside BindingAdaptersKt.
                BindingAdaptersKt.setLayoutWidthHeight(this.iconImg, 0.03156384505);
                BindingAdaptersKt.setLayoutHeight(this.iconImg, 0.03156384505);
        }
    }
    /**
     * Starting with every bit set makes hasPendingBindings report true even before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
