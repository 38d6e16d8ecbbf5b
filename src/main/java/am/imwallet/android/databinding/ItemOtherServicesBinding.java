/*
 * Wraps the item_other_services layout, whose root is a ConstraintLayout with no child views
 * exposed, so the binding holds only that root. Both inflate overloads route through bind, which
 * only checks for null and casts.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemOtherServicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemOtherServicesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this return the layout root for bind, while parent
    // still provides LayoutParams. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherServicesBinding bind(@NonNull View rootView) {
    // No children are looked up, so there are only two failure cases. A null view is reported
    // under the name rootView, and a root that is not a ConstraintLayout fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemOtherServicesBinding((ConstraintLayout) rootView);
  }
}
