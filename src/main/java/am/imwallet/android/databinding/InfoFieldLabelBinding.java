/*
 * Wraps the info_field_label layout, whose single view is an AppCompatTextView, so label and the
 * root are the same object; both inflate overloads pass the inflated root to bind.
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

public final class InfoFieldLabelBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  private InfoFieldLabelBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFieldLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFieldLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.info_field_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFieldLabelBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so this check turns a null argument into an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView label = (AppCompatTextView) rootView;

    return new InfoFieldLabelBinding((AppCompatTextView) rootView, label);
  }
}
