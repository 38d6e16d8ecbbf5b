/*
 * Holds typed references to the twelve views of the fragment_biometric_auth layout plus one
 * LayoutSettings variable, and offers static factories that inflate that layout or attach a
 * binding to an already inflated view. The constructor only stores the views a subclass hands it,
 * and the subclass must implement setLayoutSettings, the only way the stored settings change.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_biometric_auth, and uses DataBindingUtil's default component when no
 * component is passed.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentBiometricAuthBinding extends ViewDataBinding {
  /**
   * Read by getLayoutSettings and null until a subclass assigns it, as the Impl's
   * setLayoutSettings does.
   */
  protected LayoutSettings layoutSettings;

  @NonNull
  public final AppCompatImageView authImg;

  @NonNull
  public final AppCompatTextView authTv;

  @NonNull
  public final AppCompatTextView bioDescriptionTv;

  @NonNull
  public final AppCompatTextView bioTitleTv;

  @NonNull
  public final CardView faceIdContainer;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final AppCompatTextView skipTv;

  @NonNull
  public final AppCompatButton useFaceIdBtn;

  /**
   * Passes the binding component, root view and local field count up to ViewDataBinding, then
   * keeps each child view; the subclass decides which found view goes to which parameter.
   */
  protected FragmentBiometricAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView authImg, AppCompatTextView authTv, AppCompatTextView bioDescriptionTv,
      AppCompatTextView bioTitleTv, CardView faceIdContainer, Guideline guidelineEnd,
      Guideline guidelineStart, AppCompatTextView languageTitle, AppCompatImageView logoImg,
      AppCompatTextView logoutTv, AppCompatTextView skipTv, AppCompatButton useFaceIdBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authImg = authImg;
    this.authTv = authTv;
    this.bioDescriptionTv = bioDescriptionTv;
    this.bioTitleTv = bioTitleTv;
    this.faceIdContainer = faceIdContainer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.logoImg = logoImg;
    this.logoutTv = logoutTv;
    this.skipTv = skipTv;
    this.useFaceIdBtn = useFaceIdBtn;
  }

  /**
   * Abstract here; the implementation shown stores the value, marks it dirty and schedules a
   * rebind, and it accepts null.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return layoutSettings;
  }

  /**
   * Uses the default component; root supplies layout parameters, and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static FragmentBiometricAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned binding's
   * root view in a hierarchy itself.
   */
  @NonNull
  public static FragmentBiometricAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever inflateInternal builds for R.layout.fragment_biometric_auth through the given
   * component.
   */
  @Deprecated
  @NonNull
  public static FragmentBiometricAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentBiometricAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_biometric_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBiometricAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBiometricAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_biometric_auth, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_biometric_auth, using the default component.
   */
  public static FragmentBiometricAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBiometricAuthBinding) ViewDataBinding.bind(component, view, R.layout.fragment_biometric_auth);
  }
}
