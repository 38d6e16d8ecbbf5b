/*
 * Concrete data binding for the enter-password layout. It gathers the layout's views into a
 * 17-slot array, passes them to the abstract binding, then keeps the logo's and the circle
 * background's visibility in step with the LayoutSettings variable. A setter or invalidateAll sets
 * a dirty bit and requests a rebind. executeBindings reads and clears those bits under the
 * object's lock and, if either is set, applies both visibilities. The root ConstraintLayout and
 * the circle background have no public fields and are held privately here.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEnterPasswordBindingImpl extends FragmentEnterPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 16 are views found by id; slots 0 to 2 are found by binding tags in the
        // layout, so they do not appear here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.language_title, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.guideline_center, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.description_tv, 11);
        sViewsWithIds.put(R.id.text_input_layout, 12);
        sViewsWithIds.put(R.id.password_edt, 13);
        sViewsWithIds.put(R.id.message_tv, 14);
        sViewsWithIds.put(R.id.reset_password_tv, 15);
        sViewsWithIds.put(R.id.confirm_btn, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final am.idram.library.util.CircleImageBackground mboundView1;

    public FragmentEnterPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one more than the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are wrapped by their own binding classes, or passed as null if that view
        // is absent; the other slots are cast straight to the type the superclass expects.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , bindings[4] != null ? am.idram.library.databinding.LoaderViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (am.idram.library.util.CustomInputLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , bindings[3] != null ? am.idram.library.databinding.ToolbarBinding.bind((android.view.View) bindings[3]) : null
            );
        // Removes the binding tags once they have served to find these views.
        this.logoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (am.idram.library.util.CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with bit 1 set so the first pass runs even if no LayoutSettings is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with one bit
                // inside the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // Only this id is accepted and any other returns false; a value that is not a
        // LayoutSettings fails the cast.
        if (BR.layoutSettings == variableId) {
            setLayoutSettings((am.idram.library.util.LayoutSettings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayoutSettings(@Nullable am.idram.library.util.LayoutSettings LayoutSettings) {
        // Stored before the bit is set, so a pass triggered by the bit reads the new value.
        this.mLayoutSettings = LayoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter that runs mid-pass sets fresh bits
        // that the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Zero is View.VISIBLE, so with no LayoutSettings both the logo and the circles stay
        // visible.
        int layoutSettingsShowAuthorizationLogo = 0;
        int layoutSettingsShowCircles = 0;
        am.idram.library.util.LayoutSettings layoutSettings = mLayoutSettings;

        if ((dirtyFlags & 0x3L) != 0) {
                if (layoutSettings != null) {
                    // read layoutSettings.showAuthorizationLogo
                    layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                    // read layoutSettings.showCircles
                    layoutSettingsShowCircles = layoutSettings.getShowCircles();
                }
        }
        // Example: setLayoutSettings leaves the flags at 0x1, and 0x1 & 0x3 is 1, so both views
        // get the values read above; if no bit is set, the views are not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.logoImg.setVisibility(layoutSettingsShowAuthorizationLogo);
            this.mboundView1.setVisibility(layoutSettingsShowCircles);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): null
    flag mapping end*/
}
