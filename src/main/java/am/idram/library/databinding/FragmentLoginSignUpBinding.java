/*
 * Declares the typed view fields and one bindable variable, a LayoutSettings, for the
 * fragment_login_sign_up layout, and leaves its setter to a subclass. The static inflate and bind
 * methods without a component argument pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the layout ID to ViewDataBinding to build the binding object,
 * whose fields are then filled through the protected constructor.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginSignUpBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat codeContainer;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView flagTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView languageTv;

  @NonNull
  public final AppCompatTextView loginDescriptionTv;

  @NonNull
  public final AppCompatTextView loginTitleTv;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatImageView messageImage;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatEditText phoneNumberTv;

  @NonNull
  public final AppCompatTextView privacyAndPolicyTv;

  /**
   * A nested binding for the loader view rather than the view itself; its children are reached
   * through it.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView regionCodeTv;

  @NonNull
  public final NestedScrollView scrollLay;

  /**
   * Last value given to setLayoutSettings; read back by getLayoutSettings and by the subclass when
   * it applies bindings.
   */
  protected LayoutSettings mLayoutSettings;

  /**
   * _localFieldCount is how many observable values the base class tracks for change callbacks; the
   * subclass passes 0.
   */
  protected FragmentLoginSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat codeContainer, AppCompatButton confirmBtn,
      ConstraintLayout constraintLayout, AppCompatTextView flagTv, Guideline guidelineCenter,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView languageTv,
      AppCompatTextView loginDescriptionTv, AppCompatTextView loginTitleTv,
      AppCompatImageView logoImg, AppCompatImageView messageImage, AppCompatTextView messageTv,
      AppCompatEditText phoneNumberTv, AppCompatTextView privacyAndPolicyTv,
      LoaderViewBinding progressBar, AppCompatTextView regionCodeTv, NestedScrollView scrollLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeContainer = codeContainer;
    this.confirmBtn = confirmBtn;
    this.constraintLayout = constraintLayout;
    this.flagTv = flagTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTv = languageTv;
    this.loginDescriptionTv = loginDescriptionTv;
    this.loginTitleTv = loginTitleTv;
    this.logoImg = logoImg;
    this.messageImage = messageImage;
    this.messageTv = messageTv;
    this.phoneNumberTv = phoneNumberTv;
    this.privacyAndPolicyTv = privacyAndPolicyTv;
    this.progressBar = progressBar;
    this.regionCodeTv = regionCodeTv;
    this.scrollLay = scrollLay;
  }

  /**
   * Implementations store the value in mLayoutSettings and schedule a rebind; the views change
   * when that binding pass runs.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    // Null until a value has been set, or after null is set.
    return mLayoutSettings;
  }

  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoginSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login_sign_up and returns its binding, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_sign_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and never attached, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_sign_up, null, false, component);
  }

  @Deprecated
  public static FragmentLoginSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // fragment_login_sign_up.
    return (FragmentLoginSignUpBinding)bind(component, view, R.layout.fragment_login_sign_up);
  }
}
