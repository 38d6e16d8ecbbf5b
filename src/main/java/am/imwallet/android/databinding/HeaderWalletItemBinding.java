/*
 * Binds the wallet header item. bind finds an icon, a status container and three text views for
 * balance, card name and id. It takes layOrderedCardVisa as the root itself, not as a child. Any
 * missing id stops binding with a NullPointerException naming it.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderWalletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout layCardStatus;

  /**
   * Holds the same object as rootView, so it never refers to a separate child container.
   */
  @NonNull
  public final LinearLayout layOrderedCardVisa;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtCardName;

  @NonNull
  public final AppCompatTextView txtId;

  private HeaderWalletItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull LinearLayout layCardStatus, @NonNull LinearLayout layOrderedCardVisa,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtCardName,
      @NonNull AppCompatTextView txtId) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.layCardStatus = layCardStatus;
    this.layOrderedCardVisa = layOrderedCardVisa;
    this.txtBalance = txtBalance;
    this.txtCardName = txtCardName;
    this.txtId = txtId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderWalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the item's own root. The attach branch assumes
    // a non-null parent.
    View root = inflater.inflate(R.layout.header_wallet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWalletItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go img_icon, lay_card_status, txt_balance, txt_card_name, txt_id. The exception
    // names the first one missing in that order.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.lay_card_status;
      LinearLayout layCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCardStatus == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this step cannot fail for a missing id. It
      // throws ClassCastException if the root is not a LinearLayout, before the three text views
      // are checked.
      LinearLayout layOrderedCardVisa = (LinearLayout) rootView;

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_card_name;
      AppCompatTextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_id;
      AppCompatTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layOrderedCardVisa.
      return new HeaderWalletItemBinding((LinearLayout) rootView, imgIcon, layCardStatus,
          layOrderedCardVisa, txtBalance, txtCardName, txtId);
    }
    // Builds the message from the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
