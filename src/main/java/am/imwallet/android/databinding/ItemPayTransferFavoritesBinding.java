/*
 * Binds the favorites entry layout of the pay/transfer list. The root ConstraintLayout contains
 * counter, id and name text views, an icon, a RelativeLayout container and two views bound as
 * plain View. Inflate builds the tree and passes its root to bind, which can also be called on an
 * existing root. Bind checks all seven children in a fixed order and creates the instance only if
 * each is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPayTransferFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView counterTv;

  @NonNull
  public final AppCompatImageView iconImg;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final RelativeLayout layPayTransferFavorites;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Bound as plain View, so any view type with this id satisfies the lookup; the next field works
   * the same way.
   */
  @NonNull
  public final View paddingBankingTitleBottomLayout;

  @NonNull
  public final View paddingPayTransferTopLayout;

  private ItemPayTransferFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView counterTv, @NonNull AppCompatImageView iconImg,
      @NonNull AppCompatTextView idTv, @NonNull RelativeLayout layPayTransferFavorites,
      @NonNull AppCompatTextView nameTv, @NonNull View paddingBankingTitleBottomLayout,
      @NonNull View paddingPayTransferTopLayout) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.iconImg = iconImg;
    this.idTv = idTv;
    this.layPayTransferFavorites = layPayTransferFavorites;
    this.nameTv = nameTv;
    this.paddingBankingTitleBottomLayout = paddingBankingTitleBottomLayout;
    this.paddingPayTransferTopLayout = paddingPayTransferTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayTransferFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment leave the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayTransferFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attachment happens in the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pay_transfer_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayTransferFavoritesBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // id always holds the id under check, so a break leaves it naming the failure. For example,
    // with counter_tv, icon_img and id_tv found but lay_pay_transfer_favorites absent, the message
    // names lay_pay_transfer_favorites.
    missingId: {
      id = R.id.counter_tv;
      AppCompatTextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      AppCompatImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.lay_pay_transfer_favorites;
      RelativeLayout layPayTransferFavorites = ViewBindings.findChildViewById(rootView, id);
      if (layPayTransferFavorites == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.padding_banking_title_bottom_layout;
      View paddingBankingTitleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBankingTitleBottomLayout == null) {
        break missingId;
      }

      id = R.id.padding_pay_transfer_top_layout;
      View paddingPayTransferTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingPayTransferTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemPayTransferFavoritesBinding((ConstraintLayout) rootView, counterTv, iconImg,
          idTv, layPayTransferFavorites, nameTv, paddingBankingTitleBottomLayout,
          paddingPayTransferTopLayout);
    }
    // Turns the id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
