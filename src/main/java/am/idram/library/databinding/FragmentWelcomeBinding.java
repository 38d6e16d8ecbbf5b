/*
 * Declares the typed views and the LayoutSettings variable of the welcome layout on top of the
 * data-binding runtime. Every inflate and bind overload ends in ViewDataBinding with this layout's
 * id, using the default binding component unless one is passed in. The runtime creates the
 * concrete subclass for that layout, fills these fields and implements setLayoutSettings. The
 * stored settings are read back through getLayoutSettings.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final AppCompatImageView backgroundImg;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatImageView emojiImg;

  @NonNull
  public final AppCompatTextView emojiTitleTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatTextView skipTv;

  /**
   * Protected so the subclass can store it; it stays null until settings are supplied.
   */
  protected LayoutSettings mLayoutSettings;

  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appLogo, AppCompatImageView backgroundImg,
      AppCompatTextView descriptionTv, AppCompatImageView emojiImg,
      AppCompatTextView emojiTitleTv, Guideline guidelineCenter, Guideline guidelineTop,
      AppCompatTextView languageTitle, AppCompatButton loginButton, AppCompatTextView skipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.backgroundImg = backgroundImg;
    this.descriptionTv = descriptionTv;
    this.emojiImg = emojiImg;
    this.emojiTitleTv = emojiTitleTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineTop = guidelineTop;
    this.languageTitle = languageTitle;
    this.loginButton = loginButton;
    this.skipTv = skipTv;
  }

  /**
   * Abstract because the subclass must mark its bindings dirty and schedule a rebind, not only
   * store the value.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return mLayoutSettings;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which concrete binding to create; root must be non-null if
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome,root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
  }

  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning a binding made for this layout id.
    return (FragmentWelcomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_welcome);
  }
}
