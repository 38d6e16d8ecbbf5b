/*
 * Binds the fragment_coupon_page layout, whose top view is a SwipeRefreshLayout. inflate builds
 * the tree and passes the root to bind, which requires the coupons_recycler_view child and keeps
 * it with the root.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the Coupon Page fragment layout
 */
public final class FragmentCouponPageBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLay;

  private FragmentCouponPageBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView couponsRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLay) {
    this.rootView = rootView;
    this.couponsRecyclerView = couponsRecyclerView;
    this.swipeRefreshLay = swipeRefreshLay;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back for bind, then added to parent only
    // when asked. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_coupon_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponPageBinding bind(@NonNull View rootView) {
    // Only the recycler view is looked up, so it is the only id this method can report as missing.
    // If the root is another type, the swipe layout cast throws a ClassCastException instead of
    // the missing-view message.
    int id;
    missingId: {
      id = R.id.coupons_recycler_view;
      RecyclerView couponsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponsRecyclerView == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLay = (SwipeRefreshLayout) rootView;

      return new FragmentCouponPageBinding((SwipeRefreshLayout) rootView, couponsRecyclerView,
          swipeRefreshLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
