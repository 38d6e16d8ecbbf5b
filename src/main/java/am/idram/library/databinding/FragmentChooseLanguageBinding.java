/*
 * Declares the data-binding class for the language-choice layout: typed references to its views
 * plus a LayoutSettings variable. It extends ViewDataBinding, so instances are created through
 * that class's inflateInternal and bind helpers with R.layout.fragment_choose_language. Because
 * this class is abstract, those helpers must return a concrete subclass, which provides
 * setLayoutSettings. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package am.idram.library.databinding;

import am.idram.library.R;
import am.idram.library.util.LayoutSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChooseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ellipseImage;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayoutCompat languagesContainer;

  @NonNull
  public final RelativeLayout languagesImg;

  @NonNull
  public final RecyclerView languagesRecycler;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final AppCompatButton nextBtn;

  @NonNull
  public final AppCompatTextView selectLanguageTv;

  /**
   * Protected so the subclass's setLayoutSettings can store the value; it stays null unless a
   * subclass assigns it, and getLayoutSettings returns it as is.
   */
  protected LayoutSettings layoutSettings;

  /**
   * Receives views the subclass has already found; _bindingComponent and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected FragmentChooseLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ellipseImage, Guideline guidelineEnd,
      Guideline guidelineStart, LinearLayoutCompat languagesContainer,
      RelativeLayout languagesImg, RecyclerView languagesRecycler, ConstraintLayout mainLay,
      AppCompatButton nextBtn, AppCompatTextView selectLanguageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ellipseImage = ellipseImage;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languagesContainer = languagesContainer;
    this.languagesImg = languagesImg;
    this.languagesRecycler = languagesRecycler;
    this.mainLay = mainLay;
    this.nextBtn = nextBtn;
    this.selectLanguageTv = selectLanguageTv;
  }

  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return layoutSettings;
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Layout creation and binding are left to ViewDataBinding.inflateInternal, which returns the
    // concrete subclass typed as this class.
    return ViewDataBinding.<FragmentChooseLanguageBinding>inflateInternal(inflater, R.layout.fragment_choose_language, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseLanguageBinding>inflateInternal(inflater, R.layout.fragment_choose_language, null, false, component);
  }

  public static FragmentChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id; a binding of another class would
    // make the cast throw ClassCastException.
    return (FragmentChooseLanguageBinding)bind(component, view, R.layout.fragment_choose_language);
  }
}
