/*
 * Declares the typed view fields and the layoutSettings variable of the enter-password layout's
 * data binding, along with the static entry points that create it. Every inflate and bind overload
 * ends in a ViewDataBinding call for R.layout.fragment_enter_password, which returns the concrete
 * binding for that layout. This class only holds what its constructor is given. The toolbar and
 * progressBar fields hold binding objects for the toolbar and loader views rather than the views
 * themselves. The variable is read through getLayoutSettings and written through the abstract
 * setter.
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.CustomInputLayout;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEnterPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatImageView logoImg;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final TextInputEditText passwordEdt;

  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView resetPasswordTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomInputLayout textInputLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Written by the setter in FragmentEnterPasswordBindingImpl and null until a value is set.
   */
  protected LayoutSettings mLayoutSettings;

  protected FragmentEnterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmBtn, AppCompatTextView descriptionTv, Guideline guidelineCenter,
      Guideline guidelineEnd, Guideline guidelineStart, AppCompatTextView languageTitle,
      AppCompatImageView logoImg, AppCompatTextView messageTv, TextInputEditText passwordEdt,
      LoaderViewBinding progressBar, AppCompatTextView resetPasswordTv, NestedScrollView scrollView,
      CustomInputLayout textInputLayout, AppCompatTextView titleTv, ToolbarBinding toolbar) {
    // _localFieldCount tells the base class how many observable fields to track;
    // FragmentEnterPasswordBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.descriptionTv = descriptionTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.logoImg = logoImg;
    this.messageTv = messageTv;
    this.passwordEdt = passwordEdt;
    this.progressBar = progressBar;
    this.resetPasswordTv = resetPasswordTv;
    this.scrollView = scrollView;
    this.textInputLayout = textInputLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return mLayoutSettings;
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Both non-deprecated overloads fill in the default binding component from DataBindingUtil, so
    // callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_password, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_password,
                  root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentEnterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast at runtime, and the binding is built for the fragment_enter_password
    // layout id, so view is expected to be the root of that layout.
    return (FragmentEnterPasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_enter_password);
  }

  public static FragmentEnterPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
