/*
 * Concrete binding for fragment_allow_notifications: it maps the inflated views into the
 * base-class fields and copies two integers from LayoutSettings into the visibility of the logo
 * image and the circle background. setLayoutSettings stores the value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the object lock
 * and applies the visibilities. dirtyFlags is the state these paths share, and invalidateAll sets
 * a separate bit that forces the same update without a new value.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentAllowNotificationsBindingImpl extends FragmentAllowNotificationsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings returns; slots 0 to 2 are
        // not listed, and the constructor reads those three and clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.language_title, 5);
        sViewsWithIds.put(R.id.logout_tv, 6);
        sViewsWithIds.put(R.id.bio_title_tv, 7);
        sViewsWithIds.put(R.id.bio_description_tv, 8);
        sViewsWithIds.put(R.id.allow_notification_img, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
        sViewsWithIds.put(R.id.description_tv, 11);
        sViewsWithIds.put(R.id.negative_btn_tv, 12);
        sViewsWithIds.put(R.id.positive_btn_tv, 13);
        sViewsWithIds.put(R.id.allow_notifications, 14);
        sViewsWithIds.put(R.id.skip_tv, 15);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CircleImageBackground circleImageBackground;
    /**
     * Bit 0 (value 1) marks a new layoutSettings and bit 1 (value 2) marks a full invalidation;
     * any non-zero value means bindings are pending.
     */
    private long dirtyFlags;

    public FragmentAllowNotificationsBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View view
    ) {
        // 16 is the slot count, one more than the highest index (15) used below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    private FragmentAllowNotificationsBindingImpl(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindingResult
    ) {
        // Slot order differs from parameter order; for example, logoImg comes from slot 2 and
        // allowNotificationImg from slot 9, so these indices must agree with sViewsWithIds and the
        // layout.
        super(bindingComponent, rootView, 0, (AppCompatImageView) bindingResult[9],
                (AppCompatButton) bindingResult[14], (AppCompatTextView) bindingResult[8],
                (AppCompatTextView) bindingResult[7], (AppCompatTextView) bindingResult[11],
                (Guideline) bindingResult[4], (Guideline) bindingResult[3],
                (AppCompatTextView) bindingResult[5], (AppCompatImageView) bindingResult[2],
                (AppCompatTextView) bindingResult[6], (AppCompatTextView) bindingResult[12],
                (AppCompatTextView) bindingResult[13], (AppCompatTextView) bindingResult[15],
                (AppCompatTextView) bindingResult[10]);
        // invalidateAll, called at the end of this constructor, replaces this value with 2.
        dirtyFlags = -1L;
        // Clears the tags on views found through them, after mapBindings has used them.
        logoImg.setTag(null);
        ConstraintLayout root = (ConstraintLayout) bindingResult[0];
        rootLayout = root;
        rootLayout.setTag(null);
        CircleImageBackground image = (CircleImageBackground) bindingResult[1];
        circleImageBackground = image;
        circleImageBackground.setTag(null);
        // Associates this binding with the root view so that it can be found from that view later.
        setRootTag(rootView);
        // Schedules the first executeBindings, so the views are updated even if layoutSettings is
        // never set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked (local field count 0), so no change is ever reported here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the layoutSettings variable; any other ID returns false, so callers know
        // the value was not taken.
        if (BR.layoutSettings == variableId) {
            setLayoutSettings((LayoutSettings) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLayoutSettings(@Nullable LayoutSettings layoutSettings) {
        // Written before the flag is set, so a binding pass that sees the flag also sees the new
        // value.
        this.layoutSettings = layoutSettings;
        synchronized (this) {
            dirtyFlags |= (long) 1L;
        }
        // Notifies callbacks registered on this binding for BR.layoutSettings before the rebind is
        // requested.
        notifyPropertyChanged(BR.layoutSettings);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        // Reads and clears the flags under the lock, so a setLayoutSettings call that arrives
        // during the pass sets its bit again and triggers another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        LayoutSettings layoutSettings = this.layoutSettings;

        // These stay 0 when layoutSettings is null, and 0 equals View.VISIBLE, so a null setting
        // shows both views.
        int androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowAuthorizationLogo = 0;
        int androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowCircles = 0;

        // 0x3 covers both bits, so either a new layoutSettings or invalidateAll triggers the
        // update. Example: after invalidateAll the local flags are 2, and 2 & 3 = 2, which is
        // non-zero.
        if ((localDirtyFlags & 0x3L) != 0) {
            if (layoutSettings != null) {
                androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
                androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowCircles = layoutSettings.getShowCircles();
            }
        }

        if ((localDirtyFlags & 0x3L) != 0) {
            // The getters' integers go straight to setVisibility, so they must be one of
            // View.VISIBLE, INVISIBLE or GONE.
            logoImg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowAuthorizationLogo);
            circleImageBackground.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLayoutSettingsShowCircles);
        }
    }
}
