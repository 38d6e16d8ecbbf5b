/*
 * Binds a card detail view rooted in a RelativeLayout, giving typed non-null references to twelve
 * children: the card area, card and eye images, CVV and valid-thru containers, and seven text
 * views. Either inflate method inflates the layout and ends in bind, and bind can also wrap a view
 * inflated elsewhere. bind resolves the children one by one in the order the fields are declared
 * and builds the binding only once all twelve are found. The first absent id ends the search and
 * is reported by resource name in a NullPointerException, so a layout lacking any of these ids
 * fails at bind time rather than on later use.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardLay;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final RelativeLayout layCvv;

  @NonNull
  public final RelativeLayout layValidThru;

  @NonNull
  public final AppCompatTextView txtCardExpDate;

  @NonNull
  public final AppCompatTextView txtCardNumber;

  @NonNull
  public final AppCompatTextView txtCardUsername;

  @NonNull
  public final AppCompatTextView txtCvvKey;

  @NonNull
  public final AppCompatTextView txtCvvValueKey;

  @NonNull
  public final AppCompatTextView txtOrderCardStatus;

  @NonNull
  public final AppCompatTextView txtValidTru;

  /**
   * Private, so instances come only from bind, and every field is non-null once a binding exists.
   */
  private CardDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardLay,
      @NonNull ImageView imgCard, @NonNull ImageView imgEye, @NonNull RelativeLayout layCvv,
      @NonNull RelativeLayout layValidThru, @NonNull AppCompatTextView txtCardExpDate,
      @NonNull AppCompatTextView txtCardNumber, @NonNull AppCompatTextView txtCardUsername,
      @NonNull AppCompatTextView txtCvvKey, @NonNull AppCompatTextView txtCvvValueKey,
      @NonNull AppCompatTextView txtOrderCardStatus, @NonNull AppCompatTextView txtValidTru) {
    this.rootView = rootView;
    this.cardLay = cardLay;
    this.imgCard = imgCard;
    this.imgEye = imgEye;
    this.layCvv = layCvv;
    this.layValidThru = layValidThru;
    this.txtCardExpDate = txtCardExpDate;
    this.txtCardNumber = txtCardNumber;
    this.txtCardUsername = txtCardUsername;
    this.txtCvvKey = txtCvvKey;
    this.txtCvvValueKey = txtCvvValueKey;
    this.txtOrderCardStatus = txtOrderCardStatus;
    this.txtValidTru = txtValidTru;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, then added explicitly; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.card_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // If a view of another type is found under one of these ids, the assignment fails with
      // ClassCastException, not with the missing-view error below.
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

      id = R.id.img_eye;
      ImageView imgEye = ViewBindings.findChildViewById(rootView, id);
      if (imgEye == null) {
        break missingId;
      }

      id = R.id.lay_cvv;
      RelativeLayout layCvv = ViewBindings.findChildViewById(rootView, id);
      if (layCvv == null) {
        break missingId;
      }

      id = R.id.lay_valid_thru;
      RelativeLayout layValidThru = ViewBindings.findChildViewById(rootView, id);
      if (layValidThru == null) {
        break missingId;
      }

      id = R.id.txt_card_exp_date;
      AppCompatTextView txtCardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCardExpDate == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      AppCompatTextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_card_username;
      AppCompatTextView txtCardUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtCardUsername == null) {
        break missingId;
      }

      id = R.id.txt_cvv_key;
      AppCompatTextView txtCvvKey = ViewBindings.findChildViewById(rootView, id);
      if (txtCvvKey == null) {
        break missingId;
      }

      id = R.id.txt_cvv_value_key;
      AppCompatTextView txtCvvValueKey = ViewBindings.findChildViewById(rootView, id);
      if (txtCvvValueKey == null) {
        break missingId;
      }

      id = R.id.txt_order_card_status;
      AppCompatTextView txtOrderCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardStatus == null) {
        break missingId;
      }

      id = R.id.txt_valid_tru;
      AppCompatTextView txtValidTru = ViewBindings.findChildViewById(rootView, id);
      if (txtValidTru == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new CardDetailItemBinding((RelativeLayout) rootView, cardLay, imgCard, imgEye, layCvv,
          layValidThru, txtCardExpDate, txtCardNumber, txtCardUsername, txtCvvKey, txtCvvValueKey,
          txtOrderCardStatus, txtValidTru);
    }
    // Example: if img_card and txt_cvv_key are both absent, the lookups stop at img_card, so only
    // that name appears in the message; once img_card is present, the next bind reports
    // txt_cvv_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
