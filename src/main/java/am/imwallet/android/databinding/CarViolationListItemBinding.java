/*
 * Binds a list row whose LinearLayout root contains a single text view, exposing the root and that
 * view as non-null references. The inflate overloads inflate the row and pass it to bind. bind
 * returns a binding when the text view exists, and otherwise throws NullPointerException with its
 * resource name.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CarViolationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView actNumberValue;

  private CarViolationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView actNumberValue) {
    this.rootView = rootView;
    this.actNumberValue = actNumberValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarViolationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarViolationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done separately
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.car_violation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarViolationListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.act_number_value;
      AppCompatTextView actNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (actNumberValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails with ClassCastException otherwise, before
      // any binding is built.
      return new CarViolationListItemBinding((LinearLayout) rootView, actNumberValue);
    }
    // Only reachable when the single lookup failed, so the reported name is always
    // act_number_value's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
