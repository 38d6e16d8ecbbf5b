/*
 * Wraps the info_field_value_taxes layout in the same way: its single AppCompatTextView is both
 * the root and value, and both inflate overloads route through bind.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class InfoFieldValueTaxesBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView value;

  private InfoFieldValueTaxesBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFieldValueTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFieldValueTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_field_value_taxes, parent, false);
    // With attachToParent true a non-null parent is required, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFieldValueTaxesBinding bind(@NonNull View rootView) {
    // Because the annotation is not checked at run time, a null argument is reported here as an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView fails this cast.
    AppCompatTextView value = (AppCompatTextView) rootView;

    return new InfoFieldValueTaxesBinding((AppCompatTextView) rootView, value);
  }
}
