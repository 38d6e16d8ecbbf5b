/*
 * Concrete binding that resolves 25 view slots by index and keeps three container views without
 * ids private. It mirrors LayoutSettings.getShowCircles() onto the visibility of the circle
 * background view. State changes are recorded in the long mDirtyFlags under synchronized(this):
 * setLayoutSettings sets bit 0x1 and invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes a snapshot of the flags, clears them, then applies the value. setVariable
 * routes BR.layoutSettings to the typed setter.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEnterPinBindingImpl extends FragmentEnterPinBinding {

    /**
     * Null because no included layout is bound with variables here; the loader at slot 3 is found
     * through its id like any other view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because
        // those containers are found through their binding tags rather than ids, which is why the
        // constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.language_title, 4);
        sViewsWithIds.put(R.id.logout_tv, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.login_title_tv, 7);
        sViewsWithIds.put(R.id.login_description_tv, 8);
        sViewsWithIds.put(R.id.phone_number_tv, 9);
        sViewsWithIds.put(R.id.dots_recyclers, 10);
        sViewsWithIds.put(R.id.btn_1, 11);
        sViewsWithIds.put(R.id.btn_2, 12);
        sViewsWithIds.put(R.id.btn_3, 13);
        sViewsWithIds.put(R.id.btn_4, 14);
        sViewsWithIds.put(R.id.btn_5, 15);
        sViewsWithIds.put(R.id.btn_6, 16);
        sViewsWithIds.put(R.id.btn_7, 17);
        sViewsWithIds.put(R.id.btn_8, 18);
        sViewsWithIds.put(R.id.btn_9, 19);
        sViewsWithIds.put(R.id.btn_biometric, 20);
        sViewsWithIds.put(R.id.btn_0, 21);
        sViewsWithIds.put(R.id.btn_delete, 22);
        sViewsWithIds.put(R.id.numbers_flow, 23);
        sViewsWithIds.put(R.id.restore_pin_tv, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final am.idram.library.util.CircleImageBackground mboundView2;

    // bit 0x1: layoutSettings changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentEnterPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, indices 0 through 24, matching the highest id slot 24 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: btn0 is slot 21 while btn1
        // to btn9 are slots 11 to 19. Slot 3 is wrapped with LoaderViewBinding.bind only when the
        // view was found.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (am.idram.library.databinding.LoaderViewBinding) (bindings[3] != null ? am.idram.library.databinding.LoaderViewBinding.bind((android.view.View) bindings[3]) : null)
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tags once the views are mapped, so the tag values are not left on the
        // live views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (am.idram.library.util.CircleImageBackground) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view so later lookups on that root return this
        // instance.
        setRootTag(root);
        // Schedules the first binding pass so the circle visibility is applied even if
        // setLayoutSettings is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1. Nothing is lost because
                // executeBindings handles both bits under the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's flags; there are no child data bindings whose pending
            // state would need querying.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.layoutSettings and changes nothing; the cast
        // fails if the value for that id is not a LayoutSettings.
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
        // The field is stored before the flag is set so that any binding pass triggered by the
        // flag reads the new value.
        this.mLayoutSettings = LayoutSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners registered on this binding itself, separate from scheduling
        // the view update.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags atomically, so a setter running during this pass sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        am.idram.library.util.LayoutSettings layoutSettings = mLayoutSettings;
        // Stays 0, which equals View.VISIBLE, when layoutSettings is null, so a null value makes
        // the circle view visible.
        int layoutSettingsShowCircles = 0;

        // Mask 0x3 covers both the variable-changed bit and the full-rebind bit. For example,
        // flags 0x1 with getShowCircles() returning 8 result in setVisibility(8).
        if ((dirtyFlags & 0x3L) != 0) {



                if (layoutSettings != null) {
                    // read layoutSettings.showCircles
                    layoutSettingsShowCircles = layoutSettings.getShowCircles();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(layoutSettingsShowCircles);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
