/*
 * Concrete binding for the create-password layout. A static table maps view ids to slots in a
 * 32-entry array that mapBindings fills from the view tree. The constructor passes those slots to
 * the superclass and clears the tags of views that had no id. Dirty-flag bits record a settings
 * change (0x1) or a full invalidation (0x2). executeBindings reads LayoutSettings and sets the
 * visibility of the logo and of the circle background.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCreatePasswordBindingImpl extends FragmentCreatePasswordBinding  {

    /**
     * No included layouts are declared here. The toolbar and loader are found by id in
     * sViewsWithIds (slots 3 and 4) and then wrapped with ToolbarBinding.bind and
     * LoaderViewBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Slots 0, 1 and 2 are missing from this
     * table. The constructor treats them as the root, the circle background and the logo, and
     * clears their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.language_title, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.password_title_tv, 9);
        sViewsWithIds.put(R.id.password_description_tv, 10);
        sViewsWithIds.put(R.id.small_letter_container, 11);
        sViewsWithIds.put(R.id.small_letter_tv, 12);
        sViewsWithIds.put(R.id.small_letter_title_tv, 13);
        sViewsWithIds.put(R.id.capital_letter_container, 14);
        sViewsWithIds.put(R.id.capital_letter_tv, 15);
        sViewsWithIds.put(R.id.capital_letter_title_tv, 16);
        sViewsWithIds.put(R.id.number_container, 17);
        sViewsWithIds.put(R.id.number_tv, 18);
        sViewsWithIds.put(R.id.number_title_tv, 19);
        sViewsWithIds.put(R.id.symbol_container, 20);
        sViewsWithIds.put(R.id.symbol_tv, 21);
        sViewsWithIds.put(R.id.symbol_title_tv, 22);
        sViewsWithIds.put(R.id.eight_plus_container, 23);
        sViewsWithIds.put(R.id.eight_plus_tv, 24);
        sViewsWithIds.put(R.id.eight_plus_title_tv, 25);
        sViewsWithIds.put(R.id.validation_flow, 26);
        sViewsWithIds.put(R.id.text_input_layout, 27);
        sViewsWithIds.put(R.id.new_pass_edt, 28);
        sViewsWithIds.put(R.id.message_image, 29);
        sViewsWithIds.put(R.id.message_tv, 30);
        // The highest slot used is 31. That is why mapBindings is called with 32 slots.
        sViewsWithIds.put(R.id.confirm_btn, 31);
    }
    /**
     * The root ConstraintLayout comes from slot 0. Only this class holds it, because it has no
     * public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The circle background from slot 1. Its visibility follows LayoutSettings.getShowCircles on
     * each rebind.
     */
    @NonNull
    private final am.idram.library.util.CircleImageBackground mboundView1;

    public FragmentCreatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and puts each view into its slot. The
        // private constructor then reads those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, which matches onFieldChange always returning false. The
        // casts follow the superclass parameter order, not slot order. For example, bindings[14]
        // (capitalLetterContainer) comes first and bindings[2] is the logo. Slots 3 and 4 become
        // null bindings if the views were not found.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (bindings[4] != null) ? am.idram.library.databinding.LoaderViewBinding.bind((View) bindings[4]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (am.idram.library.util.CustomInputLayout) bindings[27]
            , (bindings[3] != null) ? am.idram.library.databinding.ToolbarBinding.bind((View) bindings[3]) : null
            , (androidx.constraintlayout.helper.widget.Flow) bindings[26]
            );
        // The logo in slot 2 is bound by expression, so its marker tag is cleared once the view
        // has been mapped.
        this.logoImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (am.idram.library.util.CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root so that a later bind on this view can find this binding.
        setRootTag(root);
        // Forces a first executeBindings even if setLayoutSettings is never called. In that case
        // settings are null and both views get visibility 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Any pending 0x1 bit is dropped, and 0x2 alone still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once, so several changes merge into
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. That includes the all-ones starting value before
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.layoutSettings is handled. Any other id returns false without changes. A value
        // of the wrong type throws ClassCastException in the cast.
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
        // The field is written before the dirty bit is set, so the pass that the bit triggers sees
        // the new value.
        this.layoutSettings = LayoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the layoutSettings variable
        // changed.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change made while this
        // pass runs sets new bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        am.idram.library.util.LayoutSettings layoutSettings = this.layoutSettings;
        int layoutSettingsShowAuthorizationLogo = 0;
        int layoutSettingsShowCircles = 0;

        // Mask 0x3 covers both bits. setLayoutSettings leaves 0x1 and invalidateAll leaves 0x2,
        // and each is non-zero when ANDed with 0x3. Either one leads to a read of the settings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null settings both locals stay 0, so both views become visible.
                if (layoutSettings != null) {
                    // read layoutSettings.showAuthorizationLogo
                    layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                    // read layoutSettings.showCircles
                    layoutSettingsShowCircles = layoutSettings.getShowCircles();
                }
        }
        // The same mask check guards the view writes, which run only after both values are read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The getter results go straight to setVisibility. They must be View visibility
            // constants such as VISIBLE, INVISIBLE or GONE.
            this.logoImg.setVisibility(layoutSettingsShowAuthorizationLogo);
            this.mboundView1.setVisibility(layoutSettingsShowCircles);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll sets the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSettings
        flag 1 (0x2L): invalidate all
    */
}
