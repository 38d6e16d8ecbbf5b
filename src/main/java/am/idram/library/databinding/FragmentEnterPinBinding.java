/*
 * Abstract binding for the PIN-entry layout that holds typed references to the ten digit keys, the
 * biometric and delete keys, the dot indicator list, header and footer texts and the included
 * loader binding. Concrete subclasses implement setLayoutSettings and the rebinding behind it;
 * this class only keeps the last value in mLayoutSettings for getLayoutSettings. The static
 * factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those overloads inflate or bind the fragment_enter_pin layout through the
 * ViewDataBinding runtime.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentEnterPinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView btn3;

  @NonNull
  public final AppCompatTextView btn4;

  @NonNull
  public final AppCompatTextView btn5;

  @NonNull
  public final AppCompatTextView btn6;

  @NonNull
  public final AppCompatTextView btn7;

  @NonNull
  public final AppCompatTextView btn8;

  @NonNull
  public final AppCompatTextView btn9;

  @NonNull
  public final AppCompatImageView btnBiometric;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final RecyclerView dotsRecyclers;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView languageTitle;

  @NonNull
  public final AppCompatTextView loginDescriptionTv;

  @NonNull
  public final AppCompatTextView loginTitleTv;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final Flow numbersFlow;

  @NonNull
  public final AppCompatTextView phoneNumberTv;

  /**
   * Wraps the included loader layout in its own binding object rather than a plain view, so its
   * children are reached through this field.
   */
  @NonNull
  public final LoaderViewBinding progressBar;

  @NonNull
  public final AppCompatTextView restorePinTv;

  /**
   * Written only by subclass setters; stays null until setLayoutSettings is called, so
   * getLayoutSettings returns null before that.
   */
  protected LayoutSettings mLayoutSettings;

  /**
   * Receives views already resolved by the subclass, in this parameter order; _localFieldCount
   * tells the runtime how many observable fields the subclass tracks.
   */
  protected FragmentEnterPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btn0, AppCompatTextView btn1, AppCompatTextView btn2,
      AppCompatTextView btn3, AppCompatTextView btn4, AppCompatTextView btn5,
      AppCompatTextView btn6, AppCompatTextView btn7, AppCompatTextView btn8,
      AppCompatTextView btn9, AppCompatImageView btnBiometric, AppCompatImageView btnDelete,
      RecyclerView dotsRecyclers, AppCompatImageView imgClose, AppCompatTextView languageTitle,
      AppCompatTextView loginDescriptionTv, AppCompatTextView loginTitleTv,
      AppCompatTextView logoutTv, Flow numbersFlow, AppCompatTextView phoneNumberTv,
      LoaderViewBinding progressBar, AppCompatTextView restorePinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnBiometric = btnBiometric;
    this.btnDelete = btnDelete;
    this.dotsRecyclers = dotsRecyclers;
    this.imgClose = imgClose;
    this.languageTitle = languageTitle;
    this.loginDescriptionTv = loginDescriptionTv;
    this.loginTitleTv = loginTitleTv;
    this.logoutTv = logoutTv;
    this.numbersFlow = numbersFlow;
    this.phoneNumberTv = phoneNumberTv;
    this.progressBar = progressBar;
    this.restorePinTv = restorePinTv;
  }

  /**
   * Implementations store the value and schedule a rebind, so the visible effect appears on the
   * next binding pass, not during this call.
   */
  public abstract void setLayoutSettings(@Nullable LayoutSettings layoutSettings);

  @Nullable
  public LayoutSettings getLayoutSettings() {
    return mLayoutSettings;
  }

  /**
   * Uses the default component; the root and attach flag go unchanged to the layout inflater
   * through inflateInternal.
   */
  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant, both tied to the single layout
   * resource fragment_enter_pin.
   */
  @Deprecated
  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_pin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEnterPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_pin, null, false, component);
  }

  /**
   * For a view already inflated from fragment_enter_pin; binds it with the default component
   * instead of inflating a new hierarchy.
   */
  public static FragmentEnterPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding class from the layout id; the cast assumes that class is this
    // type.
    return (FragmentEnterPinBinding)bind(component, view, R.layout.fragment_enter_pin);
  }
}
