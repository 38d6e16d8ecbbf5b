/*
 * Implements the phone confirmation binding: it maps child views of the inflated tree into an
 * array by index, passes them to the parent constructor, and keeps the root and a
 * CircleImageBackground that only this class references. Its one variable, LayoutSettings, drives
 * the visibility of the logo image and of the circle background. Setting it marks a bit in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears the flags and applies both visibilities only when a relevant bit is set.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;
import am.idram.library.util.LayoutSettings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked", " RestrictedApi"})
public class FragmentPhoneConfirmationBindingImpl extends FragmentPhoneConfirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 to 2 are not listed because they
        // hold the root, the circle background and the logo, which the constructor reads from the
        // array directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.language_title, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_center, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.phone_confirmation_title_tv, 8);
        sViewsWithIds.put(R.id.confirmation_description_tv, 9);
        sViewsWithIds.put(R.id.phone_number_tv, 10);
        sViewsWithIds.put(R.id.try_another_way_tv, 11);
        sViewsWithIds.put(R.id.code_tv, 12);
        sViewsWithIds.put(R.id.message_image, 13);
        sViewsWithIds.put(R.id.message_tv, 14);
        sViewsWithIds.put(R.id.resend_code_tv, 15);
        sViewsWithIds.put(R.id.resend_code_time_tv, 16);
        sViewsWithIds.put(R.id.confirm_btn, 17);
    }

    // Bit 1 marks layoutSettings changed and bit 2 comes from invalidateAll; starting at -1 marks
    // everything dirty until the first binding pass clears it.
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final CircleImageBackground mboundView1;

    public FragmentPhoneConfirmationBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array size 18 covers slots 0 through 17, the highest index put into sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentPhoneConfirmationBindingImpl(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0 ,
                (androidx.appcompat.widget.AppCompatEditText) bindings[12],
                (androidx.appcompat.widget.AppCompatButton) bindings[17],
                (androidx.appcompat.widget.AppCompatTextView) bindings[9],
                (androidx.constraintlayout.widget.Guideline) bindings[6],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (androidx.constraintlayout.widget.Guideline) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[14],
                (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                bindings[3] != null ? LoaderViewBinding.bind((android.view.View) bindings[3]) : null,
                (androidx.appcompat.widget.AppCompatTextView) bindings[16],
                (androidx.appcompat.widget.AppCompatTextView) bindings[15],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11]);
        // Tags on the views that carry binding expressions are cleared after mapping, and
        // setRootTag then stores this binding on the root so it can be found from the view.
        this.logoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Requests a first pass, so visibilities are applied even if no LayoutSettings is ever
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2, which lies inside the 0x3 mask, so a full
            // invalidation refreshes both visibilities.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Field id: layoutSettings
    @Override
    public void setLayoutSettings(@Nullable LayoutSettings layoutSettings) {
        this.mLayoutSettings = layoutSettings;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.layoutSettings is accepted; any other id leaves the binding unchanged and
        // returns false.
        if (BR.layoutSettings == variableId) {
            setLayoutSettings((LayoutSettings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passed 0, so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults of 0 equal View.VISIBLE, so a null LayoutSettings shows both the logo and the
        // circles.
        int layoutSettingsShowAuthorizationLogo = 0;
        int layoutSettingsShowCircles = 0;
        am.idram.library.util.LayoutSettings layoutSettings = mLayoutSettings;

        // Example: after only setLayoutSettings, flags are 1 and 1 & 3 is non-zero, so both
        // getters are read; with flags 0 nothing is read or applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (layoutSettings != null) {
                // read layoutSettings.getShowAuthorizationLogo()
                layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                // read layoutSettings.getShowCircles()
                layoutSettingsShowCircles = layoutSettings.getShowCircles();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The getter values go straight to setVisibility, so they must be View visibility
            // constants such as VISIBLE, INVISIBLE or GONE.
            this.logoImg.setVisibility(layoutSettingsShowAuthorizationLogo);
            this.mboundView1.setVisibility(layoutSettingsShowCircles);
        }
    }
}
