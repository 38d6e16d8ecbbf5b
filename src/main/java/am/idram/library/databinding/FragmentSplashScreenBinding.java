/*
 * Declares the data-binding form of the splash screen layout: typed references to its four views
 * plus one LayoutSettings variable, with the actual binding work left to a subclass. Every static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_splash_screen. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appLogoImg;

  @NonNull
  public final AppCompatTextView connectingTv;

  @NonNull
  public final AppCompatImageView idramLogoImg;

  @NonNull
  public final AppCompatImageView mainBg;

  /**
   * Holds the last value given to setLayoutSettings; it stays null until a subclass setter stores
   * one, and getLayoutSettings only reads it.
   */
  protected LayoutSettings mLayoutSettings;

  protected FragmentSplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appLogoImg, AppCompatTextView connectingTv,
      AppCompatImageView idramLogoImg, AppCompatImageView mainBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogoImg = appLogoImg;
    this.connectingTv = connectingTv;
    this.idramLogoImg = idramLogoImg;
    this.mainBg = mainBg;
  }

  /**
   * Left abstract so the implementing class can also mark the variable dirty and schedule a rebind
   * when it changes.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return mLayoutSettings;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike a plain view binding, attaching to root is handled inside inflateInternal, not by
    // this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash_screen, null, false, component);
  }

  public static FragmentSplashScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding.bind creates for
    // R.layout.fragment_splash_screen is of this type.
    return (FragmentSplashScreenBinding)ViewDataBinding.bind(component, view, R.layout.fragment_splash_screen);
  }
}
