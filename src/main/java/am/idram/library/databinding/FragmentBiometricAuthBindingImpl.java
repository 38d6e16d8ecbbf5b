/*
 * Implements the biometric-auth binding by collecting the layout's views through mapBindings and
 * driving two visibilities from LayoutSettings. A single long, mDirtyFlags, is the shared state,
 * guarded by synchronized(this): setLayoutSettings and invalidateAll set bits and request a
 * rebind, and executeBindings later reads and clears them. When either of the low two bits is set,
 * the logo image takes getShowAuthorizationLogo() and the circle background takes getShowCircles()
 * as its visibility.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentBiometricAuthBindingImpl extends FragmentBiometricAuthBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps view ids to indexes in the bindings array; indexes 0 to 2 (root, circle background,
		// logo) are not listed because mapBindings fills them from view tags instead of ids.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.guideline_start, 3);
		sViewsWithIds.put(R.id.guideline_end, 4);
		sViewsWithIds.put(R.id.language_title, 5);
		sViewsWithIds.put(R.id.logout_tv, 6);
		sViewsWithIds.put(R.id.bio_title_tv, 7);
		sViewsWithIds.put(R.id.bio_description_tv, 8);
		sViewsWithIds.put(R.id.face_id_container, 9);
		sViewsWithIds.put(R.id.auth_img, 10);
		sViewsWithIds.put(R.id.auth_tv, 11);
		sViewsWithIds.put(R.id.use_face_id_btn, 12);
		sViewsWithIds.put(R.id.skip_tv, 13);
	}
	// views
	@NonNull
	private final ConstraintLayout mboundView0;
	@NonNull
	private final CircleImageBackground mboundView1;

	public FragmentBiometricAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 14 is the length of the bindings array, one slot for each index 0 through 13.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}
	private FragmentBiometricAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 0 means no observable fields are watched, matching onFieldChange
		// returning false; array indexes must line up with sViewsWithIds, for example bindings[10]
		// is auth_img.
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[10]
			, (AppCompatTextView) bindings[11]
			, (AppCompatTextView) bindings[8]
			, (AppCompatTextView) bindings[7]
			, (CardView) bindings[9]
			, (Guideline) bindings[4]
			, (Guideline) bindings[3]
			, (AppCompatTextView) bindings[5]
			, (AppCompatImageView) bindings[2]
			, (AppCompatTextView) bindings[6]
			, (AppCompatTextView) bindings[13]
			, (AppCompatButton) bindings[12]
			);
		// Clears the tags mapBindings used to find these three views.
		this.logoImg.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (CircleImageBackground) bindings[1];
		this.mboundView1.setTag(null);
		setRootTag(root);
		// Forces the first pass through executeBindings() to apply visibilities even if no settings were ever
		// set.
		invalidateAll();
	}

	/**
	 * Replaces any pending bits with bit 1 alone; executeBindings masks with 0x3, so this
	 * reapplies both visibilities from the current layoutSettings just as a settings change would.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			setLayoutSettings((LayoutSettings) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Null is allowed; the next pass then gives both views visibility 0, which is View.VISIBLE.
	 */
	@Override
	public void setLayoutSettings(@Nullable LayoutSettings LayoutSettings) {
		this.layoutSettings = LayoutSettings;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Listeners hear of the change before the rebind that runs executeBindings is requested.
		notifyPropertyChanged(BR.layoutSettings);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the flags under one lock, so a setLayoutSettings arriving during this
		// pass sets a fresh bit and triggers another pass instead of being lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int layoutSettingsShowAuthorizationLogo = 0;
		int layoutSettingsShowCircles = 0;
		LayoutSettings layoutSettings = this.layoutSettings;

		// Mask 0x3 covers both flags. Example: right after construction the flags are 0x2 and
		// layoutSettings is null, so both locals stay 0 and both the logo and the circles become
		// visible.
		if ((dirtyFlags & 0x3L) != 0) {
			// read layoutSettings != null
			boolean layoutSettingsJavaLangObjectNull = false;

			layoutSettingsJavaLangObjectNull = (layoutSettings) != (null);
			if (layoutSettingsJavaLangObjectNull) {

				layoutSettingsShowAuthorizationLogo = layoutSettings.getShowAuthorizationLogo();
				layoutSettingsShowCircles = layoutSettings.getShowCircles();
			}
		}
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
