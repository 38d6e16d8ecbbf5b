/*
 * Implements the splash screen binding: the constructor gathers the layout's views into a
 * five-slot array, and a bit mask records which inputs changed since the last binding pass.
 * setLayoutSettings and invalidateAll set bits under the object's lock and request a rebind.
 * executeBindings later takes and clears the mask and, if either of its two bits is set, copies
 * LayoutSettings.getShowAuthorizationLogo() into the logo image's visibility. layoutSettings is
 * the only variable accepted, and no observable fields are tracked.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSplashScreenBindingImpl extends FragmentSplashScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices in the bindings array; slots 0 and 1 are not listed
        // because mapBindings fills them from the views' tags, which the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_bg, 2);
        sViewsWithIds.put(R.id.app_logo_img, 3);
        sViewsWithIds.put(R.id.connecting_tv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is tracked, which matches onFieldChange
        // always returning false; slots 3, 4, 1 and 2 map to appLogoImg, connectingTv, the logo
        // image and mainBg.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Clearing these tags removes the markers used to locate the views; setRootTag then ties
        // the root to this binding.
        this.idramLogoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the logo visibility even if no settings
        // were ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but executeBindings tests the 0x3 mask, so either bit
                // triggers the same full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because the mask starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout does not declare it.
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
        // The field is stored before the bit is set, so a pass triggered by this bit reads the new
        // value.
        this.mLayoutSettings = LayoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding first, then schedules the pass that applies the value.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing triggers a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step, so a setter running during the pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field layoutSettings.showAuthorizationLogo
        int layoutSettingsShowAuthorizationLogo = 0;
        // field layoutSettings
        am.idram.library.util.LayoutSettings layoutSettings = mLayoutSettings;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null settings the value stays 0, which is View.VISIBLE, so the logo is
                // shown.
                if (layoutSettings != null) {
                    // read layoutSettings.showAuthorizationLogo
                    layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The int is applied directly as a visibility constant; for example, a value of 8
            // (View.GONE) hides the logo and frees its layout space.
            this.idramLogoImg.setVisibility(layoutSettingsShowAuthorizationLogo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): null
    flag mapping end*/
}
