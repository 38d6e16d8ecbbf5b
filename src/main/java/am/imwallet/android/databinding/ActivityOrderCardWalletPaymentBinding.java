/*
 * Gives typed access to the views of the order-card wallet payment layout: a back button, a frame
 * container and a main container, under a RelativeLayout root. Both inflate methods call bind,
 * which resolves the three children by id before the private constructor stores them in final
 * fields. getRoot supplies the root for display.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderCardWalletPaymentBinding implements ViewBinding {
  /**
   * Unlike the other order-card screens, the root here is a RelativeLayout, and getRoot's return
   * type follows it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layMain;

  private ActivityOrderCardWalletPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout layMain) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameContainer = frameContainer;
    this.layMain = layMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCardWalletPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCardWalletPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false yields layout params suited to parent while this
    // method controls attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_card_wallet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCardWalletPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityOrderCardWalletPaymentBinding((RelativeLayout) rootView, btnBack,
          frameContainer, layMain);
    }
    // Example: if frame_container is absent, id still holds R.id.frame_container at the break, so
    // the message names that view in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
