/*
 * Wraps the info_field_value layout, whose only view is an AppCompatTextView; value and the root
 * refer to the same object, and both inflate overloads pass the inflated root to bind.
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

public final class InfoFieldValueBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView value;

  private InfoFieldValueBinding(@NonNull AppCompatTextView rootView,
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
  public static InfoFieldValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFieldValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, with attaching done below, so bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.info_field_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFieldValueBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the annotation does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type makes this cast throw ClassCastException rather than return a
    // binding.
    AppCompatTextView value = (AppCompatTextView) rootView;

    return new InfoFieldValueBinding((AppCompatTextView) rootView, value);
  }
}
