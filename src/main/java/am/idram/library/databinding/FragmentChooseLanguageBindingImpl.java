/*
 * Connects the choose-language screen's layout to a LayoutSettings variable, and shows or hides
 * one circle background view from that variable. The constructor maps the inflated views into an
 * 11-slot array and hands nine of them to the superclass. It clears the tags on the other two and
 * marks everything dirty. Setters and invalidateAll record what changed as bits in mDirtyFlags and
 * request a rebind. The data binding runtime then calls executeBindings, which takes those bits
 * and applies the visibility once for each rebind.
 */
package am.idram.library.databinding;

import am.idram.library.BR;
import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;
import am.idram.library.util.LayoutSettings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentChooseLanguageBindingImpl extends FragmentChooseLanguageBinding {

    /**
     * Null, so mapBindings resolves no included layouts for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed; the
        // constructor takes them as the root scroll view and the circle background.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_lay, 2);
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.ellipse_image, 5);
        sViewsWithIds.put(R.id.languages_img, 6);
        sViewsWithIds.put(R.id.select_language_tv, 7);
        sViewsWithIds.put(R.id.languages_container, 8);
        sViewsWithIds.put(R.id.languages_recycler, 9);
        sViewsWithIds.put(R.id.next_btn, 10);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final CircleImageBackground mboundView1;

    public FragmentChooseLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length, covering slots 0 through 10; every index used below must stay
        // within it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentChooseLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange never
        // reporting a change. Each cast must match the slot that sViewsWithIds gave that id, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (Guideline) bindings[4]
            , (Guideline) bindings[3]
            , (LinearLayoutCompat) bindings[8]
            , (RelativeLayout) bindings[6]
            , (RecyclerView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (AppCompatButton) bindings[10]
            , (AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the tag once the view is mapped, so the view keeps no tag after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageBackground) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the circle visibility even if
        // setLayoutSettings is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It is assigned rather than OR-ed, so it replaces
                // any bits already set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the layoutSettings id is accepted. Any other id leaves the binding unchanged and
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
    public void setLayoutSettings(@Nullable LayoutSettings LayoutSettings) {
        // The field is written outside the lock; the dirty bit set below is what makes the next
        // executeBindings read it.
        this.layoutSettings = LayoutSettings;
        synchronized(this) {
            // Bit 0x1 records that layoutSettings changed, and it is OR-ed so it keeps any pending
            // invalidate-all bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here. A new showCircles value inside the same LayoutSettings
        // object therefore takes effect only after setLayoutSettings or invalidateAll marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setter that runs during
            // this pass sets bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        LayoutSettings layoutSettings = this.layoutSettings;
        // 0x3 covers both bits. For example, right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 2, so the visibility is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // read layoutSettings.showCircles
            int layoutSettingsShowCirclesViewVISIBLEViewGONE = 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (layoutSettings != null) {
                    // read layoutSettings.showCircles
                    layoutSettingsShowCirclesViewVISIBLEViewGONE = layoutSettings.getShowCircles();
                }
            }

            this.mboundView1.setVisibility(layoutSettingsShowCirclesViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
