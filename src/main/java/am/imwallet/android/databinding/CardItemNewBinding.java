/*
 * Holds typed references to the views of the card_item_new layout so callers reach them without
 * repeated id lookups. Callers either inflate the layout through one of the two inflate methods or
 * hand an already inflated tree to bind. Both paths end in bind, which resolves every child id and
 * passes the results to the private constructor, which stores them. The root of that tree must be
 * a SwipeRevealLayout, and it serves both as the value of getRoot and as the swipeContainer field.
 * A binding keeps no state beyond these final references, so one instance stays tied to the single
 * view tree it was built from.
 */
package am.imwallet.android.databinding;

import am.imwallet.android.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class CardItemNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; it is the very object
   * also stored in swipeContainer.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final RelativeLayout deleteLay;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final ImageView imgRecviewItemIconId;

  @NonNull
  public final AppCompatImageView imgVerificationType;

  @NonNull
  public final LinearLayoutCompat layBalanceNotAvailable;

  @NonNull
  public final ConstraintLayout layCard;

  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final LinearLayout layMainBody;

  @NonNull
  public final LinearLayout layMainInfo;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final SwipeRevealLayout swipeContainer;

  @NonNull
  public final AppCompatTextView txtBalance;

  @NonNull
  public final AppCompatTextView txtBalanceStatus;

  @NonNull
  public final AppCompatTextView txtBankName;

  @NonNull
  public final TextView txtDefaultLabel;

  @NonNull
  public final AppCompatTextView txtDisplayBalance;

  @NonNull
  public final TextView txtExpDate;

  @NonNull
  public final AppCompatTextView txtLearnMore;

  @NonNull
  public final AppCompatTextView txtNumber;

  @NonNull
  public final AppCompatTextView txtVerificationType;

  private CardItemNewBinding(@NonNull SwipeRevealLayout rootView, @NonNull RelativeLayout deleteLay,
      @NonNull AppCompatImageView imgIcon, @NonNull ImageView imgRecviewItemIconId,
      @NonNull AppCompatImageView imgVerificationType,
      @NonNull LinearLayoutCompat layBalanceNotAvailable, @NonNull ConstraintLayout layCard,
      @NonNull RelativeLayout layMain, @NonNull LinearLayout layMainBody,
      @NonNull LinearLayout layMainInfo, @NonNull SwipeRevealLayout swipeContainer,
      @NonNull AppCompatTextView txtBalance, @NonNull AppCompatTextView txtBalanceStatus,
      @NonNull AppCompatTextView txtBankName, @NonNull TextView txtDefaultLabel,
      @NonNull AppCompatTextView txtDisplayBalance, @NonNull TextView txtExpDate,
      @NonNull AppCompatTextView txtLearnMore, @NonNull AppCompatTextView txtNumber,
      @NonNull AppCompatTextView txtVerificationType) {
    this.rootView = rootView;
    this.deleteLay = deleteLay;
    this.imgIcon = imgIcon;
    this.imgRecviewItemIconId = imgRecviewItemIconId;
    this.imgVerificationType = imgVerificationType;
    this.layBalanceNotAvailable = layBalanceNotAvailable;
    this.layCard = layCard;
    this.layMain = layMain;
    this.layMainBody = layMainBody;
    this.layMainInfo = layMainInfo;
    this.swipeContainer = swipeContainer;
    this.txtBalance = txtBalance;
    this.txtBalanceStatus = txtBalanceStatus;
    this.txtBankName = txtBankName;
    this.txtDefaultLabel = txtDefaultLabel;
    this.txtDisplayBalance = txtDisplayBalance;
    this.txtExpDate = txtExpDate;
    this.txtLearnMore = txtLearnMore;
    this.txtNumber = txtNumber;
    this.txtVerificationType = txtVerificationType;
  }

  /**
   * Required by ViewBinding; the narrowed return type lets callers use SwipeRevealLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent is only used to build
    // layout params for the root and the attach is done by hand below. A true attachToParent with
    // a null parent reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.card_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that every required child exists, so a layout that lacks one fails here instead
    // of on later use of a field.
    return bind(root);
  }

  @NonNull
  public static CardItemNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.delete_lay;
      RelativeLayout deleteLay = ViewBindings.findChildViewById(rootView, id);
      if (deleteLay == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_recview_item_icon_id;
      ImageView imgRecviewItemIconId = ViewBindings.findChildViewById(rootView, id);
      if (imgRecviewItemIconId == null) {
        break missingId;
      }

      id = R.id.img_verification_type;
      AppCompatImageView imgVerificationType = ViewBindings.findChildViewById(rootView, id);
      if (imgVerificationType == null) {
        break missingId;
      }

      id = R.id.lay_balance_not_available;
      LinearLayoutCompat layBalanceNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layBalanceNotAvailable == null) {
        break missingId;
      }

      // For example, if lay_card is absent, the first five lookups succeed, id holds R.id.lay_card
      // when the break runs, and the exception names lay_card even if later views are also
      // missing.
      id = R.id.lay_card;
      ConstraintLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.lay_main;
      RelativeLayout layMain = ViewBindings.findChildViewById(rootView, id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.lay_main_body;
      LinearLayout layMainBody = ViewBindings.findChildViewById(rootView, id);
      if (layMainBody == null) {
        break missingId;
      }

      id = R.id.lay_main_info;
      LinearLayout layMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (layMainInfo == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup; it throws ClassCastException when the inflated
      // root is some other view type, before any of the text views below are checked.
      SwipeRevealLayout swipeContainer = (SwipeRevealLayout) rootView;

      id = R.id.txt_balance;
      AppCompatTextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_balance_status;
      AppCompatTextView txtBalanceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceStatus == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      AppCompatTextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_default_label;
      TextView txtDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDefaultLabel == null) {
        break missingId;
      }

      id = R.id.txt_display_balance;
      AppCompatTextView txtDisplayBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayBalance == null) {
        break missingId;
      }

      id = R.id.txt_exp_date;
      TextView txtExpDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpDate == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      AppCompatTextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txt_number;
      AppCompatTextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txt_verification_type;
      AppCompatTextView txtVerificationType = ViewBindings.findChildViewById(rootView, id);
      if (txtVerificationType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast once more to fill the private
      // rootView field.
      return new CardItemNewBinding((SwipeRevealLayout) rootView, deleteLay, imgIcon,
          imgRecviewItemIconId, imgVerificationType, layBalanceNotAvailable, layCard, layMain,
          layMainBody, layMainInfo, swipeContainer, txtBalance, txtBalanceStatus, txtBankName,
          txtDefaultLabel, txtDisplayBalance, txtExpDate, txtLearnMore, txtNumber,
          txtVerificationType);
    }
    // getResourceName turns the numeric id back into its resource name, so the message shows which
    // view is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
