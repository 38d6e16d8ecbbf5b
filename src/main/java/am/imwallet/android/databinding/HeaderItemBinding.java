/*
 * Binds the header row layout. The order button and an inner LinearLayout are found by id, while
 * layMain is the root view itself. A missing id ends bind with a NullPointerException naming it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;
import am.imwallet.android.view.Button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOrderCard;

  /**
   * Always the same object as getRoot(), so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout layOrderCard;

  /**
   * bind passes the root both as rootView and as layMain.
   */
  private HeaderItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnOrderCard,
      @NonNull LinearLayout layMain, @NonNull LinearLayout layOrderCard) {
    this.rootView = rootView;
    this.btnOrderCard = btnOrderCard;
    this.layMain = layMain;
    this.layOrderCard = layOrderCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the header's own root. The manual addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_order_card;
      Button btnOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCard == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out. A root that is not a LinearLayout throws
      // ClassCastException here, before lay_order_card is checked.
      LinearLayout layMain = (LinearLayout) rootView;

      id = R.id.lay_order_card;
      LinearLayout layOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (layOrderCard == null) {
        break missingId;
      }

      return new HeaderItemBinding((LinearLayout) rootView, btnOrderCard, layMain, layOrderCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
