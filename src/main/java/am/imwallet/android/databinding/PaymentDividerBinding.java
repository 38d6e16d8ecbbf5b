/*
 * Holds the root view of the payment_divider layout, which names no child views, so the root is
 * the binding's only state. Both inflate overloads end in bind, and a view that is already
 * inflated can be passed to bind directly.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PaymentDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PaymentDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_divider, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDividerBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument can still arrive at runtime. It is
    // rejected here before a binding is built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaymentDividerBinding(rootView);
  }
}
