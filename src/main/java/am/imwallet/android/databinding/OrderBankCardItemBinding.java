/*
 * Holds references to the three views of the R.layout.order_bank_card_item tree and to its
 * LinearLayout root. inflate builds the tree and passes it to bind. bind requires
 * card_color_recyler_view, card_lay and img_card to be present with their declared classes, and
 * otherwise throws, naming the first absent id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderBankCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardColorRecylerView;

  @NonNull
  public final RelativeLayout cardLay;

  @NonNull
  public final ImageView imgCard;

  private OrderBankCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cardColorRecylerView, @NonNull RelativeLayout cardLay,
      @NonNull ImageView imgCard) {
    this.rootView = rootView;
    this.cardColorRecylerView = cardColorRecylerView;
    this.cardLay = cardLay;
    this.imgCard = imgCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; when attachToParent is true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.order_bank_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBankCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // Lookups run in the order card_color_recyler_view, card_lay, img_card. If card_lay and
      // img_card are both absent, only card_lay is reported.
      id = R.id.card_color_recyler_view;
      RecyclerView cardColorRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (cardColorRecylerView == null) {
        break missingId;
      }

      id = R.id.card_lay;
      RelativeLayout cardLay = ViewBindings.findChildViewById(rootView, id);
      if (cardLay == null) {
        break missingId;
      }

      id = R.id.img_card;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children were found.
      return new OrderBankCardItemBinding((LinearLayout) rootView, cardColorRecylerView, cardLay,
          imgCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
