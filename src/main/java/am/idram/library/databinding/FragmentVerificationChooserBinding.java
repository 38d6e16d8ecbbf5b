/*
 * Declares the typed views and the single layout variable of the verification chooser layout,
 * built on the data-binding runtime rather than plain view binding. The static inflate and bind
 * methods pass the work to ViewDataBinding with this layout's id. The runtime then creates the
 * concrete subclass mapped to that layout, which fills these fields through the constructor and
 * implements setLayoutSettings. The settings object is stored in mLayoutSettings and read back by
 * getLayoutSettings. In the implementation class, setting it schedules a rebind that controls
 * whether the logo is visible.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVerificationChooserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RecyclerView verificationRecycler;

  @NonNull
  public final AppCompatTextView verificationTitleTv;

  /**
   * Protected so the subclass can store the value; it stays null until setLayoutSettings or
   * setVariable supplies one.
   */
  protected LayoutSettings mLayoutSettings;

  protected FragmentVerificationChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeImg, AppCompatTextView descriptionTv,
      Guideline guidelineCenter, Guideline guidelineEnd, Guideline guidelineStart,
      AppCompatImageView logoImg, ConstraintLayout mainContainer, AppCompatTextView titleTv,
      RecyclerView verificationRecycler, AppCompatTextView verificationTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.descriptionTv = descriptionTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.logoImg = logoImg;
    this.mainContainer = mainContainer;
    this.titleTv = titleTv;
    this.verificationRecycler = verificationRecycler;
    this.verificationTitleTv = verificationTitleTv;
  }

  /**
   * Left abstract because storing the value is not enough: the subclass must also mark the binding
   * dirty and request a rebind.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return mLayoutSettings;
  }

  @NonNull
  public static FragmentVerificationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the two-argument overload, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create; component may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_verification_chooser,root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_verification_chooser, null, false, component);
  }

  public static FragmentVerificationChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationChooserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding for this layout id.
    return (FragmentVerificationChooserBinding) ViewDataBinding.bind(component, view, R.layout.fragment_verification_chooser);
  }
}
