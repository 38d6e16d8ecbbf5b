/*
 * Data-binding base class for the create-PIN screen layout: typed fields for each view with an id,
 * and one LayoutSettings variable. The static inflate and bind methods use
 * R.layout.fragment_create_pin and return the concrete subclass. That subclass fills these fields
 * through the protected constructor and implements setLayoutSettings.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CircleImageBackground;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreatePinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmBtn;

  /**
   * Unlike the password layout, this circle background has an id and is public, so callers can
   * change it directly.
   */
  @NonNull
  public final CircleImageBackground congratsCircle;

  /**
   * A ConstraintLayout that has its own id, so it is exposed as a field.
   */
  @NonNull
  public final ConstraintLayout createPinLayout;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatTextView loginDescriptionTv;

  @NonNull
  public final AppCompatTextView loginTitleTv;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatTextView messageTv;

  /**
   * pin1 through pin6 are six separate edit fields, each its own field. Code that reads the PIN
   * has to combine them in order.
   */
  @NonNull
  public final AppCompatEditText pin1;

  @NonNull
  public final AppCompatEditText pin2;

  @NonNull
  public final AppCompatEditText pin3;

  @NonNull
  public final AppCompatEditText pin4;

  @NonNull
  public final AppCompatEditText pin5;

  @NonNull
  public final AppCompatEditText pin6;

  /**
   * A Flow helper. It positions the referenced views inside the ConstraintLayout and holds no
   * input itself.
   */
  @NonNull
  public final Flow pinFlow;

  /**
   * The binding of the included loader layout, not a view. Its views are reached through it.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView restorePinTv;

  /**
   * The binding of the included toolbar layout.
   */
  @NonNull
  public final ToolbarBinding toolbarMain;

  @NonNull
  public final AppCompatTextView warningTv;

  /**
   * Set only through setLayoutSettings in the subclass. It stays null until the first call.
   */
  protected LayoutSettings layoutSettings;

  /**
   * Views are assigned to fields of the same name, so arguments must come in this order.
   * _localFieldCount goes to the superclass unchanged.
   */
  protected FragmentCreatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmBtn, CircleImageBackground congratsCircle,
      ConstraintLayout createPinLayout, Guideline guidelineCenter, Guideline guidelineEnd,
      Guideline guidelineStart, AppCompatTextView languageTitle,
      AppCompatTextView loginDescriptionTv, AppCompatTextView loginTitleTv,
      AppCompatImageView logoImg, AppCompatTextView messageTv, AppCompatEditText pin1,
      AppCompatEditText pin2, AppCompatEditText pin3, AppCompatEditText pin4, AppCompatEditText pin5,
      AppCompatEditText pin6, Flow pinFlow, LoaderViewBinding progressBar,
      AppCompatTextView restorePinTv, ToolbarBinding toolbarMain, AppCompatTextView warningTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.congratsCircle = congratsCircle;
    this.createPinLayout = createPinLayout;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.loginDescriptionTv = loginDescriptionTv;
    this.loginTitleTv = loginTitleTv;
    this.logoImg = logoImg;
    this.messageTv = messageTv;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.pin5 = pin5;
    this.pin6 = pin6;
    this.pinFlow = pinFlow;
    this.progressBar = progressBar;
    this.restorePinTv = restorePinTv;
    this.toolbarMain = toolbarMain;
    this.warningTv = warningTv;
  }

  /**
   * The subclass stores the value and schedules a rebind. Null is accepted.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    // Returns the current reference, or null if nothing was set.
    return layoutSettings;
  }

  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params. attachToRoot decides whether the inflated root is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the create-PIN layout resource.
    return ViewDataBinding.<FragmentCreatePinBinding>inflateInternal(inflater, R.layout.fragment_create_pin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the root's layout params from the XML are not resolved against a
    // container.
    return ViewDataBinding.<FragmentCreatePinBinding>inflateInternal(inflater, R.layout.fragment_create_pin, null, false, component);
  }

  public static FragmentCreatePinBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of the create-PIN layout.
    return (FragmentCreatePinBinding)bind(component, view, R.layout.fragment_create_pin);
  }
}
