/*
 * Data binding for the welcome fragment layout, which controls the visibility of two images from
 * one setting. The constructor maps the inflated tree into a 12-slot array, hands most slots to
 * the superclass, keeps the root scroll view and the boarding image itself, then marks everything
 * dirty. setLayoutSettings stores the settings, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, reads
 * getShowOnBoardingBackground once and applies that value to both images.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 3 through 11. Slots 0, 1 and 2 (root, background image,
     * boarding image) are not listed here, yet the constructor still reads them from the mapped
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.language_title, 3);
        sViewsWithIds.put(R.id.guideline_top, 4);
        sViewsWithIds.put(R.id.emoji_img, 5);
        sViewsWithIds.put(R.id.app_logo, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.emoji_title_tv, 8);
        sViewsWithIds.put(R.id.description_tv, 9);
        sViewsWithIds.put(R.id.login_button, 10);
        sViewsWithIds.put(R.id.skip_tv, 11);
    }

    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView boardingImg;

    /**
     * Starts at -1 so every bit is set before invalidateAll runs. Bit 0x1 marks a layoutSettings
     * change and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each index 0 through 11 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (Guideline) bindings[7]
                , (Guideline) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        this.backgroundImg.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.boardingImg = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.boardingImg.setTag(null);
        setRootTag(root);
        // Sets the flags to 2, which passes the 0x3 mask, so the first executeBindings applies
        // visibility even before any layoutSettings is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced. The value 2 alone still
            // satisfies (flags & 0x3) != 0, so the next pass rebinds everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setLayoutSettings call made
        // during binding sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        am.idram.library.util.LayoutSettings layoutSettings = this.mLayoutSettings;
        // Stays 0 when layoutSettings is null. 0 is View.VISIBLE, so both images are shown when no
        // settings are bound.
        int layoutSettingsShowOnBoardingBackgroundLayoutSettingsShowloginRegister = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (layoutSettings != null) {
                // read layoutSettings.showOnBoardingBackground
                layoutSettingsShowOnBoardingBackgroundLayoutSettingsShowloginRegister = layoutSettings.getShowOnBoardingBackground();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The getter's int goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or
            // GONE. For example, a return of View.GONE (8) hides both images together.
            this.backgroundImg.setVisibility(layoutSettingsShowOnBoardingBackgroundLayoutSettingsShowloginRegister);
            this.boardingImg.setVisibility(layoutSettingsShowOnBoardingBackgroundLayoutSettingsShowloginRegister);
        }
    }

    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.layoutSettings == variableId) {
            setLayoutSettings((am.idram.library.util.LayoutSettings) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayoutSettings(@Nullable am.idram.library.util.LayoutSettings LayoutSettings) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new value.
        this.mLayoutSettings = LayoutSettings;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

}
