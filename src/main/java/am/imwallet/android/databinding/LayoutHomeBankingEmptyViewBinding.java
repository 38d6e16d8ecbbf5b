/*
 * Wraps the view tree inflated from layout_home_banking_empty_view so that callers reach its root
 * through a typed field. Both inflate overloads build the tree and pass it to bind, which casts
 * the root and builds the instance; callers that already hold an inflated view can call bind
 * directly.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeBankingEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both fields from the one root view.
   */
  @NonNull
  public final RelativeLayout layRocketCard;

  private LayoutHomeBankingEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layRocketCard) {
    this.rootView = rootView;
    this.layRocketCard = layRocketCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_banking_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBankingEmptyViewBinding bind(@NonNull View rootView) {
    // A null root would pass both casts below and be stored, so it is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout layRocketCard = (RelativeLayout) rootView;

    return new LayoutHomeBankingEmptyViewBinding((RelativeLayout) rootView, layRocketCard);
  }
}
