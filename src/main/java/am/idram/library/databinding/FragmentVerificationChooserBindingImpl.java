/*
 * Concrete binding for the verification chooser layout. The constructor has the runtime walk the
 * view tree once and collect the views into an 11-slot array, then passes them to the base class.
 * Changes are tracked in mDirtyFlags: bit 0x1 marks a new LayoutSettings and bit 0x2 marks a full
 * invalidation. setLayoutSettings and invalidateAll set a bit and request a rebind.
 * executeBindings later reads and clears the flags under the same lock and, if either bit was set,
 * copies the logo value from the settings into the logo view's visibility.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;
import am.idram.library.util.LayoutSettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentVerificationChooserBindingImpl extends FragmentVerificationChooserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are not listed because the
        // constructor reads them as the root and the logo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.main_container, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.verification_title_tv, 8);
        sViewsWithIds.put(R.id.description_tv, 9);
        sViewsWithIds.put(R.id.verification_recycler, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVerificationChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, one more than the highest slot index 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.logoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the runtime can find it again from that view.
        setRootTag(root);
        // Ensures the first executeBindings pass applies the logo visibility even if no settings
        // are ever set.
        invalidateAll();
    }
    // Invalidate functions
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (mDirtyFlags != 0) ;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 alone is enough, because executeBindings tests
                // the combined mask 0x3.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // layoutSettings is the only variable this layout accepts; any other id returns false and
        // changes nothing.
        if (BR.layoutSettings == variableId) {
            setLayoutSettings((LayoutSettings) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLayoutSettings(@Nullable LayoutSettings layoutSettings) {
        this.mLayoutSettings = layoutSettings;
        synchronized(this) {
            // OR keeps an invalidation bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (local field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags inside one lock means a setter that runs during
            // binding marks the binding dirty again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With null settings, alogo stays 0, which is View.VISIBLE, so the logo is shown.
        int alogo = 0;
        am.idram.library.util.LayoutSettings layoutSettings = mLayoutSettings;
        if ((dirtyFlags & 0x3L) != 0) {
            // read layoutSettings != null
            boolean layoutSettingsJavaLangObjectNull = false;



            layoutSettingsJavaLangObjectNull = (layoutSettings) != (null);
            if (layoutSettingsJavaLangObjectNull) {


                // The value goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE
                // or GONE.
                alogo = layoutSettings.getShowAuthorizationLogo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.logoImg.setVisibility(alogo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): null
    flag mapping end*/
}
