/*
 * Wires the create-PIN layout to a data-binding object and keeps two views' visibility in step
 * with a LayoutSettings value. The constructor collects the layout's views into a 23-slot array
 * using the static id-to-slot table, hands them to the superclass and schedules a first binding
 * pass. Setting the layoutSettings variable, directly or through setVariable, marks a dirty bit
 * and requests a rebind. executeBindings later reads and clears the bits under the object's lock
 * and applies the logo and circle visibilities. The dirty-flag field is the state shared between
 * the setters and the binding pass.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCreatePinBindingImpl extends FragmentCreatePinBinding  {

    /**
     * Null, so mapBindings resolves no included layouts itself; the constructor wraps the toolbar
     * and loader views in slots 3 and 4 with their own binding classes instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are missing because
        // those views are found by the binding tags the layout puts on them, which is why the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.language_title, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.login_title_tv, 9);
        sViewsWithIds.put(R.id.login_description_tv, 10);
        sViewsWithIds.put(R.id.congrats_circle, 11);
        sViewsWithIds.put(R.id.warning_tv, 12);
        sViewsWithIds.put(R.id.pin_1, 13);
        sViewsWithIds.put(R.id.pin_2, 14);
        sViewsWithIds.put(R.id.pin_3, 15);
        sViewsWithIds.put(R.id.pin_4, 16);
        sViewsWithIds.put(R.id.pin_5, 17);
        sViewsWithIds.put(R.id.pin_6, 18);
        sViewsWithIds.put(R.id.pin_flow, 19);
        sViewsWithIds.put(R.id.message_tv, 20);
        sViewsWithIds.put(R.id.restore_pin_tv, 21);
        sViewsWithIds.put(R.id.confirm_btn, 22);
    }
    // views
    @NonNull
    private final am.idram.library.util.CircleImageBackground mboundView1;

    public FragmentCreatePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length and must exceed the highest slot used, 22, so this count and the
        // table above have to change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCreatePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException. The argument order follows the superclass constructor, not the slot
        // numbers. The 0 means no observable fields are tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (am.idram.library.util.CircleImageBackground) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[19]
            , bindings[4] != null ? am.idram.library.databinding.LoaderViewBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , bindings[3] != null ? am.idram.library.databinding.ToolbarBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Removes the binding tags that were only needed to find these views.
        this.createPinLayout.setTag(null);
        this.logoImg.setTag(null);
        // The circle background in slot 1 has no public field, so it is kept here for
        // executeBindings.
        this.mboundView1 = (am.idram.library.util.CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first pass applies the visibilities even before any LayoutSettings is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones start value; 0x2 still lies
                // inside the 0x3 mask that executeBindings tests.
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
        // Stores into the inherited layoutSettings field, which executeBindings reads, before bit
        // 0 is set, so a pass that sees the bit always finds the new value.
        this.layoutSettings = LayoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutSettings);
        // requestRebind schedules executeBindings rather than running it now, so several calls
        // made before the next frame collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of 0 equal View.VISIBLE, so a null LayoutSettings leaves both the logo and the
        // circles shown.
        int layoutSettingsShowAuthorizationLogo = 0;
        int layoutSettingsShowCircles = 0;
        am.idram.library.util.LayoutSettings layoutSettings = this.layoutSettings;

        if ((dirtyFlags & 0x3L) != 0) {
                if (layoutSettings != null) {
                    // read layoutSettings.showAuthorizationLogo
                    layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                    // read layoutSettings.showCircles
                    layoutSettingsShowCircles = layoutSettings.getShowCircles();
                }
        }
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is 2, so both
        // visibilities are applied; with no bit set, the views are left untouched.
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
