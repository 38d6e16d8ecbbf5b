/*
 * Applies the LayoutSettings variable to the login and sign-up layout by setting the visibility of
 * the logo image and of a CircleImageBackground view. The constructor lets mapBindings walk the
 * view tree into a 19-slot array. Slots 0 to 2 hold the constraint layout, the background view and
 * the logo; slots 3 to 18 hold views found by ID. Those slots then fill the parent class's fields.
 * Changes are tracked as bits in mDirtyFlags: setLayoutSettings sets bit 0 and invalidateAll sets
 * bit 1. Each rebind request leads to executeBindings, which clears the bits and pushes the
 * current settings to the two views.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;
import am.idram.library.util.LayoutSettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLoginSignUpBindingImpl extends FragmentLoginSignUpBinding {

    /**
     * No included layouts are mapped this way; the progress bar is found by ID in slot 3 and
     * wrapped in LoaderViewBinding by the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; IDs take slots 3 to 18, after the
        // three views that binding expressions use.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.scroll_lay, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.login_title_tv, 8);
        sViewsWithIds.put(R.id.login_description_tv, 9);
        sViewsWithIds.put(R.id.code_container, 10);
        sViewsWithIds.put(R.id.flag_tv, 11);
        sViewsWithIds.put(R.id.region_code_tv, 12);
        sViewsWithIds.put(R.id.phone_number_tv, 13);
        sViewsWithIds.put(R.id.message_image, 14);
        sViewsWithIds.put(R.id.message_tv, 15);
        sViewsWithIds.put(R.id.privacy_and_policy_tv, 16);
        sViewsWithIds.put(R.id.confirm_btn, 17);
        sViewsWithIds.put(R.id.language_tv, 18);
    }
    @NonNull
    private final CircleImageBackground mboundView1;

    public FragmentLoginSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, indices 0 through 18, and must cover every index this class reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentLoginSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are registered, which is why onFieldChange has nothing to
        // handle; slot 3 becomes a LoaderViewBinding only when the view was found, otherwise null
        // is passed.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[10]
            , (AppCompatButton) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[11]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (AppCompatTextView) bindings[18]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (AppCompatEditText) bindings[13]
            , (AppCompatTextView) bindings[16]
            , bindings[3] != null ? LoaderViewBinding.bind((View) bindings[3]) : null
            , (AppCompatTextView) bindings[12]
            , (NestedScrollView) bindings[4]
            );
        // Clears the tags these views carried for mapBindings, so setTag is left free for other
        // code.
        this.constraintLayout.setTag(null);
        this.logoImg.setTag(null);
        this.mboundView1 = (CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return the same object for that
        // view later.
        setRootTag(root);
        // Marks everything dirty and requests a pass, so the views get their values even if
        // setLayoutSettings is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not been applied yet; there are no nested data
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any bits; 0x2 alone is enough for the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only layoutSettings is recognised; any other ID returns false and leaves state
        // unchanged.
        if (BR.layoutSettings == variableId) {
            // The cast throws ClassCastException if the value is neither a LayoutSettings nor
            // null.
            setLayoutSettings((LayoutSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutSettings(@Nullable LayoutSettings layoutSettings) {
        // The field is written before the flag is set, so the pass triggered below reads the new
        // value.
        this.mLayoutSettings = layoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks for this variable, then asks for a rebinding pass.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever claimed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock, so a change that arrives during this pass
        // sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutSettings layoutSettings = mLayoutSettings;
        int layoutSettingsShowAuthorizationLogo = 0;
        int layoutSettingsShowCircles = 0;

        // 0x3 covers both flags; for example, after only setLayoutSettings, 0x1 & 0x3 = 0x1, so
        // the settings are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null settings both values stay 0, which equals View.VISIBLE, so both views
                // are shown.
                if (layoutSettings != null) {
                    layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                    layoutSettingsShowCircles = layoutSettings.getShowCircles();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The getters' ints go straight to setVisibility, so they are expected to be VISIBLE,
            // INVISIBLE or GONE.
            this.logoImg.setVisibility(layoutSettingsShowAuthorizationLogo);
            this.mboundView1.setVisibility(layoutSettingsShowCircles);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
