/*
 * Data-binding base class for the create-password screen layout: it holds a typed reference to
 * each view with an id, plus one LayoutSettings variable. Its static inflate and bind methods all
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_create_password. The object they return is the concrete subclass. That
 * subclass fills these fields through the protected constructor and implements setLayoutSettings
 * to refresh the views.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Callers get an instance only through the static inflate or bind methods below. The constructor
 * is protected and the class is abstract.
 */
public abstract class FragmentCreatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat capitalLetterContainer;

  @NonNull
  public final AppCompatTextView capitalLetterTitleTv;

  @NonNull
  public final AppCompatTextView capitalLetterTv;

  @NonNull
  public final AppCompatButton confirmBtn;

  @NonNull
  public final LinearLayoutCompat eightPlusContainer;

  @NonNull
  public final AppCompatTextView eightPlusTitleTv;

  @NonNull
  public final AppCompatTextView eightPlusTv;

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
  public final AppCompatImageView messageImage;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final TextInputEditText newPassEdt;

  @NonNull
  public final LinearLayoutCompat numberContainer;

  @NonNull
  public final AppCompatTextView numberTitleTv;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final AppCompatTextView passwordDescriptionTv;

  @NonNull
  public final AppCompatTextView passwordTitleTv;

  /**
   * Holds the binding object of an included layout, not a view. Reach the loader's own views
   * through this binding.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final LinearLayoutCompat smallLetterContainer;

  @NonNull
  public final AppCompatTextView smallLetterTitleTv;

  @NonNull
  public final AppCompatTextView smallLetterTv;

  @NonNull
  public final LinearLayoutCompat symbolContainer;

  @NonNull
  public final AppCompatTextView symbolTitleTv;

  @NonNull
  public final AppCompatTextView symbolTv;

  @NonNull
  public final CustomInputLayout textInputLayout;

  /**
   * Also the binding of an included layout. The toolbar's views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbarMain;

  @NonNull
  public final Flow validationFlow;

  /**
   * Holds the variable last passed to setLayoutSettings. It is null until the first call, and the
   * subclass reads it when it rebinds.
   */
  protected LayoutSettings layoutSettings;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass them in
   * exactly this order. _localFieldCount goes to the superclass as the number of observed fields.
   * The subclass passes 0.
   */
  protected FragmentCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat capitalLetterContainer, AppCompatTextView capitalLetterTitleTv,
      AppCompatTextView capitalLetterTv, AppCompatButton confirmBtn,
      LinearLayoutCompat eightPlusContainer, AppCompatTextView eightPlusTitleTv,
      AppCompatTextView eightPlusTv, Guideline guidelineCenter, Guideline guidelineEnd,
      Guideline guidelineStart, AppCompatTextView languageTitle, AppCompatImageView logoImg,
      AppCompatImageView messageImage, AppCompatTextView messageTv, TextInputEditText newPassEdt,
      LinearLayoutCompat numberContainer, AppCompatTextView numberTitleTv,
      AppCompatTextView numberTv, AppCompatTextView passwordDescriptionTv,
      AppCompatTextView passwordTitleTv, LoaderViewBinding progressBar,
      LinearLayoutCompat smallLetterContainer, AppCompatTextView smallLetterTitleTv,
      AppCompatTextView smallLetterTv, LinearLayoutCompat symbolContainer,
      AppCompatTextView symbolTitleTv, AppCompatTextView symbolTv,
      CustomInputLayout textInputLayout, ToolbarBinding toolbarMain, Flow validationFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capitalLetterContainer = capitalLetterContainer;
    this.capitalLetterTitleTv = capitalLetterTitleTv;
    this.capitalLetterTv = capitalLetterTv;
    this.confirmBtn = confirmBtn;
    this.eightPlusContainer = eightPlusContainer;
    this.eightPlusTitleTv = eightPlusTitleTv;
    this.eightPlusTv = eightPlusTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.languageTitle = languageTitle;
    this.logoImg = logoImg;
    this.messageImage = messageImage;
    this.messageTv = messageTv;
    this.newPassEdt = newPassEdt;
    this.numberContainer = numberContainer;
    this.numberTitleTv = numberTitleTv;
    this.numberTv = numberTv;
    this.passwordDescriptionTv = passwordDescriptionTv;
    this.passwordTitleTv = passwordTitleTv;
    this.progressBar = progressBar;
    this.smallLetterContainer = smallLetterContainer;
    this.smallLetterTitleTv = smallLetterTitleTv;
    this.smallLetterTv = smallLetterTv;
    this.symbolContainer = symbolContainer;
    this.symbolTitleTv = symbolTitleTv;
    this.symbolTv = symbolTv;
    this.textInputLayout = textInputLayout;
    this.toolbarMain = toolbarMain;
    this.validationFlow = validationFlow;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. A null value is
   * accepted.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    // Returns the stored reference and does not copy it. The result is null if no settings were
    // set.
    return layoutSettings;
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component. It goes through the deprecated (inflater, component)
    // overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the root view. If attachToRoot is true, the
    // inflated root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with the create-password layout resource. The generic type
    // argument only fixes the return type.
    return ViewDataBinding.<FragmentCreatePasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout params from the XML are not resolved
    // against any container.
    return ViewDataBinding.<FragmentCreatePasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, null, false, component);
  }

  public static FragmentCreatePasswordBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component, instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of the create-password layout. The superclass
    // bind looks up the binding by that layout resource.
    return (FragmentCreatePasswordBinding)bind(component, view, R.layout.fragment_create_password);
  }
}
