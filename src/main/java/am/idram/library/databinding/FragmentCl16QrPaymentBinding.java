/*
 * Binds a QR payment layout that has no child views with ids, so the binding holds only the root
 * ConstraintLayout. The inflate overloads inflate the layout and pass the root to bind, which
 * checks it for null and casts it.
 */
package am.idram.library.databinding;

import am.idram.library.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentCl16QrPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentCl16QrPaymentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCl16QrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCl16QrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView below attaches it when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_cl16_qr_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCl16QrPaymentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new FragmentCl16QrPaymentBinding((ConstraintLayout) rootView);
  }
}
