/*
 * Binds the activity_group_add_payment layout, whose LinearLayout root contains a single
 * FrameLayout. bind looks that frame up by id and returns the binding, or throws if it cannot be
 * found.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGroupAddPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout realTabContent;

  private ActivityGroupAddPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout realTabContent) {
    this.rootView = rootView;
    this.realTabContent = realTabContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand when attachToParent is true; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_group_add_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAddPaymentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only ever hold R.id.real_tab_content when the block is left
    // early.
    missingId: {
      id = R.id.real_tab_content;
      FrameLayout realTabContent = ViewBindings.findChildViewById(rootView, id);
      if (realTabContent == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; another root type fails here with
      // ClassCastException.
      return new ActivityGroupAddPaymentBinding((LinearLayout) rootView, realTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
